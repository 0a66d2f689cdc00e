/*
 * Wraps a servlet request so single and multi-value parameter reads return each value re-decoded
 * from ISO-8859-1 bytes into UTF-8, and fall back to the raw value when the conversion throws. For
 * example, "é" sent as UTF-8 bytes C3 A9 but read by the container as ISO-8859-1 appears as "Ã©";
 * re-encoding gives C3 A9 again, which decodes to "é".
 */
package com.evbenix.wmsp.pmws.common.filter;

import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class ParameterWrapper extends HttpServletRequestWrapper {

	public ParameterWrapper(HttpServletRequest hsRequest) {
		super(hsRequest);
	}
	
	@Override
	public String getParameter(String name) {
		// A missing parameter makes filteredString throw NullPointerException, so the fallback
		// returns null just as the container did.
		String parameterData = null;
		try {
			parameterData = filteredString(super.getParameter(name));
		} catch (UnsupportedEncodingException uee) {
			parameterData = super.getParameter(name);
		} catch (NullPointerException npe) {
			parameterData = super.getParameter(name);
		} catch (Exception e) {
			parameterData = super.getParameter(name);
		}
		return parameterData;
	}
	
	@Override
	public String[] getParameterValues(String name) {
		String[] parameterDatas = super.getParameterValues(name);
		if (parameterDatas != null) 
		{
			// Converted values go into a new array, so the container's array is left unchanged.
			String[] paramData = new String[parameterDatas.length];
			for(int i=0; i < parameterDatas.length; i++) {
				try {
					paramData[i] = filteredString(parameterDatas[i]);
				} catch (UnsupportedEncodingException e) {
					paramData[i] = parameterDatas[i];
				} catch (NullPointerException npe) {
					paramData[i] = parameterDatas[i];
				} catch (Exception e) {
					paramData[i] = parameterDatas[i];
				}
			}
			return paramData;
		}
		return null;
	}
	
	// Re-decodes an ISO-8859-1 read parameter as UTF-8
	private String filteredString(String strVal) throws UnsupportedEncodingException, NullPointerException {
		return new String(strVal.getBytes("iso-8859-1"), "utf-8");
	}

}
