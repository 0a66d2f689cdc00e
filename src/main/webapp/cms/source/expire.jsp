<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>source/Expire</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>source/Expire</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>source/Expire</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/source/Expire">
<table border="1" class="form">
<tr><th>sourceID</th><td><input type="text" name="sourceID" value="<%= esc(request.getParameter("sourceID")) %>" /></td></tr>
<tr><th>desc_cd</th><td><input type="text" name="desc_cd" value="<%= esc(request.getParameter("desc_cd")) %>" /></td></tr>
<tr><th>descript</th><td><input type="text" name="descript" value="<%= esc(request.getParameter("descript")) %>" /></td></tr>
</table>
<input type="submit" value="Expire" />
</form>
</body>
</html>
