/*
 * Builds the product controller's table of actions: the only method, initAction, creates one
 * action object per code and hands each to the inherited actionFactory. Every constructor takes
 * three strings: the code, a "#"-prefixed JSP for the normal result, and a "#"-prefixed JSP for
 * the message or error view. The codes are grouped by a prefix (source, single, album, group,
 * billcd, policy, promotion) and each JSP sits in a folder of the same name under /pms. No state
 * is kept here beyond what putAction stores in the factory.
 */
package com.evbenix.wmsp.pmws.pms.servlet;

import com.evbenix.wmsp.pmws.common.servlet.PmwsServlet;
import com.evbenix.wmsp.pmws.pms.album.register.action.AlbumReg2Action;
import com.evbenix.wmsp.pmws.pms.album.register.action.AlbumReg2_1Action;
import com.evbenix.wmsp.pmws.pms.album.register.action.AlbumReg3Action;
import com.evbenix.wmsp.pmws.pms.album.register.action.AlbumRegDoneAction;
import com.evbenix.wmsp.pmws.pms.album.register.action.AlbumRegStdAction;
import com.evbenix.wmsp.pmws.pms.album.search.action.AlbumAdvSearchAction;
import com.evbenix.wmsp.pmws.pms.album.search.action.AlbumDetailAction;
import com.evbenix.wmsp.pmws.pms.album.search.action.AlbumModifyAction;
import com.evbenix.wmsp.pmws.pms.album.search.action.AlbumModifyDoneAction;
import com.evbenix.wmsp.pmws.pms.album.search.action.AlbumSearchAction;
import com.evbenix.wmsp.pmws.pms.billcd.action.BillCdDeleteAction;
import com.evbenix.wmsp.pmws.pms.billcd.action.BillCdModifyAction;
import com.evbenix.wmsp.pmws.pms.billcd.action.BillCdRegisterAction;
import com.evbenix.wmsp.pmws.pms.billcd.action.BillCdRegisterFormAction;
import com.evbenix.wmsp.pmws.pms.billcd.action.BillCdSearchAction;
import com.evbenix.wmsp.pmws.pms.billcd.action.BillCdViewAction;
import com.evbenix.wmsp.pmws.pms.group.register.action.GroupReg2Action;
import com.evbenix.wmsp.pmws.pms.group.register.action.GroupReg2_1Action;
import com.evbenix.wmsp.pmws.pms.group.register.action.GroupReg3Action;
import com.evbenix.wmsp.pmws.pms.group.register.action.GroupRegDoneAction;
import com.evbenix.wmsp.pmws.pms.group.search.action.GroupAdvSearchAction;
import com.evbenix.wmsp.pmws.pms.group.search.action.GroupDetailAction;
import com.evbenix.wmsp.pmws.pms.group.search.action.GroupModifyAction;
import com.evbenix.wmsp.pmws.pms.group.search.action.GroupModifyDoneAction;
import com.evbenix.wmsp.pmws.pms.group.search.action.GroupModifyStatusAction;
import com.evbenix.wmsp.pmws.pms.group.search.action.GroupSearchAction;
import com.evbenix.wmsp.pmws.pms.policy.action.PolicyAttrbuteSearchAction;
import com.evbenix.wmsp.pmws.pms.policy.action.PolicyAttributeModifyAction;
import com.evbenix.wmsp.pmws.pms.policy.action.PolicyDetailSearchAction;
import com.evbenix.wmsp.pmws.pms.policy.action.PolicyModifyAction;
import com.evbenix.wmsp.pmws.pms.policy.action.PolicyRegisterAction;
import com.evbenix.wmsp.pmws.pms.policy.action.PolicySaleDeleteAction;
import com.evbenix.wmsp.pmws.pms.policy.action.PolicySaleRegisterAction;
import com.evbenix.wmsp.pmws.pms.policy.action.PolicySaleSearchAction;
import com.evbenix.wmsp.pmws.pms.policy.action.PolicySearchAction;
import com.evbenix.wmsp.pmws.pms.promotion.action.PromotionModifyAction;
import com.evbenix.wmsp.pmws.pms.promotion.action.PromotionRegisterAction;
import com.evbenix.wmsp.pmws.pms.promotion.action.PromotionSearchAction;
import com.evbenix.wmsp.pmws.pms.single.register.action.SingleRegSrc2Action;
import com.evbenix.wmsp.pmws.pms.single.register.action.SingleRegSrc2_1Action;
import com.evbenix.wmsp.pmws.pms.single.register.action.SingleRegSrc3Action;
import com.evbenix.wmsp.pmws.pms.single.register.action.SingleRegSrcDoneAction;
import com.evbenix.wmsp.pmws.pms.single.register.action.SingleRegStd2Action;
import com.evbenix.wmsp.pmws.pms.single.register.action.SingleRegStd2_1Action;
import com.evbenix.wmsp.pmws.pms.single.register.action.SingleRegStd3Action;
import com.evbenix.wmsp.pmws.pms.single.register.action.SingleRegStdAction;
import com.evbenix.wmsp.pmws.pms.single.register.action.SingleRegStdDoneAction;
import com.evbenix.wmsp.pmws.pms.single.search.action.CommonProdConfViewAction;
import com.evbenix.wmsp.pmws.pms.single.search.action.CommonReasonViewAction;
import com.evbenix.wmsp.pmws.pms.single.search.action.SingleAdvSearchAction;
import com.evbenix.wmsp.pmws.pms.single.search.action.SingleDetailAction;
import com.evbenix.wmsp.pmws.pms.single.search.action.SingleModifyAction;
import com.evbenix.wmsp.pmws.pms.single.search.action.SingleModifyDoneAction;
import com.evbenix.wmsp.pmws.pms.single.search.action.SingleSearchAction;
import com.evbenix.wmsp.pmws.pms.source.register.action.SourceRegSrc2Action;
import com.evbenix.wmsp.pmws.pms.source.register.action.SourceRegSrc2_1Action;
import com.evbenix.wmsp.pmws.pms.source.register.action.SourceRegSrc3Action;
import com.evbenix.wmsp.pmws.pms.source.register.action.SourceRegSrcDoneAction;
import com.evbenix.wmsp.pmws.pms.source.register.action.SourceRegStdAction;
import com.evbenix.wmsp.pmws.pms.source.search.action.SourceAdvSearchAction;
import com.evbenix.wmsp.pmws.pms.source.search.action.SourceDetailAction;
import com.evbenix.wmsp.pmws.pms.source.search.action.SourceModifyAction;
import com.evbenix.wmsp.pmws.pms.source.search.action.SourceModifyDoneAction;
import com.evbenix.wmsp.pmws.pms.source.search.action.SourceSearchAction;

