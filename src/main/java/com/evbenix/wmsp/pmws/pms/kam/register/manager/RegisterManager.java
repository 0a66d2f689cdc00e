/*
 * Registers one uploaded track with its price product. Artist, album, disk, track, source,
 * action-log and product rows are written in one JDBC transaction. Cover art, preview and
 * full-audio files are then copied from the upload folders to delivery paths, a PVS send is
 * triggered, and a music-code registration is sent over HTTP. KAInsert drives the sequence on one
 * connection with auto-commit off and commits only when every step returns true; each later step
 * reads the RegisterData that KADBinsert fills, whose generated IDs name the destination files.
 * The lookups for the registration screen (file listings, artist and album search, price and code
 * lists) open and close their own connections, while all methods share the folder prefixes loaded
 * into instance fields by the constructor.
 */
package com.evbenix.wmsp.pmws.pms.kam.register.manager;

import com.lanrenia.proxy.common.net.HTTPConnector;
import com.lanrenia.proxy.common.parser.PropParser;
import com.lanrenia.proxy.content.pp.action.PPCommandAction;
import com.lanrenia.proxy.content.pvs.action.PvsAction;
import com.lanrenia.proxy.content.pvs.data.PvsResData;
import com.lanrenia.proxy.content.pvs.data.PvsResTrackData;
import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLExecutor;
import com.evbenix.wmsp.pmws.cm.pp_batch.mgr.PropertyMgr;
import com.evbenix.wmsp.pmws.common.NewImageResize;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.filter.ParameterWrapper;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.ResourceImpl;
import com.evbenix.wmsp.pmws.pms.kam.ContentQuery;
import com.evbenix.wmsp.pmws.pms.kam.ProductQuery;
import com.evbenix.wmsp.pmws.pms.kam.common.manager.KaCommonManager;
import com.evbenix.wmsp.pmws.pms.kam.register.data.AlbumSearchData;
import com.evbenix.wmsp.pmws.pms.kam.register.data.ArtistSearchData;
import com.evbenix.wmsp.pmws.pms.kam.register.data.RegisterData;
import com.evbenix.wmsp.pmws.pms.kam.search.data.PriceData;
import com.evbenix.wmsp.pmws.pms.kam.search.manager.ProductManager;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;
import java.util.Scanner;

import javax.servlet.http.HttpServletRequest;

public class RegisterManager extends ResourceImpl
{
    /**
     * Upload directory for audio; full-content and preview file names from the request are
     * resolved against it, and the audio listings read it.
     */
    private String ka_audio_path     = null;
    /**
     * Upload directory for cover images; the albumImage name from the request is resolved against
     * it.
     */
    private String ka_image_path     = null;
    /**
     * Sub-path appended to ftpRoot where KAFullcont puts a copy of the full-content file under its
     * upload name; KADBinsert stores the same path as ORG_SOURCE_PATH, so both places must build
     * it the same way.
     */
    private String ka_audio_copied   = null;
    private String ka_image_copied   = null;
    /**
     * Prefix that turns an ftpRoot-based image path into a folder on this host; KAImage writes,
     * renames and resizes the cover there with java.io and a local mv.
     */
    private String mgmtRoot          = null;
    /**
     * Prefix for every destination path built with StringUtil.getModPath or getImagePath; these
     * prefixed paths are both what the copy commands target and what the database rows store.
     */
    private String ftpRoot           = null;
    private String mcodeurl          = null;
    /**
     * Command runner created once here; KADBinsert uses it for the file-size lookup, while the
     * file-copy methods create their own local instance that hides this field.
     */
    private PPCommandAction ppCmd    = null;

    public RegisterManager()
    {
        PropertyMgr pm = new PropertyMgr();
        // setConfig loads the settings that conf reads, so it has to run before the MLB.MCODE.URL
        // lookup below; the folder values come from PropertyMgr instead.
        setConfig("pmws_conf");
        ka_audio_path     = pm.getProp("KAM_Audio_ori");
        ka_image_path     = pm.getProp("KAM_CoverArt_ori");
        ka_audio_copied   = pm.getProp("KAM_Audio");
        ka_image_copied   = pm.getProp("KAM_CoverArt");
        mgmtRoot          = pm.getProp("MGMT.PATH");

        ftpRoot           = pm.getProp("FTP.PATH");
        // mcodeurl is the only conf value cached here; the partner, service and carrier codes are
        // read from conf again on each KAMcode call.
        mcodeurl          = conf.get("MLB.MCODE.URL");
        ppCmd             = new PPCommandAction();
    }

    //KAMusic CoverArt Lists
    public ArrayList getImageList()
    {
        // Returns null, not an empty list, when listing throws, so callers must handle both null
        // and an empty result.
        ArrayList retal = null;
        try{
            File imagefile = new File(ka_image_path);
            // getListFiles receives the absolute path, so a relative ka_image_path is resolved
            // against the process working directory.
            retal = PPCommandAction.getListFiles(imagefile.getAbsolutePath());
        }catch(Exception e){
            MsgLog.log(this, "getImageList()", e.toString());
        }

        return retal;
    }
    //KAMusic Fullcont Lists
    public ArrayList getFullContList()
    {
        // Lists the same audio upload directory as getPreContList and getContList; the three
        // differ only in the label they log on failure.
        ArrayList retal = null;
        try{
            File fullcontfile = new File(ka_audio_path);
            retal = PPCommandAction.getListFiles(fullcontfile.getAbsolutePath());
        }catch(Exception e){
            MsgLog.log(this, "getFullContList()", e.toString());
        }

        return retal;
    }
    //KAMusic PreCont Lists
    public ArrayList getPreContList()
    {
        // Preview files are expected in the same folder as full-content files; KAPrelisten later
        // resolves the chosen preview name against that folder.
        ArrayList retal = null;
        try{
            File precontfile = new File(ka_audio_path);
            retal = PPCommandAction.getListFiles(precontfile.getAbsolutePath());
        }catch(Exception e){
            MsgLog.log(this, "getPreContList()", e.toString());
        }

        return retal;
    }
    //KAMusic Cont Lists
    public ArrayList getContList()
    {
        // Same listing as the two methods above; failures are logged under the label contfile()
        // and null is returned.
        ArrayList retal = null;
        try{
            File contfile = new File(ka_audio_path);
            retal = PPCommandAction.getListFiles(contfile.getAbsolutePath());
        }catch(Exception e){
            MsgLog.log(this, "contfile()", e.toString());
        }

        return retal;
    }

