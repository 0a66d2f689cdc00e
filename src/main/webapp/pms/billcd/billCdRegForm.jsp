<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Bill code: register</title></head>
<body>
<h2>Bill code: register</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<form method="post" action="<%= request.getContextPath() %>/product/billcd/Register">
  <label>billCd <input type="text" name="billCd" value="<%= pv(request, "billCd") %>"/></label>
  <label>bpId <input type="text" name="bpId" value="<%= pv(request, "bpId") %>"/></label>
  <label>billCdNm <input type="text" name="billCdNm" value="<%= pv(request, "billCdNm") %>"/></label>
  <label>svcTypeCd <input type="text" name="svcTypeCd" value="<%= pv(request, "svcTypeCd") %>"/></label>
  <label>prodTypeCd <input type="text" name="prodTypeCd" value="<%= pv(request, "prodTypeCd") %>"/></label>
  <label>svcSiteCd <input type="text" name="svcSiteCd" value="<%= pv(request, "svcSiteCd") %>"/></label>
  <label>billPrice <input type="text" name="billPrice" value="<%= pv(request, "billPrice") %>"/></label>
  <label>svcChnlCd <input type="text" name="svcChnlCd" value="<%= pv(request, "svcChnlCd") %>"/></label>
  <label>bpPrice <input type="text" name="bpPrice" value="<%= pv(request, "bpPrice") %>"/></label>
  <label>bpBillCd <input type="text" name="bpBillCd" value="<%= pv(request, "bpBillCd") %>"/></label>
  <label>sourceTypeFlg <input type="text" name="sourceTypeFlg" value="<%= pv(request, "sourceTypeFlg") %>"/></label>
  <label>statusFlg <select name="statusFlg"><option value="Y"<%= "Y".equals(pv(request, "statusFlg")) ? " selected" : "" %>>Y</option><option value="N"<%= "N".equals(pv(request, "statusFlg")) ? " selected" : "" %>>N</option><option value="P"<%= "P".equals(pv(request, "statusFlg")) ? " selected" : "" %>>P</option></select></label>
  <input type="hidden" name="regUsrId" value="<%= usrId(request) %>"/>
  <input type="submit" value="Register"/>
</form>
<jsp:include page="/pms/common/rows.jsp" />
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
