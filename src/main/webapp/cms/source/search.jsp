<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>source/Search</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>source/Search</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>source/Search</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/source/Search">
<table border="1" class="form">
<tr><th>sourceType</th><td><input type="text" name="sourceType" value="<%= esc(request.getParameter("sourceType")) %>" /></td></tr>
<tr><th>statusCode</th><td><input type="text" name="statusCode" value="<%= esc(request.getParameter("statusCode")) %>" /></td></tr>
<tr><th>searchOption</th><td><input type="text" name="searchOption" value="<%= esc(request.getParameter("searchOption")) %>" /></td></tr>
<tr><th>searchText</th><td><input type="text" name="searchText" value="<%= esc(request.getParameter("searchText")) %>" /></td></tr>
<tr><th>pg</th><td><input type="text" name="pg" value="<%= esc(request.getParameter("pg")) %>" /></td></tr>
<tr><th>rowCnt</th><td><input type="text" name="rowCnt" value="<%= esc(request.getParameter("rowCnt")) %>" /></td></tr>
<tr><th>totCnt</th><td><input type="text" name="totCnt" value="<%= esc(request.getParameter("totCnt")) %>" /></td></tr>
<tr><th>prevBlock</th><td><input type="text" name="prevBlock" value="<%= esc(request.getParameter("prevBlock")) %>" /></td></tr>
<tr><th>currBlock</th><td><input type="text" name="currBlock" value="<%= esc(request.getParameter("currBlock")) %>" /></td></tr>
<tr><th>nextBlock</th><td><input type="text" name="nextBlock" value="<%= esc(request.getParameter("nextBlock")) %>" /></td></tr>
<tr><th>block_size</th><td><input type="text" name="block_size" value="<%= esc(request.getParameter("block_size")) %>" /></td></tr>
<tr><th>page_size</th><td><input type="text" name="page_size" value="<%= esc(request.getParameter("page_size")) %>" /></td></tr>
<tr><th>search_type</th><td><input type="text" name="search_type" value="<%= esc(request.getParameter("search_type")) %>" /></td></tr>
<tr><th>search_keyword</th><td><input type="text" name="search_keyword" value="<%= esc(request.getParameter("search_keyword")) %>" /></td></tr>
</table>
<input type="submit" value="Search" />
</form>
</body>
</html>
