<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>album/ExcelDown</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>album/ExcelDown</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>album/ExcelDown</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/album/ExcelDown" enctype="multipart/form-data">
<table border="1" class="form">
</table>
<input type="submit" value="ExcelDown" />
</form>
</body>
</html>
