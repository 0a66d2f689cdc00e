<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>artist/Search</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>artist/Search</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>artist/Search</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/artist/Search">
<table border="1" class="form">
<tr><th>searchOption</th><td><input type="text" name="searchOption" value="<%= esc(request.getParameter("searchOption")) %>" /></td></tr>
<tr><th>searchText</th><td><input type="text" name="searchText" value="<%= esc(request.getParameter("searchText")) %>" /></td></tr>
<tr><th>pg</th><td><input type="text" name="pg" value="<%= esc(request.getParameter("pg")) %>" /></td></tr>
<tr><th>rowCnt</th><td><input type="text" name="rowCnt" value="<%= esc(request.getParameter("rowCnt")) %>" /></td></tr>
</table>
<input type="submit" value="Search" />
</form>
<h3>artist/View</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/artist/View">
<table border="1" class="form">
<tr><th>artistID</th><td><input type="text" name="artistID" value="<%= esc(request.getParameter("artistID")) %>" /></td></tr>
</table>
<input type="submit" value="View" />
</form>
</body>
</html>
