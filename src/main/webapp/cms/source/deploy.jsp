<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>source/Deploy</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>source/Deploy</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>source/Deploy</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/source/Deploy">
<table border="1" class="form">
<tr><th>sourceID</th><td><input type="text" name="sourceID" value="<%= esc(request.getParameter("sourceID")) %>" /></td></tr>
<tr><th>codecType</th><td><input type="text" name="codecType" value="<%= esc(request.getParameter("codecType")) %>" /></td></tr>
<tr><th>sourcePath</th><td><input type="text" name="sourcePath" value="<%= esc(request.getParameter("sourcePath")) %>" /></td></tr>
</table>
<input type="submit" value="Deploy" />
</form>
</body>
</html>
