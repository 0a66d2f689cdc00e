<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>pp/ConfirmError</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>pp/ConfirmError</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>pp/ConfirmError</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/pp/ConfirmError">
<table border="1" class="form">
<tr><th>tr_id</th><td><input type="text" name="tr_id" value="<%= esc(request.getParameter("tr_id")) %>" /></td></tr>
<tr><th>excel_flag</th><td><input type="text" name="excel_flag" value="<%= esc(request.getParameter("excel_flag")) %>" /></td></tr>
<tr><th>nPageNum</th><td><input type="text" name="nPageNum" value="<%= esc(request.getParameter("nPageNum")) %>" /></td></tr>
<tr><th>nBlockSize</th><td><input type="text" name="nBlockSize" value="<%= esc(request.getParameter("nBlockSize")) %>" /></td></tr>
<tr><th>status_cd</th><td><input type="text" name="status_cd" value="<%= esc(request.getParameter("status_cd")) %>" /></td></tr>
</table>
<input type="submit" value="ConfirmError" />
</form>
<h3>pp/ConfirmErrorDetail</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/pp/ConfirmErrorDetail">
<table border="1" class="form">
<tr><th>error_code</th><td><input type="text" name="error_code" value="<%= esc(request.getParameter("error_code")) %>" /></td></tr>
</table>
<input type="submit" value="ConfirmErrorDetail" />
</form>
</body>
</html>
