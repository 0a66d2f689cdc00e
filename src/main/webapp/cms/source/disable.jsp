<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>source/Disable</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>source/Disable</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>source/Disable</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/source/Disable">
<table border="1" class="form">
<tr><th>sourceID</th><td><input type="text" name="sourceID" value="<%= esc(request.getParameter("sourceID")) %>" /></td></tr>
<tr><th>desc_cd</th><td><input type="text" name="desc_cd" value="<%= esc(request.getParameter("desc_cd")) %>" /></td></tr>
<tr><th>descript</th><td><input type="text" name="descript" value="<%= esc(request.getParameter("descript")) %>" /></td></tr>
</table>
<input type="submit" value="Disable" />
</form>
</body>
</html>
