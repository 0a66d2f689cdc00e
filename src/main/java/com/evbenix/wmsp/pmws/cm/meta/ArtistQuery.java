/*
 * Builds Oracle SQL text for artist rows in CM_ARTIST_TB and group-member rows in
 * CM_GRP_MEMBER_TB, returning strings with ? placeholders for the caller to bind. The search
 * builders come in pairs: one wraps a filtered inner SELECT in two rownum levels to return a
 * single page, and a COUNT query applies the same filters so a page and its total agree. Every
 * search adds DOMESTIC_FLG='Y' after the other filters and prints its SQL to standard output. The
 * remaining methods return fixed statements for sequence IDs, inserts, updates, deletes and
 * lookups, and their bind order follows the placeholder order in the text.
 */
package com.evbenix.wmsp.pmws.cm.meta;

import com.evbenix.wmsp.pmws.cm.meta.artist.data.ArtistSearchData;
import com.evbenix.wmsp.pmws.common.StringUtil;

/**
 * Holds no fields, so each call builds a new string and calls cannot affect each other.
 */
public final class ArtistQuery {
	//Artist Search (for Excel)
	public static String searchArtistExcel(ArtistSearchData searchData) {
		StringBuffer query = null;

		query = new StringBuffer();
		// The first filter clause sets this, so every later clause, including the final
		// DOMESTIC_FLG one, starts with AND instead of WHERE.
		boolean usedWhere = false;
		String[] arrArtistType = null;

		query.append("SELECT ARTIST_ID, ARTIST_NM, ARTIST_OTHER_NM, ARTIST_CAT_FLG, ARTIST_TYPE_CD, GNR_CD, \n");
		query.append("GENDER_FLG, DEBUT_CDT, DEBUT_TITLE, ACTIVE_YEAR, GET_CODE_NAME(NATIONALITY_CD) NATIONALITY_CD,\n");
		query.append("ARTIST_IMG_PATH, BIO, REVIEW, PROFILE, AKA, BIRTHDAY_CDT, DECEASE_CDT, AMG_FLG \n");

		query.append("FROM ( ");
		// The inner level numbers the rows and stops at the upper bound, and the outer level drops
		// rows whose number is at or below the lower bound.
		query.append("SELECT rownum r$o$w$i$d$x, t$m$p$t$a$b$l$e.* FROM ( ");
		// This is an optimizer hint for a descending scan of the primary key index, not an ORDER
		// BY clause.
		query.append("SELECT /*+ INDEX_DESC(CM_ARTIST_TB CM_ARTIST_PK) */\n");

		query.append("* ");
		query.append("FROM \n");
		query.append("CM_ARTIST_TB \n");

		// A non-empty artist ID overrides every other filter, so name, gender, type and date
		// inputs are ignored when an ID is given. The caller must bind the placeholders in the
		// order they are appended: ID or name, each gender value, each non-empty type value,
		// the date values, then the two paging values.
		if (!"".equals(searchData.getArtistID())) {
			query.append("WHERE ARTIST_ID = ? \n");
			usedWhere = true;
		} else {
			if (!"".equals(searchData.getArtistName())) {
				// Only the column is upper-cased, so a term matches case-insensitively only if the
				// caller upper-cases the bound value. The value is wrapped in % on both sides, and
				// '/' can be placed before a literal % or _ inside it.
				query.append((usedWhere ? "AND" : "WHERE")+" UPPER(ARTIST_NM) LIKE '%'||?||'%' ESCAPE '/' \n");
				usedWhere = true;
			}

			// Only the array's length is read here, and its element values are bound by the
			// caller. For two values the clause is (GENDER_FLG = ? OR GENDER_FLG = ?).
			if (searchData.getGender() != null) {
				for (int i = 0; i < searchData.getGender().length; i++) {
					if (i == 0) {
						query.append((usedWhere ? "AND" : "WHERE")+" (GENDER_FLG = ? \n");
					} else {
						query.append(" OR GENDER_FLG = ? \n");
					}
					usedWhere = true;
				}
				query.append(") \n");
			}

			// The regex is a character class, so | is split on literally rather than read as
			// alternation. Each non-empty piece adds one ARTIST_TYPE_CD placeholder and needs its
			// own bind; empty pieces, such as the one an empty type string gives, add neither.
			boolean typeOpened = false;
			// getArtistType() must not be null because toString is called on it. Example: "A||B"
			// splits to ["A","","B"] and gives two placeholders, while trailing empty pieces are
			// dropped, so "A|" gives just ["A"].
			arrArtistType = searchData.getArtistType().toString().split("[|]");
			// The array can be empty: "|" splits to zero pieces because only trailing empties
			// remain, and then no type clause is written.
			if(arrArtistType.length != 0) {
				for (int i = 0; i < arrArtistType.length; i++) {
					if ("".equals(arrArtistType[i])) continue;
					if (!typeOpened) {
						query.append((usedWhere ? "AND" : "WHERE")+" (ARTIST_TYPE_CD = ? \n");
						typeOpened = true;
					} else {
						query.append(" OR ARTIST_TYPE_CD = ? \n");
					}
					usedWhere = true;
				}
				if (typeOpened) query.append(") \n");
			}

			// When the start and end are the same day, the whole registration day is matched by
			// text. Otherwise the end bound is the last second of the end day, so rows registered
			// later that day are kept.
			if (!"".equals(searchData.getStartDate()) && !"".equals(searchData.getEndDate()) && searchData.getStartDate().equals(searchData.getEndDate())) {
				// Both inputs must be YYYYMMDD strings, and one bind is enough here because start
				// and end are equal.
				query.append((usedWhere ? "AND" : "WHERE")+" TO_CHAR(REG_DT,'YYYYMMDD') = ? \n");
				usedWhere = true;
			} else {
				if (!"".equals(searchData.getStartDate())) {
					query.append((usedWhere ? "AND" : "WHERE")+" REG_DT >= TO_DATE(?,'YYYYMMDD') \n");
					usedWhere = true;
				}
				if (!"".equals(searchData.getEndDate())) {
					// The bound value gets '235959' appended in SQL, giving a 14-digit
					// YYYYMMDDHH24MISS string for the last second of that day.
					query.append((usedWhere ? "AND" : "WHERE")+" REG_DT <= TO_DATE(?||'235959','YYYYMMDDHH24MISS') \n");
					usedWhere = true;
				}
			}
		}

		// With no other filter this is the only condition, for example "WHERE DOMESTIC_FLG='Y'".
		query.append((usedWhere ? "AND" : "WHERE")+" DOMESTIC_FLG='Y' \n");

		query.append(") t$m$p$t$a$b$l$e");
		// The paging binds follow every filter bind, upper bound first. Binding 20 and then 10
		// returns the rows numbered 11 to 20.
		query.append(" WHERE rownum<=? ");
		query.append(" )WHERE r$o$w$i$d$x>? ");

		// The full SQL text is printed on every call.
		System.out.println("ArtistQuery 1: " + query.toString());
		return query.toString();

	}

