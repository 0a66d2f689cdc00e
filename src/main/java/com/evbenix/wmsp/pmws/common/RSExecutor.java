/*
 * Runs a caller's SELECT through an Oracle rownum wrapper and returns one page of its rows as an
 * SQLRows. getSplitRows builds the wrapper and appends the two page bounds to the caller's
 * SQLColumns. parseParameter then binds every entry to the placeholders in order, and the two
 * bounds are removed again. Each result column is copied into a new SQLColumns by its JDBC type,
 * and readChars buffers character streams. The ResultSet and statement are closed before return,
 * so every stored value has already been read out of the ResultSet.
 */
package com.evbenix.wmsp.pmws.common;

import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.fw.util.IOUtil;

import java.io.ByteArrayInputStream;
import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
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

public class RSExecutor {
	/**
	 * <<Documentation>><br>
	 * 	DB 를 SQL과 Parameter List를 이용하여 페이지 단위로 조회하고 SQLRows를 반환한다.<br>
	 * 	Oracle에서만 제대로 동작됨.<br>
	 * <<Contract>> <br>
	 * 	parameters size must be equal to ?(placeholder) size in sql<br>
	 * 	pageNumber must be less than total rows / blockSize + 1.<br>
	 */
	public static SQLRows getSplitRows(Connection conn, String sql, SQLColumns sqlColumns, int pageNumber, int blockSize) throws Exception{
		//initialize
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ResultSetMetaData meta = null;
		SQLRows sqlRows = null;	
		
		StringBuffer splitSql = new StringBuffer();;
		// Bounds of the page as rownum limits: pageNumber 3 with blockSize 10 gives start 20 and
		// end 30, selecting rows 21 through 30; pageNumber 1 gives 0 and 10.
		int start = blockSize*(pageNumber-1);
		int end = blockSize*pageNumber;
		
		// A null SQL or connection returns null instead of throwing, so callers must handle a null
		// result.
		if (sql == null || conn == null) return null; 
		
		// Throws only when the first "SELECT" in the trimmed, upper-cased text starts after index
		// 7; "WITH x AS (SELECT ..." has it at index 11 and is rejected.
		if (sql.toUpperCase().trim().indexOf("SELECT") > 7) {
			throw new SQLException("Incompatible SQL : This is not SELECT SQL");
		}
		
		try{			
			// The inner query numbers the caller's rows with rownum, and the outer one filters on
			// that alias. The two paging placeholders come after all of the caller's placeholders,
			// so they take the last two parameter positions.
			splitSql.append( "SELECT * FROM ( ");
			splitSql.append(  		"SELECT rownum r$o$w$i$d$x, t$m$p$t$a$b$l$e.* FROM ( ");		
			splitSql.append(    		sql  );  
			splitSql.append(				") t$m$p$t$a$b$l$e " );
			splitSql.append( 		       "WHERE rownum <= ? ) " );
			splitSql.append( 			"WHERE r$o$w$i$d$x > ? "  ); 
				
			pstmt = conn.prepareStatement(splitSql.toString());
			
			// With no caller parameters, a fresh SQLColumns holds only the two paging bounds.
			if(sqlColumns == null) sqlColumns = new SQLColumns();			
			// EndNumber is added before StartNumber because the "rownum <= ?" placeholder comes
			// before "> ?" in the wrapper.
			sqlColumns.addColumn("EndNumber", end);
			sqlColumns.addColumn("StartNumber", start);
			
			parseParameter(pstmt, sqlColumns);
			
			// Removes the two bounds again, taking the last entry twice, so the caller's
			// SQLColumns is left with only its own entries.
			sqlColumns.remove(sqlColumns.size()-1);
			sqlColumns.remove(sqlColumns.size()-1);
			
			rs = pstmt.executeQuery();
			
			System.out.println("RSExecutor.getSplitRows");
			
			meta = rs.getMetaData();
			int colNum = meta.getColumnCount();
			
			sqlRows = new SQLRows();
			while(rs.next()){
				SQLColumns cols = new SQLColumns();
				// column 1 is the rownum added by the paging wrapper
				for(int i=2; i<=colNum;i++){						

					// Column 1 is skipped, so each stored row holds only the caller's own columns,
					// keyed by column name.
					int type = meta.getColumnType(i);
					
					if (type == Types.VARCHAR || type==Types.CHAR) {
						cols.addColumn(meta.getColumnName(i), rs.getString(i));
					} else if (type == Types.INTEGER) {
						cols.addColumn(meta.getColumnName(i), rs.getInt(i));
					} else if (type == Types.BIGINT) {
						cols.addColumn(meta.getColumnName(i), rs.getLong(i));
					} else if (type == Types.SMALLINT) {
						cols.addColumn(meta.getColumnName(i), rs.getShort(i));
					} else if (type == Types.FLOAT) { 
						cols.addColumn(meta.getColumnName(i), rs.getFloat(i));
					} else if (type == Types.DOUBLE) { 
						cols.addColumn(meta.getColumnName(i), rs.getDouble(i));
					} else if (type == Types.DATE) { 
						cols.addColumn(meta.getColumnName(i), rs.getTimestamp(i));
					} else if (type == Types.TIME) {
						cols.addColumn(meta.getColumnName(i), rs.getTimestamp(i));
					} else if (type == Types.TIMESTAMP) {
						cols.addColumn(meta.getColumnName(i), rs.getTimestamp(i));
					} else if (type == Types.ARRAY) {
						cols.addColumn(meta.getColumnName(i), rs.getArray(i));
					} else if (type == Types.BLOB) {
						cols.addColumn(meta.getColumnName(i), rs.getBlob(i));
					} else if (type == Types.CLOB) {
						cols.addColumn(meta.getColumnName(i), rs.getClob(i));
					} else if (type == Types.LONGVARBINARY) {
						// Streams are read fully here and stored as in-memory copies with their
						// length, since the finally block closes the ResultSet.
						InputStream in = rs.getBinaryStream(i);
						byte[] bytes = in == null ? null : IOUtil.readFully(in);
						// A null stream is stored as a null value with length 0.
						cols.addColumn(meta.getColumnName(i), bytes == null ? null : new ByteArrayInputStream(bytes), bytes == null ? 0 : bytes.length);
					} else if (type == Types.LONGVARCHAR) {
						// readChars returns null for a null reader, which is stored as a null
						// value with length 0.
						char[] chars = readChars(rs.getCharacterStream(i));
						cols.addColumn(meta.getColumnName(i), chars == null ? null : new CharArrayReader(chars), chars == null ? 0 : chars.length);
					} else if (type == Types.BOOLEAN) {
						cols.addColumn(meta.getColumnName(i), rs.getBoolean(i));
					} else{ 
						cols.addColumn(meta.getColumnName(i), rs.getString(i));		
					}
				}
				sqlRows.addRow(cols);
			}
			
			return sqlRows;
		}catch (SQLException e) {
			System.out.println("RSExecutor.getSplitRows");
			System.out.println("e = "+e);
			throw e;
		}catch (Exception e) {
			System.out.println("RSExecutor.getSplitRows");
			System.out.println("e = "+e);
			throw e;
		}finally{
			// Close failures are ignored. The connection is not closed here, so the caller keeps
			// ownership of it.
			if (rs != null) { try { rs.close(); }catch (SQLException e) {}}
			if (pstmt != null) { try { pstmt.close(); }catch (SQLException e) {}}
		}
		
	}
		
