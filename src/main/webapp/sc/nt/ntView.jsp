<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>Notices: view</title></head>
<body>
<h2>Notices: view</h2>
<%@ include file="/sc/common/nav.jspf" %>
<h3>Modify</h3>
<form method="post" action="<%= ctx %>/config/nt/Modify" accept-charset="UTF-8">
<%= hidden("seqNo", prop(request.getAttribute("VIEW_DATA"), "seqNo")) %><%= input(request.getAttribute("VIEW_DATA"), "title") %>
<%= input(request.getAttribute("VIEW_DATA"), "descript") %>
<%
  // the stored 32-character mask as the positions the action reads, e.g. "0,3"
  String mask = String.valueOf(prop(request.getAttribute("VIEW_DATA"), "targetMenu"));
  StringBuilder positions = new StringBuilder();
  for (int i = 0; i < mask.length(); i++) if (mask.charAt(i) == '1') positions.append(positions.length() > 0 ? "," : "").append(i);
%>
<label>targetMenu <input type="text" name="targetMenu" value="<%= positions %>"></label> (menu positions, e.g. 0,3; now <%= esc(prop(request.getAttribute("VIEW_DATA"), "targetMenu")) %>)<br>
<%= input(request.getAttribute("VIEW_DATA"), "startDt") %>
<%= input(request.getAttribute("VIEW_DATA"), "endDt") %>
<%= input(request.getAttribute("VIEW_DATA"), "statusFlg") %>
<%@ include file="/sc/nt/attach.jspf" %>
<%= hidden("modUsrId", usrId(request)) %>
<input type="submit" value="Modify">
</form>
<%@ include file="/sc/nt/attachUpload.jspf" %>
<h3>Delete</h3>
<form method="post" action="<%= ctx %>/config/nt/Delete" accept-charset="UTF-8">
<%= hidden("seqNo", prop(request.getAttribute("VIEW_DATA"), "seqNo")) %>
<input type="submit" value="Delete">
</form>
<%@ include file="/sc/nt/attachList.jspf" %>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
