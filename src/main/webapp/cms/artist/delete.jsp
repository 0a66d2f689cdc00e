<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>artist/Delete</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>artist/Delete</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>artist/Delete</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/artist/Delete">
<table border="1" class="form">
<tr><th>chk</th><td><input type="text" name="chk" value="<%= esc(request.getParameter("chk")) %>" /></td></tr>
</table>
<input type="submit" value="Delete" />
</form>
</body>
</html>
