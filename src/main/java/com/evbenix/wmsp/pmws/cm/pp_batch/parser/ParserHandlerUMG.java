package com.evbenix.wmsp.pmws.cm.pp_batch.parser;

import com.evbenix.wmsp.fw.util.StringUtil;
import com.evbenix.wmsp.pmws.cm.pp_batch.mgr.BatchMgr;
import com.evbenix.wmsp.pmws.cm.pp_batch.mgr.PropertyMgr;
import com.evbenix.wmsp.pmws.common.WMSPException;

import java.io.File;
import java.io.RandomAccessFile;
import java.sql.Connection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for one label's album XML. It collects album, disk, track, artist and source values
 * into maps keyed by the names in the XLS_HEADER_n properties, and writes album and changed tracks
 * through BatchMgr at endDocument.
 */
public class ParserHandlerUMG extends DefaultHandler {

	//데이터 처리 및 검색을 위한 변수
	private int labelID = 0;
	private String xmlFileName = null;
	private String[][] saMeta;
	private String stElement = null;
	private String stAction = null;
	private StringBuffer data = null;
	private int nAlbumCnt = 0;
	private int nDiskCnt = 0;
	private int nTrackCnt = 0;
	private int nXlsHeaderCnt = 0;
	private int nXlsAlbumHeaderCnt = 0;
	private int nProcessing = 0;

	// XML 메타 밸류를 저장할 변수
	private ArrayList<String[][]> alAlbumMeta = new ArrayList<String[][]>();
	private ArrayList<HashMap> alTrackMeta = new ArrayList<HashMap>();
	private ArrayList<HashMap> alDiskMeta = new ArrayList<HashMap>();

	//Album > Track내의 하위 메타데이터를 임시로 저장할 변수
	private ArrayList<HashMap> alArtistMeta = new ArrayList<HashMap>();
	private ArrayList<HashMap> alSourceMeta = new ArrayList<HashMap>();

	//Album,Track,Disk, Source, Artist의 메타데이터를 저장할 맵
	private HashMap<String, String> hmAlbum = new HashMap<String, String>();
	private HashMap<String, String> hmDisk = new HashMap<String, String>();
	private HashMap<String, String> hmTrack = new HashMap<String, String>();
	private HashMap<String, String> hmArtist = new HashMap<String, String>();
	private HashMap<String, String> hmSource = new HashMap<String, String>();

	//DB연결 정보를 유지하기 위한 변수
	private Connection conn = null;

	// 프로퍼티 매니저
	PropertyMgr pm = null;
	private String logPath = null;

	/**
	 * 생성자
	 * 파싱 대상 XML이 어떤 레이블에 속한 것인지 판단하기 위해 labelID변수가 필요하다.
	 * labelID별 properties파일들은 모두 PropertyMgr에서 관리하며, labelID에 따라 파일을 불러들인다.
	 * 
	 * @param _labelID 레이블 아이디값
	 * @param xmlFileName XML파일명
	 * @param conn
	 */
	public ParserHandlerUMG (int _labelID, String xmlFileName, Connection conn) {
		labelID = _labelID;   // 레이블 식별 아이디
		this.xmlFileName = xmlFileName;
		this.conn = conn;
		pm = new PropertyMgr();
		logPath = pm.getProp("cm_pp.log");
		// Logs go to a per-month folder, logPath followed by YYYYMM, which is created on first
		// use.
		File logDir = new File(logPath + getThisMonth());
		if(!logDir.isDirectory()) {
			logDir.mkdirs();
		}
		logPath = logDir.getAbsolutePath();
	}

	/**
	 * XML Parsing start
	 * @throws SAXException
	 */
 	public void startDocument() throws SAXException{
 		try {
        	// properties파일 불러들이기.
 			pm.setLabelPropFile(pm.getProp(String.valueOf(labelID)));
 			// nXlsHeaderCnt is the total number of XLS_HEADER_n columns. The first
 			// nXlsAlbumHeaderCnt columns are album fields and the rest are track fields.
 			nXlsHeaderCnt = Integer.parseInt(pm.getProp("XLS_HEADER_CNT"));
 			nXlsAlbumHeaderCnt = Integer.parseInt(pm.getProp("XLS_ALBUM_COL_CNT"));
 		}catch(Exception e) {
 			log("ERROR","","Parsing(UMG) startDocument:"+e.getMessage(),2);
 			throw new SAXException(e);
 		}
 	}

	/**
	 * XML Parsing end.
	 * BatchMgr를 통해 XML Parsing값을 각 테이블로 저장.
	 * @throws SAXException
	 */
	public void endDocument() throws SAXException{
		// 매니저 생성자
		BatchMgr bm = new BatchMgr();
		boolean checkAlbum = false;

		ArrayList<HashMap> al = new ArrayList<HashMap>();

		try{
			// Action flags are single letters, I/U/D/N, as mapped in setAlbum and setTrack.
			String album_action_flg = (String)hmAlbum.get("ALBUM_ACTION_FLAG");

			//Update 되는 트랙 체크하기
			for(int i=0;i<alTrackMeta.size();i++){
				String track_action_flg = (String)((HashMap)alTrackMeta.get(i)).get("TRACK_ACTION_FLAG");
				// Only tracks whose flag is set and is not "N" are sent. An empty or missing flag
				// counts as unchanged.
				if(track_action_flg!=null && !track_action_flg.equals("")
						&& !track_action_flg.equals("N")){
					al.add(alTrackMeta.get(i));
					checkAlbum = true;
				}
			}


//			 Update 되는 트랙이 없고 Album 정보만 수정될 경우 첫번째 트랙 데이터 이력쌓기 위해서 추가
			if(al.size()==0){
				al.add(alTrackMeta.get(0));
			}

//			Update 되는 트랙이 있고, Album X	Update인 경우 Album Update로 변경
			if((album_action_flg==null || album_action_flg.equals("") ||
					album_action_flg.equals("N")) && checkAlbum){
				hmAlbum.put("ALBUM_ACTION_FLAG","U");
			}

			// Nothing is written when the album flag is missing or exactly "N".
			if(hmAlbum.get("ALBUM_ACTION_FLAG")!=null && !hmAlbum.get("ALBUM_ACTION_FLAG").equals("N")){
				bm.insertUMGAlbumInfo(hmAlbum, conn);
				bm.insertUMGTrackInfo(al, conn);
			}
		}catch(Exception e){
			log("ERROR","","Parsing(UMG) endDocument:"+e.getMessage(),2);
			throw new SAXException(e);
		}
	}

