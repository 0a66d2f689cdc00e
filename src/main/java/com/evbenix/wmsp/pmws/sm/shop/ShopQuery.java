/*
 * Builds Oracle SQL text for a tree of shops and categories, the policy elements attached to each
 * shop, and the product lists each shop displays. No method runs a statement: each returns text
 * whose ? placeholders the caller binds in the order they appear. Shop order is one DISPLAY_NO
 * sequence across the whole tree, grouped in channel blocks, so inserts, copies and moves pair a
 * slot-opening or gap-closing UPDATE with the row change. Product order is edited in
 * TP_SHOP_PROD_TB: getDeleteTPProd and getTPProd copy rows between it and the shop's own table,
 * getUpdateProd reorders it, and getUpdateDpNo must run before getTPProd(true) writes new rows
 * back. The private helpers escape, literal and identifier quote values and check names before
 * splicing, while table names such as prodTbName and fragments such as ruleSql go in as given.
 */
package com.evbenix.wmsp.pmws.sm.shop;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.util.StringUtil;
import com.evbenix.wmsp.pmws.sm.shop.data.ActivationSetListData;
import com.evbenix.wmsp.pmws.sm.shop.data.DisplayProdData;
import com.evbenix.wmsp.pmws.sm.shop.data.PolicyElementData;
import com.evbenix.wmsp.pmws.sm.shop.data.PreviewProdData;

/**
 * Has no fields and keeps no state; every builder is static and returns a fresh string, so the
 * only ordering rules are those where one statement reads a row or slot that another one changes,
 * as noted on the builders below.
 */
public final class ShopQuery
{
    /**
     * 카데고리명 존재 여부 판단
     * @return String
     * @exception none
     */
    public static String getChkExist()
    {
        StringBuffer query = null;
        query = new StringBuffer();
        query.append("SELECT COUNT(*) FROM ");

        return query.toString();
    }

    /**
     * 하위 카데고리 존재 여부 판단
     * @return String
     * @exception none
     */
    public static String getChkChild(long shopID)
    {
        StringBuffer query = null;
        query = new StringBuffer();
        // A count above zero means at least one shop names shopID as its PARENT_ID, so the shop
        // still has children; shopID is a long, so appending it as a number needs no quoting.
        query.append("SELECT COUNT(*) FROM SM_SHOP_TB WHERE PARENT_ID = ").append(shopID);

        return query.toString();
    }

    /**
     * Returns one row holding the shop's CP_ID, with NVL turning a missing owner into 0 so callers
     * compare against 0 rather than null; a shopID that matches no shop yields no row at all.
     */
    public static String getChkCP(long shopID)
    {
        StringBuffer query = null;
        query = new StringBuffer();
        query.append("SELECT NVL(CP_ID,0) FROM SM_SHOP_TB WHERE SHOP_ID = ").append(shopID);

        return query.toString();
    }
    
    /**
     * Shop 정보를 읽어온다.
     * @return String
     * @exception none
     */
    public static String getShopInfos(String svcSiteCD, long cpID)
    {
        // Lists shops as a tree walked from every root whose PARENT_ID is null, with LEVEL giving
        // each row's depth and CP_NM naming the owning partner.
        StringBuffer query = null;
        query = new StringBuffer();
        query.append("SELECT /*+ ShopQuery.java +*/ SHOP_ID, SHOP_NM, SVC_SITE_CD, PARENT_ID, CHNL_TYPE_FLG ").append("\n");
        query.append(", SHOP_TYPE_CD, PROD_CNT, DISPLAY_NO, DISPLAY_CNT, LEVEL, SHOP_DESC  ").append("\n");
        // A shop without CP_ID looks up BP_ID -1, and when that lookup, or the lookup of a CP_ID
        // with no BPM_BP_TB row, finds nothing, the outer NVL shows SYSTEM.
        query.append(", NVL((SELECT BP_NM FROM BPM_BP_TB WHERE BP_ID = NVL(SST.CP_ID,-1)),'SYSTEM') CP_NM FROM SM_SHOP_TB SST ").append("\n");
        // A null svcSiteCD, or one that trims to all, drops the site filter, and a cpID of 0 or
        // less drops the owner filter, so getShopInfos(null, 0) lists every shop; the test is case
        // sensitive, so ALL is treated as a site code.
        if(svcSiteCD==null || svcSiteCD.trim().equals("all")) {
            if(cpID>0) {
                query.append(" WHERE CP_ID = ").append(cpID).append("\n");
            }
        }else{
            // The site code is quoted through escape, so a value such as it's becomes 'it''s' and
            // stays one literal.
            query.append(" WHERE SVC_SITE_CD = '").append(escape(svcSiteCD)).append("'\n");
            if(cpID>0) {
                query.append(" AND CP_ID = ").append(cpID).append("\n");
            }
        }
        // In an Oracle hierarchical query the WHERE filter applies after CONNECT BY has built the
        // tree, so every root is still walked, and a matching child keeps its LEVEL even when its
        // parent is filtered out.
        query.append("CONNECT BY PRIOR SHOP_ID = PARENT_ID ").append("\n");
        query.append("START WITH PARENT_ID IS NULL ").append("\n");
        // ORDER BY replaces the tree order. Rows come out by CP_ID descending, where Oracle puts
        // null CP_IDs first, and then by DISPLAY_NO, so the listing follows the global display
        // sequence the shop builders maintain.
        query.append("ORDER BY CP_ID DESC, DISPLAY_NO ").append("\n");

        return query.toString();
    }
    
    /**
     * 신규 Category 및 Shop Tab을 생성한다.
     * @return String
     * @exception none
     */
    public static String getInsertShop(long parentID, String chnlTypeFlag)
    {
        // Builds the insert for a new shop or category. Site and channel are copied from an
        // existing shop rather than bound, and PARENT_ID and DISPLAY_NO come from the branch
        // chosen by parentID and chnlTypeFlag.
        StringBuffer query = null;
        query = new StringBuffer();
        query.append("INSERT INTO SM_SHOP_TB ( ").append("\n");
        query.append("SHOP_ID, SHOP_NM, SHOP_DESC, PROD_TB_NM, SVC_SITE_CD ").append("\n");
        query.append(", CHNL_TYPE_FLG ").append("\n");
        query.append(", SHOP_TYPE_CD, DISPLAY_FLG, START_DT ").append("\n");
        query.append(", END_DT, PROD_CNT, SHOP_DPLY_FLG, PERIOD_TYPE_FLG ").append("\n");
        query.append(", DPLY_DAY, DPLY_TIME, DPLY_COND_FLG ").append("\n");
        query.append(", REG_DT, REG_USR_ID, PROD_TYPE_CD, CP_ID, SVC_TYPE_CD, PARENT_ID, DISPLAY_NO ) ").append("\n");
        // The first four placeholders are SHOP_ID, SHOP_NM, SHOP_DESC and PROD_TB_NM; SHOP_ID is
        // bound here rather than drawn from a sequence, so the caller supplies it.
        query.append("VALUES (?,?,?,? ").append("\n");
        // Placeholders five and six each take the ID of a shop whose SVC_SITE_CD and CHNL_TYPE_FLG
        // the new row inherits; an ID with no row leaves that column null.
        query.append(",(SELECT SVC_SITE_CD FROM SM_SHOP_TB WHERE SHOP_ID = ?) ").append("\n");
        query.append(", (SELECT CHNL_TYPE_FLG FROM SM_SHOP_TB WHERE SHOP_ID = ?) ").append("\n");
        // Placeholders seven to ten are SHOP_TYPE_CD, DISPLAY_FLG and two YYYYMMDD day strings;
        // appending 000000 and 235959 makes the row valid from the first second of the start day
        // to the last second of the end day.
        query.append(", ?, ?, TO_DATE(?||'000000','YYYYMMDDHH24MISS') ").append("\n");
        query.append(", TO_DATE(?||'235959','YYYYMMDDHH24MISS') ").append("\n");
        // PROD_CNT starts at 0 and SHOP_DPLY_FLG at N. PERIOD_TYPE_FLG, DPLY_DAY, DPLY_TIME,
        // DPLY_COND_FLG, REG_USR_ID, PROD_TYPE_CD, CP_ID and SVC_TYPE_CD take placeholders 11 to
        // 18, around the sysdate REG_DT.
        query.append(", 0, 'N', ?, ?, ?, ?, sysdate,?, ?, ?, ? ").append("\n");
        // chnlTypeFlag is trimmed only when parentID is 1, 2 or 3, so it must be non-null for
        // those parents; for any other parent it is never read.
        if(parentID==1) {
            if(chnlTypeFlag.trim().equals("1") ) { // channel
                // Under root 1 with channel flag 1, no placeholder is added, so the caller binds
                // 18 values; PARENT_ID is written as the literal '' and the row takes DISPLAY_NO
                // 1, the head of the first channel block.
                query.append(", '' , 1)").append("\n");
            }else{
                // The non-channel branches add two placeholders, PARENT_ID and a shop ID whose
                // DISPLAY_NO+1 becomes the new slot, for 20 in all; shops already at that slot
                // then need getUpdShopDisplayNO to move down.
                query.append(", ?, (SELECT DISPLAY_NO+1 FROM SM_SHOP_TB WHERE SHOP_ID = ?))").append("\n");
            }
        }else if(parentID==2){
            if(chnlTypeFlag.trim().equals("2") ){ // channel
                // Under root 2 with flag 2, the new row goes straight after the last channel-1
                // shop: with channel-1 shops at 1 to 4 it gets 5. Only 18 placeholders are bound.
                query.append(", '' , (SELECT DISPLAY_NO+1 FROM (SELECT MAX(DISPLAY_NO) DISPLAY_NO ");
                query.append(" FROM SM_SHOP_TB WHERE CHNL_TYPE_FLG = 1)))").append("\n");
            }else{
                query.append(", ?, (SELECT DISPLAY_NO+1 FROM SM_SHOP_TB WHERE SHOP_ID = ?))").append("\n");
            }
        }else if(parentID==3){
            if(chnlTypeFlag.trim().equals("3") ){ // channel
                // Under root 3 with flag 3, the slot follows the highest DISPLAY_NO of any shop
                // outside channel 3, placing the row after both earlier blocks; again 18
                // placeholders.
                query.append(", '' , (SELECT DISPLAY_NO+1 FROM (SELECT MAX(DISPLAY_NO) DISPLAY_NO ");
                query.append(" FROM SM_SHOP_TB WHERE CHNL_TYPE_FLG != 3)))").append("\n");
            }else{
                query.append(", ?, (SELECT DISPLAY_NO+1 FROM SM_SHOP_TB WHERE SHOP_ID = ?))").append("\n");
            }
        }else{
            // Any parentID other than 1, 2 or 3 places the new row right after the shop bound to
            // the last placeholder, whatever chnlTypeFlag holds.
            query.append(", ?, (SELECT DISPLAY_NO+1 FROM SM_SHOP_TB WHERE SHOP_ID = ?))").append("\n");
        }

        return query.toString();
    }

    /**
     * Shop Tab 내용을 읽어온다.
     * @return String
     * @exception none
     */
    public static String getShopData()
    {
        StringBuffer query = null;
        query = new StringBuffer();
        // There is one placeholder, the shop ID. PARENT_NM is a scalar subquery on the row's own
        // PARENT_ID, so a root shop reads PARENT_NM as null.
        query.append("SELECT /*+ ShopQuery.java +*/ (SELECT SHOP_NM ").append("\n");
        query.append("        FROM SM_SHOP_TB ").append("\n");
        query.append("        WHERE SHOP_ID = tSM_SHOP_TB.PARENT_ID) PARENT_NM ").append("\n");
        query.append(", SHOP_NM, SHOP_DESC, SHOP_TYPE_CD, PERIOD_TYPE_FLG, DPLY_DAY ").append("\n");
        query.append(", DPLY_TIME, DPLY_COND_FLG, START_DT, END_DT, DISPLAY_FLG, SHOP_ID, PROD_TYPE_CD, CHNL_TYPE_FLG, CP_ID, SVC_TYPE_CD, PROD_TB_NM ").append("\n");
        query.append("FROM ").append("\n");
        // The inline view formats START_DT and END_DT as YYYYMMDD strings, the same form
        // getModifyShop takes back, so the days round-trip without their time parts.
        query.append("    (SELECT SHOP_NM, SHOP_DESC, SHOP_TYPE_CD, PERIOD_TYPE_FLG ").append("\n");
        query.append("    , DPLY_DAY, DPLY_TIME, DPLY_COND_FLG ").append("\n");
        query.append("    , TO_CHAR(START_DT, 'YYYYMMDD') START_DT ").append("\n");
        query.append("    , TO_CHAR(END_DT, 'YYYYMMDD') END_DT ").append("\n");
        query.append("    , DISPLAY_FLG, SHOP_ID, PARENT_ID, PROD_TYPE_CD, CHNL_TYPE_FLG, CP_ID, SVC_TYPE_CD, PROD_TB_NM  ").append("\n");
        query.append("    FROM SM_SHOP_TB ").append("\n");
        query.append("    WHERE SHOP_ID = ? ").append("\n");
        query.append("    )tSM_SHOP_TB ").append("\n");

        return query.toString();
    }

    /**
     * Shop Tab 내의 Policy 내용을 읽어온다.
     * @return String
     * @exception none
     */
    public static String getPolicyData()
    {
        StringBuffer query = null;
        query = new StringBuffer();
        // Reads every policy element of the bound shop, each with a readable name beside its
        // value; the join to SM_SHOP_TB keeps only elements whose shop row exists.
        query.append("SELECT /*+ ShopQuery.java +*/ SEQ_NO, POLICY_KEY, POLICY_VAL ").append("\n");
        // DECODE tries each search value in turn and returns the result after the first match.
        // Each lookup returns its own ID only when POLICY_VAL names an existing row, so a
        // common-code ID yields its DTL_NM, an artist ID its ARTIST_NM and a partner ID its BP_NM.
        query.append(", DECODE(TRIM(POLICY_VAL) ").append("\n");
        query.append(", (SELECT FULL_CC_CD FROM CC_DTL_TB WHERE FULL_CC_CD = POLICY.POLICY_VAL) ").append("\n");
        query.append(", (SELECT DTL_NM FROM CC_DTL_TB WHERE FULL_CC_CD = POLICY.POLICY_VAL) ").append("\n");
        query.append(", (SELECT TO_CHAR(ARTIST_ID) FROM CM_ARTIST_TB ").append("\n");
        query.append("    WHERE TO_CHAR(ARTIST_ID) = TRIM(POLICY.POLICY_VAL)) ").append("\n");
        query.append(", (SELECT ARTIST_NM FROM CM_ARTIST_TB ").append("\n");
        query.append("    WHERE TO_CHAR(ARTIST_ID) = TRIM(POLICY.POLICY_VAL)) ").append("\n");
        query.append(", (SELECT TO_CHAR(BP_ID) FROM BPM_BP_TB ").append("\n");
        query.append("    WHERE TO_CHAR(BP_ID) = TRIM(POLICY.POLICY_VAL)) ").append("\n");
        query.append(", (SELECT BP_NM FROM BPM_BP_TB WHERE TO_CHAR(BP_ID) = TRIM(POLICY.POLICY_VAL)) ").append("\n");
        // When no lookup matches, the single-letter codes map to labels, such as M to MOD and V to
        // VOD; any other value leaves POLICY_VAL_NM null, because this DECODE has no default.
        query.append(", 'M','MOD','R','RBT','B','RT','X','MIX','V','VOD' ").append("\n");
        query.append(") POLICY_VAL_NM ").append("\n");
        query.append(", POLICY_SUB_VAL ").append("\n");
        // POLICY_SUB_VAL is resolved the same way, first against common codes and then against
        // product configurations, so a matching PROD_CONF_ID shows its PROD_CONF_NM.
        query.append(", DECODE(TRIM(POLICY_SUB_VAL) ").append("\n");
        query.append(", (SELECT FULL_CC_CD FROM CC_DTL_TB WHERE FULL_CC_CD = POLICY.POLICY_SUB_VAL) ").append("\n");
        query.append(", (SELECT DTL_NM FROM CC_DTL_TB WHERE FULL_CC_CD = POLICY.POLICY_SUB_VAL) ").append("\n");
        query.append(", (SELECT TO_CHAR(PROD_CONF_ID) FROM PM_PROD_CONF_TB ").append("\n");
        query.append("    WHERE TO_CHAR(PROD_CONF_ID) = TRIM(POLICY.POLICY_SUB_VAL)) ").append("\n");
        query.append(", (SELECT PROD_CONF_NM FROM PM_PROD_CONF_TB ").append("\n");
        query.append("    WHERE TO_CHAR(PROD_CONF_ID) = TRIM(POLICY.POLICY_SUB_VAL)) ").append("\n");
        query.append(") POLICY_SUB_VAL_NM ").append("\n");
        query.append(", CNT_COND_FLG, DISPLAY_CNT ").append("\n");
        // The shop table takes part only in the join; the bound shop ID at the end is the single
        // placeholder.
        query.append("FROM SM_POLICY_ELEMENT_TB POLICY, SM_SHOP_TB SHOP ").append("\n");
        query.append("WHERE POLICY.SHOP_ID = SHOP.SHOP_ID ").append("\n");
        query.append("AND POLICY.SHOP_ID = ? ");

        return query.toString();
    }


