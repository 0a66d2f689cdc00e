/*
 * Registers one SMMainTask under the batch name "SM" with a first-run time and period read from
 * pmws_conf, then schedules this manager and starts a controller on a configured port.
 * loadBatchInfo turns the BATCH.MANAGER.SM.MAIN keys into a BatchTaskData, and init names it, sets
 * the task class and registers it before scheduling. run has no body, so the scheduled ticks do
 * nothing in this class.
 */
package com.evbenix.wmsp.pmws.batch.manager;

import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.pmws.batch.data.BatchTaskData;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class SMBatchMainManager extends BatchManager {

	/** Batch Task Name */
	private static String batchName = "SM";

	/** Batch Task 클래스 */
	private static String taskClassName = "com.evbenix.wmsp.pmws.batch.task.SMMainTask";

	/** 기본 실행 주기(ms) */
	private static long dfltPeriod = 1000 * 60 * 60; // 1hr

	/** 설정 파일 이름 */
	private static String confName = "pmws_conf";

	/** Manager Data */
	private BatchTaskData managerTaskData = null;

	/**
	 * Constructor
	 */
	public SMBatchMainManager() {
		super(batchName);
	}

	/**
	 * Manager 초기화
	 */
	@Override
	protected void init() {

		managerTaskData = loadBatchInfo();

		managerTaskData.setName(batchName);

		managerTaskData.setTaskClass(taskClassName);

		super.registerTask(managerTaskData);

		// The first tick comes after 10 ms and then one every loaded period; this call uses only
		// the period, not the firstTime computed in loadBatchInfo.
		scheduler.schedule(this, (long) 10L, managerTaskData.getPeriod());


		// Controller Port
		Config batchConf = SysToolKit.getConfig(confName);
		// The default port 10004 is kept when the config or key is missing or the value is not a
		// number.
		int port = 10004;
		if (batchConf != null) {
			String portStr = batchConf.get("BATCH.MANAGER.SM.MAIN.CONTROLLER.PORT");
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


	}

	/**
	 * 설정 파일에서 첫 실행 시각과 주기를 읽는다.
	 * @return BatchTaskData
	 */
	private BatchTaskData loadBatchInfo() {
		BatchTaskData taskData = new BatchTaskData();

		// Set to the batch name here; init replaces it with taskClassName.
		taskData.setTaskClass(batchName);


		Config batchConf = SysToolKit.getConfig(confName);


		if (batchConf != null) {

			String firstTimeUnit = batchConf.get("BATCH.MANAGER.SM.MAIN.FIRST_TIME.UNIT");

			String strFirstTime = batchConf.get("BATCH.MANAGER.SM.MAIN.FIRST_TIME");

			String periodUnit = batchConf.get("BATCH.MANAGER.SM.MAIN.PERIOD.UNIT");

			String strPeriod = batchConf.get("BATCH.MANAGER.SM.MAIN.PERIOD");

			Date firstTime = null;
			long period = 0;

			// 주기 단위가 없으면 ms
			if (periodUnit == null) {
				periodUnit = "ms";
			}


			try {
				// A missing or bad PERIOD takes the default below; an unknown unit keeps
				// milliseconds, e.g. 2 with "hr" gives 7,200,000.
				period = Long.parseLong(strPeriod);
			} catch (Exception e) {
			}

			// 주기를 ms로 바꾼다.
			if (periodUnit.equalsIgnoreCase("hr")) {
				// The factors are 3,600,000 for "hr", 60,000 for "mi" and 86,400,000 for "dd", and
				// a zero or negative result becomes one hour.
				period *= 1000 * 60 * 60;
			} else if (periodUnit.equalsIgnoreCase("mi")) {
				period *= 1000 * 60;
			} else if (periodUnit.equalsIgnoreCase("dd")) {
				period *= 1000 * 60 * 60 * 24;
			}
			if (period <= 0) {
				period = dfltPeriod;
			}

			if (firstTimeUnit == null) {
				firstTimeUnit = "ms";
			}


			if (firstTimeUnit.equalsIgnoreCase("df")) {

				if (strFirstTime != null) {
					try {
						SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

						// This ParsePosition form returns null on bad input, so an unparsable
						// value starts one period from now.
						firstTime = sdf.parse(strFirstTime, new ParsePosition(0));
					} catch (Exception e) {
					}
				}

				if (firstTime == null) {
					firstTime = new Date(System.currentTimeMillis() + period); // default
				}

			} else if (firstTimeUnit.equalsIgnoreCase("hr")) {
				// With the "hr" unit and no FIRST_TIME value, firstTime stays null.
				if (strFirstTime != null) {
					int hour = 0;
					int minute = 0;

					// For example, "14:30" gives hour 14, minute 30; the separators -, comma, _, :
					// and . all work, and a value with more than two parts keeps minute 0.
					String hourMinute[] = strFirstTime.split("[-,_:.]");
					if (hourMinute != null) {
						String hourStr = "0";
						if (hourMinute[0] != null) {
							hourStr = hourMinute[0];
						}

						String minuteStr = "0";
						if (hourMinute.length == 2) {
							minuteStr = hourMinute[1];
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
					if (hour <= currentHour) {
						// For example, at 15:10 "14:30" gives 16:30 today and "18:05" gives 18:05
						// today. The date moves forward only when the added hour crosses midnight.
						cal = new GregorianCalendar(year, month, dayOfMonth, currentHour, minute, 0);
						cal.add(Calendar.HOUR_OF_DAY, 1);
					} else {
						cal = new GregorianCalendar(year, month, dayOfMonth, hour, minute, 0);
					}

					firstTime = cal.getTime();
				}
			} else if (firstTimeUnit.equalsIgnoreCase("mi")) {
				int minute = 0;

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

				cal = new GregorianCalendar(year, month, dayOfMonth, currentHour, minute, 0);

				// 지정 분이 이미 지났으면 시간 1증가
				if (minute <= currentMinute) {
					// For example, at 10:20 "15" gives 11:15 and "40" gives 10:40; a missing value
					// parses as 0, giving the next full hour.
					cal.add(Calendar.HOUR_OF_DAY, 1);
				}

				firstTime = cal.getTime();

			} else {
				long delay = 0;
				//--------------------------------------------------------------
				try {
					delay = Long.parseLong(strFirstTime);
				} catch (Exception e) {
				}

				// delay 가 없거나 0이면 period로 설정한다.
				if (delay <= 0) {
					// A missing or non-positive delay waits one period.
					delay = period;
				}

				// For example, "5000" starts five seconds from now.
				firstTime = new Date(System.currentTimeMillis() + delay);
			}

			taskData.setFirstTime(firstTime);

			taskData.setPeriod(period);

		} else {
			GregorianCalendar cal = new GregorianCalendar();
			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH);
			int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
			int currentHour = cal.get(Calendar.HOUR_OF_DAY);
			int currentMinute = cal.get(Calendar.MINUTE);

			cal = new GregorianCalendar(year, month, dayOfMonth, currentHour, 30, 0);

			// 30분이 이미 지났으면 시간 1증가
			if (30 <= currentMinute) {
				// For example, at 10:45 the first run is 11:30 and at 10:10 it is 10:30, repeating
				// hourly.
				cal.add(Calendar.HOUR_OF_DAY, 1);
			}

			//--------------------------------------------------------------
			taskData.setFirstTime(cal.getTime());
			taskData.setPeriod(dfltPeriod);
		}

		return taskData;
	}

	/**
	 * Creates one manager and keeps no reference to it.
	 */
	public static void main(String[] args) {
		new SMBatchMainManager();
	}
}
