/*
 * Builds a TrackDataArr from a map of String keys to String[] values by reflection. Each key
 * becomes a setter name, is looked up among TrackDataArr's public methods, and the setter is
 * called with a converted argument. A List parameter gets all values in an ArrayList; int and long
 * parameters parse the first trimmed value, with 0 on failure; any other type gets the first
 * trimmed value. Keys with a null value or no matching setter are ignored.
 */
package com.evbenix.wmsp.pmws.cm.meta.track.action.helper;

import com.evbenix.wmsp.pmws.cm.meta.track.data.TrackDataArr;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 트랙리스트 패커(객체 설정)
 */
public class TrackDataArrPacker {
    /**
     * Keys must be non-empty Strings and values String[]; a key of another type, or an empty key,
     * stops the call with a runtime exception, and later keys are not applied.
     */
    public TrackDataArr pack(Map parameterMap) throws IllegalAccessException, InvocationTargetException {
        Class trackData = null;
        Method[] methods = null;
        HashMap methodMap = null;
        TrackDataArr trackDataArr = null;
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

        //트랙 데이터 배열 객체 생성
        trackDataArr = new TrackDataArr();

        trackData = trackDataArr.getClass();
        methods = trackData.getMethods();

        if (methods.length == 0) {
            return null;
        }

        methodMap = new HashMap();

        // Setters are found by name alone, so among same-named methods only the last one returned
        // by getMethods is kept.
        for (int i = 0; i < methods.length; i++) {
            methodMap.put(methods[i].getName(), methods[i]);
        }

        keySet = parameterMap.keySet();
        iter = keySet.iterator();

        while (iter.hasNext()) {
            tempKey = (String) iter.next();
            tempValues = (String[]) parameterMap.get(tempKey);

            if (tempValues == null) continue;

            // Capitalises only the first letter of the key: "trackTitle" becomes "setTrackTitle",
            // and a key with no such setter is skipped.
            tempMethodName = "set" + tempKey.substring(0, 1).toUpperCase() + tempKey.substring(1);
            method = (Method) methodMap.get(tempMethodName);

            if (method != null) {
                tempClass = method.getParameterTypes();
                tempClassName = tempClass[0].getName();
                objects = new Object[1];


                // An empty array leaves objects[0] null, so the setter is invoked with null and
                // that list field becomes null.
                if (tempValues.length == 0) {
                    //아무것도 넣지 않아야 공백으로 들어감
                } else {
                    // Every value is kept untrimmed and in order, so {" 7","8"} becomes the list
                    // [" 7","8"] of Strings, not numbers.
                    if (tempClassName.equals("java.util.List")) {
                        ArrayList tempList = new ArrayList();

                        for (int i = 0; i < tempValues.length; i++) {
                            tempList.add(tempValues[i]);
                        }

                        objects[0] = tempList;
                    } else {
                        // Other parameter types use only the first value, after trimming; extra
                        // values are dropped.
                        tempValue = tempValues[0];
                        tempValue = tempValue.trim();

                        if (tempClassName.equals("int")) {
                            try {
                                // A blank or non-numeric value such as "" or "12a" falls back to 0
                                // rather than failing.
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

                // An exception thrown inside the setter reaches the caller wrapped in
                // InvocationTargetException.
                method.invoke(trackDataArr, objects);
            }
        }
        // Fields with no matching key keep their default of null.
        return trackDataArr;
    }
}
