<%@ page contentType="text/html; charset=UTF-8" import="java.util.*" %>
<% ArrayList results = (ArrayList) request.getAttribute("DeleteResultList"); %>
<html>
<head><title>Delete right elements</title></head>
<body>
<%@ include file="/rm/rmNav.jspf" %>
<h2>Delete right elements</h2>
<table border="1" id="DeleteResultList">
<tr><th>ID</th><th>Name</th><th>Result</th></tr>
<% if (results != null) for (Object o : results) { Map m = (Map) o; %>
<tr><td><%= esc(m.get("RIGHT_ID")) %></td><td><%= esc(m.get("RIGHT_NM")) %></td>
    <td><%= "Y".equals(m.get("PROC_COMPLETE")) ? "deleted" : "not deleted (in use by a right group, or not found)" %></td></tr>
<% } %>
</table>
<p><a href="<%= cp %>/right/element/List?srchSelect=<%= url(request.getAttribute("srchSelect")) %>&amp;bSize=<%= url(request.getAttribute("bSize")) %>">Right elements</a></p>
</body>
</html>