    //Artist Lists
    public ArrayList<ArtistSearchData> getArtistArr(String searchType, String searchKeyword)
    {
        // Returns null only when building the SQL throws, because the list is created after that
        // call; a later failure returns the rows gathered so far, and an empty SQL string returns
        // an empty list without touching the database.
        ArrayList<ArtistSearchData> retal = null;
        Connection conn            = null;
        PreparedStatement pstmt    = null;
        ResultSet rs               = null;
        String sql                 = null;
        ArtistSearchData artistdata = null;

        try{
            sql = ContentQuery.getArtistsql(searchType, searchKeyword);
            retal = new ArrayList<ArtistSearchData>();

            if (sql != null && !sql.equals(""))
            {
                // The connection is opened only when there is SQL to run and is closed in the
                // finally block, so this lookup never joins the registration transaction.
                conn = WebToolKit.getConnection(this);
                pstmt = conn.prepareStatement(sql);

                // Search type 0 binds the keyword as an integer ID ("123" becomes 123), and a
                // non-numeric keyword throws NumberFormatException, which is only logged. Type 1
                // binds it as text. Any other type binds nothing, so the statement from
                // ContentQuery must then have no placeholder.
                if (searchType.equals("0")) {
                    pstmt.setInt(1, Integer.parseInt(searchKeyword));
                } else if (searchType.equals("1")) {
                    pstmt.setString(1, searchKeyword);
                }

                rs = pstmt.executeQuery();
                // Each row becomes one ArtistSearchData; the column names must match the select
                // list from ContentQuery.getArtistsql, or getInt/getString throw and the loop
                // stops with a partial list.
                while (rs.next())
                {
                    artistdata = new ArtistSearchData();
                    artistdata.setArtistID(rs.getInt("ARTIST_ID"));
                    artistdata.setArtistName(rs.getString("ARTIST_NM"));
                    artistdata.setArtistGender(rs.getString("GENDER_FLG"));
                    artistdata.setArtistGnrCD(rs.getString("GNR_CD"));
                    artistdata.setArtist_other_nm(rs.getString("ARTIST_OTHER_NM"));
                    artistdata.setArtist_type_cd(rs.getString("ARTIST_TYPE_CD"));
                    artistdata.setAka(rs.getString("AKA"));
                    artistdata.setArtist_cat_flg(rs.getString("ARTIST_CAT_FLG"));
                    artistdata.setNationality_cd(rs.getString("NATIONALITY_CD"));
                    artistdata.setActive_year(rs.getString("ACTIVE_YEAR"));
                    artistdata.setDebut_cdt(rs.getString("DEBUT_CDT"));
                    artistdata.setDebut_title(rs.getString("DEBUT_TITLE"));
                    artistdata.setBirthday_cdt(rs.getString("BIRTHDAY_CDT"));
                    artistdata.setDecease_cdt(rs.getString("DECEASE_CDT"));
                    artistdata.setProfile(rs.getString("PROFILE"));
                    retal.add(artistdata);
                }
            }

        }catch(Exception e){
            MsgLog.log(this, "getArtistArr()", e.toString());
        }finally{
            // Resources close in reverse order of opening, each in its own try, so a failing close
            // does not skip the next one.
            if (rs != null) try { rs.close(); } catch (SQLException e){}
            if (pstmt != null) try { pstmt.close(); } catch (SQLException e){}
            if (conn != null) try { conn.close(); } catch (SQLException e) {}
        }

        return retal;
    }
    //Album Lists
    public ArrayList<AlbumSearchData> getAlbumArr(String searchType, String searchKeyword)
    {
        // Works like getArtistArr but for albums, with the same null, empty and partial-result
        // behavior and the same binding by search type.
        ArrayList<AlbumSearchData> retal = null;
        Connection conn            = null;
        PreparedStatement pstmt    = null;
        ResultSet rs               = null;
        String sql                 = null;
        AlbumSearchData albumdata  = null;

        try{
            sql = ContentQuery.getAlbumsql(searchType, searchKeyword);
            retal = new ArrayList<AlbumSearchData>();
            if (sql != null && !sql.equals(""))
            {
    
                conn = WebToolKit.getConnection(this);
                pstmt = conn.prepareStatement(sql);

                // Type 0 binds the keyword as an integer album ID and type 1 as text; other types
                // bind nothing.
                if (searchType.equals("0")) {
                    pstmt.setInt(1, Integer.parseInt(searchKeyword));
                } else if (searchType.equals("1")) {
                    pstmt.setString(1, searchKeyword);
                }
                rs = pstmt.executeQuery();
                // TOT_DISK_CNT is read with getInt, so a SQL NULL in that column arrives as 0
                // rather than null.
                while (rs.next())
                {
                    albumdata = new AlbumSearchData();
                    albumdata.setAlbum_ID(rs.getInt("ALBUM_ID"));
                    albumdata.setAlbum_title(rs.getString("ALBUM_TITLE"));
                    albumdata.setUpc(rs.getString("UPC"));
                    albumdata.setAlbum_other_title(rs.getString("ALBUM_OTHER_TITLE"));
                    albumdata.setAlbum_keywd(rs.getString("ALBUM_KEYWD"));
                    albumdata.setAlbum_type_cd(rs.getString("ALBUM_TYPE_CD"));
                    albumdata.setRelease_dt(rs.getString("RELEASE_DT"));
                    albumdata.setGnr_cd(rs.getString("GNR_CD"));
                    albumdata.setSub_gnr_cd(rs.getString("SUB_GNR_CD"));
                    albumdata.setTot_disk_cnt(rs.getInt("TOT_DISK_CNT"));
                    albumdata.setP_line(rs.getString("P_LINE"));
                    albumdata.setC_line(rs.getString("C_LINE"));
                    albumdata.setAlbum_version(rs.getString("ALBUM_VERSION"));
                    albumdata.setAdult_flg(rs.getString("ADULT_FLG"));
                    retal.add(albumdata);
                }
            }

        }catch(Exception e){
            MsgLog.log(this, "getAlbumArr()", e.toString());
        }finally{
            if (rs != null) try { rs.close(); } catch (SQLException e){}
            if (pstmt != null) try { pstmt.close(); } catch (SQLException e){}
            if (conn != null) try { conn.close(); } catch (SQLException e) {}
        }

        return retal;
    }
    //GRCODE
    public ArrayList getGRData()
    {
        // Delegates to KaCommonManager with the fixed arguments null, "GR" and 1 and returns its
        // list unchanged.
        KaCommonManager registermanager = new KaCommonManager();
        return registermanager.getGrCodeData(null, "GR", 1);
    }
    
    //Price List
    public ArrayList<PriceData> getPriceCD()
    {
        // Builds the price list for the registration form; same null, empty and partial-result
        // rules as the search methods above.
        ArrayList<PriceData> retal = null;
        Connection conn            = null;
        PreparedStatement pstmt    = null;
        ResultSet rs               = null;
        String sql                 = null;
        PriceData pdata            = null;

        try{
            // The same value 7 builds the query and is bound as its only parameter, so the SQL
            // from getPriceByCP must contain exactly one placeholder.
            sql = ProductQuery.getPriceByCP("7");
            retal = new ArrayList<PriceData>();

            if (sql != null && !sql.equals(""))
            {
                conn = WebToolKit.getConnection(this);
                pstmt = conn.prepareStatement(sql);
                pstmt.setInt(1, 7);

                rs = pstmt.executeQuery();
                // BILL_PRICE and BP_PRICE are read with getString and kept as text in PriceData.
                while (rs.next())
                {
                    pdata = new PriceData();
                    pdata.setBillCd(rs.getString("BILL_CD"));
                    pdata.setBpId(rs.getInt("BP_ID"));
                    pdata.setBillCdNm(rs.getString("BILL_CD_NM"));
                    pdata.setProdTypeCd(rs.getString("PROD_TYPE_CD"));
                    pdata.setProdTypeNm(rs.getString("PROD_TYPE_NM"));
                    pdata.setPrice(rs.getString("BILL_PRICE"));
                    pdata.setBpPrice(rs.getString("BP_PRICE"));
                    pdata.setSvcChnlCd(rs.getString("SVC_CHNL_CD"));
                    pdata.setBpBillCd(rs.getString("BP_BILL_CD"));
                    pdata.setSvcChnlNm(rs.getString("SVC_CHNL_NM"));
                    retal.add(pdata);
                }
            }

        }catch(Exception e){
            MsgLog.log(this, "getPriceCD()", e.toString());
        }finally{
            if (rs != null) try { rs.close(); } catch (SQLException e){}
            if (pstmt != null) try { pstmt.close(); } catch (SQLException e){}
            if (conn != null) try { conn.close(); } catch (SQLException e) {}
        }

        return retal;
    }
    
    /*check track order*/
    public boolean chkDiskTrack(Connection conn, ParameterWrapper paramwrapper)
    {
        // Returns true when the requested track slot is free. For a new album (empty albumID)
        // there is nothing to collide with, so it returns true at once. For an existing album the
        // count query must return CNT 0. It stays false if the query returns no row, if the SQL is
        // empty, or if anything throws, for example a non-numeric diskNo. The caller's connection
        // is used and left open, so the query runs inside KAInsert's transaction.
        Boolean retbool = false;
        PreparedStatement pstmt    = null;
        ResultSet rs               = null;
        String sql                 = null;

        try{
            if(!paramwrapper.getParameter("albumID").equals(""))
            {
                sql = ContentQuery.getDiskTrack();
                if (sql != null && !sql.equals(""))
                {
                    pstmt = conn.prepareStatement(sql);
                    // The placeholders are bound in the order trackOrder, diskNo, albumID, and the
                    // SQL from getDiskTrack must expect that order; for example trackOrder 3,
                    // diskNo 1 and albumID 500 are bound as 3, 1, 500.
                    pstmt.setInt(1, Integer.parseInt(paramwrapper.getParameter("trackOrder")));
                    pstmt.setInt(2, Integer.parseInt(paramwrapper.getParameter("diskNo")));
                    pstmt.setInt(3, Integer.parseInt(paramwrapper.getParameter("albumID")));

                    rs = pstmt.executeQuery();
                    while (rs.next())
                    {
                        // A CNT of 0 on any row sets true, and later rows never reset it.
                        if(rs.getInt("CNT") == 0) retbool = true;
                    }
                }
            }
            else retbool = true;
        }catch(Exception e){
            MsgLog.log(this, "chkDiskTrack()", e.toString());
            System.out.println("chkDiskTrack() : " + e.toString());
        }finally{
            // Only the statement and result set are closed here; the connection belongs to the
            // caller.
            if (rs != null) try { rs.close(); } catch (SQLException e){}
            if (pstmt != null) try { pstmt.close(); } catch (SQLException e){}
        }
        return retbool;
    }
    /*check upc*/
    public boolean chkUPC(Connection conn, ParameterWrapper paramwrapper)
    {
        // Uses the opposite condition to chkDiskTrack: the UPC is checked only when a new album is
        // being created (albumID empty), since an existing album's UPC is not written again by
        // KADBinsert. With an album selected it returns true at once. A CNT of 0 gives true; no
        // row, empty SQL or an exception gives false.
        Boolean retbool = false;
        PreparedStatement pstmt    = null;
        ResultSet rs               = null;
        String sql                 = null;

        try{
            if(paramwrapper.getParameter("albumID").equals(""))
            {
                sql = ContentQuery.getUPC();
                if (sql != null && !sql.equals(""))
                {
                    pstmt = conn.prepareStatement(sql);
                    // The UPC is bound as text exactly as submitted; a null value is bound as SQL
                    // NULL by JDBC.
                    pstmt.setString(1, paramwrapper.getParameter("upc"));

                    rs = pstmt.executeQuery();
                    while (rs.next())
                    {
                        if(rs.getInt("CNT") == 0) retbool = true;
                    }
                }
            }
            else retbool = true;
        }catch(Exception e){
            MsgLog.log(this, "chkUPC()", e.toString());
            System.out.println("chkUPC() : " + e.toString());
        }finally{
            if (rs != null) try { rs.close(); } catch (SQLException e){}
            if (pstmt != null) try { pstmt.close(); } catch (SQLException e){}
        }

        return retbool;
    }

