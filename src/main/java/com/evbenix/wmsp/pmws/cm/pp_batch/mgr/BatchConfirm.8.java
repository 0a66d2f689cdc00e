package com.evbenix.wmsp.pmws.cm.pp_batch.mgr;

import com.lanrenia.proxy.content.pp.action.PPCommandAction;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.cm.meta.PPQuery;
import com.evbenix.wmsp.pmws.cm.pp_batch.column.PPData;
import com.evbenix.wmsp.pmws.common.NewThumbnail;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

public class BatchConfirm extends BatchMgrImpl {

    PPCommandAction ppCmd = null;

    private String[] labelName;

    private boolean[] isSource = null;
    private int[] srcID = null;
    private String[] prelisten = null;

    /**
     * Writes two artist images, 316x75 and 236x75, named <artistID>.jpg. The method throws if
     * either one fails, so it never returns false.
     */
    public boolean makeArtistThumbnail(String srcFileName, String savePath, int artistID) throws Exception{
        boolean makeResult = false;
        NewThumbnail thumbnail = null;
        thumbnail = new NewThumbnail();
        try{
            thumbnail.make(srcFileName, savePath + StringUtil.getImagePath("ARTIST","316*75",artistID + ".jpg"),316,75 );
            thumbnail.make(srcFileName, savePath + StringUtil.getImagePath("ARTIST","236*75",artistID + ".jpg"),236,75 );
            makeResult = true;
        }catch(Exception e){
            e.printStackTrace();
            log("ERROR", "BatchConfirm.makeThumbnail", e.getMessage(), 4);
            throw new WMSPException("CM000ATM", e);
        }
        return makeResult;
    }

    /**
     * Creates any missing parent folders before writing the 96x96 image. On failure it returns
     * false instead of throwing, because the WMSPException is created but never thrown.
     */
    public boolean makeAlbumThumbnail(String srcFileName, String savePath, int albumID) {
        boolean makeResult = false;
        NewThumbnail thumbnail = null;
        thumbnail = new NewThumbnail();
        String imgPath ;
        try{

            imgPath = (savePath + StringUtil.getImagePath("ALBUM","96*96",albumID + ".jpg"));
            File imgF = new File(imgPath);
            File parent = new File(imgF.getParent());
            if( !parent.exists() ) {
                parent.mkdirs();
            }

            thumbnail.make(srcFileName, imgPath, 96, 96);
            makeResult = true;
        }catch(Exception e){
            e.printStackTrace();
            log("ERROR", "BatchConfirm.makeThumbnail", e.getMessage(), 4);
            new WMSPException("CM000ATM", e);
        }
        return makeResult;
    }


