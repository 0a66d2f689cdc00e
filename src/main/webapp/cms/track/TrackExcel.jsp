<%@ page contentType="application/vnd.ms-excel; charset=UTF-8" %><%
  response.setHeader("Content-Disposition", "attachment; filename=\"TrackExcel.xls\"");
%><html>
<head><meta http-equiv="Content-Type" content="text/html; charset=UTF-8" /><title>Tracks (Excel)</title></head>
<body>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
