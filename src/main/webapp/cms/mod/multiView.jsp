<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>mod/MultiView</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>mod/MultiView</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>mod/MultiView</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/mod/MultiView">
<table border="1" class="form">
<tr><th>sourceType</th><td><input type="text" name="sourceType" value="<%= esc(request.getParameter("sourceType")) %>" /></td></tr>
<tr><th>artistID</th><td><input type="text" name="artistID" value="<%= esc(request.getParameter("artistID")) %>" /></td></tr>
<tr><th>albumID</th><td><input type="text" name="albumID" value="<%= esc(request.getParameter("albumID")) %>" /></td></tr>
<tr><th>trackID</th><td><input type="text" name="trackID" value="<%= esc(request.getParameter("trackID")) %>" /></td></tr>
<tr><th>sourceID</th><td><input type="text" name="sourceID" value="<%= esc(request.getParameter("sourceID")) %>" /></td></tr>
</table>
<input type="submit" value="MultiView" />
</form>
</body>
</html>