    /**
     * Shop Tab 정보를 Update 한다.
     * @return String
     * @exception none
     */
    public static String getModifyShop()
    {
        StringBuffer query = null;
        query = new StringBuffer();
        // There are eleven placeholders, in order: name, description, period flag, display day,
        // display time, condition flag, start and end day strings, DISPLAY_FLG, modifying user and
        // the shop ID.
        query.append("UPDATE SM_SHOP_TB ");
        query.append("SET SHOP_NM = ? ");
        query.append(", SHOP_DESC = ? ");
        query.append(", PERIOD_TYPE_FLG = ? ");
        query.append(", DPLY_DAY = ? ");
        query.append(", DPLY_TIME = ? ");
        query.append(", DPLY_COND_FLG = ? ");
        // Start and end days get 000000 and 235959 appended, as in getInsertShop, so an edited
        // range still covers whole days.
        query.append(", START_DT = TO_DATE(?||'000000','YYYYMMDDHH24MISS') ");
        query.append(", END_DT = TO_DATE(?||'235959','YYYYMMDDHH24MISS') ");
        query.append(", DISPLAY_FLG = ? ");
        query.append(", MOD_USR_ID = ? ");
        query.append(", MOD_DT = sysdate ");
        query.append("WHERE SHOP_ID = ? ");

        return query.toString();
    }

    /**
     * Shop Tab 정보를 Update 한다.(Shop Condition)
     * @return String
     * @exception none
     */
    public static String getUpdateShopCond()
    {
        StringBuffer query = null;
        query = new StringBuffer();
        // There are three placeholders: count condition flag, display count and shop ID. Only
        // these two columns change, so it can run without the values getModifyShop needs.
        query.append("UPDATE SM_SHOP_TB ");
        query.append("SET CNT_COND_FLG = ? ");
        query.append(", DISPLAY_CNT = ? ");
        query.append("WHERE SHOP_ID = ? ");

        return query.toString();
    }

    /**
     * Shop Tab의 Policy 정보를 Insert 한다.
     * @return String
     * @exception none
     */
    public static String getInsertPolicy() {
        // Delegates with 0, which selects the form where the shop ID is bound as the first of four
        // placeholders.
        return getInsertPolicy(0);
    }

    /**
     * A shopNO of 0 means the shop ID is bound. Any other value, even a negative one, is written
     * into the text and leaves three placeholders: key, value and sub-value.
     */
    public static String getInsertPolicy(long shopNO) {
        StringBuffer query = null;
        query = new StringBuffer();
        query.append("INSERT INTO SM_POLICY_ELEMENT_TB ");
        query.append("(SEQ_NO, SHOP_ID, POLICY_KEY, POLICY_VAL, POLICY_SUB_VAL )");

        if(shopNO == 0 ){
            // SEQ_NO always comes from SM_POLICY_ELEMENT_SQ.NEXTVAL, so callers never bind it and
            // each element gets its own number.
            query.append("VALUES (SM_POLICY_ELEMENT_SQ.NEXTVAL, ?, ?, ?, ? ) ");
        }else{
            query.append("VALUES (SM_POLICY_ELEMENT_SQ.NEXTVAL, ").append(shopNO).append(", ?, ?, ? ) ");
        }

        return query.toString();
    }

    /**
     * 가장 최근 Shop의 Policy 정보를 Insert 한다.
     * @return String
     * @exception none
     */
    public static String getistPolicyShop() {
        StringBuffer query = null;
        query = new StringBuffer();
        query.append("INSERT INTO SM_POLICY_ELEMENT_TB ");
        query.append("(SEQ_NO, SHOP_ID, POLICY_KEY, POLICY_VAL, POLICY_SUB_VAL )");
        // The target shop is whichever has the highest SHOP_ID when the statement runs, so it must
        // run after the new shop row is inserted; if a shop with a higher ID exists, the policies
        // attach to that shop instead.
        query.append("VALUES (SM_POLICY_ELEMENT_SQ.NEXTVAL, (SELECT MAX(SHOP_ID) FROM SM_SHOP_TB), ?, ?, ? ) ");

        return query.toString();
    }


    /**
     * Shop Tab의 Policy 정보를 Update 한다.
     * @return String
     * @exception none
     */
    public static String getUpdatePolicy()
    {
        StringBuffer query = null;
        query = new StringBuffer();
        query.append("UPDATE SM_POLICY_ELEMENT_TB ");
        query.append("SET POLICY_VAL = ? ");
        query.append(", POLICY_SUB_VAL = ? ");
        // SEQ_NO picks a single policy element; the three placeholders are value, sub-value and
        // SEQ_NO.
        query.append("WHERE SEQ_NO = ? ");

        return query.toString();
    }

    /**
     * 해당 Shop에 Product를 Insert 한다.
     * @return String
     * @exception none
     */
    public static String getInsertPord(String prodTB)
    {
        StringBuffer query = null;
        query = new StringBuffer();
        // prodTB is the shop's product table, the PROD_TB_NM that getProdTbName reads, spliced in
        // as given. There are seven placeholders: product, shop, display number, fixed flag,
        // display flag and two day strings.
        query.append("INSERT INTO ").append(prodTB).append(" \n");
        query.append("(PROD_ID, SHOP_ID, DISPLAY_NO, FIX_FLG, DISPLAY_FLG, START_DT, END_DT)").append(" \n");
        // As with shops, the start day begins at 000000 and the end day ends at 235959;
        // getInsertTPProd differs, reading both days as midnight.
        query.append("VALUES (?,?,?,?,?,TO_DATE(?||'000000','YYYYMMDDHH24MISS')").append(" \n");
        query.append(",TO_DATE(?||'235959','YYYYMMDDHH24MISS'))").append(" \n");

        return query.toString();
    }

    /**
     * Opens a slot for shop shopNO by moving every other shop at or after its DISPLAY_NO down one;
     * for example, a new shop placed at 5 pushes the old 5, 6 and 7 to 6, 7 and 8.
     */
    public static String getUpdShopDisplayNO(long parentID, String chnlTypeFlag, long shopNO) {
        StringBuffer query = null;

        query = new StringBuffer();
        query.append(" UPDATE SM_SHOP_TB ").append("\n");
        query.append(" SET DISPLAY_NO = DISPLAY_NO+1 ").append("\n");
        // The shopNO row must already exist, since the subquery reads its DISPLAY_NO; without it
        // the comparison is with null and no row moves.
        query.append(" WHERE DISPLAY_NO >= (SELECT DISPLAY_NO FROM SM_SHOP_TB WHERE SHOP_ID = ").append(shopNO);
        // Excluding shopNO keeps that shop in its slot while the previous holder of the number
        // moves down.
        query.append(") AND SHOP_ID != ").append(shopNO);
        
        return query.toString();
    }

    /**
     * 해당 Shop의 Display No를 읽어온다.
     * @return String
     * @exception none
     */
    public static String getDisplayNO()
    {
        StringBuffer query = null;
        query = new StringBuffer();
        query.append("SELECT /*+ ShopQuery.java +*/ DISPLAY_NO ").append("\n");
        // There are two placeholders: the first feeds the subquery and the second the outer WHERE,
        // so column one is the second shop's DISPLAY_NO and column two is the first shop's.
        query.append(",(SELECT DISPLAY_NO FROM SM_SHOP_TB WHERE SHOP_ID=?) ").append("\n");
        query.append("FROM SM_SHOP_TB ").append("\n");
        query.append("WHERE SHOP_ID = ? ").append("\n");

        return query.toString();
    }

    /**
     * Opens a slot for a shop moving up by pushing the shops in between down one;
     * getMoveShopUpdate then writes the shop's new PARENT_ID and DISPLAY_NO.
     */
    public static String getMoveShopDisplayNoUP(long parentID, long shopID) {
        StringBuffer query = null;
        query = new StringBuffer();

        query.append(" UPDATE SM_SHOP_TB ").append("\n");
        query.append("SET DISPLAY_NO = DISPLAY_NO+1  ").append("\n");

        // Under root 2, every shop after the last channel-1 shop moves down, freeing the slot that
        // getMoveShopUpdate fills with that block's MAX+1.
        if(parentID==2) {
            query.append("WHERE DISPLAY_NO > ").append("\n");
            query.append("(SELECT MAX(DISPLAY_NO) FROM SM_SHOP_TB WHERE CHNL_TYPE_FLG = 1) ").append("\n");
        }else if(parentID==3) {
            query.append("WHERE DISPLAY_NO > ").append("\n");
            query.append("(SELECT MAX(DISPLAY_NO) FROM SM_SHOP_TB WHERE CHNL_TYPE_FLG != 3) ").append("\n");
        }else{
            // For other parents, the shops strictly between the parent and the moving shop move
            // down. With the parent at 3 and the shop at 8, slots 4 to 7 become 5 to 8, freeing 4
            // right under the parent; if the shop is not below parent+1, the range is empty and
            // nothing moves.
            query.append("WHERE DISPLAY_NO BETWEEN ").append("\n");
            query.append("(SELECT DISPLAY_NO FROM SM_SHOP_TB WHERE SHOP_ID="+parentID+")+1 ").append("\n");
            query.append("AND (SELECT DISPLAY_NO FROM SM_SHOP_TB WHERE SHOP_ID="+shopID+")-1 ").append("\n");
        }
        
        return query.toString();
    }

    /**
     * This closes the gap a shop leaves when it moves down, shifting the shops between it and the
     * new parent up by one. Roots 2 and 3 each use their own channel block range.
     */
    public static String getMoveShopDisplayNoDown(long parentID, long shopID) {
        StringBuffer query = null;
        query = new StringBuffer();

        query.append(" UPDATE SM_SHOP_TB ").append("\n");
        query.append("SET DISPLAY_NO = DISPLAY_NO-1  ").append("\n");
        query.append("WHERE DISPLAY_NO BETWEEN ").append("\n");

        if(parentID==2) {
            // Under roots 2 and 3, the range starts at the fixed number 3 and ends at the last
            // slot of the block the shop will follow.
            query.append("3 AND (SELECT MAX(DISPLAY_NO) FROM SM_SHOP_TB WHERE CHNL_TYPE_FLG = 1) ").append("\n");
        }else if(parentID==3) {
            query.append("3 AND (SELECT MAX(DISPLAY_NO) FROM SM_SHOP_TB WHERE CHNL_TYPE_FLG != 3) ").append("\n");
        }else{
            // With the shop at 4 and the parent at 9, slots 5 to 9 become 4 to 8: the parent ends
            // at 8 and slot 9 is free for getMoveShopUpdate; a shop already below its parent gives
            // an empty range.
            query.append("(SELECT DISPLAY_NO+1 FROM SM_SHOP_TB WHERE SHOP_ID="+shopID+") ").append("\n");
            query.append("AND (SELECT DISPLAY_NO FROM SM_SHOP_TB WHERE SHOP_ID="+parentID+" ) ").append("\n");
        }

        return query.toString();
    }

    /**
     * 해당 Shop 보다 DispLay No가 높은 Shop의 Display No를 Update 한다.
     * @return String
     * @exception none
     */
    public static String getDisplayNoUp()
    {
        StringBuffer query = null;
        query = new StringBuffer();
        query.append("UPDATE SM_SHOP_TB ").append("\n");
        query.append("SET DISPLAY_NO = DISPLAY_NO-1  ").append("\n");
        // Every shop after the bound one moves up a slot, so deleting the shop at 5 turns 6 and 7
        // into 5 and 6. The bound shop must still exist, since the subquery reads its DISPLAY_NO,
        // so this runs before getDeleteShop.
        query.append("WHERE DISPLAY_NO > ").append("\n");
        query.append("(SELECT DISPLAY_NO FROM SM_SHOP_TB WHERE SHOP_ID=?) ").append("\n");

        return query.toString();
    }

    /**
     * The moved shop takes the new parent's channel flag. Any parentID above 3 uses the displayNO
     * passed in, while roots 3, 2 and 1 take a slot computed from the channel blocks.
     */
    public static String getMoveShopUpdate(long parentID, long displayNO) {
        StringBuffer query = null;
        query = new StringBuffer();
        query.append(" UPDATE SM_SHOP_TB ").append("\n");
        // There are two placeholders, the new PARENT_ID and the moving shop's ID. The parentID
        // argument is also written into the channel subquery, so both must name the same parent.
        query.append("SET PARENT_ID = ? ").append("\n");
        query.append(", CHNL_TYPE_FLG = ");
        // The shop takes its new parent's channel flag in the same statement that sets PARENT_ID.
        query.append("(SELECT CHNL_TYPE_FLG FROM SM_SHOP_TB WHERE SHOP_ID = "+parentID+")\n");
        // A parentID of 0 or below adds no DISPLAY_NO clause, so the shop keeps its current slot.
        if(parentID>3) {
            query.append(", DISPLAY_NO = "+displayNO+"\n");
        }else if(parentID==3){
            query.append(", DISPLAY_NO = (SELECT MAX(DISPLAY_NO)+1 FROM SM_SHOP_TB WHERE CHNL_TYPE_FLG != 3)\n");
        }else if(parentID==2){
            // Oracle evaluates the MAX subquery against the table as it stood before this
            // statement, so the shop's own new channel flag does not count toward it.
            query.append(", DISPLAY_NO = (SELECT MAX(DISPLAY_NO)+1 FROM SM_SHOP_TB WHERE CHNL_TYPE_FLG = 1)\n");
        }else if(parentID==1){
            query.append(", DISPLAY_NO = 1 \n");
        }
        query.append("WHERE SHOP_ID = ? ").append("\n");

        return query.toString();
    }

