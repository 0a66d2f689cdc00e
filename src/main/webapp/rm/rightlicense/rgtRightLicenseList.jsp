<%@ page contentType="text/html; charset=UTF-8" import="java.util.*, com.evbenix.wmsp.pmws.rm.right.data.LicenseIssueData" %>
<%
  ArrayList logs = (ArrayList) request.getAttribute("LogList");
  Object total = request.getAttribute("totalCount");
%>
<html>
<head><title>Licence issue log</title></head>
<body>
<%@ include file="/rm/rmNav.jspf" %>
<%
  int bSize = toInt(request.getAttribute("bSize"), 10);
  int pNum = toInt(request.getAttribute("pNum"), 1);
  String sel = request.getAttribute("srchSelect") == null ? "" : request.getAttribute("srchSelect").toString();
  String query = "srchSelect=" + url(sel) + "&srchTxt=" + url(request.getAttribute("srchTxt"))
      + "&issueDtFrom=" + url(request.getAttribute("issueDtFrom")) + "&issueDtTo=" + url(request.getAttribute("issueDtTo"));
  // the Excel export goes in blocks of this many rows
  int xlsRows = 1000;
  int xlsPages = (toInt(total, 0) + xlsRows - 1) / xlsRows;
%>
<h2>Licence issue log</h2>
<form method="get" action="<%= cp %>/right/license/List">
  <label>Search by <select name="srchSelect">
    <option value="MDN">Mobile number (MDN)</option>
    <option value="RIGHT_GRP_ID"<%= "RIGHT_GRP_ID".equals(sel) ? " selected" : "" %>>Right group ID</option>
  </select></label>
  <input type="text" name="srchTxt" value="<%= esc(request.getAttribute("srchTxt")) %>">
  <label>Issued from <input type="text" name="issueDtFrom" value="<%= esc(request.getAttribute("issueDtFrom")) %>" size="8"></label>
  <label>to <input type="text" name="issueDtTo" value="<%= esc(request.getAttribute("issueDtTo")) %>" size="8"></label> (yyyyMMdd)
  <label>Rows <input type="text" name="bSize" value="<%= bSize %>" size="3"></label>
  <input type="submit" value="Search">
</form>
<p class="total">Total: <span id="totalCount"><%= total == null ? 0 : total %></span>
<% if (xlsPages > 0) { %> | <a href="<%= cp %>/right/license/ExcelPage?total_page_count=<%= xlsPages %>&amp;<%= esc(query) %>">Excel export</a><% } %></p>
<table border="1" id="LogList">
<tr><th>Licence ID</th><th>MDN</th><th>Product ID</th><th>Right group ID</th><th>Issued</th><th>Transaction ID</th><th>Sold through</th></tr>
<% if (logs != null) for (Object o : logs) { LicenseIssueData l = (LicenseIssueData) o; %>
<tr><td><%= l.getLID() %></td><td><%= esc(l.getMDN()) %></td><td><%= l.getProdId() %></td><td><%= l.getRightGrpId() %></td>
    <td><%= esc(l.getIssueDt()) %></td><td><%= esc(l.getTID()) %></td><td><%= esc(l.getDeviceType()) %></td></tr>
<% } %>
</table>
<%= pages(cp + "/right/license/List?" + query + "&bSize=" + bSize, "pNum", toInt(total, 0), bSize, pNum) %>
</body>
</html>
