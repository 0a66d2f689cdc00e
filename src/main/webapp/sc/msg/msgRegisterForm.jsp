<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>Messages: register</title></head>
<body>
<h2>Messages: register</h2>
<%@ include file="/sc/common/nav.jspf" %>
<form method="post" action="<%= ctx %>/config/msg/Register" accept-charset="UTF-8">
<%= input(null, "msgCd") %>
<%= input(null, "msgTypeCd") %>
<%= input(null, "msgLevelCd") %>
<%= input(null, "msgStatusFlg") %>
<%= input(null, "msgNm") %>
<%= input(null, "msgTitle") %>
<%= input(null, "msgDesc") %>
<%= input(null, "msgCause") %>
<%= input(null, "msgSolution") %>
<%= input(null, "msgMng") %>
<%= hidden("regUsrId", usrId(request)) %>
<input type="submit" value="Register">
</form>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
