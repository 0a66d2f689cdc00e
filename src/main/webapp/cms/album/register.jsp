<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>album/Register</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>album/Register</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>album/Register</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/album/Register" enctype="multipart/form-data">
<table border="1" class="form">
<tr><th>albumID</th><td><input type="text" name="albumID" value="<%= esc(request.getParameter("albumID")) %>" /></td></tr>
<tr><th>albumTitle</th><td><input type="text" name="albumTitle" value="<%= esc(request.getParameter("albumTitle")) %>" /></td></tr>
<tr><th>albumOtherTitle</th><td><input type="text" name="albumOtherTitle" value="<%= esc(request.getParameter("albumOtherTitle")) %>" /></td></tr>
<tr><th>albumType</th><td><input type="text" name="albumType" value="<%= esc(request.getParameter("albumType")) %>" /></td></tr>
<tr><th>albumVersion</th><td><input type="text" name="albumVersion" value="<%= esc(request.getParameter("albumVersion")) %>" /></td></tr>
<tr><th>albumArtistID</th><td><input type="text" name="albumArtistID" value="<%= esc(request.getParameter("albumArtistID")) %>" /></td></tr>
<tr><th>albumArtistName</th><td><input type="text" name="albumArtistName" value="<%= esc(request.getParameter("albumArtistName")) %>" /></td></tr>
<tr><th>totalDiskCount</th><td><input type="text" name="totalDiskCount" value="<%= esc(request.getParameter("totalDiskCount")) %>" /></td></tr>
<tr><th>totalTrackCount</th><td><input type="text" name="totalTrackCount" value="<%= esc(request.getParameter("totalTrackCount")) %>" /></td></tr>
<tr><th>genre</th><td><input type="text" name="genre" value="<%= esc(request.getParameter("genre")) %>" /></td></tr>
<tr><th>subGenre</th><td><input type="text" name="subGenre" value="<%= esc(request.getParameter("subGenre")) %>" /></td></tr>
<tr><th>category</th><td><input type="text" name="category" value="<%= esc(request.getParameter("category")) %>" /></td></tr>
<tr><th>intro</th><td><input type="text" name="intro" value="<%= esc(request.getParameter("intro")) %>" /></td></tr>
<tr><th>reviewStr</th><td><input type="text" name="reviewStr" value="<%= esc(request.getParameter("reviewStr")) %>" /></td></tr>
<tr><th>keyword</th><td><input type="text" name="keyword" value="<%= esc(request.getParameter("keyword")) %>" /></td></tr>
<tr><th>labelID</th><td><input type="text" name="labelID" value="<%= esc(request.getParameter("labelID")) %>" /></td></tr>
<tr><th>subLabelName</th><td><input type="text" name="subLabelName" value="<%= esc(request.getParameter("subLabelName")) %>" /></td></tr>
<tr><th>pline</th><td><input type="text" name="pline" value="<%= esc(request.getParameter("pline")) %>" /></td></tr>
<tr><th>cline</th><td><input type="text" name="cline" value="<%= esc(request.getParameter("cline")) %>" /></td></tr>
<tr><th>upc</th><td><input type="text" name="upc" value="<%= esc(request.getParameter("upc")) %>" /></td></tr>
<tr><th>adultLevel</th><td><input type="text" name="adultLevel" value="<%= esc(request.getParameter("adultLevel")) %>" /></td></tr>
<tr><th>releaseDate</th><td><input type="text" name="releaseDate" value="<%= esc(request.getParameter("releaseDate")) %>" /></td></tr>
<tr><th>diskNum, diskTrackCount</th><td><input type="text" name="diskNum" value="1" /> <input type="text" name="diskTrackCount" value="" /></td></tr>
<tr><th>albumArtist</th><td><input type="text" name="albumArtist" value="" /></td></tr>
<tr><th>imagePath</th><td><input type="file" name="imagePath" /></td></tr>
</table>
<input type="submit" value="Register" />
</form>
<h3>album/UpcCheck</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/album/UpcCheck">
<table border="1" class="form">
<tr><th>upc</th><td><input type="text" name="upc" value="<%= esc(request.getParameter("upc")) %>" /></td></tr>
</table>
<input type="submit" value="UpcCheck" />
</form>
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
