<%@ page contentType="text/html; charset=UTF-8" import="com.evbenix.wmsp.pmws.common.msg.JspMessage, com.evbenix.wmsp.fw.WebToolKit, com.evbenix.wmsp.fw.msg.Message" %>
<%
  // The partner actions put the exception's text in the message ("...WMSPException: BPM000IE"):
  // its last word is the code, whose text message.xml holds.
  JspMessage msg = (JspMessage) request.getAttribute("message");
  String text = msg == null ? null : msg.getMessage();
  Message m = null;
  if (text != null) {
    try { m = WebToolKit.getMessage(text.substring(text.lastIndexOf(' ') + 1)); } catch (Exception e) { m = null; }
  }
%>
<html>
<head><title>Partners: error</title></head>
<body>
<%@ include file="/bpm/bpmNav.jspf" %>
<h2><%= m == null ? "The request could not be processed." : esc(m.getSubject()) %></h2>
<% if (m != null && m.getCause() != null) { %><p class="cause"><%= esc(m.getCause()) %></p><% } %>
<p class="message"><%= esc(text) %></p>
</body>
</html>
