<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Policies: done</title></head>
<body>
<h2>Policies: done</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<form method="post" action="<%= request.getContextPath() %>/product/policy/Search">
  <label>siteCd <input type="text" name="siteCd" value="<%= pv(request, "siteCd") %>"/></label>
  <label>prodTypeCd <select name="prodTypeCd"><option value=""<%= "".equals(pv(request, "prodTypeCd")) ? " selected" : "" %>>(all)</option><option value="PT000001"<%= "PT000001".equals(pv(request, "prodTypeCd")) ? " selected" : "" %>>PT000001</option><option value="PT000002"<%= "PT000002".equals(pv(request, "prodTypeCd")) ? " selected" : "" %>>PT000002</option><option value="PT000003"<%= "PT000003".equals(pv(request, "prodTypeCd")) ? " selected" : "" %>>PT000003</option><option value="PT000004"<%= "PT000004".equals(pv(request, "prodTypeCd")) ? " selected" : "" %>>PT000004</option></select></label>
  <label>sourceTypeFlg <input type="text" name="sourceTypeFlg" value="<%= pv(request, "sourceTypeFlg") %>"/></label>
  <label>srchCmd <input type="text" name="srchCmd" value="<%= pv(request, "srchCmd") %>"/></label>
  <label>pg <input type="text" name="pg" value="<%= pv(request, "pg") %>"/></label>
  <label>displayCnt <input type="text" name="displayCnt" value="<%= pv(request, "displayCnt") %>"/></label>
  <input type="submit" value="Search"/>
</form>
<jsp:include page="/pms/common/rows.jsp" />
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
