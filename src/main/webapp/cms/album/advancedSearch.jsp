<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>album/AdvancedSearch</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>album/AdvancedSearch</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>album/AdvancedSearch</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/album/AdvancedSearch">
<table border="1" class="form">
<tr><th>sub_cmd</th><td><input type="text" name="sub_cmd" value="<%= esc(request.getParameter("sub_cmd")) %>" /></td></tr>
<tr><th>search_type</th><td><input type="text" name="search_type" value="<%= esc(request.getParameter("search_type")) %>" /></td></tr>
<tr><th>search_keyword</th><td><input type="text" name="search_keyword" value="<%= esc(request.getParameter("search_keyword")) %>" /></td></tr>
<tr><th>artistID</th><td><input type="text" name="artistID" value="<%= esc(request.getParameter("artistID")) %>" /></td></tr>
<tr><th>artistName</th><td><input type="text" name="artistName" value="<%= esc(request.getParameter("artistName")) %>" /></td></tr>
<tr><th>trackID</th><td><input type="text" name="trackID" value="<%= esc(request.getParameter("trackID")) %>" /></td></tr>
<tr><th>trackName</th><td><input type="text" name="trackName" value="<%= esc(request.getParameter("trackName")) %>" /></td></tr>
<tr><th>genre</th><td><input type="text" name="genre" value="<%= esc(request.getParameter("genre")) %>" /></td></tr>
<tr><th>subGenre</th><td><input type="text" name="subGenre" value="<%= esc(request.getParameter("subGenre")) %>" /></td></tr>
<tr><th>category</th><td><input type="text" name="category" value="<%= esc(request.getParameter("category")) %>" /></td></tr>
<tr><th>sReleaseDate</th><td><input type="text" name="sReleaseDate" value="<%= esc(request.getParameter("sReleaseDate")) %>" /></td></tr>
<tr><th>eReleaseDate</th><td><input type="text" name="eReleaseDate" value="<%= esc(request.getParameter("eReleaseDate")) %>" /></td></tr>
<tr><th>excel_flag</th><td><input type="text" name="excel_flag" value="<%= esc(request.getParameter("excel_flag")) %>" /></td></tr>
<tr><th>page_number</th><td><input type="text" name="page_number" value="<%= esc(request.getParameter("page_number")) %>" /></td></tr>
<tr><th>block_size</th><td><input type="text" name="block_size" value="<%= esc(request.getParameter("block_size")) %>" /></td></tr>
<tr><th>excelStartPage</th><td><input type="text" name="excelStartPage" value="<%= esc(request.getParameter("excelStartPage")) %>" /></td></tr>
<tr><th>excelEndPage</th><td><input type="text" name="excelEndPage" value="<%= esc(request.getParameter("excelEndPage")) %>" /></td></tr>
<tr><th>page_size</th><td><input type="text" name="page_size" value="<%= esc(request.getParameter("page_size")) %>" /></td></tr>
</table>
<input type="submit" value="AdvancedSearch" />
</form>
<h3>album/View</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/album/View">
<table border="1" class="form">
<tr><th>albumID</th><td><input type="text" name="albumID" value="<%= esc(request.getParameter("albumID")) %>" /></td></tr>
</table>
<input type="submit" value="View" />
</form>
</body>
</html>
