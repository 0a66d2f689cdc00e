package com.evbenix.wmsp.pmws.sc.menu.data;

import java.util.ArrayList;

/**
 * 메뉴 목록 조회 시 리턴 타입 역할을 하는 Data.
 * 
 * @see MenuData
 */
public class MenuListData
{
 
    /** 캐시된 메뉴 리스트의 이름 */
    public static String _CACHED_MENU_LIST_NAME ="CACHED_MENU_LIST_DATA";

    /** 메뉴 목록을 저장하기 위한 List */
    private ArrayList list;
    
    /** 검색된 메뉴의 전체 수 count */
    private long totCnt;

    /** 
     * @return Returns the list.
     */
    public final ArrayList getList()
    {
        // Returns the stored list itself, so changes made by the caller show up in this object.
        return list;
    }

    /** 
     * @param list The list to set.
     */
    public final void setList(ArrayList list)
    {
        this.list = list;
    }

    /** 
     * @return Returns the totCnt.
     */
    public final long getTotCnt()
    {
        return totCnt;
    }

    /** 
     * @param totCnt The totCnt to set.
     */
    public final void setTotCnt(long totCnt)
    {
        // totCnt is set separately from the list, so it can differ from the list size.
        this.totCnt = totCnt;
    }
    
}
