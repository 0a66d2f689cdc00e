/*
 * Turns a label's album XML, read by a SAX parser, into spreadsheet rows grouped by output file.
 * startElement picks the current section (album, disk, track, track artist, source or label) by
 * comparing tag names with per-label properties, and routes attributes to that section's set
 * method; endElement does the same with the element's trimmed text. When a section tag closes, its
 * map is folded into its parent. When an album closes, its tracks become a two-dimensional array
 * of cells, album columns first and then track columns, filed under the output chosen while the
 * album was read. startDocument must run first because it loads the label properties and column
 * counts the rest of the parsing reads, and endDocument writes each collected output.
 */
package com.evbenix.wmsp.pmws.cm.pp_batch.parser;

import com.evbenix.wmsp.fw.util.StringUtil;
import com.evbenix.wmsp.pmws.cm.pp_batch.mgr.BatchMgr;
import com.evbenix.wmsp.pmws.cm.pp_batch.mgr.BatchXlsOutput;
import com.evbenix.wmsp.pmws.cm.pp_batch.mgr.PropertyMgr;
import com.evbenix.wmsp.pmws.common.WMSPException;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * All parsing state lives in the fields below; per-album parts are reset in startElement, while
 * the per-output collections accumulate over the whole document.
 */
public class ParserHandlerIODA extends DefaultHandler{
	
	//Batch output excel文件 变量 
	private int labelID = 0;
	/**
	 * Path of the XML being parsed; setAlbum looks for image files in its parent directory.
	 */
	private String xmlFileName = null;
	
	//当前解析参素变量
	private String[][] saMeta;
	/**
	 * Name of the most recently opened element. endElement stores text only when the closing tag
	 * matches it, so a parent that closes after its children has its own text ignored.
	 */
	private String stElement = null; 
	
	//Batch output excel文件 参数变量 	
	private BatchXlsOutput beo = null;
	/**
	 * Outputs indexed by action: 0 insert, 1 update, 2 delete. setOutputExcel creates them lazily
	 * inside the caller's array, so a handler given the same array reuses them.
	 */
	private BatchXlsOutput[] arrBeo = null;
	
	//参素变量
	private StringBuffer data = null;
	/**
	 * Current section: 1 album, 2 disk, 3 track, 4 track artist, 5 source, 6 label. It selects the
	 * set method and stays in force until another section tag opens or a closing tag resets it.
	 */
	private int nProcessing = 0;
	/**
	 * Value written into ALBUM_NUM. It is incremented at each album start and then replaced by the
	 * per-action counter once an output is chosen.
	 */
	private int nAlbumCnt = 0;
	/**
	 * Lets the fallback output choice in setAlbum run only once per album.
	 */
	private boolean bAlbumOutputSet = false;
	/**
	 * Per-action album counters, using the same indexes as arrBeo.
	 */
	private int[] arrAlbumCnt = new int[6];
	private int nDiskCnt = 0;
	/**
	 * Counts TRACK_META starts; this count sets the number of rows in the album's array.
	 */
	private int nTrackCnt = 0;
	/**
	 * Total spreadsheet columns, from XLS_HEADER_CNT. The key for column j is the general property
	 * XLS_HEADER_j.
	 */
	private int nXlsHeaderCnt = 0;
	/**
	 * Columns below this index come from album data; the rest come from track data.
	 */
	private int nXlsAlbumHeaderCnt = 0;
	
	//List变量
	private ArrayList<String[][]> alAlbumMeta = new ArrayList<String[][]>();
	/**
	 * Linked map, so outputs are written in the order in which their first album closed.
	 */
	private LinkedHashMap<BatchXlsOutput, ArrayList<String[][]>> hmOutputMeta = new LinkedHashMap<BatchXlsOutput, ArrayList<String[][]>>();
	/**
	 * Finished track maps of the current album in document order; row i of the album array is
	 * built from entry i.
	 */
	private ArrayList<HashMap> alTrackMeta = new ArrayList<HashMap>();
	private ArrayList<HashMap> alDiskMeta = new ArrayList<HashMap>();
	/**
	 * Artist maps of the current track; cleared when the track closes.
	 */
	private ArrayList<HashMap> alArtistMeta = new ArrayList<HashMap>();
	private ArrayList<HashMap> alSourceMeta = new ArrayList<HashMap>();
	
	//HashMap 变量
	private HashMap<String, String> hmAlbum = new HashMap<String, String>();
	private HashMap<String, String> hmDisk = new HashMap<String, String>();
	/**
	 * Fields of the track being read; replaced with a fresh map once the track is stored.
	 */
	private HashMap<String, String> hmTrack = new HashMap<String, String>();
	private HashMap<String, String> hmArtist = new HashMap<String, String>();
	private HashMap<String, String> hmSource = new HashMap<String, String>();
	
	/**
	 * Serves both the general properties (getProp) and, after startDocument, the label properties
	 * (getLabelProp) that map logical names to tag names.
	 */
	PropertyMgr pm = null;
	
	
	/**
	 * Constructor.
	 */
	public ParserHandlerIODA() {
		// Defaults to label 1 with a six-slot output array, the same size as the default counter
		// array.
		this(1, new BatchXlsOutput[6]);
	}
	
