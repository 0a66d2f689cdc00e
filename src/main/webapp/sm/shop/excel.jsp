<%@ page contentType="application/vnd.ms-excel; charset=UTF-8" import="com.evbenix.wmsp.fw.db.SQLRows" %><%
  // The shop tree as a spreadsheet (an HTML table Excel opens), from the rows under "excel".
  response.setHeader("Content-Disposition", "attachment; filename=shops.xls");
  SQLRows rows = (SQLRows) request.getAttribute("excel");
  String[] cols = { "LEVEL", "SHOP_ID", "SHOP_NM", "SHOP_DESC", "PROD_TYPE_CD", "SVC_TYPE_CD", "PROD_CNT", "PARENT_ID", "SHOP_TYPE_CD", "DISPLAY_FLG", "CP_ID", "BP_NM" };
%><html><body><table border="1"><tr><% for (String c : cols) { %><th><%= c %></th><% } %></tr>
<% if (rows != null) while (rows.next()) { %><tr><% for (String c : cols) { String v = rows.getString(c); %><td><%= v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;") %></td><% } %></tr>
<% } %></table></body></html>
