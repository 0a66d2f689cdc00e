/*
 * Fetches the task list of the one batch controller chosen by the batch key in the request and
 * hands it to the next page. The key locates the controller IP and port in the "pmws_conf"
 * properties, and "getTaskDataList" is sent only when both are present and the port is positive.
 * The reply becomes the list only if it is an ArrayList. In every other case the list stays empty.
 */
package com.evbenix.wmsp.pmws.batch.action;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.PropertyConfig;
import com.evbenix.wmsp.pmws.batch.action.helper.BatchInfoHelper;
import com.evbenix.wmsp.pmws.batch.data.BatchInfoData;
import com.evbenix.wmsp.pmws.common.PagingParameterData;
import com.evbenix.wmsp.pmws.common.helper.EntityDataPacker;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;

import java.util.ArrayList;

public class BatchTaskSearchAction extends BatchAction {


    /**
     * Configuration name shared with the other batch actions for the controller address lookup.
     */
    private static String confName = "pmws_conf";

    public BatchTaskSearchAction() {
        super();
    }

    public BatchTaskSearchAction(String commandCode) {
        super(commandCode);
    }

    public BatchTaskSearchAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }

    public BatchTaskSearchAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }

    /**
     * Fetches the task list of one batch controller.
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

        String nextJsp 						= null==hsRequest.getParameter("nextJsp")?"":hsRequest.getParameter("nextJsp");

        try{

            //  get search condition
            _req_PageData = new PagingParameterData();
            _req_InfoData = new BatchInfoData();
            EntityDataPacker.pack(hsRequest, _req_PageData);
            EntityDataPacker.pack(hsRequest, _req_InfoData);

            // There is no null check here, so a missing config makes the get below throw and reach
            // the catch block.
            PropertyConfig batchConf = (PropertyConfig)WebToolKit.getConfig(confName);

            String batchKey = _req_InfoData.getKeyStr();
            // For the key "BATCH.MANAGER.A" these read "BATCH.MANAGER.A.CONTROLLER.IP" and
            // "BATCH.MANAGER.A.CONTROLLER.PORT".
            String ip = batchConf.get(batchKey+".CONTROLLER.IP");
            String portStr = batchConf.get(batchKey+".CONTROLLER.PORT");
            if(ip != null && portStr != null){
                int port = 0;
                // An unparsable port stays 0, which skips the request and leaves the empty list
                // with no error message.
                try{port = Integer.parseInt(portStr);}catch(Exception e){};
                if(port > 0){

                    // A null reply or one of any other type keeps the empty list, so the page
                    // cannot tell it apart from a missing address.
                    Object taskListObject = BatchInfoHelper.getDataObject(ip, port, "getTaskDataList");
                    if(taskListObject != null && (taskListObject instanceof ArrayList))
                        _listData	= (ArrayList)taskListObject;
                }
            }



        }catch(Exception e){
            // The list is replaced only after a successful call, so on an exception the page gets
            // the empty list and this message.
            e.printStackTrace();
            _jspMsg.setType("SC0000SF");
            _jspMsg.setThrowable(e);
            _jspMsg.setMessage("Searching BatchList is failed");
        }

        // page navigate
        if(nextJsp != null && !nextJsp.equals(""))
            _nextPage			= nextJspPage(nextJsp);
        else
            _nextPage			= successPage;

        hsRequest.setAttribute("LIST_DATA", _listData);
        hsRequest.setAttribute("PAGE_PARAMETER", _req_PageData);
        // The packed batch data, including the key string, go back to the page along with the
        // tasks.
        hsRequest.setAttribute("INFO_DATA", _req_InfoData);

        hsRequest.setAttribute("MESSAGE", _jspMsg);
        return (new PageResponseSender(_nextPage));
    }
}
