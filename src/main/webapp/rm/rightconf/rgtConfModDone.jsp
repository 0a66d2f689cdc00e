<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Modify a DRM configuration</title></head>
<body>
<%@ include file="/rm/rmNav.jspf" %>
<% int cnt = toInt(request.getAttribute("result_count"), 0); %>
<h2>Modify a DRM configuration</h2>
<p class="result" id="result_count"><%= cnt > 0 ? "The configuration was modified." : "The configuration was not modified (register it first)." %></p>
<p><a href="<%= cp %>/right/conf/ModifyForm?drm_sys_id=<%= url(request.getAttribute("drm_sys_id")) %>">The configuration</a> |
   <a href="<%= cp %>/right/conf/List">DRM configuration</a></p>
</body>
</html>
