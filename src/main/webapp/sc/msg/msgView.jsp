<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>Messages: view</title></head>
<body>
<h2>Messages: view</h2>
<%@ include file="/sc/common/nav.jspf" %>
<h3>Modify</h3>
<form method="post" action="<%= ctx %>/config/msg/Modify" accept-charset="UTF-8">
<%= hidden("msgCd", prop(request.getAttribute("VIEW_DATA"), "msgCd")) %><%= input(request.getAttribute("VIEW_DATA"), "msgTypeCd") %>
<%= input(request.getAttribute("VIEW_DATA"), "msgLevelCd") %>
<%= input(request.getAttribute("VIEW_DATA"), "msgStatusFlg") %>
<%= input(request.getAttribute("VIEW_DATA"), "msgNm") %>
<%= input(request.getAttribute("VIEW_DATA"), "msgTitle") %>
<%= input(request.getAttribute("VIEW_DATA"), "msgDesc") %>
<%= input(request.getAttribute("VIEW_DATA"), "msgCause") %>
<%= input(request.getAttribute("VIEW_DATA"), "msgSolution") %>
<%= input(request.getAttribute("VIEW_DATA"), "msgMng") %>
<%= hidden("modUsrId", usrId(request)) %>
<input type="submit" value="Modify">
</form>
<h3>Delete</h3>
<form method="post" action="<%= ctx %>/config/msg/Delete" accept-charset="UTF-8">
<%= hidden("msgCd", prop(request.getAttribute("VIEW_DATA"), "msgCd")) %>
<input type="submit" value="Delete">
</form>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
