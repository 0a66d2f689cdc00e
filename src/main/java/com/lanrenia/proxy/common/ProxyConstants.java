package com.lanrenia.proxy.common;

/**
 * Constants shared by the proxy client classes.
 */
public class ProxyConstants {
	/**
	 * Holds only constants. The protected constructor allows no instances outside subclasses and
	 * the package.
	 */
	protected ProxyConstants() {}

	/** Character set of the texts the proxy clients send and receive. */
	public static final String CD_CHAR_SET_UTF_8 = "UTF-8";
}
