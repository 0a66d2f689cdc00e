package com.evbenix.wmsp.fw.util;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * String helpers of the framework.
 */
public class StringUtil {

	/** null becomes "". */
	public static String null2Space(String str) {
		// Lets callers concatenate or compare without a null check; an empty string passes through
		// unchanged.
		return str == null ? "" : str;
	}

	/** Replaces every occurrence of from with to. */
	public static String replace(String str, String from, String to) {
		// An empty from is returned unchanged because indexOf("", start) always matches and the
		// loop would never end.
		if (str == null || from == null || from.length() == 0 || to == null) return str;
		StringBuffer sb = new StringBuffer();
		int start = 0;
		int idx;
		while ((idx = str.indexOf(from, start)) >= 0) {
			sb.append(str.substring(start, idx)).append(to);
			// The scan resumes after the match, so matches never overlap: replace("aaa", "aa",
			// "b") gives "ba".
			start = idx + from.length();
		}
		return sb.append(str.substring(start)).toString();
	}

	/** The last len characters, or the whole string when it is shorter. */
	public static String right(String str, int len) {
		// A string no longer than len comes back as the same object; len is expected to be zero or
		// more.
		if (str == null || str.length() <= len) return str;
		return str.substring(str.length() - len);
	}

	/** Removes every occurrence of target. */
	public static String remove(String str, String target) {
		return replace(str, target, "");
	}

	/** null or "" becomes def. */
	public static String nvl(String str, String def) {
		return (str == null || str.length() == 0) ? def : str;
	}

	/** The tokens between the delimiter characters. */
	public static ArrayList split(String str, String delim) {
		ArrayList list = new ArrayList();
		if (str == null) return list;
		// Every character of delim is a separator and empty tokens are skipped: split("a,,b", ",")
		// gives [a, b].
		for (StringTokenizer st = new StringTokenizer(str, delim); st.hasMoreTokens();) {
			list.add(st.nextToken());
		}
		return list;
	}
}
