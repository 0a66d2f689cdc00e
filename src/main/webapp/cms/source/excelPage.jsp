<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>source/ExcelPage</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>source/ExcelPage</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>source/ExcelPage</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/source/ExcelPage">
<table border="1" class="form">
<tr><th>total_page_count</th><td><input type="text" name="total_page_count" value="<%= esc(request.getParameter("total_page_count")) %>" /></td></tr>
</table>
<input type="submit" value="ExcelPage" />
</form>
</body>
</html>
