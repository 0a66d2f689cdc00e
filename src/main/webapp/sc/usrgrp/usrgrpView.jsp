<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>User groups: view</title></head>
<body>
<h2>User groups: view</h2>
<%@ include file="/sc/common/nav.jspf" %>
<p><a href="<%= ctx %>/config/usrgrp/RegisterForm?usrGrpId=<%= esc(prop(request.getAttribute("VIEW_DATA"), "usrGrpId")) %>">Register a sub-group</a></p>
<h3>Modify</h3>
<form method="post" action="<%= ctx %>/config/usrgrp/Modify" accept-charset="UTF-8">
<%= hidden("usrGrpId", prop(request.getAttribute("VIEW_DATA"), "usrGrpId")) %><%= input(request.getAttribute("VIEW_DATA"), "parentGrpId") %>
<%= input(request.getAttribute("VIEW_DATA"), "usrGrpNm") %>
<%= input(request.getAttribute("VIEW_DATA"), "grpTypeCd") %>
<%= input(request.getAttribute("VIEW_DATA"), "dfltUrl") %>
<%= input(request.getAttribute("VIEW_DATA"), "refId") %>
<%= input(request.getAttribute("VIEW_DATA"), "refTbNm") %>
<h4>Sites</h4>
<%= checks(request.getAttribute("ALL_SITE_LIST_DATA"), request.getAttribute("SITE_LIST_DATA"), "svcSiteCd", "fullCcCd,svcSiteCd", "dtlNm,svcSiteNm") %>
<h4>Permissions</h4>
<%= checks(request.getAttribute("ALL_PERM_LIST_DATA"), request.getAttribute("PERM_LIST_DATA"), "permId", "permId", "permNm") %>
<%= hidden("modUsrId", usrId(request)) %>
<input type="submit" value="Modify">
</form>
<h3>Delete</h3>
<form method="post" action="<%= ctx %>/config/usrgrp/Delete" accept-charset="UTF-8">
<%= hidden("usrGrpId", prop(request.getAttribute("VIEW_DATA"), "usrGrpId")) %>
<input type="submit" value="Delete">
</form>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
