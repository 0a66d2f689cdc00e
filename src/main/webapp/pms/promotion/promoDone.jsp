<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Promotions: done</title></head>
<body>
<h2>Promotions: done</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<form method="post" action="<%= request.getContextPath() %>/product/promotion/Search">
  <label>pg <input type="text" name="pg" value="<%= pv(request, "pg") %>"/></label>
  <label>displayCnt <input type="text" name="displayCnt" value="<%= pv(request, "displayCnt") %>"/></label>
  <input type="submit" value="Search"/>
</form>
<jsp:include page="/pms/common/rows.jsp" />
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
