<%@ page contentType="text/html; charset=UTF-8" import="java.net.URLEncoder, com.evbenix.wmsp.pmws.batch.data.BatchInfoData, com.evbenix.wmsp.pmws.common.msg.JspMessage" %>
<%!
  static String esc(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<%
  // What the batch controller answered to a command (BatchCmdAction).
  JspMessage msg = (JspMessage) request.getAttribute("MESSAGE");
  BatchInfoData info = (BatchInfoData) request.getAttribute("INFO_DATA");
  String ctx = request.getContextPath();
  String key = URLEncoder.encode(info == null || info.getKeyStr() == null ? "" : info.getKeyStr(), "UTF-8");
%>
<html>
<head><title>Batch command</title></head>
<body>
<h2><%= esc(info == null ? null : info.getCmd()) %> : <%= esc(info == null ? null : info.getKeyStr()) %></h2>
<% if (msg != null && msg.getType() != null) { %><p class="type"><%= esc(msg.getType()) %></p><% } %>
<pre class="message"><%= esc(msg == null ? null : msg.getMessage()) %></pre>
<p><a href="<%= ctx %>/batch/TaskList?keyStr=<%= key %>">Tasks</a> <a href="<%= ctx %>/batch/BatchList">Batch managers</a></p>
</body>
</html>
