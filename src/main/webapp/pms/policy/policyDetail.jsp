<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Policy</title></head>
<body>
<h2>Policy</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<form method="post" action="<%= request.getContextPath() %>/product/policy/Modify">
  <input type="hidden" name="prodConfId" value="<%= pv(request, "prodConfId") %>"/>
  <label>prodConfNm <input type="text" name="prodConfNm" value="<%= pv(request, "prodConfNm") %>"/></label>
  <label>prodTypeCd <select name="prodTypeCd"><option value="PT000001"<%= "PT000001".equals(pv(request, "prodTypeCd")) ? " selected" : "" %>>PT000001</option><option value="PT000002"<%= "PT000002".equals(pv(request, "prodTypeCd")) ? " selected" : "" %>>PT000002</option><option value="PT000003"<%= "PT000003".equals(pv(request, "prodTypeCd")) ? " selected" : "" %>>PT000003</option><option value="PT000004"<%= "PT000004".equals(pv(request, "prodTypeCd")) ? " selected" : "" %>>PT000004</option></select></label>
  <label>siteCd <input type="text" name="siteCd" value="<%= pv(request, "siteCd") %>"/></label>
  <label>price <input type="text" name="price" value="<%= pv(request, "price") %>"/></label>
  <label>prodDfltFlg <select name="prodDfltFlg"><option value="N"<%= "N".equals(pv(request, "prodDfltFlg")) ? " selected" : "" %>>N</option><option value="Y"<%= "Y".equals(pv(request, "prodDfltFlg")) ? " selected" : "" %>>Y</option></select></label>
  <label>sourceTypeFlg <input type="text" name="sourceTypeFlg" value="<%= pv(request, "sourceTypeFlg") %>"/></label>
  <label>prodConfDesc <textarea name="prodConfDesc"><%= pv(request, "prodConfDesc") %></textarea></label>
  <label>dlWebContType <input type="text" name="dlWebContType" value="<%= pv(request, "dlWebContType") %>"/></label>
  <label>dlWebRightGrpId <input type="text" name="dlWebRightGrpId" value="<%= pv(request, "dlWebRightGrpId") %>"/></label>
  <label>dlWapContType <input type="text" name="dlWapContType" value="<%= pv(request, "dlWapContType") %>"/></label>
  <label>dlWapRightGrpId <input type="text" name="dlWapRightGrpId" value="<%= pv(request, "dlWapRightGrpId") %>"/></label>
  <label>stContType <input type="text" name="stContType" value="<%= pv(request, "stContType") %>"/></label>
  <label>stRightGrpId <input type="text" name="stRightGrpId" value="<%= pv(request, "stRightGrpId") %>"/></label>
  <input type="submit" value="Modify"/>
</form>
<jsp:include page="/pms/common/rows.jsp" />
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
