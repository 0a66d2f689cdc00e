<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>User groups</title></head>
<body>
<h2>User groups</h2>
<%@ include file="/sc/common/nav.jspf" %>
<form method="get" action="<%= ctx %>/config/usrgrp/Search" accept-charset="UTF-8">
<%= input(request.getAttribute("PARAM_DATA"), "usrGrpId") %>
<%= input(request.getAttribute("PARAM_DATA"), "grpTypeCd") %>
<%= input(request.getAttribute("PARAM_DATA"), "svcSiteCd") %>
<%= search(request, "N=Group name,S=Site code") %>
<input type="submit" value="Search">
</form>
<p><a href="<%= ctx %>/config/usrgrp/RegisterForm">Register</a></p>
<%= links(request, "LIST_DATA", "usrGrpId", "/config/usrgrp/View?usrGrpId=") %>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