    //Insert Album/Artist/Track/Source + Cover Img copy + Prelisten Copy + FullCont Copy + Url 전송
    public String KAInsert(HttpServletRequest request)
    {
        // Runs the whole registration on one connection with auto-commit off. Each step runs only
        // if the one before returned true, and the first false picks the message returned. On
        // failure, rollback undoes the uncommitted database work on this connection, but files
        // copied or removed on disk and the HTTP registration are not undone. Returns "success",
        // one of the failure messages, or "Exception" when something throws.
        String retstr              = "success";
        Boolean retbool            = false;
        Connection conn            = null;
        PreparedStatement pstmt    = null;
        ResultSet rs               = null;
        RegisterData rdata         = null;
        // Every step below receives either this wrapper or the RegisterData that KADBinsert
        // derives from it.
        ParameterWrapper paramwrapper = new ParameterWrapper(request);

        try{
            conn = WebToolKit.getConnection(this);
            // With auto-commit off, the UPC check, the track check and all inserts share one
            // transaction; the finally block restores auto-commit before closing.
            conn.setAutoCommit(false);
            
            /*check upc*/
            retbool = chkUPC(conn, paramwrapper);
            System.out.println("chkUPC = " + retbool);
            
            if(retbool)
            {
                /*check disktrack*/
                retbool = chkDiskTrack(conn, paramwrapper);
                System.out.println("chkDiskTrack = " + retbool);
                if(retbool)
                {
                    // KADBinsert returns a RegisterData even on failure; its retbool flag, not an
                    // exception, tells whether the inserts completed.
                    rdata   = KADBinsert(conn, paramwrapper);
                    
                    retbool = rdata.isRetbool();
                    System.out.println("KADBinsert = " + retbool);

                    if(retbool)
                    {
                        // Cover art is copied only for a newly created album; when an existing
                        // album was selected, KADBinsert set selectedalbum and the image step
                        // counts as done.
                        if(!rdata.isSelectedalbum()) retbool = KAImage(conn, rdata);
                        else retbool = true;
                        System.out.println("KAImage = " + retbool);

                        if(retbool)
                        {
                            // The preview and full-content copies use the sourceID generated by
                            // KADBinsert to name their destinations, so these steps must come
                            // after the inserts.
                            retbool = KAPrelisten(conn, rdata);
                            System.out.println("KAPrelisten = " + retbool);

                            if(retbool)
                            {
                                retbool = KAFullcont(conn, rdata);
                                System.out.println("KAFullcont = " + retbool);

                                if(retbool)
                                {
                                    // KAMcode sends the productID, sourceID and price from
                                    // RegisterData, and it is reached only after every file step
                                    // returned true.
                                    retbool = KAMcode(conn, rdata);
                                    System.out.println("KAMcode = " + retbool);

                                    if(retbool){
                                        //결제내역큐에 "C" 값으로 저장함.
                                        KaCommonManager kaCmm = new KaCommonManager();
                                        // The queue row goes through the same connection, so it is
                                        // committed or rolled back together with the content rows;
                                        // no return value is read here.
                                        kaCmm.insertSettlementQueue(conn, rdata.getSourceID(), "C");

                                        // RMfiles only logs leftover upload files and returns true
                                        // unless an existence check throws, so this branch
                                        // normally reaches the commit.
                                        retbool = RMfiles(rdata);
                                        System.out.println("RMfiles = " + retbool);

                                        if(retbool)
                                        {
                                            conn.commit();
                                            retstr = "success";
                                        }else retstr = "File deletion was failed.";
                                    }else retstr = "MCODE registration was failed.";
                                }else retstr = "Full content delivery was failed.";
                            }else retstr = "Prelisten file delivery was failed.";
                        }else retstr = "CoverArt delivery was failed.";
                    }else retstr = "DB insert was failed.";
                }else retstr = "Duplicated Track order.";
            }else retstr = "Duplicated UPC.";

            // The outcome message is logged on every path that did not throw, before the final
            // commit or rollback.
            MsgLog.log(this, "rdata", retstr);
            
            // The last step's result decides between commit and rollback; any false leaves retbool
            // false and rolls back every insert made in this transaction.
            if(retbool){
                conn.commit();
            }else{
                conn.rollback();
            }

        }catch(Exception e){
            retstr = "Exception";           
            // conn can still be null here if getConnection threw; the NullPointerException from
            // rollback is then swallowed by the inner catch.
            try { conn.rollback(); } catch (Exception ee) {  }
            MsgLog.log(this, "KAInsert()", e.toString());
        }finally{
            try 
            {
                if (rs != null) try { rs.close(); } catch (SQLException e){}
                if (pstmt != null) try { pstmt.close(); } catch (SQLException e){}
                // Auto-commit is restored before close, and each call has its own catch so that a
                // failure in one does not skip the other.
                if (conn != null) try { conn.setAutoCommit(true); } catch (SQLException e) {}
                if (conn != null) try { conn.close(); } catch (SQLException e) {}
            } catch (Exception e){}
        }
        return retstr;
    }

    //임시 공간으로 사용한 멀티미디어 폴더에 남은 파일들을 로그로 남긴다.
    public boolean RMfiles(RegisterData rdata)
    {
        // Builds the three upload paths from the same names that KAImage, KAPrelisten and
        // KAFullcont used, and writes an rm line to the log for each file that still exists. No
        // command is sent and no file is changed. Returns false only if an existence check throws.
        boolean retbool = false;
        PPCommandAction ppCmd = new PPCommandAction();
        String CoverArt = ka_image_path+File.separator+rdata.getImage();
        String Prelisten = ka_audio_path+File.separator+rdata.getPrelisten();
        String Fullcont = ka_audio_path+File.separator+rdata.getSource();

        try{
            if(PPCommandAction.getExists(CoverArt))
            {
                MsgLog.log(this, "[RegisterManager.RMfiles.delete(HelioNAS)", " original img = rm "+CoverArt);
            }
            if(PPCommandAction.getExists(Prelisten))
            {
                MsgLog.log(this, "[RegisterManager.RMfiles.delete(HelioNAS)", " Prelisten = rm "+Prelisten);
            }
            if(PPCommandAction.getExists(Fullcont))
            {
                MsgLog.log(this, "[RegisterManager.RMfiles.delete(HelioNAS)", " Fullcont = rm "+Fullcont);
            }

            retbool = true;
            
        }catch(Exception e){
            retbool = false;
            MsgLog.log(this, "RMfiles()", e.toString());
        }

        return retbool;
    }

    //Mcode Reg.
    public boolean KAMcode(Connection conn, RegisterData rdata)
    {
        // Sends the registration fields to mcodeurl and reads the result code from an HTML input
        // named result in the response. Codes 0 and 5 count as success; anything else, including a
        // missing field, returns false. Network and parsing errors are logged and also return
        // false.
        boolean retbool = false;
        String MCODEURL = mcodeurl;
        Properties props = new Properties();
        String rslt=null;
        Scanner sc = null;
        HTTPConnector httpConnector = null;

        // These calls sit outside the try block. Properties rejects null values, so a missing
        // config key or RegisterData field throws NullPointerException up to KAInsert, which then
        // reports Exception. CONTENT_NUM is always "1", as set by KADBinsert.
        props.setProperty("PARTNER_ID", conf.get("MLB.PARTNERID"));
        props.setProperty("SERVICE_CODE", conf.get("MLB.SERVICECODE"));
        props.setProperty("MUSIC_CODE", rdata.getMusiccode());
        props.setProperty("CONTENT_PRICE",rdata.getContentprice());/**음원가격*/
        props.setProperty("CONTENT_NAME", rdata.getContentname());/**음원명*/
        props.setProperty("CONTENT_NUM", rdata.getContentnum());
        props.setProperty("PID", rdata.getProductID());/**상품 아이디*/
        props.setProperty("SUB_CODE", rdata.getSourceID());/**소스 아이디*/
        props.setProperty("CARRIER_CODE", conf.get("MLB.CARRIERCODE"));

        try{
            httpConnector = new HTTPConnector();
            // PropParser.parser turns the properties into request parameters; the raw response is
            // kept in rslt and is overwritten only if a result field is found.
            rslt = httpConnector.httpConn(MCODEURL, PropParser.parser(props), null);
            System.out.println(rslt);

            //<input type="text" name="result" value="5" size = "2" maxlength ="2"/></br>
            //MCODE SUCCESS is 0 or 5
            sc = new Scanner(rslt).useDelimiter(System.getProperty("line.separator"));

            while(sc.hasNext()) {
                String temp = sc.next().trim();

                if(temp.startsWith("<input type=\"text\" name=\"result\" value=")) {
                    System.out.println("tempResultString:" +temp);
                    System.out.println("value:" + temp.indexOf("value=") + 7);
                    System.out.println("></br>:" + (temp.indexOf("></br>")-1));

                    try{
                        // "value=" plus the opening quote is 7 characters, so the slice starts at
                        // the code and ends at the next quote; for value="5" size=... the result
                        // is 5. If no closing quote follows, indexOf returns -1 and substring
                        // throws, so the fallback cuts one character before ></br> instead.
                        rslt = temp.substring(temp.indexOf("value=")+7, temp.indexOf("\"", temp.indexOf("value=")+7));
                    }catch(Exception e){
                        rslt = temp.substring(temp.indexOf("value=")+7, (temp.indexOf("></br>")-1));
                    }
                    break;
                }
            }
            System.out.println(rslt);

            // When no result line was found, rslt still holds the whole response, which only
            // matches when the body is just that digit.
            if (rslt.trim().equals("0") || rslt.trim().equals("5")) retbool = true;

        }catch(Exception e){
            retbool = false;
            MsgLog.log(this, "KAMcode()", e.toString());
        }finally{
            if (sc != null) sc.close();
        }

        return retbool;
    }

