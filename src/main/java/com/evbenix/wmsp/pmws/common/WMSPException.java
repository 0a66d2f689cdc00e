/*
 * An exception that carries a code, an optional realm, context name and extra message, and a
 * cause. Its constructor looks up an alarm entry for the code in an XML file under the user's home
 * directory. It then opens and closes a database connection to choose between that entry and the
 * one for DB000GCE, sends the chosen alarm through StdAlarmNotifier, and records the error through
 * MsgLog.
 */
package com.evbenix.wmsp.pmws.common;

import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.alarm.AlarmNotifier;
import com.evbenix.wmsp.fw.alarm.StdAlarmNotifier;
import com.evbenix.wmsp.pmws.common.data.WMSPExceptionData;
import com.evbenix.wmsp.pmws.common.util.MsgLog;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Every construction tries to send an SNMP alarm and writes a log entry, so creating one has side effects
 * even if it is never thrown.
 */
public class WMSPException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * The realm and contextName are passed to MsgLog in log(). realm is set by the two- and
     * three-argument realm constructors, and contextName only by the five-argument constructor.
     */
    protected String realm;
    
    protected String contextName;
    
    /**
     * error code
     */
    private String code;
    /**
     * extention message
     */
    private String extMsg;
    
    /**
     * Every constructor delegates to the five-argument one, so each of them triggers the alarm and
     * the log entry.
     */
    public WMSPException(String code)
    {
        this(null, null, code, null, null);
    }
    
    public WMSPException(String realm, String code)
    {
        this(realm, null, code, null, null);
    }
    
    public WMSPException(String code, Throwable throwable)
    {
        this(null, null, code, throwable, null);
    }
    
    public WMSPException(String code, Throwable throwable, String extMsg)
    {
        this(null, null, code, throwable, extMsg);
    }
    
    public WMSPException(String realm, String code, Throwable throwable)
    {
        this(realm, null, code, throwable, null);
    }
    
    public WMSPException(String realm, String contextName, String code, Throwable throwable,  String extMsg)
    {
        // The code becomes the exception's message, and throwable becomes its cause.
        super(code, throwable);
        
        this.realm = realm;
        this.contextName = contextName;
        this.code = code;
        this.extMsg = extMsg;
        
        Connection conn = null;
        WMSPExceptionData excData = null;
        
        AlarmNotifier alarmNotifier = new StdAlarmNotifier();
        
        excData = getAlarmElement(code);
        try {
			// The connection only tests whether the database is reachable; it is closed in the
			// finally block. A null connection or an exception selects the DB000GCE entry instead
			// of the one for this code.
			conn = WebToolKit.getConnection(this);
			
			if(conn == null) {
				excData = getAlarmElement("DB000GCE");
			} else {
				excData = getAlarmElement(code);
			}
		} catch (Exception e1) {
			// conn을 얻지 못한 경우 DB 연결 오류 코드의 알람 정보를 사용
			excData = getAlarmElement("DB000GCE");
		} finally {
        	try {
	            if(conn != null) conn.close();
	        } catch(SQLException sqle){
	        	sqle.printStackTrace();
	        }
		}
		
        // excData comes back null if omc.xml cannot be read, and alarm_code, process_id and
        // severity must be integer strings, or the alarm is not sent.
        if(excData != null) {
        	try {
		        alarmNotifier.sendAlarm(excData.getOid(), 
		        		Integer.parseInt(excData.getAlarm_code()), 
		        		Integer.parseInt(excData.getProcess_id()), 
		        		0, 
		        		Integer.parseInt(excData.getSeverity()), 
		        		excData.getMessage());
        	} catch(NumberFormatException nfe) {
        		nfe.printStackTrace();
        	}
        }
        // The SNMP context is destroyed whether or not an alarm was sent.
        alarmNotifier.destroySnmpContext();
        
        log();
    }
    
    /**
     * Parses omc.xml again on every call and walks its "omc" elements in document order, filling a
     * fresh WMSPExceptionData for each one. It stops at the first element whose wmsp_code equals
     * the code. If none matches, or the code is null, the data of the last element is returned.
     * Parse or read errors print a stack trace and return whatever was built so far.
     */
    private WMSPExceptionData getAlarmElement(String code) {
    	DocumentBuilderFactory dbf = null;
    	DocumentBuilder docBuilder = null;
    	Document doc = null;
    	WMSPExceptionData excData = null;
    	String userHome = System.getProperty("user.home");
    	try {
    		dbf = DocumentBuilderFactory.newInstance();
    		// Turns off external general and parameter entities when parsing the file.
    		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
    		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    		docBuilder = dbf.newDocumentBuilder();
    		doc = docBuilder.parse(userHome+File.separator+"mgmt/properties/omc.xml");

		    Element root = doc.getDocumentElement();
		    NodeList nodeList = root.getElementsByTagName("omc");
		    if(nodeList != null && nodeList.getLength() > 0) {
		    	for(int i=0;i<nodeList.getLength();i++){
		           	Element child = (Element)nodeList.item(i);
		           	NodeList children = child.getChildNodes();
     	    		excData = new WMSPExceptionData();
     	    		
		        	for(int j=0;j<children.getLength();j++){
		        		Node attrNode = children.item(j);
		        		String name = attrNode.getNodeName();  
		        		String value = null;
		        		// A field is read only when its first child is a text node, and only that
		        		// first text node counts. Child names are matched case-insensitively, and
		        		// unknown names are ignored.
		        		if(attrNode.hasChildNodes()) {
		        			if(attrNode.getFirstChild().getNodeType() == Node.TEXT_NODE) {
		        				value = attrNode.getFirstChild().getNodeValue();
		        				if("wmsp_code".equalsIgnoreCase(name)) {
		        					excData.setWmsp_code(value);
		        				} else if("oid".equalsIgnoreCase(name)) {
		        					excData.setOid(value);
		        				} else if("alarm_code".equalsIgnoreCase(name)) {
		        					excData.setAlarm_code(value);
		        				} else if("process_id".equalsIgnoreCase(name)) {
		        					excData.setProcess_id(value);
		        				} else if("severity".equalsIgnoreCase(name)) {
		        					excData.setSeverity(value);
		        				} else if("message".equalsIgnoreCase(name)) {
		        					excData.setMessage(value);
		        				}
		        			}
		        		}
		        	}
		        
		        	if(code!=null && code.equals(excData.getWmsp_code())) {
		        		break;
		        	}
		        }
		    }
    	} catch(Exception e) {
    		e.printStackTrace();
       	}
    	
    	return excData;
	}
	
	/**
     * return error code
     * 
     * @return error code
     */
    public final String getCode() {
    	return code; 
    }
    
    /**
     * return extention message
     * 
     * @return extention message
     */
    public final String getExtMsg() {
    	return extMsg;
    }

    protected final void log()
    {
        // Only realm, contextName, code and the cause are passed on; the remaining arguments are
        // null.
        MsgLog.log(realm, contextName, null, null, null, code, super.getCause(), null);
    }
	
	public static void main(String[] args) {

	}
}
