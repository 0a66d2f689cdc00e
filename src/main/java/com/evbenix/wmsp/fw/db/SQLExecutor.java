package com.evbenix.wmsp.fw.db;

import com.evbenix.wmsp.fw.util.IOUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;

public final class SQLExecutor {

	private boolean   autoGen = false;
	private Connection conn   = null;
	/**
	 * The default page size used by the getSplitRows overloads that take no maxrow.
	 */
	private int         dfltMaxRow = 15;

	private boolean isConnWrapper = false;
	private boolean isTrace = false;

	/**
	 * The trace setting is read once here. Changes to the wrapper's trace flag made later do not
	 * affect this executor.
	 */
	public SQLExecutor (Connection conn) {
		this.conn     = conn;
		if ( conn instanceof ConnectionWrapper ) {
			isConnWrapper = true;
			isTrace = ((ConnectionWrapper) this.conn).isTrace();
		}
	}

	/******************************************************************************
	 * 단일 데이터 조회 메소드
	 ******************************************************************************/ 
	/**
	 * 단일쿼리로 한개의 int값데이터를 리턴하는함수.
	 * sql 구문의 첫번째값 컬럼에 대한 값을 리턴한다.
	 *
	 * @param  sql (SQL 문)
	 * @return int
	 * @throws SQLException
	 */
	public int getAIntData (StringBuffer sql) throws SQLException {
		// getOneData returns a set holding just the chosen column, so the value is always read at
		// position 1, whatever index or name selected it. It throws SQLException when no row
		// matched.
		SQLColumns cols = this.getOneData(sql);
		return cols.getInt(1);
	}
	/**
	 * 단일쿼리로 한개의 int값데이터를 리턴하는함수.
	 * sql 구문의 index에 해당하는 컬럼의 값을 리턴한다.
	 *
	 * @param  sql (SQL 문), index(컬럼 인덱스)
	 * @return int
	 * @throws SQLException
	 */
	public int getAIntData (StringBuffer sql, int index) throws SQLException {
		// The index chooses the column in the query. The result still has only one column, so
		// position 1 is read.
		SQLColumns cols = this.getOneData(sql, index);
		return cols.getInt(1);
	}
	/**
	 * 단일쿼리로 한개의 int값데이터를 리턴하는함수.
	 * sql 구문의 컬럼명이 columnName인 컬럼의 값을 리턴한다.
	 *
	 * @param  sql (SQL 문), columnName(컬럼명)
	 * @return int
	 * @throws SQLException
	 */
	public int getAIntData (StringBuffer sql, String columnName) throws SQLException {
		SQLColumns cols = this.getOneData(sql, columnName);
		return cols.getInt(1);
	}
	/**
	 * 단일쿼리로 한개의 int값데이터를 리턴하는함수.
	 * sql 구문의 index에 해당하는 컬럼의 값을 리턴한다.
	 *
	 * @param  sql (SQL 문), param(파라미터 값), index(컬럼 인덱스)
	 * @return int
	 * @throws SQLException
	 */
	public int getAIntData (StringBuffer sql, SQLColumns param, int index) throws SQLException {
		SQLColumns cols = this.getOneData(sql, param, index);
		return cols.getInt(1);
	}
	/**
	 * 단일쿼리로 한개의 int값데이터를 리턴하는함수.
	 * sql 구문의 컬럼명이 columnName인 컬럼의 값을 리턴한다.
	 *
	 * @param  sql (SQL 문), param(파라미터 값), columnName(컬럼명)
	 * @return int
	 * @throws SQLException
	 */
	public int getAIntData (StringBuffer sql, SQLColumns param, String columnName) throws SQLException {
		SQLColumns cols = this.getOneData(sql, param, columnName);
		return cols.getInt(1);
	}

	/**
	 * 단일쿼리로 한개의 short값데이터를 리턴하는함수.
	 * sql 구문의 첫번째값 컬럼에 대한 값을 리턴한다.
	 *
	 * @param  sql (SQL 문)
	 * @return short
	 * @throws SQLException
	 */
	public short getAShortData (StringBuffer sql) throws SQLException {
		SQLColumns cols = this.getOneData(sql);
		return cols.getShort(1);
	}
	/**
	 * 단일쿼리로 한개의 short값데이터를 리턴하는함수.
	 * sql 구문의 index에 해당하는 컬럼의 값을 리턴한다.
	 *
	 * @param  sql (SQL 문), index(컬럼 인덱스)
	 * @return short
	 * @throws SQLException
	 */
	public short getAShortData (StringBuffer sql, short index) throws SQLException {
		SQLColumns cols = this.getOneData(sql, index);
		return cols.getShort(1);
	}
	/**
	 * 단일쿼리로 한개의 short값데이터를 리턴하는함수.
	 * sql 구문의 컬럼명이 columnName인 컬럼의 값을 리턴한다.
	 *
	 * @param  sql (SQL 문), columnName(컬럼명)
	 * @return short
	 * @throws SQLException
	 */
	public short getAShortData (StringBuffer sql, String columnName) throws SQLException {
		SQLColumns cols = this.getOneData(sql, columnName);
		return cols.getShort(1);
	}
	/**
	 * 단일쿼리로 한개의 short값데이터를 리턴하는함수.
	 * sql 구문의 index에 해당하는 컬럼의 값을 리턴한다.
	 *
	 * @param  sql (SQL 문), param(파라미터 값), index(컬럼 인덱스)
	 * @return short
	 * @throws SQLException
	 */
	public short getAShortData (StringBuffer sql, SQLColumns param, short index) throws SQLException {
		SQLColumns cols = this.getOneData(sql, param, index);
		return cols.getShort(1);
	}
	/**
	 * 단일쿼리로 한개의 short값데이터를 리턴하는함수.
	 * sql 구문의 컬럼명이 columnName인 컬럼의 값을 리턴한다.
	 *
	 * @param  sql (SQL 문), param(파라미터 값), columnName(컬럼명)
	 * @return short
	 * @throws SQLException
	 */
	public short getAShortData (StringBuffer sql, SQLColumns param, String columnName) throws SQLException {
		SQLColumns cols = this.getOneData(sql, param, columnName);
		return cols.getShort(1);
	}

	/**
	 * 단일쿼리로 한개의 long값데이터를 리턴하는함수.
	 * sql 구문의 첫번째값 컬럼에 대한 값을 리턴한다.
	 *
	 * @param  sql (SQL 문)
	 * @return long
	 * @throws SQLException
	 */
	public long getALongData (StringBuffer sql) throws SQLException {
		SQLColumns cols = this.getOneData(sql);
		return cols.getLong(1);
	}

