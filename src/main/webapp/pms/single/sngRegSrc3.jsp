<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Single product registration: price and site</title></head>
<body>
<h2>Single product registration: price and site</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<form method="post" action="<%= request.getContextPath() %>/product/single/RegSrcDone">
  <input type="hidden" name="selectedSource" value="<%= pv(request, "selectedSource") %>"/>
  <input type="hidden" name="selectedConfType" value="<%= pv(request, "selectedConfID").length() > 0 ? pv(request, "selectedConfID") : pv(request, "selectedConfType") %>"/><input type="hidden" name="selectedConfID" value="<%= pv(request, "selectedConfID").length() > 0 ? pv(request, "selectedConfID") : pv(request, "selectedConfType") %>"/>
  <input type="hidden" name="selectedConfTypeNM" value="<%= pv(request, "selectedConfTypeNM") %>"/>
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
