<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
%><html>
<head><title>source/AdvancedSearch</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>source/AdvancedSearch</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>source/AdvancedSearch</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/source/AdvancedSearch">
<table border="1" class="form">
<tr><th>sourceType</th><td><input type="text" name="sourceType" value="<%= esc(request.getParameter("sourceType")) %>" /></td></tr>
<tr><th>searchOption</th><td><input type="text" name="searchOption" value="<%= esc(request.getParameter("searchOption")) %>" /></td></tr>
<tr><th>searchText</th><td><input type="text" name="searchText" value="<%= esc(request.getParameter("searchText")) %>" /></td></tr>
<tr><th>schCmd</th><td><input type="hidden" name="schCmd" value="Y" />Y</td></tr>
<tr><th>status</th><td><input type="text" name="status" value="<%= esc(request.getParameter("status")) %>" /></td></tr>
<tr><th>albumID</th><td><input type="text" name="albumID" value="<%= esc(request.getParameter("albumID")) %>" /></td></tr>
<tr><th>albumName</th><td><input type="text" name="albumName" value="<%= esc(request.getParameter("albumName")) %>" /></td></tr>
<tr><th>albumGenre</th><td><input type="text" name="albumGenre" value="<%= esc(request.getParameter("albumGenre")) %>" /></td></tr>
<tr><th>trackID</th><td><input type="text" name="trackID" value="<%= esc(request.getParameter("trackID")) %>" /></td></tr>
<tr><th>trackName</th><td><input type="text" name="trackName" value="<%= esc(request.getParameter("trackName")) %>" /></td></tr>
<tr><th>artistID</th><td><input type="text" name="artistID" value="<%= esc(request.getParameter("artistID")) %>" /></td></tr>
<tr><th>artistName</th><td><input type="text" name="artistName" value="<%= esc(request.getParameter("artistName")) %>" /></td></tr>
<tr><th>trackGenre</th><td><input type="text" name="trackGenre" value="<%= esc(request.getParameter("trackGenre")) %>" /></td></tr>
<tr><th>startDate</th><td><input type="text" name="startDate" value="<%= esc(request.getParameter("startDate")) %>" /></td></tr>
<tr><th>endDate</th><td><input type="text" name="endDate" value="<%= esc(request.getParameter("endDate")) %>" /></td></tr>
<tr><th>category</th><td><input type="text" name="category" value="<%= esc(request.getParameter("category")) %>" /></td></tr>
<tr><th>poly</th><td><input type="text" name="poly" value="<%= esc(request.getParameter("poly")) %>" /></td></tr>
<tr><th>cpId</th><td><input type="text" name="cpId" value="<%= esc(request.getParameter("cpId")) %>" /></td></tr>
<tr><th>pg</th><td><input type="text" name="pg" value="<%= esc(request.getParameter("pg")) %>" /></td></tr>
<tr><th>rowCnt</th><td><input type="text" name="rowCnt" value="<%= esc(request.getParameter("rowCnt")) %>" /></td></tr>
<tr><th>block_size</th><td><input type="text" name="block_size" value="<%= esc(request.getParameter("block_size")) %>" /></td></tr>
<tr><th>page_size</th><td><input type="text" name="page_size" value="<%= esc(request.getParameter("page_size")) %>" /></td></tr>
<tr><th>search_type</th><td><input type="text" name="search_type" value="<%= esc(request.getParameter("search_type")) %>" /></td></tr>
<tr><th>search_keyword</th><td><input type="text" name="search_keyword" value="<%= esc(request.getParameter("search_keyword")) %>" /></td></tr>
</table>
<input type="submit" value="AdvancedSearch" />
</form>
<h3>source/Request</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/source/Request">
<table border="1" class="form">
<tr><th>sourceID</th><td><input type="text" name="sourceID" value="<%= esc(request.getParameter("sourceID")) %>" /></td></tr>
</table>
<input type="submit" value="Request" />
</form>
<h3>source/Approval</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/source/Approval">
<table border="1" class="form">
<tr><th>sourceID</th><td><input type="text" name="sourceID" value="<%= esc(request.getParameter("sourceID")) %>" /></td></tr>
<tr><th>codecType</th><td><input type="text" name="codecType" value="<%= esc(request.getParameter("codecType")) %>" /></td></tr>
<tr><th>sourcePath</th><td><input type="text" name="sourcePath" value="<%= esc(request.getParameter("sourcePath")) %>" /></td></tr>
</table>
<input type="submit" value="Approval" />
</form>
<h3>source/Deploy</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/source/Deploy">
<table border="1" class="form">
<tr><th>sourceID</th><td><input type="text" name="sourceID" value="<%= esc(request.getParameter("sourceID")) %>" /></td></tr>
<tr><th>codecType</th><td><input type="text" name="codecType" value="<%= esc(request.getParameter("codecType")) %>" /></td></tr>
<tr><th>sourcePath</th><td><input type="text" name="sourcePath" value="<%= esc(request.getParameter("sourcePath")) %>" /></td></tr>
</table>
<input type="submit" value="Deploy" />
</form>
<h3>source/Reject</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/source/Reject">
<table border="1" class="form">
<tr><th>sourceID</th><td><input type="text" name="sourceID" value="<%= esc(request.getParameter("sourceID")) %>" /></td></tr>
<tr><th>desc_cd</th><td><input type="text" name="desc_cd" value="<%= esc(request.getParameter("desc_cd")) %>" /></td></tr>
<tr><th>descript</th><td><input type="text" name="descript" value="<%= esc(request.getParameter("descript")) %>" /></td></tr>
</table>
<input type="submit" value="Reject" />
</form>
<h3>source/Disable</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/source/Disable">
<table border="1" class="form">
<tr><th>sourceID</th><td><input type="text" name="sourceID" value="<%= esc(request.getParameter("sourceID")) %>" /></td></tr>
<tr><th>desc_cd</th><td><input type="text" name="desc_cd" value="<%= esc(request.getParameter("desc_cd")) %>" /></td></tr>
<tr><th>descript</th><td><input type="text" name="descript" value="<%= esc(request.getParameter("descript")) %>" /></td></tr>
</table>
<input type="submit" value="Disable" />
</form>
<h3>source/Expire</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/source/Expire">
<table border="1" class="form">
<tr><th>sourceID</th><td><input type="text" name="sourceID" value="<%= esc(request.getParameter("sourceID")) %>" /></td></tr>
<tr><th>desc_cd</th><td><input type="text" name="desc_cd" value="<%= esc(request.getParameter("desc_cd")) %>" /></td></tr>
<tr><th>descript</th><td><input type="text" name="descript" value="<%= esc(request.getParameter("descript")) %>" /></td></tr>
</table>
<input type="submit" value="Expire" />
</form>
<h3>source/Reuse</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/source/Reuse">
<table border="1" class="form">
<tr><th>sourceID</th><td><input type="text" name="sourceID" value="<%= esc(request.getParameter("sourceID")) %>" /></td></tr>
<tr><th>desc_cd</th><td><input type="text" name="desc_cd" value="<%= esc(request.getParameter("desc_cd")) %>" /></td></tr>
<tr><th>descript</th><td><input type="text" name="descript" value="<%= esc(request.getParameter("descript")) %>" /></td></tr>
</table>
<input type="submit" value="Reuse" />
</form>
<h3>source/Cancel</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/source/Cancel">
<table border="1" class="form">
<tr><th>sourceID</th><td><input type="text" name="sourceID" value="<%= esc(request.getParameter("sourceID")) %>" /></td></tr>
</table>
<input type="submit" value="Cancel" />
</form>
<h3>source/Delete</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/source/Delete" enctype="multipart/form-data">
<table border="1" class="form">
<tr><th>sourceID</th><td><input type="text" name="sourceID" value="<%= esc(request.getParameter("sourceID")) %>" /></td></tr>
</table>
<input type="submit" value="Delete" />
</form>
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