    /**
     * 해당 Shop을 Insert 한다.
     * @return String
     * @exception none
     */
    public static String getCopyShop(long parentID, long shopNO)
    {
        StringBuffer query = null;
        query = new StringBuffer();
        query.append("INSERT INTO SM_SHOP_TB (  ").append("\n");
        query.append("SHOP_ID, CHNL_TYPE_FLG, DISPLAY_NO, PARENT_ID ").append("\n");
        query.append(", REG_DT, REG_USR_ID, SHOP_NM, SHOP_DESC ").append("\n");
        query.append(", PROD_TB_NM, SVC_SITE_CD, SHOP_TYPE_CD ").append("\n");
        query.append(", DISPLAY_FLG, START_DT, END_DT, PROD_CNT ").append("\n");
        query.append(", SHOP_DPLY_FLG, PERIOD_TYPE_FLG, DPLY_DAY, DPLY_TIME  ").append("\n");
        query.append(", DPLY_COND_FLG, PROD_TYPE_CD, CP_ID, SVC_TYPE_CD, CNT_COND_FLG, DISPLAY_CNT)  ").append("\n");
        // Inserts a copy of the shop bound to the last placeholder under the new ID shopNO.
        // Descriptive columns, dates and count settings come from the source row; only the ID,
        // channel, slot, parent and registration fields change.
        query.append("SELECT ").append(shopNO).append(" \n");
        // The channel flag comes from parentID; if no shop has that ID, the copy's channel is
        // null.
        query.append(", (SELECT CHNL_TYPE_FLG FROM SM_SHOP_TB WHERE SHOP_ID = ").append(parentID);
        query.append(") ").append("\n");
        // Roots 2 and 3 place the copy after the channel-1 block, or after every shop outside
        // channel 3, as getInsertShop does for channel rows.
        if(parentID==2) {
            query.append(", (SELECT MAX(DISPLAY_NO)+1 FROM SM_SHOP_TB WHERE CHNL_TYPE_FLG = 1)").append("\n");
        }else if(parentID==3) {
            query.append(", (SELECT MAX(DISPLAY_NO)+1 FROM SM_SHOP_TB WHERE CHNL_TYPE_FLG != 3)").append("\n");
        }else{
            // Other parents, including root 1, place the copy right after the parent, so shops
            // already at that slot need getUpdShopDisplayNO with shopNO to move down.
            query.append(", (SELECT DISPLAY_NO+1 FROM SM_SHOP_TB WHERE SHOP_ID = " + parentID + ") ").append("\n");
        }
        // There are three placeholders in all: PARENT_ID, REG_USR_ID and the source SHOP_ID.
        query.append(", ?"+", sysdate, ?, SHOP_NM, SHOP_DESC ").append("\n");
        query.append(", PROD_TB_NM, SVC_SITE_CD, SHOP_TYPE_CD, DISPLAY_FLG ").append("\n");
        query.append(", START_DT, END_DT, PROD_CNT, SHOP_DPLY_FLG  ").append("\n");
        query.append(", PERIOD_TYPE_FLG, DPLY_DAY, DPLY_TIME, DPLY_COND_FLG  ").append("\n");
        query.append(", PROD_TYPE_CD, CP_ID, SVC_TYPE_CD, CNT_COND_FLG, DISPLAY_CNT  ").append("\n");
        // A source ID with no row inserts nothing, because the INSERT takes its rows from this
        // SELECT.
        query.append("FROM SM_SHOP_TB WHERE SHOP_ID = ?  ").append("\n");

        return query.toString();
    }
    
    /**
     * 해당 Shop Tab을 Delete 한다.
     * @return String
     * @exception none
     */
    public static String getDeleteShop()
    {
        StringBuffer query = null;
        query = new StringBuffer();
        // Removes only the shop row. Its policy elements and product rows are removed by
        // getDeletePolicy and getDeleteProd, and its slot gap is closed by getDisplayNoUp before
        // this runs.
        query.append("DELETE FROM SM_SHOP_TB ");
        query.append("WHERE SHOP_ID = ? ");

        return query.toString();
    }

    /**
     * 해당 Shop의 조건을 Delete 한다.
     * @return String
     * @exception none
     */
    public static String getDeletePolicy()
    {
        StringBuffer query = null;
        query = new StringBuffer();
        // Deletes every policy element of the bound shop, so saving policies afterwards starts
        // from none.
        query.append("DELETE FROM SM_POLICY_ELEMENT_TB ");
        query.append("WHERE SHOP_ID = ? ");

        return query.toString();
    }

    /**
     * 해당 Shop의 Product를 Delete 한다.
     * @return String
     * @exception none
     */
    public static String getDeleteProd(String prodTbName) {
        StringBuffer query = null;
        query = new StringBuffer();
        // prodTbName is spliced in as given; the shop ID is the one bound value, and every product
        // row of that shop is removed.
        query.append("DELETE FROM ").append(prodTbName).append("\n");
        query.append("WHERE SHOP_ID = ? ");

        return query.toString();
    }

    /**
     * 공통 장르 가져온다.
     * @return String
     * @exception none
     */
    public static String getCommGrCode(String code)
    {
        StringBuffer query = new StringBuffer();

        query.append("SELECT /*+ SM:ShopQuery.java +*/ ").append("\n");
        query.append("LEVEL, FULL_CC_CD, DTL_NM, EXT_CD, REF_NO ").append("\n");
        query.append("FROM CC_DTL_TB ").append("\n");
        // Reads the available codes of one group as a tree: roots have no EXT_CD, each child names
        // its parent's FULL_CC_CD in EXT_CD, and LEVEL gives depth. The group code is quoted
        // through escape.
        query.append("WHERE CC_CD = '").append(escape(code)).append("' ").append("\n");
        query.append("AND AVAIL_FLG = 'Y' ").append("\n");
        // As in getShopInfos, the CC_CD and AVAIL_FLG filters apply after the tree is built, so an
        // unavailable parent is dropped while its available children stay.
        query.append("CONNECT BY PRIOR FULL_CC_CD = EXT_CD ").append("\n");
        query.append("START WITH EXT_CD IS NULL ").append("\n");

        return query.toString();
    }

    public static String getCommRtCode()
    {
        StringBuffer query = new StringBuffer();

        query.append("SELECT /*+ SM:ShopQuery.java +*/ ").append("\n");
        query.append("FULL_CC_CD, DTL_NM, EXT_CD, REF_NO ").append("\n");
        query.append("FROM CC_DTL_TB ").append("\n");
        // The group code is fixed to RC, and with no ORDER BY the rows come back in whatever order
        // the database returns.
        query.append("WHERE CC_CD = 'RC' ").append("\n");
        query.append("AND AVAIL_FLG = 'Y' ").append("\n");

        return query.toString();
    }

    /**
     * 공통 Producte Type 가져온다.
     * @return String
     * @exception none
     */
    public static String getCommPtCode(String prodType)
    {
        StringBuffer query = new StringBuffer();

        query.append("SELECT /*+ SM:ShopQuery.java +*/ FULL_CC_CD, DTL_NM ").append("\n");
        query.append("FROM CC_DTL_TB ").append("\n");
        query.append("WHERE CC_CD = 'PT' ").append("\n");
        query.append("AND AVAIL_FLG = 'Y' ").append("\n");
        // A null prodType lists every available PT code, and a non-null one narrows the list to
        // that single code; sorting by FULL_CC_CD keeps PT000001 to PT000004 in sequence.
        if(prodType!=null)
            query.append("AND FULL_CC_CD = '").append(escape(prodType)).append("'\n");
        query.append("ORDER BY FULL_CC_CD");

        return query.toString();
    }

    /**
     * 공통 Product SubType 가져온다.
     * @return String
     * @exception none
     */
    public static String getCommProdConfCode(String prodType)
    {
        StringBuffer query = new StringBuffer();

        query.append("SELECT /*+ SM:ShopQuery.java +*/ PROD_CONF_ID, PROD_CONF_NM, PROD_TYPE_CD, ").append("\n");
        query.append("SVC_SITE_CD, CP_ID, CP_NM, SOURCE_TYPE_FLG ").append("\n");
        query.append("FROM PM_PROD_CONF_TB ").append("\n");
        // A null prodType adds no WHERE at all, so every product configuration is returned.
        if(prodType != null){
            query.append("WHERE PROD_TYPE_CD = '").append(escape(prodType)).append("'");
        }
        return query.toString();
    }

    /**
     * Service Type을 Browser별로 가저온다.
     * @return String
     * @exception none
     */
    public static String getCommServiceCode()
    {
        StringBuffer query = new StringBuffer();
        // The label appends WEB when the second character of DTL_CD is 0 and WAP for any other
        // character, so a code whose second character is 2 reads as its name followed by (WAP).
        query.append("SELECT FULL_CC_CD, DTL_NM||' ('||DECODE(SUBSTR(DTL_CD,2,1),'0','WEB','WAP')||') ', ALIAS_NM, EXT_CD ").append("\n");
        query.append("FROM CC_DTL_TB  ").append("\n");
        query.append("WHERE CC_CD = 'CT'  ").append("\n");
        query.append("AND AVAIL_FLG = 'Y' ").append("\n");
        // Keeps only codes whose second DTL_CD character is an even digit; Oracle's TO_NUMBER
        // raises an error if that character is not a number.
        query.append("AND MOD(TO_NUMBER(SUBSTR(DTL_CD,2,1)),2) = 0 ").append("\n");

        return query.toString();
    }

    /**
     * Channel Cd를 Name으로 가저온다.
     * @return String
     * @exception none
     */
    public static String getCommChnlCode()
    {
        StringBuffer query = new StringBuffer();

        query.append("SELECT /*+ SM:ShopQuery.java +*/ REF_NO, DTL_NM ").append("\n");
        // Pairs REF_NO with the name for every available SC code.
        query.append("FROM CC_DTL_TB WHERE CC_CD = 'SC' AND AVAIL_FLG = 'Y' ").append("\n");
        return query.toString();
    }

    /**
     * Label Name을 Name으로 가저온다.
     * @return String
     * @exception none
     */
    public static String getCommLabelCode()
    {
        StringBuffer query = new StringBuffer();
        // Lists the partners whose BP_TYPE_CD is BP000001, with their IDs and names.
        query.append("SELECT /*+ SM:ShopQuery.java +*/ BP_ID, BP_NM FROM BPM_BP_TB WHERE BP_TYPE_CD = 'BP000001'").append("\n");
        return query.toString();
    }


    public static String getShopID()
    {
        StringBuffer query = new StringBuffer();
        // Reads the highest existing SHOP_ID, the same value getistPolicyShop, getUpdProdShopID
        // and getUpdPolicyShopID use to find the newest shop.
        query.append("SELECT MAX(SHOP_ID) FROM SM_SHOP_TB");

        return query.toString();
    }

    /**
     * key 에 따른 초기조건 Elment Data를 가저온다.(Artist)
     * @param boolean totCnt, String gnrCD, String searchKey, String searchVal
     * @return String
     * @exception none
     */
    public static String getSearchArtist(boolean totCnt, String gnrCD, String searchKey, String searchVal)
    {
        StringBuffer query = new StringBuffer();
        String searchTxt = "";
        // Prepares searchVal for a LIKE with ESCAPE '/'. Slashes are doubled first, so the escapes
        // added later are not doubled again; then quotes are doubled, and _ and % gain a slash, so
        // 50%_a/b becomes 50/%/_a//b.
        searchTxt = StringUtil.replace(searchVal, "/", "//");
        searchTxt = StringUtil.replace(searchTxt, "'", "''");
        searchTxt = StringUtil.replace(searchTxt, "_", "/_");
        searchTxt = StringUtil.replace(searchTxt, "%", "/%");
        // searchKey becomes a column name in the text, so identifier rejects anything that is not
        // a plain name with IllegalArgumentException; a null key passes through.
        searchKey = identifier(searchKey);

        // Both modes share the inner query and filters, so the count matches the number of rows
        // the list mode returns.
        if(totCnt){
            query.append("SELECT COUNT(*) FROM \n");
        }else{
            query.append("SELECT ARTIST_ID, ARTIST_NM, GNR_CD, GNR_NM, ALBUM_NM, RELEASE_DT FROM \n");
        }
        query.append("(SELECT ARTIST_ID, ARTIST_NM, GNR_CD  \n");
        query.append(",(SELECT DTL_NM FROM CC_DTL_TB WHERE FULL_CC_CD = GNR_CD) GNR_NM \n");
        // ALBUM_NM and RELEASE_DT take the MAX over the artist's albums, so an artist with several
        // albums shows one name and the latest year. SUBSTR from position 0 behaves as from 1 in
        // Oracle, giving the first four characters of YYYYMMDD.
        query.append(",(SELECT MAX(ALBUM_NM) FROM PM_PROD_ALB_MASTER_TB WHERE ARTIST_ID = CAT.ARTIST_ID) ALBUM_NM \n");
        query.append(",(SELECT MAX(SUBSTR(TO_CHAR(RELEASE_DT,'YYYYMMDD'),0,4))  \n");
        query.append("    FROM PM_PROD_ALB_MASTER_TB WHERE ARTIST_ID = CAT.ARTIST_ID) RELEASE_DT \n");
        query.append("FROM CM_ARTIST_TB CAT \n");

        // A null gnrCD, or ALL, skips the genre filter, and the search condition then opens the
        // WHERE instead of extending it with AND.
        if(gnrCD!=null && !gnrCD.equals("ALL")) {
            query.append("WHERE GNR_CD = '").append(escape(gnrCD)).append("' \n");
            // A key not starting with TRACK_ searches the album master and a TRACK_ key searches
            // the single-track master, both limited to status LC000030; either way the artist
            // qualifies through ARTIST_ID IN.
            if(searchKey != null && !searchKey.startsWith("TRACK_") ) {
                // A key with ID at position 2 or later, such as ALBUM_ID, compares with = against
                // the prepared text. Any other key, such as ALBUM_NM, uses a case-insensitive LIKE
                // that matches anywhere in the value.
                if( searchKey!=null && searchKey.indexOf("ID") > 1){
                    query.append("AND ARTIST_ID IN (SELECT ARTIST_ID FROM PM_PROD_ALB_MASTER_TB WHERE STATUS_CD = 'LC000030' AND ");
                    // The second closing parenthesis ends the inline view opened by (SELECT
                    // ARTIST_ID, so every branch has to close both.
                    query.append(searchKey).append(" = '").append(searchTxt).append("'))\n");
                }else{
                    query.append("AND ARTIST_ID IN (SELECT ARTIST_ID FROM PM_PROD_ALB_MASTER_TB WHERE STATUS_CD = 'LC000030' AND UPPER(");
                    query.append(searchKey).append(") LIKE UPPER('%").append(searchTxt).append("%') ESCAPE '/')) \n");
                }
            }else{
                if( searchKey!=null && searchKey.indexOf("ID") > 1){
                    query.append("AND ARTIST_ID IN (SELECT ARTIST_ID FROM PM_PROD_SNG_MASTER_TB WHERE STATUS_CD = 'LC000030' AND ");
                    query.append(searchKey).append(" = '").append(searchTxt).append("')) \n");
                }else{
                    query.append("AND ARTIST_ID IN (SELECT ARTIST_ID FROM PM_PROD_SNG_MASTER_TB WHERE STATUS_CD = 'LC000030' AND UPPER(");
                    query.append(searchKey).append(") LIKE UPPER('%").append(searchTxt).append("%') ESCAPE '/')) \n");
                }
            }
        }else{
            if(searchKey != null && !searchKey.startsWith("TRACK_") ) {
                if( searchKey!=null && searchKey.indexOf("ID") > 1){
                    query.append("WHERE ARTIST_ID IN (SELECT ARTIST_ID FROM PM_PROD_ALB_MASTER_TB WHERE STATUS_CD = 'LC000030' AND ");
                    query.append(searchKey).append(" = '").append(searchTxt).append("')) \n");
                }else{
                    query.append("WHERE ARTIST_ID IN (SELECT ARTIST_ID FROM PM_PROD_ALB_MASTER_TB WHERE STATUS_CD = 'LC000030' AND UPPER(");
                    query.append(searchKey).append(") LIKE UPPER('%").append(searchTxt).append("%') ESCAPE '/')) \n");
                }
            }else{
                if( searchKey!=null && searchKey.indexOf("ID") > 1){
                    query.append("WHERE ARTIST_ID IN (SELECT ARTIST_ID FROM PM_PROD_SNG_MASTER_TB WHERE STATUS_CD = 'LC000030' AND ");
                    query.append(searchKey).append(" = '").append(searchTxt).append("')) \n");
                }else{
                    query.append("WHERE ARTIST_ID IN (SELECT ARTIST_ID FROM PM_PROD_SNG_MASTER_TB WHERE STATUS_CD = 'LC000030' AND UPPER(");
                    query.append(searchKey).append(") LIKE UPPER('%").append(searchTxt).append("%') ESCAPE '/')) \n");
                }
            }
        }
        // This WHERE belongs to the outer query over the inline view, so artists whose
        // MAX(ALBUM_NM) is null, that is artists with no album, drop out of both the count and the
        // list.
        query.append(" WHERE ALBUM_NM IS NOT NULL ");

        // Only the list mode is ordered, by ARTIST_ID; the count needs no order.
        if(!totCnt)
            query.append(" ORDER BY ARTIST_ID ");

        return query.toString();
    }
    
