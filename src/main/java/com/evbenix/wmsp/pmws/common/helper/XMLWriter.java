/*
 * Turns a DOM tree built by a subclass into a file. The subclass gets an empty document from
 * newDocument, fills it, and returns it from getDOMDocument. writeXML then runs a JAXP identity
 * transform of that tree to the given path, in UTF-8 and indented.
 */
package com.evbenix.wmsp.pmws.common.helper;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * Writes the DOM document a subclass builds to an XML file (UTF-8, indented).
 */
public abstract class XMLWriter {

    /**
     * The checked parser-configuration failure is wrapped in an unchecked IllegalStateException,
     * so subclasses can call this without a throws clause.
     */
    protected Document newDocument() {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    protected abstract Document getDOMDocument();

    public void writeXML(String path) throws Exception {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.transform(new DOMSource(getDOMDocument()), new StreamResult(new File(path)));
    }
}
