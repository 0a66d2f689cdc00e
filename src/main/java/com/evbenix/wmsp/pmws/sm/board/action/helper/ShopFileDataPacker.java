/*
 * Fills a new ShopFileData from a request-style parameter map by reflection. Each key is turned
 * into a setter name, and when ShopFileData has a public method of that name, the key's string
 * values are converted to that method's first parameter type and passed in. Keys with no matching
 * method are skipped silently. packArray splits a comma-separated string into an array.
 */
package com.evbenix.wmsp.pmws.sm.board.action.helper;

import com.evbenix.wmsp.fw.util.StringUtil;
import com.evbenix.wmsp.pmws.sm.board.data.ShopFileData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class ShopFileDataPacker {

	/**
	 * Keys must be Strings and values String[], or the casts below throw ClassCastException; a
	 * null value array skips the key.
	 */
	public ShopFileData pack(Map parameterMap) throws IllegalAccessException, InvocationTargetException{

		Class shopFileDataClass = null;
		Method[] methods = null;
		HashMap methodMap = null;
		ShopFileData shopFileData = null;
		Set keySet = null;
		Iterator iter = null;
		String tempKey= null;
		String[] tempValues = null;
		String tempMethodName = null;
		Method method = null;
		
		shopFileData = new ShopFileData();
		
		shopFileDataClass = shopFileData.getClass();
		methods = shopFileDataClass.getMethods();
		
		if(methods.length == 0){
			return null;
		}
		
		methodMap = new HashMap();
		
		// Methods are looked up by name only, so when several public methods share a name,
		// whichever getMethods lists last is the one kept.
		for(int i = 0; i < methods.length; i++){
			methodMap.put(methods[i].getName(), methods[i]);
		}
		
		keySet = parameterMap.keySet();
		iter = keySet.iterator();
		while(iter.hasNext()){
			tempKey = (String)iter.next();
			tempValues = (String[])parameterMap.get(tempKey);
			if(tempValues!=null){
				// For example, key "fileName" gives "setFileName". An empty key makes
				// substring(0,1) throw.
				tempMethodName = new StringBuilder("set")
					.append(tempKey.substring(0,1).toUpperCase())
					.append(tempKey.substring(1)).toString();
				method = (Method)methodMap.get(tempMethodName);
				
				if(method!=null){
	        		// Only the first parameter type is read, so a matched method is assumed to
	        		// take exactly one argument.
	        		Class[] tempClass = method.getParameterTypes();
	        		String tempClassName= tempClass[0].getName();
	        		Object[] objects = new Object[1];
	        		// With an empty value array, objects[0] stays null and the setter is called
	        		// with null; for an int or long parameter, invoke then throws
	        		// IllegalArgumentException.
	        		if(tempValues.length!=0){
                        if(tempClassName.equals("java.util.List")){
	        				ArrayList tList = new ArrayList();
	        				for(int i = 0; i < tempValues.length; i++) {
	        					tList.add(tempValues[i]);
	        				}
	        				objects[0]= tList;
	        			} else {
	        			    // Only the first value is used for non-List parameters. It passes
	        			    // through StringUtil.remove with "-", then is trimmed, before any
	        			    // numeric parse.
	        			    String tValue  = StringUtil.remove(tempValues[0],"-");
	        			    tValue  = tValue.trim();
	        			    if(tempClassName.equals("int")){
	        			    	// Non-numeric text throws NumberFormatException, which is
	        			    	// unchecked and leaves pack without a result.
	        			    	objects[0] = new Integer(Integer.parseInt(tValue));
	        			    } else if(tempClassName.equals("long")){
	        			    	objects[0] = new Long(Long.parseLong(tValue));
	        			    }else
		                    objects[0] = tValue;
	        			}
	        		}
	                method.invoke(shopFileData, objects);
				}
			}
			
		}

		
		return shopFileData;
	}
	
	
	/**
	 * Needs a string longer than one character, or returns null; a null argument throws.
	 * StringTokenizer drops empty tokens, so "a,,b" gives ["a","b"].
	 */
	public String[] packArray(String chkVal){
		
		String[] resVal = null;
		int i = 0;
		if(chkVal.length() > 1){
			StringTokenizer st = new StringTokenizer(chkVal, ",");
			resVal = new String[st.countTokens()];
			while(st.hasMoreTokens()){
				resVal[i] = st.nextToken();
				i++;
			}
			
		}
		
		return resVal;
	}
	
}
