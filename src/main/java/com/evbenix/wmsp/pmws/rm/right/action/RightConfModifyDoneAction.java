/*
 * Saves an edited configuration: it copies drm_sys_id, the two license acquisition URLs and
 * devide_version from the request into a new ConfigurationData, passes it to
 * RightManager.updateConfigurationInfo, and exposes the returned count as the string result_count,
 * or "0" with the error page when the update or reload throws.
 */
package com.evbenix.wmsp.pmws.rm.right.action;

import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.rm.right.action.manager.RightManager;
import com.evbenix.wmsp.pmws.rm.right.data.ConfigurationData;

public class RightConfModifyDoneAction extends RightAction {

	protected RightManager rightManager = new RightManager();

	public RightConfModifyDoneAction() {
	}

	public RightConfModifyDoneAction(String commandCode) {
		super(commandCode);
	}

	public RightConfModifyDoneAction(String commandCode, String successPage) {
		super(commandCode, successPage);
	}

	public RightConfModifyDoneAction(String commandCode, String successPage,
			String errorPage) {
		super(commandCode, successPage, errorPage);
	}

	@Override
	protected ResponseSender execute() throws Exception {

		ConfigurationData configurationData = null;
		String nextPage = null;

		String drmSysID = hsRequest.getParameter("drm_sys_id");
		configurationData = new ConfigurationData();

		// Parsing happens before the try, so a missing or non-numeric drm_sys_id throws
		// NumberFormatException out of execute instead of selecting errorPage.
		configurationData.setDrmSysId(Integer.parseInt(drmSysID));
		configurationData.setLicenseAcqUrl(hsRequest
				.getParameter("license_acq_url"));
		configurationData.setLicenseAcqUrlBrew(hsRequest
				.getParameter("license_acq_url_brew"));
		configurationData.setDevideVersion(hsRequest
				.getParameter("devide_version"));

		try {

			int nResultCnt = rightManager
					.updateConfigurationInfo(configurationData);

			// Runs only after the update returns; if this reload throws, the catch still sets
			// result_count to "0" even though the update already ran.
			configurationData = rightManager.getConfigurationDetail(drmSysID);
			hsRequest.setAttribute("result_count", String.valueOf(nResultCnt));
			hsRequest.setAttribute("drm_sys_id", hsRequest
					.getParameter("drm_sys_id"));

			nextPage = successPage;
		} catch (Exception e) {
			e.printStackTrace();
			hsRequest.setAttribute("result_count", "0");
			hsRequest.setAttribute("drm_sys_id", hsRequest
					.getParameter("drm_sys_id"));

			nextPage = errorPage;
		}
		return new PageResponseSender(nextPage);
	}

}
