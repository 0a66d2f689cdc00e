/*
 * Fills artist image paths in the database from image files on shared storage.
 * updateHelioImagePath reads artists whose ARTIST_IMG_PATH is missing, short or AMG-based. It
 * matches each name against the Helio image list kept by ImageFileList and writes any match into
 * CM_ARTIST_TB. A second flow, updateAMGImagePath, walks AMG_ARTIST_MAP_TB and probes file names
 * in the AMG directory tree. Each database method opens and closes its own SysToolKit connection,
 * except getArtistImage, which uses the caller's connection.
 */
package com.evbenix.wmsp.pmws.cm.common;

import com.evbenix.wmsp.fw.SysToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.pmws.cm.pp_batch.mgr.PropertyMgr;
import com.evbenix.wmsp.pmws.common.WMSPException;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImageManager {

	
	/**
	 * Runs only the Helio remapping; the AMG flow is not started from here.
	 */
	public void doImageMapping(){
		this.updateHelioImagePath();
	}

	
	/**
	 * Builds the Helio directory as MGMT.PATH followed by IMAGE.NAS.HELIO. It rebuilds the list
	 * file when the directory's entry count and the list's stored count disagree, then looks up
	 * the name. Example: file AC_DC.jpg is listed under key acdc, and artist AC/DC also normalizes
	 * to acdc, so the result is helioRoot + "/AC_DC.jpg"; when nothing matches, the result is an
	 * empty string.
	 */
	public static String getHelioImagePath(String artistNM) {
		
		Config conf = SysToolKit.getConfig("pmws_conf");

		PropertyMgr pm = new PropertyMgr();

		String mgmtRoot = pm.getProp("MGMT.PATH");

				
		String helioRoot = conf.get("IMAGE.NAS.HELIO");
		String root = mgmtRoot + helioRoot;
		
		String imgPath = null;
	
		// Each call constructs a new ImageFileList, which reads or creates the list file again.
		ImageFileList helioImageList = new ImageFileList();	
	
		File rootDir = new File(root);
		// listFiles returns null when root is not a readable directory; the length access then
		// throws inside the try below, and the method returns an empty string.
		File[] fList = rootDir.listFiles();
	
		try {
	
			// 디렉토리 파일 수가 목록과 다르면 목록을 다시 만든다.
			if(fList.length + 1 != helioImageList.getCount()) {
				helioImageList.updateFile();
			}
			
			imgPath = helioImageList.getProp(artistNM);
	
		} catch (Exception e) {
			e.printStackTrace();
			imgPath = "";
			
			new WMSPException("CMS00IME", e);
		}
	
		return imgPath;
	}
	
	/**
	 * 찾은 경로와 관계없이 항상 빈 문자열을 반환한다.
	 */
	public static String getAMGImagePath(String imgPath) {
		
		 String filePath = "";
		
		try {

			// Null names, and names that already hold .JPG after the first character, stop here.
			if(imgPath == null || imgPath.toUpperCase().indexOf(".JPG") > 0) return "";
			
			Config conf = SysToolKit.getConfig("pmws_conf");
			
			PropertyMgr pm = new PropertyMgr();
			
			String mgmtRoot = pm.getProp("MGMT.PATH");
			
			String amgRoot = conf.get("IMAGE.NAS.AMG");
			String root = mgmtRoot + amgRoot;
	
			// Derives the subfolder from the name's first characters: for ab12345 the path becomes
			// /pic200/drab00/AB12/. Names shorter than four characters throw here and end with the
			// empty result.
			String path = imgPath.substring(0, 2) + "00/";
			path += imgPath.substring(0, 4).toUpperCase();
			path = "/pic200/dr" + path + "/";
			
			
			File f = null;
			
			
			// Probes four spellings in turn, stopping at the first file that exists: upper-case
			// name with .jpg, then with .JPG, then lower-case name with .jpg, then with .JPG.
			f = new File(root +  path + imgPath.toUpperCase() + ".jpg" );
			
			if(f.exists()) {
				filePath = amgRoot +  path + imgPath.toUpperCase() + ".jpg";
			}else{
				
				f = new File(root +  path + imgPath.toUpperCase() + ".JPG" );
				
				if(f.exists()) {
					filePath = amgRoot + imgPath.toUpperCase() + ".JPG";
				}else{
					
					f = new File(root + path +  imgPath.toLowerCase() + ".jpg" );
					
					if(f.exists()) {
						filePath = amgRoot + path +  imgPath.toLowerCase() + ".jpg";
					}else{
						
						f = new File(root + path + imgPath.toLowerCase() + ".JPG" );
						
						if(f.exists()) {
							filePath = amgRoot + path + imgPath.toLowerCase() + ".JPG";
						}
					}
				}
			}
			
		} catch (Exception e) {
		}  finally {
			return "";
		}

	}
	

	/**
	 * Selects artists whose image path is null, shorter than 21 characters or contains AMG, as
	 * [ARTIST_ID, ARTIST_NM] pairs. On a database error it returns the rows read before the
	 * failure.
	 */
	public List getAristImageInfo(){
		
		List<String[]> list = new ArrayList<String[]>();
		
		StringBuffer sql = new StringBuffer();
		

		sql.append(" SELECT ARTIST_ID, ARTIST_NM \n");
		sql.append(" FROM CM_ARTIST_TB \n");
		sql.append(" WHERE ARTIST_IMG_PATH IS NULL \n");
		sql.append(" OR LENGTH(ARTIST_IMG_PATH) < 21 \n");
		sql.append(" OR ARTIST_IMG_PATH LIKE '%AMG%' \n");
		
		
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			
			conn = SysToolKit.getConnection(this);
			
			ps = conn.prepareStatement(sql.toString());
			
			rs = ps.executeQuery();
	
			
			while (rs.next()) {
				
				String[] data = new String[2];
				
				data[0] = rs.getString("ARTIST_ID");
				data[1] = rs.getString("ARTIST_NM");
												
				list.add(data);
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();
			
		} finally {

			if (rs != null)
				try {
					rs.close();
				} catch (SQLException ex) {
				}
			if (ps != null)
				try {
					ps.close();
				} catch (SQLException ex) {
				}
			if (conn != null)
				try {
					conn.close();
				} catch (SQLException ex) {
				}

		}
		
		return list;
	}
	
	
	/**
	 * Returns [AMG_ARTIST_ID, ARTIST_ID, FNAME] for rows that have a file name; ARTIST_ID is read
	 * through getInt, so a SQL NULL becomes "0".
	 */
	public List getAMGAristImageInfo(){
		
		List<String[]> list = new ArrayList<String[]>();
		
		StringBuffer sql = new StringBuffer();
		

		sql.append(" SELECT AMG_ARTIST_ID, ARTIST_ID, FNAME \n");
		sql.append(" FROM AMG_ARTIST_MAP_TB \n");
		sql.append(" WHERE FNAME IS NOT NULL \n");
		
		
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			
			conn = SysToolKit.getConnection(this);
			
			ps = conn.prepareStatement(sql.toString());
			
			rs = ps.executeQuery();
	
			
			while (rs.next()) {
				
				String[] data = new String[3];
				
				data[0] = rs.getString("AMG_ARTIST_ID");
				data[1] = Integer.toString(rs.getInt("ARTIST_ID"));
				data[2] = rs.getString("FNAME");
												
				list.add(data);
			}
			
		} catch (Exception e) {
			
			try {
				conn.rollback();				
			} catch(Exception e1) {
				e1.printStackTrace();
			}
			
			e.printStackTrace();
			
		} finally {

			if (rs != null)
				try {
					rs.close();
				} catch (SQLException ex) {
				}
			if (ps != null)
				try {
					ps.close();
				} catch (SQLException ex) {
				}
			if (conn != null)
				try {
					conn.close();
				} catch (SQLException ex) {
				}

		}
		
		return list;
	}
	
	
	/**
	 * Sets FNAME on the AMG_ARTIST_MAP_TB row keyed by the AMG id; errors are printed, not passed
	 * back to the caller.
	 */
	public void getUpdateAMGArtistImagePath(String artistID, String path) {
		
		StringBuffer sql = new StringBuffer();
		

		sql.append(" UPDATE AMG_ARTIST_MAP_TB \n");
		sql.append(" SET FNAME = ? \n");
		sql.append(" WHERE AMG_ARTIST_ID = ? \n");
		
		
		Connection conn = null;
		PreparedStatement ps = null;
		
		try {
			
			conn = SysToolKit.getConnection(this);
			
			ps = conn.prepareStatement(sql.toString());
			
			ps.setString(1, path);
			ps.setString(2, artistID);
			
			ps.executeUpdate();
		
		} catch (Exception e) {
			
			try {
				conn.rollback();				
			} catch(Exception e1) {
				e1.printStackTrace();
			}
			
			e.printStackTrace();
			
		} finally {
		
			if (ps != null)
				try {
					ps.close();
				} catch (SQLException ex) {
				}
			if (conn != null)
				try {
					conn.close();
				} catch (SQLException ex) {
				}

		}
	}

	
	/**
	 * Writes the same path into all three image-path columns. artistID must parse as an int;
	 * otherwise the NumberFormatException is caught and printed, and nothing is updated.
	 */
	public void getUpdateArtistImagePath(String artistID, String path) {
		
		
		StringBuffer sql = new StringBuffer();
		

		sql.append(" UPDATE CM_ARTIST_TB \n");
		sql.append(" SET ARTIST_IMG_PATH = ?, \n");
		sql.append(" ARTIST_IMG_PATH1 = ?, \n");
		sql.append(" ARTIST_IMG_PATH2 = ? \n");
		sql.append(" WHERE ARTIST_ID = ? \n");
		
		
		Connection conn = null;
		PreparedStatement ps = null;
		
		try {
			
			conn = SysToolKit.getConnection(this);
			
			ps = conn.prepareStatement(sql.toString());
			
			ps.setString(1, path);
			ps.setString(2, path);
			ps.setString(3, path);
			ps.setInt(4, Integer.parseInt(artistID));
			
			ps.executeUpdate();
		
		} catch (Exception e) {
			
			try {
				conn.rollback();				
			} catch(Exception e1) {
				e1.printStackTrace();
			}
			
			e.printStackTrace();
			
		} finally {
		
			if (ps != null)
				try {
					ps.close();
				} catch (SQLException ex) {
				}
			if (conn != null)
				try {
					conn.close();
				} catch (SQLException ex) {
				}

		}
	}
	
	
	/**
	 * For each mapping row, writes the resolved path only when it contains .JPG after the first
	 * character. It copies the path to CM_ARTIST_TB only when ARTIST_ID is above 0, which skips
	 * rows whose id was NULL and was read as 0.
	 */
	public void updateAMGImagePath() {
		
		 List list = this.getAMGAristImageInfo();
		 
		 String[] data;
		 String path;
		 
		 Iterator iter = list.iterator();
		 
		 while(iter.hasNext()) {
			 
			 data = (String[])iter.next();
					 
			 path = getAMGImagePath(data[2]);
			 
			 if(path.toUpperCase().indexOf(".JPG") > 0) {
				 
				 this.getUpdateAMGArtistImagePath(data[0], path);
				 
				 if(Integer.parseInt(data[1]) > 0) {
					 this.getUpdateArtistImagePath(data[1], path);
				 }
				 
			 }
			 
		 }
	}
	
	
	/**
	 * Resolves each candidate artist by name; an empty result leaves that row unchanged.
	 */
	public void updateHelioImagePath() {
		
		 List list = this.getAristImageInfo();
		 
		 String[] data;
		 String imgPath;
		 
		 
		 Iterator iter = list.iterator();
		 
		 while(iter.hasNext()) {
			 
			 data = (String[])iter.next();
					 
			 imgPath = getHelioImagePath(data[1]);
			 
			 if(imgPath != null && imgPath.length() > 0) {
				 this.getUpdateArtistImagePath(data[0], imgPath);
			 }
			 
		 }
	}
	
	
	
	/**
	 * Uses the caller's connection and leaves it open. Returns the first row's ARTIST_IMG_PATH, or
	 * null when no row matches, artistID is not numeric, or the query fails.
	 */
	public String getArtistImage(Connection conn, String artistID) {
		
		StringBuffer sql = new StringBuffer();
		String imgPath = null;
		
		sql.append(" SELECT ARTIST_IMG_PATH FROM CM_ARTIST_TB \n");
		sql.append(" WHERE ARTIST_ID = ? \n");

		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
		
			
			ps = conn.prepareStatement(sql.toString());
			
			if(ps != null){
				
				ps.setInt(1, Integer.parseInt(artistID));
				
				rs = ps.executeQuery();
				
				if(rs != null && rs.next()){
					imgPath = rs.getString("ARTIST_IMG_PATH");
				}
			}
		}
		catch (Exception e) {
			
			e.printStackTrace();
			
			new WMSPException("DB0000CE", e);
			
		}
		finally {

			if (rs != null)
				try {
					rs.close();
				} catch (SQLException ex) {
					new WMSPException("DB0000CE", ex);
				}
			if (ps != null)
				try {
					ps.close();
				} catch (SQLException ex) {
					new WMSPException("DB0000CE", ex);
				}

		}
		
		
		return imgPath;
	}
	
	/**
	 * Command-line entry point; its arguments are ignored.
	 */
	public static void main(String[] arg){
		
		new ImageManager().doImageMapping();
	
	}
	
}
