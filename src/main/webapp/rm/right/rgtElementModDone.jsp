<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Modify a right element</title></head>
<body>
<%@ include file="/rm/rmNav.jspf" %>
<% int cnt = toInt(request.getAttribute("ResultCount"), 0); %>
<h2>Modify a right element</h2>
<p class="result" id="ResultCount"><%= cnt > 0 ? "The right element was modified." : "The right element was not modified." %></p>
<p><a href="<%= cp %>/right/element/ModifyForm?selectedRight=<%= url(request.getAttribute("rightId")) %>">Back to the right element</a></p>
</body>
</html>
