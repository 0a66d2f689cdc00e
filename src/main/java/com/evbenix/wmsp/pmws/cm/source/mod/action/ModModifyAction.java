/*
 * Handles a multipart form that modifies a MOD source. Form parameters are packed into SourceData
 * and ModData. An uploaded source file and an uploaded prelisten file are each copied to a storage
 * path through PPCommandAction. The inherited modManager then sets the track status and applies
 * the modification. A failed copy of either file is logged and added to the page message, but the
 * update still goes ahead; any other exception sends the user to the error page. Uploaded temp
 * files are deleted in a finally block, and the response always carries a JspMessage.
 */
package com.evbenix.wmsp.pmws.cm.source.mod.action;

import com.oreilly.servlet.MultipartRequest;
import com.lanrenia.proxy.content.pp.action.PPCommandAction;
import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.fw.util.FileUtil;
import com.evbenix.wmsp.pmws.cm.pp_batch.mgr.PropertyMgr;
import com.evbenix.wmsp.pmws.cm.source.data.SourceData;
import com.evbenix.wmsp.pmws.cm.source.mod.action.manager.ModManager;
import com.evbenix.wmsp.pmws.cm.source.mod.data.ModData;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.common.util.MsgLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;

/**
 * Modify step of the MOD actions; uses hsRequest, modManager, successPage and errorPage inherited
 * from ModAction.
 */