    /**
     * key 에 따른 초기조건 Elment Data를 가저온다.
     * @param boolean totCnt, PolicyElementData policyElementData, PreviewProdData previewProdData, String cpID
     * @return String
     * @exception none
     */
    public static String getPreviewData(boolean totCnt, PolicyElementData policyElementData, PreviewProdData previewProdData, String cpID)
    {
        // Builds the candidate product search for a shop's policy: productType, and svcType for
        // PT000004, picks the master table, and each policy value that is set adds one AND filter.
        StringBuffer query = new StringBuffer();

        String productType = "";            //product type
        String productSubType = "";         //product sub type
        String releasedDateStart = "";      //Date Start
        String releasedDateEnd = "";        //Date End
        String genreValue = "";             //Genre Value
        String genreSubValue = "";          //Genre SubValue
        String label = "";                  //Label
        String serviceType = "";            //Service Type
        String prodStatComp = "";           //상품완성도
        String orderingKey = "";            //Order By Key
        String searchVal = "";
        String svcType = "";                //Service Type
        String categoryCd = "";             //Category Code

        // Uses the same LIKE preparation as getSearchArtist; the raw search value, not this one,
        // is used for the ID equality further down.
        searchVal = StringUtil.replace(previewProdData.getSearchVal(), "/", "//");
        searchVal = StringUtil.replace(searchVal, "'", "''");
        searchVal = StringUtil.replace(searchVal, "_", "/_");
        searchVal = StringUtil.replace(searchVal, "%", "/%");

        // All policy values are read once here. orderingKey and svcType are compared with equals,
        // so they must be non-null for the types that test them.
        productType = policyElementData.getProductType();
        serviceType = policyElementData.getServiceType();
        productSubType = policyElementData.getProductSubType();
        releasedDateStart = policyElementData.getReleasedDateStart();
        releasedDateEnd = policyElementData.getReleasedDateEnd();
        genreValue = policyElementData.getGenreValue();
        genreSubValue = policyElementData.getGenreSubValue();
        label = policyElementData.getLabel();
        prodStatComp = policyElementData.getProdStatComp();
        orderingKey = policyElementData.getOrderingKey();
        svcType = policyElementData.getSvcTypeCd();
        categoryCd = policyElementData.getCategoryCd();

        if(totCnt){
            // For singles the count carries a fast-full-scan hint on the product-name index; the
            // other types count plainly.
            if("PT000001".equals(productType))
                query.append("SELECT /* ShopQuery.java */ /*+ INDEX_FFS(PM_PROD_SNG_MASTER_TB IDX_PROD_SNG_MSTR_PROD_NM) */ COUNT(*) FROM \n");
            else
                query.append("SELECT COUNT(*) FROM \n");
        }else{
            if("PT000001".equals(productType)) {
                // For singles and albums, orderingKey must be RELEASE_DT, GNR_NM, PROD_NM, CP_NM
                // or ARTIST_NM, since only those append the SELECT head, and each one names its
                // own index hint.
                if( orderingKey.equals("RELEASE_DT"))
                    query.append("SELECT /* ShopQuery.java */ /*+ INDEX(PM_PROD_SNG_MASTER_TB IDX_PROD_SNG_MSTR_RELEASE_DT_DESC) */ PROD_ID, PROD_NM \n");
                if( orderingKey.equals("GNR_NM"))
                    query.append("SELECT /* ShopQuery.java */ /*+ INDEX(PM_PROD_SNG_MASTER_TB IDX_PROD_SNG_MSTR_GNR_CD) */ PROD_ID, PROD_NM \n");
                if( orderingKey.equals("PROD_NM"))
                    query.append("SELECT /* ShopQuery.java */ /*+ INDEX(PM_PROD_SNG_MASTER_TB IDX_PROD_SNG_MSTR_TRACK_NM) */ PROD_ID, PROD_NM \n");
                if( orderingKey.equals("CP_NM"))
                    query.append("SELECT /* ShopQuery.java */ /*+ INDEX(PM_PROD_SNG_MASTER_TB PM_PROD_SNG_MASTER_PK) */ PROD_ID, PROD_NM \n");
                if( orderingKey.equals("ARTIST_NM"))
                    query.append("SELECT /* ShopQuery.java */ /*+ INDEX(PM_PROD_SNG_MASTER_TB IDX_PROD_SNG_MSTR_ARTIST_NM) */ PROD_ID, PROD_NM \n");
                // For singles, START_DT and END_DT fall back to today when the sale dates are
                // null; SALE_START_DT and SALE_END_DT repeat the same values under their own
                // names.
                query.append(", TRIM(SOURCE_TYPE_FLG)SOURCE_TYPE_FLG \n");
                query.append(", TO_CHAR(NVL(SALE_START_DT,SYSDATE),'YYYYMMDD')START_DT \n");
                query.append(", TO_CHAR(NVL(SALE_END_DT,SYSDATE),'YYYYMMDD')END_DT, GNR_NM ");
                query.append(",TO_CHAR(NVL(SALE_START_DT,SYSDATE),'YYYYMMDD')SALE_START_DT \n");
                query.append(",TO_CHAR(NVL(SALE_END_DT,SYSDATE),'YYYYMMDD')SALE_END_DT \n");
            } else if("PT000002".equals(productType)) {
                if( orderingKey.equals("RELEASE_DT"))
                    query.append("SELECT /* ShopQuery.java */ /*+ INDEX(PM_PROD_ALB_MASTER_TB IDX_PROD_ALB_MSTR_RELEASE_DT) */ PROD_ID, PROD_NM \n");
                if( orderingKey.equals("GNR_NM"))
                    query.append("SELECT /* ShopQuery.java */ /*+ INDEX(PM_PROD_ALB_MASTER_TB IDX_PROD_ALB_MSTR_GNR_CD) */ PROD_ID, PROD_NM \n");
                if( orderingKey.equals("PROD_NM"))
                    query.append("SELECT /* ShopQuery.java */ /*+ INDEX(PM_PROD_ALB_MASTER_TB IDX_PROD_ALB_MSTR_ALB_NM) */ PROD_ID, PROD_NM \n");
                if( orderingKey.equals("CP_NM"))
                    query.append("SELECT /* ShopQuery.java */ /*+ INDEX(PM_PROD_ALB_MASTER_TB PM_PROD_ALB_MASTER_PK) */ PROD_ID, PROD_NM \n");
                if( orderingKey.equals("ARTIST_NM"))
                    query.append("SELECT /* ShopQuery.java */ /*+ INDEX(PM_PROD_ALB_MASTER_TB PM_PROD_ALB_MASTER_PK) */ PROD_ID, PROD_NM \n");
                // Albums report a fixed SOURCE_TYPE_FLG of M instead of reading a column.
                query.append(", 'M' SOURCE_TYPE_FLG \n");
                query.append(", TO_CHAR(NVL(SALE_START_DT,SYSDATE),'YYYYMMDD')START_DT \n");
                query.append(", TO_CHAR(NVL(SALE_END_DT,SYSDATE),'YYYYMMDD')END_DT, GNR_NM ");
                query.append(",TO_CHAR(NVL(SALE_START_DT,SYSDATE),'YYYYMMDD')SALE_START_DT \n");
                query.append(",TO_CHAR(NVL(SALE_END_DT,SYSDATE),'YYYYMMDD')SALE_END_DT \n");
            }else if("PT000003".equals(productType)) {
                query.append("SELECT /* ShopQuery.java */ /*+ INDEX(PM_PROD_GRP_MASTER_TB PM_PROD_GRP_MASTER_PK) */ PROD_ID, PROD_NM \n");
                query.append(", TRIM(SOURCE_TYPE_FLG)SOURCE_TYPE_FLG \n");
                // Groups and the three PT000004 sources fall back to yesterday for START_DT and
                // END_DT, but to today for the SALE_ columns.
                query.append(", TO_CHAR(NVL(SALE_START_DT,SYSDATE-1),'YYYYMMDD')START_DT \n");
                query.append(", TO_CHAR(NVL(SALE_END_DT,SYSDATE-1),'YYYYMMDD')END_DT, GNR_NM ");
                query.append(",TO_CHAR(NVL(SALE_START_DT,SYSDATE),'YYYYMMDD')SALE_START_DT \n");
                query.append(",TO_CHAR(NVL(SALE_END_DT,SYSDATE),'YYYYMMDD')SALE_END_DT \n");
            }else if("PT000004".equals(productType) && svcType.equals("B")) {
                query.append("SELECT /* ShopQuery.java */ /*+ INDEX(PM_PROD_SRC_MASTER_TB PM_PROD_SRCP_MASTER_PK) */ PROD_ID, PROD_NM \n");
                query.append(", TRIM(SOURCE_TYPE_FLG)SOURCE_TYPE_FLG \n");
                query.append(", TO_CHAR(NVL(SALE_START_DT,SYSDATE-1),'YYYYMMDD')START_DT \n");
                query.append(", TO_CHAR(NVL(SALE_END_DT,SYSDATE-1),'YYYYMMDD')END_DT \n");
                // For source products GNR_NM is looked up from CAT_CD in the common codes.
                query.append(", (SELECT DTL_NM FROM CC_DTL_TB WHERE FULL_CC_CD = PPMT.CAT_CD) GNR_NM \n");
                query.append(",TO_CHAR(NVL(SALE_START_DT,SYSDATE),'YYYYMMDD')SALE_START_DT \n");
                query.append(",TO_CHAR(NVL(SALE_END_DT,SYSDATE),'YYYYMMDD')SALE_END_DT \n");
            }else if("PT000004".equals(productType) && svcType.equals("V")) {
                query.append("SELECT /* ShopQuery.java */ PROD_ID, PROD_NM \n");
                query.append(", TRIM(SOURCE_TYPE_FLG)SOURCE_TYPE_FLG \n");
                query.append(", TO_CHAR(NVL(SALE_START_DT,SYSDATE-1),'YYYYMMDD')START_DT \n");
                query.append(", TO_CHAR(NVL(SALE_END_DT,SYSDATE-1),'YYYYMMDD')END_DT \n");
                query.append(", (SELECT DTL_NM FROM CC_DTL_TB WHERE FULL_CC_CD = PPMT.CAT_CD) GNR_NM \n");
                query.append(",TO_CHAR(NVL(SALE_START_DT,SYSDATE),'YYYYMMDD')SALE_START_DT \n");
                query.append(",TO_CHAR(NVL(SALE_END_DT,SYSDATE),'YYYYMMDD')SALE_END_DT \n");
            }else if("PT000004".equals(productType) && svcType.equals("R")) {
                query.append("SELECT /* ShopQuery.java */ PROD_ID, PROD_NM \n");
                query.append(", TRIM(SOURCE_TYPE_FLG)SOURCE_TYPE_FLG \n");
                query.append(", TO_CHAR(NVL(SALE_START_DT,SYSDATE-1),'YYYYMMDD')START_DT \n");
                query.append(", TO_CHAR(NVL(SALE_END_DT,SYSDATE-1),'YYYYMMDD')END_DT \n");
                query.append(", (SELECT DTL_NM FROM CC_DTL_TB WHERE FULL_CC_CD = PPMT.CAT_CD) GNR_NM \n");
                query.append(",TO_CHAR(NVL(SALE_START_DT,SYSDATE),'YYYYMMDD')SALE_START_DT \n");
                query.append(",TO_CHAR(NVL(SALE_END_DT,SYSDATE),'YYYYMMDD')SALE_END_DT \n");
            }

            // The trailing columns name the product kind: PT000001 gives SINGLE, PT000002 ALBUM,
            // PT000003 GROUP, and the PT000004 services RT, MV and RBT.
            if("PT000001".equals(productType)) {
                query.append(", PROD_CONF_NM, 'SINGLE'PROD_TYPE, ARTIST_NM, ALBUM_ONLY_FLG FROM\n");
            } else if("PT000002".equals(productType)) {
                query.append(", PROD_CONF_NM, 'ALBUM'PROD_TYPE, ARTIST_NM, 'N' ALBUM_ONLY_FLG FROM\n");
            } else if("PT000003".equals(productType)) {
                query.append(", 'GROUP' PROD_CONF_NM, 'GROUP' PROD_TYPE, ARTIST_NM, 'N' ALBUM_ONLY_FLG FROM\n");
            } else if("PT000004".equals(productType) && svcType.equals("B")) {
                query.append(", 'SOURCE' PROD_CONF_NM, 'RT' PROD_TYPE, ARTIST_NM, 'N' ALBUM_ONLY_FLG FROM\n");
            } else if("PT000004".equals(productType) && svcType.equals("V")) {
                query.append(", 'SOURCE' PROD_CONF_NM, 'MV' PROD_TYPE, ARTIST_NM, 'N' ALBUM_ONLY_FLG FROM\n");
            } else if("PT000004".equals(productType) && svcType.equals("R")) {
                query.append(", 'SOURCE' PROD_CONF_NM, 'RBT' PROD_TYPE, ARTIST_NM, 'N' ALBUM_ONLY_FLG FROM\n");
            }
        }

        // The FROM table is chosen by the same productType and svcType tests in both modes, always
        // under the alias PPMT that the lookups above use.
        if("PT000001".equals(productType)) {
            query.append("PM_PROD_SNG_MASTER_TB PPMT \n");
        } else if("PT000002".equals(productType)) {
            query.append("PM_PROD_ALB_MASTER_TB PPMT \n");
        } else if("PT000003".equals(productType)) {
            query.append("PM_PROD_GRP_MASTER_TB PPMT \n");
        } else if("PT000004".equals(productType) && svcType.equals("B")) {
            query.append("PM_PROD_SRC_MASTER_TB PPMT \n");
        } else if("PT000004".equals(productType) && svcType.equals("V")) {
            query.append("PM_PROD_MV_MASTER_TB PPMT \n");
        } else if("PT000004".equals(productType) && svcType.equals("R")) {
            query.append("PM_PROD_RBT_MASTER_TB PPMT \n");
        }
        // Only products with STATUS_CD LC000030 are candidates, and every later filter starts with
        // AND.
        query.append("WHERE PPMT.STATUS_CD = 'LC000030' \n");
        
        // A null cpID or -1 means every provider; otherwise the value is quoted through literal,
        // so 12 becomes '12'.
        if(cpID!=null && !cpID.equals("-1"))
        query.append("AND CP_ID = ").append(literal(cpID)).append(" \n");

        // For singles and albums the ordering key also requires its column to be set, and for
        // RELEASE_DT the release must be later than the fixed cutoff in the text.
        if("PT000001".equals(productType)) {
            if( orderingKey.equals("RELEASE_DT"))
                query.append("AND RELEASE_DT > TO_DATE('18000101','YYYYMMDD') \n");
            if( orderingKey.equals("GNR_NM"))
                query.append("AND GNR_CD IS NOT NULL \n");
            if( orderingKey.equals("PROD_NM"))
                query.append("AND TRACK_NM IS NOT NULL \n");
            if( orderingKey.equals("CP_NM"))
                query.append("AND LABEL_NM IS NOT NULL \n");
            if( orderingKey.equals("ARTIST_NM"))
                query.append("AND ARTIST_NM IS NOT NULL \n");
            // Sub-type 100 on singles excludes rows whose ALBUM_ONLY_FLG is Y; NVL treats a null
            // flag as N, so those rows are kept.
            if( policyElementData.getProductSubType()!=null && policyElementData.getProductSubType().equals("100") ) {
                query.append(" AND NVL(ALBUM_ONLY_FLG,'N') <> 'Y' \n");
            }
        }else if("PT000002".equals(productType)){
            if( orderingKey.equals("RELEASE_DT"))
                query.append("AND RELEASE_DT > TO_DATE('18000101','YYYYMMDD') \n");
            if( orderingKey.equals("GNR_NM"))
                query.append("AND GNR_CD IS NOT NULL \n");
            if( orderingKey.equals("PROD_NM"))
                query.append("AND ALBUM_NM IS NOT NULL \n");
            if( orderingKey.equals("CP_NM"))
                query.append("AND LABEL_NM IS NOT NULL \n");
            if( orderingKey.equals("ARTIST_NM"))
                query.append("AND ARTIST_NM IS NOT NULL \n");
            // Sub-type 103 on albums keeps only albums with at least one track whose
            // ALBUM_ONLY_FLG is N.
            if( policyElementData.getProductSubType()!=null && policyElementData.getProductSubType().equals("103") ) {
                query.append(" AND EXISTS (SELECT 'X' FROM PM_PROD_SNG_MASTER_TB PPSMT \n");
                query.append("             WHERE PPSMT.ALBUM_ID = PPMT.ALBUM_ID \n");
                query.append("               AND PPSMT.ALBUM_ONLY_FLG = 'N') \n");
            }
        }


        // A sub-type filters on PROD_CONF_ID unless it is empty or ALL, or the product is a group.
        if(productSubType != null && productSubType.length() > 0 && !productSubType.equals("ALL") && !"PT000003".equals(productType)) {
            query.append("AND PROD_CONF_ID = '").append(escape(productSubType)).append("' \n");
        }

        // Release dates filter only when both ends are exactly eight characters, so a half-filled
        // range is ignored. BETWEEN reads both days at midnight, so a release with a later time on
        // the end day falls outside.
        if(releasedDateStart != null && releasedDateEnd != null && releasedDateStart.length() == 8 && releasedDateEnd.length() == 8) {
            query.append("AND RELEASE_DT BETWEEN TO_DATE('").append(escape(releasedDateStart)).append("','YYYYMMDD')");
            query.append("AND TO_DATE('").append(escape(releasedDateEnd)).append("','YYYYMMDD') \n");
        }

        // An eight-character sub-genre replaces the genre, so when both are set only the sub-genre
        // filters; values of any other length are ignored.
        if(genreValue != null && genreValue.length() == 8 && !genreValue.equals("ALL")) {
            if(genreSubValue != null && genreSubValue.length() == 8 && !genreSubValue.equals("ALL")) {
                query.append("AND GNR_CD = '").append(escape(genreSubValue)).append("' \n");
            } else {  //장르 option값이 선택되지 않았을 경우
                query.append("AND GNR_CD = '").append(escape(genreValue)).append("' \n");
            }
        }

        if(label != null && label.length() > 0 && !label.equals("ALL")) {
            query.append("AND LABEL_ID = '").append(escape(label)).append("' \n");
        }

        // The service type filters SOURCE_TYPE_FLG for every type except albums, whose flag is
        // fixed above.
        if(serviceType != null && serviceType.length() > 0 && !serviceType.equals("ALL") &&  !"PT000002".equals(productType)) {
            query.append("AND SOURCE_TYPE_FLG = '").append(escape(serviceType)).append("' \n");
        }
        
        // CAT_CD is read only from source products, so the category filter applies only to
        // PT000004.
        if(categoryCd != null && categoryCd.length() > 0 && !categoryCd.equals("ALL") && "PT000004".equals(productType)) {
            query.append("AND CAT_CD = '").append(escape(categoryCd)).append("' \n");
        }

        // The sale-completeness value filters SALE_FLG for every type except albums.
        if(!"PT000002".equals(productType) && prodStatComp != null && prodStatComp.length() > 0 && !prodStatComp.equals("ALL")) {
            query.append("AND SALE_FLG = '").append(escape(prodStatComp)).append("' \n");
        }

        if(previewProdData.getSearchVal() != null && previewProdData.getSearchVal().length() > 0) {
        	// A key containing _ID at position 1 or later, such as PROD_ID, compares with =
        	// against the quoted raw value; other keys, such as ARTIST_NM, use a case-insensitive
        	// LIKE. getSearchKey must be non-null whenever a search value is given.
        	if(previewProdData.getSearchKey().indexOf("_ID")<1) {
	            query.append("AND UPPER(").append(identifier(previewProdData.getSearchKey())).append(") LIKE UPPER('%");
	            query.append(searchVal).append("%') ESCAPE '/' \n");
        	}else{
        		query.append("AND ").append(identifier(previewProdData.getSearchKey())).append("=");
        		query.append(literal(previewProdData.getSearchVal())).append("\n");
        	}
        }

        // Only the list mode orders. Singles add ORDER BY only for CP_NM, and albums only for
        // CP_NM and ARTIST_NM; other keys leave the text without an ORDER BY.
        if(!totCnt) {
            if("PT000001".equals(productType)) {
                if( orderingKey.equals("CP_NM"))
                    query.append("ORDER BY LABEL_NM ASC");
            } else if("PT000002".equals(productType)){
                if( orderingKey.equals("CP_NM"))
                    query.append("ORDER BY LABEL_NM ASC");
                if( orderingKey.equals("ARTIST_NM"))
                    query.append("ORDER BY ARTIST_NM ASC");
            } else if("PT000003".equals(productType)) {
                // Groups and sources sort by the key itself, newest first for RELEASE_DT and
                // ascending otherwise; identifier rejects any key that is not a plain name.
                if(orderingKey.equals("RELEASE_DT"))
                    query.append("ORDER BY ").append(identifier(orderingKey)).append(" DESC ");
                else
                    query.append("ORDER BY ").append(identifier(orderingKey)).append(" ASC ");
            } else if("PT000004".equals(productType)) {
                if(orderingKey.equals("RELEASE_DT"))
                    query.append("ORDER BY ").append(identifier(orderingKey)).append(" DESC ");
                else
                    query.append("ORDER BY ").append(identifier(orderingKey)).append(" ASC ");
            }
        }

        return query.toString();
    }


