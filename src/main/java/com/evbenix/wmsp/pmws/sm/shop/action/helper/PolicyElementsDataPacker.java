/*
 * Converts policy element settings between a PolicyElementData object and list form, in both
 * directions. elementsPack walks the object's fields in a fixed order and, for each field that is
 * set, appends a code, a value and a sub value to three parallel lists, then returns those three
 * lists inside one list. setElementPack goes the other way: it reads a list of rows, each a list
 * whose slot 1 holds a code, and copies the slots into a new PolicyElementData. Genre and artist
 * rows are first gathered into pipe-joined strings, which are split into arrays after all rows are
 * read. The two methods share no state.
 */
package com.evbenix.wmsp.pmws.sm.shop.action.helper;

import com.evbenix.wmsp.pmws.sm.shop.data.PolicyCodeData;
import com.evbenix.wmsp.pmws.sm.shop.data.PolicyElementData;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * PolicyElements 값을 Arraylist 형테로 PAcking 해주는 Class 
 */
public class PolicyElementsDataPacker {
    /**
     * PolicyElements 객체를 내부 로직에 맞게, arraylist 형테로 묶어 리턴한다.
     * @param policyElementData
     * @return ArrayList
     */    
    public ArrayList elementsPack(PolicyElementData policyElementData) {
        // ARRAY-PRODUCT_ATT_DIM_CD--
        ArrayList tmpKey = new ArrayList();
        // ARRAY-PRODUCT_ATT_DIM_VAL--
        ArrayList tmpVal = new ArrayList();
        // ARRAY-PRODUCT_ATT_DIM_VAL--
        ArrayList tmpSubVal = new ArrayList();
        // FINAL PACKING INFO.
        ArrayList resultVal = new ArrayList();

        // Reused as the working array for both the genre loop and the artist loop.
        String[] tmpMulVal = null;
        // Every branch from here on adds exactly one entry to each of tmpKey, tmpVal and
        // tmpSubVal, so one index names one element across all three lists; a new field must keep
        // that rule or the lists fall out of step.
        if (policyElementData.getGenre() != null) {
            tmpMulVal = policyElementData.getGenre();
            for (int i = 0; i < tmpMulVal.length; i++) {
                if (tmpMulVal[i] != null) {
                    tmpKey.add(tmpKey.size(), PolicyCodeData.GENRE);
                    try {
                        // Splits on the first colon and trims both sides, so "G1 : S1" gives value
                        // "G1" and sub value "S1"; this matches the "value : sub|" form that
                        // setElementPack builds.
                        tmpVal.add(tmpVal.size(), tmpMulVal[i].substring(0, (tmpMulVal[i]
                            .indexOf(":"))).trim());
                        tmpSubVal.add(tmpSubVal.size(), tmpMulVal[i].substring((tmpMulVal[i]
                            .indexOf(":") + 1), (tmpMulVal[i].length())).trim());
                    } catch (Exception e) {
                        // With no colon, indexOf returns -1 and substring(0, -1) throws before
                        // tmpVal is changed, so the whole untrimmed string becomes the value and
                        // the sub value is null; the key was added above the try, so the lists
                        // stay aligned.
                        tmpVal.add(tmpVal.size(), tmpMulVal[i]);
                        tmpSubVal.add(tmpSubVal.size(), null);
                    }
                }
            }
        }

        if (policyElementData.getArtist() != null) {
            tmpMulVal = policyElementData.getArtist();
            for (int j = 0; j < (policyElementData.getArtist().length); j++) {
                if (tmpMulVal[j] != null) {
                    // Only a comma at index 2 or later splits the entry: "AB,Name" gives value
                    // "AB" and sub value "Name", while a comma at index 0 or 1, or no comma, keeps
                    // the whole untrimmed string as the value.
                    if (tmpMulVal[j].indexOf(",") > 1) {
                        tmpKey.add(tmpKey.size(), PolicyCodeData.ARTIST);
                        tmpVal.add(tmpVal.size(), tmpMulVal[j].substring(0,
                            (tmpMulVal[j].indexOf(","))).trim());
                        tmpSubVal.add(tmpSubVal.size(), tmpMulVal[j].substring((tmpMulVal[j]
                                .indexOf(",") + 1), ((tmpMulVal[j]).length()))
                            .trim());
                    } else {
                        tmpKey.add(tmpKey.size(), PolicyCodeData.ARTIST);
                        tmpVal.add(tmpVal.size(), tmpMulVal[j]);
                        tmpSubVal.add(tmpSubVal.size(), null);
                    }
                }
            }
        }
        // The sub type is paired with the type in the sub value slot and may be null.
        if (policyElementData.getProductType() != null) {
            tmpKey.add(tmpKey.size(), PolicyCodeData.PRODUCT_TYPE);
            tmpVal.add(tmpVal.size(), policyElementData.getProductType());
            tmpSubVal.add(tmpSubVal.size(), policyElementData
                .getProductSubType());
        }
        // When only the complete status is set, it is added only if it is exactly Y, N, A or ALL;
        // any other value adds nothing.
        if ((policyElementData.getProdStatComp() != null)
            && (policyElementData.getProdStatIncomp() == null)) {
            if (policyElementData.getProdStatComp().equals("Y")) {
                tmpKey.add(tmpKey.size(), PolicyCodeData.PRODUCT_STATUS_COMP);
                tmpVal.add(tmpVal.size(), "Y");
                tmpSubVal.add(tmpSubVal.size(), null);
            } else if (policyElementData.getProdStatComp().equals("N")) {
                tmpKey.add(tmpKey.size(), PolicyCodeData.PRODUCT_STATUS_COMP);
                tmpVal.add(tmpVal.size(), "N");
                tmpSubVal.add(tmpSubVal.size(), null);
            } else if (policyElementData.getProdStatComp().equals("A")) {
                tmpKey.add(tmpKey.size(), PolicyCodeData.PRODUCT_STATUS_COMP);
                tmpVal.add(tmpVal.size(), "A");
                tmpSubVal.add(tmpSubVal.size(), null);
            } else if (policyElementData.getProdStatComp().equals("ALL")) {
                tmpKey.add(tmpKey.size(), PolicyCodeData.PRODUCT_STATUS_COMP);
                tmpVal.add(tmpVal.size(), "ALL");
                tmpSubVal.add(tmpSubVal.size(), null);
            }
        } else if ((policyElementData.getProdStatComp() != null)
            || (policyElementData.getProdStatIncomp() != null)) {
            // Reached only when the incomplete status is set. Incomplete "N" adds "N", and
            // otherwise complete "Y" also adds "N", so complete "Y" with incomplete "Y" yields a
            // single "N" entry; any other mix adds nothing.
            if ((policyElementData.getProdStatIncomp() != null)
                && policyElementData.getProdStatIncomp().equals("N")) {
                tmpKey.add(tmpKey.size(), PolicyCodeData.PRODUCT_STATUS_COMP);
                tmpVal.add(tmpVal.size(), "N");
                tmpSubVal.add(tmpSubVal.size(), null);
            } else if ("Y".equals(policyElementData.getProdStatComp())) {
                tmpKey.add(tmpKey.size(), PolicyCodeData.PRODUCT_STATUS_COMP);
                tmpVal.add(tmpVal.size(), "N");
                tmpSubVal.add(tmpSubVal.size(), null);
            }
        }
        if (policyElementData.getChannelCD() != null) {
            tmpKey.add(tmpKey.size(), PolicyCodeData.CHANNEL_CD);
            tmpVal.add(tmpVal.size(), policyElementData.getChannelCD());
            tmpSubVal.add(tmpSubVal.size(), null);
        }
        if (policyElementData.getChannelVAL() != null) {
            tmpKey.add(tmpKey.size(), PolicyCodeData.CHANNEL_VAL);
            tmpVal.add(tmpVal.size(), policyElementData.getChannelVAL());
            tmpSubVal.add(tmpSubVal.size(), null);
        }
        if (policyElementData.getServiceType() != null) {
            tmpKey.add(tmpKey.size(), PolicyCodeData.SERVICE);
            tmpVal.add(tmpVal.size(), policyElementData.getServiceType());
            tmpSubVal.add(tmpSubVal.size(), null);
        }
        if (policyElementData.getLabel() != null) {
            tmpKey.add(tmpKey.size(), PolicyCodeData.LABEL);
            tmpVal.add(tmpVal.size(), policyElementData.getLabel());
            tmpSubVal.add(tmpSubVal.size(), null);
        }
        // The ordering value rides in the sub value slot, as do the release end date and the genre
        // sub value below.
        if (policyElementData.getOrderingKey() != null) {
            tmpKey.add(tmpKey.size(), PolicyCodeData.ORDERING);
            tmpVal.add(tmpVal.size(), policyElementData.getOrderingKey());
            tmpSubVal.add(tmpSubVal.size(), policyElementData
                .getOrderingValue());
        }
        if (policyElementData.getReleasedDateStart() != null) {
            tmpKey.add(tmpKey.size(), PolicyCodeData.RELEASED_DATE);
            tmpVal.add(tmpVal.size(), policyElementData.getReleasedDateStart());
            tmpSubVal.add(tmpSubVal.size(), policyElementData
                .getReleasedDateEnd());
        }
        if (policyElementData.getRankingType() != null) {
            tmpKey.add(tmpKey.size(), PolicyCodeData.RANKING_TYPE);
            tmpVal.add(tmpVal.size(), policyElementData.getRankingType());
            tmpSubVal.add(tmpSubVal.size(), null);
        }
        // A "Y" artist flag adds a fixed ORDERING entry sorting by artist name ascending, on top
        // of any ORDERING entry from the ordering key above, so the lists can hold two ORDERING
        // entries.
        if (policyElementData.getArtistFlag() != null
            && policyElementData.getArtistFlag().equals("Y")) {
            tmpKey.add(tmpKey.size(), PolicyCodeData.ORDERING);
            tmpVal.add(tmpVal.size(), "ARTIST_NM");
            tmpSubVal.add(tmpSubVal.size(), "ASC");
        }
        // This single genre value is added under the same GENRE code as the array entries, but
        // after them and after the artist entries.
        if (policyElementData.getGenreValue() != null) {
            tmpKey.add(tmpKey.size(), PolicyCodeData.GENRE);
            tmpVal.add(tmpVal.size(), policyElementData.getGenreValue());
            tmpSubVal.add(tmpSubVal.size(), policyElementData
                .getGenreSubValue());
        }
        if(policyElementData.getCategoryCd() != null){
            tmpKey.add(tmpKey.size(), PolicyCodeData.RT_CATEGORY);
            tmpVal.add(tmpVal.size(), policyElementData.getCategoryCd());
            tmpSubVal.add(tmpSubVal.size(), null);
        }
        if(policyElementData.getRtMusic() != null){
            tmpKey.add(tmpKey.size(), PolicyCodeData.RT_MUSIC_CD);
            tmpVal.add(tmpVal.size(), policyElementData.getRtMusic());
            tmpSubVal.add(tmpSubVal.size(), null);
        }
        if(policyElementData.getContentType() != null){
            tmpKey.add(tmpKey.size(), PolicyCodeData.CONTENT_TYTE);
            tmpVal.add(tmpVal.size(), policyElementData.getContentType());
            tmpSubVal.add(tmpSubVal.size(), null);
        }        
        
        // Slot 0 holds the codes, slot 1 the values and slot 2 the sub values; callers read the
        // three lists by these positions.
        resultVal.add(0, tmpKey);
        resultVal.add(1, tmpVal);
        resultVal.add(2, tmpSubVal);
        return resultVal;
    }
    
    
    
