/*
 * Holds one shop policy element as a mutable set of fields that callers fill through setters and
 * read back through getters, with no logic linking one field to another. The two-argument
 * constructor seeds only the sequence number and shop ID; every other reference field starts as
 * null and displayCount as 0 until set. Setters store the given arrays and list by reference, so
 * changes made through either the caller's copy or a getter are seen by both. toString builds a
 * single-line dump and is the only method that reads many fields at once.
 */
package com.evbenix.wmsp.pmws.sm.shop.data;

import java.util.ArrayList;

/**
 * Declared final, so it cannot be subclassed and instances come only from the two constructors
 * here.
 */
public final class PolicyElementData {

	/**
	 * Primitive int, so an object built with the no-argument constructor reports 0 here rather
	 * than null, and an unset value cannot be told apart from a real 0.
	 */
	private int	seqNO;
	private long shopID;
	private String	policyKey;
	private String	policyVal;
	private String	policySubVal;
	/**
	 * Raw ArrayList, so the element type is not checked at compile time and readers must cast each
	 * element themselves.
	 */
	private ArrayList	policyInfos;
	
	/**
	 * Kept separately from seqNO; no method converts between the two, so setting one leaves the
	 * other unchanged.
	 */
	private String seqNoTmp;
	
	// 장르코드, 장르명
	private String[] genre;
	/**
	 * Capitalised field names; setArtist and setArtistNM assign them without "this." because the
	 * parameter names differ in case.
	 */
	private String[] Artist;
	/**
	 * Each NM array sits beside its matching array (genre, Artist) and is set independently;
	 * nothing here checks that the two have the same length or order.
	 */
	private String[] genreNM;
	private String[] ArtistNM;
	/**
	 * productType, productSubType and their NM counterparts are four independent Strings; setting
	 * the type neither clears nor validates the sub type.
	 */
	private String	productType;
	private String	productSubType;
	private String	productTypeNM;
	private String	productSubTypeNM;
	private String prodStatComp;
	private String prodStatIncomp;
	
	private String	channelCD;
	private String	channelVAL;
	
	private String	serviceType;
	
	private String	channelNM;
	private String	serviceTypeNM;


	private String label;
	private String labelNM;
	
	/**
	 * countCondFlag and displayCount are stored side by side but not tied together: displayCount
	 * keeps its value, 0 by default, whatever the flag holds.
	 */
	private String countCondFlag;
	private long 	displayCount;
	
	/** 발매일 조건  **/
	private String	releasedDateStart;
	/**
	 * Both release date bounds are plain Strings; this class does no parsing and no
	 * start-before-end check.
	 */
	private String	releasedDateEnd;
	
	/** 랭킹 조건 */
	private String	rankingType;
	
	private String	artistFlag;
	
	/** 정렬 조건 */
	private String	orderingKey;
	/**
	 * The key and value are stored as given; whatever the pair means is decided by the code that
	 * reads them.
	 */
	private String	orderingValue;
		
	private String	genreValue;
	private String	genreSubValue;
	
	private String	genreValueNM;
	private String	genreSubValueNM;
	
	private String categoryCd;
	private String rtMusic;
	private String contentType;
	
	/**
	 * The three Value fields pair one to one with categoryCd, rtMusic and contentType and, like
	 * them, are set without any cross-check.
	 */
	private String categoryCdValue;
	private String rtMusicValue;
	private String contentTypeValue;

    private String svcTypeCd;

    /**
     * Leaves every field at its default; seqNO and shopID read 0 until setSeqNO and setShopID are
     * called.
     */
    public PolicyElementData() {

    }

	/**
	 * Sets only the two identifying fields; every policy detail is filled in afterwards through
	 * the setters.
	 */
	public PolicyElementData(int seqNO, long shopID) { 
		
		this.seqNO=seqNO;		
		
		//숍 ID
		this.shopID=shopID;

	}
	
	
	
	public String getSvcTypeCd() {
        return svcTypeCd;
    }



    public void setSvcTypeCd(String svcTypeCd) {
        this.svcTypeCd = svcTypeCd;
    }



    /**
     * Returns the stored array itself, not a copy, so writing into it changes this object's state
     * too.
     */
    public String[] getArtist() {
		return Artist;
	}

	/**
	 * Stores the caller's array reference as is; a null argument is accepted and later read back
	 * as null.
	 */
	public void setArtist(String[] artist) {
		Artist = artist;
	}

	public String getArtistFlag() {
		return artistFlag;
	}

	public void setArtistFlag(String artistFlag) {
		this.artistFlag = artistFlag;
	}

	public String[] getArtistNM() {
		return ArtistNM;
	}

	public void setArtistNM(String[] artistNM) {
		ArtistNM = artistNM;
	}

