<%@ page contentType="text/html; charset=UTF-8" import="com.evbenix.wmsp.pmws.common.msg.JspMessage" %>
<%!
  static String esc(String s) {
    if (s == null) return "";
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<%
  // The message of an action, stored as "message" or "MESSAGE" (a JspMessage, or its text).
  Object msg = request.getAttribute("message");
  if (msg == null) msg = request.getAttribute("MESSAGE");
  JspMessage jspMsg = null;
  if (msg instanceof JspMessage) {
    jspMsg = (JspMessage) msg;
  } else if (msg != null) {
    jspMsg = new JspMessage();
    jspMsg.setMessage(msg.toString());
  }
  String nextUrl = jspMsg == null ? null : jspMsg.getNextUrl();
  if (nextUrl != null && (nextUrl.startsWith("#") || nextUrl.startsWith("*"))) nextUrl = nextUrl.substring(1);
%>
<html>
<head><title>Message</title></head>
<body>
<h2>Message</h2>
<% if (jspMsg != null) { %>
<p class="type"><%= esc(jspMsg.getType()) %></p>
<pre class="message"><%= esc(jspMsg.getMessage()) %></pre>
<% if (jspMsg.getDesc() != null) { %><p class="desc"><%= esc(jspMsg.getDesc()) %></p><% } %>
<% if (jspMsg.getThrowable() != null) { %><pre class="error"><%= esc(String.valueOf(jspMsg.getThrowable())) %></pre><% } %>
<% } %>
<% if (nextUrl != null) { %><p><a href="<%= request.getContextPath() + nextUrl %>">Next</a></p><% } %>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
