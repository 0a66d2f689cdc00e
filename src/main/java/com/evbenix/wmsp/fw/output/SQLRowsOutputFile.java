/*
 * Holds the SQLRows source and the split settings that row writers read while producing output:
 * rows per part, the split flag and the first column index to emit. It also builds numbered names
 * and titles for split parts from the parent's file name and title. Subclasses supply writefile.
 */
package com.evbenix.wmsp.fw.output;

import com.evbenix.wmsp.fw.db.SQLRows;

import java.text.DecimalFormat;
import java.text.FieldPosition;

public abstract class SQLRowsOutputFile extends GeneralOutputFile {
	private SQLRows rows = null;
	/**************************************
	 * Maximum rows per split output file, default is 50.
	 **************************************/
	private int maxrows = 50;
	/**************************************
	 * Whether split output file, default is false.
	 **************************************/
	private boolean split = false;
	/**
	 * One-based index of the first column written; subclass loops run from it up to the column
	 * count inclusive.
	 */
	private int firstColumnPostion = 1;

	public SQLRowsOutputFile() {
		this(null);
	}

	public SQLRowsOutputFile(SQLRows rows) {
		this.rows = rows;
	}

	public void setMaxRows(int maxrows) {
		this.maxrows = maxrows;
	}

	public void setSplit(boolean split) {
		super.setRefreshOutWriter(split);
		this.split = split;
	}

	public void setFirstColumnPosition(int firstColumnPostion) {
		this.firstColumnPostion = firstColumnPostion;
	}

	public int getMaxRows() {
		return maxrows;
	}

	public boolean getSplit() {
		return split;
	}

	protected SQLRows getSQLRows() {
		return rows;
	}

	/**************************************
	 * Get the split file name
	 **************************************/
	public String getSplitFileName(int index) {
		// The index is formatted to four digits and any text from the last "(" onward is replaced,
		// so "report" and "report(0002)" with index 3 both become "report(0003)". If a step
		// throws, for example a ")" with no "(", the name comes back unchanged.
		String surfix = "0001";
		String name = super.getFileName();
		try {
			DecimalFormat formatter = new DecimalFormat("0000");
			StringBuffer result = new StringBuffer();
			formatter.format(index, result, new FieldPosition(0));
			surfix = result.toString();
			if (name.lastIndexOf(")") > 0) {
				int pos1 = name.lastIndexOf("(");
				name.indexOf(")", pos1);
				name = (name.substring(0, pos1));
			}
			name = name + "(" + surfix + ")";
		} catch (Exception e) {

		}
		return name;
	}

	/**************************************
	 * Get the split title
	 **************************************/
	public String getSplitTitle(int index) {
		String surfix = "0001";
		try {
			DecimalFormat formatter = new DecimalFormat("0000");
			StringBuffer result = new StringBuffer();
			formatter.format(index, result, new FieldPosition(0));
			surfix = result.toString();
		} catch (Exception e) {

		}
		// A null title counts as empty, so index 2 gives "0002" alone and "Sales" gives
		// "Sales0002".
		return (super.getTitle() == null ? "" : super.getTitle()) + surfix;
	}

	/**************************************
	 * Get the first column's position
	 **************************************/
	public int getFirstColumnPosition() {
		return firstColumnPostion;
	}

	@Override
	public abstract void writefile() throws Exception;
}
