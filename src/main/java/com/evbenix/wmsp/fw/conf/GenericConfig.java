/*
 * Base Config that stores the name, backing file, type, reload flag, charset pair and
 * last-modified stamp, and leaves get, build and reload to subclasses. Both constructors throw
 * FileNotFoundException when the file does not exist. So a constructed instance always holds a
 * non-null file that existed at construction. Beyond that, the class only keeps state that
 * subclasses read through getters.
 */
package com.evbenix.wmsp.fw.conf;

import java.io.File;
import java.io.FileNotFoundException;

/*
 * All configuration class must extend GenericConfig.
 * 
 */
public abstract class GenericConfig implements Config{
	private String name= null;
	private boolean reloadable = false;
	private String filePath = null;
	private File file = null;
	private String type = null;
	/**
	 * Default source charset; the pair is used by subclasses to re-decode loaded text.
	 */
	private String fromCharset = "8859_1";
	private String toCharset = "KSC5601";
	/**
	 * Stays 0 until setPreModified is called, for example by a subclass's reload.
	 */
	private long preModified = 0l;
	
	/**
	 * Constructor for default configuration file.
	 * @param configName
	 *            Config Name
	 * @param configFile
	 *            File Object
	 */
    public GenericConfig(String configName, File configFile)throws Exception {
		name = configName;
		// A null configFile fails here with NullPointerException before any field but name is set.
		if( !configFile.exists() ) {
			throw(new FileNotFoundException("Can not find file at "+configFile));
		}
		file = configFile;
	}    
    
    /**
     * Constructor for default configuration file.
     * @param configName
     *            Config Name
     * @param configPath
     *            File Path
     */
    public GenericConfig(String configName,  String configPath) throws Exception
    {
        name = configName;
        try {
            // A null configPath makes the File constructor throw; the exception is printed and
            // rethrown unchanged.
            file = new File(configPath);
        } catch(Exception e) {
        	e.printStackTrace();
        	throw e;
        }

        if(!file.exists())
        {
            throw(new FileNotFoundException("Can not find file at "+configPath));        	
        }
    }
    
    public String getName() {
		return name;
	}
    
    /**
     * Gives the absolute path of the stored file, or null only if no file was set.
     */
    public String getFilePath() {
    	if(file!=null){
    		return file.getAbsolutePath();
    	}else{
    		return null;
    	}
	}
    
    public File getFile() {
    	return this.file;
    }
    
    /*
     * If the file can be reloaded,return true,else return false.
     */
    public boolean isReloadable(){
    	return reloadable;
    }
    
    public void setReloadable(boolean reloadable){
    	this.reloadable = reloadable;
    }
    
    public long getPreModified(){
    	return this.preModified;
    }
    
    public void setPreModified(long lastModified){
    	this.preModified = lastModified;
    }
    
    public String getToCharset(){
		return this.toCharset;
	}
    
	public void setToCharset(String to){
		this.toCharset = to;
	}
    
	public String getFromCharset(){
		return this.fromCharset;
	}
	
	public void setFromCharset(String from){
		this.fromCharset = from;
	}
    
	public String getType(){
		return this.type;
	}
	public void setType(String type){
		this.type = type;
	}
    public abstract String get(String key);
    public abstract void build();
    public abstract void reload();
    
}
