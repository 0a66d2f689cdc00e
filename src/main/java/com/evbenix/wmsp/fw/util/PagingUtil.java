/*
 * Builds the HTML for a pager cell: a table cell of numbered page links grouped in blocks of five,
 * with first-page and previous-block links before them and next-block and last-page links after
 * them. drawpagepost makes javascript: links that call a page-side jsPaging function. drawpage
 * makes plain href links that carry the page number as a query parameter. The variants share the
 * same arithmetic: total pages from the row count, the block holding the current page, and that
 * block's page range. Values are run through escapeScriptString or escapeAttribute before they go
 * into the markup.
 */
package com.evbenix.wmsp.fw.util;

public class PagingUtil {
	/**
	 * Icon paths for the first-page, previous-block, next-block and last-page links, written
	 * unchanged into img src attributes.
	 */
	private static String PREV_BLOCK_IMAGE = "/images/btn/small_prev.gif";
	private static String PREV_FIRST_IMAGE = "/images/btn/small_first.gif";
	private static String NEXT_BLOCK_IMAGE = "/images/btn/small_next.gif";	
	private static String NEXT_END_IMAGE = "/images/btn/small_last.gif";
	
	/**
	 * Rows per page for drawpage and pages per block for every method, kept as strings and parsed
	 * with Integer.parseInt on each call.
	 */
	private static String PAGE_ROWS_NUM = "15";
	private static String PAGE_BLOCK_NUM = "5";

	/**
	 * listcnt is rows per page and currentPage is a 1-based page number; listcnt must be positive
	 * once totalcnt exceeds it, because it is used as a divisor.
	 */
	public static String drawpagepost(String gourl, int totalcnt, int listcnt, int currentPage) {
		StringBuffer outStr = new StringBuffer();
		int block = 1;
		int startPage = 1;
		int endPage = 1;
		int nextPage = 1;
		int prevPage = 1;
		int totalPage = 1;
		int totalBlock = 1; //전체 블럭

		// Everything fits on one page, so only an empty cell comes back, with no links.
		if (totalcnt <= listcnt) {
			outStr.append("<td align='center' class='numsmall'>&nbsp;</td>\n");
		} else {
			// Ceiling of totalcnt/listcnt: totalcnt 83 with listcnt 10 gives 82/10+1 = 9 pages.
			totalPage = (totalcnt-1)/listcnt+1;
			int pageblock = Integer.parseInt(PAGE_BLOCK_NUM);
			// With 5 pages per block, currentPage 7 gives block 6/5+1 = 2, and 9 pages give
			// totalBlock 8/5+1 = 2.
			block = (currentPage-1)/pageblock+1;
			totalBlock = (totalPage-1)/pageblock+1;

			//페이지를 보여준다.
			outStr.append("<td align='center' class='numsmall'>\n");

			// Block 2 spans startPage 6 to endPage min(10, 9) = 9, so the last block is cut off at
			// totalPage.
			startPage = (block-1)*pageblock+1;
			endPage = block*pageblock>totalPage?totalPage:block*Integer.parseInt(PAGE_BLOCK_NUM);

			// gourl is escaped before any link is built, so a quote or backslash in it cannot end
			// the single-quoted script string inside the double-quoted href.
			gourl = escapeScriptString(gourl);

			// Only blocks after the first get a first-page link and a link to prevPage, the first
			// page of the previous block; for block 2 that is 0*5+1 = 1.
			if (block > 1) {
				prevPage = (block-2)*pageblock+1;
				outStr.append("<a href=\"javascript:jsPaging('" + gourl + "', '1')\" onFocus='blur()'>"); 
				outStr.append("<img src='" + PREV_FIRST_IMAGE + "' width='12' height='11' align='absmiddle' style='margin-right:8'></a>\n");

				outStr.append("<a href=\"javascript:jsPaging('" + gourl + "', '" + prevPage + "')\"  onFocus='blur()'>");
				outStr.append("<img src='" + PREV_BLOCK_IMAGE + "' width='12' height='11' align='absmiddle' style='margin-right:8'></a>\n");
			}

			// The current page is shown in bold without a link; every other page of the block gets
			// its own jsPaging link.
			for (int i = startPage; i < endPage + 1; i++) {
				if (i == currentPage) {
					outStr.append("<b class='tb_num'>" + i + "</b>\n");
				} else {
					outStr.append("<a href=\"javascript:jsPaging('" + gourl + "', '" + i + "')\" onFocus='blur()' class='tb_num'>" + i + "</a>\n");
				}
			}
			
			// Only when a later block exists: nextPage is the first page of the next block (block
			// 1 gives 6), followed by a jump to totalPage.
			if (block < totalBlock) {
				nextPage = block*pageblock+1;	
				outStr.append("<a href=\"javascript:jsPaging('" + gourl + "', '" + nextPage + "')\" onFocus='blur()'>");
				outStr.append("<img src='" + NEXT_BLOCK_IMAGE + "' width='12' height='11' align='absmiddle' style='margin-right:8'></a>\n");
				//마지막 페이지 매김
				outStr.append("<a href=\"javascript:jsPaging('" + gourl + "', '" + totalPage + "')\" onFocus='blur()'>");
				outStr.append("<img src='" + NEXT_END_IMAGE + "' width='12' height='11' align='absmiddle' style='margin-right:8'></a>\n");
			}

			outStr.append("</td>\n");
		} 

		return outStr.toString();
	}    
	
