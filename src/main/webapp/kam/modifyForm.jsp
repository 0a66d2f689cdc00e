<%@ page contentType="text/html; charset=UTF-8" import="java.util.*, com.evbenix.wmsp.pmws.pms.kam.modify.manager.KaModifyManager, com.evbenix.wmsp.pmws.pms.kam.modify.data.*, com.evbenix.wmsp.pmws.pms.kam.search.data.PriceData, com.evbenix.wmsp.pmws.cm.common.data.CodeData" %><%@ include file="auth.jspf" %><%!
  static String in(String name, Object value) {
    return "<label>" + name + " <input type=\"text\" name=\"" + name + "\" value=\"" + esc(value) + "\"></label><br>\n";
  }
%><%
  // sourceID: the content to modify (KaModifyManager.getModifyData)
  String sourceID = request.getParameter("sourceID");
  KaContentData data = new KaModifyManager().getModifyData(sourceID);
  ArtistData ar = data.getArtistData();
  AlbumData al = data.getAlbumData();
  TrackData tr = data.getTrackData();
%>
<html>
<head><title>Modify KA content</title></head>
<body>
<h2>Modify KA content <%= esc(sourceID) %></h2>
<p>Product: <span id="prodID"><%= esc(data.getProdID()) %></span>
 | Source: <%= esc(data.getSourceData() == null ? null : data.getSourceData().getSourcePath()) %>
 | Prelisten: <%= esc(data.getSourceData() == null ? null : data.getSourceData().getPrelistenPath()) %></p>
<form method="post" action="modify.jsp" accept-charset="UTF-8">
<input type="hidden" name="sourceID" value="<%= esc(sourceID) %>">
<input type="hidden" name="artistID" value="<%= ar.getArtistID() %>">
<input type="hidden" name="albumID" value="<%= al.getAlbumID() %>">
<input type="hidden" name="trackID" value="<%= tr.getTrackID() %>">
<input type="hidden" name="usrID" value="<%= esc(kaAuth.getUsrId()) %>">
<h3>Artist</h3>
<%= in("artistName", ar.getArtistName()) %><%= in("otherName", ar.getArtistOtherName()) %><%= in("artistType", ar.getArtistType()) %>
<%= in("AKA", ar.getAKA()) %><%= in("gender", ar.getGender()) %><%= in("artistCat", ar.getArtistCat()) %><%= in("artistgenre", ar.getGenre()) %>
<%= in("nationality", ar.getNationality()) %><%= in("activeYearID", ar.getActiveYearID()) %><%= in("debutDate", ar.getDebutDate()) %>
<%= in("debutTitle", ar.getDebutTitle()) %><%= in("birthDate", ar.getBirthDate()) %><%= in("deceaseDate", ar.getDeceaseDate()) %><%= in("profile", ar.getProfile()) %>
<h3>Album</h3>
<%= in("albumTitle", al.getAlbumTitle()) %><%= in("upc", al.getUpc()) %><%= in("albumOtherTitle", al.getAlbumOtherTitle()) %>
<%= in("albumkeyword", al.getKeyword()) %><%= in("albumType", al.getAlbumType()) %><%= in("releaseDate", al.getReleaseDate()) %>
<%= in("albumgenre", al.getGenre()) %><%= in("albumsubGnrCd", al.getSubGenre()) %><%= in("totalDiskCount", al.getTotalDiskCount()) %>
<% List diskNums = al.getDiskNum(), diskCounts = al.getDiskTrackCount();
   for (int i = 0; diskNums != null && i < diskNums.size(); i++) { %>
<%= in("diskNum", diskNums.get(i)) %><%= in("diskTrackCount", diskCounts.get(i)) %>
<% } %>
<%= in("albumpline", al.getPline()) %><%= in("albumcline", al.getCline()) %><%= in("albumVersion", al.getAlbumVersion()) %><%= in("albumadultFlg", al.getAdultLevel()) %>
<h3>Track</h3>
<%= in("trackTitle", tr.getTrackTitle()) %><%= in("trackOrder", tr.getTrackOrder()) %><%= in("diskNo", tr.getDiskNo()) %><%= in("isrc", tr.getIsrc()) %>
<%= in("play_min", tr.getPlayMin()) %><%= in("play_sec", tr.getPlaySec()) %><%= in("trackgenre", tr.getGnrCd()) %><%= in("tracksubGnrCd", tr.getSubGnrCd()) %>
<%= in("trackpline", tr.getPline()) %><%= in("trackcline", tr.getCline()) %><%= in("trackadultFlg", tr.getAdultFlg()) %>
<%= in("isAlbumOnly", tr.getAlbumOnlyFlg()) %><%= in("isDownload", tr.getDownloadFlg()) %><%= in("isSubscription", tr.getSubscriptionFlg()) %>
<%= in("hit_track", tr.getHitTrackFlg()) %><%= in("expireDt", tr.getExpireDt()) %>
<label>trackprice <select name="trackprice">
<% if (data.getPricecdArr() != null) for (PriceData p : data.getPricecdArr()) { %>
<option value="<%= esc(p.getBillCd()) %>;<%= esc(p.getPrice()) %>"<%= p.getBillCd() != null && p.getBillCd().equals(tr.getTrackPriceCd()) ? " selected" : "" %>><%= esc(p.getBillCdNm()) %> <%= esc(p.getPrice()) %></option>
<% } %>
</select></label><br>
<input type="submit" value="Modify">
</form>
</body>
</html>
