<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Bill codes</title></head>
<body>
<h2>Bill codes</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<p><a href="<%= request.getContextPath() %>/product/billcd/RegisterForm">Register</a></p>
<form method="post" action="<%= request.getContextPath() %>/product/billcd/Search">
  <label>billCd <input type="text" name="billCd" value="<%= pv(request, "billCd") %>"/></label>
  <label>bpNm <input type="text" name="bpNm" value="<%= pv(request, "bpNm") %>"/></label>
  <label>billCdNm <input type="text" name="billCdNm" value="<%= pv(request, "billCdNm") %>"/></label>
  <label>svcTypeCd <input type="text" name="svcTypeCd" value="<%= pv(request, "svcTypeCd") %>"/></label>
  <label>prodTypeCd <input type="text" name="prodTypeCd" value="<%= pv(request, "prodTypeCd") %>"/></label>
  <label>svcSiteCd <input type="text" name="svcSiteCd" value="<%= pv(request, "svcSiteCd") %>"/></label>
  <label>svcChnlCd <input type="text" name="svcChnlCd" value="<%= pv(request, "svcChnlCd") %>"/></label>
  <label>pg <input type="text" name="pg" value="<%= pv(request, "pg") %>"/></label>
  <label>rowSize <input type="text" name="rowSize" value="<%= pv(request, "rowSize") %>"/></label>
  <input type="submit" value="Search"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/product/billcd/View">
  <label>billCd <input type="text" name="billCd" value="<%= pv(request, "billCd") %>"/></label>
  <label>bpId <input type="text" name="bpId" value="<%= pv(request, "bpId") %>"/></label>
  <label>svcChnlCd <input type="text" name="svcChnlCd" value="<%= pv(request, "svcChnlCd") %>"/></label>
  <label>svcSiteCd <input type="text" name="svcSiteCd" value="<%= pv(request, "svcSiteCd") %>"/></label>
  <label>prodTypeCd <input type="text" name="prodTypeCd" value="<%= pv(request, "prodTypeCd") %>"/></label>
  <input type="submit" value="View"/>
</form>
<jsp:include page="/pms/common/rows.jsp" />
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
