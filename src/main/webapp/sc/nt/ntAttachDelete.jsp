<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>Attachment deleted</title></head>
<body>
<h2>Attachment deleted</h2>
<%@ include file="/sc/common/nav.jspf" %>
<p class="result"><%= esc(request.getAttribute("ATTACH_DELETE_RESULT")) %></p>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
