/*
 * Turns a command name from the request into a text command for one batch controller, sends it,
 * and turns the reply into a page message. The request is packed into paging, batch and task data
 * objects. The batch key then selects the controller address in the "pmws_conf" properties, and a
 * command is sent only when both the IP and a positive port are found. The request data go back on
 * the request with the message, and the page shown is the one named by "nextJsp" or else the
 * success page.
 */
package com.evbenix.wmsp.pmws.batch.action;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.PropertyConfig;
import com.evbenix.wmsp.pmws.batch.action.helper.BatchInfoHelper;
import com.evbenix.wmsp.pmws.batch.data.BatchInfoData;
import com.evbenix.wmsp.pmws.batch.data.BatchTaskData;
import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.ArrayList;

public class BatchCmdAction extends BatchAction {


    /**
     * Name passed to WebToolKit.getConfig to get the property set that holds controller addresses
     * per batch key.
     */
    private static String confName = "pmws_conf";

    public BatchCmdAction() {
        super();
    }

    public BatchCmdAction(String commandCode) {
        super(commandCode);
    }

    public BatchCmdAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }

    public BatchCmdAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }

    /**
     * Sends the requested command to the batch controller and shows its result.
     *
     * @throws Exception
     */
    protected ResponseSender execute() throws Exception {

        /* jsp message */
        JspMessage _jspMsg 					= null;
        _jspMsg								= new JspMessage();

        //paging data
        PagingParameterData _req_PageData 	= null;
        ArrayList _listData					= new ArrayList();
        String _nextPage					= null;
        BatchInfoData _req_InfoData			= null;
        BatchTaskData _req_TaskData			= null;

        Object rslt = null;

        // A missing parameter becomes "", so the navigation step below needs only an empty check.
        String nextJsp 						= null==hsRequest.getParameter("nextJsp")?"":hsRequest.getParameter("nextJsp");

        try{

            /* get search condition */
            _req_PageData = new PagingParameterData();
            _req_InfoData = new BatchInfoData();
            _req_TaskData = new BatchTaskData();
            // The same request fills all three objects: the command name and batch key come from
            // the batch data, and the task name comes from the task data.
            EntityDataPacker.pack(hsRequest, _req_PageData);
            EntityDataPacker.pack(hsRequest, _req_InfoData);
            EntityDataPacker.pack(hsRequest, _req_TaskData);

            // If this lookup yields null, the get below throws and the catch block sets the
            // failure message.
            PropertyConfig batchConf = (PropertyConfig)WebToolKit.getConfig(confName);
            String batchKey = _req_InfoData.getKeyStr();
            // Addresses are found by suffixing the key, so the key "BATCH.MANAGER.A" reads
            // "BATCH.MANAGER.A.CONTROLLER.IP" and "BATCH.MANAGER.A.CONTROLLER.PORT".
            String ip = batchConf.get(batchKey+".CONTROLLER.IP");
            String portStr = batchConf.get(batchKey+".CONTROLLER.PORT");
            if(ip != null && portStr != null){
                int port = 0;
                // An unparsable port stays 0, so no command is sent, rslt stays null and the
                // result is reported as failed.
                try{port = Integer.parseInt(portStr);}catch(Exception e){};
                if(port > 0){

                    String command = null;
                    // Names are compared ignoring case, and the single-task forms append the task
                    // name, so "Status" with task "T1" sends "getstatus T1"; a name outside these
                    // six leaves command null, nothing is sent, and the result is reported as
                    // failed.
                    if("statusAll".equalsIgnoreCase(_req_InfoData.getCmd())){
                        command = "getstatus";
                    }else if("status".equalsIgnoreCase(_req_InfoData.getCmd())){
                        command = "getstatus "+_req_TaskData.getName();
                    }else if("refreshAll".equalsIgnoreCase(_req_InfoData.getCmd())){
                        command = "refreshAllTask";
                    }else if("refresh".equalsIgnoreCase(_req_InfoData.getCmd())){
                        command = "refreshTask "+_req_TaskData.getName();
                    }else if("discardall".equalsIgnoreCase(_req_InfoData.getCmd())){
                        command = "discardalltask";
                    }else if("discard".equalsIgnoreCase(_req_InfoData.getCmd())){
                        command = "discardtask "+_req_TaskData.getName();
                    }

                    if(command != null)
                        rslt = BatchInfoHelper.getDataObject(ip,port, command);
                }
            }

        }catch(Exception e){
            e.printStackTrace();
            // rslt is still null after an exception, so the block below replaces this message text
            // with "<cmd> failed"; the type and the attached throwable remain.
            _jspMsg.setType("SC0000SF");
            _jspMsg.setThrowable(e);
            _jspMsg.setMessage("Searching BatchList is failed");
        }

        // jsp message build: no answer (manager down) or one the controller did not take (unknown
        // command or task, or a status of no task: "") is failed; a command that ran with no value to show is done
        if (rslt == null || Boolean.FALSE.equals(rslt) || ("".equals(rslt) && "status".equalsIgnoreCase(_req_InfoData.getCmd()))) {
            // Examples: cmd "status" with reply "" gives "status failed", cmd "refresh" with reply
            // "" or Boolean.TRUE gives "refresh done", and any other reply is shown through its
            // toString.
            _jspMsg.setType("SC0000SF");
            _jspMsg.setMessage(_req_InfoData.getCmd() + " failed");
        } else if (Boolean.TRUE.equals(rslt) || "".equals(rslt))
            _jspMsg.setMessage(_req_InfoData.getCmd() + " done");
        else
            _jspMsg.setMessage(rslt.toString());

        // page navigate
        if(nextJsp != null && !nextJsp.equals(""))
            _nextPage			= nextJspPage(nextJsp);
        else
            _nextPage			= successPage;

        // This list is never filled here and stays empty; it is set so the page still finds the
        // attribute.
        hsRequest.setAttribute("LIST_DATA",_listData);
        hsRequest.setAttribute("PAGE_PARAMETER", _req_PageData);
        // The packed request data are returned so the page has the batch key and task name the
        // command was sent with.
        hsRequest.setAttribute("INFO_DATA", _req_InfoData);
        hsRequest.setAttribute("TASK_DATA", _req_TaskData);

        hsRequest.setAttribute("MESSAGE", _jspMsg);
        return (new PageResponseSender(_nextPage));
    }
}
