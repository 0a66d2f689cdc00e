/*
 * Holds the status, message and per-song parallel arrays for a multi-song descriptor and renders
 * them as a DOM document. The manager calls initValues to size every array to the song count,
 * fills slot i through the add methods and sets the status; the base toXml then asks getXmlMessage
 * for the document. With status 200 each index becomes a track element; any other status produces
 * one track carrying only status and message.
 */
package com.evbenix.wmsp.gateway.dd.action.manager;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class MultipleDescriptor extends GenericDescriptor {

    // status
    private String status;
    /**
     * status and msg are shared by all tracks: on success every track element repeats the same two
     * values.
     */
    private String msg;
    
    // object metadata
    private String[] type;
    /**
     * Parallel arrays indexed by song; getXmlMessage walks name's length, so the metadata arrays
     * must be at least that long when status is 200.
     */
    private int[] size;
    private String[] bitrate;
    private String[] name;
    private String[] artistName;
    private String[] albumName;
    private String[] localFileName;
    
    // URI
    private String[] objectURI;
    /**
     * The URI arrays are optional: a null array drops that element from every track, while a
     * non-null one must cover each index.
     */
    private String[] licenseObjectURI;
    private String[] objectInstallNotifyURI;
    private String[] installNotifyURI;
    
    /**
     * Records channel and type only; status, message and arrays stay null until set.
     */
    public MultipleDescriptor(int channelType, int ddType) {
        this.channelType = channelType;
        this.ddType = ddType;
    }

    public String getStatus(){
        return this.status;
    }

    /**
     * The status decides the layout: 200 renders one track per song, anything else, including
     * null, one status-only track.
     */
    public void setStatus(String status){
        this.status = status;
    }

    public String getMsg(){
        return this.msg;
    }

    public void setMsg(String msg){
        this.msg = msg;
    }

    public String[] getType(){
        return this.type;
    }

    /**
     * The setters replace an array by reference without resizing the others, so a caller using
     * them must keep the lengths equal to name's.
     */
    public void setType(String[] type){
        this.type = type;
    }

    public int[] getSize(){
        return this.size;
    }

    public void setSize(int[] size){
        this.size = size;
    }

    public String[] getBitrate(){
        return this.bitrate;
    }

    public void setBitrate(String[] bitrate){
        this.bitrate = bitrate;
    }

    public String[] getName(){
        return this.name;
    }

    public void setName(String[] name){
        this.name = name;
    }

    public String[] getArtistName(){
        return this.artistName;
    }

    public void setArtistName(String[] artistName){
        this.artistName = artistName;
    }

    public String[] getAlbumName(){
        return this.albumName;
    }

    public void setAlbumName(String[] albumName){
        this.albumName = albumName;
    }

    public String[] getLocalFileName(){
        return this.localFileName;
    }

    public void setLocalFileName(String[] localFileName){
        this.localFileName = localFileName;
    }

    public String[] getObjectURI(){
        return this.objectURI;
    }

    public void setObjectURI(String[] objectURI){
        this.objectURI = objectURI;
    }

    public String[] getLicenseObjectURI(){
        return this.licenseObjectURI;
    }

    public void setLicenseObjectURI(String[] licenseObjectURI){
        this.licenseObjectURI = licenseObjectURI;
    }

    public String[] getObjectInstallNotifyURI(){
        return this.objectInstallNotifyURI;
    }
 
    public void setObjectInstallNotifyURI(String[] objectInstallNotifyURI){
        this.objectInstallNotifyURI = objectInstallNotifyURI;
    }
 
    public String[] getInstallNotifyURI(){
        return this.installNotifyURI;
    }
 
    public void setInstallNotifyURI(String[] installNotifyURI){
        this.installNotifyURI = installNotifyURI;
    }
    
    @Override
    Document getXmlMessage() throws ParserConfigurationException {

        DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
        // The root is created with createElementNS in nameSpace, while the track and child
        // elements use plain createElement and so carry no namespace.
        docFactory.setNamespaceAware(true);
        DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

        Document doc = docBuilder.newDocument();

        // attach comment
        doc.appendChild(doc.createComment("WiderMusic service"));
        // The comments precede the root; a ddType other than the two known types adds only the
        // first one.
        if (ddType == TYPE_OF_LICENSE) {
            doc.appendChild(doc.createComment("Download Descriptor for License"));
        } else if (ddType == TYPE_OF_OBJECT) {
            doc.appendChild(doc.createComment("Download Descriptor for Object"));
        }

        // create root element
        Element mediaElement = doc.createElementNS(nameSpace, "media");
        doc.appendChild(mediaElement);
        
        // With status 200, initValues must already have run, since the loop bound reads
        // name.length.
        if (status != null && status.equals(GenericDescriptor.STATUS_SUCCESS)) {
            
            for (int i = 0; i < name.length; i++) {
                // Track i takes its values from slot i of every array.
                Element trackElement = doc.createElement("track");
                mediaElement.appendChild(trackElement);
            
                Element childElement = doc.createElement("status");
                trackElement.appendChild(childElement);
                // Inside this branch status is non-null, so the guard here always yields the
                // status itself.
                childElement.appendChild(doc.createTextNode(status == null ? "" : status));
    
                childElement = doc.createElement("msg");
                trackElement.appendChild(childElement);
                childElement.appendChild(doc.createTextNode(msg == null ? "" : msg));
    
                childElement = doc.createElement("type");
                trackElement.appendChild(childElement);
                childElement.appendChild(doc.createTextNode(type[i] == null ? "" : type[i]));
    
                childElement = doc.createElement("size");
                trackElement.appendChild(childElement);
                // A size of 0 or less is written as empty text, so 4096 gives "4096" but 0 gives
                // an empty element.
                childElement.appendChild(doc.createTextNode(size[i] <= 0 ? "" : size[i]+""));
    
                // Metadata elements appear only for object descriptors; a track of another type
                // carries status, message, type, size and whichever URI arrays are set.
                if (ddType == GenericDescriptor.TYPE_OF_OBJECT) {
                    childElement = doc.createElement("bitrate");
                    trackElement.appendChild(childElement);
                    childElement.appendChild(doc.createTextNode(bitrate[i] == null ? "" : bitrate[i] + ""));
    
                    childElement = doc.createElement("name");
                    trackElement.appendChild(childElement);
                    childElement.appendChild(doc.createTextNode(name[i] == null ? "" : name[i]));
    
                    childElement = doc.createElement("artistName");
                    trackElement.appendChild(childElement);
                    childElement.appendChild(doc.createTextNode(artistName[i] == null ? "" : artistName[i]));
    
                    childElement = doc.createElement("albumName");
                    trackElement.appendChild(childElement);
                    childElement.appendChild(doc.createTextNode(albumName[i] == null ? "" : albumName[i]));
                    
                    childElement = doc.createElement("localFileName");
                    trackElement.appendChild(childElement);
                    childElement.appendChild(doc.createTextNode(localFileName[i] == null ? "" : localFileName[i]));
                }
                
                // Each URI element is added when its array exists, independent of ddType.
                if (objectURI != null) {
                    childElement = doc.createElement("objectURI");
                    trackElement.appendChild(childElement);
                    childElement.appendChild(doc.createTextNode(objectURI[i]));
                }
    
                if (licenseObjectURI != null) {
                    childElement = doc.createElement("licenseObjectURI");
                    trackElement.appendChild(childElement);
                    childElement.appendChild(doc.createTextNode(licenseObjectURI[i]));
                }

                if (objectInstallNotifyURI != null) {
                    childElement = doc.createElement("objectInstallNotifyURI");
                    trackElement.appendChild(childElement);
                    childElement.appendChild(doc.createTextNode(objectInstallNotifyURI[i]));
                }

                if (installNotifyURI != null) {
                    childElement = doc.createElement("installNotifyURI");
                    trackElement.appendChild(childElement);
                    childElement.appendChild(doc.createTextNode(installNotifyURI[i]));
                }
            }
        } else {

            // Non-success path: one track only, whatever the arrays hold, so an 801, 802 or 809
            // reply never lists songs.
            Element trackElement = doc.createElement("track");
            mediaElement.appendChild(trackElement);

            Element childElement = doc.createElement("status");
            trackElement.appendChild(childElement);
            childElement.appendChild(doc.createTextNode(status == null ? "" : status));

            childElement = doc.createElement("msg");
            trackElement.appendChild(childElement);
            childElement.appendChild(doc.createTextNode(msg == null ? "" : msg));

        }

        return doc;
    }

    
    /**
     * Allocates fresh arrays of the same length for every field, discarding earlier values; String
     * slots start null and sizes at 0, and metadata slots left unset render as empty text.
     */
    public void initValues(int length) {
        type = new String[length];
        size = new int[length];
        bitrate = new String[length];
        artistName = new String[length];
        albumName = new String[length];
        name = new String[length];
        localFileName = new String[length];
        objectURI = new String[length];
        installNotifyURI = new String[length];
        licenseObjectURI = new String[length];
        objectInstallNotifyURI = new String[length];
    }

    /**
     * Each add method stores one value at slot i; it throws NullPointerException when initValues
     * has not sized the array, and ArrayIndexOutOfBoundsException when i is outside it.
     */
    public void addType(int i, String mediaFormat) {
        if (type != null) {
            type[i] = mediaFormat;
        } else {
            throw new NullPointerException();
        }
    }

    public void addSize(int i, int size) {
        if (this.size != null) {
            this.size[i] = size;
        } else {
            throw new NullPointerException();
        }
    }

    public void addBitrate(int i, String bitRate) {
        if (bitrate != null) {
            bitrate[i] = bitRate;
        } else {
            throw new NullPointerException();
        }
    }

    public void addArtistName(int i, String artistName) {
        if (this.artistName != null) {
            this.artistName[i] = artistName;
        } else {
            throw new NullPointerException();
        }
    }

    public void addAlbumName(int i, String albumName) {
        if (this.albumName != null) {
            this.albumName[i] = albumName;
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Fills the name array, whose length sets the track count in getXmlMessage.
     */
    public void addName(int i, String sourceName) {
        if (name != null) {
            name[i] = sourceName;
        } else {
            throw new NullPointerException();
        }
    }

    public void addLocalFileName(int i, String localFileName) {
        if (this.localFileName != null) {
            this.localFileName[i] = localFileName;
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Stores the download URI the manager builds from the song's source path.
     */
    public void addObjectURI(int i, String objectURI) {
        if (this.objectURI != null) {
            this.objectURI[i] = objectURI;
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * initValues allocates all four URI arrays, so once it has run every track gets all four URI
     * elements.
     */
    public void addLicenseObjectURI(int i, String licenseObjectURI) {
        if (this.licenseObjectURI != null) {
            this.licenseObjectURI[i] = licenseObjectURI;
        } else {
            throw new NullPointerException();
        }
    }

    public void addObjectInstallNotifyURI(int i, String objectInstallNotifyURI) {
        if (this.objectInstallNotifyURI != null) {
            this.objectInstallNotifyURI[i] = objectInstallNotifyURI;
        } else {
            throw new NullPointerException();
        }
    }

    public void addInstallNotifyURI(int i, String installNotifyURI) {
        if (this.installNotifyURI != null) {
            this.installNotifyURI[i] = installNotifyURI;
        } else {
            throw new NullPointerException();
        }
    }

}
