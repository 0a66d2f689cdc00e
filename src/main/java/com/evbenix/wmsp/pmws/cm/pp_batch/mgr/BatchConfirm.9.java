package com.evbenix.wmsp.pmws.cm.pp_batch.mgr;

import com.lanrenia.proxy.content.pp.action.PPCommandAction;
import com.evbenix.wmsp.pmws.cm.common.ImageManager;
import com.evbenix.wmsp.pmws.cm.meta.PPQuery;
import com.evbenix.wmsp.pmws.cm.source.SourceException;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.helper.FileCmdAction;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

public class BatchConfirm extends BatchMgrImpl {
	
	PPCommandAction ppCmd = null;
	FileCmdAction cmd = null;
	private String[] labelName;

	private void updateAdultFlg(Connection conn, boolean flg, int albumID) throws SourceException {
		
		PreparedStatement pstmt = null;
		String query = null;
        
		try {
			
			query = PPQuery.getAdultFlg();
			pstmt = conn.prepareStatement(query); 
			pstmt.setString(1, flg ? "Y" : "N");
			pstmt.setInt(2, albumID);
			pstmt.executeUpdate();
			
		} catch (SQLException sqle) {
			
			throw new SourceException("Insert action log error(File not found).", sqle);
			
		} finally {
			
			if ( pstmt != null) { 
				
				try { 
					
					pstmt.close(); 
				
				} catch (SQLException sqle) {
					
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
	}
	
	public void updateStatus(Connection conn, int trackID) throws SQLException, Exception {

		PreparedStatement pstmt = null;
		String query = null;

        try {

        	query = PPQuery.getUpdateFileCheck();
			pstmt = conn.prepareStatement(query);

			pstmt.setInt(1, trackID);
			pstmt.setInt(2, trackID);
			pstmt.setInt(3, trackID);
			pstmt.executeUpdate();

        } catch(Exception e) {

			e.printStackTrace();
			log("ERROR", "BatchConfirm.updateStatus", e.toString(), 4);
            throw new WMSPException("DB0000CE", e);

        } finally {
			
        	if ( pstmt != null) { 
				
				try { 
					
					pstmt.close(); 
				
				} catch (SQLException sqle) {
					
					throw new WMSPException("DB0000CE", sqle);
				}
			}
		}

	}
	
	public void insertRegistActionLog(Connection conn, int trackID) throws SQLException, Exception {
		
		PreparedStatement pstmt = null;
		String query = null;

        try {

        	query = PPQuery.getInsertActionLog();
			pstmt = conn.prepareStatement(query);

			pstmt.setInt(1, trackID);       
			pstmt.setInt(2, trackID);			
			pstmt.executeUpdate();

        } catch(Exception e) {

			e.printStackTrace();
			log("ERROR", "BatchConfirm.insertRegistActionLog", e.toString(), 4);
            throw new WMSPException("DB0000CE", e);

        } finally {
			
        	if ( pstmt != null) { 
				
				try { 
					
					pstmt.close(); 
				
				} catch (SQLException sqle) {
					
					throw new WMSPException("DB0000CE", sqle);
				}
			}
		}
	}
	
	public void insertRejectActionLog(Connection conn, int trackID) throws SQLException, Exception {
		
		PreparedStatement pstmt = null;
		String query = null;

        try {

        	query = PPQuery.getRejectInsertActionLog();
			pstmt = conn.prepareStatement(query);

			pstmt.setInt(1, trackID);       
			pstmt.setInt(2, trackID);			
			pstmt.executeUpdate();

        } catch(Exception e) {

			e.printStackTrace();
			log("ERROR", "BatchConfirm.insertRejectActionLog", e.toString(), 4);
            throw new WMSPException("DB0000CE", e);

        } finally {
			
        	if ( pstmt != null) { 
				
				try { 
					
					pstmt.close(); 
				
				} catch (SQLException sqle) {
					
					throw new WMSPException("DB0000CE", sqle);
				}
			}
		}
	}
	
	public boolean checkStatus(Connection conn, int trackID) throws SQLException, Exception {
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = null;
		boolean retbool = false;
		String str = "";

		try {
			
			query = PPQuery.getcheckStatus();
			pstmt = conn.prepareStatement(query);
			pstmt.setInt(1, trackID);
			pstmt.setInt(2, trackID);

			rs = pstmt.executeQuery();
			
			if (rs.next()) {
				str = rs.getString("STATUS");
			}
			
			if (str.equals("LC000040")) {
				retbool = true;
			}
				
        } catch(Exception e) {

			e.printStackTrace();
			log("ERROR", "BatchConfirm.insertRegistActionLog", e.toString(), 4);
            throw new WMSPException("DB0000CE", e);

        } finally {
        	
        	if(rs != null){
				
				try{ 
					
					rs.close();
				
				} catch(SQLException sqle1){
				
					throw new WMSPException("DB0000CE", sqle1);
				}
			}
			
			if ( pstmt != null) { 
					
					try { 
						
						pstmt.close(); 
					
					} catch (SQLException sqle) {
						
						throw new WMSPException("DB0000CE", sqle);
					}
			}
		}
		
		return retbool;
	}
	
	private void updateRejectReason(Connection conn, int trackID) throws SourceException {

		PreparedStatement pstmt = null;
		String query = null;

		try {			
			
			query = PPQuery.getRejectReason();
			pstmt = conn.prepareStatement(query);
			pstmt.setInt(1, trackID);
			pstmt.setInt(2, trackID);
			pstmt.setInt(3, trackID);
			pstmt.executeUpdate();

		} catch (SQLException sqle) {

			throw new SourceException("Insert action log error(File not found).", sqle);

		} finally {

			if ( pstmt != null) { 

				try { 

					pstmt.close(); 

				} catch (SQLException sqle) {

					new WMSPException("DB0000CE", sqle);
				}
			}
		}
	}
	
	public void moveXML(String upc, int labelID, String action, String pathInfo) {
		
		try {// XML move
			PropertyMgr pm = new PropertyMgr();
			String dir = pm.getProp("copied_path");					
			String ftpRoot = pm.getProp("FTP.PATH");						
			String destDir = null;					
			    	
			destDir = ftpRoot+"/V7/XML/"+labelName[labelID]+"/"+upc+"_"+action;
			String path = null;
			
			if (labelID == 2) {

				String orderId = pathInfo.split("/")[0];
				pathInfo = pathInfo.split("/")[1];

				//File Name : orderId(Y, X단위 삭제용) + "/" + xmlName + type									
				pathInfo = pathInfo.substring(0, pathInfo.indexOf("-")); 
				String tmpSourcePath = dir + labelName[labelID] + "/" + orderId + 
										"/" + (pathInfo).substring(0,3) + "/" + (pathInfo).substring(3,6) +
										"/" + (pathInfo).substring(6,9) + "/" + (pathInfo).substring(9,12) +
										"/" + (pathInfo).substring(12,15) + "/" + (pathInfo).substring(15,18) + 
										"/" + (pathInfo).substring(18,20) + "/";

				path = ftpRoot + tmpSourcePath + pathInfo +".xml";

			} else {						
				path = ftpRoot + dir + labelName[labelID]+"/"+ upc+"/"+ upc+".xml";									
			}
	    	
	    	PPCommandAction cmd = new PPCommandAction();

	    	if (!PPCommandAction.getExists(destDir)) {
				
	    		PPCommandAction.getMkdirs(destDir);
			}
	    		    	
	    	Properties prop = cmd.sendCommand("mv "+path+" "+destDir);

	    	log("INFO", "[XML file move]cmd=mv "+path+" "+destDir+", resMsg="+prop.getProperty("resMsg")+", resCD="+prop.getProperty("resCD"), 4);
		} catch (Exception e) {
			log("INFO", "[XML file move error]labelID="+labelID+", upc="+upc+", action="+action+(labelID == 2 ? "pathInfo="+pathInfo : ""), 4);
		}
	}
	public void deleOrgSource(String upc, int labelID, ArrayList pathList) {
		
		try {
			
	    	PropertyMgr pm = new PropertyMgr();
			String dir = pm.getProp("copied_path");					
			String ftpRoot = pm.getProp("FTP.PATH");						
			String path = null;
			
			String tmpPath = null;
			String orderId = null;
	    	String tmpSourcePath = null;
			
			PPCommandAction cmd = null;

			for(Iterator iter = pathList.iterator();iter.hasNext();) {
				tmpPath = (String)iter.next();
				
				if (labelID == 2) {
					
					orderId = tmpPath.split("/")[0];
					
					tmpPath = tmpPath.split("/")[1];
						
					//File Name : orderId(Y, X단위 삭제용) + "/" + xmlName + type									
					tmpSourcePath = dir + labelName[labelID]+"/"+ orderId +
											"/" + (tmpPath).substring(0,3) + "/" + (tmpPath).substring(3,6) +
											"/" + (tmpPath).substring(6,9) + "/" + (tmpPath).substring(9,12) +
											"/" + (tmpPath).substring(12,15) + "/" + (tmpPath).substring(15,18) + 
											"/" + (tmpPath).substring(18,20) + "/";

					path = ftpRoot + tmpSourcePath + tmpPath;
					
				} else {						
					path = ftpRoot + dir + labelName[labelID]+"/"+ upc+"/"+ tmpPath;									
				}
				
				cmd = new PPCommandAction();
				Properties prop = cmd.sendCommand("rm "+path);
		    	log("INFO", "[Source file delete]cmd=rm "+path+", resMsg="+prop.getProperty("resMsg")+", resCD="+prop.getProperty("resCD"), 4);
			}
		} catch (Exception e) {
			log("INFO", "[Source file delete error]labelID="+labelID+", upc="+upc, 4);
		}
	}
	
	public boolean isUPC(Connection conn, String upc) {
    	ResultSet rs = null;
    	PreparedStatement pstmt = null;
    	StringBuffer sql = new StringBuffer();
    	int cnt = -1;

        sql.append("\n SELECT COUNT(1) ")
			.append("\n FROM  CM_ALBUM_TB ")
        	.append("\n WHERE UPC = ? ")
        	.append("\n AND ROWNUM = 1");
 
        try {
            pstmt = conn.prepareStatement(sql.toString());

            if(pstmt != null) {
        		pstmt.clearParameters();
        		pstmt.setString(1, upc);

        		rs = pstmt.executeQuery();
        		if (rs.next()) {
        			cnt = rs.getInt(1); 
        		}
        		log("INFO", "UPC DUPLICATE CHECK:UPC="+upc+", result(cnt)="+cnt, 4);
            }
        } catch(SQLException sqle) {
        	sqle.printStackTrace();
        	log("ERROR", "UPC DUPLICATE CHECK ERROR("+sqle.getMessage()+")", 4);
            new WMSPException("DB0000CE", sqle);
        } catch(Exception sqle) {
        	sqle.printStackTrace();
        	log("ERROR", "UPC DUPLICATE CHECK ERROR("+sqle.getMessage()+")", 4);
            new WMSPException("DB0000CE", sqle);
        } finally {
        	if(rs != null){
				try{ 
					rs.close();
				} catch(SQLException sqle1){
					new WMSPException("DB0000CE", sqle1);
				}
			}

			if(pstmt != null) {
				try {
					pstmt.close(); 
				} catch(SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
        }
        return cnt==1;
    }
	
	public boolean manageAlbumImage(String mgmtCopiedPath, String ftpCopiedPath, String mgmtRoot, String ftpRoot, int albumID, String imgPath, String imgPath1, String imgPath2, String imgPath3) {
		boolean totResult = true;

		if (makeAlbumThumbnail(mgmtCopiedPath, mgmtRoot+ftpRoot, albumID)) {
			PPCommandAction ppCmd = new PPCommandAction();
			
			if(PPCommandAction.getExists(imgPath)) {// original image
				Properties prop = ppCmd.sendCommand("rm "+imgPath);
				log("INFO","[BatchConfirm.manageAlbumImg.delete(HelioNAS) original img = rm "+imgPath+", result="+prop.getProperty("resCD"), 4);
			} else{
				File parentDir = new File(new File(imgPath).getParent());
	    		if (!PPCommandAction.getExists(parentDir.getAbsolutePath())) {
					PPCommandAction.getMkdirs(parentDir.getAbsolutePath());		
	    		}
			}
			if(PPCommandAction.getExists(imgPath1)) {// 96*96 image
				Properties prop = ppCmd.sendCommand("rm "+imgPath1);
				log("INFO","[BatchConfirm.manageAlbumImg.delete(HelioNAS) 96*96 img = rm "+imgPath1+", result="+prop.getProperty("resCD"), 4);
			} else {
				File parentDir = new File(new File(imgPath1).getParent());
	    		if (!PPCommandAction.getExists(parentDir.getAbsolutePath())) {
					PPCommandAction.getMkdirs(parentDir.getAbsolutePath());		
				}
				
			}
    		
			File parentDir = new File(new File(mgmtRoot+imgPath).getParent());
    		if (!parentDir.exists()) {
				parentDir.mkdirs();		
			}
    		boolean result = cmd.moveTo(mgmtCopiedPath, mgmtRoot+imgPath);
    		log("INFO","[BatchConfirm.setAlbumImg.moveTo = from "+mgmtCopiedPath+", to "+mgmtRoot+imgPath+", result="+result, 4);
    		totResult = totResult && result;    		
    		Properties prop = ppCmd.sendCommand("mv "+ftpCopiedPath+" "+imgPath);// 원본이미지전송
	    	log("INFO","cmd(ImageMV) = mv "+ftpCopiedPath+" "+imgPath+"resMsg="+prop.getProperty("resMsg")+", resCD="+prop.getProperty("resCD"), 4);
    		
	    	result = PPCommandAction.sendFile(imgPath1, mgmtRoot+imgPath1);// Thumbnail(96*96)이미지전송
    		log("INFO", "sendImage(96) from "+mgmtRoot+imgPath1+" to "+imgPath1+", result = "+result, 4);
    		totResult = totResult && result;
		} else
			totResult = false;
		
		return totResult;
	}
	
public boolean manageArtistImage(String artistName, String mgmtRoot, String imgArtistPath, String imgArtistPath1, String imgArtistPath2) {
		
		boolean totResult = true;			
		String imgPath = ImageManager.getHelioImagePath(artistName);// 아티스트 이미지 fullPath
		
		if (imgPath != null && imgPath.length() > 0) {
		// 아티스트 Thumbnail이미지 사이즈(3종류)별로 copy											
			File parentDir = new File(new File(mgmtRoot+imgArtistPath).getParent());
			if (!parentDir.exists()) {
				parentDir.mkdirs();
			}
			boolean result = cmd.copyTo(mgmtRoot+imgPath, mgmtRoot+imgArtistPath); // with Path info
			log("INFO","BatchConfirm.insertArtist.copyTo = from "+imgPath+" to "+mgmtRoot+imgArtistPath+", result ="+result, 4);
			totResult = totResult && result;
	
			parentDir = new File(new File(mgmtRoot+imgArtistPath1).getParent());
			if (!parentDir.exists()) {
				parentDir.mkdirs();		
			}
			result = cmd.copyTo(mgmtRoot+imgPath, mgmtRoot+imgArtistPath1);
			log("INFO","BatchConfirm.insertArtist.copyTo = from "+imgPath+" to "+mgmtRoot+imgArtistPath1+", result ="+result, 4);
			totResult = totResult && result;
	
			parentDir = new File(new File(mgmtRoot+imgArtistPath2).getParent());
			if (!parentDir.exists()) {
				parentDir.mkdirs();		
			}
			result = cmd.copyTo(mgmtRoot+imgPath, mgmtRoot+imgArtistPath2);
			log("INFO","BatchConfirm.insertArtist.copyTo = from "+imgPath+" to "+mgmtRoot+imgArtistPath2+", result ="+result, 4);
			totResult = totResult && result;   								
		} else
			totResult = false;
		
		return totResult;
	}
	
    /**
     *  Re-registers the album image when the copied source image file exists.
     */
	public void UpdExistAlbumImage(Connection conn, int newAlbumID, String mgmtCopiedPath, int labelID, String stUPC) {
    	PreparedStatement pstmt = null;
    	StringBuffer sql = new StringBuffer();
    	PropertyMgr pm = new PropertyMgr();			
		String imgDir = pm.getProp("copied_path");
		String mgmtRoot = pm.getProp("MGMT.PATH");
		String ftpRoot = pm.getProp("FTP.PATH");
		String stImgPath, tmpImgPath, ftpCopiedPath, orderId = null; 
	
    	stImgPath = mgmtCopiedPath; // with Path info

    	try {
    	    	
        	if (labelID == 2) {
	
        		// File Name : orderId(Y, X단위 삭제용) + "/" + xmlName + type									
    			orderId = mgmtCopiedPath.split("/")[0];
    			mgmtCopiedPath = mgmtCopiedPath.split("/")[1];
    			tmpImgPath = imgDir + labelName[labelID]+"/"+ orderId +
    											"/" + (mgmtCopiedPath).substring(0,3) + "/" + (mgmtCopiedPath).substring(3,6) +
    											"/" + (mgmtCopiedPath).substring(6,9) + "/" + (mgmtCopiedPath).substring(9,12) +
    											"/" + (mgmtCopiedPath).substring(12,15) + "/" + (mgmtCopiedPath).substring(15,18) + 
    											"/" + (mgmtCopiedPath).substring(18,20) + "/";									
    		} else {
    			tmpImgPath = imgDir+getLabelName(conn, labelID)+"/"+stUPC+"/";									
    		}
    	    	
    		ftpCopiedPath = ftpRoot + tmpImgPath + mgmtCopiedPath; 
    		mgmtCopiedPath = mgmtRoot + ftpCopiedPath; 
	    		    	
    		File copiedFile = new File(mgmtCopiedPath);
    		if (copiedFile.exists() && copiedFile.isFile()) {
	    		setAlbumImg(conn, newAlbumID, stImgPath, labelID, stUPC);

	    		sql.append("\n UPDATE CM_SOURCE_TB ")
        				.append("\n SET GRP_NM = 'A1'||SUBSTR(GRP_NM,3,LENGTH(GRP_NM)) ")
        				.append("\n WHERE ALBUM_ID=? ");
	        	
	    		pstmt = conn.prepareStatement(sql.toString());
	            	
	    		if( pstmt != null) {
	
	    			pstmt.clearParameters();
	
	    			pstmt.setInt(1, newAlbumID);
	    			pstmt.executeUpdate();				
	    		}
    		}

    	} catch(SQLException sqle) {
    		sqle.printStackTrace();
        	log("ERROR", "UpdExistAlbumImage("+sqle.getMessage()+")", 4);
        	new WMSPException("DB0000CE", sqle);
    	} catch(Exception sqle) {
    		sqle.printStackTrace();
        	log("ERROR", "UpdExistAlbumImage("+sqle.getMessage()+")", 4);
            new WMSPException("DB0000CE", sqle);
        } finally {
			if(pstmt != null) {
				try {
					pstmt.close(); 
				} catch(SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
        }
    	
    }
}
