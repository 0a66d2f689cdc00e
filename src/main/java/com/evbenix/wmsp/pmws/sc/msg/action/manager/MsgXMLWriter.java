/*
 * Keeps message entries in memory keyed by message code, loads them lazily from a message.xml file
 * found on disk, lets callers add or replace entries, and builds a DOM document holding every
 * entry. The first putMsg call runs parseDoc, which finds the file with searchPathForMessage,
 * records its path in msgFilePath and turns each message element into a MsgData. getDOMDocument
 * turns each entry back into an element through createNewMsg. getDOMDocument reads docMap without
 * a null check, so putMsg must run before it. getMsgFilePath stays null until that first putMsg.
 */
package com.evbenix.wmsp.pmws.sc.msg.action.manager;

import com.evbenix.wmsp.pmws.common.helper.XMLWriter;
import com.evbenix.wmsp.pmws.sc.msg.data.MsgData;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MsgXMLWriter extends XMLWriter {
    
    /**
     * Message code to MsgData, null until the first putMsg; HashMap order is undefined, so written
     * messages do not follow file or insertion order.
     */
    private HashMap docMap = null;
    
    /**
     * Set as a side effect of parseDoc; stays null when no readable file was found.
     */
    private String msgFilePath = null;
    private String messageFileName = "message.xml"; 

    /**
     * Any entry whose conversion throws is left out silently and the others are still written; an
     * empty map yields a bare messagestore root.
     */
    protected Document getDOMDocument() {
        Document doc = super.newDocument();
        Element root = doc.createElement("messagestore");

        MsgData data;
        Element child = null;
        for ( Iterator iterator = docMap.keySet().iterator(); iterator.hasNext(); ) {
            data = (MsgData)docMap.get(iterator.next());
            child = null;
            try {
                child = createNewMsg(doc, data);
            } catch (Exception e) {
            }
            if ( child != null ) root.appendChild(child);
        }
        
        doc.appendChild(root);
        return doc;
    }

    public void putMsg(MsgData data) throws Exception {

        // The file is read only on the first call; later calls never reread it, so outside edits
        // made afterwards are lost on write.
        if ( docMap == null ) docMap = parseDoc();
        // An empty map is used when the file is missing, unreadable or not writable.
        if ( docMap == null ) docMap = new HashMap();
        // Same code replaces the earlier entry; a null code is allowed and kept under the HashMap
        // null key.
        if ( docMap.containsKey(data.getMsgCd()) ) docMap.remove(data.getMsgCd());
        docMap.put(data.getMsgCd(), data);
    }

    /**
     * Writes eleven children in a fixed order; every field except the code turns null into empty
     * text.
     */
    private Element createNewMsg(Document doc, MsgData data) throws Exception {
        Element root = null;
        Element item = null;

        root = doc.createElement("message");

        item = doc.createElement("code");
        item.appendChild(doc.createTextNode(data.getMsgCd()));
        root.appendChild(item);

        item = doc.createElement("name");
        item.appendChild(doc.createTextNode(data.getMsgNm() != null ? data.getMsgNm() : ""));
        root.appendChild(item);

        item = doc.createElement("enabled");
        // Only the exact string "Y" gives "true"; "N", "y" or null all give "false", mirroring how
        // parseDoc maps the value back.
        item.appendChild(doc.createTextNode(
                data.getMsgStatusFlg() != null && data.getMsgStatusFlg().equals("Y") ? "true" : "false"));
        root.appendChild(item);

        item = doc.createElement("type");
        item.appendChild(doc.createTextNode(data.getMsgTypeNm() != null ? data.getMsgTypeNm() : ""));
        root.appendChild(item);

        item = doc.createElement("level");
        item.appendChild(doc.createTextNode(data.getMsgLevelNm() != null ? data.getMsgLevelNm() : ""));
        root.appendChild(item);

        item = doc.createElement("subject");
        item.appendChild(doc.createTextNode(data.getMsgTitle() != null ? data.getMsgTitle() : ""));
        root.appendChild(item);

        item = doc.createElement("description");
        item.appendChild(doc.createTextNode(data.getMsgDesc() != null ? data.getMsgDesc() : ""));
        root.appendChild(item);

        item = doc.createElement("cause");
        item.appendChild(doc.createTextNode(data.getMsgCause() != null ? data.getMsgCause() : ""));
        root.appendChild(item);

        item = doc.createElement("solution");
        item.appendChild(doc.createTextNode(data.getMsgSolution() != null ? data.getMsgSolution() : ""));
        root.appendChild(item);

        // Always empty, and parseDoc never reads it, so comment text in an existing file is lost
        // on a read-and-write cycle.
        item = doc.createElement("comment");
        item.appendChild(doc.createTextNode(""));
        root.appendChild(item);

        item = doc.createElement("manager");
        item.appendChild(doc.createTextNode(data.getMsgMng() != null ? data.getMsgMng() : ""));
        root.appendChild(item);

        return root;
    }


    /**
     * Returns null, not an empty map, whenever the file cannot be located or opened for both read
     * and write; throws when an existing file cannot be parsed.
     */
    private HashMap parseDoc() {
        HashMap msgMap = null;

        // Also stores the found path in the field, even when the file later fails the access check
        // below.
        msgFilePath = searchPathForMessage(messageFileName);

        if ( msgFilePath != null ) {

            File msgFile = new File(msgFilePath);
            // A read-only file counts as missing here, so putMsg then starts from an empty map
            // instead.
            if (msgFile.exists() && msgFile.canRead() && msgFile.canWrite() ) {
                try {
                    DocumentBuilderFactory factory = DocumentBuilderFactoryImpl.newInstance();
                    // External entities are not fetched while parsing, so only the file's own
                    // content reaches the DOM.
                    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    DocumentBuilder builder = factory.newDocumentBuilder();
                    Document foundDoc = builder.parse (msgFile);
                    if ( foundDoc != null ) msgMap = parseDoc(foundDoc);
                } catch ( Exception e ) {
                    // A present but malformed file aborts putMsg instead of being replaced by an
                    // empty map.
                    throw new IllegalStateException("Cannot read message file: " + msgFilePath, e);
                }
            }
        }
        return msgMap;
    }

    // Looks for the file in the working directory first, then in every classpath directory
    // (or the directory holding a classpath archive).
    private String searchPathForMessage(String msgFileName) {
        String msgFilePath = null;

        // Relative name, so this checks the process working directory first.
        File msgFile = new File(msgFileName);
        if ( msgFile.exists() && msgFile.canRead() ) {
            try { msgFilePath = msgFile.getCanonicalPath(); } catch ( Exception e ) {  }
            if ( msgFilePath != null ) return msgFilePath;
        }


        int i;
        String entry;
        File f = null;
        String classpath = System.getProperty ("java.class.path");
        String ps = System.getProperty ("path.separator");
        String fs = System.getProperty ("file.separator");
        StringTokenizer st = new StringTokenizer(classpath, ps);
        while (st.hasMoreTokens()) {
            entry = st.nextToken();
            // For an archive, the search uses the directory that holds it; an entry like "lib.jar"
            // with no separator has no directory part and is skipped.
            if ( entry.endsWith(".zip") || entry.endsWith(".jar") ) {
                i = entry.lastIndexOf(fs);
                if ( i == -1 ) continue;
                f = new File(entry.substring(0, i));
            } else f = new File (entry);
    
            if ( f.isDirectory() ) {
                String path = f.getAbsolutePath();
                if ( !path.endsWith(fs) ) path +=fs;
                msgFile = new File(path, msgFileName);
                
                if ( msgFile.isFile() && msgFile.canRead() ) {
                    try { msgFilePath = msgFile.getCanonicalPath(); } catch ( Exception e ) {  }
                    // The first classpath directory holding a readable file wins.
                    if ( msgFilePath != null ) break;
                }
            }
        }

        // Else the file the settings' MessageFactory reads: message.xml as a class loader resource
        // (a web application's classes folder is not on java.class.path).
        if ( msgFilePath == null ) {
            java.net.URL url = Thread.currentThread().getContextClassLoader().getResource(msgFileName);
            if ( url == null ) url = MsgXMLWriter.class.getClassLoader().getResource(msgFileName);
            // Only file: URLs become a path; a resource inside an archive (jar: URL) leaves the
            // result null.
            if ( url != null && "file".equals(url.getProtocol()) ) {
                try { msgFilePath = new File(url.toURI()).getCanonicalPath(); } catch ( Exception e ) {  }
            }
        }

        return msgFilePath;
    }

    /**
     * Maps each message element to MsgData; unknown child names (comment) are ignored.
     */
    private HashMap parseDoc(Document orgDoc) {

        HashMap msgMap = new HashMap();

        if ( orgDoc == null ) return msgMap;

        Element root = orgDoc.getDocumentElement();
        // Finds message elements at any depth, in document order.
        NodeList nl = root.getElementsByTagName("message");
        for ( int i = 0; i < nl.getLength(); i++ ) {
            Node node = nl.item(i);
            // Whitespace text nodes are visited too; their name "#text" matches no tag, so they
            // change nothing.
            NodeList children = node.getChildNodes();
            MsgData msgData = new MsgData();
            for ( int j = 0; j < children.getLength(); j++ ) {
                Node child = children.item(j);

                String name = child.getNodeName();
                // Only the first child's text is used; an empty element gives "".
                String value = child.getFirstChild() != null ? child.getFirstChild().getNodeValue() : "";

                // Tag names match case-insensitively, so <CODE> is read like <code>.
                if ( "code".equalsIgnoreCase(name) ) msgData.setMsgCd(value);
                else if ( "name".equalsIgnoreCase(name) ) msgData.setMsgNm(value);
                else if ( "enabled".equalsIgnoreCase(name) ) msgData.setMsgStatusFlg("true".equalsIgnoreCase(value) ? "Y" : "N");
                else if ( "type".equalsIgnoreCase(name) ) msgData.setMsgTypeNm(value);
                else if ( "level".equalsIgnoreCase(name) ) msgData.setMsgLevelNm(value);
                else if ( "subject".equalsIgnoreCase(name) ) msgData.setMsgTitle(value);
                else if ( "description".equalsIgnoreCase(name) ) msgData.setMsgDesc(value);
                else if ( "cause".equalsIgnoreCase(name) ) msgData.setMsgCause(value);
                else if ( "solution".equalsIgnoreCase(name) ) msgData.setMsgSolution(value);
                else if ( "manager".equalsIgnoreCase(name) ) msgData.setMsgMng(value);
            }
            // A later message with the same code replaces the earlier one; a message with no code
            // element goes under the null key.
            msgMap.put(msgData.getMsgCd(), msgData);
        }
        return msgMap;
    }

    /**
     * Adds one sample message and writes every known entry to the path given as the first argument,
     * or else back to the message.xml it found.
     */
    public static void main(String[] args) {
        MsgXMLWriter writer = new MsgXMLWriter();

        try {
            MsgData data;
            
            data = new MsgData();
            data.setMsgCd("code-3");
            data.setMsgNm("name-3");
            data.setMsgCause("this is cause32");
            data.setMsgTypeNm("ERROR");
            data.setMsgLevelNm("FATAL");
            writer.putMsg(data);
            
            // A path given as the first argument takes precedence over the located message.xml.
            writer.writeXML(args.length > 0 ? args[0] : writer.getMsgFilePath());

        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * Null until putMsg has searched for the file, or when the search found nothing.
     */
    public String getMsgFilePath() {
        return msgFilePath;
    }

}
