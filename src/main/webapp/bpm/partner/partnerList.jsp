<%@ page contentType="text/html; charset=UTF-8" import="java.util.*, com.evbenix.wmsp.pmws.bpm.partner.data.PartnerDataList" %>
<% PartnerDataList list = (PartnerDataList) request.getAttribute("partnerList"); %>
<html>
<head><title>Partner list</title></head>
<body>
<%@ include file="/bpm/bpmNav.jspf" %>
<%
  String type = request.getParameter("partnerType") == null ? "ALL" : request.getParameter("partnerType");
  ArrayList partnerRows = list == null ? null : list.getList();
%>
<h2>Partner list</h2>
<form method="get" action="<%= cp %>/partner/List">
  <label>Type <select name="partnerType"><option value="ALL">All</option><%= bpTypeOptions(type) %></select></label>
  <label><input type="checkbox" name="isAll" value="true"<%= "true".equals(request.getParameter("isAll")) ? " checked" : "" %>> every partner (no limit)</label>
  <input type="submit" value="List">
</form>
<p class="total">Listed: <span id="listed"><%= partnerRows == null ? 0 : partnerRows.size() %></span></p>
<%@ include file="/bpm/partner/partnerTable.jspf" %>
</body>
</html>
