<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>Users</title></head>
<body>
<h2>Users</h2>
<%@ include file="/sc/common/nav.jspf" %>
<form method="get" action="<%= ctx %>/config/usr/Search" accept-charset="UTF-8">
<select name="srchType"><option value="UI">User id</option><option value="GI">Group id</option><option value="UN">User name</option><option value="GN">Group name</option><option value="S">Status</option></select> <input type="text" name="srchWord"><br>
<%= input(request.getAttribute("PARAM_DATA"), "svcSiteCd") %>
<%= input(request.getAttribute("PARAM_DATA"), "grpTypeCd") %>
<label>pg <input type="text" name="pg" value="1"></label> <label>rowSize <input type="text" name="rowSize" value="10"></label>
<input type="submit" value="Search">
</form>
<p><a href="<%= ctx %>/config/usr/RegisterForm">Register</a></p>
<%= links(request, "LIST_DATA", "usrId", "/config/usr/View?usrId=") %>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
