/*
 * Resolves the message file once, in the constructor, then parses it in refresh into a map from
 * code to Message. getMessage reads that map. refresh builds a new map and swaps it in whole, and
 * records the file's modification time it was built from.
 */
package com.evbenix.wmsp.fw.msg;

import java.io.File;
import java.net.URL;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Messages of one context, read from message.xml (the layout sc/msg MsgXMLWriter writes); the file
 * is searched in the working directory, then on the classpath.
 */
public class MessageFactory {

	private File messageFile = null;
	private long preLastModified = 0L;
	private boolean reloadable = false;
	private HashMap messages = new HashMap();

	public MessageFactory(String fileName, boolean reloadable) {
		this.reloadable = reloadable;
		File file = new File(fileName);
		if (!file.exists()) {
			// The context class loader is tried first, then the loader of this class.
			URL url = Thread.currentThread().getContextClassLoader().getResource(fileName);
			if (url == null) url = MessageFactory.class.getClassLoader().getResource(fileName);
			// Only file: URLs become a File; a resource inside a jar leaves the missing file in
			// place, and refresh then gives an empty map.
			if (url != null && "file".equals(url.getProtocol())) {
				try { file = new File(url.toURI()); } catch (Exception e) { }
			}
		}
		this.messageFile = file;
		refresh();
	}

	public Message getMessage(String code) {
		return (Message) messages.get(code);
	}

	public File getMessageFile() {
		return messageFile;
	}

	public long getPreLastModified() {
		return preLastModified;
	}

	public boolean getReloadable() {
		return reloadable;
	}

	public synchronized void refresh() {
		HashMap map = new HashMap();
		// File.lastModified returns 0 for a missing file, which then becomes preLastModified.
		long modified = messageFile.lastModified();
		if (messageFile.exists()) {
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// External entities are turned off, so parsing never reads files or URLs the XML
				// refers to.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				DocumentBuilder builder = factory.newDocumentBuilder();
				Document doc = builder.parse(messageFile);
				NodeList list = doc.getElementsByTagName("message");
				for (int i = 0; i < list.getLength(); i++) {
					Element e = (Element) list.item(i);
					Message msg = new Message(text(e, "code"), text(e, "name"), "true".equalsIgnoreCase(text(e, "enabled")),
							text(e, "type"), text(e, "level"), text(e, "subject"), text(e, "description"),
							text(e, "cause"), text(e, "solution"), text(e, "comment"), text(e, "manager"));
					// A later entry with the same code replaces an earlier one; an entry without a
					// code element is stored under the null key.
					map.put(msg.getCode(), msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// On any parse failure the previous map and timestamp stay as they were.
				return;
			}
		}
		// A missing file gives an empty map here, since nothing was parsed.
		messages = map;
		preLastModified = modified;
	}

	private static String text(Element parent, String tag) {
		NodeList list = parent.getElementsByTagName(tag);
		// Takes the first matching element at any depth below the entry, trims its text, and gives
		// null when there is none.
		return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
	}
}
