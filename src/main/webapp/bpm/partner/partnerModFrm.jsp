<%@ page contentType="text/html; charset=UTF-8" import="com.evbenix.wmsp.pmws.bpm.partner.data.PartnerData" %>
<% PartnerData p = (PartnerData) request.getAttribute("partnerInfo"); %>
<html>
<head><title>Modify a partner</title></head>
<body>
<%@ include file="/bpm/bpmNav.jspf" %>
<h2>Modify a partner</h2>
<% if (p == null) { %>
<p class="error">No such partner.</p>
<% } else { %>
<form method="post" action="<%= cp %>/partner/Modify" accept-charset="UTF-8">
  <input type="hidden" name="userID" value="<%= esc(usrId) %>">
  <input type="hidden" name="partnerID" value="<%= p.getPartnerID() %>">
  <input type="hidden" name="bpType" value="<%= esc(request.getAttribute("bpType")) %>">
  <p>ID <%= p.getPartnerID() %></p>
  <%@ include file="/bpm/partner/partnerFields.jspf" %>
  <input type="submit" value="Modify">
</form>
<% } %>
</body>
</html>