	/**
	 * Constructor.
	 */
	public ParserHandlerIODA(int _labelID) {
		labelID = _labelID;
		pm = new PropertyMgr();
	}

	
	/**
	 * Constructor.
	 * @param _labelID is labelID.
	 */
	public ParserHandlerIODA(int _labelID, BatchXlsOutput[] _arrBeo) {
		labelID = _labelID;
		arrBeo = _arrBeo;
		pm = new PropertyMgr();
	}
	
	
	/**
	 * Constructor.
	 * @param _labelID is labelID. BatchXLSOut 정보와 parsing 파일명.
	 * @param _arrBeo BatchXLSOut 정보
	 * @param xmlFileName parsing 파일명.
	 */
	public ParserHandlerIODA(int _labelID, BatchXlsOutput[] _arrBeo, int[] _arrAlbumCnt, String xmlFileName) {
		labelID = _labelID;
		arrBeo = _arrBeo;
		// The caller's counter array is used directly, so the counts made here remain visible to
		// the caller after parsing.
		arrAlbumCnt = _arrAlbumCnt;
		this.xmlFileName = xmlFileName;
		pm = new PropertyMgr();
	}		
	
	
	/**
	 * Receive document start.
	 */
	public void startDocument() throws SAXException {
	    try{
	        // The general property keyed by the label ID names the label property file. It must be
	        // loaded before any element arrives, because every tag comparison reads it.
	        pm.setLabelPropFile(pm.getProp(String.valueOf(labelID)));
	        // A missing or non-numeric count makes parseInt throw, which aborts the parse as a
	        // SAXException.
	        nXlsHeaderCnt = Integer.parseInt(pm.getProp("XLS_HEADER_CNT"));
	        nXlsAlbumHeaderCnt = Integer.parseInt(pm.getProp("XLS_ALBUM_COL_CNT"));
	    }catch(Exception e) {
    		throw new SAXException(e);
		}	
	}
	
	
	/**
	 * Receive document end.
	 */
	public void endDocument() throws SAXException {

	    try{
		    // Each album goes to the output chosen while it was read; an album closed before any
		    // output was chosen has none, and the write then fails here.
		    for (BatchXlsOutput out : hmOutputMeta.keySet()){
		    	// Each output receives every album array collected for it and then writes. Its
		    	// header was already written when setOutputExcel created it.
		    	out.setRow(hmOutputMeta.get(out));
		    	out.write();
		    }
	    } catch(Exception e) {
    		e.printStackTrace();
    		throw new SAXException(e);
	    }

	}
	
	
	/**
	 * Receive element start.
	 */
	public void startElement(String uri, String localName, String qName, 
				Attributes attr) throws SAXException {

		//Element 초기화
	    data = new StringBuffer();
	    
	    //Album Meta 일경우 
	    if (qName.equals(pm.getLabelProp("ALBUM_META"))) {
	    	// An album start clears the disk and track lists and counters, and lets setAlbum
	    	// choose an output again.
	    	nProcessing = 1;
	    	hmAlbum = new HashMap<String, String>();
	    	alDiskMeta = new ArrayList<HashMap>();
	    	alTrackMeta = new ArrayList<HashMap>();
	    	nTrackCnt = 0;
	    	nDiskCnt = 0;
	    	nAlbumCnt++;
	    	bAlbumOutputSet = false;
		//Disk Meta 일경우 
		} else if  (qName.equals(pm.getLabelProp("DISK_META"))){ 
	    	nProcessing = 2;
	    	nDiskCnt++;
		//Track Meta 일경우 
	    }else if  (qName.equals(pm.getLabelProp("TRACK_META"))){
	    	nProcessing = 3;
	    	nTrackCnt++;
	    //Track ADD Meta 일경우    
	    }else if  (qName.equals(pm.getLabelProp("TRACK_ADD_META"))){
	    	// Additional track data goes to the same track map without counting a new track.
	    	nProcessing = 3;
	    //Track Artist Meta 일경우    
	    }else if  (qName.equals(pm.getLabelProp("TRACK_ARTIST"))){
	    	nProcessing = 4;
	    //Source Meta 일경우     
	    }else if  (qName.equals(pm.getLabelProp("SOURCE_META"))){
	    	nProcessing = 5;
	    //Label Meta 일경우
	    }else if  (qName.equals(pm.getLabelProp("LABEL_META"))){
	    	// Label data goes to setLabel until the label section closes, which returns routing to
	    	// the album.
	    	nProcessing = 6;
	    }
	    
	    // Remembered so that endElement can tell a leaf element's text from a parent closing after
	    // its children.
	    stElement = qName;
 	    int num = attr.getLength();
	   
	    try{
		    // An element that is not a section tag keeps the current section, so its attributes go
		    // to the enclosing section under their own names, just as element text does.
		    for (int i = 0; i < num; i++) {
			    switch(nProcessing){
			    	case 1:
			    		setAlbum(attr.getQName(i), attr.getValue(i));
						break;
					case 2:
						setDisk(attr.getQName(i), attr.getValue(i));
						break;
					case 3:
						setTrack(attr.getQName(i), attr.getValue(i));
						break;
					case 4:
						setArtist(attr.getQName(i), attr.getValue(i));
						break;
					case 5:
						setSource(attr.getQName(i), attr.getValue(i));
						break;
					case 6:
						setLabel(attr.getQName(i), attr.getValue(i));
						break;
			    }
		    }
	    } catch(Exception e) {
    		e.printStackTrace();
    		throw new SAXException(e);
	    }

	}


