<%@ page contentType="application/vnd.ms-excel; charset=UTF-8" import="com.evbenix.wmsp.fw.db.SQLRows, com.evbenix.wmsp.fw.db.SQLColumns" %><%!
  // BIO is a BLOB holding the biography's bytes (ArtistManager.updateArtistBio): shown as that text.
  static String esc(Object o) {
    if (o instanceof java.sql.Blob) try { java.sql.Blob b = (java.sql.Blob) o; o = new String(b.getBytes(1, (int) b.length())); } catch (java.sql.SQLException e) { o = null; }
    return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }
%><%
  response.setHeader("Content-Disposition", "attachment; filename=\"artistExcel.xls\"");
%><html>
<head><meta http-equiv="Content-Type" content="text/html; charset=UTF-8" /><title>Artists (Excel)</title></head>
<body>
<%
  // The rows the action read for the sheet (SQLRows: one SQLColumns a row), as one table.
  for (java.util.Enumeration<String> e = request.getAttributeNames(); e.hasMoreElements(); ) {
    Object v = request.getAttribute(e.nextElement());
    if (!(v instanceof SQLRows)) continue;
    SQLRows rows = (SQLRows) v;
    out.println("<table border=\"1\">");
    for (int r = 0; r < rows.size(); r++) {
      SQLColumns cols = rows.getRow(r);
      if (r == 0) {
        out.print("<tr>");
        for (int c = 0; c < cols.size(); c++) out.print("<th>" + esc(cols.getName(c)) + "</th>");
        out.println("</tr>");
      }
      out.print("<tr>");
      for (int c = 0; c < cols.size(); c++) out.print("<td>" + esc(cols.getValue(c)) + "</td>");
      out.println("</tr>");
    }
    out.println("</table>");
  }
%>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
