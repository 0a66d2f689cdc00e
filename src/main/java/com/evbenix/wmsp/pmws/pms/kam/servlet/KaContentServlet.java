/*
 * Answers GET and POST requests with an XML document that ContentManager builds for the requested
 * kind and id. doPost hands the request straight to doGet, which reads both parameters, asks
 * getContentInfo for the body and writes it after an XML declaration naming the charset from
 * ProxyConstants. Any failure prints a stack trace and sets the response status instead of writing
 * a body, and the writer is closed on every path.
 */
package com.evbenix.wmsp.pmws.pms.kam.servlet;

import com.lanrenia.proxy.common.ProxyConstants;
import com.evbenix.wmsp.pmws.pms.kam.search.manager.ContentManager;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet implementation class KaContentServlet
 */
public class KaContentServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
       
    /**
     * @see HttpServlet#HttpServlet()
     */
    public KaContentServlet() {
        super();
    }

	/**
	 * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse response)
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String	kind	=null;
		long	id		=0;
		// The content type with its charset is set before getWriter is called, so the writer
		// encodes its output as UTF-8.
		response.setContentType("text/xml; charset=utf-8");
		PrintWriter out = response.getWriter();
		ContentManager	cm	=null;
		String			rslt=null;

		try {
			System.out.println("* getLocalName : " + request.getLocalName());

			try
			{
				kind = request.getParameter("kind");
			}
			catch(Exception ex1) {	throw new Exception("kind dose not exist.");	}
			try
			{
				// A missing id makes parseLong fail on null and a non-numeric one throws
				// NumberFormatException; both become this exception, so the request ends in the
				// outer catch with no body.
				id = Long.parseLong(request.getParameter("id"));
			}
			catch(Exception ex1) {	throw new Exception("id dose not exist.");	}

			System.out.println("kind:" + kind);
			System.out.println("id:" + id);

			
			cm = new ContentManager();
			response.setHeader("Content-Type", "text/xml; charset=utf-8");
			System.out.println(request.getCharacterEncoding());
			System.out.println(request.getContentType());
			rslt = cm.getContentInfo(kind, id);
			// A null or empty result counts as a failure, so nothing is written and the outer
			// catch sets the status.
			if(rslt == null || rslt.length() <= 0)
			{
				throw new Exception("dose not generated return data");
			}
			out.println("<?xml version=\"1.0\" encoding=\"" + ProxyConstants.CD_CHAR_SET_UTF_8 + "\"?>\n" + rslt);
		}
		catch(Exception ex1) {
			ex1.printStackTrace();
			response.setStatus(javax.servlet.http.HttpServletResponse.SC_CREATED);
		}
		finally {
			out.close();
		}
	}

	/**
	 * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse response)
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doGet(request, response);
	}

}
