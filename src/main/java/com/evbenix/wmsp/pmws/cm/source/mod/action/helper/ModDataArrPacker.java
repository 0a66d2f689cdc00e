/*
 * Builds a ModDataArr from a request-style map of String keys to String[] values by reflection. A
 * key such as "sourceID" selects the public method "setSourceID", and the key's values become that
 * method's single argument. The public methods are indexed by name first, and only one method is
 * kept per name. Setters taking java.util.List get every value in order; int and long setters get
 * the trimmed first value parsed, or 0 when it does not parse; other setters get the trimmed first
 * string. Keys whose value is null, or that have no matching method, are skipped.
 */
package com.evbenix.wmsp.pmws.cm.source.mod.action.helper;

import com.evbenix.wmsp.pmws.cm.source.mod.data.ModDataArr;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ModDataArrPacker {

	public ModDataArr pack(Map parameterMap) throws IllegalAccessException, InvocationTargetException {
		Class albumDataClass = null;
		Method[] methods = (Method[]) null;
		HashMap methodMap = null;
		ModDataArr modDataArr = null;
		Set keySet = null;
		Iterator iter = null;
		String tempKey = null;
		String[] tempValues = (String[]) null;
		String tempMethodName = null;
		Method method = null;

		modDataArr = new ModDataArr();
		albumDataClass = modDataArr.getClass();
		methods = albumDataClass.getMethods();

		// getMethods includes the public methods inherited from Object, so the array is never
		// empty here.
		if (methods.length == 0) {
			return null;
		} else {
			methodMap = new HashMap();
			for (int i = 0; i < methods.length; i++) {
				methodMap.put(methods[i].getName(), methods[i]);
			}
		}

		keySet = parameterMap.keySet();
		iter = keySet.iterator();
		while (iter.hasNext()) {
			tempKey = (String) iter.next();
			tempValues = (String[]) parameterMap.get(tempKey);

			if (tempValues != null) {
				// Only the first character is upper-cased: "sourceID" becomes "setSourceID". An
				// empty key makes substring(0, 1) throw.
				tempMethodName = new StringBuilder("set").append(tempKey.substring(0, 1).toUpperCase()).append(tempKey.substring(1)).toString();
				method = (Method) methodMap.get(tempMethodName);

				if (method != null) {

					Class[] tempClass = method.getParameterTypes();
					String tempClassName = tempClass[0].getName();
					Object[] objects = new Object[1];

					// With zero values the argument stays null, and the setter is still invoked
					// with null.
					if (tempValues.length == 0) {
					} else if (tempClassName.equals("java.util.List")) {
						ArrayList tempList = new ArrayList();
						for (int i = 0; i < tempValues.length; i++) {
							tempList.add(tempValues[i]);
						}
						objects[0] = tempList;
					} else {
						String tempValue = tempValues[0];
						tempValue = tempValue.trim();

						if (tempClassName.equals("int")) {
							try {
								objects[0] = new Integer(Integer.parseInt(tempValue));
							} catch (NumberFormatException e) {
								objects[0] = new Integer(0);
							}
						} else if (tempClassName.equals("long")) {
							try {
								objects[0] = new Long(Long.parseLong(tempValue));
							} catch (NumberFormatException e) {
								objects[0] = new Long(0);
							}
						} else {
							objects[0] = tempValue;
						}
					}
					method.invoke(modDataArr, objects);
				}
			}
		}
		return modDataArr;
	}

}
