/*
 * Wraps the product-management database work shared by several screens: writing action-log rows,
 * queuing products for batch, Yahoo and settlement processing, checking whether a product can be
 * sold, and reading the latest action log and price lists. SQL text comes either from the shared
 * CommonQuery helper or is built inline, and parameters are bound in order through DBUtil.getPstmt
 * or directly on the statement. Methods that take a Connection run on the caller's connection so
 * several writes can share one transaction, except the list form of insertSettlementQueue, which
 * also closes it. reasonTop and priceByCP open and close their own connection. SQL errors are
 * wrapped in WMSPException with a message code.
 */
package com.evbenix.wmsp.pmws.pms.common.action.manager;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.pmws.common.DBUtil;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.util.MsgLog;
import com.evbenix.wmsp.pmws.pms.ResourceImpl;
import com.evbenix.wmsp.pmws.pms.common.CommonQuery;
import com.evbenix.wmsp.pmws.pms.common.data.ActionData;
import com.evbenix.wmsp.pmws.pms.common.data.PriceData;
import com.evbenix.wmsp.pmws.pms.mstr.action.manager.MasterTbManager;
import com.evbenix.wmsp.pmws.sc.security.Authenticator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * The instance itself is passed to WebToolKit.getConnection and MsgLog.log, so connection lookup
 * and log entries are tied to this resource.
 */
public class CommonManager extends ResourceImpl {

	/**
	 * One query helper per manager instance; every query it returns must have exactly as many
	 * placeholders as the matching method binds.
	 */
	CommonQuery commonquery = new CommonQuery();
	
	/**
	 * ActionLog 추가
	 * @return boolean(true or false)
	 */
	public boolean insertActionLog(Connection conn, String prodId, String actionCd, String actionResultCd, String actionResultNm, String usrId) throws Exception {
		// Uses the caller's connection and leaves it open, so the insert commits or rolls back
		// with the caller's transaction.
		PreparedStatement	pstmt			= null;
		ArrayList<Object>			paramArray		= new ArrayList<Object>();
		boolean				resultbool		= false;
		int					totalCnt		= 0;
			
		StringBuilder 		query			= new StringBuilder();
		query.append("INSERT INTO PM_ACTION_LOG_TB (ACT_ID,ACT_CD,ACT_USR_ID,PROD_ID,ACT_DT,DESC_CD,DESC_NM) ");
		query.append("VALUES  (PM_ACTION_LOG_SQ.NEXTVAL, ?, ?,?,SYSDATE,?,");
		// The fifth placeholder is chosen here and must agree with the fifth bound value below.
		// Example: with an empty actionResultNm, DESC_NM becomes GET_CODE_NAME(actionResultCd), so
		// the database derives the name from the code. With a non-empty actionResultNm, the name
		// is stored as given.
		query.append((actionResultNm != null && !actionResultNm.equals("")) ? "?" : "GET_CODE_NAME(?)");
		query.append(")");

		try {
			// Bind order follows the column list: ACT_CD, ACT_USR_ID, PROD_ID, DESC_CD, then the
			// name or the code again for GET_CODE_NAME.
			paramArray.add(actionCd);
			paramArray.add(usrId);
			paramArray.add(prodId);
			paramArray.add(actionResultCd);
			if(actionResultNm != null && !actionResultNm.equals("")){
				paramArray.add(actionResultNm);
			}else{
				paramArray.add(actionResultCd);
			}
			pstmt = conn.prepareStatement(query.toString());
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			
			totalCnt = pstmt.executeUpdate();
			
			// True only when the insert reported at least one row.
			if (totalCnt > 0) resultbool = true;
			
			MsgLog.log(this, "insertActionLog()", "PMS000SS");
			
		} catch (SQLException se) {
			resultbool = false;
			throw new WMSPException("DB0000CE", se);
		} finally {
			if (pstmt != null) {  
				try {
		         	 pstmt.close();	         	 
		        } catch (SQLException se) {
		        	throw new WMSPException("DB0000CE", se);
		        }
	        }
		}
		
		return resultbool;
	}
	
	/**
	 * BatchQue 입력 요청
	 */
	public boolean insertBatchQue(Connection conn, String prodId) throws Exception {
		
		// Defaults to the REGISTER path, so callers with no mode queue a new-product action.
		return insertBatchQue(conn, prodId,"REGISTER");
	}
	
