/*
 * Builds a SourceData from a request-style parameter map by reflection. Each key k is matched to a
 * public method named setK, with its first letter upper-cased, and when one exists it is called
 * with a value converted to that method's first parameter type. List setters get every value; int
 * and long setters get the first trimmed value parsed, with 0 on bad input; any other setter gets
 * the first trimmed string. Keys with no matching setter or a null value are skipped.
 */
package com.evbenix.wmsp.pmws.cm.source.action.helper;

import com.evbenix.wmsp.pmws.cm.source.data.SourceData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * SourceDataPacker is a class to pack Source Data from input parameters
 *
 */
public class SourceDataPacker {

	/**
	 * Pack Source Data from input parameters
	 * 
	 * @param parameterMap input parameter map
	 * 
	 * @return SourceData SourceData to be packed with values
	 * 
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 */
	public SourceData pack(Map parameterMap) throws IllegalAccessException,InvocationTargetException {
		Class albumDataClass 	= null;
		Method[] methods 		= (Method[])null;
		HashMap methodMap    	= null;
		SourceData sourceData		= null;
		Set  keySet				= null;
		Iterator iter			= null;

		String tempKey			= null;
		String[] tempValues     = (String[])null;
		String tempMethodName	= null;
		Method method 			= null;

		sourceData			= new SourceData(); 
		albumDataClass 	= sourceData.getClass();
		
		methods 				= albumDataClass.getMethods();
		
		if (methods.length == 0) {
			return null;
		} else {
			// Methods are keyed by name only, so if SourceData has overloaded methods, only the
			// last one listed by getMethods is kept.
			methodMap =new HashMap();
			
			for (int i=0;i<methods.length;i++) {
				methodMap.put(methods[i].getName(),methods[i]);
			}
			
			keySet 	= parameterMap.keySet();
			iter 	= keySet.iterator();
			
			while(iter.hasNext()) {
				tempKey = (String)iter.next();
				// Values must be String arrays, the shape of a servlet parameter map; any other
				// type throws ClassCastException.
				tempValues = (String[])parameterMap.get(tempKey);
				
				if (tempValues != null) {
					// For example, the key sourceNm gives setSourceNm.
					tempMethodName = "set" + tempKey.substring(0,1).toUpperCase() + tempKey.substring(1);
					
					method = (Method)methodMap.get(tempMethodName);
					
					if (method != null) {
						Class[] tempClass = method.getParameterTypes();
						String tempClassName = tempClass[0].getName();
						Object[] objects = new Object[1];
						
						// With an empty array, objects[0] stays null and the setter is invoked
						// with null.
						if (tempValues.length != 0) {						
							if (tempClassName.equals("java.util.List")) {
								ArrayList tempList = new ArrayList();
								for (int i=0;i<tempValues.length;i++) tempList.add(tempValues[i]);
								objects[0] = tempList;
							} else {
								String tempValue = tempValues[0];
								tempValue = tempValue.trim();
								
								// A value such as " 12a " is trimmed, fails to parse and becomes
								// 0, which cannot be told apart from an explicit 0.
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
						}
						
						method.invoke(sourceData,objects);
					}
				}
			}
		}
		
		return sourceData;
	}
}