	/**
	 * 각 XML Element의 시작을 찾기 위한 메소드.
	 * 지역변수로 임시 파서에서 사용될 값을 기록해 놓고, 각 엘리먼트가 끝을 나타낼 때 각각의 Map에 넣는다.
	 * Disk,Track,Source,Artist가 시작될 때마다 각각의 Map을 새로 설정하여 엘리먼트가 끝나면서 한개의 레코드로 기록된다.
	 */
	public void startElement(String uri, String localName, String qName, Attributes attr) throws SAXException{

		// The text buffer restarts at every start tag, so it only ever holds text since the most
		// recent start tag.
		data = new StringBuffer();

		// Album 엘리먼트 시작
		if(qName.equals(pm.getLabelProp("ALBUM_META"))) {
			nProcessing = 1;
			hmAlbum = new HashMap<String, String>();
			alDiskMeta = new ArrayList<HashMap>();
			// 트랙 메타 맵의 어레이 리스트를 Album 별로 새로 설정한다.
			alTrackMeta = new ArrayList<HashMap>();
			// 트랙과 디스크 카운트 다시 0으로 설정
			nTrackCnt = 0;
			nDiskCnt = 0;
			// The album number is 1-based and counts albums across the whole document. The track
			// and disk counters restart per album.
			nAlbumCnt++;
		}else if(qName.equals(pm.getLabelProp("DISK_META"))){		// Disk 엘리먼트 시작
			nProcessing = 2;
			nDiskCnt++;
		}else if(qName.equals(pm.getLabelProp("TRACK_META"))){		// Track 엘리먼트 시작
			// A track takes the DISK_NUM of the disk currently open. The disk number element must
			// therefore be read before its tracks start.
			hmTrack.put("DISK_NUM",hmDisk.get("DISK_NUM"));
			nProcessing = 3;
			nTrackCnt++;
		}else if(qName.equals(pm.getLabelProp("TRACK_ADD_META"))){
			// Elements that match none of these names keep the previous nProcessing. Their
			// attributes and text go to the section last entered.
			nProcessing = 3;
		}else if(qName.equals(pm.getLabelProp("TRACK_ARTIST"))){	// Artist 엘리먼트 시작
			nProcessing = 4;
		}else if(qName.equals(pm.getLabelProp("SOURCE_META"))){	// Source 엘리먼트 시작
			nProcessing = 5;
			hmSource = new HashMap<String, String>();
		}

		stElement = qName;

		//Attr의 개수 파악
		int num = attr.getLength();
		try{
			for(int i=0; i<num;i++){
				// Attributes are routed like element text, by attribute name. Source (5) has no
				// setter here.
				switch(nProcessing){
				case 1 : setAlbum(attr.getQName(i),attr.getValue(i)); break;
				case 2 : setDisk(attr.getQName(i),attr.getValue(i)); break;
				case 3 : setTrack(attr.getQName(i),attr.getValue(i)); break;
				case 4 : setArtist(attr.getQName(i),attr.getValue(i)); break;
				}
			}
		}catch(Exception e){
			log("ERROR","","Parsing(UMG) startElement:"+e.getMessage(),2);
			throw new SAXException(e);
		}
	}

