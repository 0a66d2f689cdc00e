<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>Messages</title></head>
<body>
<h2>Messages</h2>
<%@ include file="/sc/common/nav.jspf" %>
<form method="get" action="<%= ctx %>/config/msg/Search" accept-charset="UTF-8">
<%= input(request.getAttribute("PARAM_DATA"), "msgTypeCd") %>
<%= input(request.getAttribute("PARAM_DATA"), "msgLevelCd") %>
<%= search(request, "N=Name,I=Title,S=Status,U=User id") %>
<input type="submit" value="Search">
</form>
<p><a href="<%= ctx %>/config/msg/RegisterForm">Register</a></p>
<%= links(request, "LIST_DATA", "msgCd", "/config/msg/View?msgCd=") %>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
