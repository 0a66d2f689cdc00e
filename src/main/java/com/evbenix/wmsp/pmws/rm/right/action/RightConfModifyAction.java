/*
 * Prepares the edit form for one configuration: it reads drm_sys_id from the request, loads that
 * configuration's detail through RightManager into conf_data, and forwards to the success page, or
 * on failure to the error page with an empty ConfigurationData, printing the elapsed milliseconds
 * to standard output either way.
 */
package com.evbenix.wmsp.pmws.rm.right.action;

import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.rm.right.action.manager.RightManager;
import com.evbenix.wmsp.pmws.rm.right.data.ConfigurationData;

import java.util.Date;

public class RightConfModifyAction extends RightAction {

	/**
	 * Hides the inherited rightManager field; execute in this class uses this instance.
	 */
	protected RightManager rightManager = new RightManager();

	public RightConfModifyAction() {
	}

	public RightConfModifyAction(String commandCode) {
		super(commandCode);
	}

	public RightConfModifyAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public RightConfModifyAction(String commandCode, String successPage,
			String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	@Override
	protected ResponseSender execute() throws Exception {

		ConfigurationData configurationData = null;
		String nextPage = null;

		Date startDate = new Date();
		long startTime = startDate.getTime();

		String drmSysID = hsRequest.getParameter("drm_sys_id");
		try {
			configurationData = rightManager.getConfigurationDetail(drmSysID);

			hsRequest.setAttribute("conf_data", configurationData);
			hsRequest.setAttribute("drm_sys_id", hsRequest
					.getParameter("drm_sys_id"));
            nextPage = successPage;
        } catch (Exception e) {
			// A fresh ConfigurationData keeps conf_data non-null, so the error page can still read
			// its fields.
			hsRequest.setAttribute("conf_data", new ConfigurationData());
			hsRequest.setAttribute("drm_sys_id", hsRequest
					.getParameter("drm_sys_id"));
            nextPage = errorPage;
        }
        // Runs after either branch, setting the same raw parameter value a second time.
        hsRequest.setAttribute("drm_sys_id", hsRequest.getParameter("drm_sys_id"));

        Date endDate = new Date();
        long endTime = endDate.getTime();
        System.out.println("Running Time = " + (endTime - startTime) + "ms");
        return new PageResponseSender(nextPage);
    }
}
