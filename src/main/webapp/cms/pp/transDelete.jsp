<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>pp/TransDelete</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>pp/TransDelete</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>pp/TransDelete</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/pp/TransDelete">
<table border="1" class="form">
<tr><th>tr_id</th><td><input type="text" name="tr_id" value="<%= esc(request.getParameter("tr_id")) %>" /></td></tr>
<tr><th>user_id</th><td><input type="text" name="user_id" value="<%= esc(request.getParameter("user_id")) %>" /></td></tr>
<tr><th>status_cd</th><td><input type="text" name="status_cd" value="<%= esc(request.getParameter("status_cd")) %>" /></td></tr>
</table>
<input type="submit" value="TransDelete" />
</form>
</body>
</html>
