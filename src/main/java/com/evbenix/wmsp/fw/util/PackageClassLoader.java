/*
 * Loads classes whose names start with a set package prefix straight from .class files under a
 * directory, through an inner ClassLoader that records each file's modification time; other names
 * go to the system class loader. When loadClass finds a tracked file changed, destroyClassCache
 * calls destroy on every stored module object, clears the map and swaps in a fresh loader so the
 * class can be defined again. getLoadedObject returns null for a changed class, so the caller
 * rebuilds the object and stores it with putLoadedObject. setBasePackage must run before any load,
 * since the prefix test calls startsWith on it.
 */
package com.evbenix.wmsp.fw.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

public class PackageClassLoader
{
	private DynamicLoader classLoader = new DynamicLoader();
	/**
	 * The module map is static, so every instance shares and clears it, while each instance has
	 * its own loader. destroyClassCache casts each value to PackageClassLoaderObject, so stored
	 * values must implement it.
	 */
	private static final HashMap LOADED_MODULES = new HashMap();
	String docroot = "";
	String reloadablePackage = null;

	private synchronized void destroyClassCache()
	{
		Iterator iter = LOADED_MODULES.values().iterator();
		while (iter.hasNext())
		{
			PackageClassLoaderObject exec = (PackageClassLoaderObject) iter.next();
			try { exec.destroy(); }
			catch(Throwable e) {}
		}
		classLoader.classes.clear();
		classLoader = new DynamicLoader();
		LOADED_MODULES.clear();
	}

	public Object getLoadedObject(String className)
	{
		if(hasChanged(className)) return null;
		return LOADED_MODULES.get(className);
	}

	public void putLoadedObject(String className, Object executable) { LOADED_MODULES.put(className, executable); }

	public void setBasePackage(String reloadablePackage)
	{
		this.reloadablePackage = reloadablePackage;
		destroyClassCache();
	}

	public void setClassPath(String path)
	{
		docroot = path;
		if(docroot == null) docroot = "";
		else docroot = docroot.replace('\\', '/');
		destroyClassCache();
	}

	public boolean hasChanged(String className) { return classLoader.hasChanged(className); }

	public Class loadClass(String className) throws ClassNotFoundException
	{
		if(className == null) throw new NullPointerException("className must not be null");
		if(hasChanged(className)) destroyClassCache();
		return classLoader.loadClass(className);
	}
	
	private final class DynamicLoader extends ClassLoader
	{
		private class ClassCache
		{
			String className = null;
			Class clazz = null;
			long lastModified = 0;
			File thisFile = null;
		}
		
		private Hashtable classes = new Hashtable();
		
		protected DynamicLoader() {}

		private byte[] getClassBytes(ClassCache cc) throws ClassNotFoundException
		{
			byte[] result = null;
			try
			{
				File f = null;
				String fullClassPath = null;
				
				// Dots become slashes under docroot, so docroot "/app/classes" and name "a.b.C"
				// give "/app/classes/a/b/C.class"; an empty docroot leaves the path relative.
				if(!PackageClassLoader.this.docroot.equals("")) fullClassPath = PackageClassLoader.this.docroot + "/" + cc.className.replace('.', '/');
				else fullClassPath = cc.className.replace('.', '/');
				fullClassPath = fullClassPath + ".class";

				f = new File(fullClassPath);
				cc.thisFile = f;
				// hasChanged compares against this time, which is taken before the bytes are read.
				cc.lastModified = f.lastModified();
				
				FileInputStream fi = null;
				IOException ioE = null;
				try
				{
					fi = new FileInputStream(f);
					result = IOUtil.readFully(fi);
				}
				catch(IOException e) { ioE = e; }
				finally
				{
					try { fi.close(); }
					catch(Exception _e) {}
					finally { fi = null; }
				}

				if(ioE != null) throw ioE;
			}
			catch(Exception e) { throw new ClassNotFoundException(e.getMessage()); }
			return result;
		}

		public Class loadClass(String className) throws ClassNotFoundException { return loadClass(className, true); }
		
		public synchronized boolean hasChanged(String className)
		{
			// Only classes this loader defined are tracked; any other name counts as unchanged.
			ClassCache cc = (ClassCache)classes.get(className);
			if(cc != null)
			{
				if(cc.thisFile.lastModified() == cc.lastModified) return false;
				return true;
			}
			return false;
		}
		
		public synchronized Class loadClass(String className, boolean resolveIt) throws ClassNotFoundException
		{
			boolean cachable = false;
			ClassCache cc = null;
			
			cc = (ClassCache)classes.get(className);
			if(cc != null)
			{
				// A ClassLoader cannot define the same name twice, so a changed file is reloaded
				// through a fresh loader after destroyClassCache.
				return cc.clazz;
			}

			// reloadablePackage 로 시작하는 클래스만 직접 로딩하고, 나머지는 시스템 클래스로더에 맡긴다.
			if(className.startsWith(PackageClassLoader.this.reloadablePackage)) cachable = true;
			else cachable = false;
				
			if(!cachable) return super.findSystemClass(className);
			
			cc = new ClassCache();
			cc.className = className;
			byte[] classData = getClassBytes(cc);
			if(classData == null) throw new ClassNotFoundException(className);
			Class result = defineClass(className, classData, 0, classData.length);
			if(result == null) throw new ClassFormatError(className);
			if(resolveIt) resolveClass(result);
			cc.clazz = result;
			classes.put(className, cc);
			return result;
		}
	}
}
