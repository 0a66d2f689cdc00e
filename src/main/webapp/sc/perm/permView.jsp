<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<html>
<head><title>Permissions: view</title></head>
<body>
<h2>Permissions: view</h2>
<%@ include file="/sc/common/nav.jspf" %>
<p>permission: r_every,w_own,... (r w m d e with own, auth, group, every); svcType: MOD,RT,MV</p>
<h3>Modify</h3>
<form method="post" action="<%= ctx %>/config/perm/Modify" accept-charset="UTF-8">
<%= hidden("permId", prop(request.getAttribute("VIEW_DATA"), "permId")) %><%= input(request.getAttribute("VIEW_DATA"), "menuId") %>
<%= input(request.getAttribute("VIEW_DATA"), "permNm") %>
<%= input(request.getAttribute("VIEW_DATA"), "permDesc") %>
<%
  // the stored 8-character codes as the action reads them: "r_e,w_o" (scope letter per action) and "MOD,RT"
  String permCode = String.valueOf(prop(request.getAttribute("VIEW_DATA"), "permission")), svcCode = String.valueOf(prop(request.getAttribute("VIEW_DATA"), "svcType"));
  String[] acts = {"r", "w", "m", "d", "e"}, svcs = {"MOD", "RT", "MV"};
  StringBuilder perms = new StringBuilder(), types = new StringBuilder();
  for (int i = 0; i < acts.length && i < permCode.length(); i++)
    if (permCode.charAt(i) != 'N') perms.append(perms.length() > 0 ? "," : "").append(acts[i]).append('_').append(Character.toLowerCase(permCode.charAt(i)));
  for (int i = 0; i < svcs.length && i < svcCode.length(); i++)
    if (svcCode.charAt(i) == 'E') types.append(types.length() > 0 ? "," : "").append(svcs[i]);
%>
<label>permission <input type="text" name="permission" value="<%= esc(perms) %>"></label> (now <%= esc(prop(request.getAttribute("VIEW_DATA"), "permission")) %>)<br>
<label>svcType <input type="text" name="svcType" value="<%= esc(types) %>"></label> (now <%= esc(prop(request.getAttribute("VIEW_DATA"), "svcType")) %>)<br>
<%= hidden("modUsrId", usrId(request)) %>
<input type="submit" value="Modify">
</form>
<h3>Delete</h3>
<form method="post" action="<%= ctx %>/config/perm/Delete" accept-charset="UTF-8">
<%= hidden("permId", prop(request.getAttribute("VIEW_DATA"), "permId")) %>
<input type="submit" value="Delete">
</form>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
