<%@ page contentType="text/html; charset=UTF-8" %>
<% Object grpId = request.getAttribute("RightGrpId"); %>
<html>
<head><title>Register a right group</title></head>
<body>
<%@ include file="/rm/rmNav.jspf" %>
<h2>Register a right group</h2>
<% if (grpId != null) { %>
<p class="result" id="RightGrpId">The right group <%= esc(grpId) %> was registered.</p>
<p><a href="<%= cp %>/right/group/ModifyForm?selectedRight=<%= url(grpId) %>">Open it</a></p>
<% } else { %>
<p class="result">The right group was not registered.</p>
<% } %>
<p><a href="<%= cp %>/right/group/List">Right groups</a></p>
</body>
</html>
