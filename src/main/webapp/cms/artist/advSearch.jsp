<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>artist/AdvSearch</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>artist/AdvSearch</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>artist/AdvSearch</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/artist/AdvSearch">
<table border="1" class="form">
<tr><th>isFrm</th><td><input type="text" name="isFrm" value="<%= esc(request.getParameter("isFrm")) %>" /></td></tr>
<tr><th>artistID</th><td><input type="text" name="artistID" value="<%= esc(request.getParameter("artistID")) %>" /></td></tr>
<tr><th>artistName</th><td><input type="text" name="artistName" value="<%= esc(request.getParameter("artistName")) %>" /></td></tr>
<tr><th>eArtistType</th><td><input type="text" name="eArtistType" value="<%= esc(request.getParameter("eArtistType")) %>" /></td></tr>
<tr><th>gender</th><td><% java.util.List<String> g = request.getParameterValues("gender") == null ? new java.util.ArrayList<String>() : java.util.Arrays.asList(request.getParameterValues("gender")); %><input type="checkbox" name="gender" value="M"<%= g.contains("M") ? " checked" : "" %> /> M <input type="checkbox" name="gender" value="F"<%= g.contains("F") ? " checked" : "" %> /> F</td></tr>
<tr><th>startDate</th><td><input type="text" name="startDate" value="<%= esc(request.getParameter("startDate")) %>" /></td></tr>
<tr><th>endDate</th><td><input type="text" name="endDate" value="<%= esc(request.getParameter("endDate")) %>" /></td></tr>
<tr><th>pg</th><td><input type="text" name="pg" value="<%= esc(request.getParameter("pg")) %>" /></td></tr>
<tr><th>rowCnt</th><td><input type="text" name="rowCnt" value="<%= esc(request.getParameter("rowCnt")) %>" /></td></tr>
</table>
<input type="submit" value="AdvSearch" />
</form>
<h3>artist/View</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/artist/View">
<table border="1" class="form">
<tr><th>artistID</th><td><input type="text" name="artistID" value="<%= esc(request.getParameter("artistID")) %>" /></td></tr>
</table>
<input type="submit" value="View" />
</form>
</body>
</html>
