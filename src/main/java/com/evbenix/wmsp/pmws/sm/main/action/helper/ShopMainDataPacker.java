/*
 * Fills a new ShopMainData, made with its no-argument constructor, from a map of parameter names
 * to String arrays. Each key becomes a setter name, which is looked up in a name-to-Method map of
 * the object's public methods. The values are converted to that setter's first parameter type
 * before the setter is invoked. A key whose value is null, or which has no matching setter, is
 * ignored.
 */
package com.evbenix.wmsp.pmws.sm.main.action.helper;

import com.evbenix.wmsp.fw.util.StringUtil;
import com.evbenix.wmsp.pmws.sm.main.data.ShopMainData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Fills a ShopMainData from request parameters through its setters.
 * CLASS NAME : ShopMainDataPacker
 */
public class ShopMainDataPacker {

	public ShopMainDataPacker() {
	}
	/**
	 * Calls the setter matching each parameter name with the parameter value.
	 * @param parameterMap Map
	 * @return data ShopMainData
	 */
	@SuppressWarnings("unchecked")
	public ShopMainData pack(Map parameterMap)
			throws IllegalAccessException, InvocationTargetException {
		
		Class shopMainDataClass = null;
		Method[] methods = null;
		HashMap methodMap = null;
		ShopMainData shopMainData = null;
		Set keySet = null;
		Iterator iter = null;
		String tempKey = null;
		String[] tempValues = null;
		String tempMethodName = null;
		Method method = null;
		
		shopMainData = new ShopMainData();
		shopMainDataClass = shopMainData.getClass();
		methods = shopMainDataClass.getMethods();
		
		if (methods.length == 0)
			return null;
		
		methodMap = new HashMap();
		
		// A later method with the same name replaces an earlier one, so overloaded setters are not
		// told apart.
		for (int i = 0; i < methods.length; i++)
			methodMap.put(methods[i].getName(), methods[i]);
		
		keySet = parameterMap.keySet();
		for (iter = keySet.iterator(); iter.hasNext();) {
			tempKey = (String)iter.next();
			tempValues = (String[])parameterMap.get(tempKey);

			if (tempValues == null)
				continue;
			
			// Key "shopId" becomes "setShopId"; the remaining characters keep their case.
			tempMethodName = (new StringBuilder("set")).append(
					tempKey.substring(0, 1).toUpperCase()).append(
					tempKey.substring(1)).toString(); //"setTrgtCustNo"
			
			method = (Method) methodMap.get(tempMethodName);

			// corresponding method doesn't exist
			if (method == null)
				continue;
			
			Class[] tempClass = method.getParameterTypes();
			String tempClassName = tempClass[0].getName();
			Object[] objects = new Object[1]; 
			
			// with no values the setter receives null
			if (tempValues.length != 0) {
				// The match is on the exact name java.util.List, so a setter declared as ArrayList
				// or Collection falls to the single-value branch.
				if (tempClassName.equals("java.util.List")) {
					ArrayList tList = new ArrayList();
					for (int i = 0; i < tempValues.length; i++)
						tList.add(tempValues[i]);
					objects[0] = tList;
				
				} else {
					// Only tempValues[0] is used here; any further values for the key are dropped.
					String tValue = StringUtil.remove(tempValues[0], "-");
					tValue = tValue.trim();

					// For an int or long setter, a value that is not a number after trimming
					// throws NumberFormatException, and pack returns nothing.
					if (tempClassName.equals("int"))
						objects[0] = new Integer(Integer.parseInt(tValue));
					else if (tempClassName.equals("long"))
						objects[0] = new Long(Long.parseLong(tValue));
					else
						objects[0] = tValue;
				}
			}
			
			// Exceptions thrown inside the setter reach the caller wrapped in
			// InvocationTargetException.
			method.invoke(shopMainData, objects);
		}
		
		return shopMainData;
	}
}
