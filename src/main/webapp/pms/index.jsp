<%@ page contentType="text/html; charset=UTF-8" %><% String c = request.getContextPath(); %>
<html>
<head><title>Products</title></head>
<body>
<h2>Products</h2>
<ul class="menu">
  <li>Source products: <a href="<%= c %>/product/source/Search">search</a>, <a href="<%= c %>/pms/source/srcAdvSrch.jsp">advanced search</a>, <a href="<%= c %>/product/source/RegStd">register</a></li>
  <li>Single products: <a href="<%= c %>/product/single/Search">search</a>, <a href="<%= c %>/pms/single/sngAdvSrch.jsp">advanced search</a>, <a href="<%= c %>/product/single/RegStd">register</a>, <a href="<%= c %>/product/single/ReasonView">reason codes</a></li>
  <li>Album products: <a href="<%= c %>/product/album/Search">search</a>, <a href="<%= c %>/pms/album/albAdvSrch.jsp">advanced search</a>, <a href="<%= c %>/product/album/RegStd">register</a></li>
  <li>Group products: <a href="<%= c %>/product/group/Search">search</a>, <a href="<%= c %>/pms/group/grpAdvSrch.jsp">advanced search</a>, <a href="<%= c %>/pms/group/grpReg2.jsp">register</a></li>
  <li>Policies: <a href="<%= c %>/product/policy/Search">search</a>, <a href="<%= c %>/product/policy/AttrSearch">attributes</a>, <a href="<%= c %>/product/policy/SaleSearch">sale conditions and actions</a></li>
  <li>Promotions: <a href="<%= c %>/product/promotion/Search">search</a></li>
  <li>Bill codes: <a href="<%= c %>/product/billcd/Search">search</a>, <a href="<%= c %>/product/billcd/RegisterForm">register</a></li>
</ul>
<p><a href="<%= c %>/config/login/LoginAfter">Main menu</a></p>
</body>
</html>
