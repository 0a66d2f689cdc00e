<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>Users: view</title></head>
<body>
<h2>Users: view</h2>
<%@ include file="/sc/common/nav.jspf" %>
<h3>Modify</h3>
<form method="post" action="<%= ctx %>/config/usr/Modify" accept-charset="UTF-8">
<%= hidden("usrId", prop(request.getAttribute("VIEW_DATA"), "usrId")) %><%= input(request.getAttribute("VIEW_DATA"), "usrGrpId") %>
<%= input(request.getAttribute("VIEW_DATA"), "usrNm") %>
<label>passwd <input type="password" name="passwd"></label><br>
<label>newPasswd <input type="password" name="newPasswd"></label><br>
<%= input(request.getAttribute("VIEW_DATA"), "statusFlg") %>
<%= input(request.getAttribute("VIEW_DATA"), "usrNicknm") %>
<%= input(request.getAttribute("VIEW_DATA"), "usrEmail1") %>
<%= input(request.getAttribute("VIEW_DATA"), "usrEmail2") %>
<%= input(request.getAttribute("VIEW_DATA"), "deptNm") %>
<%= input(request.getAttribute("VIEW_DATA"), "position") %>
<%= input(request.getAttribute("VIEW_DATA"), "zipCd") %>
<%= input(request.getAttribute("VIEW_DATA"), "addr1") %>
<%= input(request.getAttribute("VIEW_DATA"), "addr2") %>
<%= input(request.getAttribute("VIEW_DATA"), "phoneNo") %>
<%= input(request.getAttribute("VIEW_DATA"), "mobileNo") %>
<%= input(request.getAttribute("VIEW_DATA"), "faxNo") %>
<%= hidden("modUsrId", usrId(request)) %>
<input type="submit" value="Modify">
</form>
<h3>Delete</h3>
<form method="post" action="<%= ctx %>/config/usr/Delete" accept-charset="UTF-8">
<%= hidden("usrId", prop(request.getAttribute("VIEW_DATA"), "usrId")) %>
<input type="submit" value="Delete">
</form>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
