<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Album product registration: done</title></head>
<body>
<h2>Album product registration: done</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<jsp:include page="/pms/common/rows.jsp" />
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
