/*
 * Runs a batch that, for each configured label ID, takes the XML files queued with status
 * FS000002, parses each with a SAX handler, and records the resulting workbooks as rows in
 * CM_PP_INFO_TB. In the first branch, the handler fills shared BatchXlsOutput slots and per-slot
 * album counters, and these are flushed every max_count files. In the second branch, the handler
 * gets the connection, and the caller then exports pages of max_count albums for each action flag
 * I, U and D. Each parsed file is set to FS000003 with TR_ID 0 and later pointed at the TR_ID of
 * its workbook. All work for one label shares one transaction, which is committed at the end of
 * that label.
 */
package com.evbenix.wmsp.pmws.cm.pp_batch.action;

import com.evbenix.wmsp.fw.db.SQLRows;
import com.evbenix.wmsp.pmws.cm.pp_batch.column.PPData;
import com.evbenix.wmsp.pmws.cm.pp_batch.mgr.BatchMgr;
import com.evbenix.wmsp.pmws.cm.pp_batch.mgr.BatchMgrImpl;
import com.evbenix.wmsp.pmws.cm.pp_batch.mgr.BatchXlsOutput;
import com.evbenix.wmsp.pmws.cm.pp_batch.mgr.PropertyMgr;
import com.evbenix.wmsp.pmws.cm.pp_batch.parser.ParserHandler;
import com.evbenix.wmsp.pmws.cm.pp_batch.parser.ParserHandlerIODA;
import com.evbenix.wmsp.pmws.cm.pp_batch.parser.ParserHandlerSony;
import com.evbenix.wmsp.pmws.cm.pp_batch.parser.ParserHandlerUMG;
import com.evbenix.wmsp.pmws.common.WMSPException;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.helpers.DefaultHandler;

public class ExecuteParserAction extends BatchMgrImpl {

	/**
	 * Prefix joined to each FILE_NM to form a local path, and cut again from output paths before
	 * they are stored; executeSonyParser also reads it, so doExecuteParser must have set it first.
	 */
	private String mgmtRoot = null;
	private String ftpRoot = null;

	public ExecuteParserAction() {
	}