	/**
	 * 설정된 지역변수를 사용하여 각각의 엘리먼트가 끝날때마다 적당한 값을 각각의 Map에 설정한다.
	 * 단, Album,Track,Disk,Source가 종료될때는 각각의 어레이 리스트에 저장한다. 각 태그에서는 필드 대응 작업만 이루어진다.
	 */
	public void endElement(String uri, String localName, String qName) throws SAXException{
		// Text is stored only when this end tag closes the element that started last, i.e. a leaf.
		// Container end tags skip this step.
		if(stElement.equals(qName)){
			data = new StringBuffer(data.toString().trim());
			try{
				switch(nProcessing){
				case 1 : setAlbum(stElement,data.toString()); break;
				case 2 : setDisk(stElement,data.toString()); break;
				case 3 : setTrack(stElement,data.toString()); break;
				case 4 : setArtist(stElement,data.toString()); break;
				}
			}catch(Exception e){
				log("ERROR","","Parsing(UMG) endElement:"+e.getMessage(),2);
				throw new SAXException(e);
			}
		}

		if(qName.equals(pm.getLabelProp("ALBUM_META"))){

			// One row per track. Each row holds the album columns followed by that track's
			// columns.
			saMeta = new String[nTrackCnt][nXlsHeaderCnt];

			//앨범 번호 설정
			hmAlbum.put("ALBUM_NUM", String.valueOf(nAlbumCnt));
			// This always overrides any IMG_PATH set from the XML. Example:
			// UMG_cvrart_<UPC>_<UMG_VOL>_<UMG_COLORMODE>_<UMG_IMG_SIZE>.jpg.
			hmAlbum.put("IMG_PATH","UMG_cvrart_"+hmAlbum.get("UPC")+"_"+pm.getProp("UMG_VOL")+"_"+
					pm.getProp("UMG_COLORMODE")+"_"+pm.getProp("UMG_IMG_SIZE")+"."+"jpg");

			if(hmAlbum.get("C_LINE") == null || (""+hmAlbum.get("C_LINE")).equals("")) {
				hmAlbum.put("C_LINE", "Not Available");
			}
			if(hmAlbum.get("P_LINE") == null || (""+hmAlbum.get("P_LINE")).equals("")) {
				hmAlbum.put("P_LINE", "Not Available");
			}

			for(int i=0;i<nTrackCnt;i++){
            	for (int j = 0; j < nXlsHeaderCnt; j++) {
                    if(nXlsAlbumHeaderCnt>j) {
                    	saMeta[i][j] = String.valueOf(hmAlbum.get(pm.getProp("XLS_HEADER_"+j)));
                    }else {
                    	hmTrack = alTrackMeta.get(i);
                    	saMeta[i][j] = String.valueOf(hmTrack.get(pm.getProp("XLS_HEADER_"+j)));
                	}
                	// String.valueOf(null) yields "null", so absent values are turned back into
                	// "".
                	if(saMeta[i][j]==null || saMeta[i][j].equals("null")) saMeta[i][j] = "";
                }
			}

            //파싱된 Metadata 값을 기록한다.
            alAlbumMeta.add(saMeta);

            // 트랙별 임시 변수 초기화
    		this.hmTrack = new HashMap<String, String>();
		}else if(qName.equals(pm.getLabelProp("DISK_META"))) {
			// 디스크별 맵핑을 어레이 리스트에 추가해 놓고, 새로 초기화(임시변수)
			alDiskMeta.add(hmDisk);
			hmDisk = new HashMap<String, String>();
		}else if(qName.equals(pm.getLabelProp("TRACK_META"))){
			// 연결된 어레이 리스트(Artist,Source)의 엘리먼트까지 모두 읽은 상태이므로 트랙의 정보를 완성한다.
			// 먼저 아티스트네임 더하기
			String stArtist = "";
			// Artist names are joined with "," and no space. Empty names add nothing but the
			// separator.
			for(int i=0;i<this.alArtistMeta.size();i++) {
				hmArtist = alArtistMeta.get(i);
				String stTrackArtistName = String.valueOf(hmArtist.get("TRACK_ARTIST_NAME"));
				if(stTrackArtistName==null || stTrackArtistName.equals("null")){
					stTrackArtistName = "";
				}
				stArtist = stArtist + (stArtist.length()>0?",":"") +
						(stTrackArtistName.length()>0?stTrackArtistName:"");
			}

			// An explicit TRACK_ARTIST_NM from the XML wins over the joined artist list.
			if(!checkData(hmTrack.get("TRACK_ARTIST_NM"))){
				hmTrack.put("TRACK_ARTIST_NM", stArtist);
			}
			// 장르값 변환
			if(hmAlbum.get("GENRE")==null && hmTrack.get("TRACK_GENRE")!=null){
				hmAlbum.put("GENRE",hmTrack.get("TRACK_GENRE"));
			}

			if(hmTrack.get("TRACK_GENRE")==null || ("").equals(hmTrack.get("TRACK_GENRE"))){
				hmTrack.put("TRACK_GENRE",hmAlbum.get("GENRE"));
			}
			
			// 아티스트가 없을 시 앨범의 아티스트를 따른다.
			if(("").equals(stArtist)){
				hmTrack.put("TRACK_ARTIST_NM", hmAlbum.get("ALBUM_ARTIST_NM"));
				hmTrack.put("TRACK_ARTIST_ID", hmAlbum.get("ALBUM_ARTIST_ID"));
			}else{
				// 아티스트 아이디 생성하기
				BatchMgr bm = new BatchMgr();
				String artistID = "";
				// The ID is looked up by the normalised name, e.g. "The Beatles" becomes
				// "thebeatles".
				hmTrack.put("TRACK_ARTIST_ID", bm.getArtistID(getArtistChar(stArtist)));
			}

			//PLINE,CLINE 이 없을 시 앨범의 것을 따른다.
			if(("").equals(StringUtil.null2Space(hmTrack.get("TRACK_P_LINE")).trim())) {
				hmTrack.put("TRACK_P_LINE", hmAlbum.get("P_LINE"));
			}
			if(("").equals(StringUtil.null2Space(hmTrack.get("TRACK_C_LINE")).trim())) {
				hmTrack.put("TRACK_C_LINE", hmAlbum.get("C_LINE")==null?"Not Available":hmAlbum.get("C_LINE"));
			}

			// 판매시작일이 없을경우 앨범 발매일(없으면 오늘 날짜)을 따른다.
			if(!checkData(hmTrack.get("SALE_START_DATE"))){
				// Dates are stored as yyyy/MM/dd. Without a track or album date, today is used.
				DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
				String date = hmAlbum.get("RELEASE_DATE");
				if(!checkData(date)) {
					date = df.format(Calendar.getInstance().getTime());
				}
				hmTrack.put("SALE_START_DATE", date);
			}

			// 판매종료일이 없을경우 100년 후로 설정한다.
			if(!checkData(hmTrack.get("SALE_END_DATE"))){
				DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
				Calendar cal = Calendar.getInstance();
				// A missing end date becomes the same day 100 years from now.
				cal.add(Calendar.YEAR, 100);
				hmTrack.put("SALE_END_DATE", df.format(cal.getTime()));
			}
			if(!checkData(hmTrack.get("DOWNLOAD_AVAILABLE_FLAG"))){
				hmTrack.put("DOWNLOAD_AVAILABLE_FLAG", "Y");
			}
			if(!checkData(hmTrack.get("SUBSCRIBE_AVAILABLE_FLAG"))) {
				hmTrack.put("SUBSCRIBE_AVAILABLE_FLAG", "N");
			}
			if(!checkData(hmTrack.get("UPC"))) {
				hmTrack.put("UPC", hmAlbum.get("UPC"));
			}
			// SOURCE Tag를 조합한다.
			StringBuffer sourceName = null;
			StringBuffer srcNm = null;
			// The SRC and PRV lists are read by the same index i. Entry i of each list describes
			// one format, so every list must have the same order and length.
			String[] codeList = getStringList(pm.getProp("UMG_SRC_CODE"));
			String[] extList = getStringList(pm.getProp("UMG_SRC_EXT"));
			String[] bitrateList = getStringList(pm.getProp("UMG_SRC_BITRATE"));

			String[] codePre = getStringList(pm.getProp("UMG_PRV_CODE"));
			String[] bitratePre = getStringList(pm.getProp("UMG_PRV_BITRATE"));
			String[] extPre = getStringList(pm.getProp("UMG_PRV_EXT"));

			//같은 음원에 정보를 여러개 등록하므로
			for(int i=0;i<codeList.length;i++){
				sourceName = new StringBuffer();
				// The track order is padded to three digits, e.g. "7" becomes "007", and the disk
				// number to two, e.g. "1" becomes "01". This gives
				// UMG_audtrk_<UPC>_01_007_<code>.<ext>.
				String trackOrder = (hmTrack.get("TRACK_ORDER")).toString();
				if(trackOrder.length()==1){
					trackOrder = "00"+trackOrder;
				}else if(trackOrder.length()==2){
					trackOrder = "0"+trackOrder;
				}
				sourceName.append("UMG").append("_").append("audtrk").
				append("_").append(hmAlbum.get("UPC")).append("_").
				append((hmTrack.get("DISK_NUM").toString()).length()==1?"0"+hmTrack.get("DISK_NUM").toString()
						:hmTrack.get("DISK_NUM").toString()).append("_").
				append(trackOrder).append("_").
				append(codeList[i]);
				hmSource = new HashMap<String, String>();
				hmSource.put("SOURCE_PATH", sourceName.toString() +"." +extList[i]);
				hmSource.put("SOURCE_TYPE", extList[i]);
				hmSource.put("SOURCE_BITRATE", bitrateList[i]);
				alSourceMeta.add(hmSource);

				//프리뷰파일도 등록한다.
				hmSource = new HashMap<String, String>();
				// A wma at 64 kbps gets no preview clip. Every other format also gets a
				// UMG_audclp_... entry built from the PRV lists.
				if(!(extList[i].equals("wma") && bitrateList[i].equals("64"))){

					srcNm = new StringBuffer();
					srcNm.append("UMG").append("_").append("audclp").
					append("_").append(hmAlbum.get("UPC")).append("_").
					append((hmTrack.get("DISK_NUM").toString()).length()==1?"0"+hmTrack.get("DISK_NUM").toString()
							:hmTrack.get("DISK_NUM").toString()).append("_").
					append(trackOrder).append("_").
					append(codePre[i]);
					hmSource.put("SOURCE_PATH", srcNm.toString() +"." +extPre[i]);
					hmSource.put("SOURCE_TYPE", extPre[i]);
					hmSource.put("SOURCE_BITRATE", bitratePre[i]);
					hmSource.put("PRE_LISTEN", "Y");
					alSourceMeta.add(hmSource);
				}
			}

			//순서대로 정렬한다.
			String stSource = "";
			String stPreListen = "";
			ArrayList alSource = new ArrayList();
			ArrayList alPrelisten = new ArrayList();
			for(int i=0;i<this.alSourceMeta.size();i++) {
				hmSource = alSourceMeta.get(i);
				// Entries are split by PRE_LISTEN. Each is written as "|path,type,bitrate", so the
				// joined string looks like "|a.mp3,mp3,320|b.wma,wma,128".
				if(hmSource.get("PRE_LISTEN")!=null && hmSource.get("PRE_LISTEN").equals("Y")) {
					alPrelisten.add("|"+hmSource.get("SOURCE_PATH")+","+hmSource.get("SOURCE_TYPE")
							+","+hmSource.get("SOURCE_BITRATE"));
				}else{
					alSource.add("|"+hmSource.get("SOURCE_PATH")+","+hmSource.get("SOURCE_TYPE")
							+","+hmSource.get("SOURCE_BITRATE"));
				}
			}

			// Sorting makes the order independent of the property order and of any source elements
			// in the XML.
			Collections.sort(alSource);
			Collections.sort(alPrelisten);

			//서로 합쳐준다.
			int count = alSource.size()>=alPrelisten.size()?alSource.size():alPrelisten.size();
			for(int i=0;i<count;i++){
				if(alSource.size()>i){
					stSource += alSource.get(i);
				}
				if(alPrelisten.size()>i){
					stPreListen += alPrelisten.get(i);
				}
			}

			hmTrack.put("SOURCE", stSource);
			hmTrack.put("PRE_LISTEN", stPreListen);
			alTrackMeta.add(hmTrack);
			// 트랙별 임시 변수, 리스트 초기화
			hmTrack = new HashMap<String, String>();
			alArtistMeta = new ArrayList<HashMap>();
			alSourceMeta = new ArrayList<HashMap>();
		}else if(qName.equals(pm.getLabelProp("TRACK_ARTIST"))){
			// 아티스트 임시 변수를 어레이 리스트에 추가, 임시 변수 초기화
			alArtistMeta.add(hmArtist);
			hmArtist = new HashMap<String, String>();
			nProcessing = 3;
		}else if(qName.equals(pm.getLabelProp("SOURCE_META"))){
			// 소스 임시 변수를 어레이 리스트에 추가, 임시 변수 초기화
			if(!hmSource.isEmpty()) alSourceMeta.add(hmSource);
			hmSource = new HashMap<String, String>();
		}
	}

