<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>Menus</title></head>
<body>
<h2>Menus</h2>
<%@ include file="/sc/common/nav.jspf" %>
<form method="get" action="<%= ctx %>/config/menu/Search" accept-charset="UTF-8">
<%= search(request, "N=Menu name") %>
<input type="submit" value="Search">
</form>
<p><a href="<%= ctx %>/config/menu/RegisterForm">Register</a></p>
<%= links(request, "LIST_DATA", "menuId", "/config/menu/View?menuId=") %>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
