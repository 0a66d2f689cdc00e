<%@ page contentType="text/html; charset=UTF-8" import="com.evbenix.wmsp.pmws.rm.right.data.ConfigurationData" %>
<% ConfigurationData c = (ConfigurationData) request.getAttribute("conf_data"); %>
<html>
<head><title>Modify a DRM configuration</title></head>
<body>
<%@ include file="/rm/rmNav.jspf" %>
<h2>Modify a DRM configuration</h2>
<% if (c == null) c = new ConfigurationData(); %>
<form method="post" action="<%= cp %>/right/conf/Modify" accept-charset="UTF-8">
  <input type="hidden" name="drm_sys_id" value="<%= esc(request.getAttribute("drm_sys_id")) %>">
  <p>DRM system <span id="drmSysName"><%= esc(c.getDrmSysName()) %></span></p>
  <p>Seed key <span id="seedKey"><%= esc(c.getSeedKey()) %></span></p>
  <p>Private key <%= c.getPrivateKey() == null ? "not set" : "set" %></p>
  <p>Public key <span id="publicKey"><%= esc(c.getPublicKey()) %></span></p>
  <p><label>Licence acquisition URL <input type="text" name="license_acq_url" size="60" value="<%= esc(c.getLicenseAcqUrl()) %>"></label></p>
  <p><label>Licence acquisition URL (BREW) <input type="text" name="license_acq_url_brew" size="60" value="<%= esc(c.getLicenseAcqUrlBrew()) %>"></label></p>
  <p><label>Device version <input type="text" name="devide_version" value="<%= esc(c.getDevideVersion()) %>"></label></p>
  <input type="submit" value="Modify">
</form>
</body>
</html>