public class ModModifyAction extends ModAction {
    /*==========================================================================
     * CONSTRUCTOR
     *==========================================================================*/
    public ModModifyAction() {}
    /**
     * Each constructor only forwards its arguments to the matching ModAction constructor.
     */
    public ModModifyAction(String commandCode) { super(commandCode); }
    public ModModifyAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }
    public ModModifyAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }

    /*==========================================================================
     * PROTECTED METHOD
     *==========================================================================*/
    @Override
    protected ResponseSender execute() {
        SourceData            resultSourceData     = null;
        SourceData            sourceData           = null;
        ModData               modData              = null;
        MultipartRequestHelper multipartRequestHelper = null;
        MultipartRequest      multipartRequest     = null;
        Map                   parameterMap         = null;
    
        String                nextPage             = null;
        
        // Created before the try so that the success path, the failure path and the final
        // setAttribute all write to the same object.
        JspMessage            jspMessage           = new JspMessage();

        /* 소스/마스터 파일복사 관련 변수 */
        String            msg                  = ""; 
        Enumeration      fileNamesEnum         = null;
        ArrayList         fileNamesArr         = null;
        String             fileSystemName       = null;
        String             fileSystemNameExt    = null;
        String             prelistenFileSystemName      = null;
        String             prelistenFileSystemNameExt    = null;
        
        PropertyMgr       pm                   = new PropertyMgr();
        String            ftpRoot              = pm.getProp("FTP.PATH");
        
    	Config tmpConf = WebToolKit.getConfig("pmws_conf");
    	
        try {
            multipartRequestHelper = new MultipartRequestHelper();
            // The helper parses hsRequest here; the MultipartRequest is fetched only after this
            // call.
            parameterMap           = multipartRequestHelper.getParameterMap(hsRequest);
            multipartRequest       = multipartRequestHelper.getMultipartRequest();
            sourceData             = packSourceDataFromRequest(parameterMap);
            modData                = packModDataFromRequest(parameterMap);

            // The loop has an empty body: it collects every uploaded field name into fileNamesArr,
            // which is later passed to modifyMod.
            for (fileNamesEnum = multipartRequest.getFileNames(), fileNamesArr = new ArrayList();
                 fileNamesEnum.hasMoreElements();
                 fileNamesArr.add(fileNamesEnum.nextElement()));

            // The source upload's field name is the codec type code plus "File", e.g. code "AAC"
            // gives "AACFile". A null name means no file was sent, which skips the whole source
            // copy.
            fileSystemName    = multipartRequestHelper.getMultipartRequest().
                                getFilesystemName(sourceData.getCodecTypeCd()+"File");
            String[] values = multipartRequest.getParameterValues("cpID");
            // Only the first cpID value is used, as an index into ModManager.LABEL_NAMES; a
            // missing or non-numeric value throws and leads to the error page.
            int cpIdidx = Integer.parseInt(values[0]);
            
            boolean isSource = false;
            if (fileSystemName!=null && fileSystemName.trim().length()>0) { 
                // Takes the text after the last dot, so "track.mp4" gives "mp4". With no dot,
                // lastIndexOf returns -1 and the whole name is kept.
                fileSystemNameExt = fileSystemName.substring(fileSystemName.lastIndexOf('.')+1);

                File tempFile = new File(multipartRequestHelper.getSrcFileName(sourceData.getCodecTypeCd()+"File"));

                // The stored size is the byte length of the uploaded temp file, as a string.
                sourceData.setSourceFileSize(Long.toString(tempFile.length()));
                // The original path is ftpRoot, then the "copied_path" property, then the label
                // for cpID, then "/" and the album's UPC.
                sourceData.setOrgPath(ftpRoot+pm.getProp("copied_path")+ModManager.LABEL_NAMES[cpIdidx]+"/"+modManager.getUPC(sourceData.getAlbumID()));
                try {
                	sourceData.setSourcePath(StringUtil.getModPath("MOD", sourceData.getCodecTypeCd()+"FILE", sourceData.getSourceID()+"."+fileSystemNameExt, ModManager.LABEL_NAMES[cpIdidx]));
                	String srcPath = multipartRequestHelper.getSrcFileName(sourceData.getCodecTypeCd()+"File");
                	String nasPath = "";
                	//3g2 넘기도록
                	if(fileSystemNameExt.equalsIgnoreCase("3g2")){
                		nasPath = sourceData.getSourcePath();
                		
                	}
                	else{
                		// other formats go under the original path, keeping the source file's name
                		File srcFile = new File (sourceData.getSourcePath());
                		nasPath = sourceData.getOrgPath() + "/"+srcFile.getName();
            		}

                	// The parent directory is created only when the target does not yet exist. The
                	// mkdirs result is only logged and does not stop the send.
                	if (!PPCommandAction.getExists(nasPath)){
	                	File tmpFile = new File(nasPath);
	                	File tmpDIR  = new File(tmpFile.getParent());
	                	isSource = PPCommandAction.getMkdirs(tmpDIR.getAbsolutePath());
	            		MsgLog.log("source file mkdirs = " + tmpDIR.getAbsolutePath() + ", result = " + isSource);
                	}   
                	
                	// The time is recorded before and after sendFile so that the log line can
                	// report the copy duration in milliseconds.
                	Date startDate = new Date();
                	long start = startDate.getTime();
                	
            		boolean result = PPCommandAction.sendFile(nasPath,srcPath); 
            		
            		Date endDate = new Date();
                	long end = endDate.getTime();            		
                	
                	MsgLog.log("source file sent from " + srcPath + " to " + nasPath + ", result = " + result + " sent Time : "+(end-start)+"ms");
                	// A false result becomes an exception so that the catch below can record it
                	// the same way as a thrown error.
                	if (!result) throw new IOException("Source file error.");


                } catch (Exception e) {
                	// The source copy error is swallowed here. Only msg changes, so the status
                	// update and modifyMod still run and the success page names the failure.
                	MsgLog.log(this, "ModModifyAction.execute", "CMS001ME", "Source file error.");
                	msg += "Source file error.";
                }
                
                }
            boolean isPrelisten = false;
            prelistenFileSystemName    = multipartRequestHelper.getMultipartRequest().
                                getFilesystemName(sourceData.getCodecTypeCd()+"Pre");

            // Unlike the source upload, only null is checked here, not a blank name. The prelisten
            // field name is the codec code plus "Pre".
            if (prelistenFileSystemName!=null) {
                prelistenFileSystemNameExt = prelistenFileSystemName.substring(prelistenFileSystemName.lastIndexOf('.')+1);

                try {
                	// The prelisten target is built with the "PREV" kind and used exactly as
                	// built; there is no 3g2 case here.
                	sourceData.setPrelistenPath(StringUtil.getModPath("MOD", sourceData.getCodecTypeCd()+"PREV", sourceData.getSourceID()+"."+prelistenFileSystemNameExt, ModManager.LABEL_NAMES[cpIdidx]));
                	                		
                	String srcPath = multipartRequestHelper.getSrcFileName(sourceData.getCodecTypeCd()+"Pre");
                	String nasPath = sourceData.getPrelistenPath();
                	
                	if (!PPCommandAction.getExists(nasPath)){
	                	File tmpFile = new File(nasPath);
	                	File tmpDIR  = new File(tmpFile.getParent());
	                	isPrelisten = PPCommandAction.getMkdirs(tmpDIR.getAbsolutePath());
	            		MsgLog.log("prelisten file mkdirs = " + tmpDIR.getAbsolutePath() + ", result = " + isPrelisten);
                	}   
                	
                	Date startDate = new Date();
                	long start = startDate.getTime();

                	boolean result = PPCommandAction.sendFile(nasPath, srcPath);               		
                	
                	Date endDate = new Date();
                	long end = endDate.getTime();

                	MsgLog.log("prelisten file sent from " + srcPath + " to " + nasPath + ", result = " + result + " sent Time : "+(end-start)+"ms");
                	if (!result) throw new IOException("Prelisten file error.");
                } catch (Exception e) {
                	MsgLog.log(this, "ModModifyAction.execute", "CMS001ME", "Prelisten file error.");
                	msg += "Prelisten file error.";
                }
            }
            
            // The status is set before modifyMod and regardless of copy failures above. A failure
            // in either call lands in the outer catch.
            modManager.updateStatus(sourceData.getTrackID(), "AN000011");
            resultSourceData = modManager.modifyMod(sourceData, modData, multipartRequestHelper, fileNamesArr);
            hsRequest.setAttribute("source_data", resultSourceData);
            // The page message has any copy errors from msg added to it.
            nextPage = successPage;

            jspMessage.setMessage("Mod source modification is successfully completed.<br />"+msg);
        } catch (Exception e) {
            e.printStackTrace();
            e = new WMSPException("CMS001MF", e);
            nextPage = this.errorPage;
            jspMessage.setMessage("Mod source modification is failed.");

        } finally {
            try {
                // Deletes the temp file of every uploaded field, as tempPath plus '/' plus its
                // file-system name. This is skipped when parsing never produced a
                // MultipartRequest.
                if (multipartRequest != null)
                for (fileNamesEnum = multipartRequest.getFileNames(), fileNamesArr = new ArrayList();
                     fileNamesEnum.hasMoreElements();
                     FileUtil.delete(multipartRequestHelper.getTempPath()+'/'+multipartRequestHelper.getMultipartRequest().getFilesystemName((String)fileNamesEnum.nextElement())));
            } catch (IOException ioe) {
                // A cleanup failure is only logged, so the chosen page and message are still
                // returned.
                MsgLog.log(this, "ModModifyAction.execute", "CMS001ME", "File cleansing error:"+ioe.toString());
            }
        }

        // The message is set here, after the finally block, so both outcomes pass it to the page
        // chosen in nextPage.
        hsRequest.setAttribute("message", jspMessage);        
        return new PageResponseSender(nextPage);
    }
}
