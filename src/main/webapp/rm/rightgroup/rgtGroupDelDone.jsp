<%@ page contentType="text/html; charset=UTF-8" import="java.util.*" %>
<% ArrayList results = (ArrayList) request.getAttribute("DeleteResultList"); %>
<html>
<head><title>Delete right groups</title></head>
<body>
<%@ include file="/rm/rmNav.jspf" %>
<h2>Delete right groups</h2>
<table border="1" id="DeleteResultList">
<tr><th>ID</th><th>Name</th><th>Result</th></tr>
<% if (results != null) for (Object o : results) { Map m = (Map) o; %>
<tr><td><%= esc(m.get("RIGHT_GRP_ID")) %></td><td><%= esc(m.get("RIGHT_GRP_NM")) %></td>
    <td><%= "Y".equals(m.get("PROC_COMPLETE")) ? "deleted" : "kept: a product configuration uses it" %></td></tr>
<% } %>
</table>
<p><a href="<%= cp %>/right/group/List?srchSelect=<%= url(request.getAttribute("srchSelect")) %>&amp;bSize=<%= url(request.getAttribute("bSize")) %>">Right groups</a></p>
</body>
</html>
