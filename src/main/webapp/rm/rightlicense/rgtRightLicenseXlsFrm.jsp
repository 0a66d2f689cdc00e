<%@ page contentType="application/vnd.ms-excel; charset=UTF-8" import="com.evbenix.wmsp.fw.db.SQLRows" %><%!
  static String esc(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%><%
  // The licence issue rows of one block, as a sheet Excel opens (an HTML table).
  response.setHeader("Content-Disposition", "attachment; filename=rightLicenseLog.xls");
  SQLRows rows = (SQLRows) request.getAttribute("LogList");
%><html>
<head><meta http-equiv="Content-Type" content="text/html; charset=UTF-8"></head>
<body>
<table border="1">
<tr><th>Licence ID</th><th>MDN</th><th>Product ID</th><th>Right group ID</th><th>Issued</th><th>Transaction ID</th><th>Sold through</th></tr>
<% if (rows != null) { rows.goFirst(); while (rows.next()) { %>
<tr><td><%= esc(rows.getString("LID")) %></td><td><%= esc(rows.getString("MDN")) %></td><td><%= esc(rows.getString("PROD_ID")) %></td>
    <td><%= esc(rows.getString("RIGHT_GRP_ID")) %></td><td><%= esc(rows.getString("ISSUE_DT")) %></td><td><%= esc(rows.getString("TID")) %></td>
    <td><%= esc(rows.getString("DEVICE_TYPE")) %></td></tr>
<% } } %>
</table>
</body>
</html>
