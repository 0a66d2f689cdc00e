<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>track/MultiRegisterForm</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>track/MultiRegisterForm</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>track/MultiRegisterForm</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/track/MultiRegisterForm">
<table border="1" class="form">
<tr><th>albumID</th><td><input type="text" name="albumID" value="<%= esc(request.getParameter("albumID")) %>" /></td></tr>
<tr><th>searchAlbumName</th><td><input type="text" name="searchAlbumName" value="<%= esc(request.getParameter("searchAlbumName")) %>" /></td></tr>
<tr><th>searchArtistName</th><td><input type="text" name="searchArtistName" value="<%= esc(request.getParameter("searchArtistName")) %>" /></td></tr>
<tr><th>albumName</th><td><input type="text" name="albumName" value="<%= esc(request.getParameter("albumName")) %>" /></td></tr>
<tr><th>artistID</th><td><input type="text" name="artistID" value="<%= esc(request.getParameter("artistID")) %>" /></td></tr>
<tr><th>artistName</th><td><input type="text" name="artistName" value="<%= esc(request.getParameter("artistName")) %>" /></td></tr>
</table>
<input type="submit" value="MultiRegisterForm" />
</form>
</body>
</html>
