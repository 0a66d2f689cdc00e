<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Promotions</title></head>
<body>
<h2>Promotions</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<form method="post" action="<%= request.getContextPath() %>/product/promotion/Search">
  <label>pg <input type="text" name="pg" value="<%= pv(request, "pg") %>"/></label>
  <label>displayCnt <input type="text" name="displayCnt" value="<%= pv(request, "displayCnt") %>"/></label>
  <input type="submit" value="Search"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/product/promotion/Register">
  <label>condTmpId <input type="text" name="condTmpId" value="<%= pv(request, "condTmpId") %>"/></label>
  <label>actTmpId <input type="text" name="actTmpId" value="<%= pv(request, "actTmpId") %>"/></label>
  <label>sDate <input type="text" name="sDate" value="<%= pv(request, "sDate") %>"/></label>
  <label>shh <input type="text" name="shh" value="<%= pv(request, "shh") %>"/></label>
  <label>smi <input type="text" name="smi" value="<%= pv(request, "smi") %>"/></label>
  <label>eDate <input type="text" name="eDate" value="<%= pv(request, "eDate") %>"/></label>
  <label>ehh <input type="text" name="ehh" value="<%= pv(request, "ehh") %>"/></label>
  <label>emi <input type="text" name="emi" value="<%= pv(request, "emi") %>"/></label>
  <input type="hidden" name="usrId" value="<%= usrId(request) %>"/>
  <input type="submit" value="Register"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/product/promotion/Modify">
  <label>condActId <input type="text" name="condActId" value="<%= pv(request, "condActId") %>"/></label>
  <label>statusCd <input type="text" name="statusCd" value="<%= pv(request, "statusCd") %>"/></label>
  <input type="submit" value="Change status"/>
</form>
<jsp:include page="/pms/common/rows.jsp" />
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
