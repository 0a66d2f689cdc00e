/*
 * Reads and writes group products, which bundle single and album products. It looks up a group's
 * header and its member list, counts and pages the members, lists billing codes, and registers or
 * modifies a group together with its image. The write methods turn off auto-commit on the
 * inherited connection and run several statements. They write the uploaded image and its 80 and 50
 * pixel thumbnails under the configured NAS directory, start a background transfer of the three
 * files, and commit only while the row count stays positive. Each query method rebuilds the
 * inherited sql and sqlColumns fields before use, so one wrapper runs one statement at a time.
 */
package com.evbenix.wmsp.pmws.pms.group.search.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.db.SQLColumns;
import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.common.StringUtil;
import com.evbenix.wmsp.pmws.common.Thumbnail;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.helper.FileCmdAction;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.dm.mgr.DmTransferMgr;
import com.evbenix.wmsp.pmws.pms.common.action.manager.CommonManager;
import com.evbenix.wmsp.pmws.pms.group.GroupEntity;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Group Mgr Wrapper Class.
 */
public class GroupManagerWrapper extends GenericGroupManagerWrapper {
    /**
     * GroupManagerWrapper Default Constructor.
     */
    public GroupManagerWrapper() {
        // Do Nothing.
    }
    
    /**
     * GroupManagerWrapper Constructor.
     * 
     * @param entity
     *            GroupEntity
     */
    public GroupManagerWrapper(GroupEntity entity) {
        // The entity supplies what the queries and writes below read: the selected product id, the
        // selected product array and the form values.
        super(entity);
    }
    
    /**
     * Product ID Seq.
     * 
     * @return int
     * @throws SQLException
     *             SQLException
     * @throws Exception
     *             Exception
     */
    protected int getProdSeqId() throws SQLException, Exception {
        // Each call takes a fresh value from the sequence, and Oracle sequences do not roll back,
        // so a registration that is rolled back still uses up its id.
        StringBuffer sql = new StringBuffer();
        sql.append(" SELECT PM_PROD_SQ.NextVal FROM DUAL ");
        
        // The single value of the single row is returned as an int; regGrpProduct stores it as the
        // new group's PROD_ID.
        return sqlExecutor.getAIntData(sql);
    }
    
    /**
     * Product Group Attr Seq.
     * 
     * @return int
     * @throws SQLException
     *             SQLException
     * @throws Exception
     *             Exception
     */
    protected int getProdGrpAttSeqId() throws SQLException, Exception {
        StringBuffer sql = new StringBuffer();
        sql.append(" SELECT PM_PROD_GRP_ATTR_SQ.NextVal FROM DUAL ");
        
        // One value is drawn for each member row that regGrpProduct inserts, just before that
        // row's insert.
        return sqlExecutor.getAIntData(sql);
    }
    
    /**
     * Returns one row with the group's header columns, the names looked up by the database
     * functions, and TOT_PROD_CNT, the number of the group's rows in PM_PROD_GRP_ATTR_TB. The join
     * to the attribute table is an inner join, so a group with no member rows yields no row at
     * all. Dates come back as YYYYMMDD strings, and the registration and modification stamps as
     * YYYYMMDDHH24MISS.
     */
    public SQLColumns getProdInfo() throws Exception, SQLException {
        sql = new StringBuffer();
        // A new column list is needed because the field may still hold the binds or result row of
        // an earlier call.
        sqlColumns = new SQLColumns();
        
        sql.append("\n SELECT A.PROD_ID, GET_CODE_NAME(A.PROD_TYPE_CD) PROD_TYPE_NM, A.PROD_TYPE_CD, A.PROD_CONF_NM, ");
        
        sql.append("\n    GET_CODE_NAME(A.GRP_TYPE_CD) GRP_TYPE_NM, A.GRP_TYPE_CD, A.PROD_NM, ");
        
        sql.append("\n    GET_CODE_NAME(A.SVC_SITE_CD) SVC_SITE_NM, ");
        
        sql.append("\n    A.SVC_SITE_CD, A.PRICE, A.BILL_CD, TO_CHAR(A.SALE_START_DT,'YYYYMMDD') SALE_START_DT, ");
        
        sql.append("\n    TO_CHAR(A.SALE_END_DT,'YYYYMMDD') SALE_END_DT, A.SALE_FLG, A.DC_FLG, ");
        
        sql.append("\n    GET_CODE_NAME(A.STATUS_CD) STATUS_NM, A.STATUS_CD, A.REG_USR_ID, TO_CHAR(A.REG_DT,'YYYYMMDDHH24MISS') REG_DT, ");
        
        sql.append("\n    A.CP_ID, A.CP_NM, GET_DLST_ID(A.PROD_CONF_ID) SVC_TYPE_NM, GET_REP_RGID_NAME(A.PROD_CONF_ID) RIGHT_NM, ");
        sql.append("\n    GET_WEBWAP_ID(A.PROD_CONF_ID) SVC_CHNL_NM, GET_SRCTYPE_NAME(A.PROD_CONF_ID) SVC_KIND, ");

        sql.append("\n    A.DC_PRICE, A.DC_RATE, A.DC_BILL_CD, TO_CHAR(A.DC_START_DT,'YYYYMMDD') DC_START_DT, ");

        sql.append("\n    TO_CHAR(A.DC_END_DT,'YYYYMMDD') DC_END_DT, A.IMG_PATH1, A.MOD_USR_ID, TO_CHAR(A.MOD_DT,'YYYYMMDDHH24MISS') MOD_DT, ");

        // Because of the COUNT over the joined attribute rows, every other selected column of A
        // must appear in the GROUP BY below; a column added to the select list must be added there
        // too.
        sql.append("\n    GET_GRP_ADULT_FLG(A.PROD_ID) ADULT_FLG, COUNT(B.GRP_PROD_ID) TOT_PROD_CNT, ");
        sql.append("\n    TO_CHAR(A.DC_START_DT,'YYYYMMDD') DISP_DC_START_DT, TO_CHAR(A.DC_END_DT,'YYYYMMDD') DISP_DC_END_DT ");
        sql.append("\n FROM PM_PROD_GRP_TB A, PM_PROD_GRP_ATTR_TB B ");
        sql.append("\n WHERE A.PROD_ID=B.PROD_ID ");
        sql.append("\n    AND A.PROD_ID=? ");
        sql.append("\n GROUP BY A.PROD_ID, A.PROD_TYPE_CD, A.PROD_CONF_NM, ");
        sql.append("\n    A.GRP_TYPE_CD, A.GRP_TYPE_CD, A.PROD_NM, ");
        sql.append("\n    A.SVC_SITE_CD, A.PRICE, A.BILL_CD, A.SALE_START_DT, ");
        sql.append("\n    A.SALE_END_DT, A.SALE_FLG, A.DC_FLG, ");
        sql.append("\n    A.STATUS_CD, A.REG_USR_ID, A.REG_DT, ");
        sql.append("\n    A.CP_ID, A.CP_NM, A.PROD_CONF_ID, ");
        sql.append("\n    A.DC_PRICE, A.DC_RATE, A.DC_BILL_CD, A.DC_START_DT, ");
        sql.append("\n    A.DC_END_DT, A.IMG_PATH1, A.MOD_USR_ID, A.MOD_DT, A.PROD_ID ");
        
        // The single placeholder, the group id in the WHERE clause, is filled from the selected
        // product.
        sqlColumns.addColumn("PROD_ID", entity.getSelectedProduct());
        
        return sqlExecutor.getRow(sql, sqlColumns);
    }
    
