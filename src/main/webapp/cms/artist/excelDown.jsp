<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>artist/ExcelDown</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>artist/ExcelDown</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>artist/ExcelDown</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/artist/ExcelDown">
<table border="1" class="form">
<tr><th>schOption</th><td><input type="text" name="schOption" value="<%= esc(request.getParameter("schOption")) %>" /></td></tr>
<tr><th>schText</th><td><input type="text" name="schText" value="<%= esc(request.getParameter("schText")) %>" /></td></tr>
<tr><th>eArtistType</th><td><input type="text" name="eArtistType" value="<%= esc(request.getParameter("eArtistType")) %>" /></td></tr>
<tr><th>eGender</th><td><input type="text" name="eGender" value="<%= esc(request.getParameter("eGender")) %>" /></td></tr>
<tr><th>eStartDate</th><td><input type="text" name="eStartDate" value="<%= esc(request.getParameter("eStartDate")) %>" /></td></tr>
<tr><th>eEndDate</th><td><input type="text" name="eEndDate" value="<%= esc(request.getParameter("eEndDate")) %>" /></td></tr>
<tr><th>excelStartPage</th><td><input type="text" name="excelStartPage" value="<%= esc(request.getParameter("excelStartPage")) %>" /></td></tr>
<tr><th>excelEndPage</th><td><input type="text" name="excelEndPage" value="<%= esc(request.getParameter("excelEndPage")) %>" /></td></tr>
<tr><th>rowCnt</th><td><input type="text" name="rowCnt" value="<%= esc(request.getParameter("rowCnt")) %>" /></td></tr>
<tr><th>pg</th><td><input type="text" name="pg" value="<%= esc(request.getParameter("pg")) %>" /></td></tr>
</table>
<input type="submit" value="ExcelDown" />
</form>
</body>
</html>
