package com.evbenix.wmsp.fw.servlet;

import com.oreilly.servlet.MultipartRequest;
import com.oreilly.servlet.multipart.DefaultFileRenamePolicy;
import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

public class FileUploader extends GenericFileUploader {
	  protected MultipartRequest multi = null;
	  private transient ServletConfigEntity config;
	  HashMap fileSizeInfo = null;

	public FileUploader() { // 생성자 
	  init();
	}  

	public FileUploader(HttpServletRequest request) throws IOException { // 생성자
	  init();
	  // MultipartRequest reads the whole body and writes every file into tmpPath before returning,
	  // so init() must set tmpPath, maxPostSize and encoding first. DefaultFileRenamePolicy
	  // renames a clashing name (a.txt becomes a1.txt), so the filesystem name can differ from the
	  // original name.
	  this.multi = new MultipartRequest(request, this.tmpPath, this.maxPostSize,     // MultipartRequest 객체 생성  
	     this.encoding, new DefaultFileRenamePolicy());
	}

	public FileUploader(HttpServletRequest request, String tmpPocParam) throws IOException {   // 생성자 
    // POC Config Setting	
	 initForPoc();   // 파일 업로드 환경 설정.
	 this.multi = new MultipartRequest(request, this.tmpPath, this.maxPostSize,     //MultipartRequest 객체 생성  
	     this.encoding, new DefaultFileRenamePolicy());
	}
	
	public FileUploader(HttpServletRequest request, Logger aLogger) throws IOException { // 생성자 
	  super(aLogger);
	  init();
	  this.multi = new MultipartRequest(request, this.tmpPath, this.maxPostSize,     //MultipartRequest 객체 생성  
	     this.encoding, new DefaultFileRenamePolicy());
	}
	
	public FileUploader(HttpServletRequest request, Logger aLogger, String tmpPocParam) throws IOException { // 생성자 
		  super(aLogger);
	    // POC Config Setting	
		 initForPoc();  // 환경 설정
		 this.multi = new MultipartRequest(request, this.tmpPath, this.maxPostSize,     //MultipartRequest 객체 생성  
		     this.encoding, new DefaultFileRenamePolicy());
		}

	public void init() {
	  this.tmpPath = this.conf.get("FU.DIR.TMPPATH");
	  this.savePath = this.conf.get("FU.DIR.SAVEPATH");
	  // A missing or empty FU.POSTSIZE becomes 0. Non-numeric text throws NumberFormatException.
	  this.maxPostSize = Integer.parseInt(this.conf.get("FU.POSTSIZE") != null && !"".equals(this.conf.get("FU.POSTSIZE")) ? this.conf.get("FU.POSTSIZE") : "0");
	  this.encoding = this.conf.get("FU.ENCODING");
      // A missing FU.DIR.TMPPATH leaves tmpPath null, and new File(null) throws
      // NullPointerException. The result of mkdirs is not checked.
      File tmpImsi = new File(getTempPath());
	  if (!tmpImsi.isDirectory()) {
		  tmpImsi.mkdirs();
	  }
	}
	
	
	public void init(String conf_name_) {
	  this.tmpPath = this.conf.get("FU.DIR.TMPPATH");
	  this.savePath = this.conf.get("FU.DIR.SAVEPATH");
	  this.maxPostSize = Integer.parseInt(this.conf.get("FU.POSTSIZE") != null && !"".equals(this.conf.get("FU.POSTSIZE")) ? this.conf.get("FU.POSTSIZE") : "0");
	  this.encoding = this.conf.get("FU.ENCODING");
      File tmpImsi = new File(getTempPath());
	  if (!tmpImsi.isDirectory()) {
		  tmpImsi.mkdirs();
	  }
	}
	
	

