/*
 * Fills a new MvData from a parameter map through reflection, matching each key to a public setter
 * named set plus the key with its first letter upper-cased. Each setter's declared first parameter
 * type decides the conversion: a List gets all values, int and long get a parsed number, and
 * anything else gets the trimmed first string. The same MvData is changed by every matched setter
 * in the map's iteration order, then returned.
 */
package com.evbenix.wmsp.pmws.cm.source.mv.action.helper;

import com.evbenix.wmsp.pmws.cm.source.mv.data.MvData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MvDataPacker
{
    public MvDataPacker()
    {
    }

    public MvData pack(Map a_ParameterMap) throws IllegalAccessException, InvocationTargetException
    {
        //=== LOCAL VARIABLES ===

        Class                   tempClass      = null;
        Method[]                tempMethodArr  = null;
        HashMap                 tempHashMap    = null;
        MvData      tempMvData    = null;

        Set                     tempKeySet     = null;
        Iterator                tempIterator   = null;
        String                  tempKey        = null;
        String[]                tempValueArr   = null;
        String                  tempValue      = null;
        String                  tempMethodName = null;
        Method                  tempMethod     = null;
        Class[]                 tempClassArr   = null;
        String                  tempClassName  = null;
        Object[]                tempObjectArr  = null;
        ArrayList               tempArrayList  = null;

        //=== BODY ======================================================================================================

        tempMvData   = new MvData();
        tempClass    = tempMvData.getClass();
        tempMethodArr = tempClass.getMethods();

        // MethodArr가 null이면 Method Array는 null
        if(tempMethodArr.length == 0) return null;

        tempHashMap = new HashMap();

        // Method Array를 Hash로 바꾼다 Method명은 Tag Name대로 대문자로 시작함
        for(int i=0; i<tempMethodArr.length; i++) {
            // The map is keyed by bare method name, so of several overloads only the last one
            // listed survives and is the one invoked.
            tempHashMap.put(tempMethodArr[i].getName(), tempMethodArr[i]);
        }

        // TAG NAME과 PARAMETER NAME은 똑같다
        tempKeySet   = a_ParameterMap.keySet();
        tempIterator = tempKeySet.iterator();

        while(tempIterator.hasNext()) {
            tempKey      = (String)tempIterator.next();
            // A null array means the key has nothing to apply, so the setter is not called and the
            // field keeps its prior value.
            tempValueArr = (String[])a_ParameterMap.get(tempKey);

            if(tempValueArr == null) continue;

            tempMethodName = "set"+tempKey.substring(0,1).toUpperCase()+tempKey.substring(1);
            tempMethod     = (Method)tempHashMap.get(tempMethodName);

            // Keys with no matching setter, e.g. a key "foo" when MvData has no setFoo, are
            // ignored rather than treated as errors.
            if(tempMethod == null) continue;

            tempClassArr  = tempMethod.getParameterTypes();
            // Type names are compared as strings: primitives report "int" and "long", while a List
            // parameter reports "java.util.List"; a subtype such as ArrayList does not match.
            tempClassName = tempClassArr[0].getName();

            tempObjectArr = new Object[1];

            if(tempValueArr.length == 0) {
                // no value: the setter receives null
            } else {
                if(tempClassName.equals("java.util.List")) {
                    tempArrayList = new ArrayList();

                    for(int i=0; i<tempValueArr.length; i++) {
                        // Values are copied one by one, so a multi-valued key like tags=a&tags=b
                        // gives the setter the list ["a", "b"].
                        tempArrayList.add(tempValueArr[i]);
                    }

                    tempObjectArr[0] = tempArrayList;
                } else {
                    tempValue = tempValueArr[0];
                    tempValue = tempValue.trim();

                    if(tempClassName.equals("int")) {
                        try {
                            tempObjectArr[0] = new Integer(Integer.parseInt(tempValue));
                        } catch (NumberFormatException nfe) {
                            tempObjectArr[0] = new Integer(0);
                        }
                    }
                    else if(tempClassName.equals("long")) {
                        try {
                            // Unparseable text such as "12.5" gives 0L instead of propagating
                            // NumberFormatException.
                            tempObjectArr[0] = new Long(Long.parseLong(tempValue));
                        } catch (NumberFormatException nfe) {
                            tempObjectArr[0] = new Long(0L);
                        }
                    }
                    else {
                        tempObjectArr[0] = tempValue;
                    }
                }
            }

            // An exception thrown inside the setter surfaces as InvocationTargetException, and a
            // wrong argument type as IllegalArgumentException. Either ends the loop with the
            // earlier setters already applied.
            tempMethod.invoke(tempMvData, tempObjectArr);
        }

        return tempMvData;

    }   // END-pack

}   // END-MvDataPacker
