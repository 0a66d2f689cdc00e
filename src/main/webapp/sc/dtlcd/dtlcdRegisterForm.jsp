<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>Detail codes: register</title></head>
<body>
<h2>Detail codes: register</h2>
<%@ include file="/sc/common/nav.jspf" %>
<form method="post" action="<%= ctx %>/config/dtlcd/Register" accept-charset="UTF-8">
<%= input(null, "ccCd") %>
<%= input(null, "dtlCd") %>
<%= input(null, "fullCcCd") %>
<%= input(null, "dtlNm") %>
<%= input(null, "aliasNm") %>
<%= input(null, "extCd") %>
<%= input(null, "refNo") %>
<%= input(null, "availFlg") %>
<%= input(null, "descript") %>
<%= hidden("regUsrId", usrId(request)) %>
<input type="submit" value="Register">
</form>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
