<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>rt/Register</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>rt/Register</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>rt/Register</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/rt/Register" enctype="multipart/form-data">
<table border="1" class="form">
<tr><th>sourceID</th><td><input type="text" name="sourceID" value="<%= esc(request.getParameter("sourceID")) %>" /></td></tr>
<tr><th>sourceNm</th><td><input type="text" name="sourceNm" value="<%= esc(request.getParameter("sourceNm")) %>" /></td></tr>
<tr><th>sourceTypeFlg</th><td><input type="hidden" name="sourceTypeFlg" value="B" />B</td></tr>
<tr><th>statusCd</th><td><input type="hidden" name="statusCd" value="LC000010" />LC000010</td></tr>
<tr><th>codecTypeCd</th><td><input type="text" name="codecTypeCd" value="<%= esc(request.getParameter("codecTypeCd")) %>" /></td></tr>
<tr><th>sourcePath</th><td><input type="text" name="sourcePath" value="<%= esc(request.getParameter("sourcePath")) %>" /></td></tr>
<tr><th>prelistenPath</th><td><input type="text" name="prelistenPath" value="<%= esc(request.getParameter("prelistenPath")) %>" /></td></tr>
<tr><th>artistNm</th><td><input type="text" name="artistNm" value="<%= esc(request.getParameter("artistNm")) %>" /></td></tr>
<tr><th>albumNm</th><td><input type="text" name="albumNm" value="<%= esc(request.getParameter("albumNm")) %>" /></td></tr>
<tr><th>trackNm</th><td><input type="text" name="trackNm" value="<%= esc(request.getParameter("trackNm")) %>" /></td></tr>
<tr><th>startDt</th><td><input type="text" name="startDt" value="<%= esc(request.getParameter("startDt")) %>" /></td></tr>
<tr><th>endDt</th><td><input type="text" name="endDt" value="<%= esc(request.getParameter("endDt")) %>" /></td></tr>
<tr><th>cpID</th><td><input type="text" name="cpID" value="<%= esc(request.getParameter("cpID")) %>" /></td></tr>
<tr><th>albumID</th><td><input type="text" name="albumID" value="<%= esc(request.getParameter("albumID")) %>" /></td></tr>
<tr><th>trackID</th><td><input type="text" name="trackID" value="<%= esc(request.getParameter("trackID")) %>" /></td></tr>
<tr><th>artistID</th><td><input type="text" name="artistID" value="<%= esc(request.getParameter("artistID")) %>" /></td></tr>
<tr><th>grpCd</th><td><input type="text" name="grpCd" value="<%= esc(request.getParameter("grpCd")) %>" /></td></tr>
<tr><th>grpNm</th><td><input type="text" name="grpNm" value="<%= esc(request.getParameter("grpNm")) %>" /></td></tr>
<tr><th>musicFlg</th><td><input type="text" name="musicFlg" value="<%= esc(request.getParameter("musicFlg")) %>" /></td></tr>
<tr><th>trackGenre</th><td><input type="text" name="trackGenre" value="<%= esc(request.getParameter("trackGenre")) %>" /></td></tr>
<tr><th>catCd</th><td><input type="text" name="catCd" value="<%= esc(request.getParameter("catCd")) %>" /></td></tr>
<tr><th>CTB00001</th><td><input type="hidden" name="codecType" value="CTB00001" /><input type="checkbox" name="codecTypeIndex" value="0" /> file <input type="file" name="CTB00001File" /> prelisten <input type="file" name="CTB00001Pre" /></td></tr>
</table>
<input type="submit" value="Register" />
</form>
</body>
</html>
