<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Group products: advanced search</title></head>
<body>
<h2>Group products: advanced search</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<form method="post" action="<%= request.getContextPath() %>/product/group/AdvSearch">
  <label>prodNM <input type="text" name="prodNM" value="<%= pv(request, "prodNM") %>"/></label>
  <label>price <input type="text" name="price" value="<%= pv(request, "price") %>"/></label>
  <label>saleDTFrom <input type="text" name="saleDTFrom" value="<%= pv(request, "saleDTFrom") %>"/></label>
  <label>saleDTTo <input type="text" name="saleDTTo" value="<%= pv(request, "saleDTTo") %>"/></label>
  <label>statusCD <select name="statusCD"><option value=""<%= "".equals(pv(request, "statusCD")) ? " selected" : "" %>>(all)</option><option value="LC000010"<%= "LC000010".equals(pv(request, "statusCD")) ? " selected" : "" %>>LC000010</option><option value="LC000020"<%= "LC000020".equals(pv(request, "statusCD")) ? " selected" : "" %>>LC000020</option><option value="LC000030"<%= "LC000030".equals(pv(request, "statusCD")) ? " selected" : "" %>>LC000030</option><option value="LC000040"<%= "LC000040".equals(pv(request, "statusCD")) ? " selected" : "" %>>LC000040</option><option value="LC000050"<%= "LC000050".equals(pv(request, "statusCD")) ? " selected" : "" %>>LC000050</option><option value="LC000060"<%= "LC000060".equals(pv(request, "statusCD")) ? " selected" : "" %>>LC000060</option><option value="LC000070"<%= "LC000070".equals(pv(request, "statusCD")) ? " selected" : "" %>>LC000070</option></select></label>
  <label>grpTypeCD <select name="grpTypeCD"><option value=""<%= "".equals(pv(request, "grpTypeCD")) ? " selected" : "" %>>(all)</option><option value="GT000001"<%= "GT000001".equals(pv(request, "grpTypeCD")) ? " selected" : "" %>>GT000001</option><option value="GT000002"<%= "GT000002".equals(pv(request, "grpTypeCD")) ? " selected" : "" %>>GT000002</option></select></label>
  <label>pNum <input type="text" name="pNum" value="<%= pv(request, "pNum").length() > 0 ? pv(request, "pNum") : "1" %>"/></label>
  <input type="hidden" name="bSize" value="10"/>
  <input type="submit" value="Advanced search"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/product/group/AdvSearch">
  <label>selectedProduct <input type="text" name="selectedProduct" value="<%= pv(request, "selectedProduct") %>"/></label>
  <label>statusCD <select name="statusCD"><option value=""<%= "".equals(pv(request, "statusCD")) ? " selected" : "" %>>(all)</option><option value="LC000010"<%= "LC000010".equals(pv(request, "statusCD")) ? " selected" : "" %>>LC000010</option><option value="LC000020"<%= "LC000020".equals(pv(request, "statusCD")) ? " selected" : "" %>>LC000020</option><option value="LC000030"<%= "LC000030".equals(pv(request, "statusCD")) ? " selected" : "" %>>LC000030</option><option value="LC000040"<%= "LC000040".equals(pv(request, "statusCD")) ? " selected" : "" %>>LC000040</option><option value="LC000050"<%= "LC000050".equals(pv(request, "statusCD")) ? " selected" : "" %>>LC000050</option><option value="LC000060"<%= "LC000060".equals(pv(request, "statusCD")) ? " selected" : "" %>>LC000060</option><option value="LC000070"<%= "LC000070".equals(pv(request, "statusCD")) ? " selected" : "" %>>LC000070</option></select></label>
  <label>chgStatus <select name="chgStatus"><option value="LC000010"<%= "LC000010".equals(pv(request, "chgStatus")) ? " selected" : "" %>>LC000010</option><option value="LC000020"<%= "LC000020".equals(pv(request, "chgStatus")) ? " selected" : "" %>>LC000020</option><option value="LC000030"<%= "LC000030".equals(pv(request, "chgStatus")) ? " selected" : "" %>>LC000030</option><option value="LC000040"<%= "LC000040".equals(pv(request, "chgStatus")) ? " selected" : "" %>>LC000040</option><option value="LC000050"<%= "LC000050".equals(pv(request, "chgStatus")) ? " selected" : "" %>>LC000050</option><option value="LC000060"<%= "LC000060".equals(pv(request, "chgStatus")) ? " selected" : "" %>>LC000060</option><option value="LC000070"<%= "LC000070".equals(pv(request, "chgStatus")) ? " selected" : "" %>>LC000070</option></select></label>
  <label>reasonCode <input type="text" name="reasonCode" value="<%= pv(request, "reasonCode") %>"/></label>
  <input type="hidden" name="usrId" value="<%= usrId(request) %>"/>
  <input type="submit" value="Change status"/>
</form>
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
