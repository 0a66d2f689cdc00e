<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Main</title></head>
<body>
<h2>Main</h2>
<p><a href="<%= request.getContextPath() %>/config/login/LoginAfter">Menu</a> |
   <a href="<%= request.getContextPath() %>/config/login/Logout">Sign out</a></p>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