	public String getChannelCD() {
		return channelCD;
	}

	public void setChannelCD(String channelCD) {
		this.channelCD = channelCD;
	}

	public String getChannelNM() {
		return channelNM;
	}

	public void setChannelNM(String channelNM) {
		this.channelNM = channelNM;
	}

	public String getChannelVAL() {
		return channelVAL;
	}

	public void setChannelVAL(String channelVAL) {
		this.channelVAL = channelVAL;
	}

	public String getCountCondFlag() {
		return countCondFlag;
	}

	public void setCountCondFlag(String countCondFlag) {
		this.countCondFlag = countCondFlag;
	}

	/**
	 * Primitive long, so an unset count reads as 0 rather than null.
	 */
	public long getDisplayCount() {
		return displayCount;
	}

	public void setDisplayCount(long displayCount) {
		this.displayCount = displayCount;
	}

	/**
	 * Returns the same array reference that setGenre stored, or null if none was set.
	 */
	public String[] getGenre() {
		return genre;
	}

	public void setGenre(String[] genre) {
		this.genre = genre;
	}

	public String[] getGenreNM() {
		return genreNM;
	}

	public void setGenreNM(String[] genreNM) {
		this.genreNM = genreNM;
	}

	public String getGenreSubValue() {
		return genreSubValue;
	}

	public void setGenreSubValue(String genreSubValue) {
		this.genreSubValue = genreSubValue;
	}

	public String getGenreSubValueNM() {
		return genreSubValueNM;
	}

	public void setGenreSubValueNM(String genreSubValueNM) {
		this.genreSubValueNM = genreSubValueNM;
	}

	public String getGenreValue() {
		return genreValue;
	}

	public void setGenreValue(String genreValue) {
		this.genreValue = genreValue;
	}

	public String getGenreValueNM() {
		return genreValueNM;
	}

