<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>track/Search</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>track/Search</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>track/Search</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/track/Search">
<table border="1" class="form">
<tr><th>search_type</th><td><input type="text" name="search_type" value="<%= esc(request.getParameter("search_type")) %>" /></td></tr>
<tr><th>search_keyword</th><td><input type="text" name="search_keyword" value="<%= esc(request.getParameter("search_keyword")) %>" /></td></tr>
<tr><th>excel_flag</th><td><input type="text" name="excel_flag" value="<%= esc(request.getParameter("excel_flag")) %>" /></td></tr>
<tr><th>page_number</th><td><input type="text" name="page_number" value="<%= esc(request.getParameter("page_number")) %>" /></td></tr>
<tr><th>block_size</th><td><input type="text" name="block_size" value="<%= esc(request.getParameter("block_size")) %>" /></td></tr>
<tr><th>excelStartPage</th><td><input type="text" name="excelStartPage" value="<%= esc(request.getParameter("excelStartPage")) %>" /></td></tr>
<tr><th>excelEndPage</th><td><input type="text" name="excelEndPage" value="<%= esc(request.getParameter("excelEndPage")) %>" /></td></tr>
<tr><th>page_size</th><td><input type="text" name="page_size" value="<%= esc(request.getParameter("page_size")) %>" /></td></tr>
</table>
<input type="submit" value="Search" />
</form>
<h3>track/View</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/track/View">
<table border="1" class="form">
<tr><th>trackID</th><td><input type="text" name="trackID" value="<%= esc(request.getParameter("trackID")) %>" /></td></tr>
</table>
<input type="submit" value="View" />
</form>
<h3>track/MultiView</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/track/MultiView">
<table border="1" class="form">
<tr><th>trackID</th><td><input type="text" name="trackID" value="<%= esc(request.getParameter("trackID")) %>" /></td></tr>
<tr><th>albumID</th><td><input type="text" name="albumID" value="<%= esc(request.getParameter("albumID")) %>" /></td></tr>
<tr><th>albumName</th><td><input type="text" name="albumName" value="<%= esc(request.getParameter("albumName")) %>" /></td></tr>
<tr><th>diskNo</th><td><input type="text" name="diskNo" value="<%= esc(request.getParameter("diskNo")) %>" /></td></tr>
<tr><th>trackOrder</th><td><input type="text" name="trackOrder" value="<%= esc(request.getParameter("trackOrder")) %>" /></td></tr>
</table>
<input type="submit" value="MultiView" />
</form>
</body>
</html>