	//Artist Search (Simple)
	public static String searchArtist(String searchOption) {
		StringBuffer query = null;

		query = new StringBuffer();

		query.append("SELECT /*+ INDEX_DESC(CM_ARTIST_TB CM_ARTIST_PK) */\n");
		query.append("ARTIST_ID, ARTIST_NM, ARTIST_OTHER_NM, ARTIST_CAT_FLG, ARTIST_TYPE_CD, GNR_CD, \n");
		query.append("GENDER_FLG, DEBUT_CDT, DEBUT_TITLE, ACTIVE_YEAR, GET_CODE_NAME(NATIONALITY_CD) NATIONALITY_CD,\n");
		query.append("ARTIST_IMG_PATH, BIO, REVIEW, PROFILE, AKA, BIRTHDAY_CDT, DECEASE_CDT, AMG_FLG \n");

		query.append("FROM \n");
		query.append("CM_ARTIST_TB \n");

		// Any other option, including null, takes the last branch and needs no bind, because
		// "ARTIST_ID".equals(null) is false.
		if ("ARTIST_ID".equals(searchOption)) {
			query.append("WHERE ARTIST_ID = ? AND DOMESTIC_FLG='Y' \n");
		} else if ("ARTIST_NAME".equals(searchOption)) {
			// Needs one bind, the search term, with the same upper-case and '/' escape rules as
			// the advanced searches.
			query.append("WHERE UPPER(ARTIST_NM) LIKE '%'||?||'%' ESCAPE '/' AND DOMESTIC_FLG='Y' \n");
		} else {
			query.append("WHERE DOMESTIC_FLG='Y' \n");
		}

		System.out.println("ArtistQuery 2: " + query.toString());
		return query.toString();
	}


