/*
 * Collects the status, message, object metadata and URIs of one download descriptor through
 * setters, then builds them into a new DOM each time getXmlMessage is called. The document gets
 * one or two comments, a namespaced media root and a single track element. Status and msg are
 * always written, as empty text when unset. Every other element is written only when status equals
 * the success constant. Nothing in getXmlMessage changes the fields, so the same instance yields
 * the same document on each call.
 */
package com.evbenix.wmsp.gateway.dd.action.manager;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The descriptor of one track (object DD) or of one licence (license DD). The DOM has the shape
 * MultipleDescriptor gives one track: comments, then media holding one track element.
 */
public final class SingleDescriptor extends GenericDescriptor {

    // status
    private String status;
    private String msg;

    // object metadata
    private String type;
    /**
     * A value of zero or less counts as no size: it is written as empty text, and on its own it
     * does not cause the type and size pair to be written.
     */
    private int size;
    private String bitrate;
    private String name;
    private String artistName;
    private String albumName;
    private String localFileName;

    // URI
    private String objectURI;
    private String installNotifyURI;

    /**
     * channelType and ddType are inherited fields. ddType picks the second comment and whether
     * object metadata is written, so a value matching neither type constant gets only the first
     * comment and no metadata.
     */
    public SingleDescriptor(int channelType, int ddType) {
        this.channelType = channelType;
        this.ddType = ddType;
    }

    public void setStatus(String status){
        this.status = status;
    }

    public void setMsg(String msg){
        this.msg = msg;
    }

    public void setType(String type){
        this.type = type;
    }

    public void setSize(int size){
        this.size = size;
    }

    public void setBitrate(String bitrate){
        this.bitrate = bitrate;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setArtistName(String artistName){
        this.artistName = artistName;
    }

    public void setAlbumName(String albumName){
        this.albumName = albumName;
    }

    public void setLocalFileName(String localFileName){
        this.localFileName = localFileName;
    }

    public void setObjectURI(String objectURI){
        this.objectURI = objectURI;
    }

    public void setInstallNotifyURI(String installNotifyURI){
        this.installNotifyURI = installNotifyURI;
    }

    @Override
    Document getXmlMessage() throws ParserConfigurationException {

        // A fresh factory and builder per call. Namespace awareness matters only for the
        // createElementNS root below.
        DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
        docFactory.setNamespaceAware(true);
        DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

        Document doc = docBuilder.newDocument();

        // attach comment
        doc.appendChild(doc.createComment("WiderMusic service"));
        // The first comment is always added; a second one follows only when ddType matches the
        // licence or object constant.
        if (ddType == TYPE_OF_LICENSE) {
            doc.appendChild(doc.createComment("Download Descriptor for License"));
        } else if (ddType == TYPE_OF_OBJECT) {
            doc.appendChild(doc.createComment("Download Descriptor for Object"));
        }

        // create root element
        Element mediaElement = doc.createElementNS(nameSpace, "media");
        doc.appendChild(mediaElement);

        // track and its children are made with createElement, without a namespace, so only the
        // media root carries nameSpace.
        Element trackElement = doc.createElement("track");
        mediaElement.appendChild(trackElement);

        Element childElement = doc.createElement("status");
        trackElement.appendChild(childElement);
        // A null status still yields an empty status element. The success check below then fails,
        // so nothing else is added to track.
        childElement.appendChild(doc.createTextNode(status == null ? "" : status));

        childElement = doc.createElement("msg");
        trackElement.appendChild(childElement);
        childElement.appendChild(doc.createTextNode(msg == null ? "" : msg));

        // details only on success, as in MultipleDescriptor
        if (status != null && status.equals(GenericDescriptor.STATUS_SUCCESS)) {

            // a notify answer sets neither type nor size: status and msg only
            if (type != null || size > 0) {
                // Example: type "audio" with size 0 writes type "audio" and an empty size, while
                // type null with size 0 writes neither element.
                childElement = doc.createElement("type");
                trackElement.appendChild(childElement);
                childElement.appendChild(doc.createTextNode(type == null ? "" : type));

                childElement = doc.createElement("size");
                trackElement.appendChild(childElement);
                // size+"" turns 4096 into "4096".
                childElement.appendChild(doc.createTextNode(size <= 0 ? "" : size+""));
            }

            if (ddType == GenericDescriptor.TYPE_OF_OBJECT) {
                // Object metadata is written for the object type only. Each null field becomes an
                // empty element rather than being left out.
                childElement = doc.createElement("bitrate");
                trackElement.appendChild(childElement);
                childElement.appendChild(doc.createTextNode(bitrate == null ? "" : bitrate));

                childElement = doc.createElement("name");
                trackElement.appendChild(childElement);
                childElement.appendChild(doc.createTextNode(name == null ? "" : name));

                childElement = doc.createElement("artistName");
                trackElement.appendChild(childElement);
                childElement.appendChild(doc.createTextNode(artistName == null ? "" : artistName));

                childElement = doc.createElement("albumName");
                trackElement.appendChild(childElement);
                childElement.appendChild(doc.createTextNode(albumName == null ? "" : albumName));

                childElement = doc.createElement("localFileName");
                trackElement.appendChild(childElement);
                childElement.appendChild(doc.createTextNode(localFileName == null ? "" : localFileName));
            }

            // Unlike the fields above, each URI is left out entirely when null and has no
            // empty-text fallback.
            if (objectURI != null) {
                childElement = doc.createElement("objectURI");
                trackElement.appendChild(childElement);
                childElement.appendChild(doc.createTextNode(objectURI));
            }

            if (installNotifyURI != null) {
                childElement = doc.createElement("installNotifyURI");
                trackElement.appendChild(childElement);
                childElement.appendChild(doc.createTextNode(installNotifyURI));
            }
        }

        return doc;
    }
}
