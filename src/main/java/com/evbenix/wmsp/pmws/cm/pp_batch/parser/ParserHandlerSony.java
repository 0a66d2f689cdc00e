/*
 * Handles SAX events for one product XML document and turns it into an album record or a
 * single-track record, which BatchMgr inserts when the document ends. Text under TypeName picks
 * the product type and the section being filled. startElement, characters and endElement then
 * route each attribute and text value, by section, into hmAlbum, hmTrack or the current hmSource.
 * Source maps are collected in alSourceMeta as each audio element closes, and are flattened into
 * hmTrack when a Track element closes. None of this state is reset during or after a parse.
 */
package com.evbenix.wmsp.pmws.cm.pp_batch.parser;

import com.evbenix.wmsp.fw.util.StringUtil;
import com.evbenix.wmsp.pmws.cm.pp_batch.mgr.BatchMgr;
import com.evbenix.wmsp.pmws.pms.common.action.manager.PricingLabelManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SaxParser parse일 경우 사용되는 handler
 */
public class ParserHandlerSony extends DefaultHandler {

	/**
	 * Label used to turn genre names into genre codes in startElement.
	 */
	private int labelID = 0;
	/**
	 * Name of the element currently open, with its text buffer below; both are replaced at every
	 * startElement, so text is always tied to the most recently opened element.
	 */
	private String stElement = null;
	private StringBuffer sbData = null;
	/**
	 * Becomes true once a PhysicalProduct element starts; from then on track titles are ignored
	 * and a ReferenceID may be recorded.
	 */
	private boolean isTrackTitleInserted = false;
	/**
	 * Stays 0 unless TypeName text says otherwise, so a document without TypeName goes to the
	 * album insert.
	 */
	private int prodType = 0; //0:Album, 1:Track(Single), 2:TrackBundle, 3:기타
	private String actionFlg = null;
	private String stOrderId = null;
	/**
	 * 0 means no section yet, so values are dropped until TypeName, MetaData or an audio element
	 * sets a section.
	 */
	private int nProcessing = 0; //1:Album, 2:Track, 3:Source
	/**
	 * Finished source maps, one per closed AudioDownload or AudioSampleClip.
	 */
	private ArrayList alSourceMeta = new ArrayList();
	private HashMap hmAlbum = new HashMap();
	private HashMap hmTrack = new HashMap();
	private HashMap hmSource = new HashMap();
	
	private java.sql.Connection conn = null;
	
	/**
	 * The order id prefixes every image and source path, and the connection is passed to the
	 * inserts in endDocument.
	 */
	public ParserHandlerSony(int _labelID, String _stOrderId, java.sql.Connection conn) {
		this.labelID = _labelID;
		this.stOrderId = _stOrderId;
		this.conn = conn;
	}

	/**
	 * Document Parse Start 이벤트 발생 시에 call하는 method, do nothing
	 * @exception SAXException
	 */		
	public void startDocument() throws SAXException {
	}

	/**
	 * Document Parse End 이벤트 발생 시에 call하는 method
	 */	
	public void endDocument() {
		BatchMgr bm = new BatchMgr();

		try {
			// Sale dates get defaults before inserting; only product types 0 and 1 are inserted,
			// and any other type ends the parse without a row.
			checkData();
			if(this.prodType == 0) {
				//album
				bm.insertSonyAlbumInfo(hmAlbum, conn);
			} else if(this.prodType == 1) {
				//track
				bm.insertSonyTrackInfo(hmTrack, conn);
			}
		} catch (Exception e) {
        	e.printStackTrace();
        	// Failures are logged and rethrown unchecked, so the parser caller sees the parse
        	// fail.
        	bm.log("Error", "ErrorMsg = " + e.getMessage());
        	throw new RuntimeException(e);
		} 
	}

