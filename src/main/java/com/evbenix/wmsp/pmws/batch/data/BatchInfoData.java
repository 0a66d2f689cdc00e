package com.evbenix.wmsp.pmws.batch.data;

import com.evbenix.wmsp.pmws.common.EntityData;

/**
 * One configured batch manager as the batch console lists it: the pmws_conf key it is read from,
 * its controller address, the command sent to it and what the controller answered.
 */
public class BatchInfoData implements EntityData {

	/** BATCH.MANAGER.<X>.NAME */
	private String name;

	/** BATCH.MANAGER.<X> */
	private String keyStr;

	/** BATCH.MANAGER.<X>.CONTROLLER.IP */
	private String controllerIp;

	/** BATCH.MANAGER.<X>.CONTROLLER.PORT */
	private int controllerPort;

	/** statusAll, status, refreshAll, refresh, discardall, discard */
	private String cmd;

	/** -1 : the controller does not answer, 1 : it answers */
	private int status;

	/** gettaskcount */
	private int batchTaskCnt;

	/**
	 * Plain holder: the int fields read 0 until set, the strings null.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getKeyStr() {
		return keyStr;
	}

	public void setKeyStr(String keyStr) {
		this.keyStr = keyStr;
	}

	public String getControllerIp() {
		return controllerIp;
	}

	public void setControllerIp(String controllerIp) {
		this.controllerIp = controllerIp;
	}

	/**
	 * 0 until set from the CONTROLLER.PORT key.
	 */
	public int getControllerPort() {
		return controllerPort;
	}

	public void setControllerPort(int controllerPort) {
		this.controllerPort = controllerPort;
	}

	public String getCmd() {
		return cmd;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	/**
	 * 0 until the controller has been asked, which is neither of the two documented values.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * 0 both when the count was never asked and when the controller reported no tasks.
	 */
	public int getBatchTaskCnt() {
		return batchTaskCnt;
	}

	public void setBatchTaskCnt(int batchTaskCnt) {
		this.batchTaskCnt = batchTaskCnt;
	}
}
