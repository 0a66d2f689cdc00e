<%@ page contentType="text/html; charset=UTF-8" import="java.util.*, com.evbenix.wmsp.pmws.pms.kam.register.manager.RegisterManager, com.evbenix.wmsp.pmws.pms.kam.register.data.*, com.evbenix.wmsp.pmws.pms.kam.search.data.PriceData, com.evbenix.wmsp.pmws.cm.common.data.CodeData" %><%@ include file="auth.jspf" %><%!
  static String in(String name) {
    return "<label>" + name + " <input type=\"text\" name=\"" + name + "\"></label><br>\n";
  }
  static String files(String name, List entries) {
    // NAS listing entries are "D<dir>" or "F<file>": the files are offered
    StringBuilder sb = new StringBuilder("<label>" + name + " <select name=\"" + name + "\">");
    if (entries != null) for (Object o : entries) {
      String e = String.valueOf(o);
      if (e.startsWith("F")) sb.append("<option value=\"").append(esc(e.substring(1))).append("\">").append(esc(e.substring(1))).append("</option>");
    }
    return sb.append("</select></label><br>\n").toString();
  }
%><%
  // artistKw / albumKw: name searches of the KA artists and albums (RegisterManager lists)
  RegisterManager rm = new RegisterManager();
  String artistKw = request.getParameter("artistKw"), albumKw = request.getParameter("albumKw");
  ArrayList<ArtistSearchData> artists = artistKw == null || artistKw.length() == 0 ? null : rm.getArtistArr("1", artistKw);
  ArrayList<AlbumSearchData> albums = albumKw == null || albumKw.length() == 0 ? null : rm.getAlbumArr("1", albumKw);
  ArrayList genres = rm.getGRData();
  ArrayList<PriceData> prices = rm.getPriceCD();
%>
<html>
<head><title>Register a KA content</title></head>
<body>
<h2>Register a KA content</h2>
<form method="get" action="registerForm.jsp">
  <label>Artist <input type="text" name="artistKw" value="<%= esc(artistKw) %>"></label>
  <label>Album <input type="text" name="albumKw" value="<%= esc(albumKw) %>"></label>
  <input type="submit" value="Search">
</form>
<table border="1" class="list" id="artists"><tr><th>artistID</th><th>name</th><th>genre</th></tr>
<% if (artists != null) for (ArtistSearchData a : artists) { %><tr><td><%= a.getArtistID() %></td><td><%= esc(a.getArtistName()) %></td><td><%= esc(a.getArtistGnrCD()) %></td></tr><% } %>
</table>
<table border="1" class="list" id="albums"><tr><th>albumID</th><th>title</th><th>UPC</th></tr>
<% if (albums != null) for (AlbumSearchData a : albums) { %><tr><td><%= esc(a.getAlbum_ID()) %></td><td><%= esc(a.getAlbum_title()) %></td><td><%= esc(a.getUpc()) %></td></tr><% } %>
</table>
<table border="1" class="list" id="genres"><tr><th>code</th><th>name</th></tr>
<% if (genres != null) for (Object o : genres) { CodeData g = (CodeData) o; %><tr><td><%= esc(g.getCodeValue()) %></td><td><%= esc(g.getCodeText()) %></td></tr><% } %>
</table>
<form method="post" action="register.jsp" accept-charset="UTF-8">
<h3>Artist (artistID empty: a new artist)</h3>
<%= in("artistID") %><%= in("artistName") %><%= in("otherName") %><%= in("artistType") %><%= in("AKA") %><%= in("gender") %><%= in("artistCat") %>
<%= in("artistgenre") %><%= in("nationality") %><%= in("activeYearID") %>
<p>Dates as "dd MMM, yyyy" (12 Dec, 2026)</p>
<%= in("debutDate") %><%= in("birthDate") %><%= in("deceaseDate") %><%= in("debutTitle") %><%= in("profile") %>
<h3>Album (albumID empty: a new album)</h3>
<%= in("albumID") %><%= in("albumTitle") %><%= in("upc") %><%= in("albumOtherTitle") %><%= in("albumkeyword") %><%= in("albumType") %><%= in("releaseDate") %>
<%= in("albumgenre") %><%= in("albumsubGnrCd") %><%= in("totalDiskCount") %><%= in("diskNum") %><%= in("diskTrackCount") %>
<%= in("albumpline") %><%= in("albumcline") %><%= in("albumVersion") %><%= in("albumadultFlg") %>
<%= files("albumImage", rm.getImageList()) %>
<h3>Track</h3>
<%= in("trackTitle") %><%= in("trackOrder") %><%= in("diskNo") %><%= in("isrc") %><%= in("play_min") %><%= in("play_sec") %>
<%= in("trackgenre") %><%= in("tracksubGnrCd") %><%= in("trackpline") %><%= in("trackcline") %><%= in("trackadultFlg") %>
<%= in("isAlbumOnly") %><%= in("isDownload") %><%= in("isSubscription") %><%= in("hit_track") %><%= in("expireDt") %><%= in("musiccode") %>
<label>trackprice <select name="trackprice">
<% if (prices != null) for (PriceData p : prices) { %><option value="<%= esc(p.getBillCd()) %>;<%= esc(p.getPrice()) %>"><%= esc(p.getBillCdNm()) %> <%= esc(p.getPrice()) %></option><% } %>
</select></label><br>
<%= files("fullcont", rm.getFullContList()) %><%= files("precont", rm.getPreContList()) %>
<input type="submit" value="Register">
</form>
</body>
</html>
