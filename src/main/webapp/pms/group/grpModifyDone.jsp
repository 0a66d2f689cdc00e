<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Group product: modified</title></head>
<body>
<h2>Group product: modified</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<form method="post" action="<%= request.getContextPath() %>/product/group/Detail">
  <label>selectedProduct <input type="text" name="selectedProduct" value="<%= pv(request, "selectedProduct") %>"/></label>
  <label>pg <input type="text" name="pg" value="<%= pv(request, "pg") %>"/></label>
  <label>displayCnt <input type="text" name="displayCnt" value="<%= pv(request, "displayCnt") %>"/></label>
  <input type="submit" value="Detail"/>
</form>
<jsp:include page="/pms/common/rows.jsp" />
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
