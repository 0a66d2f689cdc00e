/*
 * Parses label metadata XML with SAX and turns each album into spreadsheet rows, filed under one
 * output per action (insert, update or delete). startDocument loads the label's property file.
 * startElement and endElement then route attribute values and trimmed element text to setAlbum,
 * setDisk, setTrack, setArtist or setSource, chosen by nProcessing, the section most recently
 * opened. Artist, source and track maps are finished as their elements close. When an album
 * closes, its album map and track maps are flattened into a grid ordered by the XLS_HEADER_n
 * properties, and endDocument writes each output once parsing ends.
 */
package com.evbenix.wmsp.pmws.cm.pp_batch.parser;

import com.evbenix.wmsp.fw.util.StringUtil;
import com.evbenix.wmsp.pmws.cm.pp_batch.column.PPData;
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

public class ParserHandler extends DefaultHandler
{
	/**
	 * Selects which property file startDocument loads and which label-specific branches run; it is
	 * compared both with PPData constants and with the raw numbers 0, 1 and 4 in the explicit-flag
	 * switches.
	 */
	private int labelID = 0;
    private String xmlFileName = null;
	
	/**
	 * Grid built for the album being closed: one row per track and one column per configured
	 * header, filled in endElement.
	 */
	private String[][] saMeta;

	/**
	 * Name of the element most recently started; endElement stores text only when the closing tag
	 * equals it, so only leaf elements contribute text.
	 */
	private String stElement = null;
	/**
	 * Output the current album's rows go to; set only by setOutputExcel, and it keeps its value
	 * from the previous album until a new action is found.
	 */
	private BatchXlsOutput beo = null;
	/**
	 * Outputs indexed by action code (0 insert, 1 update, 2 delete), created lazily by
	 * setOutputExcel and reused for every later album with the same action.
	 */
	private BatchXlsOutput[] arrBeo = null;
	/**
	 * Text of the current element; replaced by a new buffer at each startElement, so text a
	 * container holds before a child starts is discarded.
	 */
	private StringBuffer data = null;

	/**
	 * Set once an album's action has been decided from ALBUM_ONLY_CHK_FLAG or the action tag, so
	 * later occurrences of the check element in the same album do not pick an output again.
	 */
	private boolean isChkAction = false;
	/**
	 * True while the current album-level country element read "us"; only then are the album's
	 * sub-label, genre and price codes taken in the territory-checked branch of setAlbum.
	 */
	private boolean chkalbcountry = false;
	/**
	 * Pricing type read after a "us" country at album level; matched against "standard download"
	 * or "drm-free download" to decide which album price code the next price element fills, and
	 * cleared once one is stored.
	 */
	private String chkalbpricing = "";
	/**
	 * Track-level counterpart of chkalbpricing; it gates which track price code and drm-free sale
	 * dates setTrack keeps.
	 */
	private String chktrkpricing = "";
	/**
	 * Track-level counterpart of chkalbcountry, reset at each track start and at each territory
	 * close.
	 */
	private boolean chktrkcountry = false;

	// Action 구분
	private String stAction = null;
	
	//XML parsing 작업상태
	//nProcessing값에 따라 proccess 상태 구분 (1=ALBUM_META, 2=DISK_META, 3=TRACK_META, 4=TRACK_ARTIST, 5=SOURCE_META)
	private int nProcessing = 0;
	//Album_meta 건수
	private int nAlbumCnt = 0;
	//[0] Insert [1] update [2] delete
	private int arrAlbumCnt[] = new int[6];
	//Disk 건수
	private int nDiskCnt = 0;
	//track 개수
	private int nTrackCnt = 0; 
	//엑셀 컬럼 개수
	private int nXlsHeaderCnt = 0;
	//엑셀 Album 컬럼 개수
	private int nXlsAlbumHeaderCnt = 0;
	
	// Album 정보를 List에 담는다.
	private ArrayList<String[][]> alAlbumMeta = new ArrayList<String[][]>();
	
	// Output별 Album 정보를 담는다.
	private LinkedHashMap<BatchXlsOutput, ArrayList<String[][]>> hmOutputMeta = new LinkedHashMap<BatchXlsOutput, ArrayList<String[][]>>();
	
	// Track 정보를 List에 담는다.
	private ArrayList<HashMap> alTrackMeta = new ArrayList<HashMap>();
	
	// Disk 정보를 List에 담는다.
	private ArrayList<HashMap> alDiskMeta = new ArrayList<HashMap>();

	// Artist 정보를 List에 담는다.
	private ArrayList<HashMap> alArtistMeta = new ArrayList<HashMap>();
	
	// Source 정보를 List에 담는다.
	private ArrayList<HashMap> alSourceMeta = new ArrayList<HashMap>();
	
	// Album 정보를 HashMap에 담는다.
	private HashMap<String, String> hmAlbum = new HashMap<String, String>();
	
	// Disk 정보를 HashMap에 담는다.
	private HashMap<String, String> hmDisk = new HashMap<String, String>();
	
	// Track 정보를 HashMap에 담는다.
	private HashMap<String, String> hmTrack = new HashMap<String, String>();	
	
	// Artist 정보를 HashMap에 담는다.
	private HashMap<String, String> hmArtist = new HashMap<String, String>();

	// Source 정보를 HashMap에 담는다.
	private HashMap<String, String> hmSource = new HashMap<String, String>();
	
	/**
	 * Property manager: getProp reads the shared settings (header keys and counts, label names,
	 * source format lists), while getLabelProp reads the label file loaded in startDocument, which
	 * maps logical keys to XML element names.
	 */
	PropertyMgr pm = null;
	
	/**
	 * Uses label 1 and a fresh six-slot output array; only slots 0 to 2 are ever filled by
	 * setOutputExcel.
	 */
	public ParserHandler()
	{
		this(1, new BatchXlsOutput[6]);
	}
	
	/**
	 * Leaves arrBeo null, so this form is only usable when no album ever reaches setOutputExcel.
	 */
	public ParserHandler(int _labelID)
	{
		labelID = _labelID;
		this.pm = new PropertyMgr();
	}
	
	/**
	 * Keeps the caller's output array itself, so outputs created here stay visible to the caller
	 * and can be reused across parser runs.
	 */
	public ParserHandler(int _labelID, BatchXlsOutput[] _arrBeo)
	{
		labelID = _labelID;
		arrBeo = _arrBeo;
		this.pm = new PropertyMgr();
	}
	
	/**
	 * The counter array is the caller's own object, so per-action album counts keep growing across
	 * files parsed with the same array; xmlFileName is the base for resolving image paths beside
	 * the XML file.
	 */
	public ParserHandler(int _labelID, BatchXlsOutput[] _arrBeo, int[] _arrAlbumCnt,String xmlFileName)
	{
		labelID = _labelID;
		arrBeo = _arrBeo;
		arrAlbumCnt = _arrAlbumCnt;
		this.xmlFileName = xmlFileName;
		this.pm = new PropertyMgr();
	}
	
	/**
	 * Must run before any element is seen, since every later tag comparison reads label properties
	 * loaded here; a missing or non-numeric count aborts the parse as a SAXException.
	 */
	public void startDocument() throws SAXException
	{
		try{
			// label 구분을 위해 xml First Tag 처리될때 해당 Label의 key를 지정및 properties를 Load한다.
			pm.setLabelPropFile(pm.getProp(String.valueOf(labelID)));
			//엑셀 해더 갯수
			nXlsHeaderCnt = Integer.parseInt(pm.getProp("XLS_HEADER_CNT"));
			//엑셀에 Album정보 컬럼 갯수
			nXlsAlbumHeaderCnt = Integer.parseInt(pm.getProp("XLS_ALBUM_COL_CNT"));
		}
		catch(Exception e)
		{
			throw new SAXException(e);
		}
	}
	
