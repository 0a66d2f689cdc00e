<%@ page contentType="text/html; charset=UTF-8" import="com.evbenix.wmsp.pmws.common.msg.JspMessage" %>
<% JspMessage msg = (JspMessage) request.getAttribute("MESSAGE"); %>
<html>
<head><title>Sign in</title></head>
<body>
<h2>Sign in</h2>
<% if (msg != null) { %>
<p class="type"><%= msg.getType() %></p>
<p class="message"><%= msg.getMessage() == null ? "" : msg.getMessage().replace("<", "&lt;") %></p>
<% } %>
<form method="post" action="<%= request.getContextPath() %>/config/login/Login" accept-charset="UTF-8">
  <label>ID <input type="text" name="usrId"></label>
  <label>Password <input type="password" name="passwd"></label>
  <input type="submit" value="Sign in">
</form>
</body>
</html>