	/**
	 * Receive element end.
	 */
	  public void endElement(String uri, String localName,
			 String qName) throws SAXException {
			 
	    if (stElement.equals(qName)) {
	    	// Trimming is done here, once characters has gathered the whole text.
	    	data = new StringBuffer(data.toString().trim());
	    	try{
    			switch(nProcessing){
    				case 1:
					   	setAlbum(stElement, data.toString());
				        break;
				    case 2:
				       	setDisk(stElement, data.toString());
					    break;
				    case 3:
				       	setTrack(stElement, data.toString());
					    break;
					case 4:
						setArtist(stElement, data.toString());
						break;
				    case 5:
				       	setSource(stElement, data.toString());
					    break;
				    case 6:
				       	setLabel(stElement, data.toString());
					    break;
				}
	    	} catch(Exception e) {
	    		e.printStackTrace();
	    		throw new SAXException(e);
	    	}
		}
	    
	    if (qName.equals(pm.getLabelProp("ALBUM_META"))){
	    	hmAlbum.put("ALBUM_NUM", String.valueOf(nAlbumCnt));
	    	// The image name is the album GRID plus .jpg; string concatenation turns a missing
	    	// GRID into the text null.
	    	hmAlbum.put("IMG_PATH", hmAlbum.get("ALBUM_GRID") + "." + "jpg");
	    	// One row per track and one cell per column. For example, 3 tracks and 20 columns give
	    	// a 3 by 20 array with the album values repeated on each row; an album with no tracks
	    	// gives an empty array.
	    	saMeta = new String[nTrackCnt][nXlsHeaderCnt];
	    	for (int i=0; i<nTrackCnt; i++){	//Track Count
	    		for (int j=0; j<nXlsHeaderCnt; j++){	//Header Length
	    			//Album Info
	    			if (nXlsAlbumHeaderCnt > j){
	    				// String.valueOf turns a missing key into the text null, which the check
	    				// below blanks.
	    				saMeta[i][j] = String.valueOf(hmAlbum.get(pm.getProp("XLS_HEADER_" + j)));
	    			//Track Info	
	    			}else{
	    				// Takes track i's stored map, relying on one stored map for each counted
	    				// TRACK_META start.
	    				hmTrack = (HashMap<String, String>)alTrackMeta.get(i);
	    				saMeta[i][j] = String.valueOf(hmTrack.get(pm.getProp("XLS_HEADER_" + j)));
	    			}
	    			//Null 값 빈 문자열로 대체
	    			if (saMeta[i][j] == null || saMeta[i][j].equals("null")) saMeta[i][j] = "";
	    		}
	    	}
	    	alAlbumMeta.add(saMeta);
	    	// beo is the output that setAlbum chose for this album; the array is added both to the
	    	// overall list and to that output's list.
	    	if (!hmOutputMeta.containsKey(beo)) hmOutputMeta.put(beo, new ArrayList<String[][]>());
	    	hmOutputMeta.get(beo).add(saMeta);
	    	hmTrack = new HashMap<String, String>();
		}else if (qName.equals(pm.getLabelProp("DISK_META"))){
			alDiskMeta.add(hmDisk);
			hmDisk = new HashMap<String, String>();
		}else if (qName.equals(pm.getLabelProp("TRACK_META"))){
			// Builds a comma list of the track's artist names. For example, artists A and B give
			// A,B, and an empty first name followed by B gives B.
			String stArtist = "";
			for(int i=0; i<alArtistMeta.size(); i++){
				hmArtist = alArtistMeta.get(i);
				String stTrackArtistName = String.valueOf(hmArtist.get("TRACK_ARTIST_NAME"));
				if (stTrackArtistName == null || stTrackArtistName.equals("null")) stTrackArtistName = "";
				stArtist += (stArtist.length() > 0?",":"") + (stTrackArtistName.length() > 0 ? stTrackArtistName : "");
			}
			
			if (hmTrack.get("EXPLICIT_FLAG") == null || "".equals(hmTrack.get("EXPLICIT_FLAG")))
				hmTrack.put("EXPLICIT_FLAG", "N");

			if (hmTrack.get("TRACK_GENRE") == null || "".equals(hmTrack.get("TRACK_GENRE")))
				hmTrack.put("TRACK_GENRE", hmAlbum.get("GENRE"));
			
			if (hmTrack.get("SALE_START_DATE") == null || "".equals(hmTrack.get("SALE_START_DATE")))
				hmTrack.put("SALE_START_DATE", hmAlbum.get("SALE_START_DATE"));
			
			// With no named artists, the track takes the album artist name and ID. Otherwise only
			// the name is set, and any artist ID read from the track's own tag stays.
			if ("".equals(stArtist)){
				hmTrack.put("TRACK_ARTIST_NM", hmAlbum.get("ALBUM_ARTIST_NM"));
				hmTrack.put("TRACK_ARTIST_ID", hmAlbum.get("ALBUM_ARTIST_ID"));
			}else{
				hmTrack.put("TRACK_ARTIST_NM", stArtist);
			}
		
			if ("".equals(StringUtil.null2Space(hmTrack.get("TRACK_P_LINE")).trim())){
				hmTrack.put("TRACK_P_LINE", hmAlbum.get("P_LINE"));
			}
			
			if ("".equals(StringUtil.null2Space(hmTrack.get("TRACK_C_LINE")).trim())){
				hmTrack.put("TRACK_C_LINE", (hmAlbum.get("C_LINE") == null ? "Not Available" : hmAlbum.get("C_LINE")));
			}
			
			//Disk Count
			if (hmTrack.get("DISK_NUM") != null){
				if (hmAlbum.get("DISK_CNT") != null){
					try{
						if (Integer.parseInt(hmTrack.get("DISK_NUM")) > Integer.parseInt(hmAlbum.get("DISK_CNT")))
							hmAlbum.put("DISK_CNT", hmTrack.get("DISK_NUM"));
					}catch(Exception e){}
				}else{
					hmAlbum.put("DISK_CNT", hmTrack.get("DISK_NUM"));
				}
			}
			
			// The first track with a P line fills a blank album P line. Because rows are built at
			// album close, every row of the album then shows it.
			if (!"".equals(StringUtil.null2Space(hmTrack.get("TRACK_P_LINE")).trim()) && "".equals(StringUtil.null2Space(hmAlbum.get("P_LINE")).trim())){
				hmAlbum.put("P_LINE", hmTrack.get("TRACK_P_LINE"));
			}
			
			//Source 조립			
			String stSource = "";
			String stPreListen = "";
			ArrayList<String> alSource = new ArrayList<String>();
			ArrayList<String> alPrelisten = new ArrayList<String>();
 			
			try{
				// The base name is GRID-disk-track, with the disk padded to 2 digits and the track
				// order to 3. For example, GRID G1, disk 1 and track 7 give G1-01-007.
				String tDiskTrackOrder = new String((hmAlbum.get("ALBUM_GRID")) + "-" + fillChar(hmTrack.get("DISK_NUM"), 2, "0") + "-" + fillChar(hmTrack.get("TRACK_ORDER"), 3, "0"));
				
				// Each entry is a pipe, then file name, format and bitrate separated by commas;
				// entries are joined with nothing between them except the leading pipe.
				alSource.add("|" + tDiskTrackOrder + "_wma_192k.wma" + "," + "wma9" + "," + "192");
				alSource.add("|" + tDiskTrackOrder + "_aac_3gp_64k_44khz.3g2" + "," + "3g2" + "," + "64");
				alSource.add("|" + tDiskTrackOrder + "_wma_64k_pro.wma" + "," + "wma9" + "," + "64");
				
				alPrelisten.add("|" + tDiskTrackOrder + "_aac_3gp_32k_44khz.3g2" + "," + "3g2" + "," + "32");
				alPrelisten.add("|" + tDiskTrackOrder + "_wma_48k_30s.wma" + "," + "wma9" + "," + "48");
			}catch(Exception e) {}
			
			// All entries share the base name, so sorting the whole string orders them by file
			// name suffix.
			Collections.sort(alSource);
			Collections.sort(alPrelisten);
				
			//Source, PreListen 문자열 조립
			int cnt = (alSource.size() >= alPrelisten.size() ? alSource.size() : alPrelisten.size());
			for (int i=0; i< cnt; i++){
				if (alSource.size() > i)	stSource += alSource.get(i);
				if (alPrelisten.size() > i)	stPreListen += alPrelisten.get(i);
			}
			hmTrack.put("SOURCE", stSource);
			hmTrack.put("PRE_LISTEN", stPreListen);
			
			alTrackMeta.add(hmTrack);
			hmTrack = new HashMap<String, String>();
			// Artist and source lists start empty for the next track.
			alArtistMeta = new ArrayList<HashMap>();
			alSourceMeta = new ArrayList<HashMap>();
		}else if (qName.equals(pm.getLabelProp("TRACK_ARTIST"))){
			// Closing an artist returns routing to the track section, so later track elements are
			// stored on the track.
			alArtistMeta.add(hmArtist);
			hmArtist = new HashMap<String, String>();
			nProcessing = 3;
		}else if (qName.equals(pm.getLabelProp("SOURCE_META"))){
			alSourceMeta.add(hmSource);
			hmSource = new HashMap<String, String>();
		}else if (qName.equals(pm.getLabelProp("LABEL_META"))){
			// Closing the label section returns routing to the album.
			nProcessing = 1;
		}
	}


