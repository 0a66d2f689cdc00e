/*
 * Polls the PM_MSTR_TB_ACT_TB table on a fixed schedule and runs each pending row as a job through
 * one registered PMSMasterTbTask. init builds the schedule from pmws_conf via loadBatchInfo,
 * registers the task under the batch name, schedules this manager and starts a controller on a
 * configured port. Each scheduled run calls setJobData, which turns query rows into
 * PMMasterJobData through addJob, then drains the shared jobQueue in arrival order, handing each
 * job to the task and running it. Inside run, the queue and the queuedJobRunning flag are read and
 * changed only while the jobQueue lock is held.
 */
package com.evbenix.wmsp.pmws.batch.manager;

import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.pmws.batch.data.BatchTaskData;
import com.evbenix.wmsp.pmws.batch.data.PMMasterJobData;
import com.evbenix.wmsp.pmws.batch.task.PMSMasterTbTask;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * PM_MSTR_TB_ACT_TB에서 처리 대상 Job을 읽어 PMSMasterTbTask로 실행하는 Batch Manager.
 */
public class PMMasterBatchManager extends BatchManager {
	// JOB 스케쥴링 정보를 담는다. 실제 JOB의 실행은 PMSMasterTbTask Class가 한다.
	//--------------------------------------------------------
	private static String	 batchName 	     = "PMS";	// default
	private static String	 taskClassName   = "com.evbenix.wmsp.pmws.batch.task.PMSMasterTbTask";
	/**
	 * Default period of one hour (1000 * 60 * 60 = 3,600,000 ms), used when pmws_conf cannot
	 * be loaded or gives no period.
	 */
	private static long 	 dfltPeriod      = 1000 * 60 * 60;
	private static String	 confName        = "pmws_conf";

	/**
	 * Filled by init from loadBatchInfo; its period drives the scheduler, and it is the task
	 * definition registered with BatchManager.
	 */
	private BatchTaskData managerTaskData = null;

	// PM_MSTR_TB_ACT_TB에서 Job을 읽어서 실행한다.
	//--------------------------------------------------------
	private ArrayList jobQueue = new ArrayList();
	/**
	 * Set while run drains the queue. Java monitors are reentrant, so a nested run call on the
	 * same thread while this is true still calls setJobData but does not start a second drain.
	 */
	private boolean queuedJobRunning = false;

	public PMMasterBatchManager() {
		super(batchName);
	}

	@Override
	protected void init() {
		// Load ManagerTaskData from pmws_conf
		//--------------------------------------------------------
		managerTaskData = loadBatchInfo();

		// Set taskName for registering the task in BatchManager
		//--------------------------------------------------------
		managerTaskData.setName(batchName);
		managerTaskData.setTaskClass(taskClassName);
		
		
		// Name and task class are set before registration, and run later looks the task up with
		// the same batchName.
		super.registerTask(managerTaskData);
				
		this.name = batchName;
		// Runs 200 ms after init and then repeats every loaded period; a missing, unparsable or
		// zero PERIOD entry gives the default period.
		scheduler.schedule(this,  (long)200L, managerTaskData.getPeriod());

		// Controller Port
		//--------------------------------------------------------
		Config batchConf = SysToolKit.getConfig(confName);

		// The default port 10001 is kept when the config is missing, the key is absent (parseInt
		// of null throws) or the value is not a number.
		int port = 10001;
		if (batchConf != null) {
			String portStr = batchConf
					.get("BATCH.MANAGER.PMS.MASTER.CONTROLLER.PORT");
			try {
				port = Integer.parseInt(portStr);
			} catch (Exception e) {
			}
		}
		BatchManagerController controller = new BatchManagerController(this, batchName, port);
		controller.start();
	}

	@Override
	public void run() {
		// Holding the jobQueue lock for the whole query and drain makes overlapping scheduler
		// calls wait rather than interleave.
		synchronized (jobQueue) {
			// Each run re-queries, so a row whose RSLT_FLG is still null, empty or 'F' is queued
			// again on every tick until RSLT_FLG changes or TB_FLG becomes 'Y'.
			setJobData();
			if(jobQueue.size() > 0 && !queuedJobRunning) {
				queuedJobRunning = true;
				try {
				// The task is looked up by batch name and cast; one task instance runs every job
				// in turn, with each job's data set just before its run.
				PMSMasterTbTask task = (PMSMasterTbTask)super.getTask(this.batchName);
				while(jobQueue.size() > 0) {
					synchronized (task) {
						// Setting the data and running under the task's lock keeps another thread
						// that holds that lock from swapping the job data between set and run.
						task.setJobData((PMMasterJobData)jobQueue.get(0)); // Peek Top Job
						jobQueue.remove(0);
						task.run();
					}
				}
				} finally {
					// Reset in finally so an exception from task.run does not leave the flag set;
					// jobs not yet removed stay queued, and the next query's rows are appended
					// after them.
					queuedJobRunning = false;
				}
			}			
		}
	}


