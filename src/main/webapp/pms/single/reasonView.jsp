<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Reason codes</title></head>
<body>
<h2>Reason codes</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<form method="post" action="<%= request.getContextPath() %>/product/single/ReasonView">
  <label>srchSelect <select name="srchSelect"><option value="CODE"<%= "CODE".equals(pv(request, "srchSelect")) ? " selected" : "" %>>CODE</option><option value="NAME"<%= "NAME".equals(pv(request, "srchSelect")) ? " selected" : "" %>>NAME</option></select></label>
  <label>srchTxt <input type="text" name="srchTxt" value="<%= pv(request, "srchTxt") %>"/></label>
  <input type="hidden" name="statusCD" value="<%= pv(request, "statusCD") %>"/>
  <input type="hidden" name="chgStatus" value="<%= pv(request, "chgStatus") %>"/>
  <input type="hidden" name="elmName" value="<%= pv(request, "elmName") %>"/>
  <input type="hidden" name="submitForm" value="<%= pv(request, "submitForm") %>"/>
  <label>pNum <input type="text" name="pNum" value="<%= pv(request, "pNum").length() > 0 ? pv(request, "pNum") : "1" %>"/></label>
  <label>bSize <input type="text" name="bSize" value="<%= pv(request, "bSize").length() > 0 ? pv(request, "bSize") : "10" %>"/></label>
  <input type="submit" value="Search"/>
</form>
<jsp:include page="/pms/common/rows.jsp" />
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
