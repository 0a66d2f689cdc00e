/*
 * Records master-data change actions as rows in PM_MSTR_TB_ACT_TB and asks a batch controller over
 * TCP to run sync jobs. Each public set*Action method fixes a table flag and an action flag and
 * passes the caller's Connection with one key, a long array or a list to the matching setAction
 * overload, which inserts one row per key. The code here never commits or closes the connection,
 * so both are up to the caller. The runSync* methods send the same kind of flags to sendSyncCmd,
 * which writes an addJob line to the host and port read from the pmws_conf configuration and waits
 * for a one-line reply.
 */
package com.evbenix.wmsp.pmws.pms.mstr.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;

public class MasterTbManager 
{
	/**
	 * The placeholders are bound in order as table flag, key number and action flag, while REG_DT
	 * takes the database's SYSDATE at insert time.
	 */
	private static final String mstrInsSql = "INSERT INTO PM_MSTR_TB_ACT_TB (TB_FLG,KEY_NO,ACT_FLG, REG_DT) VALUES(?,?,?,SYSDATE)";

	public static final int setArtistUpdateAction(Connection conn
												, long artistId
												)
		throws Exception
	{
		return setAction(conn, "A", artistId, "U");
	}
	public static final int[] setArtistUpdateAction(Connection conn
												, long[] artistId
												)
	throws Exception
	{
		return setAction(conn, "A", artistId, "U");
	}
	public static final int[] setArtistUpdateAction(Connection conn
												, ArrayList artistId
												)
	throws Exception
	{
		return setAction(conn, "A", artistId, "U");
	}

	/**
	 * Unlike setArtistUpdateAction, this records table flag M, not A, with action flag U.
	 */
	public static final int setArtistSyncAction(Connection conn
												, long artistId
												)
		throws Exception
	{
		return setAction(conn, "M", artistId, "U");
	}
	public static final int[] setArtistSyncAction(Connection conn
												, long[] artistId
												)
	throws Exception
	{
		return setAction(conn, "M", artistId, "U");
	}
	public static final int[] setArtistSyncAction(Connection conn
												, ArrayList artistId
												)
	throws Exception
	{
		return setAction(conn, "M", artistId, "U");
	}
	/**
	 * Sends a job over the socket instead of writing a row, so no Connection is needed; it uses
	 * table flag A, not the M of the sync action methods.
	 */
	public static final void runSyncUpdatedArtist(long artistId)
	throws Exception
	{
		sendSyncCmd("A", artistId, "U");
	}
	
	public static final int setAlbumUpdateAction(Connection conn
												, long albumId
												)
	throws Exception
	{
		return setAction(conn, "B", albumId, "U");
	}
	public static final int[] setAlbumUpdateAction(Connection conn
												, long[] albumId
												)
	throws Exception
	{
		return setAction(conn, "B", albumId, "U");
	}
	public static final int[] setAlbumUpdateAction(Connection conn
												, ArrayList albumId
												)
	throws Exception
	{
		return setAction(conn, "B", albumId, "U");
	}
	
	public static final void runSyncUpdatedAlbum(long ablumId)
	throws Exception
	{
		sendSyncCmd("B", ablumId, "U");
	}
	
	public static final int setBpUpdateAction(Connection conn
												, long bpId
												)
	throws Exception
	{
		return setAction(conn, "L", bpId, "U");
	}
	public static final int[] setBpUpdateAction(Connection conn
												, long[] bpId
												)
	throws Exception
	{
		return setAction(conn, "L", bpId, "U");
	}
	public static final int[] setBpUpdateAction(Connection conn
												, ArrayList bpId
												)
	throws Exception
	{
		return setAction(conn, "L", bpId, "U");
	}

	public static final void runSyncUpdatedBp(long bpId)
	throws Exception
	{
		sendSyncCmd("L", bpId, "U");
	}

	public static final int setProductInsertAction(Connection conn
												, long prodId
												)
	throws Exception
	{
		return setAction(conn, "P", prodId, "I");
	}
	public static final int[] setProductInsertAction(Connection conn
												, long[] prodId
												)
	throws Exception
	{
		return setAction(conn, "P", prodId, "I");
	}
	public static final int[] setProductInsertAction(Connection conn
												, ArrayList prodId
												)
	throws Exception
	{
		return setAction(conn, "P", prodId, "I");
	}
	public static final int setYahooInsertAction(Connection conn
												, long prodId
												)
	throws Exception
	{
		return setAction(conn, "Y", prodId, "C");
	}
	public static final int[] setYahooInsertAction(Connection conn
												, long[] prodId
												)
	throws Exception
	{
		return setAction(conn, "Y", prodId, "C");
	}
	public static final int[] setYahooInsertAction(Connection conn
												, ArrayList prodId
												)
	throws Exception
	{
		return setAction(conn, "Y", prodId, "C");
	}
	