	//Artist Search (Simple, paged)
	public static String searchArtistPage(String searchOption) {
		StringBuffer query = null;

		query = new StringBuffer();

		query.append("SELECT ARTIST_ID, ARTIST_NM, ARTIST_OTHER_NM, ARTIST_CAT_FLG, ARTIST_TYPE_CD, GNR_CD, \n");
		query.append("GENDER_FLG, DEBUT_CDT, DEBUT_TITLE, ACTIVE_YEAR, GET_CODE_NAME(NATIONALITY_CD) NATIONALITY_CD,\n");
		query.append("ARTIST_IMG_PATH, BIO, REVIEW, PROFILE, AKA, BIRTHDAY_CDT, DECEASE_CDT, AMG_FLG \n");

		query.append("FROM ( ");
		query.append("SELECT rownum r$o$w$i$d$x, t$m$p$t$a$b$l$e.* FROM ( ");
		query.append("SELECT /*+ INDEX_DESC(CM_ARTIST_TB CM_ARTIST_PK) */\n");

		query.append("* ");
		query.append("FROM \n");
		query.append("CM_ARTIST_TB \n");

		// The filter choice matches searchArtist and searchArtistCnt, so the bind list is the
		// option's value, if any, then the upper and lower paging bounds.
		if ("ARTIST_ID".equals(searchOption)) {
			query.append("WHERE ARTIST_ID = ? AND DOMESTIC_FLG='Y' \n");
		} else if ("ARTIST_NAME".equals(searchOption)) {
			query.append("WHERE UPPER(ARTIST_NM) LIKE '%'||?||'%' ESCAPE '/' AND DOMESTIC_FLG='Y' \n");
		} else {
			query.append("WHERE DOMESTIC_FLG='Y' \n");
		}

		query.append(") t$m$p$t$a$b$l$e");
		query.append(" WHERE rownum<=? ");
		query.append(" )WHERE r$o$w$i$d$x>? ");

		System.out.println("ArtistQuery 3: " + query.toString());
		return query.toString();
	}



	//Artist Search Count (Simple)
	public static String searchArtistCnt(String searchOption) {
		StringBuffer query = null;

		query = new StringBuffer();

		query.append("SELECT /*CM: ArtistManager.java*/ \n");
		// Returns a single row with column CNT. The filters match searchArtistPage, so it takes
		// the same binds minus the two paging values.
		query.append("/*+ INDEX_FFS(CM_ARTIST_TB)*/ COUNT(1) CNT\n");

		query.append("FROM \n");
		query.append("CM_ARTIST_TB \n");

		if ("ARTIST_ID".equals(searchOption)) {
			query.append("WHERE ARTIST_ID = ? AND DOMESTIC_FLG='Y' \n");
		} else if ("ARTIST_NAME".equals(searchOption)) {
			query.append("WHERE UPPER(ARTIST_NM) LIKE '%'||?||'%' ESCAPE '/' AND DOMESTIC_FLG='Y' \n");
		} else {
			query.append("WHERE DOMESTIC_FLG='Y' \n");
		}

		System.out.println("ArtistQuery 4: " + query.toString());
		return query.toString();
	}