    /**
     * 조회된 값 목록을 PolicyElements 객체로 반환한다. 
     * @param policyInfos
     * @return PolicyElementData
     */
    public PolicyElementData setElementPack(ArrayList policyInfos) {
        
        PolicyElementData policyElementData = new PolicyElementData();
        ArrayList tmpAttArr = null;
        StringTokenizer st = null;
        // Genre and artist rows are appended to these four strings with "|" after each entry and
        // split into arrays only after the loop; they start empty, not null.
        String tmpGenVal = "";
        String tmpArtVal = "";        
        String tmpGenValNM = "";
        String tmpArtValNM = "";
        String[] tmpMulArr = null;
        
        // Each row must be a list with at least eight slots, because slots 6 and 7 are read for
        // every row, and slot 1 must be a non-null String since equals is called on it. Slot 2
        // holds the value, 3 its display name, 4 the sub value and 5 the sub value's display name.
        for (int i = 0; i < policyInfos.size(); i++) {
            tmpAttArr = (ArrayList) policyInfos.get(i);

            if (((String) tmpAttArr.get(1))
                .equals(PolicyCodeData.GENRE)) {
                // Builds "value : sub|" per row, so values G1 and S1 give "G1 : S1|"; elementsPack
                // later splits such an entry on the colon.
                tmpGenVal = tmpGenVal + (String) tmpAttArr.get(2) + " : "
                    + (String) tmpAttArr.get(4) + "|";
                // A null name in slot 3 gives a fixed all-genres label, a sub value of "ALL" gives
                // a fixed all-sub-genres label, and otherwise the slot 3 and slot 5 names are
                // joined the same way as the values.
                if((String) tmpAttArr.get(3) == null){
                    tmpGenValNM = tmpGenValNM 
                        + "Genre All : Sub Genre All |";
                }else if(((String) tmpAttArr.get(3) != null)&&("ALL").equals((String) tmpAttArr.get(4))){
                    tmpGenValNM = tmpGenValNM + (String) tmpAttArr.get(3) + " : "
                        + "Sub Genre All |";
                }else{
                    tmpGenValNM = tmpGenValNM + (String) tmpAttArr.get(3) + " : "
                        + (String) tmpAttArr.get(5) + "|";    
                }                
            } else if (((String) tmpAttArr.get(1))
                .equals(PolicyCodeData.ARTIST)) {
                // Only the artist value and its name are kept; the artist sub value slot is not
                // read here.
                tmpArtVal = tmpArtVal + (String) tmpAttArr.get(2)  + "|";
                tmpArtValNM = tmpArtValNM + (String) tmpAttArr.get(3)  + "|";                
            } else if (((String) tmpAttArr.get(1))
                .equals(PolicyCodeData.CHANNEL_CD)) {
                policyElementData.setChannelCD((String) tmpAttArr.get(2));
                // CHANNEL_CD and CHANNEL_VAL rows both write the same channel name, so whichever
                // of the two comes later in the list decides it.
                if((String) tmpAttArr.get(3) == null){
                    policyElementData.setChannelNM("Select - all");
                }else{
                    policyElementData.setChannelNM((String) tmpAttArr.get(3));    
                }
            } else if (((String) tmpAttArr.get(1))
                .equals(PolicyCodeData.CHANNEL_VAL)) {
                policyElementData.setChannelVAL((String) tmpAttArr.get(2));
                if((String) tmpAttArr.get(3) == null){
                    policyElementData.setChannelNM("Select - all");
                }else{
                    policyElementData.setChannelNM((String) tmpAttArr.get(3));    
                }
            } else if (((String) tmpAttArr.get(1))
                .equals(PolicyCodeData.PRODUCT_TYPE)) {
                // Scalar fields are simply overwritten, so when several rows carry the same code
                // the last one in the list wins.
                policyElementData.setProductType((String) tmpAttArr.get(2));
                if((String) tmpAttArr.get(3) == null){
                    policyElementData.setProductTypeNM("ALL");
                }else{
                    policyElementData.setProductTypeNM((String) tmpAttArr.get(3));    
                }
                policyElementData.setProductSubType((String) tmpAttArr.get(4));
                if((String) tmpAttArr.get(5) == null){
                    policyElementData.setProductSubTypeNM("Sub Type - all");
                }else{
                    policyElementData.setProductSubTypeNM((String) tmpAttArr.get(5));    
                }
            } else if (((String) tmpAttArr.get(1))
                .equals(PolicyCodeData.PRODUCT_STATUS_COMP)) {
                // Only the complete status is restored; nothing in this loop sets the incomplete
                // status.
                policyElementData.setProdStatComp((String) tmpAttArr.get(2));
            } else if (((String) tmpAttArr.get(1))
                .equals(PolicyCodeData.SERVICE)) {
                policyElementData.setServiceType((String) tmpAttArr.get(2));
                if((String) tmpAttArr.get(3) == null){
                    policyElementData.setServiceTypeNM("Select - all");
                }else{
                    policyElementData.setServiceTypeNM((String) tmpAttArr.get(3));
                }
            } else if (((String) tmpAttArr.get(1))
                .equals(PolicyCodeData.LABEL)) {
                policyElementData.setLabel((String) tmpAttArr.get(2));
                if((String) tmpAttArr.get(3) == null){
                    policyElementData.setLabelNM("Select - all");
                }else{
                    policyElementData.setLabelNM((String) tmpAttArr.get(3));
                }
            } else if (((String) tmpAttArr.get(1))
                .equals(PolicyCodeData.ORDERING)) {
                policyElementData.setOrderingKey((String) tmpAttArr.get(2));
                policyElementData.setOrderingValue((String) tmpAttArr.get(4));
            } else if (((String) tmpAttArr.get(1))
                .equals(PolicyCodeData.RANKING_TYPE)) {
                policyElementData.setRankingType((String) tmpAttArr.get(2));
            } else if (((String) tmpAttArr.get(1))
                .equals(PolicyCodeData.RELEASED_DATE)) {
                policyElementData
                    .setReleasedDateStart((String) tmpAttArr.get(2));
                policyElementData
                .setReleasedDateEnd((String) tmpAttArr.get(4));
            }else if(((String) tmpAttArr.get(1)).equals(PolicyCodeData.RT_CATEGORY)){
                policyElementData.setCategoryCd((String) tmpAttArr.get(2));
                policyElementData.setCategoryCdValue((String) tmpAttArr.get(4));    
            }else if(((String) tmpAttArr.get(1)).equals(PolicyCodeData.RT_MUSIC_CD)){
                policyElementData.setRtMusic((String) tmpAttArr.get(2));
                policyElementData.setRtMusicValue((String) tmpAttArr.get(4));    
            }else if(((String) tmpAttArr.get(1)).equals(PolicyCodeData.CONTENT_TYTE)){
                policyElementData.setContentType((String) tmpAttArr.get(2));
                policyElementData.setContentTypeValue((String) tmpAttArr.get(4));        
            }
            // These two slots are read for every row whatever its code, so the last row with a
            // non-null value decides the count flag and the display count.
            if(tmpAttArr.get(6) != null){
                policyElementData.setCountCondFlag((String)tmpAttArr.get(6));    
            }
            if(tmpAttArr.get(7) != null){
                // String.valueOf lets slot 7 be a Number or a String; text that is not a whole
                // number makes parseLong throw NumberFormatException.
                policyElementData.setDisplayCount(Long.parseLong(String.valueOf(tmpAttArr.get(7))));
            }
        }        
        // j is the write index into each array and is reset before each of the four splits.
        int j= 0;
        if(tmpGenVal != null){
            // StringTokenizer drops empty tokens, so with no genre rows the empty string yields a
            // zero-length array rather than null, and the trailing "|" adds no extra element;
            // countTokens sizes the array exactly. The three splits below behave the same way.
            st = new StringTokenizer(tmpGenVal,"|");
            tmpMulArr = new String[(st.countTokens())];
            while(st.hasMoreElements()) { 
                tmpMulArr[j] = st.nextToken();
                j++;
            } 
            policyElementData.setGenre(tmpMulArr);
        }  
        j=0;
        if(tmpGenValNM != null){
            st = new StringTokenizer(tmpGenValNM,"|");
            tmpMulArr = new String[(st.countTokens())];
            while(st.hasMoreElements()) { 
                tmpMulArr[j] = st.nextToken();
                j++;
            }
            policyElementData.setGenreNM(tmpMulArr);
        }    
        j=0;
        if(tmpArtVal != null){
            st = new StringTokenizer(tmpArtVal,"|");
            tmpMulArr = new String[(st.countTokens())];
            while(st.hasMoreElements()) { 
                tmpMulArr[j] = st.nextToken();
                j++;
            } 
            policyElementData.setArtist(tmpMulArr);
        }  
        j=0;
        if(tmpArtValNM != null){
            st = new StringTokenizer(tmpArtValNM,"|");
            tmpMulArr = new String[(st.countTokens())];
            while(st.hasMoreElements()) { 
                tmpMulArr[j] = st.nextToken();
                j++;
            }
            policyElementData.setArtistNM(tmpMulArr);
        }        
        
        return policyElementData;
    }

}
