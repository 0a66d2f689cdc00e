<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>User groups: register</title></head>
<body>
<h2>User groups: register</h2>
<%@ include file="/sc/common/nav.jspf" %>
<form method="post" action="<%= ctx %>/config/usrgrp/Register" accept-charset="UTF-8">
<%= input(null, "usrGrpId") %>
<label>parentGrpId <input type="text" name="parentGrpId" value="<%= esc(prop(request.getAttribute("PARAM_DATA"), "usrGrpId")) %>"></label><br>
<%= input(null, "usrGrpNm") %>
<%= input(null, "grpTypeCd") %>
<%= input(null, "dfltUrl") %>
<%= input(null, "refId") %>
<%= input(null, "refTbNm") %>
<h4>Sites</h4>
<%= checks(request.getAttribute("SITE_LIST_DATA"), null, "svcSiteCd", "fullCcCd,svcSiteCd", "dtlNm,svcSiteNm") %>
<h4>Permissions</h4>
<%= checks(request.getAttribute("PERM_LIST_DATA"), null, "permId", "permId", "permNm") %>
<%= hidden("regUsrId", usrId(request)) %>
<input type="submit" value="Register">
</form>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
