<%@ page contentType="text/html; charset=UTF-8" %><%
  // One page for banners (B), links (L) and main flash (F): the kind comes from the code asked for.
  String uri = (String) request.getAttribute("javax.servlet.forward.request_uri");
  if (uri == null) uri = request.getRequestURI();
  String kind = uri.indexOf("/Link") >= 0 ? "Link" : uri.indexOf("/Flash") >= 0 ? "Flash" : "Banner";
  String flag = "Link".equals(kind) ? "L" : "Flash".equals(kind) ? "F" : "B";
  String view = "Flash".equals(kind) ? "FDR" : "BDR";
  String ins = "Flash".equals(kind) ? "FI" : "BI";
  String mod = "Flash".equals(kind) ? "FM" : "BM";
  // the row the view or modify action loaded: the modify form opens with it
  Object d = request.getAttribute("Link".equals(kind) ? "linkData" : "Flash".equals(kind) ? "mainFlashData" : "bannerData");
  java.util.List cats = request.getAttribute("categoryList") instanceof java.util.List ? (java.util.List) request.getAttribute("categoryList") : null;
%><%!
  // The category input: a choice of the codes the list action loaded (code, name pairs), else a text input.
  static String category(java.util.List cats, String stored) {
    if (cats == null) return "Category <input name=\"category\" value=\"" + stored + "\">";
    StringBuilder sb = new StringBuilder("Category <select name=\"category\">");
    for (int i = 0; i + 1 < cats.size(); i += 2)
      sb.append("<option value=\"").append(cats.get(i)).append("\"").append(stored.equals(cats.get(i)) || stored.equals(cats.get(i + 1)) ? " selected" : "")
        .append(">").append(cats.get(i + 1)).append("</option>");
    return sb.append("</select>").toString();
  }
%>
<html>
<head><title><%= kind %>s</title></head>
<body>
<h2><%= kind %>s</h2>
<%@ include file="/sm/menu.jspf" %>
<h3>List</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Main/<%= kind %>List?SUB_COMMAND=FL">
  <input type="hidden" name="fileTypeFlag" value="<%= flag %>">
  <% if (cats != null) { %><%= category(cats, "") %><% } %>
  Page <input name="curPage" value="1"> size <input name="bSize" value="10"> <input type="submit" value="List">
</form>
<h3>View (previous / next)</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Main/<%= kind %>View?SUB_COMMAND=<%= view %>">
  <input type="hidden" name="fileTypeFlag" value="<%= flag %>"> Id <input name="imgID"> <input type="submit" value="View">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Main/<%= kind %>Mod">
  <input type="hidden" name="fileTypeFlag" value="<%= flag %>"> Id <input name="imgID"> <input type="submit" value="Open for modify">
</form>
<% for (String dir : new String[] { "prevID", "nextID" }) { String id = smv(d, dir, "0"); if (d != null && !"0".equals(id)) { %>
<form style="display:inline" method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Main/<%= kind %>View?SUB_COMMAND=<%= "prevID".equals(dir) ? "PREV" : "NEXT" %>">
  <input type="hidden" name="fileTypeFlag" value="<%= flag %>"><input type="hidden" name="<%= dir %>" value="<%= id %>"> <input type="submit" value="<%= "prevID".equals(dir) ? "Previous" : "Next one" %>">
</form><% } } %>
<h3>Register</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Main/<%= kind %>Reg?SUB_COMMAND=<%= ins %>">
  <input type="hidden" name="usrID" value="<%= usrID %>"> <input type="hidden" name="fileTypeFlag" value="<%= flag %>">
  <% if ("Link".equals(kind)) { %>Kind <select name="iMode"><option value="F">file</option><option value="T">text</option></select> Text <input name="fileNM"><% } %>
  File <input type="file" name="fileVal"> Link <input name="fileLink"> Shown <select name="displayFlag"><option>Y</option><option>N</option></select>
  From <input name="startDT" value="20000101"> to <input name="endDT" value="29991231">
  <% if (!"Link".equals(kind)) { %><%= category(cats, "") %><% } %> Description <input name="descript">
  <input type="submit" value="Register">
</form>
<h3>Modify</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Main/<%= kind %>Mod?SUB_COMMAND=<%= mod %>">
  <input type="hidden" name="usrID" value="<%= usrID %>"> <input type="hidden" name="fileTypeFlag" value="<%= flag %>">
  Id <input name="imgID" value="<%= smv(d, "imgID", "") %>"> <% if ("Link".equals(kind)) { String text = "LINK".equals(smv(d, "fileExt", "")) ? smv(d, "fileNM", "") : ""; /* a text link is stored with the extension LINK */ %>Kind <select name="iMode"><option value="F">file</option><option value="T"<%= text.length() > 0 ? " selected" : "" %>>text</option></select> Text <input name="fileNM" value="<%= text %>"><% } %>
  File <input type="file" name="fileVal"> Link <input name="fileLink" value="<%= smv(d, "fileLink", "") %>">
  Shown <select name="displayFlag"><option<%= smSel(smv(d, "displayFlag", ""), "Y") %>>Y</option><option<%= smSel(smv(d, "displayFlag", ""), "N") %>>N</option></select>
  From <input name="startDT" value="<%= smv(d, "startDT", "20000101") %>"> to <input name="endDT" value="<%= smv(d, "endDT", "29991231") %>">
  <% if (!"Link".equals(kind)) { %><%= category(cats, smv(d, "category", "")) %><% } %> Description <input name="descript" value="<%= smv(d, "descript", "") %>">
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