    /**
     * Reads shopID's products from TP_SHOP_PROD_TB joined with the master table for prodType, in
     * edit order; the count mode keeps only the FROM and WHERE parts.
     */
    public static String getProducts(boolean totCnt, String prodType, long shopID, String svcTypeCd)
    {
        StringBuffer query = new StringBuffer();

        // The count head already ends in FROM, while the list head gets its remaining columns and
        // its FROM only inside the type branch.
        if(totCnt){
            query.append("SELECT COUNT(*) FROM \n");
        }else{
            query.append("SELECT SSPT.PROD_ID, PROD_NM, FIX_FLG \n");
        }
        if("PT000001".equals(prodType)) {
            if(!totCnt) {
                // SOURCE_TYPE_FLG letters become labels: M gives MOD, R RBT, B RT and X MIX.
                query.append(", DECODE(SOURCE_TYPE_FLG,'M','MOD','R','RBT','B','RT','X','MIX')SOURCE_TYPE_FLG \n");
                query.append(", TO_CHAR(NVL(SALE_START_DT,SYSDATE-1),'YYYYMMDD')START_DT, TO_CHAR(NVL(SALE_END_DT,SYSDATE-1),'YYYYMMDD')END_DT, GNR_NM \n");
                query.append(", PROD_CONF_NM,'SINGLE'PROD_TYPE, ARTIST_NM FROM ");
            }
            query.append("PM_PROD_SNG_MASTER_TB PPMT, TP_SHOP_PROD_TB SSPT \n");
        } else if("PT000002".equals(prodType)) {
            if(!totCnt) {
                query.append(", 'MOD' SOURCE_TYPE_FLG \n");
                query.append(", TO_CHAR(NVL(SALE_START_DT,SYSDATE-1),'YYYYMMDD')START_DT, TO_CHAR(NVL(SALE_END_DT,SYSDATE-1),'YYYYMMDD')END_DT, GNR_NM \n");
                query.append(", PROD_CONF_NM, 'ALBUM' PROD_TYPE, ARTIST_NM FROM ");
            }
            query.append("PM_PROD_ALB_MASTER_TB PPMT, TP_SHOP_PROD_TB SSPT \n");
        } else if("PT000003".equals(prodType)) {
            if(!totCnt) {
                query.append(", DECODE(SOURCE_TYPE_FLG,'M','MOD','R','RBT','B','RT','X','MIX')SOURCE_TYPE_FLG \n");
                query.append(", TO_CHAR(NVL(SALE_START_DT,SYSDATE-1),'YYYYMMDD')START_DT, TO_CHAR(NVL(SALE_END_DT,SYSDATE-1),'YYYYMMDD')END_DT, GNR_NM \n");
                query.append(", 'GROUP' PROD_CONF_NM,'GROUP'PROD_TYPE, ARTIST_NM FROM ");
            }
            query.append("PM_PROD_GRP_MASTER_TB PPMT, TP_SHOP_PROD_TB SSPT \n");
        } else if("PT000004".equals(prodType) && svcTypeCd.trim().equals("B")) {
            if(!totCnt) {
                // For sources a null flag is first replaced by the service letter, so a B source
                // with no flag still shows RT.
                query.append(", DECODE(NVL(SOURCE_TYPE_FLG,'B'),'M','MOD','R','RBT','B','RT','X','MIX','V','MV')SOURCE_TYPE_FLG \n");
                query.append(", TO_CHAR(NVL(SALE_START_DT,SYSDATE-1),'YYYYMMDD')START_DT, TO_CHAR(NVL(SALE_END_DT,SYSDATE-1),'YYYYMMDD')END_DT \n");
                query.append(", (SELECT DTL_NM FROM CC_DTL_TB WHERE FULL_CC_CD = PPMT.CAT_CD) GNR_NM \n");
                query.append(", 'RT' PROD_CONF_NM, 'RT' PROD_TYPE, ARTIST_NM FROM ");
            }
            query.append("PM_PROD_SRC_MASTER_TB PPMT, TP_SHOP_PROD_TB SSPT \n");
        } else if("PT000004".equals(prodType) && svcTypeCd.trim().equals("V")) {
            if(!totCnt) {
                query.append(", DECODE(NVL(SOURCE_TYPE_FLG,'V'),'M','MOD','R','RBT','B','RT','X','MIX','V','MV')SOURCE_TYPE_FLG \n");
                query.append(", TO_CHAR(NVL(SALE_START_DT,SYSDATE-1),'YYYYMMDD')START_DT, TO_CHAR(NVL(SALE_END_DT,SYSDATE-1),'YYYYMMDD')END_DT \n");
                query.append(", (SELECT DTL_NM FROM CC_DTL_TB WHERE FULL_CC_CD = PPMT.CAT_CD) GNR_NM \n");
                query.append(", 'MV' PROD_CONF_NM, 'MV' PROD_TYPE, ARTIST_NM FROM ");
            }
            query.append("PM_PROD_MV_MASTER_TB PPMT, TP_SHOP_PROD_TB SSPT \n");
        } else if("PT000004".equals(prodType) && svcTypeCd.trim().equals("R")) {
            if(!totCnt) {
                query.append(", DECODE(NVL(SOURCE_TYPE_FLG,'R'),'M','MOD','R','RBT','B','RT','X','MIX','V','MV')SOURCE_TYPE_FLG \n");
                query.append(", TO_CHAR(NVL(SALE_START_DT,SYSDATE-1),'YYYYMMDD')START_DT, TO_CHAR(NVL(SALE_END_DT,SYSDATE-1),'YYYYMMDD')END_DT \n");
                query.append(", (SELECT DTL_NM FROM CC_DTL_TB WHERE FULL_CC_CD = PPMT.CAT_CD) GNR_NM \n");
                query.append(", 'RBT' PROD_CONF_NM, 'RBT' PROD_TYPE, ARTIST_NM FROM ");
            }
            query.append("PM_PROD_RBT_MASTER_TB PPMT, TP_SHOP_PROD_TB SSPT \n");
        }
        // Only products with STATUS_CD LC000030 are listed, so a TP_SHOP_PROD_TB row whose product
        // has another status is hidden but not removed.
        query.append("WHERE PPMT.PROD_ID = SSPT.PROD_ID AND PPMT.STATUS_CD = 'LC000030' \n");
        query.append("AND SHOP_ID = ").append(shopID).append("\n");
        if(!totCnt) {
            // DISPLAY_NO is the order getUpdateProd edits, so the list reads in the same order
            // those moves act on.
            query.append("ORDER BY DISPLAY_NO \n");
        }

    return query.toString();
}



