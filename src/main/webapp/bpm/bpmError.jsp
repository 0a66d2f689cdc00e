<%@ page contentType="text/html; charset=UTF-8" import="com.evbenix.wmsp.pmws.common.msg.JspMessage" %>
<% JspMessage msg = (JspMessage) request.getAttribute("message"); %>
<html>
<head><title>Partners: error</title></head>
<body>
<%@ include file="/bpm/bpmNav.jspf" %>
<h2>The request could not be processed</h2>
<%-- the partner manager's messages carry their own markup --%>
<div class="message"><%= msg == null || msg.getMessage() == null ? "" : msg.getMessage() %></div>
</body>
</html>
