<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/cms/source/stored.jspf" %><html>
<head><title>mv/View</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>mv/View</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>mv/View</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/mv/View">
<table border="1" class="form">
<tr><th>sourceType</th><td><input type="text" name="sourceType" value="<%= sv(request, "sourceType") %>" /></td></tr>
<tr><th>sourceID</th><td><input type="text" name="sourceID" value="<%= sv(request, "sourceID") %>" /></td></tr>
</table>
<input type="submit" value="View" />
</form>
<h3>mv/Modify</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/mv/Modify" enctype="multipart/form-data">
<table border="1" class="form">
<tr><th>sourceID</th><td><input type="text" name="sourceID" value="<%= sv(request, "sourceID") %>" /></td></tr>
<tr><th>sourceNm</th><td><input type="text" name="sourceNm" value="<%= sv(request, "sourceNm") %>" /></td></tr>
<tr><th>sourceTypeFlg</th><td><input type="text" name="sourceTypeFlg" value="<%= sv(request, "sourceTypeFlg") %>" /></td></tr>
<tr><th>statusCd</th><td><input type="text" name="statusCd" value="<%= sv(request, "statusCd") %>" /></td></tr>
<tr><th>codecTypeCd</th><td><input type="text" name="codecTypeCd" value="<%= sv(request, "codecTypeCd") %>" /></td></tr>
<tr><th>sourcePath</th><td><input type="text" name="sourcePath" value="<%= sv(request, "sourcePath") %>" /></td></tr>
<tr><th>prelistenPath</th><td><input type="text" name="prelistenPath" value="<%= sv(request, "prelistenPath") %>" /></td></tr>
<tr><th>artistNm</th><td><input type="text" name="artistNm" value="<%= sv(request, "artistNm") %>" /></td></tr>
<tr><th>albumNm</th><td><input type="text" name="albumNm" value="<%= sv(request, "albumNm") %>" /></td></tr>
<tr><th>trackNm</th><td><input type="text" name="trackNm" value="<%= sv(request, "trackNm") %>" /></td></tr>
<tr><th>startDt</th><td><input type="text" name="startDt" value="<%= sv(request, "startDt") %>" /></td></tr>
<tr><th>endDt</th><td><input type="text" name="endDt" value="<%= sv(request, "endDt") %>" /></td></tr>
<tr><th>cpID</th><td><input type="text" name="cpID" value="<%= sv(request, "cpID") %>" /></td></tr>
<tr><th>albumID</th><td><input type="text" name="albumID" value="<%= sv(request, "albumID") %>" /></td></tr>
<tr><th>trackID</th><td><input type="text" name="trackID" value="<%= sv(request, "trackID") %>" /></td></tr>
<tr><th>artistID</th><td><input type="text" name="artistID" value="<%= sv(request, "artistID") %>" /></td></tr>
<tr><th>grpCd</th><td><input type="text" name="grpCd" value="<%= sv(request, "grpCd") %>" /></td></tr>
<tr><th>grpNm</th><td><input type="text" name="grpNm" value="<%= sv(request, "grpNm") %>" /></td></tr>
<tr><th>musicFlg</th><td><input type="text" name="musicFlg" value="<%= sv(request, "musicFlg") %>" /></td></tr>
<tr><th>trackGenre</th><td><input type="text" name="trackGenre" value="<%= sv(request, "trackGenre") %>" /></td></tr>
<tr><th>catCd</th><td><input type="text" name="catCd" value="<%= sv(request, "catCd") %>" /></td></tr>
<tr><th>directorNm</th><td><input type="text" name="directorNm" value="<%= sv(request, "directorNm") %>" /></td></tr>
<tr><th>issueDt</th><td><input type="text" name="issueDt" value="<%= sv(request, "issueDt") %>" /></td></tr>
<tr><th>review</th><td><input type="text" name="review" value="<%= sv(request, "review") %>" /></td></tr>
<tr><th>staff</th><td><input type="text" name="staff" value="<%= sv(request, "staff") %>" /></td></tr>
<tr><th>studioNm</th><td><input type="text" name="studioNm" value="<%= sv(request, "studioNm") %>" /></td></tr>
<tr><th>imageDelete</th><td><input type="text" name="imageDelete" value="<%= sv(request, "imageDelete") %>" /></td></tr>
<tr><th>imagePath</th><td><input type="file" name="imagePath" /></td></tr>
<tr><th>CTV00001</th><td><input type="hidden" name="codecType" value="CTV00001" /><input type="checkbox" name="codecTypeIndex" value="0" /> file <input type="file" name="CTV00001File" /> prelisten <input type="file" name="CTV00001Pre" /></td></tr>
</table>
<input type="submit" value="Modify" />
</form>
<h3>mv/Listen</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/mv/Listen">
<table border="1" class="form">
<tr><th>sourceID</th><td><input type="text" name="sourceID" value="<%= sv(request, "sourceID") %>" /></td></tr>
</table>
<input type="submit" value="Listen" />
</form>
</body>
</html>
