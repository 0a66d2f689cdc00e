<%@ page contentType="text/html; charset=UTF-8" import="com.evbenix.wmsp.fw.db.SQLColumns" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Group product: modify</title></head>
<body>
<h2>Group product: modify</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<form method="post" action="<%= request.getContextPath() %>/product/group/ModifyDone" enctype="multipart/form-data">
  <input type="hidden" name="selectedProduct" value="<%= pv(request, "selectedProduct") %>"/>
  <label>prodNm <input type="text" name="prodNm" value="<%= pv(request, "prodNm") %>"/></label>
  <label>billCd <input type="text" name="billCd" value="<%= pv(request, "billCd") %>"/></label>
  <label>saleStartDt <input type="text" name="saleStartDt" value="<%= pv(request, "saleStartDt") %>"/></label>
  <label>saleEndDt <input type="text" name="saleEndDt" value="<%= pv(request, "saleEndDt") %>"/></label>
  <label>dcFlg <select name="dcFlg"><option value="N"<%= "N".equals(pv(request, "dcFlg")) ? " selected" : "" %>>N</option><option value="Y"<%= "Y".equals(pv(request, "dcFlg")) ? " selected" : "" %>>Y</option></select></label>
  <label>dcRate <input type="text" name="dcRate" value="<%= pv(request, "dcRate") %>"/></label>
  <label>dcBillCd <input type="text" name="dcBillCd" value="<%= pv(request, "dcBillCd") %>"/></label>
  <label>dcStartDt <input type="text" name="dcStartDt" value="<%= pv(request, "dcStartDt") %>"/></label>
  <label>dcEndDt <input type="text" name="dcEndDt" value="<%= pv(request, "dcEndDt") %>"/></label>
  <label>grpTypeCd <select name="grpTypeCd"><option value="GT000001"<%= "GT000001".equals(pv(request, "grpTypeCd")) ? " selected" : "" %>>GT000001</option><option value="GT000002"<%= "GT000002".equals(pv(request, "grpTypeCd")) ? " selected" : "" %>>GT000002</option></select></label>
  <label>svcSiteCd <input type="text" name="svcSiteCd" value="<%= pv(request, "svcSiteCd") %>"/></label>
  <% /* the modify writes CP_ID from RepCpId: the page opens with the group's own CP */ Object prodInfo = request.getAttribute("ProdInfo"); %><label>RepCpId <input type="text" name="RepCpId" value="<%= pv(request, "RepCpId").length() == 0 && prodInfo instanceof SQLColumns ? ((SQLColumns) prodInfo).getString("CP_ID") : pv(request, "RepCpId") %>"/></label>
  <label>grpImgName <input type="file" name="grpImgName"/></label>
  <input type="hidden" name="usrId" value="<%= usrId(request) %>"/>
  <input type="submit" value="Modify"/>
</form>
<jsp:include page="/pms/common/rows.jsp" />
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
