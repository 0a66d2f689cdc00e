<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>Notices</title></head>
<body>
<h2>Notices</h2>
<%@ include file="/sc/common/nav.jspf" %>
<form method="get" action="<%= ctx %>/config/nt/Search" accept-charset="UTF-8">
<select name="srchType"><option value="T">Title</option><option value="D">Text</option></select> <input type="text" name="srchWord"><br>
<%= input(request.getAttribute("PARAM_DATA"), "targetMenu") %>
<%= input(request.getAttribute("PARAM_DATA"), "startDt") %>
<%= input(request.getAttribute("PARAM_DATA"), "endDt") %>
<%= input(request.getAttribute("PARAM_DATA"), "statusFlg") %>
<label>pg <input type="text" name="pg" value="1"></label> <label>rowSize <input type="text" name="rowSize" value="10"></label>
<input type="submit" value="Search">
</form>
<p><a href="<%= ctx %>/config/nt/RegisterForm">Register</a></p>
<%= links(request, "LIST_DATA", "seqNo", "/config/nt/View?seqNo=") %>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
