package com.evbenix.wmsp.pmws.batch.servlet;

import com.evbenix.wmsp.pmws.batch.action.BatchCmdAction;
import com.evbenix.wmsp.pmws.batch.action.BatchSearchAction;
import com.evbenix.wmsp.pmws.batch.action.BatchTaskSearchAction;
import com.evbenix.wmsp.pmws.common.servlet.PmwsServlet;

/**
 * The batch console controller, mapped on /batch/*: the configured batch managers, the tasks of
 * one of them and the commands sent to its controller.
 */
public class BatchServlet extends PmwsServlet {

    /**
     * Each action gets a name, a result page and the shared common message page as its third
     * argument.
     */
    protected void initAction() throws Exception {
        // BatchList, TaskList and BatchCmd all fall back to the same common message page.
        actionFactory.putAction(new BatchSearchAction("BatchList", "#/batchui/batchList.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new BatchTaskSearchAction("TaskList", "#/batchui/taskList.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new BatchCmdAction("BatchCmd", "#/batchui/batchCmd.jsp", "#/common/common_msg.jsp"));
    }
}
