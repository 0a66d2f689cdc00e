package com.evbenix.wmsp.fw.servlet;

import com.evbenix.wmsp.fw.WebToolKit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.Principal;
import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletInputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * HttpServletRequest에서 파라메터로 넘어온 값이 널 일 때 ""을 리턴함.
 * GET,POST방식에 따른 인코딩,디코딩 접근.
 */
public class HttpRequestWrapper {
    
    private transient HttpServletRequest realReq;
    private transient ServletConfigEntity config;
    /**
     * Read once when the class loads. Later changes to file.encoding do not affect decoding.
     */
    private static String dfltEncodingCharSet = System.getProperty("file.encoding");
    

    /**
     * Request 객체를 감싸는 CUSTOM WRAPPER 클래스 생성자
     * @param realReq javax.servlet.http.HttpServletRequest 객체.
     */    
    public HttpRequestWrapper(HttpServletRequest realReq) {	    	
    	this(realReq, null);
    }
    
    
    /**
     * Request 객체를 감싸는 CUSTOM WRAPPER 클래스 생성자
     * @param realReq javax.servlet.http.HttpServletRequest 객체.
     * @param contextName 웹 프로젝트의 contextName 값. 해당 설정이 없으면 기본 설정을 사용함.
     */
    public HttpRequestWrapper(HttpServletRequest realReq, String contextName){
	        this.realReq = realReq;
	        // If no config exists for contextName (or it is null), the default ServletConfigEntity
	        // is used. The defaults are POST decode+convert on and GET decode+convert off.
	        config = WebToolKit.getServletConfig(contextName);	 
	        if (config == null) {
		config = new ServletConfigEntity();
	    }
    }
    
    
    /**
     * HttpServletRequest의 getAttribute를 대신해서 만든 메서드
     * @param key key 값
     * @return HttpServletRequest.getAttribute(key)의 결과값
     */
    public Object getAttribute(String key) {
    	return realReq.getAttribute(key);
    }	
    
    /**
     * HttpServletRequest의 getAttributeNames를 대신해서 만든 메서드
     * @return HttpServletRequest.getAttributeNames()의 결과값
     */
    public Enumeration getAttributeNames() {
    	return realReq.getAttributeNames();
    }	
    
    
    /**
     * HttpServletRequest의 getCharacterEncoding을 대신해서 만든 메서드
     * @return HttpServletRequest.getCharacterEncoding()의 결과값
     */
    public String getCharacterEncoding() {
    	return realReq.getCharacterEncoding();
    }	
    
    
    /**
     * HttpServletRequest의 setCharacterEncoding을 대신해서 만든 메서드
     * @param val 인코딩 이름.
     * @throws java.io.UnsupportedEncodingException 
     */
    public void setCharacterEncoding(String val) throws UnsupportedEncodingException {
    	realReq.setCharacterEncoding(val);
    }	
    
    
    /**
     * HttpServletRequest의 getContentLength를 대신해서 만든 메서드
     * @return HttpServletRequest.getContentLength()의 결과값
     */
    public int getContentLength() {
    	return realReq.getContentLength();
    }	
    
    /**
     * HttpServletRequest의 getContentType을 대신해서 만든 메서드
     * @return HttpServletRequest.getContentType()의 결과값
     */
    public String getContentType() {
    	return realReq.getContentType();
    }	
    
    /**
     * HttpServletRequest의 getInputStream을 대신해서 만든 메서드
     * @return HttpServletRequest.getInputStream()의 결과값
     */
    public ServletInputStream getInputStream() throws IOException{
    	return realReq.getInputStream();
    }	
    
