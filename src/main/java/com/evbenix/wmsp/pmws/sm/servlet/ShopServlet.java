/*
 * Registers the shop section's screen actions in actionFactory when the servlet initialises. Each
 * putAction call hands over an action built from a key under Usage/, Main/ or Shop/, the JSP it
 * renders and the shared message page MSG. initAction first makes the two upload folders named in
 * pmws_conf, then registers the board and notice actions, the store main page actions and the
 * catalogue actions. Several keys are served by one action class with one JSP, such as a List and
 * a View key, so changing that class or page changes every key it serves.
 */
package com.evbenix.wmsp.pmws.sm.servlet;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.pmws.common.servlet.PmwsServlet;
import com.evbenix.wmsp.pmws.sm.board.action.BoardDeleteAction;
import com.evbenix.wmsp.pmws.sm.board.action.BoardModifyAction;
import com.evbenix.wmsp.pmws.sm.board.action.BoardRegisterAction;
import com.evbenix.wmsp.pmws.sm.board.action.BoardSearchAction;
import com.evbenix.wmsp.pmws.sm.board.action.NoticeDeleteAction;
import com.evbenix.wmsp.pmws.sm.board.action.NoticeModifyAction;
import com.evbenix.wmsp.pmws.sm.board.action.NoticeRegisterAction;
import com.evbenix.wmsp.pmws.sm.board.action.NoticeSearchAction;
import com.evbenix.wmsp.pmws.sm.board.action.UploadImageAction;
import com.evbenix.wmsp.pmws.sm.main.action.BannerDeleteAction;
import com.evbenix.wmsp.pmws.sm.main.action.BannerModifyAction;
import com.evbenix.wmsp.pmws.sm.main.action.BannerRegisterAction;
import com.evbenix.wmsp.pmws.sm.main.action.BannerSearchAction;
import com.evbenix.wmsp.pmws.sm.main.action.LinkDeleteAction;
import com.evbenix.wmsp.pmws.sm.main.action.LinkModifyAction;
import com.evbenix.wmsp.pmws.sm.main.action.LinkRegisterAction;
import com.evbenix.wmsp.pmws.sm.main.action.LinkSearchAction;
import com.evbenix.wmsp.pmws.sm.main.action.MainFlashDeleteAction;
import com.evbenix.wmsp.pmws.sm.main.action.MainFlashModifyAction;
import com.evbenix.wmsp.pmws.sm.main.action.MainFlashRegisterAction;
import com.evbenix.wmsp.pmws.sm.main.action.MainFlashSearchAction;
import com.evbenix.wmsp.pmws.sm.main.action.ShopMainListAction;
import com.evbenix.wmsp.pmws.sm.main.action.ShopMainRegisterAction;
import com.evbenix.wmsp.pmws.sm.main.action.ShopMainRestoreAction;
import com.evbenix.wmsp.pmws.sm.main.action.ShopMainSearchAction;
import com.evbenix.wmsp.pmws.sm.shop.action.ExcelDownloadAction;
import com.evbenix.wmsp.pmws.sm.shop.action.ProdActSetAction;
import com.evbenix.wmsp.pmws.sm.shop.action.ShopCopyAction;
import com.evbenix.wmsp.pmws.sm.shop.action.ShopDeleteAction;
import com.evbenix.wmsp.pmws.sm.shop.action.ShopModifyAction;
import com.evbenix.wmsp.pmws.sm.shop.action.ShopMoveAction;
import com.evbenix.wmsp.pmws.sm.shop.action.ShopRegisterAction;
import com.evbenix.wmsp.pmws.sm.shop.action.ShopSearchAction;

import java.io.File;

/**
 * The shop screens controller, mapped on /Shop/*: boards and notices (Usage/), the online store
 * main page (Main/) and the shop catalogue (Shop/).
 */
public class ShopServlet extends PmwsServlet {

    /**
     * Passed as the third argument of every action registered below, so they all share this one
     * message JSP, and changing it here changes it for each screen of this servlet.
     */
    private static final String MSG = "#/common/common_msg.jsp";

