<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>track/Delete</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>track/Delete</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>track/Delete</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/track/Delete">
<table border="1" class="form">
<tr><th>sourceID</th><td><input type="text" name="sourceID" value="<%= esc(request.getParameter("sourceID")) %>" /></td></tr>
<tr><th>trackID</th><td><input type="text" name="trackID" value="<%= esc(request.getParameter("trackID")) %>" /></td></tr>
</table>
<input type="submit" value="Delete" />
</form>
</body>
</html>
