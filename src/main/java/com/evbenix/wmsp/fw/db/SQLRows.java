/*
 * Keeps an ordered list of SQLColumns rows and walks them with a cursor, in the manner of a JDBC
 * result set. The cursor index starts at -1, so callers must call next() before reading. next()
 * and previous() move the cursor and cache the row in currentCol. Each typed getter forwards to
 * that cached row when isValid() allows, otherwise returning null or 0. Rows are addressed 0-based
 * through getRow(int), while column positions passed to the getters stay 1-based, as SQLColumns
 * expects.
 */
package com.evbenix.wmsp.fw.db;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;

public class SQLRows extends ArrayList {

	/**
	 * Cursor position, 0-based. A value of -1 means before the first row, and a value equal to
	 * size() or more means past the last.
	 */
	private int currInd = -1;
	/**
	 * Row under the cursor, set only when a move lands in range; a move that fails leaves the last
	 * valid row here.
	 */
	private SQLColumns currentCol = null;

	public void addRow(SQLColumns cols) {
		super.add(cols);
	}

	/**
	 * The index is incremented before the bounds check, so from -1 the first call lands on row 0.
	 * Past the end it keeps growing, so previous() must step back below size() before it returns
	 * true again.
	 */
	public boolean next() {
		this.currInd++;
		if (this.currInd < 0 || super.size() <= 0 || this.currInd >= super.size()) {
			return false;
		}
		this.currentCol = this.getRow(this.currInd);
		return true;
	}

	public boolean previous() {
		this.currInd--;
		if (this.currInd < 0 || super.size() <= 0 || this.currInd >= super.size()) {
			return false;
		}
		this.currentCol = this.getRow(this.currInd);
		return true;
	}

	/**
	 * Only the index is reset; the next call to next() lands on row 0 again.
	 */
	public boolean goFirst() {
		this.currInd = -1;
		return true;
	}

	public SQLColumns getFirstRow() {
		if (super.size() > 0) {
			return this.getRow(0);
		}
		return null;
	}

	public SQLColumns getLastRow() {
		if (super.size() > 0) {
			return this.getRow(super.size() - 1);
		}
		return null;
	}

	/**
	 * With the cursor at -1 or past the end this returns null.
	 */
	public SQLColumns getRow() {
		return this.getRow(this.currInd);
	}

	/**
	 * Returns null for an empty list, an index out of range, or an element that is not a
	 * SQLColumns, since the inherited add can store any object.
	 */
	public SQLColumns getRow(int index) {
		if (super.size() <= 0) {
			return null;
		}
		if (index < 0 || index >= super.size()) {
			return null;
		}
		Object cols = super.get(index);
		if (cols instanceof SQLColumns) {
			return (SQLColumns) cols;
		}
		return null;
	}

	/**
	 * Every reader below follows this pattern: with no valid current row it returns its initial
	 * value without touching currentCol.
	 */
	public Object getObject(String colName) {
		Object rslt = null;
		if (this.isValid()) {
			rslt = this.currentCol.getValue(colName);
		}
		return rslt;
	}

	public Object getObject(int index) {
		Object rslt = null;
		if (this.isValid()) {
			rslt = this.currentCol.getValue(index);
		}
		return rslt;
	}

	public String getString(String colName) {
		String rslt = null;
		if (this.isValid()) {
			rslt = this.currentCol.getString(colName);
		}
		return rslt;
	}

	/**
	 * The index here is the 1-based column position inside the current row, not a row number.
	 */
	public String getString(int index) {
		String rslt = null;
		if (this.isValid()) {
			rslt = this.currentCol.getString(index);
		}
		return rslt;
	}

	public short getShort(String colName) {
		short rslt = 0;
		if (this.isValid()) {
			rslt = this.currentCol.getShort(colName);
		}
		return rslt;
	}

	public short getShort(int index) {
		short rslt = 0;
		if (this.isValid()) {
			rslt = this.currentCol.getShort(index);
		}
		return rslt;
	}

	public int getInt(String colName) {
		int rslt = 0;
		if (this.isValid()) {
			rslt = this.currentCol.getInt(colName);
		}
		return rslt;
	}

	public int getInt(int index) {
		int rslt = 0;
		if (this.isValid()) {
			rslt = this.currentCol.getInt(index);
		}
		return rslt;
	}

	public long getLong(String colName) {
		long rslt = 0;
		if (this.isValid()) {
			rslt = this.currentCol.getLong(colName);
		}
		return rslt;
	}

	public long getLong(int index) {
		long rslt = 0;
		if (this.isValid()) {
			rslt = this.currentCol.getLong(index);
		}
		return rslt;
	}

	public float getFloat(String colName) {
		float rslt = 0f;
		if (this.isValid()) {
			rslt = this.currentCol.getFloat(colName);
		}
		return rslt;
	}

