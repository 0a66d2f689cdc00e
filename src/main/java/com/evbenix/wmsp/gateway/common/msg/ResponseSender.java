/*
 * Contract for writing a reply: implementers receive the servlet request and response and may
 * throw any exception.
 */
package com.evbenix.wmsp.gateway.common.msg;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class ResponseSender {
	
	public abstract void send(HttpServletRequest hsRequest, HttpServletResponse hsResponse) throws Exception;

}