    /**
     * Pages the group's members from both the single-product and the album-product tables. The
     * inner UNION merges the two joins and drops identical rows. The middle query numbers the rows
     * with rownum and keeps those up to END_IDX, and the outer query keeps those from START_IDX
     * on. With START_IDX 11 and END_IDX 20 it returns rows 11 through 20, each carrying its
     * position as CNT. No ORDER BY is given, so the numbering follows whatever order the database
     * returns.
     */
    public SQLRows getAttrProdRows() throws SQLException {
        sql = new StringBuffer();
        sqlColumns = new SQLColumns();
        
        sql.append("\n SELECT r$o$w$i$d$x CNT, PROD_ID, STATUS_NM, PROD_NM, PROD_TYPE_CD, SALE_START_DT, SALE_END_DT, DC_PRICE FROM ( SELECT rownum r$o$w$i$d$x, t$m$p$t$a$b$l$e.* FROM ");
        sql.append("\n ( ");
        sql.append("\n   SELECT B.PROD_ID, GET_CODE_NAME(B.STATUS_CD) STATUS_NM, B.PROD_NM,      ");
        sql.append("\n      B.PROD_TYPE_CD, TO_CHAR(B.SALE_START_DT,'YYYYMMDD') SALE_START_DT, ");
        sql.append("\n      TO_CHAR(B.SALE_END_DT,'YYYYMMDD') SALE_END_DT, B.DC_PRICE          ");
        sql.append("\n   FROM PM_PROD_GRP_ATTR_TB A, PM_PROD_SNG_TB B                            ");
        sql.append("\n   WHERE A.GRP_PROD_ID=B.PROD_ID                                           ");
        sql.append("\n      AND A.PROD_ID= ?                                               ");
        sql.append("\n   UNION                                                                   ");
        sql.append("\n   SELECT B.PROD_ID, GET_CODE_NAME(B.STATUS_CD) STATUS_NM, B.PROD_NM,      ");
        sql.append("\n      B.PROD_TYPE_CD, TO_CHAR(B.SALE_START_DT,'YYYYMMDD') SALE_START_DT, ");
        sql.append("\n      TO_CHAR(B.SALE_END_DT,'YYYYMMDD') SALE_END_DT, B.DC_PRICE          ");
        sql.append("\n   FROM PM_PROD_GRP_ATTR_TB A, PM_PROD_ALB_TB B                            ");
        sql.append("\n   WHERE A.GRP_PROD_ID=B.PROD_ID                                           ");
        sql.append("\n      AND A.PROD_ID= ?                                               ");
        // rownum is filtered in the middle query and the alias is compared outside it, because a
        // condition such as rownum >= 11 placed directly on the union would never match any row.
        sql.append("\n ) t$m$p$t$a$b$l$e    WHERE rownum<=? ) WHERE r$o$w$i$d$x>=? ");
        
        // Values are added in placeholder order: the two PROD_ID entries fill the two branch
        // filters, then the upper bound, then the lower bound. END_IDX must therefore be added
        // before START_IDX.
        sqlColumns.addColumn("PROD_ID", entity.getSelectedProduct());
        sqlColumns.addColumn("PROD_ID", entity.getSelectedProduct());
        sqlColumns.addColumn("END_IDX", this.getEndIdx());
        sqlColumns.addColumn("START_IDX", this.getStartIdx());
        
        return sqlExecutor.getRows(sql, sqlColumns);
    }
    
