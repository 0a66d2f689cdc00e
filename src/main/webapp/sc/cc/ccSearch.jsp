<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>Common codes</title></head>
<body>
<h2>Common codes</h2>
<%@ include file="/sc/common/nav.jspf" %>
<form method="get" action="<%= ctx %>/config/cc/Search" accept-charset="UTF-8">
<%= search(request, "C=Code,N=Name,S=Available (Y/N)") %>
<input type="submit" value="Search">
</form>
<p><a href="<%= ctx %>/config/cc/RegisterForm">Register</a></p>
<%= links(request, "LIST_DATA", "ccCd", "/config/cc/View?ccCd=") %>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
