<%@ page contentType="text/html; charset=UTF-8" import="java.util.*, com.evbenix.wmsp.pmws.rm.right.data.RightData" %>
<%
  ArrayList groups = (ArrayList) request.getAttribute("RightGroupList");
  Object total = request.getAttribute("totalCount");
  Object srchSelect = request.getAttribute("srchSelect");
%>
<html>
<head><title>Right groups</title></head>
<body>
<%@ include file="/rm/rmNav.jspf" %>
<%
  int bSize = toInt(request.getAttribute("bSize"), 10);
  int pNum = toInt(request.getAttribute("pNum"), 1);
  String sel = srchSelect == null ? "" : srchSelect.toString();
%>
<h2>Right groups</h2>
<form method="get" action="<%= cp %>/right/group/List">
  <label>Status <select name="srchSelect">
    <option value="">All</option>
    <option value="Y"<%= "Y".equals(sel) ? " selected" : "" %>>In use</option>
    <option value="N"<%= "N".equals(sel) ? " selected" : "" %>>Not in use</option>
  </select></label>
  <label>Rows <input type="text" name="bSize" value="<%= bSize %>" size="3"></label>
  <input type="submit" value="Search">
</form>
<p><a href="<%= cp %>/right/group/RegisterForm">Register a right group</a></p>
<p class="total">Total: <span id="totalCount"><%= total == null ? 0 : total %></span></p>
<form method="post" action="<%= cp %>/right/group/Delete" onsubmit="return joinChecked(this)">
<input type="hidden" name="selectedRight"><input type="hidden" name="selectedRightNm">
<input type="hidden" name="srchSelect" value="<%= esc(sel) %>"><input type="hidden" name="bSize" value="<%= bSize %>">
<table border="1" id="RightGroupList">
<tr><th></th><th>ID</th><th>Name</th><th>Status</th><th>Description</th></tr>
<% if (groups != null) for (Object o : groups) { RightData g = (RightData) o; %>
<tr>
  <td><input type="checkbox" name="chk" value="<%= g.getRightGrpId() %>" data-nm="<%= esc(g.getRightGrpNm()) %>"></td>
  <td><%= g.getRightGrpId() %></td>
  <td><a href="<%= cp %>/right/group/ModifyForm?selectedRight=<%= g.getRightGrpId() %>"><%= esc(g.getRightGrpNm()) %></a></td>
  <td><%= "Y".equals(g.getStatusFlg()) ? "In use" : "Not in use" %></td>
  <td><%= esc(g.getRightGrpDescript()) %></td>
</tr>
<% } %>
</table>
<input type="submit" value="Delete checked">
</form>
<%= pages(cp + "/right/group/List?srchSelect=" + url(sel) + "&bSize=" + bSize, "pNum", toInt(total, 0), bSize, pNum) %>
<script>
function joinChecked(f) {
  var ids = [], nms = [], c = f.querySelectorAll('input[name=chk]:checked');
  for (var i = 0; i < c.length; i++) { ids.push(c[i].value); nms.push(c[i].getAttribute('data-nm')); }
  if (!ids.length) return false;
  f.selectedRight.value = ids.join(',');
  f.selectedRightNm.value = nms.join(',');
  return confirm('Delete ' + ids.length + ' right group(s)?');
}
</script>
</body>
</html>
