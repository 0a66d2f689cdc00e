<%@ page contentType="text/html; charset=UTF-8" import="com.evbenix.wmsp.pmws.pms.single.search.data.SingleProductData" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Single product: modify</title></head>
<body>
<h2>Single product: modify</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<% /* the form opens with the stored product the modify action loads (ProdList) */ SingleProductData p = request.getAttribute("ProdList") instanceof SingleProductData ? (SingleProductData) request.getAttribute("ProdList") : new SingleProductData(); %>
<form method="post" action="<%= request.getContextPath() %>/product/single/ModifyDone">
  <input type="hidden" name="selectedProduct" value="<%= pv(request, "selectedProduct") %>"/>
  <input type="hidden" name="statusCD" value="<%= sv(p.getStatusCD(), request, "statusCD") %>"/>
  <label>prodNM <input type="text" name="prodNM" value="<%= sv(p.getProdNM(), request, "prodNM") %>"/></label>
  <label>billCd <input type="text" name="billCd" value="<%= sv(p.getBillCD(), request, "billCd") %>"/></label>
  <label>dcFlg <select name="dcFlg"><option value="N"<%= "N".equals(sv(p.getDcFlg(), request, "dcFlg")) ? " selected" : "" %>>N</option><option value="Y"<%= "Y".equals(sv(p.getDcFlg(), request, "dcFlg")) ? " selected" : "" %>>Y</option></select></label>
  <label>dcRate <input type="text" name="dcRate" value="<%= sv(p.getDcRate(), request, "dcRate") %>"/></label>
  <label>dcBillCd <input type="text" name="dcBillCd" value="<%= sv(p.getDcBillCD(), request, "dcBillCd") %>"/></label>
  <label>dcDTFrom <input type="text" name="dcDTFrom" value="<%= sv(p.getDcStartDTInput(), request, "dcDTFrom") %>"/></label>
  <label>dcDTTo <input type="text" name="dcDTTo" value="<%= sv(p.getDcEndDTInput(), request, "dcDTTo") %>"/></label>
  <input type="hidden" name="usrId" value="<%= usrId(request) %>"/>
  <input type="submit" value="Modify"/>
</form>
<jsp:include page="/pms/common/rows.jsp" />
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