	/**
	 * getter없이 지역변수를 사용하는 메소드.
	 */
	public void characters(char[] ch, int start, int length) throws SAXException{
		// Chunks are appended as delivered. The joined text is trimmed when the element ends.
		String stData = new String(ch,start,length);
		data.append(stData);
	}

	public boolean setAlbum(String element, String data) throws Exception{

		if(data==null || data.equals("null")) data = "";
		int i;
		// 매니저 생성자
		BatchMgr bm = new BatchMgr();

		try{

			if(element.equals(pm.getLabelProp("ALBUM_ACTION_FLAG"))){
				// An unrecognised value leaves stAction as it was from the previous album. A null
				// result becomes "N" below.
				if(data.equalsIgnoreCase("NEW"))stAction = "I";
				else if(data.equalsIgnoreCase("UPDATE"))stAction = "U";
				else if(data.equalsIgnoreCase("DELETE"))stAction = "D";
				else if(data.equalsIgnoreCase("NO CHANGE"))stAction = "N";
				hmAlbum.put("ALBUM_ACTION_FLAG", stAction);
				if(hmAlbum.get("ALBUM_ACTION_FLAG")==null
						|| hmAlbum.get("ALBUM_ACTION_FLAG").equals("nochange")
						) {
					hmAlbum.put("ALBUM_ACTION_FLAG", "N");
				}
			}

			// A value whose element name appears in a header's comma-separated label mapping is
			// stored under that header's key. A repeated element is appended as "a, b".
			for(i=0;i< nXlsHeaderCnt-1; i++){
				String stLbelKey = pm.getLabelProp(pm.getProp("XLS_HEADER_"+i));	//엑셀                      컬럼명과 AMS값 매핑
				if(stLbelKey == null) stLbelKey = "";
				String arElement[] = stLbelKey.split(",");								//각 컬럼에 매칭되는 AMS값 결정

				//element와 매칭되는 각 필드값에 요소값을 넣는다.
				for(int j=0;j<arElement.length;j++) {
					if(element.equals(arElement[j])) {										//부제목과 같은 경우 2개이상 AMS값을 가진다.
						String stAlbumData = String.valueOf(hmAlbum.get(pm.getProp("XLS_HEADER_"+i)));
						if(!pm.getProp("XLS_HEADER_"+i).equals("IMG_PATH")){				//이미지파일을 제외하고는 해당 안됨
							stAlbumData = ((stAlbumData==null||stAlbumData.equals("null"))?"":(stAlbumData+", "));
							hmAlbum.put(pm.getProp("XLS_HEADER_"+i),stAlbumData+data);	// 매핑 필드명에 데이터를 넣어줌
							break;
						}else{
							// The image file name is kept only if the file exists next to the XML.
							// Otherwise the value is "".
							File imgFile = new File(new File(xmlFileName).getParent()+"/"+data);
							if(imgFile.exists()) {
								hmAlbum.put(pm.getProp("XLS_HEADER_"+i), data);
							}
							if(hmAlbum.get(pm.getProp("XLS_HEADER_"+i))==null) {
								hmAlbum.put(pm.getProp("XLS_HEADER_"+i),""); // 이미지 파일이 없으면 빈 값을 넣어준다.
							}
						}
					}
				}
			}//End loop

			// Artist ID 설정
			if(element.equals(pm.getLabelProp("ALBUM_ARTIST_ID"))){
				hmAlbum.put("ALBUM_ARTIST_ID", bm.getArtistID(getArtistChar(data)));
				return true;
			}

			// ALBUM TYPE 설정
			if(element.equals(pm.getLabelProp("ALBUM_TYPE"))){
				hmAlbum.put("ALBUM_TYPE", "AT000001");
				return true;
			}

			//장르코드추가
			if(element.equals(pm.getLabelProp("GENRE"))){
				if(checkData(data))
				{
					//	&amp;를 &로 바꾸고 " "도 지워줌.
					data = data.replace("&amp;", "&").replace(" ","");
				}

				hmAlbum.put("GENRE",bm.getLabelGenre(labelID, data));
				return true;
			}

			// 값 형변환
			if(element.endsWith(pm.getLabelProp("RELEASE_DATE"))){
				hmAlbum.put("RELEASE_DATE", bm.getDD_MON_YYYYtoYYYY_MM_DD(data));
				return true;
			}

			// 값 형변환
			if(element.equals(pm.getLabelProp("TOTAL_DURATION"))){
				// Only one leading zero is added, e.g. "1:02:03" becomes "01:02:03".
				if(data.length()<8) data = "0"+data;
				hmAlbum.put("TOTAL_DURATION", data);
				return true;
			}

			//앨범 제목과 가수 이름을 Substring한다.
			if(pm.getProp("XLS_HEADER_"+i).equalsIgnoreCase("ALBUM_TITLE") ||
					pm.getProp("XLS_HEADER_"+i).equalsIgnoreCase("ALBUM_ARTIST_NM")){
				data = dataSubstring(data,128);
				return true;
			}

			if(pm.getProp("XLS_HEADER_"+i).equalsIgnoreCase("C_LINE") ||
					pm.getProp("XLS_HEADER_"+i).equalsIgnoreCase("P_LINE")){
				data = dataSubstring(data,256);
				return true;
			}

			// ALBUM_ONLY_CHK_FLAG defaults to "N" once any element reaches this point.
			if(!checkData(hmAlbum.get("ALBUM_ONLY_CHK_FLAG"))){
				hmAlbum.put("ALBUM_ONLY_CHK_FLAG","N");
			}

			return true;

		}catch(Exception e){
			log("ERROR","","Parsing(UMG) setAlbum:"+e.getMessage(),2);
			throw new Exception(e);
		}
	}