	/**
	 * 단일쿼리로 한개의 long값데이터를 리턴하는함수.
	 * sql 구문의 index에 해당하는 컬럼의 값을 리턴한다.
	 *
	 * @param  sql (SQL 문), index(컬럼 인덱스)
	 * @return long
	 * @throws SQLException
	 */
	public long getALongData (StringBuffer sql, int index) throws SQLException {
		SQLColumns cols = this.getOneData(sql, index);
		return cols.getLong(1);
	}

	/**
	 * 단일쿼리로 한개의 long값데이터를 리턴하는함수.
	 * sql 구문의 컬럼명이 columnName인 컬럼의 값을 리턴한다.
	 *
	 * @param  sql (SQL 문), columnName(컬럼명)
	 * @return long
	 * @throws SQLException
	 */
	public long getALongData (StringBuffer sql, String columnName) throws SQLException {
		SQLColumns cols = this.getOneData(sql, columnName);
		return cols.getLong(1);
	}

	/**
	 * 단일쿼리로 한개의 long값데이터를 리턴하는함수.
	 * sql 구문의 index에 해당하는 컬럼의 값을 리턴한다.
	 *
	 * @param  sql (SQL 문), param(파라미터 값), index(컬럼 인덱스)
	 * @return long
	 * @throws SQLException
	 */
	public long getALongData (StringBuffer sql, SQLColumns param, int index) throws SQLException {
		SQLColumns cols = this.getOneData(sql, param, index);
		return cols.getLong(1);
	}

	/**
	 * 단일쿼리로 한개의 long값데이터를 리턴하는함수.
	 * sql 구문의 컬럼명이 columnName인 컬럼의 값을 리턴한다.
	 *
	 * @param  sql (SQL 문), param(파라미터 값), columnName(컬럼명)
	 * @return long
	 * @throws SQLException
	 */
	public long getALongData (StringBuffer sql, SQLColumns param, String columnName) throws SQLException {
		SQLColumns cols = this.getOneData(sql, param, columnName);
		return cols.getLong(1);
	}

	/**
	 * 단일쿼리로 한개의 float값데이터를 리턴하는함수.
	 * sql 구문의 첫번째값 컬럼에 대한 값을 리턴한다.
	 *
	 * @param  sql (SQL 문)
	 * @return float
	 * @throws SQLException
	 */
	public float getAFloatData (StringBuffer sql) throws SQLException {
		SQLColumns cols = this.getOneData(sql);
		return cols.getFloat(1);
	}

	/**
	 * 단일쿼리로 한개의 float값데이터를 리턴하는함수.
	 * sql 구문의 index에 해당하는 컬럼의 값을 리턴한다.
	 *
	 * @param  sql (SQL 문), index(컬럼 인덱스)
	 * @return float
	 * @throws SQLException
	 */
	public float getAFloatData (StringBuffer sql, int index) throws SQLException {
		SQLColumns cols = this.getOneData(sql, index);
		return cols.getFloat(1);
	}

	/**
	 * 단일쿼리로 한개의 float값데이터를 리턴하는함수.
	 * sql 구문의 컬럼명이 columnName인 컬럼의 값을 리턴한다.
	 *
	 * @param  sql (SQL 문), columnName(컬럼명)
	 * @return float
	 * @throws SQLException
	 */
	public float getAFloatData (StringBuffer sql, String columnName) throws SQLException {
		SQLColumns cols = this.getOneData(sql, columnName);
		return cols.getFloat(1);
	}

	/**
	 * 단일쿼리로 한개의 float값데이터를 리턴하는함수.
	 * sql 구문의 index에 해당하는 컬럼의 값을 리턴한다.
	 *
	 * @param  sql (SQL 문), param(파라미터 값), index(컬럼 인덱스)
	 * @return float
	 * @throws SQLException
	 */
	public float getAFloatData (StringBuffer sql, SQLColumns param, int index) throws SQLException {
		SQLColumns cols = this.getOneData(sql, param, index);
		return cols.getFloat(1);
	}

	/**
	 * 단일쿼리로 한개의 float값데이터를 리턴하는함수.
	 * sql 구문의 컬럼명이 columnName인 컬럼의 값을 리턴한다.
	 *
	 * @param  sql (SQL 문), param(파라미터 값), columnName(컬럼명)
	 * @return float
	 * @throws SQLException
	 */
	public float getAFloatData (StringBuffer sql, SQLColumns param, String columnName) throws SQLException {
		SQLColumns cols = this.getOneData(sql, param, columnName);
		return cols.getFloat(1);
	}



	/**
	 * 단일쿼리로 한개의 double 데이터를 리턴하는함수.
	 * sql 구문의 첫번째값 컬럼에 대한 값을 리턴한다.
	 *
	 * @param  sql (SQL 문)
	 * @return double
	 * @throws SQLException
	 */
	public double getADoubleData (StringBuffer sql) throws SQLException {
		SQLColumns cols = this.getOneData(sql);
		return cols.getDouble(1);
	}

	/**
	 * 단일쿼리로 한개의 double 데이터를 리턴하는함수.
	 * sql 구문의 index에 해당하는 컬럼의 값을 리턴한다.
	 *
	 * @param  sql (SQL 문), index(컬럼 인덱스)
	 * @return double
	 * @throws SQLException
	 */
	public double getADoubleData (StringBuffer sql, int index) throws SQLException {
		SQLColumns cols = this.getOneData(sql, index);
		return cols.getDouble(1);
	}

	/**
	 * 단일쿼리로 한개의 double 데이터를 리턴하는함수.
	 * sql 구문의 컬럼명이 columnName인 컬럼의 값을 리턴한다.
	 *
	 * @param  sql (SQL 문), columnName(컬럼명)
	 * @return double
	 * @throws SQLException
	 */
	public double getADoubleData (StringBuffer sql, String columnName) throws SQLException {
		SQLColumns cols = this.getOneData(sql, columnName);
		return cols.getDouble(1);
	}

	/**
	 * 단일쿼리로 한개의 double 데이터를 리턴하는함수.
	 * sql 구문의 index에 해당하는 컬럼의 값을 리턴한다.
	 *
	 * @param  sql (SQL 문), param(파라미터 값), index(컬럼 인덱스)
	 * @return double
	 * @throws SQLException
	 */
	public double getADoubleData (StringBuffer sql, SQLColumns param, int index) throws SQLException {
		SQLColumns cols = this.getOneData(sql, param, index);
		return cols.getDouble(1);
	}

	/**
	 * 단일쿼리로 한개의 double 데이터를 리턴하는함수.
	 * sql 구문의 컬럼명이 columnName인 컬럼의 값을 리턴한다.
	 *
	 * @param  sql (SQL 문), param(파라미터 값), columnName(컬럼명)
	 * @return double
	 * @throws SQLException
	 */
	public double getADoubleData (StringBuffer sql, SQLColumns param, String columnName) throws SQLException {
		SQLColumns cols = this.getOneData(sql, param, columnName);
		return cols.getDouble(1);
	}


