/*
 * Builds the list of batch managers from the "pmws_conf" properties and asks each configured
 * controller for its task count. Each key that contains "BATCH.MANAGER." and ".NAME", but is not a
 * logger name, yields one BatchInfoData. Its name is the property value and its key string is the
 * key up to ".NAME", and that prefix then locates the controller address. The list and paging data
 * are put on the request for the success page or for the one named by "nextJsp".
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
import java.util.Iterator;

public class BatchSearchAction  extends BatchAction {


    /**
     * Same configuration name the command and task actions use, so all three read the same
     * controller addresses.
     */
    private static String confName = "pmws_conf";

    public BatchSearchAction() {
        super();
    }

    public BatchSearchAction(String commandCode) {
        super(commandCode);
    }

    public BatchSearchAction(String commandCode, String successPage) {
        super(commandCode, successPage);
    }

    public BatchSearchAction(String commandCode, String successPage, String errorPage) {
        super(commandCode, successPage, errorPage);
    }

    /**
     * Lists the configured batch managers with their controller status and task count.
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

        String nextJsp 						= null==hsRequest.getParameter("nextJsp")?"":hsRequest.getParameter("nextJsp");

        try{

            //  get search condition
            _req_PageData = new PagingParameterData();
            EntityDataPacker.pack(hsRequest, _req_PageData);

            PropertyConfig batchConf = (PropertyConfig)WebToolKit.getConfig(confName);
            // Without a config the list stays empty and no error message is set.
            if(batchConf != null){
                // Entries appear in the order keysIterator returns the keys.
                Iterator iterator = batchConf.keysIterator();
                while(iterator.hasNext()){
                    String key = (String)iterator.next();
                    // "BATCH.MANAGER.A.NAME" passes this test and "BATCH.MANAGER.A.LOGGER.NAME"
                    // does not; indexOf(".NAME") > 0 also skips a key that begins with ".NAME".
                    if(key.indexOf("BATCH.MANAGER.") >= 0 && key.indexOf(".NAME") > 0 && !key.endsWith(".LOGGER.NAME")){
                        BatchInfoData infoData = new BatchInfoData();
                        infoData.setName(batchConf.get(key));

                        // For "BATCH.MANAGER.A.NAME" this gives "BATCH.MANAGER.A", which the
                        // command and task actions later read back from the request as the key
                        // string.
                        String batchKey = key.substring(0,key.indexOf(".NAME"));
                        infoData.setKeyStr(batchKey);

                        String ip = batchConf.get(batchKey+".CONTROLLER.IP");
                        String portStr = batchConf.get(batchKey+".CONTROLLER.PORT");
                        int port = 0;
                        // A missing port makes parseInt throw, so port stays 0 and the entry gets
                        // no address, status or count.
                        try{port = Integer.parseInt(portStr);}catch(Exception e){};
                        if(ip != null && port > 0){
                            infoData.setControllerIp(ip);
                            infoData.setControllerPort(port);

                            // A null reply marks status -1; any reply marks status 1, and an
                            // Integer is used directly while anything else is parsed from its
                            // text, so "7" gives 7 and "x" gives 0.
                            Object cntObject = BatchInfoHelper.getDataObject(ip,port, "gettaskcount");
                            int cnt = 0;
                            if(cntObject == null){
                                infoData.setStatus(-1);
                            }else{
                                infoData.setStatus(1);
                                if(cntObject instanceof Integer){
                                    cnt = ((Integer)cntObject).intValue();
                                }else{
                                    try{cnt = Integer.parseInt(cntObject.toString());}catch(Exception e){}
                                }
                            }
                            infoData.setBatchTaskCnt(cnt);
                        }

                        // Managers without a usable address are still listed, with only the name
                        // and key string set.
                        _listData.add(infoData);
                    }
                }
            }

        }catch(Exception e){
            e.printStackTrace();
            // An exception ends the loop, but the entries already added stay in the list and are
            // shown with this message.
            _jspMsg.setType("SC0000SF");
            _jspMsg.setThrowable(e);
            _jspMsg.setMessage("Searching BatchList is failed");
        }

        // page navigate
        if(nextJsp != null && !nextJsp.equals(""))
            _nextPage			= nextJspPage(nextJsp);
        else
            _nextPage			= successPage;

        hsRequest.setAttribute("LIST_DATA",_listData);
        hsRequest.setAttribute("PAGE_PARAMETER", _req_PageData);

        hsRequest.setAttribute("MESSAGE", _jspMsg);
        return (new PageResponseSender(_nextPage));
    }
}
