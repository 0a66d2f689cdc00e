<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>source/MetaSearch</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>source/MetaSearch</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>source/MetaSearch</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/source/MetaSearch">
<table border="1" class="form">
<tr><th>sourceType</th><td><input type="text" name="sourceType" value="<%= esc(request.getParameter("sourceType")) %>" /></td></tr>
<tr><th>grpCd</th><td><input type="text" name="grpCd" value="<%= esc(request.getParameter("grpCd")) %>" /></td></tr>
<tr><th>cpID</th><td><input type="text" name="cpID" value="<%= esc(request.getParameter("cpID")) %>" /></td></tr>
<tr><th>sub_cmd</th><td><input type="hidden" name="sub_cmd" value="LIST" />LIST</td></tr>
<tr><th>artist_search_type</th><td><select name="artist_search_type"><option value="A1">name contains</option><option value="A0">id</option></select></td></tr>
<tr><th>artist_search_keyword</th><td><input type="text" name="artist_search_keyword" value="<%= esc(request.getParameter("artist_search_keyword")) %>" /></td></tr>
<tr><th>album_search_type</th><td><select name="album_search_type"><option value="B1">name contains</option><option value="B0">id</option></select></td></tr>
<tr><th>album_search_keyword</th><td><input type="text" name="album_search_keyword" value="<%= esc(request.getParameter("album_search_keyword")) %>" /></td></tr>
<tr><th>track_search_type</th><td><select name="track_search_type"><option value="C1">name contains</option><option value="C0">id</option></select></td></tr>
<tr><th>track_search_keyword</th><td><input type="text" name="track_search_keyword" value="<%= esc(request.getParameter("track_search_keyword")) %>" /></td></tr>
<tr><th>page_number</th><td><input type="text" name="page_number" value="<%= esc(request.getParameter("page_number")) %>" /></td></tr>
<tr><th>block_size</th><td><input type="text" name="block_size" value="<%= esc(request.getParameter("block_size")) %>" /></td></tr>
<tr><th>page_size</th><td><input type="text" name="page_size" value="<%= esc(request.getParameter("page_size")) %>" /></td></tr>
</table>
<input type="submit" value="MetaSearch" />
</form>
</body>
</html>
