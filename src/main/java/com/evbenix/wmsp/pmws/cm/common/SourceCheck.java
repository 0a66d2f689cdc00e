/*
 * Walks media volumes and checks source records from the command line. Constructing the class
 * scans two fixed volume roots and, for each file entry, prints to standard error whether it
 * exists and the size reported by a shell command. Separate helpers read CM_SOURCE_TB rows, choose
 * a path from such rows, and rewrite a source's PRELISTEN_PATH. The helpers share no state, and
 * each one opens and closes its own connection.
 */
package com.evbenix.wmsp.pmws.cm.common;

import com.lanrenia.proxy.content.pp.action.PPCommandAction;
import com.evbenix.wmsp.fw.SysToolKit;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public class SourceCheck {
	
	public SourceCheck() {
		
		String[] vol = {"/V1", "/V4"};
		for(int i = 0; i < vol.length; i++) {
			this.checkList(new File(vol[i]));
		}
		
	}
	
	/**
	 * Field initializers run before the constructor body, even though this one sits below it, so
	 * the scan the constructor starts can already use it.
	 */
	PPCommandAction ppcmd = new PPCommandAction();
	
	/**
	 * Depth-first: each 'D' entry triggers a nested scan before the rest of this directory is
	 * handled, and entries starting with any other letter are skipped.
	 */
	public void checkList(File dir) {
		
		ArrayList fileList = PPCommandAction.getListFiles(dir.getAbsolutePath());
		Iterator iter = fileList.iterator();

		while(iter.hasNext()) {
			String fileNm = (String)iter.next();
			if(fileNm == null) continue;
			
			// entries are prefixed with 'D' for directories and 'F' for files
			File children = new File(dir.getAbsolutePath()+ "/" + fileNm.substring(1));
			if(fileNm.charAt(0) == 'D') {
				fileNm = fileNm.substring(1);
				this.checkList(children);
			} else if(fileNm.charAt(0) == 'F') {
				fileNm = fileNm.substring(1);
				boolean result = PPCommandAction.getExists(dir.getAbsolutePath()+"/"+fileNm);
				// quote the path so the shell treats it as a single literal argument
				String cmdStr = "ls -l '"+(dir.getAbsolutePath()+"/"+fileNm).replace("'", "'\\''")+"' | awk '{print $5}'";
				Properties prop = ppcmd.sendCommand(cmdStr);
				String srcSize = prop.getProperty("resMsg");
				System.err.println("result = " + result+ ", path = "+ dir.getAbsolutePath()+"/"+fileNm +" size="+ srcSize);
				
			}
		}
		 
	}
	
	/**
	 * After the loop, path holds the last row's path that exists and sourceId the id of the last
	 * row whose path does not. Both set prints them; no existing path prints null; otherwise
	 * nothing is printed.
	 */
	public void getTruePath(List data) {
		Iterator iter = data.iterator();
		String path = null;
		String sourceId = null;
		
		while(iter.hasNext()) {
			String[] paths = (String[])iter.next();
			boolean result = PPCommandAction.getExists(paths[0]);
			if(result == true) {
				path = paths[0];
			} else {
				sourceId = paths[1];
			}
		}
		
		if(path != null && sourceId != null) {
			System.err.print(sourceId + ", " + path);
		} else if(path == null) {
			System.err.println(path);
		}
	}
	
	/**
	 * A non-numeric sourceID throws NumberFormatException, which the catch prints, and the method
	 * then returns without updating anything.
	 */
	public void updatePath(String sourceID, String path) {

		StringBuffer sql = new StringBuffer();
		sql.append(" UPDATE CM_SOURCE_TB \n")
			.append(" SET PRELISTEN_PATH = ? \n")
			.append(" WHERE SOURCE_ID = ? \n");

		Connection conn = null;
		PreparedStatement ps = null;
		
		try{
			conn = SysToolKit.getConnection(this);
			ps = conn.prepareStatement(sql.toString());
				
			ps.setString(1, path);
			ps.setInt(2, Integer.parseInt(sourceID));				

			ps.executeUpdate();
			System.err.println("\n"+sourceID);
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			// Each close swallows its own SQLException, so the connection is still closed if
			// closing the statement fails.
			if (ps != null) try { ps.close(); } catch (SQLException e) {}
			if (conn != null) try { conn.close(); } catch (SQLException e) {}
		}
	}
	
	/**
	 * Rows come back as [PRELISTEN_PATH, SOURCE_ID], the shape getTruePath reads. An error keeps
	 * the rows already read, or leaves the list empty.
	 */
	public List getPath(String trackID) {
		List<String[]> list = new ArrayList();
		StringBuffer sql = new StringBuffer();
		sql.append(" SELECT PRELISTEN_PATH, SOURCE_ID \n")
			.append(" FROM CM_SOURCE_TB \n")
			.append(" WHERE TRACK_ID = ? \n")
			.append(" AND (CODEC_TYPE_CD = 'CTM00064' OR CODEC_TYPE_CD = 'CTM01064') \n");

		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try{
			conn = SysToolKit.getConnection(this);
			ps = conn.prepareStatement(sql.toString());
				
			ps.setInt(1, Integer.parseInt(trackID));
			
			rs = ps.executeQuery();
			while(rs.next()) {
				String[] data = new String[2];
				data[0] = rs.getString("PRELISTEN_PATH");
				data[1] = rs.getString("SOURCE_ID");
				list.add(data);
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if (rs != null) try { rs.close(); } catch (SQLException e) {}
			if (ps != null) try { ps.close(); } catch (SQLException e) {}
			if (conn != null) try { conn.close(); } catch (SQLException e) {}
		}
		return list;
	}
	

	/**
	 * Binds no parameters; rows come back as [PRELISTEN_PATH, SOURCE_FILE_SIZE, TRACK_ID].
	 */
	public List getPrelistenPath() {
		List<String[]> list = new ArrayList();
		StringBuffer sql = new StringBuffer();
		sql.append(" SELECT PRELISTEN_PATH, SOURCE_FILE_SIZE, TRACK_ID \n")
			.append(" FROM CM_SOURCE_TB \n")
			.append(" WHERE SOURCE_ID > 2002179 \n")
			.append(" AND PRELISTEN_PATH LIKE '%.3g2' \n")
			.append(" AND STATUS_CD <> 'LC000070' \n");

		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try{
			conn = SysToolKit.getConnection(this);
			ps = conn.prepareStatement(sql.toString());
			
			rs = ps.executeQuery();
			while(rs.next()) {
				String[] data = new String[3];
				data[0] = rs.getString("PRELISTEN_PATH");
				data[1] = rs.getString("SOURCE_FILE_SIZE");
				data[2] = rs.getString("TRACK_ID");
				list.add(data);
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if (rs != null) try { rs.close(); } catch (SQLException e) {}
			if (ps != null) try { ps.close(); } catch (SQLException e) {}
			if (conn != null) try { conn.close(); } catch (SQLException e) {}
		}
		return list;
	}
	


	public static void main(String[] arg){
		new SourceCheck();		
	}

	
}
