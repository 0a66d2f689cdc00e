<%@ page contentType="text/html; charset=UTF-8" import="com.evbenix.wmsp.pmws.pms.single.search.data.SingleProductData" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Single product</title></head>
<body>
<h2>Single product</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<% /* the status form opens with the stored product's status (ProdList), the status the change starts from */ String st = sv(request.getAttribute("ProdList") instanceof SingleProductData ? ((SingleProductData) request.getAttribute("ProdList")).getStatusCD() : null, request, "statusCD"); %>
<form method="post" action="<%= request.getContextPath() %>/product/single/Detail">
  <label>selectedProduct <input type="text" name="selectedProduct" value="<%= pv(request, "selectedProduct") %>"/></label>
  <label>statusCD <select name="statusCD"><option value=""<%= "".equals(st) ? " selected" : "" %>>(all)</option><option value="LC000010"<%= "LC000010".equals(st) ? " selected" : "" %>>LC000010</option><option value="LC000020"<%= "LC000020".equals(st) ? " selected" : "" %>>LC000020</option><option value="LC000030"<%= "LC000030".equals(st) ? " selected" : "" %>>LC000030</option><option value="LC000040"<%= "LC000040".equals(st) ? " selected" : "" %>>LC000040</option><option value="LC000050"<%= "LC000050".equals(st) ? " selected" : "" %>>LC000050</option><option value="LC000060"<%= "LC000060".equals(st) ? " selected" : "" %>>LC000060</option><option value="LC000070"<%= "LC000070".equals(st) ? " selected" : "" %>>LC000070</option></select></label>
  <label>chgStatus <select name="chgStatus"><option value="LC000010"<%= "LC000010".equals(pv(request, "chgStatus")) ? " selected" : "" %>>LC000010</option><option value="LC000020"<%= "LC000020".equals(pv(request, "chgStatus")) ? " selected" : "" %>>LC000020</option><option value="LC000030"<%= "LC000030".equals(pv(request, "chgStatus")) ? " selected" : "" %>>LC000030</option><option value="LC000040"<%= "LC000040".equals(pv(request, "chgStatus")) ? " selected" : "" %>>LC000040</option><option value="LC000050"<%= "LC000050".equals(pv(request, "chgStatus")) ? " selected" : "" %>>LC000050</option><option value="LC000060"<%= "LC000060".equals(pv(request, "chgStatus")) ? " selected" : "" %>>LC000060</option><option value="LC000070"<%= "LC000070".equals(pv(request, "chgStatus")) ? " selected" : "" %>>LC000070</option></select></label>
  <label>reasonCode <input type="text" name="reasonCode" value="<%= pv(request, "reasonCode") %>"/></label>
  <input type="hidden" name="usrId" value="<%= usrId(request) %>"/>
  <input type="submit" value="Change status"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/product/single/Modify">
  <label>selectedProduct <input type="text" name="selectedProduct" value="<%= pv(request, "selectedProduct") %>"/></label>
  <input type="hidden" name="statusCD" value="<%= pv(request, "statusCD") %>"/>
  <input type="submit" value="Modify"/>
</form>
<jsp:include page="/pms/common/rows.jsp" />
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