    /**
     * Returns a single row whose TOTCNT is the number of member joins for the selected group in
     * the single-product table plus those in the album-product table.
     */
    public SQLColumns getAttrProdTotCnt() throws SQLException {
        sql = new StringBuffer();
        sqlColumns = new SQLColumns();
        
        // Each branch counts its own join and the outer SUM adds the two counts. UNION ALL keeps
        // both rows when the two counts are equal.
        sql.append("\n SELECT SUM(CNT) TOTCNT FROM (  ");
        sql.append("\n   SELECT COUNT(1) CNT ");
        sql.append("\n   FROM PM_PROD_GRP_ATTR_TB A, PM_PROD_SNG_TB B  ");
        sql.append("\n   WHERE A.GRP_PROD_ID=B.PROD_ID  ");
        sql.append("\n      AND A.PROD_ID= ?  ");
        sql.append("\n   UNION ALL  ");
        sql.append("\n   SELECT COUNT(1) CNT  ");
        sql.append("\n   FROM PM_PROD_GRP_ATTR_TB A, PM_PROD_ALB_TB B  ");
        sql.append("\n   WHERE A.GRP_PROD_ID=B.PROD_ID  ");
        sql.append("\n      AND A.PROD_ID= ?  ");
        sql.append("\n ) ");
        
        // The same id is bound twice, once for each branch, in the order the placeholders appear.
        sqlColumns.addColumn("PROD_ID", entity.getSelectedProduct());
        sqlColumns.addColumn("PROD_ID", entity.getSelectedProduct());
        
        return sqlExecutor.getRow(sql, sqlColumns);
    }
    
    /**
     * Returns every member of the group, with the same columns and the same UNION of single and
     * album products as getAttrProdRows, but with no row numbering and no bounds.
     */
    public SQLRows getFullAttrProdRows() throws SQLException {
        sql = new StringBuffer();
        sqlColumns = new SQLColumns();
        
        sql.append("\n SELECT PROD_ID, STATUS_NM, PROD_NM, PROD_TYPE_CD, SALE_START_DT, SALE_END_DT, DC_PRICE FROM ( ");
        sql.append("\n   SELECT B.PROD_ID, GET_CODE_NAME(B.STATUS_CD) STATUS_NM, B.PROD_NM,      ");
        sql.append("\n      B.PROD_TYPE_CD, TO_CHAR(B.SALE_START_DT,'YYYYMMDD') SALE_START_DT, ");
        sql.append("\n      TO_CHAR(B.SALE_END_DT,'YYYYMMDD') SALE_END_DT, B.DC_PRICE          ");
        sql.append("\n   FROM PM_PROD_GRP_ATTR_TB A, PM_PROD_SNG_TB B                            ");
        sql.append("\n   WHERE A.GRP_PROD_ID=B.PROD_ID                                           ");
        sql.append("\n      AND A.PROD_ID= ?                                               ");
        sql.append("\n   UNION                                                                   ");
        sql.append("\n   SELECT B.PROD_ID, GET_CODE_NAME(B.STATUS_CD) STATUS_NM, B.PROD_NM,      ");
        sql.append("\n      B.PROD_TYPE_CD, TO_CHAR(B.SALE_START_DT,'YYYYMMDD') SALE_START_DT, ");
        sql.append("\n      TO_CHAR(B.SALE_END_DT,'YYYYMMDD') SALE_END_DT, B.DC_PRICE          ");
        sql.append("\n   FROM PM_PROD_GRP_ATTR_TB A, PM_PROD_ALB_TB B                            ");
        sql.append("\n   WHERE A.GRP_PROD_ID=B.PROD_ID                                           ");
        sql.append("\n      AND A.PROD_ID= ?                                               ");
        sql.append("\n ) ");
        
        sqlColumns.addColumn("PROD_ID", entity.getSelectedProduct());
        sqlColumns.addColumn("PROD_ID", entity.getSelectedProduct());
        
        return sqlExecutor.getRows(sql, sqlColumns);
    }
    
    /**
     * Lists the active billing codes, those with STATUS_FLG 'Y', for product type PT000003, the
     * same type code regGrpProduct writes into a new group row. The statement has no placeholders,
     * so it runs without a column list.
     */
    public SQLRows getBillCd() throws SQLException {
        sql = new StringBuffer();
        
        sql.append("\n SELECT BILL_CD, BILL_PRICE, BILL_CD_NM ");
        sql.append("\n FROM PM_BILL_CD_TB ");
        sql.append("\n WHERE STATUS_FLG='Y' AND PROD_TYPE_CD='PT000003' ");
        
        return sqlExecutor.getRows(sql);
    }
    