    /**
     * Works like getProducts but reads the shop's own table prodTbName; for the ranking table
     * SM_RK_SHOP_PROD_TB the list mode adds RANK_JUMPUP, PERIOD_TYPE_FLG and DESCRIPT.
     */
    public static String getProdList(boolean totCnt, String prodType, long shopID, String prodTbName, String svcTypeCd)
    {
        StringBuffer query = new StringBuffer();

        // In count mode the head is COUNT(*) FROM, and each branch contributes only its pair of
        // tables.
        if(totCnt) {
            query.append("SELECT COUNT(*) FROM \n");
        }

        if("PT000001".equals(prodType)) {
            // prodTbName is compared with equals, so it must be non-null even in count mode.
            if(!totCnt&&prodTbName.equals("SM_RK_SHOP_PROD_TB")) {
                query.append("SELECT SSPT.PROD_ID, PPMT.PROD_NM, FIX_FLG \n");
                query.append(", DECODE(SOURCE_TYPE_FLG,'M','MOD','R','RBT','B','BT','X','MIX')SOURCE_TYPE_FLG \n");
                query.append(", TO_CHAR(NVL(SALE_START_DT,SYSDATE-1),'YYYYMMDD')START_DT, TO_CHAR(NVL(SALE_END_DT,SYSDATE-1),'YYYYMMDD')END_DT, GNR_NM \n");
                query.append(", RANK_JUMPUP, PERIOD_TYPE_FLG, DESCRIPT \n");
            } else if(!totCnt) {
                query.append("SELECT SSPT.PROD_ID, PPMT.PROD_NM, FIX_FLG \n");
                query.append(", DECODE(SOURCE_TYPE_FLG,'M','MOD','R','RBT','B','BT','X','MIX')SOURCE_TYPE_FLG \n");
                query.append(", TO_CHAR(NVL(SALE_START_DT,SYSDATE-1),'YYYYMMDD')START_DT, TO_CHAR(NVL(SALE_END_DT,SYSDATE-1),'YYYYMMDD')END_DT, GNR_NM \n");
            }
            if(!totCnt) {
                query.append(",'SINGLE' PROD_TYPE, PROD_CONF_NM, ARTIST_NM FROM ");
            }
            // The shop's table is aliased SSPT and joined on PROD_ID below, the same alias
            // TP_SHOP_PROD_TB has in getProducts.
            query.append("PM_PROD_SNG_MASTER_TB PPMT, ").append(prodTbName).append(" SSPT\n");
        } else if("PT000002".equals(prodType)) {
            if(!totCnt&&prodTbName.equals("SM_RK_SHOP_PROD_TB")) {
                query.append("SELECT SSPT.PROD_ID, PPMT.PROD_NM, FIX_FLG \n");
                query.append(", 'MOD' SOURCE_TYPE_FLG \n");
                query.append(", TO_CHAR(NVL(SALE_START_DT,SYSDATE-1),'YYYYMMDD')START_DT, TO_CHAR(NVL(SALE_END_DT,SYSDATE-1),'YYYYMMDD')END_DT, GNR_NM \n");
                query.append(", RANK_JUMPUP, PERIOD_TYPE_FLG, DESCRIPT \n");
            } else if(!totCnt) {
                query.append("SELECT SSPT.PROD_ID, PPMT.PROD_NM, FIX_FLG \n");
                query.append(", 'MOD' SOURCE_TYPE_FLG \n");
                query.append(", TO_CHAR(NVL(SALE_START_DT,SYSDATE-1),'YYYYMMDD')START_DT, TO_CHAR(NVL(SALE_END_DT,SYSDATE-1),'YYYYMMDD')END_DT, GNR_NM \n");
            }
            if(!totCnt) {
                query.append(",'ALBUM' PROD_TYPE, PROD_CONF_NM, ARTIST_NM  FROM ");
            }
            query.append("PM_PROD_ALB_MASTER_TB PPMT, ").append(prodTbName).append(" SSPT\n");
        } else if("PT000003".equals(prodType)) {
            if(!totCnt&&prodTbName.equals("SM_RK_SHOP_PROD_TB")) {
                query.append("SELECT SSPT.PROD_ID, PPMT.PROD_NM, FIX_FLG \n");
                query.append(", DECODE(SOURCE_TYPE_FLG,'M','MOD','R','RBT','B','BT','X','MIX')SOURCE_TYPE_FLG \n");
                query.append(", TO_CHAR(NVL(SALE_START_DT,SYSDATE-1),'YYYYMMDD')START_DT, TO_CHAR(NVL(SALE_END_DT,SYSDATE-1),'YYYYMMDD')END_DT, GNR_NM \n");
                query.append(", RANK_JUMPUP, PERIOD_TYPE_FLG, DESCRIPT \n");
            } else if(!totCnt) {
                query.append("SELECT SSPT.PROD_ID, PPMT.PROD_NM, FIX_FLG \n");
                query.append(", DECODE(SOURCE_TYPE_FLG,'M','MOD','R','RBT','B','BT','X','MIX')SOURCE_TYPE_FLG \n");
                query.append(", TO_CHAR(NVL(SALE_START_DT,SYSDATE-1),'YYYYMMDD')START_DT, TO_CHAR(NVL(SALE_END_DT,SYSDATE-1),'YYYYMMDD')END_DT, GNR_NM \n");
            }
            if(!totCnt) {
                query.append(",'GROUP' PROD_TYPE, 'GROUP' PROD_CONF_NM  FROM ");
            }
            query.append(" PM_PROD_GRP_MASTER_TB PPMT, ").append(prodTbName).append(" SSPT\n");
        } else if("PT000004".equals(prodType) && svcTypeCd.trim().equals("B")) {
            if(!totCnt&&prodTbName.equals("SM_RK_SHOP_PROD_TB")) {
                query.append("SELECT SSPT.PROD_ID, PPMT.PROD_NM, FIX_FLG \n");
                query.append(", DECODE(NVL(SOURCE_TYPE_FLG,'B'),'M','MOD','R','RBT','B','RT','X','MIX','V','MV')SOURCE_TYPE_FLG \n");
                query.append(", TO_CHAR(NVL(SALE_START_DT,SYSDATE-1),'YYYYMMDD')START_DT, TO_CHAR(NVL(SALE_END_DT,SYSDATE-1),'YYYYMMDD')END_DT \n");
                query.append(", (SELECT DTL_NM FROM CC_DTL_TB WHERE FULL_CC_CD = PPMT.CAT_CD) GNR_NM \n");
                query.append(", RANK_JUMPUP, PERIOD_TYPE_FLG, DESCRIPT \n");
            } else if(!totCnt) {
                query.append("SELECT SSPT.PROD_ID, PPMT.PROD_NM, FIX_FLG \n");
                query.append(", DECODE(NVL(SOURCE_TYPE_FLG,'B'),'M','MOD','R','RBT','B','RT','X','MIX','V','MV')SOURCE_TYPE_FLG \n");
                query.append(", TO_CHAR(NVL(SALE_START_DT,SYSDATE-1),'YYYYMMDD')START_DT, TO_CHAR(NVL(SALE_END_DT,SYSDATE-1),'YYYYMMDD')END_DT \n");
                query.append(", (SELECT DTL_NM FROM CC_DTL_TB WHERE FULL_CC_CD = PPMT.CAT_CD) GNR_NM \n");
            }
            if(!totCnt) {
                query.append(",'SOURCE' PROD_TYPE, 'SOURCE' PROD_CONF_NM  FROM ");
            }
            query.append(" PM_PROD_SRC_MASTER_TB PPMT, ").append(prodTbName).append(" SSPT\n");
        } else if("PT000004".equals(prodType) && svcTypeCd.trim().equals("V")) {
            if(!totCnt&&prodTbName.equals("SM_RK_SHOP_PROD_TB")) {
                query.append("SELECT SSPT.PROD_ID, PPMT.PROD_NM, FIX_FLG \n");
                query.append(", DECODE(NVL(SOURCE_TYPE_FLG,'V'),'M','MOD','R','RBT','B','RT','X','MIX','V','MV')SOURCE_TYPE_FLG \n");
                query.append(", TO_CHAR(NVL(SALE_START_DT,SYSDATE-1),'YYYYMMDD')START_DT, TO_CHAR(NVL(SALE_END_DT,SYSDATE-1),'YYYYMMDD')END_DT \n");
                query.append(", (SELECT DTL_NM FROM CC_DTL_TB WHERE FULL_CC_CD = PPMT.CAT_CD) GNR_NM \n");
                query.append(", RANK_JUMPUP, PERIOD_TYPE_FLG, DESCRIPT \n");
            } else if(!totCnt) {
                query.append("SELECT SSPT.PROD_ID, PPMT.PROD_NM, FIX_FLG \n");
                query.append(", DECODE(NVL(SOURCE_TYPE_FLG,'V'),'M','MOD','R','RBT','B','RT','X','MIX','V','MV')SOURCE_TYPE_FLG \n");
                query.append(", TO_CHAR(NVL(SALE_START_DT,SYSDATE-1),'YYYYMMDD')START_DT, TO_CHAR(NVL(SALE_END_DT,SYSDATE-1),'YYYYMMDD')END_DT \n");
                query.append(", (SELECT DTL_NM FROM CC_DTL_TB WHERE FULL_CC_CD = PPMT.CAT_CD) GNR_NM \n");
            }
            if(!totCnt) {
                query.append(",'SOURCE' PROD_TYPE, 'SOURCE' PROD_CONF_NM  FROM ");
            }
            query.append(" PM_PROD_MV_MASTER_TB PPMT, ").append(prodTbName).append(" SSPT\n");
        } else if("PT000004".equals(prodType) && svcTypeCd.trim().equals("R")) {
            if(!totCnt&&prodTbName.equals("SM_RK_SHOP_PROD_TB")) {
                query.append("SELECT SSPT.PROD_ID, PPMT.PROD_NM, FIX_FLG \n");
                query.append(", DECODE(NVL(SOURCE_TYPE_FLG,'R'),'M','MOD','R','RBT','B','RT','X','MIX','V','MV')SOURCE_TYPE_FLG \n");
                query.append(", TO_CHAR(NVL(SALE_START_DT,SYSDATE-1),'YYYYMMDD')START_DT, TO_CHAR(NVL(SALE_END_DT,SYSDATE-1),'YYYYMMDD')END_DT \n");
                query.append(", (SELECT DTL_NM FROM CC_DTL_TB WHERE FULL_CC_CD = PPMT.CAT_CD) GNR_NM \n");
                query.append(", RANK_JUMPUP, PERIOD_TYPE_FLG, DESCRIPT \n");
            } else if(!totCnt) {
                query.append("SELECT SSPT.PROD_ID, PPMT.PROD_NM, FIX_FLG \n");
                query.append(", DECODE(NVL(SOURCE_TYPE_FLG,'R'),'M','MOD','R','RBT','B','RT','X','MIX','V','MV')SOURCE_TYPE_FLG \n");
                query.append(", TO_CHAR(NVL(SALE_START_DT,SYSDATE-1),'YYYYMMDD')START_DT, TO_CHAR(NVL(SALE_END_DT,SYSDATE-1),'YYYYMMDD')END_DT \n");
                query.append(", (SELECT DTL_NM FROM CC_DTL_TB WHERE FULL_CC_CD = PPMT.CAT_CD) GNR_NM \n");
            }
            if(!totCnt) {
                query.append(",'SOURCE' PROD_TYPE, 'SOURCE' PROD_CONF_NM  FROM ");
            }
            query.append(" PM_PROD_RBT_MASTER_TB PPMT, ").append(prodTbName).append(" SSPT\n");
        }
        // Applies the same status and shop filters as getProducts, and the list is ordered by the
        // saved DISPLAY_NO.
        query.append("WHERE PPMT.PROD_ID = SSPT.PROD_ID AND PPMT.STATUS_CD = 'LC000030' \n");
        query.append("AND SHOP_ID = ").append(shopID).append("\n");
        if(!totCnt)
            query.append("ORDER BY DISPLAY_NO ");

    return query.toString();
}


    /**
     * Copies one shop's products between its own table and TP_SHOP_PROD_TB: reg false loads
     * TP_SHOP_PROD_TB from prodTbName for editing, and reg true writes new TP rows back into
     * prodTbName.
     */
    public static String getTPProd(boolean reg, long shopID, String prodTbName)
    {
        StringBuffer query = new StringBuffer();

        // When loading, this inserts every row of the shop again, so getDeleteTPProd(false, …)
        // clears the target first.
        if(reg) {
            query.append("INSERT INTO ").append(prodTbName).append(" \n");
        } else {
            query.append("INSERT INTO TP_SHOP_PROD_TB \n");
        }
        query.append("(SHOP_ID, PROD_ID, DISPLAY_NO, FIX_FLG, DISPLAY_FLG, START_DT, END_DT \n");
        // Ranking rows written back also get PERIOD_TYPE_FLG W and a DESCRIPT covering the last
        // seven days, as two YYYYMMDD values joined by ~.
        if(reg && prodTbName.equals("SM_RK_SHOP_PROD_TB") ) {
            query.append(", PERIOD_TYPE_FLG, DESCRIPT ) ");
        } else {
            query.append(" )");
        }
        query.append("SELECT SHOP_ID, PROD_ID, DISPLAY_NO, FIX_FLG, DISPLAY_FLG, START_DT, END_DT \n");
        if(reg && prodTbName.equals("SM_RK_SHOP_PROD_TB") ) {
            query.append(", 'W', TO_CHAR(SYSDATE-7,'YYYYMMDD')||'~'||TO_CHAR(SYSDATE,'YYYYMMDD') ");
        }

        if(reg) {
            query.append("FROM TP_SHOP_PROD_TB \n");
        } else {
            query.append("FROM ").append(prodTbName).append(" \n");
        }
        query.append("WHERE SHOP_ID = ").append(shopID).append(" \n");

        // On write-back, products already in prodTbName are skipped, so only new rows are added
        // and existing rows keep their values; getUpdateDpNo must run first to push those existing
        // rows down.
        if(reg) {
            query.append("AND PROD_ID NOT IN(SELECT PROD_ID FROM").append(" \n");
            query.append(prodTbName).append(" WHERE SHOP_ID = ").append(shopID).append(") \n");
        }

        return query.toString();
    }

    /**
     * reg false clears the shop's rows in TP_SHOP_PROD_TB, and reg true clears its rows in
     * prodTbName; both remove the whole shop.
     */
    public static String getDeleteTPProd(boolean reg, long shopID, String prodTbName)
    {
        StringBuffer query = new StringBuffer();
        if(!reg) {
            query.append("DELETE FROM TP_SHOP_PROD_TB WHERE SHOP_ID = ").append(shopID);
        } else {
            query.append("DELETE FROM ").append(prodTbName).append(" WHERE SHOP_ID = ").append(shopID);
        }

        return query.toString();
    }

