package com.evbenix.wmsp.pmws.common.action.helper;

import com.oreilly.servlet.MultipartRequest;
import com.oreilly.servlet.multipart.DefaultFileRenamePolicy;
import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.Config;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * HttpServletRequest객체에서 파일 데이터를 처리하는 클래스
 * <code>Map</code>(key:Form Field,value:FormField에 설정된 값) 객체를 리턴하는 메소드와
 * 파일 경로명을 제공하는 메소드로 구성
 * oreilly.multipart의 filerenamepolicy 를 이용해 업로드 시 동일한 이름이 존재할 경우 
 * 이름을 변경하여 저장한다
 */
public class MultipartRequestHelper {
	private String	tempPath;
	private int 		maxPostSize;
	private String 	encoding;
	private String	savePath;
	private MultipartRequest multipartRequest;
	/**
	 * Constructor
	 * pmws_conf 설정에서 임시 경로, 저장 경로, 최대 크기, 인코딩을 읽는다.
	 * FU.POSTSIZE 가 없거나 비어 있으면 0 을 사용한다.
	 */
	public MultipartRequestHelper() {
		Config conf;
	  	conf = WebToolKit.getConfig("pmws_conf");
	  	
	    this.tempPath		= conf.get("FU.DIR.TMPPATH");
	    this.savePath       = conf.get("FU.DIR.SAVEPATH");
	    // "1048576" gives 1048576. A value that is not a whole number throws NumberFormatException
	    // from the constructor.
	    this.maxPostSize 	= Integer.parseInt((conf.get("FU.POSTSIZE") != null && !"".equals(conf.get("FU.POSTSIZE"))) ? conf.get("FU.POSTSIZE"):"0");
	    this.encoding 		= conf.get("FU.ENCODING");
	}
	/**
	 * Constructor
	 * @param	tempPath(String)   		: Request 객체를 분석할 임시 경로
	 * @param	maxPostSize(int)           	: 업로드 할 최대 파일 크기
	 */
	public MultipartRequestHelper(String tempPath, int maxPostSize) {
		// encoding and savePath stay null with this constructor, so getSavePath() and
		// getDestFileName() return null.
		this.tempPath		= tempPath;
		this.maxPostSize 	= maxPostSize;
	}
	/**
	 * Constructor
	 * @param	tempPath(String)   		: Request 객체를 분석할 임시 경로
	 * @param	maxPostSize(int)           	: 업로드 할 최대 파일 크기 
	 * @param	encoding(String)   		: 업로드시 인코딩 타입
	 */
	public MultipartRequestHelper(String tempPath, int maxPostSize, String encoding) {
		this.tempPath		= tempPath;
		this.maxPostSize 	= maxPostSize;
		this.encoding 		= encoding;
	}
	/**
	 * HttpServletRequest객체에서 <code>Map</code>객체를 추출하여 반환한다.
	 * @param 	HttpServletRequest  		: 입력 받을 객체
	 * @return 	<code>Map</code>객체
	 */
	public Map getParameterMap(HttpServletRequest hsRequest) throws Exception {
	    HashMap parameterMap = null;

	    try {
	    	// Parsing happens here, and uploaded files are written to tempPath before this
	    	// returns. DefaultFileRenamePolicy adds a number to a file name that already exists
	    	// there instead of overwriting it. Each call replaces the stored multipartRequest.
	    	this.multipartRequest = new MultipartRequest(hsRequest, this.tempPath, this.maxPostSize, this.encoding, new DefaultFileRenamePolicy());

			parameterMap = new HashMap();
		      
		    Enumeration enumeration = this.multipartRequest.getParameterNames();
		  	
		    while(enumeration.hasMoreElements()) {
		    	String parameterName = (String)enumeration.nextElement();
		      	String[] parameterValue = this.multipartRequest.getParameterValues(parameterName);
	
		      	if(parameterValue == null) {
		        	parameterValue = new String[1];
		        	parameterValue[0] = null;
		      	}
		      
		      	parameterMap.put(parameterName, parameterValue);
		    }
	    
		    return parameterMap;
		}
		catch (IOException ie) {
			throw ie;
		}
	}
	/**
	 * 업로드 되는 파일정보를 반환한다(oreilly.servlet.multipart 참조)
	 * @return 	MultipartRequest객체
	 */
	public MultipartRequest getMultipartRequest() {
		// Null until getParameterMap() has run.
		return this.multipartRequest;
	}
	/**
	 * 업로드 임시경로를 반환한다
	 * @return	temppath
	 */
	public String getTempPath() {
		return this.tempPath;
	}
	/**
	 * 파일업로드 최대 사이즈를 반환한다
	 * @return	maxpostsize
	 */
	public int getMaxPostSize() {
		return this.maxPostSize;
	}
	/**
	 * 파일업로드 인코딩 타입을 반환한다
	 * @return	encoding
	 */
	public String getEncoding() {
		return this.encoding;
	}
	/**
	 * 업로드되어 저장소에 저장되는 경로를 반환한다
	 * @return	savepath
	 */
	public String getSavePath() {
		return this.savePath;
	}
	/**
	 * 업로드된 파일이 존재하는 임시경로를 반환한다
	 * @param	fieldName(String)	: jsp file로 부터 입력된 정보
	 * @return	(String)	: 임시경로 + 업로드된 파일명
	 */
	public String getSrcFileName(String fieldName) {
		// Call getParameterMap() first. The name is the one after renaming: with tempPath "/tmp"
		// and a clash on "a.txt", this gives "/tmp/a1.txt". A field without an uploaded file gives
		// a string ending in "/null".
		return this.tempPath + "/" + this.multipartRequest.getFilesystemName(fieldName);
	}
	/**
	 * 업로드될 저장소 경로를 반환한다
	 * @return	savepath(String)	: 저장소 경로
	 */
	public String getDestFileName() {
	  	// Returns only the directory, the same value as getSavePath(), with no file name appended.
	  	return this.savePath;
	}
}