    /**
     * Request 객체의 getParameter 메서드를 대신해서 만든 메서드
     * filteredString 메서드를 호출하여 그 결과값을 리턴
     * @param key 파라미터의 key.
     * @return 파라미터의 값. 값이 null일 경우 ""을 리턴함.
     */
    public String getParameter(String key) {
    	String rslt = realReq.getParameter(key);    	
    	// Null is mapped to "" before filtering, so a missing parameter and an empty one look the
    	// same.
    	return ((rslt == null) ? "" : filteredString(rslt));
    }
        
    
    /**
     * Request 객체의 getParameterValues 메서드를 대신해서 만든 메서드
     * filteredString 메서드를 호출하여 그 결과값을 리턴
     * @param key 파라미터 key
     * @return  필터링된 파라미터 String배열. 파라미터가 없으면 null,
     *          변환 중 오류가 나면 ""만 담은 배열을 리턴함.
     */
    public String[] getParameterValues(String key) {
        	String[] rslt = realReq.getParameterValues(key);
        	return filteredString(rslt);
    }        
    
    
	private String filteredString(String str) {
		
	    if (str != null) {
		String tmp[] = new String[1];
		tmp[0] = str;
		String rslt[] = filteredString(tmp);
		// Wraps the single value in an array so it follows the same filtering rules. An empty or
		// null result becomes "", so getParameter never returns null.
		return ((rslt == null || rslt.length <= 0) ? "" : rslt[0]);
	    }
	    return "";
	}                
           
    
    // 요청 방식(GET/POST)과 설정에 따라 값을 디코딩하거나 문자셋을 변환함. null인 값은 제외됨.
    private String[] filteredString(String str[]) {
	
	// Stays null until the first non-null value is appended. Each return inside the branches can
	// therefore yield null.
	String result[] = (String[]) null;
	try {
	    if (str != null) {
	    		int cnt = str.length;
	    		
	    		// Case-insensitive match on the request method. Only POST and GET use the config
	    		// flags; any other method skips decoding and conversion and only drops null
	    		// entries.
	    		if (getMethod().equalsIgnoreCase("POST")) {
	    			
	    			// The two POST flags pick one of four paths: decode then convert, convert
	    			// only, decode only, or copy as is. The GET block mirrors this with the GET
	    			// flags.
	    			if (config.isPOSTDecoding() && config.isPOSTConvert()) {
	    				
	    				for (int i = 0; i < cnt; i++) {
	    					
	    					if (str[i] != null) {
	    						
	    						String tmp = null;
	    						
	    						try {
	    							// Decoding always uses the JVM default file.encoding, not the
	    							// request's character encoding.
	    							tmp = URLDecoder.decode(str[i], dfltEncodingCharSet);
	    						} catch (Exception e) {
	    							tmp = str[i];
	    						}
	    						
	    						// Re-encodes the decoded text with the "from" charset and reads
	    						// those bytes back as the "to" charset. With the defaults,
	    						// characters taken as 8859_1 bytes are re-read as KSC5601.
	    						tmp = new String(tmp.getBytes(config.getFromPOSTChar()), config.getToPOSTChar());
	    						
	    						// Null inputs are skipped, so the result can be shorter than the
	    						// input. ["a", null, "b"] gives ["a", "b"]. If every input is
	    						// null, result stays null and null is returned.
	    						result = addToArray(result, tmp);
	    					}
	    				}
	    				
	    				return result;
	    				
	    			} else if (!config.isPOSTDecoding() && config.isPOSTConvert()) {
	    				
	    				for (int i = 0; i < cnt; i++) {
	    					if (str[i] != null) {
	    						String tmp = new String(str[i].getBytes(config.getFromPOSTChar()), config.getToPOSTChar());
	    						result = addToArray(result, tmp);
	    					}
	    				}
	    				
	    				return result;
	    				
	    			} else if (config.isPOSTDecoding() && !config.isPOSTConvert()) {
	    				
	    				for (int i = 0; i < cnt; i++) {
	    					
	    					if (str[i] != null) {
	    						
	    						String tmp = null;
	    						
	    						try {
	    							tmp = URLDecoder.decode(str[i], dfltEncodingCharSet);
	    						} catch (Exception e) {
	    							tmp = str[i];
	    						}
	    						result = addToArray(result, tmp);
	    					}
	    				}
	    				
	    				return result;
	    				
	    			} else {
	    				
	    				for (int i = 0; i < cnt; i++) {
	    					if (str[i] != null) {
	    						result = addToArray(result, str[i]);
	    					}
	    				}
	    				
	    				return result;
	    			}
	    			
	    		} else if (getMethod().equalsIgnoreCase("GET")) {
	    			
	    			if (config.isGETDecoding() && config.isGETConvert()) {
	    				
	    				for (int i = 0; i < cnt; i++) {
	    					
	    					if (str[i] != null) {
	    						
	    						String tmp = null;
	    						
	    						try {
	    							tmp = URLDecoder.decode(str[i], dfltEncodingCharSet);
	    						} catch (Exception e) {
	    							tmp = str[i];
	    						}
	    						
	    						tmp = new String(tmp.getBytes(config.getFromGETChar()), config.getToGETChar());
	    						
	    						result = addToArray(result, tmp);
	    					}
	    				}
	    				
	    				return result;
	    				
	    			} else if (!config.isGETDecoding() && config.isGETConvert()) {
	    				
	    				for (int i = 0; i < cnt; i++) {
	    					if (str[i] != null) {
	    						String tmp = new String(str[i].getBytes(config.getFromGETChar()), config.getToGETChar());
	    						result = addToArray(result, tmp);
	    					}
	    				}
	    				return result;
	    				
	    			} else if (config.isGETDecoding() && !config.isGETConvert()) {
	    				
	    				for (int i = 0; i < cnt; i++) {
	    					if (str[i] != null) {
	    						
	    						String tmp = null;
	    						
	    						try {
	    							tmp = URLDecoder.decode(str[i], dfltEncodingCharSet);
	    						} catch (Exception e) {
	    							tmp = str[i];
	    						}
	    						result = addToArray(result, tmp);
	    					}
	    				}
	    				
	    				return result;
	    				
	    			} else {
	    				
	    				for (int i = 0; i < cnt; i++) {
	    					if (str[i] != null) {
	    						result = addToArray(result, str[i]);
	    					}
	    				}
	    				
	    				return result;
	    			}
	    			
	    		} else {
	    			
	    			for (int i = 0; i < cnt; i++) {
	    				if (str[i] != null) {
	    					result = addToArray(result, str[i]);
	    				}
	    			}
	    			
	    			return result;
	    		}
	    }
            	// Reached only when str is null, so a missing parameter comes back as null, not an
            	// empty array.
            	result = str;
	} catch (Exception e) {
            	// Any exception in filtering replaces the whole result with a one-element array
            	// holding "". Callers cannot tell this apart from a single empty value.
            	e.printStackTrace();
            	result = new String[1];
            	result[0] = "";
        }
        return result;
    }
    
