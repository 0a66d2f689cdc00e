<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Delete a partner</title></head>
<body>
<%@ include file="/bpm/bpmNav.jspf" %>
<h2>Delete a partner</h2>
<p class="result">The partner was deleted.</p>
<p><a href="<%= cp %>/partner/Search?bpType=<%= url(request.getAttribute("bpType")) %>">Search partners</a></p>
</body>
</html>
