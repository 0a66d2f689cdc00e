<%@ page contentType="text/html; charset=UTF-8" %><%
  // One page for banners (B), links (L) and main flash (F): the kind comes from the code asked for.
  String uri = (String) request.getAttribute("javax.servlet.forward.request_uri");
  if (uri == null) uri = request.getRequestURI();
  String kind = uri.indexOf("/Link") >= 0 ? "Link" : uri.indexOf("/Flash") >= 0 ? "Flash" : "Banner";
  String flag = "Link".equals(kind) ? "L" : "Flash".equals(kind) ? "F" : "B";
  String view = "Flash".equals(kind) ? "FDR" : "BDR";
  String ins = "Flash".equals(kind) ? "FI" : "BI";
  String mod = "Flash".equals(kind) ? "FM" : "BM";
%>
<html>
<head><title><%= kind %>s</title></head>
<body>
<h2><%= kind %>s</h2>
<%@ include file="/sm/menu.jspf" %>
<h3>List</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Main/<%= kind %>List?SUB_COMMAND=FL">
  <input type="hidden" name="fileTypeFlag" value="<%= flag %>">
  <% if (request.getAttribute("categoryList") instanceof java.util.List) { java.util.List cats = (java.util.List) request.getAttribute("categoryList"); %>Category <select name="category"><%
     for (int i = 0; i + 1 < cats.size(); i += 2) { %><option value="<%= cats.get(i) %>"><%= cats.get(i + 1) %></option><% } %></select><% } %>
  Page <input name="curPage" value="1"> size <input name="bSize" value="10"> <input type="submit" value="List">
</form>
<h3>View (previous / next)</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Main/<%= kind %>View?SUB_COMMAND=<%= view %>">
  <input type="hidden" name="fileTypeFlag" value="<%= flag %>"> Id <input name="imgID"> <input type="submit" value="View">
</form>
<h3>Register</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Main/<%= kind %>Reg?SUB_COMMAND=<%= ins %>">
  <input type="hidden" name="usrID" value="<%= usrID %>"> <input type="hidden" name="fileTypeFlag" value="<%= flag %>">
  <% if ("Link".equals(kind)) { %>Kind <select name="iMode"><option value="F">file</option><option value="T">text</option></select> Text <input name="fileNM"><% } %>
  File <input type="file" name="fileVal"> Link <input name="fileLink"> Shown <select name="displayFlag"><option>Y</option><option>N</option></select>
  From <input name="startDT" value="20000101"> to <input name="endDT" value="29991231">
  <% if (!"Link".equals(kind)) { %>Category <input name="category"><% } %> Description <input name="descript">
  <input type="submit" value="Register">
</form>
<h3>Modify</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Main/<%= kind %>Mod?SUB_COMMAND=<%= mod %>">
  <input type="hidden" name="usrID" value="<%= usrID %>"> <input type="hidden" name="fileTypeFlag" value="<%= flag %>">
  Id <input name="imgID"> <% if ("Link".equals(kind)) { %>Kind <select name="iMode"><option value="F">file</option><option value="T">text</option></select> Text <input name="fileNM"><% } %>
  File <input type="file" name="fileVal"> Link <input name="fileLink">
  Shown <select name="displayFlag"><option>Y</option><option>N</option></select>
  From <input name="startDT" value="20000101"> to <input name="endDT" value="29991231">
  <% if (!"Link".equals(kind)) { %>Category <input name="category"><% } %> Description <input name="descript">
  <input type="submit" value="Modify">
</form>
<h3>Delete</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Main/<%= kind %>Del">
  <input type="hidden" name="fileTypeFlag" value="<%= flag %>"> Ids (comma list) <input name="imgIDChk"> <input type="submit" value="Delete">
</form>
<%@ include file="/sm/rows.jspf" %>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
