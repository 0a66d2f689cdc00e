/*
 * Builds an AlbumData from a map of String keys to String[] values. Each key names a property, and
 * the public setter "set" plus the key with its first letter upper-cased is called through
 * reflection. List-typed setters such as setDiskNum get all values as an ArrayList of Strings, int
 * and long setters get the first value trimmed and parsed, and other setters get the first value
 * trimmed, which the setter may then pass through its own StringUtil.null2Space call. Unlike the
 * artist and disk packers, unparsable numbers become 0 here instead of failing.
 */
package com.evbenix.wmsp.pmws.cm.meta.album.action.helper;

import com.evbenix.wmsp.pmws.cm.meta.album.data.AlbumData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AlbumDataPacker {

	public AlbumData pack(Map parameterMap) throws IllegalAccessException, InvocationTargetException {

	    Class albumDataClass    = null;
	    Method[] methods        = null;
	    Method method           = null;
	    HashMap methodMap       = null;

	    AlbumData albumData    = null;

	    Set keySet              = null;
	    Iterator iter           = null;

	    String tempKey          = null;
	    String[] tempValues     = null;
	    String tempMethodName   = null;

	    albumData = new AlbumData();
	    albumDataClass = albumData.getClass();
	    methods = albumDataClass.getMethods();

		if (methods.length == 0) {
			return null;
		}

		methodMap = new HashMap();

		for (int i=0; i<methods.length; i++) {
			// Methods are keyed by name alone, so of several overloads with one name, only the
			// last one stored can be reached.
			methodMap.put(methods[i].getName(), methods[i]);
		}

		keySet = parameterMap.keySet();
		iter   = keySet.iterator();

	    while (iter.hasNext()) {
	    	tempKey = (String)iter.next();
	    	tempValues = (String[])parameterMap.get(tempKey);

	    	if (tempValues != null) {
				// Key "albumTitle" becomes "setAlbumTitle". Key "diskNum" with values {"1", "2"}
				// calls setDiskNum with the list ["1", "2"], whose entries are kept untrimmed.
				tempMethodName = new StringBuilder("set").append(tempKey.substring(0, 1).toUpperCase())
                                                         .append(tempKey.substring(1)).toString();

				method = (Method)methodMap.get(tempMethodName);

				if (method != null) {
					Class [] tempClass   = method.getParameterTypes();
					String tempClassName = tempClass[0].getName();

					Object[] objects = new Object[1];

					// An empty value array leaves the argument null, and the setter is still
					// invoked with it.
					if (tempValues.length == 0) {
						// Nothing to do
					} else {
						if (tempClassName.equals("java.util.List")) {
							ArrayList tempList = new ArrayList();

							for (int i = 0; i < tempValues.length; i++) {
								tempList.add(tempValues[i]);
							}

							objects[0] = tempList;
						} else {
							String tempValue = tempValues[0];
							
							tempValue = tempValue.trim();

							// A value of " 7 " is trimmed to "7" and sets 7, while "abc" sets 0. A
							// bad number therefore cannot be told apart from an explicit zero
							// afterwards.
							if (tempClassName.equals("int")) {
                                try {
								    objects[0] = new Integer(Integer.parseInt(tempValue));
                                } catch (NumberFormatException ne) {
                                    objects[0] = new Integer(0);
                                }
							} else if (tempClassName.equals("long")) {
                                try {
								    objects[0] = new Long(Long.parseLong(tempValue));
                                } catch (NumberFormatException ne) {
                                    objects[0] = new Long(0L);
                                }
							} else {
								objects[0] = tempValue;
							}
						}
					}

					method.invoke(albumData, objects);
				}
	    	}
	    }

	    return albumData;
	}
}
