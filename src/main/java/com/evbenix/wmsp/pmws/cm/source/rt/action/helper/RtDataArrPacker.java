/*
 * Builds an RtDataArr from a map whose keys are property names and whose values are String arrays,
 * calling the matching setter by reflection for each key. All public methods of RtDataArr are
 * first indexed by name. Each key is then turned into a setter name, and its values are converted
 * to that setter's parameter type before the call. A List parameter receives every value. An int
 * or long parameter receives the trimmed first value, parsed with 0 as the fallback, and any other
 * type receives the trimmed first value as a String. Keys with null values or with no matching
 * setter are skipped.
 */
package com.evbenix.wmsp.pmws.cm.source.rt.action.helper;

import com.evbenix.wmsp.pmws.cm.source.rt.data.RtDataArr;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RtDataArrPacker {

    public RtDataArrPacker() {}

    public RtDataArr pack(Map parameterMap) throws IllegalAccessException, InvocationTargetException {

        Class albumDataClass = null;
        Method[] methods = (Method[])null;
        HashMap methodMap = null;
        RtDataArr rtDataArr = null;
        Set keySet = null;
        Iterator iter = null;
        String tempKey = null;
        String[] tempValues = (String[])null;
        String tempMethodName = null;
        Method method = null;

        rtDataArr = new RtDataArr();

        albumDataClass = rtDataArr.getClass();

        methods = albumDataClass.getMethods();

        if (methods.length == 0) {
            return null;
        }

        // Keyed by bare method name, so overloaded methods share one entry and the one stored last
        // wins.
        methodMap = new HashMap();

        for (int i = 0; i < methods.length; i++) {
            methodMap.put(methods[i].getName(), methods[i]);
        }

        keySet = parameterMap.keySet();
        iter = keySet.iterator();

        while (iter.hasNext()) {
            tempKey = (String) iter.next();
            tempValues = (String[]) parameterMap.get(tempKey);
            if (tempValues != null) {
                // Capitalises only the first character, e.g. key catCd becomes setCatCd.
                tempMethodName = "set" + tempKey.substring(0,1).toUpperCase() + tempKey.substring(1);

                method = (Method) methodMap.get(tempMethodName);

                if (method != null) {
                    Class[] tempClass = method.getParameterTypes();

                    String tempClassName = tempClass[0].getName();

                    Object[] objects = new Object[1];

                    // With an empty array objects[0] stays null and the setter is invoked with
                    // null.
                    if (tempValues.length != 0) {
                        // Copies every value in order, e.g. catCd = {"A","B"} passes the list [A,
                        // B]; the elements stay Strings.
                        if (tempClassName.equals("java.util.List")) {
                            ArrayList tempList = new ArrayList();

                            for (int i = 0; i < tempValues.length; i++) {
                                tempList.add(tempValues[i]);
                            }
                            objects[0] = tempList;
                        } else {
                            String tempValue = tempValues[0];
                            tempValue = tempValue.trim();
                            // For example, " 7 " is trimmed and passes 7, while "7x" fails to
                            // parse and passes 0.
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

                    // Setter exceptions come back wrapped in InvocationTargetException and end the
                    // whole packing.
                    method.invoke(rtDataArr, objects);

                }
            }

        }
        return rtDataArr;
    }

}
