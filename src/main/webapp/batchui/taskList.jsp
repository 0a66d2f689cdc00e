<%@ page contentType="text/html; charset=UTF-8" import="java.util.*, java.net.URLEncoder, com.evbenix.wmsp.pmws.batch.data.BatchInfoData, com.evbenix.wmsp.pmws.batch.data.BatchTaskData" %>
<%!
  static String esc(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<%
  // The tasks of one batch manager (BatchTaskSearchAction), each with its commands.
  List list = (List) request.getAttribute("LIST_DATA");
  BatchInfoData info = (BatchInfoData) request.getAttribute("INFO_DATA");
  String ctx = request.getContextPath();
  String key = URLEncoder.encode(info == null || info.getKeyStr() == null ? "" : info.getKeyStr(), "UTF-8");
%>
<html>
<head><title>Batch tasks</title></head>
<body>
<h2>Tasks of <%= esc(info == null ? null : info.getKeyStr()) %></h2>
<table border="1" class="list">
<tr><th>name</th><th>taskClass</th><th>period</th><th>firstTime</th><th>lastTime</th><th>commands</th></tr>
<% if (list != null) for (Object o : list) {
     BatchTaskData d = (BatchTaskData) o;
     String name = URLEncoder.encode(d.getName() == null ? "" : d.getName(), "UTF-8"); %>
<tr>
  <td><%= esc(d.getName()) %></td>
  <td><%= esc(d.getTaskClass()) %></td>
  <td><%= d.getPeriod() %></td>
  <td><%= esc(d.getFirstTime()) %></td>
  <td><%= esc(d.getLastTime()) %></td>
  <td>
    <a href="<%= ctx %>/batch/BatchCmd?keyStr=<%= key %>&amp;cmd=status&amp;name=<%= name %>">status</a>
    <a href="<%= ctx %>/batch/BatchCmd?keyStr=<%= key %>&amp;cmd=refresh&amp;name=<%= name %>">refresh</a>
    <a href="<%= ctx %>/batch/BatchCmd?keyStr=<%= key %>&amp;cmd=discard&amp;name=<%= name %>">discard</a>
  </td>
</tr>
<% } %>
</table>
<p><a href="<%= ctx %>/batch/BatchList">Batch managers</a></p>
</body>
</html>
