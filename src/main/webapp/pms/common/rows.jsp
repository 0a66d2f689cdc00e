<%@ page contentType="text/html; charset=UTF-8" import="java.util.*, com.evbenix.wmsp.fw.db.SQLRows, com.evbenix.wmsp.fw.db.SQLColumns" %><%!
  // The query results the product actions leave in the request (SQLRows: a list of rows of named
  // columns; SQLColumns: one row) as tables, column names in the header.
  static String esc(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
  static void row(StringBuilder sb, SQLColumns cols, boolean head) {
    sb.append("<tr>");
    for (int i = 1; i <= cols.size(); i++) { // SQLColumns counts its columns from 1
      sb.append(head ? "<th>" : "<td>").append(esc(head ? cols.getName(i) : cols.getValue(i))).append(head ? "</th>" : "</td>");
    }
    sb.append("</tr>");
  }
%><div class="rows"><%
  StringBuilder sb = new StringBuilder();
  for (Enumeration en = request.getAttributeNames(); en.hasMoreElements();) {
    String name = (String) en.nextElement();
    Object v = request.getAttribute(name);
    List rows = null;
    if (v instanceof SQLRows) rows = (List) v;
    else if (v instanceof SQLColumns) rows = Collections.singletonList(v);
    if (rows == null) continue;
    sb.append("<h3>").append(esc(name)).append("</h3><table border=\"1\" class=\"rows\" id=\"rows_").append(esc(name)).append("\">");
    for (int r = 0; r < rows.size(); r++) {
      if (!(rows.get(r) instanceof SQLColumns)) continue;
      if (r == 0) row(sb, (SQLColumns) rows.get(r), true);
      row(sb, (SQLColumns) rows.get(r), false);
    }
    sb.append("</table>");
  }
  out.print(sb);
%></div>
