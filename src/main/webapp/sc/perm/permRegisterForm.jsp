<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>Permissions: register</title></head>
<body>
<h2>Permissions: register</h2>
<%@ include file="/sc/common/nav.jspf" %>
<p>permission: r_every,w_own,m_auth,d_group,e_every (r w m d e, each with own, auth, group or every); svcType: MOD,RT,MV</p>
<form method="post" action="<%= ctx %>/config/perm/Register" accept-charset="UTF-8">
<%= input(null, "permId") %>
<%= input(null, "menuId") %>
<%= input(null, "permNm") %>
<%= input(null, "permDesc") %>
<%= input(null, "permission") %>
<%= input(null, "svcType") %>
<%= hidden("regUsrId", usrId(request)) %>
<input type="submit" value="Register">
</form>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
