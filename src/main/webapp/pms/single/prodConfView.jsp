<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Product configuration</title></head>
<body>
<h2>Product configuration</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<form method="post" action="<%= request.getContextPath() %>/product/single/ProdConfView">
  <label>prodConfID <input type="text" name="prodConfID" value="<%= pv(request, "prodConfID") %>"/></label>
  <input type="submit" value="View"/>
</form>
<jsp:include page="/pms/common/rows.jsp" />
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
