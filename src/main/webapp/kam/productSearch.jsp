<%@ page contentType="text/html; charset=UTF-8" import="java.util.*, com.evbenix.wmsp.pmws.pms.kam.search.manager.ProductManager" %><%@ include file="auth.jspf" %><%
  // srchSelect (column), srchTxt, statusCD, pageNumber: the KA label's (CP 7) single products, 10
  // a page as ProductQuery's page start is written for; selectedProduct: one product's detail
  ProductManager pm = new ProductManager();
  String srchSelect = request.getParameter("srchSelect"), srchTxt = request.getParameter("srchTxt"), statusCD = request.getParameter("statusCD");
  int pageNumber = request.getParameter("pageNumber") == null ? 1 : Integer.parseInt(request.getParameter("pageNumber"));
  int blockSize = 10;
  request.setAttribute("totalCount", pm.singleSearchTotalCount(srchSelect, srchTxt, statusCD, "7", "", ""));
  request.setAttribute("productList", pm.singleSearch(srchSelect, srchTxt, statusCD, "7", "", "", pageNumber, blockSize));
  String selected = request.getParameter("selectedProduct");
  if (selected != null && selected.length() > 0) {
    request.setAttribute("productDetail", pm.productDetail(selected));
    request.setAttribute("trackAlbumDetail", pm.trackAlbumDetail(selected));
  }
%>
<html>
<head><title>KA products</title></head>
<body>
<h2>KA products</h2>
<form method="get" action="productSearch.jsp">
  <select name="srchSelect"><option value="PROD_NM"<%= "PROD_NM".equals(request.getParameter("srchSelect")) ? " selected" : "" %>>Product name</option><option value="PROD_ID"<%= "PROD_ID".equals(request.getParameter("srchSelect")) ? " selected" : "" %>>Product ID</option></select>
  <input type="text" name="srchTxt" value="<%= esc(srchTxt) %>">
  <label>Status <input type="text" name="statusCD" value="<%= esc(statusCD) %>"></label>
  <label>Page <input type="text" name="pageNumber" value="<%= pageNumber %>"></label>
  <label>Detail of <input type="text" name="selectedProduct" value="<%= esc(selected) %>"></label>
  <input type="submit" value="Search">
</form>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
