package com.evbenix.wmsp.pmws.sc.menu.data;

import com.evbenix.wmsp.pmws.common.EntityData;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * TB_MENU Table과 매핑되는 Data Class
 */
public class MenuData implements EntityData
{
    private String menuId; // MENU ID
    
    private String menuNm; // MENU명
    
    /**
     * Index of this menu's character in the menu code string. getMenuNameFrom casts it to int and
     * reads that character, so it must be below the code length.
     */
    private long refOrder; // 메뉴 코드 문자열에서의 위치
    
    private String dfltUrl; // MENU클릭시 기본URL
    
    private String menuDesc; // 메뉴설명


    /**
     * @return Returns the dfltUrl.
     */
    public String getDfltUrl()
    {
        return dfltUrl;
    }

    /**
     * @param dfltUrl The dfltUrl to set.
     */
    public void setDfltUrl(String dfltUrl)
    {
        this.dfltUrl = dfltUrl;
    }

    /**
     * @return Returns the menuDesc.
     */
    public String getMenuDesc()
    {
        return menuDesc;
    }
    /**
     * @param menuDesc The menuDesc to set.
     */
    public void setMenuDesc(String menuDesc)
    {
        this.menuDesc = menuDesc;
    }
    /**
     * @return Returns the menuId.
     */
    public String getMenuId()
    {
        return menuId;
    }

    /**
     * @param menuId The menuId to set.
     */
    public void setMenuId(String menuId)
    {
        this.menuId = menuId;
    }

    /**
     * @return Returns the menuNm.
     */
    public String getMenuNm()
    {
        return menuNm;
    }

    /**
     * @param menuNm The menuNm to set.
     */
    public void setMenuNm(String menuNm)
    {
        this.menuNm = menuNm;
    }

    /**
     * @return Returns the refOrder.
     */
    public long getRefOrder()
    {
        return refOrder;
    }
    
    /**
     * @param refOrder The refOrder to set.
     */
    public void setRefOrder(long refOrder)
    {
        this.refOrder = refOrder;
    }

    /**
     * @param refOrders 콤마로 구분된 메뉴 위치 목록
     * @return String
     */
    public static String getMenuCode(String refOrders)
    {
        // 전체 메뉴가 차지하는 숫자만큼의 문자열을 기본 값으로 한다.
        return getMenuCode("00000000000000000000000000000000", refOrders);
    }

    /**
     * @param refOrders 콤마로 구분된 메뉴 위치 목록
     * @return String
     */
    public static String getMenuCodeCondition(String refOrders)
    {
        // 전체 메뉴가 차지하는 숫자만큼의 문자열을 기본 값으로 한다.
        return getMenuCode("________________________________", refOrders);
    }


    /** 
     * @param code String
     * @param refOrders String
     * @return String
     */
    private static String getMenuCode(String code, String refOrders)
    {
        // A null list returns the template unchanged: all '0' from getMenuCode, all '_' from
        // getMenuCodeCondition.
        if (refOrders != null)
        {
            int len = code.length();
    
            // Positions are comma separated, and spaces around each one are trimmed, so "1, 3"
            // works.
            StringTokenizer st = new StringTokenizer(refOrders, ",");
    
            while(st.hasMoreTokens())
            {
                String menuIdx = st.nextToken().trim();
                int pos = -1;
                
                try
                {
                    pos = Integer.parseInt(menuIdx);
                }
                catch(Exception ex)
                {
                    // A token that is not a number is skipped without an error, and the other
                    // positions still apply.
                    continue;
                }
                
                // The templates are 32 characters long, so only positions 0 to 31 take effect.
                // Anything outside that range is ignored.
                if (pos >= 0 && pos < len)
                {
                    // Marks one position with '1'. For example, "0,3" on the zero template gives
                    // "1001" followed by 28 zeros. A repeated position just sets the same
                    // character again.
                    code = code.substring(0, pos) + "1" + code.substring(pos + 1);
                }
            }
            
            return code;
        }
        else
        {
            return code;
        }
    }

    /** 
     * 메뉴 코드와 메뉴 목록으로 메뉴명 리스트를 만드는 Method
     * @param menuCode String
     * @param menuList ArrayList
     * @return String
     */
    public static String getMenuNameFrom(String menuCode, java.util.ArrayList menuList)
    {
        StringBuffer sb = new StringBuffer();
        
        // A null or empty code or list gives an empty string, not "ALL".
        if (menuCode == null || menuList == null || menuCode.equals("") || menuList.size() < 1)
        {
            return sb.toString();
        }
        else
        {
            int len = menuCode.length();
            int size = menuList.size();
            int selectedMenuNum = 0;
            
            for(int i = 0; i < size; i++)
            {
                // Every element must be a MenuData, or this cast throws ClassCastException.
                MenuData data = (MenuData) menuList.get(i);
                int pos = (int) data.getRefOrder();
                
                // A position at or past the end of the code counts as not selected.
                if (pos < len && menuCode.charAt(pos) == '1')
                {
                    selectedMenuNum++;
                    sb.append(data.getMenuNm() + " ");
                }
            }
            
            // When every menu in the list is selected, the names are replaced by "ALL". This is
            // also true for a one-item list.
            if (size == selectedMenuNum)
            {
                sb = new StringBuffer("ALL");
            }
            else
            {
                // Drops the trailing space after the last name. When nothing is selected the
                // result stays empty.
                if(sb.length()>0) 
                    sb.setLength(sb.length()-1);
            }
            
            return sb.toString();
        }
    }

    /** 
     * 입력된 데이터를 표시하는 Debugging용 Method
     * @return String
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("[menuId=");
        sb.append(menuId);
        sb.append("]\n");
        sb.append("[menuNm=");
        sb.append(menuNm);
        sb.append("]\n");
        sb.append("[refOrder=");
        sb.append(refOrder);
        sb.append("]\n");
        sb.append("[dfltUrl=");
        sb.append(dfltUrl);
        sb.append("]\n");
        sb.append("[menuDesc=");
        sb.append(menuDesc);
        sb.append("]\n");
        return sb.toString();
    }

}