	/**
	 * Copies the whole reader into memory in 4096-character chunks until read returns -1. The
	 * reader is not closed here.
	 */
	private static char[] readChars(Reader in) throws IOException {
		if (in == null) return null;
		CharArrayWriter out = new CharArrayWriter();
		char[] buf = new char[4096];
		int n;
		while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
		return out.toCharArray();
	}

	/**
	 * Binds entry i of the SQLColumns to placeholder i, starting at 1, picking the setter from the
	 * entry's recorded type. A null value is bound with setNull using that same type code. If the
	 * SQLColumns is null, nothing is bound and the existing parameters are not cleared.
	 */
	private static void parseParameter(PreparedStatement pstmt, SQLColumns sqlColumns) throws SQLException{
		//initialize
		int paramSize = 0;
		if(sqlColumns != null){
			// Clears earlier bindings so no value from a previous execution stays on a placeholder
			// this loop does not set.
			pstmt.clearParameters();
			paramSize = sqlColumns.size();

			for(int i=1; i<=paramSize; i++){
				int type = sqlColumns.getType(i);
				if( type == Types.VARCHAR){
					String value = sqlColumns.getString(i);
					if( value == null)	pstmt.setNull(i,type);
					else 				pstmt.setString(i,value);
				}else if( type == Types.INTEGER){
					// Numeric and boolean entries are checked through getValue first, because the
					// primitive getters cannot report a null.
					Object value = sqlColumns.getValue(i);
					if( value == null)	pstmt.setNull(i,type);
					else 				pstmt.setInt(i,sqlColumns.getInt(i));
				}else if( type == Types.SMALLINT){
					Object value = sqlColumns.getValue(i);
					if( value == null)	pstmt.setNull(i,type);
					else 				pstmt.setShort(i,sqlColumns.getShort(i));
				}else if( type == Types.BIGINT){
					Object value = sqlColumns.getValue(i);
					if( value == null)	pstmt.setNull(i,type);
					else 				pstmt.setLong(i,sqlColumns.getLong(i));
				}else if( type == Types.FLOAT){
					Object value = sqlColumns.getValue(i);
					if( value == null)	pstmt.setNull(i,type);
					else 				pstmt.setFloat(i,sqlColumns.getFloat(i)); 
				}else if( type == Types.DOUBLE){
					Object value = sqlColumns.getValue(i);
					if( value == null)	pstmt.setNull(i,type);
					else 				pstmt.setDouble(i,sqlColumns.getDouble(i));
				}else if( type == Types.DATE){
					Date value = sqlColumns.getDate(i);
					if( value == null)	pstmt.setNull(i,type);
					else 				pstmt.setDate(i,value);
				}else if( type == Types.TIMESTAMP){
					Timestamp value = sqlColumns.getTimestamp(i);
					if( value == null)	pstmt.setNull(i,type);
					else 				pstmt.setTimestamp(i,value);
				}else if( type == Types.TIME){
					Time value = sqlColumns.getTime(i);
					if( value == null)	pstmt.setNull(i,type);
					else 				pstmt.setTime(i,value);
				}else if( type == Types.BOOLEAN){
					Object value = sqlColumns.getValue(i);
					if( value == null)	pstmt.setNull(i,type);
					else 				pstmt.setBoolean(i,sqlColumns.getBoolean(i));
				}else if( type == Types.ARRAY){
					Array value = sqlColumns.getArray(i);
					if( value == null)	pstmt.setNull(i,type);
					else 				pstmt.setArray(i,value);
				}else if( type == Types.BLOB){
					Blob value = sqlColumns.getBlob(i);
					if( value == null)	pstmt.setNull(i,type);
					else 				pstmt.setBlob(i,value);
				}else if( type == Types.CLOB){
					Clob value = sqlColumns.getClob(i);
					if( value == null)	pstmt.setNull(i,type);
					else 				pstmt.setClob(i,value);
				}else if( type == Types.DECIMAL){	
					BigDecimal value = sqlColumns.getBigDecimal(i);
					if( value == null)	pstmt.setNull(i,type);
					else 				pstmt.setBigDecimal(i,value); 
				}else if( type == Types.LONGVARBINARY){
					// Stream entries are bound with the length recorded by getSize for the same
					// index.
					InputStream value = sqlColumns.getInputStream(i);
					if( value == null)	pstmt.setNull(i,type);
					else 				pstmt.setBinaryStream(i,value, sqlColumns.getSize(i)); 
				}else if( type == Types.LONGVARCHAR){
					Reader value = sqlColumns.getReader(i);
					if( value == null)	pstmt.setNull(i,type);
					else 				pstmt.setCharacterStream(i,value, sqlColumns.getSize(i));
				}else if (type == Types.JAVA_OBJECT){
					Object value = sqlColumns.getValue(i);
					if( value == null)	pstmt.setNull(i,type);
					else 				pstmt.setObject(i,value);
				}else{
					Object value = sqlColumns.getValue(i);
					if( value == null)	pstmt.setNull(i,type);
					else 				pstmt.setString(i,value.toString());
				}
			}
		}
	}
	
}
