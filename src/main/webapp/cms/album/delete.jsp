<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>album/Delete</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>album/Delete</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>album/Delete</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/album/Delete">
<table border="1" class="form">
<tr><th>albumID</th><td><input type="text" name="albumID" value="<%= esc(request.getParameter("albumID")) %>" /></td></tr>
</table>
<input type="submit" value="Delete" />
</form>
</body>
</html>