    /**
     * Registers a new group in one transaction and returns the count of the last insert, or 0 when
     * a step fails. It first draws the new id and derives the image file name and save path from
     * it. It then computes the group's sale window from the selected members, inserts the group
     * row and inserts one attribute row per member. Last it writes the image files, starts their
     * transfer, adds the action-log and batch-queue rows, and commits or rolls back. Failures
     * inside the try, including the WMSPException wrappers thrown there, are rolled back and
     * logged below; only a failed rollback escapes.
     */
    public int regGrpProduct() throws Exception {
        int commitCnt = 0;
        String seqFullImgName = "";
        String extension = "";
        
        try {
            // AutoCommit Set False
            conn.setAutoCommit(false);
            
            // SequenceNum(prodId) Get
            entity.setProdIdSeq(Integer.toString(this.getProdSeqId()));
            
            // ImageFile SequenceNum Rename.
            if (entity.getGrpImgName().lastIndexOf(".") > 0) {
                // The new id replaces the uploaded file's base name and its extension is kept, so
                // an upload named photo.jpg with id 1234 becomes 1234.jpg under the 164*164 image
                // path. A name with no dot, or whose only dot is its first character, is passed
                // through unchanged.
                seqFullImgName = StringUtil.getImagePath("GROUP", "164*164", entity.getProdIdSeq()
                        + entity.getGrpImgName().substring(entity.getGrpImgName().lastIndexOf(".")));
            } else {
                seqFullImgName = StringUtil.getImagePath("GROUP", "164*164", entity.getGrpImgName());
            }
            // The NAS root and the group image directory from configuration are put in front of
            // the relative image path, giving the absolute file the uploader saves to.
            seqFullImgName = (String) this.getConfig("NAS.PATH") + (String) this.getConfig("IMAGE.PM.GROUP.PATH")
                    + seqFullImgName;
            
            // The extension is taken after the last dot of the whole absolute path, and the file
            // name after its last slash. Both are used again below when the three image sizes are
            // named.
            extension = seqFullImgName.substring(seqFullImgName.lastIndexOf(".") + 1);
            entity.setGrpImgName(seqFullImgName.substring(seqFullImgName.lastIndexOf("/") + 1));
            
            // FileUploader (savePath) Reset.
            try {
                // The uploader saves into the absolute path minus its file name. A failure is
                // wrapped as PMS00CCF, and the outer catch below still turns it into a rollback
                // and a 0 result.
                fileUploader.setSavePath(seqFullImgName.substring(0, seqFullImgName.lastIndexOf("/")));
            } catch (Exception e) {
                throw new WMSPException("PMS00CCF", e);
            }
            MsgLog.log(this, "regGrpProduct()", "PMS0000I",
                       "[" + "fileUploader.getSavePath:" + fileUploader.getSavePath() + "]");
            MsgLog.log(this, "regGrpProduct()", "PMS0000I", "[" + "FileName :" + entity.getGrpImgName() + "]");
            MsgLog.log(this, "regGrpProduct()", "PMS0000I", "[" + "seqFullImgName:" + seqFullImgName + "]");

            // Selected Product Max(saleStartDt), Min(saleEndDt), Get.
            sql = new StringBuffer();
            sqlColumns = new SQLColumns();
            
            // The group's sale window is the overlap of its members' windows: the latest start and
            // the earliest end. SALE_FLG is the smallest flag among the members. Members selling
            // from day 1 to day 10 and from day 5 to day 20 give a group window from day 5 to day
            // 10.
            sql.append("\n SELECT MAX(TO_CHAR(SALE_START_DT,'YYYYMMDD')) SALE_START_DT, MIN(TO_CHAR(SALE_END_DT,'YYYYMMDD')) SALE_END_DT, MIN(SALE_FLG) SALE_FLG ");
            sql.append("\n FROM ( ");
            sql.append("\n SELECT SALE_START_DT, SALE_END_DT, SALE_FLG ");
            sql.append("\n FROM PM_PROD_SNG_TB ");
            sql.append("\n WHERE PROD_ID IN ( ");
            
            // Writes one placeholder per selected product, so three products give "?,?,?"; the
            // same list is written again for the album branch. The statement needs at least one
            // selected product: with an empty selection the IN list is empty, the query cannot
            // run, and the method ends in a catch below with 0.
            for (int i = 0; i < entity.getSelectedProductArray().length; i++) {
                if (i != 0) {
                    sql.append(",");
                }
                sql.append("?");
            }
            sql.append(" ) ");
            
            // Each branch's ids are added right after its placeholder list is written, so the
            // values line up with the placeholders and the selection is bound twice in all.
            for (int i = 0; i < entity.getSelectedProductArray().length; i++) {
                sqlColumns.addColumn("PROD_ID", entity.getSelectedProductArray()[i]);
            }
            
            sql.append("\n UNION ");
            sql.append("\n SELECT SALE_START_DT, SALE_END_DT, SALE_FLG ");
            sql.append("\n FROM PM_PROD_ALB_TB ");
            sql.append("\n WHERE PROD_ID IN ( ");
            
            for (int i = 0; i < entity.getSelectedProductArray().length; i++) {
                if (i != 0) {
                    sql.append(",");
                }
                sql.append("?");
            }
            sql.append(" ) ");
            
            for (int i = 0; i < entity.getSelectedProductArray().length; i++) {
                sqlColumns.addColumn("PROD_ID", entity.getSelectedProductArray()[i]);
            }
            
            sql.append("\n ) ");

            // sqlColumns now holds the result row rather than the bind list; the next step
            // replaces it again before the insert is built.
            sqlColumns = sqlExecutor.getRow(sql, sqlColumns);
            entity.setSaleStartDt(sqlColumns.getString("SALE_START_DT"));
            entity.setSaleEndDt(sqlColumns.getString("SALE_END_DT"));
            
            entity.setSaleFlg(sqlColumns.getString("SALE_FLG"));
            // Product Info Insert.
            sql = new StringBuffer();
            sqlColumns = new SQLColumns();
            
            sql.append("\n INSERT INTO PM_PROD_GRP_TB (PROD_ID, PROD_TYPE_CD, GRP_TYPE_CD, PROD_NM, SVC_SITE_CD, ");
            sql.append("\n    PRICE, BILL_CD, SALE_START_DT, SALE_END_DT, SALE_FLG, DC_FLG, ");
            sql.append("\n    STATUS_CD, REG_USR_ID, REG_DT, MOD_DT, MOD_ORD, CP_ID, CP_NM, DEPLOY_FLG, ");
            sql.append("\n    DC_PRICE, DC_RATE, DC_BILL_CD, DC_START_DT, DC_END_DT ");
            // The image columns and their three placeholders are added only when a file was
            // uploaded under the form field grpImgName. The same test guards the matching values
            // below, so the column list, the placeholders and the bound values stay the same
            // length.
            if ((fileUploader.getOriginalFileName("grpImgName") != null)
                    && !"".equals(fileUploader.getOriginalFileName("grpImgName"))) {
                sql.append("\n    , IMG_PATH1, IMG_PATH2, IMG_PATH3 ");
            }
            sql.append("\n ) VALUES ( ");
            sql.append("\n    ?, ?, ?, ?, ?, ");
            // GET_BILL_PRICE takes a billing code, which is why PRICE and DC_PRICE are bound below
            // with billing codes rather than amounts. GET_CP_NAME likewise takes the CP id that is
            // bound as CP_NM.
            sql.append("\n    GET_BILL_PRICE(?), ?, TO_DATE(?,'YYYYMMDD'), TO_DATE(?,'YYYYMMDD'), ?, ?, ");
            // REG_DT and MOD_DT come from SYSDATE and MOD_ORD comes from a sequence, so these
            // columns take no bound value.
            sql.append("\n    ?, ?, SYSDATE, SYSDATE, PM_PROD_ORD_SQ.NEXTVAL, ?, GET_CP_NAME(?), ?, ");
            sql.append("\n    GET_BILL_PRICE(?), ?, ?, TO_DATE(?,'YYYYMMDD'), TO_DATE(?,'YYYYMMDD') ");
            if ((fileUploader.getOriginalFileName("grpImgName") != null)
                    && !"".equals(fileUploader.getOriginalFileName("grpImgName"))) {
                sql.append("\n    , ?, ?, ? ");
            }
            sql.append("\n ) ");
            
            // Entries must follow the placeholder order of the statement above exactly; the keys
            // only label them.
            sqlColumns.addColumn("PROD_ID", entity.getProdIdSeq());
            sqlColumns.addColumn("PROD_TYPE_CD", "PT000003");
            sqlColumns.addColumn("GRP_TYPE_CD", entity.getGrpTypeCd());
            sqlColumns.addColumn("PROD_NM", entity.getProdNm());
            sqlColumns.addColumn("SVC_SITE_CD", entity.getSvcSiteCd());
            
            sqlColumns.addColumn("PRICE", entity.getBillCd());
            sqlColumns.addColumn("BILL_CD", entity.getBillCd());
            // These sale dates are the ones computed from the members above, which replaced the
            // entity's values.
            sqlColumns.addColumn("SALE_START_DT", WebToolKit.inDateString(entity.getSaleStartDt()));
            sqlColumns.addColumn("SALE_END_DT", WebToolKit.inDateString(entity.getSaleEndDt()));
            sqlColumns.addColumn("SALE_FLG", entity.getSaleFlg());
            
            sqlColumns.addColumn("DC_FLG", entity.getDcFlg());
            sqlColumns.addColumn("STATUS_CD", "LC000010");
            sqlColumns.addColumn("REG_USR_ID", entity.getUsrId());
            sqlColumns.addColumn("CP_ID", entity.getRepCpId());
            sqlColumns.addColumn("CP_NM", entity.getRepCpId());
            
            sqlColumns.addColumn("DEPLOY_FLG", "N");
            sqlColumns.addColumn("DC_PRICE", entity.getDcBillCd());
            sqlColumns.addColumn("DC_RATE", entity.getDcRate());
            sqlColumns.addColumn("DC_BILL_CD", entity.getDcBillCd());
            sqlColumns.addColumn("DC_START_DT", WebToolKit.inDateString(entity.getDcStartDt()));
            sqlColumns.addColumn("DC_END_DT", WebToolKit.inDateString(entity.getDcEndDt()));

            if ((fileUploader.getOriginalFileName("grpImgName") != null)
                    && !"".equals(fileUploader.getOriginalFileName("grpImgName"))) {
                
                // The stored paths are relative, and all three end in the new id plus the
                // extension found above, one for each size. The absolute files are written under
                // the NAS directory further down.
                sqlColumns.addColumn("IMG_PATH1",
                                     StringUtil.getImagePath("GROUP", "164*164",
                                                             entity.getProdIdSeq() + "." + extension));
                sqlColumns.addColumn("IMG_PATH2",
                                     StringUtil.getImagePath("GROUP", "80*80", entity.getProdIdSeq() + "."
                                             + extension));
                sqlColumns.addColumn("IMG_PATH3",
                                     StringUtil.getImagePath("GROUP", "50*50", entity.getProdIdSeq() + "."
                                             + extension));
            }
            // commitCnt is the number of group rows inserted; the member inserts run only when it
            // is positive.
            commitCnt = sqlExecutor.insertData(sql, sqlColumns);
            MsgLog.log(this, "regGrpProduct()", "PMS0000I", "[INSERT PM_PROD_GRP_TB CNT:" + commitCnt + "]");
            
            // Group Product Info Insert.
            if (commitCnt > 0) {
                // Each member gets its own attribute id from the sequence, and the three values
                // fill the attribute id, the group id and the member id in placeholder order.
                // After the loop commitCnt holds the last member insert's count.
                for (int i = 0; i < entity.getSelectedProductArray().length; i++) {
                    sql = new StringBuffer();
                    sqlColumns = new SQLColumns();
                    
                    sql.append("\n INSERT INTO PM_PROD_GRP_ATTR_TB ( ");
                    sql.append("\n    PROD_GRP_ATTR_ID, PROD_ID, GRP_PROD_ID ");
                    sql.append("\n ) VALUES ( ");
                    sql.append("\n    ?, ?, ? ");
                    sql.append("\n ) ");
                    
                    sqlColumns.addColumn("PROD_GRP_ATTR_ID", this.getProdGrpAttSeqId());
                    sqlColumns.addColumn("PROD_ID", entity.getProdIdSeq());
                    sqlColumns.addColumn("PROD_GRP_ATTR_ID", entity.getSelectedProductArray()[i]);
                    
                    commitCnt = sqlExecutor.insertData(sql, sqlColumns);
                }
            }
            
            // Group Image Thumbnail Create, Image Transfer
            try {
                // The image work runs only after the rows were inserted and only for an actual
                // upload. The 80 pixel thumbnail is made from the uploaded temp file first, and
                // the 50 pixel one only if that call returned true. The temp file itself is then
                // moved to the 164*164 path.
                if ((commitCnt > 0) && (fileUploader.getOriginalFileName("grpImgName") != null)
                        && !"".equals(fileUploader.getOriginalFileName("grpImgName"))) {
                    Thumbnail thumb = new Thumbnail();
                    if (thumb.make((fileUploader.getTempPath() + "/" + fileUploader.getFilesystemName("grpImgName")),
                                   (String) this.getConfig("NAS.PATH") + (String) this.getConfig("IMAGE.PM.GROUP.PATH")
                                           + StringUtil.getImagePath("GROUP", "80*80", entity.getProdIdSeq() + "."
                                                   + extension), 80)) {
                        thumb.make((fileUploader.getTempPath() + "/" + fileUploader.getFilesystemName("grpImgName")),
                                   (String) this.getConfig("NAS.PATH") + (String) this.getConfig("IMAGE.PM.GROUP.PATH")
                                           + StringUtil.getImagePath("GROUP", "50*50", entity.getProdIdSeq() + "."
                                                   + extension), 50);
                    }
                    
                    FileCmdAction.getCmdAction().moveTo(fileUploader.getTempPath() + "/"
                                                                + fileUploader.getFilesystemName("grpImgName"),
                                                        (String) this.getConfig("NAS.PATH")
                                                                + (String) this.getConfig("IMAGE.PM.GROUP.PATH")
                                                                + StringUtil.getImagePath("GROUP", "164*164",
                                                                                         entity.getProdIdSeq() + "."
                                                                                                 + extension), true,
                                                        true);
                    try {
                        DmTransferMgr multi = null;
                        // The transfer gets the three absolute image paths joined by commas, the
                        // base image directory and the label "PM". It runs on its own thread, so
                        // this method does not wait for the copy, and the thread is started before
                        // the commit below.
                        multi = new DmTransferMgr((String) this.getConfig("NAS.PATH")
                                                          + (String) this.getConfig("IMAGE.PM.GROUP.PATH")
                                                          + StringUtil.getImagePath("GROUP", "164*164",
                                                                                   entity.getProdIdSeq() + "."
                                                                                           + extension)
                                                          + ","
                                                          + (String) this.getConfig("NAS.PATH")
                                                          + (String) this.getConfig("IMAGE.PM.GROUP.PATH")
                                                          + StringUtil.getImagePath("GROUP", "80*80",
                                                                                   entity.getProdIdSeq() + "."
                                                                                           + extension)
                                                          + ","
                                                          + (String) this.getConfig("NAS.PATH")
                                                          + (String) this.getConfig("IMAGE.PM.GROUP.PATH")
                                                          + StringUtil.getImagePath("GROUP", "50*50",
                                                                                   entity.getProdIdSeq() + "."
                                                                                           + extension),
                                                  (String) this.getConfig("NAS.PATH")
                                                          + (String) this.getConfig("IMAGE.PM.GROUP.PATH"), "PM");
                        
                        new Thread(multi).start();
                    } catch (Exception e) {
                        throw new WMSPException("PMS00DMF", e);
                    }
                }
            } catch (Exception e) {
                // A failure in the image block, including PMS00DMF, is wrapped again as PMS00CCF
                // and reaches the outer catch, which rolls back the inserts.
                throw new WMSPException("PMS00CCF", e);
            }
            
            // ACTION LOG Table Insert
            new CommonManager().insertActionLog(conn, entity.getProdIdSeq(), "AN000011", "AR000100", "",
                                                entity.getUsrId());
            
            // Batch Queue Insert
            new CommonManager().insertBatchQue(conn, entity.getProdIdSeq());
            
            // Whether to commit depends on the last insert count. A count of zero rolls back
            // everything written on this connection, including the action-log and batch-queue rows
            // that were given the same connection.
            if (commitCnt > 0) {
                try {
                    conn.commit();
                } catch (SQLException e2) {
                    throw new WMSPException("DB000CWE", e2);
                }
            } else {
                try {
                    conn.rollback();
                } catch (SQLException e2) {
                    throw new WMSPException("DB000RWE", e2);
                }
            }
            
            MsgLog.log(this, "regGrpProduct()", "PMS000RS");
            
        } catch (SQLException sqle) {
            // The SQL failure path rolls back, logs and returns 0 instead of rethrowing; only a
            // failed rollback reaches the caller, as DB000RWE.
            try {
                conn.rollback();
            } catch (SQLException e2) {
                throw new WMSPException("DB000RWE", e2);
            }
            
            MsgLog.log(this, "regGrpProduct()", "DB0000CE", sqle.toString());
            
            commitCnt = 0;
        } catch (Exception e) {
            try {
                conn.rollback();
            } catch (SQLException e2) {
                throw new WMSPException("DB000RWE", e2);
            }
            
            MsgLog.log(this, "regGrpProduct()", "PMS000RF", e.toString());
            commitCnt = 0;
        } finally {
            // Auto-commit is restored on every exit, so the inherited connection goes back to its
            // normal mode for later statements.
            conn.setAutoCommit(true);
        }
        
        return commitCnt;
    }
    
