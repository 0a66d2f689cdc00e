<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>artist/GrpMemQuickSearch</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>artist/GrpMemQuickSearch</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>artist/GrpMemQuickSearch</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/artist/GrpMemQuickSearch">
<table border="1" class="form">
<tr><th>searchOption</th><td><input type="text" name="searchOption" value="<%= esc(request.getParameter("searchOption")) %>" /></td></tr>
<tr><th>searchText</th><td><input type="text" name="searchText" value="<%= esc(request.getParameter("searchText")) %>" /></td></tr>
<tr><th>order</th><td><input type="text" name="order" value="<%= esc(request.getParameter("order")) %>" /></td></tr>
</table>
<input type="submit" value="GrpMemQuickSearch" />
</form>
</body>
</html>
