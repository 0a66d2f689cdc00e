<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Main pages</title></head>
<body>
<h2>Online store main pages</h2>
<%@ include file="/sm/menu.jspf" %>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Main/MainList?SUB_COMMAND=SML">
  Page <input name="curPage" value="1"> size <input name="bSize" value="10"> <input type="submit" value="List">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Main/MainReg">
  <input type="hidden" name="usrID" value="<%= usrID %>"> <input type="submit" value="Make a new main page">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Main/MainRestore">
  <input type="hidden" name="usrID" value="<%= usrID %>"> Page <input name="pageNM"> <input type="submit" value="Restore">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Main/MainView">
  Page path (NEW for the live page) <input name="filePath" value="NEW"> <input type="submit" value="View">
</form>
<%@ include file="/sm/rows.jspf" %>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
