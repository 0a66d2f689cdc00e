<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>rt/Listen</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>rt/Listen</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>rt/Listen</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/rt/Listen">
<table border="1" class="form">
<tr><th>sourceID</th><td><input type="text" name="sourceID" value="<%= esc(request.getParameter("sourceID")) %>" /></td></tr>
</table>
<input type="submit" value="Listen" />
</form>
</body>
</html>