    //Fullcontent 파일 복사 및 PVS 전송
    public boolean KAFullcont(Connection conn, RegisterData rdata)
    {
        // Copies the uploaded full-content file into the ftpRoot copy folder under its upload
        // name, clears or prepares the getModPath destination named by sourceID, then asks
        // PvsAction to send the track. Returns true when any returned track carries code 200. Only
        // the copy to fullcontCopied is made here; the getModPath path is only removed or given a
        // parent folder.
        boolean retbool = false;
        File tmpfile    = null;
        PvsAction pvsaction = new PvsAction();
        PPCommandAction ppCmd = new PPCommandAction();

        String fullcontSrc    = ka_audio_path+File.separator+rdata.getSource();

        // This is the same path that KADBinsert writes as ORG_SOURCE_PATH, so the source row
        // points at this copy.
        String fullcontCopied = ftpRoot+ka_audio_copied+File.separator+rdata.getSource();

        // The codec code picks the getModPath folder and must match the CODEC_TYPE_CD stored by
        // KADBinsert; both derive it from the same file name with bit rate 64.
        String stCodecTypeCd = getCodecType(rdata.getSource(), "64");

        try {
            // A name with a .. segment is refused before any command runs, so a name such as ../x
            // never reaches rm or cp; KAInsert then reports the full-content failure.
            if (hasParentSegment(rdata.getSource())) return false;
            // The destination name is sourceID plus .wma whatever the upload's extension, for
            // example 900.wma under the FILE variant of the codec code.
            String fullcontpath = ftpRoot+StringUtil.getModPath("MOD", stCodecTypeCd+"FILE", rdata.getSourceID()+".wma",  "KAMusic");

            MsgLog.log(this, "[RegisterManager.KAFullcont.path(HelioNAS)", " full cont = "+fullcontpath);

            //복사 대상 경로에 파일이 있으면 delete
            if(PPCommandAction.getExists(fullcontCopied))
            {
                Properties prop  = ppCmd.sendCommand("rm "+shellQuote(fullcontCopied));
                MsgLog.log(this, "[RegisterManager.KAFullcont.delete(HelioNAS)", " full cont = rm "+fullcontCopied+", result="+prop.getProperty("resCD"));
            }else{
                //없으면 폴더 만들기
                tmpfile = new File(new File(fullcontCopied).getParent());

                if(!PPCommandAction.getExists(tmpfile.getAbsolutePath())) PPCommandAction.getMkdirs(tmpfile.getAbsolutePath());
            }

            //원본 파일을 복사 대상 경로로 복사
            Properties prop  = ppCmd.sendCommand("cp " + shellQuote(fullcontSrc) + " " + shellQuote(fullcontCopied));
            // The cp result code is only logged, so a failed copy does not by itself make the
            // method return false.
            MsgLog.log(this, "[RegisterManager.KAFullcont.copy(HelioNAS)", " full cont = cp "+fullcontSrc+" "+fullcontCopied+", result="+prop.getProperty("resCD"));

            //cm_audio에 파일이 있으면 delete
            if(PPCommandAction.getExists(fullcontpath))
            {
                prop  = ppCmd.sendCommand("rm "+fullcontpath);
                MsgLog.log(this, "[RegisterManager.KAFullcont.delete(HelioNAS)", " full cont = rm "+fullcontpath+", result="+prop.getProperty("resCD"));
            }else{
                //없으면 폴더 만들기
                tmpfile = new File(new File(fullcontpath).getParent());
                if(!PPCommandAction.getExists(tmpfile.getAbsolutePath())) PPCommandAction.getMkdirs(tmpfile.getAbsolutePath());
            }

            //PVS 전송, 결과 코드 200 이면 성공
            PvsResData rsData =
                pvsaction.pvsSend(conn, rdata.getAlbumID(), new String[] {rdata.getTrackID()});
            // pvsSend gets this transaction's connection along with the album and track IDs
            // inserted earlier in the same request. Success needs at least one track entry with
            // code 200; an empty track list leaves retbool false.
            for (PvsResTrackData tData : rsData.getTrackData())
            {
                MsgLog.log(this, "[tData.getPvsResCd()) : "+tData.getPvsResCd(), "");
                MsgLog.log(this, "[tData.getPvsResMsg()) : "+tData.getPvsResMsg(), "");
                if(tData.getPvsResCd() == 200L) retbool = true;
            }

        } catch(Exception e){
            retbool = false;
            MsgLog.log(this, "KAFullcont()", e.toString());
        }

        return retbool;
    }

    //Prelisten 파일 복사
    public boolean KAPrelisten(Connection conn, RegisterData rdata)
    {
        // Copies the chosen preview file into the getModPath PREV folder as sourceID plus .3g2,
        // after removing an existing file there or creating its parent folder. The command result
        // code is only logged. The method returns true whenever no exception is thrown, and false
        // when the name has a .. segment.
        boolean retbool = false;
        File tmpfile = null;
        PPCommandAction ppCmd = new PPCommandAction();

        //원본 오디오 경로 + Prelisten 파일명
        String prelistenSrc = ka_audio_path+File.separator+rdata.getPrelisten();
        System.out.println("prelistenSrc = "+ prelistenSrc); 
        
        //Prelisten 파일의 codec type code를 구한다.
        String stCodecTypeCd = getCodecType(rdata.getPrelisten(), "64");
        System.out.println("stCodecTypeCd = "+ stCodecTypeCd); 

        try{
            if (hasParentSegment(rdata.getPrelisten())) return false;
            // KADBinsert derives PRELISTEN_PATH from the full-content name, so this path and the
            // stored one agree only when the preview and full-content names give the same codec
            // code.
            String prelistenpath = ftpRoot+StringUtil.getModPath("MOD", stCodecTypeCd+"PREV", rdata.getSourceID()+".3g2",  "KAMusic");
            
            System.out.println("prelistenpath = "+ prelistenpath); 
            
            if(PPCommandAction.getExists(prelistenpath))
            {
                Properties prop  = ppCmd.sendCommand("rm " + prelistenpath);
                MsgLog.log(this, "[RegisterManager.KAPrelisten.delete(HelioNAS)", " prelisten = rm "+prelistenpath+", result="+prop.getProperty("resCD"));
           }else{
                //없으면 폴더 만들기
                tmpfile = new File(new File(prelistenpath).getParent());
                if(!PPCommandAction.getExists(tmpfile.getAbsolutePath())) PPCommandAction.getMkdirs(tmpfile.getAbsolutePath());
            }

            // Both paths are shell-quoted; the destination name is generated from sourceID, while
            // the source name comes from the request.
            Properties prop  = ppCmd.sendCommand("cp " + shellQuote(prelistenSrc) + " " + shellQuote(prelistenpath));
            MsgLog.log(this, "[RegisterManager.KAPrelisten.delete(HelioNAS)", " prelisten = cp "+prelistenSrc+" "+prelistenpath+", result="+prop.getProperty("resCD"));

            retbool = true;
            
        }catch(Exception e){
            retbool = false;
            MsgLog.log(this, "KAPrelisten()", e.toString());
        }

        return retbool;
    }