    public void setSourcePath(Connection conn,int sourceID,String sourcePath, String prelistenPath, String codecTypeCD, int labelID, String upc) throws Exception{
        log("******" , "sourcePath="+sourcePath+" prelistenPath="+prelistenPath+" codecTypeCD="+codecTypeCD, 4);
        PropertyMgr pm = new PropertyMgr();

        String destSourcePath = null;
        String destPrelistenPath = null;
        String sourceDir = pm.getProp("copied_path");
        String ftpRoot = pm.getProp("FTP.PATH");
        StringBuffer cmdStr = new StringBuffer();

        int srcId = 0;
        int codecTypeIdx = -1;

        try {
            // For CTM00064, an existing source row found by sourceID supplies srcId. That id names
            // the prelisten file instead of sourceID.
            if ( codecTypeCD.equals("CTM00064") ) {
                codecTypeIdx = 0;
                SQLRows sqlRowsSource = getSourceID(conn, sourceID);
                if(sqlRowsSource!=null) {
                    if( sqlRowsSource.next() ){
                        srcId = (int)sqlRowsSource.getInt("SOURCE_ID");
                    }
                }
            }

            // Only paths containing a dot are handled. Without one, the only step left is the
            // codecTypeIdx 1 branch below, and there destPrelistenPath is still null.
            if(sourcePath.indexOf(".") > -1){

                // source fileType, prelisten filetype
                String fileType = sourcePath.substring(sourcePath.lastIndexOf("."));
                String preFileType = prelistenPath.substring(prelistenPath.lastIndexOf("."));

                // Same label 2 layout as in setUpdSourcePath: orderId, then the file name cut into
                // 3,3,3,3,3,3,2 character folders. The prelisten file must sit in the same folder
                // as the source file.
                if(labelID == 2) {
                    String orderId = sourcePath.split("/")[0];
                    sourcePath = sourcePath.split("/")[1];
                    prelistenPath = prelistenPath.split("/")[1];

                    String tmpSourcePath = sourceDir + this.labelName[labelID] + "/" + orderId + "/" +
                                            sourcePath.substring(0,3) + "/" +
                                            sourcePath.substring(3,6) + "/" +
                                            sourcePath.substring(6,9) + "/" +
                                            sourcePath.substring(9,12) + "/" +
                                            sourcePath.substring(12,15) + "/" +
                                            sourcePath.substring(15,18) + "/" +
                                            sourcePath.substring(18,20) + "/";

                    sourcePath = ftpRoot + tmpSourcePath + sourcePath;
                    prelistenPath = ftpRoot + tmpSourcePath + prelistenPath;
                } else {
                    sourcePath = ftpRoot + sourceDir + this.labelName[labelID] + "/" + upc + "/"+ sourcePath;
                    prelistenPath = ftpRoot + sourceDir + this.labelName[labelID] + "/" + upc + "/"+ prelistenPath;
                }



                // An empty codec code is treated as CTM10192, the same default that getCodecType
                // uses.
                if ("".equals(codecTypeCD)) {
                    codecTypeCD = "CTM10192";
                }

                // Slot in isSource, srcID and prelisten: 0 for CTM00064, 2 for CTM10192, 1 for
                // every other codec. These arrays must hold at least 3 entries.
                if(codecTypeCD.equals("CTM10192")) {
                    codecTypeIdx = 2;
                } else if (codecTypeCD.equals("CTM00064")) {
                    codecTypeIdx = 0;
                } else {
                    codecTypeIdx = 1;
                }

                // If the destination cannot be built, the path becomes empty instead of failing.
                // The DB update still runs, and getParent of an empty path then returns null.
                try{
                    destSourcePath = ftpRoot + StringUtil.getModPath("MOD",codecTypeCD+"FILE",sourceID+fileType,PPData.LABEL_NAMES[labelID]);
                }catch(Exception e){
                    e.printStackTrace();
                    destSourcePath = "";
                }

                try{
                    destPrelistenPath = ftpRoot + StringUtil.getModPath("MOD",codecTypeCD+"PREV",(srcId==0?sourceID:srcId)+ preFileType, PPData.LABEL_NAMES[labelID]);
                }catch(Exception e){
                    e.printStackTrace();
                    destPrelistenPath = "";
                }

                File tmpFile = null;
                tmpFile = new File(sourcePath);
                log("-------" , "destSourcePath="+destSourcePath+" destPrelistenPath="+destPrelistenPath+" sourcePath="+sourcePath, 4);

                // prelisten path
                // 컬럼 수정할 때, Source, Prelisten 동시 수정

                isSource[codecTypeIdx] = updateSourcePath(conn, sourceID, destSourcePath, destPrelistenPath, sourcePath);
                srcID[codecTypeIdx] = sourceID;
                prelisten[codecTypeIdx] = destPrelistenPath;


                File srcFile = new File(new File(destSourcePath).getParent());
                File preFile = new File(new File(destPrelistenPath).getParent());

                if(!srcFile.exists()) {
                    PPCommandAction.getMkdirs(srcFile.getAbsolutePath());
                }//~if

                //연동 prelisten
                if(!preFile.exists()) {
                    PPCommandAction.getMkdirs(preFile.getAbsolutePath());
                }//~if

                tmpFile =new File(sourcePath);
                log("INFO", "path = "+tmpFile.getAbsolutePath()+", "+PPCommandAction.getIsFile(tmpFile.getAbsolutePath())+", "+PPCommandAction.getExists(tmpFile.getAbsolutePath()), 4);

                // Source files are copied only for codecs other than CTM10192 and CTM00064.
                // Prelisten files are copied for every codec except CTM00064.
                if (PPCommandAction.getIsFile(tmpFile.getAbsolutePath()) && PPCommandAction.getExists(tmpFile.getAbsolutePath())
                        && !codecTypeCD.equals("CTM10192") && !codecTypeCD.equals("CTM00064") ) {
                    // source path
                    cmdStr = new StringBuffer();
                    cmdStr.append("cp ").append(shellQuote(sourcePath)).append(" ").append(shellQuote(destSourcePath)).append("\n");
                    Properties result = ppCmd.sendCommand(cmdStr.toString());
                    log("INFO", "cmd="+cmdStr+", resMsg="+result.getProperty("resMsg")+", resCD="+result.getProperty("resCD"), 4);
                    if (!result.getProperty("resCD").equals("0")) isSource[codecTypeIdx] = false;
                }

                // prelisten path

                tmpFile = new File(prelistenPath);
                log("INFO", "path = "+tmpFile.getAbsolutePath() +", isFile="+PPCommandAction.getIsFile(tmpFile.getAbsolutePath())+", exist="+PPCommandAction.getExists(tmpFile.getAbsolutePath()), 4);

                if (PPCommandAction.getIsFile(tmpFile.getAbsolutePath()) && PPCommandAction.getExists(tmpFile.getAbsolutePath())
                        && !codecTypeCD.equals("CTM00064") ){
                    cmdStr = new StringBuffer();
                    cmdStr.append("cp ").append(shellQuote(prelistenPath)).append(" ").append(shellQuote(destPrelistenPath)).append("\n");
                    Properties result = ppCmd.sendCommand(cmdStr.toString());
                    log("INFO", "cmd="+cmdStr+", resMsg="+result.getProperty("resMsg")+", resCD="+result.getProperty("resCD"), 4);
                }
            }//~if

            // For codec slot 1, the prelisten destination is also stored in slot 0 and written to
            // the DB separately.
            if (codecTypeIdx == 1) {
                prelisten[0] = destPrelistenPath;
                updatePrelistenPath(conn, sourceID, destPrelistenPath);
            }

        } catch (Exception e){
            e.printStackTrace();
            log("ERROR", "BatchConfirm.setSourcePath", e.toString(), 4);
            throw new WMSPException("CM000SFN", e);
        }
    }//~ setSourcePath()


