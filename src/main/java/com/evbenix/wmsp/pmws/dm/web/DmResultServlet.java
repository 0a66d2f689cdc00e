package com.evbenix.wmsp.pmws.dm.web;

import com.evbenix.wmsp.pmws.dm.web.action.manager.DmManager;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>Title:DmResultServlet.java</p>
 * <p>Description: the receiver of DM.RESULT.URL. The file transfer manager posts the result of
 * each file sent to each server (actor, keyId, status, srcRootPath, srcFullPath, ip, port, loginId,
 * loginPass, serverCnt); DmManager records it in DM_TRANS_STAT_TB and sets the deploy flag once
 * every server has the file.</p>
 */
public class DmResultServlet extends HttpServlet {

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// This must run before DmManager reads any parameter, or non-ASCII values are decoded with
		// the container default.
		request.setCharacterEncoding("utf-8");
		DmManager manager = new DmManager(new DmEntity(), request);
		manager.run();

		response.setContentType("text/plain; charset=utf-8");
		// "OK" is written whatever run did with the result. Only an exception thrown from run
		// keeps it from being written.
		response.getWriter().println("OK");
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// GET is handled exactly as POST.
		doPost(request, response);
	}
}