	public void doExecuteParser() {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		SQLRows rsData = null;
		Connection conn = null;
		PropertyMgr pm = new PropertyMgr();

		mgmtRoot = pm.getProp("MGMT.PATH");
		ftpRoot = pm.getProp("FTP.PATH");
		// Every entry must parse as an int at the top of the label loop, or the whole run ends in
		// the generic catch.
		String[] labelID = getLabelList(pm.getProp("LABEL_ID"));
		// One album counter per output slot, indexed like beo; all ten are zeroed at the start of
		// every label.
		int[] currAlbumCnt = new int[10];
		
		int nLabelID = 0;
		int maxAlbumCnt = 0;
		int trID = 0;

		// If max_count is missing or not a number, maxAlbumCnt stays 0, and the first branch never
		// reaches its flush check because rsCnt is at least 1 there.
		try {
			maxAlbumCnt = Integer.parseInt(pm.getProp("max_count"));
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		this.log("INFO", "EXE_PARSER_START", 2);
		int rsCnt = 0;
		// Up to ten output workbooks, indexed like currAlbumCnt; the array is replaced after each
		// flush so the next batch starts new files.
		BatchXlsOutput[] beo = new BatchXlsOutput[10];
		try {
			// One connection serves all labels; auto-commit is switched off per label and turned
			// back on in finally.
			conn = this.getConnection(this);
			for (int i = 0; i < labelID.length; i++) {
				conn.setAutoCommit(false);
				rsCnt = 0;
				for (int j = 0; j < currAlbumCnt.length; j++){
					currAlbumCnt[j] = 0;
				}					
				nLabelID = Integer.parseInt(labelID[i]);				
				// Rows come back ordered by FILE_ID, so files are parsed and batched in that
				// order.
				rs = getXmlList(conn, nLabelID);			

				if (nLabelID == PPData.LABEL_EMI || nLabelID == PPData.LABEL_WT 
						|| nLabelID == PPData.LABEL_WMG || nLabelID == PPData.LABEL_IODA ) {
					// The file IDs of each output slot: a file belongs to the workbook whose album
					// count its parse raised.
					ArrayList[] fileIDList = new ArrayList[beo.length];
					while (rs.next()) {
						try {
							int fileID = rs.getInt("FILE_ID");
							String fileName = rs.getString("FILE_NM");
							fileName = mgmtRoot + fileName;
							// Snapshot taken before the parse; with prev {2,0,...} and curr
							// {3,0,...} afterwards, the file goes into slot 0's list below.
							int[] prevAlbumCnt = (int[]) currAlbumCnt.clone();
							if (nLabelID == PPData.LABEL_IODA) {
								System.out.println("IODA start("+ nLabelID + ", " + fileName +", " + currAlbumCnt + ")");
								executeIODAParser(nLabelID, fileName, beo, currAlbumCnt);
								System.out.println("IODA done("+ nLabelID + ", " + fileName +", " + currAlbumCnt + ")");
							} else {
								executeParser(nLabelID, fileName, beo, currAlbumCnt);
							}
							
							rsCnt++;
							// The current file belongs to this batch, so it is added before the
							// flush check; until then it is marked processed with TR_ID 0.
							for (int j = 0; j < fileIDList.length; j++) {
								if (currAlbumCnt[j] > prevAlbumCnt[j]) {
									if (fileIDList[j] == null) fileIDList[j] = new ArrayList();
									fileIDList[j].add(Integer.toString(fileID));
								}
							}
							updatePPXmlInfo(conn, fileID, 0);
							// flush the collected output files once the batch size is reached
							if (maxAlbumCnt == rsCnt) {
								for (int j = 0; j < beo.length; j++) {
									if (beo[j] != null) {
										String fName = beo[j].outputFile;
										// The prefix is cut by length only, so outputFile must
										// begin with mgmtRoot.
										fName = fName.substring(mgmtRoot.length());
										trID = insertPPInfo(conn, nLabelID, fName, j);
										// Each output slot's files get that workbook's TR_ID.
										if (fileIDList[j] != null) updatePPXmlInfo(conn, fileIDList[j], trID);
									}
								}
								fileIDList = new ArrayList[beo.length];
								rsCnt = 0;
								beo = new BatchXlsOutput[10];
							}
						} catch (Exception e) {
							// A parse failure leaves the file uncounted and in no slot list, and
							// its status stays FS000002, so the query of a later run returns it
							// again.
							log("ERROR", e.getMessage(), 2);
							// A failure while the batch is full rolls back this label rather than
							// letting the batch grow past maxAlbumCnt.
							if (rsCnt > 0 && maxAlbumCnt == rsCnt) throw new SQLException(e.toString());
						}
					}
					// Remainder flush: with 120 files and max_count 50, two full batches are
					// flushed in the loop and the last 20 files are recorded here.
					if (rsCnt > 0) {
						for (int j = 0; j < beo.length; j++) {
							if (beo[j] != null) {
								String fName = beo[j].outputFile;
								fName = fName.substring(mgmtRoot.length());
								trID = insertPPInfo(conn, nLabelID, fName, j);
								if (fileIDList[j] != null) updatePPXmlInfo(conn, fileIDList[j], trID);
							}
						}
						beo = new BatchXlsOutput[10];
					}
				} else if (nLabelID == PPData.LABEL_SONY || nLabelID == PPData.LABEL_UMG) {
					
					// Counts files parsed without an exception; the export below runs only if at
					// least one succeeded.
					int nCnt = 0;
					ArrayList fileIDList = new ArrayList();
					while (rs.next()) {
						try {
							int fileID = rs.getInt("FILE_ID");
							String fileName = rs.getString("FILE_NM");
							fileName = mgmtRoot + fileName;
							if (nLabelID == PPData.LABEL_UMG) {
								executeUMGParser(nLabelID, fileName, conn);
							} else {
								executeSonyParser(nLabelID, fileName, conn);
							}
							fileIDList.add(Integer.toString(fileID));
							// Each file keeps TR_ID 0 until the export below sets the real one.
							updatePPXmlInfo(conn, fileID, 0);
							nCnt++;
						} catch (Exception e) {
							log("ERROR", e.getMessage(), 2);
						}
					}

					if (nCnt > 0) {
						BatchMgr bm = new BatchMgr();
						ArrayList upcList = null;
						// Three passes, one per action flag; j is also the slot number passed to
						// makeExcel and insertPPInfo, whose own switch maps 0, 1 and 2 back to the
						// same I, U and D.
						for (int j = 0; j < 3; j++) {
							String actionFlg = null;
							switch (j) {
							case 0:    actionFlg = "I"; break;
							case 1:	   actionFlg = "U"; break;
							case 2:	   actionFlg = "D"; break;
							default:   actionFlg = "I"; break;
							}
							
							int nAlbumCnt = 0;
							upcList = null;
							// One label takes its count from the size of the returned UPC list,
							// the other asks for the count directly.
							if (nLabelID == PPData.LABEL_UMG) {
								upcList = bm.getUMGUPCList(conn, actionFlg);
								nAlbumCnt = upcList.size();
							} else {
								nAlbumCnt = bm.getSonyAlbumCount(conn, actionFlg);
							}
							
							int loopCnt = 0;
							int startIdx = 0;
							int endIdx = 0;
							
							if (nAlbumCnt > 0) {
								// Ceiling division into pages: 120 albums with max 50 give 2 full
								// pages plus a rest of 20, so loopCnt is 3.
								loopCnt = nAlbumCnt / maxAlbumCnt;
								int loopRest = nAlbumCnt % maxAlbumCnt;
								
								if (loopRest > 0) {
									loopCnt++;
								}
								
								for (int k = 0; k < loopCnt; k++) {
									// 1-based inclusive row range for the meta queries: k=1 with
									// max 50 covers 51 to 100, and the last page's endIdx may go
									// past nAlbumCnt.
									startIdx = (k * maxAlbumCnt) + 1;
									endIdx = (k + 1) * maxAlbumCnt;
									if (nLabelID == PPData.LABEL_UMG) {
										rsData = bm.getUMGMetaList(conn, startIdx, endIdx, actionFlg);
									} else {
										rsData = bm.getSonyMetaList(conn, startIdx, endIdx, actionFlg);
									}
									// An empty page produces no workbook and no TR row.
									if (rsData.size() > 0) {
										String labelNm = (nLabelID == PPData.LABEL_UMG)? "UMG" : "Sony";
										// A null return means the workbook was not written, and
										// the SQLException thrown next rolls back the whole label.
										String outputFile = makeExcel(rsData, nLabelID, labelNm, beo[j], j, bm);
										if (outputFile == null) throw new SQLException("makeExcel: " + labelNm + " output not written");
										outputFile = outputFile.substring(mgmtRoot.length());
										trID = insertPPInfo(conn, nLabelID, outputFile, j);
										// The parsed files are tied to the first TR exported for
										// this label; later export files leave them as they are.
										updatePPXmlInfo(conn, fileIDList, trID);
										fileIDList = new ArrayList();
									}
								}
							}
						}
						// Staged rows are cleared only after all three flags have been exported.
						if (nLabelID == PPData.LABEL_UMG) {
							bm.deleteUMGMeta(conn);
						} else {
							bm.deleteSonyMeta(conn);
							bm.initProdIDList();
						}
					}
				}
				// Committing per label means a later label's failure does not undo this label's TR
				// rows and status changes.
				rs.close();
				conn.commit();
				this.log("INFO", "XML_PARSING_SUCCESS_FOR_THIS_LABEL : " + nLabelID, 2);
			} // end for 
			this.log("INFO", "EXE_PARSER_END", 2);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			try {
				conn.rollback();
			} catch (Exception e) {
				this.log("ERROR", "ExecuteParser.doExecuteParser.SQLError", sqle.toString(), 2);
				new WMSPException("CMS000PP", e);
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.log("ERROR", "ExecuteParser.doExecuteParser", e.toString(), 2);
			new WMSPException("CMS000PP", e);
		} finally {
			try {
				conn.setAutoCommit(true);
			} catch (Exception e) {
			}
			if (rs != null) {
				try { rs.close(); } catch (Exception e) {
					new WMSPException("DB0000CE", e);
				}
			}
			if (pstmt != null) {
				try { pstmt.close(); } catch (Exception e) {
					new WMSPException("DB0000CE", e);
				}
			}
			if (conn != null) {
				try { conn.close(); } catch (SQLException sqle) {
					new WMSPException("DB0000CE", sqle);
				}
			}
		}
	}
	
	/**
	 * The parse uses ParserHandler, which is given the shared slots and counters; the caller reads
	 * the counters back afterwards. A missing file returns quietly, so the caller still counts it
	 * and marks it FS000003 with TR_ID 0 in no slot list. Any failure, including an unsupported
	 * factory feature, is logged and rethrown as CM000SPE.
	 */
	private void executeParser(int labelID, String xmlFileName, BatchXlsOutput [] beo, int[] currAlbumCnt) throws Exception {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser sParser = factory.newSAXParser();
			File  xmlFile = new File(xmlFileName);
			if ( !xmlFile.exists()) return;
			DefaultHandler handler = new ParserHandler(labelID, beo, currAlbumCnt, xmlFileName);
			sParser.parse(new File(xmlFileName), handler);
		} catch (Exception e) {
			e.printStackTrace();
			this.log("ERROR", "Parsing(" + labelID +") Error:" + e.getMessage(), 2);
			throw new WMSPException("CM000SPE", e);
		}
	}
	
	/**
	 * Like executeParser, but the handler is given the open connection instead of output slots,
	 * and the caller exports from what it stages. A missing file returns without error.
	 */
	private void executeUMGParser(int labelID, String xmlFileName, Connection conn) throws Exception {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser sParser = factory.newSAXParser();
			File  xmlFile = new File(xmlFileName);
			if ( !xmlFile.exists()) return;
			ParserHandlerUMG handler = new ParserHandlerUMG(labelID, xmlFileName, conn);
			sParser.parse(new File(xmlFileName), handler);
		} catch (Exception e) {
			this.log("ERROR", "Parsing(UMG) Error:" + e.getMessage(), 2);
			throw new WMSPException("CM000SPE", e);
		}
	}
	
