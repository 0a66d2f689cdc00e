<%@ page contentType="text/html; charset=UTF-8" import="com.evbenix.wmsp.pmws.bpm.partner.data.PartnerData" %>
<% PartnerData p = null; %>
<html>
<head><title>Register a partner</title></head>
<body>
<%@ include file="/bpm/bpmNav.jspf" %>
<h2>Register a partner</h2>
<form method="post" action="<%= cp %>/partner/Register" accept-charset="UTF-8">
  <input type="hidden" name="userID" value="<%= esc(usrId) %>">
  <p><label>Type <select name="bpType"><%= bpTypeOptions(request.getAttribute("bpType")) %></select></label></p>
  <%@ include file="/bpm/partner/partnerFields.jspf" %>
  <input type="submit" value="Register">
</form>
</body>
</html>