	/**
	 * 단일쿼리로 한개의 sting 데이터를 리턴하는함수.
	 * sql 구문의 첫번째값 컬럼에 대한 값을 리턴한다.
	 *
	 * @param  sql (SQL 문)
	 * @return string
	 * @throws SQLException
	 */
	public String getAStringData (StringBuffer sql) throws SQLException {
		SQLColumns cols = this.getOneData(sql);
		return cols.getString(1);
	}

	/**
	 * 단일쿼리로 한개의 string 데이터를 리턴하는함수.
	 * sql 구문의 index에 해당하는 컬럼의 값을 리턴한다.
	 *
	 * @param  sql (SQL 문), index(컬럼 인덱스)
	 * @return String
	 * @throws SQLException
	 */
	public String getAStringData (StringBuffer sql, int index) throws SQLException {
		SQLColumns cols = this.getOneData(sql, index);
		return cols.getString(1);
	}

	/**
	 * 단일쿼리로 한개의 string 데이터를 리턴하는함수.
	 * sql 구문의 컬럼명이 columnName인 컬럼의 값을 리턴한다.
	 *
	 * @param  sql (SQL 문), columnName(컬럼명)
	 * @return String
	 * @throws SQLException
	 */
	public String getAStringData (StringBuffer sql, String columnName) throws SQLException {
		SQLColumns cols = this.getOneData(sql, columnName);
		return cols.getString(1);
	}

	/**
	 * 단일쿼리로 한개의 string 데이터를 리턴하는함수.
	 * sql 구문의 index에 해당하는 컬럼의 값을 리턴한다.
	 *
	 * @param  sql (SQL 문), param(파라미터 값), index(컬럼 인덱스)
	 * @return String
	 * @throws SQLException
	 */
	public String getAStringData (StringBuffer sql, SQLColumns param, int index) throws SQLException {
		SQLColumns cols = this.getOneData(sql, param, index);
		return cols.getString(1);
	}

	/**
	 * 단일쿼리로 한개의 string 데이터를 리턴하는함수.
	 * sql 구문의 컬럼명이 columnName인 컬럼의 값을 리턴한다.
	 *
	 * @param  sql (SQL 문), param(파라미터 값), columnName(컬럼명)
	 * @return String
	 * @throws SQLException
	 */
	public String getAStringData (StringBuffer sql, SQLColumns param, String columnName) throws SQLException {
		SQLColumns cols = this.getOneData(sql, param, columnName);
		return cols.getString(1);
	}


	/**
	 * 단일 데이터 조회 메서드. 첫번째 컬럼의 첫번째 row의 데이터만을 리턴한다.
	 *
	 * @param  sql (SQL 문)
	 * @return Columns
	 * @throws SQLException
	 */
	public SQLColumns getOneData (StringBuffer sql) throws SQLException {
		// Index 0 with no name means the first column.
		return this.getOneData(sql, null, null, 0);
	}

	/**
	 * 단일 데이터 조회 메서드. 인자로 넘어온 index에 해당하는 컬럼의 첫번째 row의 데이터만을 리턴한다.
	 *
	 * @param  sql (SQL 문), index(column index)
	 * @return Columns
	 * @throws SQLException
	 */
	public SQLColumns getOneData (StringBuffer sql, int index) throws SQLException {
		return this.getOneData(sql, null, null, index);
	}

	/**
	 * 단일 데이터 조회 메서드. 인자로 넘어온 컬럼명 에 해당하는 컬럼의 첫번째 row의 데이터만을 리턴한다.
	 *
	 * @param  sql (SQL 문), columnName(column name)
	 * @return Columns
	 * @throws SQLException
	 */
	public SQLColumns getOneData (StringBuffer sql, String columnName) throws SQLException {
		return this.getOneData(sql, null, columnName, 0);
	}

	/**
	 * 단일 데이터 조회 메서드. 인자로 넘어온 index에 해당하는 컬럼의 첫번째 row의 데이터만을 리턴한다.
	 *
	 * @param  sql (SQL 문), params(파라미터 값), index(column index)
	 * @return Columns
	 * @throws SQLException
	 */
	public SQLColumns getOneData (StringBuffer sql, SQLColumns param, int index) throws SQLException {
		return this.getOneData(sql, param, null, index);
	}

	/**
	 * 단일 데이터 조회 메서드. 인자로 넘어온 컬럼명 에 해당하는 컬럼의 첫번째 row의 데이터만을 리턴한다.
	 *
	 * @param  sql (SQL 문), params(파라미터 값), columnName(column name)
	 * @return Columns
	 * @throws SQLException
	 */
	public SQLColumns getOneData (StringBuffer sql, SQLColumns param, String columnName) throws SQLException {
		return this.getOneData(sql, param, columnName, 0);
	}

