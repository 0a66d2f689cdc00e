<%@ page contentType="text/html; charset=UTF-8" import="java.util.*, com.evbenix.wmsp.pmws.bpm.partner.data.PartnerDataList" %>
<% PartnerDataList list = (PartnerDataList) request.getAttribute("partnerList"); %>
<html>
<head><title>Search partners</title></head>
<body>
<%@ include file="/bpm/bpmNav.jspf" %>
<%
  String opt = request.getParameter("searchOption") == null ? "" : request.getParameter("searchOption");
  String text = request.getParameter("searchText") == null ? "" : request.getParameter("searchText");
  String bpType = request.getParameter("bpType") == null || request.getParameter("bpType").length() == 0 ? "BP000001" : request.getParameter("bpType");
  int pg = toInt(request.getParameter("pg"), 1);
  int rowCnt = toInt(request.getParameter("rowCnt"), 10);
  ArrayList partnerRows = list == null ? null : list.getList();
  int total = list == null ? 0 : list.getTotalCount();
%>
<h2>Search partners</h2>
<form method="get" action="<%= cp %>/partner/Search">
  <label>Type <select name="bpType"><%= bpTypeOptions(bpType) %></select></label>
  <label>Search by <select name="searchOption">
    <option value="">All</option>
    <option value="LABEL_ID"<%= "LABEL_ID".equals(opt) ? " selected" : "" %>>ID</option>
    <option value="LABEL_NAME"<%= "LABEL_NAME".equals(opt) ? " selected" : "" %>>Name</option>
  </select></label>
  <input type="text" name="searchText" value="<%= esc(text) %>">
  <label>Rows <input type="text" name="rowCnt" value="<%= rowCnt %>" size="3"></label>
  <input type="submit" value="Search">
</form>
<p class="total">Total: <span id="totalCount"><%= total %></span> |
  <a href="<%= cp %>/partner/ExcelDown?schOption=<%= url(opt) %>&amp;schText=<%= url(text) %>&amp;bpType=<%= url(bpType) %>">Excel download</a></p>
<%@ include file="/bpm/partner/partnerTable.jspf" %>
<%= pages(cp + "/partner/Search?bpType=" + url(bpType) + "&searchOption=" + url(opt) + "&searchText=" + url(text) + "&rowCnt=" + rowCnt, "pg", total, rowCnt, pg) %>
</body>
</html>
