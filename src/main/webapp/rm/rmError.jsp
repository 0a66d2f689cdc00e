<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Rights: error</title></head>
<body>
<%@ include file="/rm/rmNav.jspf" %>
<h2>The request could not be processed</h2>
<p class="error">Check the input and try again.</p>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