    //CoverImg JPG 이동
    public boolean KAImage(Connection conn, RegisterData rdata)
    {
        // Produces two album images named after albumID: the original at naspath1 and a 96x96 copy
        // at naspath2. It fetches the upload into a local mirror under mgmtRoot, renames and
        // resizes it there, copies the original to naspath1 through the command runner, and passes
        // the resized file to sendFile for naspath2. Returns true only if the resized file exists
        // locally at the end.
        boolean retbool    = false;
        File tmpfile       = null;
        Process process    = null;
        PPCommandAction ppCmd = new PPCommandAction();

        //원본 이미지 경로 + Image 파일명
        String imageSrc = ka_image_path+File.separator+rdata.getImage();

        try{
            if (hasParentSegment(rdata.getImage())) return false;
            // These paths are built exactly as KADBinsert built IMG_PATH and IMG_PATH1, so the
            // album row points at the files written here.
            String naspath1    = ftpRoot+StringUtil.getImagePath("ALBUM", "NULL", rdata.getAlbumID()+".jpg");
            String naspath2    = ftpRoot+StringUtil.getImagePath("ALBUM", "96*96", rdata.getAlbumID()+".jpg");
            String mgmtnaspath1= mgmtRoot + naspath1;
            String mgmtnaspath2= mgmtRoot + naspath2;
            // An old image at the destination is removed; otherwise its parent folder is created
            // and the mkdirs result is printed.
            if(PPCommandAction.getExists(naspath1))
            {
                Properties prop  = ppCmd.sendCommand("rm " + naspath1);
                MsgLog.log(this, "[RegisterManager.KAImage.delete(HelioNAS)", " original img = rm "+naspath1+", result="+prop.getProperty("resCD"));
                System.out.println("[RegisterManager.KAImage.delete(HelioNAS) original img = rm "+naspath1+", result="+prop.getProperty("resCD"));
            }else{
                tmpfile = new File(new File(naspath1).getParent());

                if(!PPCommandAction.getExists(tmpfile.getAbsolutePath())) {
                    System.out.println("PPCommandAction.getMkdirs(tmpfile.getAbsolutePath()) : " + PPCommandAction.getMkdirs(tmpfile.getAbsolutePath()));
                }
            }

            // The mirror folder is created with java.io on this host, unlike the destination
            // folders above, which go through PPCommandAction.
            tmpfile = new File(new File(mgmtnaspath1).getParent());
            if(!tmpfile.exists()) tmpfile.mkdirs();
            PPCommandAction.getNasFile(imageSrc, mgmtnaspath1);

            // The mv source is the mirror folder plus the upload's file name, and the target is
            // the album-ID name; for example imageSrc /up/cover.jpg and mgmtnaspath1 /m/a/55.jpg
            // give mv /m/a/cover.jpg /m/a/55.jpg. Both splits use '/' rather than File.separator.
            String[] cmd = {"mv", mgmtnaspath1.substring(0, mgmtnaspath1.lastIndexOf("/"))+imageSrc.substring(imageSrc.lastIndexOf("/")), mgmtnaspath1};

            // The arguments go in as an array, so no shell parses them. waitFor blocks until mv
            // finishes, so the resize below reads the renamed file. The exit code is not read.
            process = Runtime.getRuntime().exec(cmd);
            process.waitFor();

            // The 96x96 destination gets the same treatment: the old file is removed, or its
            // parent folder is created.
            if(PPCommandAction.getExists(naspath2))
            {
                Properties prop  = ppCmd.sendCommand("rm " + naspath2);
                MsgLog.log(this, "[RegisterManager.KAImage.delete(HelioNAS)", " original img = rm "+naspath2+", result="+prop.getProperty("resCD"));
                System.out.println("[RegisterManager.KAImage.delete(HelioNAS) original img = rm "+naspath2+", result="+prop.getProperty("resCD"));
            }else{
                tmpfile = new File(new File(naspath2).getParent());

                if(!PPCommandAction.getExists(tmpfile.getAbsolutePath())) {
                    System.out.println("PPCommandAction.getMkdirs(tmpfile.getAbsolutePath()) : " + PPCommandAction.getMkdirs(tmpfile.getAbsolutePath()));
                }
            }

            tmpfile = new File(new File(mgmtnaspath2).getParent());
            if(!tmpfile.exists()) tmpfile.mkdirs();

            File nasfile = new File(mgmtnaspath1);
            // The resize runs only if the renamed file exists; otherwise no 96x96 file appears and
            // the method ends with false.
            if(nasfile.exists()) NewImageResize.startResizeImage(mgmtnaspath1, mgmtnaspath2,96,96);

            //원본 이미지를 naspath1에 복사함.
            Properties prop  = ppCmd.sendCommand("cp " + shellQuote(imageSrc) + " " + shellQuote(naspath1));
            MsgLog.log(this, "[RegisterManager.KAImage.cp(HelioNAS)", " original img = cp "+imageSrc+" "+naspath1+", result="+prop.getProperty("resCD"));
            System.out.println("[RegisterManager.KAImage.cp(HelioNAS) original img = cp "+imageSrc+" "+naspath1+", result="+prop.getProperty("resCD"));

            nasfile = new File(mgmtnaspath2);

            // The local resized file is the success test: sendFile is called and true is returned
            // only when it exists.
            if(nasfile.exists()) 
            {
                PPCommandAction.sendFile(naspath2, mgmtnaspath2);    
                retbool = true;
            }
            else retbool = false;

        }catch(Exception e){
            retbool = false;
            MsgLog.log(this, "KAImage()", e.toString());
        }

        return retbool;
    }

