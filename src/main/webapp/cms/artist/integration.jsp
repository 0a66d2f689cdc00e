<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>artist/Integration</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>artist/Integration</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>artist/Integration</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/artist/Integration">
<table border="1" class="form">
<tr><th>artistName</th><td><input type="text" name="artistName" value="<%= esc(request.getParameter("artistName")) %>" /></td></tr>
<tr><th>activeYear</th><td><input type="text" name="activeYear" value="<%= esc(request.getParameter("activeYear")) %>" /></td></tr>
<tr><th>otherName</th><td><input type="text" name="otherName" value="<%= esc(request.getParameter("otherName")) %>" /></td></tr>
<tr><th>artistType</th><td><input type="text" name="artistType" value="<%= esc(request.getParameter("artistType")) %>" /></td></tr>
<tr><th>birthDate</th><td><input type="text" name="birthDate" value="<%= esc(request.getParameter("birthDate")) %>" /></td></tr>
<tr><th>debutDate</th><td><input type="text" name="debutDate" value="<%= esc(request.getParameter("debutDate")) %>" /></td></tr>
<tr><th>genre</th><td><input type="text" name="genre" value="<%= esc(request.getParameter("genre")) %>" /></td></tr>
<tr><th>gender</th><td><input type="text" name="gender" value="<%= esc(request.getParameter("gender")) %>" /></td></tr>
<tr><th>nationality</th><td><input type="text" name="nationality" value="<%= esc(request.getParameter("nationality")) %>" /></td></tr>
<tr><th>arrArtistId</th><td><input type="text" name="arrArtistId" value="<%= esc(request.getParameter("arrArtistId")) %>" /></td></tr>
</table>
<input type="submit" value="Integration" />
</form>
</body>
</html>
