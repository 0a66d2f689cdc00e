<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>track/View</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>track/View</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>track/View</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/track/View">
<table border="1" class="form">
<tr><th>trackID</th><td><input type="text" name="trackID" value="<%= esc(request.getParameter("trackID")) %>" /></td></tr>
</table>
<input type="submit" value="View" />
</form>
</body>
</html>
