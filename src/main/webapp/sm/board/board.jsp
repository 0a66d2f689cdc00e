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
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Usage/BoardMod">
  Board id <input name="boardID"> <input type="submit" value="Open for modify">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Usage/BoardList?SUB_COMMAND=BL">
  Page <input name="curPage" value="1"> size <input name="bSize" value="10"> <input type="submit" value="List">
</form>
<h3>Register a board</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Usage/BoardReg?SUB_COMMAND=BI" onsubmit="var f = this.querySelectorAll('input[name=filter]'); for (var i = 0; i < f.length; i++) f[i].disabled = !f[i].value">
  <input type="hidden" name="usrID" value="<%= usrID %>">
  Name <input name="boardNM"> Description <input name="boardDesc"> Files allowed <input name="fileLimitCnt" value="1">
  Active <select name="boardActFlg"><option>Y</option><option>N</option></select>
  From <input name="startDT" value="20000101"> to <input name="endDT" value="29991231">
  Filters <input name="filter"> <input name="filter"> <input type="submit" value="Register">
</form>
<h3>Modify a board</h3>
<%-- the stored filters, each changeable; empty filter inputs are not sent (the action stores each filter sent) --%>
<% /* the form opens with the board the view or modify action loaded (boardData); its filters are [seq, value] rows */
   Object bd = request.getAttribute("boardData");
   java.util.List bdFilters = bd instanceof com.evbenix.wmsp.pmws.sm.board.data.BoardData && ((com.evbenix.wmsp.pmws.sm.board.data.BoardData) bd).getFilterVal() != null
     ? ((com.evbenix.wmsp.pmws.sm.board.data.BoardData) bd).getFilterVal() : new java.util.ArrayList(); %>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Usage/BoardMod?SUB_COMMAND=BM" onsubmit="var f = this.querySelectorAll('input[name=filter]'); for (var i = 0; i < f.length; i++) f[i].disabled = !f[i].value">
  <input type="hidden" name="usrID" value="<%= usrID %>">
  Board id <input name="boardID" value="<%= smv(bd, "boardID", "") %>"> Name <input name="boardNM" value="<%= smv(bd, "boardNM", "") %>"> Description <input name="boardDesc" value="<%= smv(bd, "boardDesc", "") %>">
  Files allowed <input name="fileLimitCnt" value="<%= smv(bd, "fileLimitCnt", "1") %>"> Active <select name="boardActFlg"><option<%= smSel(smv(bd, "boardActFlg", ""), "Y") %>>Y</option><option<%= smSel(smv(bd, "boardActFlg", ""), "N") %>>N</option></select>
  From <input name="startDT" value="<%= smv(bd, "startDT", "20000101") %>"> to <input name="endDT" value="<%= smv(bd, "endDT", "29991231") %>">
  Filters<% for (int i = 0; i < Math.max(1, bdFilters.size()); i++) { %> <input name="filter" value="<%= i < bdFilters.size() ? smv(null, "", String.valueOf(((java.util.List) bdFilters.get(i)).get(1))) : "" %>"><% } %> <input type="submit" value="Modify">
</form>
<h3>Delete boards</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Usage/BoardDel">
  Board ids (comma list) <input name="boardIDChk"> <input type="submit" value="Delete">
</form>
<%@ include file="/sm/rows.jspf" %>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
