/*
 * Builds a ShopData from request-style parameters by reflection: each parameter name becomes a
 * setter name, and that setter, if the class has one, is called with the values converted to its
 * first parameter type. It also maps a shop type code to the name of a product table.
 */
package com.evbenix.wmsp.pmws.sm.shop.action.helper;

import com.evbenix.wmsp.fw.util.StringUtil;
import com.evbenix.wmsp.pmws.sm.shop.data.ShopData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Shop Action DataPacker Class
 */
public class ShopDataPacker {
    /**
     * 클라이언트로 부터 입력받은 데이터를 오브젝트로 패킹한다
     * @param parameterMap
     * @return ShopData
     * @throws IllegalAccessException 접근 에러
     * @throws InvocationTargetException 호출 에러
     */
    public ShopData pack(Map parameterMap) throws IllegalAccessException, InvocationTargetException {
    
        Class shopDataClass = null;
        Method[] methods = null;
        HashMap methodMap = null;
        ShopData shopData = null;
        Set keySet = null;
        Iterator iter = null;
        String tempKey = null;
        String[] tempValues = null;
        String tempMethodName = null;
        Method method = null;
        
        shopData = new ShopData();
        shopDataClass = shopData.getClass();
        methods = shopDataClass.getMethods();
        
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
            
            // The first letter is upper-cased, so key "shopName" looks up "setShopName"; an empty
            // key makes substring throw, and a key with no matching setter is ignored.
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
                        // number makes parseInt or parseLong throw NumberFormatException. Any
                        // other parameter type receives the cleaned String.
                        if(tempClassName.equals("int")) {
                            objects[0] = new Integer(Integer.parseInt(tValue));
                        } else if(tempClassName.equals("long")) {
                            objects[0] = new Long(Long.parseLong(tValue));
                        } else {
                            objects[0] = tValue;
                        }
                    }
                }
                method.invoke(shopData,objects);
            }

        }
        return shopData;
    }

    // Shop Type에 따른 Table명 동적으로 생성
    public String packShopData(String shopTypeCD) {
        // Codes are compared exactly and case-sensitively; each of the six listed codes maps to
        // its own fixed name, and any other non-null code falls back to "TP_SHOP_PROD_TB".
        if(shopTypeCD!=null)
        {
        	if(shopTypeCD.equals("SM000001")) return "SM_GR_SHOP_PROD_TB";
        	else if(shopTypeCD.equals("SM000002")) return "SM_AS_SHOP_PROD_TB";
            else if(shopTypeCD.equals("SM000003")) return "SM_DT_SHOP_PROD_TB";
            else if(shopTypeCD.equals("SM000004")) return "SM_RK_SHOP_PROD_TB";
            else if(shopTypeCD.equals("SM000005")) return "SM_ML_SHOP_PROD_TB";
            else if(shopTypeCD.equals("SM000006")) return "NON_TB";
            else return "TP_SHOP_PROD_TB";
        }
        // Only a null code reaches this point.
        return null;
    }
}
