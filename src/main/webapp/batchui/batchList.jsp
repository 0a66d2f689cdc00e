<%@ page contentType="text/html; charset=UTF-8" import="java.util.*, java.net.URLEncoder, com.evbenix.wmsp.pmws.batch.data.BatchInfoData, com.evbenix.wmsp.pmws.common.msg.JspMessage" %>
<%!
  static String esc(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<%
  // The batch managers of pmws_conf (BatchSearchAction): each with its controller and task count.
  List list = (List) request.getAttribute("LIST_DATA");
  JspMessage msg = (JspMessage) request.getAttribute("MESSAGE");
  String ctx = request.getContextPath();
%>
<html>
<head><title>Batch managers</title></head>
<body>
<h2>Batch managers</h2>
<% if (msg != null && msg.getMessage() != null) { %><pre class="message"><%= esc(msg.getMessage()) %></pre><% } %>
<table border="1" class="list">
<tr><th>name</th><th>keyStr</th><th>controller</th><th>status</th><th>batchTaskCnt</th><th>commands</th></tr>
<% if (list != null) for (Object o : list) {
     BatchInfoData d = (BatchInfoData) o;
     String key = URLEncoder.encode(d.getKeyStr() == null ? "" : d.getKeyStr(), "UTF-8"); %>
<tr>
  <td><%= esc(d.getName()) %></td>
  <td><%= esc(d.getKeyStr()) %></td>
  <td><%= esc(d.getControllerIp()) %>:<%= d.getControllerPort() %></td>
  <td><%= d.getStatus() == 1 ? "running" : "down" %></td>
  <td><%= d.getBatchTaskCnt() %></td>
  <td>
    <a href="<%= ctx %>/batch/TaskList?keyStr=<%= key %>">tasks</a>
    <a href="<%= ctx %>/batch/BatchCmd?keyStr=<%= key %>&amp;cmd=statusAll">status</a>
    <a href="<%= ctx %>/batch/BatchCmd?keyStr=<%= key %>&amp;cmd=refreshAll">refresh all</a>
    <a href="<%= ctx %>/batch/BatchCmd?keyStr=<%= key %>&amp;cmd=discardall">discard all</a>
  </td>
</tr>
<% } %>
</table>
</body>
</html>