    // 배열 끝에 값을 Append
    private String[] addToArray(String org[], String value) {
        
        String result[] = (String[]) null;
        // A null org is treated as an empty array, so the first append yields a one-element array.
        if (org == null) {
            result = new String[1];            
            result[0] = value;
        } else {
            try {
                // Grows the array by exactly one slot per call. For example, length 2 becomes 3
                // after copying 2 elements. Building n values this way costs O(n²) copies.
                result = new String[org.length + 1];
                System.arraycopy(org, 0, result, 0, org.length);
                result[org.length] = value;
            } catch (Exception e) {
                // On failure the original array is kept, so the value is not added.
                result = org;
            }
        }
        
        return result;
    }
    
    
    
    /**
     * 현재 호출된 request의 선행요청의 URI를 referer 헤더에서 가져온다.
     * @return 선행요청의 URI. referer 헤더가 없으면 null.
     */
    
    public String prevReqestUri() {
    	
    	String prevUri = "";
		String absAddr = realReq.getHeader("referer");
		String serverName = realReq.getServerName();
		// Assumes getServerName() is non-null, as the servlet API provides.
		int servNamelen = serverName.length();
		
		if (absAddr != null && !"".equals(absAddr) && absAddr.indexOf(serverName) >= 0)
			prevUri = absAddr.substring(absAddr.indexOf(serverName)+servNamelen);
		else
			prevUri = null;
		
		return prevUri;
    }
    
    
    
