/*
 * Builds a PreviewProdData from request-style parameters by reflection: each parameter name
 * becomes a setter name, and that setter, if the class has one, is called with the parameter's
 * values converted to the setter's first parameter type. Parameters with a null value array or no
 * matching setter are skipped.
 */
package com.evbenix.wmsp.pmws.sm.shop.action.helper;

import com.evbenix.wmsp.fw.util.StringUtil;
import com.evbenix.wmsp.pmws.sm.shop.data.PreviewProdData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * PreviewProd Action DataPacker Class
 */
public class PreviewProdDataPacker {
    /**
     * 클라이언트로 부터 입력받은 데이터를 오브젝트로 패킹한다
     * @param parameterMap
     * @return PreviewProdData
     * @throws IllegalAccessException 접근 에러
     * @throws InvocationTargetException 호출 에러
     */
    public PreviewProdData pack(Map parameterMap) throws IllegalAccessException, InvocationTargetException {
        Class previewProdDataClass = null;
        Method[] methods = null;
        HashMap methodMap = null;
        PreviewProdData previewProdData = null;
        Set keySet = null;
        Iterator iter = null;
        String tempKey = null;
        String[] tempValues = null;
        String tempMethodName = null;
        Method method = null;
        
        previewProdData = new PreviewProdData();
        previewProdDataClass = previewProdData.getClass();
        methods = previewProdDataClass.getMethods();
        
        if (methods.length == 0) {
            return null; 
        }
        
        // Setters are looked up by name only; when getMethods returns two methods with the same
        // name, the later one in its order replaces the earlier in the map.
        methodMap = new HashMap();
        for(int i =0 ; i < methods.length; i++) {
            methodMap.put(methods[i].getName(), methods[i]);
        }
        
        keySet = parameterMap.keySet();
        iter = keySet.iterator();
        
        while(iter.hasNext()) {
            tempKey = (String) iter.next();
            tempValues = (String[]) parameterMap.get(tempKey);
            
            if (tempValues == null) {
                continue;
            }
            
            // The first letter is upper-cased, so key "prodName" looks up "setProdName"; an empty
            // key makes substring throw.
            tempMethodName = "set" + tempKey.substring(0, 1).toUpperCase() + tempKey.substring(1);
            method = (Method) methodMap.get(tempMethodName);
            
            if (method != null) {
                // List 타입은 모든 값을, 그 외 타입은 첫 번째 값만 사용
                Class[] tempClass = method.getParameterTypes();
                String tempClassName = tempClass[0].getName();
                Object[] objects = new Object[1];
                // An empty value array skips conversion, leaving objects[0] null, and the setter
                // is still called with null.
                if(tempValues.length != 0) {
                    if(tempClassName.equals("java.util.List")){
                        ArrayList tList = new ArrayList();
                        for(int i = 0; i < tempValues.length; i++) {
                            tList.add(tempValues[i]);
                        }
                        objects[0] = tList;
                    } else {
                        // -제거
                        String tValue = StringUtil.remove(
                                tempValues[0], "-");
                        // 공백제거
                        tValue = tValue.trim();
                        // Dashes and surrounding spaces were removed from the first value, so
                        // "1-000" becomes 1000 for an int or long setter; text that is not a
                        // number makes parseInt or parseLong throw NumberFormatException.
                        if(tempClassName.equals("int")) {
                            objects[0] = new Integer(Integer.parseInt(tValue));
                        } else if(tempClassName.equals("long")) {
                            objects[0] = new Long(Long.parseLong(tValue));
                        } else {
                            objects[0] = tValue;
                        }
                    }
                }
                method.invoke(previewProdData,objects);
            }
        }
        return previewProdData;
    }
}
