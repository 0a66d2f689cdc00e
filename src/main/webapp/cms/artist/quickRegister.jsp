<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>artist/QuickRegister</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>artist/QuickRegister</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>artist/QuickRegister</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/artist/QuickRegister">
<table border="1" class="form">
<tr><th>artistName</th><td><input type="text" name="artistName" value="<%= esc(request.getParameter("artistName")) %>" /></td></tr>
</table>
<input type="submit" value="QuickRegister" />
</form>
</body>
</html>
