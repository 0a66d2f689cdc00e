<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>Permissions: view</title></head>
<body>
<h2>Permissions: view</h2>
<%@ include file="/sc/common/nav.jspf" %>
<p>permission: r_every,w_own,... (r w m d e with own, auth, group, every); svcType: MOD,RT,MV</p>
<h3>Modify</h3>
<form method="post" action="<%= ctx %>/config/perm/Modify" accept-charset="UTF-8">
<%= hidden("permId", prop(request.getAttribute("VIEW_DATA"), "permId")) %><%= input(request.getAttribute("VIEW_DATA"), "menuId") %>
<%= input(request.getAttribute("VIEW_DATA"), "permNm") %>
<%= input(request.getAttribute("VIEW_DATA"), "permDesc") %>
<label>permission <input type="text" name="permission"></label> (now <%= esc(prop(request.getAttribute("VIEW_DATA"), "permission")) %>)<br>
<label>svcType <input type="text" name="svcType"></label> (now <%= esc(prop(request.getAttribute("VIEW_DATA"), "svcType")) %>)<br>
<%= hidden("modUsrId", usrId(request)) %>
<input type="submit" value="Modify">
</form>
<h3>Delete</h3>
<form method="post" action="<%= ctx %>/config/perm/Delete" accept-charset="UTF-8">
<%= hidden("permId", prop(request.getAttribute("VIEW_DATA"), "permId")) %>
<input type="submit" value="Delete">
</form>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
