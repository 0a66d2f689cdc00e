<%@ page contentType="text/html; charset=UTF-8" import="com.evbenix.wmsp.pmws.bpm.partner.data.*" %>
<% BillDataList list = (BillDataList) request.getAttribute("partnerList"); %>
<html>
<head><title>Bill codes of a partner</title></head>
<body>
<%@ include file="/bpm/bpmNav.jspf" %>
<h2>Bill codes of <%= esc(request.getAttribute("partnerName")) %></h2>
<table border="1" id="billList">
<tr><th>Service type</th><th>Bill code</th><th>Price</th><th>Source</th></tr>
<% if (list != null && list.getList() != null) for (Object o : list.getList()) { BillData b = (BillData) o; %>
<tr><td><%= esc(b.getSvcType()) %></td><td><%= esc(b.getCarrBill()) %></td><td><%= b.getPrice() %></td><td><%= esc(b.getSourceFlg()) %></td></tr>
<% } %>
</table>
<p><a href="<%= cp %>/partner/View?partnerID=<%= url(request.getAttribute("partnerID")) %>">Back to the partner</a></p>
</body>
</html>
