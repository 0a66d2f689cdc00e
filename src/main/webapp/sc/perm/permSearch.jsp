<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>Permissions</title></head>
<body>
<h2>Permissions</h2>
<%@ include file="/sc/common/nav.jspf" %>
<form method="get" action="<%= ctx %>/config/perm/Search" accept-charset="UTF-8">
<%= search(request, "P=Permission id,N=Permission name,M=Menu id,G=Group id") %>
<input type="submit" value="Search">
</form>
<p><a href="<%= ctx %>/config/perm/RegisterForm">Register</a></p>
<%= links(request, "LIST_DATA", "permId", "/config/perm/View?permId=") %>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