	/**
	 * BatchQue 입력 요청 (REGISTER / MODIFY)
	 */
	public boolean insertBatchQue(Connection conn, String prodId, String sepCd) throws Exception {
		boolean resultbool = false;
		
		try {
			// A sepCd other than REGISTER or MODIFY calls nothing, logs nothing and returns false.
			// A null sepCd throws here, and the catch below wraps that error.
			if (sepCd.equals("REGISTER")) {
				// prodId must parse as a long. Otherwise the NumberFormatException is wrapped as a
				// DB0000CE WMSPException, just like database errors from MasterTbManager.
				if (MasterTbManager.setProductInsertAction(conn, Long.parseLong(prodId) ) > 0) {
					resultbool = true;
					MsgLog.log(this, "insertBatchQue()", "PMS000SS",sepCd+":"+resultbool);
				} else {
					MsgLog.log(this, "insertBatchQue()", "PMS000SF",sepCd+":"+resultbool);
				}
			} else if (sepCd.equals("MODIFY")){
				if (MasterTbManager.setProductUpdateAction(conn, Long.parseLong(prodId) ) > 0) {
					resultbool = true;
					MsgLog.log(this, "insertBatchQue()", "PMS000SS",sepCd+":"+resultbool);
				} else {
					MsgLog.log(this, "insertBatchQue()", "PMS000SF",sepCd+":"+resultbool);
				}
			}
		} catch (Exception e) {
			resultbool = false;
			throw new WMSPException("DB0000CE", e);
		}
		
		return resultbool;
	}
	// Yahoo queue request (REGISTER / MODIFY)
	public boolean insertYahooQue(Connection conn, String prodId, String sepCd) throws Exception {
		// Same branching as insertBatchQue, but the Yahoo insert and update actions are called
		// instead. True only when the chosen action reports a count above zero.
		boolean resultbool = false;
		
		try {
			if (sepCd.equals("REGISTER")) {
				if (MasterTbManager.setYahooInsertAction(conn, Long.parseLong(prodId) ) > 0) {
					resultbool = true;
					MsgLog.log(this, "insertYahooQue()", "PMS000SS",sepCd+":"+resultbool);
				} else {
					MsgLog.log(this, "insertYahooQue()", "PMS000SF",sepCd+":"+resultbool);
				}
			} else if (sepCd.equals("MODIFY")){
				if (MasterTbManager.setYahooUpdateAction(conn, Long.parseLong(prodId) ) > 0) {
					resultbool = true;
					MsgLog.log(this, "insertYahooQue()", "PMS000SS",sepCd+":"+resultbool);
				} else {
					MsgLog.log(this, "insertYahooQue()", "PMS000SF",sepCd+":"+resultbool);
				}
			}
		} catch (Exception e) {
			resultbool = false;
			throw new WMSPException("DB0000CE", e);
		}
		
		return resultbool;
	}
	/**
	 * 최근 액션로그 정보 상세 조회.
	 * @param prodId : 상품 아이디
	 * @return
	 */
	public ActionData reasonTop(String prodId) throws Exception {
		Connection 			conn				= null;
		PreparedStatement	pstmt				= null;
		ResultSet			result				= null;
		String				query				= null;
		ArrayList<Object>			paramArray			= null;
		ActionData 			resultactiondata 	= null;
		
		try {
			// The query takes a single placeholder, the product ID.
			query = commonquery.getReasonTop();
			paramArray = new ArrayList<Object>();
			paramArray.add(prodId);
			
			// Opens a connection of its own rather than taking one, so this read runs outside any
			// caller transaction.
			conn = WebToolKit.getConnection(this);
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			
			result = pstmt.executeQuery();
			// Only the first row is read, so the query's ordering decides which log entry counts
			// as the latest. With no rows the method returns null, not an empty ActionData.
			if(result!=null && result.next()) {
				resultactiondata = new ActionData();
				
				resultactiondata.setActId(result.getInt("ACT_ID"));
				resultactiondata.setActCd(result.getString("ACT_CD"));
				resultactiondata.setActUsrId(result.getString("ACT_USR_ID"));
				resultactiondata.setProdId(result.getInt("PROD_ID"));
				resultactiondata.setActDt(result.getString("ACT_DT"));
				resultactiondata.setDescCd(result.getString("DESC_CD"));
				resultactiondata.setDescNm(result.getString("DESC_NM"));
			}
			
			MsgLog.log(this, "reasonTop()", "PMS000SS");
			
		} catch (SQLException se) {
			throw new WMSPException("DB0000CE", se);
		} finally {
			// Closes in reverse order of opening: result set, then statement, then connection.
			if (result != null) { 
				try {   
		        	result.close(); 
		        } catch (SQLException se) {  
		        	throw new WMSPException("DB0000CE", se); 
		        }
		    }
			if (pstmt != null) {  
				try {
		         	 pstmt.close();	         	 
		        } catch (SQLException se) {
		        	throw new WMSPException("DB0000CE", se);
		        }
	        }
			if(conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
		}
		
		return resultactiondata;
	}
	
	/**
	 * 상품판매여부 체크
	 * @param conn, prodId, prodTypeCd
	 * @return 결과
	 */
	public boolean productSalePossible(Connection conn, String prodId, String prodTypeCd) throws Exception {
		// Dispatches on the product type code. A null or unrecognised code returns false without
		// touching the database.
		if(prodTypeCd != null && prodTypeCd.equals("PT000001")) {
			return singleSalePossible(conn, prodId);
		} else if(prodTypeCd != null && prodTypeCd.equals("PT000002")) {
			return albumSalePossible(conn, prodId);
		} else if(prodTypeCd != null && prodTypeCd.equals("PT000003")) {
			return groupSalePossible(conn, prodId);
		}
		
		return false;
	}
	
	/**
	 * 곡판매여부 체크
	 * @param conn, prodId
	 * @return 결과
	 */
	public boolean singleSalePossible(Connection conn, String prodId) throws Exception {
		
		PreparedStatement 	pstmt 			= null;
		ArrayList<Object>			paramArray 		= new ArrayList<Object>();
		boolean 			resultbool 		= false;
		int					totalCnt		= 0;
		
		// The query binds prodId twice. The result is true when executeUpdate reports one or more
		// rows, so what counts as "possible" depends entirely on the SQL from CommonQuery.
		String query = commonquery.getSingleSalePossible();
	    
		try {
	         
	         paramArray.add(prodId);
	         paramArray.add(prodId);
	         
	         pstmt = conn.prepareStatement(query);
	         pstmt = DBUtil.getPstmt(pstmt, paramArray);
	           
	         totalCnt = pstmt.executeUpdate();
	         
	         if (totalCnt > 0) resultbool = true;
	         	         
	         MsgLog.log(this, "singleSalePossible()", "PMS000SS");
	         
	    } catch (SQLException se) {
	    	resultbool = false;
	        throw new WMSPException("DB0000CE", se);
	    } finally {
	    	if (pstmt != null) {  
				try {
					 pstmt.close();	         	 
			    } catch (SQLException se) {
			    	throw new WMSPException("DB0000CE", se);
			    }
		    }
	    }
		
		return resultbool;	
	}
	
	/**
	 * 앨범판매판매여부 체크
	 * @param conn, prodId
	 * @return 결과
	 */
	public boolean albumSalePossible(Connection conn, String prodId) throws Exception {
		
		PreparedStatement 	pstmt 			= null;
		ArrayList<Object>			paramArray 		= new ArrayList<Object>();
		boolean 			resultbool 		= false;
		int					totalCnt		= 0;
		
		// Same pattern as singleSalePossible, with the album query and two bindings of prodId.
		String query = commonquery.getAlbumSalePossible();
	    
		try {
	         paramArray.add(prodId);
	         paramArray.add(prodId);

	         pstmt = conn.prepareStatement(query);
	         pstmt = DBUtil.getPstmt(pstmt, paramArray);
	           
	         totalCnt = pstmt.executeUpdate();
	         
	         if (totalCnt > 0) resultbool = true;

	         MsgLog.log(this, "albumSalePossible()", "PMS000SS");
	         
	      } catch (SQLException se) {
	    	  resultbool = false;
	          throw new WMSPException("DB0000CE", se);
	      } finally {
	    	  if (pstmt != null) {  
				try {
			         pstmt.close();	         	 
		        } catch (SQLException se) {
		        	throw new WMSPException("DB0000CE", se);
		        }
	         }
	      }
	      
		return resultbool;		
	}
	
	/**
	 * 그룹사판매여부 체크
	 * @param conn, prodId
	 * @return 결과
	 */
	public boolean groupSalePossible(Connection conn, String prodId) throws Exception {
		
		PreparedStatement 	pstmt 			= null;
		ArrayList<Object>			paramArray 		= new ArrayList<Object>();
		boolean 			resultbool 		= false;
		int					totalCnt		= 0;
		
		// The group query needs three placeholders, so prodId is bound three times.
		String query = commonquery.getGroupSalePossible();

		try {
	         
	         paramArray.add(prodId);
	         paramArray.add(prodId);
	         paramArray.add(prodId);

	         pstmt = conn.prepareStatement(query);
	         pstmt = DBUtil.getPstmt(pstmt, paramArray);
	           
	         totalCnt = pstmt.executeUpdate();
	         
	         if (totalCnt > 0) resultbool = true;
	         
	         MsgLog.log(this, "groupSalePossible()", "PMS000SS");
	         
	      } catch (SQLException se) {
	    	  resultbool = false;
	          throw new WMSPException("DB0000CE", se);
	      } finally {
	    	  if (pstmt != null) {  
				try {
			         pstmt.close();	         	 
		        } catch (SQLException se) {
		        	throw new WMSPException("DB0000CE", se);
		        }
	         }
	      }
		
	    return resultbool;     
	}
	
	
	/**
	 * Authenticator 객체에서 CP ID를 얻는다. 
	 * @return 결과
	 */
	public String getCpId(HttpServletRequest	hsRequest) {
		Authenticator _authenticator = null ;
		long cpIdTmp = 0;

		try {
			// If the attribute is missing, _authenticator stays null. The call below then throws,
			// the catch sets cpIdTmp to 0, and the method returns "0" rather than failing.
			_authenticator = (Authenticator)hsRequest.getAttribute("_WMSP_AUTHENTICATOR_");
		} catch (Exception e ) {
			e.printStackTrace();
		}
		
		String cpId = new String();
		
		try {
			cpIdTmp = _authenticator.getGrpRefId();
		} catch (Exception e) {
			e.printStackTrace();
			cpIdTmp = 0;
		}
		// Writes the raw value to standard output on every call.
		System.out.println(cpIdTmp);
		
		// A negative group reference ID becomes an empty string. Zero and positive values become
		// their decimal text, for example 1234 gives "1234".
		cpId = (cpIdTmp < 0) ? "" : cpIdTmp+"";
		
		return cpId;
	}
	
	/**
	 * Settlement queue entries for the given product IDs; closes the connection.
	 **/
	public void insertSettlementQueue(Connection conn,ArrayList prodIDList, String actFlg) throws WMSPException{
		// The caller's connection is closed in finally, whether the inserts succeed or fail.
		PreparedStatement 	pstmt 	= null;
		String	query = null;
		String	instr = "";
		
		// Starts at the two fixed leading parameters, actFlg and the product type code.
		int 		pstmtI 	= 2;
		
		try{
		
			// An empty or null list returns at once. The finally block still runs, so the
			// connection is closed even though nothing is inserted.
			if(prodIDList == null || prodIDList.size() <= 0 ) return;
			
			boolean	first = true;
			// Builds one placeholder per ID. For example, three IDs give "?,?,?".
			for(int i=0; i<prodIDList.size(); i++) {
				if(first) {
					instr += "?";
					first = false;
				} else {
					instr += ",?";	
				}
			}
			// index of the last bound product ID
			pstmtI += prodIDList.size();
		
			// Copies matching single-track products that have a CM_TRACK_TB row into
			// PM_WDP_ACT_TB. Only IDs that match the type and the track join produce rows.
			query =" INSERT INTO PM_WDP_ACT_TB "
			+" (PROD_ID, REG_DT, ACT_FLG, PROD_TYPE_CD) "
			+" SELECT A.PROD_ID, SYSDATE, ?, ? "
			+" FROM PM_PROD_SNG_TB A, CM_TRACK_TB B "
			+" WHERE A.PROD_ID IN (" +instr+") "
			+" AND A.PROD_TYPE_CD=? "
			+" AND A.TRACK_ID=B.TRACK_ID "
			;
			
			pstmt = conn.prepareStatement(query);
			pstmt.setString(1,actFlg);
			pstmt.setString(2,"PT000001");
			for(int i=0; i<prodIDList.size(); i++) {
				// IDs take positions 3 through 2+size and must be Strings, because of the cast.
				// With three IDs they fill 3 to 5, pstmtI is 5, and the type code goes to 6.
				pstmt.setString(3+i,(String)prodIDList.get(i));
			}
			pstmt.setString(pstmtI+1,"PT000001");
			pstmt.executeUpdate();
			
			// Any actFlg other than "C", including "D", is logged as MODIFY.
			MsgLog.log(this, "insertSettlementQueue()", "PMS000SS", actFlg.equals("C")? "REGISTER:true": "MODIFY:true");
			pstmt.close();
			
			// When actFlg is "D", only the single-track insert runs and albums are skipped.
			if(!actFlg.equals("D")) {
				query =" INSERT INTO PM_WDP_ACT_TB "
					+" (PROD_ID, REG_DT, ACT_FLG, PROD_TYPE_CD) "
					+" SELECT PROD_ID, SYSDATE, ?, ? "
					+" FROM PM_PROD_ALB_TB "
					+" WHERE PROD_ID IN (" +instr+") "
					+" AND PROD_TYPE_CD=? "
					+" AND PROD_CONF_ID=? "
					;
					
					pstmt = conn.prepareStatement(query);
					pstmt.setString(1,actFlg);
					pstmt.setString(2,"PT000002");
					for(int i=0; i<prodIDList.size(); i++) {
						pstmt.setString(3+i,(String)prodIDList.get(i));
					}
					pstmt.setString(pstmtI+1,"PT000002");
					// The album query has one extra trailing placeholder, PROD_CONF_ID. With three
					// IDs it sits at position 7.
					pstmt.setInt(pstmtI+2,102);
					
					pstmt.executeUpdate();
					
					MsgLog.log(this, "insertSettlementQueue()", "PMS000SS", actFlg.equals("C")? "REGISTER:true": "MODIFY:true");
					pstmt.close();
			}
		}catch(Exception e){
			e.printStackTrace();
			// The generic Exception catch also covers the ClassCastException from a non-String
			// list entry.
			throw new WMSPException("DB insert batch error(PM-Insert Settlement).", e);
		}
		finally 
		{
			if (pstmt != null) {  
		        try {
		             pstmt.close();
		        } catch (SQLException sqle) {
		        	new WMSPException("DB0000CE", sqle); 
		        }
		    }
			if (conn != null) {  
		        try {
		            conn.close();
		        } catch (SQLException sqle) {
		        	new WMSPException("DB0000CE", sqle); 
		        }
		    }
		}	
	}
	/**
	 * Settlement queue entries for a single product ID.
	 **/
	public void insertSettlementQueue(Connection conn, String prodID, String actFlg) throws WMSPException{
		PreparedStatement 	pstmt 	= null;
		String	query = null;
		
		// Here pstmtI+1 is always position 3, because exactly one product ID is bound.
		int 		pstmtI 	= 2;
		
		try{
			query =" INSERT INTO PM_WDP_ACT_TB "
			+" (PROD_ID, REG_DT, ACT_FLG, PROD_TYPE_CD) "
			+" SELECT A.PROD_ID, SYSDATE, ?, ? "
			+" FROM PM_PROD_SNG_TB A, CM_TRACK_TB B "
			+" WHERE A.PROD_ID=? "
			+" AND A.PROD_TYPE_CD=? "
			+" AND A.TRACK_ID=B.TRACK_ID "
			;
			
			pstmt = conn.prepareStatement(query);
			pstmt.setString(1,actFlg);
			pstmt.setString(2,"PT000001");
			// prodID is parsed as an int. A non-numeric value is caught below, logged as a
			// failure, and rethrown as WMSPException.
			pstmt.setInt(pstmtI+1,Integer.parseInt(prodID));
			pstmt.setString(pstmtI+2,"PT000001");
			pstmt.executeUpdate();
			
			MsgLog.log(this, "insertSettlementQueue()", "PMS000SS", actFlg.equals("C")? "REGISTER:true": "MODIFY:true");
			pstmt.close();
					
			// As in the list version, "D" skips the album insert.
			if(!actFlg.equals("D")) {
				query =" INSERT INTO PM_WDP_ACT_TB "
					+" (PROD_ID, REG_DT, ACT_FLG, PROD_TYPE_CD) "
					+" SELECT PROD_ID, SYSDATE, ?, ? "
					+" FROM PM_PROD_ALB_TB "
					+" WHERE PROD_ID=? "
					+" AND PROD_TYPE_CD=? "
					+" AND PROD_CONF_ID=? "
					;
					
					pstmt = conn.prepareStatement(query);
					pstmt.setString(1,actFlg);
					pstmt.setString(2,"PT000002");
					pstmt.setInt(pstmtI+1,Integer.parseInt(prodID));
					pstmt.setString(pstmtI+2,"PT000002");
					pstmt.setInt(pstmtI+3,102);
					
					pstmt.executeUpdate();
					
					MsgLog.log(this, "insertSettlementQueue()", "PMS000SS", actFlg.equals("C")? "REGISTER:true": "MODIFY:true");
					pstmt.close();
			}
		}catch(Exception e){
			e.printStackTrace();
			// Unlike the list version, this logs a failure entry before rethrowing. The connection
			// stays open for the caller.
			MsgLog.log(this, "insertSettlementQueue()", "PMS000SF", actFlg.equals("C")? "REGISTER:false" : "MODIFY:false");
			throw new WMSPException("DB insert batch error(PM-Insert Settlement).", e);
		}
		finally 
		{
			if (pstmt != null) {  
		        try {
		             pstmt.close();
		        } catch (SQLException sqle) {
		        	new WMSPException("DB0000CE", sqle); 
		        }
		    }
		}	
	}
	/**
	 * Returns a raw list of PriceData, which is empty when no rows match. The connection is opened
	 * and closed here.
	 */
	public ArrayList priceByCP(String CpID, String prodTypeCd,String statusCd) throws Exception{
		PriceData 			resultpricedata 	= null;
		Connection 			conn 				= null; 
		PreparedStatement	pstmt 				= null;
		String 				query 				= null;
	    ArrayList<Object> 			paramArray 			= null;
		ArrayList 			pricearr 			= new ArrayList();
		ResultSet			result 				= null;
		paramArray = new ArrayList<Object>();
		try {
			//prodTypeCd, statusCd,CpID
			query = commonquery.getPriceByCP(CpID);
			conn = WebToolKit.getConnection(this);
			paramArray.add(prodTypeCd);
			paramArray.add(statusCd);
			// A null or empty CpID binds only prodTypeCd and statusCd.
			if(CpID!=null && !CpID.equals(""))paramArray.add(CpID);
			pstmt = conn.prepareStatement(query);
			pstmt = DBUtil.getPstmt(pstmt, paramArray);
			
			result = pstmt.executeQuery();
			if(result!=null) {
				while(result.next()) {
					// One new PriceData per row, so list entries never share state.
					resultpricedata = new PriceData();
					
					resultpricedata.setBillCd(result.getString("BILL_CD"));
					resultpricedata.setBpId(result.getInt("BP_ID"));
					resultpricedata.setBillCdNm(result.getString("BILL_CD_NM"));
					resultpricedata.setProdTypeCd(result.getString("PROD_TYPE_CD"));
					resultpricedata.setProdTypeNm(result.getString("PROD_TYPE_NM"));
					resultpricedata.setPrice(result.getString("BILL_PRICE"));
					resultpricedata.setBpBillCd(result.getString("BP_BILL_CD"));
					resultpricedata.setBpPrice(result.getString("BP_PRICE"));
					resultpricedata.setSvcChnlCd(result.getString("SVC_CHNL_CD"));
					resultpricedata.setSvcChnlNm(result.getString("SVC_CHNL_NM"));
					
					pricearr.add(resultpricedata);
				}
				
				MsgLog.log(this, "priceByCP()", "PMS000SS");
			} else {
				MsgLog.log(this, "priceByCP()", "PMS000SF");
			}
		} catch (SQLException e) {
			throw new WMSPException("DB0000CE", e);
		} finally {
			if (result != null) { 
				try {
					result.close(); 
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
			}
			if (pstmt != null) {  
				try {
			         pstmt.close();	         	 
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e);
				}
		    }
			if(conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					throw new WMSPException("DB0000CE", e); 
				}
			}
		}
		return pricearr;
	}

}
