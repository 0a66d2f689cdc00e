<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>artist/View</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>artist/View</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>artist/View</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/artist/View">
<table border="1" class="form">
<tr><th>artistID</th><td><input type="text" name="artistID" value="<%= esc(request.getParameter("artistID")) %>" /></td></tr>
</table>
<input type="submit" value="View" />
</form>
</body>
</html>
