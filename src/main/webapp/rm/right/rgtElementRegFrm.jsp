<%@ page contentType="text/html; charset=UTF-8" import="java.util.*, com.evbenix.wmsp.pmws.rm.right.data.RightData" %>
<% ArrayList drms = (ArrayList) request.getAttribute("DRMList"); %>
<html>
<head><title>Register a right element</title></head>
<body>
<%@ include file="/rm/rmNav.jspf" %>
<h2>Register a right element</h2>
<form method="post" action="<%= cp %>/right/element/Register" accept-charset="UTF-8">
  <input type="hidden" name="user_id" value="<%= esc(usrId) %>">
  <p><label>DRM system <select name="drmSysId">
<% if (drms != null) for (Object o : drms) { RightData d = (RightData) o; %>
    <option value="<%= d.getDrmSysId() %>"><%= esc(d.getDrmSysNm()) %></option>
<% } %>
  </select></label></p>
  <p><label>Name <input type="text" name="rightNm"></label>
     <input type="submit" value="Check the name" formaction="<%= cp %>/right/element/NameCheck" formtarget="_blank"></p>
  <p><label>Attribute <input type="text" name="rightAttr"></label></p>
  <p><label>Type <select name="rightType">
    <option value="BOOLEAN">BOOLEAN</option>
    <option value="INTEGER">INTEGER</option>
    <option value="DATE(HOUR)">DATE(HOUR)</option>
    <option value="DATE(DAY)">DATE(DAY)</option>
  </select></label></p>
  <p>Default value (the one of the chosen type is kept):<br>
    <label>BOOLEAN <select name="boolDftVal"><option value="TRUE">TRUE</option><option value="FALSE">FALSE</option></select></label><br>
    <label>INTEGER <input type="text" name="integerDftVal"></label><br>
    <label>DATE(HOUR), hours <input type="text" name="datehourDftVal"></label><br>
    <label>DATE(DAY), days <input type="text" name="datedayDftVal"></label></p>
  <p><label>Description <textarea name="descript" rows="3" cols="50"></textarea></label></p>
  <input type="submit" value="Register">
</form>
</body>
</html>
