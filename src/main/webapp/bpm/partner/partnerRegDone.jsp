<%@ page contentType="text/html; charset=UTF-8" import="com.evbenix.wmsp.pmws.bpm.partner.data.PartnerData" %>
<% PartnerData p = (PartnerData) request.getAttribute("resultData"); %>
<html>
<head><title>Register a partner</title></head>
<body>
<%@ include file="/bpm/bpmNav.jspf" %>
<h2>Register a partner</h2>
<% if (p != null) { %>
<p class="result" id="resultData">The partner <%= esc(p.getPartnerName()) %> was registered as ID <span id="partnerID"><%= p.getPartnerID() %></span>.</p>
<p><a href="<%= cp %>/partner/View?partnerID=<%= p.getPartnerID() %>&amp;bpType=<%= url(p.getBpType()) %>">Open it</a></p>
<% } else { %>
<p class="result">The partner was not registered.</p>
<% } %>
</body>
</html>
