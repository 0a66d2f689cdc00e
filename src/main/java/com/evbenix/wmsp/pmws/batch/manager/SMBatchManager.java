/*
 * Keeps one scheduled task per active shop row of SM_SHOP_TB, each naming the class in
 * taskClassName, and rechecks that set on its own timer. init builds the manager's own first time
 * and period from pmws_conf, schedules this object with the inherited scheduler, registers the
 * tasks from loadTaskData, then starts a BatchManagerController on the configured port. Each later
 * run() calls loadTaskData again and matches the fresh entries by task name against the base
 * class's registry. It registers names not seen before and refreshes changed ones; run() itself
 * removes no task.
 */
package com.evbenix.wmsp.pmws.batch.manager;

import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.pmws.batch.data.BatchTaskData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class SMBatchManager extends BatchManager 
{

	/**
	 * Passed to the base class and used as the middle part of every pmws_conf key, e.g.
	 * BATCH.MANAGER.SM.PERIOD.
	 */
	private static String batchName = "SM";
	/**
	 * The NVL defaults turn a shop with empty settings into a one-time task ('OT') on day 1 at
	 * hour 0, so DPLY_COND_FLG is never null when loadTaskData calls equalsIgnoreCase on it; shops
	 * of type SM000006 and shops past END_DT are not read.
	 */
	private static String loadShopSql = "SELECT SHOP_ID, SHOP_NM, NVL(DPLY_COND_FLG,'OT') DPLY_COND_FLG, NVL(PERIOD_TYPE_FLG,'D') PERIOD_TYPE_FLG, NVL(DPLY_DAY,1) DPLY_DAY, NVL(DPLY_TIME,0) DPLY_TIME FROM SM_SHOP_TB WHERE SHOP_TYPE_CD<>'SM000006' AND SYSDATE <= END_DT";
	/**
	 * Class name stored in every shop task's data; this manager only records it.
	 */
	private static String taskClassName = "com.evbenix.wmsp.pmws.batch.task.SMRuleTask";
	
	/**
	 * One hour in milliseconds, 3,600,000; used as the period when the config cannot be loaded
	 * or gives no period.
	 */
	private static long dfltPeriod = 1 * 1 * 60 * 60 * 1000;	// 1시간
	
	/**
	 * Config read both for the manager's schedule and for the controller port.
	 */
	private static String confName = "pmws_conf";
	
	/**
	 * The manager's own schedule, set once in init from loadBatchInfo.
	 */
	private BatchTaskData managerTaskData = null;

	
	public SMBatchManager() {
		super(batchName);
	}

	@Override
	protected void init() {

		managerTaskData = loadBatchInfo();
		// firstTime can be null here when FIRST_TIME.UNIT is hr and FIRST_TIME is missing, because
		// that branch of loadBatchInfo sets nothing.
		scheduler.schedule(this, managerTaskData.getFirstTime(), managerTaskData.getPeriod());
		HashMap taskMap = loadTaskData();
		super.registerTask(taskMap);
		
		Config batchConf = SysToolKit.getConfig(confName);
		// A missing key makes parseInt(null) throw NumberFormatException, which the empty catch
		// swallows like any non-numeric value, so the port stays 10000.
		int port = 10000;
		if(batchConf != null) {
			String portStr = batchConf.get("BATCH.MANAGER." + batchName + ".CONTROLLER.PORT");
			try {
				port = Integer.parseInt(portStr);
			}catch(Exception e) {}
		}
		
		BatchManagerController controller = new BatchManagerController(this, batchName, port);
		controller.start();
	}
	
	
	@Override
	public void run() {

		// Each run reads the table anew; if the query fails the map is empty or partial and the
		// shops missing from it are left untouched.
		HashMap taskMap = loadTaskData();
		
		Set keys = taskMap.keySet();
		Iterator iterator = keys.iterator();
		
		while(iterator.hasNext()) {
			// Keys are the names "ShopId_<SHOP_ID>" built in loadTaskData, so they line up with
			// names registered earlier by init or a previous run.
			String taskName = (String)iterator.next();
			BatchTaskData currentTaskData = (BatchTaskData)taskMap.get(taskName);
			BatchTaskData preTaskData = super.getTaskData(taskName);
			
			if(preTaskData == null) {
				// 기존에 등록된 태스크가 없는 경우
				super.registerTask(currentTaskData);
			}
			else {
				// Relies on BatchTaskData.equals: a first time recomputed from now that lies whole
				// periods away keeps the schedule; any other change triggers a refresh.
				if(!currentTaskData.equals(preTaskData)) {
					// 기존에 등록된 태스크의 정보가 최신의 태스크 정보와 맞지 않는 경우
					refreshTask(currentTaskData);
				}
			}
		}
	}
	
	
	/**
	 * Builds the manager's own schedule from pmws_conf. A missing, non-numeric or zero period takes
	 * the default of one hour, and an unknown unit is taken as milliseconds.
	 */
	private BatchTaskData loadBatchInfo() {
		
		BatchTaskData taskData = new BatchTaskData();
		taskData.setTaskClass(getClass().getName());
		Config batchConf = SysToolKit.getConfig(confName);
		if(batchConf != null) {
			String firstTimeUnit = batchConf.get("BATCH.MANAGER." + batchName + ".FIRST_TIME.UNIT");
			String strFirstTime = batchConf.get("BATCH.MANAGER." + batchName + ".FIRST_TIME");
			String periodUnit = batchConf.get("BATCH.MANAGER." + batchName + ".PERIOD.UNIT");
			String strPeriod = batchConf.get("BATCH.MANAGER." + batchName + ".PERIOD");
			
			Date firstTime = null;
			long period = 0;
			
			if(periodUnit == null) periodUnit = "ms";
			
			try {
				period = Long.parseLong(strPeriod);
			} catch(Exception e) {}
			
			// Units match case-insensitively and the arithmetic is in long: PERIOD=2 with unit hr
			// gives 2 * 3,600,000 = 7,200,000 ms.
			if(periodUnit.equalsIgnoreCase("hr")) {
				//  unit hour
				period = period * 60 * 60 * 1000;
			} else if(periodUnit.equalsIgnoreCase("mi")) {
				//  unit minute
				period = period * 60 * 1000;
			} else if(periodUnit.equalsIgnoreCase("dd")) {
				// 하루
				period = period * 24 * 60 * 60 * 1000;
			}
			if(period <= 0) period = dfltPeriod;
			
			if(firstTimeUnit == null) firstTimeUnit = "ms";
			
			// parse with a ParsePosition returns null instead of throwing on bad text, and the
			// null check below then starts one period from now.
			if(firstTimeUnit.equalsIgnoreCase("df")) {
				// first time format : yyyyMMddHHmmss
				if(strFirstTime != null) {
					try {
						SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
						firstTime = sdf.parse(strFirstTime, new ParsePosition(0));
					}catch(Exception e) {}
				}
				if(firstTime == null) {
					firstTime = new Date(System.currentTimeMillis() + period);
				}
			} else {
				// If the configured hour is at or before the current hour, the next hour is used
				// with the configured minute: at 14:20, "9:15" gives 15:15 today, while "18:05"
				// gives 18:05 today.
				if(firstTimeUnit.equalsIgnoreCase("hr")) {	// hh[-._,:mm]
					if(strFirstTime != null) {
						int hour = 0;
						int minute = 0;
						// An unparsable hour or minute stays 0, and any part count other than two
						// drops the minute.
						String[] hrmi = strFirstTime.split("[-,_:.]");
						if(hrmi != null) {
							String hr = (hrmi[0] != null ? hrmi[0] : "0");
							String mi = "0";
							if(hrmi.length==2) {
								mi = hrmi[1];
							}
							try {
								hour = Integer.parseInt(hr);
							}catch(Exception e) {}
							try {
								minute = Integer.parseInt(mi);
							}catch(Exception e) {}
						}
						
						GregorianCalendar cal = new GregorianCalendar();
						int yy = cal.get(Calendar.YEAR);
						int mm = cal.get(Calendar.MONTH);
						int dd = cal.get(Calendar.DATE);
						int hh = cal.get(Calendar.HOUR_OF_DAY);
						
						if(hour<=hh) {
							cal = new GregorianCalendar(yy, mm, dd, hh, minute, 0);
							cal.add(Calendar.HOUR_OF_DAY, 1);	
						} else {
							cal = new GregorianCalendar(yy, mm, dd, hour, minute, 0);
						}
						
						firstTime = cal.getTime();
					}
				}
				else if(firstTimeUnit.equalsIgnoreCase("mi")) {
					
					// Picks the next time the clock shows that minute: at 14:20, "45" gives 14:45
					// and "20" gives 15:20; a missing or bad value counts as minute 0, the next
					// full hour.
					int minute = 0;
					try {
						minute = Integer.parseInt(strFirstTime);
					}catch(Exception e) {}
					
					GregorianCalendar cal = new GregorianCalendar();
					
					int yy = cal.get(Calendar.YEAR);
					int mm = cal.get(Calendar.MONTH);
					int dd = cal.get(Calendar.DATE);
					int hh = cal.get(Calendar.HOUR_OF_DAY);
					int mi = cal.get(Calendar.MINUTE);
					
					cal = new GregorianCalendar(yy, mm, dd, hh, minute, 0);
					
					if(minute<=mi) {
						cal.add(Calendar.HOUR_OF_DAY, 1);	
					}
					firstTime = cal.getTime();
				}
				else {
					//  unit millisecond
					long delay = 0;
					
					try {
						delay = Long.parseLong(strFirstTime);
					} catch(Exception e) {}
					
					// A missing, unparsable or non-positive delay waits one full period.
					if(delay<=0) delay = period;
					
					firstTime = new Date(System.currentTimeMillis() + delay);	
				}
			}
			taskData.setFirstTime(firstTime);
			taskData.setPeriod(period);
		} else {
			// Without the config the manager runs at half past each hour: at 14:20 the first run
			// is 14:30, at 14:40 it is 15:30.
			GregorianCalendar cal = new GregorianCalendar();
			
			int yy = cal.get(Calendar.YEAR);
			int mm = cal.get(Calendar.MONTH);
			int dd = cal.get(Calendar.DATE);
			int hh = cal.get(Calendar.HOUR_OF_DAY);
			int mi = cal.get(Calendar.MINUTE);
			
			cal = new GregorianCalendar(yy, mm, dd, hh, 30, 0);
			
			if(30<=mi) {
				cal.add(Calendar.HOUR_OF_DAY, 1);	
			}
			
			taskData.setFirstTime(cal.getTime());
			taskData.setPeriod(dfltPeriod);
		}
		return taskData;
	}
	

	/**
	 * Reads every active shop into a BatchTaskData keyed by its name. A failure while reading is
	 * printed and the map built so far is returned, so callers get an empty or partial map instead
	 * of an exception; the finally block closes the resources either way.
	 */
	private HashMap loadTaskData() {

		HashMap taskDataMap = new HashMap();
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try {
			
			conn = SysToolKit.getConnection(this);
			pstmt = conn.prepareStatement(loadShopSql);
			rs = pstmt.executeQuery();
			
			while(rs.next()) {
				// SHOP_ID,SHOP_NM,DPLY_COND_FLG,PERIOD_TYPE_FLG,DPLY_DAY,DPLY_TIME
				long keyNo = rs.getLong("SHOP_ID");
				String recursive = rs.getString("DPLY_COND_FLG");
				String periodType = rs.getString("PERIOD_TYPE_FLG");	// D-day, W-week, M-month
				int day = rs.getInt("DPLY_DAY");
				int hour = rs.getInt("DPLY_TIME");
				
				BatchTaskData data = new BatchTaskData();
				data.setKeyNo(keyNo);
				data.setName("ShopId_" + keyNo);
				data.setTaskClass( taskClassName );
				
				Date firstTime = null;
				long period = -1;
				
				// 달력 객체 생성
				GregorianCalendar cal = new GregorianCalendar();
				int yy = cal.get(Calendar.YEAR);
				int mm = cal.get(Calendar.MONTH);
				int dd = cal.get(Calendar.DATE);
				int hh = cal.get(Calendar.HOUR_OF_DAY);
				int min = cal.get(Calendar.MINUTE);

				
				// Spreads shops over the hour by SHOP_ID: keyNo%30+1 gives 1 to 30, odd values
				// become the next even number, even values double, and 30 maps to 0. SHOP_ID 4
				// gives 5 then 6, SHOP_ID 7 gives 8 then 16, SHOP_ID 29 gives 30 then 0; for a
				// non-negative id the minute is even, from 0 to 56.
				int mi = (int)(keyNo % 30) + 1;	// 1부터 30까지
				mi = (mi % 2 == 0 ? (mi * 2 == 60 ? 0 : mi * 2) : mi + 1);
				
				if(recursive.equalsIgnoreCase("RP")) {
					// 실행 시간 정책시간에 대해서는 반복 실행
					if(periodType != null && periodType.equalsIgnoreCase("H")) {
						// 미분 주기 (시간반복)
						
						cal = new GregorianCalendar(yy, mm, dd, hh, mi, 0);
						// The +1 leaves at least a minute of lead: at 14:20, minute 22 runs at
						// 14:22 but minute 21 waits until 15:21.
						if(mi<= min + 1) {
							cal.add(Calendar.HOUR_OF_DAY, 1);
						}
						firstTime = cal.getTime();
						period = 1 * 60 * 60 * 1000;
						
					} else if(periodType != null && periodType.equalsIgnoreCase("W")) {
						// 주 주기 (요일에 세팅된 순자)
						int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
						
						// DAY_OF_WEEK counts Sunday as 1 through Saturday as 7, so DPLY_DAY uses
						// that scale; on a Wednesday (4), DPLY_DAY 2 gives -2, hence 5 days ahead,
						// the next Monday.
						int dayGap = day - dayOfWeek;	// 요일 차이
						
						if(dayGap < 0) {
							dayGap = dayGap + 7;		// 요일 차이가 (-)면 다음주
						} else if(dayGap == 0 && hour <= hh) {
							dayGap = dayGap + 7;		// 요일도 같고, 시간도 지났으면 다음주
						}
						
						cal = new GregorianCalendar(yy, mm, dd, hour, mi, 0);
						if(dayGap >= 0) {
							cal.add(Calendar.DATE, dayGap);
						}
						
						firstTime = cal.getTime();
						period = 7 * 24 * 60 * 60 * 1000;	// 1주
						
					} else if(periodType != null && periodType.equalsIgnoreCase("M")) {
						// 월 주기
						if(day <= 0) day = 1;
						if(hour <= 0) hour = 0;
						
						// Starts on day DPLY_DAY of this month, or of next month if that day is
						// today or earlier even when the hour is still ahead: on the 10th, day 5
						// gives the 5th of next month and day 20 the 20th of this month.
						// GregorianCalendar is lenient by default, so a day past the month's end
						// rolls into the following month.
						cal = new GregorianCalendar(yy, mm, day, hour, mi, 0);
						if(day <= dd) {
							cal.add(Calendar.MONTH, 1);
						}
						firstTime = cal.getTime();
						period = -1;
						
					} else {
						// 일 주기
						if(hour < 0) hour = 0;
						
						cal = new GregorianCalendar(yy, mm, dd, hour, mi, 0);
						// An hour at or before the current one starts tomorrow: at 14:20,
						// DPLY_TIME 14 first runs tomorrow at 14:mi.
						if(hour<= hh) {
							cal.add(Calendar.DATE, 1);
						}
						
						firstTime = cal.getTime();
						period = 24 * 60 * 60 * 1000;
						
					}
				} else {
					// 정책시간에 대해 한번만 실행
					if(day <= 0) day = 1;
					if(hour <= 0) hour = 0;
					
					// Same start rule as the monthly case above, also stored with period -1.
					cal = new GregorianCalendar(yy, mm, day, hour, mi, 0);
					if(day <= dd) {
						cal.add(Calendar.MONTH, 1);
					}
					firstTime = cal.getTime();
					// 정책 시간에 대해 한번만 실행
					period = -1;
				}

				data.setFirstTime(firstTime);
				
				// Every shop task is marked with running-on "S".
				data.setRunningOn( "S" );
				data.setPeriod( period );
				
				// Two rows with the same SHOP_ID give the same name, and the later row replaces
				// the earlier one.
				taskDataMap.put(data.getName(), data);
			} 
			
		}catch(Exception e) {
			e.printStackTrace();
		}finally {
			if(rs != null) {
				try {
					rs.close();
				}catch(Exception e) {}
			}
			if(pstmt != null) {
				try {
					pstmt.close();
				}catch(Exception e) {}
			}
			if(conn != null) {
				try {
					conn.close();
				}catch(Exception e) {}
			}
		}
		return taskDataMap;
	}
	
	
	public static void main(String[] args) 
	{
		new SMBatchManager();
	}
}
