<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Group product registration: selected products</title></head>
<body>
<h2>Group product registration: selected products</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<form method="post" action="<%= request.getContextPath() %>/product/group/Reg3">
  <input type="hidden" name="selectedProduct" value="<%= pv(request, "selectedProduct") %>"/>
  <input type="hidden" name="selectedGrpTypeCD" value="<%= pv(request, "selectedGrpTypeCD") %>"/>
  <label>RepCpId <input type="text" name="RepCpId" value="<%= pv(request, "RepCpId").length() > 0 ? pv(request, "RepCpId") : cpId(request) %>"/></label>
  <input type="submit" value="Price and site"/>
</form>
<jsp:include page="/pms/common/rows.jsp" />
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