    /**
     * Request 객체가 가지고 있는 파라메터의 값을 String형으로 가져온다.
     * 이 메서드는 getParameter와 동일한 메서드를 호출한다.
     * @param key 파라미터 변수의 이름.
     * @return    getParameter 메서드의 리턴값.
     */
    public String getString(String key) {
       return getParameter(key);
    }
    
    
    /**
     * Request 객체가 가지고 있는 파라메터의 값을 String타입의 배열의 형태로 가져온다.
     * 이 메서드는 getParameterValues와 동일한 메서드를 호출한다.
     * @param key 파라미터 변수의 이름.
     * @return    getParameterValues 메서드의 리턴배열
     */
    public String[] getStringValues(String key) {
       return getParameterValues(key);
    }
    
    
    /**
     * Request 객체가 가지고 있는 파라메터의 값을 boolean타입의 값으로 리턴한다.
     * 파라미터의 값을 getParameter 한 후, 다시 boolean 형으로 변환을 시도하여 그 변환 결과값을
     * 리턴한다.
     * @param key 파라미터 key 이름
     * @return    변환한 boolean 값. 값이 없을 경우 false 를 리턴함.
     */
    public boolean getBoolean(String key) {
        String rslt = getParameter(key);
	    // new Boolean(s) is true only for "true", ignoring case. Any other non-blank text gives
	    // false.
	    if (rslt.trim().equals(""))
	        return false;
	    else 
	        return (new Boolean(rslt)).booleanValue();    
    }
        
    
    /**
     * Request 객체가 가지고 있는 파라메터의 값을 boolean[]타입의 값으로 리턴한다.
     * 파라미터의 값을 getParameterValues 한 후, 다시 boolean[] 형으로 변환을 시도하여 
     * 그 변환 결과값을 리턴한다.
     * @param key 파라미터 변수의 이름.
     * @return    1) getParameterValues 메서드의 리턴값을 boolean으로 변환하여 리턴.
     *            2) 빈 값은 false로 치환하여 리턴함.
     */
    public boolean[] getBooleanValues(String key) {
       String[] str = getParameterValues(key);
       // A missing parameter yields an empty array, never null.
       if (str == null)
           return new boolean[0];
       boolean[] rslt = new boolean[str.length];
        for (int i=0; i<str.length; i++) {
            // Each element is trimmed only for the emptiness test. A blank value maps to false, or
            // 0 or 0.0 in the numeric variants, so the output keeps one slot per filtered value.
            if (!(str[i].trim().equals("")))
                rslt[i] = (new Boolean(str[i])).booleanValue();
            else
                rslt[i] = false;
        }
	    return rslt;
    }
    
    
    /**
     * Request 객체가 가지고 있는 파라메터의 값을 int타입으로 리턴한다.
     * @param key 파라미터 key 이름
     * @return    1) getParameter 메서드의 리턴값을 int로 변환하여 리턴.
     *            2) 값이 없거나 변환할 수 없을 경우 0 으로 치환하여 리턴함.
     */       
    public int getInt(String key) {
       int rslt = 0;
       // Keeps only digits and signs before parsing. "1,234" parses as 1234, but "1.5" becomes
       // "15" and parses as 15.
       String str = getNumericStr(getParameter(key), true);	   
       if (!(str.trim().equals("")))
          try {
      	     rslt = Integer.parseInt(str);
          } catch (NumberFormatException e) {            	
             rslt = (int)0;
          }
       return rslt;
    }
    
    
    /**
     * Request 객체가 가지고 있는 파라메터의 값을 int타입의 배열로 리턴한다.
     * @param key 파라미터 key 이름
     * @return    1) getParameterValues 메서드의 리턴값을 int[] 으로 변환하여 리턴.
     *            2) 값이 없거나 변환할 수 없을 경우 0으로 치환하여 리턴함.
     */    
    public int[] getIntValues(String key) {
       String[] str = getParameterValues(key);
       if (str == null)
           return new int[0];
       int[] rslt = new int[str.length];
        for (int i=0; i<str.length; i++) {
            if (!(str[i].trim().equals("")))
                try{
                    // Leftover strings such as "+-3", or a value above Integer.MAX_VALUE, throw
                    // NumberFormatException and become 0.
                    rslt[i] = Integer.parseInt(getNumericStr(str[i], true));
                } catch (NumberFormatException e){
                    rslt[i] = 0;
                }
            else
                rslt[i] = 0;	        	
       }	        
       return rslt;
    }
    
    
    /**
     * Request 객체가 가지고 있는 파라메터의 값을 float타입으로 리턴한다.
     * @param key 파라미터 변수의 이름.
     * @return    1) getParameter 메서드의 리턴값을 float으로 변환하여 리턴.
     *            2) 값이 없거나 변환할 수 없을 경우 0.0으로 치환하여 리턴함.
     */
    public float getFloat(String key) {
       float rslt = (float)0.0;
       // Also keeps '.', so "1,234.5" parses as 1234.5. "1.2.3" fails to parse and gives 0.0.
       String str = getNumericStr(getParameter(key),false);
       if (!(str.trim().equals("")))
          try {
             rslt = Float.parseFloat(str);
          } catch (NumberFormatException e) {
      	    rslt = (float)0.0;
          }
       return rslt;
    }

    
    /**
     * Request 객체가 가지고 있는 파라메터의 값을 float타입의 배열로 리턴한다.
     * @param key 파라미터 변수의 이름.
     * @return    1) getParameterValues 메서드의 리턴값을 float으로 변환하여 리턴.
     *            2) 값이 없거나 변환할 수 없을 경우 0.0으로 치환하여 리턴함.
     */
    public float[] getFloatValues(String key) {
       String[] str = getParameterValues(key);
       if (str == null)
           return new float[0];
       float[] rslt = new float[str.length];
        for (int i=0; i<str.length; i++) {
            if (!(str[i].trim().equals("")))
                try{
                    rslt[i] = Float.parseFloat(getNumericStr(str[i], false));
                } catch (NumberFormatException e){
                    rslt[i] = (float)0.0;
                }
            else
                rslt[i] = (float)0.0;	        	
        }
        return rslt;
    }	    
    
    
    /**
     * Request 객체가 가지고 있는 파라메터의 값을 double타입으로 리턴한다.
     * @param key 파라미터 변수의 이름.
     * @return    1) getParameter 메서드의 리턴값을 double로 변환하여 리턴.
     *            2) 값이 없거나 변환할 수 없을 경우 0.0으로 치환하여 리턴함.
     */
    public double getDouble(String key) {
       double rslt = 0.0;
       String str = getNumericStr(getParameter(key),false);
       if (!(str.trim().equals("")))        
          try {
        	rslt = Double.parseDouble(str);
          } catch (NumberFormatException e) {
        	rslt = 0.0;
        	}
       return rslt;
    }
    
    
    /**
     * Request 객체가 가지고 있는 파라메터의 값을 double타입의 배열로 리턴한다.
     * @param key 파라미터 변수의 이름.
     * @return    1) getParameterValues 메서드의 리턴값을 double[]으로 변환하여 리턴.
     *            2) 값이 없거나 변환할 수 없을 경우 0.0으로 치환하여 리턴함.
     */
    public double[] getDoubleValues(String key) {
       String[] str = getParameterValues(key);
       if (str == null)
           return new double[0];
       double[] rslt = new double[str.length];
        for (int i=0; i<str.length; i++) {
           if (!(str[i].trim().equals("")))
               try{
            	   rslt[i] = Double.parseDouble(getNumericStr(str[i],false));
            	} catch (NumberFormatException e) {
            	   rslt[i] = 0.0;
            	}
           else
        	   rslt[i] = 0.0;	        	
        }        	
        return rslt;    	
    }
	    
    
    /**
     * 숫자와 부호(+, -)만 남긴다. sensitive가 false이면 소수점(.)도 남긴다.
     */    
    private String getNumericStr(String str, boolean sensitive) {
	StringBuffer rslt = new StringBuffer();
    char ch;

    // True strips '.'; false keeps it. Letters and separators are always dropped, so "-12abc3"
    // becomes "-123".
    if (sensitive) {
        // 소수점이 제거되므로 getInt(), getIntValues의 parameter로 소수 값을 넣는 경우
        // 원치 않는 값이 반환될 수 있으므로 주의할 것.
        for (int i=0; i<str.length(); i++) {
            ch = str.charAt(i);
    	    if ((ch >= '0' && ch <= '9') || ch == '+' || ch == '-') {
    	    	rslt.append(ch);
    	    }
        }
        
    } else{
        for (int i=0; i<str.length(); i++) {
            ch = str.charAt(i);
    	    if ((ch >= '0' && ch <= '9') || ch == '+' || ch == '-' || ch == '.') {
    	        rslt.append(ch);	
    	    } 
    	}
     }
           
     return rslt.toString();
    }
    

