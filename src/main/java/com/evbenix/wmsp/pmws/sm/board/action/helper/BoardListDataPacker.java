/*
 * Fills a new BoardListData from a request parameter map by reflection. Each key with a non-null
 * value is turned into a setter name, and the matching public setter is called with the value
 * converted to its parameter type. Keys without a setter are ignored. A java.util.List setter
 * receives all values in an ArrayList; any other setter gets only the first value.
 */
package com.evbenix.wmsp.pmws.sm.board.action.helper;

import com.evbenix.wmsp.fw.util.StringUtil;
import com.evbenix.wmsp.pmws.sm.board.data.BoardListData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BoardListDataPacker {

  

  /**
   * <p>BoardListData packing
   * @param parameterMap
   * @return BoardListData
   */
  public BoardListData pack(Map parameterMap)
    throws IllegalAccessException,
           InvocationTargetException {

    Class boardListDataClass = null;
    Method[] methods = null;
    Map methodMap = null;
    BoardListData boardListData = null;

    Set keySet = null;
    Iterator iter = null;
    String tempKey = null;
    String[] tempValues = null;
    String tempMethodName = null;
    Method method = null;

    // Create packed object
    boardListData = new BoardListData();
    boardListDataClass = boardListData.getClass();

    methods = boardListDataClass.getMethods();

    // Set Method Array
    if (methods.length == 0) {

	 	return null;

    } else {

	 	// Create method map
	 	methodMap = new HashMap();

    }

    for (int i = 0; i < methods.length; i++) {

	  // Methods are keyed by name alone, so overloads share one entry and the one later in
	  // getMethods order wins.
	  methodMap.put(methods[i].getName(), methods[i]);

    }  // End of for

    keySet = parameterMap.keySet();
    iter = keySet.iterator();
    while (iter.hasNext()) {

      tempKey = (String)iter.next();
      tempValues = (String[])parameterMap.get(tempKey);
      if (tempValues != null)  {

      //Create method and type
	 	tempMethodName = "set" + tempKey.substring(0, 1).toUpperCase() + tempKey.substring(1);
	 	// Only the first letter is upper-cased, so "pageNo" maps to "setPageNo".
	 	method = (Method)methodMap.get(tempMethodName);

	 	if (method != null) {
 
	   		Class[] tempClass = method.getParameterTypes();
	   		String tempClassName = ( tempClass[0] ).getName();
	   		// If the value array is empty, objects[0] stays null and the setter is still invoked
	   		// with null.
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

					// Hyphens are stripped and whitespace trimmed before parsing, so " 12-3 "
					// reaches an int setter as 123. Non-numeric text makes parseInt or parseLong
					// throw NumberFormatException, which pack does not catch.
					String tValue = StringUtil.remove(tempValues[0], "-");
					tValue = tValue.trim();

					if (tempClassName.equals("int")) {

		      			objects[0] =  new Integer(Integer.parseInt(tValue));

		      		} else if (tempClassName.equals("long")) {

		        		objects[0] =  new Long(Long.parseLong(tValue));

		      		} else {

		        		objects[0] =  tValue;
		      		}
		  		}

	     	} // End of if

	     	//Invoke data packer
	     	method.invoke(boardListData, objects);

	 	} // End of if (method != null)

      } // End of if (tempValues != null)

    }

    return boardListData;

  } // End of pack

}
