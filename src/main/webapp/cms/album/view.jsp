<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>album/View</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>album/View</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>album/View</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/album/View">
<table border="1" class="form">
<tr><th>albumID</th><td><input type="text" name="albumID" value="<%= esc(request.getParameter("albumID")) %>" /></td></tr>
</table>
<input type="submit" value="View" />
</form>
</body>
</html>