	public static final void runSyncInsertedProduct(long prodId)
	throws Exception
	{
		sendSyncCmd("P", prodId, "I");
	}

	public static final int setProductUpdateAction(Connection conn
												, long prodId
												)
	throws Exception
	{
		return setAction(conn, "P", prodId, "U");
	}
	public static final int[] setProductUpdateAction(Connection conn
												, long[] prodId
												)
	throws Exception
	{
		return setAction(conn, "P", prodId, "U");
	}
	public static final int[] setProductUpdateAction(Connection conn
												, ArrayList prodId
												)
	throws Exception
	{
		return setAction(conn, "P", prodId, "U");
	}
	
	/**
	 * Records action flag D under table flag Y, while setYahooInsertAction records C.
	 */
	public static final int setYahooUpdateAction(Connection conn
												, long prodId
												)
	throws Exception
	{
		return setAction(conn, "Y", prodId, "D");
	}
	public static final int[] setYahooUpdateAction(Connection conn
												, long[] prodId
												)
	throws Exception
	{
		return setAction(conn, "Y", prodId, "D");
	}
	public static final int[] setYahooUpdateAction(Connection conn
												, ArrayList prodId
												)
	throws Exception
	{
		return setAction(conn, "Y", prodId, "D");
	}
	public static final void runSyncUpdatedProduct(long prodId)
	throws Exception
	{
		sendSyncCmd("P", prodId, "U");
	}

	public static final int setTrackUpdateAction(Connection conn
												, long trackId
												)
												throws Exception
												{
		return setAction(conn, "T", trackId, "U");
												}

	public static final int[] setTrackUpdateAction(Connection conn
			, long[] trackId
			)
			throws Exception
			{
		return setAction(conn, "T", trackId, "U");
			}

	public static final int[] setTrackUpdateAction(Connection conn
			, ArrayList trackId
			)
			throws Exception
			{
		return setAction(conn, "T", trackId, "U");
			}

	public static final void runSyncUpdatedTrack(long trackId)
	throws Exception
	{
		sendSyncCmd("T", trackId, "U");
	}

	private static final int setAction(Connection conn
									, String tbFlg
				      				, long keyNo
				      				, String actFlg
				      				)
					throws Exception
	{
		// executeUpdate returns the number of rows the single INSERT wrote, normally 1.
		int rslt = 0;
		PreparedStatement pstmt=null;
		try
		{
			pstmt = conn.prepareStatement(mstrInsSql);
			pstmt.setString(1, tbFlg);
			pstmt.setLong(2, keyNo);
			pstmt.setString(3, actFlg);
			rslt = pstmt.executeUpdate();
		}
		catch(Exception ex2)
		{
			throw ex2;
		}
		finally
		{
			try{
				if (pstmt != null)
				{
					pstmt.close();	pstmt=null;
				}
			}
			catch(Exception ex3)
			{
				// A close failure propagates, and if the try block had already thrown, this
				// exception replaces that one.
				throw ex3;
			}
		}
		return rslt;
   }

	private static final int[] setAction(Connection conn
								, String tbFlg
	      						, long[] keyNo
	      						, String actFlg
	      						)
			throws Exception
	{
			int[] rslt = null;
			PreparedStatement pstmt=null;
			// If any of the three arguments is null nothing is inserted and null is returned, so
			// callers must allow for a null result; an empty array still prepares a statement and
			// runs an empty batch.
			if(tbFlg != null && keyNo != null && actFlg != null)
			{
				try
				{
					rslt = new int[keyNo.length];
					pstmt = conn.prepareStatement(mstrInsSql);
					for(int i=0; i < keyNo.length; i++)
					{
						pstmt.setString(1, tbFlg);
						pstmt.setLong(2, keyNo[i]);
						pstmt.setString(3, actFlg);
						pstmt.addBatch();
					}
					// executeBatch replaces the array allocated above with one update count per
					// key, in key order; for example keys {5, 9} give two counts.
					rslt = pstmt.executeBatch();
				}
				catch(Exception ex2)
				{
					throw ex2;
				}
				finally
				{
					try{
						if (pstmt != null)
						{
							pstmt.close();	pstmt=null;
						}
					}
					catch(Exception ex3)
					{
						throw ex3;
					}
				}
			}
			return rslt;
	}
	