	//Artist Search (Advance)
	public static String searchAdvArtist(ArtistSearchData searchData) {
		StringBuffer query = null;

		query = new StringBuffer();
		boolean usedWhere = false;
		String[] arrArtistType = null;
		// Used only to test the split type pieces below.
		StringUtil stringUtil = new StringUtil();

		query.append("SELECT ARTIST_ID, ARTIST_NM, ARTIST_OTHER_NM, ARTIST_CAT_FLG, ARTIST_TYPE_CD, GNR_CD, \n");
		query.append("GENDER_FLG, DEBUT_CDT, DEBUT_TITLE, ACTIVE_YEAR, GET_CODE_NAME(NATIONALITY_CD) NATIONALITY_CD,\n");
		query.append("ARTIST_IMG_PATH, BIO, REVIEW, PROFILE, AKA, BIRTHDAY_CDT, DECEASE_CDT, AMG_FLG \n");

		query.append("FROM ( ");
		query.append("SELECT rownum r$o$w$i$d$x, t$m$p$t$a$b$l$e.* FROM ( ");
		query.append("SELECT /*+ INDEX_DESC(CM_ARTIST_TB CM_ARTIST_PK) */\n");

		query.append("* ");
		query.append("FROM \n");
		query.append("CM_ARTIST_TB \n");

		// Same branch order as searchArtistExcel: a non-empty ID skips name, gender, type and date
		// filters. A null ID is not equal to "", so it also takes this branch.
		if (!"".equals(searchData.getArtistID())) {
			query.append("WHERE ARTIST_ID = ? \n");
			usedWhere = true;
		} else {
			if (!"".equals(searchData.getArtistName())) {
				query.append((usedWhere ? "AND" : "WHERE")+" UPPER(ARTIST_NM) LIKE '%'||?||'%' ESCAPE '/' \n");
				usedWhere = true;
			}

			// Each gender element adds one placeholder, bound in array order after the name term
			// if one is present.
			if (searchData.getGender() != null) {
				for (int i = 0; i < searchData.getGender().length; i++) {
					if (i == 0) {
						query.append((usedWhere ? "AND" : "WHERE")+" (GENDER_FLG = ? \n");
					} else {
						query.append(" OR GENDER_FLG = ? \n");
					}
					usedWhere = true;
				}
				query.append(") \n");
			}

			boolean typeOpened = false;
			arrArtistType = searchData.getArtistType().toString().split("[|]");
			if(arrArtistType.length != 0) {
				for (int i = 0; i < arrArtistType.length; i++) {
					// Empty pieces, such as those from "A||B" or a trailing |, add no placeholder
					// and no bind. The opening "(" is written only for the first non-empty piece.
					if(!"".equals(stringUtil.nvl(arrArtistType[i], ""))) {
						if (!typeOpened) {
							query.append((usedWhere ? "AND" : "WHERE")+" (ARTIST_TYPE_CD = ? \n");
							typeOpened = true;
						} else {
							query.append(" OR ARTIST_TYPE_CD = ? \n");
						}
						usedWhere = true;
					}
				}
			}

			// The closing parenthesis is written only when an opening one was written above.
			if(!typeOpened) {

			} else {
				query.append(")");
			}

			if (!"".equals(searchData.getStartDate()) && !"".equals(searchData.getEndDate()) && searchData.getStartDate().equals(searchData.getEndDate())) {
				query.append((usedWhere ? "AND" : "WHERE")+" TO_CHAR(REG_DT,'YYYYMMDD') = ? \n");
				usedWhere = true;
			} else {
				if (!"".equals(searchData.getStartDate())) {
					query.append((usedWhere ? "AND" : "WHERE")+" REG_DT >= TO_DATE(?,'YYYYMMDD') \n");
					usedWhere = true;
				}
				if (!"".equals(searchData.getEndDate())) {
					query.append((usedWhere ? "AND" : "WHERE")+" REG_DT <= TO_DATE(?||'235959','YYYYMMDDHH24MISS') \n");
					usedWhere = true;
				}
			}
		}

		// This clause is always present, so a count built from the same searchData applies the
		// same domestic restriction.
		query.append((usedWhere ? "AND" : "WHERE")+" DOMESTIC_FLG='Y' \n");

		query.append(") t$m$p$t$a$b$l$e");
		query.append(" WHERE rownum<=? ");
		query.append(" )WHERE r$o$w$i$d$x>? ");

		// Bind order: ID or name, genders, non-empty types, dates, then the upper and lower paging
		// bounds.
		System.out.println("ArtistQuery 5: " + query.toString());
		return query.toString();

	}

