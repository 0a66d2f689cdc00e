/*
 * Fills a new RtData from a map of property names to String arrays by calling, through reflection,
 * the public setter named "set" plus the key with its first letter capitalised. Public methods are
 * indexed by name once. Each entry's values are then shaped to the setter's single parameter type
 * before the setter is invoked. For RtData the setters take int or String, so sourceID is parsed
 * from its trimmed first value, while catCd and sourceFileSize get their trimmed first value.
 * Entries whose value is null or whose key matches no setter are ignored.
 */
package com.evbenix.wmsp.pmws.cm.source.rt.action.helper;

import com.evbenix.wmsp.pmws.cm.source.rt.data.RtData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RtDataPacker {

    public RtDataPacker() {}

    public RtData pack(Map parameterMap) throws IllegalAccessException, InvocationTargetException {

        Class albumDataClass = null;
        Method[] methods = (Method[])null;
        HashMap methodMap = null;
        RtData rtData = null;
        Set keySet = null;
        Iterator iter = null;
        String tempKey = null;
        String[] tempValues = (String[])null;
        String tempMethodName = null;
        Method method = null;

        rtData = new RtData();

        albumDataClass = rtData.getClass();

        methods = albumDataClass.getMethods();

        if (methods.length == 0) {
            return null;
        }

        methodMap = new HashMap();

        for (int i = 0; i < methods.length; i++) {
            methodMap.put(methods[i].getName(), methods[i]);
        }

        keySet = parameterMap.keySet();
        iter = keySet.iterator();

        while (iter.hasNext()) {
            tempKey = (String) iter.next();
            // Each value must be a String array, or this cast throws ClassCastException.
            tempValues = (String[]) parameterMap.get(tempKey);
            if (tempValues != null) {
                tempMethodName = "set" + tempKey.substring(0,1).toUpperCase() + tempKey.substring(1);

                method = (Method) methodMap.get(tempMethodName);

                if (method != null) {
                    Class[] tempClass = method.getParameterTypes();

                    String tempClassName = tempClass[0].getName();

                    Object[] objects = new Object[1];

                    if (tempValues.length != 0) {
                        if (tempClassName.equals("java.util.List")) {
                            ArrayList tempList = new ArrayList();

                            for (int i = 0; i < tempValues.length; i++) {
                                tempList.add(tempValues[i]);
                            }
                            objects[0] = tempList;
                        } else {
                            // For non-List parameters, any values beyond the first are ignored.
                            String tempValue = tempValues[0];
                            tempValue = tempValue.trim();
                            // Worked example: sourceID = {" 42 "} trims to "42" and passes 42,
                            // while sourceID = {"n/a"} fails parsing and passes 0.
                            if (tempClassName.equals("int")) {
                                try {

                                    objects[0] = new Integer(Integer.parseInt(tempValue));

                                } catch (NumberFormatException ne) {
                                    objects[0] = new Integer(0);
                                }
                            } else if (tempClassName.equals("long")) {
                                try {
                                    objects[0] = new Long(Long.parseLong(tempValue));
                                } catch (NumberFormatException ne) {
                                    objects[0] = new Long(0);
                                }
                            } else {
                                objects[0] = tempValue;
                            }
                        }
                     }

                    // Runs the setter on the instance created above, so every key updates the same
                    // returned object.
                    method.invoke(rtData, objects);

                }
            }

        }
        return rtData;
    }

}
