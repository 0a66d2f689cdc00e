/*
 * Handles banner registration. It first reads the upload directories from the "pmws_conf"
 * configuration. When SUB_COMMAND is "BI", it parses the multipart form into a BannerData, packs
 * the uploaded file through UploadFilePacker and stores both through BannerManager. With any other
 * sub-command it only sets a success message. In every case the "SB" category list, a ResponseData
 * describing the outcome and the message text are put on the request before forwarding to
 * successPage or errorPage.
 */
package com.evbenix.wmsp.pmws.sm.main.action;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sm.board.action.helper.ShopStrPrint;
import com.evbenix.wmsp.pmws.sm.main.action.helper.BannerDataPacker;
import com.evbenix.wmsp.pmws.sm.main.action.helper.UploadFilePacker;
import com.evbenix.wmsp.pmws.sm.main.action.manager.BannerManager;
import com.evbenix.wmsp.pmws.sm.main.data.BannerData;
import com.evbenix.wmsp.pmws.sm.main.data.MainFileInfoData;
import com.evbenix.wmsp.pmws.sm.main.data.ResponseData;

import java.util.Map;

public class BannerRegisterAction extends ShopMainAction {

    /**
     * Instance fields that every call to execute on the same instance overwrites from
     * configuration.
     */
    String tempDir;
    String saveDir;
    String saveDirValue;
    int fileSize;
    String nasDir;

    public BannerRegisterAction() {
    }

    public BannerRegisterAction(String commandCode) {
        super(commandCode);
    }

    public BannerRegisterAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }

    public BannerRegisterAction(String commandCode, String successPage,
            String errorPage) {
        super(commandCode, successPage, errorPage);
    }

    @Override
    protected ResponseSender execute() throws Exception {

        MultipartRequestHelper multipartRequestHelper = null;
        UploadFilePacker uploadFilePacker = null;
        Map parameterMap = null;
        String subCommand = null;
        String nextPage = null;

        // bannerManager is inherited. A new one is created on every call, before any branch or the
        // category lookup after the branches uses it.
        bannerManager = new BannerManager();

        /*
         * Config
         */
        Config conf = null;

        // A failure to load the configuration is wrapped with code "SHMBCOF". A failure to read
        // any of the four keys below is wrapped with "SHMBCRF". Both leave execute before any
        // request parameter is read.
        try {
            conf = WebToolKit.getConfig("pmws_conf");
        } catch (Exception e) {
            throw new WMSPException("SHMBCOF", e);
        }

        try {
            tempDir = conf.get("FU.DIR.TMPPATH");
            saveDir = conf.get("FU.DIR.SAVEPATH.SM_BANNER");
            saveDirValue = conf.get("SHOP.BANNER.HTTP");
            nasDir = conf.get("NAS.PATH");
        } catch (Exception e) {
            throw new WMSPException("SHMBCRF", e);
        }

        // 5 * 1024 * 1024 = 5,242,880 bytes.
        fileSize = 5 * 1024 * 1024;

        JspMessage jspMessage = new JspMessage();
        ResponseData responseData = new ResponseData();

        // Read with getParameter on the raw request, before the multipart body is parsed.
        subCommand = hsRequest.getParameter("SUB_COMMAND");

        // default
        nextPage = successPage;

        if ("BI".equals(subCommand)) {
            try {
                multipartRequestHelper = new MultipartRequestHelper();
                parameterMap = multipartRequestHelper.getParameterMap(hsRequest);

                ShopStrPrint.shopPrint(parameterMap);

                uploadFilePacker = new UploadFilePacker();

                // Packed before the file is handled. packBannerDataFromRequest returns null
                // instead of throwing when the packer fails, so insertBannerInfo can receive null.
                BannerData bannerData = packBannerDataFromRequest(parameterMap);
                // Builds the stored file's info from the temporary path, the banner save path and
                // the banner HTTP address, using the helper that has already parsed the request.
                MainFileInfoData mainFileInfoData = uploadFilePacker.flashPack(tempDir,
                        saveDir,
                        saveDirValue,
                        multipartRequestHelper);

                // Runs only after both packer steps succeed. A failure in either one, or in the
                // insert itself, jumps to a catch block, and "bannerData" is then never set on the
                // request.
                bannerManager.insertBannerInfo(bannerData, mainFileInfoData, nasDir);

                responseData.setResponseMsg("The form is successfully submitted.");
                hsRequest.setAttribute("bannerData", bannerData);
                jspMessage.setMessage("Message of success");

                responseData.setActFlag("Y");
                responseData.setNextPage("/Shop/Main/BannerList");
                
            } catch (WMSPException we) {
                we.printStackTrace();
                jspMessage.setMessage("Message of fail");
                nextPage = errorPage;
                responseData.setResponseMsg("The submission is failed.");
                responseData.setExtMsg("The attachment of files is not properly completed.</br>Please try again or consult with system administrator.");
                responseData.setActFlag("N");
                responseData.setNextPage("/Shop/Main/BannerList");
            } catch (Exception e) {
                e.printStackTrace();
                jspMessage.setMessage("Message of fail");
                nextPage = errorPage;
                responseData.setResponseMsg("The submission is failed.");
                responseData.setExtMsg("The attachment of files is not properly completed.</br>Please try again or consult with system administrator.");
                responseData.setActFlag("N");
                responseData.setNextPage("/Shop/Main/BannerList");
            }
        } else {
            try {
                jspMessage.setMessage("Message of success");
            } catch (Exception e) {
                e.printStackTrace();
                jspMessage.setMessage("Message of fail");
                responseData.setResponseMsg("");
                nextPage = errorPage;
                responseData.setResponseMsg(new StringBuilder("Banner Register Fail:").append(e.getMessage()).toString());
            }
        }

        // Outside any try, so a failure here propagates out of execute even after a successful
        // insert.
        hsRequest.setAttribute("categoryList", bannerManager.getCategoryList("SB"));

        hsRequest.setAttribute("responseData", responseData);

        hsRequest.setAttribute("message", jspMessage.getMessage());

        return new PageResponseSender(nextPage);
    }

    /**
     * Exceptions from BannerDataPacker are printed and swallowed, and the caller gets null.
     */
    private BannerData packBannerDataFromRequest(Map parameterMap) {

        BannerDataPacker bannerDataPacker = new BannerDataPacker();

        BannerData bannerData = null;
        try {
            bannerData = bannerDataPacker.pack(parameterMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bannerData;
    }
}
