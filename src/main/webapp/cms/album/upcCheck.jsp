<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>album/UpcCheck</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>album/UpcCheck</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>album/UpcCheck</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/album/UpcCheck">
<table border="1" class="form">
<tr><th>upc</th><td><input type="text" name="upc" value="<%= esc(request.getParameter("upc")) %>" /></td></tr>
</table>
<input type="submit" value="UpcCheck" />
</form>
</body>
</html>