	/**
	 * 하위 getParameterNames 를 수행한 결과 Enumeration 리턴
	 * @return Enumeration
	 */
	public Enumeration getParameterNames() {
		return realReq.getParameterNames();
	}

	public String getProtocol() {	    
	    return realReq.getProtocol();
	}

	public String getScheme() {	    
	    return realReq.getScheme();
	}

	public String getServerName() {	    
	    return realReq.getServerName();
	}

	public int getServerPort() {	    
	    return realReq.getServerPort();
	}
	
	public BufferedReader getReader() throws IOException {	    
	    return realReq.getReader();
	}

	public String getRemoteAddr() {	    
	    return realReq.getRemoteAddr();
	}

	public String getRemoteHost() {	    
	    return realReq.getRemoteHost();
	}

	public void setAttribute(String key, Object value) {
		realReq.setAttribute(key, value);
	}

	public void removeAttribute(String key) {	    
		realReq.removeAttribute(key);	    
	}

	public Locale getLocale() {	    
	    return realReq.getLocale();
	}

	public Enumeration getLocales() {	    
	    return realReq.getLocales();
	}

	public boolean isSecure() {	    
	    return realReq.isSecure();
	}

	public RequestDispatcher getRequestDispatcher(String path) {	    
	    return realReq.getRequestDispatcher(path);
	}
	