	/**
	 * The order ID is taken from the path: the prefix mgmtRoot + ftpRoot + content-dir property is
	 * removed, then the text up to the next '/' is kept. For example, prefix /m/f/c/ and file
	 * /m/f/c/123/a.xml give 123. replaceAll treats the prefix as a regular expression. If no '/'
	 * remains, substring throws and the error is wrapped as CM000SPE. There is no existence check,
	 * so a missing file fails in the parse.
	 */
	private void executeSonyParser(int labelID, String xmlFileName, Connection conn) throws Exception {
		PropertyMgr pm = new PropertyMgr();
		String stOrderId = null;
		try {
			stOrderId = xmlFileName.replaceAll(mgmtRoot + ftpRoot  + pm.getProp("SONY_CONTENT_DIR"), "");
			stOrderId = stOrderId.substring(0, stOrderId.indexOf("/"));
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser sParser = factory.newSAXParser();
			ParserHandlerSony handler = new ParserHandlerSony(labelID, stOrderId, conn);
			sParser.parse(new File(xmlFileName), handler);
		} catch (Exception e) {
			e.printStackTrace();
			this.log("ERROR", "Parsing(SONY) Error:" + e.getMessage(), 2);
			throw new WMSPException("CM000SPE", e);
		}
	}
	
