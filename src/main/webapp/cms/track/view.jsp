<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/cms/source/stored.jspf" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>track/View</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>track/View</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>track/View</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/track/View">
<table border="1" class="form">
<tr><th>trackID</th><td><input type="text" name="trackID" value="<%= esc(request.getParameter("trackID")) %>" /></td></tr>
</table>
<input type="submit" value="View" />
</form>
<h3>track/Modify</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/track/Modify">
<table border="1" class="form">
<tr><th>trackID</th><td><input type="text" name="trackID" value="<%= sv(request, "trackID") %>" /></td></tr>
<tr><th>trackTitle</th><td><input type="text" name="trackTitle" value="<%= sv(request, "trackTitle") %>" /></td></tr>
<tr><th>trackOtherTitle</th><td><input type="text" name="trackOtherTitle" value="<%= sv(request, "trackOtherTitle") %>" /></td></tr>
<tr><th>trackOrder</th><td><input type="text" name="trackOrder" value="<%= sv(request, "trackOrder") %>" /></td></tr>
<tr><th>trackKeywd</th><td><input type="text" name="trackKeywd" value="<%= sv(request, "trackKeywd") %>" /></td></tr>
<tr><th>trackVersion</th><td><input type="text" name="trackVersion" value="<%= sv(request, "trackVersion") %>" /></td></tr>
<tr><th>trackArtistID</th><td><input type="text" name="trackArtistID" value="<%= sv(request, "trackArtistID") %>" /></td></tr>
<tr><th>trackArtistNm</th><td><input type="text" name="trackArtistNm" value="<%= sv(request, "trackArtistNm") %>" /></td></tr>
<tr><th>isrc</th><td><input type="text" name="isrc" value="<%= sv(request, "isrc") %>" /></td></tr>
<tr><th>playTime</th><td><input type="text" name="playTime" value="<%= sv(request, "playTime") %>" /></td></tr>
<tr><th>gnrCd</th><td><input type="text" name="gnrCd" value="<%= sv(request, "gnrCd") %>" /></td></tr>
<tr><th>subGnrCd</th><td><input type="text" name="subGnrCd" value="<%= sv(request, "subGnrCd") %>" /></td></tr>
<tr><th>catCd</th><td><input type="text" name="catCd" value="<%= sv(request, "catCd") %>" /></td></tr>
<tr><th>pline</th><td><input type="text" name="pline" value="<%= sv(request, "pline") %>" /></td></tr>
<tr><th>cline</th><td><input type="text" name="cline" value="<%= sv(request, "cline") %>" /></td></tr>
<tr><th>adultFlg</th><td><input type="text" name="adultFlg" value="<%= sv(request, "adultFlg") %>" /></td></tr>
<tr><th>hitTrackFlg</th><td><input type="text" name="hitTrackFlg" value="<%= sv(request, "hitTrackFlg") %>" /></td></tr>
<tr><th>albumID</th><td><input type="text" name="albumID" value="<%= sv(request, "albumID") %>" /></td></tr>
<tr><th>diskNo</th><td><input type="text" name="diskNo" value="<%= sv(request, "diskNo") %>" /></td></tr>
<tr><th>expireDt</th><td><input type="text" name="expireDt" value="<%= sv(request, "expireDt") %>" /></td></tr>
<tr><th>albumTitle</th><td><input type="text" name="albumTitle" value="<%= sv(request, "albumTitle") %>" /></td></tr>
<tr><th>albumOnlyFlg</th><td><input type="text" name="albumOnlyFlg" value="<%= sv(request, "albumOnlyFlg") %>" /></td></tr>
</table>
<input type="submit" value="Modify" />
</form>
<h3>track/Delete</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/track/Delete">
<table border="1" class="form">
<tr><th>sourceID</th><td><input type="text" name="sourceID" value="<%= esc(request.getParameter("sourceID")) %>" /></td></tr>
<tr><th>trackID</th><td><input type="text" name="trackID" value="<%= esc(request.getParameter("trackID")) %>" /></td></tr>
</table>
<input type="submit" value="Delete" />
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