	/**
	 * Track의 각 필드값별로 XLS_HEADER 값에 따라 데이터를 분기시킨다.
	 * 각각의 상황별로 별도의 Key값을 가지기 때문에 이를 예외처리 해 주어야 한다.
	 */
	public void setTrack(String element, String data) throws Exception{

		if(data==null || data.equals("null")) data = "";

		int i;
		// 매니저 생성자
		BatchMgr bm = new BatchMgr();

		try{

			// Only the track columns, from nXlsAlbumHeaderCnt up, are matched here.
			for(i=nXlsAlbumHeaderCnt;i<this.nXlsHeaderCnt;i++){
				String stLbelKey = pm.getLabelProp(pm.getProp("XLS_HEADER_"+i));
				if(stLbelKey == null) stLbelKey = "";
				String arElement[] = stLbelKey.split(",");
				for(int j=0;j<arElement.length;j++) {
					if(element.equals(arElement[j])) {
						String stTrackData = String.valueOf(hmTrack.get(pm.getProp("XLS_HEADER_"+i)));
						// DISK_NUM is set only once, so the first value wins. Other fields are
						// appended as "a, b".
						if(!pm.getProp("XLS_HEADER_"+i).equals("DISK_NUM") || stTrackData==null || stTrackData.equals("null")) {
							if(pm.getProp("XLS_HEADER_"+i).equalsIgnoreCase("TRACK_TITLE") ||
									pm.getProp("XLS_HEADER_"+i).equalsIgnoreCase("TRACK_ARTIST_NM")){
								data = dataSubstring(data,128);
							}else if(pm.getProp("XLS_HEADER_"+i).equalsIgnoreCase("TRACK_C_LINE") ||
									pm.getProp("XLS_HEADER_"+i).equalsIgnoreCase("TRACK_P_LINE")){
								data = dataSubstring(data,256);
							}
							stTrackData = ((stTrackData==null||stTrackData.equals("null"))?"":(stTrackData+", "));
							hmTrack.put(pm.getProp("XLS_HEADER_"+i),stTrackData+data);
							break;
						}
					}
				}
            }//End loop

			// 아티스트 아이디 설정
			if(element.equals(pm.getLabelProp("TRACK_ARTIST_ID"))){
				hmTrack.put("TRACK_ARTIST_ID", bm.getArtistID(getArtistChar(data)));
				return;
			}

			// 장르 처리
			if(element.equals(pm.getLabelProp("TRACK_GENRE"))){
				if(checkData(data))
				{
//					 &amp;를 &로 바꾸고 " "도 지워줌.
					data = data.replace("&amp;", "&").replace(" ","");
					data = bm.getLabelGenre(labelID, data);
				}else{
					data = (String)hmAlbum.get("GENRE");
				}
				hmTrack.put("TRACK_GENRE",data);
				return;
			}

			// Play Time 처리
			if(element.equals(pm.getLabelProp("PLAY_TIME"))){
				String playTime = null;
				// A plain number is read as milliseconds, e.g. 3725000 becomes "01:02:05". A
				// non-numeric value leaves playTime null.
				if(data.indexOf(":") == -1){		// PlayTime이 정수 일 경우 밀리세컨드를 시간으로 바꾼다.
					try{
						long lData = Long.parseLong(data);
						long hourMillis = 3600000L;
						long minMillis = 60000L;
						long secMillis = 1000L;
						long hours = lData / hourMillis;
						if(hours < 10)
							playTime = "0"+hours;
						else
							playTime = String.valueOf(hours);
						lData = lData % hourMillis;
						long mins = lData / minMillis;
						if(mins < 10)
							playTime += ":0" + mins;
						else
							playTime += ":" + mins;
						lData = lData % minMillis;
						long secs = lData / secMillis;
						if(secs < 10)
							playTime += ":0" + secs;
						else
							playTime += ":" + secs;
					}catch(Exception e){
						e.printStackTrace();
					}
				}else{		// PlayTime이 시간 형식일 경우 string 연산을 수행한다.(1:12:25 =>01:12:25)
					// Time text shorter than 8 characters gets one leading zero. Longer text is
					// kept only if it splits into three parts.
					if(data.length()<8) playTime = "0"+data;
					else {
						if(data != null && data.split(":").length  == 3) {
							playTime = data;
				}
					}
				}

				hmTrack.put("PLAY_TIME", playTime);
				return;
			}

			// Explicit처리
			if(element.equals(pm.getLabelProp("TRACK_EXPLICIT_FLAG"))){
				String explicitFlag = data;
				if(explicitFlag != null && explicitFlag.trim().equalsIgnoreCase("Y")) explicitFlag = "Y";
				else explicitFlag = "N";
				hmTrack.put("TRACK_EXPLICIT_FLAG", explicitFlag);
				return;
			}

			// 값 형변환
			if(element.endsWith(pm.getLabelProp("SALE_START_DATE"))){
				hmTrack.put("SALE_START_DATE", bm.getDD_MON_YYYYtoYYYY_MM_DD(data));
				return;
			}
			if(element.equals(pm.getLabelProp("ALBUM_ONLY_FLAG"))){
				String albumOnlyFlag = data;
				if(albumOnlyFlag != null && albumOnlyFlag.trim().equals("Y")) albumOnlyFlag="Y";
				else albumOnlyFlag="N";
				hmTrack.put("ALBUM_ONLY_FLAG", albumOnlyFlag);
				return;
			}

			if(element.equals(pm.getLabelProp("AVAILABLE_FLAG"))){
				// "N" clears a flag only if that flag was already set on this track. Download is
				// checked first.
				if(hmTrack.get("DOWNLOAD_AVAILABLE_FLAG")!=null && data.equals("N")){
					hmTrack.put("DOWNLOAD_AVAILABLE_FLAG","N");
					return;
				}
				if(hmTrack.get("SUBSCRIBE_AVAILABLE_FLAG")!=null && data.equals("N")){
					hmTrack.put("SUBSCRIBE_AVAILABLE_FLAG","N");
				}
				return;
			}else{
				// For any other element, text containing DOWNLOAD or SUBSCRIPTION turns that flag
				// on and ends processing here. The action flag check below is then skipped for
				// that element.
				if(data!=null && data.toUpperCase().indexOf("DOWNLOAD")>-1){
					hmTrack.put("DOWNLOAD_AVAILABLE_FLAG","Y");
					return;
				}
				if(data!=null && data.toUpperCase().indexOf("SUBSCRIPTION")>-1){
					hmTrack.put("SUBSCRIBE_AVAILABLE_FLAG","Y");
					return;
				}
			}

			if(element.equals(pm.getLabelProp("TRACK_ACTION_FLAG"))){
				if(data.equalsIgnoreCase("INSERT") || data.equalsIgnoreCase("NEW"))
					hmTrack.put("TRACK_ACTION_FLAG", "I");
				else if(data.equalsIgnoreCase("UPDATE"))
					hmTrack.put("TRACK_ACTION_FLAG", "U");
				else if(data.equalsIgnoreCase("DELETE"))
					hmTrack.put("TRACK_ACTION_FLAG", "D");
				else if(data.equalsIgnoreCase("NO CHANGE"))
					hmTrack.put("TRACK_ACTION_FLAG", "N");
				if("nochange".equals(hmTrack.get("TRACK_ACTION_FLAG"))) {
					hmTrack.put("TRACK_ACTION_FLAG","N");
				}
				return;
			}

		} catch (Exception e) {
			log("ERROR","","Parsing(UMG) setTrack:"+e.getMessage(),2);
			throw new Exception(e);
		}
	}

