package com.evbenix.wmsp.pmws.sc.menu.data;

import com.evbenix.wmsp.pmws.common.EntityData;

/**
 * TB_DEF_URL Table과 매핑되는 Data Class
 * 
 */
public class MenuUriData implements EntityData
{
    /** MENU ID */ 
    private String menuId; 
    /** action Flg */ 
    private String actionFlg;
    
    /** 서비스 타입 */ 
    private String svcType;
    /** 실제 Access URI */ 
    private String accessUri;

    /** 
     * @return Returns the accessUri.
     */
    public final String getAccessUri()
    {
        // The accessors for menuId, actionFlg and accessUri are final. The svcType accessors are
        // not, so only those can be overridden.
        return accessUri;
    }

    /** 
     * @param accessUri The accessUri to set.
     */
    public final void setAccessUri(String accessUri)
    {
        // The value is stored as given, with no trimming or checks.
        this.accessUri = accessUri;
    }

    /** 
     * @return Returns the actionFlg.
     */
    public final String getActionFlg()
    {
        return actionFlg;
    }

    /** 
     * @param actionFlg The actionFlg to set.
     */
    public final void setActionFlg(String actionFlg)
    {
        this.actionFlg = actionFlg;
    }

    /** 
     * @return Returns the menuId.
     */
    public final String getMenuId()
    {
        return menuId;
    }

    /** 
     * @param menuId The menuId to set.
     */
    public final void setMenuId(String menuId)
    {
        this.menuId = menuId;
    }

    /** 
     * @return Returns the svcType.
     */
    public String getSvcType()
    {
        return svcType;
    }

    /** 
     * @param svcType The svcType to set.
     */
    public void setSvcType(String svcType)
    {
        this.svcType = svcType;
    }    
}
