<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>album/ArtistSearch</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>album/ArtistSearch</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>album/ArtistSearch</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/album/ArtistSearch">
<table border="1" class="form">
<tr><th>sub_cmd</th><td><input type="text" name="sub_cmd" value="<%= esc(request.getParameter("sub_cmd")) %>" /></td></tr>
<tr><th>search_type</th><td><input type="text" name="search_type" value="<%= esc(request.getParameter("search_type")) %>" /></td></tr>
<tr><th>search_keyword</th><td><input type="text" name="search_keyword" value="<%= esc(request.getParameter("search_keyword")) %>" /></td></tr>
<tr><th>page_number</th><td><input type="text" name="page_number" value="<%= esc(request.getParameter("page_number")) %>" /></td></tr>
<tr><th>block_size</th><td><input type="text" name="block_size" value="<%= esc(request.getParameter("block_size")) %>" /></td></tr>
<tr><th>page_size</th><td><input type="text" name="page_size" value="<%= esc(request.getParameter("page_size")) %>" /></td></tr>
</table>
<input type="submit" value="ArtistSearch" />
</form>
</body>
</html>