	public float getFloat(int index) {
		float rslt = 0f;
		if (this.isValid()) {
			rslt = this.currentCol.getFloat(index);
		}
		return rslt;
	}

	public double getDouble(String colName) {
		double rslt = 0d;
		if (this.isValid()) {
			rslt = this.currentCol.getDouble(colName);
		}
		return rslt;
	}

	public double getDouble(int index) {
		double rslt = 0d;
		if (this.isValid()) {
			rslt = this.currentCol.getDouble(index);
		}
		return rslt;
	}

	public Array getArray(String colName) {
		Array rslt = null;
		if (this.isValid()) {
			rslt = this.currentCol.getArray(colName);
		}
		return rslt;
	}

	public Array getArray(int index) {
		Array rslt = null;
		if (this.isValid()) {
			rslt = this.currentCol.getArray(index);
		}
		return rslt;
	}

	public Blob getBlob(String colName) {
		Blob rslt = null;
		if (this.isValid()) {
			rslt = this.currentCol.getBlob(colName);
		}
		return rslt;
	}

	public Blob getBlob(int index) {
		Blob rslt = null;
		if (this.isValid()) {
			rslt = this.currentCol.getBlob(index);
		}
		return rslt;
	}

	public Clob getClob(String colName) {
		Clob rslt = null;
		if (this.isValid()) {
			rslt = this.currentCol.getClob(colName);
		}
		return rslt;
	}

	public Clob getClob(int index) {
		Clob rslt = null;
		if (this.isValid()) {
			rslt = this.currentCol.getClob(index);
		}
		return rslt;
	}

	public BigDecimal getBigDecimal(String colName) {
		BigDecimal rslt = null;
		if (this.isValid()) {
			rslt = this.currentCol.getBigDecimal(colName);
		}
		return rslt;
	}

	public BigDecimal getBigDecimal(int index) {
		BigDecimal rslt = null;
		if (this.isValid()) {
			rslt = this.currentCol.getBigDecimal(index);
		}
		return rslt;
	}

	/**
	 * Date and Time reads accept a Timestamp column and convert it, through SQLColumns.getDate and
	 * getTime.
	 */
	public Date getDate(String colName) {
		Date rslt = null;
		if (this.isValid()) {
			rslt = this.currentCol.getDate(colName);
		}
		return rslt;
	}

	public Date getDate(int index) {
		Date rslt = null;
		if (this.isValid()) {
			rslt = this.currentCol.getDate(index);
		}
		return rslt;
	}

	public Timestamp getDatestamp(String colName) {
		Timestamp rslt = null;
		if (this.isValid()) {
			rslt = this.currentCol.getDatestamp(colName);
		}
		return rslt;
	}

	public Timestamp getDatestamp(int index) {
		Timestamp rslt = null;
		if (this.isValid()) {
			rslt = this.currentCol.getDatestamp(index);
		}
		return rslt;
	}

	public InputStream getInputStream(String colName) {
		InputStream rslt = null;
		if (this.isValid()) {
			rslt = this.currentCol.getInputStream(colName);
		}
		return rslt;
	}

	public InputStream getInputStream(int index) {
		InputStream rslt = null;
		if (this.isValid()) {
			rslt = this.currentCol.getInputStream(index);
		}
		return rslt;
	}

	public Reader getReader(String colName) {
		Reader rslt = null;
		if (this.isValid()) {
			rslt = this.currentCol.getReader(colName);
		}
		return rslt;
	}

	public Reader getReader(int index) {
		Reader rslt = null;
		if (this.isValid()) {
			rslt = this.currentCol.getReader(index);
		}
		return rslt;
	}

	public Time getTime(String colName) {
		Time rslt = null;
		if (this.isValid()) {
			rslt = this.currentCol.getTime(colName);
		}
		return rslt;
	}

	public Time getTime(int index) {
		Time rslt = null;
		if (this.isValid()) {
			rslt = this.currentCol.getTime(index);
		}
		return rslt;
	}

	public Timestamp getTimestamp(String colName) {
		Timestamp rslt = null;
		if (this.isValid()) {
			rslt = this.currentCol.getTimestamp(colName);
		}
		return rslt;
	}

	public Timestamp getTimestamp(int index) {
		Timestamp rslt = null;
		if (this.isValid()) {
			rslt = this.currentCol.getTimestamp(index);
		}
		return rslt;
	}

	/**
	 * Rejects the state before any successful move and any cursor at or past the end, so reads
	 * after next() has returned false give the defaults.
	 */
	private boolean isValid() {
		if (this.currentCol == null || this.currInd >= super.size()) {
			return false;
		}
		return true;
	}
	
	public static void main(String[] args){
	}
}
