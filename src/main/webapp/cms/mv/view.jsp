<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>mv/View</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>mv/View</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>mv/View</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/mv/View">
<table border="1" class="form">
<tr><th>sourceType</th><td><input type="text" name="sourceType" value="<%= esc(request.getParameter("sourceType")) %>" /></td></tr>
<tr><th>sourceID</th><td><input type="text" name="sourceID" value="<%= esc(request.getParameter("sourceID")) %>" /></td></tr>
</table>
<input type="submit" value="View" />
</form>
</body>
</html>