	/**
	 * 디스크 넘버만 체크함.
	 * @param element
	 * @param data
	 * @throws Exception
	 */
	public void setDisk(String element, String data) throws Exception{

		if(data==null || data.equals("null")) data = "";

		try {
			if(element.equals(pm.getLabelProp("DISK_NUM"))){
				hmDisk.put("DISK_NUM", data);
			}
		} catch (Exception e) {
			throw new Exception(e);
		}
	}

	/**
	 * Track내의 아티스트 정보를 대응시킨다.
	 * 아티스트는 트랙별로 2개 이상일 수 있으므로 여러 어레이 리스트와 엘리먼트가 존재한다.
	 */
	public void setArtist(String element, String data){

		if(data==null || data.equals("null")) data = "";

		if(element.equals(pm.getLabelProp("TRACK_ARTIST_FLAG"))){
			hmArtist.put("TRACK_ARTIST_FLAG",data);
		}else if(element.equals(pm.getLabelProp("TRACK_ARTIST_NAME"))){
			data = dataSubstring(data,128);
			hmArtist.put("TRACK_ARTIST_NAME",data);
		}else if(element.equals(pm.getLabelProp("TRACK_ARTIST_TASK"))){
			hmArtist.put("TRACK_ARTIST_TASK",data);
		}
	}

