<%@ page contentType="text/html; charset=UTF-8" import="com.evbenix.wmsp.fw.db.SQLColumns" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Group product: modify</title></head>
<body>
<h2>Group product: modify</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<% /* the form opens with the stored group the modify action loads (ProdInfo); the modify writes CP_ID from RepCpId */ SQLColumns p = request.getAttribute("ProdInfo") instanceof SQLColumns ? (SQLColumns) request.getAttribute("ProdInfo") : new SQLColumns(); %>
<form method="post" action="<%= request.getContextPath() %>/product/group/ModifyDone" enctype="multipart/form-data">
  <input type="hidden" name="selectedProduct" value="<%= pv(request, "selectedProduct") %>"/>
  <label>prodNm <input type="text" name="prodNm" value="<%= sv(p.getString("PROD_NM"), request, "prodNm") %>"/></label>
  <label>billCd <input type="text" name="billCd" value="<%= sv(p.getString("BILL_CD"), request, "billCd") %>"/></label>
  <label>saleStartDt <input type="text" name="saleStartDt" value="<%= sv(p.getString("SALE_START_DT"), request, "saleStartDt") %>"/></label>
  <label>saleEndDt <input type="text" name="saleEndDt" value="<%= sv(p.getString("SALE_END_DT"), request, "saleEndDt") %>"/></label>
  <label>dcFlg <select name="dcFlg"><option value="N"<%= "N".equals(sv(p.getString("DC_FLG"), request, "dcFlg")) ? " selected" : "" %>>N</option><option value="Y"<%= "Y".equals(sv(p.getString("DC_FLG"), request, "dcFlg")) ? " selected" : "" %>>Y</option></select></label>
  <label>dcRate <input type="text" name="dcRate" value="<%= sv(p.getString("DC_RATE"), request, "dcRate") %>"/></label>
  <label>dcBillCd <input type="text" name="dcBillCd" value="<%= sv(p.getString("DC_BILL_CD"), request, "dcBillCd") %>"/></label>
  <label>dcStartDt <input type="text" name="dcStartDt" value="<%= sv(p.getString("DC_START_DT"), request, "dcStartDt") %>"/></label>
  <label>dcEndDt <input type="text" name="dcEndDt" value="<%= sv(p.getString("DC_END_DT"), request, "dcEndDt") %>"/></label>
  <label>grpTypeCd <select name="grpTypeCd"><option value="GT000001"<%= "GT000001".equals(sv(p.getString("GRP_TYPE_CD"), request, "grpTypeCd")) ? " selected" : "" %>>GT000001</option><option value="GT000002"<%= "GT000002".equals(sv(p.getString("GRP_TYPE_CD"), request, "grpTypeCd")) ? " selected" : "" %>>GT000002</option></select></label>
  <label>svcSiteCd <input type="text" name="svcSiteCd" value="<%= sv(p.getString("SVC_SITE_CD"), request, "svcSiteCd") %>"/></label>
  <label>RepCpId <input type="text" name="RepCpId" value="<%= sv(p.getString("CP_ID"), request, "RepCpId") %>"/></label>
  <label>grpImgName <input type="file" name="grpImgName"/></label>
  <input type="hidden" name="usrId" value="<%= usrId(request) %>"/>
  <input type="submit" value="Modify"/>
</form>
<jsp:include page="/pms/common/rows.jsp" />
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
