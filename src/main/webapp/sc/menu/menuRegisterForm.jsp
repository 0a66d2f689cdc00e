<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>Menus: register</title></head>
<body>
<h2>Menus: register</h2>
<%@ include file="/sc/common/nav.jspf" %>
<form method="post" action="<%= ctx %>/config/menu/Register" accept-charset="UTF-8">
<%= input(null, "menuId") %>
<%= input(null, "menuNm") %>
<%= input(null, "refOrder") %>
<%= input(null, "dfltUrl") %>
<%= input(null, "menuDesc") %>
<%= hidden("regUsrId", usrId(request)) %>
<input type="submit" value="Register">
</form>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