	/**
	 * Receive character data.
	 */
	public void characters(char[] ch, int start, int length) 
				      throws SAXException { 
		// Each chunk is appended as is; the whole value is trimmed when its element ends.
		String stData = new String(ch, start, length);		
		data.append(stData);
	}
	
	
	/**
	 * setAlbum.
	 * @param element key of hashmap.
	 * @param data Parsing data of String.
	 * @return boolean.
	 */	
	public boolean setAlbum(String element, String data) throws Exception {
		if (data == null || data.equals("null")) data = "";
		
		BatchMgr bm = new BatchMgr();
		
		try{
				// With no ALBUM_ACTION_FLAG configured, the first field of an album picks an output
				// file and bumps a counter, once per album.
				if (pm.getLabelProp("ALBUM_ACTION_FLAG") == null && !bAlbumOutputSet){
					bAlbumOutputSet = true;
					// A first value of No sends the album to the delete output (index 2); any
					// other first value sends it to insert (index 0).
					if (data.equals("No")) {
						setOutputExcel(labelID, 2);
						arrAlbumCnt[2]++;
						nAlbumCnt = arrAlbumCnt[2];
					}else{
						setOutputExcel(labelID, 0);
						arrAlbumCnt[0]++;
						nAlbumCnt = arrAlbumCnt[0];
					}
				}
	
				// Insert, new and no change go to output 0, update goes to 1 and delete goes to 2.
				// The counter for that output becomes the album number; any other value leaves the
				// choice as it was.
				if (element.equals(pm.getLabelProp("ALBUM_ACTION_FLAG"))){
					if (data.equalsIgnoreCase("INSERT") || data.equalsIgnoreCase("NEW") || data.equalsIgnoreCase("NO CHANGE")){
						setOutputExcel(labelID, 0);
						arrAlbumCnt[0]++;
						nAlbumCnt = arrAlbumCnt[0];
					}else if (data.equalsIgnoreCase("UPDATE")){
						setOutputExcel(labelID, 1);
						arrAlbumCnt[1]++;
						nAlbumCnt = arrAlbumCnt[1];
					}else if (data.equalsIgnoreCase("DELETE")){
						setOutputExcel(labelID, 2);
						arrAlbumCnt[2]++;
						nAlbumCnt = arrAlbumCnt[2];
					}else if (data.equalsIgnoreCase("NO CHANGE")){
						return false;
					}
				}
				
				// Covers columns 0 up to nXlsHeaderCnt minus 2. Each column's label property lists
				// the comma-separated tag names that feed it.
				for (int i=0; i<nXlsHeaderCnt-1; i++){
					String stLbelKey = pm.getLabelProp(pm.getProp("XLS_HEADER_" + i));
					if (stLbelKey == null) stLbelKey = "";	
					String[] arElement = stLbelKey.split(",");
					
					for (int j=0; j<arElement.length; j++){
						
						if (element.equals(arElement[j])){
							// Repeated tags for one column are joined with a comma and a space, so
							// values X and Y give X, Y.
							String stAlbumData = String.valueOf(hmAlbum.get(pm.getProp("XLS_HEADER_" + i)));
							if (!pm.getProp("XLS_HEADER_" + i).equals("IMG_PATH")){
								if (pm.getProp("XLS_HEADER_" + i).equals("ALBUM_TITLE")){
									// Album titles are cut to 128 characters before joining.
									data = checkLength(data, 128);
								}
								
								if (stAlbumData != null && !stAlbumData.equals("null")){
									stAlbumData += ", ";
								}else{
									stAlbumData = "";
								}
								hmAlbum.put(pm.getProp("XLS_HEADER_" + i), stAlbumData + data);
								break;
							}else{
								// The image column keeps the file name only if that file exists
								// beside the XML file. Otherwise it is set to empty, unless it is
								// already filled.
								File imgFile = new File(new File(xmlFileName).getParent() + "/" + data);
								
								if (imgFile.exists()){
									hmAlbum.put(pm.getProp("XLS_HEADER_" + i), data);
								}
								if (hmAlbum.get(pm.getProp("XLS_HEADER_" + i)) == null){
									hmAlbum.put(pm.getProp("XLS_HEADER_" + i), "");
								}
								
							}
						}
					}
				}
				
				if (element.equals(pm.getLabelProp("ALBUM_ARTIST_ID"))){
					// The artist ID is looked up from the name after getArtistChar reduces it to
					// lowercase letters.
					hmAlbum.put("ALBUM_ARTIST_ID", bm.getArtistID(getArtistChar(data)));
				}else if (element.equals(pm.getLabelProp("ALBUM_TYPE"))){
					hmAlbum.put("ALBUM_TYPE", "AT000001");
				}else if (element.equals(pm.getLabelProp("GENRE_NM"))){
					// Genre is mapped only while in the album section. An existing value starting
					// with GR is kept, and anything else is replaced by the label's mapping.
					if (this.nProcessing == 1){
						if (checkData(data))
							data = data.replace("&amp;", "&").replace(" ", "");	
						
						if (hmAlbum.get("GENRE") == null || "".equals((String)hmAlbum.get("GENRE"))){
							hmAlbum.put("GENRE", bm.getLabelGenre(labelID, data));
						}else{
							if (hmAlbum.get("GENRE").indexOf("GR") != 0){
								hmAlbum.put("GENRE", bm.getLabelGenre(labelID, data));
							}	
						}
					}
				}else if (element.equals(pm.getLabelProp("SALE_START_DATE"))){
					// Converts to year-month-day with the BatchMgr converter for the configured
					// format. An unknown format stores the text unchanged, and an empty value
					// stores nothing.
					if (pm.getLabelProp("SALE_DATE_FORMAT") != null && !"".equals(pm.getLabelProp("SALE_DATE_FORMAT")) && !"".equals(data)){
					    	
						if(pm.getLabelProp("SALE_DATE_FORMAT").equals("MM/DD/YYYY")){
							hmAlbum.put("SALE_START_DATE", bm.getMM_DD_YYYYtoYYYY_MM_DD(data));
						}else if(pm.getLabelProp("SALE_DATE_FORMAT").equals("DD-MON-YYYY")){
							hmAlbum.put("SALE_START_DATE", bm.getDD_MON_YYYYtoYYYY_MM_DD(data));	
						}else if(pm.getLabelProp("SALE_DATE_FORMAT").equals("YYYY-MM-DD")){
							hmAlbum.put("SALE_START_DATE", bm.getYYYY_MM_DDtoYYYY_MM_DD(data));
						}else{
							hmAlbum.put("SALE_START_DATE", data);
						}
					}
				}else if (element.endsWith(pm.getLabelProp("RELEASE_DATE"))){
					if (pm.getLabelProp("RELEASE_DATE_FORMAT") != null && !"".equals(pm.getLabelProp("RELEASE_DATE_FORMAT")) && !"".equals(data)){
					    	
						if(pm.getLabelProp("RELEASE_DATE_FORMAT").equals("MM/DD/YYYY")){
							hmAlbum.put("RELEASE_DATE", bm.getMM_DD_YYYYtoYYYY_MM_DD(data));
						}else if(pm.getLabelProp("RELEASE_DATE_FORMAT").equals("DD-MON-YYYY")){
							hmAlbum.put("RELEASE_DATE", bm.getDD_MON_YYYYtoYYYY_MM_DD(data));	
						}else if(pm.getLabelProp("RELEASE_DATE_FORMAT").equals("YYYY-MM-DD")){
							hmAlbum.put("RELEASE_DATE", bm.getYYYY_MM_DDtoYYYY_MM_DD(data));
						}else{
							hmAlbum.put("RELEASE_DATE", data);
						}
					}
				}else if (element.equals(pm.getLabelProp("TOTAL_DURATION"))){
					// Prepends one zero to values shorter than 8 characters, so 1:02:03 becomes
					// 01:02:03.
					if (data.length() < 8) data = "0" + data;
					hmAlbum.put("TOTAL_DURATION", data);
				}else if (element.equals(pm.getLabelProp("ALBUM_ONLY_CHK_FLAG"))){//앨범온리 처리
					hmAlbum.put("ALBUM_ONLY_CHK_FLAG", data);
				}else if (element.equals(pm.getLabelProp("ALBUM_EXPLICIT_FLAG"))){
					// Defaults to N and becomes Y only for the text true, ignoring case and
					// surrounding spaces.
					hmAlbum.put("ALBUM_EXPLICIT_FLAG", "N");
					if (data!= null){
						if(data.trim().toLowerCase().equals("true")&& data!= null){
							hmAlbum.put("ALBUM_EXPLICIT_FLAG", "Y");
						}
					}
				} 
			// Set on every album field, so IODA_AN from setTrack survives only if no album field
			// follows it.
			hmAlbum.put("ALBUM_PRICE_CD", "IODA_A1");
		}catch(Exception e) {
			throw new Exception(e);
		}	
		
		return true;
	}	
	
