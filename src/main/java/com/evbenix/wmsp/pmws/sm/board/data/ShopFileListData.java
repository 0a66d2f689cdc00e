/*
 * Keeps image entries in a Hashtable keyed by each entry's file name.
 */
package com.evbenix.wmsp.pmws.sm.board.data;

import java.util.Hashtable;

public class ShopFileListData {
	
	private Hashtable ht= new Hashtable();
	
	/**
	 * A second entry with the same name replaces the first. A null image or a null name throws,
	 * since Hashtable rejects null keys.
	 */
	public void setImageFile(ShopImageData imgObj){
		ht.put(imgObj.getFileNM(),imgObj);
	}
	
	/**
	 * Returns the live table, so changes made by the caller affect this object.
	 */
	public Hashtable getImageFiles(){
		return ht;
	}
	
	public void clearImageFiles(){
		ht.clear();
        
	}
}
