package com.evbenix.wmsp.pmws.sc.notice.data;

import com.evbenix.wmsp.pmws.common.EntityData;

/**
 * @Class Name 	: NoticeFileData.java
 * @Description	: 게시판 첨부파일
 */
public class NoticeFileData implements EntityData {
	/**
	 * Numeric key of the attachment itself. It is separate from seqNo, which is the notice number
	 * held on the attachment.
	 */
	private long nfNo;			/** 파일 번호 */
	private String fileNm;		/** 파일이름 */
	private String filePath;	/** 파일경로 */
	private String fileExt;		/** 파일 확장자 */	
	/**
	 * A primitive long, so it reads 0 until it is set.
	 */
	private long fileSize;		/** 파일사이즈*/
	private long seqNo;			/** 일련번호*/	
	
	/**
	 * @return nfNo을 반환합니다.
	 */
	public long getNfNo() {
		return nfNo;
	}
	/**
	 * @param nfNo 설정할 nfNo.
	 */
	public void setNfNo(long nfNo) {
		this.nfNo = nfNo;
	}
	/**
	 * @return fileExt을 반환합니다.
	 */
	public String getFileExt() {
		return fileExt;
	}
	/**
	 * @param fileExt 설정할 fileExt.
	 */
	public void setFileExt(String fileExt) {
		this.fileExt = fileExt;
	}
	/**
	 * @return fileNm을 반환합니다.
	 */
	public String getFileNm() {
		return fileNm;
	}
	/**
	 * @param fileNm 설정할 fileNm.
	 */
	public void setFileNm(String fileNm) {
		this.fileNm = fileNm;
	}
	/**
	 * @return filePath을 반환합니다.
	 */
	public String getFilePath() {
		return filePath;
	}
	/**
	 * @param filePath 설정할 filePath.
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	/**
	 * @return fileSize을 반환합니다.
	 */
	public long getFileSize() {
		return fileSize;
	}
	/**
	 * @param fileSize 설정할 fileSize.
	 */
	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}
	/**
	 * @return seqNo을 반환합니다.
	 */
	public long getSeqNo() {
		return seqNo;
	}
	/**
	 * @param seqNo 설정할 seqNo.
	 */
	public void setSeqNo(long seqNo) {
		this.seqNo = seqNo;
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Prints nfNo and then seqNo ahead of the file fields, so the output order differs from
		// the field order. Each value sits on its own bracketed line, and a null String prints as
		// "null".
		StringBuffer sb = new StringBuffer();
		
		sb.append("[nfNo="); sb.append(this.nfNo); sb.append("]\n");
		sb.append("[seqNo="); sb.append(this.seqNo); sb.append("]\n");
		sb.append("[fileNm="); sb.append(this.fileNm); sb.append("]\n");
		sb.append("[filePath="); sb.append(this.filePath); sb.append("]\n");
		sb.append("[fileExt="); sb.append(this.fileExt); sb.append("]\n");
		sb.append("[fileSize="); sb.append(this.fileSize); sb.append("]\n");
		
		return sb.toString();
	}
}
