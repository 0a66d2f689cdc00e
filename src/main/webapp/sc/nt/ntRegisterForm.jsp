<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>Notices: register</title></head>
<body>
<h2>Notices: register</h2>
<%@ include file="/sc/common/nav.jspf" %>
<form method="post" action="<%= ctx %>/config/nt/Register" accept-charset="UTF-8">
<%= input(null, "title") %>
<%= input(null, "descript") %>
<label>targetMenu <input type="text" name="targetMenu"></label> (menu positions, e.g. 0,3)<br>
<label>startDt <input type="text" name="startDt"></label> (yyyyMMdd)<br>
<label>endDt <input type="text" name="endDt"></label> (yyyyMMdd)<br>
<%= input(null, "statusFlg") %>
<%@ include file="/sc/nt/attach.jspf" %>
<%= hidden("regUsrId", usrId(request)) %>
<input type="submit" value="Register">
</form>
<%@ include file="/sc/nt/attachUpload.jspf" %>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