	public void initForPoc() {
	  // This replaces the conf loaded by the superclass and reads the POC.FU.* keys instead.
	  this.conf = WebToolKit.getConfig("pmws_conf");
	  this.tmpPath = this.conf.get("POC.FU.DIR.TMPPATH");
	  this.savePath = this.conf.get("POC.FU.DIR.SAVEPATH");
	  this.maxPostSize = Integer.parseInt(this.conf.get("POC.FU.POSTSIZE") != null && !"".equals(this.conf.get("POC.FU.POSTSIZE")) ? this.conf.get("POC.FU.POSTSIZE") : "0");
	  this.encoding = this.conf.get("POC.FU.ENCODING");
      File tmpImsi = new File(getTempPath());
	  if (!tmpImsi.isDirectory()) {
		  tmpImsi.mkdirs();
	  }
	}


	/**
	 * MultipartRequest 객체를 통해 업로드 되어진 각 파일의 크기를 기록함
	 * multi객체 생성시 MultipartParser 를 통해 파일업로드가 모두 되어진 상태임
	 * @exception IllegalArgumentException
	 * @exception Exception
	 */
	 public void fileUpload() throws Exception {    
	   log("debug", "FileUploader.fileUpload()", null);
	   try {
		  // The map is rebuilt on every call, but fileSize is never reset and keeps adding across
		  // calls.
		  fileSizeInfo = new HashMap();

		  // 파라미터 로깅 설정이 있는 경우에 로깅을 동작한다.
          if ("TRUE".equalsIgnoreCase(WebToolKit.getConfig("pmws_conf").get("COMMON.REQUEST.PARAMETER.LOGGING"))) {
			  loggingParameter();
		  }
	       

		  String name;
		  String filename;
		  String original;
		  Enumeration files = this.multi.getFileNames();
		  while (files.hasMoreElements()) {
		    name = (String)files.nextElement();
			filename = this.multi.getFilesystemName(name);
			original = this.multi.getOriginalFileName(name);
		    this.multi.getContentType(name);
			File f = this.multi.getFile(name);
			log("debug", "FileUploader.fileUpload() : name : " + name, null);

			if (filename != null) {
			  filename.equals(original);
			}
			
		    if (f != null) {  // 파일이 null 이 아닌 경우 
			  // The key is the original name, so two fields uploading the same name keep only the
			  // last size, while fileSize counts both.
			  fileSizeInfo.put(original, Integer.toString((int)f.length()));    // fileSizeinto 객체에 키는 파일이름을 , 값은 파일의 크기를 넣음 
			  // The (int) cast wraps for files of 2 GB or more.
			  this.fileSize += (int)f.length();
			  // A zero-length file is recorded and counted before this throws.
			  if (f.length() == 0L) {
				throw new Exception("File size is zero.");
			  }
		    }
		  }
	   } catch (IllegalArgumentException e) {
		 throw e;
	   } catch (Exception e) {
		 throw e;
	   }
	 }


