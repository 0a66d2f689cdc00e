<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>Permissions</title></head>
<body>
<h2>Permissions</h2>
<%@ include file="/sc/common/nav.jspf" %>
<form method="get" action="<%= ctx %>/config/perm/Search" accept-charset="UTF-8">
<select name="srchType"><option value="P">Permission id</option><option value="N">Permission name</option><option value="M">Menu id</option><option value="G">Group id</option></select> <input type="text" name="srchWord"><br>
<label>pg <input type="text" name="pg" value="1"></label> <label>rowSize <input type="text" name="rowSize" value="10"></label>
<input type="submit" value="Search">
</form>
<p><a href="<%= ctx %>/config/perm/RegisterForm">Register</a></p>
<%= links(request, "LIST_DATA", "permId", "/config/perm/View?permId=") %>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
