package com.evbenix.wmsp.fw.util;

/**
 * Base64 in one line, with the URL-safe alphabet so that the text can stand in a cookie.
 */
public class Base64 {

	public static String encode(byte[] bytes) {
		// Uses '-' and '_' in place of '+' and '/', and writes no '=' padding; decode accepts that
		// unpadded text.
		return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
	}

	public static byte[] decode(String str) {
		return java.util.Base64.getUrlDecoder().decode(str);
	}
}
