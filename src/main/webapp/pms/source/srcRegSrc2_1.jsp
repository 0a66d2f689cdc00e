<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Source product registration: selected sources</title></head>
<body>
<h2>Source product registration: selected sources</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<form method="post" action="<%= request.getContextPath() %>/product/source/RegSrc3">
  <input type="hidden" name="selectedSource" value="<%= pv(request, "selectedSource") %>"/>
  <input type="hidden" name="selectedSourceTypeFlg" value="<%= pv(request, "selectedSourceTypeFlg") %>"/>
  <input type="hidden" name="selectedSourceTypeFlgNM" value="<%= pv(request, "selectedSourceTypeFlgNM") %>"/>
  <input type="submit" value="Price and site"/>
</form>
<jsp:include page="/pms/common/rows.jsp" />
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
