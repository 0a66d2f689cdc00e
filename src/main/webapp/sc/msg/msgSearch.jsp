<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>Messages</title></head>
<body>
<h2>Messages</h2>
<%@ include file="/sc/common/nav.jspf" %>
<form method="get" action="<%= ctx %>/config/msg/Search" accept-charset="UTF-8">
<select name="srchType"><option value="N">Name</option><option value="I">Title</option><option value="S">Status</option><option value="U">User id</option></select> <input type="text" name="srchWord"><br>
<%= input(request.getAttribute("PARAM_DATA"), "msgTypeCd") %>
<%= input(request.getAttribute("PARAM_DATA"), "msgLevelCd") %>
<label>pg <input type="text" name="pg" value="1"></label> <label>rowSize <input type="text" name="rowSize" value="10"></label>
<input type="submit" value="Search">
</form>
<p><a href="<%= ctx %>/config/msg/RegisterForm">Register</a></p>
<%= links(request, "LIST_DATA", "msgCd", "/config/msg/View?msgCd=") %>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
