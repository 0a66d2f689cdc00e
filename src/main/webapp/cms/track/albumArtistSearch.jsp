<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>track/AlbumArtistSearch</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>track/AlbumArtistSearch</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>track/AlbumArtistSearch</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/track/AlbumArtistSearch">
<table border="1" class="form">
<tr><th>sub_cmd</th><td><input type="text" name="sub_cmd" value="<%= esc(request.getParameter("sub_cmd")) %>" /></td></tr>
<tr><th>action_script</th><td><input type="text" name="action_script" value="<%= esc(request.getParameter("action_script")) %>" /></td></tr>
<tr><th>artist_search_type</th><td><input type="text" name="artist_search_type" value="<%= esc(request.getParameter("artist_search_type")) %>" /></td></tr>
<tr><th>artist_search_keyword</th><td><input type="text" name="artist_search_keyword" value="<%= esc(request.getParameter("artist_search_keyword")) %>" /></td></tr>
<tr><th>album_search_type</th><td><input type="text" name="album_search_type" value="<%= esc(request.getParameter("album_search_type")) %>" /></td></tr>
<tr><th>album_search_keyword</th><td><input type="text" name="album_search_keyword" value="<%= esc(request.getParameter("album_search_keyword")) %>" /></td></tr>
<tr><th>track_search_type</th><td><input type="text" name="track_search_type" value="<%= esc(request.getParameter("track_search_type")) %>" /></td></tr>
<tr><th>track_search_keyword</th><td><input type="text" name="track_search_keyword" value="<%= esc(request.getParameter("track_search_keyword")) %>" /></td></tr>
<tr><th>page_number</th><td><input type="text" name="page_number" value="<%= esc(request.getParameter("page_number")) %>" /></td></tr>
<tr><th>block_size</th><td><input type="text" name="block_size" value="<%= esc(request.getParameter("block_size")) %>" /></td></tr>
<tr><th>page_size</th><td><input type="text" name="page_size" value="<%= esc(request.getParameter("page_size")) %>" /></td></tr>
</table>
<input type="submit" value="AlbumArtistSearch" />
</form>
</body>
</html>