	//Artist Search (Advance for Excel Download)
	public static String searchArtistForExcel(ArtistSearchData searchData) {
		StringBuffer query = null;

		query = new StringBuffer();
		StringUtil stringUtil = new StringUtil();
		boolean usedWhere = false;
		String[] arrArtistType = null;

		query.append("SELECT ARTIST_ID, ARTIST_NM, ARTIST_OTHER_NM, ARTIST_CAT_FLG, ARTIST_TYPE_CD, GNR_CD, \n");
		query.append("GENDER_FLG, DEBUT_CDT, DEBUT_TITLE, ACTIVE_YEAR, GET_CODE_NAME(NATIONALITY_CD) NATIONALITY_CD,\n");
		query.append("ARTIST_IMG_PATH, BIO, REVIEW, PROFILE, AKA, BIRTHDAY_CDT, DECEASE_CDT, AMG_FLG \n");

		query.append("FROM ( ");
		query.append("SELECT rownum r$o$w$i$d$x, t$m$p$t$a$b$l$e.* FROM ( ");
		query.append("SELECT /*+ INDEX_DESC(CM_ARTIST_TB CM_ARTIST_PK) */\n");

		query.append("* ");
		query.append("FROM \n");
		query.append("CM_ARTIST_TB \n");

		// This branch builds no gender clause, so gender values in searchData get no bind here,
		// unlike in searchAdvArtist.
		if (!"".equals(searchData.getArtistID())) {
			query.append("WHERE ARTIST_ID = ? \n");
			usedWhere = true;
		} else {
			if (!"".equals(searchData.getArtistName())) {
				query.append((usedWhere ? "AND" : "WHERE")+" UPPER(ARTIST_NM) LIKE '%'||?||'%' ESCAPE '/' \n");
				usedWhere = true;
			}

			// Same type handling as searchAdvArtist: each non-empty piece from the | split adds
			// one ARTIST_TYPE_CD placeholder.
			boolean typeOpened = false;
			arrArtistType = searchData.getArtistType().toString().split("[|]");
			if(arrArtistType.length != 0) {
				for (int i = 0; i < arrArtistType.length; i++) {
					if(!"".equals(stringUtil.nvl(arrArtistType[i], ""))) {
						if (!typeOpened) {
							query.append((usedWhere ? "AND" : "WHERE")+" (ARTIST_TYPE_CD = ? \n");
							typeOpened = true;
						} else {
							query.append(" OR ARTIST_TYPE_CD = ? \n");
						}
						usedWhere = true;
					}
				}
			}

			if(!typeOpened) {

			} else {
				query.append(")");
			}

			// Equal start and end dates collapse to one TO_CHAR comparison needing one bind;
			// otherwise each non-empty date needs its own bind.
			if (!"".equals(searchData.getStartDate()) && !"".equals(searchData.getEndDate()) && searchData.getStartDate().equals(searchData.getEndDate())) {
				query.append((usedWhere ? "AND" : "WHERE")+" TO_CHAR(REG_DT,'YYYYMMDD') = ? \n");
				usedWhere = true;
			} else {
				if (!"".equals(searchData.getStartDate())) {
					query.append((usedWhere ? "AND" : "WHERE")+" REG_DT >= TO_DATE(?,'YYYYMMDD') \n");
					usedWhere = true;
				}
				if (!"".equals(searchData.getEndDate())) {
					query.append((usedWhere ? "AND" : "WHERE")+" REG_DT <= TO_DATE(?||'235959','YYYYMMDDHH24MISS') \n");
					usedWhere = true;
				}
			}
		}

		// Bind order: ID or name, non-empty types, dates, then the upper and lower paging bounds.
		query.append((usedWhere ? "AND" : "WHERE")+" DOMESTIC_FLG='Y' \n");

		query.append(") t$m$p$t$a$b$l$e");
		query.append(" WHERE rownum<=? ");
		query.append(" )WHERE r$o$w$i$d$x>? ");

		System.out.println("ArtistQuery 6: " + query.toString());
		return query.toString();

	}


