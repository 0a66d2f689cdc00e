<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Group product registration: price and site</title></head>
<body>
<h2>Group product registration: price and site</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<form method="post" action="<%= request.getContextPath() %>/product/group/RegDone" enctype="multipart/form-data">
  <input type="hidden" name="selectedProduct" value="<%= pv(request, "selectedProduct") %>"/>
  <label>prodNm <input type="text" name="prodNm" value="<%= pv(request, "prodNm") %>"/></label>
  <label>billCd <%= priceSelect(request, "billCd") %></label>
  <label>saleStartDt <input type="text" name="saleStartDt" value="<%= pv(request, "saleStartDt") %>"/></label>
  <label>saleEndDt <input type="text" name="saleEndDt" value="<%= pv(request, "saleEndDt") %>"/></label>
  <label>dcFlg <select name="dcFlg"><option value="N"<%= "N".equals(pv(request, "dcFlg")) ? " selected" : "" %>>N</option><option value="Y"<%= "Y".equals(pv(request, "dcFlg")) ? " selected" : "" %>>Y</option></select></label>
  <label>dcRate <input type="text" name="dcRate" value="<%= pv(request, "dcRate") %>"/></label>
  <label>dcBillCd <input type="text" name="dcBillCd" value="<%= pv(request, "dcBillCd") %>"/></label>
  <label>dcStartDt <input type="text" name="dcStartDt" value="<%= pv(request, "dcStartDt") %>"/></label>
  <label>dcEndDt <input type="text" name="dcEndDt" value="<%= pv(request, "dcEndDt") %>"/></label>
  <input type="hidden" name="grpTypeCd" value="<%= pv(request, "selectedGrpTypeCD") %>"/>
  <label>svcSiteCd <%= siteSelect(request, "svcSiteCd") %></label>
  <input type="hidden" name="RepCpId" value="<%= pv(request, "RepCpId") %>"/>
  <label>grpImgName <input type="file" name="grpImgName"/></label>
  <input type="hidden" name="usrId" value="<%= usrId(request) %>"/>
  <input type="submit" value="Register"/>
</form>
<jsp:include page="/pms/common/rows.jsp" />
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
