<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Policy attributes</title></head>
<body>
<h2>Policy attributes</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<form method="post" action="<%= request.getContextPath() %>/product/policy/AttrModify">
  <label>attrSelect <input type="text" name="attrSelect" value="<%= pv(request, "attrSelect") %>"/></label>
  <input type="submit" value="Save"/>
</form>
<jsp:include page="/pms/common/rows.jsp" />
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
