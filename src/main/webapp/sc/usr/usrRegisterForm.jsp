<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>Users: register</title></head>
<body>
<h2>Users: register</h2>
<%@ include file="/sc/common/nav.jspf" %>
<form method="post" action="<%= ctx %>/config/usr/Register" accept-charset="UTF-8">
<%= input(null, "usrId") %>
<%= input(null, "usrGrpId") %>
<%= input(null, "usrNm") %>
<label>passwd <input type="password" name="passwd"></label><br>
<%= input(null, "statusFlg") %>
<%= input(null, "usrNicknm") %>
<%= input(null, "usrEmail1") %>
<%= input(null, "usrEmail2") %>
<%= input(null, "deptNm") %>
<%= input(null, "position") %>
<%= input(null, "zipCd") %>
<%= input(null, "addr1") %>
<%= input(null, "addr2") %>
<%= input(null, "phoneNo") %>
<%= input(null, "mobileNo") %>
<%= input(null, "faxNo") %>
<%= hidden("regUsrId", usrId(request)) %>
<input type="submit" value="Register">
</form>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
