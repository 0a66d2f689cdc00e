<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>Common codes: register</title></head>
<body>
<h2>Common codes: register</h2>
<%@ include file="/sc/common/nav.jspf" %>
<form method="post" action="<%= ctx %>/config/cc/Register" accept-charset="UTF-8">
<%= input(null, "ccCd") %>
<%= input(null, "ccNm") %>
<%= input(null, "availFlg") %>
<%= input(null, "descript") %>
<%= hidden("regUsrId", usrId(request)) %>
<input type="submit" value="Register">
</form>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
