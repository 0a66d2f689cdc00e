<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>Main</title></head>
<body>
<h2>Main</h2>
<%@ include file="/sc/common/nav.jspf" %>
<p><a href="<%= request.getContextPath() %>/config/login/LoginAfter">Menu</a> |
   <a href="<%= request.getContextPath() %>/config/login/Logout">Sign out</a></p>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
