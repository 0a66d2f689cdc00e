<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Products</title></head>
<body>
<h2>Message</h2>
<%-- the policy, promotion and group screens leave their message text as "msg" --%>
<pre class="message"><%= pv(request, "msg") %></pre>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<jsp:include page="/pms/common/rows.jsp" />
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
