<%@ page contentType="application/vnd.ms-excel; charset=UTF-8" import="com.evbenix.wmsp.fw.db.SQLRows" %><%!
  static String esc(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%><%
  // The partners the search found, as a sheet Excel opens (an HTML table).
  response.setHeader("Content-Disposition", "attachment; filename=partners.xls");
  SQLRows rows = (SQLRows) request.getAttribute("partnerList");
%><html>
<head><meta http-equiv="Content-Type" content="text/html; charset=UTF-8"></head>
<body>
<table border="1">
<tr><th>ID</th><th>Name</th><th>URL</th><th>Zip code</th><th>Address</th><th>Phone</th><th>Fax</th><th>Contract from</th><th>Contract to</th><th>E-mail</th><th>Registered</th><th>Description</th></tr>
<% if (rows != null) { rows.goFirst(); while (rows.next()) { %>
<tr><td><%= esc(rows.getString("BP_ID")) %></td><td><%= esc(rows.getString("BP_NM")) %></td><td><%= esc(rows.getString("BP_URL")) %></td>
    <td><%= esc(rows.getString("ZIP_CD")) %></td><td><%= esc(rows.getString("ADDR")) %></td><td><%= esc(rows.getString("PHONE_NO")) %></td>
    <td><%= esc(rows.getString("FAX_NO")) %></td><td><%= esc(rows.getString("START_CDT")) %></td><td><%= esc(rows.getString("END_CDT")) %></td>
    <td><%= esc(rows.getString("EMAIL")) %></td><td><%= esc(rows.getString("REG_DATE")) %></td><td><%= esc(rows.getString("DESCRIPT")) %></td></tr>
<% } } %>
</table>
</body>
</html>