	//Artist Search Count (Advance)
	public static String searchAdvArtistCnt(ArtistSearchData searchData) {
		StringBuffer query = null;

		query = new StringBuffer();
		// Builds the same filters as searchAdvArtist without the paging wrapper, so its bind list
		// is that method's list minus the last two values.
		boolean usedWhere = false;
		String[] arrArtistType = null;
		StringUtil stringUtil = new StringUtil();

		query.append("SELECT /*CM: ArtistManager.java*/ \n");
		query.append("/*+ INDEX_FFS(CM_ARTIST_TB)*/ COUNT(1) CNT \n");
		query.append("FROM \n");
		query.append("CM_ARTIST_TB \n");

		if (!"".equals(searchData.getArtistID())) {
			query.append("WHERE ARTIST_ID = ? \n");
			usedWhere = true;
		} else {
			if (!"".equals(searchData.getArtistName())) {
				query.append((usedWhere ? "AND" : "WHERE")+" UPPER(ARTIST_NM) LIKE '%'||?||'%' ESCAPE '/' \n");
				usedWhere = true;
			}

			if (searchData.getGender() != null) {
				for (int i = 0; i < searchData.getGender().length; i++) {
					if (i == 0) {
						// These pieces have no newline, but each starts or ends with a space, so
						// the tokens stay separate.
						query.append((usedWhere ? "AND" : "WHERE")+" (GENDER_FLG = ? ");
					} else {
						query.append(" OR GENDER_FLG = ? ");
					}
					usedWhere = true;
				}
				query.append(") \n");
			}

			boolean typeOpened = false;
			arrArtistType = searchData.getArtistType().toString().split("[|]");
			if(arrArtistType.length != 0) {
				for (int i = 0; i < arrArtistType.length; i++) {
					if(!"".equals(stringUtil.nvl(arrArtistType[i], ""))) {
						if (!typeOpened) {
							query.append((usedWhere ? "AND" : "WHERE")+" (ARTIST_TYPE_CD = ? \n");
							typeOpened = true;
						} else {
							query.append(" OR ARTIST_TYPE_CD = ? \n");
						}
						usedWhere = true;
					}
				}
			}

			if(!typeOpened) {

			} else {
				query.append(")");
			}

			if (!"".equals(searchData.getStartDate()) && !"".equals(searchData.getEndDate()) && searchData.getStartDate().equals(searchData.getEndDate())) {
				query.append((usedWhere ? "AND" : "WHERE")+" TO_CHAR(REG_DT,'YYYYMMDD') = ? \n");
				usedWhere = true;
			} else {
				if (!"".equals(searchData.getStartDate())) {
					query.append((usedWhere ? "AND" : "WHERE")+" REG_DT >= TO_DATE(?,'YYYYMMDD') \n");
					usedWhere = true;
				}
				if (!"".equals(searchData.getEndDate())) {
					query.append((usedWhere ? "AND" : "WHERE")+" REG_DT <= TO_DATE(?||'235959','YYYYMMDDHH24MISS') \n");
					usedWhere = true;
				}
			}
		}

		// Returns a single row with column CNT, counting all rows the matching page query can
		// return.
		query.append((usedWhere ? "AND" : "WHERE")+" DOMESTIC_FLG='Y' \n");

		System.out.println("ArtistQuery 7: " + query.toString());
		return query.toString();

	}



	//Artist MetaData Delete
	public static String deleteArtist() {
		StringBuffer query = null;

		query = new StringBuffer();
		// Needs one bind, the ARTIST_ID, and touches only CM_ARTIST_TB. Member rows keyed by the
		// same ID in CM_GRP_MEMBER_TB are removed by deleteGroup.
		query.append("DELETE CM_ARTIST_TB WHERE ARTIST_ID=?");

		return query.toString();
	}

	//Group Member Delete
	public static String deleteGroup() {
		StringBuffer query = null;

		query = new StringBuffer();
		// Removes every member row for that group ID in one statement, so rebuilding a group means
		// one insertGroup call per member afterwards.
		query.append("DELETE CM_GRP_MEMBER_TB WHERE ARTIST_ID=?");

		return query.toString();
	}

