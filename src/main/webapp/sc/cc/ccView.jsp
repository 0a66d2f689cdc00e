<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>Common codes: view</title></head>
<body>
<h2>Common codes: view</h2>
<%@ include file="/sc/common/nav.jspf" %>
<h3>Modify</h3>
<form method="post" action="<%= ctx %>/config/cc/Modify" accept-charset="UTF-8">
<%= hidden("ccCd", prop(request.getAttribute("VIEW_DATA"), "ccCd")) %><%= input(request.getAttribute("VIEW_DATA"), "ccNm") %>
<%= input(request.getAttribute("VIEW_DATA"), "availFlg") %>
<%= input(request.getAttribute("VIEW_DATA"), "descript") %>
<%= hidden("modUsrId", usrId(request)) %>
<input type="submit" value="Modify">
</form>
<h3>Delete</h3>
<form method="post" action="<%= ctx %>/config/cc/Delete" accept-charset="UTF-8">
<%= hidden("ccCd", prop(request.getAttribute("VIEW_DATA"), "ccCd")) %>
<input type="submit" value="Delete">
</form>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
