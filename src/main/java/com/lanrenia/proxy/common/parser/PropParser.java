package com.lanrenia.proxy.common.parser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeSet;

import com.lanrenia.proxy.common.ProxyConstants;

/**
 * Turns properties into request parameter text.
 */
public class PropParser {
	protected PropParser() {}

	/**
	 * Gives "key=value&key=value..." with keys and values URL-encoded in UTF-8, keys in name
	 * order. Empty properties give "".
	 */
	public static String parser(Properties props) throws UnsupportedEncodingException {
		StringBuffer buf = new StringBuffer();
		// A null props also gives "".
		if (props == null) return "";

		// Name order makes the same properties always give the same text. stringPropertyNames
		// covers defaults too but skips non-String keys and values. Example: {b="x y", a="1"}
		// gives "a=1&b=x+y".
		Iterator iter = new TreeSet(props.stringPropertyNames()).iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			if (buf.length() > 0) buf.append('&');
			buf.append(URLEncoder.encode(key, ProxyConstants.CD_CHAR_SET_UTF_8))
			   .append('=')
			   .append(URLEncoder.encode(props.getProperty(key), ProxyConstants.CD_CHAR_SET_UTF_8));
		}
		return buf.toString();
	}
}
