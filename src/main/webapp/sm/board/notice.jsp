<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Notices</title></head>
<body>
<h2>Notices</h2>
<%@ include file="/sm/menu.jspf" %>
<h3>List and search</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Usage/NoticeList?SUB_COMMAND=NL">
  Board id <input name="boardID"> Page <input name="curPage" value="1"> size <input name="bSize" value="10"> <input type="submit" value="List">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Usage/NoticeList?SUB_COMMAND=SEARCH">
  Board id <input name="boardID"> Page <input name="curPage" value="1"> size <input name="bSize" value="10">
  Column <select name="searchKey"><option>TITLE</option><option>DESCRIPT</option><option>REG_USR_ID</option></select>
  Filter <input name="searchFilter" value="ALL"> Text <input name="searchVal"> <input type="submit" value="Search">
</form>
<h3>View (previous / next)</h3>
<% Object nd = request.getAttribute("noticeData"); /* the notice the view or modify action loaded */ %>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Usage/NoticeView?SUB_COMMAND=BDR">
  Board id <input name="boardID" value="<%= smv(nd, "boardID", "") %>"> Notice id <input name="noticeID"> <input type="submit" value="View">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Usage/NoticeMod">
  Board id <input name="boardID" value="<%= smv(nd, "boardID", "") %>"> Notice id <input name="noticeID"> <input type="submit" value="Open for modify">
</form>
<% if (nd != null && !"0".equals(smv(nd, "prevID", "0"))) { %><form style="display:inline" method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Usage/NoticeView?SUB_COMMAND=PREV">
  <input type="hidden" name="boardID" value="<%= smv(nd, "boardID", "") %>"><input type="hidden" name="prevID" value="<%= smv(nd, "prevID", "") %>"> <input type="submit" value="Previous">
</form><% } %>
<% if (nd != null && !"0".equals(smv(nd, "nextID", "0"))) { %><form style="display:inline" method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Usage/NoticeView?SUB_COMMAND=NEXT">
  <input type="hidden" name="boardID" value="<%= smv(nd, "boardID", "") %>"><input type="hidden" name="nextID" value="<%= smv(nd, "nextID", "") %>"> <input type="submit" value="Next notice">
</form><% } %>
<h3>Register a notice</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Usage/NoticeReg?SUB_COMMAND=NI">
  <input type="hidden" name="usrID" value="<%= usrID %>">
  Board id <input name="boardID"> Title <input name="title"> Filter <input name="filterVal">
  Active <select name="noticeActFlag"><option>Y</option><option>N</option></select>
  From <input name="startDT" value="20000101"> to <input name="endDT" value="29991231"><br>
  Text <textarea name="descript"></textarea><br>
  Files <input type="file" name="file1"> <input type="file" name="file2"> <input type="submit" value="Register">
</form>
<h3>Modify a notice</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Usage/NoticeMod?SUB_COMMAND=NM">
  <input type="hidden" name="usrID" value="<%= usrID %>">
  Board id <input name="boardID" value="<%= smv(nd, "boardID", "") %>"> Notice id <input name="noticeID" value="<%= smv(nd, "noticeID", "") %>"> Title <input name="title" value="<%= smv(nd, "title", "") %>"> Filter <input name="filterVal" value="<%= smv(nd, "filterVal", "") %>">
  Active <select name="noticeActFlag"><option<%= smSel(smv(nd, "noticeActFlag", ""), "Y") %>>Y</option><option<%= smSel(smv(nd, "noticeActFlag", ""), "N") %>>N</option></select>
  From <input name="startDT" value="<%= smv(nd, "startDT", "20000101") %>"> to <input name="endDT" value="<%= smv(nd, "endDT", "29991231") %>"><br>
  Text <textarea name="descript"><%= smv(nd, "descript", "") %></textarea><br>
  Files <input type="file" name="file1"> <input type="submit" value="Modify">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Usage/NoticeMod?SUB_COMMAND=NMD">
  Board id <input name="boardID" value="<%= smv(nd, "boardID", "") %>"> Notice id <input name="noticeID" value="<%= smv(nd, "noticeID", "") %>"> Attachment seq <input name="seqNO"> <input type="submit" value="Delete attachment">
</form>
<h3>Delete notices</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Usage/NoticeDel">
  Board id <input name="boardID"> Notice ids (comma list) <input name="noticeIDChk"> <input type="submit" value="Delete">
</form>
<h3>Editor image</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Usage/UploadImage">
  <input type="file" name="fileName"> width <input name="orgWidth" value="100"> new width <input name="newWidth" value="100">
  new height <input name="newHeight" value="100"> align <input name="horAlign" value="left"> valign <input name="verAlign" value="top">
  <input type="submit" value="Upload">
</form>
<%@ include file="/sm/rows.jspf" %>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
