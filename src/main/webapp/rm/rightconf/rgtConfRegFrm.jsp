<%@ page contentType="text/html; charset=UTF-8" import="java.util.*, com.evbenix.wmsp.pmws.rm.right.data.RightData" %>
<% ArrayList drms = (ArrayList) request.getAttribute("DRMList"); %>
<html>
<head><title>Register a DRM configuration</title></head>
<body>
<%@ include file="/rm/rmNav.jspf" %>
<%
  String sel = request.getAttribute("drmSysId") == null ? "" : request.getAttribute("drmSysId").toString();
  if (sel.length() == 0 && drms != null && !drms.isEmpty()) sel = String.valueOf(((RightData) drms.get(0)).getDrmSysId());
%>
<h2>Register a DRM configuration</h2>
<form method="post" action="<%= cp %>/right/conf/Register" accept-charset="UTF-8">
  <input type="hidden" name="drm_sys_id" value="<%= esc(sel) %>">
  <p><label>DRM system <select name="drmSysId" onchange="this.form.drm_sys_id.value = this.value">
<% if (drms != null) for (Object o : drms) { RightData d = (RightData) o; %>
    <option value="<%= d.getDrmSysId() %>"<%= sel.equals(String.valueOf(d.getDrmSysId())) ? " selected" : "" %>><%= esc(d.getDrmSysNm()) %></option>
<% } %>
  </select></label></p>
  <p><label>Seed key <input type="text" name="seed_key" size="60"></label></p>
  <p><label>Private key <textarea name="private_key" rows="4" cols="60"></textarea></label></p>
  <p><label>Public key <textarea name="public_key" rows="4" cols="60"></textarea></label></p>
  <p><label>Licence acquisition URL <input type="text" name="license_acq_url" size="60"></label></p>
  <p><label>Licence acquisition URL (BREW) <input type="text" name="license_acq_url_brew" size="60"></label></p>
  <p><label>Device version <input type="text" name="devide_version"></label></p>
  <input type="submit" value="Register">
</form>
</body>
</html>
