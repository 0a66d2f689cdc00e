/*
 * Populates a LinkListData from request parameters using reflection. A bean built with fixed
 * constructor arguments is created first, and then each parameter key whose setter name exists is
 * applied, so unmatched properties keep their constructor values.
 */
package com.evbenix.wmsp.pmws.sm.main.action.helper;

import com.evbenix.wmsp.fw.util.StringUtil;
import com.evbenix.wmsp.pmws.sm.main.data.LinkListData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**  
 * LinkListData에 Parameter들을 가져와서 Setting 시켜주는 잡일.
 * @FileName LinkListDataPacker.java 
 * @"PMWS"
 */
public class LinkListDataPacker {

	public LinkListData pack(Map parameterMap) throws IllegalAccessException, InvocationTargetException {

		Class linkListDataClass = null;
		Method[] methods = null;
		HashMap methodMap = null;
		LinkListData linkListData = null;

		Set keySet = null;
		Iterator iter = null;
		String tempKey = null;
		String[] tempValues = null;
		String tempMethodName = null;
		Method method = null;

		// The constructor arguments set starting values that matching request keys can overwrite
		// through their setters.
		linkListData = new LinkListData(1, 10, "B");
		linkListDataClass = linkListData.getClass();
		methods = linkListDataClass.getMethods();

		if (methods.length == 0) {
			return null;
		} else {
			methodMap = new HashMap();
		}

		// If two public methods share a name, the one stored last wins and is the only one
		// reachable through the map.
		for (int i = 0; i < methods.length; i++) {
			methodMap.put(methods[i].getName(), methods[i]);
		}

		// Parameter setting
		keySet = parameterMap.keySet();
		iter = keySet.iterator();

		while (iter.hasNext()) {
			tempKey = (String) iter.next();
			// Parameter에 key값이 없는 경우가 있으므로 pass~
			tempValues = (String[]) parameterMap.get(tempKey);

			if (tempValues != null) {

				// A key like keyword is turned into setKeyword; keys whose setter is absent are
				// skipped below.
				tempMethodName = "set" + tempKey.substring(0, 1).toUpperCase() + tempKey.substring(1);
				method = (Method) methodMap.get(tempMethodName);

				// key는 존재 하나 Parameter용 메소드가 없는 경우는 건너뜀
				if (method != null) {

					Class[] tempClass = method.getParameterTypes();
					String tempClassName = tempClass[0].getName();

					Object[] objects = new Object[1];

					// An empty value array is passed through as a null argument rather than
					// skipped.
					if (tempValues.length == 0) {
						objects[0] = null;
					} else {
						if (tempClassName.equals("java.util.List")) {
							// List일 때

							ArrayList tList = new ArrayList();
							for (int i = 0; i < tempValues.length; i++) {
								tList.add(tempValues[i]);

							}
							objects[0] = tList;
						} else {
							// 첫 번째 값에서 "-"를 제거하고 공백을 정리
							String tValue = StringUtil.remove(tempValues[0], "-");

							tValue = tValue.trim();

							// int, long 타입은 숫자로 변환해서 넣음
							if (tempClassName.equals("int")) {
								// For example, an int setter given " 5-0" receives 50 after the
								// dash is removed and the text is trimmed; text such as "abc"
								// throws NumberFormatException out of pack.
								objects[0] = new Integer(Integer.parseInt(tValue));
							} else if (tempClassName.equals("long")) {
								objects[0] = new Long(Long.parseLong(tValue));
							} else {
								objects[0] = tValue;
							}

						}
					}

					// Setter calls follow the map's key iteration order, so their order depends on
					// the Map implementation passed in.
					method.invoke(linkListData, objects);
				}
			}
		}

		return linkListData;
	}
}
