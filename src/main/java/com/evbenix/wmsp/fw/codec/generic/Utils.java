package com.evbenix.wmsp.fw.codec.generic;

import java.io.File;

public class Utils {
	/**
	 * The lower-case text after the last dot of the file name, or "" when the name has no dot.
	 */
	public static String getExtension(File f) {
		String name = f.getName();
		int i = name.lastIndexOf('.');
		// "a.TAR.GZ" gives "gz". A name ending in a dot gives "".
		return (i == -1) ? "" : name.substring(i + 1).toLowerCase();
	}
}
