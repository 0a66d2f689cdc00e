<%@ page contentType="text/html; charset=UTF-8" %>
<p class="menu"><a href="<%= request.getContextPath() %>/config/login/LoginAfter">Menu</a>
<br/><b>album</b>:
 <a href="<%= request.getContextPath() %>/content/album/Search">Search</a>
 <a href="<%= request.getContextPath() %>/content/album/AdvancedSearch">AdvancedSearch</a>
 <a href="<%= request.getContextPath() %>/content/album/Register">Register</a>
 <a href="<%= request.getContextPath() %>/content/album/ArtistSearch">ArtistSearch</a>
<br/><b>artist</b>:
 <a href="<%= request.getContextPath() %>/content/artist/Search">Search</a>
 <a href="<%= request.getContextPath() %>/content/artist/AdvSearch">AdvSearch</a>
 <a href="<%= request.getContextPath() %>/content/artist/Register?isFrm=form">Register</a>
 <a href="<%= request.getContextPath() %>/content/artist/QuickSearch">QuickSearch</a>
 <a href="<%= request.getContextPath() %>/content/artist/GrpMemQuickSearch">GrpMemQuickSearch</a>
 <a href="<%= request.getContextPath() %>/content/artist/ExcelDown">ExcelDown</a>
<br/><b>track</b>:
 <a href="<%= request.getContextPath() %>/content/track/Search">Search</a>
 <a href="<%= request.getContextPath() %>/content/track/AdvancedSearch">AdvancedSearch</a>
 <a href="<%= request.getContextPath() %>/content/track/MultiRegisterForm">MultiRegisterForm</a>
 <a href="<%= request.getContextPath() %>/content/track/AlbumArtistSearch">AlbumArtistSearch</a>
 <a href="<%= request.getContextPath() %>/content/track/ArtistAlbumSearch">ArtistAlbumSearch</a>
 <a href="<%= request.getContextPath() %>/content/track/View">View</a>
<br/><b>pp</b>:
 <a href="<%= request.getContextPath() %>/content/pp/TransSearch">TransSearch</a>
<br/><b>source</b>:
 <a href="<%= request.getContextPath() %>/content/source/Search">Search</a>
 <a href="<%= request.getContextPath() %>/content/source/AdvancedSearch">AdvancedSearch</a>
 <a href="<%= request.getContextPath() %>/content/source/MetaSearch">MetaSearch</a>
 <a href="<%= request.getContextPath() %>/content/source/Reason">Reason</a>
<br/><b>mod</b>:
 <a href="<%= request.getContextPath() %>/content/mod/Register">Register</a>
 <a href="<%= request.getContextPath() %>/content/mod/View">View</a>
<br/><b>mv</b>:
 <a href="<%= request.getContextPath() %>/content/mv/Register">Register</a>
 <a href="<%= request.getContextPath() %>/content/mv/View">View</a>
<br/><b>rt</b>:
 <a href="<%= request.getContextPath() %>/content/rt/Register">Register</a>
 <a href="<%= request.getContextPath() %>/content/rt/View">View</a>
</p>