	/**
	 * Start Element Event 발생 시에 call하는 method
	 * @param uri
	 * @param localName
	 * @param qName
	 * @param attr
	 * @exception SAXException
	 */	
	public void startElement(String uri, String localName, String qName,
			Attributes attr) throws SAXException {

		this.stElement = qName;
		// A fresh buffer per element keeps text from the previous element out of this one.
		this.sbData = new StringBuffer();

		int num = attr.getLength();
		String attName = null;
		String attValue = null;
		
		//value gathering
		if(this.prodType == 1 && this.stElement.equals("MetaData")) {
			//Genre가 Release 보다 밑에 있어서..
			this.nProcessing = 2;
		} else if(this.stElement.equals("AudioDownload")) {
			// PRE_LISTEN is seeded into hmSource before attributes are routed, so setSource can
			// tell a sample clip (Y) from a full download (empty).
			this.nProcessing = 3;
			hmSource.put("PRE_LISTEN", "");
		} else if(this.stElement.equals("AudioSampleClip")) {
			this.nProcessing = 3;
			hmSource.put("PRE_LISTEN", "Y");
		} else if(this.stElement.equals("PRODUCT_OFFER")) {
			this.hmTrack.put("ALBUM_ONLY_FLAG", "N");
		}
		if(this.stElement.equals("PhysicalProduct")) {
			this.isTrackTitleInserted = true;
		}
		
		for (int i = 0; i < num; i++) {
			attName = attr.getQName(i);
			attValue = attr.getValue(i);
			// The Action Type attribute sets the flag that is copied into the record when ProdID
			// is read, so Action must come before ProdID; unknown values leave the flag unchanged.
			if(this.stElement.equals("Action") && attName.equals("Type")) {
				if(attValue.equals("INSERT")) {
					this.actionFlg = "I";
				} else if(attValue.equals("UPDATE")) {
					this.actionFlg = "U";
				} else if(attValue.equals("DELETE")) {
					this.actionFlg = "D";
				}
			}
			
			//Genre handling
			try {
				// Genre names are mapped to label genre codes; a failed lookup is printed and
				// skipped so parsing continues.
				if(this.stElement.equals("Genre") && attName.equals("name")) {
					BatchMgr bm = new BatchMgr();
					if(nProcessing == 1) {
						hmAlbum.put("GENRE", bm.getLabelGenre(labelID, attValue));
					} else if(nProcessing == 2) {
						hmTrack.put("TRACK_GENRE", bm.getLabelGenre(labelID, attValue));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Every attribute is also routed as if it were an element, so an attribute named
			// BitRate fills the source map just as a BitRate element would.
			switch(nProcessing) {
			case 1 :
				setAlbum(attName, attValue);
				break;
			case 2 :
				setTrack(attName, attValue);
				break;
			case 3 :
				setSource(attName, attValue);
				break;
			}
		}
	}

	/**
	 * End Element Event 발생 시에 call하는 method
	 * @param uri
	 * @param localName
	 * @param qName
	 * @exception SAXException
	 */		
	public void endElement(String uri, String localName, String qName) throws SAXException {
		//value gathering
		if(this.prodType == 1) {
			// Only single-track documents collect sources; for other product types element ends do
			// nothing.
			if(qName.equals("Track")) {
				String stSource = "";
				String stPreListen = "";
				// Each source becomes "|orderId/path,codec,bitrate"; e.g. order O1, path a.mp3,
				// codec MP3, bitrate 320 gives "|O1/a.mp3,MP3,320", and each further source
				// appends another segment to SOURCE, or to PRE_LISTEN when its clip flag is Y.
				for(int i=0; i<alSourceMeta.size(); i++) {
					hmSource = (HashMap)alSourceMeta.get(i);
					if(hmSource.get("PRE_LISTEN") != null && hmSource.get("PRE_LISTEN").equals("Y")) {
						stPreListen = stPreListen + "|" + stOrderId + "/" + StringUtil.null2Space((String)hmSource.get("SOURCE_PATH")) + "," + hmSource.get("SOURCE_TYPE") + "," + hmSource.get("SOURCE_BITRATE");
					} else {
						stSource = stSource + "|" + stOrderId + "/" + StringUtil.null2Space((String)hmSource.get("SOURCE_PATH")) + "," + hmSource.get("SOURCE_TYPE") + "," + hmSource.get("SOURCE_BITRATE");
					}
				}
				hmTrack.put("SOURCE", stSource);
				hmTrack.put("PRE_LISTEN", stPreListen);
			} else if(qName.equals("AudioDownload") || qName.equals("AudioSampleClip")) {
				// Closing an audio element files the current map and starts an empty one for the
				// next source.
				alSourceMeta.add(hmSource);
				hmSource = new HashMap();
			}
		}
	}
	
	/**
	 * Character Event 발생 시에 call하는 method
	 * @param ch
	 * @param start
	 * @param length
	 * @exception SAXException
	 */	
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		// SAX may deliver an element's text in several chunks; the buffer accumulates them and the
		// setter is called again with the whole text so far, so the last call leaves the complete
		// value.
		sbData.append(ch, start, length);
		if(this.stElement.equals("TypeName")) {
			String data = sbData.toString();
			// Any text containing Album or TrackBundle selects the album section; text containing
			// Single selects the track section.
			if(data.equals("Album") || data.equals("TrackBundle") || data.indexOf("Album") >= 0 || data.indexOf("TrackBundle") >= 0) {
				this.nProcessing = 1;
				this.prodType = 0;
			} else if(data.equals("Single") || data.indexOf("Single") >= 0) {
				this.nProcessing = 2;
				this.prodType = 1;
			} else if(data.equals("TrackBundle") || data.indexOf("TrackBundle") >= 0) {
				this.prodType = 2;
			} else {
				this.prodType = 3;
			}
		}

		// Empty text is never routed to a setter.
		if(sbData.toString().length() > 0) {
			switch(nProcessing) {
			case 1 :
				setAlbum(stElement, sbData.toString());
				break;
			case 2 :
				setTrack(stElement, sbData.toString());
				break;
			case 3 :
				setSource(stElement, sbData.toString());
				break;
			}
		}
	}

	/**
	 * Action 정보 세팅, do nothing
	 * @param element
	 * @param data
	 * @exception SAXException
	 */
	public void setAction(String element, String data) throws SAXException {

	}

	/**
	 * Album 정보를 hmAlbum에 세팅한다. 
	 * @param element
	 * @param data
	 * @exception SAXException
	 */
	public void setAlbum(String element, String data) throws SAXException {

		BatchMgr bm = new BatchMgr();
		// The literal string "null" counts as empty, and empty values are skipped below, so they
		// never overwrite an earlier value.
		if (data == null || data.equals("null")) {
			data = "";
		}
		data = checkStr(data);
		try {
			if (data.length() > 0) {
				if (element.equals("ProdID")) {
					// ProdID also stamps the order id and the action flag taken earlier from
					// Action.
					hmAlbum.put("ORDER_ID", this.stOrderId);
					hmAlbum.put("ACTION_FLG", this.actionFlg);
					hmAlbum.put("PROD_ID", data);
				} else 
					if (element.equals("SourceURL")) {
					hmAlbum.put("IMG_PATH", stOrderId + "/" + data);
				} else 
					if (element.equals("Title")) {
					// Title and artist name are cut to 128 characters; the artist also gets an id
					// from BatchMgr.
					hmAlbum.put("ALBUM_TITLE", checkLength(data, 128));
				} else 
					if (element.equals("Artist")) {
					hmAlbum.put("ALBUM_ARTIST_ID", bm.getArtistID(data));
					hmAlbum.put("ALBUM_ARTIST_NM", checkLength(data, 128));
				} else 
					if (element.equals("Copyright")) {
					hmAlbum.put("C_LINE", data);
				} else 
					if (element.equals("Provider")) {
					hmAlbum.put("P_LINE", data);
				} else 
					if (element.equals("ProductCode")) {
					hmAlbum.put("UPC", data);
				} else 
					if (element.equals("MediaCount")) {
					hmAlbum.put("DISK_CNT", data);
				} else 
					if (element.equals("TrackCount")) {
					hmAlbum.put("TRACK_CNT", data);
				} else 
					if (element.equals("ReleaseDate")) {
					hmAlbum.put("RELEASE_DATE", bm.getYYYYMMDDtoYYYY_MM_DD(data));
				} else 
					if (element.equals("WHOLE_SALE_PRICE")) {
					// The wholesale price is converted into an album price code by the pricing
					// manager.
					PricingLabelManager plm = new PricingLabelManager();
					data = plm.getSonyBillCodeInfo(2, data, "PT000002");
					hmAlbum.put("ALBUM_PRICE_CD", data);
				} else 
					if (element.equals("REPORTING_ID")) {
					hmAlbum.put("REPORTING_ID", data);
				} else 
					if (element.equals("Advisory")) {
					// Only "true", ignoring case and surrounding spaces, gives Y; every other
					// value gives N.
					data = (data != null && data.trim().toLowerCase().equals("true") ? "Y" : "N");
					hmAlbum.put("ALBUM_EXPLICIT_FLAG", data);
				} else 
					if (element.equals("PRODUCT_OFFER")) {
					hmAlbum.put("PRODUCT_OFFER", "Y");
				} else {
					// Any other element with non-empty text, seen while no PRODUCT_OFFER value is
					// stored, marks the album for the album-only check.
					String offer = (String) hmAlbum.get("PRODUCT_OFFER"); 
					if (offer == null || offer.trim().length() == 0 ) {
						hmAlbum.put("ALBUM_ONLY_CHK_FLAG", "Y");
					}
				}
			}
		} catch (Exception e) {
            e.printStackTrace();
			throw new SAXException(e);
		}
	}


	/**
	 * Track 정보를 hmTrack에 세팅한다.
	 * @param element
	 * @param data
	 * @exception SAXException
	 */
	public void setTrack(String element, String data) throws SAXException {

		if (data == null || data.equals("null")) {
			data = "";
		}
		BatchMgr bm = new BatchMgr();
		data = checkStr(data);
		try {
			if (data.length() > 0) {
				if (element.equals("ProdID")) {
					hmTrack.put("ORDER_ID", this.stOrderId);
					hmTrack.put("TRACK_ACTION_FLAG", this.actionFlg);
					hmTrack.put("PROD_ID", data);
				} else 
					if (element.equals("TrkID")) {
					hmTrack.put("TRK_ID", data);
				} else	
					if (element.equals("MediaNo")) {
					hmTrack.put("DISK_NUM", data);
				} else	
					if (element.equals("TrackNo")) {
					hmTrack.put("TRACK_ORDER", data);
				} else	
					if (element.equals("Title")) {
					// Once PhysicalProduct has started, later titles are ignored, so the title
					// read before it stays.
					this.nProcessing = 2;
					if(!isTrackTitleInserted) {
						hmTrack.put("TRACK_TITLE", checkLength(data, 128));
					}
				} else 
					if (element.equals("Version")) {
					hmTrack.put("TRACK_VERSION", data);
				} else	
					if (element.equals("Artist")) {
					hmTrack.put("TRACK_ARTIST_ID", bm.getArtistID(data));
					hmTrack.put("TRACK_ARTIST_NM", checkLength(data, 128));
				} else	
					if (element.equals("ISRC")) {
					hmTrack.put("ISRC", data);
				} else 
					if (element.equals("Copyright")) {
					hmTrack.put("TRACK_C_LINE", data);
				} else 
					if (element.equals("Provider")) {
					hmTrack.put("TRACK_P_LINE", data);
				} else 
					if (element.equals("ReferenceID")) {
					// Only the first ReferenceID seen after PhysicalProduct started is kept.
					if(isTrackTitleInserted && hmTrack.get("REF_ID") == null) {
						hmTrack.put("REF_ID", data);
					}
				} else 
					if (element.equals("SALES_START_DATE")) {
					hmTrack.put("SALE_START_DATE", data);
				} else 
					if (element.equals("SALES_END_DATE")) {
					hmTrack.put("SALE_END_DATE", data);
				} else 
					if (element.equals("WHOLE_SALE_PRICE")) {
					PricingLabelManager plm = new PricingLabelManager();
					// Same conversion as for albums, but producing the track price code.
					data = plm.getSonyBillCodeInfo(2, data, "PT000001");
					hmTrack.put("TRACK_PRICE_CD", data);
				} else 
					if (element.equals("REPORTING_ID")) {
					hmTrack.put("REPORTING_ID", data);
				} else 
					if (element.equals("Advisory")) {
					// No trim here, so " true" with a leading space gives N.
					data = (data != null && data.toLowerCase().equals("true") ? "Y" : "N");
					hmTrack.put("TRACK_EXPLICIT_FLAG", data);
				} else 
					if (element.equals("PRODUCT_OFFER")) {
					hmTrack.put("ALBUM_ONLY_FLAG", "N");
				}
					
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new SAXException(e);
		}
	}

	/**
	 * Source 정보를 hmSource에 세팅한다.
	 * @param element
	 * @param data
	 */
	public void setSource(String element, String data) {

		if (data == null || data.equals("null")) {
			data = "";
		}
		data = checkStr(data);
		if(element.equals("BitRate")) {
			hmSource.put("SOURCE_BITRATE", data);
		} else 
			if(element.equals("Codec")) {
			hmSource.put("SOURCE_TYPE", data);
		} else 
			if(element.equals("SourceURL")) {
			hmSource.put("SOURCE_PATH", data);
		} else 
			if(element.equals("Duration")) {
			// Only full downloads set the play time, and the last one wins; length 5 "03:45"
			// becomes "00:03:45", length 4 "3:45" becomes "00:03:45", and other lengths pass
			// unchanged.
			if(!"Y".equals(hmSource.get("PRE_LISTEN"))) {
				if(data.length() == 5) {
					data = "00:" + data;
				} else if(data.length() == 4) {
					data = "00:0" + data;
				} 
				hmTrack.put("PLAY_TIME", data);
			}
		}
		
	}
	
	private void checkData() {
		//Sale 시작일/종료일 기본값 설정
		DateFormat df = new SimpleDateFormat("yyyyMMdd");
		// A missing sale start date defaults to today as yyyyMMdd, and a missing end date defaults
		// to the same day 100 years later; dates given in the document are kept.
		String data = df.format(Calendar.getInstance().getTime());
		String stData = (String)hmTrack.get("SALE_START_DATE");
		String edData = (String)hmTrack.get("SALE_END_DATE");
		if(stData == null) {
			hmTrack.put("SALE_START_DATE", data);
		}
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.YEAR, 100);
		data = df.format(cal.getTime());
		if(edData == null) {
			hmTrack.put("SALE_END_DATE", data);
		}
	}
	
	/**
	 * 첫 줄바꿈 이전까지의 문자열만 남긴다.
	 * @param value
	 * @return
	 */
	private String checkStr(String value) {
		
		// "ab\ncd" becomes "ab"; text without a newline is returned unchanged.
		int idx = value.indexOf("\n");
		value = (idx > -1  ? value.substring(0,idx) : value);
		return value;
	}
	
	/**
	 * String을 DB Column 길이에 맞게 자른다.
	 */
	private String checkLength(String data, int length) {

		// A 130-character value is cut to its first 128 characters; shorter values are returned as
		// they are.
		if (data.length() <= length) {
			return data;
		} else {
			return data.substring(0, length);
		}
	}
}
