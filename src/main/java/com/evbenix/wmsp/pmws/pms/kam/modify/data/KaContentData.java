/*
 * Groups everything one editing screen needs for a product: its id; product, album, track, source
 * and artist records; code lists for main genre, sub genre and album type; a price list; and three
 * string lists. Every member is a plain getter and setter pair with no checks, so each field stays
 * null until set. Lists and records are stored by reference, so changes a caller makes to them
 * afterwards show through this object.
 */
package com.evbenix.wmsp.pmws.pms.kam.modify.data;

import com.evbenix.wmsp.pmws.cm.common.data.CodeData;
import com.evbenix.wmsp.pmws.cm.source.data.SourceData;
import com.evbenix.wmsp.pmws.pms.kam.search.data.PriceData;

import java.util.ArrayList;

public class KaContentData {
	/**
	 * Product id, kept as a string.
	 */
	private String prodID;
	
	
	private ProductData productData;
	private AlbumData albumData;
	private TrackData trackData;
	private SourceData sourceData;

	
	/**
	 * These three lists have the same type that KaCommonManager.getGrCodeData returns.
	 */
	private ArrayList<CodeData> mainGenreArr;
	private ArrayList<CodeData> subGenreArr;
	private ArrayList<CodeData> albumTypeArr;
	
	
	/**
	 * Same element type that KaCommonManager.getPriceData returns.
	 */
	private ArrayList<PriceData> pricecdArr;
	/**
	 * These three lists have the same type that KaCommonManager.getNasFileList returns.
	 */
	private ArrayList<String> imageArr;
	private ArrayList<String> contentArr;
	private ArrayList<String> preListenArr;
	
	
	private ArtistData artistData;
	
	
	
	public String getProdID() {
        return prodID;
    }

    public void setProdID(String prodID) {
        this.prodID = prodID;
    }

    public ProductData getProductData() {
        return productData;
    }

    public void setProductData(ProductData productData) {
        this.productData = productData;
    }

    public AlbumData getAlbumData() {
        return albumData;
    }

    public void setAlbumData(AlbumData albumData) {
		this.albumData = albumData;
	}
	
	
	public ArrayList<CodeData> getAlbumTypeArr() {
		return albumTypeArr;
	}

	public void setAlbumTypeArr(ArrayList<CodeData> albumTypeArr) {
		this.albumTypeArr = albumTypeArr;
	}

	public ArtistData getArtistData() {
		return artistData;
	}
	
	public void setArtistData(ArtistData artistData) {
		this.artistData = artistData;
	}

	public ArrayList<String> getContentArr() {
		return contentArr;
	}

	public void setContentArr(ArrayList<String> contentArr) {
		this.contentArr = contentArr;
	}
	
	
	public ArrayList<String> getImageArr() {
		return imageArr;
	}

	public void setImageArr(ArrayList<String> imageArr) {
		this.imageArr = imageArr;
	}
	

	public ArrayList<CodeData> getMainGenreArr() {
		return mainGenreArr;
	}
	
	public void setMainGenreArr(ArrayList<CodeData> mainGenreArr) {
		this.mainGenreArr = mainGenreArr;
	}

	public ArrayList<String> getPreListenArr() {
		return preListenArr;
	}

	public void setPreListenArr(ArrayList<String> preListenArr) {
		this.preListenArr = preListenArr;
	}
	
	
	public ArrayList<PriceData> getPricecdArr() {
		return pricecdArr;
	}

	public void setPricecdArr(ArrayList<PriceData> pricecdArr) {
		this.pricecdArr = pricecdArr;
	}
	

	
	public SourceData getSourceData() {
		return sourceData;
	}

	public void setSourceData(SourceData sourceData) {
		this.sourceData = sourceData;
	}
	
	
	public ArrayList<CodeData> getSubGenreArr() {
		return subGenreArr;
	}

	public void setSubGenreArr(ArrayList<CodeData> subGenreArr) {
		this.subGenreArr = subGenreArr;
	}

	public TrackData getTrackData() {
		      return trackData;		           
	}

	public void setTrackData(TrackData trackData) {
		this.trackData = trackData;
	}		
	
}
