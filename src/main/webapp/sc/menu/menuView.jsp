<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>Menus: view</title></head>
<body>
<h2>Menus: view</h2>
<%@ include file="/sc/common/nav.jspf" %>
<h3>Modify</h3>
<form method="post" action="<%= ctx %>/config/menu/Modify" accept-charset="UTF-8">
<%= hidden("menuId", prop(request.getAttribute("VIEW_DATA"), "menuId")) %><%= input(request.getAttribute("VIEW_DATA"), "menuNm") %>
<%= input(request.getAttribute("VIEW_DATA"), "refOrder") %>
<%= input(request.getAttribute("VIEW_DATA"), "dfltUrl") %>
<%= input(request.getAttribute("VIEW_DATA"), "menuDesc") %>
<%= hidden("modUsrId", usrId(request)) %>
<input type="submit" value="Modify">
</form>
<h3>Delete</h3>
<form method="post" action="<%= ctx %>/config/menu/Delete" accept-charset="UTF-8">
<%= hidden("menuId", prop(request.getAttribute("VIEW_DATA"), "menuId")) %>
<input type="submit" value="Delete">
</form>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
