<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Right element name check</title></head>
<body>
<%@ include file="/rm/rmNav.jspf" %>
<% int cnt = toInt(request.getAttribute("rightNmCount"), 0); %>
<h2>Right element name check</h2>
<p class="result" id="rightNmCount"><%= cnt > 0
    ? "The name \"" + esc(request.getAttribute("rightNm")) + "\" is already used in this DRM system."
    : "The name \"" + esc(request.getAttribute("rightNm")) + "\" can be used." %></p>
</body>
</html>