	/**
	 * Same flow as executeParser, but with ParserHandlerIODA receiving the shared slots and
	 * counters.
	 */
	private void executeIODAParser(int labelID, String xmlFileName, BatchXlsOutput [] beo, int[] currAlbumCnt) throws Exception {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser sParser = factory.newSAXParser();
			File  xmlFile = new File(xmlFileName);
			if ( !xmlFile.exists()) return;
			ParserHandlerIODA handler = new ParserHandlerIODA(labelID, beo, currAlbumCnt, xmlFileName);
			sParser.parse(new File(xmlFileName), handler);
		} catch (Exception e) {
			e.printStackTrace();
			this.log("ERROR", "Parsing(" + labelID +") Error:" + e.getMessage(), 2);
			throw new WMSPException("CM000SPE", e);
		}
	}
	
	/**
	 * Returns an open ResultSet of files in status FS000002 for one label, and the caller closes
	 * it after reading. The result is null only if prepareStatement returned null.
	 */
	public ResultSet getXmlList(Connection conn, int labelID) throws SQLException, Exception {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		StringBuffer sql = new StringBuffer();

		sql.append("\n SELECT \t FILE_ID, LABEL_ID, FILE_NM ")
			.append(" \n FROM    CM_PP_XML_INFO_TB ")
			.append(" \n WHERE   STATUS_CD = 'FS000002' ")
			.append(" \n AND \t LABEL_ID = ? ")
			.append(" \n ORDER BY FILE_ID ");

		try {
			pstmt = conn.prepareStatement(sql.toString());
			if (pstmt != null) {
				pstmt.clearParameters();
				pstmt.setInt(1, labelID);
				rs = pstmt.executeQuery();
			}
		} catch (SQLException sqle) {
			this.log("ERROR", "BatchMgr.getXmlList", sqle.toString(), 2);
			throw new WMSPException("DB0000CE", sqle);
		}
		return rs;
	}
	
	/**
	 * Draws a fresh TR_ID from getTRIDSeq and inserts one row with status LP000001 and SYSDATE.
	 * The flag is mapped from the slot index: 0 gives I, 1 gives U, 2 gives D, and any other
	 * value, such as slot 5, is stored as I. The trimmed name is stored, and the new TR_ID is
	 * returned.
	 */
	public int insertPPInfo(Connection conn, int labelID, String fileName, int actionContents) throws Exception {
		int trID = 0;
		PreparedStatement pstmt = null;
		StringBuffer sql = new StringBuffer();
		String actionFlg = null;
		
		switch (actionContents) {
		case 0:    actionFlg = "I"; break;
		case 1:	   actionFlg = "U"; break;
		case 2:	   actionFlg = "D"; break;
		default:   actionFlg = "I"; break;
		}
		
		sql.append("\n INSERT INTO CM_PP_INFO_TB ")
			.append("\n ( TR_ID, LABEL_ID, FILE_NM, STATUS_CD, REG_DT, ACTION_FLG ) ")
			.append("\n VALUES ")
			.append("\n ( ?, ?, ?, 'LP000001', SYSDATE, ?  ) ");
		
		try {
			trID = getTRIDSeq(conn);
			pstmt = conn.prepareStatement(sql.toString());
			if (pstmt != null) {
				pstmt.setInt(1, trID);
				pstmt.setInt(2, labelID);
				pstmt.setString(3, fileName.trim());
				pstmt.setString(4, actionFlg);
				pstmt.executeUpdate();
			}
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			this.log("ERROR", "BatchMgr.insertPPInfo", sqle.toString(), 2);
			throw new WMSPException("DB0000CE", sqle);
		} finally {
			if (pstmt != null) {
				try { pstmt.close(); } catch (Exception e) {
					new WMSPException("DB0000CE", e);
				}
			}
		}
		return trID;
	}
	
	/**
	 * Entries must be decimal strings, as the callers add Integer.toString values; an empty list
	 * changes nothing.
	 */
	public void updatePPXmlInfo(Connection conn, ArrayList fileIDList, int trID) throws Exception {
		int fileID = 0;
		for (Iterator iter = fileIDList.iterator(); iter.hasNext();) {
			fileID = Integer.parseInt((String)iter.next());
			updatePPXmlInfo(conn, fileID, trID);
		}
	}
	
	/**
	 * The loops call this first with TR_ID 0 and again with the real TR_ID, so the last call's
	 * value stays.
	 */
	public void updatePPXmlInfo(Connection conn, int fileID, int trID) throws Exception {
		PreparedStatement pstmt = null;
		StringBuffer sql = new StringBuffer();

		sql.append("\n UPDATE CM_PP_XML_INFO_TB ")
			.append("\n SET STATUS_CD = 'FS000003', ")
			.append("\n TR_ID = ?  ")
			.append("\n WHERE FILE_ID = ? ");

		try {
			pstmt = conn.prepareStatement(sql.toString());
			if (pstmt != null) {
				pstmt.clearParameters();
				pstmt.setInt(1, trID);
				pstmt.setInt(2, fileID);
				pstmt.executeUpdate();
			}
		} catch (SQLException sqle) {
			this.log("ERROR", "BatchMgr.insertPPInfo", sqle.toString(), 2);
			throw new WMSPException("DB0000CE", sqle);
		} finally {
			if (pstmt != null) {
				try { pstmt.close(); } catch (Exception e) {
					new WMSPException("DB0000CE", e);
				}
			}
		}
	}
	
	/**
	 * The beo argument is replaced by a fresh BatchXlsOutput, so the caller's slot is left
	 * untouched. actionFlg 0, 1 and 2 map to I, U and D with content type M; any other value
	 * leaves both null. On success the path of the written file is returned.
	 */
	private String makeExcel(SQLRows rsData, int labelID, String labelNm, BatchXlsOutput beo, int actionFlg, BatchMgr bm ) {
		String actionName = null;
		String contentType = null;
		try {
			if (actionFlg == 0) { 
				actionName = "I";
				contentType = "M";
			} else if (actionFlg == 1) {
				actionName = "U";
				contentType = "M";
			} else if (actionFlg == 2) {
				actionName = "D";
				contentType = "M";
			}
			
			beo = new BatchXlsOutput();
			beo.setOutputFile(labelID, labelNm, actionName, contentType);
			String[] saMetaHeader = beo.makeExcelHeader();
			beo.setHeader(saMetaHeader);
			beo.setRow(rsData, actionName, labelID, bm);
			beo.write();
		} catch (Exception e) {
			this.log("ERROR", "ExecuteParser.makeExcelForSony", e.toString(), 2);
			return null;
		}
		// If the workbook is not built and written, null is returned and the caller rolls back the label.
		return beo.outputFile;
	}
	
	private boolean getAudioExist(String fullFileName) {
		boolean isAudioExist = false;
		File fileDir = new File(fullFileName).getParentFile();
		File[] children = fileDir.listFiles();
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				String fileName = "";
				if (children[i] != null) {
					if (children[i].isFile()) {
						if (children[i].canRead()) {
							fileName = children[i].getName();
							if ( fileName.indexOf("wma") > -1 || fileName.indexOf("wma") > -1 || fileName.indexOf("wma") > -1) {
								isAudioExist = true;
								break;
							}
						}
					}
				}
			}
		}
		return isAudioExist;
	}
	
	/**
	 * Reads the next value of CM_PP_INFO_SQ through DUAL, and returns 0 if no row comes back.
	 */
	public int getTRIDSeq(Connection conn) throws SQLException, Exception {
		PreparedStatement pstmt = null;
		ResultSet rs  = null;
		int nTRID = 0;
		StringBuffer sql = new StringBuffer();
		sql.append("\n 	SELECT  CM_PP_INFO_SQ.NEXTVAL TR_ID")
			.append("\n 	FROM    DUAL ");
		
		try {
			pstmt = conn.prepareStatement(sql.toString());
			rs = pstmt.executeQuery();
			if (rs.next()) nTRID = rs.getInt("TR_ID");
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			this.log("ERROR", "ExecuteParserAction.getTRIDSeq", sqle.getMessage(), 2);
			throw new WMSPException("DB0000CE", sqle);
		} finally {
			if (rs != null) { 
				try { rs.close(); } catch (Exception e) {
					new WMSPException("DB0000CE", e);
				}
			}
			if (pstmt != null) {
				try { pstmt.close(); } catch (Exception e) {
					new WMSPException("DB0000CE", e);
				}
			}
		}
		return nTRID;
	}

	public static void main(String[] args) {
		ExecuteParserAction epa = new ExecuteParserAction();
		epa.doExecuteParser();
	}
}