    /**
     * Moves the staged prelisten and source files of every source row under nTrackID to the
     * destinations looked up for newTrackID. The group name of each file is updated once its move
     * succeeds. Rows whose SOURCE_PATH has no dot are skipped.
     */
    public void setUpdSourcePath(Connection conn,int newTrackID, int nTrackID, int labelID, String upc) throws Exception{
        PropertyMgr pm = new PropertyMgr();

        String sourcePath = null;
        String prelistenPath = null;
        String destSourcePath = null;
        String destPrelistenPath = null;
        String stCodecTypeCd = null;
        String sourceDir = pm.getProp("copied_path");
        String ftpRoot = pm.getProp("FTP.PATH");
        StringBuffer cmdStr = new StringBuffer();

        SQLRows sr = new SQLRows();
        SQLExecutor sqle = new SQLExecutor(conn);
        File tmpFile = null;

        try {
            sr = getPPSourceList(sqle, nTrackID);
            while( sr.next() ){
                sourcePath =  sr.getString("SOURCE_PATH");
                prelistenPath = sr.getString("PRELISTEN_PATH");
                stCodecTypeCd = getCodecType(sr.getString("SOURCE_PATH"),sr.getString("SOURCE_BIT_RATE"));
                if ((sourcePath).indexOf(".") > -1) {
                    // source fileType, prelisten filetype
                    String fileType = sourcePath.substring(sourcePath.lastIndexOf("."));
                    String preFileType = prelistenPath.substring(prelistenPath.lastIndexOf("."));

                    // Label 2 paths have the form orderId/fileName. The first 20 characters of the
                    // file name are split into folders of 3,3,3,3,3,3,2 characters. For example,
                    // orderId/ABCDEFGHIJKLMNOPQRSTx.wav maps to
                    // <ftpRoot><copied_path><label>/orderId/ABC/DEF/GHI/JKL/MNO/PQR/ST/ABCDEFGHIJKLMNOPQRSTx.wav.
                    // A file name shorter than 20 characters throws
                    // StringIndexOutOfBoundsException.
                    if(labelID == 2) {
                        String orderId = sourcePath.split("/")[0];
                        sourcePath = sourcePath.split("/")[1];
                        prelistenPath = prelistenPath.split("/")[1];

                        String tmpSourcePath = sourceDir + this.labelName[labelID] + "/" + orderId + "/" +
                                                sourcePath.substring(0,3) + "/" +
                                                sourcePath.substring(3,6) + "/" +
                                                sourcePath.substring(6,9) + "/" +
                                                sourcePath.substring(9,12) + "/" +
                                                sourcePath.substring(12,15) + "/" +
                                                sourcePath.substring(15,18) + "/" +
                                                sourcePath.substring(18,20) + "/";

                        sourcePath = ftpRoot + tmpSourcePath + sourcePath;
                        prelistenPath = ftpRoot + tmpSourcePath + prelistenPath;
                    } else {
                        sourcePath = ftpRoot + sourceDir + this.labelName[labelID] + "/" + upc + "/"+ sourcePath;
                        prelistenPath = ftpRoot + sourceDir + this.labelName[labelID] + "/" + upc + "/"+ prelistenPath;
                    }


                    // prelisten path
                    tmpFile = new File(prelistenPath);

                    log("INFO", "path = "+tmpFile.getAbsolutePath() +", isFile="+PPCommandAction.getIsFile(tmpFile.getAbsolutePath())+", exist="+PPCommandAction.getExists(tmpFile.getAbsolutePath()), 4);

                    if (PPCommandAction.getIsFile(tmpFile.getAbsolutePath()) && PPCommandAction.getExists(tmpFile.getAbsolutePath()) ) {
                        // A null or empty destination skips the rest of this row, including the
                        // source move below, because continue goes to the next row.
                        destPrelistenPath = getDestPrelistenPath(conn, newTrackID, stCodecTypeCd);
                        if (destPrelistenPath == null || destPrelistenPath.equals("")) {
                            continue;
                        }
                        //연동 prelisten
                        File preFile = new File(new File(destPrelistenPath).getParent());
                        if(!PPCommandAction.getExists(preFile.getAbsolutePath()))
                            PPCommandAction.getMkdirs(preFile.getAbsolutePath());

                        cmdStr = new StringBuffer();
                        // mv, not cp: the staged prelisten file is gone after a successful move.
                        // Running this again for the same row will find nothing to move.
                        cmdStr.append("mv ").append(shellQuote(prelistenPath)).append(" ").append(shellQuote(destPrelistenPath)).append("\n");
                        Properties result = ppCmd.sendCommand(cmdStr.toString());
                        log("INFO", "cmd="+cmdStr+", resMsg="+result.getProperty("resMsg")+", resCD="+result.getProperty("resCD"), 4);
                        // The group name is updated only when the remote command reports resCD 0.
                        // A failed move leaves the row as it was.
                        if (result.getProperty("resCD").equals("0")) {
                            updPrelistenGrpNm(conn, newTrackID, stCodecTypeCd);
                        }
                    }

                    tmpFile =new File(sourcePath);

                    log("INFO", "path = "+tmpFile.getAbsolutePath()+", "+PPCommandAction.getIsFile(tmpFile.getAbsolutePath())+", "+PPCommandAction.getExists(tmpFile.getAbsolutePath()), 4);

                    if (PPCommandAction.getIsFile(tmpFile.getAbsolutePath()) && PPCommandAction.getExists(tmpFile.getAbsolutePath())) {
                        Properties result = null;
                        destSourcePath = getDestSourcePath(conn, newTrackID, stCodecTypeCd);
                        if (destSourcePath == null || destSourcePath.equals("")) {
                            continue;
                        }
                        File srcFile = new File(new File(destSourcePath).getParent());

                        if(!PPCommandAction.getExists(srcFile.getAbsolutePath()))
                            PPCommandAction.getMkdirs(srcFile.getAbsolutePath());

                        // source path
                        if( stCodecTypeCd.equals("CTM01064") ) {
                            cmdStr = new StringBuffer();

                            cmdStr.append("mv ").append(shellQuote(sourcePath)).append(" ").append(shellQuote(destSourcePath)).append("\n");
                            result = ppCmd.sendCommand(cmdStr.toString());
                            log("INFO", "cmd="+cmdStr+", resMsg="+result.getProperty("resMsg")+", resCD="+result.getProperty("resCD"), 4);
                        }

                        // source
                        if((stCodecTypeCd.equals("CTM01064") && result.getProperty("resCD").equals("0")) || (!stCodecTypeCd.equals("CTM01064") && result == null)) {
                            updOrgGrpNm(conn, newTrackID, stCodecTypeCd);
                        }
                    }
                }
            }

        } catch (Exception e){
            e.printStackTrace();
            log("ERROR", "BatchConfirm.setSourcePath", e.toString(), 4);
            // Rolls back the caller's connection before rethrowing. Any changes made earlier on
            // the same connection are undone as well, not only this method's.
            conn.rollback();
            throw new WMSPException("CM000SFN", e);
        }
    }//~ setUpdSourcePath()



