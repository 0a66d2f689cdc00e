<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Register a right element</title></head>
<body>
<%@ include file="/rm/rmNav.jspf" %>
<% int cnt = toInt(request.getAttribute("ResultCount"), 0); %>
<h2>Register a right element</h2>
<p class="result" id="ResultCount"><%= cnt > 0 ? "The right element was registered." : "The right element was not registered." %></p>
<p><a href="<%= cp %>/right/element/List">Right elements</a> | <a href="<%= cp %>/right/element/RegisterForm">Register another</a></p>
</body>
</html>
