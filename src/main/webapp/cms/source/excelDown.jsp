<%@ page contentType="text/html; charset=UTF-8" import="com.evbenix.wmsp.fw.db.SQLRows, com.evbenix.wmsp.fw.db.SQLColumns" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>source/ExcelDown</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>source/ExcelDown</h2>
<jsp:include page="/common/attributes.jsp" />
<%
  // The rows the action read for the sheet (SQLRows: one SQLColumns a row), as one table.
  Object v = request.getAttribute("sourceList");
  if (v instanceof SQLRows) {
    SQLRows rows = (SQLRows) v;
    out.println("<table border=\"1\" class=\"rows\">");
    for (int r = 0; r < rows.size(); r++) {
      SQLColumns cols = rows.getRow(r);
      if (r == 0) {
        out.print("<tr>");
        for (int c = 0; c < cols.size(); c++) out.print("<th>" + esc(cols.getName(c)) + "</th>");
        out.println("</tr>");
      }
      out.print("<tr>");
      for (int c = 0; c < cols.size(); c++) out.print("<td>" + esc(cols.getValue(c) == null ? null : String.valueOf(cols.getValue(c))) + "</td>");
      out.println("</tr>");
    }
    out.println("</table>");
  }
%>
<h3>source/ExcelDown</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/source/ExcelDown">
<table border="1" class="form">
<tr><th>searchOption</th><td><input type="text" name="searchOption" value="<%= esc(request.getParameter("searchOption")) %>" /></td></tr>
<tr><th>searchText</th><td><input type="text" name="searchText" value="<%= esc(request.getParameter("searchText")) %>" /></td></tr>
<tr><th>sourceType</th><td><input type="text" name="sourceType" value="<%= esc(request.getParameter("sourceType")) %>" /></td></tr>
<tr><th>statusCode</th><td><input type="text" name="statusCode" value="<%= esc(request.getParameter("statusCode")) %>" /></td></tr>
<tr><th>isAdv</th><td><input type="text" name="isAdv" value="<%= esc(request.getParameter("isAdv")) %>" /></td></tr>
<tr><th>excelStartPage</th><td><input type="text" name="excelStartPage" value="<%= esc(request.getParameter("excelStartPage")) %>" /></td></tr>
<tr><th>excelEndPage</th><td><input type="text" name="excelEndPage" value="<%= esc(request.getParameter("excelEndPage")) %>" /></td></tr>
<tr><th>rowCnt</th><td><input type="text" name="rowCnt" value="<%= esc(request.getParameter("rowCnt")) %>" /></td></tr>
<tr><th>status</th><td><input type="text" name="status" value="<%= esc(request.getParameter("status")) %>" /></td></tr>
<tr><th>albumID</th><td><input type="text" name="albumID" value="<%= esc(request.getParameter("albumID")) %>" /></td></tr>
<tr><th>albumName</th><td><input type="text" name="albumName" value="<%= esc(request.getParameter("albumName")) %>" /></td></tr>
<tr><th>albumGenre</th><td><input type="text" name="albumGenre" value="<%= esc(request.getParameter("albumGenre")) %>" /></td></tr>
<tr><th>trackID</th><td><input type="text" name="trackID" value="<%= esc(request.getParameter("trackID")) %>" /></td></tr>
<tr><th>trackName</th><td><input type="text" name="trackName" value="<%= esc(request.getParameter("trackName")) %>" /></td></tr>
<tr><th>artistID</th><td><input type="text" name="artistID" value="<%= esc(request.getParameter("artistID")) %>" /></td></tr>
<tr><th>artistName</th><td><input type="text" name="artistName" value="<%= esc(request.getParameter("artistName")) %>" /></td></tr>
<tr><th>trackGenre</th><td><input type="text" name="trackGenre" value="<%= esc(request.getParameter("trackGenre")) %>" /></td></tr>
<tr><th>category</th><td><input type="text" name="category" value="<%= esc(request.getParameter("category")) %>" /></td></tr>
<tr><th>poly</th><td><input type="text" name="poly" value="<%= esc(request.getParameter("poly")) %>" /></td></tr>
<tr><th>cpId</th><td><input type="text" name="cpId" value="<%= esc(request.getParameter("cpId")) %>" /></td></tr>
</table>
<input type="submit" value="ExcelDown" />
</form>
</body>
</html>
