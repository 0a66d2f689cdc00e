package com.evbenix.wmsp.fw.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;
import java.util.StringTokenizer;

/**
	Locates the application root directory and loads resource files.<br>
*/
public class ResourceUtil {
    private ResourceUtil(){
    }
    /**
     * Guards the first-time setup of AppRoot and resDirs. The unsynchronized null checks outside
     * this lock skip locking once setup has run.
     */
    private static final Object lock = new Object();

    static File AppRoot=null;
    static String resDirs=null;

    /**
    * look for the file apps.dir and set AppRoot to the directory that it points
    * to. Otherwise derive a directory from the location of this class
    */
    public static File getPackageRootDirectory(){
		// Looks for files named apps.dir and apps.class.path, relative to the working directory.
		// Read errors in apps.dir are ignored, and the code then falls back to the class location.
		if ( AppRoot==null){
			synchronized(lock){
				if ( AppRoot==null){
					// getting the appication global parameter for apps.class.path, apps.dir
				    File appRootFile = new File("apps.dir");
					if ( appRootFile.exists() ){
					    try{
					    	// The whole file content, trimmed of surrounding whitespace, is taken
					    	// as the path.
					    	String s=new String(FileUtil.readFileBytes(appRootFile));
							appRootFile = new File(s.trim());
							if ( appRootFile.exists() ){
											AppRoot=appRootFile.getCanonicalFile();
											// Publishes the root as the apps.dir system property
											// with forward slashes. getResourceDirs puts this
											// first in its search list.
											System.setProperty("apps.dir",AppRoot.getCanonicalPath().replace('\\','/'));
							}
					    }catch(Throwable thr){
					    }
					}
					
					appRootFile = new File("apps.class.path");
					if ( appRootFile.exists() ){
						try{
					    	String s=new String(FileUtil.readFileBytes(appRootFile));
							// Turns each line of the file into one path-separator-delimited list.
							// \r\n is replaced before the single characters so that it does not
							// become two separators.
							s=StringUtil.replace(s,"\r\n",System.getProperty("path.separator", ":"));
							s=StringUtil.replace(s,"\r",System.getProperty("path.separator", ":"));
							s=StringUtil.replace(s,"\n",System.getProperty("path.separator", ":"));
							
							int startIndex=0, endIndex=0;
							String part=null;
							String replacer=null;
							s=s.trim();
							// expand ${name} with the matching system property
							while ( (startIndex=s.indexOf("${"))>=0 ){
								if ( (endIndex=s.indexOf('}',startIndex+1))>=0 ){
									part=s.substring(startIndex+2, endIndex);
									replacer=System.getProperty(part,"");
									s=StringUtil.replace(s, "${"+part+"}", replacer);
								}else{
									break;
								}
							}
							StringTokenizer st = new StringTokenizer(s, System.getProperty("path.separator", ":"));
							s="";
							
							while(st.hasMoreTokens()){
								appRootFile = new File(st.nextToken());
								if ( appRootFile.exists() ){
									part=appRootFile.getCanonicalPath();	
								}else{
									// A missing entry stays in the list as the placeholder
									// not_found.
									part="not_found";
								}
								s=s+part+System.getProperty("path.separator", ":");
							}
							
							System.setProperty("apps.class.path", s);
						}catch(Throwable thr){
							// Any failure leaves the property as an empty string, never unset.
							System.setProperty("apps.class.path", "");
						}
					}else{
						System.setProperty("apps.class.path", "");
					}

					if ( AppRoot==null){
						try{
							ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
							URL url = classLoader.getResource("com/evbenix/wmsp/fw/util/ResourceUtil.class");
							
							boolean isJar = false;
							String s=url.getFile();
							s=s.replace('\\','/');
							if ( s.startsWith("file:/") ){
								// Removes the five-character prefix "file:" from the path.
								s=s.substring("file:".length(),s.length());
								isJar = true;
							}
							File f = new File(s);
							// Climbs six directory levels above the located class file, and one
							// more when the code sets isJar.
							AppRoot = f.getParentFile().getParentFile().getParentFile().getParentFile().getParentFile().getParentFile();
							if ( isJar ){
								AppRoot = AppRoot.getParentFile();
							}
						}catch(Exception ex){
							// Any failure here, including a missing resource giving a null URL, is
							// turned into this RuntimeException.
							throw new RuntimeException("can not find root dir");
						}
					}
				}
			}
		}
		return AppRoot;
    }

