<%@ page contentType="text/html; charset=UTF-8" import="java.util.*" %>
<% ArrayList rightList = (ArrayList) request.getAttribute("RightList"); %>
<html>
<head><title>Register a right group</title></head>
<body>
<%@ include file="/rm/rmNav.jspf" %>
<h2>Register a right group</h2>
<form method="post" action="<%= cp %>/right/group/Register" accept-charset="UTF-8" onsubmit="return joinRights(this)">
  <input type="hidden" name="user_id" value="<%= esc(usrId) %>">
  <p><label>Name <input type="text" name="rightGrpNm" value="<%= esc(request.getAttribute("rightGrpNm")) %>"></label></p>
  <p><label>Status <select name="statusFlg">
    <option value="Y">In use</option>
    <option value="N"<%= "N".equals(request.getAttribute("statusFlg")) ? " selected" : "" %>>Not in use</option>
  </select></label></p>
  <p><label>Description <textarea name="rightGrpDescript" rows="3" cols="50"><%= esc(request.getAttribute("rightGrpDescript")) %></textarea></label></p>
  <%@ include file="/rm/rightgroup/rgtGroupRights.jspf" %>
  <input type="submit" value="Register">
</form>
</body>
</html>