	public String getAuthType(){	    
	    return realReq.getAuthType();
	}
	
	public Cookie[] getCookies(){	    
	    return realReq.getCookies();
	}
	
	public long getDateHeader(String name){	    
	    return realReq.getDateHeader(name);
	}
	
	public String getHeader(String name){	    
	    return realReq.getHeader(name);
	}
	
	public Enumeration getHeaders(String name){	    
	    return realReq.getHeaders(name);
	}
	
	public Enumeration getHeaderNames(){	    
	    return realReq.getHeaderNames();
	}
	
	public int getIntHeader(String name){	    
	    return realReq.getIntHeader(name);
	}
	
	public String getMethod(){	    
	    return realReq.getMethod();
	}
	
	public String getPathInfo(){	    
	    return realReq.getPathInfo();
	}
	
	public String getPathTranslated(){	    
	    return realReq.getPathTranslated();
	}
	
	public String getContextPath(){	    
	    return realReq.getContextPath();
	}
	
	public String getQueryString(){	    
	    return realReq.getQueryString();
	}
	
	public String getRemoteUser() {	    
	    return realReq.getRemoteUser();
	}
	
	public boolean isUserInRole(String role) {	    
	    return realReq.isUserInRole(role);
	}
	
	public Principal getUserPrincipal(){	    
	    return realReq.getUserPrincipal();
	}
	
	public String getRequestedSessionId(){	    
	    return realReq.getRequestedSessionId();
	}
	
	public String getRequestURI(){	    
	    return realReq.getRequestURI();
	}
	
	public StringBuffer getRequestURL(){	    
	    return realReq.getRequestURL();
	}
	
	public String getServletPath(){	    
	    return realReq.getServletPath();
	}
	
	public HttpSession getSession(boolean create){	    
	    return realReq.getSession(create);
	}
	
	public HttpSession getSession(){	    
	    return realReq.getSession();
	}
	
	public boolean isRequestedSessionIdValid(){	    
	    return realReq.isRequestedSessionIdValid();
	}
	
	public boolean isRequestedSessionIdFromCookie(){	    
	    return realReq.isRequestedSessionIdFromCookie();
	}
	
	public boolean isRequestedSessionIdFromURL(){	    
	    return realReq.isRequestedSessionIdFromURL();
	}
	
}
