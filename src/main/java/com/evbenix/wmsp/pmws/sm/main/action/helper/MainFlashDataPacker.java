/*
 * Fills a new MainFlashData from a request parameter map through reflection. pack builds a
 * name-to-method index of the bean's public methods, then for each key invokes the setter named
 * set plus the capitalised key, with the values converted according to that setter's first
 * parameter type. packArray converts a comma-separated checkbox value into a string array.
 */
package com.evbenix.wmsp.pmws.sm.main.action.helper;

import com.evbenix.wmsp.fw.util.StringUtil;
import com.evbenix.wmsp.pmws.sm.main.data.MainFlashData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**  
 * MainFlashData에 Parameter들을 Setting 시켜주는 Helper
 * @FileName MainFlashDataPacker.java 
 * @"PMWS"
 */
public class MainFlashDataPacker {
	public MainFlashData pack(Map parameterMap) throws IllegalAccessException, InvocationTargetException {
		
		Class mainFlashDataClass = null;
		Method[] methods = null;
		HashMap methodMap = null;
		MainFlashData mainFlashData = null; 
		
		Set keySet = null;
		Iterator iter = null;
		String tempKey = null;
		String[] tempValues = null;
		String tempMethodName = null;
		Method method = null;		
		
		mainFlashData = new MainFlashData();
		mainFlashDataClass = mainFlashData.getClass();
		methods = mainFlashDataClass.getMethods();
		
		if(methods.length == 0){
			return null;
		}else{
			methodMap = new HashMap();
		}
		
		// A HashMap keyed by name keeps a single Method for each name, so an overloaded setter
		// resolves to whichever overload was stored last.
		for(int i = 0 ; i < methods.length ; i++ ){
			methodMap.put(methods[i].getName(), methods[i]);
		}
		
//		Parameter setting
		keySet = parameterMap.keySet();
		iter = keySet.iterator();
		
		while(iter.hasNext()){
			tempKey = (String)iter.next();
			//Parameter에 key값이 없는 경우가 있으므로 pass~
			tempValues = (String[]) parameterMap.get(tempKey);
			
			if(tempValues != null ){
			
				// A key fileNm becomes setFileNm. An empty key makes substring throw
				// StringIndexOutOfBoundsException.
				tempMethodName = "set" + tempKey.substring(0,1).toUpperCase() + tempKey.substring(1);
				method = (Method)methodMap.get(tempMethodName);
				
//				key는 존재 하나 Parameter용 메소드가 없는 경우는 건너뜀
				if(method != null){
					
					Class[] tempClass = method.getParameterTypes();
					// The matched method must declare at least one parameter, because index zero
					// of its parameter types is read.
					String tempClassName = tempClass[0].getName(); 
					
					Object[] objects = new Object[1];
					
					if(tempValues.length == 0){
						objects[0] = null;
					}else{
						// A List setter receives all submitted values, for example three values
						// for one key give a three-element list in the same order.
						if(tempClassName.equals("java.util.List")){
//						 List일 때 
							
							ArrayList tList = new ArrayList();
							for(int i=0; i<tempValues.length ; i++){
								tList.add(tempValues[i]);
								
							}	
							objects[0] = tList;
						}else{
//	  								첫 번째 값에서 "-"를 제거하고 공백을 정리
							String tValue = StringUtil.remove(tempValues[0], "-");
							
							tValue = tValue.trim();
							
//	   								int, long 타입은 숫자로 변환해서 넣음
							if( tempClassName.equals("int")){
								// For example, " 3-5 " becomes "35" after the dash is removed and
								// the text is trimmed, and an int setter receives 35. Long setters
								// follow the same path with Long.parseLong.
								objects[0] = new Integer(Integer.parseInt(tValue));
							}else if(tempClassName.equals("long")){
								objects[0] = new Long(Long.parseLong(tValue));
							}else{
								objects[0] = tValue;
							}
							
						}
					}
					
					// Exceptions from the setter come back wrapped in InvocationTargetException,
					// which pack declares to its caller.
					method.invoke(mainFlashData, objects);
				}
			}
		}
		
		return mainFlashData;
	}

	
/**
* 콤마로 구분되어 넘어오는 CHECKBOX 값을 배열로 바꾸어 주는 잡일
*/	
public String[] packArray(String chkVal){
	String[] resVal = null;
	int i = 0;
	
	// Only a non-empty string is split, so an empty string returns null. Empty tokens between
	// commas are skipped, so ",a," yields the single-element array [a].
	if(chkVal.length() > 0){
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
