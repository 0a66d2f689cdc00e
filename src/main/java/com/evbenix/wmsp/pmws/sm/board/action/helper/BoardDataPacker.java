/*
 * Fills a new BoardData from a parameter map of property names to String arrays. For each key it
 * calls the public setter whose name matches the key, found through reflection, and converts the
 * values to that setter's parameter type. Public methods are indexed by name once, then the map is
 * walked. Keys with no matching setter are ignored, and the "filter" key goes straight to
 * setFilter. packArray is separate and splits a comma-separated string.
 */
package com.evbenix.wmsp.pmws.sm.board.action.helper;

import com.evbenix.wmsp.fw.util.StringUtil;
import com.evbenix.wmsp.pmws.sm.board.data.BoardData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class BoardDataPacker {

	/**
	 * <p>BoardData
	 * @param parameterMap
	 * @return BoardData
	 */
	public BoardData pack(Map parameterMap)
		throws IllegalAccessException,
		       InvocationTargetException
	{

		Class boardDataClass = null;
		Method[] methods = null;
		Map methodMap = null;
		BoardData boardData = null;

		Set keySet = null;
		Iterator iter = null;
		String tempKey = null;
		String[] tempValues = null;
		String tempMethodName = null;
		Method method = null;

		// Create packed object
		boardData = new BoardData();
		boardDataClass = boardData.getClass();

		methods = boardDataClass.getMethods();

		// Set Method Array
		if (methods.length == 0) {
			return null;
		} else {
			// Create method map
			methodMap = new HashMap();
		}

		for (int i = 0; i < methods.length; i++) {

			// Methods are keyed by name only, so among overloads that share a name the one put
			// last wins, and getMethods gives no fixed order.
			methodMap.put(methods[i].getName(), methods[i]);

		}  // End of for

		keySet = parameterMap.keySet();
		iter = keySet.iterator();
		while (iter.hasNext()) {

			// Keys must be Strings and values String arrays, or the casts throw
			// ClassCastException; a key whose value is null is skipped.
			tempKey = (String)iter.next();
			tempValues = (String[])parameterMap.get(tempKey);
			if (tempValues != null)  {
				if (tempKey.equals("filter")) {

					boardData.setFilter(tempValues);  

				} else {
					//Create method and type
					tempMethodName = "set" + tempKey.substring(0, 1).toUpperCase() + tempKey.substring(1);
					// Only the first character is capitalised, e.g. key "title" looks up
					// "setTitle"; an empty key makes substring throw.
					method = (Method)methodMap.get(tempMethodName);
					if (method != null) {

						Class[] tempClass = method.getParameterTypes();
						String tempClassName = ( tempClass[0] ).getName();
						// If the value array is empty, objects[0] stays null and the setter is
						// invoked with null.
						Object[] objects = new Object[1];

						//Create parameter value array
						if (tempValues.length != 0){

							// List and String[] parameters take every value; a String[] parameter
							// gets the original array rather than the ArrayList.
							if (tempClassName.equals("java.util.List") || tempClassName.equals("[Ljava.lang.String;")) {

								ArrayList tList = new ArrayList();
								for (int i = 0; i < tempValues.length; i++) {

									tList.add(tempValues[i]);
								}
								objects[0] = tempClassName.equals("java.util.List") ? (Object)tList : (Object)tempValues;

							} else {			

								String tValue = StringUtil.remove(tempValues[0], "-");

								if (tempClassName.equals("int")) {

									// A blank int skips the key and leaves the property as it was;
									// a blank or non-numeric long, or a non-numeric int, throws
									// NumberFormatException out of pack.
									if (tValue.trim().length() == 0) {
										continue;
									}
									objects[0] =  new Integer(Integer.parseInt(tValue));

								} else if (tempClassName.equals("long")) {
									objects[0] =  new Long(Long.parseLong(tValue));

								} else {

									objects[0] =  tempKey.endsWith("DT") ? tValue : tempValues[0];
								}

							}
						} // End of if

						//Invoke data packer
						method.invoke(boardData, objects);

					} // End of if (method != null)

				} // End of if (tempKey.equals("filter"))

			} // End of if (tempValues != null)

		}

		return boardData;

	} // End of pack

	/**
	 * <p>String value formaet에 맞게 packing한다.
	 * @param chkVal
	 * @return String[]
	 */
	public String[] packArray(String chkVal) {
		String[] resVal=null;

		if (chkVal.length() > 0) {
		    // Empty tokens are dropped and spaces kept, e.g. "a,,b " gives ["a", "b "]; an empty
		    // chkVal returns null and a null one throws NullPointerException.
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
