<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>Detail codes</title></head>
<body>
<h2>Detail codes</h2>
<%@ include file="/sc/common/nav.jspf" %>
<form method="get" action="<%= ctx %>/config/dtlcd/Search" accept-charset="UTF-8">
<%= input(request.getAttribute("PARAM_DATA"), "ccCd") %>
<%= input(request.getAttribute("PARAM_DATA"), "dtlCd") %>
<%= input(request.getAttribute("PARAM_DATA"), "dtlNm") %>
<%= search(request, null) %>
<input type="submit" value="Search">
</form>
<p><a href="<%= ctx %>/config/dtlcd/RegisterForm">Register</a></p>
<%= links(request, "LIST_DATA", "fullCcCd", "/config/dtlcd/View?fullCcCd=") %>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