	/**
	 * 값이 콤마로 구분되어 있을 때 문자열을 나눈다.
	 * @param stringNames
	 * @return stringNames에 콤마가 있을시 배열로 쪼개서 돌려주고, 없으면 그 값 하나만 담은 배열을 돌려준다.
	 */
	public String[] getStringList(String stringNames){

		// A value with no comma is a single-entry list and is returned as a one-element array.
		String[] stringList = {stringNames};

		if(stringNames.indexOf(",")>-1){
			stringList = stringNames.split(",");
		}
		return stringList;
	}

	/**
	 * 아티스트 이름을 소문자로 변환한다.
	 * @param artistNm
	 * @return
	 */
	public String getArtistChar(String artistNm){
		// Spaces are removed and only letters are kept, in lower case, e.g. "AC/DC 2" becomes
		// "acdc".
		artistNm = artistNm.replace(" ", "");

		StringBuffer sb =new StringBuffer();
		for(int i=0;i<artistNm.trim().length();i++){
			if(Character.isLetter(artistNm.charAt(i))){
				sb.append((""+artistNm.charAt(i)).toLowerCase());
			}
		}
		return sb.toString();
	}

	/**
	 * 임시로 사용했던 변수들이 의미가 있는 것인지 체크한다.
	 * @param data
	 * @return
	 */
	public boolean checkData(String data){
		// A value is meaningful only if it is not null and not blank after trimming.
		if(data==null || data.trim().length()==0){
			return false;
		}else{
			return true;
		}
	}

