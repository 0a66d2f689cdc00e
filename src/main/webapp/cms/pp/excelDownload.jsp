<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>pp/ExcelDownload</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>pp/ExcelDownload</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>pp/ExcelDownload</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/pp/ExcelDownload">
<table border="1" class="form">
<tr><th>tr_id</th><td><input type="text" name="tr_id" value="<%= esc(request.getParameter("tr_id")) %>" /></td></tr>
<tr><th>user_id</th><td><input type="text" name="user_id" value="<%= esc(request.getParameter("user_id")) %>" /></td></tr>
<tr><th>file_name</th><td><input type="text" name="file_name" value="<%= esc(request.getParameter("file_name")) %>" /></td></tr>
<tr><th>status_cd</th><td><input type="text" name="status_cd" value="<%= esc(request.getParameter("status_cd")) %>" /></td></tr>
</table>
<input type="submit" value="ExcelDownload" />
</form>
</body>
</html>
