<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Partner name check</title></head>
<body>
<%@ include file="/bpm/bpmNav.jspf" %>
<% int cnt = toInt(request.getAttribute("resultList"), 0); %>
<h2>Partner name check</h2>
<p class="result" id="resultList"><%= cnt > 0
    ? "The name \"" + esc(request.getAttribute("partnerName")) + "\" is already used."
    : "The name \"" + esc(request.getAttribute("partnerName")) + "\" can be used." %></p>
</body>
</html>
