package com.evbenix.wmsp.pmws.common;

public class PagingUtil {

	/************************** 게시판 에서 사용하는 POST 방식 페이징 처리 - 파라미터 및 타겟 지정 ************/
	static private String PREV_FIRST_IMAGE = "../../image/btn/btn_prev2.gif";
	static private String PREV_BLOCK_IMAGE = "../../image/btn/btn_prev1.gif";
	static private String NEXT_BLOCK_IMAGE = "../../image/btn/btn_next1.gif";
	static private String NEXT_END_IMAGE = "../../image/btn/btn_next2.gif";
	static private String PAGE_ROWS_NUM = "10";
	static private String PAGE_BLOCK_NUM = "5";

	private static String escapeJs(String s) {
		if (s == null) return null;
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Control chars, quotes, backslash, angle brackets, '&' and '%' are encoded, along
			// with U+2028/U+2029, which would otherwise end a JavaScript string literal.
			if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>'
					|| c == '&' || c == '%' || c == (char) 0x2028 || c == (char) 0x2029) {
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
	 * Encodes the five HTML-special chars. The single quote must be included because drawpage puts
	 * the URL in single-quoted href attributes.
	 */
	private static String escapeHtml(String s) {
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

	/**
	 * 게시판 에서 사용하는 페이징 처리 1. java script로 post 방식 이동
	 * 
	 * @param gourl
	 *            이동할 URL
	 * @param totalcnt
	 *            총 갯수
	 * @param listcnt
	 *            리스트 사이즈
	 * @param currentPage
	 *            현재페이지
	 * @return 페이지 처리 - post 방식 - <td>링크</td> 문자열 반환
	 */
	public static String drawpagepost(String gourl,
								      int totalcnt,
								      int listcnt,
								      int currentPage) { 		
		StringBuffer outStr = new StringBuffer();
		// When everything fits on one page (totalcnt <= listcnt), only an empty cell is drawn.
		// listcnt must be positive, or the page division below throws.
		if (totalcnt > listcnt) {
			/* 총 컨텐트에 따라 나눠지는 숫자 */
			int totalPage = ((totalcnt - 1) / (listcnt)) + 1;
			/* 한 블록의 페이지 수 */
			int blockSize = Integer.parseInt(PAGE_BLOCK_NUM);
			/* 현재페이지의 페이지 블록 Ex) 1-5 페이지의 블록은 1 */
			int currentBlock = (((currentPage - 1) / blockSize) + 1);
			/* 총 페이지의 페이지(블록)갯수 */
			int totalBlock = (totalPage - 1) / blockSize + 1;

			// Escaped once here and reused in every link below, so a raw gourl never reaches the
			// output.
			gourl = escapeJs(gourl);

			outStr.append("<td align=\"center\"  colspan=\"2\">\n");

			/* 각 페이지 블록의 시작 페이지 */
			int startPage = ((currentBlock - 1) * blockSize) + 1;

			int endPage;

			/* 각 페이지 블록의 끝 페이지 */
			if ((currentBlock * blockSize) > totalPage) {
				endPage = totalPage;
			} else {
				endPage = currentBlock * Integer.parseInt(PAGE_BLOCK_NUM);
			}

			// Only blocks after the first get "first" and "previous block" links. The previous
			// block starts at (currentBlock-2)*blockSize+1; for block 3 that is page 6.
			if  (currentBlock > 1) {
				int curr_prev_page = (currentBlock-2) * blockSize + 1;
				
				outStr.append("<a href=\"javascript:jsPaging('" + gourl + "', '1')\">");
				outStr.append("<img src='" + PREV_FIRST_IMAGE + "' align=\"absmiddle\"></a>\n");

				outStr.append("<a href=\"javascript:jsPaging('" + gourl + "', '" + curr_prev_page + "')\">");
				outStr.append("<img src='" + PREV_BLOCK_IMAGE + "' align=\"absmiddle\"></a>\n");
				
			}
			for (int i = startPage; i < endPage + 1; i++) {
				// The current page is printed as plain text, not a link.
				if (i == currentPage) {
					outStr.append(i+"\n");
				} else {
					outStr.append("<a href=\"javascript:jsPaging('" + gourl + "', '" + i + "')\"><font color=\"#000000\"><u><b>"+i+"</b></u></font></a>\n");
				}
			}

			// "Next block" points at the first page of the following block, and "end" points at
			// totalPage. For example, block 1 of 12 pages links to pages 6 and 12.
			if (currentBlock < totalBlock) {
				int curr_next_page = (currentBlock*blockSize + 1);
				
				outStr.append("<a href=\"javascript:jsPaging('" + gourl + "', '" + curr_next_page + "')\">");
				outStr.append("<img src='" + NEXT_BLOCK_IMAGE + "' align=\"absmiddle\"></a>\n");

				outStr.append("<a href=\"javascript:jsPaging('" + gourl + "', '" + totalPage + "')\">");
				outStr.append("<img src='" + NEXT_END_IMAGE + "' align=\"absmiddle\"></a>\n");
			}

			outStr.append("</td>\n");
		} else {
			outStr.append("<td align='center' class='numsmall'>&nbsp;</td>\n");
		}
		return outStr.toString();
	}

	/**
	 * 게시판 에서 사용하는 페이징 처리 - 파라미터 지정 1. java script로 post 방식 이동
	 * 
	 * @param gourl
	 *            이동할 URL
	 * @param totalcnt
	 *            총 갯수
	 * @param listcnt
	 *            리스트 사이즈
	 * @param currentPage
	 *            현재페이지
	 * @param thisForm
	 *            Form 이름
	 * @return 페이지 처리 - post 방식 - <TD>링크</TD> 문자열 반환
	 */

	public static String drawpagepost(String gourl,
			int totalcnt,
			int listcnt,
			int currentPage,
			String thisForm) {
		// Delegates with a null target, so the generated jsPaging calls get three arguments
		// instead of four.
		return drawpagepost(gourl, totalcnt, listcnt, currentPage, thisForm, null);
	}
	
	/**
	 * 게시판 에서 사용하는 페이징 처리 - 파라미터 및 타겟 지정 1. java script로 post 방식 이동
	 *
	 * @param gourl
	 *            이동할 URL
	 * @param totalcnt
	 *            총 갯수
	 * @param listcnt
	 *            리스트 사이즈
	 * @param currentPage
	 *            현재페이지
	 * @param thisForm
	 *            Form 이름
	 * @param target
	 *            타겟 (null이면 생략)
	 * @return 페이지 처리 - post 방식 - <TD>링크</TD> 문자열 반환
	 */
	
	public static String drawpagepost(String gourl,
									  int totalcnt,
									  int listcnt,
									  int currentPage,
									  String thisForm,
									  String target) {
	
		StringBuffer outStr = new StringBuffer();
		if (totalcnt > listcnt) {
			/* 총 컨텐트에 따라 나눠지는 숫자 */
			int totalPage = ((totalcnt - 1) / (listcnt)) + 1;
			/* 한 블록의 페이지 수 */
			int blockSize = Integer.parseInt(PAGE_BLOCK_NUM);
			/* 현재페이지의 페이지 블록 Ex) 1-5 페이지의 블록은 1 */
			int currentBlock = (((currentPage - 1) / blockSize) + 1);
			/* 총 페이지의 페이지(블록)갯수 */
			int totalBlock = ((totalPage - 1) / blockSize) + 1;

			// All three values are escaped before use. escapeJs leaves a null target as null,
			// which is how the target != null checks below decide to omit the fourth argument.
			gourl = escapeJs(gourl);
			thisForm = escapeJs(thisForm);
			target = escapeJs(target);

			outStr.append("<TD>");

			/* 각 페이지 블록의 시작 페이지 */
			int startPage = ((currentBlock - 1) * blockSize) + 1;

			int endPage;

			/* 각 페이지 블록의 끝 페이지 */
			if ((currentBlock * blockSize) > totalPage) {
				endPage = totalPage;
			} else {
				endPage = currentBlock * Integer.parseInt(PAGE_BLOCK_NUM);
			}

			if  (currentBlock > 1) {
				int curr_prev_page = (currentBlock-2) * blockSize + 1;
				
				// The target argument is appended only when one was given, so jsPaging receives
				// either (url, page, form) or (url, page, form, target).
				outStr.append("<a href=\"javascript:jsPaging('" + gourl + "', '1','" + thisForm + "'" + ((target != null)? ",'" + target + "'":"") + ")\" onFocus='blur()'>");
				outStr.append("<img src='" + PREV_FIRST_IMAGE + "' align=\"absmiddle\" style=\"margin:2 0 0 0\"></a>");

				outStr.append("<a href=\"javascript:jsPaging('" + gourl + "', '" + curr_prev_page + "','" + thisForm + "'" + ((target != null)? ",'" + target + "'":"") + ")\"  onFocus='blur()'>");
				outStr.append("<img src='" + PREV_BLOCK_IMAGE + "' align=\"absmiddle\" style=\"margin:2 8 0 5\"></a>\n");

			}

			for (int i = startPage; i < endPage + 1; i++) {
				if (i == currentPage) {
					// Two non-breaking spaces go before every page number except the first in the
					// block, so there is no leading gap.
					outStr.append( ((i == startPage)?"":"&nbsp;&nbsp;")+ "<font color=\"#F99E00\"><b><u>"+ i + "</u></b></font>");
				} else {
					outStr.append( ((i == startPage)?"":"&nbsp;&nbsp;")+ "<a href=\"javascript:jsPaging('" + gourl + "', '" + i + "','" + thisForm + "'" + ((target != null)? ",'" + target + "'":"") + ")\" onFocus='blur()' class='pag'>" + i + "</a>");
				}
			}

			if (currentBlock < totalBlock) {
				int curr_next_page = (currentBlock*blockSize + 1);
				
				outStr.append("<a href=\"javascript:jsPaging('" + gourl + "', '" + curr_next_page + "','" + thisForm + "'" + ((target != null)? ",'" + target + "'":"") + ")\" onFocus='blur()'>");
				outStr.append("<img src='" + NEXT_BLOCK_IMAGE + "' align=\"absmiddle\"style=\"margin:2 8 0 5\"></a>");

				outStr.append("<a href=\"javascript:jsPaging('" + gourl + "', '" + totalPage + "','" + thisForm + "'" + ((target != null)? ",'" + target + "'":"") + ")\" onFocus='blur()'>");
				outStr.append("<img src='" + NEXT_END_IMAGE + "' align=\"absmiddle\"style=\"margin:2 0 0 0\"></a>\n");
			}
			// Closes with a lowercase </td> although the cell opened as <TD>. HTML tag names are
			// case-insensitive, so the pair still matches.
			outStr.append("</td>\n");
		} else {
			outStr.append("<TD>&nbsp;</TD>\n");
		}
		return outStr.toString();
	}

	
	/************************** 게시판 에서 사용할 GET 방식 페이징 처리 ************/
	/**
	 * 게시판 에서 사용할 페이지 처리 - url에다가 ?pg=1 형태로 붙임
	 * 
	 * @param url
	 *            이동할 URL
	 * @param totalcount
	 *            총 카운트
	 * @param currentPage
	 *            현재 페이지
	 * @return 페이지 처리 get 방식 문자열 반환
	 */
	public static String drawpage(String url, int totalcount, int currentPage) {
			// An empty parameter name makes the callee fall back to "pg".
			return drawpage(url, "", totalcount, currentPage);
		}

	/**
	 * 게시판 에서 사용할 GET 방식 페이징 처리 ? 1. url에다가 ?para=1 형태로 붙임
	 * 
	 * @param url
	 *            이동할 URL
	 * @param para
	 *            파라미터명
	 * @param totalcount
	 *            총 컨텐트 수
	 * @param currentPage
	 *            현재 페이지
	 * @return 페이지 처리 Get 방식 문자열 반환
	 */
	public static String drawpage(String url,
		                          String para,
		                          int totalcount,
		                          int currentPage) {
		
		StringBuffer outStr = new StringBuffer();
		// para must not be null. An empty name becomes "pg", so links look like url?pg=3.
		if (para.equals("")) para = "pg";
		// The URL and parameter name are HTML-escaped because they go into single-quoted href
		// attributes. '?' is not touched, so the query check below still sees it.
		url = escapeHtml(url);
		para = escapeHtml(para);
		/* 총 갯수와 한 페이지의 출력 갯수에 의해서 나눠지는 값 */
		if (totalcount <= Integer.parseInt(PAGE_ROWS_NUM)) {
			// totalcount <= 한페이지의 컨텐트 갯수 이면 따로 페이지를 그리지 않음
			outStr.append("<td align='center' class='numsmall'></td>\n");
			return outStr.toString();
		}
		// Ceiling division: 25 rows gives ((25-1)/10)+1 = 3 pages.
		int totalPage = ((totalcount - 1) / Integer.parseInt(PAGE_ROWS_NUM)) + 1;
		/* 한 블록의 페이지 수 */
		int blockSize = Integer.parseInt(PAGE_BLOCK_NUM);
		/* 현재페이지의 페이지 블록 Ex) 1-5 페이지의 블록은 1 */
		int currentBlock = ((currentPage - 1) / blockSize) + 1;
		/* 총 페이지의 페이지(블록)갯수 */
		int totalBlock = ((totalPage - 1) / blockSize) + 1;

		// Decided once from the escaped URL, so every link uses the same separator. For example,
		// "list.jsp?a=1" gets "&pg=2" and "list.jsp" gets "?pg=2". After escaping, the '&' appears
		// in the output as "&amp;", which browsers read back as '&' inside an attribute.
		boolean queryflag = false; // ?가 없으면 ?를 붙이고 ?가 이미 있을때는 &를 붙임
		if (url.indexOf("?") >= 0) {
			queryflag = true;
		}

		outStr.append("<td align='center' class='numsmall'>\n");

		/* 각 페이지 블록의 시작 페이지 */
		int startPage = ((currentBlock - 1) * blockSize) + 1;

		int endPage;

		/* 각 페이지 블록의 끝 페이지 */
		if ((currentBlock * blockSize) > totalPage) {
			endPage = totalPage;
		} else {
			endPage = currentBlock * Integer.parseInt(PAGE_BLOCK_NUM);
		}

		// Same block arithmetic as the POST versions, using blockSize PAGE_BLOCK_NUM (5): page 12
		// is in block 3, which shows pages 11..15, and the previous block starts at page 6.
		if (currentBlock > 1) {
			int prevPage = ((currentBlock - 2) * blockSize) + 1;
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

		// The current page is drawn in bold with no link. Every other page is linked with the
		// separator chosen above.
		for (int i = startPage; i < endPage + 1; i++) {
			if (i == currentPage) {
				outStr.append("<b class='tb_num'>" + i + "</b>\n");
			} else if (queryflag) { // ?가 이미 있을 때는 &를 붙여야함
				outStr.append("<a href='" + url + "&" + para + "=" + i + "' onFocus='blur()' class='tb_num'>" + i + "</a>\n");
			} else {
				outStr.append("<a href='" + url + "?" + para + "=" + i + "' onFocus='blur()' class='tb_num'>" + i + "</a>\n");
			}
		}

		// Shown only when later blocks exist. nextPage is the first page of the next block, and
		// the last link jumps to totalPage.
		if (currentBlock < totalBlock) {
			int nextPage = (currentBlock * blockSize) + 1;
			if (queryflag) {
				outStr.append("<a href='" + url + "&" + para + "=" + nextPage + "' onFocus='blur()'>");
				outStr.append("<img src='" + NEXT_BLOCK_IMAGE + "' width='12' height='11' align='absmiddle' style='margin-right:8'></a>\n");
				
				outStr.append("<a href='" + url + "&" + para + "=" + totalPage + "' onFocus='blur()'>");
				outStr.append("<img src='" + NEXT_END_IMAGE + "' width='12' height='11' align='absmiddle' style='margin-right:8'></a>\n");

				
			} else {
				outStr.append("<a href='" + url + "?" + para + "=" + nextPage + "' onFocus='blur()'>");
				outStr.append("<img src='" + NEXT_BLOCK_IMAGE + "' width='12' height='11' align='absmiddle' style='margin-right:8'></a>\n");

				outStr.append("<a href='" + url + "?" + para + "=" + totalPage + "' onFocus='blur()'>");
				outStr.append("<img src='" + NEXT_END_IMAGE + "' width='12' height='11' align='absmiddle' style='margin-right:8'></a>\n");

			}
		}

		outStr.append("</td>\n");

		return outStr.toString();
	}


	/**
	 * 게시판 에서 사용하는 페이징 처리 - java script로 post 방식 이동
	 * 
	 * @param gourl
	 *            이동할 URL
	 * @param totalcnt
	 *            총 갯수
	 * @param listcnt
	 *            리스트 사이즈
	 * @param currentPage
	 *            현재페이지
	 * @return 페이지 처리 - post 방식 - <TD>링크</TD> 문자열 반환
	 */
	public static String drawpagepost1(String gourl,
			int totalcnt,
			int listcnt,
			int currentPage) {
        
		// Same output as the form-taking variant, but jsPaging is called with only the URL and
		// page number.
		StringBuffer outStr = new StringBuffer();
		if (totalcnt > listcnt) {
			/* 총 컨텐트에 따라 나눠지는 숫자 */
			int totalPage = ((totalcnt - 1) / (listcnt)) + 1;
			/* 한 블록의 페이지 수 */
			int blockSize = Integer.parseInt(PAGE_BLOCK_NUM);
			/* 현재페이지의 페이지 블록 Ex) 1-5 페이지의 블록은 1 */
			int currentBlock = ((currentPage - 1) / blockSize) + 1;
			/* 총 페이지의 페이지(블록)갯수 */
			int totalBlock = ((totalPage - 1) / blockSize) + 1;

			// Only gourl is placed inside JavaScript here, so it is the only value escaped.
			gourl = escapeJs(gourl);

			outStr.append("<TD>");

			/* 각 페이지 블록의 시작 페이지 */
			int startPage = ((currentBlock - 1) * blockSize) + 1;

			int endPage;

			/* 각 페이지 블록의 끝 페이지 */
			if ((currentBlock * blockSize) > totalPage) {
				endPage = totalPage;
			} else {
				endPage = currentBlock * Integer.parseInt(PAGE_BLOCK_NUM);
			}

			if  (currentBlock > 1) {
				int curr_prev_page = (currentBlock-2) * blockSize + 1;

				outStr.append("<a href=\"javascript:jsPaging('" + gourl + "', '1');\" onFocus='blur()'>");
				outStr.append("<img src='" + PREV_FIRST_IMAGE + "' align=\"absmiddle\" style=\"margin:2 0 0 0\"></a>");

				outStr.append("<a href=\"javascript:jsPaging('" + gourl + "', '" + curr_prev_page + "');\" onFocus='blur()'>");
				outStr.append("<img src='" + PREV_BLOCK_IMAGE + "' align=\"absmiddle\" style=\"margin:2 8 0 5\"></a>");

			}

			for (int i = startPage; i < endPage + 1; i++) {
				if (i == currentPage) {
					outStr.append( ((i == startPage)?"":"&nbsp;&nbsp;")+ "<font color=\"#F99E00\"><b><u>"+ i + "</u></b></font>");
				} else {
					outStr.append( ((i == startPage)?"":"&nbsp;&nbsp;")+ "<a href=\"javascript:jsPaging('" + gourl + "', '" + i + "');\" onFocus='blur()' class='pag'>" + i + "</a>");
				}
			}

			if (currentBlock < totalBlock) {
				int curr_next_page = (currentBlock*blockSize + 1);

				outStr.append("<a href=\"javascript:jsPaging('" + gourl + "', '" + curr_next_page + "');\" onFocus='blur()'>");
				outStr.append("<img src='" + NEXT_BLOCK_IMAGE + "' align=\"absmiddle\"style=\"margin:2 8 0 5\"></a>");

				outStr.append("<a href=\"javascript:jsPaging('" + gourl + "', '" + totalPage + "');\" onFocus='blur()'>");
				outStr.append("<img src='" + NEXT_END_IMAGE + "' align=\"absmiddle\"style=\"margin:2 0 0 0\"></a>\n");
			}
			outStr.append("</td>\n");
		} else {
			outStr.append("<TD>&nbsp;</TD>\n");
		}
		return outStr.toString();
	}
	
}