    /**
     * Updates the selected group's name, billing, discount and CP values, and its image paths when
     * an image was uploaded, in one transaction. It returns the updated row count, or 0 on
     * failure. Unlike registration, the image name and save path are prepared before the try, so a
     * failure there, such as a null image name or a PMS00CCF from the uploader, goes to the caller
     * with no rollback. Member rows and sale dates are left as they are.
     */
    public int updGrpProduct() throws Exception {
        int commitCnt = 0;
        String seqFullImgName = "";
        String extension = "";
        
        // Uses the same naming rule as registration, but with the existing group id as the file
        // base name, so a new upload targets the file names the group already uses for that
        // extension.
        if (entity.getGrpImgName().lastIndexOf(".") > 0) {
            seqFullImgName = StringUtil.getImagePath("GROUP", "164*164", entity.getSelectedProduct()
                    + entity.getGrpImgName().substring(entity.getGrpImgName().lastIndexOf(".")));
        } else {
            seqFullImgName = StringUtil.getImagePath("GROUP", "164*164", entity.getGrpImgName());
        }
        
        seqFullImgName = (String) this.getConfig("NAS.PATH") + (String) this.getConfig("IMAGE.PM.GROUP.PATH")
                + seqFullImgName;
        
        extension = seqFullImgName.substring(seqFullImgName.lastIndexOf(".") + 1);
        entity.setGrpImgName(seqFullImgName.substring(seqFullImgName.lastIndexOf("/") + 1));
        
        try {
            fileUploader.setSavePath(seqFullImgName.substring(0, seqFullImgName.lastIndexOf("/")));
        } catch (Exception e) {
            throw new WMSPException("PMS00CCF", e);
        }
        MsgLog.log(this, "updGrpProduct()", "PMS0000I",
                   "[" + "fileUploader.getSavePath:" + fileUploader.getSavePath() + "]");
        MsgLog.log(this, "updGrpProduct()", "PMS0000I", "[" + "FileName :" + entity.getGrpImgName() + "]");
        MsgLog.log(this, "updGrpProduct()", "PMS0000I", "[" + "seqFullImgName:" + seqFullImgName + "]");
        
        try {
            // AutoCommit Set False
            conn.setAutoCommit(false);
            
            // Product Info Modify.
            sql = new StringBuffer();
            sqlColumns = new SQLColumns();
            
            // Values are bound in the order of the SET placeholders, then the image paths when
            // present, with PROD_ID last for the WHERE clause.
            sql.append("\n UPDATE PM_PROD_GRP_TB SET ");
            sql.append("\n    PROD_NM=?, BILL_CD=?, ");
            // As on insert, DC_PRICE and PRICE are looked up by GET_BILL_PRICE from the bound
            // billing codes, and CP_NM from the CP id.
            sql.append("\n    DC_FLG=?, DC_PRICE=GET_BILL_PRICE(?), DC_RATE=?, DC_BILL_CD=?, DC_START_DT=TO_DATE(?,'YYYYMMDD'), DC_END_DT=TO_DATE(?,'YYYYMMDD'), ");
            sql.append("\n    MOD_USR_ID=?, CP_ID=?, CP_NM=GET_CP_NAME(?), PRICE=GET_BILL_PRICE(?), MOD_DT=SYSDATE, MOD_ORD = PM_PROD_ORD_SQ.NEXTVAL ");
            if ((fileUploader.getOriginalFileName("grpImgName") != null)
                    && !"".equals(fileUploader.getOriginalFileName("grpImgName"))) {
                sql.append("\n    , IMG_PATH1=?, IMG_PATH2=?, IMG_PATH3=? ");
            }
            sql.append("\n WHERE PROD_ID=? ");
            
            sqlColumns.addColumn("PROD_NM", entity.getProdNm());
            sqlColumns.addColumn("BILL_CD", entity.getBillCd());
            sqlColumns.addColumn("DC_FLG", entity.getDcFlg());
            sqlColumns.addColumn("DC_PRICE", entity.getDcBillCd());
            sqlColumns.addColumn("DC_RATE", entity.getDcRate());
            sqlColumns.addColumn("DC_BILL_CD", entity.getDcBillCd());
            sqlColumns.addColumn("DC_START_DT", WebToolKit.inDateString(entity.getDcStartDt()));
            sqlColumns.addColumn("DC_END_DT", WebToolKit.inDateString(entity.getDcEndDt()));
            sqlColumns.addColumn("MOD_USR_ID", entity.getUsrId());
            sqlColumns.addColumn("CP_ID", entity.getRepCpId());
            sqlColumns.addColumn("CP_NM", entity.getRepCpId());
            sqlColumns.addColumn("PRICE", entity.getBillCd());
            if ((fileUploader.getOriginalFileName("grpImgName") != null)
                    && !"".equals(fileUploader.getOriginalFileName("grpImgName"))) {
                sqlColumns.addColumn("IMG_PATH1",
                                     StringUtil.getImagePath("GROUP", "164*164",
                                                             entity.getSelectedProduct() + "." + extension));
                sqlColumns.addColumn("IMG_PATH2",
                                     StringUtil.getImagePath("GROUP", "80*80", entity.getSelectedProduct() + "."
                                             + extension));
                sqlColumns.addColumn("IMG_PATH3",
                                     StringUtil.getImagePath("GROUP", "50*50", entity.getSelectedProduct() + "."
                                             + extension));
            }
            sqlColumns.addColumn("PROD_ID", entity.getSelectedProduct());
            
            // A zero count, for example when no row has the selected id, skips the image block and
            // leads to a rollback.
            commitCnt = sqlExecutor.updateData(sql, sqlColumns);
            MsgLog.log(this, "updGrpProduct()", "PMS0000I", "[UPDATE PM_PROD_GRP_TB CNT:" + commitCnt + "]");
            
            // Group Image Thumbnail Create
            try {
                // Runs the same thumbnail, move and background transfer steps as registration,
                // with the existing group id in the file names.
                if ((commitCnt > 0) && (fileUploader.getOriginalFileName("grpImgName") != null)
                        && !"".equals(fileUploader.getOriginalFileName("grpImgName"))) {
                    Thumbnail thumb = new Thumbnail();
                    if (thumb.make((fileUploader.getTempPath() + "/" + fileUploader.getFilesystemName("grpImgName")),
                                   (String) this.getConfig("NAS.PATH") + (String) this.getConfig("IMAGE.PM.GROUP.PATH")
                                           + StringUtil.getImagePath("GROUP", "80*80", entity.getSelectedProduct()
                                                   + "." + extension), 80)) {
                        thumb.make((fileUploader.getTempPath() + "/" + fileUploader.getFilesystemName("grpImgName")),
                                   (String) this.getConfig("NAS.PATH") + (String) this.getConfig("IMAGE.PM.GROUP.PATH")
                                           + StringUtil.getImagePath("GROUP", "50*50", entity.getSelectedProduct()
                                                   + "." + extension), 50);
                    }
                    
                    FileCmdAction.getCmdAction().moveTo(fileUploader.getTempPath() + "/"
                                                                + fileUploader.getFilesystemName("grpImgName"),
                                                        (String) this.getConfig("NAS.PATH")
                                                                + (String) this.getConfig("IMAGE.PM.GROUP.PATH")
                                                                + StringUtil.getImagePath("GROUP", "164*164",
                                                                                         entity.getSelectedProduct()
                                                                                                 + "." + extension),
                                                        true, true);
                    
                    try {
                        new Thread(new DmTransferMgr((String) this.getConfig("NAS.PATH")
                                                             + (String) this.getConfig("IMAGE.PM.GROUP.PATH")
                                                             + StringUtil.getImagePath("GROUP", "164*164",
                                                                                      entity.getSelectedProduct()
                                                                                              + "." + extension)
                                                             + ","
                                                             + (String) this.getConfig("NAS.PATH")
                                                             + (String) this.getConfig("IMAGE.PM.GROUP.PATH")
                                                             + StringUtil.getImagePath("GROUP", "80*80",
                                                                                      entity.getSelectedProduct()
                                                                                              + "." + extension)
                                                             + ","
                                                             + (String) this.getConfig("NAS.PATH")
                                                             + (String) this.getConfig("IMAGE.PM.GROUP.PATH")
                                                             + StringUtil.getImagePath("GROUP", "50*50",
                                                                                      entity.getSelectedProduct()
                                                                                              + "." + extension),
                                                     (String) this.getConfig("NAS.PATH")
                                                             + (String) this.getConfig("IMAGE.PM.GROUP.PATH"), "PM"))
                                                             .start();
                    } catch (Exception e) {
                        throw new WMSPException("PMS00DMF", e);
                    }
                    
                    // ACTION LOG Table Insert
                    new CommonManager().insertActionLog(conn, entity.getSelectedProduct(), "AN000012", "AR000100", "",
                                                        entity.getUsrId());
                    // The action-log and MODIFY batch-queue rows are written on the same
                    // connection inside this branch. They are recorded only when an image was
                    // uploaded and the update matched a row, and they commit or roll back together
                    // with the update.
                    new CommonManager().insertBatchQue(conn, entity.getSelectedProduct(), "MODIFY");
                }
            } catch (Exception e) {
                throw new WMSPException("PMS00CCF", e);
            }
            
            if (commitCnt > 0) {
                try {
                    conn.commit();
                } catch (SQLException e2) {
                    throw new WMSPException("DB000CWE", e2);
                }
            } else {
                try {
                    conn.rollback();
                } catch (SQLException e2) {
                    throw new WMSPException("DB000RWE", e2);
                }
            }
            
            MsgLog.log(this, "updGrpProduct()", "PMS000MS");
        } catch (SQLException sqle) {
            try {
                conn.rollback();
            } catch (SQLException e2) {
                throw new WMSPException("DB000RWE", e2);
            }
            
            MsgLog.log(this, "updGrpProduct()", "DB0000CE", sqle.toString());
            commitCnt = 0;
        } catch (Exception e) {
            try {
                conn.rollback();
            } catch (SQLException e2) {
                throw new WMSPException("DB000RWE", e2);
            }
            
            MsgLog.log(this, "updGrpProduct()", "PMS000MF", e.toString());
            commitCnt = 0;
        } finally {
            conn.setAutoCommit(true);
        }
        
        return commitCnt;
    }
    
    /**
     * Hands the status change to GroupManager.groupSelfChange on this wrapper's connection. It
     * passes the current and target status codes, the CP id, the reason code and the user id from
     * the entity. No commit or rollback is done here.
     */
    public void updStatus() throws Exception {
        new GroupManager().groupSelfChange(conn, entity.getSelectedProduct(), entity.getStatCd(), entity.getToStatCd(),
                                           entity.getCpId(), entity.getReasonCode(), entity.getUsrId());
    }
    
    /**
     * Decode Utf-8 to other.
     * 
     * @param data
     *            parameter
     * @return String
     * @throws IOException
     *             IOException
     */
    public String decodeUtf8(String data) throws IOException {
        // Encodes the text into bytes with the FU.ORGIN.ENCODING charset and decodes those bytes
        // as FU.ENCODING. A charset name the platform does not support raises
        // UnsupportedEncodingException, which is an IOException, and a null argument fails with
        // NullPointerException.
        String retStr = new String(data.getBytes((String) this.getConfig("FU.ORGIN.ENCODING")),
                                   (String) this.getConfig("FU.ENCODING"));
        
        return retStr;
    }
}
