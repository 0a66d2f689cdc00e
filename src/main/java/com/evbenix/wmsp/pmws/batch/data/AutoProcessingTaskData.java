package com.evbenix.wmsp.pmws.batch.data;

/**
 * 自動偵測並執行指定的請求資料。
 * <p>
 * <p>
 * 
 * 目的: <br>
 * 
 * ------------------------------------------------------------<br>
 * 找出已經別處理的請求，交由另外一隻Batch來執行。
 * <p>
 */
public class AutoProcessingTaskData extends BatchTaskData {

	/** 執行類別 */
	private String exeClass;
	/** constructor 的參數類型 */
	private Class[] constructorArgsClass;

	/** 執行方法 */
	private String exeMethod;
	/** 要掃描的狀態代碼 */
	private String statusCd;
	/** 參考資料的Table名稱 */
	private String refTableNm;
	/** 參考資料的Key欄位 */
	private String refKeyColumn;
	/** 狀態代碼欄位 */
	private String refStatusColumn;
	/** 狀態代碼 */
	private String refStatusCd;
	/** 是否需要自動取得，否則與手動之介面共用 */
	private String autoFlg;

	/**
	 * Kept as the raw text from the config file and never parsed here.
	 */
	private String maxSize;

	/**
	 * The array is stored and returned by reference, so a caller changing it changes this task.
	 */
	public final Class[] getConstructorArgsClass() {
		return constructorArgsClass;
	}

	public final void setConstructorArgsClass(Class[] constructorArgsClass) {
		this.constructorArgsClass = constructorArgsClass;
	}

	/**
	 * @return the exeClass
	 */
	public final String getExeClass() {
		return exeClass;
	}

	/**
	 * @param exeClass
	 *            the exeClass to set
	 */
	public final void setExeClass(String exeClass) {
		this.exeClass = exeClass;
	}

	/**
	 * @return the exeMethod
	 */
	public final String getExeMethod() {
		return exeMethod;
	}

	/**
	 * @param exeMethod
	 *            the exeMethod to set
	 */
	public final void setExeMethod(String exeMethod) {
		this.exeMethod = exeMethod;
	}

	/**
	 * @return the refKeyColumn
	 */
	public final String getRefKeyColumn() {
		return refKeyColumn;
	}

	/**
	 * @param refKeyColumn
	 *            the refKeyColumn to set
	 */
	public final void setRefKeyColumn(String refKeyColumn) {
		this.refKeyColumn = refKeyColumn;
	}

	/**
	 * @return the refStatusCd
	 */
	public final String getRefStatusCd() {
		return refStatusCd;
	}

	/**
	 * @param refStatusCd
	 *            the refStatusCd to set
	 */
	public final void setRefStatusCd(String refStatusCd) {
		this.refStatusCd = refStatusCd;
	}

	/**
	 * @return the refStatusColumn
	 */
	public final String getRefStatusColumn() {
		return refStatusColumn;
	}

	/**
	 * @param refStatusColumn
	 *            the refStatusColumn to set
	 */
	public final void setRefStatusColumn(String refStatusColumn) {
		this.refStatusColumn = refStatusColumn;
	}

	/**
	 * @return the refTableNm
	 */
	public final String getRefTableNm() {
		return refTableNm;
	}

	/**
	 * @param refTableNm
	 *            the refTableNm to set
	 */
	public final void setRefTableNm(String refTableNm) {
		this.refTableNm = refTableNm;
	}

	/**
	 * @return the statusCd
	 */
	public final String getStatusCd() {
		return statusCd;
	}

	/**
	 * @param statusCd
	 *            the statusCd to set
	 */
	public final void setStatusCd(String statusCd) {
		this.statusCd = statusCd;
	}

	/**
	 * @return the autoFlg
	 */
	public final String getAutoFlg() {
		return autoFlg;
	}

	/**
	 * @param autoFlg
	 *            the autoFlg to set
	 */
	public final void setAutoFlg(String autoFlg) {
		this.autoFlg = autoFlg;
	}

	public final String getMaxSize() {
		return maxSize;
	}

	public final void setMaxSize(String maxSize) {
		this.maxSize = maxSize;
	}

	/**
	 * This overloads equals(Object) and does not override it; hash-based collections will not use
	 * it. A null field on this side always makes the result false. maxSize, extCd, status,
	 * lastTime and constructorArgsClass are not compared. firstTime must match exactly here,
	 * unlike the period-based check in BatchTaskData. The run loop calls this overload because
	 * both of its operands are declared AutoProcessingTaskData.
	 */
	public boolean equals(AutoProcessingTaskData taskData) {
		boolean rslt = false;
		if (taskData != null) {

			if ((super.getFirstTime() != null && super.getFirstTime().equals(taskData.getFirstTime()))
					&& super.getKeyNo() == taskData.getKeyNo()
					&& (super.getName() != null && super.getName().equals(taskData.getName()))
					&& super.getPeriod() == taskData.getPeriod()
					&& (super.getRunningOn() != null && super.getRunningOn().equals(taskData.getRunningOn()))
					&& (super.getTaskClass() != null && super.getTaskClass().equals(taskData.getTaskClass()))
					&& (exeClass != null && exeClass.equals(taskData.getExeClass()))
					&& (exeMethod != null && exeMethod.equals(taskData.getExeMethod()))
					&& (statusCd != null && statusCd.equals(taskData.getStatusCd()))
					&& (refTableNm != null && refTableNm.equals(taskData.getRefTableNm()))
					&& (refKeyColumn != null && refKeyColumn.equals(taskData.getRefKeyColumn()))
					&& (refStatusColumn != null && refStatusColumn.equals(taskData.getRefStatusColumn()))
					&& (refStatusCd != null && refStatusCd.equals(taskData.getRefStatusCd()))
					&& (autoFlg != null && autoFlg.equals(taskData.getAutoFlg()))) {
				rslt = true;
			}
		}
		return rslt;
	}

	/**
	 * maxSize, autoFlg and constructorArgsClass are not printed.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer(super.toString());
		sb.append("[EXEC_CLASS:" + exeClass + "]\n");
		sb.append("[EXECMETHOD:" + exeMethod + "]\n");
		sb.append("[ TO_STATUS:" + statusCd + "]\n");
		sb.append("[ REF_TB_NM:" + refTableNm + "]\n");
		sb.append("[REF_KEY_NM:" + refKeyColumn + "]\n");
		sb.append("[REF_COL_NM:" + refStatusColumn + "]\n");
		sb.append("[REF_STATUS:" + refStatusCd + "]\n");

		return sb.toString();
	}
}
