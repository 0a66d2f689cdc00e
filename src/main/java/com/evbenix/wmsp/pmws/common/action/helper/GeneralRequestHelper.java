package com.evbenix.wmsp.pmws.common.action.helper;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Servlet의 파라미터에서 <code>Map</code>객체를 추출하기 위한 helper 클래스이다.
 */
public class GeneralRequestHelper {

  /**
   * HttpServletRequest 객체의 파라미터로 Map을 구성한다.
   * Map 객체의 key값은 파라미터 이름, value 는 파라미터 값 배열이다.
   */
  public Map getParameterMap(HttpServletRequest hsRequest) throws Exception {
    HashMap parameterMap = null;
    
    parameterMap = new HashMap();
    
    Enumeration enumeration = hsRequest.getParameterNames();
    
    while(enumeration.hasMoreElements()) {
      String parameterName = (String)enumeration.nextElement();
      String[] parameterValue = hsRequest.getParameterValues(parameterName);

      // Keeps every map value a non-null array with at least one slot, so callers can read [0]
      // without checking the array.
      if(parameterValue == null) {
        parameterValue = new String[1];
        parameterValue[0] = null;
      }
      
      // All values are kept, so "?a=1&a=2" maps "a" to {"1", "2"}.
      parameterMap.put(parameterName, parameterValue);
    }
    
    return parameterMap;
	}  
  
}