    // setSourcePath 에서 호출된다.
    public boolean updateSourcePath(Connection conn, int sourceID, String sourcePath, String prelistenPath, String orgSrcPath) throws  SQLException, Exception{
        PreparedStatement pstmt = null;
        String query = null;
        int sourceSize = 0;  //sourceFile Size

        // Gets the file size from the fifth column of ls -l, run through ppCmd. If the output is
        // not a plain integer, or is too large for an int, the size falls back to 0.
        String cmdStr = new StringBuilder("ls -l ").append(shellQuote(orgSrcPath)).append(" | awk '{print $5}'").toString();
        log("*&*&*&*&", "cmdStr="+cmdStr, 4);
        Properties prop = ppCmd.sendCommand(cmdStr);
        String srcSize = prop.getProperty("resMsg");

        try {
            sourceSize = Integer.parseInt(srcSize);
        } catch (Exception e) {
            sourceSize = 0;
        }

        log("INFO", "cmd="+cmdStr+", resMsg="+prop.getProperty("resMsg")+", resCD="+prop.getProperty("resCD"), 4);

        // The query depends on the size. With size 0 there is no size parameter, so sourceID moves
        // from parameter 5 to parameter 4.
        query = PPQuery.getUpdateSourcePath(sourceSize);

        try {

            pstmt = conn.prepareStatement(query);
            pstmt.setString(1, sourcePath);
            pstmt.setString(2, prelistenPath);
            pstmt.setString(3, orgSrcPath);
            if(sourceSize!=0){
                pstmt.setLong(4, sourceSize);
                pstmt.setLong(5, sourceID);
            }else{
                pstmt.setLong(4, sourceID);
            }

            pstmt.executeUpdate();

        }catch (Exception e){
            sourceSize = 0;
            log("ERROR", "BatchConfirm.updateSourcePath", e.toString(), 4);
            throw new WMSPException("DB0000CE", e);
        }finally{
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) {
                    throw new WMSPException("DB0000CE", sqle);
                }
            }
        }
        boolean result = false;
        // True only when a size above 0 was read. An empty or missing file reports false even
        // though the path update ran.
        if (sourceSize > 0) {
            result = true;
        }

        return result;
    }//~ updateSourcePath()



    // 소스 파일 확장자와 비트레이트로 설정된 코덱 유형을 조회한다
    public String getCodecType(String sourcePath, String sourceBitRate) {
        PropertyMgr pm = new PropertyMgr();

        String stCodecType = null;
        // source file extension
        String stFileExt = null;

        // A dot at position 0, or no dot at all, counts as having no extension.
        int pos = sourcePath != null? sourcePath.lastIndexOf(".") : -1;

        if (pos > 0) {
            stFileExt = sourcePath.substring(pos+1).toUpperCase();
            // The codec is looked up by the property key CM.PP.<EXT>.<bitRate>, with the extension
            // in upper case. For example, a.mp3 at bit rate 192 reads CM.PP.MP3.192. When no key
            // is found, the codec is CTM10192.
            stCodecType = pm.getProp("CM.PP."+stFileExt+"."+sourceBitRate);
        }

        if (stCodecType == null) {
            stCodecType = "CTM10192";
        }
        return stCodecType;
     }//~ getCodecType()


    public String getLabelName(Connection conn, long labelID) throws Exception {
        String labelName = null;
        ResultSet				rs			= null;
        PreparedStatement		pstmt		= null;
        StringBuffer			sql			= new StringBuffer();

        sql.append("\n SELECT \t BP_NM ")
        .append(" \n FROM    BPM_BP_TB ")
        .append(" \n WHERE   BP_ID = ? ");

        try {
            pstmt = conn.prepareStatement(sql.toString());
            if (pstmt != null) {
                pstmt.clearParameters();
                pstmt.setLong(1, labelID);
                rs = pstmt.executeQuery();
                // Returns null when no row matches. Only the first row is read.
                if( rs.next() ) {
                    labelName = rs.getString("BP_NM");
                }
            }

        } catch (SQLException sqle) {
            sqle.printStackTrace();
            throw new WMSPException("DB0000CE", sqle);
        } catch (Exception sqle) {
            sqle.printStackTrace();
            throw new WMSPException("DB0000CE", sqle);
        } finally {
            if(rs != null){
                try {
                    rs.close();
                } catch (SQLException sqle) {
                    throw new WMSPException("DB0000CE", sqle);
                }
            }

            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) {
                    throw new WMSPException("DB0000CE", sqle);
                }
            }
        }
        return labelName;
    }

    public void updateIsFiles(Connection conn, int sourceID, boolean isAlbumImg, boolean isPrelisten, boolean isSource) throws  SQLException, Exception{
        PreparedStatement pstmt = null;
        String query = null;
        query =" UPDATE CM_SOURCE_TB SET GRP_NM = ? WHERE SOURCE_ID = ? \n";

        StringBuffer value = new StringBuffer();

        // The group name is built as A, S and P flags. For example, album image present, source
        // missing and prelisten present gives A1S0P1.
        value.append("A").append(isAlbumImg?"1":"0")
        .append("S").append(isSource?"1":"0")
        .append("P").append(isPrelisten?"1":"0");

        try {
            pstmt = conn.prepareStatement(query);
            pstmt.setString(1, value.toString());
            pstmt.setInt(2, sourceID);
            pstmt.executeUpdate();
        }catch (Exception e){
            e.printStackTrace();
            log("ERROR", "BatchConfirm.updateIsFiles", e.toString(), 4);
            throw new WMSPException("DB0000CE", e);
        }finally{
            if (pstmt != null) {
                try {
                    pstmt.close();
                } catch (SQLException sqle) {
                    throw new WMSPException("DB0000CE", sqle);
                }
            }
        }

    }//~ updateIsFiles()

    // 셸 명령 인자로 전달할 경로를 작은따옴표로 감싼다
    private static String shellQuote(String s) {
        // A null path becomes an empty quoted argument rather than the text null. The command
        // still has the same number of arguments.
        if (s == null) {
            return "''";
        }
        // Wraps the value in single quotes and turns each embedded quote into '\'' (close, escaped
        // quote, reopen), so the shell sees the whole path as one literal word. For example, a'b
        // becomes 'a'\''b'. Spaces, $ and backticks inside the quotes are not expanded.
        return "'" + s.replace("'", "'\\''") + "'";
    }


}