	/**
	 * setTrack.
	 * @param element key of hashmap.
	 * @param data Parsing data of String.
	 */	
	public void setTrack(String element, String data) throws Exception {		
		if (data == null || data.equals("null")) data = "";

		BatchMgr bm = new BatchMgr();
		
		try{
			// Only track columns, from nXlsAlbumHeaderCnt to the end, are matched here.
			for(int i=nXlsAlbumHeaderCnt; i<nXlsHeaderCnt; i++){
				String stLbelKey = pm.getLabelProp(pm.getProp("XLS_HEADER_" + i));
				if (stLbelKey == null) stLbelKey = "";	
				
				String[] arElement = stLbelKey.split(",");
				
				for (int j=0; j<arElement.length; j++){
						
					if (element.equals(arElement[j])) {
						String stTrackData = String.valueOf(hmTrack.get(pm.getProp("XLS_HEADER_" + i)));
						// DISK_NUM keeps its first value; other columns join repeated values with
						// a comma and a space.
						if (!pm.getProp("XLS_HEADER_" + i).equals("DISK_NUM") || stTrackData == null || stTrackData.equals("null")){
							// Each track title also adds one to the album's TRACK_CNT.
							if (pm.getProp("XLS_HEADER_" + i).equals("TRACK_TITLE")){
								data = checkLength(data, 128);

								try{
									if ((String)hmAlbum.get("TRACK_CNT") == null || "".equals((String)hmAlbum.get("TRACK_CNT")))
										hmAlbum.put("TRACK_CNT", "0");
									
									hmAlbum.put("TRACK_CNT", (Integer.parseInt(hmAlbum.get("TRACK_CNT")) + 1) + "");
								}catch(Exception e){}
								
							}
							
							if (stTrackData != null && !stTrackData.equals("null")){
								stTrackData += ", ";
							}else{
								stTrackData = "";
							}
							hmTrack.put(pm.getProp("XLS_HEADER_" + i), stTrackData + data);
							break;
						}
					}
				}
			}	
			
			if (element.equals(pm.getLabelProp("TRACK_ARTIST_ID"))){
				hmTrack.put("TRACK_ARTIST_ID", bm.getArtistID(getArtistChar(data)));
			}else if (element.equals(pm.getLabelProp("PLAY_TIME"))){
				String playTime = null;
				String cHour = new String();
				String cMinute = new String();
				String cSec = new String();
				
				try{
					// Parses a duration such as PT1H02M3S. The text after the last T is split at
					// H, M and S, and each part is padded to two digits, giving 01:02:03. A
					// missing part becomes 00, so PT3M5S gives 00:03:05.
					data = data.substring(data.lastIndexOf("T")+1);
					cHour = fillChar(data.substring(0, data.indexOf("H")).trim(),2,"0");
				}catch(Exception e) {cHour = "00";}
				
				try{
					data = data.substring(data.lastIndexOf("H")+1);
					cMinute = fillChar(data.substring(0, data.indexOf("M")).trim(),2,"0");
				}catch(Exception e) {cMinute = "00";}
													
				try{
					data = data.substring(data.lastIndexOf("M")+1);
					cSec = fillChar(data.substring(0, data.indexOf("S")).trim(),2,"0");
				}catch(Exception e) {cSec = "00";}
				
				playTime = cHour + ":" + cMinute + ":" + cSec;
				hmTrack.put("PLAY_TIME", playTime);
			}else if (element.equals(pm.getLabelProp("ALBUM_ONLY_FLAG"))){
				// Only the exact text true, after trimming, gives Y.
				data = data != null && data.trim().equals("true") ? "Y" : "N";
				hmTrack.put("ALBUM_ONLY_FLAG", data);
			}else if (element.equals(pm.getLabelProp("TRACK_ONLY_FLAG"))){
				// Any value other than false sets the album price code to IODA_AN; nothing is
				// stored on the track.
				data = data != null && data.trim().equals("false") ? "N" : "Y";	
				if (data != null && data.equals("Y")) {
					hmAlbum.put("ALBUM_PRICE_CD", "IODA_AN");
				}
			}else if (element.endsWith(pm.getLabelProp("SALE_END_DATE"))){
				// The tag's value is ignored; the end date is set 100 years from today in
				// yyyy/MM/dd form.
				DateFormat df = null;
				Calendar cal = Calendar.getInstance();
				cal.add(Calendar.YEAR, 100);
				df = new SimpleDateFormat("yyyy/MM/dd");
				hmTrack.put("SALE_END_DATE", df.format(cal.getTime()));
			}else if (element.equals(pm.getLabelProp("TRACK_ACTION_FLAG"))){
				data = (data != null && data.trim().length() != 0) ? data : "I";
				hmTrack.put("TRACK_ACTION_FLAG", data);
			}else{
				// For other elements, each flag gets its default only when the label configures no
				// tag for it and the track has no value yet.
				if (!checkData(pm.getLabelProp("DOWNLOAD_AVAILABLE_FLAG")) && !checkData((String)hmTrack.get("DOWNLOAD_AVAILABLE_FLAG")))	
					hmTrack.put("DOWNLOAD_AVAILABLE_FLAG", "Y");
				if (!checkData(pm.getLabelProp("SUBSCRIBE_AVAILABLE_FLAG")) && !checkData((String)hmTrack.get("SUBSCRIBE_AVAILABLE_FLAG")))
					hmTrack.put("SUBSCRIBE_AVAILABLE_FLAG", "N");	
				if (!checkData(pm.getLabelProp("TRACK_ACTION_FLAG")) && !checkData((String)hmTrack.get("TRACK_ACTION_FLAG")))
					hmTrack.put("TRACK_ACTION_FLAG", "I");
			}
			
			// These defaults are applied after every track field, so a track with any routed field
			// carries them.
			if ((String)hmTrack.get("TRACK_PRICE_CD") == null || "".equals((String)hmTrack.get("TRACK_PRICE_CD")))
				hmTrack.put("TRACK_PRICE_CD", "IODA_TK1");
			
			//TRACK_EXPLICIT_FLAG 트랙 마다  명시되어 있지 않을때는 앨범단위로 처리
			if ((String)hmTrack.get("TRACK_EXPLICIT_FLAG") == null || "".equals((String)hmTrack.get("TRACK_EXPLICIT_FLAG")))
				hmTrack.put("TRACK_EXPLICIT_FLAG", hmAlbum.get("ALBUM_EXPLICIT_FLAG"));
		
			//TRACK_GENRE 트랙 마다  명시되어 있지 않을때는 앨범단위로 처리
			if ((String)hmTrack.get("TRACK_GENRE") == null || "".equals((String)hmTrack.get("TRACK_GENRE")))
				hmTrack.put("TRACK_GENRE", hmAlbum.get("GENRE"));
			
			if ((String)hmTrack.get("DOWNLOAD_AVAILABLE_FLAG") == null || "".equals((String)hmTrack.get("DOWNLOAD_AVAILABLE_FLAG")))
				hmTrack.put("DOWNLOAD_AVAILABLE_FLAG", "Y");

			if ((String)hmTrack.get("SUBSCRIBE_AVAILABLE_FLAG") == null || "".equals((String)hmTrack.get("SUBSCRIBE_AVAILABLE_FLAG")))
				hmTrack.put("SUBSCRIBE_AVAILABLE_FLAG", "N");	
				
			if ((String)hmTrack.get("TRACK_ACTION_FLAG") == null || "".equals((String)hmTrack.get("TRACK_ACTION_FLAG")))
				hmTrack.put("TRACK_ACTION_FLAG", "I");
			
		}catch(Exception e) {
    		e.printStackTrace();
			throw new Exception(e);
		}	
	}

	
	/**
	 * setDisk.
	 * @param element key of hashmap.
	 * @param data Parsing data of String.
	 */	
	public void setDisk(String element, String data) throws Exception {	
		if (data == null || data.equals("null")) data = "";

		try{
			if (element.equals(pm.getLabelProp("DISK_NUM"))){
				hmDisk.put("DISK_NUM", data);
				
				try{ 	//Disk Count
					if ((String)hmAlbum.get("DISK_CNT") == null)
						hmAlbum.put("DISK_CNT", "0");
					
					// Keeps the highest numeric disk number. A non-numeric value is ignored, so
					// DISK_CNT can stay at 0.
					if (Integer.parseInt(data.trim()) > Integer.parseInt(hmAlbum.get("DISK_CNT")))				
						hmAlbum.put("DISK_CNT", data);
					
				}catch(Exception e){}
			}
		}catch(Exception e) {
			throw new Exception(e);
		}	
	}
	
	
	/**
	 * setArtist.
	 * @param element key of hashmap.
	 * @param data Parsing data of String.
	 */	
	public void setArtist(String element, String data) {		
		if (data == null || data.equals("null")) data = "";

		if (element.equals(pm.getLabelProp("TRACK_ARTIST_FLAG"))){
			hmArtist.put("TRACK_ARTIST_FLAG", data);
		}else if (element.equals(pm.getLabelProp("TRACK_ARTIST_NAME"))){
			// Artist names are cut to 128 characters.
			data = checkLength(data, 128);
			hmArtist.put("TRACK_ARTIST_NAME", data);
		}else if (element.equals(pm.getLabelProp("TRACK_ARTIST_TASK"))){
			hmArtist.put("TRACK_ARTIST_TASK", data);
		}
	}

	
	/**
	 * setSource.
	 * @param element key of hashmap.
	 * @param data Parsing data of String.
	 */	
	public void setSource(String element, String data) {		
		if (data == null || data.equals("null")) data = "";
	
		if (element.equals(pm.getLabelProp("SOURCE_PATH"))){
			hmSource.put("SOURCE_PATH", data);
		}else if (element.equals(pm.getLabelProp("SOURCE_TYPE"))){
			hmSource.put("SOURCE_TYPE", data);
		}else if (element.equals(pm.getLabelProp("SOURCE_BITRATE"))){
			hmSource.put("SOURCE_BITRATE", data);
		}else if (element.equals(pm.getLabelProp("PRE_LISTEN"))){
			hmSource.put("PRE_LISTEN", data);
		}
	}

	
	/**
	 * setLabel.
	 * @param element key of hashmap.
	 * @param data Parsing data of String.
	 */	
	public void setLabel(String element, String data) {		
		if (data == null || data.equals("null")) data = "";
	}

	
	/**
	 * setGenre.
	 * @param element key of hashmap.
	 * @param data Parsing data of String.
	 */	
	public void setGenre(String element, String data) {		
		if (data == null || data.equals("null")) data = "";
	
		if (element.equals(pm.getLabelProp("REP_GENRE"))){
			try{
				BatchMgr bm = new BatchMgr();
				if (checkData(data))
					data = data.replace("&amp;", "&").replace(" ", "");	
				
				// Remaps GENRE only when the stored value contains GR after its first character.
				if (hmAlbum.get("GENRE") != null && hmAlbum.get("GENRE").indexOf("GR") > 0){
					hmAlbum.put("GENRE", bm.getLabelGenre(labelID, data));
				}
			}catch(Exception e){}
		}
	}
	
	
	/**
	 * IODA Excel Header를 동적으로 생성한다.
	 * @return String[] of Excel data.
	 */		
	public String[] makeExcelHeader(){
		// Column names in order from XLS_HEADER_0 upward; nXlsHeaderCnt must already be set by
		// startDocument.
		String[] saMetaHeader = new String[nXlsHeaderCnt];
		for(int i=0; i<nXlsHeaderCnt; i++){
			saMetaHeader[i] = pm.getProp("XLS_HEADER_" + i);
		}
		return saMetaHeader;
	}
	
	
	/**
	 * setOutputExcel.<br/>
	 * 액션별 BatchXlsOutput을 설정한다.
	 * @param labelID	labelID.
	 * @param actionContents actionContents.
	 */	
	private void setOutputExcel(int labelID, int actionContents) throws Exception{
		try{
			// LABEL_NAME is a comma list indexed by label ID, so label 3 uses the fourth name.
			String[] labelName = getStringList(pm.getProp("LABEL_NAME"));
			String actionName = null;
				
			if (actionContents == 0){
				actionName = "I";
			}else if (actionContents == 1){
				actionName = "U";
			}else if (actionContents == 2){
				actionName = "D";
			}
			
			// Created once per action. A new BatchXlsOutput builds the header, the file is named
			// by label and by action letter I, U or D, and the header is written at once. Later
			// albums reuse this output.
			if (arrBeo[actionContents] == null){
				BatchXlsOutput beo = new BatchXlsOutput();
				arrBeo[actionContents] = new BatchXlsOutput();
				String[] saMetaHeader = beo.makeExcelHeader();		
				
				arrBeo[actionContents].setOutputFile(labelID, labelName[labelID], actionName, "M");
				arrBeo[actionContents].setHeader(saMetaHeader);
				arrBeo[actionContents].write();
			}
			
			// Becomes the output that endElement files the current album under.
			this.beo = arrBeo[actionContents];
		}catch(Exception e){
			e.printStackTrace();
			throw new WMSPException("CM000EFW", e);
		}	
	}

	
	/**
	 * labelName 값을 배열로 리턴한다.<br/>
	 * () 안에는 ,로 구분된 라벨명을 넣어야 한다.
	 * @param stringNames is String.
	 * @return String[].
	 */	
	public String[] getStringList(String stringNames) {
		// A single name (no comma) is returned as a one-element array.
		String[] stringList = {stringNames};
		// A single name with no comma stays a one-element array.
		if (stringNames.indexOf(",") > -1)
			stringList = stringNames.split(",");
		return stringList;
	}
	
	
	/**
	 * Artist Name 특수문자와 스페이스 제거.
	 * @param artistNm String.
	 * @return String of artistNm.
	 */	
	public String getArtistChar(String artistNm){
		// Removes spaces, keeps only letters and lowercases them, so The Band-2 gives theband.
		artistNm = artistNm.replace(" ", "");
		StringBuffer sb = new StringBuffer();
		for(int i=0; i<artistNm.trim().length(); i++){
			if (Character.isLetter(artistNm.charAt(i)))
				sb.append((new StringBuilder(String.valueOf(artistNm.charAt(i)))).toString().toLowerCase());
		}
		return sb.toString();
	}
	

