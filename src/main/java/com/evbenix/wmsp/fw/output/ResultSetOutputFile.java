/*
 * Holds a ResultSet plus paging settings that the format writers share: a row limit per page
 * (default 50), a split flag, and the first JDBC column to emit (default 1). Subclasses read the
 * rows through getResultSet and implement writefile. When split is on, they pass a running page
 * number to getSplitFileName and getSplitTitle.
 */
package com.evbenix.wmsp.fw.output;

import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.text.FieldPosition;

/**
 * 此为查询 ResultSet 结果集输出到文件的基类
 */
public abstract class ResultSetOutputFile extends GeneralOutputFile {
	private ResultSet rs = null;
	private int maxrows = 50;
	private boolean split = false;
	private int firstColumnPostion = 1;
	
	public ResultSetOutputFile() {
		this(null);
	}
	public ResultSetOutputFile(ResultSet rs) {
		super();
		this.rs = rs;
	}

	public void setMaxRows(int maxrows) {this.maxrows = maxrows;}
	/**
	 * Also passes the flag to the parent's setRefreshOutWriter, so the two settings always change
	 * together.
	 */
	public void setSplit(boolean split) {
		super.setRefreshOutWriter(split);
		this.split = split;
	}
	public void setFirstColumnPosition(int firstColumnPostion) {
		this.firstColumnPostion = firstColumnPostion;
	}
	
	public int getMaxRows() {return maxrows;}
	public boolean getSplit() {return split;}
	protected ResultSet getResultSet() { return rs; }
	/**
	 * 得到分页时的子文件名称
	 */
	public String getSplitFileName(int index) {
		String surfix = "0001";
		String name = super.getFileName();
		try {
			DecimalFormat formatter = new DecimalFormat("0000");
			StringBuffer result = new StringBuffer();
			formatter.format(index, result, new FieldPosition(0));
			surfix = result.toString();
			// Cuts off the text from the last "(" so a repeated call replaces the old suffix
			// rather than adding another: "rpt(0001)" with index 2 gives "rpt(0002)", and "rpt"
			// with index 3 gives "rpt(0003)". A ")" with no "(" makes substring throw, and the
			// catch then returns the name unchanged.
			if(name.lastIndexOf(")") > 0) {
				int pos1 = name.lastIndexOf("(");
				int pos2 = name.indexOf(")", pos1);
				name = name.substring(0,pos1);
			}
			name = new StringBuilder(name).append("(").append(surfix).append(")").toString();
		} catch (Exception e) {}
		return name;
	}
	/**
	 * 得到分页时的子页标题
	 */
	public String getSplitTitle(int index) {
		String surfix = "0001";
		try {
			DecimalFormat formatter = new DecimalFormat("0000");
			StringBuffer result = new StringBuffer();
			formatter.format(index, result, new FieldPosition(0));
			surfix = result.toString();
		} catch (Exception e) {}
		// The four-digit number is appended directly, so title "Q" with index 7 gives "Q0007"; a
		// null title gives just "0007".
		return new StringBuilder(super.getTitle()==null?"":super.getTitle()).append(surfix).toString();
	}
	
	public int getFirstColumnPosition() {return firstColumnPostion;}
	/**
	 * 写文件共用方法
	 */
	public abstract void writefile() throws Exception;
}
