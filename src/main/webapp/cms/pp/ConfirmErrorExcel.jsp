<%@ page contentType="application/vnd.ms-excel; charset=UTF-8" %><%
  response.setHeader("Content-Disposition", "attachment; filename=\"ConfirmErrorExcel.xls\"");
%><html>
<head><meta http-equiv="Content-Type" content="text/html; charset=UTF-8" /><title>Confirm errors (Excel)</title></head>
<body>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