    //Album/Artist/Track/Source Data insert
    public RegisterData KADBinsert(Connection conn, ParameterWrapper paramwrapper)
    {
        // Inserts every row for one track on the caller's connection without committing: an artist
        // when none was chosen; an album with its disks and album-artist link when none was
        // chosen; then the track, track-artist link, source, mod-source, three action-log rows
        // and, through ProductManager, the product. New IDs come from the sequence queries below.
        // On success, the returned RegisterData carries the IDs, file names and price that the
        // file and registration steps need. On any exception it rolls back the shared connection
        // and returns with retbool false.
        RegisterData rdata         = new RegisterData();
        SQLExecutor sqlExecutor    =  new SQLExecutor(conn);
        SQLColumns sqlColumns      = null;
        PreparedStatement pstmt    = null;
        ResultSet rs               = null;
        StringBuffer sql           = null;

        String trackID             = "";
        String sourceID            = "";
        String productID           = "";
        String naspath1            = "";
        String naspath2            = "";
        String sourcepath          = "";
        String prelistenpath       = "";

        String artistID = paramwrapper.getParameter("artistID");
        String albumID = paramwrapper.getParameter("albumID");
        // trackprice arrives as billcd;price, so "B1;700" gives billcd "B1" and price "700". This
        // split runs before the try block, so a value without ';' makes substring(0, -1) throw out
        // of this method into KAInsert's catch, which reports Exception.
        String trackprice = StringUtil.nvl(paramwrapper.getParameter("trackprice"));
        //trackprice 가 billcd;price 이므로 billcd와 price 로 분리
        String billcd = trackprice.substring(0, trackprice.indexOf(";"));
        String price = trackprice.substring(trackprice.indexOf(";")+1);

        try{
            //CM_ARTIST_TB CM_ARTIST
            if (artistID == null || artistID.equals(""))
            {
                // An empty sequence result leaves artistID as "", and parseInt below then throws,
                // so the whole insert fails and is rolled back.
                artistID = getArtistseq(conn);
                sql = ContentQuery.insArtistsql();
                sqlColumns = new SQLColumns();
                sqlColumns.addColumn("ARTIST_ID", Integer.parseInt(artistID));
                sqlColumns.addColumn("ARTIST_NM", paramwrapper.getParameter("artistName"));
                sqlColumns.addColumn("ARTIST_OTHER_NM", StringUtil.nvl(paramwrapper.getParameter("otherName"), ""));
                sqlColumns.addColumn("ARTIST_TYPE_CD", StringUtil.nvl(paramwrapper.getParameter("artistType"), ""));
                sqlColumns.addColumn("AKA", StringUtil.nvl(paramwrapper.getParameter("AKA"), ""));
                sqlColumns.addColumn("GENDER_FLG", paramwrapper.getParameter("gender"));
                sqlColumns.addColumn("ARTIST_CAT_FLG", paramwrapper.getParameter("artistCat"));
                sqlColumns.addColumn("GNR_CD", StringUtil.nvl(paramwrapper.getParameter("artistgenre"), ""));
                sqlColumns.addColumn("NATIONALITY_CD", StringUtil.nvl(paramwrapper.getParameter("nationality"), ""));
                sqlColumns.addColumn("ACTIVE_YEAR", StringUtil.nvl(paramwrapper.getParameter("activeYearID"), ""));
                // The date helpers throw WMSPException on an unparseable date, which ends the
                // insert here; an empty date becomes an empty string.
                sqlColumns.addColumn("DEBUT_CDT", getDD_MON_YYYYtoYYYY_MM_DD(paramwrapper.getParameter("debutDate")));
                sqlColumns.addColumn("DEBUT_TITLE", StringUtil.nvl(paramwrapper.getParameter("debutTitle"), ""));
                sqlColumns.addColumn("BIRTHDAY_CDT", getDD_MON_YYYYtoYYYY_MM_DD(paramwrapper.getParameter("birthDate")));
                sqlColumns.addColumn("DECEASE_CDT", getDD_MON_YYYYtoYYYY_MM_DD(paramwrapper.getParameter("deceaseDate")));
                sqlColumns.addColumn("PROFILE", StringUtil.nvl(paramwrapper.getParameter("profile"), ""));
                sqlColumns.addColumn("REG_USR_ID","kaadmin");
                sqlExecutor.updateData(sql, sqlColumns);
                
                System.out.println("cm_artist_tb = ");
            }
            
            if (albumID == null || albumID.equals(""))
            {
                //CM_ALBUM_TB CM_ALBUM
                int tottrackcnt = 0;
                albumID = getAlbumseq(conn);
                // diskTrackCount holds one count per disk, and their sum becomes the album's
                // TOT_TRACK_CNT; for example ["10","12"] gives 22.
                String[] disktrackcount = paramwrapper.getParameterValues("diskTrackCount");

                for(int i=0;i<disktrackcount.length; i++){
                    tottrackcnt += Integer.parseInt(disktrackcount[i]);
                }

                // The image paths are fixed from the new albumID before any file exists; KAImage
                // later writes to the same two paths.
                naspath1 = ftpRoot+StringUtil.getImagePath("ALBUM", "NULL", albumID+".jpg");
                naspath2 = ftpRoot+StringUtil.getImagePath("ALBUM", "96*96", albumID+".jpg");

                sql = ContentQuery.insAlbumsql();
                sqlColumns = new SQLColumns();
                sqlColumns.addColumn("ALBUM_ID", Integer.parseInt(albumID));
                sqlColumns.addColumn("ALBUM_TITLE", StringUtil.nvl(paramwrapper.getParameter("albumTitle"), ""));
                sqlColumns.addColumn("UPC", StringUtil.nvl(paramwrapper.getParameter("upc"), ""));
                sqlColumns.addColumn("ALBUM_OTHER_TITLE", StringUtil.nvl(paramwrapper.getParameter("albumOtherTitle"), ""));
                sqlColumns.addColumn("ALBUM_KEYWD", StringUtil.nvl(paramwrapper.getParameter("albumkeyword"), ""));
                sqlColumns.addColumn("ALBUM_TYPE_CD", StringUtil.nvl(paramwrapper.getParameter("albumType"), ""));
                // RELEASE_DT uses the yyyy-MM-dd form ("05 Mar, 2010" becomes "2010-03-05"), while
                // the artist dates above use yyyyMMdd.
                sqlColumns.addColumn("RELEASE_DT", getDD_MON_YYYYtoYYYYMMDD(StringUtil.nvl(paramwrapper.getParameter("releaseDate"), "")));
                sqlColumns.addColumn("GNR_CD", StringUtil.nvl(paramwrapper.getParameter("albumgenre"), ""));
                sqlColumns.addColumn("SUB_GNR_CD", StringUtil.nvl(paramwrapper.getParameter("albumsubGnrCd"), ""));
                sqlColumns.addColumn("TOT_DISK_CNT", Integer.parseInt(paramwrapper.getParameter("totalDiskCount")));
                sqlColumns.addColumn("TOT_TRACK_CNT", tottrackcnt);
                sqlColumns.addColumn("P_LINE", StringUtil.nvl(paramwrapper.getParameter("albumpline"), ""));
                sqlColumns.addColumn("C_LINE", StringUtil.nvl(paramwrapper.getParameter("albumcline"), ""));
                sqlColumns.addColumn("IMG_PATH", naspath1);
                sqlColumns.addColumn("IMG_PATH1", naspath2);
                sqlColumns.addColumn("ALBUM_VERSION", StringUtil.nvl(paramwrapper.getParameter("albumVersion"), ""));
                sqlColumns.addColumn("ADULT_FLG", StringUtil.nvl(paramwrapper.getParameter("albumadultFlg"), ""));
                sqlColumns.addColumn("ALBUM_ARTIST_ID", Integer.parseInt(artistID));
                sqlColumns.addColumn("ALBUM_ARTIST_NM", StringUtil.nvl(paramwrapper.getParameter("artistName"), ""));
                sqlColumns.addColumn("LABEL_ID", 7);
                sqlColumns.addColumn("REG_USR_ID","kaadmin");
                // REPORTING_ID repeats the UPC, just as the track row below reuses the ISRC.
                sqlColumns.addColumn("REPORTING_ID",StringUtil.nvl(paramwrapper.getParameter("upc"), ""));
                sqlExecutor.updateData(sql, sqlColumns);

                System.out.println("cm_album_tb = ");

                //CM_DISK_TB CM_DISK
                String[] disknum = paramwrapper.getParameterValues("diskNum");
                sql = ContentQuery.insDisksql();
                // diskNum and diskTrackCount are paired by index, so both arrays must list disks
                // in the same order; a shorter diskTrackCount throws
                // ArrayIndexOutOfBoundsException and the insert is rolled back.
                for(int i=0;i<disknum.length; i++){
                    sqlColumns = new SQLColumns();
                    sqlColumns.addColumn("DISK_NO", Integer.parseInt(disknum[i]));
                    sqlColumns.addColumn("ALBUM_ID", Integer.parseInt(albumID));
                    sqlColumns.addColumn("TOT_TRACK_CNT", Integer.parseInt(disktrackcount[i]));
                    sqlExecutor.updateData(sql, sqlColumns);

                    System.out.println("cm_disk_tb = ");
                }

                //CM_ALBUM_ARTIST_TB CM_ALBUM_ARTIST
                sql = ContentQuery.insAlbumArtistsql();
                sqlColumns = new SQLColumns();
                sqlColumns.addColumn("ALBUM_ID", Integer.parseInt(albumID));
                sqlColumns.addColumn("ARTIST_ID", Integer.parseInt(artistID));
                sqlExecutor.updateData(sql, sqlColumns);

                System.out.println("cm_album_artist_tb = ");
            }else{
                // Marks an existing album so that KAInsert skips the cover-art step; no album,
                // disk or album-artist rows are written in this case.
                rdata.setSelectedalbum(true);
            }

            //CM_TRACK_TB CM_TRACK
            trackID = getTrackseq(conn);

            String play_min = paramwrapper.getParameter("play_min");
            // Single-digit minutes and seconds get a leading zero, so 3 and 7 become 03 and 07 and
            // PLAY_TIME is 00:03:07; longer values pass through unchanged.
            play_min = play_min.length() == 1 ? "0"+play_min : play_min;
            String play_sec = paramwrapper.getParameter("play_sec");
            play_sec = play_sec.length() == 1 ? "0"+play_sec : play_sec;

            sql = ContentQuery.insTracksql();
            sqlColumns = new SQLColumns();
            sqlColumns.addColumn("TRACK_ID", Integer.parseInt(trackID));
            sqlColumns.addColumn("TRACK_TITLE", StringUtil.nvl(paramwrapper.getParameter("trackTitle"), ""));
            sqlColumns.addColumn("TRACK_ORDER", Integer.parseInt(paramwrapper.getParameter("trackOrder")));
            sqlColumns.addColumn("TRACK_ARTIST_ID", Integer.parseInt(artistID));
            sqlColumns.addColumn("TRACK_ARTIST_NM", StringUtil.nvl(paramwrapper.getParameter("artistName"), ""));
            sqlColumns.addColumn("ISRC", StringUtil.nvl(paramwrapper.getParameter("isrc"), ""));
            sqlColumns.addColumn("PLAY_TIME","00:"+play_min+":"+play_sec);
            sqlColumns.addColumn("GNR_CD", StringUtil.nvl(paramwrapper.getParameter("trackgenre"), ""));
            sqlColumns.addColumn("SUB_GNR_CD", StringUtil.nvl(paramwrapper.getParameter("tracksubGnrCd")));
            sqlColumns.addColumn("P_LINE", StringUtil.nvl(paramwrapper.getParameter("trackpline"), ""));
            sqlColumns.addColumn("C_LINE", StringUtil.nvl(paramwrapper.getParameter("trackcline"), ""));
            sqlColumns.addColumn("ALBUM_ID", Integer.parseInt(albumID));
            sqlColumns.addColumn("LABEL_ID", 7);
            sqlColumns.addColumn("DISK_NO", Integer.parseInt(paramwrapper.getParameter("diskNo")));
            sqlColumns.addColumn("REG_USR_ID","kaadmin");
            sqlColumns.addColumn("ALBUM_TITLE",StringUtil.nvl(paramwrapper.getParameter("albumTitle"), ""));
            sqlColumns.addColumn("ADULT_FLG",StringUtil.nvl(paramwrapper.getParameter("trackadultFlg"), ""));
            //track 앨범전용, 다운로드, 구독 플래그
            sqlColumns.addColumn("ALBUM_ONLY_FLG",StringUtil.nvl(paramwrapper.getParameter("isAlbumOnly"), "N"));
            sqlColumns.addColumn("DL_AVAIL_FLG",StringUtil.nvl(paramwrapper.getParameter("isDownload"), "N"));
            sqlColumns.addColumn("SUBSRB_AVAIL_FLG",StringUtil.nvl(paramwrapper.getParameter("isSubscription"), "N"));
            // Only the bill code part of trackprice is stored on the track; the price part goes to
            // RegisterData for the registration request.
            sqlColumns.addColumn("TRACK_PRICE_CD",billcd);
            sqlColumns.addColumn("REPORTING_ID",StringUtil.nvl(paramwrapper.getParameter("isrc"), ""));

            sqlColumns.addColumn("HIT_TRACK_FLG",StringUtil.nvl(paramwrapper.getParameter("hit_track"), "N"));
            
            sqlExecutor.updateData(sql, sqlColumns);

            System.out.println("cm_track_tb = ");


            //CM_TRACK_ARTIST_TB CM_TRACK_ARTIST
            sql = ContentQuery.insTrackArtistsql();
            sqlColumns = new SQLColumns();
            sqlColumns.addColumn("TRACK_ID", Integer.parseInt(trackID));
            sqlColumns.addColumn("ARTIST_ID", Integer.parseInt(artistID));
            sqlColumns.addColumn("ARTIST_ORDER", 0);
            sqlExecutor.updateData(sql, sqlColumns);

            System.out.println("cm_track_artist_tb = ");
            

            //CM_SOURCE_TB CM_SOURCE

            sourceID = getSourceseq(conn);
            //KAMusic Full content Codec type 64kbps
            String stCodecTypeCd = getCodecType(StringUtil.nvl(paramwrapper.getParameter("fullcont")), "64");

            // ORG_SOURCE_PATH points at the copy that KAFullcont makes under ka_audio_copied, not
            // at the upload folder.
            String fullcontSrc    = ftpRoot+ka_audio_copied+File.separator+StringUtil.nvl(paramwrapper.getParameter("fullcont"));
            // SOURCE_PATH and PRELISTEN_PATH are named from the new sourceID with fixed .wma and
            // .3g2 extensions and the codec code of the full-content name; KAFullcont and
            // KAPrelisten compute their destinations the same way.
            sourcepath = ftpRoot+StringUtil.getModPath("MOD", stCodecTypeCd+"FILE", sourceID+".wma",  "KAMusic");
            prelistenpath = ftpRoot+StringUtil.getModPath("MOD", stCodecTypeCd+"PREV", sourceID+".3g2",  "KAMusic");

            sql = ContentQuery.insSourcesql();
            sqlColumns = new SQLColumns();

            //원본 파일 크기 조회
            String orgSrcPath  = ka_audio_path+File.separator+StringUtil.nvl(paramwrapper.getParameter("fullcont"));
            // The fifth column of ls -l is the size in bytes; awk prints just that field, and the
            // result is read back as resMsg. The path is shell-quoted because it is built from the
            // request.
            String cmdStr = "ls -l "+shellQuote(orgSrcPath)+" | awk '{print $5}'";
            
            Properties prop  = ppCmd.sendCommand(cmdStr);
            // parseInt throws when resMsg is not a plain integer or when the size exceeds
            // Integer.MAX_VALUE (about 2 GB), and the insert is then rolled back.
            int srcSize      = Integer.parseInt(prop.getProperty("resMsg"));
            
            sqlColumns.addColumn("SOURCE_ID", Integer.parseInt(sourceID));
            sqlColumns.addColumn("SOURCE_NM", StringUtil.nvl(paramwrapper.getParameter("trackTitle"), ""));
            //cm_audio에 copy된 소스경로
            sqlColumns.addColumn("SOURCE_PATH", sourcepath);
            sqlColumns.addColumn("ARTIST_NM", StringUtil.nvl(paramwrapper.getParameter("artistName"), ""));
            sqlColumns.addColumn("ALBUM_NM", StringUtil.nvl(paramwrapper.getParameter("albumTitle"), ""));
            sqlColumns.addColumn("TRACK_NM", StringUtil.nvl(paramwrapper.getParameter("trackTitle"), ""));
            //cm_audio에 복사된 prelisten 파일 경로
            sqlColumns.addColumn("PRELISTEN_PATH", prelistenpath);
            sqlColumns.addColumn("ALBUM_ID", Integer.parseInt(albumID));
            sqlColumns.addColumn("TRACK_ID", Integer.parseInt(trackID));
            sqlColumns.addColumn("ARTIST_ID", Integer.parseInt(artistID));
            sqlColumns.addColumn("CODEC_TYPE_CD", stCodecTypeCd);
            sqlColumns.addColumn("REG_USR_ID","kaadmin");
            sqlColumns.addColumn("END_DT", getDD_MON_YYYYtoYYYYMMDD(StringUtil.nvl(paramwrapper.getParameter("expireDt"), "")));
            sqlColumns.addColumn("END_DT", getDD_MON_YYYYtoYYYY_MM_DD(StringUtil.nvl(paramwrapper.getParameter("expireDt"), "")));
            sqlColumns.addColumn("CP_ID", 7);
            sqlColumns.addColumn("GRP_NM", "A1S1P1");
            sqlColumns.addColumn("DEPLOY_FLG", "Y");
            sqlColumns.addColumn("ORG_SOURCE_PATH", fullcontSrc);
            sqlColumns.addColumn("SOURCE_FILE_SIZE", srcSize);

            sqlExecutor.updateData(sql, sqlColumns);

            System.out.println("cm_source_tb = ");
           
            //CM_MOD_SOURCE_TB CM_MOD_SOURCE
            sql = ContentQuery.insModSourcesql();
            sqlColumns = new SQLColumns();
            sqlColumns.addColumn("SOURCE_ID", Integer.parseInt(sourceID));
            //풀컨텐츠 64kbps
            sqlColumns.addColumn("SOURCE_BIT_RATE", "64");
            // The mod-source row records the fixed values 64 and 32 as bit and sample rate,
            // matching the 64 passed to getCodecType above, along with the same play time as the
            // track.
            sqlColumns.addColumn("SOURCE_SAMPLE_RATE", "32");
            sqlColumns.addColumn("SOURCE_PLAY_TIME","00:"+play_min+":"+play_sec);
            sqlColumns.addColumn("CP_ID", 7);
            sqlExecutor.updateData(sql, sqlColumns);

            System.out.println("cm_mod_source_tb = ");


            //CM_ACTION_LOG CM_ACTION_LOG
            sql = ContentQuery.getInsertCMActionLog();
            sqlColumns = new SQLColumns();
            // The same insert statement runs three times with different action codes; all three
            // rows share the description code and text and point at the new source.
            sqlColumns.addColumn("ACT_CD", "AN000011");
            sqlColumns.addColumn("ACT_USR_ID","kaadmin");
            sqlColumns.addColumn("DESC_CD", "AN000038");
            sqlColumns.addColumn("DESCRIPT", "Complete");
            sqlColumns.addColumn("SOURCE_ID", Integer.parseInt(sourceID));
            sqlExecutor.updateData(sql, sqlColumns);

            System.out.println("cm_action_log1 = ");
            
            sqlColumns = new SQLColumns();
            sqlColumns.addColumn("ACT_CD", "AN000021");
            sqlColumns.addColumn("ACT_USR_ID","kaadmin");
            sqlColumns.addColumn("DESC_CD", "AN000038");
            sqlColumns.addColumn("DESCRIPT", "Complete");
            sqlColumns.addColumn("SOURCE_ID", Integer.parseInt(sourceID));
            sqlExecutor.updateData(sql, sqlColumns);

            System.out.println("cm_action_log2 = ");

            sqlColumns = new SQLColumns();
            sqlColumns.addColumn("ACT_CD", "AN000023");
            sqlColumns.addColumn("ACT_USR_ID","kaadmin");
            sqlColumns.addColumn("DESC_CD", "AN000038");
            sqlColumns.addColumn("DESCRIPT", "Complete");
            sqlColumns.addColumn("SOURCE_ID", Integer.parseInt(sourceID));
            sqlExecutor.updateData(sql, sqlColumns);

            System.out.println("cm_action_log3 = ");
            
            //Product 등록은 ProductManager에서 처리
            ProductManager productmgr = new ProductManager();
            // ProductManager writes the product rows on this same connection and returns the
            // product ID that KAMcode sends as PID.
            productID = productmgr.goThroughAllRegister(conn, trackID, "180", billcd, "SV000002");
            
            rdata.setArtistID(artistID);
            rdata.setTrackID(trackID);
            rdata.setAlbumID(albumID);
            rdata.setProductID(productID);
            rdata.setSourceID(sourceID);
            // File names are stored as given; KAImage, KAPrelisten and KAFullcont reject any with
            // a .. segment before using them.
            rdata.setImage(StringUtil.nvl(paramwrapper.getParameter("albumImage"), ""));
	        rdata.setSource(StringUtil.nvl(paramwrapper.getParameter("fullcont"), ""));
	        rdata.setPrelisten(StringUtil.nvl(paramwrapper.getParameter("precont"), ""));
	        rdata.setMusiccode(StringUtil.nvl(paramwrapper.getParameter("musiccode"), ""));
	        rdata.setContentprice(price);
	        rdata.setContentname(StringUtil.nvl(paramwrapper.getParameter("trackTitle"), ""));
	        rdata.setContentnum("1");

	        // retbool is set only after every insert succeeded; KAInsert reads it instead of
	        // catching exceptions.
	        rdata.setRetbool(true);

        }catch(Exception e){
            rdata.setRetbool(false);
            // Rolls back the shared connection here; KAInsert still sees retbool false and takes
            // its own rollback path.
            try { conn.rollback(); } catch (Exception ee) {  }
            MsgLog.log(this, "KADBinsert()", e.toString());
        }finally{
            try 
            {
                if (rs != null) try { rs.close(); } catch (SQLException e){}
                if (pstmt != null) try { pstmt.close(); } catch (SQLException e){}
            } catch (Exception e){}
        }

        return rdata;
    }
    
