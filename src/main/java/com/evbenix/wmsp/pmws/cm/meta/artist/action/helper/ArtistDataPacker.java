/*
 * Builds a new ArtistData from a request-parameter map by reflection. Each key "foo" is matched to
 * a public method named "setFoo", and its String[] values are converted to that method's first
 * parameter type before the call. Keys with null values or with no matching method are skipped.
 */
package com.evbenix.wmsp.pmws.cm.meta.artist.action.helper;

import com.evbenix.wmsp.pmws.cm.meta.artist.data.ArtistData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ArtistDataPacker {
	public ArtistData pack(Map parameterMap) throws IllegalAccessException, InvocationTargetException{		
		Class ArtistDataClass = null;
		Method[] methods = null;
		HashMap methodMap = null;
		ArtistData artistData = null;
		Set keySet = null;
		Iterator iter = null;
		String tempKey = null;
		String[] tempValues = null;
		String tempMethodName = null;
		Method method = null;
		Class[] tempClass = null;
		String tempClassName = null;
		Object[] objects = null;
		String tempValue = null;
		ArrayList tempList = null;

		try{
			artistData = new ArtistData();

			ArtistDataClass = artistData.getClass();
			methods = ArtistDataClass.getMethods();

			if(methods.length == 0){
				return null;
			}else{
				// Methods are indexed by name only, so when several share a name only one of them
				// is kept.
				methodMap = new HashMap();
				for(int i=0; i<methods.length; i++){
					methodMap.put(methods[i].getName(),methods[i]);
				}
			}

			keySet = parameterMap.keySet();
			iter = keySet.iterator();

			while(iter.hasNext()){
				tempKey = (String)iter.next();
				tempValues = (String[])parameterMap.get(tempKey);
				if(tempValues == null)continue;
				// Upper-cases the first character of the key, for example "memCount" becomes
				// "setMemCount". An empty key makes substring throw.
				tempMethodName = "set" + tempKey.substring(0,1).toUpperCase() + tempKey.substring(1);
				method = (Method)methodMap.get(tempMethodName);
				if(method == null)continue;
				tempClass = method.getParameterTypes();
				tempClassName = tempClass[0].getName();

				objects = new Object[1];
				// With an empty values array, objects[0] stays null and the setter is invoked with
				// null.
				if(tempValues.length != 0){
					// A List setter gets every value in order. All other types use only the first
					// value, trimmed.
					if(tempClassName.equals("java.util.List")){
						tempList = new ArrayList();
						for(int i=0; i<tempValues.length; i++){
							tempList.add(tempValues[i]);
						}
						objects[0] = tempList;
					}else{
						tempValue = tempValues[0];
						tempValue = tempValue.trim();
						// An unparsable int or long becomes 0: " 12 " gives 12, while "abc" gives
						// 0.
						if(tempClassName.equals("int")){
							try{
								objects[0] = new Integer(Integer.parseInt(tempValue));
							}catch(NumberFormatException e){
								objects[0] = new Integer(0);
							}
						}else if(tempClassName.equals("long")){
							try{
								objects[0] = new Long(Long.parseLong(tempValue));
							}catch(NumberFormatException e){
								objects[0] = new Long(0);
							}
						}else{
							// Every other parameter type receives the raw String, so such a setter
							// must accept a String for invoke to succeed.
							objects[0] = tempValue;
						}
					}
				}
				method.invoke(artistData,objects);
			}
		}catch(IllegalAccessException e){
			throw e;
		}catch(InvocationTargetException e){
			throw e;
		}
		return artistData;
	}
}
