package com.evbenix.wmsp.fw.servlet;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.fw.log.Logger;

public abstract class GenericFileUploader {

	  protected String savePath = "";  // 파일이 저장되는 경로
	  protected String tmpPath = "";  // 파일이 저장되는 임시 path
	  protected int maxPostSize = 0; // 업로드 용량 맥스
	  /**
	   * init() overwrites this default with the configured value, which may be null.
	   */
	  protected String encoding = "utf-8";
	  protected int fileSize = 0; // 파일의 사이즈
	  protected Config conf;
	  /**
	   * Field initialisers run before the constructor body, so getConfig always receives
	   * "pmws_conf". Changing conf_name later does not reload conf.
	   */
	  public String conf_name = "pmws_conf";	
	  
	  
	  /**
       * The Logger object associated with this uploader (if any).
	   */

	  private Logger logger;

	 /**
	  * File Upload objects initialization processing
	  */
	 public abstract void init();


	 /**
	  * File Uploader processing
	  */
	 public abstract void fileUpload() throws Exception;


	 /**
	  * 요청 파라미터 값 얻어오기
	  * @param name
	  * @return
	  */
	 public abstract String getParameter(String name);


	 /**
	  * MultipartRequest 객체로 부터 Content Type 을 얻어오기
	  * @param name
	  * @return String
	  */
	 public abstract String getContentType(String name);


	 /**
	  * MultipartRequest 객체로 부터 저장된 File명 얻어내기
	  * @param name
	  * @return String
	  */
	 public abstract String getFilesystemName(String name);


	 /**
	  * MultipartRequest 객체로 부터 원본 File명 얻어내기
	  * @param name
	  * @return String
	  */
	 public abstract String getOriginalFileName(String name);


	 /**
	  * 임시 File 경로 얻어내기
	  * @return String
	  */
	 public abstract String getTempPath();


	 /**
	  * 업로드된 File의 길이로 계산된 값 얻어내기
	  * @return int
	  */
	 public abstract int getFileSize();


	 /**
	  * conf must be set here, because subclass constructors call init() right after super() and
	  * read it.
	  */
	 public GenericFileUploader() {
	   this.conf = WebToolKit.getConfig(this.conf_name);
	 }


	  /**
	   * Constructor taking the logger to use for this uploader.
	   *
	   * @param aLogger The logger for this uploader
	   */
	 public GenericFileUploader(Logger aLogger) {
	   this.logger = aLogger;
	   this.conf = WebToolKit.getConfig(this.conf_name);
	 }


	 /**
	  * Write text to the logs.
	  *
	  * @param priority The priority of this logged message. Valid values are
	  *  "debug", "info", "warn", "error", and "fatal".
	  *  @param msg The message to log
	  *  @param t Throwable associated with this log message (if any)
	   */
	 protected void log(String priority, String msg, Throwable t) {

	   // Without a logger, every priority goes to System.err, along with the stack trace when one
	   // is given.
	   if (this.logger == null) {
		 System.err.println(msg);
		 if (t != null) {
		   t.printStackTrace(System.err);
		 }
	   } else if (logger == null) {
		 System.err.println(msg);
		 if (t != null) {
		   t.printStackTrace(System.err);
		 }
	   } else if (priority.equalsIgnoreCase("debug")) {
		 logger.debug(msg, t);
	   } else if (priority.equalsIgnoreCase("info")) {
		 logger.info(msg, t);
	   } else if (priority.equalsIgnoreCase("warn")) {
		 logger.warn(msg, t);
	   } else if (priority.equalsIgnoreCase("error")) {
		 logger.error(msg, t);
	   } else if (priority.equalsIgnoreCase("fatal")) {
		 logger.fatal(msg, t);
	   } else {
		 logger.debug(msg, t);
	   }
	 }
}
