<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>pp/ConfirmErrorDetail</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>pp/ConfirmErrorDetail</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>pp/ConfirmErrorDetail</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/pp/ConfirmErrorDetail">
<table border="1" class="form">
<tr><th>error_code</th><td><input type="text" name="error_code" value="<%= esc(request.getParameter("error_code")) %>" /></td></tr>
</table>
<input type="submit" value="ConfirmErrorDetail" />
</form>
</body>
</html>
