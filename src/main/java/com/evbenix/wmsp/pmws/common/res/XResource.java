package com.evbenix.wmsp.pmws.common.res;

import com.evbenix.wmsp.fw.util.ResourceUtil;
import com.evbenix.wmsp.fw.util.StringUtil;
import com.evbenix.wmsp.fw.util.TypeUtil;
import com.evbenix.wmsp.pmws.common.event.FileChangeEvent;
import com.evbenix.wmsp.pmws.common.event.FileChangeListener;
import com.evbenix.wmsp.pmws.common.event.ResourceChangeListenerSupport;
import com.evbenix.wmsp.pmws.common.util.XFileChangeMonitor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * <p>XResource 이다.</p>
 */
public final class XResource implements Resource, FileChangeListener {

	private final Map propertyMap = new HashMap();
	private File file;
	private final ResourceChangeListenerSupport resourceChangeListenerSupport = new ResourceChangeListenerSupport(this);

	/**
	 * constructor
	 * 
	 * @param name
	 *            resource file name
	 */
	public XResource(String name) {
		this(name, false);
	}

	/**
	 * constructor
	 * 
	 * @param fileName
	 *            resource file name
	 * @param autoReload
	 *            reload flag, is <tt>true</tt> if reload, else is <tt>false</tt>
	 */
	public XResource(String fileName, boolean autoReload) {
		try {
			System.out.println("fileName = " + fileName);
			// Dots in the name become path separators, so "a.b" is looked up as "a/b.properties".
			URL url = ResourceUtil.findResourceURL(fileName.replace('.', '/') + ".properties");
			System.out.println("url = " + url.toString());

			// If the resource is missing, url is null and the catch below leaves the map empty, so
			// every lookup then returns null.
			file = new File(url.getFile());

			/** auto reload */
			if (autoReload) {
				// Registration comes before the first load, so a change is not missed between
				// loading and listening.
				XFileChangeMonitor.getInstance().addFileChangeListener(file, this);
			}

			/** values map */
			propertyMap.putAll(getSafeResourceMap(file));
		} catch (Throwable thr) {
			thr.printStackTrace();
		}
	}

	/**
	 * return resource properties
	 * 
	 * @param file
	 *            resource file
	 * @return properties
	 */
	private Map getSafeResourceMap(File file) {
		// Unreadable or malformed files yield an empty map, not an exception.
		Map propertyMap = new HashMap();
		InputStream inputStream = null;
		try {
			inputStream = new BufferedInputStream(new FileInputStream(file));
			Properties properties = new Properties();
			properties.load(inputStream);

			Enumeration enumeration = properties.keys();
			Object item;
			while (enumeration.hasMoreElements()) {
				item = enumeration.nextElement();
				// Values are trimmed in place, so trailing spaces in the file never reach callers.
				properties.put(item, String.valueOf(properties.get(item)).trim());
			}

			propertyMap.putAll(properties);
		} catch (Exception ignore) {
			/* ignore */
		} finally {
			try {
				// If the file could not be opened, inputStream is null and this close throws; the
				// error is only printed.
				inputStream.close();
			} catch (Throwable thr) {
				thr.printStackTrace();
			}
		}
		return propertyMap;
	}

	/**
	 * Get the value of identifier named by <code>key</code>. If identifier can't be found, return null.
	 * 
	 * @param key identifier
	 * @return value of key
	 */
	public String get(Object key) {
		String value = "";
		String linkName = String.valueOf(key);
		int i = 0;
		int j = 0;

		try {
			synchronized (propertyMap) {
				value = (String) propertyMap.get(linkName);
			}
			// Values without a complete "${...}" pair are returned unchanged. A missing key makes
			// value null, and the exception turns into a null return.
			if ((i = value.indexOf("${")) < 0 || (j = value.indexOf('}', i + 1)) < 0) {
				return value;
			}
			// Only the first placeholder is expanded per pass. The expanded value is stored back
			// and get recurses until none is left, so a key that refers to itself never
			// terminates.
			synchronized (propertyMap) {
				String s = value.substring(i + 2, j);
				String s1 = (String) propertyMap.get(s);
				if (s1 == null) {
					// The lookup falls back to system properties, then to the literal text "null".
					// For example, "${x}/a" with x unset becomes "null/a".
					s1 = System.getProperty(s, "null");
				}
				value = StringUtil.replace(value, "${" + s + "}", s1);
				propertyMap.put(linkName, value.trim());
				value = get(linkName);
			}
		} catch (Exception exception) {
			value = null;
		}
		return value;
	}

	/**
	 * when resource change, reload resource, notify event
	 */
	public void fileChanged(FileChangeEvent e) {
		// Clear and reload happen under one lock so that a concurrent get never sees a half-filled
		// map.
		synchronized (propertyMap) {
			/** remove before values */
			propertyMap.clear();
			/** reload values */
			propertyMap.putAll(getSafeResourceMap(file));
		}

		/** notify published events */
		resourceChangeListenerSupport.fireChangeEvent();
	}

	protected void putAll(Map newMap) {
		synchronized (propertyMap) {
			propertyMap.putAll(newMap);
		}
	}

	protected void finalize() throws Throwable {
		XFileChangeMonitor.getInstance().removeFileChangeListener(file, this);
		resourceChangeListenerSupport.removeAll();
		propertyMap.clear();
	}

	/**
	 * <p>
	 * Get the properties.
	 * </p>
	 * 
	 * @param key
	 *            key
	 * @return properties
	 */
	public String getString(Object key) {
		// A missing key gives "" instead of null.
		return this.getString(key, "");
	}

	private String getString(Object key, String defaultValue) {
		return TypeUtil.getStringValue(this.get(key), defaultValue);
	}
}