	public void setGenreValueNM(String genreValueNM) {
		this.genreValueNM = genreValueNM;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabelNM() {
		return labelNM;
	}

	public void setLabelNM(String labelNM) {
		this.labelNM = labelNM;
	}

	public String getOrderingKey() {
		return orderingKey;
	}

	public void setOrderingKey(String orderingKey) {
		this.orderingKey = orderingKey;
	}

	public String getOrderingValue() {
		return orderingValue;
	}

	public void setOrderingValue(String orderingValue) {
		this.orderingValue = orderingValue;
	}

	/**
	 * Returns the stored list itself; adding or removing elements through it changes this object's
	 * contents.
	 */
	public ArrayList getPolicyInfos() {
		return policyInfos;
	}

	/**
	 * Keeps the caller's list reference without copying; null is accepted.
	 */
	public void setPolicyInfos(ArrayList policyInfos) {
		this.policyInfos = policyInfos;
	}

	public String getPolicyKey() {
		return policyKey;
	}

	public void setPolicyKey(String policyKey) {
		this.policyKey = policyKey;
	}

	public String getPolicySubVal() {
		return policySubVal;
	}

	public void setPolicySubVal(String policySubVal) {
		this.policySubVal = policySubVal;
	}

	public String getPolicyVal() {
		return policyVal;
	}

	public void setPolicyVal(String policyVal) {
		this.policyVal = policyVal;
	}

	public String getProdStatComp() {
		return prodStatComp;
	}

	public void setProdStatComp(String prodStatComp) {
		this.prodStatComp = prodStatComp;
	}

	public String getProductSubType() {
		return productSubType;
	}

	public void setProductSubType(String productSubType) {
		this.productSubType = productSubType;
	}

	public String getProductSubTypeNM() {
		return productSubTypeNM;
	}

	public void setProductSubTypeNM(String productSubTypeNM) {
		this.productSubTypeNM = productSubTypeNM;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getProductTypeNM() {
		return productTypeNM;
	}

	public void setProductTypeNM(String productTypeNM) {
		this.productTypeNM = productTypeNM;
	}

	public String getRankingType() {
		return rankingType;
	}

	public void setRankingType(String rankingType) {
		this.rankingType = rankingType;
	}

	public String getReleasedDateEnd() {
		return releasedDateEnd;
	}

	public void setReleasedDateEnd(String releasedDateEnd) {
		this.releasedDateEnd = releasedDateEnd;
	}

	public String getReleasedDateStart() {
		return releasedDateStart;
	}

	public void setReleasedDateStart(String releasedDateStart) {
		this.releasedDateStart = releasedDateStart;
	}

	public int getSeqNO() {
		return seqNO;
	}

	public void setSeqNO(int seqNO) {
		this.seqNO = seqNO;
	}

	public String getSeqNoTmp() {
		return seqNoTmp;
	}

	public void setSeqNoTmp(String seqNoTmp) {
		this.seqNoTmp = seqNoTmp;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}


	public String getServiceTypeNM() {
		return serviceTypeNM;
	}

	public void setServiceTypeNM(String serviceTypeNM) {
		this.serviceTypeNM = serviceTypeNM;
	}
	
	/**
	 * The constructor takes shopID as a long as well, so any long value can be set either way.
	 */
	public long getShopID() {
		return shopID;
	}

	public void setShopID(long shopID) {
		this.shopID = shopID;
	}
	
	public String getProdStatIncomp() {
        return prodStatIncomp;
    }
    
    public void setProdStatIncomp(String prodStatIncomp) {
        this.prodStatIncomp = prodStatIncomp;
    }

    public String getCategoryCd() {
		return categoryCd;
	}

	public void setCategoryCd(String categoryCd) {
		this.categoryCd = categoryCd;
	}



	public String getContentType() {
		return contentType;
	}


	public void setContentType(String contentType) {
		this.contentType = contentType;
	}



	public String getRtMusic() {
		return rtMusic;
	}



	public void setRtMusic(String rtMusic) {
		this.rtMusic = rtMusic;
	}
	
	
	
	public String getCategoryCdValue() {
		return categoryCdValue;
	}



	public void setCategoryCdValue(String categoryCdValue) {
		this.categoryCdValue = categoryCdValue;
	}



	public String getContentTypeValue() {
		return contentTypeValue;
	}



	public void setContentTypeValue(String contentTypeValue) {
		this.contentTypeValue = contentTypeValue;
	}



	public String getRtMusicValue() {
		return rtMusicValue;
	}



	public void setRtMusicValue(String rtMusicValue) {
		this.rtMusicValue = rtMusicValue;
	}



	/**
	 * Builds one line by appending each field as name='value'; null references print as null and
	 * primitives print their number inside the quotes, e.g. seqNO 3 gives seqNO='3'.
	 */
	@Override
	public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PolicyElementData{");
        builder.append("seqNO='").append(seqNO).append("'");
        builder.append(", shopID='").append(shopID).append("'");
        builder.append(", policyKey='").append(policyKey).append("'");
        builder.append(", policyVal='").append(policyVal).append("'");
        builder.append(", policySubVal='").append(policySubVal).append("'");
        // ArrayList's own toString lists each element's toString inside square brackets; an unset
        // list prints as null.
        builder.append(", policyInfos='").append(policyInfos).append("'");
        // StringBuilder.append(Object) goes through String.valueOf, so the arrays here print as
        // their type and identity hash code rather than their elements.
        builder.append(", genre='").append(genre).append("'");        
        builder.append(", genre='").append(genreNM).append("'");           
        builder.append(", Artist='").append(Artist).append("'");        
        builder.append(", Artist='").append(ArtistNM).append("'");        
        builder.append(", productType='").append(productType).append("'");
        builder.append(", productSubType='").append(productSubType).append("'");
        builder.append(", prodStatComp='").append(prodStatComp).append("'");
        builder.append(", channelCD='").append(channelCD).append("'");
        builder.append(", channelVAL='").append(channelVAL).append("'");
        builder.append(", serviceType='").append(serviceType).append("'");
        builder.append(", label='").append(label).append("'");
        builder.append(", countCondFlag='").append(countCondFlag).append("'");
        builder.append(", displayCount='").append(displayCount).append("'");
        builder.append(", releasedDateStart='").append(releasedDateStart).append("'");
        builder.append(", releasedDateEnd='").append(releasedDateEnd).append("'");
        builder.append(", rankingType='").append(rankingType).append("'");
        builder.append(", artistFlag='").append(artistFlag).append("'");
        builder.append(", orderingKey='").append(orderingKey).append("'");
        builder.append(", orderingValue='").append(orderingValue).append("'");
        
        builder.append(", genreValue='").append(genreValue).append("'");
        builder.append(", genreSubValue='").append(genreSubValue).append("'");
        
        builder.append(", categoryCd='").append(categoryCd).append("'");
        builder.append(", rtMusic='").append(rtMusic).append("'");
        builder.append(", contentType='").append(contentType).append("'");
        
        builder.append(", categoryCdValue='").append(categoryCdValue).append("'");
        builder.append(", rtMusicValue='").append(rtMusicValue).append("'");
        builder.append(", contentTypeValue='").append(contentTypeValue).append("'");
        
        builder.append(", svcTypeCd='").append(svcTypeCd).append("'");
        // labelNM, channelNM, serviceTypeNM, productTypeNM, productSubTypeNM, genreValueNM,
        // genreSubValueNM, seqNoTmp and prodStatIncomp are never appended above, so they do not
        // appear in this output.
        builder.append("}");
        return builder.toString();
    }
}
