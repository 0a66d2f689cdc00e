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
<h3>track/Register</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/track/Register">
<table border="1" class="form">
<tr><th>trackID</th><td><input type="text" name="trackID" value="" /></td></tr>
<tr><th>trackID</th><td><input type="text" name="trackID" value="" /></td></tr>
<tr><th>trackTitle</th><td><input type="text" name="trackTitle" value="" /></td></tr>
<tr><th>trackTitle</th><td><input type="text" name="trackTitle" value="" /></td></tr>
<tr><th>trackOtherTitle</th><td><input type="text" name="trackOtherTitle" value="" /></td></tr>
<tr><th>trackOtherTitle</th><td><input type="text" name="trackOtherTitle" value="" /></td></tr>
<tr><th>trackOrder</th><td><input type="text" name="trackOrder" value="" /></td></tr>
<tr><th>trackOrder</th><td><input type="text" name="trackOrder" value="" /></td></tr>
<tr><th>trackKeywd</th><td><input type="text" name="trackKeywd" value="" /></td></tr>
<tr><th>trackKeywd</th><td><input type="text" name="trackKeywd" value="" /></td></tr>
<tr><th>trackVersion</th><td><input type="text" name="trackVersion" value="" /></td></tr>
<tr><th>trackVersion</th><td><input type="text" name="trackVersion" value="" /></td></tr>
<tr><th>trackArtistID</th><td><input type="text" name="trackArtistID" value="" /></td></tr>
<tr><th>trackArtistID</th><td><input type="text" name="trackArtistID" value="" /></td></tr>
<tr><th>trackArtistNm</th><td><input type="text" name="trackArtistNm" value="" /></td></tr>
<tr><th>trackArtistNm</th><td><input type="text" name="trackArtistNm" value="" /></td></tr>
<tr><th>isrc</th><td><input type="text" name="isrc" value="" /></td></tr>
<tr><th>isrc</th><td><input type="text" name="isrc" value="" /></td></tr>
<tr><th>playTime</th><td><input type="text" name="playTime" value="" /></td></tr>
<tr><th>playTime</th><td><input type="text" name="playTime" value="" /></td></tr>
<tr><th>gnrCd</th><td><input type="text" name="gnrCd" value="" /></td></tr>
<tr><th>gnrCd</th><td><input type="text" name="gnrCd" value="" /></td></tr>
<tr><th>subGnrCd</th><td><input type="text" name="subGnrCd" value="" /></td></tr>
<tr><th>subGnrCd</th><td><input type="text" name="subGnrCd" value="" /></td></tr>
<tr><th>catCd</th><td><input type="text" name="catCd" value="" /></td></tr>
<tr><th>catCd</th><td><input type="text" name="catCd" value="" /></td></tr>
<tr><th>pline</th><td><input type="text" name="pline" value="" /></td></tr>
<tr><th>pline</th><td><input type="text" name="pline" value="" /></td></tr>
<tr><th>cline</th><td><input type="text" name="cline" value="" /></td></tr>
<tr><th>cline</th><td><input type="text" name="cline" value="" /></td></tr>
<tr><th>adultFlg</th><td><input type="text" name="adultFlg" value="" /></td></tr>
<tr><th>adultFlg</th><td><input type="text" name="adultFlg" value="" /></td></tr>
<tr><th>hitTrackFlg</th><td><input type="text" name="hitTrackFlg" value="" /></td></tr>
<tr><th>hitTrackFlg</th><td><input type="text" name="hitTrackFlg" value="" /></td></tr>
<tr><th>albumID</th><td><input type="text" name="albumID" value="" /></td></tr>
<tr><th>albumID</th><td><input type="text" name="albumID" value="" /></td></tr>
<tr><th>diskNo</th><td><input type="text" name="diskNo" value="" /></td></tr>
<tr><th>diskNo</th><td><input type="text" name="diskNo" value="" /></td></tr>
<tr><th>expireDt</th><td><input type="text" name="expireDt" value="" /></td></tr>
<tr><th>expireDt</th><td><input type="text" name="expireDt" value="" /></td></tr>
<tr><th>albumTitle</th><td><input type="text" name="albumTitle" value="" /></td></tr>
<tr><th>albumTitle</th><td><input type="text" name="albumTitle" value="" /></td></tr>
<tr><th>track_check</th><td><input type="checkbox" name="track_check" value="0" /> row 1</td></tr>
<tr><th>track_check</th><td><input type="checkbox" name="track_check" value="1" /> row 2</td></tr>
</table>
<input type="submit" value="Register" />
</form>
<h3>track/IsrcCheck</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/track/IsrcCheck">
<table border="1" class="form">
<tr><th>isrc</th><td><input type="text" name="isrc" value="<%= esc(request.getParameter("isrc")) %>" /></td></tr>
</table>
<input type="submit" value="IsrcCheck" />
</form>
</body>
</html>
