<%@ page contentType="text/html; charset=UTF-8" import="java.util.*, com.evbenix.wmsp.pmws.rm.right.data.RightData" %>
<%
  ArrayList rights = (ArrayList) request.getAttribute("RightsList");
  ArrayList drms = (ArrayList) request.getAttribute("DRMList");
  Object total = request.getAttribute("totalCount");
  Object srchSelect = request.getAttribute("srchSelect");
%>
<html>
<head><title>Right elements</title></head>
<body>
<%@ include file="/rm/rmNav.jspf" %>
<%
  int bSize = toInt(request.getAttribute("bSize"), 10);
  int pNum = toInt(request.getAttribute("pNum"), 1);
  String sel = srchSelect == null ? "" : srchSelect.toString();
%>
<h2>Right elements</h2>
<form method="get" action="<%= cp %>/right/element/List">
  <label>DRM system <select name="srchSelect">
    <option value="">All</option>
<% if (drms != null) for (Object o : drms) { RightData d = (RightData) o; %>
    <option value="<%= d.getDrmSysId() %>"<%= sel.equals(String.valueOf(d.getDrmSysId())) ? " selected" : "" %>><%= esc(d.getDrmSysNm()) %></option>
<% } %>
  </select></label>
  <label>Rows <input type="text" name="bSize" value="<%= bSize %>" size="3"></label>
  <input type="submit" value="Search">
</form>
<p><a href="<%= cp %>/right/element/RegisterForm">Register a right element</a></p>
<p class="total">Total: <span id="totalCount"><%= total == null ? 0 : total %></span></p>
<form method="post" action="<%= cp %>/right/element/Delete" onsubmit="return joinChecked(this)">
<input type="hidden" name="selectedRight"><input type="hidden" name="selectedRightNm">
<input type="hidden" name="srchSelect" value="<%= esc(sel) %>"><input type="hidden" name="bSize" value="<%= bSize %>">
<table border="1" id="RightsList">
<tr><th></th><th>ID</th><th>DRM system</th><th>Name</th><th>Attribute</th><th>Type</th><th>Default</th><th>Description</th></tr>
<% if (rights != null) for (Object o : rights) { RightData r = (RightData) o; %>
<tr>
  <td><input type="checkbox" name="chk" value="<%= r.getRightId() %>" data-nm="<%= esc(r.getRightNm()) %>"></td>
  <td><%= r.getRightId() %></td>
  <td><%= esc(r.getDrmSysNm()) %></td>
  <td><a href="<%= cp %>/right/element/ModifyForm?selectedRight=<%= r.getRightId() %>"><%= esc(r.getRightNm()) %></a></td>
  <td><%= esc(r.getRightAttr()) %></td>
  <td><%= esc(r.getRightType()) %></td>
  <td><%= esc(r.getDftVal1()) %></td>
  <td><%= esc(r.getRightDescript()) %></td>
</tr>
<% } %>
</table>
<input type="submit" value="Delete checked">
</form>
<%= pages(cp + "/right/element/List?srchSelect=" + url(sel) + "&bSize=" + bSize, "pNum", toInt(total, 0), bSize, pNum) %>
<script>
function joinChecked(f) {
  var ids = [], nms = [], c = f.querySelectorAll('input[name=chk]:checked');
  for (var i = 0; i < c.length; i++) { ids.push(c[i].value); nms.push(c[i].getAttribute('data-nm')); }
  if (!ids.length) return false;
  f.selectedRight.value = ids.join(',');
  f.selectedRightNm.value = nms.join(',');
  return confirm('Delete ' + ids.length + ' right element(s)?');
}
</script>
</body>
</html>
