/*
 * Keeps configuration as a map loaded from a Java properties file. build reads the file and
 * re-decodes each value from fromCharset bytes into toCharset text, then clears and refills the
 * map. reload runs build and then records the file's modification time. Typed getters go through
 * get, which trims. They fall back to false or the type's MIN_VALUE when a key is missing or does
 * not parse. get, set, containsKey and the updates in build lock on the map itself, while keys and
 * keysIterator hand out the key view without locking.
 */
package com.evbenix.wmsp.fw.conf;

import com.evbenix.wmsp.fw.WebToolKit;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

/*
 * Property configuration class
 * 1. parse the file
 * 2. analyze the entity value
 */
public class PropertyConfig extends GenericConfig {
	
	/**
	 * Holds String keys and values; build copies entries in with putAll from the loaded
	 * Properties.
	 */
	protected HashMap map = null;

    public PropertyConfig(String configName, File configFile)throws Exception {
    	super(configName, configFile);
    	map = new HashMap();
    }    
    
    public PropertyConfig(String configName,  String configPath) throws Exception {
    	super(configName, configPath);
    	map = new HashMap();
    }

    /**
     * Returns null for a missing key, otherwise the value with surrounding whitespace removed, so
     * " 10 " comes back as "10".
     */
    public String get(String key){
    	String tmp;
    	synchronized(map){
    		tmp = (String)map.get(key);
    	}
    	tmp = tmp!=null?tmp.trim():null;
    	return tmp;
    }
    
    public String getString(String key) {
    	return this.get(key);
    }
    
    /**
     * Y, YES, TRUE, 1 and ON in any case give true, and N, NO, FALSE and OFF give false. Other
     * text goes to Boolean.getBoolean, which reads the system property of that name. So "maybe" is
     * true only if the system property "maybe" equals "true".
     */
    public boolean getBoolean(String key) {
    	boolean rslt = false;
    	String tmp = this.get(key);
    	try{
	    	if( tmp!=null ) {
	    		if( tmp.equalsIgnoreCase("Y") || tmp.equalsIgnoreCase("YES") 
			      	|| tmp.equalsIgnoreCase("TRUE") || tmp.equalsIgnoreCase("1") 
			      	|| tmp.equalsIgnoreCase("ON") )
	    		{
	    			rslt = true;
	    		}
	    		else if( tmp.equalsIgnoreCase("N") || tmp.equalsIgnoreCase("NO") 
				     || tmp.equalsIgnoreCase("FALSE") || tmp.equalsIgnoreCase("OFF") ) 
				{
				    rslt = false;
				}
				else {
				    rslt = Boolean.getBoolean(tmp);
				}
			}
			else {
				rslt = false;
			}
    	}catch(Exception e){
    		rslt = false;
    	}
		return rslt;
    }
    
    public float getFloat(String key) {
    	// Float.MIN_VALUE is the smallest positive float, so a missing or unparsable value such as
    	// "abc" returns a tiny positive number, not a negative one.
    	float rslt = Float.MIN_VALUE;
    	String tmp = this.get(key);
    	try{
    		if( tmp!=null ) {
			    rslt = Float.parseFloat(tmp);
			}
    	} catch(Exception e) {
    		rslt = Float.MIN_VALUE;
    	}
        return rslt;        
    }
    
    public long getLong(String key) {
    	// Missing keys and text such as "12x" both return Long.MIN_VALUE, so a stored value equal
    	// to that sentinel cannot be told apart from a failure.
    	long rslt = Long.MIN_VALUE;
    	String tmp = this.get(key);
    	try{
    		if(tmp!=null) {
    		    rslt = Long.parseLong(tmp);
    		}
    	} catch(Exception e) {
    		rslt = Long.MIN_VALUE;
    	}
        return rslt;        
    }

    public double getDouble(String key) {
    	// As with floats, Double.MIN_VALUE is the smallest positive double, not the most negative.
    	double rslt = Double.MIN_VALUE;
    	String tmp = this.get(key);
    	try{
    		if( tmp!=null ) {
			    rslt = Double.parseDouble(tmp);
			}
    	} catch(Exception e) {
    		rslt = Double.MIN_VALUE;
    	}
        return rslt;          	
    }

    public short getShort(String key) {
    	// Out-of-range text such as "40000" throws NumberFormatException and falls back to
    	// Short.MIN_VALUE.
    	short rslt = Short.MIN_VALUE;
    	String tmp = this.get(key);
    	try{
    		if( tmp!=null ) {
			    rslt = Short.parseShort(tmp);
			}
    	} catch(Exception e) {
    		rslt = Short.MIN_VALUE;
    	}
        return rslt;          	
    }

    public int getInt(String key) {
    	// Missing, unparsable or out-of-range text returns Integer.MIN_VALUE.
    	int rslt = Integer.MIN_VALUE;
    	String tmp = this.get(key);
    	try{
    		if( tmp!=null ) {
			    rslt = Integer.parseInt(tmp);
			}
    	} catch(Exception e) {
    		rslt = Integer.MIN_VALUE;
    	}
        return rslt;          	
    }    

    /**
     * Stores the value untrimmed; trimming happens on each get, and the next build replaces every
     * entry set here.
     */
    public void set(String key, String value) {
    	synchronized(map){
    		map.put(key, value);
    	}
    }
    
	public void build() {
		Properties props = null;
		
		// Old entries are replaced in one locked step. If loading fails, the exception is caught
		// and the map is left empty.
		if(map==null){
			map = new HashMap();
		}
		
		// The condition reduces to the file being non-null and existing.
		if( this.getFile()!=null && (this.getFile()==null || this.getFile().exists()) ) {
			props = new Properties();
			try{
				InputStream is = new FileInputStream(this.getFile());
				props.load(is);
				String key  = "";
				String value = "";
				for( Enumeration enumeration =  props.propertyNames() ; enumeration.hasMoreElements(); ) {	         
					key  = (String)enumeration.nextElement();			
					value = props.getProperty(key);
					// Properties.load reads bytes as ISO-8859-1, so encoding with the source
					// charset recovers the file's bytes, which are then decoded with the target
					// charset.
					value = new String(value.getBytes(super.getFromCharset()),super.getToCharset());
					props.setProperty(key, value);
				}
				// Clearing and refilling inside one lock means a get sees either the old or the
				// new entries, never a mix.
				synchronized(map){
					map.clear();
					map.putAll(props);
					is.close();
				}
			}catch(Exception e){
				synchronized(map){
					map.clear();
				}
				e.printStackTrace();
			}
		} else {
			// A missing file also leaves the map empty before the message is printed.
			synchronized(map){
				map.clear();
			}
			
	        System.out.println("Can not load configuration file-"+super.getFilePath()+
					" because that file does not exist.");
	    }
	}
    
    /**
     * Builds first, then stamps the file's current modification time, so the stamp matches the
     * contents just loaded.
     */
    public void reload(){    	
    	this.build();
    	super.setPreModified(super.getFile().lastModified());
    }
    
    public boolean containsKey(String key) {
    	synchronized(map){
    		return map.containsKey(key);
    	}
    }
    
    /**
     * Returns the map's live key set without locking, so it reflects later builds and sets.
     */
    public Set keys(){
    	return map.keySet();
    }
    
    public Iterator keysIterator(){
    	return map.keySet().iterator();
    }

  /**
   * Looks up the config named "smconf" through WebToolKit and prints its value for key "a.a".
   */
  public static void main(String args[]){
  	Config conf = WebToolKit.getConfig("smconf");
  	String tmp = conf.get("a.a");

   	System.out.println(tmp);
  }
}
