package com.evbenix.wmsp.fw.util;

import java.util.Vector;

/** Utility class for generating XML document strings.

	Simply create a new XmlGen and start adding tags, attributes and text
	there are 2 versions of adding text.  One escapes the cdata
	and the other doesnt escape.  In all cases the XML document is created
	as a big String. This class does allow pushTag calls to be nested (i.e., they
	don't need to be followed immediately by their corresponding popTag call)

	Generation typically looks like this:
	- a new XmlGen is created
	- a pushTag is called for the root element
	- subsequent pushTag/popTag calls are then made for the other tags
	- getXml() returns the entire doc as a String
*/

public class XmlGen {
/// stores list of tags
protected Vector tags;
/// the xml being built
protected StringBuffer xml;

	/// Constructor
	public XmlGen() {
		tags = new Vector();
		// StringBuffer methods are synchronized, but tags is shared state, so a single XmlGen
		// should not be used by more than one thread.
		xml = new StringBuffer(DEFAULT_LEN);

		xml.append("<?xml version=\"1.0\" encoding=\"euc-kr\"?>");
		eol();
		eol();
	}

	/// Start a new tag (this tag may not have any contents)
	public int pushTag(String name) {

		// The parent's start tag is left open, so the ">" needed to close it is written only when
		// its first child or text arrives.
		if(!tags.isEmpty()) {
		TagInfo t;

			t = (TagInfo)tags.lastElement();
			if(!t.hasContent) {
				xml.append(">");
			}
			t.hasContent = true;
			eol();
		}

		tags.add(new TagInfo(name));
		xml.append("<");
		xml.append(name);
		// Indentation is two spaces per open tag; the depth now includes the new tag.
		newIndent();

		return tags.size();
	}

	/// End the last started tag. NOTE THIS TAG MAY OR MAY NOT HAVE CONTENT
	// return number tags on stack (ie. 0 if none)
	public int popTag() {
	// When the stack is empty this does nothing and returns 0, which ends the loop in getXml.
	TagInfo t;

		if(tags.isEmpty()) {
			return 0;
		}

		t = (TagInfo)tags.remove(tags.size()-1);
		newIndent();

		if(t.hasContent) {
			eol();
			xml.append("</");
			xml.append(t.name);
			xml.append(">");
		} else {
			// A tag that never received a child or text is written as self-closing.
			xml.append("/>");
		}

		return tags.size();
	}

	/// convenience method.  for a particular tag state, will pop the current tag
	/// and start a new one. Returns number tags on stack (ie. 0 if none)
	public int nextTag(String name) {
		popTag();
		return pushTag(name);
	}

	/** add some one-time attribute for the last tag pushed.
	 */
	public void addAttr(String attr, String val) {

		// Attributes must be added before any child or text, while the start tag is still
		// unclosed; later calls produce malformed XML.
		xml.append(" "+attr+"=\"");

		if(val != null) {
			/// replace the characters for usage in xml
			xml.append(escape(val));
		}

		xml.append("\"");
	}

	/** add an attr whose value is an integer */
	public void addAttr(String attr, int val) {
		// The attribute name is not escaped, in this overload or the one above.
		xml.append(" "+attr+"=\""+ Integer.toString(val) + "\"");
	}

	/// add some content to the current tag
	public void addText(String text) {
	TagInfo t;

		// lastElement throws NoSuchElementException if no tag is open.
		t = (TagInfo)tags.lastElement();
		if(!t.hasContent) {
			xml.append(">");
		}
		((TagInfo)tags.lastElement()).hasContent = true;
		eol();
		xml.append(escape(text));
	}

	/** 원본텍스트값을 구성한다.*/
	public void addOriginText(String text) {
	TagInfo t;

		t = (TagInfo)tags.lastElement();
		if(!t.hasContent) {
			xml.append(">");
		}
		((TagInfo)tags.lastElement()).hasContent = true;
		eol();
		// Written without escaping, so text must already be valid XML.
		xml.append(text);
	}

	/// add a newline to the xml + the current indentation
	protected void eol() {
		xml.append("\n");
		xml.append(indent);
	}

	/// get the xml as a String
	public String getXml() {

		// pops any open tags to account for corresponding close tags
		while(popTag() > 0) ;

		return xml.toString();
	}

	/// Class stores the tagname and whether the tag has content
	protected class TagInfo {
		public String name;      // tag name
		public boolean hasContent;   // does this tag have content

		/// set the tag name
		public TagInfo(String name) {
			this.name = name;
			hasContent = false;
		}
	}
	String indent="";

	protected static final int DEFAULT_LEN = 256;

	/// return a string of a particular number of spaces
	protected String spaces(int len) {

		// spaceBuf is static and shared by every instance without synchronization; it only grows,
		// in steps of four spaces.
		while(spaceBuf.length() < len) {
			spaceBuf.append("    ");
		}
		return spaceBuf.substring(0,len);
	}

	/// generate correct indentation for the current tag depth
	protected void newIndent() {
		indent = spaces(2*tags.size());
	}

	/// escape any < > & " ' characters for writing in XML document
	public static String escape(String val) {
		if(val == null) {
			return val;
		}

		StringBuffer result;
		result = new StringBuffer(val.length() + 5); // add a little padding

		for(int i=0; i<val.length(); i++) {
		char c;

			c = val.charAt(i);
			switch (c) {
				case '<':
					result.append("&lt;");
					break;
				case '>':
					result.append("&gt;");
					break;
				case '&':
					result.append("&amp;");
					break;
				case '"':
					result.append("&quot;");
					break;
				case '\'':
					result.append("&#39;");
					break;
				default:
					result.append(c);
			}
		}

		return result.toString();
	}

	/// buf to keep spaces
	private static StringBuffer spaceBuf = new StringBuffer();

	/// test cases
	public static void main(String[] argv) {
	XmlGen g;
	String s;

		g = new XmlGen();

		g.pushTag("foo");

		g.addAttr("hi", "there");
		g.pushTag("bar");
			g.addAttr("howdy", "padner");
			g.addAttr("mo", "fo");
			g.addText("Well slap my ass and call me Sally!");
			g.pushTag("foobar");
			g.popTag();
			g.addText("Well I\'ll be dipped in shit!");
		while(g.popTag() > 0) ;

		s = g.getXml();
		System.out.println(s);
	}
}
