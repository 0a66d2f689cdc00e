/*
 * Declares one abstract send step that subclasses implement to answer a servlet request.
 */
package com.evbenix.wmsp.pmws.common.msg;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Template Class
 *
 */
public abstract class ResponseSender {

	public abstract void send(HttpServletRequest hsRequest, HttpServletResponse hsResponse) throws Exception;

}
