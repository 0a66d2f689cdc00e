<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Boards</title></head>
<body>
<h2>Boards</h2>
<%@ include file="/sm/menu.jspf" %>
<h3>Open a board</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Usage/BoardView?SUB_COMMAND=BDR">
  Board id <input name="boardID"> <input type="submit" value="View">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Usage/BoardList?SUB_COMMAND=BL">
  Page <input name="curPage" value="1"> size <input name="bSize" value="10"> <input type="submit" value="List">
</form>
<h3>Register a board</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Usage/BoardReg?SUB_COMMAND=BI">
  <input type="hidden" name="usrID" value="<%= usrID %>">
  Name <input name="boardNM"> Description <input name="boardDesc"> Files allowed <input name="fileLimitCnt" value="1">
  Active <select name="boardActFlg"><option>Y</option><option>N</option></select>
  From <input name="startDT" value="20000101"> to <input name="endDT" value="29991231">
  Filters <input name="filter"> <input name="filter"> <input type="submit" value="Register">
</form>
<h3>Modify a board</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Usage/BoardMod?SUB_COMMAND=BM">
  <input type="hidden" name="usrID" value="<%= usrID %>">
  Board id <input name="boardID"> Name <input name="boardNM"> Description <input name="boardDesc">
  Files allowed <input name="fileLimitCnt" value="1"> Active <select name="boardActFlg"><option>Y</option><option>N</option></select>
  From <input name="startDT" value="20000101"> to <input name="endDT" value="29991231">
  Filters <input name="filter"> <input name="filter"> <input type="submit" value="Modify">
</form>
<h3>Delete boards</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Usage/BoardDel">
  Board ids (comma list) <input name="boardIDChk"> <input type="submit" value="Delete">
</form>
<%@ include file="/sm/rows.jspf" %>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
