/*
 * Builds a single TrackData from a map of String keys to String[] values by reflection. Each key
 * is turned into a setter name, matched by name against TrackData's public methods, and invoked
 * with a value converted to the setter's parameter type. A List parameter gets every value; int
 * and long parameters get the first trimmed value parsed, or 0 on failure; any other type gets the
 * first trimmed value as a String. Keys with a null value or no matching setter are skipped.
 */
package com.evbenix.wmsp.pmws.cm.meta.track.action.helper;

import com.evbenix.wmsp.pmws.cm.meta.track.data.TrackData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 트랙 패커(객체 설정)
 */
public class TrackDataPacker {
    /**
     * Keys must be non-empty Strings and values String[]; otherwise a cast or substring exception
     * ends the call part-way through.
     */
    public TrackData pack(Map parameterMap) throws IllegalAccessException, InvocationTargetException {
        Class trackDataClass = null;
        Method[] methods = null;
        HashMap methodMap = null;
        TrackData trackData = null;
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

        //트랙 데이터 객체 생성
        trackData = new TrackData();

        trackDataClass = trackData.getClass();
        methods = trackDataClass.getMethods();

        if (methods.length == 0) {
            return null;
        }

        methodMap = new HashMap();

        // Lookup is by name only, so for same-named methods only the last one returned by
        // getMethods is kept.
        for (int i = 0; i < methods.length; i++) {
            methodMap.put(methods[i].getName(), methods[i]);
        }

        keySet = parameterMap.keySet();
        iter = keySet.iterator();

        while (iter.hasNext()) {
            tempKey = (String) iter.next();
            tempValues = (String[]) parameterMap.get(tempKey);

            if (tempValues == null) continue;

            // For example, "sourceID" maps to "setSourceID", which sets the private field through
            // its public setter.
            tempMethodName = "set" + tempKey.substring(0, 1).toUpperCase() + tempKey.substring(1);
            method = (Method) methodMap.get(tempMethodName);

            if (method != null) {
                tempClass = method.getParameterTypes();
                tempClassName = tempClass[0].getName();
                objects = new Object[1];


                // An empty array leaves objects[0] null, and the setter is called with that null.
                if (tempValues.length == 0) {
                    //아무것도 넣지 않아야 공백으로 들어감
                } else {
                    // Each value is added as given, without trimming.
                    if (tempClassName.equals("java.util.List")) {
                        ArrayList tempList = new ArrayList();

                        for (int i = 0; i < tempValues.length; i++) {
                            tempList.add(tempValues[i]);
                        }

                        objects[0] = tempList;
                    } else {
                        // Only the first value counts, after trimming, so {" 5 ","9"} gives "5".
                        tempValue = tempValues[0];
                        tempValue = tempValue.trim();

                        if (tempClassName.equals("int")) {
                            try {
                                // Parse failure, for example "" or "x1", stores 0, so 0 can mean
                                // either an explicit zero or bad input.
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

                // Setter exceptions surface wrapped in InvocationTargetException.
                method.invoke(trackData, objects);
            }
        }

        // Fields with no matching key keep their defaults: 0 for int fields, null for String
        // fields.
        return trackData;
    }
}
