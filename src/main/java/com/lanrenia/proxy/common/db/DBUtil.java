package com.lanrenia.proxy.common.db;

import java.util.List;

/**
 * Debug helpers for SQL statements.
 */
public class DBUtil {
	protected DBUtil() {}

	/**
	 * Renders the statement with each ? outside a quoted literal replaced by its parameter, in
	 * order: strings in single quotes (embedded quotes doubled), numbers as they are, null as NULL.
	 * A ? without a parameter stays as it is. For logging only.
	 */
	public static String toQuery(String sql, List params) {
		if (sql == null) return null;

		StringBuffer buf = new StringBuffer();
		boolean inLiteral = false;
		int idx = 0;

		for (int i = 0; i < sql.length(); i++) {
			char c = sql.charAt(i);
			// A doubled quote inside a literal toggles twice, so the scan stays inside the
			// literal. For example, "a='x?' AND b=?" with ["O'K"] gives "a='x?' AND b='O''K'".
			if (c == '\'') {
				inLiteral = !inLiteral;
				buf.append(c);
			} else if (c == '?' && !inLiteral && params != null && idx < params.size()) {
				Object param = params.get(idx++);
				if (param == null) {
					buf.append("NULL");
				} else if (param instanceof Number) {
					buf.append(param);
				} else {
					buf.append('\'').append(param.toString().replaceAll("'", "''")).append('\'');
				}
			} else {
				buf.append(c);
			}
		}
		return buf.toString();
	}
}
