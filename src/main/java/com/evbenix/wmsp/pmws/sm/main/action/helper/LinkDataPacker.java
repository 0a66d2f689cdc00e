/*
 * Fills a new LinkData from a request parameter map by matching each key to a public setter
 * through reflection and converting the values to that setter's first parameter type. packArray is
 * an independent utility that turns a comma-separated checkbox string into an array of its
 * non-empty pieces.
 */
package com.evbenix.wmsp.pmws.sm.main.action.helper;

import com.evbenix.wmsp.fw.util.StringUtil;
import com.evbenix.wmsp.pmws.sm.main.data.LinkData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class LinkDataPacker {
	public LinkData pack(Map parameterMap) throws IllegalAccessException, InvocationTargetException {
		
		Class linkDataClass = null;
		Method[] methods = null;
		HashMap methodMap = null;
		LinkData linkData = null; 
		
		Set keySet = null;
		Iterator iter = null;
		String tempKey = null;
		String[] tempValues = null;
		String tempMethodName = null;
		Method method = null;		
		
		linkData = new LinkData();
		linkDataClass = linkData.getClass();
		// getMethods also returns public inherited methods, so setters declared in superclasses of
		// LinkData can be matched too.
		methods = linkDataClass.getMethods();
		
		if(methods.length == 0){
			return null;
		}else{
			methodMap = new HashMap();
		}
		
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
			
				// Only the first letter is capitalised, so a key url maps to setUrl and a key
				// linkNm maps to setLinkNm.
				tempMethodName = "set" + tempKey.substring(0,1).toUpperCase() + tempKey.substring(1);
				method = (Method)methodMap.get(tempMethodName);
				
//				key는 존재 하나 Parameter용 메소드가 없는 경우는 건너뜀
				if(method != null){
					
					Class[] tempClass = method.getParameterTypes();
					// Only the setter's first parameter type decides the conversion below.
					String tempClassName = tempClass[0].getName(); 
					
					Object[] objects = new Object[1];
					
					if(tempValues.length == 0){
						objects[0] = null;
					}else{
						// The type check uses the exact name java.util.List, so a setter taking
						// ArrayList or Collection falls through to the single-string branch.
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
							
							// For example, "12-34 " becomes "1234" once the dash is removed and
							// the text is trimmed; this text is kept as a String unless the setter
							// takes int or long.
							tValue = tValue.trim();
							
//	   								int, long 타입은 숫자로 변환해서 넣음
							if( tempClassName.equals("int")){
								objects[0] = new Integer(Integer.parseInt(tValue));
							}else if(tempClassName.equals("long")){
								objects[0] = new Long(Long.parseLong(tValue));
							}else{
								objects[0] = tValue;
							}
							
						}
					}
					
					// The single-element array becomes the setter's one argument; a mismatch
					// between that value and the real parameter type makes invoke throw.
					method.invoke(linkData, objects);
				}
			}
		}
		
		return linkData;
	}

	
/**
* 콤마로 구분되어 넘어오는 CHECKBOX 값을 배열로 바꾸어 주는 잡일
*/	
public String[] packArray(String chkVal){
	String[] resVal = null;
	int i = 0;
	
	// A null argument throws, an empty one returns null, and "x,y" returns a two-element array [x,
	// y].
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
