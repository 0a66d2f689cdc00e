<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Group product</title></head>
<body>
<h2>Group product</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<form method="post" action="<%= request.getContextPath() %>/product/group/ModifyStatus">
  <label>selectedProduct <input type="text" name="selectedProduct" value="<%= pv(request, "selectedProduct") %>"/></label>
  <label>statCd <select name="statCd"><option value=""<%= "".equals(pv(request, "statCd")) ? " selected" : "" %>>(all)</option><option value="LC000010"<%= "LC000010".equals(pv(request, "statCd")) ? " selected" : "" %>>LC000010</option><option value="LC000020"<%= "LC000020".equals(pv(request, "statCd")) ? " selected" : "" %>>LC000020</option><option value="LC000030"<%= "LC000030".equals(pv(request, "statCd")) ? " selected" : "" %>>LC000030</option><option value="LC000040"<%= "LC000040".equals(pv(request, "statCd")) ? " selected" : "" %>>LC000040</option><option value="LC000050"<%= "LC000050".equals(pv(request, "statCd")) ? " selected" : "" %>>LC000050</option><option value="LC000060"<%= "LC000060".equals(pv(request, "statCd")) ? " selected" : "" %>>LC000060</option><option value="LC000070"<%= "LC000070".equals(pv(request, "statCd")) ? " selected" : "" %>>LC000070</option></select></label>
  <label>toStatCd <select name="toStatCd"><option value="LC000010"<%= "LC000010".equals(pv(request, "toStatCd")) ? " selected" : "" %>>LC000010</option><option value="LC000020"<%= "LC000020".equals(pv(request, "toStatCd")) ? " selected" : "" %>>LC000020</option><option value="LC000030"<%= "LC000030".equals(pv(request, "toStatCd")) ? " selected" : "" %>>LC000030</option><option value="LC000040"<%= "LC000040".equals(pv(request, "toStatCd")) ? " selected" : "" %>>LC000040</option><option value="LC000050"<%= "LC000050".equals(pv(request, "toStatCd")) ? " selected" : "" %>>LC000050</option><option value="LC000060"<%= "LC000060".equals(pv(request, "toStatCd")) ? " selected" : "" %>>LC000060</option><option value="LC000070"<%= "LC000070".equals(pv(request, "toStatCd")) ? " selected" : "" %>>LC000070</option></select></label>
  <label>reasonCode <input type="text" name="reasonCode" value="<%= pv(request, "reasonCode") %>"/></label>
  <label>svcSiteCd <input type="text" name="svcSiteCd" value="<%= pv(request, "svcSiteCd") %>"/></label>
  <input type="hidden" name="usrId" value="<%= usrId(request) %>"/>
  <input type="submit" value="Change status"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/product/group/Modify">
  <label>selectedProduct <input type="text" name="selectedProduct" value="<%= pv(request, "selectedProduct") %>"/></label>
  <input type="submit" value="Modify"/>
</form>
<jsp:include page="/pms/common/rows.jsp" />
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
