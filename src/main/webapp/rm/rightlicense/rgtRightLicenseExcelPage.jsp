<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Licence issue log: Excel export</title></head>
<body>
<%@ include file="/rm/rmNav.jspf" %>
<%
  // one file per block of 1000 rows, in the order of the list (newest first)
  int xlsRows = 1000;
  int pagesCnt = toInt(request.getAttribute("total_page_count"), 0);
  String query = "srchSelect=" + url(request.getParameter("srchSelect")) + "&srchTxt=" + url(request.getParameter("srchTxt"))
      + "&issueDtFrom=" + url(request.getParameter("issueDtFrom")) + "&issueDtTo=" + url(request.getParameter("issueDtTo"));
%>
<h2>Licence issue log: Excel export</h2>
<ul id="excelPages">
<% for (int i = 1; i <= pagesCnt; i++) { int from = (i - 1) * xlsRows + 1, to = i * xlsRows; %>
  <li><a href="<%= cp %>/right/license/List?excelFlg=Y&amp;excelStartIdx=<%= from %>&amp;excelEndIdx=<%= to %>&amp;<%= esc(query) %>">Rows <%= from %> to <%= to %></a></li>
<% } %>
</ul>
<p><a href="<%= cp %>/right/license/List?<%= esc(query) %>">Back to the list</a></p>
</body>
</html>
