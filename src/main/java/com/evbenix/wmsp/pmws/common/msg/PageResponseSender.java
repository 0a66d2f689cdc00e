/*
 * Sends a servlet response by reading the first character of the stored page. A page starting with
 * '#' is forwarded to the path after it, and one starting with '*' is redirected to that path. Any
 * other first character forwards to the error page instead.
 */
package com.evbenix.wmsp.pmws.common.msg;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * jsp forward
 *
 */
public class PageResponseSender extends ResponseSender {
    private String nextPage  = null;
	private String errorPage = null;

	public PageResponseSender(String nextPage) {
		this.nextPage = nextPage;
	}

	public PageResponseSender(String nextPage, String errorPage) {
		this.nextPage = nextPage;
		this.errorPage = errorPage;
	}

	public void send(HttpServletRequest hsRequest, HttpServletResponse hsResponse) throws Exception {
		RequestDispatcher rd = null;
		// For example, "#/list.jsp" forwards to "/list.jsp". An empty nextPage makes charAt(0)
		// throw StringIndexOutOfBoundsException before any branch runs.
		if (nextPage.charAt(0) == '#') {
			rd = hsRequest.getRequestDispatcher(nextPage.substring(1));
		}
		else if (nextPage.charAt(0) == '*') {
			try {
				hsResponse.sendRedirect(nextPage.substring(1));
			}
			catch (IOException ioe) {
				Exception e = new Exception("page redirect failure", ioe);
				e.printStackTrace();
				throw e;
			}
		}
		else {
			// Only the prefix picks the branch, so an unprefixed nextPage is never itself the
			// target.
			rd = hsRequest.getRequestDispatcher(errorPage);
		}

		try {
			// A redirect has already committed the response, so no forward is attempted after it.
			// Forward failures are printed and rethrown.
			if (nextPage.charAt(0) != '*')
				rd.forward(hsRequest, hsResponse);
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
}
