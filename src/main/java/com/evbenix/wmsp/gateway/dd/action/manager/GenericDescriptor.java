/*
 * Base for the download descriptors: holds the channel, descriptor type and namespace, defines the
 * status codes the manager reports, and serializes the subclass's DOM document to a stream.
 * Subclasses supply the document through getXmlMessage; toXml wraps it in a DOMSource and runs a
 * Transformer with no stylesheet over it.
 */
package com.evbenix.wmsp.gateway.dd.action.manager;

import java.io.OutputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public abstract class GenericDescriptor {

    // Download Descriptor type
    public static final int TYPE_OF_OBJECT  = 1;
    protected static final int TYPE_OF_LICENSE = 2;

    // Download Descriptor status
    public static final String STATUS_SUCCESS  = "200";
    /**
     * Error statuses: 801 and 802 are what DDManager sets for rejected input and a failed song
     * lookup, 809 for document build or serialization failures.
     */
    public static final String STATUS_INVALIDPARAM = "801";
    public static final String STATUS_UNAUTHORIZED = "802";
    protected static final String STATUS_ALREADYLICENSED = "803";
    public static final String STATUS_ERROR  = "809";
    
    // license dd
    protected static final String LICENSE_FORMAT = "text/plain";
    protected static final int LICENSE_SIZE = 1000;
    

    protected int channelType;
    protected int ddType;
    protected String nameSpace;

    public int getChannelType(){
        return this.channelType;
    }

    public void setChannelType(int channelType){
        this.channelType = channelType;
    }

    public int getDdType(){
        return this.ddType;
    }

    public void setDdType(int ddType){
        this.ddType = ddType;
    }

    public String getNameSpace(){
        return this.nameSpace;
    }

    public void setNameSpace(String nameSpace){
        this.nameSpace = nameSpace;
    }


    /**
     * Package-private, so only descriptors in this package can supply the document; it is called
     * anew on each toXml, so it reflects the fields at that moment.
     */
    abstract Document getXmlMessage() throws ParserConfigurationException;

    public void toXml(OutputStream outputStream) throws ParserConfigurationException, TransformerException {
        toXml(outputStream, "xml");
    }

    public void toXml(OutputStream outputStream, String outputMethod) throws ParserConfigurationException, TransformerException {

        Source source = null;
        Result result = null;
        Transformer transformer = null;

        source = new DOMSource(getXmlMessage());
        result = new StreamResult(outputStream);
        // A transformer created without a stylesheet copies the DOM unchanged to the stream.
        transformer = TransformerFactory.newInstance().newTransformer();

        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        // Only xml, text and html are passed through; any other method name, including null, falls
        // back to xml.
        if ("xml".equals(outputMethod) || "text".equals(outputMethod) || "html".equals(outputMethod)) {
            transformer.setOutputProperty(OutputKeys.METHOD, outputMethod);
        } else {
            transformer.setOutputProperty(OutputKeys.METHOD, "xml");
        }
        transformer.transform(source, result);
    }

}
