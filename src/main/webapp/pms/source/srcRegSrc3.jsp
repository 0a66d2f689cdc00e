<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Source product registration: price and site</title></head>
<body>
<h2>Source product registration: price and site</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<form method="post" action="<%= request.getContextPath() %>/product/source/RegSrcDone">
  <input type="hidden" name="selectedSource" value="<%= pv(request, "selectedSource") %>"/>
  <input type="hidden" name="selectedSourceTypeFlg" value="<%= pv(request, "selectedSourceTypeFlg") %>"/>
  <input type="hidden" name="selectedSourceTypeFlgNM" value="<%= pv(request, "selectedSourceTypeFlgNM") %>"/>
  <label>billCd <%= priceSelect(request, "billCd") %></label>
  <label>dcFlg <select name="dcFlg"><option value="N"<%= "N".equals(pv(request, "dcFlg")) ? " selected" : "" %>>N</option><option value="Y"<%= "Y".equals(pv(request, "dcFlg")) ? " selected" : "" %>>Y</option></select></label>
  <label>dcRate <input type="text" name="dcRate" value="<%= pv(request, "dcRate") %>"/></label>
  <label>dcBillCd <input type="text" name="dcBillCd" value="<%= pv(request, "dcBillCd") %>"/></label>
  <label>dcDTFrom <input type="text" name="dcDTFrom" value="<%= pv(request, "dcDTFrom") %>"/></label>
  <label>dcDTTo <input type="text" name="dcDTTo" value="<%= pv(request, "dcDTTo") %>"/></label>
  <label>svcSiteCD <%= siteSelect(request, "svcSiteCD") %></label>
  <input type="hidden" name="usrId" value="<%= usrId(request) %>"/>
  <input type="submit" value="Register"/>
</form>
<jsp:include page="/pms/common/rows.jsp" />
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