/**
 * The product controller, mapped on /product/*: source, single, album and group products,
 * policies, promotions and bill codes.
 */
public class ProductServlet extends PmwsServlet {

    /**
     * Registers 64 actions, one putAction call each, in the order written. Because the method
     * declares Exception, a constructor that throws stops the loop-free sequence at that point and
     * every later action in the list is left unregistered. Each code here is distinct, even where
     * two actions share a JSP.
     */
    protected void initAction() throws Exception {
        // source products
        actionFactory.putAction(new SourceSearchAction("source/Search", "#/pms/source/srcSrch.jsp", "#/common/common_msg.jsp"));
        // The advanced search has its own code and its own JSP; it does not reuse the plain search
        // view.
        actionFactory.putAction(new SourceAdvSearchAction("source/AdvSearch", "#/pms/source/srcAdvSrch.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new SourceDetailAction("source/Detail", "#/pms/source/srcDetail.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new SourceModifyAction("source/Modify", "#/pms/source/srcModify.jsp", "#/common/common_msg.jsp"));
        // Unlike the bill-code updates further down, a finished source modification shows its own
        // done page rather than the shared message JSP.
        actionFactory.putAction(new SourceModifyDoneAction("source/ModifyDone", "#/pms/source/srcModifyDone.jsp", "#/common/common_msg.jsp"));
        // The source registration steps after RegStd are named RegSrc2, RegSrc2_1, RegSrc3 and
        // RegSrcDone, each with a JSP of matching name.
        actionFactory.putAction(new SourceRegStdAction("source/RegStd", "#/pms/source/srcRegStd.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new SourceRegSrc2Action("source/RegSrc2", "#/pms/source/srcRegSrc2.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new SourceRegSrc2_1Action("source/RegSrc2_1", "#/pms/source/srcRegSrc2_1.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new SourceRegSrc3Action("source/RegSrc3", "#/pms/source/srcRegSrc3.jsp", "#/common/common_msg.jsp"));
        // The done page is srcRegDone.jsp, whose name drops the Src of the code.
        actionFactory.putAction(new SourceRegSrcDoneAction("source/RegSrcDone", "#/pms/source/srcRegDone.jsp", "#/common/common_msg.jsp"));

        // single products
        actionFactory.putAction(new SingleSearchAction("single/Search", "#/pms/single/sngSrch.jsp", "#/common/common_msg.jsp"));
        // Single products use the same Search, AdvSearch, Detail, Modify and ModifyDone set of
        // codes as source products, with sng-prefixed JSPs.
        actionFactory.putAction(new SingleAdvSearchAction("single/AdvSearch", "#/pms/single/sngAdvSrch.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new SingleDetailAction("single/Detail", "#/pms/single/sngDetail.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new SingleModifyAction("single/Modify", "#/pms/single/sngModify.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new SingleModifyDoneAction("single/ModifyDone", "#/pms/single/sngModifyDone.jsp", "#/common/common_msg.jsp"));
        // ReasonView and ProdConfView are registered under single/ although their classes are
        // named Common; their JSPs live in the single folder.
        actionFactory.putAction(new CommonReasonViewAction("single/ReasonView", "#/pms/single/reasonView.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new CommonProdConfViewAction("single/ProdConfView", "#/pms/single/prodConfView.jsp", "#/common/common_msg.jsp"));
        // The standard registration runs through the codes RegStd, RegStd2, RegStd2_1, RegStd3 and
        // RegStdDone.
        actionFactory.putAction(new SingleRegStdAction("single/RegStd", "#/pms/single/sngRegStd.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new SingleRegStd2Action("single/RegStd2", "#/pms/single/sngRegStd2.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new SingleRegStd2_1Action("single/RegStd2_1", "#/pms/single/sngRegStd2_1.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new SingleRegStd3Action("single/RegStd3", "#/pms/single/sngRegStd3.jsp", "#/common/common_msg.jsp"));
        // This done page, sngRegDone.jsp, is also the done page of RegSrcDone below, so a change
        // to it affects both registrations.
        actionFactory.putAction(new SingleRegStdDoneAction("single/RegStdDone", "#/pms/single/sngRegDone.jsp", "#/common/common_msg.jsp"));
        // A second registration set under single/ whose codes start at RegSrc2; it has no RegSrc
        // code of its own before step 2.
        actionFactory.putAction(new SingleRegSrc2Action("single/RegSrc2", "#/pms/single/sngRegSrc2.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new SingleRegSrc2_1Action("single/RegSrc2_1", "#/pms/single/sngRegSrc2_1.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new SingleRegSrc3Action("single/RegSrc3", "#/pms/single/sngRegSrc3.jsp", "#/common/common_msg.jsp"));
        // Shares sngRegDone.jsp with RegStdDone; the two codes still map to different action
        // classes.
        actionFactory.putAction(new SingleRegSrcDoneAction("single/RegSrcDone", "#/pms/single/sngRegDone.jsp", "#/common/common_msg.jsp"));

        // album products
        actionFactory.putAction(new AlbumSearchAction("album/Search", "#/pms/album/albSrch.jsp", "#/common/common_msg.jsp"));
        // Album products repeat the search, detail and modify codes, with alb-prefixed JSPs.
        actionFactory.putAction(new AlbumAdvSearchAction("album/AdvSearch", "#/pms/album/albAdvSrch.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new AlbumDetailAction("album/Detail", "#/pms/album/albDetail.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new AlbumModifyAction("album/Modify", "#/pms/album/albModify.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new AlbumModifyDoneAction("album/ModifyDone", "#/pms/album/albModifyDone.jsp", "#/common/common_msg.jsp"));
        // Album registration starts with RegStd and then continues with Reg2, Reg2_1, Reg3 and
        // RegDone, without Std or Src in the later codes.
        actionFactory.putAction(new AlbumRegStdAction("album/RegStd", "#/pms/album/albRegStd.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new AlbumReg2Action("album/Reg2", "#/pms/album/albReg2.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new AlbumReg2_1Action("album/Reg2_1", "#/pms/album/albReg2_1.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new AlbumReg3Action("album/Reg3", "#/pms/album/albReg3.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new AlbumRegDoneAction("album/RegDone", "#/pms/album/albRegDone.jsp", "#/common/common_msg.jsp"));

        // group products
        actionFactory.putAction(new GroupSearchAction("group/Search", "#/pms/group/grpSrch.jsp", "#/pms/common/msg.jsp"));
        // From the group block on, the third argument is #/pms/common/msg.jsp instead of
        // #/common/common_msg.jsp, so these actions show their messages in a different view.
        actionFactory.putAction(new GroupAdvSearchAction("group/AdvSearch", "#/pms/group/grpAdvSrch.jsp", "#/pms/common/msg.jsp"));
        actionFactory.putAction(new GroupDetailAction("group/Detail", "#/pms/group/grpDetail.jsp", "#/pms/common/msg.jsp"));
        actionFactory.putAction(new GroupModifyAction("group/Modify", "#/pms/group/grpModify.jsp", "#/pms/common/msg.jsp"));
        actionFactory.putAction(new GroupModifyDoneAction("group/ModifyDone", "#/pms/group/grpModifyDone.jsp", "#/pms/common/msg.jsp"));
        // ModifyStatus is registered only for groups; no other product prefix here has it.
        actionFactory.putAction(new GroupModifyStatusAction("group/ModifyStatus", "#/pms/group/grpModifyStatus.jsp", "#/pms/common/msg.jsp"));
        // Group registration codes begin at Reg2; no RegStd code is registered under group/.
        actionFactory.putAction(new GroupReg2Action("group/Reg2", "#/pms/group/grpReg2.jsp", "#/pms/common/msg.jsp"));
        actionFactory.putAction(new GroupReg2_1Action("group/Reg2_1", "#/pms/group/grpReg2_1.jsp", "#/pms/common/msg.jsp"));
        actionFactory.putAction(new GroupReg3Action("group/Reg3", "#/pms/group/grpReg3.jsp", "#/pms/common/msg.jsp"));
        actionFactory.putAction(new GroupRegDoneAction("group/RegDone", "#/pms/group/grpRegDone.jsp", "#/pms/common/msg.jsp"));

        // bill codes (register, modify and delete show their message, whose next page is the search)
        actionFactory.putAction(new BillCdSearchAction("billcd/Search", "#/pms/billcd/billCdSrch.jsp", "#/common/common_msg.jsp"));
        // View, RegisterForm and Search each get their own JSP in the billcd folder.
        actionFactory.putAction(new BillCdViewAction("billcd/View", "#/pms/billcd/billCdView.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new BillCdRegisterFormAction("billcd/RegisterForm", "#/pms/billcd/billCdRegForm.jsp", "#/common/common_msg.jsp"));
        // For Register, Modify and Delete both the result view and the message view are
        // common_msg.jsp, so success and failure end on the same JSP.
        actionFactory.putAction(new BillCdRegisterAction("billcd/Register", "#/common/common_msg.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new BillCdModifyAction("billcd/Modify", "#/common/common_msg.jsp", "#/common/common_msg.jsp"));
        actionFactory.putAction(new BillCdDeleteAction("billcd/Delete", "#/common/common_msg.jsp", "#/common/common_msg.jsp"));

        // policies (product configurations) and sale templates
        actionFactory.putAction(new PolicySearchAction("policy/Search", "#/pms/policy/policySrch.jsp", "#/pms/common/msg.jsp"));
        // The code is policy/Detail although the class is PolicyDetailSearchAction; the code
        // string, not the class name, is what is registered.
        actionFactory.putAction(new PolicyDetailSearchAction("policy/Detail", "#/pms/policy/policyDetail.jsp", "#/pms/common/msg.jsp"));
        // Register, Modify, AttrModify and SaleRegister all end on policyDone.jsp.
        actionFactory.putAction(new PolicyRegisterAction("policy/Register", "#/pms/policy/policyDone.jsp", "#/pms/common/msg.jsp"));
        actionFactory.putAction(new PolicyModifyAction("policy/Modify", "#/pms/policy/policyDone.jsp", "#/pms/common/msg.jsp"));
        // The attribute search code is AttrSearch and its view is policyAttr.jsp.
        actionFactory.putAction(new PolicyAttrbuteSearchAction("policy/AttrSearch", "#/pms/policy/policyAttr.jsp", "#/pms/common/msg.jsp"));
        actionFactory.putAction(new PolicyAttributeModifyAction("policy/AttrModify", "#/pms/policy/policyDone.jsp", "#/pms/common/msg.jsp"));
        // The sale search view policySale.jsp is also the result view of SaleDelete below.
        actionFactory.putAction(new PolicySaleSearchAction("policy/SaleSearch", "#/pms/policy/policySale.jsp", "#/pms/common/msg.jsp"));
        actionFactory.putAction(new PolicySaleRegisterAction("policy/SaleRegister", "#/pms/policy/policyDone.jsp", "#/pms/common/msg.jsp"));
        // A sale deletion returns to policySale.jsp, the sale search view, not to policyDone.jsp.
        actionFactory.putAction(new PolicySaleDeleteAction("policy/SaleDelete", "#/pms/policy/policySale.jsp", "#/pms/common/msg.jsp"));

        // promotions
        actionFactory.putAction(new PromotionSearchAction("promotion/Search", "#/pms/promotion/promoSrch.jsp", "#/pms/common/msg.jsp"));
        // Promotions register only Search, Register and Modify; register and modify share
        // promoDone.jsp.
        actionFactory.putAction(new PromotionRegisterAction("promotion/Register", "#/pms/promotion/promoDone.jsp", "#/pms/common/msg.jsp"));
        actionFactory.putAction(new PromotionModifyAction("promotion/Modify", "#/pms/promotion/promoDone.jsp", "#/pms/common/msg.jsp"));

    }
}
