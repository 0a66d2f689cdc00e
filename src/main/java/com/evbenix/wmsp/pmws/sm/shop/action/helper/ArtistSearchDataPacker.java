/*
 * Fills a new ArtistSearchData from a map of parameter names to String[] values by reflection.
 * Each key is capitalised into a setter name and looked up in a name-indexed table of public
 * methods. Its value is converted by the setter's first parameter type before the call. Keys
 * without a setter are skipped, and numeric parse errors propagate to the caller.
 */
package com.evbenix.wmsp.pmws.sm.shop.action.helper;

import com.evbenix.wmsp.fw.util.StringUtil;
import com.evbenix.wmsp.pmws.sm.shop.data.ArtistSearchData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ArtistSearchDataPacker {

  public ArtistSearchData pack(Map parameterMap)
      throws IllegalAccessException,
      InvocationTargetException {

    Class artistSearchDataClass= null;
    Method[] methods = null;
    HashMap methodMap = null;
    ArtistSearchData artistSearchData= null;
    Set keySet = null;
    Iterator iter= null;
    String tempKey= null;
    String[] tempValues= null;
    String tempMethodName= null;
    Method method= null;

    artistSearchData= new ArtistSearchData();
    artistSearchDataClass= artistSearchData.getClass();
    methods= artistSearchDataClass.getMethods();
    if (methods.length == 0) return null;

    methodMap= new HashMap();
    // Overloaded names collapse to one entry, whichever Method comes last.
    for (int i= 0; i < methods.length; i++) {
      methodMap.put(methods[i].getName(), methods[i]);
    }
    keySet= parameterMap.keySet();
    iter= keySet.iterator();
    while (iter.hasNext()) {
      tempKey= (String) iter.next();
      tempValues= (String[]) parameterMap.get(tempKey);
      // A key whose value is null is not set at all.
      if (tempValues == null) continue;
      // For example the key "artistNm" maps to "setArtistNm".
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
          // List setters receive every value in the submitted order.
          ArrayList tList= new ArrayList();
          for (int i= 0; i < tempValues.length; i++) {
            tList.add(tempValues[i]);
          }
          objects[0] = tList;
        } else {
          // Scalar setters take only the first value, with hyphens removed and then whitespace
          // trimmed.
          String tValue= StringUtil.remove(tempValues[0], "-");
          tValue= tValue.trim();
          if (tempClassName.equals("int")) {
            objects[0] = new Integer(Integer.parseInt(tValue));
          } else if (tempClassName.equals("long")) {
            // Here a blank or non-numeric long throws NumberFormatException rather than defaulting
            // to zero.
            objects[0] = new Long(Long.parseLong(tValue));
          } else {
            objects[0] = tValue;
          }
        }
        method.invoke(artistSearchData, objects);
      }
    }
    return artistSearchData;
  }
}