    /**
     * Builds one edit on the TP_SHOP_PROD_TB rows of displayProdData.getShopID(). getUpFlag UP or
     * DN with KP or AP moves a product, the DP flags add or remove at the top, and AF and KF set
     * FIX_FLG.
     */
    public static String getUpdateProd(String flagVal, String prodID, String startDT, String endDT, DisplayProdData displayProdData)
    {
        StringBuffer query = new StringBuffer();
        String[] tempFix = (String[])null;
        // prodID is quoted once here and reused in every branch; getUpFlag must be non-null,
        // because equals is called on it first.
        prodID = literal(prodID);
        // UP with KP moves the product itself up getUpCnt slots, and UP with AP pushes the
        // products it passes over down one. AP must run first, since it reads the current slot:
        // with the product at 7 and a count of 2, slots 5 and 6 become 6 and 7, then KP moves the
        // product to 5.
        if( displayProdData.getUpFlag().equals("UP") && "KP".equals(flagVal)) {
            query.append("UPDATE TP_SHOP_PROD_TB SET ").append("\n");
            query.append("DISPLAY_NO = DISPLAY_NO - ").append(displayProdData.getUpCnt()).append("\n");
            query.append("WHERE PROD_ID = ").append(prodID).append("\n");
            query.append("AND SHOP_ID = ").append(displayProdData.getShopID()).append("\n");
        }else if( displayProdData.getUpFlag().equals("UP") && "AP".equals(flagVal)) {
            query.append("UPDATE TP_SHOP_PROD_TB SET DISPLAY_NO = DISPLAY_NO+1 \n");
            query.append("WHERE DISPLAY_NO BETWEEN (SELECT DISPLAY_NO-").append(displayProdData.getUpCnt()).append("\n");
            query.append("FROM TP_SHOP_PROD_TB WHERE PROD_ID = ").append(prodID);
            query.append(" AND SHOP_ID = ").append(displayProdData.getShopID()).append(") \n");
            query.append("AND (SELECT DISPLAY_NO-1 FROM TP_SHOP_PROD_TB WHERE PROD_ID = ").append(prodID);
            query.append(" AND SHOP_ID = ").append(displayProdData.getShopID()).append(") \n");
            query.append("AND SHOP_ID = ").append(displayProdData.getShopID());
        }else if( displayProdData.getUpFlag().equals("DN") && "KP".equals(flagVal)) {
            query.append("UPDATE TP_SHOP_PROD_TB SET ").append("\n");
            query.append("DISPLAY_NO = DISPLAY_NO + ").append(displayProdData.getUpCnt()).append("\n");
            query.append("WHERE PROD_ID = ").append(prodID).append("\n");
            query.append("AND SHOP_ID = ").append(displayProdData.getShopID()).append("\n");
        }else if( displayProdData.getUpFlag().equals("DN") && "AP".equals(flagVal)) {
            query.append("UPDATE TP_SHOP_PROD_TB SET DISPLAY_NO = DISPLAY_NO-1 \n");
            query.append("WHERE DISPLAY_NO BETWEEN (SELECT DISPLAY_NO+1 FROM TP_SHOP_PROD_TB WHERE PROD_ID = ").append(prodID);
            query.append(" AND SHOP_ID = ").append(displayProdData.getShopID()).append(") \n");
            query.append("AND (SELECT DISPLAY_NO+").append(displayProdData.getUpCnt()).append("\n");
            query.append("FROM TP_SHOP_PROD_TB WHERE PROD_ID = ").append(prodID);
            query.append(" AND SHOP_ID = ").append(displayProdData.getShopID()).append(") \n");
            query.append("AND SHOP_ID = ").append(displayProdData.getShopID());
        }else if("DPNU".equals(flagVal)) //display 페이지 관련
        {
            query.append("UPDATE TP_SHOP_PROD_TB SET DISPLAY_NO = DISPLAY_NO+1 \n");
            query.append("WHERE DISPLAY_NO BETWEEN 1 \n");
            query.append("AND (SELECT MAX(DISPLAY_NO) FROM TP_SHOP_PROD_TB WHERE SHOP_ID = ").append(displayProdData.getShopID()).append(") \n");
            query.append("AND SHOP_ID = ").append(displayProdData.getShopID());
        }else if("DPDN".equals(flagVal))//display 페이지 관련
        {
            // DPDN moves every product after the given one up a slot, closing the gap DPDEL
            // leaves; it reads that product's DISPLAY_NO, so it runs before DPDEL.
            query.append("UPDATE TP_SHOP_PROD_TB SET DISPLAY_NO = DISPLAY_NO-1 \n");
            query.append("WHERE DISPLAY_NO BETWEEN (SELECT DISPLAY_NO+1 FROM TP_SHOP_PROD_TB WHERE PROD_ID = ").append(prodID);
            query.append(" AND SHOP_ID = ").append(displayProdData.getShopID()).append(") \n");
            query.append("AND (SELECT MAX(DISPLAY_NO) FROM TP_SHOP_PROD_TB WHERE SHOP_ID = ").append(displayProdData.getShopID()).append(") \n");
            query.append("AND SHOP_ID = ").append(displayProdData.getShopID());
        }else if("DPADD".equals(flagVal))//display 페이지 관련
        {
            // The added product takes slot 1, unfixed and displayed, with plain YYYYMMDD days
            // quoted through escape.
            query.append("INSERT INTO TP_SHOP_PROD_TB (SHOP_ID, PROD_ID, DISPLAY_NO, FIX_FLG, DISPLAY_FLG, START_DT, END_DT) \n");
            query.append("VALUES (").append(displayProdData.getShopID());
            query.append(", ").append(prodID);
            query.append(", 1, 'N', 'Y', TO_DATE('").append(escape(startDT)).append("','YYYYMMDD')");
            query.append(", TO_DATE('").append(escape(endDT)).append("','YYYYMMDD'))");
        }else if("DPDEL".equals(flagVal)) //display 페이지 관련
        {
            // Removes the single product row of this shop; DPDN is the step that closes its slot.
            query.append("DELETE FROM TP_SHOP_PROD_TB WHERE PROD_ID = ").append(prodID).append(" \n");
            query.append("AND SHOP_ID = ").append(displayProdData.getShopID());
        }else{
            query.append("UPDATE TP_SHOP_PROD_TB \n");
            // AF sets FIX_FLG to Y on every ID in getFixFlagChk, and KF sets N on every ID in
            // getFixFlagUnChk; each ID is quoted with literal.
            if("AF".equals(flagVal)) {
                tempFix = new String[displayProdData.getFixFlagChk().length];
                tempFix = displayProdData.getFixFlagChk();

                query.append("SET FIX_FLG = 'Y' \n");
                query.append("WHERE PROD_ID IN (");
                // The comma is skipped after the last element, so the IDs a, b and c give
                // 'a','b','c'.
                for(int i=0; i<tempFix.length; i++){
                    query.append(literal(tempFix[i]));
                    if(tempFix.length-1 != i)
                       query.append(",");
                }
            }else if("KF".equals(flagVal)) {
                tempFix = new String[displayProdData.getFixFlagUnChk().length];
                tempFix = displayProdData.getFixFlagUnChk();

                query.append("SET FIX_FLG = 'N' \n");
                query.append("WHERE PROD_ID IN (");
                for(int i=0; i<tempFix.length; i++){
                    query.append(literal(tempFix[i]));
                    if(tempFix.length-1 != i)
                       query.append(",");
                }

            }
            // The IN list is closed here for both AF and KF, before the shop filter is added.
            query.append(") \n");
            query.append("AND SHOP_ID = ").append(displayProdData.getShopID()).append(" \n");
        }


        return query.toString();
    }

    public static String getProdType(long shopID) {
        StringBuffer query = new StringBuffer();

        // Reads the PROD_TYPE_CD that the other product builders branch on.
        query.append("SELECT /*+ ShopQuery.java +*/ PROD_TYPE_CD FROM SM_SHOP_TB \n");
        query.append("WHERE SHOP_ID = ").append(shopID).append("\n");

        return query.toString();
    }

    /**
     * Moves every row of shopID in prodTbName to the shop with the highest SHOP_ID, so it must run
     * after that shop has been inserted.
     */
    public static String getUpdProdShopID(String prodTbName, long shopID) {
        StringBuffer query = new StringBuffer();

        query.append("UPDATE ").append(prodTbName).append("\n");
        query.append("SET SHOP_ID = (SELECT MAX(SHOP_ID) FROM SM_SHOP_TB) \n");
        query.append("WHERE SHOP_ID = ").append(shopID);

        return query.toString();
    }

    public static String getUpdTPProdShopID(long shopID) {
        StringBuffer query = new StringBuffer();

        // Clears every TP_SHOP_PROD_TB row of shopID.
        query.append("DELETE FROM TP_SHOP_PROD_TB \n");
        query.append("WHERE SHOP_ID = ").append(shopID);

        return query.toString();
    }

    /**
     * Reassigns every policy element of shopID to the highest SHOP_ID, under the same ordering
     * rule as getUpdProdShopID.
     */
    public static String getUpdPolicyShopID(long shopID) {
        StringBuffer query = new StringBuffer();
        query.append("UPDATE SM_POLICY_ELEMENT_TB \n");
        query.append("SET SHOP_ID = (SELECT MAX(SHOP_ID) FROM SM_SHOP_TB) \n");
        query.append("WHERE SHOP_ID = ").append(shopID);

        return query.toString();
    }

    /**
     * Lists shopID's products in prodTbName with shop name, activation days and display flag,
     * joined to the master table for prodType; isTot counts the same rows instead.
     */
    public static String getActivationProdList(boolean isTot, String prodType, String prodTbName, long shopID, String ordering, String code, String[] prodID, String svcTypeCd)
    {
        StringBuffer query = new StringBuffer();

        if(isTot) {
            query.append("SELECT COUNT(*) ");
        } else {
            query.append("SELECT /*+ ShopQuery.java +*/ SSPT.SHOP_ID, SHOP_NM, SSPT.PROD_ID, PPMT.PROD_NM, SST.PROD_TYPE_CD\n");
        }
        // The source flag falls back per type: M for singles and albums, X for groups, and the
        // service letter for sources.
        if("PT000001".equals(prodType)) {
            if(!isTot) {
                query.append(", PROD_CONF_NM \n");
                query.append(", NVL(SOURCE_TYPE_FLG,'M') SOURCE_TYPE_FLG \n");
                query.append(", TO_CHAR(SSPT.START_DT, 'YYYYMMDD') START_DT \n");
                query.append(", TO_CHAR(SSPT.END_DT, 'YYYYMMDD') END_DT \n");
                query.append(", SSPT.DISPLAY_FLG, PPMT.ARTIST_NM \n");
            }
            query.append("FROM SM_SHOP_TB SST, ").append(prodTbName).append(" SSPT, PM_PROD_SNG_MASTER_TB PPMT \n");
        } else if("PT000002".equals(prodType)) {
            if(!isTot) {
                query.append(", PROD_CONF_NM \n");
                query.append(", NVL(SOURCE_TYPE_FLG,'M') SOURCE_TYPE_FLG \n");
                query.append(", TO_CHAR(SSPT.START_DT, 'YYYYMMDD') START_DT \n");
                query.append(", TO_CHAR(SSPT.END_DT, 'YYYYMMDD') END_DT \n");
                query.append(", SSPT.DISPLAY_FLG, PPMT.ARTIST_NM \n");
            }
            query.append("FROM SM_SHOP_TB SST, ").append(prodTbName).append(" SSPT, PM_PROD_ALB_MASTER_TB PPMT \n");
        } else if("PT000003".equals(prodType)) {
            if(!isTot) {
                query.append(", 'GROUP' PROD_CONF_NM  \n");
                query.append(", NVL(SOURCE_TYPE_FLG,'X') SOURCE_TYPE_FLG \n");
                query.append(", TO_CHAR(SSPT.START_DT, 'YYYYMMDD') START_DT \n");
                query.append(", TO_CHAR(SSPT.END_DT, 'YYYYMMDD') END_DT \n");
                query.append(", SSPT.DISPLAY_FLG, PPMT.ARTIST_NM \n");
            }
            query.append("FROM SM_SHOP_TB SST, ").append(prodTbName).append(" SSPT, PM_PROD_GRP_MASTER_TB PPMT \n");
        } else if("PT000004".equals(prodType) && svcTypeCd.trim().equals("B")) {
            if(!isTot) {
                query.append(", 'RT' PROD_CONF_NM  \n");
                query.append(", NVL(SOURCE_TYPE_FLG,'B') SOURCE_TYPE_FLG \n");
                query.append(", TO_CHAR(SSPT.START_DT, 'YYYYMMDD') START_DT \n");
                query.append(", TO_CHAR(SSPT.END_DT, 'YYYYMMDD') END_DT \n");
                query.append(", SSPT.DISPLAY_FLG, PPMT.ARTIST_NM \n");
            }
            query.append("FROM SM_SHOP_TB SST, ").append(prodTbName).append(" SSPT, PM_PROD_SRC_MASTER_TB PPMT \n");
        } else if("PT000004".equals(prodType) && svcTypeCd.trim().equals("V")) {
            if(!isTot) {
                query.append(", 'MV' PROD_CONF_NM  \n");
                query.append(", NVL(SOURCE_TYPE_FLG,'V') SOURCE_TYPE_FLG \n");
                query.append(", TO_CHAR(SSPT.START_DT, 'YYYYMMDD') START_DT \n");
                query.append(", TO_CHAR(SSPT.END_DT, 'YYYYMMDD') END_DT \n");
                query.append(", SSPT.DISPLAY_FLG, PPMT.ARTIST_NM \n");
            }
            query.append("FROM SM_SHOP_TB SST, ").append(prodTbName).append(" SSPT, PM_PROD_MV_MASTER_TB PPMT \n");
        } else if("PT000004".equals(prodType) && svcTypeCd.trim().equals("R")) {
            if(!isTot) {
                query.append(", 'RBT' PROD_CONF_NM  \n");
                query.append(", NVL(SOURCE_TYPE_FLG,'R') SOURCE_TYPE_FLG \n");
                query.append(", TO_CHAR(SSPT.START_DT, 'YYYYMMDD') START_DT \n");
                query.append(", TO_CHAR(SSPT.END_DT, 'YYYYMMDD') END_DT \n");
                query.append(", SSPT.DISPLAY_FLG, PPMT.ARTIST_NM \n");
            }
            query.append("FROM SM_SHOP_TB SST, ").append(prodTbName).append(" SSPT, PM_PROD_RBT_MASTER_TB PPMT \n");
        }
        // SSPT ties each product both to its shop row and to its master row, and only masters with
        // status LC000030 appear.
        query.append("WHERE SSPT.PROD_ID = PPMT.PROD_ID AND PPMT.STATUS_CD = 'LC000030' \n");
        query.append("AND SST.SHOP_ID = SSPT.SHOP_ID \n");
        query.append("AND SSPT.SHOP_ID = ").append(shopID).append("\n");
        // code PROD narrows the list to prodID, each ID quoted through literal; any other code
        // lists the whole shop.
        if("PROD".equals(code))
        {
            query.append("AND SSPT.PROD_ID IN (");
            for(int i=0; i<prodID.length; i++) {
                if(i>0)
                    query.append(",").append(literal(prodID[i]));
                else
                    query.append(literal(prodID[i]));
            }
            query.append(")");
        }

        // In list mode, the ordering column passes identifier and sorts descending.
        if(!isTot) {
            if(ordering.equals("ARTIST_NM") && "PT000003".equals(prodType) && "PT000004".equals(prodType))
                query.append("ORDER BY RELEASE_DT DESC ");
            else
                query.append("ORDER BY ").append(identifier(ordering)).append(" DESC ");
        }

        return query.toString();
    }

    public static String getProdTbName(long shopID) {
        StringBuffer query = new StringBuffer();

        // Reads the table name that the other product builders splice in for this shop.
        query.append("SELECT PROD_TB_NM FROM SM_SHOP_TB WHERE SHOP_ID = ").append(shopID);

        return query.toString();
    }

    /**
     * Updates one shop's rows in prodTbName: a code starting with ACT sets DISPLAY_FLG, and one
     * starting with DT sets both days.
     */
    public static String updateActProd(String code, String prodType, String prodTbName, ActivationSetListData actData, String shopId, String prodID)
    {
        StringBuffer query = new StringBuffer();

        query.append("UPDATE ").append(prodTbName).append("\n ");
        if(code.startsWith("ACT")) {
            query.append("SET DISPLAY_FLG = '").append(escape(actData.getActFlag())).append("'\n");
        } else if(code.startsWith("DT")) {
            // The days come from WebToolKit.inDateString and are parsed with YYYYMMDD, so that is
            // the form this statement needs from it.
            query.append("SET START_DT = TO_DATE('").append(WebToolKit.inDateString(actData.getStartDT())).append("','YYYYMMDD')\n");
            query.append(", END_DT = TO_DATE('").append(WebToolKit.inDateString(actData.getEndDT())).append("','YYYYMMDD')\n");
        }
        query.append("WHERE SHOP_ID = ").append(literal(shopId)).append("\n");

        // Only the exact codes ACT and DT limit the change to prodID; a longer code that merely
        // starts with them, such as ACTALL, changes every product of the shop.
        if("ACT".equals(code) || "DT".equals(code)) {
            query.append("AND PROD_ID = ").append(literal(prodID));
        }
        return query.toString();
    }