	//Artist Category
	public static String getArtistCategory(String artistID) {
		StringBuffer query = null;

		query = new StringBuffer();
		query.append("SELECT /*CM: ArtistManager.java*/ ");
		// Returns one column for the artist whose ID is bound, or no row if that ID does not
		// exist.
		query.append("ARTIST_CAT_FLG ");
		query.append("FROM CM_ARTIST_TB ");
		query.append("WHERE ARTIST_ID = ?");

		return query.toString();
	}

	//Artist usage Check
	public static String getArtistUseCount(String artistID) {
		StringBuffer query = null;

		query = new StringBuffer();
		query.append("SELECT /*CM: ArtistManager.java*/ ");
		// Selecting from DUAL yields exactly one row, and the function's value for the bound ID is
		// aliased CNT.
		query.append("GET_ARTIST_USE_CNT(?)CNT ");
		query.append("FROM DUAL ");

		return query.toString();
	}

	//Artist ID Generate
	public static String getArtistID() {
		StringBuffer query = null;

		query = new StringBuffer();
		// Each execution takes the next sequence value, and Oracle does not hand a taken value
		// back even if the later insert fails.
		query.append("SELECT CM_ARTIST_SQ.NEXTVAL ARTIST_ID FROM DUAL");

		return query.toString();
	}

	//Artist MetaData Insert (ID and name only)
	public static String insertArtist(int artistID, String artistName, String userID) {
		StringBuffer query = null;

		query = new StringBuffer();
		// Binds in order: ID, name, registering user. REG_DT comes from the database clock.
		query.append("INSERT INTO CM_ARTIST_TB(ARTIST_ID,ARTIST_NM, REG_USR_ID, REG_DT) VALUES(?,?,?, sysdate)");

		return query.toString();
	}

	//Artist MetaData Select
	public static String getArtistInfo(int artistID) {
		StringBuffer query = null;

		query = new StringBuffer();
		query.append("SELECT /*CM: ArtistManager.java*/ \n");
		// REG_DT is returned twice, once as a 14-digit YYYYMMDDHH24MISS string named REG_DATE and
		// once raw. MOD_DT is returned only as the formatted string.
		query.append("ARTIST_ID,ARTIST_NM,ARTIST_OTHER_NM,ARTIST_CAT_FLG,TO_CHAR(REG_DT,'YYYYMMDDHH24MISS') REG_DATE, \n");
		query.append("ARTIST_TYPE_CD,GNR_CD,GET_REF_NO(GNR_CD) REF_NO,GENDER_FLG,DEBUT_TITLE, \n");
		query.append("ACTIVE_YEAR,NATIONALITY_CD,ARTIST_IMG_PATH1,BIO, REVIEW, \n");
		query.append("PROFILE,AKA,BIRTHDAY_CDT,DECEASE_CDT,REG_DT, \n");
		query.append("REG_USR_ID,TO_CHAR(MOD_DT,'YYYYMMDDHH24MISS') MOD_DT,MOD_USR_ID,DEBUT_CDT, BIO,AMG_FLG \n");
		query.append("FROM \n");
		query.append("CM_ARTIST_TB \n");
		query.append("WHERE ARTIST_ID = ? \n");

		return query.toString();
	}

	//Group Member Info Query
	public static String getGrpMemberInfo(int artistID) {
		StringBuffer query = null;

		query = new StringBuffer();
		// GET_ARTIST_NM is applied to MEMBER_ARTIST_ID to give ARTIST_NM, and the ORDER BY returns
		// members in ascending GRP_ORDER.
		query.append("SELECT /*+ INDEX_DESC(CM_GRP_MEMBER_TB CM_GRP_MRMBER_PK) */\n");
		query.append("GRP_ORDER, ARTIST_ID, GET_ARTIST_NM(MEMBER_ARTIST_ID) ARTIST_NM , MEMBER_ARTIST_ID \n");
		query.append("FROM \n");
		query.append("CM_GRP_MEMBER_TB \n");
		query.append("WHERE ARTIST_ID = ? \n");
		query.append("ORDER BY GRP_ORDER\n");
		return query.toString();
	}

