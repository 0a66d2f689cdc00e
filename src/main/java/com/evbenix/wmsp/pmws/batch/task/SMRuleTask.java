/*
 * Calls the SM_RULE_PRC stored procedure with the task data's key number and stores its string
 * output parameter as the task result.
 */
package com.evbenix.wmsp.pmws.batch.task;

import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.pmws.batch.data.BatchTaskData;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Types;

public class SMRuleTask extends BatchTask {
	private static String smRuleTaskName = "SM Rule Batch";
	private static String batchSql 		= "CALL SM_RULE_PRC(?,?)";

	public SMRuleTask(BatchTaskData data){
		super(smRuleTaskName, data);
	}
	
	@Override
	public void doTask() throws Exception {
		String runningOn = "S";  //WAS or SCHEDDMN = "W" or "S"
		Connection conn = null;
		CallableStatement cstmt = null;
		
		try{
			// Unlike the other tasks here, a missing running-on flag defaults to "W", which
			// selects the web connection.
			if(super.getTaskData() == null || super.getTaskData().getRunningOn() == null){
				super.getTaskData().setRunningOn("W");
			}
			
			if (super.getTaskData().getRunningOn().equalsIgnoreCase("W"))
				conn = WebToolKit.getConnection(this);
			else
				conn = SysToolKit.getConnection(this);			
					
			cstmt = conn.prepareCall(batchSql);
			// The key number is passed with no range check, so zero or negative values reach the
			// procedure unchanged.
			cstmt.setLong(1,super.getTaskData().getKeyNo());
			cstmt.registerOutParameter(2,Types.VARCHAR);			
			cstmt.execute();			
			super.setResult(cstmt.getString(2));
			
		}catch(Exception e){
			// Exceptions go unchanged to BatchTask.run, which logs them. The finally block still
			// closes statement and connection, printing close failures instead of throwing.
			throw e;
		}finally{
			try{
				if(cstmt != null)cstmt.close();				
			}catch(Exception e){
				e.printStackTrace();
			}
			try{
				if(conn != null)conn.close();				
			}catch(Exception e){
				e.printStackTrace();
			}
		}		
	}

}
