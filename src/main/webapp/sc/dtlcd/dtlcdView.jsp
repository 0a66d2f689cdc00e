<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>Detail codes: view</title></head>
<body>
<h2>Detail codes: view</h2>
<%@ include file="/sc/common/nav.jspf" %>
<h3>Modify</h3>
<form method="post" action="<%= ctx %>/config/dtlcd/Modify" accept-charset="UTF-8">
<%= hidden("fullCcCd", prop(request.getAttribute("VIEW_DATA"), "fullCcCd")) %><%= input(request.getAttribute("VIEW_DATA"), "ccCd") %>
<%= input(request.getAttribute("VIEW_DATA"), "dtlCd") %>
<%= input(request.getAttribute("VIEW_DATA"), "dtlNm") %>
<%= input(request.getAttribute("VIEW_DATA"), "aliasNm") %>
<%= input(request.getAttribute("VIEW_DATA"), "extCd") %>
<%= input(request.getAttribute("VIEW_DATA"), "refNo") %>
<%= input(request.getAttribute("VIEW_DATA"), "availFlg") %>
<%= input(request.getAttribute("VIEW_DATA"), "descript") %>
<%= hidden("modUsrId", usrId(request)) %>
<input type="submit" value="Modify">
</form>
<h3>Delete</h3>
<form method="post" action="<%= ctx %>/config/dtlcd/Delete" accept-charset="UTF-8">
<%= hidden("fullCcCd", prop(request.getAttribute("VIEW_DATA"), "fullCcCd")) %>
<input type="submit" value="Delete">
</form>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