	public static URL getResourceURL(String sClassName){
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        return classLoader.getResource(sClassName+".properties");
	}

	public static File getClassFile(String sClassName){
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		try{
			return new File(classLoader.getResource(sClassName.replace('.','/')+".class").getFile());
		}catch(Exception e){
			return null;
		}
	}

	public static File getResourceFile(String sClassName){
		URL url = getResourceURL(sClassName);
		try{
			return new File(url.getFile());
		}catch(Exception e){
			return null;
		}
	}

    /**
        getResourceStream(sClassName)
        Opens the file named sClassName+".properties" through the
        current thread's context class loader, or returns null.
    */
	public static InputStream getResourceStream(String sClassName){
		try{
			return new BufferedInputStream(ResourceUtil.getResourceURL(sClassName).openStream());
		}catch(Exception e){
			return null;
		}
	}

    /**
        getResource(sClassName)
        Loads properties from the file named sClassName+".properties"
        through the current thread's context class loader, or returns null.
    */
    public static Properties getResource(String sClassName){
		// Returns null when the resource is missing or cannot be read. A missing stream makes load
		// throw, and the close call in finally is wrapped in its own try so it cannot throw.
		InputStream in = null;
		Properties p=null;
		try{
			in =ResourceUtil.getResourceStream(sClassName);
			p = new Properties();
			p.load(in);
		}catch(Exception e){
			p=null;
		}finally{
			try{ in.close(); }catch(Exception e){}
		}
        return p;
    }

	/**
	 * Search order: apps.dir, user.dir, user.home, java.ext.dirs, apps.class.path,
	 * java.class.path. Missing properties leave empty parts between the separators.
	 */
	public static String getResourceDirs(){
		if ( resDirs==null ){
			synchronized(lock){
				getPackageRootDirectory();
				String ps = System.getProperty("path.separator", ":");
				resDirs =
						// apps.dir is path that find the apps.dir file
						System.getProperty("apps.dir", "")+ ps+
						// user.dir is path that search the working dir
						System.getProperty("user.dir", "")+ ps+
						// user.home is path that search the home dir
						System.getProperty("user.home", "")+ ps+
						// java.ext.dirs is path that search the java extention dir(ext dir)
						System.getProperty("java.ext.dirs", "")+ ps+
						// apps.class.path is path that search the apps.class.path file
						System.getProperty("apps.class.path", "")+ ps+
						// java.class.path is path that search the java class dir(boot dir, lib dir)
						System.getProperty("java.class.path", "");
				resDirs = resDirs.replace('\\','/');
			}
		}
		return resDirs;
	}
	
	/**
	 * Returns the first directory in getResourceDirs order that contains fileName, or null if none
	 * does. Empty parts in the list are skipped by StringTokenizer.
	 */
	public static URL findResourceURL(String fileName){
 		URL fileUrl=null;
		String classPath=null;
 		// search the directories returned by getResourceDirs in order
 		StringTokenizer st = new StringTokenizer(getResourceDirs(),System.getProperty("path.separator", ":"));
 		while ( st.hasMoreTokens() ){
 			classPath=st.nextToken().trim();
 			try{
 				System.out.println("classPath = " + classPath);
				File f = new File(classPath,fileName);
				if ( f.exists() ){
					fileUrl = f.toURL();
 				   	break;
 				}
		    }catch(Throwable ttt){
				fileUrl=null;
		    }
 		}
		return fileUrl;
	}
}