	/**
	 * Same paging arithmetic and markup as the four-argument version, except that each jsPaging
	 * call also receives thisForm as a third string argument.
	 */
	public static String drawpagepost(String gourl, int totalcnt, int listcnt, int currentPage, String thisForm) {
		StringBuffer outStr = new StringBuffer();
		int block = 1;
		int startPage = 1;
		int endPage = 1;
		int nextPage = 1;
		int prevPage = 1;
		int totalPage = 1;
		int totalBlock = 1; //전체 블럭

		if (totalcnt <= listcnt) {
			outStr.append("<td align='center' class='numsmall'>&nbsp;</td>\n");
		} else {
			totalPage = (totalcnt-1)/listcnt+1;
			int pageblock = Integer.parseInt(PAGE_BLOCK_NUM);
			block = (currentPage-1)/pageblock+1;
			totalBlock = (totalPage-1)/pageblock+1;

			//페이지를 보여준다.
			outStr.append("<td align='center' class='numsmall'>\n");

			startPage = (block-1)*pageblock+1;
			endPage = block*pageblock>totalPage?totalPage:block*Integer.parseInt(PAGE_BLOCK_NUM);

			gourl = escapeScriptString(gourl);
			// thisForm goes into the same kind of single-quoted script string as gourl, so it gets
			// the same escaping.
			thisForm = escapeScriptString(thisForm);

			if (block > 1) {
				prevPage = (block-2)*pageblock+1;
				outStr.append("<a href=\"javascript:jsPaging('" + gourl + "', '1','" + thisForm + "')\" onFocus='blur()'>"); 
				outStr.append("<img src='" + PREV_FIRST_IMAGE + "' width='12' height='11' align='absmiddle' style='margin-right:8'></a>\n");

				outStr.append("<a href=\"javascript:jsPaging('" + gourl + "', '" + prevPage + "','" + thisForm + "')\"  onFocus='blur()'>");
				outStr.append("<img src='" + PREV_BLOCK_IMAGE + "' width='12' height='11' align='absmiddle' style='margin-right:8'></a>\n");
			}

			for (int i = startPage; i < endPage + 1; i++) {
				if (i == currentPage) {
					outStr.append("<b class='tb_num'>" + i + "</b>\n");
				} else {
					outStr.append("<a href=\"javascript:jsPaging('" + gourl + "', '" + i + "','" + thisForm + "')\" onFocus='blur()' class='tb_num'>" + i + "</a>\n");
				}
			}
			
			if (block < totalBlock) {
				nextPage = block*pageblock+1;	
				outStr.append("<a href=\"javascript:jsPaging('" + gourl + "', '" + nextPage + "','" + thisForm + "')\" onFocus='blur()'>");
				outStr.append("<img src='" + NEXT_BLOCK_IMAGE + "' width='12' height='11' align='absmiddle' style='margin-right:8'></a>\n");
				//마지막 페이지 매김
				outStr.append("<a href=\"javascript:jsPaging('" + gourl + "', '" + totalPage + "','" + thisForm + "')\" onFocus='blur()'>");
				outStr.append("<img src='" + NEXT_END_IMAGE + "' width='12' height='11' align='absmiddle' style='margin-right:8'></a>\n");
			}

			outStr.append("</td>\n");
		} 

		return outStr.toString();
	}    
	
