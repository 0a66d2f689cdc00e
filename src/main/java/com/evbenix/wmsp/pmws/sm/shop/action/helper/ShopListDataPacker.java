/*
 * Builds a ShopListData from a map of parameter names to String arrays by calling the matching
 * public setter for each name through reflection. pack first indexes every public method of a new
 * ShopListData by name, then walks the map. For each key it derives a setter name, converts the
 * values to that setter's first parameter type and invokes it. Keys with a null value or no
 * matching setter are skipped, so the returned object keeps its defaults for them.
 */
package com.evbenix.wmsp.pmws.sm.shop.action.helper;

import com.evbenix.wmsp.fw.util.StringUtil;
import com.evbenix.wmsp.pmws.sm.shop.data.ShopListData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ShopListDataPacker {

    public ShopListDataPacker() {
    }

    public ShopListData pack(Map parameterMap) throws IllegalAccessException, InvocationTargetException {

        Class clazz = null;
        Method[] methods = null;
        HashMap methodMap = null;

        ShopListData shopListData = null;

        Set keySet = null;
        Iterator iter = null;

        String tempKey = null;
        String[] tempValues = null;
        String tempMethodName = null;

        Method method = null;

        shopListData = new ShopListData();
        clazz = shopListData.getClass();
        methods = clazz.getMethods();

        if (methods.length == 0) {
            return null;
        }

        // The map is keyed by name alone, so when a name is overloaded only the method met last in
        // getMethods order stays in it.
        methodMap =  new HashMap();
        for (int i = 0; i < methods.length; i++) {

            methodMap.put(methods[i].getName(), methods[i]);
        }

        keySet = parameterMap.keySet();
        iter = keySet.iterator();
        while(iter.hasNext()) {

            tempKey = (String)iter.next();
            tempValues = (String[])parameterMap.get(tempKey);

            if (tempValues != null) {
                // The first character is upper-cased and prefixed with "set", so a key such as
                // curPage looks up setCurPage; an empty key makes substring throw.
                tempMethodName = new StringBuilder("set")
                                            .append(tempKey.substring(0,1).toUpperCase())
                                            .append(tempKey.substring(1)).toString();

                method = (Method)methodMap.get(tempMethodName);
                if (method == null) {
                    continue;
                }

                Class[] tempClass = method.getParameterTypes();
                // Only the first parameter type is read, and its class name picks which conversion
                // below is used.
                String tempClassName = tempClass[0].getName();

                Object[] objects = new Object[1];
                // 값이 있을 때만 setter 파라미터 타입에 맞게 변환
                if (tempValues.length != 0) {

                    // A List setter gets every value, in array order, as an ArrayList of strings;
                    // every other setter sees only the first value.
                    if (tempClassName.equals("java.util.List")) {
                        ArrayList tList = new ArrayList();
                        for (int i = 0 ;i < tempValues.length; i++) {
                            tList.add(tempValues[i]);
                        }
                        objects[0] = tList;
                    } else {
                        // 단일 값은 "-"를 제거하고 공백을 잘라낸다
                        String tValue = tempValues[0];
                        tValue = StringUtil.remove(tValue, "-");
                        tValue = tValue.trim();
                        if (tempClassName.equals("int")) {
                            // A cleaned value of "12" reaches an int setter as 12; text that is
                            // still not a number throws NumberFormatException out of pack.
                            objects[0] =  new Integer(Integer.parseInt(tValue));
                        }  else if (tempClassName.equals("long")){
                            objects[0] =  new Long(Long.parseLong(tValue));
                        } else {
                            objects[0] =  tValue;
                        }
                    }
                }
               // When the value array is empty, objects[0] stays null and the setter is invoked
               // with null.
               method.invoke(shopListData,objects);
            }
        }

        return shopListData;
    }
}
