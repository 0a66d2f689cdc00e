/*
 * Base class for the album page actions: it holds one AlbumManager per action instance and
 * converts a request parameter map into AlbumData. The constructors only forward command and
 * handler names to ActionForJsp. packAlbumDataFromRequest reads the authenticator from the current
 * request and stores its user ID both in userID and in the manager, then packs the map. Subclasses
 * that call it therefore get a manager tagged with the caller's user before they make any further
 * manager call.
 */
package com.evbenix.wmsp.pmws.cm.meta.album.action;

import com.evbenix.wmsp.pmws.cm.meta.album.action.helper.AlbumDataPacker;
import com.evbenix.wmsp.pmws.cm.meta.album.action.manager.AlbumManager;
import com.evbenix.wmsp.pmws.cm.meta.album.data.AlbumData;

import java.util.Map;

/*
----------------------------------------------------------------------------------------------

Abstract Class for Album Management Action Class

----------------------------------------------------------------------------------------------


*/


public abstract class AlbumAction extends com.evbenix.wmsp.pmws.common.action.ActionForJsp

{

protected AlbumManager albumManager = new AlbumManager();
/**
 * Set only by packAlbumDataFromRequest, so it stays null in actions that never call that method.
 */
public String userID = null;


protected AlbumAction ()

{


}


protected AlbumAction (com.evbenix.wmsp.pmws.common.msg.ActionCommand ac)

{
		super (ac);
}


protected AlbumAction (com.evbenix.wmsp.pmws.common.msg.ActionCommand ac, String successHandler)

{
		super (ac, successHandler);
}


protected AlbumAction (com.evbenix.wmsp.pmws.common.msg.ActionCommand ac, String successHandler, String errorHandler)

{
		super (ac, successHandler, errorHandler);
}


protected AlbumAction (String actionCommand)

{
		super (actionCommand);
}


protected AlbumAction (String actionCommand, String successHandler)

{
		super (actionCommand, successHandler);
}


protected AlbumAction (String actionCommand, String successHandler, String errorHandler)

{
		super (actionCommand, successHandler, errorHandler);
}


protected com.evbenix.wmsp.pmws.cm.meta.album.data.AlbumData packAlbumDataFromRequest (Map requestMap)

{

		AlbumDataPacker	adp = new AlbumDataPacker();
		AlbumData	resultAlbumData = null;

		
		com.evbenix.wmsp.pmws.sc.security.Authenticator at = null;
		
		try
		{
			// Relies on the request attribute stored under this key; if it is absent, at is null,
			// the next call throws, and the catch below handles it.
			at = (com.evbenix.wmsp.pmws.sc.security.Authenticator)
			     hsRequest.getAttribute("_WMSP_AUTHENTICATOR_");
			
			// Set userID
			userID = at.getUsrId();
			
			// The user is set on the manager before packing, so it stays set even when the packing
			// step fails.
			albumManager.setUserID(userID);
			
			resultAlbumData = adp.pack (requestMap);
			
		}
		catch (Exception e)
		{
			// Any failure, in the user lookup or in the packing, is passed to a WMSPException with
			// code CMS0000CE and the method returns null; callers must be ready for a null
			// AlbumData.
			new com.evbenix.wmsp.pmws.common.WMSPException ("CMS0000CE", e);
		}
		
		return resultAlbumData;
}




}
