/*
 * Creates a PolicyElementData from a map of parameter names to String[] values. The keys "genre"
 * and "artist" are handed straight to their setters as arrays. Every other key is matched by name
 * to a reflected "set" method and converted by that method's first parameter type. Values starting
 * with "ADD" keep their hyphens, and a number that cannot be parsed leaves its field unset rather
 * than failing the whole call.
 */
package com.evbenix.wmsp.pmws.sm.shop.action.helper;

import com.evbenix.wmsp.fw.util.StringUtil;
import com.evbenix.wmsp.pmws.sm.shop.data.PolicyElementData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PolicyDataPacker {

  public PolicyElementData pack(Map parameterMap)
      throws IllegalAccessException,
      InvocationTargetException {

    Class policyElementDataClass= null;
    Method[] methods = null;
    HashMap methodMap = null;
    PolicyElementData policyElementData= null;
    Set keySet = null;
    Iterator iter= null;
    String tempKey= null;
    String[] tempValues= null;
    String tempMethodName= null;
    Method method= null;

    policyElementData= new PolicyElementData();
    policyElementDataClass= policyElementData.getClass();
    methods= policyElementDataClass.getMethods();
    if (methods.length == 0) return null;

    methodMap= new HashMap();
    for (int i= 0; i < methods.length; i++) {
      // Setters are indexed by name only, so one Method is kept for an overloaded name.
      methodMap.put(methods[i].getName(), methods[i]);
    }
    keySet= parameterMap.keySet();
    iter= keySet.iterator();
    while (iter.hasNext()) {
      tempKey= (String) iter.next();
      tempValues= (String[]) parameterMap.get(tempKey);
      if (tempValues == null) continue;
      
      // These two keys bypass reflection and pass the whole String[] unchanged, even an empty
      // array, so they never reach the conversion rules below.
      if (tempKey.equals("genre")) {
    	  policyElementData.setGenre(tempValues);    	  
    	  continue;
      }
      if (tempKey.equals("artist")) {
    	  policyElementData.setArtist(tempValues);
    	  continue;
      }

	      // A key such as "maxCount" maps to "setMaxCount"; unmatched keys are ignored.
	      tempMethodName=
	          "set"
	              + tempKey.substring(0, 1).toUpperCase()
	              + tempKey.substring(1);
	      method= (Method) methodMap.get(tempMethodName);
	      if (method != null) {
	        Class[] tempClass= method.getParameterTypes();
	        String tempClassName= tempClass[0].getName();
	        Object[] objects = new Object[1];
	        if (tempValues.length == 0) {
	          // 값이 없으면 메서드에 NULL을 세팅 call 한다.
	        } else if (tempClassName.equals("java.util.List")) {
	          // List setters get every submitted value in order.
	          ArrayList tList= new ArrayList();
	          for (int i= 0; i < tempValues.length; i++) {
	            tList.add(tempValues[i]);
	          }
	          objects[0] = tList;
	        } else {
	          // Values starting with "ADD" are kept with their hyphens, e.g. "ADD-1" stays as is
	          // while "12-34" becomes "1234".
	          String tValue= tempValues[0];
	          if(!tValue.startsWith("ADD")){
	          	tValue= StringUtil.remove(tempValues[0], "-");
	          }
	          tValue= tValue.trim();
	          try {
	            if (tempClassName.equals("int")) {
	              objects[0] = new Integer(Integer.parseInt(tValue));
	            } else if (tempClassName.equals("long")) {
	              objects[0] = new Long(Long.parseLong(tValue));
	            } else {
	              objects[0] = tValue;
	            }
	          } catch (NumberFormatException e) {
	            continue; // a blank or non-numeric number leaves its field unset
	          }
	        }
	        // This is reached only when conversion succeeded or the array was empty, in which case
	        // null is passed.
	        method.invoke(policyElementData, objects);
	      }
    }

    return policyElementData;
  }

}
