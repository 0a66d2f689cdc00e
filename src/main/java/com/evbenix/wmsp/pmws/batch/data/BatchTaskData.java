package com.evbenix.wmsp.pmws.batch.data;

import com.evbenix.wmsp.pmws.common.EntityData;

import java.util.Date;

/**
 * Batch Task資料結構
 * <p>
 * <p>
 * 
 * 目的: <br>
 * 
 * ------------------------------------------------------------<br>
 * 提供Batch Task 的運作資訊 ，包含:<br>
 * 1. 識別名稱<br>
 * 2. 執行的Task Class<br>
 * 3. 執行頻率<br>
 * 4. 第一次啟動時間<br>
 * 5. 指定Task 在那一台機器下執行Local / Server<br>
 * 6. 執行狀態
 * <p>
 */
public class BatchTaskData implements EntityData {

	/** 鍵值 */
	private long keyNo;
	/** Task的名稱 */
	private String name;
	/** 執行的class 名稱 */
	private String taskClass;
	/** 第一次啟動的時間 */
	private Date firstTime;
	/** 上一次執行的時間 */
	private Date lastTime;
	/** Task執行的頻率，單位是(ms)豪秒 */
	private long period;
	/** 執行狀態 */
	private String status;
	/** Task在那一台機器下執行，目前是定義成 Local / Sever */
	private String runningOn;

	/** 外部所指定的代碼，可以進一步去判斷需要用哪種方式執行。 */
	private String extCd;

	/**
	 * @return the extCd
	 */
	public final String getExtCd() {
		return extCd;
	}

	/**
	 * @param extCd
	 *            the extCd to set
	 */
	public final void setExtCd(String extCd) {
		this.extCd = extCd;
	}

	/**
	 * @return the firstTime
	 */
	public final Date getFirstTime() {
		return firstTime;
	}

	/**
	 * @param firstTime
	 *            the firstTime to set
	 */
	public final void setFirstTime(Date firstTime) {
		this.firstTime = firstTime;
	}

	/**
	 * @return the keyNo
	 */
	public final long getKeyNo() {
		return keyNo;
	}

	/**
	 * @param keyNo
	 *            the keyNo to set
	 */
	public final void setKeyNo(long keyNo) {
		this.keyNo = keyNo;
	}

	/**
	 * @return the name
	 */
	public final String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the lastTime
	 */
	public final Date getLastTime() {
		return lastTime;
	}

	/**
	 * @param lastTime
	 *            the lastTime to set
	 */
	public final void setLastTime(Date lastTime) {
		this.lastTime = lastTime;
	}

	/**
	 * @return the period
	 */
	public final long getPeriod() {
		return period;
	}

	/**
	 * @param period
	 *            the period to set
	 */
	public final void setPeriod(long period) {
		this.period = period;
	}

	/**
	 * @return the runningOn
	 */
	public final String getRunningOn() {
		return runningOn;
	}

	/**
	 * @param runningOn
	 *            the runningOn to set
	 */
	public final void setRunningOn(String runningOn) {
		this.runningOn = runningOn;
	}

	/**
	 * @return the status
	 */
	public final String getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public final void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the taskClass
	 */
	public final String getTaskClass() {
		return taskClass;
	}

	/**
	 * @param taskClass
	 *            the taskClass to set
	 */
	public final void setTaskClass(String taskClass) {
		this.taskClass = taskClass;
	}

	/**
	 * This overloads equals(Object) and does not override it. With period > 0, two first times
	 * count as equal when they fall on the same schedule grid. For example, with period 3,600,000,
	 * 10:00 and 13:00 differ by 10,800,000, the remainder is 0, and they match. Null firstTime,
	 * name, runningOn or taskClass on either side gives false. status, lastTime and extCd are
	 * ignored.
	 */
	public final boolean equals(BatchTaskData taskData) {
		boolean rslt = false;
		if (taskData != null) {

			if (keyNo == taskData.getKeyNo()
					&& (firstTime != null && taskData.getFirstTime() != null && (period > 0
							? (firstTime.getTime() - taskData.getFirstTime().getTime()) % period == 0
							: firstTime.equals(taskData.getFirstTime())))
					&& (name != null && name.equals(taskData.getName())) && period == taskData.getPeriod()
					&& (runningOn != null && runningOn.equals(taskData.getRunningOn()))
					&& (taskClass != null && taskClass.equals(taskData.getTaskClass()))) {
				rslt = true;
			}
		}
		return rslt;
	}

	/**
	 * keyNo, lastTime and extCd are not printed.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[      NAME:" + name + "]\n");
		sb.append("[ TASKCLASS:" + taskClass + "]\n");
		sb.append("[    PERIOD:" + period + "]\n");
		sb.append("[ FIRSTTIME:" + firstTime + "]\n");
		sb.append("[ RUNNINGON:" + runningOn + "]\n");
		sb.append("[     STAUS:" + status + "]\n");
		return sb.toString();
	}

	/**
	 * This always builds a plain BatchTaskData, so subclass fields are dropped. lastTime is not
	 * copied, and the firstTime Date instance is shared with the original.
	 */
	public Object clone() {
		BatchTaskData cloneData = new BatchTaskData();
		cloneData.setExtCd(extCd);
		cloneData.setFirstTime(firstTime);
		cloneData.setKeyNo(keyNo);
		cloneData.setName(name);
		cloneData.setPeriod(period);
		cloneData.setRunningOn(runningOn);
		cloneData.setStatus(status);
		cloneData.setTaskClass(taskClass);
		return cloneData;
	}
}
