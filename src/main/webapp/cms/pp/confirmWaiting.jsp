<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>pp/ConfirmWaiting</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>pp/ConfirmWaiting</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>pp/ConfirmWaiting</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/pp/ConfirmWaiting">
<table border="1" class="form">
<tr><th>tr_id</th><td><input type="text" name="tr_id" value="<%= esc(request.getParameter("tr_id")) %>" /></td></tr>
<tr><th>album_id</th><td><input type="text" name="album_id" value="<%= esc(request.getParameter("album_id")) %>" /></td></tr>
<tr><th>nPageNum</th><td><input type="text" name="nPageNum" value="<%= esc(request.getParameter("nPageNum")) %>" /></td></tr>
<tr><th>nBlockSize</th><td><input type="text" name="nBlockSize" value="<%= esc(request.getParameter("nBlockSize")) %>" /></td></tr>
<tr><th>label_id</th><td><input type="text" name="label_id" value="<%= esc(request.getParameter("label_id")) %>" /></td></tr>
<tr><th>status_cd</th><td><input type="text" name="status_cd" value="<%= esc(request.getParameter("status_cd")) %>" /></td></tr>
</table>
<input type="submit" value="ConfirmWaiting" />
</form>
</body>
</html>