	/**
	 * url and para must be non-null; an empty para falls back to pg. The page size is fixed at
	 * PAGE_ROWS_NUM rows rather than passed in.
	 */
	public static String drawpage(String url, String para, int totalcount, int currentPage) {
		StringBuffer outStr = new StringBuffer();
		int block = 1;
		int startPage = 1;
		int endPage = 1;
		int nextPage = 1;
		int prevPage = 1;
		int totalPage = 1;
		int totalBlock = 1; //전체 블럭
		boolean queryflag = false;

		if (para.equals("")) para = "pg";

		// With 15 rows per page, 40 rows give totalPage 39/15+1 = 3; 15 rows or fewer return the
		// empty cell early.
		if (totalcount <= Integer.parseInt(PAGE_ROWS_NUM)) {
			outStr.append("<td align='center' class='numsmall'></td>\n");
			return outStr.toString();
		}

		totalPage = (totalcount-1)/Integer.parseInt(PAGE_ROWS_NUM)+1;
		int pageblock = Integer.parseInt(PAGE_BLOCK_NUM);
		block = (currentPage-1)/pageblock+1;
		totalBlock = (totalPage-1)/pageblock+1;

		// check the url is query
		if (url.indexOf("?") >=0) queryflag = true;

		// The URL goes into a single-quoted attribute, so it is entity-escaped. An & already in
		// the URL becomes &amp;, which the browser turns back into & when it reads the attribute.
		url = escapeAttribute(url);
		// para is written into the same single-quoted attribute as url, so it is entity-escaped
		// too.
		para = escapeAttribute(para);

		//페이지를 보여준다.
		outStr.append("<td align='center' class='numsmall'>\n");
		startPage = (block-1)*pageblock+1;
		endPage = block*pageblock>totalPage?totalPage:block*Integer.parseInt(PAGE_BLOCK_NUM);

		if (block > 1) {
			prevPage = (block-2)*pageblock+1;
			// The page parameter joins with & when the raw URL already had a ?, and with ?
			// otherwise; list.do?x=1 gives list.do?x=1&pg=1 for the first-page link.
			if (queryflag) {
				outStr.append("<a href='" + url + "&" + para + "=1' onFocus='blur()'>");
				outStr.append("<img src='" + PREV_FIRST_IMAGE + "' width='12' height='11' align='absmiddle' style='margin-right:8'></a>\n");
				outStr.append("<a href='" + url + "&" + para + "=" + prevPage + "' onFocus='blur()'>");
				outStr.append("<img src='" + PREV_BLOCK_IMAGE + "' width='12' height='11' align='absmiddle' style='margin-right:8'></a>\n");
			} else {
				outStr.append("<a href='" + url + "?" + para + "=1' onFocus='blur()'>");
				outStr.append("<img src='" + PREV_FIRST_IMAGE + "' width='12' height='11' align='absmiddle' style='margin-right:8'></a>\n");
				outStr.append("<a href='" + url + "?" + para + "=" + prevPage + "' onFocus='blur()'>");
				outStr.append("<img src='" + PREV_BLOCK_IMAGE + "' width='12' height='11' align='absmiddle' style='margin-right:8'></a>\n");
			}
		}

		for (int i = startPage; i < endPage + 1; i++) {
			if (i == currentPage) {
				outStr.append("<b class='tb_num'>" + i + "</b>\n");
			} else {
				if (queryflag) {
					outStr.append("<a href='" + url + "&"+ para + "=" + i + "' onFocus='blur()' class='tb_num'>" + i + "</a>\n");
				} else {
					outStr.append("<a href='" + url + "?"+ para + "=" + i + "' onFocus='blur()' class='tb_num'>" + i + "</a>\n");
				}
			}
		}
		
		if (block < totalBlock) {
			nextPage = block*pageblock+1;	
			if (queryflag) {
				outStr.append("<a href='" + url + "&" + para + "=" + nextPage + "' onFocus='blur()'>");
				outStr.append("<img src='" + NEXT_BLOCK_IMAGE + "' width='12' height='11' align='absmiddle' style='margin-right:8'></a>\n");
				//마지막 페이지 매김
				outStr.append("<a href='" + url + "&" + para + "=" + totalPage + "' onFocus='blur()'>");
				outStr.append("<img src='" + NEXT_END_IMAGE + "' width='12' height='11' align='absmiddle' style='margin-right:8'></a>\n");
			} else {
				outStr.append("<a href='" + url + "?" + para + "=" + nextPage + "' onFocus='blur()'>");
				outStr.append("<img src='" + NEXT_BLOCK_IMAGE + "' width='12' height='11' align='absmiddle' style='margin-right:8'></a>\n");
				//마지막 페이지 매김
				outStr.append("<a href='" + url + "?" + para + "=" + totalPage + "' onFocus='blur()'>");
				outStr.append("<img src='" + NEXT_END_IMAGE + "' width='12' height='11' align='absmiddle' style='margin-right:8'></a>\n");
			}
		}

		outStr.append("</td>\n");

		return outStr.toString();
	}

	/**
	 * Passes an empty para so the page parameter gets the default name pg.
	 */
	public static String drawpage(String url, int totalcount, int currentPage) {
		return drawpage(url, "", totalcount, currentPage);
	}

	private static String escapeScriptString(String s) {
		if (s == null) return null;
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c == '%' || c == 0x2028 || c == 0x2029) {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for (int j = hex.length(); j < 4; j++) sb.append('0');
				sb.append(hex);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Maps the five HTML-significant characters to entities in a single pass, so an & produced
	 * here is never escaped a second time; null input returns null.
	 */
	private static String escapeAttribute(String s) {
		if (s == null) return null;
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
