<%@ page contentType="text/html; charset=UTF-8" import="com.evbenix.wmsp.pmws.bpm.partner.data.PartnerData" %>
<% PartnerData p = (PartnerData) request.getAttribute("resultData"); %>
<html>
<head><title>Modify a partner</title></head>
<body>
<%@ include file="/bpm/bpmNav.jspf" %>
<h2>Modify a partner</h2>
<% if (p != null) { %>
<p class="result" id="resultData">The partner <%= esc(p.getPartnerName()) %> (ID <%= p.getPartnerID() %>) was modified.</p>
<p><a href="<%= cp %>/partner/View?partnerID=<%= p.getPartnerID() %>&amp;bpType=<%= url(request.getAttribute("bpType")) %>">Open it</a></p>
<% } else { %>
<p class="result">The partner was not modified.</p>
<% } %>
</body>
</html>