    /**
     * Pushes every row of shopID in prodTbName down by the number of staged TP_SHOP_PROD_TB
     * products not yet in prodTbName, leaving the top slots free; with A, B and C staged and only
     * B present, each existing row moves down 2.
     */
    public static String getUpdateDpNo(long shopID, String prodTbName)
    {
        StringBuffer query = new StringBuffer();
        query.append("UPDATE ").append(prodTbName).append("\n ");
        query.append("SET DISPLAY_NO = DISPLAY_NO + ").append("\n");
        // The nested NOT IN over IN selects the staged products missing from prodTbName. Once
        // getTPProd(true) has copied them, the count is 0, so this must run before it.
        query.append("(SELECT COUNT(*) FROM TP_SHOP_PROD_TB ").append("\n");
        query.append("\t    WHERE SHOP_ID = ").append(shopID).append("\n");
        query.append("\t    AND PROD_ID NOT IN ").append("\n");
        query.append("\t        (SELECT PROD_ID FROM TP_SHOP_PROD_TB ").append("\n");
        query.append("\t        WHERE SHOP_ID = ").append(shopID).append("\n");
        query.append("\t        AND PROD_ID IN ").append("\n");
        query.append("\t            (SELECT PROD_ID FROM ").append(prodTbName).append("\n");
        query.append("\t            WHERE SHOP_ID = ").append(shopID).append("\n");
        query.append("\t            )").append("\n");
        query.append("\t        )").append("\n");
        query.append("\t    )").append("\n");
        query.append("WHERE SHOP_ID = ").append(shopID);
        return query.toString();
    }

    /**
     * Returns the StringBuffer itself rather than a String; rows follow the same tree walk and
     * order as getShopInfos.
     */
    public static StringBuffer getShopInfoExcel()
    {
        StringBuffer query = new StringBuffer();
        query.append("SELECT /*+ ShopQuery.java +*/ LEVEL,  SHOP_ID, SHOP_NM, SHOP_DESC,  \n");
        // Product type codes become labels: PT000001 gives SINGLE PRODUCT, PT000002 ALBUM PRODUCT,
        // PT000003 GROUP PRODUCT and PT000004 SOURCE PRODUCT.
        query.append("DECODE(PROD_TYPE_CD,'PT000001','SINGLE PRODUCT','PT000002','ALBUM PRODUCT' \n");
        query.append(",'PT000003','GROUP PRODUCT','PT000004','SOURCE PRODUCT') PROD_TYPE_CD \n");
        // Service letters become labels: T gives RT, V MV, R RBT and M MOD.
        query.append(", DECODE(SVC_TYPE_CD,'T','RT','V','MV','R','RBT','M','MOD','','MOD')SVC_TYPE_CD, PROD_CNT, PARENT_ID \n");
        query.append(", (SELECT DTL_NM FROM CC_DTL_TB WHERE CC_CD='SM' AND FULL_CC_CD = SST.SHOP_TYPE_CD) SHOP_TYPE_CD \n");
        // Shop types SM000001 to SM000005 map to the GR, AS, DT, RK and ML product tables, the
        // same order getActSearchProd uses for codes 1 to 5; this column reuses the alias
        // PROD_TYPE_CD.
        query.append(", DECODE(SHOP_TYPE_CD,'SM000001','SM_GR_SHOP_PROD_TB','SM000002','SM_AS_SHOP_PROD_TB' \n");
        query.append(",'SM000003','SM_DT_SHOP_PROD_TB','SM000004','SM_RK_SHOP_PROD_TB','SM000005','SM_ML_SHOP_PROD_TB') PROD_TYPE_CD \n");
        query.append(", DISPLAY_FLG, CP_ID, (SELECT BP_NM FROM BPM_BP_TB WHERE BP_ID = SST.CP_ID)BP_NM FROM SM_SHOP_TB SST \n");
        query.append("CONNECT BY PRIOR SHOP_ID = PARENT_ID \n");
        query.append("START WITH PARENT_ID IS NULL \n");
        query.append("ORDER BY  CP_ID DESC, DISPLAY_NO \n");

        return query;
    }

    public static String getSeqNo(String seqNM)
    {
        StringBuffer query = new StringBuffer();
        // The sequence name passes through identifier, so SM_POLICY_ELEMENT_SQ is accepted and a
        // name containing a space throws IllegalArgumentException.
        query.append("SELECT ").append(identifier(seqNM)).append(".NEXTVAL FROM DUAL");

        return query.toString();
    }


    public static String getRuleSql(long shopID)
    {
        StringBuffer query = new StringBuffer();
        // Calls the database function GET_SM_RULE_SQL with shopID and two '' arguments, returning
        // its single value from DUAL; shopID is a long, so it needs no quoting.
        query.append("SELECT GET_SM_RULE_SQL(").append(shopID).append(",'','') FROM DUAL");

        return query.toString();
    }

    public static String getRuleSqlCnt(String queryStr)
    {
        StringBuffer query = new StringBuffer();
        // Wraps any SELECT text as an inline view and counts its rows; queryStr is spliced as
        // given, so it must be one complete query.
        query.append("SELECT COUNT(*) FROM (").append("\n");
        query.append(queryStr).append(" )");

        return query.toString();
    }

    /**
     * Inserts the rule's products in rule order. queryCond must be the text from getInsertCond,
     * which opens two parentheses that ruleSql and the tail here close.
     */
    public static String getInsertProd(String ruleSql, String queryCond, String prodTbName)
    {
        StringBuffer query = new StringBuffer();
        query.append("INSERT INTO ").append(prodTbName).append("\n");
        query.append("(SHOP_ID, PROD_ID, DISPLAY_NO, DISPLAY_FLG, START_DT, END_DT, FIX_FLG)").append("\n");
        query.append(queryCond).append("\n");
        // The first closing parenthesis ends ruleSql's inline view PM_PROD; the join to SM_SHOP_TB
        // and the one bound shop ID sit inside the second, whose rows ROWNUM numbers.
        query.append(ruleSql).append(") PM_PROD \n");
        query.append(", SM_SHOP_TB SST WHERE SHOP_ID = ?)");

        return query.toString();
    }

    public static String getInsertCond()
    {
        StringBuffer query = new StringBuffer();
        // ROWNUM is taken in the middle query and renamed in the outer one, so the first product
        // read gets DISPLAY_NO 1 and the next gets 2, each with FIX_FLG N.
        query.append("SELECT /*+ ShopQuery.java +*/ SHOP_ID, PROD_ID, RNUM DISPLAY_NO, DISPLAY_FLG, START_DT, END_DT, 'N' FROM ( \n");
        query.append("SELECT SHOP_ID, PROD_ID, ROWNUM RNUM, DISPLAY_FLG, START_DT, END_DT FROM ( \n");

        return query.toString();
    }

    public static String getUpdateProdCnt(long shopID , String prodTbName)
    {
        StringBuffer query = new StringBuffer();

        query.append("UPDATE SM_SHOP_TB SET PROD_CNT = \n");
        // Recounts the shop's rows in prodTbName into PROD_CNT, so it belongs after any insert or
        // delete there; a shop with no rows gets 0.
        query.append("(SELECT COUNT(*) FROM ").append(prodTbName).append(" WHERE SHOP_ID = ").append(shopID).append(")\n");
        query.append("WHERE SHOP_ID = ").append(shopID);

        return query.toString();
    }

    public static String getUpdateFixed(String code, String prodTbName, String shopID, String prodID)
    {
        StringBuffer query = new StringBuffer();

        query.append("UPDATE ").append(prodTbName).append(" SET FIX_FLG = 'Y' \n");
        query.append("WHERE SHOP_ID = ").append(literal(shopID)).append("\n");
        // Only the exact codes ACT and DT fix a single product; any other code fixes every product
        // of the shop.
        if(code.equals("ACT") || code.equals("DT"))
        query.append("AND PROD_ID = ").append(literal(prodID)).append("\n");

        return query.toString();
    }

    /**
     * Finds where given products are displayed across every shop of product type prodTypeCD; code
     * 1 to 5 picks the GR, AS, DT, RK or ML product table.
     */
    public static String getActSearchProd(int code, String prodTypeCD, String[] prodID, String svcTypeCd)
    {
        StringBuffer query = new StringBuffer();
        query.append("SELECT /*+ ShopQuery.java +*/ SST.SHOP_ID, SHOP_NM, PPMT.PROD_ID, PPMT.PROD_NM, SST.PROD_TYPE_CD \n");
        // Albums show a fixed MOD source flag; other types show their own flag, with X when it is
        // null.
        if(prodTypeCD.equals("PT000002"))
            query.append(", 'MOD' SOURCE_TYPE_FLG \n");
        else{
            query.append(", NVL(SOURCE_TYPE_FLG,'X')SOURCE_TYPE_FLG \n");
        }
        query.append(", TO_CHAR(SSPT.START_DT, 'YYYYMMDD') START_DT \n");
        query.append(", TO_CHAR(SSPT.END_DT, 'YYYYMMDD') END_DT, SSPT.DISPLAY_FLG, PPMT.PROD_CONF_NM, PPMT.ARTIST_NM \n");
        if(prodTypeCD.equals("PT000001")) {
            query.append(" FROM SM_SHOP_TB SST, PM_PROD_SNG_MASTER_TB PPMT \n");
        } else if(prodTypeCD.equals("PT000002")) {
            query.append(" FROM SM_SHOP_TB SST, PM_PROD_ALB_MASTER_TB PPMT  \n");
        } else if(prodTypeCD.equals("PT000003")){
            query.append(" FROM SM_SHOP_TB SST, PM_PROD_GRP_MASTER_TB PPMT  \n");
        } else if(prodTypeCD.equals("PT000004") && svcTypeCd.trim().equals("B")){
            query.append(" FROM SM_SHOP_TB SST, PM_PROD_SRC_MASTER_TB PPMT  \n");
        } else if(prodTypeCD.equals("PT000004") && svcTypeCd.trim().equals("V")){
            query.append(" FROM SM_SHOP_TB SST, PM_PROD_MV_MASTER_TB PPMT  \n");
        } else if(prodTypeCD.equals("PT000004") && svcTypeCd.trim().equals("R")){
            query.append(" FROM SM_SHOP_TB SST, PM_PROD_RBT_MASTER_TB PPMT  \n");
        }

        if(code == 1)
            query.append(", SM_GR_SHOP_PROD_TB SSPT \n");
        else if(code == 2)
            query.append(", SM_AS_SHOP_PROD_TB SSPT  \n");
        else if(code == 3)
            query.append(", SM_DT_SHOP_PROD_TB SSPT  \n");
        else if(code == 4)
            query.append(", SM_RK_SHOP_PROD_TB SSPT  \n");
        else if(code == 5)
            query.append(", SM_ML_SHOP_PROD_TB SSPT  \n");
        query.append("WHERE SSPT.PROD_ID = PPMT.PROD_ID AND PPMT.STATUS_CD = 'LC000030' \n");
        query.append("AND SST.SHOP_ID = SSPT.SHOP_ID \n");
        // The shop filter accepts every shop with the same PROD_TYPE_CD, not just one shop.
        query.append("AND SST.SHOP_ID IN  ");
        query.append("(SELECT SHOP_ID FROM SM_SHOP_TB \n");
        query.append("WHERE PROD_TYPE_CD = '").append(escape(prodTypeCD)).append("')\n");
        query.append("AND SSPT.PROD_ID IN (");
        // Each product ID is quoted through literal, with a comma before every ID except the
        // first.
        for(int i=0; i<prodID.length; i++)
        {
            if(i>0)
                query.append(",").append(literal(prodID[i]));
            else
                query.append(literal(prodID[i]));
        }
        query.append(")");

        return query.toString();
    }

    /**
     * GET_SM_TP_ORDER_SQL 함수 호출 쿼리를 만든다.
     * @return String
     * @exception none
     */
    public static String getGET_SM_TP_ORDER_SQL(long shopID, String orderVal)
    {
        StringBuffer query = new StringBuffer();

        // orderVal is quoted through escape inside the function call, while shopID is a long and
        // goes in as a number.
        query.append("SELECT  GET_SM_TP_ORDER_SQL (").append(shopID).append(", '").append(escape(orderVal)).append("') FROM DUAL");

        return query.toString();
    }
    
    /**
     * TP_SHOP_PROD_TB Table에 Item을 Insert 한다 
     * @return String
     * @exception none
     */
    public static String getInsertTPProd()
    {
        StringBuffer query = new StringBuffer();
        query.append("INSERT INTO TP_SHOP_PROD_TB \n");
        // There are seven placeholders, and both days are parsed with YYYYMMDD alone, so start and
        // end fall at midnight, unlike in getInsertPord.
        query.append("(SHOP_ID, PROD_ID, DISPLAY_NO, FIX_FLG, DISPLAY_FLG, START_DT, END_DT) VALUES (?,?,?,?,?,TO_DATE(?,'YYYYMMDD'), TO_DATE(?,'YYYYMMDD'))");

        return query.toString();
    }


    /**
     * 해당 Shop의 Product를 새 Shop으로 복사한다.
     * @return String
     * @exception none
     */
    public static String istProdShop(long shopID, String prodTbName, long shopNO)
    {
        StringBuffer query = new StringBuffer();

        // Copies every row of shopID in prodTbName to shopNO with the same slots, flags and days,
        // so the copy shows the same order.
        query.append("INSERT INTO ").append(prodTbName).append(" \n");
        // Ranking rows also copy PERIOD_TYPE_FLG, while DESCRIPT and RANK_JUMPUP are left out.
        if(prodTbName.equals("SM_RK_SHOP_PROD_TB")) {
            query.append("(SHOP_ID, PROD_ID, DISPLAY_NO, FIX_FLG, DISPLAY_FLG, START_DT, END_DT, PERIOD_TYPE_FLG) \n");
            query.append("SELECT ").append(shopNO).append(", PROD_ID, DISPLAY_NO, FIX_FLG, DISPLAY_FLG, START_DT, END_DT, PERIOD_TYPE_FLG \n");
        } else {
            query.append("(SHOP_ID, PROD_ID, DISPLAY_NO, FIX_FLG, DISPLAY_FLG, START_DT, END_DT) \n");
            query.append("SELECT ").append(shopNO).append(", PROD_ID, DISPLAY_NO, FIX_FLG, DISPLAY_FLG, START_DT, END_DT \n");
        }
        query.append("FROM ").append(prodTbName).append(" \n");
        query.append("WHERE SHOP_ID = ").append(shopID).append(" \n");

        return query.toString();
    }

    private static String escape(String value)
    {
        // Doubles every single quote, so it's becomes it''s and the value stays inside one SQL
        // string literal; null is returned as null.
        return value == null ? null : StringUtil.replace(value, "'", "''");
    }

    private static String literal(String value)
    {
        // Wraps the escaped value in quotes. A null returns null, which StringBuffer.append writes
        // as the word null, so it reaches the SQL as NULL.
        return value == null ? null : "'" + escape(value) + "'";
    }

    private static String identifier(String name)
    {
        // A name must start with a letter or underscore and contain only letters, digits, _, ., $
        // and #, so PPMT.PROD_NM passes but PROD_NM DESC throws; null is returned unchanged.
        if(name != null && !name.matches("[A-Za-z_][A-Za-z0-9_.$#]*")) {
            throw new IllegalArgumentException("Invalid identifier: " + name);
        }
        return name;
    }



}