	/**
	 * 단일 데이터 조회 메서드. 인자로 컬럼명이나 ColumnIndex가 넘어오면 해당컬럼에서 첫번째 row의 데이터만을 리턴한다. 
	 * 
	 * @param  sql (SQL 문), params(파라미터 값)
	 * @return Columns
	 * @throws SQLException
	 */
	private SQLColumns getOneData (StringBuffer sql, SQLColumns param, String columnName, int index) throws SQLException {
	
		SQLColumns rslt = null;
	
		PreparedStatement pstmt = null;
		ResultSet        rs    = null;
	
		if ( conn == null ) {
			return rslt ;
		}
	
		try {
			// sql문 생성
			pstmt = conn.prepareStatement(sql.toString());
			parseParameter(pstmt, param);
	
			// 쿼리 실행
			rs = pstmt.executeQuery();
	
			ResultSetMetaData meta = rs.getMetaData();
			// A column name is used only when no positive index was given, and the name match
			// ignores case. If both are given, the index wins.
			if ( index < 1 && columnName != null ) {
				// 넘어온 인덱스는 없지만 컬럼명이 있는 경우
				for ( int i = 1 ; i <= meta.getColumnCount(); i++ ) {
					String colName = meta.getColumnName(i);
					if(colName.equalsIgnoreCase(columnName)) {
						index = i;						
						break;
					}
				} // for
			}//if ( index < 1 && columnName != null)
			else if ( index < 1 && columnName == null ) {
				// 컬럼명도 없고 인덱스도 없는 경우 첫번째 컬럼을 리턴
				index = 1;
			}//if ( index < 1 && columnName == null )
	
			// Throws SQLException when the query yields no row. Only the first row is read, and it
			// carries only the chosen column.
			if ( rs.next() ) {
				rslt = new SQLColumns();
				// value append
				int type = meta.getColumnType(index);
				// Character types
				if ( (type == Types.CHAR) || (type == Types.VARCHAR) ) {
					rslt.addColumn(meta.getColumnName(index), rs.getString(index));
				}
				// Number Data
				else if ( type == Types.INTEGER ) {
					rslt.addColumn(meta.getColumnName(index), rs.getInt(index));
				}
				else if ( type == Types.BIGINT ) {
					rslt.addColumn(meta.getColumnName(index), rs.getLong(index));
				}
				else if ( type == Types.SMALLINT ) {
					rslt.addColumn(meta.getColumnName(index), rs.getShort(index));
				}
				else if ( type == Types.FLOAT ) {
					rslt.addColumn(meta.getColumnName(index), rs.getFloat(index));
				}
				else if ( type == Types.DOUBLE ) {
					rslt.addColumn(meta.getColumnName(index), rs.getDouble(index));
				}
				// Date Type
				else if ( type == Types.DATE )  {
					// DATE and TIME columns are both read with getTimestamp, so the stored value
					// is a Timestamp in every case and the time part of a DATE is kept.
					rslt.addColumn(meta.getColumnName(index), rs.getTimestamp(index));
				}
				else if ( type == Types.TIME )  {
					rslt.addColumn(meta.getColumnName(index), rs.getTimestamp(index));
				}
				else if ( type == Types.TIMESTAMP ) {
					rslt.addColumn(meta.getColumnName(index), rs.getTimestamp(index));
				}
				// Miscelleanous Type
				else if ( (type == Types.ARRAY)   ) {
					rslt.addColumn(meta.getColumnName(index), rs.getArray(index));
				}
				else if ( (type == Types.BLOB)   ) {
					rslt.addColumn(meta.getColumnName(index), rs.getBlob(index));
				}
				else if ((type == Types.CLOB)   ) {
					rslt.addColumn(meta.getColumnName(index), rs.getClob(index));
				}
				else if ((type == Types.LONGVARBINARY)  ) {
					// The stream comes from the open ResultSet, which is closed in the finally
					// block below. Its content is therefore read fully here, so the value stays
					// readable after this method returns.
					rslt.addColumn(meta.getColumnName(index), bufferStream(rs.getBinaryStream(index)), 0);
				}
				else if ((type == Types.LONGVARCHAR) ) {
					rslt.addColumn(meta.getColumnName(index), bufferReader(rs.getCharacterStream(index)), 0);
				}
				else if ((type == Types.BOOLEAN) ) {
					rslt.addColumn(meta.getColumnName(index), rs.getBoolean(index));
				}
				else {
					rslt.addColumn(meta.getColumnName(index), rs.getString(index));
				}
			} else {
				throw new SQLException("no data");
			} // if ( rs.next() )	
			// Logging happens only after the query succeeded, so failed statements are never
			// traced.
			logginSQL(sql, param);
		} catch (SQLException se) {
			throw se;
		} finally {
			// The ResultSet is closed before its statement, and both are closed on success and on
			// failure.
			if (rs    != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
		}
		return rslt;
	}

	/**
	 * Query SQL문으로 조회된 결과 데이터중 1개의 Row데이타를 리턴하는함수.
	 * 
	 * @param sql	(Query SQL 문 : 파라미터 변수는 ? 로 처리함)
	 * @return SQLColumns
	 * @throws SQLException
	 */
	public SQLColumns getRow (StringBuffer sql) throws SQLException {
		return getRow(sql, null);
	}

	/**
	 * Query SQL문으로 조회된 결과 데이터중 1개 Row에 해당하는 데이터를 리턴하는함수.
	 * 
	 * @param sql	(Query SQL 문 : 파라미터 변수는 ? 로 처리함), params(인자변수)
	 * @return SQLColumns
	 * @throws SQLException
	 */
	public SQLColumns getRow (StringBuffer sql, SQLColumns param) throws SQLException {
		SQLColumns rslt = null;
	
		SQLRows rows = this.getRows(sql, param);
		// getRows returns null when sql or the connection is null. In that case, and when there
		// are no rows, the result here is null.
		if ( rows != null && rows.size() > 0 )
			rslt = rows.getFirstRow();
	
		return rslt;
	}

	/**
	 * Query SQL문으로 조회된 결과 데이터중 전체 Row의 데이터를 리턴하는함수.
	 * 
	 * @param sql	(Query SQL 문 : 파라미터 변수는 ? 로 처리함)
	 * @return SQLRows
	 * @throws SQLException
	 */
	public SQLRows getRows (StringBuffer sql) throws SQLException {
		return this.getRows(sql, null);
	}

	/**
	 * Query SQL문으로 조회된 결과 데이터중 전체 Row(SQLRows)에 해당하는 데이터를 리턴하는함수.
	 * 
	 * @param sql	(Query SQL 문 : 파라미터 변수는 ? 로 처리함), params(인자변수)
	 * @return SQLRows
	 * @throws SQLException
	 */
	public final SQLRows getRows (StringBuffer sql, SQLColumns param) throws SQLException {
	
		// Returns null rather than throwing when there is no SQL or no connection. Callers must
		// check for null.
		if ( sql == null || conn == null ) {
			return null;
		}
	
		// Accepts the statement only when "SELECT" is missing, or when its first occurrence is
		// within the first eight characters of the trimmed, upper-cased text. A SELECT that
		// appears only later, for example in an INSERT ... SELECT, throws before anything is
		// prepared.
		if ( sql.toString().toUpperCase().trim().indexOf("SELECT") > 7 ) { 
			throw new SQLException("Incompatible SQL : This is not SELECT SQL");
		}
	
		SQLRows rslt = null;
	
		PreparedStatement pstmt = null;
		ResultSet        rs    = null;
		try {
			// sql문 생성
			pstmt = conn.prepareStatement(sql.toString());
			parseParameter(pstmt, param);
			// 쿼리 실행
			rs = pstmt.executeQuery();
			// ResultSet Meta 데이터 얻기 시작
			ResultSetMetaData meta = rs.getMetaData();
			// ResultSet Meta 데이터 Column들
			int colNum = meta.getColumnCount();
			// 새 SQLRowSet생성
			rslt = new SQLRows();
	
			// An empty result gives an empty SQLRows, not null.
			while (rs.next()) {
				SQLColumns cols = new SQLColumns();
				for (int i = 1; i <= colNum; i ++) {
					// value append
					int type = meta.getColumnType(i);
					// Character types
					if ( (type == Types.CHAR) || (type == Types.VARCHAR) ) {
						cols.addColumn(meta.getColumnName(i), rs.getString(i));
					}
					// Number Data
					else if ( type == Types.INTEGER ) {
						cols.addColumn(meta.getColumnName(i), rs.getInt(i));
					}
					else if ( type == Types.BIGINT ) {
						cols.addColumn(meta.getColumnName(i), rs.getLong(i));
					}
					else if ( type == Types.SMALLINT ) {
						cols.addColumn(meta.getColumnName(i), rs.getShort(i));
					}
					else if ( type == Types.FLOAT ) {
						cols.addColumn(meta.getColumnName(i), rs.getFloat(i));
					}
					else if ( type == Types.DOUBLE ) {
						cols.addColumn(meta.getColumnName(i), rs.getDouble(i));
					}
					// Date Type
					else if ( type == Types.DATE )  {
						cols.addColumn(meta.getColumnName(i), rs.getTimestamp(i));
					}
					else if ( type == Types.TIME )  {
						cols.addColumn(meta.getColumnName(i), rs.getTimestamp(i));
					}
					else if ( type == Types.TIMESTAMP ) {
						cols.addColumn(meta.getColumnName(i), rs.getTimestamp(i));
					}
					// Miscelleanous Type
					else if ( (type == Types.ARRAY)   ) {
						cols.addColumn(meta.getColumnName(i), rs.getArray(i));
					}
					else if ( (type == Types.BLOB)   ) {
						cols.addColumn(meta.getColumnName(i), rs.getBlob(i));
					}
					else if ((type == Types.CLOB) ) {
						cols.addColumn(meta.getColumnName(i), rs.getClob(i));
					}
					else if ((type == Types.LONGVARBINARY)) {
						cols.addColumn(meta.getColumnName(i), bufferStream(rs.getBinaryStream(i)), 0);
					}
					else if ((type == Types.LONGVARCHAR) ) {
						cols.addColumn(meta.getColumnName(i), bufferReader(rs.getCharacterStream(i)), 0);
					}
					else if ((type == Types.BOOLEAN) ) {
						cols.addColumn(meta.getColumnName(i), rs.getBoolean(i));
					}
					else {
						cols.addColumn(meta.getColumnName(i), rs.getString(i));
					}
				} // for
				rslt.addRow(cols);
			} // while
			logginSQL(sql, param);
		} catch (SQLException se) {
			throw se;
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
		}
		return rslt;
	}

	/**
	 * Query SQL문으로 조회된 결과 데이터의 Row(SQLRows)중 지정된 범위에 해당하는 Row들의 데이터를 리턴하는함수.
	 * offset이 0보다 작으면 전체 Row를 리턴한다.
	 * 
	 * @param sql	(Query SQL 문 : 파라미터 변수는 ? 로 처리함), 
	 * offset(리턴받을 범위의 시작번호), rownum(리턴값을 받을 범위의 끝번호)
	 * @return SQLRows
	 * @throws SQLException
	 */
	public SQLRows getRows (StringBuffer sql, int offset, int rownum) throws SQLException {
		// A negative offset means no paging. In that case rownum is ignored and every row is
		// returned.
		if (offset >= 0) {
			return getOffsetRows(sql, null, offset, rownum);
		} else {
			return getRows(sql);
		}
	}

	/**
	 * Query SQL문으로 조회된 결과 데이터의 Row(SQLRows)중 지정된 범위에 해당하는 Row들의 데이터를 리턴하는함수.
	 * offset이 0보다 작으면 전체 Row를 리턴한다.
	 * 
	 * @param sql	(Query SQL 문 : 파라미터 변수는 ? 로 처리함), param(컬럼 변수), 
	 * offset(리턴받을 범위의 시작번호), rownum(리턴값을 받을 범위의 끝번호)
	 * @return SQLRows
	 * @throws SQLException
	 */
	public SQLRows getRows (StringBuffer sql, SQLColumns param, int offset, int rownum) throws SQLException {
		if (offset >= 0) {
			return getOffsetRows(sql, param, offset, rownum);
		} else {
			return getRows(sql, param);
		}
	}

	/**
	 * Query SQL문으로 조회된 결과 데이터의 Row(SQLRows)중 첫번째 페이지에 해당하는 Row들의 데이터를 리턴하는함수.
	 * 
	 * @param  sql			Query SQL 문  : 파라미터 변수는 ? 로 처리함)
	 * @return SQLRows		
	 * @throws SQLException
	 */
	public SQLRows getSplitRows (StringBuffer sql) throws SQLException {
		return this.getSplitRows(sql, null, dfltMaxRow, 1);
	}

	/**
	 * Query SQL문으로 조회된 결과 데이터의 Row(SQLRows)중 지정된 페이지에 해당하는 Row들의 데이터를 리턴하는함수.
	 * 
	 * @param  sql			Query SQL 문( : 파라미터 변수는 ? 로 처리함)
	 * @param  page			페이지 번호
	 * @return SQLRows
	 * @throws SQLException
	 */
	public SQLRows getSplitRows (StringBuffer sql, int page) throws SQLException {
		return this.getSplitRows(sql, null, dfltMaxRow, page);
	}

	/**
	 * Query SQL문으로 조회된 결과 데이터의 Row(SQLRows)중 첫번째 페이지에 해당하는 Row들의 데이터를 리턴하는함수.
	 * 
	 * @param  sql			Query SQL 문( : 파라미터 변수는 ? 로 처리함)
	 * @param  param		컬럼 변수
	 * @return SQLRows
	 * @throws SQLException
	 */
	public SQLRows getSplitRows (StringBuffer sql, SQLColumns param) throws SQLException {
		return this.getSplitRows(sql, param, dfltMaxRow, 1);
	}

	/**
	 * Query SQL문으로 조회된 결과 데이터의 Row(SQLRows)중 지정된 페이지에 해당하는 Row들의 데이터를 리턴하는함수.
	 * 
	 * @param  sql			Query SQL 문( : 파라미터 변수는 ? 로 처리함)
	 * @param  param		컬럼 변수
	 * @param  page			페이지 번호
	 * @return SQLRows
	 * @throws SQLException
	 */
	public SQLRows getSplitRows (StringBuffer sql, SQLColumns param, int page) throws SQLException {
		return this.getSplitRows(sql, param, dfltMaxRow, page);
	}

	/**
	 * Query SQL문으로 조회된 결과 데이터의 Row(SQLRows)중 지정된 페이지에 해당하는 Row들의 데이터를 리턴하는함수.
	 * 
	 * @param  sql			Query SQL 문( : 파라미터 변수는 ? 로 처리함)
	 * @param  param		컬럼 변수
	 * @param  maxrow		페이지당 Row 수
	 * @param  page			페이지 번호
	 * @return SQLRows
	 * @throws SQLException
	 */
	public SQLRows getSplitRows (StringBuffer sql, SQLColumns param, int maxrow, int page) throws SQLException {
		// Pages are numbered from 1. For example, maxrow 15 and page 2 gives start 15 and end 30,
		// which is rows 16 to 30. Page 1 gives rows 1 to 15.
		int startNum = maxrow * (page - 1);
		int endNum = maxrow * page;
		return this.getOffsetRows(sql, param, startNum, endNum);
	}

	/**
	 * Query SQL문으로 조회된 결과 데이터의 Row(SQLRows)중 지정된 범위에 해당하는 Row들의 데이터를 리턴하는함수.
	 * 
	 * @param sql	(Query SQL 문 : 파라미터 변수는 ? 로 처리함), param(컬럼 변수), 
	 * start(리턴받을 범위의 시작번호), end(리턴값을 받을 범위의 끝번호)
	 * @return SQLRows
	 * @throws SQLException
	 */
	public SQLRows getOffsetRows (StringBuffer sql, SQLColumns param, int start, int end) throws SQLException {
		if ( sql == null || conn == null ) {
			return null;
		}
		// Same check as in getRows, applied to the caller's SQL before it is wrapped.
		if ( sql.toString().toUpperCase().trim().indexOf("SELECT") > 7 ) {  
			throw new SQLException("Incompatible SQL : This is not SELECT SQL");
		}

		SQLRows rslt = null;

		PreparedStatement pstmt = null;
		ResultSet        rs    = null;

		StringBuffer splitSql = new StringBuffer();
		try {

			/* Sample SQL Query
			 SELECT * FROM 
			 (
			 SELECT rownum r$o$w$i$d$x, t$m$p$t$a$b$l$e.* FROM  (Original SQL + ParaColumns) t$m$p$t$a$b$l$e WHERE rownum<=? ) WHERE r$o$w$i$d$x>?
			 */

			splitSql.append(" SELECT * FROM ( ");
			// Wraps the caller's query in two nested selects that filter on rownum, so paging
			// needs no change to the caller's SQL. The inner bound is end (inclusive) and the
			// outer bound is start (exclusive). For example, start 15 and end 30 returns rows 16
			// to 30.
			splitSql.append(" SELECT rownum r$o$w$i$d$x, t$m$p$t$a$b$l$e.* FROM ( ");
			splitSql.append(sql);
			splitSql.append(" ) t$m$p$t$a$b$l$e");
			splitSql.append(" WHERE rownum<=? )");
			// The two ? marks added here come after every ? in the caller's SQL. So their values
			// must be the last two parameters, end first and then start.
			splitSql.append(" WHERE r$o$w$i$d$x>? ");

			/// sql문 생성
			pstmt = conn.prepareStatement(splitSql.toString());

			// A fresh SQLColumns is created when the caller passed none, because the two paging
			// bounds still have to be bound.
			if ( param == null ) {
				param = new SQLColumns();
			}
			// 마지막 row번호 set
			param.addColumn("EndNumber", end);
			// 시작 row번호 set
			param.addColumn("StartNumber", start);
			parseParameter(pstmt, param);

			// Removes the two paging bounds again so the caller's SQLColumns has the same contents
			// as before the call. Only the last two entries are removed, and these are the ones
			// added just above. This happens before logginSQL, so the log pairs only the caller's
			// parameters with the caller's SQL.
			param.remove(param.size()-1);
			param.remove(param.size()-1);

			/// 쿼리 실행
			rs = pstmt.executeQuery();
			// ResultSet Meta 데이터 얻기 시작
			ResultSetMetaData meta = rs.getMetaData();
			// ResultSet Meta 데이터 Column들
			int colNum = meta.getColumnCount();
			// 새 SQLRowSet생성
			rslt = new SQLRows();

			// Column 1 of the wrapped query is the added rownum alias. Reading starts at column 2
			// so that rows have the same columns as getRows would return.
			while (rs.next()) {
				SQLColumns cols = new SQLColumns();
				// 첫번째 컬럼(rownum)은 제외
				for (int i = 2; i <= colNum; i ++) {
					// value append
					int type = meta.getColumnType(i);
					// Character types
					if ( (type == Types.CHAR) || (type == Types.VARCHAR) ) {
						cols.addColumn(meta.getColumnName(i), rs.getString(i));
					}
					// Number Data    
					else if ( type == Types.INTEGER ) {
						cols.addColumn(meta.getColumnName(i), rs.getInt(i));
					}
					else if ( type == Types.BIGINT ) {
						cols.addColumn(meta.getColumnName(i), rs.getLong(i));
					}
					else if ( type == Types.SMALLINT ) {
						cols.addColumn(meta.getColumnName(i), rs.getShort(i));
					}
					else if ( type == Types.FLOAT ) {
						cols.addColumn(meta.getColumnName(i), rs.getFloat(i));
					}
					else if ( type == Types.DOUBLE ) {
						cols.addColumn(meta.getColumnName(i), rs.getDouble(i));
					}
					// Date Type
					else if ( type == Types.DATE )  {
						cols.addColumn(meta.getColumnName(i), rs.getTimestamp(i));
					}
					else if ( type == Types.TIME )  {
						cols.addColumn(meta.getColumnName(i), rs.getTimestamp(i));
					}
					else if ( type == Types.TIMESTAMP ) {
						cols.addColumn(meta.getColumnName(i), rs.getTimestamp(i));
					}
					// Miscelleanous Type
					else if ( (type == Types.ARRAY)   ) {
						cols.addColumn(meta.getColumnName(i), rs.getArray(i));
					}
					else if ( (type == Types.BLOB)   ) {
						cols.addColumn(meta.getColumnName(i), rs.getBlob(i));
					}
					else if ((type == Types.CLOB) ) {
						cols.addColumn(meta.getColumnName(i), rs.getClob(i));
					}
					else if ((type == Types.LONGVARBINARY)) {
						cols.addColumn(meta.getColumnName(i), bufferStream(rs.getBinaryStream(i)), 0);
					}
					else if ((type == Types.LONGVARCHAR) ) {
						cols.addColumn(meta.getColumnName(i), bufferReader(rs.getCharacterStream(i)), 0);
					}
					else if ((type == Types.BOOLEAN) ) {
						cols.addColumn(meta.getColumnName(i), rs.getBoolean(i));
					}
					else {
						cols.addColumn(meta.getColumnName(i), rs.getString(i));
					}    
				}
				rslt.addRow(cols);
			} // while
			logginSQL(sql, param);
		} catch (SQLException se) {
			throw se;
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
		}
		return rslt;
	}

	/**
	 * Update SQL 1개의 Row를 Insert 해주는 함수.
	 * 
	 * @param sql	(Query SQL 문 : 파라미터 변수는 ? 로 처리함)
	 * @return int
	 * @throws SQLException
	 */
	public int insertData (StringBuffer sql) throws SQLException {
		return updateData(sql, null);
	}

	/**
	 * Update SQL 1개의 Row를 Insert 해주는 함수.
	 * 
	 * @param sql	(Query SQL 문 : 파라미터 변수는 ? 로 처리함), params(인자변수)
	 * @return int
	 * @throws SQLException
	 */
	public int insertData (StringBuffer sql, SQLColumns param) throws SQLException {
		return updateData(sql, param);
	}

	/**
	 * Update SQL로 1개의 Row를 Update 해주는 함수.
	 * 
	 * @param sql	(Query SQL 문 : 파라미터 변수는 ? 로 처리함)
	 * @return int
	 * @throws SQLException
	 */
	public int updateData (StringBuffer sql) throws SQLException {
		return updateData(sql, null);
	}

	/**
	 * Update SQL 1개의 Row를 Insert 또는 Update 해주는 함수.
	 * 
	 * @param sql	(Query SQL 문 : 파라미터 변수는 ? 로 처리함), params(인자변수)
	 * @return int
	 * @throws SQLException
	 */
	public int updateData (StringBuffer sql, SQLColumns param) throws SQLException {
		if ( sql == null || conn == null ) {
			// Returns -1 without running anything when there is no SQL or no connection. This is
			// different from the 0 a successful update reports when it changes no rows.
			return -1;
		}

		int rslt = -1;

		PreparedStatement pstmt = null;
		try {
			/// sql문 생성
			pstmt = conn.prepareStatement(sql.toString());
			parseParameter(pstmt, param);
			rslt = pstmt.executeUpdate();
			logginSQL(sql, param);
		} catch (SQLException se) {
			throw se;
		} finally {
			if (pstmt != null) {
				pstmt.close();
			}
		}
		return rslt;
	}

	/**
	 * Update SQL로 여러 Row를 Insert 해주는 함수.
	 * 
	 * @param sql	(Query SQL 문 : 파라미터 변수는 ? 로 처리함), rows(Row별 인자변수)
	 * @return int[]
	 * @throws SQLException
	 */
	public int[] insertRows (StringBuffer sql, SQLRows rows) throws SQLException {
		return updateRows(sql, rows);
	}

	/**
	 * Update SQL로 여러 Row를 Update 해주는 함수.
	 * 실패한 Row의 결과값은 -1 이다.
	 * 
	 * @param sql	(Query SQL 문 : 파라미터 변수는 ? 로 처리함), rows(Row별 인자변수)
	 * @return int[]
	 * @throws SQLException
	 */
	public int[] updateRows (StringBuffer sql, SQLRows rows) throws SQLException {
		if ( sql == null || conn == null ) {
			return null;
		}

		int[] rslt = null;

		PreparedStatement pstmt = null;
		try {
			// The result array has one slot per row, in the same order as rows. It must be filled
			// in by index, because failed rows still take their slot.
			rslt = new int[rows.size()];
			/// sql문 생성
			pstmt = conn.prepareStatement(sql.toString());

			for ( int i = 0 ; i < rows.size() ; i++ ) {
				SQLColumns cols = rows.getRow(i);
				parseParameter(pstmt, cols);
				// A failure on a single row is caught and recorded as -1, and the loop goes on to
				// the next row. A failure while binding parameters or preparing the statement is
				// not caught here; it ends the whole call.
				try {
					rslt[i] = pstmt.executeUpdate();
				} catch (SQLException se) {
					se.printStackTrace();
					rslt[i] = -1;
				}
				// Every row is logged, including rows whose update failed.
				logginSQL(sql, cols);
			}
		} catch (SQLException se) {
			throw se;
		} finally {
			if (pstmt != null) {
				pstmt.close();
			}
		}
		return rslt;
	}

	/**
	 * Binds each entry of param to the placeholder at the same position, so the order of columns
	 * added to the SQLColumns must match the order of the ? marks in the SQL. Both SQLColumns and
	 * PreparedStatement are read from index 1 here. When param is null nothing is cleared or
	 * bound, and any earlier bindings on the statement stay in place.
	 */
	private void parseParameter (PreparedStatement pstmt, SQLColumns param) throws SQLException {
		// Setting params and execute;
		int paramSize = 0;
		if ( param != null ) {
			// Clearing first matters in updateRows, where one statement is reused for every row.
			// Without it, a row with fewer columns than the one before would keep the previous
			// row's values.
			pstmt.clearParameters();
			paramSize = param.size();
			// PreparedStatement는 index가 1부터시작
			for ( int i = 1 ; i <= paramSize ; i++ ) {
				int type = param.getType(i);
				// Character types
				if ( type == Types.VARCHAR ) {
					String value = param.getString(i);
					// Each branch binds a null value with setNull, using the column's own declared
					// type, rather than calling the typed setter with null.
					if ( value == null ) {
						pstmt.setNull(i, type);
					}
					else {
						pstmt.setString(i, value);
					}
				}
				/// Number
				else if ( type == Types.INTEGER ) {
					Object value = param.getValue(i);
					if ( value == null ) {
						pstmt.setNull(i, type);
					}
					else {
						pstmt.setInt(i, param.getInt(i));
					}
				}
				else if ( type == Types.SMALLINT ) {
					Object value = param.getValue(i);
					if ( value == null ) {
						pstmt.setNull(i, type);
					}
					else {
						pstmt.setShort(i, param.getShort(i));
					}
				}
				else if ( type == Types.BIGINT ) {
					Object value = param.getValue(i);
					if ( value == null ) {
						pstmt.setNull(i, type);
					}
					else {
						pstmt.setLong(i, param.getLong(i));
					}
				}
				else if ( type == Types.FLOAT ) {
					Object value = param.getValue(i);
					if ( value == null ) {
						pstmt.setNull(i, type);
					}
					else {
						pstmt.setFloat(i, param.getFloat(i));
					}
				}
				else if ( type == Types.DOUBLE ) {
					Object value = param.getValue(i);
					if ( value == null ) {
						pstmt.setNull(i, type);
					}
					else {
						pstmt.setDouble(i, param.getDouble(i));
					}
				}
				/// Date and Times
				else if ( type == Types.DATE ) {
					Date value = param.getDate(i);
					if ( value == null ) {
						pstmt.setNull(i, type);
					}
					else {
						pstmt.setDate(i, value);
					}
				}
				else if ( type == Types.TIMESTAMP ) {
					Timestamp value = param.getTimestamp(i);
					if ( value == null ) {
						pstmt.setNull(i, type);
					}
					else {
						pstmt.setTimestamp(i, value);
					}
				}           
				else if ( type == Types.TIME ) {
					Time value = param.getTime(i);
					if ( value == null ) {
						pstmt.setNull(i, type);
					}
					else {
						pstmt.setTime(i, value);
					}
				}
				else if ( type == Types.BOOLEAN ) {
					Object value = param.getValue(i);
					if ( value == null ) {
						pstmt.setNull(i, type);
					}
					else {
						pstmt.setBoolean(i, param.getBoolean(i));
					}
				}
				// Miscelleanous
				else if ( type == Types.ARRAY ) {
					Array value = param.getArray(i);
					if ( value == null ) {
						pstmt.setNull(i, type);
					}
					else {
						pstmt.setArray(i, value);
					}
				}
				else if ( type == Types.BLOB ) {
					Blob value = param.getBlob(i);
					if ( value == null ) {
						pstmt.setNull(i, type);
					}
					else {
						pstmt.setBlob(i, value);
					}
				}
				else if ( type == Types.CLOB ) {
					Clob value = param.getClob(i);
					if ( value == null ) {
						pstmt.setNull(i, type);
					}
					else {
						pstmt.setClob(i, value);
					}
				}
				else if ( type == Types.DECIMAL ) {
					BigDecimal value = param.getBigDecimal(i);
					if ( value == null ) {
						pstmt.setNull(i, type);
					}
					else {
						pstmt.setBigDecimal(i, value);
					}
				}
				else if ( type == Types.LONGVARBINARY ) {
					InputStream value = param.getInputStream(i);
					if ( value == null ) {
						pstmt.setNull(i, type);
					}
					else {
						// The stream length comes from the size stored with the column. The driver
						// uses it as the number of bytes or characters to read.
						pstmt.setBinaryStream(i, value, param.getSize(i));
					}
				}
				else if ( type == Types.LONGVARCHAR ) {
					Reader value = param.getReader(i);
					if ( value == null ) {
						pstmt.setNull(i, type);
					}
					else {
						pstmt.setCharacterStream(i, value, param.getSize(i));
					}
				}
				else if ( type == Types.JAVA_OBJECT ) {
					Object value = param.getValue(i);
					if ( value == null ) {
						pstmt.setNull(i, type);
					}
					else {
						pstmt.setObject(i, value);
					}
				}
				else {
					// Any type not handled above, for example CHAR or NUMERIC, is bound as the
					// string form of its value.
					Object value = param.getValue(i);
					if ( value == null ) {
						pstmt.setNull(i, type);
					}
					else {
						pstmt.setString(i, value.toString());
					}
				}
			} // for
		}
	}

	/**
	 * Builds a readable form of the SQL by splitting it at each ? and inserting the literal value
	 * of the matching parameter. This only works when no literal in the SQL contains a ?. The
	 * whole body sits in a catch-all, so a problem while formatting the log never reaches the
	 * query's caller. Nothing is built unless trace was enabled when the executor was created.
	 */
	private void logginSQL (StringBuffer sql, SQLColumns param) {
		int paramSize = 0;
		StringBuffer rslt = new StringBuffer();
		try {
			if ( isTrace ) {
				StringTokenizer st = new StringTokenizer(sql.toString(), "?");
				if ( param != null ) {
					paramSize = param.size();
					// PreparedStatement는 index가 1부터시작
					for ( int i = 1 ; i <= paramSize && st.hasMoreTokens() ; i++ ) {
						rslt.append(st.nextToken());
						int type = param.getType(i);
						// Character types
						if ( type == Types.VARCHAR ) {
							String value = param.getString(i);
							if ( value == null ) {
								rslt.append("NULL");
							}
							else {
								rslt.append("'" + value + "'");
							}
						}
						/// Number
						else if ( type == Types.INTEGER ) {
							Object value = param.getValue(i);
							if ( value == null ) {
								rslt.append("NULL");
							}
							else {
								rslt.append(param.getInt(i)+"");
							}
						}
						else if ( type == Types.SMALLINT ) {
							Object value = param.getValue(i);
							if ( value == null ) {
								rslt.append("NULL");
							}
							else {
								rslt.append(param.getShort(i)+"");
							}
						}
						else if ( type == Types.BIGINT ) {
							Object value = param.getValue(i);
							if ( value == null ) {
								rslt.append("NULL");
							}
							else {
								rslt.append(param.getLong(i)+"");
							}
						}
						else if ( type == Types.FLOAT ) {
							Object value = param.getValue(i);
							if ( value == null ) {
								rslt.append("NULL");
							}
							else {
								rslt.append(param.getFloat(i)+"");
							}
						}
						else if ( type == Types.DOUBLE ) {
							Object value = param.getValue(i);
							if ( value == null ) {
								rslt.append("NULL");
							}
							else {
								rslt.append(param.getDouble(i)+"");
							}
						}
						/// Date and Times
						else if ( type == Types.DATE || type == Types.TIMESTAMP || type == Types.TIME) {
							// DATE, TIME and TIMESTAMP parameters are all logged as a date in the
							// form yyyyMMddHHmmss. For example, 2:05:09 pm on March 4 of a year
							// 20YY becomes 20YY0304140509.
							Date value = param.getDate(i);
							if ( value == null ) {
								rslt.append("NULL");
							}
							else {
								SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
								String dfStr = df.format(value);
								rslt.append("TO_DATE('" + dfStr + "', 'YYYYMMDDHHMI24SS'");
							}
						}
						else if ( type == Types.BOOLEAN ) {
							Object value = param.getValue(i);
							if ( value == null ) {
								rslt.append("NULL");
							}
							else {
								rslt.append(param.getBoolean(i)+"");
							}
						}
						else {
							Object value = param.getValue(i);
							if ( value == null ) {
								rslt.append("NULL");
							}
							else {
								rslt.append("'"+value.toString()+"'");
							}
						}
					} // for
					if (st.hasMoreTokens()) {
						rslt.append(st.nextToken());
					}
				}
				else {
					// Without parameters the SQL is logged exactly as given.
					rslt.append(sql);
				}
				// Output goes to the wrapper's own log when the connection is a ConnectionWrapper,
				// and to standard error otherwise.
				if ( this.isConnWrapper ) {
					((ConnectionWrapper) this.conn).log("\nSQL:-------------------------\n" + rslt.toString());
				}
				else {
					System.err.println(rslt.toString());
				}
			}         
		} catch(Exception e) {
			e.printStackTrace(); 
		}
	}

	/**
	 * Reads a binary stream fully into memory so it stays readable after its ResultSet is closed.
	 */
	private InputStream bufferStream (InputStream in) throws SQLException {
		if ( in == null ) {
			return null;
		}
		try {
			return new ByteArrayInputStream(IOUtil.readFully(in));
		} catch (IOException e) {
			throw new SQLException(e.toString());
		}
	}

	/**
	 * Reads a character stream fully into memory so it stays readable after its ResultSet is closed.
	 */
	private Reader bufferReader (Reader in) throws SQLException {
		if ( in == null ) {
			return null;
		}
		try {
			StringWriter out = new StringWriter();
			char[] buf = new char[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return new StringReader(out.toString());
		} catch (IOException e) {
			throw new SQLException(e.toString());
		}
	}

	public void commit() throws SQLException {
		conn.commit();
	}

	/**
	 * When autoGen is false the connection is not closed. Instead, any work not yet committed is
	 * rolled back, and the connection stays open for its owner. Call commit before close to keep
	 * changes.
	 */
	public void close() throws SQLException {
		if ( this.autoGen ) {
			try {
				if (conn != null) {
					conn.close();
				}
			} catch(SQLException se) {
				se.printStackTrace();
				throw se;
			}
		}
		else {
			try {
				// Rollback is skipped on a connection that is already closed, because calling it
				// there would throw.
				if ( !conn.isClosed() ) {
					conn.rollback();
				}
			} catch (SQLException se) {
				se.printStackTrace();
				throw se;
			}
		}
	}
}
