<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Modify a right group</title></head>
<body>
<%@ include file="/rm/rmNav.jspf" %>
<h2>Modify a right group</h2>
<p class="result" id="SUCCESS"><%= "Y".equals(request.getAttribute("SUCCESS")) ? "The right group was modified." : "The right group was not modified." %></p>
<p><a href="<%= cp %>/right/group/ModifyForm?selectedRight=<%= url(request.getAttribute("rightGrpId")) %>">Back to the right group</a></p>
</body>
</html>
