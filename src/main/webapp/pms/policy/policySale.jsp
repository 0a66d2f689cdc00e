<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Sale conditions and actions</title></head>
<body>
<h2>Sale conditions and actions</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<form method="post" action="<%= request.getContextPath() %>/product/policy/SaleRegister">
  <input type="hidden" name="regFlg" value="PC"/>
  <label>condTypeCd <select name="condTypeCd"><option value="CD000001"<%= "CD000001".equals(pv(request, "condTypeCd")) ? " selected" : "" %>>CD000001</option><option value="CD000002"<%= "CD000002".equals(pv(request, "condTypeCd")) ? " selected" : "" %>>CD000002</option></select></label>
  <label>dcFlg <select name="dcFlg"><option value="N"<%= "N".equals(pv(request, "dcFlg")) ? " selected" : "" %>>N</option><option value="Y"<%= "Y".equals(pv(request, "dcFlg")) ? " selected" : "" %>>Y</option></select></label>
  <label>prodTypeCd <select name="prodTypeCd"><option value="PT000001"<%= "PT000001".equals(pv(request, "prodTypeCd")) ? " selected" : "" %>>PT000001</option><option value="PT000002"<%= "PT000002".equals(pv(request, "prodTypeCd")) ? " selected" : "" %>>PT000002</option><option value="PT000003"<%= "PT000003".equals(pv(request, "prodTypeCd")) ? " selected" : "" %>>PT000003</option></select></label>
  <label>prodCnt <input type="text" name="prodCnt" value="<%= pv(request, "prodCnt") %>"/></label>
  <input type="submit" value="Register condition"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/product/policy/SaleRegister">
  <input type="hidden" name="regFlg" value="PA"/>
  <label>actCd <select name="actCd"><option value="AC000001"<%= "AC000001".equals(pv(request, "actCd")) ? " selected" : "" %>>AC000001</option><option value="AC000002"<%= "AC000002".equals(pv(request, "actCd")) ? " selected" : "" %>>AC000002</option></select></label>
  <label>dcBillCd <input type="text" name="dcBillCd" value="<%= pv(request, "dcBillCd") %>"/></label>
  <label>bonusProdTypeCd <input type="text" name="bonusProdTypeCd" value="<%= pv(request, "bonusProdTypeCd") %>"/></label>
  <label>bonusProdNo <input type="text" name="bonusProdNo" value="<%= pv(request, "bonusProdNo") %>"/></label>
  <input type="submit" value="Register action"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/product/policy/SaleDelete">
  <input type="hidden" name="delFlg" value="PC"/>
  <label>condTmpId <input type="text" name="condTmpId" value="<%= pv(request, "condTmpId") %>"/></label>
  <input type="submit" value="Delete condition"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/product/policy/SaleDelete">
  <input type="hidden" name="delFlg" value="PA"/>
  <label>actTmpId <input type="text" name="actTmpId" value="<%= pv(request, "actTmpId") %>"/></label>
  <input type="submit" value="Delete action"/>
</form>
<jsp:include page="/pms/common/rows.jsp" />
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