	/**
	 * 길이가 기준 글자수를 넘을 시 파서에서 잘라준다.
	 * @param data
	 * @param length
	 * @return
	 */
	public String dataSubstring(String data, int length){
		if(data.length()<=length) return data;
		return data.substring(0, length);
	}

	/**
	 * 각 XML Parser 프로그램의 진행 내용을 확인하기 위해 로그 파일에 상태를 기록한다.
	 * 상태값(FLAG)에 따른 메시지(MSG)를 기록한다.
	 * 호출한 함수를 기록하기 위해 호출한 메소드의 이름을 FUNCTION 변수에 설정한다.
	 */
	public void log(String flag, String function, String msg, int mode){
		StringBuffer logMsg = new StringBuffer();
		String pp_step = "";
		// The mode picks the log file suffix: 1 CHECK, 2 PARSER, 3 LOADER, 4 CONFIRM. Any other
		// mode gives an empty suffix.
		if(mode==1){
			pp_step = "CHECK";
		}else if(mode==2){
			pp_step = "PARSER";
		}else if(mode==3){
			pp_step = "LOADER";
		}else if(mode==4){
			pp_step = "CONFIRM";
		}
		logMsg.append("\n[").append(getYYYYMMDDtoYYYY_MM_DD(getToday())).append(" ").append(getHH24MISSDtoHH24_MI_SS(getNow())).append("][");
        logMsg.append(flag);
        if(!"".equals(function)) {
        	logMsg.append(":").append(function);	//메소드명
        }
        logMsg.append("] ").append(msg);
        RandomAccessFile logFile = null;
		RandomAccessFile logFileCheck = null;

		try {

			// One file per day and step, named YYYYMMDD_STEP.log, is opened in "rw" mode. Seeking
			// to the end makes each write an append.
			logFileCheck = new RandomAccessFile(logPath+File.separator+getToday()
					+"_"+pp_step+".log", "rw");

			logFile = logFileCheck;
			logFile.seek(logFileCheck.length());
			logFile.write(logMsg.toString().getBytes());
		} catch (Exception e) {
			// Write failures are not rethrown, so logging never aborts parsing.
			new WMSPException("CM000DFE", e);

		} finally {
			try {
				if (logFileCheck != null) {
					logFileCheck.close();
				}
				if (logFile != null) {
					logFile.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 현재 날짜를 Calendar에서 얻어 변환한다.
	 * @return YYYYMMDD형식의 날짜
	 */
	public String getToday(){
		Calendar cal = Calendar.getInstance();
		String stMonth = String.valueOf(cal.get(Calendar.MONTH)+1);
		String stDay = String.valueOf(cal.get(Calendar.DATE));
		if(stDay.length()==1) stDay = "0" +stDay;
		if(stMonth.length()==1) stMonth = "0" + stMonth;
		return String.valueOf(cal.get(Calendar.YEAR)) + stMonth + stDay;
	}

	/**
	 * YYYYMMDD형식의 날짜를 YYYY/MM/DD형식으로 변환한다.
	 * @param date
	 * @return null or YYYY/MM/DD형식의 날짜
	 */
	public String getYYYYMMDDtoYYYY_MM_DD(String date){
		// Input shorter than 8 characters returns null.
		if(date.length()<8) return null;
		return date.substring(0,4) +"/" +date.substring(4,6) +"/" +date.substring(6,8);
	}

	/**
	 * YYYY-MM-DD처럼 구분자가 있는 날짜를 YYYY/MM/DD형식으로 변환한다.
	 * @param date
	 * @return null or YYYY/MM/DD형식의 날짜
	 */
	public String getYYYY_MM_DDtoYYYY_MM_DD(String date){
		if(date.length()<10) return null;
		return date.substring(0,4) +"/" +date.substring(5,7) +"/" +date.substring(8,10);
	}

	/**
	 * 현재 시간을 Calendar에서 얻어 변환한다.
	 * @return HH24MISS
	 */
	public String getNow(){
		Calendar cal = Calendar.getInstance();
		String stHour = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
		String stMinute = String.valueOf(cal.get(Calendar.MINUTE));
		String stSecond = String.valueOf(cal.get(Calendar.SECOND));
		if(stHour.length()==1) stHour = "0" +stHour;
		if(stMinute.length()==1) stMinute = "0" + stMinute;
		if(stSecond.length()==1) stSecond = "0" + stSecond;
		return stHour +stMinute +stSecond;
	}

	/**
	 * HH24MISS형식의 시간을 HH24:MI:SS 형식의 시간으로 변환한다.
	 * @param time
	 * @return null or HH24:MI:SS 형식의 시간
	 */
	public String getHH24MISSDtoHH24_MI_SS(String time){
		if(time.length()<6) return null;
		return time.substring(0,2) +":" +time.substring(2, 4) +":" +time.substring(4, 6);
	}

	/**
	 * 로그 경로 설정을 위해 년.월을 구한다.
	 * @return YYYYMM형식의 날짜
	 */
	public String getThisMonth(){
		// The month is 1-based and zero-padded, e.g. "202405".
		Calendar cal = Calendar.getInstance();
		String stMonth = String.valueOf(cal.get(Calendar.MONTH)+1);
		if(stMonth.length()==1){
			stMonth = "0"+stMonth;
		}
		return String.valueOf(cal.get(Calendar.YEAR)) + stMonth;
	}

}
