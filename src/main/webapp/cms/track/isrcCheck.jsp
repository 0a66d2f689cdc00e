<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>track/IsrcCheck</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>track/IsrcCheck</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>track/IsrcCheck</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/track/IsrcCheck">
<table border="1" class="form">
<tr><th>isrc</th><td><input type="text" name="isrc" value="<%= esc(request.getParameter("isrc")) %>" /></td></tr>
</table>
<input type="submit" value="IsrcCheck" />
</form>
</body>
</html>
