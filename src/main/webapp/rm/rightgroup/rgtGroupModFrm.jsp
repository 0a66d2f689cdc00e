<%@ page contentType="text/html; charset=UTF-8" import="java.util.*, com.evbenix.wmsp.pmws.rm.right.data.RightData" %>
<%
  RightData g = (RightData) request.getAttribute("RightGroupList");
  ArrayList rightList = (ArrayList) request.getAttribute("RightList");
%>
<html>
<head><title>Modify a right group</title></head>
<body>
<%@ include file="/rm/rmNav.jspf" %>
<h2>Modify a right group</h2>
<% if (g == null) { %>
<p class="error">No such right group.</p>
<% } else { %>
<% if (g.isExistPrd()) { %><p class="note">A product configuration uses this right group: it cannot be deleted.</p><% } %>
<form method="post" action="<%= cp %>/right/group/Modify" accept-charset="UTF-8" onsubmit="return joinRights(this)">
  <input type="hidden" name="user_id" value="<%= esc(usrId) %>">
  <input type="hidden" name="rightGrpId" value="<%= g.getRightGrpId() %>">
  <p>ID <%= g.getRightGrpId() %></p>
  <p><label>Name <input type="text" name="rightGrpNm" value="<%= esc(g.getRightGrpNm()) %>"></label></p>
  <p><label>Status <select name="statusFlg">
    <option value="Y">In use</option>
    <option value="N"<%= "N".equals(g.getStatusFlg()) ? " selected" : "" %>>Not in use</option>
  </select></label></p>
  <p><label>Description <textarea name="rightGrpDescript" rows="3" cols="50"><%= esc(g.getRightGrpDescript()) %></textarea></label></p>
  <p>Registered <%= esc(g.getRegDt()) %> by <%= esc(g.getRegUsrId()) %>; modified <%= esc(g.getModDt()) %> by <%= esc(g.getModUsrId()) %></p>
  <%@ include file="/rm/rightgroup/rgtGroupRights.jspf" %>
  <input type="submit" value="Modify">
</form>
<% } %>
</body>
</html>
