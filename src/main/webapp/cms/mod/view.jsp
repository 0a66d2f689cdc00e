<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/cms/source/stored.jspf" %><html>
<head><title>mod/View</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>mod/View</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>mod/View</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/mod/View">
<table border="1" class="form">
<tr><th>sourceType</th><td><input type="text" name="sourceType" value="<%= sv(request, "sourceType") %>" /></td></tr>
<tr><th>sourceID</th><td><input type="text" name="sourceID" value="<%= sv(request, "sourceID") %>" /></td></tr>
</table>
<input type="submit" value="View" />
</form>
<h3>mod/Modify</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/mod/Modify" enctype="multipart/form-data">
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
<tr><th>sourceBitRate</th><td><input type="text" name="sourceBitRate" value="<%= sv(request, "sourceBitRate") %>" /></td></tr>
<tr><th>sourceSampleRate</th><td><input type="text" name="sourceSampleRate" value="<%= sv(request, "sourceSampleRate") %>" /></td></tr>
<tr><th>sourcePlayTime</th><td><input type="text" name="sourcePlayTime" value="<%= sv(request, "sourcePlayTime") %>" /></td></tr>
<tr><th>sourceVersion</th><td><input type="text" name="sourceVersion" value="<%= sv(request, "sourceVersion") %>" /></td></tr>
<tr><th>CTM00064</th><td><input type="hidden" name="codecType" value="CTM00064" /><input type="checkbox" name="codecTypeIndex" value="0" /> file <input type="file" name="CTM00064File" /> prelisten <input type="file" name="CTM00064Pre" /></td></tr>
<tr><th>CTM01064</th><td><input type="hidden" name="codecType" value="CTM01064" /><input type="checkbox" name="codecTypeIndex" value="1" /> file <input type="file" name="CTM01064File" /> prelisten <input type="file" name="CTM01064Pre" /></td></tr>
<tr><th>CTM10192</th><td><input type="hidden" name="codecType" value="CTM10192" /><input type="checkbox" name="codecTypeIndex" value="2" /> file <input type="file" name="CTM10192File" /> prelisten <input type="file" name="CTM10192Pre" /></td></tr>
</table>
<input type="submit" value="Modify" />
</form>
<h3>mod/Listen</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/mod/Listen">
<table border="1" class="form">
<tr><th>sourceID</th><td><input type="text" name="sourceID" value="<%= sv(request, "sourceID") %>" /></td></tr>
</table>
<input type="submit" value="Listen" />
</form>
<h3>mod/MultiView</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/mod/MultiView">
<table border="1" class="form">
<tr><th>sourceType</th><td><input type="text" name="sourceType" value="<%= sv(request, "sourceType") %>" /></td></tr>
<tr><th>artistID</th><td><input type="text" name="artistID" value="<%= sv(request, "artistID") %>" /></td></tr>
<tr><th>albumID</th><td><input type="text" name="albumID" value="<%= sv(request, "albumID") %>" /></td></tr>
<tr><th>trackID</th><td><input type="text" name="trackID" value="<%= sv(request, "trackID") %>" /></td></tr>
<tr><th>sourceID</th><td><input type="text" name="sourceID" value="<%= sv(request, "sourceID") %>" /></td></tr>
</table>
<input type="submit" value="MultiView" />
</form>
</body>
</html>
