/*
 * Pairs an ArrayList of source results with listTotalCount, a total that is stored separately and
 * is never computed from or checked against the list's size.
 */
package com.evbenix.wmsp.pmws.cm.source.data;

import java.util.ArrayList;

public class SourceDataList {

    //소스 리스트의 전체 총건수
    private int listTotalCount;
    
    //소스 리스트의 결과가 ArrayList 에 입력된다.
    private ArrayList sourceDataArr;

    public SourceDataList() {
        super();
    }
    
    /**
     * The second argument, though named modDataArr, becomes sourceDataArr. The list reference is
     * kept as is, not copied.
     */
    public SourceDataList(int listTotalCount, ArrayList modDataArr) {
        this.listTotalCount = listTotalCount;
        this.sourceDataArr = modDataArr;
    }
    
    public int getListTotalCount() {
        return listTotalCount;
    }
    
    public void setListTotalCount(int listTotalCount) {
        this.listTotalCount = listTotalCount;
    }
    
    public ArrayList getSourceDataArr() {
        return sourceDataArr;
    }
    
    public void setSourceDataArr(ArrayList sourceDataArr) {
        this.sourceDataArr = sourceDataArr;
    }
    
}
