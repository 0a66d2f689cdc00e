/*
 * Runs one stored procedure as a scheduled batch task. doTask picks a connection by the task
 * data's running-on flag, binds three inputs from the optional job data, and reads the fourth
 * parameter as a string. That string becomes the inherited result, which BatchTask.run logs.
 */
package com.evbenix.wmsp.pmws.batch.task;

import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.pmws.batch.data.BatchTaskData;
import com.evbenix.wmsp.pmws.batch.data.PMMasterJobData;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Types;

public class PMSMasterTbTask extends BatchTask {
	private static String pmsMasterTaskName = "PMS Master Table Batch";
	private static String batchSql = "CALL PROD_MASTER_ACT_PRC(?,?,?,?)";
	/**
	 * Set through setJobData before the task runs; it stays null if never set, and then every
	 * input falls back to its default.
	 */
	private transient PMMasterJobData jobData = null;
	
	public PMSMasterTbTask(BatchTaskData taskData){
		super(pmsMasterTaskName, taskData);
	}

	/**
	 * @param jobData the jobData
	 */
	public void setJobData(PMMasterJobData jobData) {
		this.jobData = jobData;
	}
	
	/*
	 * @see com.evbenix.wmsp.pmws.batch.task.BatchTask#doTask()
	 */
	@Override
	public void doTask() {
		Connection conn = null;
		CallableStatement cstmt = null;
		BatchTaskData taskData = super.getTaskData();		
		try {
			// A missing flag is stored back as "S", so only "W" in any case selects the web
			// connection.
			if(taskData.getRunningOn() == null){
				taskData.setRunningOn("S");
			}
			
			if (taskData.getRunningOn().equalsIgnoreCase("W")){
				conn = WebToolKit.getConnection(this);
			}else{
				conn = SysToolKit.getConnection(this);
			}
		
			cstmt = conn.prepareCall(batchSql);			
			
			if(jobData != null && jobData.getTbFlg() != null){
				cstmt.setString(1,jobData.getTbFlg());
			}else{
				cstmt.setNull(1,Types.VARCHAR);
			}
			
			// Key numbers of zero or less are sent as 0; for example a key of -5 binds 0.
			if(jobData != null && jobData.getKeyNo() > 0){
				cstmt.setLong(2, jobData.getKeyNo());
			}else{
				cstmt.setLong(2, 0);
			}
			
			if(jobData != null && jobData.getActFlg() != null){
				cstmt.setString(3,jobData.getActFlg());
			}else{
				cstmt.setNull(3,Types.VARCHAR);
			}
			
			cstmt.registerOutParameter(4, Types.VARCHAR);
			
			cstmt.execute();			
			super.setResult("Executed Job:" + cstmt.getString(4));
		} catch (Exception e) {	
			// Any failure, checked or not, leaves as a RuntimeException wrapping it, which
			// BatchTask.run catches and logs.
			throw new RuntimeException(e);
		} finally{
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
			// Runs after every execution, success or failure, once statement and connection have
			// been closed.
			if(jobData != null) jobData.clear();
		}				
	}
	
}