    /**
     * The folders are made before any putAction. An exception thrown by any step ends the method,
     * and every action after that step stays unregistered.
     */
    protected void initAction() throws Exception {
        // the upload folders the screens receive files in (the multipart parser needs them to exist)
        Config conf = WebToolKit.getConfig("pmws_conf");
        // mkdirs also creates missing parent folders and leaves an existing folder as it is, so
        // running this on every start is harmless.
        new File(conf.get("FU.DIR.TMPPATH")).mkdirs();
        new File(conf.get("FU.DIR.SAVEPATH.SM_IMAGE")).mkdirs();

        // boards and notices
        actionFactory.putAction(new BoardSearchAction("Usage/BoardList", "#/sm/board/board.jsp", MSG));
        // Same class and JSP as BoardList with only the key changed, so a change to
        // BoardSearchAction or board.jsp affects both the list and the single board view.
        actionFactory.putAction(new BoardSearchAction("Usage/BoardView", "#/sm/board/board.jsp", MSG));
        // Register, modify and delete each have their own class but still render board.jsp, which
        // is the page for all five board keys.
        actionFactory.putAction(new BoardRegisterAction("Usage/BoardReg", "#/sm/board/board.jsp", MSG));
        actionFactory.putAction(new BoardModifyAction("Usage/BoardMod", "#/sm/board/board.jsp", MSG));
        actionFactory.putAction(new BoardDeleteAction("Usage/BoardDel", "#/sm/board/board.jsp", MSG));
        // Notices mirror the five board keys, with notice.jsp in place of board.jsp.
        actionFactory.putAction(new NoticeSearchAction("Usage/NoticeList", "#/sm/board/notice.jsp", MSG));
        actionFactory.putAction(new NoticeSearchAction("Usage/NoticeView", "#/sm/board/notice.jsp", MSG));
        actionFactory.putAction(new NoticeRegisterAction("Usage/NoticeReg", "#/sm/board/notice.jsp", MSG));
        actionFactory.putAction(new NoticeModifyAction("Usage/NoticeMod", "#/sm/board/notice.jsp", MSG));
        actionFactory.putAction(new NoticeDeleteAction("Usage/NoticeDel", "#/sm/board/notice.jsp", MSG));
        // UploadImage is the only Usage/ key that renders a page other than board.jsp or
        // notice.jsp.
        actionFactory.putAction(new UploadImageAction("Usage/UploadImage", "#/sm/board/image.jsp", MSG));

        // online store main page: banners, links, main flash, main pages
        actionFactory.putAction(new BannerSearchAction("Main/BannerList", "#/sm/main/img.jsp", MSG));
        // Banners, links and main flash all render img.jsp, so fifteen keys share that page. Each
        // kind has a List and a View key on one search class, plus its own Reg, Mod and Del
        // classes.
        actionFactory.putAction(new BannerSearchAction("Main/BannerView", "#/sm/main/img.jsp", MSG));
        actionFactory.putAction(new BannerRegisterAction("Main/BannerReg", "#/sm/main/img.jsp", MSG));
        actionFactory.putAction(new BannerModifyAction("Main/BannerMod", "#/sm/main/img.jsp", MSG));
        actionFactory.putAction(new BannerDeleteAction("Main/BannerDel", "#/sm/main/img.jsp", MSG));
        actionFactory.putAction(new LinkSearchAction("Main/LinkList", "#/sm/main/img.jsp", MSG));
        actionFactory.putAction(new LinkSearchAction("Main/LinkView", "#/sm/main/img.jsp", MSG));
        actionFactory.putAction(new LinkRegisterAction("Main/LinkReg", "#/sm/main/img.jsp", MSG));
        actionFactory.putAction(new LinkModifyAction("Main/LinkMod", "#/sm/main/img.jsp", MSG));
        actionFactory.putAction(new LinkDeleteAction("Main/LinkDel", "#/sm/main/img.jsp", MSG));
        actionFactory.putAction(new MainFlashSearchAction("Main/FlashList", "#/sm/main/img.jsp", MSG));
        actionFactory.putAction(new MainFlashSearchAction("Main/FlashView", "#/sm/main/img.jsp", MSG));
        actionFactory.putAction(new MainFlashRegisterAction("Main/FlashReg", "#/sm/main/img.jsp", MSG));
        actionFactory.putAction(new MainFlashModifyAction("Main/FlashMod", "#/sm/main/img.jsp", MSG));
        actionFactory.putAction(new MainFlashDeleteAction("Main/FlashDel", "#/sm/main/img.jsp", MSG));
        // Main pages use main.jsp with four keys on four different classes. There is no Mod or Del
        // key here, and MainRestore has no counterpart anywhere else in this servlet.
        actionFactory.putAction(new ShopMainListAction("Main/MainList", "#/sm/main/main.jsp", MSG));
        actionFactory.putAction(new ShopMainRegisterAction("Main/MainReg", "#/sm/main/main.jsp", MSG));
        actionFactory.putAction(new ShopMainRestoreAction("Main/MainRestore", "#/sm/main/main.jsp", MSG));
        actionFactory.putAction(new ShopMainSearchAction("Main/MainView", "#/sm/main/main.jsp", MSG));

        // shop catalogue
        actionFactory.putAction(new ShopSearchAction("Shop/ShopMain", "#/sm/shop/shop.jsp", MSG));
        // ShopInfo, PolicyRegReq, PolicyModReq and SearchDPSet are ShopSearchAction instances just
        // like ShopMain and differ from it only in their key.
        actionFactory.putAction(new ShopSearchAction("Shop/ShopInfo", "#/sm/shop/shop.jsp", MSG));
        actionFactory.putAction(new ShopSearchAction("Shop/PolicyRegReq", "#/sm/shop/shop.jsp", MSG));
        actionFactory.putAction(new ShopSearchAction("Shop/PolicyModReq", "#/sm/shop/shop.jsp", MSG));
        actionFactory.putAction(new ShopSearchAction("Shop/SearchDPSet", "#/sm/shop/shop.jsp", MSG));
        actionFactory.putAction(new ShopRegisterAction("Shop/ShopReg", "#/sm/shop/shop.jsp", MSG));
        actionFactory.putAction(new ShopModifyAction("Shop/ShopMod", "#/sm/shop/shop.jsp", MSG));
        actionFactory.putAction(new ShopCopyAction("Shop/ShopCopy", "#/sm/shop/shop.jsp", MSG));
        actionFactory.putAction(new ShopDeleteAction("Shop/ShopDel", "#/sm/shop/shop.jsp", MSG));
        actionFactory.putAction(new ShopMoveAction("Shop/ShopMove", "#/sm/shop/shop.jsp", MSG));
        actionFactory.putAction(new ProdActSetAction("Shop/ProdActSet", "#/sm/shop/shop.jsp", MSG));
        // ExcelDownload is the only Shop/ key with a page other than shop.jsp.
        actionFactory.putAction(new ExcelDownloadAction("Shop/ExcelDownload", "#/sm/shop/excel.jsp", MSG));
    }
}
