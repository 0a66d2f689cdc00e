/*
 * Runs a configured Java method over rows picked from a configured table. doTask builds a query
 * from the task data's reference table, key column and status column, binds the status code and
 * copies each selected column into one typed array. It then creates the configured class by
 * reflection, calls the configured method with those arrays and stores the text of its return
 * value as the task result. All rows are copied and the result set, statement and connection
 * closed before the method is called. A query error or a failure to load the class propagates out
 * of doTask; a missing method or an exception inside it is only logged.
 */
package com.evbenix.wmsp.pmws.batch.task;

import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.pmws.batch.BatchLog;
import com.evbenix.wmsp.pmws.batch.data.AutoProcessingTaskData;
import com.evbenix.wmsp.pmws.batch.data.BatchTaskData;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;

public class AutoProcessingTask extends BatchTask {

	/**
	 * Name passed to the base task for every instance of this class.
	 */
	private static String apTaskName = "Auto_Processing_Task";
	
	public AutoProcessingTask(BatchTaskData taskData) {
		super(apTaskName, taskData);
	}


	@Override
	protected void doTask() throws Exception {

		// Server code written into the task data on its first run only.
		String runningOn = "S";
		
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		// The cast expects an AutoProcessingTaskData; any other BatchTaskData throws
		// ClassCastException here.
		AutoProcessingTaskData taskData = (AutoProcessingTaskData)super.getTaskData();
		if(taskData == null) return;

		if(super.getTaskData().getRunningOn() == null) {
			// 최초 실행시점의 서버 구분값을 취하여 계속 유지한다.
			super.getTaskData().setRunningOn( runningOn );
		}
		
		String statusCd = taskData.getStatusCd();
		
		String className = taskData.getExeClass();
		String methodName = taskData.getExeMethod();
		
		String refTableName = taskData.getRefTableNm();
		String keyColNm = taskData.getRefKeyColumn();
		String statusColNm = taskData.getRefStatusColumn();
		String refStatusCd = taskData.getRefStatusCd();
		
		StringBuffer sql = new StringBuffer();
		// Built only when all four reference fields are set; otherwise sql stays empty, no
		// database access happens and the method is called with no arguments. Key SEQ, table T and
		// status column ST give "SELECT SEQ FROM T WHERE ST=? ORDER BY ALBUM_ID ", so the table
		// needs an ALBUM_ID column, and a comma list in the key column selects several columns.
		if(keyColNm != null && refTableName != null && statusColNm != null && refStatusCd != null) {
			sql.append("SELECT");
			sql.append(" " + keyColNm);
			sql.append(" FROM");
			sql.append(" " + refTableName);
			sql.append(" WHERE");
			sql.append(" " + statusColNm);
			// 상태 코드는 바인드 변수로 전달
			sql.append("=?");
			// MaxSize "100" appends " AND ROWNUM<=100"; a non-numeric, zero or negative value adds
			// no limit.
			if(taskData.getMaxSize() != null) {
				int maxSize = -1;
				try {
					maxSize = Integer.parseInt(taskData.getMaxSize());
				}catch(Exception e) {}
				if(maxSize > 0) {
					sql.append(" AND ROWNUM<=" + maxSize);
				}
			}
			sql.append(" ORDER BY ALBUM_ID ");
		}
		
		// These stay null when no query runs; getDeclaredMethod takes null parameter types as
		// none, and invoke accepts null arguments for a method with no parameters.
		Class methodArgs[] = (Class[])null;
		Object methodArgValues[] = (Object[])null;
		
		Object instance = null;
		Class claz = null;
		
		try {
			
			if(sql.length()>0) {
				
				conn = SysToolKit.getConnection(this);
				try {
					pstmt = conn.prepareStatement(sql.toString());
					pstmt.setString(1, refStatusCd);
					rs = pstmt.executeQuery();

					// ResultSet 메타 데이터 얻어오기
					ResultSetMetaData rsmd = rs.getMetaData();
					// 해당 테이블의 컬럼 수 얻어오기
					int colNum = rsmd.getColumnCount();
					
					// One array argument per selected column, in select order, so the target
					// method must declare exactly these array types in that order.
					methodArgs = new Class[colNum];
					methodArgValues = new Object[colNum];
					
					// 메타 데이터를 통해 컬럼 데이터 타입 정보를 가져옴
					for(int colIdx=1; colIdx<=colNum; colIdx++) {
						// VARCHAR and CHAR map to String[], SMALLINT to short[], NUMERIC, INTEGER
						// and BIGINT to long[] above precision 5 and int[] otherwise, DECIMAL to
						// double[] with a scale and long[] without. FLOAT maps to float[], DOUBLE
						// to double[], date and time types to java.util.Date[], BOOLEAN to
						// boolean[], and the rest to Object[] holding strings. NUMERIC with
						// precision 10 thus gives long[]; each array starts empty, so a query with
						// no rows passes zero-length arrays.
						int type = rsmd.getColumnType(colIdx);
						if( type == Types.VARCHAR || type == Types.CHAR )
						{
							methodArgs[colIdx-1] = String[].class;
							methodArgValues[colIdx-1] = new String[0];
				        }
				        else if( type == Types.SMALLINT )
				        {
				        	methodArgs[colIdx-1] = short[].class;
				        	methodArgValues[colIdx-1] = new short[0];
				        }
				        else if( type == Types.NUMERIC || type == Types.INTEGER || type == Types.BIGINT )
				        {
				        	if(rsmd.getPrecision(colIdx) > 5) {
				        		methodArgs[colIdx-1] = long[].class;
				        		methodArgValues[colIdx-1] = new long[0];
				        	} else {
				        		methodArgs[colIdx-1] = int[].class;
				        		methodArgValues[colIdx-1] = new int[0];
				        	}
				        }
				        else if( type == Types.DECIMAL )
				        {
				        	if(rsmd.getScale(colIdx)> 0) {
				        		methodArgs[colIdx-1] = double[].class;
				        		methodArgValues[colIdx-1] = new double[0];
				        	} else {
				        		methodArgs[colIdx-1] = long[].class;
				        		methodArgValues[colIdx-1] = new long[0];
				        	}
				        }
				        else if( type == Types.FLOAT )
				        {
				        	methodArgs[colIdx-1] = float[].class;
				        	methodArgValues[colIdx-1] = new float[0];
				        }
				        else if( type == Types.DOUBLE )
				        {
				        	methodArgs[colIdx-1] = double[].class;
				        	methodArgValues[colIdx-1] = new double[0];
				        }
				        else if( type == Types.DATE || type == Types.TIME || type == Types.TIMESTAMP )
				        {
				        	methodArgs[colIdx-1] = Date[].class;
				        	methodArgValues[colIdx-1] = new Date[0];
				        }
				        else if( type == Types.BOOLEAN )
				        {
				        	methodArgs[colIdx-1] = boolean[].class;
				        	methodArgValues[colIdx-1] = new boolean[0];
				        }
				        else
				        {
				        	methodArgs[colIdx-1] = Object[].class;
				        	methodArgValues[colIdx-1] = new Object[0];
				        }
					}

					// Each row grows every column array by one through a copy, so the cost rises
					// with the square of the row count. SQL NULL numbers come back as 0 or false.
					// A NULL date comes back as null.
					while(rs.next()) {
						for(int colIdx=1; colIdx<=colNum; colIdx++) {
							
							// The type is read again per row with the same tests as the first
							// pass, so each cast matches the array made for that column.
							int type = rsmd.getColumnType(colIdx);
							  
							if( type == Types.VARCHAR || type == Types.CHAR )
							{
								String val = rs.getString(colIdx);
								String argValues[] = (String[])methodArgValues[colIdx-1];
								
								if(argValues != null && argValues.length != 0) {
									String tmp[] = new String[argValues.length + 1];
				                	System.arraycopy(argValues, 0, tmp, 0, argValues.length);
				                	tmp[argValues.length] = val;
				                	argValues = tmp;
								} else {
									argValues = new String[1];
									argValues[0] = val;
								}
								methodArgValues[colIdx-1] = argValues;
					        }
					        else if( type == Types.SMALLINT )
					        {
					        	short val = rs.getShort(colIdx);
					        	short argValues[] = (short[])methodArgValues[colIdx-1];
					        	if(argValues != null && argValues.length != 0) {
					        		short tmp[] = new short[argValues.length + 1];
				                	System.arraycopy(argValues, 0, tmp, 0, argValues.length);
				                	tmp[argValues.length] = val;
							        argValues = tmp;
					        	} else {
					        		argValues = new short[1];
					        		argValues[0] = val;
					        	}
					        	methodArgValues[colIdx-1] = argValues;
					        }
					        else if( type == Types.NUMERIC || type == Types.INTEGER || type == Types.BIGINT )
					        {
					        	if(rsmd.getPrecision(colIdx) > 5) {
					        		long val = rs.getLong(colIdx);
					        		long argValues[] = (long[])methodArgValues[colIdx-1];
					        		if(argValues != null && argValues.length != 0) {
					        			long tmp[] = new long[argValues.length + 1];
					        			System.arraycopy(argValues, 0, tmp, 0, argValues.length);
					                	tmp[argValues.length] = val;
					                	argValues = tmp;
					        		} else {
					        			argValues = new long[1];
					        			argValues[0] = val;				        			
					        		}
					        		methodArgValues[colIdx-1] = argValues;
					        	} else {
					        		int val = rs.getInt(colIdx);
					        		int argValues[] = (int[])methodArgValues[colIdx-1];
					        		if(argValues != null && argValues.length != 0) {
					        			int tmp[] = new int[argValues.length + 1];
					        			System.arraycopy(argValues, 0, tmp, 0, argValues.length);
					                	tmp[argValues.length] = val;
					                	argValues = tmp;
					        		} else {
					        			argValues = new int[1];
					        			argValues[0] = val;				        			
					        		}
					        		methodArgValues[colIdx-1] = argValues;
					        	}
					        }
					        else if( type == Types.DECIMAL )
					        {
					        	if(rsmd.getScale(colIdx)> 0) {
					        		double val = rs.getDouble(colIdx);
					        		double argValues[] = (double[])methodArgValues[colIdx-1];
					        		if(argValues != null && argValues.length != 0) {
					        			double tmp[] = new double[argValues.length + 1];
					        			System.arraycopy(argValues, 0, tmp, 0, argValues.length);
					                	tmp[argValues.length] = val;
					                	argValues = tmp;
					        		} else {
					        			argValues = new double[1];
					        			argValues[0] = val;				        			
					        		}
					        		methodArgValues[colIdx-1] = argValues;
					        	} else {
					        		long val = rs.getLong(colIdx);
					        		long argValues[] = (long[])methodArgValues[colIdx-1];
					        		if(argValues != null && argValues.length != 0) {
					        			long tmp[] = new long[argValues.length + 1];
					        			System.arraycopy(argValues, 0, tmp, 0, argValues.length);
					                	tmp[argValues.length] = val;
					                	argValues = tmp;
					        		} else {
					        			argValues = new long[1];
					        			argValues[0] = val;				        			
					        		}
					        		methodArgValues[colIdx-1] = argValues;
					        	}
					        }
					        else if( type == Types.FLOAT )
					        {
					        	float val = rs.getFloat(colIdx);
					        	float argValues[] = (float[])methodArgValues[colIdx-1];
					        	if(argValues != null && argValues.length != 0) {
					        		float tmp[] = new float[argValues.length + 1];
				                	System.arraycopy(argValues, 0, tmp, 0, argValues.length);
				                	tmp[argValues.length] = val;
				                	argValues = tmp;
					        	} else {
					        		argValues = new float[1];
					        		argValues[0] = val;
					        	}
					        	methodArgValues[colIdx-1] = argValues;
					        }
					        else if( type == Types.DOUBLE )
					        {
					        	double val = rs.getDouble(colIdx);
					        	double argValues[] = (double[])methodArgValues[colIdx-1];
					        	if(argValues != null && argValues.length != 0) {
					        		double tmp[] = new double[argValues.length + 1];
				                	System.arraycopy(argValues, 0, tmp, 0, argValues.length);
				                	tmp[argValues.length] = val;
				                	argValues = tmp;
					        	} else {
					        		argValues = new double[1];
					        		argValues[0] = val;
					        	}
					        	methodArgValues[colIdx-1] = argValues;
					        }
					        else if( type == Types.DATE || type == Types.TIME || type == Types.TIMESTAMP )
					        {
					        	Timestamp val = rs.getTimestamp(colIdx);
					        	Date argValues[] = (Date[])methodArgValues[colIdx-1];
					        	if(argValues != null && argValues.length != 0) {
					        		Date tmp[] = new Date[argValues.length + 1];
				                	System.arraycopy(argValues, 0, tmp, 0, argValues.length);
				                	// getTime keeps whole milliseconds, so any part of the
				                	// timestamp below one millisecond is dropped.
				                	tmp[argValues.length] = (val == null) ? null : new Date(val.getTime());
				                	argValues = tmp;
					        	} else {
					        		argValues = new Date[1];
					        		argValues[0] = (val == null) ? null : new Date(val.getTime());
					        	}
					        	methodArgValues[colIdx-1] = argValues;
					        }
					        else if( type == Types.BOOLEAN )
					        {
					        	boolean val = rs.getBoolean(colIdx);
					        	boolean argValues[] = (boolean[])methodArgValues[colIdx-1];
					        	if(argValues != null && argValues.length != 0) {
					        		boolean tmp[] = new boolean[argValues.length + 1];
				                	System.arraycopy(argValues, 0, tmp, 0, argValues.length);
				                	tmp[argValues.length] = val;
				                	argValues = tmp;
					        	} else {
					        		argValues = new boolean[1];
					        		argValues[0] = val;
					        	}
					        	methodArgValues[colIdx-1] = argValues;
					        }
					        else
					        {
					        	// Other column types are read as text and stored in the Object[]
					        	// argument.
					        	String val = rs.getString(colIdx);
					        	Object argValues[] = (Object[])methodArgValues[colIdx-1];
					        	if(argValues != null && argValues.length != 0) {
					        		Object tmp[] = new Object[argValues.length + 1];
				                	System.arraycopy(argValues, 0, tmp, 0, argValues.length);
				                	tmp[argValues.length] = val;
				                	argValues = tmp;
					        	} else {
					        		argValues = new Object[1];
					        		argValues[0] = val;
					        	}
					        	methodArgValues[colIdx-1] = argValues;
					        }

						}
					}
				}catch( SQLException e ) {
					// An SQL error leaves doTask after the finally block below has closed whatever
					// was opened.
					throw e;

				}
			}
			
			try {
				claz = Class.forName(className);
				// With constructor argument types set, the public constructor of those types is
				// called with every argument null; without them the class needs an accessible
				// no-argument constructor.
				Class argsClaz[] = taskData.getConstructorArgsClass();
				if(argsClaz != null) {
					Object argsObj[] = new Object[argsClaz.length];
					for(int ix=0; ix<argsObj.length; ix++) {
						argsObj[ix] = null;
					}
					Constructor constructor = claz.getConstructor(argsClaz);
					instance = constructor.newInstance(argsObj);
				} else {
					instance = claz.newInstance();
				}
			} catch (Exception e) {
				// Failure here is reported and ends the task.
				e.printStackTrace();
				throw e;
			}
		}catch(Exception e) {
			throw e;
		} finally {
			// Closing here, before the method runs, means the invoked code only sees the copied
			// arrays and no open cursor.
			if(rs != null) {
				try {
					rs.close();
				}catch(Exception e) {}
			}
			if(pstmt != null) {
				try {
					pstmt.close();
				}catch(Exception e) {}
			}
			if(conn != null) {
				try {
					conn.close();
				}catch(Exception e) {}
			}
		}
		
		try {
			if( instance != null ) {
				// 메소드 명과 정의된 인자타입을 배열로 가지는 메소드 객체를 얻는다.
				Method method = claz.getDeclaredMethod( methodName, methodArgs );
				if(method != null) {
					// 얻은 메소드 객체의 invoke 메소드를 호출하여 메소드를 실행시킨다.
					Object rslt = method.invoke( instance, methodArgValues );
					// A void method or a null return gives an empty result string.
					if(rslt != null) {
						super.setResult( rslt.toString() );	
					} else {
						super.setResult("");
					}
					
				}
			}
		}catch(Exception e) {
			// Errors from lookup or invocation are logged under AUTO.PROCESSING and not rethrown,
			// so doTask returns normally without calling setResult.
			BatchLog.log("AUTO.PROCESSING", e);
			if(e.getCause() != null) {
				BatchLog.log("AUTO.PROCESSING", e.getCause());
			}
			e.printStackTrace();
		}
	}
}