	/**
	 * Null 체크.
	 * @param data String.
	 * @return boolean.
	 */		
	public boolean checkData(String data){
		if (data == null || data.trim().length() == 0)
			return false;
		return true;
	}
	
	
	/**
	 * 문자열 길이 체크.<br/> 
	 * @param data is String.
	 * @param length is limit length.
	 * @return String.
	 */	
	public String checkLength(String data, int length){
		// For example, a 130-character title keeps its first 128 characters.
		data = (data.length() <= length) ? data : data.substring(0, length);
		return data;
	}
	
	
	/**
	 * 문자열 채움.<br/> 
	 * @param fillName String.
	 * @param length is limit length.
	 * @param fillChar is fill paddy String.
	 * @return String.
	 */	
	public String fillChar(String fillName, int length, String fillChar){
		// Left-pads to the given length, so 7 with length 3 and fill 0 gives 007. Longer text is
		// returned unchanged, and null comes back as null through the catch.
		String rName = new String();
		try{
			fillName = fillName.trim();
			if (fillName.length() < length){
				for (int i=0; i<(length - fillName.length()); i++){
					rName += fillChar;
				}
				rName += fillName;
			}else{
				rName = fillName;
			}	
		}catch(Exception e){
			rName = fillName;
		}
		return rName;
	}


}	//End
