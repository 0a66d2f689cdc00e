/*
 * Builds an AlbumArtistData from a map of String keys to String[] values. For each key it calls,
 * through reflection, the public setter named "set" plus the key with its first letter
 * upper-cased. A List-typed setter receives every value in an ArrayList, an int or long setter
 * receives the first value trimmed and parsed, and any other setter receives the first value
 * trimmed. Keys with no matching setter and keys whose value is null are skipped.
 */
package com.evbenix.wmsp.pmws.cm.meta.album.action.helper;

import com.evbenix.wmsp.pmws.cm.meta.album.data.AlbumArtistData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AlbumArtistDataPacker {

	public AlbumArtistData pack(Map parameterMap) throws IllegalAccessException, InvocationTargetException {

	    Class albumDataClass    = null;
	    Method[] methods        = null;
	    Method method           = null;
	    HashMap methodMap       = null;

	    AlbumArtistData albumArtistData    = null;

	    Set keySet              = null;
	    Iterator iter           = null;

	    String tempKey          = null;
	    String[] tempValues     = null;
	    String tempMethodName   = null;

	    albumArtistData = new AlbumArtistData();
	    albumDataClass = albumArtistData.getClass();
	    methods = albumDataClass.getMethods();

		if (methods.length == 0) {
			return null;
		}

		methodMap = new HashMap();

		for (int i=0; i<methods.length; i++) {
			// Methods are keyed by name alone, so when several overloads share a name, only the
			// last one stored under that name can be found.
			methodMap.put(methods[i].getName(), methods[i]);
		}

		keySet = parameterMap.keySet();
		iter   = keySet.iterator();

	    while (iter.hasNext()) {
	    	tempKey = (String)iter.next();
	    	tempValues = (String[])parameterMap.get(tempKey);

	    	if (tempValues != null) {
				// Key "name" becomes "setName". An empty key makes substring(0, 1) throw before
				// any lookup.
				tempMethodName = new StringBuilder("set").append(tempKey.substring(0, 1).toUpperCase()).append(tempKey.substring(1)).toString();

				method = (Method)methodMap.get(tempMethodName);

				if (method != null) {
					Class [] tempClass   = method.getParameterTypes();
					String tempClassName = tempClass[0].getName();

					// When the value array is empty, this slot stays null and the setter is still
					// invoked with a null argument.
					Object[] objects = new Object[1];

					if (tempValues.length == 0) {
						// Nothing to do
					} else {
						if (tempClassName.equals("java.util.List")) {
							ArrayList tList = new ArrayList();

							for (int i = 0; i < tempValues.length; i++) {
								tList.add(tempValues[i]);
							}

							objects[0] = tList;
						} else {
							String tValue = tempValues[0];
							
							tValue = tValue.trim();

							if (tempClassName.equals("int")) {
								// A value such as "12a" throws NumberFormatException out of pack,
								// so no object is returned. A value such as " 12 " is trimmed
								// first and sets 12.
								objects[0] = new Integer(Integer.parseInt(tValue));
							} else if (tempClassName.equals("long")) {
								objects[0] = new Long(Long.parseLong(tValue));
							} else {
								objects[0] = tValue;
							}
						}
					}

					method.invoke(albumArtistData, objects);
				}
	    	}
	    }

	    return albumArtistData;
	}
}
