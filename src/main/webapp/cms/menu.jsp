<%@ page contentType="text/html; charset=UTF-8" %>
<p class="menu"><a href="<%= request.getContextPath() %>/config/login/LoginAfter">Menu</a>
<br/><b>album</b>:
 <a href="<%= request.getContextPath() %>/content/album/Search">Search</a>
 <a href="<%= request.getContextPath() %>/content/album/AdvancedSearch">AdvancedSearch</a>
 <a href="<%= request.getContextPath() %>/content/album/View">View</a>
 <a href="<%= request.getContextPath() %>/content/album/Register">Register</a>
 <a href="<%= request.getContextPath() %>/content/album/Modify">Modify</a>
 <a href="<%= request.getContextPath() %>/content/album/Delete">Delete</a>
 <a href="<%= request.getContextPath() %>/content/album/UpcCheck">UpcCheck</a>
 <a href="<%= request.getContextPath() %>/content/album/ArtistSearch">ArtistSearch</a>
 <a href="<%= request.getContextPath() %>/content/album/ExcelDown">ExcelDown</a>
<br/><b>artist</b>:
 <a href="<%= request.getContextPath() %>/content/artist/Search">Search</a>
 <a href="<%= request.getContextPath() %>/content/artist/AdvSearch">AdvSearch</a>
 <a href="<%= request.getContextPath() %>/content/artist/ExcelDown">ExcelDown</a>
 <a href="<%= request.getContextPath() %>/content/artist/QuickSearch">QuickSearch</a>
 <a href="<%= request.getContextPath() %>/content/artist/GrpMemQuickSearch">GrpMemQuickSearch</a>
 <a href="<%= request.getContextPath() %>/content/artist/QuickRegister">QuickRegister</a>
 <a href="<%= request.getContextPath() %>/content/artist/Register">Register</a>
 <a href="<%= request.getContextPath() %>/content/artist/View">View</a>
 <a href="<%= request.getContextPath() %>/content/artist/Modify">Modify</a>
 <a href="<%= request.getContextPath() %>/content/artist/Delete">Delete</a>
 <a href="<%= request.getContextPath() %>/content/artist/Integration">Integration</a>
<br/><b>track</b>:
 <a href="<%= request.getContextPath() %>/content/track/Search">Search</a>
 <a href="<%= request.getContextPath() %>/content/track/AdvancedSearch">AdvancedSearch</a>
 <a href="<%= request.getContextPath() %>/content/track/AlbumArtistSearch">AlbumArtistSearch</a>
 <a href="<%= request.getContextPath() %>/content/track/ArtistAlbumSearch">ArtistAlbumSearch</a>
 <a href="<%= request.getContextPath() %>/content/track/View">View</a>
 <a href="<%= request.getContextPath() %>/content/track/Register">Register</a>
 <a href="<%= request.getContextPath() %>/content/track/Modify">Modify</a>
 <a href="<%= request.getContextPath() %>/content/track/MultiModify">MultiModify</a>
 <a href="<%= request.getContextPath() %>/content/track/MultiRegisterForm">MultiRegisterForm</a>
 <a href="<%= request.getContextPath() %>/content/track/MultiView">MultiView</a>
 <a href="<%= request.getContextPath() %>/content/track/Delete">Delete</a>
 <a href="<%= request.getContextPath() %>/content/track/IsrcCheck">IsrcCheck</a>
<br/><b>pp</b>:
 <a href="<%= request.getContextPath() %>/content/pp/TransSearch">TransSearch</a>
 <a href="<%= request.getContextPath() %>/content/pp/TransDetailView">TransDetailView</a>
 <a href="<%= request.getContextPath() %>/content/pp/ExcelDownload">ExcelDownload</a>
 <a href="<%= request.getContextPath() %>/content/pp/ExcelUpload">ExcelUpload</a>
 <a href="<%= request.getContextPath() %>/content/pp/ErrorExcelUpload">ErrorExcelUpload</a>
 <a href="<%= request.getContextPath() %>/content/pp/TransConfirm">TransConfirm</a>
 <a href="<%= request.getContextPath() %>/content/pp/TransDelete">TransDelete</a>
 <a href="<%= request.getContextPath() %>/content/pp/TransCancel">TransCancel</a>
 <a href="<%= request.getContextPath() %>/content/pp/ConfirmWaiting">ConfirmWaiting</a>
 <a href="<%= request.getContextPath() %>/content/pp/ConfirmError">ConfirmError</a>
 <a href="<%= request.getContextPath() %>/content/pp/ConfirmErrorDetail">ConfirmErrorDetail</a>
<br/><b>source</b>:
 <a href="<%= request.getContextPath() %>/content/source/Search">Search</a>
 <a href="<%= request.getContextPath() %>/content/source/AdvancedSearch">AdvancedSearch</a>
 <a href="<%= request.getContextPath() %>/content/source/ExcelDown">ExcelDown</a>
 <a href="<%= request.getContextPath() %>/content/source/ExcelPage">ExcelPage</a>
 <a href="<%= request.getContextPath() %>/content/source/MetaSearch">MetaSearch</a>
 <a href="<%= request.getContextPath() %>/content/source/Request">Request</a>
 <a href="<%= request.getContextPath() %>/content/source/Approval">Approval</a>
 <a href="<%= request.getContextPath() %>/content/source/Deploy">Deploy</a>
 <a href="<%= request.getContextPath() %>/content/source/Reject">Reject</a>
 <a href="<%= request.getContextPath() %>/content/source/Disable">Disable</a>
 <a href="<%= request.getContextPath() %>/content/source/Expire">Expire</a>
 <a href="<%= request.getContextPath() %>/content/source/Reuse">Reuse</a>
 <a href="<%= request.getContextPath() %>/content/source/Cancel">Cancel</a>
 <a href="<%= request.getContextPath() %>/content/source/Delete">Delete</a>
 <a href="<%= request.getContextPath() %>/content/source/Reason">Reason</a>
<br/><b>mod</b>:
 <a href="<%= request.getContextPath() %>/content/mod/Register">Register</a>
 <a href="<%= request.getContextPath() %>/content/mod/Modify">Modify</a>
 <a href="<%= request.getContextPath() %>/content/mod/MultiModify">MultiModify</a>
 <a href="<%= request.getContextPath() %>/content/mod/View">View</a>
 <a href="<%= request.getContextPath() %>/content/mod/MultiView">MultiView</a>
 <a href="<%= request.getContextPath() %>/content/mod/Listen">Listen</a>
<br/><b>mv</b>:
 <a href="<%= request.getContextPath() %>/content/mv/Register">Register</a>
 <a href="<%= request.getContextPath() %>/content/mv/Modify">Modify</a>
 <a href="<%= request.getContextPath() %>/content/mv/View">View</a>
 <a href="<%= request.getContextPath() %>/content/mv/Listen">Listen</a>
<br/><b>rt</b>:
 <a href="<%= request.getContextPath() %>/content/rt/Register">Register</a>
 <a href="<%= request.getContextPath() %>/content/rt/Modify">Modify</a>
 <a href="<%= request.getContextPath() %>/content/rt/MultiModify">MultiModify</a>
 <a href="<%= request.getContextPath() %>/content/rt/View">View</a>
 <a href="<%= request.getContextPath() %>/content/rt/MultiView">MultiView</a>
 <a href="<%= request.getContextPath() %>/content/rt/Listen">Listen</a>
</p>