	private static final int[] setAction(Connection conn
										, String tbFlg
										, ArrayList keyNo
										, String actFlg
										)
											throws Exception
	{
		int[] rslt = null;
		PreparedStatement pstmt=null;
		if(tbFlg != null && keyNo != null && actFlg != null)
		{
			try
			{
				rslt = new int[keyNo.size()];
				pstmt = conn.prepareStatement(mstrInsSql);
				for(int i=0; i < keyNo.size(); i++)
				{
					pstmt.setString(1, tbFlg);
					// Each element must be a String holding a decimal number; any other type fails
					// the cast with ClassCastException and text such as "12a" throws
					// NumberFormatException, in both cases before the batch is executed.
					pstmt.setLong(2, Long.parseLong((String)keyNo.get(i)));
					pstmt.setString(3, actFlg);
					pstmt.addBatch();
				}
				rslt = pstmt.executeBatch();
			}
			catch(Exception ex2)
			{
				throw ex2;
			}
			finally
			{
				try{
					if (pstmt != null)
					{
						pstmt.close();	pstmt=null;
					}
				}
				catch(Exception ex3)
				{
					throw ex3;
				}
			}
		}
		return rslt;
	}

	/**
	 * With null flags and key 0, sendSyncCmd sends "addJob 0 _NONE_ _NONE_".
	 */
	public static final void runSyncBatchOnWeb()
	throws Exception
	{
		sendSyncCmd(null, 0, null);
	}
	public static final void runSyncBatchOnWeb(String tbFlg, long keyNo, String actFlg)
	throws Exception
	{
		sendSyncCmd(tbFlg, keyNo, actFlg);
	}
	
	/**
	 * Sends the same command to the same configured address as runSyncBatchOnWeb.
	 */
	public static final void runSyncBatchOnSys()
	throws Exception
	{
		sendSyncCmd(null, 0, null);
	}
	public static final void runSyncBatchOnSys(String tbFlg, long keyNo, String actFlg)
	throws Exception
	{
		sendSyncCmd(tbFlg, keyNo, actFlg);
	}

	private static final void sendSyncCmd(String tbFlg, long keyNo, String actFlg)
	throws Exception
	{
		Socket	sock	=null;
		InputStream is 	= null;
		OutputStream os	= null;
		StringBuffer  cmd = new StringBuffer();
		
		try
		{
			Config pmsBatchConf = WebToolKit.getConfig("pmws_conf");
			String ip = pmsBatchConf.get("BATCH.MANAGER.PMS.MASTER.CONTROLLER.IP");
			String portStr = pmsBatchConf.get("BATCH.MANAGER.PMS.MASTER.CONTROLLER.PORT");
			// The value 10000 is used when the PORT setting is missing or not an integer, because
			// the parse failure below is ignored.
			int port=10000;
			
			try {	port = Integer.parseInt(portStr); }	catch(Exception ex) {	}
			
			sock = new Socket(ip, port);
			sock.setTcpNoDelay(true);

		    // The command is one space-separated line of addJob, key, table flag and action flag;
		    // for example updating product 42 sends "addJob 42 P U" followed by a newline.
		    cmd.append("addJob");
		    cmd.append(" ");
		    cmd.append(keyNo);
		    cmd.append(" ");
		    cmd.append(tbFlg == null ? "_NONE_" : tbFlg);
		    cmd.append(" ");
		    cmd.append(actFlg == null ? "_NONE_" : actFlg);
		    cmd.append("\n");
		    // getBytes uses the platform default charset.
		    byte[] cmdBytes = cmd.toString().getBytes();
		    os = sock.getOutputStream();
		    os.write(cmdBytes, 0, cmdBytes.length);
		    os.flush();
		    
			// wait for the controller's one-line reply
			int ch = -1; 
			ByteArrayOutputStream bos = new ByteArrayOutputStream(); 
			is = sock.getInputStream();
			// Reads one byte at a time until a newline (byte 10) or end of stream, so the method
			// does not go on until the controller has replied or closed the connection.
			while ((ch = is.read()) != -1) {
				if(ch != 10)
				{
					bos.write(ch);
				}
				else
				{
					break;
				}
			} 
			bos.flush(); 
			bos.close(); 

		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			// The same exception is rethrown after printing, so callers still see connect and I/O
			// failures.
			throw ex;
		}
		finally
		{

			// end the controller session
			if(os != null)
			{
				// os is set only after the command stream was obtained, so exit is sent only on a
				// session that got that far; a failure here is printed, not thrown, so an
				// exception already in flight is kept.
				try {
						byte[] cmdBytes = "exit\n".getBytes();
					    os = sock.getOutputStream();
					    os.write(cmdBytes, 0, cmdBytes.length);
					    os.flush();
				}
				catch(Exception ex2)
				{
					ex2.printStackTrace();
				}
			}

			// The streams are closed before the socket, and each close error is printed and
			// swallowed so the later closes still run.
			if(sock != null)
			{
				if(os != null)
				{
					try {os.close();	os=null; } catch(Exception ex2) { ex2.printStackTrace();	}
				}
				if(is != null)
				{
					try {is.close();	is=null; } catch(Exception ex2) { ex2.printStackTrace();	}
				}
				
				try { sock.close();	sock=null; } catch(Exception ex2) { ex2.printStackTrace();	}
			}
		}
	}
	
}