	 /**
	  * 임시 디렉토리 안에서 원본 파일명으로 이동  
	  * @param fileUploader
	  * @param fileName
	  * @throws Exception
	  */
	 public void fileMove(FileUploader fileUploader, String fileName) throws Exception  {
		Process process = null; 
		String[] cmd = null;
		try {
			// This renames the file inside the temp directory from its stored name back to its
			// original name.
			String dest = fileUploader.getTempPath() + File.separator + fileUploader.getOriginalFileName(fileName);
			
			
			File tmp = new File(fileUploader.getTempPath() + File.separator + fileUploader.getFilesystemName(fileName));

			File dir = new File(fileUploader.getDestPath());
			File src = new File(dest);
			// Canonical paths resolve ".." and symlinks, so an original name such as "../x" lands
			// outside the temp directory and is rejected before anything moves.
			if (!isWithinDirectory(new File(fileUploader.getTempPath() + File.separator), src)) {
				throw new IOException("Invalid file name: " + fileUploader.getOriginalFileName(fileName));
			}
			if (!dir.isDirectory()) {
				dir.mkdirs();
			}
			// Paths are passed as separate arguments with no shell, so spaces or shell characters
			// in names stay literal.
			cmd = new String[] {"mv", tmp.getAbsolutePath(), src.getAbsolutePath()};

			process = Runtime.getRuntime().exec(cmd);
		    // waitFor blocks until mv exits. Any non-zero exit is reported as a failed move.
		    if (process.waitFor() != 0) {
		    	throw new IOException("File move failed: " + fileUploader.getOriginalFileName(fileName));
		    }
		} catch (Exception e) {
			throw e;
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
	 }
	 
	 
	 /**
	  * 변경된 파일명으로 특정 디렉토리로 이동 
	  * @param fileUploader
	  * @param fileName
	  * @param fileRename
	  * @throws Exception
	  */
	 public void fileMove(FileUploader fileUploader, String fileName,String fileRename) throws Exception {
		 Process process = null; 
			String[] cmd = null;

		try {
			// fileRename is joined to the save path as given, with no containment check, so
			// callers must pass a plain file name.
			String dest = fileUploader.getDestPath() + File.separator + fileRename;

			File tmp = new File(fileUploader.getTempPath() + File.separator + fileUploader.getFilesystemName(fileName));

			File dir = new File(fileUploader.getDestPath());
			File src = new File(dest);
			
			
			if (!dir.isDirectory()) {
				dir.mkdirs();
			}
			

			// 파일 경로에 공백 문자나 특수 문자가 있어도 처리되도록 경로를 개별 인자로 전달한다.
			cmd = new String[] {"mv", tmp.getAbsolutePath(), src.getAbsolutePath()};
			process = Runtime.getRuntime().exec(cmd);
			
		    if (process.waitFor() != 0) {
		    	throw new IOException("File move failed: " + fileRename);
		    }
		} catch (Exception e) {
			throw e;
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
	 }
	 
	 
	 /**
	  * 변경된 파일명으로 특정 디렉토리로 이동 
	  * @param fileUploader
	  * @param fileName
	  * @param fileRename
	  * @throws Exception
	  */
	 public void fileMoveOld(FileUploader fileUploader, String fileName,String fileRename) throws Exception {
		try {
			String dest = fileUploader.getDestPath() + File.separator + fileRename;

			File tmp = new File(fileUploader.getTempPath() + File.separator + fileUploader.getFilesystemName(fileName));
		    
			
			File dir = new File(fileUploader.getDestPath());
			File src = new File(dest);

			if (!dir.isDirectory()) {
				dir.mkdirs();
			}

			// The result of renameTo is not checked, so a failed rename passes silently.
			tmp.renameTo(src);
			
			
		} catch (Exception e) {
			throw e;
		}
	 }
	 
	 
	 private static boolean isWithinDirectory(File base, File target) throws IOException {
		 String basePath = base.getCanonicalPath();
		 String targetPath = target.getCanonicalPath();
		 // The trailing separator keeps a sibling such as /data/tmp2/x from matching base
		 // /data/tmp.
		 String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		 return targetPath.equals(basePath) || targetPath.startsWith(prefix);
	 }


	 /**
	  * Returns false when the path is missing, is a directory, or cannot be deleted.
	  */
	 public boolean fileDelete(String fullFilePath) throws Exception {
		 boolean isBool = false;
		 try {
			 File delFile = new File(fullFilePath);

			 
			 if (delFile.isFile()) {
				isBool = delFile.delete();
			 }

			 return isBool;
		 } catch (Exception e) {
			throw e;
		 }
	 }


	 /**
	  * 요청 파라미터 값을 얻어온다. 값이 없으면 빈 문자열을 돌려준다.
	  * @param name
	  * @return
	  */
	 public String getParameter(String name) {
	   // A missing parameter gives "". getParameterValues returns the library value unchanged.
	   return this.multi.getParameter(name) == null ? "" : this.multi.getParameter(name);
	 }


	 /**
	  * 요청 파라미터 값 배열을 얻어온다.
	  * @param name
	  * @return
	  */
	  public String[] getParameterValues(String name) {
	    return this.multi.getParameterValues(name);
	  }


	 /**
	  * MultipartRequest 객체로 부터 Content Type 을 얻어온다
	  * @param name
	  * @return String
	  */
	 public String getContentType(String name) {
	   return this.multi.getContentType(name) == null ? "" : this.multi.getContentType(name);
	 }


	  /**
	  * MultipartRequest 객체로 부터 저장된 File명 얻어내기
	  * @param name
	  * @return String
	  */
	  public String getFilesystemName(String name) {
	    return this.multi.getFilesystemName(name) == null ? "" : this.multi.getFilesystemName(name);
	  }


	 /**
	  * MultipartRequest 객체로 부터 원본 File명 얻어내기
	  * @param name
	  * @return String
	  */
	 public String getOriginalFileName(String name) {
	   return this.multi.getOriginalFileName(name) == null ? "" : this.multi.getOriginalFileName(name);
	 }


	 /**
	  * 설정된 임시 File 경로 얻어내기 (파일업로드 Path)
	  * @return String
	  */
	 public String getTempPath() {
	   return this.tmpPath;
	 }


	 /**
	  * 설정된 저장 File 경로 얻어내기 (파일이동 대상 Path)
	  * @return String
	  */
	 public String getDestPath() {
	   return this.savePath;
	 }


	 /**
	  * 업로드된 File의 길이로 계산된 값 얻어내기
	  * @return int
	  */
	 public int getFileSize() {
	   return this.fileSize;
	 }


	 /**
	  * 업로드된 파일의 크기가 담긴 HashMap에서 key가 원본 파일명에 해당하는 value 값을
	  * 알려준다.
	  * @param originName
	  * @return
	  */
	 public int getFileSize(String originName) {
	   // This throws NullPointerException before fileUpload() has run. An unknown name gives
	   // parseInt(null), which throws NumberFormatException.
	   return Integer.parseInt((String)fileSizeInfo.get(originName));
	 }


	 /**
	  * Request에서 업로드된 파일의 저장경로를 다시 설정한다.
	  * @param savePath
	  */
	 public void setSavePath(String savePath) {
	   this.savePath = savePath;
	 }


	 /**
	  * 설정된 savePath의 정보를 조회
	  * @return this.savePath
	  */
	 public String getSavePath() {
		return this.savePath;
	 }

	 /**
	  * iso-8859-1 로 읽힌 문자열을 ksc5601 로 다시 디코딩하여 전달한다.
	  * @param data
	  * @return
	  */
	 public String decodeKor(String data) {
	   String retStr = "";
	   try {
		 // Characters read as ISO-8859-1 map one-to-one back to bytes, so each Hangul byte pair
		 // becomes one character again. An unsupported charset returns "".
		 retStr = new String(data.getBytes("iso-8859-1"), "ksc5601");
	   } catch (IOException e) {
		 return "";
	   }
	   return retStr;
	 }


	 /**
	  * ksc5601 바이트를 iso-8859-1 문자열로 변환하여 전달한다.
	  * @param data
	  * @return
	  */
	 public String decodeEng(String data) {
	   String retStr = "";
	   try {
		 retStr = new String(data.getBytes("ksc5601"), "iso-8859-1");
	   } catch (IOException e) {
		 return "";
	   }
	   return retStr;
	 }
	 
	 /**
	  * 파일 복사 
	  * @param srcFilePath
	  * @param destFilePath
	  * @return
	  * @throws Exception
	  */
	 public boolean fileCopy(String srcFilePath, String destFilePath) throws Exception {
		 boolean isBool = false;
		 File file = null;
		 InputStream in = null;
		 OutputStream outs = null;
		 try {
		    // The directory is cut at the last "/". A destination without "/" makes substring(0,
		    // -1) throw.
		    File tmpDestDir = new File(destFilePath.substring(0, destFilePath.lastIndexOf("/")));
			if (!tmpDestDir.exists() || !tmpDestDir.isDirectory()) {
				tmpDestDir.mkdirs();  // 파일 복사할 디렉토리를 생성
		    }
			
		    file = new File(srcFilePath);
		    in = new FileInputStream(file);
		    
            new File(destFilePath.substring(0, destFilePath.lastIndexOf("/")));
			outs = new FileOutputStream(destFilePath);
			
			// The buffer holds the whole source file. A zero-length source gives read() == 0 and
			// an empty destination file.
			byte[] b = new byte[(int)file.length()];
			int leng = 0;
			while ((leng = in.read(b)) > 0) {
			  outs.write(b, 0, leng);
			}
			
			isBool = true;
		    
		    return isBool;
		 } catch (Exception e) {
		    throw e;
		 } finally {
	        // Close failures are ignored so that a copy that has already succeeded still returns
	        // true.
	        if (in != null) {
	        	try {
	        		in.close();
	        	} catch (Exception ie) {
	        		
	        	}
	        }
	        
	        if (outs != null) {
	        	try {
	        		outs.close();
	        	} catch (Exception oe) {
	        		
	        	}
	        }
	    }
	 }
	 
	 
	   /**
	    * 요청 파라미터에 대한 내용을 로깅한다.
	   */
	   private void loggingParameter() {
		 StringBuffer sb = new StringBuffer();
	     
	     if (this.multi != null) {
		     try {
			     Enumeration enumeration = this.multi.getParameterNames();
     		     while (enumeration.hasMoreElements()) {   
     			     String key = (String)enumeration.nextElement();
     		     	 String[] values = this.multi.getParameterValues(key);
     		     	 // 버퍼에 데이터가 존재하는 경우에 라인 구분자 추가한다.
     		     	 if (sb.length() > 0) {
     		     		 sb.append("\n");
     		     	 }
     		         // Each parameter becomes one line, for example key a with values x and y
     		         // gives "\t{a: [x] [y]}".
     		         sb.append("\t{").append(key).append(":");
     		     	 
     		     	 if (values != null) {
     		     		 for (int i=0; i < values.length; i++) {
     		                 sb.append(" [").append(values[i]).append("]");
     		     		 }
     		     	 }     		     	  
     		         sb.append("}");
     		     }
		     } catch (Exception e) {
		     	// Nothing
		     }
	     }

		 // configuration에서 등록한 logger에 로깅한다.
		 logging(sb);
	   }
	   
		   
	   /**
		* 요청 파라미터에 대한 내용을 설정된 로거에 로깅한다.
	    * @param log 로깅 내용
	    */
		private void logging(StringBuffer log) {
	      String loggerName = WebToolKit.getConfig("pmws_conf").get("COMMON.REQUEST.PARAMETER.LOGGER.NAME");
	      String loggerLevel = WebToolKit.getConfig("pmws_conf").get("COMMON.REQUEST.PARAMETER.LOGGER.LEVEL");

	      // 로거 이름이 없는 경우에는 null 이름으로 로거를 조회함
	      if (loggerName == null || "".equals(loggerName)) {
	    	  // An empty logger name is turned into null before the logger lookup.
	    	  loggerName = null;
	      }

	      if ("INFO".equalsIgnoreCase(loggerLevel)) {
	         WebToolKit.getLogger(loggerName).info(log.toString());
	      } else if ("DEBUG".equalsIgnoreCase(loggerLevel)) {
	        WebToolKit.getLogger(loggerName).debug(log.toString());
	      } else if ("WARN".equalsIgnoreCase(loggerLevel)) {
		    WebToolKit.getLogger(loggerName).warn(log.toString());
	      } else if ("ERROR".equalsIgnoreCase(loggerLevel)) {
		    WebToolKit.getLogger(loggerName).error(log.toString());
	      } else if ("FATAL".equalsIgnoreCase(loggerLevel)) {
		    WebToolKit.getLogger(loggerName).fatal(log.toString());
	      } else {
	    	WebToolKit.getLogger(loggerName).debug(log.toString());
	      }
	   }
}
