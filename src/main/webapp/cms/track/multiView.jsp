<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>track/MultiView</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>track/MultiView</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>track/MultiView</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/track/MultiView">
<table border="1" class="form">
<tr><th>trackID</th><td><input type="text" name="trackID" value="<%= esc(request.getParameter("trackID")) %>" /></td></tr>
<tr><th>albumID</th><td><input type="text" name="albumID" value="<%= esc(request.getParameter("albumID")) %>" /></td></tr>
<tr><th>albumName</th><td><input type="text" name="albumName" value="<%= esc(request.getParameter("albumName")) %>" /></td></tr>
<tr><th>diskNo</th><td><input type="text" name="diskNo" value="<%= esc(request.getParameter("diskNo")) %>" /></td></tr>
<tr><th>trackOrder</th><td><input type="text" name="trackOrder" value="<%= esc(request.getParameter("trackOrder")) %>" /></td></tr>
</table>
<input type="submit" value="MultiView" />
</form>
</body>
</html>
