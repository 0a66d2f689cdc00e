<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>source/Reason</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>source/Reason</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>source/Reason</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/source/Reason">
<table border="1" class="form">
<tr><th>mode</th><td><input type="text" name="mode" value="<%= esc(request.getParameter("mode")) %>" /></td></tr>
</table>
<input type="submit" value="Reason" />
</form>
</body>
</html>