	public void setJobData() {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		StringBuffer sql = null;

		try {
			// Connection Open
			//--------------------------------------------------------------------
			conn = SysToolKit.getConnection(this);

			// Set Job Data(실행 대상 Job)
			//--------------------------------------------------------------------
			sql = new StringBuffer();

			// DISTINCT applies over all three columns, so one KEY_NO with two different flag
			// combinations yields two jobs.
			sql.append(" SELECT DISTINCT TB_FLG, KEY_NO, ACT_FLG ");
			sql.append(" FROM PM_MSTR_TB_ACT_TB ");
			// In SQL a NULL TB_FLG fails the <> comparison, so such rows are not selected.
			sql.append(" WHERE (RSLT_FLG IS NULL OR RSLT_FLG='' OR RSLT_FLG='F')  AND TB_FLG <> 'Y' ");

			pstmt = conn.prepareStatement(sql.toString());

			rs = pstmt.executeQuery();

			while (rs.next()) {
				addJob(rs.getString("KEY_NO"), rs.getString("TB_FLG"), rs
						.getString("ACT_FLG"));
			}

		} catch (SQLException sqle) {
			// Query failures are printed and swallowed, leaving the queue unchanged, and run still
			// drains whatever is already queued.
			sqle.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes the result set, statement and connection in that order, each ignoring its own
			// close error so the later ones still close.
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
				}
			}
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e) {
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
				}
			}
		}
	}

	public void addJob(PMMasterJobData jobData) {
		jobQueue.add(jobData);
	}

	/**
	 * Converts one row to job data. A null KEY_NO gives key 0, and a non-numeric one prints the
	 * error and also gives 0. "_NONE_" in any case becomes an empty flag, e.g. "_none_" → "",
	 * while null flags stay null.
	 */
	public void addJob(String keyStr, String tbFlg, String actFlg) {
		PMMasterJobData data = new PMMasterJobData();

		long keyNo = 0;
		try {
			if (keyStr != null) {
				keyNo = Long.parseLong(keyStr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		data.setKeyNo(keyNo);

		String actFlgStr = actFlg;
		if (actFlg != null && actFlg.equalsIgnoreCase("_NONE_")) {
			actFlgStr = "";
		}

		String tbFlgStr = tbFlg;
		if (tbFlg != null && tbFlg.equalsIgnoreCase("_NONE_")) {
			tbFlgStr = "";
		}

		data.setActFlg(actFlgStr);
		data.setTbFlg(tbFlgStr);

		jobQueue.add(data);
	}

	
	
	/**
	 * The period is PERIOD times the unit factor, e.g. 2 with "mi" gives 120,000 ms and 1 with
	 * "dd" gives 86,400,000, and a zero or negative result becomes one hour. For the first time,
	 * "df" parses an absolute timestamp, "hr" and "mi" pick the next matching clock time, and
	 * anything else adds a millisecond delay to now. Without a config it starts at the next half
	 * past the hour and repeats hourly.
	 */
	private BatchTaskData loadBatchInfo() {
		BatchTaskData taskData = new BatchTaskData();
		
		// Set to the batch name here; init then overwrites it with the task class name.
		taskData.setTaskClass(batchName);

		// First Time & Period
		//--------------------------------------------------------------
		Config batchConf = SysToolKit.getConfig(confName); 

		if(batchConf != null) {
			String firstTimeUnit = batchConf.get("BATCH.MANAGER.PMS.MASTER.FIRST_TIME.UNIT");
			String strFirstTime = batchConf.get("BATCH.MANAGER.PMS.MASTER.FIRST_TIME");
			String periodUnit = batchConf.get("BATCH.MANAGER.PMS.MASTER.PERIOD.UNIT");
			String strPeriod = batchConf.get("BATCH.MANAGER.PMS.MASTER.PERIOD");
			
			
			Date firstTime = null;
			long period = 0;

			// Convert to Period(millisecond)
			//--------------------------------------------------------------
			if(periodUnit == null) {
				periodUnit = "ms";
			}

			
			// Period Parse
			//----------------------------------------------------------
			try {
				// A missing or bad PERIOD takes the default below; an unknown unit leaves the value
				// as milliseconds.
				period = Long.parseLong(strPeriod);
			} catch (Exception e) {
			}

			if(periodUnit.equalsIgnoreCase("hr")) {
				period *= 1000 * 60 * 60;
			} else if (periodUnit.equalsIgnoreCase("mi")) {
				period *= 1000 * 60;
			} else if (periodUnit.equalsIgnoreCase("dd")) {
				period *= 1000 * 60 * 60 * 24;
			}
			if(period <= 0) {
				period = dfltPeriod;
			}
			
			
			// Set First Execute time
			//----------------------------------------------------------
			if(firstTimeUnit == null) {
				firstTimeUnit = "ms";
			}
			
			//Date 
			if(firstTimeUnit.equalsIgnoreCase("df")) {
				if(strFirstTime != null) {
					try {
						SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
						// In this ParsePosition form, parse returns null rather than throwing on
						// bad input, and null falls to the default below.
						firstTime = sdf.parse(strFirstTime, new ParsePosition(0));
					} catch (Exception e) {
					}
				}

				if(firstTime == null) {
					// For example, with a one-hour period a missing or unparsable value starts one
					// hour from now.
					firstTime = new Date(System.currentTimeMillis()+period); //default
				}
			}
			// Hr
			else if(firstTimeUnit.equalsIgnoreCase("hr")) {
				// With the "hr" unit and no FIRST_TIME value, firstTime stays null.
				if(strFirstTime != null) {
					int hour=0;
					int minute=0;

					// Accepts -, comma, _, : or . as separators, e.g. "14:30" or "14.30" gives
					// hour 14, minute 30. A value with more than two parts keeps minute 0, and an
					// unparsable part becomes 0.
					String hourMinute[] = strFirstTime.split("[-,_:.]");
					if(hourMinute != null) {
			 			String hourStr = "0";
						if(hourMinute[0] != null) {
							hourStr = hourMinute[0];
						}

						String minuteStr = "0";
						if(hourMinute.length == 2) {
							minuteStr =  hourMinute[1];
						}

						try {
							hour = Integer.parseInt(hourStr);
						} catch (Exception e) {
						}

						try {
							minute = Integer.parseInt(minuteStr);
						} catch (Exception e) {
						}
					}

					GregorianCalendar cal = new GregorianCalendar();
					int year = cal.get(Calendar.YEAR);
					int month = cal.get(Calendar.MONTH);
					int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
					int currentHour = cal.get(Calendar.HOUR_OF_DAY);

					// 지정 시간이 현재 시간 이전이면 다음 시간으로 설정
					//------------------------------------------------------
					if(hour <= currentHour) {
						// A past or current hour does not roll to the next day; it uses the
						// current hour plus one at the given minute. For example, at 15:10 "14:30"
						// gives 16:30 today, while "18:05" gives 18:05 today.
						cal = new GregorianCalendar(year, month, dayOfMonth, currentHour, minute, 0);
						cal.add(Calendar.HOUR_OF_DAY, 1);
					} else {
						cal = new GregorianCalendar(year, month, dayOfMonth, hour, minute, 0);
					}

					firstTime = cal.getTime();
				}
			}
			// Minute
			else if(firstTimeUnit.equalsIgnoreCase("mi")) {
				int minute=0;

				try {
					minute = Integer.parseInt(strFirstTime);
				} catch (Exception e) {
				}

				GregorianCalendar cal = new GregorianCalendar();
				int year = cal.get(Calendar.YEAR);
				int month = cal.get(Calendar.MONTH);
				int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
				int currentHour = cal.get(Calendar.HOUR_OF_DAY);
				int currentMinute = cal.get(Calendar.MINUTE);

				// 현재 시간의 지정된 분으로 설정한다.
				cal = new GregorianCalendar(year, month, dayOfMonth, currentHour, minute, 0);

				// 분도 현재 시간보다 이전이면 시간 1증가
				if( minute <= currentMinute) {
					// For example, at 10:20 "15" gives 11:15 and "40" gives 10:40; a missing or
					// bad value parses as 0 and gives the next full hour.
					cal.add(Calendar.HOUR_OF_DAY, 1);
				}

				// 결과 적용
				firstTime = cal.getTime();
			//상기 3가지가 아니면 delay시간만 설정한다. 
			} else {
				long delay = 0;

				try {
					delay = Long.parseLong(strFirstTime);
				} catch (Exception e) {
				}

				// delay 가 없거나 0이면 period로 설정해 준다.
				if(delay <= 0) {
					// A missing or non-positive delay waits one full period.
					delay = period;
				}

				// For example, "5000" starts five seconds from now.
				firstTime = new Date(System.currentTimeMillis()+delay);
			}

			taskData.setFirstTime(firstTime);
			taskData.setPeriod(period);
		} else {
			// Default Setting Time
			// Start Time(MM)
			//-----------------------------------------------------------------
			int startMM = 30;
			
			GregorianCalendar cal = new GregorianCalendar();
			
			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH);
			int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
			int currentHour = cal.get(Calendar.HOUR_OF_DAY);
			int currentMinute = cal.get(Calendar.MINUTE);

			// 분도 현재 시간보다 이전이면 시간 1증가
			cal = new GregorianCalendar(year, month, dayOfMonth, currentHour, startMM, 0);
			// For example, at 10:45 the first run is 11:30, and at 10:10 it is 10:30.
			if( startMM <= currentMinute) {
				cal.add(Calendar.HOUR_OF_DAY, 1);
			}
			taskData.setFirstTime(cal.getTime());
			taskData.setPeriod(dfltPeriod);
			
		}

		return taskData;

	}

	/**
	 * Creates one manager and keeps no reference to it.
	 */
	public static void main(String args[]) {
		new PMMasterBatchManager();
	}
}
