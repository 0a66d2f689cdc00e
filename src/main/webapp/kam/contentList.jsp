<%@ page contentType="text/html; charset=UTF-8" import="java.util.*, com.evbenix.wmsp.pmws.pms.kam.search.manager.ContentManager, com.evbenix.wmsp.pmws.pms.kam.search.data.*" %><%@ include file="auth.jspf" %><%
  // srchKey, srchVal, statusCD, pNum, totalCnt, bSize: read by ContentManager
  KaContentDataList list = new ContentManager().getContentData(request, null);
%>
<html>
<head><title>KA contents</title></head>
<body>
<h2>KA contents</h2>
<p><a href="registerForm.jsp">Register a content</a> | <a href="productSearch.jsp">Products</a></p>
<form method="get" action="contentList.jsp">
  <select name="srchKey">
    <option value="TRACK_NM"<%= "TRACK_NM".equals(request.getParameter("srchKey")) ? " selected" : "" %>>Track</option><option value="ALBUM_NM"<%= "ALBUM_NM".equals(request.getParameter("srchKey")) ? " selected" : "" %>>Album</option><option value="ARTIST_NM"<%= "ARTIST_NM".equals(request.getParameter("srchKey")) ? " selected" : "" %>>Artist</option>
    <option value="SOURCE_ID"<%= "SOURCE_ID".equals(request.getParameter("srchKey")) ? " selected" : "" %>>Source ID</option><option value="ALBUM_ID"<%= "ALBUM_ID".equals(request.getParameter("srchKey")) ? " selected" : "" %>>Album ID</option>
  </select>
  <input type="text" name="srchVal" value="<%= esc(request.getParameter("srchVal")) %>">
  <label>Status <input type="text" name="statusCD" value="<%= esc(request.getParameter("statusCD")) %>"></label>
  <label>Page <input type="text" name="pNum" value="<%= esc(request.getParameter("pNum")) %>"></label>
  <label>Size <input type="text" name="bSize" value="<%= esc(request.getParameter("bSize")) %>"></label>
  <input type="submit" value="Search">
</form>
<p class="total">Total: <%= list.getTotalCnt() %></p>
<form method="post" action="statusChange.jsp">
<table border="1" class="list" id="contents">
<tr><th></th><th>Source</th><th>Name</th><th>Type</th><th>Album</th><th>Track</th><th>Artist</th><th>Status</th></tr>
<% if (list.getContentData() != null) for (Object o : list.getContentData()) { KaContentData d = (KaContentData) o; %>
<tr><td><input type="checkbox" name="sourceID" value="<%= d.getSourceID() %>"></td>
<td><a href="modifyForm.jsp?sourceID=<%= d.getSourceID() %>"><%= d.getSourceID() %></a></td>
<td><%= esc(d.getSourceNM()) %></td><td><%= esc(d.getSourceType()) %></td>
<td><a href="<%= request.getContextPath() %>/kam/KaContent?kind=album&amp;id=<%= d.getAlbumID() %>"><%= esc(d.getAlbumNM()) %></a></td>
<td><a href="<%= request.getContextPath() %>/kam/KaContent?kind=track&amp;id=<%= d.getTrackID() %>"><%= esc(d.getTrackNM()) %></a></td>
<td><a href="<%= request.getContextPath() %>/kam/KaContent?kind=artist&amp;id=<%= d.getArtistID() %>"><%= esc(d.getArtistNM()) %></a></td>
<td><%= esc(d.getStatusCD()) %></td></tr>
<% } %>
</table>
<label>New status <select name="statusCD"><option value="LC000030">LC000030 on sale</option><option value="LC000050">LC000050 stopped</option><option value="LC000060">LC000060 deleted</option></select></label>
<input type="submit" value="Change status">
</form>
</body>
</html>
