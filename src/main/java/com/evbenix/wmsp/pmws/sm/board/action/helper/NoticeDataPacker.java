/*
 * Fills a new NoticeData from a parameter map of property names to String arrays. For each key it
 * finds, through reflection, the public setter named after the key and converts the values to that
 * setter's parameter type. Public methods are indexed by name before the map is walked, so keys
 * without a matching setter are silently ignored. packArray is separate and splits a
 * comma-separated string into its tokens.
 */
package com.evbenix.wmsp.pmws.sm.board.action.helper;

import com.evbenix.wmsp.fw.util.StringUtil;
import com.evbenix.wmsp.pmws.sm.board.data.NoticeData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class NoticeDataPacker {

	/**
	 * <p>NoticeData
	 * @param parameterMap
	 * @return NoticeData
	 */
	public NoticeData pack(Map parameterMap)
		throws IllegalAccessException,
		       InvocationTargetException
	{

		Class bbsDataClass = null;
		Method[] methods = null;
		Map methodMap = null;
		NoticeData bbsData = null;

		Set keySet = null;
		Iterator iter = null;
		String tempKey = null;
		String[] tempValues = null;
		String tempMethodName = null;
		Method method = null;

		// Create packed object
		bbsData = new NoticeData();
		bbsDataClass = bbsData.getClass();

		methods = bbsDataClass.getMethods();

		// Set Method Array
		if (methods.length == 0) {
			return null;
		} else {
			// Create method map
			methodMap = new HashMap();
		}

		for (int i = 0; i < methods.length; i++) {

			// Overloads that share a name collapse to one entry, the last one put, and getMethods
			// gives no fixed order.
			methodMap.put(methods[i].getName(), methods[i]);

		}  // End of for

		keySet = parameterMap.keySet();
		iter = keySet.iterator();
		while (iter.hasNext()) {

			tempKey = (String)iter.next();
			// A key with a null value is skipped; a value that is not a String array makes the
			// cast throw.
			tempValues = (String[])parameterMap.get(tempKey);
			if (tempValues != null)  {
				//Create method and type
				tempMethodName = "set" + tempKey.substring(0, 1).toUpperCase() + tempKey.substring(1);
				method = (Method)methodMap.get(tempMethodName);
				if (method != null) {

					Class[] tempClass = method.getParameterTypes();
					// Only the first parameter type is read, e.g. key "subject" matches
					// "setSubject", and its declared type decides the conversion.
					String tempClassName = ( tempClass[0] ).getName();
					Object[] objects = new Object[1];

					//Create parameter value array
					if (tempValues.length != 0){

						if (tempClassName.equals("java.util.List")) {

							ArrayList tList = new ArrayList();
							for (int i = 0; i < tempValues.length; i++) {

								tList.add(tempValues[i]);
							}
							objects[0] = tList;

						} else {			

							String tValue = StringUtil.remove(tempValues[0], "-");

							// A blank int or long skips the key, so the setter is not called;
							// non-numeric text still throws NumberFormatException.
							if ((tempClassName.equals("int") || tempClassName.equals("long")) && tValue.trim().length() == 0) {
								continue;
							}
							if (tempClassName.equals("int")) {

								objects[0] =  new Integer(Integer.parseInt(tValue));

							} else if (tempClassName.equals("long")) {
								objects[0] =  new Long(Long.parseLong(tValue));

							} else {

								// Only the first value is used; keys ending in "DT" get it after
								// StringUtil.remove, and other keys get it unchanged.
								objects[0] =  tempKey.endsWith("DT") ? tValue : tempValues[0];
							}

						}
					} // End of if

					//Invoke data packer
					method.invoke(bbsData, objects);

				} // End of if (method != null)

			} // End of if (tempValues != null)

		}

		return bbsData;

	} // End of pack

	/**
	 * <p>String value formaet에 맞게 packing한다.
	 * @param chkVal
	 * @return String[]
	 */
	public String[] packArray(String chkVal) {
		String[] resVal=null;

		if (chkVal.length() > 0) {
		    // Empty tokens are dropped, so "a,,b" gives two elements; an empty chkVal returns
		    // null.
		    StringTokenizer st = new StringTokenizer(chkVal, ",");
		      resVal= new String[st.countTokens()];
			  int i = 0;
			  while (st.hasMoreTokens()) {
				  resVal[i] = st.nextToken();
				  i++;
			  }
		}
		return resVal;
	}


}
