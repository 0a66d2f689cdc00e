<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>Users</title></head>
<body>
<h2>Users</h2>
<%@ include file="/sc/common/nav.jspf" %>
<form method="get" action="<%= ctx %>/config/usr/Search" accept-charset="UTF-8">
<label>svcSiteCd <input type="text" name="svcSiteCd" value="<%= esc(request.getAttribute("SVC_SITE_CD")) %>"></label><br>
<label>grpTypeCd <input type="text" name="grpTypeCd" value="<%= esc(request.getAttribute("GRP_TYPE_CD")) %>"></label><br>
<%= search(request, "UI=User id,GI=Group id,UN=User name,GN=Group name,S=Status") %>
<input type="submit" value="Search">
</form>
<p><a href="<%= ctx %>/config/usr/RegisterForm">Register</a></p>
<%= links(request, "LIST_DATA", "usrId", "/config/usr/View?usrId=") %>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
