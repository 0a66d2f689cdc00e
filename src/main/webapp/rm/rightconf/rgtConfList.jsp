<%@ page contentType="text/html; charset=UTF-8" import="java.util.*, com.evbenix.wmsp.pmws.rm.right.data.RightData" %>
<% ArrayList drms = (ArrayList) request.getAttribute("DRMList"); %>
<html>
<head><title>DRM configuration</title></head>
<body>
<%@ include file="/rm/rmNav.jspf" %>
<h2>DRM configuration</h2>
<table border="1" id="DRMList">
<tr><th>ID</th><th>DRM system</th><th>Description</th><th></th></tr>
<% if (drms != null) for (Object o : drms) { RightData d = (RightData) o; %>
<tr><td><%= d.getDrmSysId() %></td><td><%= esc(d.getDrmSysNm()) %></td><td><%= esc(d.getDrmSysDescript()) %></td>
    <td><a href="<%= cp %>/right/conf/ModifyForm?drm_sys_id=<%= d.getDrmSysId() %>">Configuration</a> |
        <a href="<%= cp %>/right/conf/RegisterForm?drmSysId=<%= d.getDrmSysId() %>">Register a configuration</a></td></tr>
<% } %>
</table>
</body>
</html>
