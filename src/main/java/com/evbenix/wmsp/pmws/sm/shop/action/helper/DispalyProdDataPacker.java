/*
 * Populates a new DisplayProdData from a map of parameter names to String[] values. Each key is
 * turned into a "set" method name and looked up among the public methods, which are indexed by
 * name once per call. The setter's first parameter type picks the conversion: a List of all
 * values, or the first value as an int, long or String. packArray splits a "^"-delimited string
 * into an array.
 */
package com.evbenix.wmsp.pmws.sm.shop.action.helper;

import com.evbenix.wmsp.fw.util.StringUtil;
import com.evbenix.wmsp.pmws.sm.shop.data.DisplayProdData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class DispalyProdDataPacker {

  public DisplayProdData pack(Map parameterMap)
      throws IllegalAccessException,
      InvocationTargetException {

    Class displayProdDataClass= null;
    Method[] methods = null;
    HashMap methodMap = null;
    DisplayProdData displayProdData= null;
    Set keySet = null;
    Iterator iter= null;
    String tempKey= null;
    String[] tempValues= null;
    String tempMethodName= null;
    Method method= null;

    displayProdData= new DisplayProdData();
    displayProdDataClass= displayProdData.getClass();
    methods= displayProdDataClass.getMethods();
    if (methods.length == 0) return null;

    methodMap= new HashMap();
    // Only one Method per name survives, so overloaded setters are not told apart.
    for (int i= 0; i < methods.length; i++) {
      methodMap.put(methods[i].getName(), methods[i]);
    }
    keySet= parameterMap.keySet();
    iter= keySet.iterator();
    while (iter.hasNext()) {
      tempKey= (String) iter.next();
      tempValues= (String[]) parameterMap.get(tempKey);
      // A null value skips the key; an empty array still calls the setter, with null.
      if (tempValues == null) continue;
      // Keys are capitalised at the first character only, e.g. "prodId" becomes "setProdId".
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
          ArrayList tList= new ArrayList();
          for (int i= 0; i < tempValues.length; i++) {
            tList.add(tempValues[i]);
          }
          objects[0] = tList;
        } else {
          // Hyphens are removed before trimming, so "12-34" is passed as "1234" even to String
          // setters.
          String tValue= StringUtil.remove(tempValues[0], "-");
          tValue= tValue.trim();
          if (tempClassName.equals("int")) {
            // int and long parse failures are not caught and leave pack through
            // NumberFormatException.
            objects[0] = new Integer(Integer.parseInt(tValue));
          } else if (tempClassName.equals("long")) {
            objects[0] = new Long(Long.parseLong(tValue));
          } else {
            objects[0] = tValue;
          }
        }
        // Setters run in map iteration order, so any setter that depends on another field sees
        // whatever order the map gives.
        method.invoke(displayProdData, objects);
      }
    }
    return displayProdData;
  } 

    /**
     * [String]을 "^"기호로 구분하여 [Array String]으로 변환한다.
     *
     * @param chkVal  Check 값
     * @return String[]형태의 변환된 값.
     */
    public String[] packArray(String chkVal){
        String[] resVal = null;
        StringTokenizer st;
        int i = 0;

        // An empty string yields null; "^" delimiters split the rest, and
        // consecutive delimiters produce no empty entries.
        if(chkVal.length() > 0){
            st = new StringTokenizer(chkVal,"^");
            // countTokens runs before tokens are read, so the array matches the filled entries,
            // e.g. "X^Y" gives {"X","Y"}.
            resVal = new String[st.countTokens()];
            while(st.hasMoreTokens()) {
                resVal[i] = st.nextToken();
                i++;
            }
            return resVal;
        } else {
            return resVal;
        }
    }

}
