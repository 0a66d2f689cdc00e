/*
 * Holds one row of named, typed column values as a list and reads them back through typed getters.
 * Each addColumn overload stores the value, a java.sql.Types code and a size in a ColumnEntity,
 * appended in the order added. Getters take either a 1-based position or a case-insensitive name,
 * which findColumn turns into that position. Each typed getter fetches the raw value with getValue
 * and hands it to a private getType* helper. That helper casts when the class matches and
 * otherwise returns null; for numbers and booleans it instead parses the value's string form, with
 * 0 or false on failure.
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
import java.sql.Types;
import java.util.ArrayList;

public class SQLColumns extends ArrayList {

	/**
	 * Per-column record; a new entity is VARCHAR with size 0 until addColumn sets its fields.
	 */
	protected class ColumnEntity {
		String colName = null;
		Object colValue = null;
		int colType = Types.VARCHAR;
		int colSize = 0;

		void setName(String name) {
			this.colName = name;
		}

		void setValue(Object value) {
			this.colValue = value;
		}

		void setType(int type) {
			this.colType = type;
		}

		void setSize(int size) {
			this.colSize = size;
		}

		String getName() {
			return this.colName;
		}

		Object getValue() {
			return this.colValue;
		}

		int getType() {
			return this.colType;
		}

		int getSize() {
			return this.colSize;
		}
	}

	/**
	 * Every other addColumn delegates here. It appends without checking for an existing name, so a
	 * duplicate name adds a second entry that name lookups never reach, because the first match
	 * wins.
	 */
	public void addColumn(String name, Object value, int type, int size) {
		ColumnEntity e = new ColumnEntity();
		e.setName(name);
		e.setValue(value);
		e.setType(type);
		e.setSize(size);
		super.add(e);
	}

	public void addColumn(String name, String value) {
		this.addColumn(name, value, Types.VARCHAR, 0);
	}

	/**
	 * The primitive overloads box the value and pick the matching Types code. Size stays 0, as it
	 * does for every overload except the Reader and InputStream ones.
	 */
	public void addColumn(String name, boolean value) {
		this.addColumn(name, new Boolean(value), Types.BOOLEAN, 0);
	}

	public void addColumn(String name, short value) {
		this.addColumn(name, new Short(value), Types.SMALLINT, 0);
	}

	public void addColumn(String name, int value) {
		this.addColumn(name, new Integer(value), Types.INTEGER, 0);
	}

	public void addColumn(String name, long value) {
		this.addColumn(name, new Long(value), Types.BIGINT, 0);
	}

	public void addColumn(String name, float value) {
		this.addColumn(name, new Float(value), Types.FLOAT, 0);
	}

	public void addColumn(String name, double value) {
		this.addColumn(name, new Double(value), Types.DOUBLE, 0);
	}

	public void addColumn(String name, java.sql.Array value) {
		this.addColumn(name, value, Types.ARRAY, 0);
	}

	public void addColumn(String name, java.sql.Date value) {
		this.addColumn(name, value, Types.DATE, 0);
	}

	public void addColumn(String name, java.sql.Blob value) {
		this.addColumn(name, value, Types.BLOB, 0);
	}

	public void addColumn(String name, java.sql.Clob value) {
		this.addColumn(name, value, Types.CLOB, 0);
	}

	public void addColumn(String name, java.sql.Time value) {
		this.addColumn(name, value, Types.TIME, 0);
	}

	public void addColumn(String name, java.sql.Timestamp value) {
		this.addColumn(name, value, Types.TIMESTAMP, 0);
	}

	public void addColumn(String name, java.math.BigDecimal value) {
		this.addColumn(name, value, Types.DECIMAL, 0);
	}

	/**
	 * Streams carry a caller-supplied length in size, readable later through getSize. A Reader is
	 * tagged LONGVARCHAR and an InputStream LONGVARBINARY.
	 */
	public void addColumn(String name, java.io.Reader value, int size) {
		this.addColumn(name, value, Types.LONGVARCHAR, size);
	}

	public void addColumn(String name, java.io.InputStream value, int size) {
		this.addColumn(name, value, Types.LONGVARBINARY, size);
	}

	/**
	 * Positions are 1-based, so index 1 reads the first entry. Zero or a negative index returns
	 * null, and an index past the end makes ArrayList.get throw IndexOutOfBoundsException.
	 */
	public String getName(int index) {
		if (index < 1) {
			return null;
		}
		ColumnEntity e = (ColumnEntity) (ColumnEntity) super.get(index - 1);
		return e.getName();
	}

	public int getType(int index) {
		if (index < 1) {
			return Types.VARCHAR;
		}
		ColumnEntity e = (ColumnEntity) (ColumnEntity) super.get(index - 1);
		return e.getType();
	}

	/**
	 * findColumn yields 0 for an unknown name, which getType(int) maps to the VARCHAR default; the
	 * same path gives size 0 in getSize(String).
	 */
	public int getType(String name) {
		int index = this.findColumn(name);
		if (index < 0) {
			return Types.VARCHAR;
		}
		return this.getType(index);
	}

	public int getSize(int index) {
		if (index < 1) {
			return 0;
		}
		ColumnEntity e = (ColumnEntity) (ColumnEntity) super.get(index - 1);
		return e.getSize();
	}

	public int getSize(String name) {
		int index = this.findColumn(name);
		if (index < 0) {
			return 0;
		}
		return this.getSize(index);
	}

	/**
	 * Scans from the front comparing names ignoring case, so "ID" finds a column added as "id".
	 * The 0-based hit is shifted by one: the third entry returns 3, and no match returns -1 + 1 =
	 * 0.
	 */
	public int findColumn(String name) {
		int rslt = -1;
		int size = super.size();
		for (int i = 0; i < size; i++) {
			ColumnEntity e = (ColumnEntity) (ColumnEntity) super.get(i);
			if (e.getName().equalsIgnoreCase(name)) {
				rslt = i;
				break;
			}
		}
		return rslt + 1;
	}

	public Object getValue(int index) {
		if (index < 1) {
			return null;
		}
		ColumnEntity e = (ColumnEntity) (ColumnEntity) super.get(index - 1);
		// A stored null is reported as an empty string, so getString gives "" and the numeric
		// getters parse "" and fall back to 0.
		return e.getValue() == null ? "" : e.getValue();
	}

	/**
	 * Unlike the positional form, an unknown name yields null rather than "", so getString(name)
	 * returns null for a missing column.
	 */
	public Object getValue(String name) {
		int index = this.findColumn(name);
		if (index < 1) {
			return null;
		}
		return this.getValue(index);
	}

	public String getString(int index) {
		return this.getTypeString(this.getValue(index));
	}

	public String getString(String name) {
		return this.getTypeString(this.getValue(name));
	}
      
	public short getShort(int index) {
		return this.getTypeShort(this.getValue(index));
	}

	public short getShort(String name) {
		return this.getTypeShort(this.getValue(name));
	}

	public int getInt(int index) {
		return this.getTypeInt(this.getValue(index));
	}

	public int getInt(String name) {
		return this.getTypeInt(this.getValue(name));
	}

	public long getLong(int index) {
		return this.getTypeLong(this.getValue(index));
	}

	public long getLong(String name) {
		return this.getTypeLong(this.getValue(name));
	}

	public float getFloat(int index) {
		return this.getTypeFloat(this.getValue(index));
	}

	public float getFloat(String name) {
		return this.getTypeFloat(this.getValue(name));
	}

	public double getDouble(int index) {
		return this.getTypeDouble(this.getValue(index));
	}

	public double getDouble(String name) {
		return this.getTypeDouble(this.getValue(name));
	}

	public boolean getBoolean(int index) {
		return this.getTypeBoolean(this.getValue(index));
	}

	public boolean getBoolean(String name) {
		return this.getTypeBoolean(this.getValue(name));
	}

	public Array getArray(int index) {
		return this.getTypeArray(this.getValue(index));
	}

	public Array getArray(String name) {
		return this.getTypeArray(this.getValue(name));
	}

	public Blob getBlob(int index) {
		return this.getTypeBlob(this.getValue(index));
	}

	public Blob getBlob(String name) {
		return this.getTypeBlob(this.getValue(name));
	}

	public Clob getClob(int index) {
		return this.getTypeClob(this.getValue(index));
	}

	public Clob getClob(String name) {
		return this.getTypeClob(this.getValue(name));
	}

	/**
	 * Time is taken from a Timestamp value, or returned as stored when the value is a
	 * java.sql.Time.
	 */
	public Time getTime(int index) {
		// The Timestamp check comes first. A stored null has already become "" in getValue, so
		// neither branch matches and null is returned.
		return (this.getTypeTimestamp(this.getValue(index)) != null ? new Time(this.getTypeTimestamp(this.getValue(index)).getTime()) : this.getTypeTime(this.getValue(index)));
	}

	public Time getTime(String name) {
		return (this.getTypeTimestamp(this.getValue(name)) != null ? new Time(this.getTypeTimestamp(this.getValue(name)).getTime()) : this.getTypeTime(this.getValue(name)));
	}

	public Timestamp getTimestamp(int index) {
		return this.getTypeTimestamp(this.getValue(index));
	}

	public Timestamp getTimestamp(String name) {
		return this.getTypeTimestamp(this.getValue(name));
	}

	public InputStream getInputStream(int index) {
		return this.getTypeInputStream(this.getValue(index));
	}

	public InputStream getInputStream(String name) {
		return this.getTypeInputStream(this.getValue(name));
	}

	public Reader getReader(int index) {
		return this.getTypeReader(this.getValue(index));
	}

	public Reader getReader(String name) {
		return this.getTypeReader(this.getValue(name));
	}

	/**
	 * Date is likewise derived from a stored Timestamp, or returned as stored when the value is a
	 * java.sql.Date.
	 */
	public Date getDate(int index) {
		return (this.getTypeTimestamp(this.getValue(index)) != null ? new Date(this.getTypeTimestamp(this.getValue(index)).getTime()) : this.getTypeDate(this.getValue(index)));
	}

	public Date getDate(String name) {
		return (this.getTypeTimestamp(this.getValue(name)) != null ? new Date(this.getTypeTimestamp(this.getValue(name)).getTime()) : this.getTypeDate(this.getValue(name)));
	}

	/**
	 * Returns the same Timestamp as getTimestamp; any other stored type gives null.
	 */
	public Timestamp getDatestamp(int index) {
		return this.getTypeTimestamp(this.getValue(index));
	}

	public Timestamp getDatestamp(String name) {
		return this.getTypeTimestamp(this.getValue(name));
	}

	public BigDecimal getBigDecimal(int index) {
		return this.getTypeBigDecimal(this.getValue(index));
	}

	public BigDecimal getBigDecimal(String name) {
		return this.getTypeBigDecimal(this.getValue(name));
	}

	/**
	 * Each cast helper returns null both for null input and for a value of another class, so
	 * getBlob on a String column yields null rather than an exception.
	 */
	private Array getTypeArray(Object obj) {
		if (obj == null || !(obj instanceof Array)) {
			return null;
		}
		return (Array) obj;
	}

	private Blob getTypeBlob(Object obj) {
		if (obj == null || !(obj instanceof Blob)) {
			return null;
		}
		return (Blob) obj;
	}

	private java.sql.Date getTypeDate(Object obj) {
		if (obj == null || !(obj instanceof java.sql.Date)) {
			return null;
		}
		return (java.sql.Date) obj;
	}

	private Clob getTypeClob(Object obj) {
		if (obj == null || !(obj instanceof Clob)) {
			return null;
		}
		return (Clob) obj;
	}

	private Reader getTypeReader(Object obj) {
		if (obj == null || !(obj instanceof Reader)) {
			return null;
		}
		return (Reader) obj;
	}

	private Time getTypeTime(Object obj) {
		if (obj == null || !(obj instanceof Time)) {
			return null;
		}
		return (Time) obj;
	}

	private Timestamp getTypeTimestamp(Object obj) {
		if (obj == null || !(obj instanceof Timestamp)) {
			return null;
		}
		return (Timestamp) obj;
	}

	private BigDecimal getTypeBigDecimal(Object obj) {
		if (obj == null || !(obj instanceof BigDecimal)) {
			return null;
		}
		return (BigDecimal) obj;
	}

	private InputStream getTypeInputStream(Object obj) {

		if (obj == null || !(obj instanceof InputStream)) {
			return null;
		}
		return (InputStream) obj;
	}

	/**
	 * Non-String values are converted through toString, so an Integer 42 becomes "42"; only null
	 * input gives null.
	 */
	private String getTypeString(Object obj) {

		if (obj == null || !(obj instanceof String)) {
			return (obj != null ? obj.toString() : null);
		}
		return (String) obj;
	}

	/**
	 * Boolean.valueOf accepts only "true" in any letter case, so a stored "1", "yes" or "" reads
	 * as false.
	 */
	private boolean getTypeBoolean(Object obj) {
		boolean rslt;
		if (obj == null || !(obj instanceof Boolean)) {
			String tmp = this.getTypeString(obj);
			if (tmp != null) {
				try {
					rslt = Boolean.valueOf(tmp).booleanValue();
				} catch (Exception e) {
					rslt = false;
				}
			} else {
				rslt = false;
			}
		}else{
			Boolean type = (Boolean) obj;
			rslt =type.booleanValue();
		}
		return rslt;
	}

	/**
	 * Non-Short values go through their string form: an Integer 12 parses to 12, while an Integer
	 * 70000 overflows parseShort and yields 0.
	 */
	private short getTypeShort(Object obj) {
		short rslt;
		if (obj == null || !(obj instanceof java.lang.Short)) {
			String tmp = this.getTypeString(obj);
			if (tmp != null) {
				try {
					rslt = Short.parseShort(tmp);
				} catch (Exception e) {
					rslt = 0;
				}
			} else {
				rslt = 0;
			}
		}else{
			Short type = (Short) obj;
			rslt =type.shortValue();
		}
		return rslt;
	}

	/**
	 * A stored Long 5 parses from "5" to 5, but a Double 2.0 becomes "2.0", which parseInt
	 * rejects, giving 0. Values beyond the int range also give 0.
	 */
	private int getTypeInt(Object obj) {
		int rslt;
		if (obj == null || !(obj instanceof java.lang.Integer)) {
			String tmp = this.getTypeString(obj);
			if (tmp != null) {
				try {
					rslt = Integer.parseInt(tmp);
				} catch (Exception e) {
					rslt = 0;
				}
			} else {
				rslt = 0;
			}
		}else{
			Integer type = (Integer) obj;
			rslt =type.intValue();
		}
		return rslt;
	}

	/**
	 * Any integral value whose text parses as a long is accepted, so a Short 7 gives 7L. Text with
	 * a decimal point, or a value out of range, gives 0.
	 */
	private long getTypeLong(Object obj) {
		long rslt;
		if (obj == null || !(obj instanceof java.lang.Long)) {
			String tmp = this.getTypeString(obj);
			if (tmp != null) {
				try {
					rslt = Long.parseLong(tmp);
				} catch (Exception e) {
					rslt = 0;
				}
			} else {
				rslt = 0;
			}
		}else{
			Long type = (Long) obj;
			rslt =type.longValue();
		}
		return rslt;
	}

	/**
	 * Float.parseFloat accepts the text of any numeric type, so an Integer 3 gives 3.0f and a
	 * BigDecimal 1.25 gives 1.25f. Unparseable text gives 0.
	 */
	private float getTypeFloat(Object obj) {
		float rslt;
		if (obj == null || !(obj instanceof java.lang.Float)) {
			String tmp = this.getTypeString(obj);
			if (tmp != null) {
				try {
					rslt = Float.parseFloat(tmp);
				} catch (Exception e) {
					rslt = 0;
				}
			} else {
				rslt = 0;
			}
		}else{
			Float type = (Float) obj;
			rslt =type.floatValue();
		}
		return rslt;
	}

	/**
	 * A stored Float 0.1f is not a Double, so it goes through its text "0.1" and parses to 0.1d
	 * rather than to the widened float value.
	 */
	private double getTypeDouble(Object obj) {
		double rslt;
		if (obj == null || !(obj instanceof java.lang.Double)) {
			String tmp = this.getTypeString(obj);
			if (tmp != null) {
				try {
					rslt = Double.parseDouble(tmp);
				} catch (Exception e) {
					rslt = 0;
				}
			} else {
				rslt = 0;
			}
		}else{
			Double type = (Double) obj;
			rslt =type.doubleValue();
		}
		return rslt;
	}
}