	//Artist MetaData Insert
	public static String insertArtist() {
		StringBuffer query = null;

		query = new StringBuffer();
		query.append("INSERT INTO CM_ARTIST_TB \n");
		query.append("(ARTIST_ID, ARTIST_NM, ARTIST_OTHER_NM, ARTIST_CAT_FLG, ARTIST_TYPE_CD, GNR_CD, \n");
		query.append("GENDER_FLG, DEBUT_CDT, DEBUT_TITLE, ACTIVE_YEAR, NATIONALITY_CD,\n");
		query.append("PROFILE, AKA, BIRTHDAY_CDT, DECEASE_CDT, \n");
		query.append("REG_DT, REG_USR_ID, MOD_DT, MOD_USR_ID,ARTIST_IMG_PATH, \n");
		query.append("ARTIST_IMG_PATH1, ARTIST_IMG_PATH2, ARTIST_IMG_PATH3, BIO) \n");
		// Needs 21 binds: the 15 columns from ARTIST_ID to DECEASE_CDT, then REG_USR_ID, then
		// MOD_USR_ID and the four image paths. Both dates use sysdate, and BIO starts as
		// empty_blob(), to be filled later, for example through updateArtistBio.
		query.append("VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,sysdate,?,sysdate,?,?,?,?,?,empty_blob())");

		return query.toString();
	}

	//Artist MetaData Update Bio
	public static String updateArtistBio() {
		StringBuffer query = null;

		query = new StringBuffer();
		// Binds in order: BIO content, then ARTIST_ID.
		query.append("UPDATE CM_ARTIST_TB SET BIO = ? WHERE ARTIST_ID = ? \n");

		return query.toString();
	}

	//Artist MetaData Insert For Group Member
	public static String insertGroup() {
		StringBuffer query = null;

		query = new StringBuffer();
		query.append("INSERT INTO CM_GRP_MEMBER_TB  \n");
		query.append("(GRP_ORDER, ARTIST_ID, MEMBER_ARTIST_ID)  \n");
		// Binds in order: position within the group, the group's ARTIST_ID, then the member's
		// ARTIST_ID, which getGrpMemberInfo later sorts by.
		query.append("VALUES (?,?,?)");

		return query.toString();
	}

	//Artist MetaData Update
	public static String updateArtist() {
		StringBuffer query = null;

		query = new StringBuffer();

		query.append("UPDATE CM_ARTIST_TB \n");
		// Needs 17 binds: the 15 columns from ARTIST_NM to DECEASE_CDT in written order, then
		// MOD_USR_ID, then ARTIST_ID. Image paths and BIO are left unchanged here and are set by
		// updateFilePath and updateArtistBio.
		query.append("SET ARTIST_NM=?, ARTIST_OTHER_NM =?, ARTIST_CAT_FLG=?, ARTIST_TYPE_CD=?, \n");
		query.append("GNR_CD=?, GENDER_FLG=?, DEBUT_CDT=?, DEBUT_TITLE=?, ACTIVE_YEAR=?, \n");
		query.append("NATIONALITY_CD=?, REVIEW=?, PROFILE=?, AKA=?, BIRTHDAY_CDT=?, \n");
		query.append("DECEASE_CDT=?, MOD_DT=sysdate, MOD_USR_ID=? \n");
		query.append("WHERE ARTIST_ID=? \n");

		return query.toString();
	}

	//Artist Image FilePath
	public static String updateFilePath() {
		StringBuffer query = null;

		query = new StringBuffer();

		query.append("UPDATE CM_ARTIST_TB \n");
		// Needs five binds: ARTIST_IMG_PATH, then paths 1 to 3, then ARTIST_ID. All four columns
		// are overwritten on each call.
		query.append("SET ARTIST_IMG_PATH=?\n");
		query.append(", ARTIST_IMG_PATH1=?\n");
		query.append(", ARTIST_IMG_PATH2=?\n");
		query.append(", ARTIST_IMG_PATH3=?\n");
		query.append("WHERE ARTIST_ID=? \n");

		return query.toString();
	}

}
