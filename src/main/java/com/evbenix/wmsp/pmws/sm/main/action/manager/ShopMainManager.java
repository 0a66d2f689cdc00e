package com.evbenix.wmsp.pmws.sm.main.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;

import java.sql.Connection;

/**
 * The web screens' side of ShopMainBatchManager (register, restore and list the online store
 * main pages): the same work, with connections from the WEB realm.
 */
public class ShopMainManager extends ShopMainBatchManager {

	/**
	 * This is the only override: connections come from WebToolKit, which is handed this manager.
	 */
	protected Connection getConnection() throws Exception {
		return WebToolKit.getConnection(this);
	}
}