	/**
	 * Runs after the whole file is parsed, so nothing is written while parsing; a malformed file
	 * that stops the parse early leaves its outputs unwritten.
	 */
	public void endDocument() throws SAXException
	{
		try{

			// insert, update, delete 각각 Excel에 데이터를 쓴다.
			// 각 Label에 대한 각 Action별로 Excel이 만들어질수 있도록한다.
			// Each album is kept with the output that was current when it closed. An album closed
			// before any action was determined has no output, and the write then fails.
			for(BatchXlsOutput out : hmOutputMeta.keySet()){
				// Rows are handed over in album order per output, since the LinkedHashMap keeps
				// insertion order of the outputs and each list keeps insertion order of the
				// albums; the header was already written when setOutputExcel created the output.
				out.setRow(hmOutputMeta.get(out));
				out.write();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new SAXException(e);
		}
	}
	
	/**
	 * Detects section tags and records the section in nProcessing (1 album, 2 disk, 3 track, 4
	 * artist, 5 source); any other tag leaves nProcessing as it was, so it is handled as part of
	 * the section last opened.
	 */
	public void startElement(String uri, String localName, String qName, Attributes attr) throws SAXException
	{
		
		// Started fresh for every element, so characters only ever collects the text of the
		// element just opened.
		data = new StringBuffer();
		
		// Album 정보를 읽기시작
		if(qName.equals(pm.getLabelProp("ALBUM_META"))){
			// A new album clears its disk and track lists and the per-album action and country
			// state, so nothing leaks from the previous album.
			nProcessing = 1;
			//Album HashMap, Disk list, Track list, 초기화.
			hmAlbum = new HashMap<String, String>();
			alDiskMeta = new ArrayList<HashMap>();
			alTrackMeta = new ArrayList<HashMap>();
			nTrackCnt = 0;
			nDiskCnt = 0;
			// Running album count; setAlbum may overwrite it with the per-action counter, and its
			// final value becomes ALBUM_NUM when the album closes.
			nAlbumCnt++;
			isChkAction = false;
			chkalbcountry = false;
			chkalbpricing = "";
		}
		// Disk Meta정보 읽기 시작
		else if(qName.equals(pm.getLabelProp("DISK_META"))){
			nProcessing = 2;
			nDiskCnt++;
		}
		// Track 정보 읽기 시작
		else if(qName.equals(pm.getLabelProp("TRACK_META"))){
			// Copies the disk number of the disk element still open; hmDisk is replaced with an
			// empty map when a disk closes, so a track outside any open disk gets a null DISK_NUM.
			// hmTrack itself is not cleared here because it was reset when the previous track or
			// album closed.
			hmTrack.put("DISK_NUM", hmDisk.get("DISK_NUM"));
			nProcessing = 3;
			nTrackCnt++;
			chktrkpricing = "";
			chktrkcountry = false;
		}
		// Track 부가 정보 읽기 시작
		else if(qName.equals(pm.getLabelProp("TRACK_ADD_META"))){
			// Additional track data is still routed to setTrack without counting a new track.
			nProcessing = 3;
		}
		// Artist Meta 정보 읽기 시작
		else if(qName.equals(pm.getLabelProp("TRACK_ARTIST"))){
			nProcessing = 4;
		}
		// Source Meta정보 읽기 시작
		else if(qName.equals(pm.getLabelProp("SOURCE_META"))){
			nProcessing = 5;
		}
		
		// Recorded after section detection so endElement can tell whether the closing tag is this
		// same leaf element.
		stElement = qName;
		int num = attr.getLength();
		
		try{
			// 속성값을 setter에서 처리하기위해 for문 처리
			for(int i = 0; i < num; i++)
			{
				// Attributes go through the same setters as element text, with the attribute name
				// taken as the element name, so a property can map a column to an attribute as
				// well as to a tag.
				switch(nProcessing){
					case 1 : setAlbum(attr.getQName(i), attr.getValue(i)); break;
					case 2 : setDisk(attr.getQName(i), attr.getValue(i)); break;
					case 3 : setTrack(attr.getQName(i), attr.getValue(i)); break;
					case 4 : setArtist(attr.getQName(i), attr.getValue(i)); break;
					case 5 : setSource(attr.getQName(i), attr.getValue(i)); break;
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new SAXException(e);
		}
	}
	
	
	/**
	 * Stores the closed element's text, then, when a section tag closes, folds the collected map
	 * into its parent: artist and source maps into their lists, track map into alTrackMeta, and
	 * the album into the output grid.
	 */
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		if(stElement.equals(qName)){
			// The text is trimmed once here, after all character chunks have arrived.
			data = new StringBuffer(data.toString().trim());
			try{
				switch(nProcessing){
					case 1 : setAlbum(stElement, data.toString()); break;
					case 2 : setDisk(stElement, data.toString()); break;
					case 3 : setTrack(stElement, data.toString()); break;
					case 4 : setArtist(stElement, data.toString()); break;
					case 5 : setSource(stElement, data.toString()); break;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				throw new SAXException(e);
			}
		}		
		
		// For the territory-checked label, closing a territory element clears the country and
		// pricing state, so a "us" country in one territory never lets a price from the next
		// territory through.
		if(this.labelID == PPData.LABEL_EMI){
			if(qName.equals("territory")){
				chkalbcountry = false;
				chkalbpricing = "";
				chktrkpricing = "";
				chktrkcountry = false;
			}
		}
		
		// Album 정보 읽기가 끝남(Album meta가 끝남)
		if(qName.equals(pm.getLabelProp("ALBUM_META"))){
			// Example: 3 tracks and XLS_HEADER_CNT 10 give a 3 by 10 grid; an album with no tracks
			// yields an empty grid that is still filed.
			saMeta = new String[nTrackCnt][nXlsHeaderCnt];
			// nAlbumCnt holds the per-action count when setAlbum set an action, so the number
			// restarts per action; otherwise it is the running count from startElement.
			hmAlbum.put("ALBUM_NUM", String.valueOf(nAlbumCnt));
			if(labelID == PPData.LABEL_EMI){
				//img path 별도 삽입
				hmAlbum.put("IMG_PATH", hmAlbum.get("UPC") + "_" + pm.getProp("EMI_IMG_SIZE") + "_" + pm.getProp("EMI_IMG_DPI") + "." + "jpg");
			}
			
			if(hmAlbum.get("C_LINE") == null || "".equals(hmAlbum.get("C_LINE"))){
				hmAlbum.put("C_LINE", "Not Available");
			}
			
			if(hmAlbum.get("P_LINE") == null || "".equals(hmAlbum.get("P_LINE"))){
				hmAlbum.put("P_LINE", "Not Available");
			}
			// Columns below XLS_ALBUM_COL_CNT repeat the album values on every row; the rest come
			// from that row's track map. Example: with 4 album columns, columns 0 to 3 are album
			// data and 4 to 9 track data.
			for(int i=0; i<nTrackCnt; i++){
				for(int j=0;j<nXlsHeaderCnt; j++){
					if(this.nXlsAlbumHeaderCnt > j){
						saMeta[i][j] = String.valueOf(hmAlbum.get(pm.getProp("XLS_HEADER_"+j)));
					}
					else{
						// hmTrack is reused here as a cursor over the stored tracks, which is why
						// it is replaced with a new map after the loop.
						hmTrack = alTrackMeta.get(i);
						saMeta[i][j] =  String.valueOf(hmTrack.get(pm.getProp("XLS_HEADER_"+j)));
					}
					// String.valueOf turns a missing map value into the text "null", so that text
					// is what marks an absent value here.
					if(saMeta[i][j] == null || saMeta[i][j].equals("null")){
						saMeta[i][j] = "";
					}
				}
			}
			// 하나의 Album에 대한 공통정보가 완성되면 alAlbumMeta ArrayList에 담는다.
			alAlbumMeta.add(saMeta);
			// An album is filed under whichever output was current when it closed; albums with the
			// same action share one list.
			if(!hmOutputMeta.containsKey(beo)){
				hmOutputMeta.put(beo, new ArrayList<String[][]>());
			}
			hmOutputMeta.get(beo).add(saMeta);
			// Clears the cursor left pointing at the last stored track so the next album's first
			// track starts from an empty map.
			hmTrack = new HashMap<String, String>();
		}
		// Disk 정보 읽기가 끝남, Disk가 구분된다면 
		else if(qName.equals(pm.getLabelProp("DISK_META"))){
			// Disk maps are kept per album; the disk number reaches tracks only through the copy
			// made when each track starts.
			alDiskMeta.add(hmDisk);
			hmDisk = new HashMap<String, String>();			
		}
		// Track meta가 끝남
		else if(qName.equals(pm.getLabelProp("TRACK_META"))){
			// Joins the names of all artists collected for this track with commas. Example: names
			// "A", "" and "B" give "A,,B", while "" then "B" gives "B" because a comma is added
			// only after existing text.
			String stArtist = "";
			for(int i=0; i<alArtistMeta.size(); i++){
				hmArtist = alArtistMeta.get(i);
				String stTrackArtistName = String.valueOf(hmArtist.get("TRACK_ARTIST_NAME"));
				if(stTrackArtistName == null || stTrackArtistName.equals("null")){stTrackArtistName = "";}
				stArtist += (stArtist.length() > 0) ? "," : "";
				stArtist += (stTrackArtistName.length() > 0) ? stTrackArtistName : "";
			}
			hmTrack.put("TRACK_ARTIST_NM", stArtist);
			
			// The first track that has a genre supplies the album genre when the album has none
			// yet.
			if(hmAlbum.get("GENRE") == null){
				if(hmTrack.get("TRACK_GENRE") != null){
					hmAlbum.put("GENRE", hmTrack.get("TRACK_GENRE"));
				}
			}
			//explicit 값 체크 없음 default N 
			if(hmTrack.get("EXPLICIT_FLAG") == null || "".equals(hmTrack.get("EXPLICIT_FLAG"))){
				hmTrack.put("EXPLICIT_FLAG", "N");
			}
			//track genre가 없을 경우 앨범정보상 속함 장르로 대체함.
			if(hmTrack.get("TRACK_GENRE") == null || "".equals(hmTrack.get("TRACK_GENRE"))){
				hmTrack.put("TRACK_GENRE", hmAlbum.get("GENRE"));
			}
			// Artist 명이 없는 경우 앨범정보 참조
			if("".equals(stArtist)){
				hmTrack.put("TRACK_ARTIST_NM", hmAlbum.get("ALBUM_ARTIST_NM"));
				hmTrack.put("TRACK_ARTIST_ID", hmAlbum.get("ALBUM_ARTIST_ID"));
			}
			//No Value 존재시 P_LINE은 앨범정보 값으로 대체
			if("".equals(StringUtil.null2Space(hmTrack.get("TRACK_P_LINE")).trim())){
				hmTrack.put("TRACK_P_LINE", hmAlbum.get("P_LINE"));
			}	

			if("".equals(StringUtil.null2Space(hmTrack.get("TRACK_C_LINE")).trim())){
				hmTrack.put("TRACK_C_LINE", (hmAlbum.get("C_LINE") == null) ? "Not Available" : hmAlbum.get("C_LINE"));
			}	
			
			// For this label, source and preview file names are generated from the album and track
			// numbers instead of read from source elements; each format index i yields one full
			// file and, except for wma at 64, one preview.
			if(labelID == PPData.LABEL_EMI){
				StringBuffer srcNm = null;
				// getStringList returns a one-element array when the property has no comma. All
				// of these lists are indexed by the same i, so they must have equal length.
				String formatList[] = getStringList(pm.getProp("EMI_SRC_FORMAT")); 
				String extList[] = getStringList(pm.getProp("EMI_SRC_EXT")); 
				String bitrateList[] = getStringList(pm.getProp("EMI_SRC_BITRATE"));
				String[] formatPre = getStringList(pm.getProp("EMI_PRV_FORMAT"));
				String[] bitratePre = getStringList(pm.getProp("EMI_PRV_BITRATE"));
				String[] length = getStringList(pm.getProp("EMI_PRV_LENGTH"));
				String[] extPre = getStringList(pm.getProp("EMI_PRV_EXT"));
				for(int i=0; i<formatList.length; i++){
					srcNm = new StringBuffer();
					// TRACK_ORDER is padded to three digits and DISK_NUM to two. Example: UPC X,
					// disk 1, track 7, format f, bitrate 320, extension mp3 give
					// X_01_007_f_320k_full.mp3. A missing TRACK_ORDER or DISK_NUM throws here.
					String trackOrder = hmTrack.get("TRACK_ORDER").toString();
					if(trackOrder.length() == 1){
						trackOrder = "00"+trackOrder;
					}
					else if(trackOrder.length() == 2){
						trackOrder = "0"+trackOrder;
					}
					srcNm.append(hmAlbum.get("UPC"))
					.append("_").append(hmTrack.get("DISK_NUM").toString().length() == 1 ? "0"+hmTrack.get("DISK_NUM").toString() : hmTrack.get("DISK_NUM").toString())
					.append("_").append(trackOrder)
					.append("_").append(formatList[i])
					.append("_").append(bitrateList[i]+"k")
					.append("_").append("full");
					
					hmSource = new HashMap<String, String>();
					hmSource.put("SOURCE_PATH", srcNm.toString()+"."+extList[i]);
					hmSource.put("SOURCE_TYPE", extList[i]);
					hmSource.put("SOURCE_BITRATE", bitrateList[i]);
					alSourceMeta.add(hmSource);
					
					//Preview 파일 생성 로직...
					hmSource = new HashMap<String, String>();
					//wma 64일 경우 미리듣기 파일을 생성하지 않는다.
					if(!(extList[i].equals("wma") && bitrateList[i].equals("64"))){
						srcNm = new StringBuffer();
						srcNm.append(hmAlbum.get("UPC"))
						.append("_").append(hmTrack.get("DISK_NUM").toString().length() == 1 ? "0"+hmTrack.get("DISK_NUM").toString() : hmTrack.get("DISK_NUM").toString())
						.append("_").append(trackOrder)
						.append("_").append(formatPre[i])
						.append("_").append(bitratePre[i]+"k")
						.append("_").append(length[i]);
						hmSource.put("SOURCE_PATH", srcNm.toString()+"."+extPre[i]);
						hmSource.put("SOURCE_TYPE", extPre[i]);
						hmSource.put("SOURCE_BITRATE", bitratePre[i]);
						hmSource.put("PRE_LISTEN", "Y");
						alSourceMeta.add(hmSource);
					}
				}
				
			}
			
			//Source 정보 셋팅(bitrate, path, ext)
			String stSource = "";
			String stPreListen = "";
			ArrayList alSource = new ArrayList();
			ArrayList alPrelisten = new ArrayList();
			// Entries with PRE_LISTEN "Y" become preview entries and all others download entries,
			// each formatted as "|path,type,bitrate".
			for(int i=0; i<alSourceMeta.size(); i++){
				hmSource = alSourceMeta.get(i);
				if(hmSource.get("PRE_LISTEN") != null && hmSource.get("PRE_LISTEN").equals("Y")){
					alPrelisten.add("|" + hmSource.get("SOURCE_PATH") + "," + hmSource.get("SOURCE_TYPE") + "," + hmSource.get("SOURCE_BITRATE"));
				}
				else{
					alSource.add("|" + hmSource.get("SOURCE_PATH") + "," + hmSource.get("SOURCE_TYPE") + "," + hmSource.get("SOURCE_BITRATE"));
				}
			}
			
			// 다운로드, 미리듣기 개수가 다를수 있으므로 큰 쪽 개수만큼 순회한다.
			Collections.sort(alSource);
			Collections.sort(alPrelisten);
			// Walking up to the longer list's size appends every entry of both lists in sorted
			// order. Example: two sources give "|a.mp3,mp3,320|b.wma,wma,64".
			int cnt = (alSource.size() >= alPrelisten.size()) ? alSource.size() : alPrelisten.size();
			for(int i=0; i<cnt; i++){
				if(alSource.size() > i){
					stSource = stSource + alSource.get(i);
				}
				if(alPrelisten.size() > i){
					stPreListen = stPreListen + alPrelisten.get(i);
				}
			}
			hmTrack.put("SOURCE", stSource);
			hmTrack.put("PRE_LISTEN", stPreListen);
			
			// The track map is stored as is, and the next track starts from the new empty map
			// created below.
			alTrackMeta.add(hmTrack);
			hmTrack = new HashMap<String, String>();			
			
			// Source 리스트와 Artist 리스트를 비운다.
			alArtistMeta = new ArrayList<HashMap>();
			alSourceMeta = new ArrayList<HashMap>();
		}
		// Artist meta가 끝남
		else if(qName.equals(pm.getLabelProp("TRACK_ARTIST"))){
			alArtistMeta.add(hmArtist);
			hmArtist = new HashMap<String, String>();
			// Returns routing to the track, so elements after an artist block are handled as track
			// data again.
			nProcessing = 3;
		}
		// Source meta가 끝남
		else if(qName.equals(pm.getLabelProp("SOURCE_META"))){
			// Source maps built from source elements are added to the same per-track list that the
			// generated names use.
			alSourceMeta.add(hmSource);
			hmSource = new HashMap<String, String>();
		}
	}
	
	public void characters(char[] ch, int start, int length) throws SAXException
	{
		// Each character chunk is appended as it arrives, and the whole text is trimmed when the
		// element closes, so spaces at chunk boundaries are kept.
		data.append(ch, start, length);
	}	
		
    /**
     * 선택한 Label의 Album 메타 정보값을 세팅한다.<br>
     * @param element String, Xml Element Name
     * @param data String, Xml Element Value
     * @return boolean type<br> 처리되면 true<br>
     * @throws Exception
     */
	public boolean setAlbum(String element, String data) throws Exception
	{		
		
		// Because absent and "null" values become empty text, later checks compare with "" instead
		// of null.
		if(data == null || data.equals("null")){data="";}
		// A new BatchMgr per call serves the artist, genre and date lookups below.
		BatchMgr bm = new BatchMgr();
		
		try{			
			// The label-1 action check from ALBUM_ONLY_CHK_FLAG runs only when no action tag is
			// configured. isChkAction is reset when each album opens, so each such album picks
			// its own output this way.
			if(pm.getLabelProp("ALBUM_ACTION_FLAG") == null || pm.getLabelProp("ALBUM_ACTION_FLAG").trim().length() == 0){
				//hasmap에 액션 값이 없는 경우 excel 파일에 회사에 따라 별도의 체크 방식이 존자나는 경우 처리함.
				
				if(labelID == PPData.LABEL_EMI){		//labelID 1의 경우 Album Action 값을 따로 지정한다.
					if(!isChkAction && element.equals(pm.getLabelProp("ALBUM_ONLY_CHK_FLAG"))){			//액션값이 안넘어 왔을경우 앨범의 ALBUM_ONLY_CHK_FLAG를 이용한다.
						// Any value other than "Yes" counts as delete, including an empty one.
						if(data.equals("Yes")){		// 값이 Yes일 경우 Insert 					
							this.setOutputExcel(labelID,0);
							// The shared counter for this action is incremented and copied into
							// nAlbumCnt, which later becomes this album's ALBUM_NUM.
							arrAlbumCnt[0]++;
							nAlbumCnt = arrAlbumCnt[0];
							stAction = "I";
							isChkAction = true;
						}
						else{						// 값이 Yes가 아니면 Delete 
							this.setOutputExcel(labelID,2);
							arrAlbumCnt[2]++;
							nAlbumCnt = arrAlbumCnt[2];
							stAction = "D";
							isChkAction = true;
						}
					}
				}				
			}			
			if(element.equals(pm.getLabelProp("ALBUM_ACTION_FLAG"))){	//album action 받음...
				// "INSERT", "NEW" and "NO CHANGE" all select the insert output, compared without
				// regard to case.
				if(data.equalsIgnoreCase("INSERT") || data.equalsIgnoreCase("NEW") || data.equalsIgnoreCase("NO CHANGE")){
					this.setOutputExcel(labelID,0);
					arrAlbumCnt[0]++;
					nAlbumCnt = arrAlbumCnt[0];
					stAction = "I";
					isChkAction = true;
				}
				else if(data.equalsIgnoreCase("UPDATE")){
					this.setOutputExcel(labelID,1);
					arrAlbumCnt[1]++;
					nAlbumCnt = arrAlbumCnt[1];
					isChkAction = true;
					stAction = "U";
				}else if(data.equalsIgnoreCase("DELETE")){
					this.setOutputExcel(labelID,2);
					arrAlbumCnt[2]++;
					nAlbumCnt = arrAlbumCnt[2];
					isChkAction = true;
					stAction = "D";
				}
				else if(data.equalsIgnoreCase("NO CHANGE")){
					return false;
				}
							
			}
			
			if(this.labelID == PPData.LABEL_EMI){
				// nProcessing 1 keeps country elements met inside a track from changing the
				// album-level flag.
				if(nProcessing == 1 && element.equals(pm.getLabelProp("COUNTRY_META"))){
					if(data.equalsIgnoreCase("us")){
						chkalbcountry = true;
					}
					else{
						chkalbcountry = false;
					}
				}
				
				if(nProcessing == 1 && chkalbcountry && element.equals(pm.getLabelProp("PRICE_SEP"))){
					chkalbpricing = data;
				}
				
			}
			// hashtable에 Album Meta정보를 담는다.
			// 현재 Label에 대한 MetaFile의 태그명을 가져온다.
			// 해당 엑셀 컬럼에 대한 태그명이 존제할 경우에만 해시에 담기도록한다.
			if(this.labelID == PPData.LABEL_EMI){
				// Header indices 0 through XLS_HEADER_CNT minus 2 are scanned; each header key is
				// looked up in the label file for a comma-separated list of element names that
				// feed that column.
				for(int i=0;i<nXlsHeaderCnt-1; i++ ){
					String stLbelKey = pm.getLabelProp(pm.getProp("XLS_HEADER_"+i));
					if(stLbelKey==null) stLbelKey = "";
					String[] arElement = stLbelKey.split(",");
					
					for(int j=0; j<arElement.length; j++){
						// A match is appended to what the column already holds, separated by ", ".
						// Example: if ALBUM_TITLE maps to "title,subtitle", title A then subtitle
						// B give "A, B".
						if(element.equals(arElement[j])){
							String stAlbumData = String.valueOf(hmAlbum.get(pm.getProp("XLS_HEADER_"+i)));
							if(!pm.getProp("XLS_HEADER_"+i).equals("IMG_PATH")){		//img path는 로컬에 존재하는 file만 셋팅...
								if(pm.getProp("XLS_HEADER_"+i).equals("ALBUM_TITLE")){
									data = this.checkLength(data, 128);
								}
								// While the album country is "us", only sub-label, genre and the
								// price code matching the current pricing type are stored; any
								// other matched element is dropped by the break below.
								if(chkalbcountry){
									if(element.equals(pm.getLabelProp("SUB_LABEL"))){
										hmAlbum.put("SUB_LABEL", data);
										break;
									}
									else if(element.equals(pm.getLabelProp("GENRE"))){
										hmAlbum.put("GENRE", data);
										break;
									}
									else if(element.equals(pm.getLabelProp("ALBUM_PRICE_CD")) && chkalbpricing.equalsIgnoreCase("standard download")){
										hmAlbum.put("ALBUM_PRICE_CD", data);
										chkalbpricing = "";
										break;
									}
									else if(element.equals(pm.getLabelProp("DRMFREE_ALBUM_PRICE_CD")) && chkalbpricing.equalsIgnoreCase("drm-free download")){
										hmAlbum.put("DRMFREE_ALBUM_PRICE_CD", data);
										chkalbpricing = "";
										break;
									}
									break;
								}
								else if(pm.getProp("XLS_HEADER_"+i).equals("SUB_LABEL") || pm.getProp("XLS_HEADER_"+i).equals("GENRE") ||
														pm.getProp("XLS_HEADER_"+i).equals("ALBUM_PRICE_CD") || pm.getProp("XLS_HEADER_"+i).equals("DRMFREE_ALBUM_PRICE_CD")){
									break;
								}
								if(stAlbumData == null || stAlbumData.equals("null"))
									stAlbumData = "";
								else stAlbumData+=", ";
								hmAlbum.put(pm.getProp("XLS_HEADER_"+i), stAlbumData+data);
								break;
							}
							else{
								// The image name is resolved beside the XML file, and only a file
								// that exists is recorded; otherwise the column is set to empty
								// unless it already has a value.
								File imgFile = new File(new File(xmlFileName).getParent()+"/"+data);
								
								if(imgFile.exists()){
									hmAlbum.put(pm.getProp("XLS_HEADER_"+i), data);
								}
								if(hmAlbum.get(pm.getProp("XLS_HEADER_"+i)) == null){	//이미지 파일이 없으면 빈 값으로 셋팅함.
									hmAlbum.put(pm.getProp("XLS_HEADER_"+i), "");
								}
							}
						}
					}
					
				}
			}
			else{
				for(int i=0;i<nXlsHeaderCnt-1; i++ ){
					String stLbelKey = pm.getLabelProp(pm.getProp("XLS_HEADER_"+i));
					if(stLbelKey==null) stLbelKey = "";
					String[] arElement = stLbelKey.split(",");
					
					for(int j=0; j<arElement.length; j++){
						if(element.equals(arElement[j])){
							String stAlbumData = String.valueOf(hmAlbum.get(pm.getProp("XLS_HEADER_"+i)));
							if(!pm.getProp("XLS_HEADER_"+i).equals("IMG_PATH")){		//img path는 로컬에 존재하는 file만 셋팅...
								if(pm.getProp("XLS_HEADER_"+i).equals("ALBUM_TITLE")){
									data = this.checkLength(data, 128);
								}
								if(stAlbumData == null || stAlbumData.equals("null"))
									stAlbumData = "";
								else stAlbumData+=", ";
								hmAlbum.put(pm.getProp("XLS_HEADER_"+i), stAlbumData+data);
								break;
							}
							else{
								File imgFile = new File(new File(xmlFileName).getParent()+"/"+data);
								
								if(imgFile.exists()){
									hmAlbum.put(pm.getProp("XLS_HEADER_"+i), data);
								}
								if(hmAlbum.get(pm.getProp("XLS_HEADER_"+i)) == null){	//이미지 파일이 없으면 빈 값으로 셋팅함.
									hmAlbum.put(pm.getProp("XLS_HEADER_"+i), "");
								}
							}
						}
					}
					
				}
			}
			// 컬럼에 속하지 않으나 특수한 케이스로 처리가 필요한 태그(variable length column)
			// Artist ID
			if(element.equals(pm.getLabelProp("ALBUM_ARTIST_ID"))){
				// The ID is looked up from the name with spaces and non-letters removed and
				// letters lowercased, as getArtistChar returns it.
				hmAlbum.put("ALBUM_ARTIST_ID", bm.getArtistID(this.getArtistChar(data)));
			}	
			// Album Type(common id)
			else if(element.equals(pm.getLabelProp("ALBUM_TYPE"))){
				// Any album type element yields the same fixed type code; the XML value is not
				// used.
				hmAlbum.put("ALBUM_TYPE", "AT000001");
			}
			// Genre(common id)			
			else if(element.equals(pm.getLabelProp("GENRE"))){
				if(checkData(data)){
					// Entity text and spaces are removed before the label-specific genre lookup,
					// whose result replaces any genre stored by the column loop.
					data = data.replace("&amp;", "&").replace(" ", "");
				}
				hmAlbum.put("GENRE", bm.getLabelGenre(labelID, data));				
			}
			// Release Date
			else if(element.endsWith(pm.getLabelProp("RELEASE_DATE"))){
				if(pm.getLabelProp("RELEASE_DATE_FORMAT") == null || "".equals(pm.getLabelProp("RELEASE_DATE_FORMAT")) || "".equals(data) ){
					
				}
				else{	
					if(pm.getLabelProp("RELEASE_DATE_FORMAT").equals("MM/DD/YYYY")){
						hmAlbum.put("RELEASE_DATE", bm.getMM_DD_YYYYtoYYYY_MM_DD(data));
					}
					else if(pm.getLabelProp("RELEASE_DATE_FORMAT").equals("DD-MON-YYYY")){
						hmAlbum.put("RELEASE_DATE", bm.getDD_MON_YYYYtoYYYY_MM_DD(data));
					}
					else if(pm.getLabelProp("RELEASE_DATE_FORMAT").equals("YYYY-MM-DD")){
						hmAlbum.put("RELEASE_DATE", bm.getYYYY_MM_DDtoYYYY_MM_DD(data));
					}
					else
						hmAlbum.put("RELEASE_DATE", data);
				}	
			}
			// Total Duration
			else if(element.equals(pm.getLabelProp("TOTAL_DURATION"))){	//재생시간 유효값 체크 부분..
				// Adds a single leading zero. Example: "1:02:03" (7 characters) becomes
				// "01:02:03"; "2:03" becomes "02:03".
				if(data.length()<8){
					data = "0"+data;
				}
				hmAlbum.put("TOTAL_DURATION", data);
			}
			else if(element.equals(pm.getLabelProp("ALBUM_ONLY_CHK_FLAG"))){	//label별 앨범 action 값 처리 부분..
				// Normalises the flag to Y or N for two labels; other labels keep the raw text, so
				// later checks for "Y" only hold if the feed already uses it.
				if(labelID == PPData.LABEL_WMG){
					data = (data != null && data.trim().equals("Bundle Only")) ? "Y" : "N";
				}
				else if(labelID == PPData.LABEL_EMI){
					data = (data != null && data.trim().equals("Yes")) ? "Y" : "N";
				}
				hmAlbum.put("ALBUM_ONLY_CHK_FLAG", data);
			}
			else if(element.equals(pm.getLabelProp("ALBUM_EXPLICIT_FLAG"))){	//Explicit_Flag 처리 부분...
				// Defaults to N, and only labels 0, 1 and 4 can turn it to Y. Example: for label
				// 0, "Y" gives Y and "n" or "N" stays N.
				hmAlbum.put("ALBUM_EXPLICIT_FLAG", "N");
				switch(labelID){
				case 0 :
					if(!"".equals(data) && !"n".equals(data.toLowerCase())){
						hmAlbum.put("ALBUM_EXPLICIT_FLAG", "Y");}
					break;
				case 1 :
					if(data != null && data.trim().toLowerCase().equals("yes")){
						hmAlbum.put("ALBUM_EXPLICIT_FLAG", "Y");}
					break;
				case 4 :
					if(data != null && data.trim().toLowerCase().equals("parental advisory")){
						hmAlbum.put("ALBUM_EXPLICIT_FLAG", "Y");}
					break;	
				}
			}
		}
		catch(Exception e){
			throw new Exception(e);
		}
		return true;
	}
	
	/**
	 * 선택한 Label의 Track 메타 정보값을 세팅한다.<br>
	 * 해당 정보들은 각 Track별로 ArrayList<HashMap> alTrackMeta 에 담긴다.<br>
	 * @param element String, Xml Element Name
	 * @param data String, Xml Element Value
	 * @throws Exception
	 */	
	public void setTrack(String element, String data) throws Exception
	{
		if(data == null || data.equals("null")){data="";}
		BatchMgr bm = new BatchMgr();
		try{
			if(this.labelID == PPData.LABEL_EMI){
				// nProcessing 3 keeps album-level country elements out of the track flag.
				if(nProcessing == 3 && element.equals(pm.getLabelProp("COUNTRY_META"))){
					if(data.equalsIgnoreCase("us")){
						chktrkcountry = true;
					}
					else{
						chktrkcountry = false;
					}
				}
				
				if(nProcessing == 3 && chktrkcountry && element.equals(pm.getLabelProp("PRICE_SEP"))){
					chktrkpricing = data;
				}
				
			}
			
			// hashtable에 Track Meta정보를 담는다.
			int i = nXlsAlbumHeaderCnt;
			if(this.labelID == PPData.LABEL_EMI){
				for(;i<nXlsHeaderCnt; i++ ){
					String stLbelKey = pm.getLabelProp(pm.getProp("XLS_HEADER_"+i));
					if(stLbelKey==null) stLbelKey = "";
					String[] arElement = stLbelKey.split(",");
					
					for(int j=0; j<arElement.length; j++){
						if(element.equals(arElement[j])){
							String stTrackData = String.valueOf(hmTrack.get(pm.getProp("XLS_HEADER_"+i)));
							
							// 디스크 넘버의 경우 첫번째 디스크 값을 따라가도록한다. 디스크가 두개 이상일 경우
							if(!pm.getProp("XLS_HEADER_"+i).equals("DISK_NUM") || stTrackData == null || stTrackData.equals("null")){
								if(pm.getProp("XLS_HEADER_"+i).equals("TRACK_TITLE")){
									data = this.checkLength(data, 128);
								}
								// While the track country is "us", only the listed elements are
								// stored, and price codes and drm-free dates only for their
								// matching pricing type; every other matched element is dropped.
								if(chktrkcountry){
									if(element.equals(pm.getLabelProp("TRACK_GRID"))){
										hmTrack.put("TRACK_GRID", data);
										break;
									}
									else if(element.equals(pm.getLabelProp("TRACK_SUB_LABEL"))){
										hmTrack.put("TRACK_SUB_LABEL", data);
										break;
									}
									else if(element.equals(pm.getLabelProp("TRACK_GENRE"))){
										hmTrack.put("TRACK_GENRE", data);
										break;
									}
									else if(element.equals(pm.getLabelProp("SALE_START_DATE"))){
										
										// With no configured format or an empty value the start
										// date becomes the current date formatted yyyy/MM/dd.
										DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
										if(pm.getLabelProp("SALE_DATE_FORMAT") == null || "".equals(pm.getLabelProp("SALE_DATE_FORMAT")) || "".equals(data)){
											data = df.format(Calendar.getInstance().getTime());	
										}
										else{	
											if(pm.getLabelProp("SALE_DATE_FORMAT").equals("MM/DD/YYYY")){
												data = bm.getMM_DD_YYYYtoYYYY_MM_DD(data);
											}
											else if(pm.getLabelProp("SALE_DATE_FORMAT").equals("DD-MON-YYYY")){
												data = bm.getDD_MON_YYYYtoYYYY_MM_DD(data);
											}
											else if(pm.getLabelProp("SALE_DATE_FORMAT").equals("YYYYMMDD")){
												data = bm.getYYYYMMDDtoYYYY_MM_DD(data);
											}
											else if(pm.getLabelProp("SALE_DATE_FORMAT").equals("YYYY-MM-DD")){
												data = bm.getYYYY_MM_DDtoYYYY_MM_DD(data);
											}
										}
										
										hmTrack.put("SALE_START_DATE", data);
										break;
									}
									else if(element.equals(pm.getLabelProp("SALE_END_DATE"))){
										DateFormat df = new SimpleDateFormat("yyyy/MM/dd");	
										if(pm.getLabelProp("SALE_DATE_FORMAT") == null || "".equals(pm.getLabelProp("SALE_DATE_FORMAT")) || "".equals(data)){
											// A missing end date becomes the current date plus 100
											// years, in the same yyyy/MM/dd form.
											df = null;
											Calendar cal = Calendar.getInstance();
											cal.add(Calendar.YEAR, 100);
											df = new SimpleDateFormat("yyyy/MM/dd");
											data = df.format(cal.getTime());
										}
										else{		
											if(pm.getLabelProp("SALE_DATE_FORMAT").equals("MM/DD/YYYY")){
												data = bm.getMM_DD_YYYYtoYYYY_MM_DD(data);
											}
											else if(pm.getLabelProp("SALE_DATE_FORMAT").equals("DD-MON-YYYY")){
												data = bm.getDD_MON_YYYYtoYYYY_MM_DD(data);
											}
											else if(pm.getLabelProp("SALE_DATE_FORMAT").equals("YYYYMMDD")){
												data = bm.getYYYYMMDDtoYYYY_MM_DD(data);
											}
											else if(pm.getLabelProp("SALE_DATE_FORMAT").equals("YYYY-MM-DD")){
												data = bm.getYYYY_MM_DDtoYYYY_MM_DD(data);
											}
										}
										hmTrack.put("SALE_END_DATE", data);
										break;
									}
									else if(element.equals(pm.getLabelProp("TRACK_PRICE_CD")) && chktrkpricing.equalsIgnoreCase("standard download")){
										hmTrack.put("TRACK_PRICE_CD", data);
										break;
									}
									else if(element.equals(pm.getLabelProp("DRMFREE_TRACK_PRICE_CD")) && chktrkpricing.equalsIgnoreCase("drm-free download")){
										hmTrack.put("DRMFREE_TRACK_PRICE_CD", data);
										break;
									}
									else if(element.equals(pm.getLabelProp("DRMFREE_SALE_START_DATE")) && chktrkpricing.equalsIgnoreCase("drm-free download")){
										DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
										if(pm.getLabelProp("SALE_DATE_FORMAT") == null || "".equals(pm.getLabelProp("SALE_DATE_FORMAT")) || "".equals(data)){
											data = df.format(Calendar.getInstance().getTime());	
										}
										else{	
											if(pm.getLabelProp("SALE_DATE_FORMAT").equals("MM/DD/YYYY")){
												data = bm.getMM_DD_YYYYtoYYYY_MM_DD(data);
											}
											else if(pm.getLabelProp("SALE_DATE_FORMAT").equals("DD-MON-YYYY")){
												data = bm.getDD_MON_YYYYtoYYYY_MM_DD(data);
											}
											else if(pm.getLabelProp("SALE_DATE_FORMAT").equals("YYYYMMDD")){
												data = bm.getYYYYMMDDtoYYYY_MM_DD(data);
											}
											else if(pm.getLabelProp("SALE_DATE_FORMAT").equals("YYYY-MM-DD")){
												data = bm.getYYYY_MM_DDtoYYYY_MM_DD(data);
											}
										}
										
										hmTrack.put("DRMFREE_SALE_START_DATE", data);
										break;
									}
									else if(element.equals(pm.getLabelProp("DRMFREE_SALE_END_DATE")) && chktrkpricing.equalsIgnoreCase("drm-free download")){
										DateFormat df = new SimpleDateFormat("yyyy/MM/dd");	
										if(pm.getLabelProp("SALE_DATE_FORMAT") == null || "".equals(pm.getLabelProp("SALE_DATE_FORMAT")) || "".equals(data)){
											df = null;
											Calendar cal = Calendar.getInstance();
											cal.add(Calendar.YEAR, 100);
											df = new SimpleDateFormat("yyyy/MM/dd");
											data = df.format(cal.getTime());
										}
										else{		
											if(pm.getLabelProp("SALE_DATE_FORMAT").equals("MM/DD/YYYY")){
												data = bm.getMM_DD_YYYYtoYYYY_MM_DD(data);
											}
											else if(pm.getLabelProp("SALE_DATE_FORMAT").equals("DD-MON-YYYY")){
												data = bm.getDD_MON_YYYYtoYYYY_MM_DD(data);
											}
											else if(pm.getLabelProp("SALE_DATE_FORMAT").equals("YYYYMMDD")){
												data = bm.getYYYYMMDDtoYYYY_MM_DD(data);
											}
											else if(pm.getLabelProp("SALE_DATE_FORMAT").equals("YYYY-MM-DD")){
												data = bm.getYYYY_MM_DDtoYYYY_MM_DD(data);
											}
										}
										hmTrack.put("DRMFREE_SALE_END_DATE", data);
									}
									break;
								}
								else if(pm.getProp("XLS_HEADER_"+i).equals("TRACK_GRID") || pm.getProp("XLS_HEADER_"+i).equals("TRACK_SUB_LABEL") ||
												pm.getProp("XLS_HEADER_"+i).equals("TRACK_GENRE") || pm.getProp("XLS_HEADER_"+i).equals("SALE_START_DATE") ||									
												pm.getProp("XLS_HEADER_"+i).equals("SALE_END_DATE") || pm.getProp("XLS_HEADER_"+i).equals("TRACK_PRICE_CD") ||									
												pm.getProp("XLS_HEADER_"+i).equals("DRMFREE_TRACK_PRICE_CD") || pm.getProp("XLS_HEADER_"+i).equals("DRMFREE_SALE_START_DATE") ||									
												pm.getProp("XLS_HEADER_"+i).equals("DRMFREE_SALE_END_DATE")){
									break;
								}
								if(stTrackData == null || stTrackData.equals("null"))
									stTrackData = "";
								else stTrackData+=", ";
								hmTrack.put(pm.getProp("XLS_HEADER_"+i), stTrackData+data);
								break;
							}
						}
						
					}
					
				}
			}
			else{
				for(;i<nXlsHeaderCnt; i++ ){
					String stLbelKey = pm.getLabelProp(pm.getProp("XLS_HEADER_"+i));
					if(stLbelKey==null) stLbelKey = "";
					String[] arElement = stLbelKey.split(",");
					
					for(int j=0; j<arElement.length; j++){
						if(element.equals(arElement[j])){
							String stTrackData = String.valueOf(hmTrack.get(pm.getProp("XLS_HEADER_"+i)));
							
							// 디스크 넘버의 경우 첫번째 디스크 값을 따라가도록한다. 디스크가 두개 이상일 경우
							if(!pm.getProp("XLS_HEADER_"+i).equals("DISK_NUM") || stTrackData == null || stTrackData.equals("null")){
								if(pm.getProp("XLS_HEADER_"+i).equals("TRACK_TITLE")){
									data = this.checkLength(data, 128);
								}
								if(stTrackData == null || stTrackData.equals("null"))
									stTrackData = "";
								else stTrackData+=", ";
								hmTrack.put(pm.getProp("XLS_HEADER_"+i), stTrackData+data);
								break;
							}
						}
						
					}
					
				}
			}
			
			// 컬럼에 속하지 않으나 특수한 케이스로 처리가 필요한 태그(variable length column)
			// Artist ID
			if(element.equals(pm.getLabelProp("TRACK_ARTIST_ID"))){
				// Each artist ID element replaces the previous one for this track.
				hmTrack.put("TRACK_ARTIST_ID", bm.getArtistID(this.getArtistChar(data)));
			}			
			else if(element.equals(pm.getLabelProp("TRACK_GENRE"))){
				// A blank genre falls back to the album genre as known when this element is read.
				if(checkData(data)){
					data = data.replace("&amp;", "&").replace(" ", "");
					data=bm.getLabelGenre(labelID, data);
				}
				else{
					data = hmAlbum.get("GENRE");
				}
				hmTrack.put("TRACK_GENRE", data);
			}
			// 재생시간을 hh:mm:ss 형식으로 맞춘다.
			else if(element.equals(pm.getLabelProp("PLAY_TIME"))){
				String playTime = null;
				
				// Text without a colon is taken as milliseconds. Example: 225000 gives 0 hours, 3
				// minutes and 45 seconds, so "00:03:45". Text that does not parse leaves playTime
				// null.
				if(data.indexOf(":") == -1){	//00:00:00 형식이 아니면 ms 단위로 간주한다.
					try{
						long lData = Long.parseLong(data);
						long hour = 1000 * 60 * 60;
						long minute = 1000 * 60;
						long second = 1000;
						
						
						long hours = lData / hour;		//시간.
						if(hours < 10){playTime = "0"+hours;}
						else{playTime = String.valueOf(hours);}
						
						lData = lData % hour;
						long mins = lData / minute;		//분.
						if(mins < 10){playTime += ":0"+mins;}
						else{playTime += ":"+mins;}
						
						lData = lData % minute;
						long secs = lData / second;		//초.
						if(secs < 10){playTime += ":0"+secs;}
						else{playTime += ":"+secs;}
					}
					catch(Exception e){
						e.printStackTrace();
					}
				}
				else if(data.length() < 8){
					playTime = "0"+data;
				}
				else if(data != null && data.split(":").length == 3){
					playTime = data;
				}
				
				hmTrack.put("PLAY_TIME", playTime);
			}
			else if(element.equals(pm.getLabelProp("TRACK_EXPLICIT_FLAG"))){		//Explicit_Flag 처리 부분...
				// Starts at N; labels 0, 1 and 4 can set Y, and label 1 copies the album flag when
				// the value is blank.
				hmTrack.put("TRACK_EXPLICIT_FLAG", "N");
				switch(labelID){
				case 0 :
					if(data != null && data.trim().toLowerCase().equals("y"))
						hmTrack.put("TRACK_EXPLICIT_FLAG", "Y");
					break;
				case 1 : 
					if(data != null && data.trim().length() != 0){
						if(data != null && data.trim().toLowerCase().equals("yes"))									   
							hmTrack.put("TRACK_EXPLICIT_FLAG", "Y");
					}
					else{
						hmTrack.put("TRACK_EXPLICIT_FLAG", hmAlbum.get("ALBUM_EXPLICIT_FLAG"));
					}
					break;
				case 4 :
					if(data != null && data.trim().toLowerCase().equals("parental advisory"))
						hmTrack.put("TRACK_EXPLICIT_FLAG", "Y");
					break;	
				}
			}
			// Sale Start Date
			else if(element.endsWith(pm.getLabelProp("SALE_START_DATE"))){
				if(labelID == PPData.LABEL_EMI){
					
				}
				else{
					DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
					if(pm.getLabelProp("SALE_DATE_FORMAT") == null || "".equals(pm.getLabelProp("SALE_DATE_FORMAT")) || "".equals(data)){
						data = df.format(Calendar.getInstance().getTime());	
					}
					else{
						if(pm.getLabelProp("SALE_DATE_FORMAT").equals("MM/DD/YYYY")){
							data = bm.getMM_DD_YYYYtoYYYY_MM_DD(data);
						}
						else if(pm.getLabelProp("SALE_DATE_FORMAT").equals("DD-MON-YYYY")){
							data = bm.getDD_MON_YYYYtoYYYY_MM_DD(data);
						}
						else if(pm.getLabelProp("SALE_DATE_FORMAT").equals("YYYYMMDD")){
							data = bm.getYYYYMMDDtoYYYY_MM_DD(data);
						}
						else if(pm.getLabelProp("SALE_DATE_FORMAT").equals("YYYY-MM-DD")){
							data = bm.getYYYY_MM_DDtoYYYY_MM_DD(data);
						}
					}
					hmTrack.put("SALE_START_DATE", data);
				}
			}
			else if(element.equals(pm.getLabelProp("ALBUM_ONLY_FLAG"))){
				// One label stores the raw text; the territory-checked label turns "No" into Y;
				// other labels turn "false" into Y and force Y when the album is flagged
				// album-only.
				if(labelID == PPData.LABEL_WT){
					hmTrack.put("ALBUM_ONLY_FLAG", data);
				}
				else if(labelID == PPData.LABEL_EMI){
					data = (data != null && data.trim().equals("No")) ? "Y" : "N";
					hmTrack.put("ALBUM_ONLY_FLAG", data);
				}
				else{
					data = (data != null && data.trim().equals("false")) ? "Y" : "N";
					String albumData = hmAlbum.get("ALBUM_ONLY_CHK_FLAG");
					if(albumData != null && albumData.equals("Y")) data = "Y";
					hmTrack.put("ALBUM_ONLY_FLAG", data);
				}
			}
			else if(element.endsWith(pm.getLabelProp("SALE_END_DATE"))){
				if(labelID == PPData.LABEL_EMI){
				
				}
				else{
					if(pm.getLabelProp("SALE_DATE_FORMAT") == null || "".equals(pm.getLabelProp("SALE_DATE_FORMAT")) || "".equals(data)){
						DateFormat df = null;
						Calendar cal = Calendar.getInstance();
						cal.add(Calendar.YEAR, 100);
						df = new SimpleDateFormat("yyyy/MM/dd");
						hmTrack.put("SALE_END_DATE", df.format(cal.getTime()));
					}
					else{
						if(pm.getLabelProp("SALE_DATE_FORMAT").equals("MM/DD/YYYY")){
							hmTrack.put("SALE_END_DATE", bm.getMM_DD_YYYYtoYYYY_MM_DD(data));
						}
						else if(pm.getLabelProp("SALE_DATE_FORMAT").equals("DD-MON-YYYY")){
							hmTrack.put("SALE_END_DATE", bm.getDD_MON_YYYYtoYYYY_MM_DD(data));
						}
						else if(pm.getLabelProp("SALE_DATE_FORMAT").equals("YYYYMMDD")){
							hmTrack.put("SALE_END_DATE", bm.getYYYYMMDDtoYYYY_MM_DD(data));
						}
						else if(pm.getLabelProp("SALE_DATE_FORMAT").equals("YYYY-MM-DD")){
							hmTrack.put("SALE_END_DATE", bm.getYYYY_MM_DDtoYYYY_MM_DD(data));
						}
						else hmTrack.put("SALE_END_DATE", data);
					}
				}
			}
			else if(data != null && data.toUpperCase().indexOf("DOWNLOAD") > -1){
				hmTrack.put("DOWNLOAD_AVAILABLE_FLAG", "Y");
			}
			else if(data != null && data.toUpperCase().indexOf("SUBSCRIPTION") > -1){
				hmTrack.put("SUBSCRIBE_AVAILABLE_FLAG", "Y");
			}
			else if (element.equals(pm.getLabelProp("TRACK_ACTION_FLAG"))){
				if(labelID == PPData.LABEL_WMG || labelID == PPData.LABEL_WT){
					if(data != null){
						if(data.trim().toLowerCase().equals("insert")){
							data = "I";
						}
						else if(data.trim().toLowerCase().equals("update")){
							data = "U";
						}
						else if(data.trim().toLowerCase().equals("delete")){
							data = "D";
						}
					}
				}
				// WMG and WT action words are shortened to I, U or D; an empty value defaults to
				// I, and any other text is stored as it is.
				data = (data != null && data.trim().length() != 0) ? data : "I";
				
				hmTrack.put("TRACK_ACTION_FLAG", data);
			}

			else{
				// Defaults are applied only for labels that map no element to the flag, and only
				// when an element falls through all the cases above, so a track with no such
				// element keeps the flag empty.
				if(!checkData(pm.getLabelProp("DOWNLOAD_AVAILABLE_FLAG")) && !checkData(hmTrack.get("DOWNLOAD_AVAILABLE_FLAG"))){
					hmTrack.put("DOWNLOAD_AVAILABLE_FLAG", "Y");
				}
				if(!checkData(pm.getLabelProp("SUBSCRIBE_AVAILABLE_FLAG")) && !checkData(hmTrack.get("SUBSCRIBE_AVAILABLE_FLAG"))){
					hmTrack.put("SUBSCRIBE_AVAILABLE_FLAG", "N");
				}
				if(!checkData(pm.getLabelProp("TRACK_ACTION_FLAG")) && !checkData(hmTrack.get("TRACK_ACTION_FLAG"))){
					if(labelID == PPData.LABEL_EMI){					//labelID 1의 경우 track action은 앨범과 같다.
						//ALBUM_ONLY_CHK_FLAG=Yes인 경우 Insert(I) 그렇지 않으면 Delete(D)
						if("Y".equals(hmAlbum.get("ALBUM_ONLY_CHK_FLAG"))){
							hmTrack.put("TRACK_ACTION_FLAG", "I");
						}
						else{
							hmTrack.put("TRACK_ACTION_FLAG", "D");
						}
					}
					else hmTrack.put("TRACK_ACTION_FLAG", "I");
				}
						
			}
		}
		catch(Exception e){
			e.printStackTrace();
			throw new Exception(e);
		}		
	}
	
	/**
	 * 선택한 Label의 Disk 메타 정보값을 세팅한다.<br>
	 * @param element String, Xml Element Name
	 * @param data String, Xml Element Value
	 * @throws Exception
	 */	
	public void setDisk(String element, String data) throws Exception
	{
		if(data == null || data.equals("null")){data="";}
		try{			
			// hashtable에 Disk Meta정보를 담는다.
			if(element.equals(pm.getLabelProp("DISK_NUM"))){
				hmDisk.put("DISK_NUM",data);
			}
		}
		catch(Exception e){
			throw new Exception(e);
		}
	}
	
	/**
	 * 선택한 Label의 Artist 메타 정보값을 세팅한다.<br>
	 * @param element String, Xml Element Name
	 * @param data String, Xml Element Value
	 */	
	public void setArtist(String element, String data)
	{
		if(data == null || data.equals("null")){data="";}
			if(element.equals(pm.getLabelProp("TRACK_ARTIST_FLAG"))){
				hmArtist.put("TRACK_ARTIST_FLAG", data);
			}
			else if(element.equals(pm.getLabelProp("TRACK_ARTIST_NAME"))){
				// Names longer than 128 characters are cut to 128.
				data = this.checkLength(data, 128);
				hmArtist.put("TRACK_ARTIST_NAME", data);
			}
			else if(element.equals(pm.getLabelProp("TRACK_ARTIST_TASK"))){
				hmArtist.put("TRACK_ARTIST_TASK", data);
			}
	}
	
	/**
	 * 선택한 Label의 Source 메타 정보값을 세팅한다.<br>
	 * @param element String, Xml Element Name
	 * @param data String, Xml Element Value
	 */	
	public void setSource(String element, String data)
	{
		if(data == null || data.equals("null")){data="";}
			// hashmap에 Meta정보를 담는다.
			if(element.equals(pm.getLabelProp("SOURCE_PATH"))){
				hmSource.put("SOURCE_PATH", data);
			}
			else if(element.equals(pm.getLabelProp("SOURCE_TYPE"))){
				hmSource.put("SOURCE_TYPE", data);
			}
			else if(element.equals(pm.getLabelProp("SOURCE_BITRATE"))){
				hmSource.put("SOURCE_BITRATE", data);
			}
			else if(element.equals(pm.getLabelProp("PRE_LISTEN"))){
				// For two labels the preview marker is derived: "full_length" gives N and anything
				// else Y; other labels keep the raw value, and only a value of exactly "Y" counts
				// as a preview when the track closes.
				if(labelID == PPData.LABEL_WMG || labelID == PPData.LABEL_WT){
					if(data != null && data.equals("full_length")){
						hmSource.put("PRE_LISTEN", "N");
					}
					else{
						hmSource.put("PRE_LISTEN", "Y");
					}
				}
				else{
					hmSource.put("PRE_LISTEN", data);
				}
			}
	}	
	
 	/**
 	 * Excel Header의 스트링 배열을 생성한다.<br>
 	 * @return String[] saMetaHeader, Excel Header의 스트링 배열
 	 */			
	public String[] makeExcelHeader(){
		String[] saMetaHeader = new String[nXlsHeaderCnt];
		for(int i = 0; i < nXlsHeaderCnt; i++){
			saMetaHeader[i] = pm.getProp("XLS_HEADER_"+i);
		}
		return saMetaHeader;
	}	
	
	/**
	 * Creates the output for an action the first time it is needed: the file is named from the
	 * label name at index labelID in LABEL_NAME and the action letter, and the header is written
	 * once. Then it makes that output current for the album being read.
	 */
	private void setOutputExcel(int labelID, int actionContents) throws Exception{
		try{
	    	String[] labelName = getStringList(pm.getProp("LABEL_NAME"));
	    	String actionName = null;
	    	
	    	// action type에 따라 파일을 만든다.
	    	if(actionContents ==0)
	    		actionName = "I";
	    	else if(actionContents ==1)
	    		actionName = "U";
	    	else if(actionContents ==2)
	    		actionName =  "D";
	    	
	    	
	    	if(arrBeo[actionContents]==null){
	    		// A separate new BatchXlsOutput only supplies the header row; the stored output is
	    		// the one created on the next line.
	    		BatchXlsOutput beo = new BatchXlsOutput();
	    		arrBeo[actionContents] = new BatchXlsOutput();
	    	
            	String[] saMetaHeader = beo.makeExcelHeader();
            	
            	arrBeo[actionContents].setOutputFile(labelID, labelName[labelID], actionName, "M");	// 회원사 이름과 Action 으로 파일명 지정
            	arrBeo[actionContents].setHeader(saMetaHeader);
            	arrBeo[actionContents].write();
	    	}
	    	
	    	this.beo = arrBeo[actionContents];

		}catch(Exception e)
		{
			e.printStackTrace();
			// Any failure while creating the output is wrapped with code CM000EFW, which setAlbum
			// rethrows and startElement or endElement turns into a SAXException.
			throw new WMSPException("CM000EFW", e);
		}
	}
	
	/**
	 * 입력받은 String을 구분자(,) 기준으로 String배열로 생성한다.<br>
	 * properties 파일에서 String형태로 생성된 스트링 배열들을 String형태의 스트링으로 리턴한다.<br>
	 * String 형태의 스트링 배열을 보기 쉽게 배열형태로 가져온다.(back. AAC,AAC, , , ,WMA)<br>
	 * 구분자가 없으면 그 값 하나만 담은 배열을 리턴한다.<br>
	 * @param stringNames 입력받은 String 스트링
	 * @return String[] stringList
	 */		
    public String[] getStringList(String stringNames){
    	// A single-value property (no comma) yields a one-element array.
    	String[] stringList = {stringNames};
		if(stringNames.indexOf(",") > -1)
			stringList	 = stringNames.split(",");
		
		return stringList;
    }		
    
	/**
	 * 아티스트 명으로 아티스트 ID를 가져오기 위해서 문자를 리턴한다.<br>
	 * 문자(letter)만 소문자로 리턴한다.
	 * 공백제거, 특수문자 제거
	 * @param artistNm 아티스트 명 
	 * @return artistNm의 문자
	 */
    public String getArtistChar(String artistNm){
		// 공백제거
		artistNm = artistNm.replace(" ", "");
    	StringBuffer sb = new StringBuffer();
    	
    	for(int i=0; i<artistNm.trim().length();i++){
    		if(Character.isLetter(artistNm.charAt(i))) sb.append(new StringBuilder().append(artistNm.charAt(i)).toString().toLowerCase());
    	}
    	
    	return sb.toString();
    }    

    /**
     * meta부분의  meta_value값이 null이 아니고, '', 공백, tab이 아니고 
     * @param data 
     * @return true(정상데이터), false(유효하지않은 데이터)
     */
    public boolean checkData(String data){
    	
    	if(data == null || data.trim().length() == 0){
    		return false;
			}
    	return true;
    }
    

    /**
     * 입력받은 data 레이블 별 지정된 자리 한계까지만 리턴한다.
     * @param data : 입력받은 데이터
     * @param length : 데이터를 자를 길이
     * @return data를 length길이로 자른 값
     */
	public String checkLength(String data, int length)
	{
		if(data.length() <= length)
		{
			return data;
		}
		return data.substring(0, length);
	}    
}
