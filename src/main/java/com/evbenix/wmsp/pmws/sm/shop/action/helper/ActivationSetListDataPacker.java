/*
 * Builds an ActivationSetListData from a map of parameter names to String[] values by reflection.
 * Each key is turned into a setter name, the setter's first parameter type decides how the value
 * is converted, and the setter is invoked on a fresh instance. The public methods are indexed by
 * name once before the keys are walked, and nothing is kept between calls. packArray separately
 * splits a "^"-joined string into tokens.
 */
package com.evbenix.wmsp.pmws.sm.shop.action.helper;

import com.evbenix.wmsp.fw.util.StringUtil;
import com.evbenix.wmsp.pmws.sm.shop.data.ActivationSetListData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class ActivationSetListDataPacker {

  public ActivationSetListData pack(Map parameterMap)
      throws IllegalAccessException,
      InvocationTargetException {

    Class activationSetListDataClass= null;
    Method[] methods = null;
    HashMap methodMap = null;
    ActivationSetListData activationSetListData= null;
    Set keySet = null;
    Iterator iter= null;
    String tempKey= null;
    String[] tempValues= null;
    String tempMethodName= null;
    Method method= null;

    activationSetListData= new ActivationSetListData();
    activationSetListDataClass= activationSetListData.getClass();
    methods= activationSetListDataClass.getMethods();
    // A null result here means callers must be ready for null as well as a filled object.
    if (methods.length == 0) return null;

    methodMap= new HashMap();
    // The table is keyed only by name, so when a name is overloaded the Method returned last
    // replaces the others and is the only one ever invoked.
    for (int i= 0; i < methods.length; i++) {
      methodMap.put(methods[i].getName(), methods[i]);
    }
    keySet= parameterMap.keySet();
    iter= keySet.iterator();
    while (iter.hasNext()) {
      tempKey= (String) iter.next();
      tempValues= (String[]) parameterMap.get(tempKey);
      // A key whose value is null is skipped entirely and its setter is never called.
      if (tempValues == null) continue;
      // A key such as "custId" becomes "setCustId"; keys with no matching public method are
      // ignored.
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
          // Every submitted value is copied in order, so a List setter sees all of them, not just
          // the first.
          ArrayList tList= new ArrayList();
          for (int i= 0; i < tempValues.length; i++) {
            tList.add(tempValues[i]);
          }
          objects[0] = tList;
        } else {
          // Scalar setters use only the first value; hyphens are stripped before trimming, so "
          // 12-34 " becomes "1234" for numeric and String setters alike.
          String tValue= StringUtil.remove(tempValues[0], "-");
          tValue= tValue.trim();
          if (tempClassName.equals("int")) {
            // A non-numeric int value throws NumberFormatException out of pack, unlike the long
            // branch below.
            objects[0] = new Integer(Integer.parseInt(tValue));
          } else if (tempClassName.equals("long")) {
            try {
              objects[0] = new Long(Long.parseLong(tValue));
            } catch(Exception e) {
              // Any long parse failure, including an empty string left after stripping, stores 0
              // instead.
              objects[0] = new Long(0);
            }
          } else {
            objects[0] = tValue;
          }
        }
        // Exceptions thrown by the setter itself reach the caller wrapped in
        // InvocationTargetException.
        method.invoke(activationSetListData, objects);
      }
    }
    return activationSetListData;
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

        // Empty input returns null rather than an array, and null input throws; with
        // "a^^b" the empty token is dropped, giving {"a","b"}.
        if(chkVal.length() > 0){
            st = new StringTokenizer(chkVal,"^");
            // Tokens are counted before any are consumed, so the array is sized exactly, e.g.
            // "A^B^C" gives length 3.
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