    //get Artist ID
    public String getArtistseq(Connection conn)
    {
        // Runs the artist sequence query and returns ARTIST_ID from the last row read; with no row
        // or on error it returns "", which makes the parseInt in KADBinsert fail.
        String retval                = "";
        PreparedStatement pstmt    = null;
        ResultSet rs               = null;
        String sql                 = null;

        try{
            sql = ContentQuery.getArtistSeq();
            // The statement uses the caller's connection, so the sequence read happens inside the
            // same transaction as the inserts that use it.
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                retval = rs.getString("ARTIST_ID");
            }
        }catch(Exception e){
            MsgLog.log(this, "getArtistSeq()", e.toString());
        }finally{
            if (rs != null) try { rs.close(); } catch (SQLException e){}
            if (pstmt != null) try { pstmt.close(); } catch (SQLException e){}
        }

        return retval;
    }
    
    //get Album ID
    public String getAlbumseq(Connection conn)
    {
        // Same pattern as getArtistseq for ALBUM_ID; an empty result stops KADBinsert at its
        // parseInt.
        String retval              = "";
        PreparedStatement pstmt    = null;
        ResultSet rs               = null;
        String sql                 = null;

        try{
            sql = ContentQuery.getAlbumSeq();
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                retval = rs.getString("ALBUM_ID");
            }
        }catch(Exception e){
            MsgLog.log(this, "getAlbumseq()", e.toString());
        }finally{
            if (rs != null) try { rs.close(); } catch (SQLException e){}
            if (pstmt != null) try { pstmt.close(); } catch (SQLException e){}
        }

        return retval;
    }
    
    //get Track ID
    public String getTrackseq(Connection conn)
    {
        // Same pattern for TRACK_ID, read on the caller's connection; "" on no row or error.
        String retval              = "";
        PreparedStatement pstmt    = null;
        ResultSet rs               = null;
        String sql                 = null;

        try{
            sql = ContentQuery.getTrackSeq();
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                retval = rs.getString("TRACK_ID");
            }
        }catch(Exception e){
            MsgLog.log(this, "getTrackseq()", e.toString());
        }finally{
            if (rs != null) try { rs.close(); } catch (SQLException e){}
            if (pstmt != null) try { pstmt.close(); } catch (SQLException e){}
        }

        return retval;
    }
    
    //get SOURCE ID
    public String getSourceseq(Connection conn)
    {
        // Same pattern for SOURCE_ID; the value returned here names the delivered .wma and .3g2
        // files.
        String retval              = "";
        PreparedStatement pstmt    = null;
        ResultSet rs               = null;
        String sql                 = null;

        try{
            sql = ContentQuery.getSourceSeq();
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                retval = rs.getString("SOURCE_ID");
            }
        }catch(Exception e){
            MsgLog.log(this, "getSourceseq()", e.toString());
        }finally{
            if (rs != null) try { rs.close(); } catch (SQLException e){}
            if (pstmt != null) try { pstmt.close(); } catch (SQLException e){}
        }

        return retval;
    }
    //get PRODUCT ID
    public String getProductseq(Connection conn)
    {
        // Same pattern for PRODUCT_ID; KADBinsert takes its product ID from ProductManager rather
        // than from this method.
        String retval = "";
        PreparedStatement pstmt    = null;
        ResultSet rs               = null;
        String sql = null;

        try{
            sql = ContentQuery.getProductSeq();
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                retval = rs.getString("PRODUCT_ID");
            }
        }catch(Exception e){
            MsgLog.log(this, "getProductseq()", e.toString());
        }finally{
            if (rs != null) try { rs.close(); } catch (SQLException e){}
            if (pstmt != null) try { pstmt.close(); } catch (SQLException e){}
        }

        return retval;
    }
    
    //"dd MMM, yyyy"(input) to "yyyyMMdd"(output)
    public String getDD_MON_YYYYtoYYYY_MM_DD(String date) throws Exception
    {
        // Parses "dd MMM, yyyy" and outputs the eight-digit yyyyMMdd form, so "05 Mar, 2010" gives
        // "20100305". Null or empty input returns ""; unparseable input raises WMSPException with
        // code CM000DFE.
        String stReturn = "";

        // The month abbreviation is parsed in the default locale, and SimpleDateFormat is lenient
        // by default, so 32 Jan, 2010 rolls over to 1 Feb, 2010 instead of failing.
        SimpleDateFormat sdf_in = new SimpleDateFormat("dd MMM, yyyy");
        SimpleDateFormat sdf_out = new SimpleDateFormat("yyyyMMdd");

        if(date != null && !date.equals("")){
            try 
            {
                Date d = sdf_in.parse(date);
                stReturn = String.valueOf(sdf_out.format(d));
            } 
            catch (Exception e) 
            {
                throw new WMSPException("CM000DFE", e);
            }
        }else stReturn = "";

        return stReturn;
    }

    //"dd MMM, yyyy"(input) to "yyyy-MM-dd"(output)
    public String getDD_MON_YYYYtoYYYYMMDD(String date) throws Exception
    {
        // Uses the same parsing as the method above but outputs yyyy-MM-dd, so "05 Mar, 2010"
        // gives "2010-03-05"; KADBinsert uses it for RELEASE_DT and END_DT.
        String stReturn = "";

        // The formatters are created per call because SimpleDateFormat instances are not
        // thread-safe, and sharing one across requests could mix up results.
        SimpleDateFormat sdf_in = new SimpleDateFormat("dd MMM, yyyy");
        SimpleDateFormat sdf_out = new SimpleDateFormat("yyyy-MM-dd");

        if(date != null && !date.equals("")){
            try 
            {
                Date d = sdf_in.parse(date);
                stReturn = String.valueOf(sdf_out.format(d));
            } 
            catch (Exception e) 
            {
                throw new WMSPException("CM000DFE", e);
            }
        }else stReturn = "";

        return stReturn;
    }    
    //파일 확장자와 bit rate로 codec type 을 구한다. 없으면 CTM00064
    public String getCodecType(String sourcePath, String sourceBitRate)
    {
        // Takes the text after the last dot, upper-cases it and looks up CM.PP.<EXT>.<bitRate>, so
        // "song.mp3" with "64" reads CM.PP.MP3.64. A null path, a name without a dot, or a name
        // whose only dot is the first character (".wma" has position 0) skips the lookup.
        PropertyMgr pm = new PropertyMgr();
        String stCodecType = null;
        int pos = (sourcePath != null) ? sourcePath.lastIndexOf(".") : -1;
        String stFileExt = null;
        if(pos > 0) { 
        	// CODEC Property 조회: CM.PP.<확장자>.<bit rate>
            stFileExt = sourcePath.substring(pos+1).toUpperCase();
            stCodecType = pm.getProp("CM.PP."+stFileExt+"."+sourceBitRate);
        }
        if(stCodecType == null)
        {
            stCodecType = "CTM00064";
        }
        return stCodecType;
    }

    //셸 명령 인자로 쓰도록 작은따옴표로 감싼다.
    private static String shellQuote(String arg)
    {
        // Each embedded single quote becomes '\'' (close the quote, add an escaped quote, reopen),
        // so a'b turns into 'a'\''b'. Null becomes the quoted word null because String.valueOf is
        // used.
        return "'" + String.valueOf(arg).replace("'", "'\\''") + "'";
    }

    //파일명에 상위 디렉터리(..) 구간이 있는지 확인한다.
    private static boolean hasParentSegment(String name)
    {
        // Splits on both / and \ and looks for a segment exactly equal to "..", so a/../b is
        // caught while a..b or ...x is not. Null is treated as the text null and gives false.
        for (String seg : String.valueOf(name).split("[/\\\\]")) {
            if (seg.equals("..")) return true;
        }
        return false;
    }
}
