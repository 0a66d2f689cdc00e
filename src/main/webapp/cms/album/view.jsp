<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/cms/source/stored.jspf" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>album/View</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>album/View</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>album/View</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/album/View">
<table border="1" class="form">
<tr><th>albumID</th><td><input type="text" name="albumID" value="<%= esc(request.getParameter("albumID")) %>" /></td></tr>
</table>
<input type="submit" value="View" />
</form>
<h3>album/Modify</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/album/Modify" enctype="multipart/form-data">
<table border="1" class="form">
<tr><th>albumID</th><td><input type="text" name="albumID" value="<%= sv(request, "albumID") %>" /></td></tr>
<tr><th>albumTitle</th><td><input type="text" name="albumTitle" value="<%= sv(request, "albumTitle") %>" /></td></tr>
<tr><th>albumOtherTitle</th><td><input type="text" name="albumOtherTitle" value="<%= sv(request, "albumOtherTitle") %>" /></td></tr>
<tr><th>albumType</th><td><input type="text" name="albumType" value="<%= sv(request, "albumType") %>" /></td></tr>
<tr><th>albumVersion</th><td><input type="text" name="albumVersion" value="<%= sv(request, "albumVersion") %>" /></td></tr>
<tr><th>albumArtistID</th><td><input type="text" name="albumArtistID" value="<%= sv(request, "albumArtistID") %>" /></td></tr>
<tr><th>albumArtistName</th><td><input type="text" name="albumArtistName" value="<%= sv(request, "albumArtistName") %>" /></td></tr>
<tr><th>totalDiskCount</th><td><input type="text" name="totalDiskCount" value="<%= sv(request, "totalDiskCount") %>" /></td></tr>
<tr><th>totalTrackCount</th><td><input type="text" name="totalTrackCount" value="<%= sv(request, "totalTrackCount") %>" /></td></tr>
<tr><th>genre</th><td><input type="text" name="genre" value="<%= sv(request, "genre") %>" /></td></tr>
<tr><th>subGenre</th><td><input type="text" name="subGenre" value="<%= sv(request, "subGenre") %>" /></td></tr>
<tr><th>category</th><td><input type="text" name="category" value="<%= sv(request, "category") %>" /></td></tr>
<tr><th>intro</th><td><input type="text" name="intro" value="<%= sv(request, "intro") %>" /></td></tr>
<tr><th>reviewStr</th><td><input type="text" name="reviewStr" value="<%= sv(request, "reviewStr") %>" /></td></tr>
<tr><th>keyword</th><td><input type="text" name="keyword" value="<%= sv(request, "keyword") %>" /></td></tr>
<tr><th>labelID</th><td><input type="text" name="labelID" value="<%= sv(request, "labelID") %>" /></td></tr>
<tr><th>subLabelName</th><td><input type="text" name="subLabelName" value="<%= sv(request, "subLabelName") %>" /></td></tr>
<tr><th>pline</th><td><input type="text" name="pline" value="<%= sv(request, "pline") %>" /></td></tr>
<tr><th>cline</th><td><input type="text" name="cline" value="<%= sv(request, "cline") %>" /></td></tr>
<tr><th>upc</th><td><input type="text" name="upc" value="<%= sv(request, "upc") %>" /></td></tr>
<tr><th>adultLevel</th><td><input type="text" name="adultLevel" value="<%= sv(request, "adultLevel") %>" /></td></tr>
<tr><th>releaseDate</th><td><input type="text" name="releaseDate" value="<%= sv(request, "releaseDate") %>" /></td></tr>
<% // the stored disks (album_data.diskNum: DISK_NO, TOT_TRACK_CNT) and album artists (album_data.diskTrackCount: ARTIST_ID), one row each
   java.util.List disks = (java.util.List) prop(request.getAttribute("album_data"), "diskNum"), artists = (java.util.List) prop(request.getAttribute("album_data"), "diskTrackCount");
   for (int k = 0; disks != null && k < disks.size(); k++) { java.util.Map d = (java.util.Map) disks.get(k); %>
<tr><th>diskNum, diskTrackCount</th><td><input type="text" name="diskNum" value="<%= html(d.get("DISK_NO")) %>" /> <input type="text" name="diskTrackCount" value="<%= html(d.get("TOT_TRACK_CNT")) %>" /></td></tr>
<% } for (int k = 0; artists != null && k < artists.size(); k++) { %>
<tr><th>albumArtist</th><td><input type="text" name="albumArtist" value="<%= html(((java.util.Map) artists.get(k)).get("ARTIST_ID")) %>" /></td></tr>
<% } %>
<tr><th>imgPath, imgPath1, imgPath2, imgPath3</th><td><input type="text" name="imgPath" value="<%= sv(request, "imgPath") %>" /> <input type="text" name="imgPath1" value="<%= sv(request, "imgPath1") %>" /> <input type="text" name="imgPath2" value="<%= sv(request, "imgPath2") %>" /> <input type="text" name="imgPath3" value="<%= sv(request, "imgPath3") %>" /></td></tr>
<tr><th>imageDelete</th><td><input type="text" name="imageDelete" value="<%= sv(request, "imageDelete") %>" /></td></tr>
<tr><th>imagePath</th><td><input type="file" name="imagePath" /></td></tr>
<tr><th>imagePath1</th><td><input type="file" name="imagePath1" /></td></tr>
</table>
<input type="submit" value="Modify" />
</form>
<h3>album/Delete</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/album/Delete">
<table border="1" class="form">
<tr><th>albumID</th><td><input type="text" name="albumID" value="<%= esc(request.getParameter("albumID")) %>" /></td></tr>
</table>
<input type="submit" value="Delete" />
</form>
<h3>album/UpcCheck</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/album/UpcCheck">
<table border="1" class="form">
<tr><th>upc</th><td><input type="text" name="upc" value="<%= esc(request.getParameter("upc")) %>" /></td></tr>
</table>
<input type="submit" value="UpcCheck" />
</form>
</body>
</html>
