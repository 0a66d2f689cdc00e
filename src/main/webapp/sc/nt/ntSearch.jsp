<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>Notices</title></head>
<body>
<h2>Notices</h2>
<%@ include file="/sc/common/nav.jspf" %>
<form method="get" action="<%= ctx %>/config/nt/Search" accept-charset="UTF-8">
<%= input(request.getAttribute("PARAM_DATA"), "targetMenu") %>
<%= input(request.getAttribute("PARAM_DATA"), "startDt") %>
<%= input(request.getAttribute("PARAM_DATA"), "endDt") %>
<%= input(request.getAttribute("PARAM_DATA"), "statusFlg") %>
<%= search(request, "T=Title,D=Text") %>
<input type="submit" value="Search">
</form>
<p><a href="<%= ctx %>/config/nt/RegisterForm">Register</a></p>
<%= links(request, "LIST_DATA", "seqNo", "/config/nt/View?seqNo=") %>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
