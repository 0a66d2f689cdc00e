<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Single product registration: selected sources</title></head>
<body>
<h2>Single product registration: selected sources</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<form method="post" action="<%= request.getContextPath() %>/product/single/RegSrc3">
  <input type="hidden" name="selectedSource" value="<%= pv(request, "selectedSource") %>"/>
  <input type="hidden" name="selectedConfType" value="<%= pv(request, "selectedConfID").length() > 0 ? pv(request, "selectedConfID") : pv(request, "selectedConfType") %>"/><input type="hidden" name="selectedConfID" value="<%= pv(request, "selectedConfID").length() > 0 ? pv(request, "selectedConfID") : pv(request, "selectedConfType") %>"/>
  <input type="hidden" name="selectedConfTypeNM" value="<%= pv(request, "selectedConfTypeNM") %>"/>
  <input type="submit" value="Price and site"/>
</form>
<jsp:include page="/pms/common/rows.jsp" />
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
