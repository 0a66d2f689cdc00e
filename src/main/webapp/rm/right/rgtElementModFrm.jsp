<%@ page contentType="text/html; charset=UTF-8" import="com.evbenix.wmsp.pmws.rm.right.data.RightData" %>
<% RightData r = (RightData) request.getAttribute("RightList"); %>
<html>
<head><title>Modify a right element</title></head>
<body>
<%@ include file="/rm/rmNav.jspf" %>
<h2>Modify a right element</h2>
<% if (r == null) { %>
<p class="error">No such right element.</p>
<% } else {
     String t = r.getRightType() == null ? "" : r.getRightType();
     String v = r.getDftVal1() == null ? "" : r.getDftVal1(); %>
<% if (r.isExistPrd()) { %><p class="note">A product configuration uses a right group holding this right.</p><% } %>
<form method="post" action="<%= cp %>/right/element/Modify" accept-charset="UTF-8">
  <input type="hidden" name="user_id" value="<%= esc(usrId) %>">
  <input type="hidden" name="rightId" value="<%= r.getRightId() %>">
  <input type="hidden" name="drmSysId" value="<%= r.getDrmSysId() %>">
  <p>ID <%= r.getRightId() %>, DRM system <%= esc(r.getDrmSysNm()) %></p>
  <p><label>Name <input type="text" name="rightNm" value="<%= esc(r.getRightNm()) %>"></label></p>
  <p><label>Attribute <input type="text" name="rightAttr" value="<%= esc(r.getRightAttr()) %>"></label></p>
  <p><label>Type <select name="rightType">
<% for (String o : new String[] {"BOOLEAN", "INTEGER", "DATE(HOUR)", "DATE(DAY)"}) { %>
    <option value="<%= o %>"<%= o.equals(t) ? " selected" : "" %>><%= o %></option>
<% } %>
  </select></label></p>
  <p>Default value (the one of the chosen type is kept):<br>
    <label>BOOLEAN <select name="boolDftVal"><option value="TRUE">TRUE</option><option value="FALSE"<%= "FALSE".equals(v) ? " selected" : "" %>>FALSE</option></select></label><br>
    <label>INTEGER <input type="text" name="integerDftVal" value="<%= "INTEGER".equals(t) ? esc(v) : "" %>"></label><br>
    <label>DATE(HOUR), hours <input type="text" name="datehourDftVal" value="<%= "DATE(HOUR)".equals(t) ? esc(v) : "" %>"></label><br>
    <label>DATE(DAY), days <input type="text" name="datedayDftVal" value="<%= "DATE(DAY)".equals(t) ? esc(v) : "" %>"></label></p>
  <p><label>Description <textarea name="descript" rows="3" cols="50"><%= esc(r.getRightDescript()) %></textarea></label></p>
  <p>Registered <%= esc(r.getRegDt()) %> by <%= esc(r.getRegUsrId()) %>; modified <%= esc(r.getModDt()) %> by <%= esc(r.getModUsrId()) %></p>
  <input type="submit" value="Modify">
</form>
<% } %>
</body>
</html>
