<%@ page contentType="text/html; charset=UTF-8" import="java.util.*, com.evbenix.wmsp.pmws.sc.menu.data.*, com.evbenix.wmsp.pmws.sc.security.Authenticator" %>
<%
  MenuListData menus = (MenuListData) request.getAttribute("MENU_LIST_DATA");
  Authenticator auth = (Authenticator) request.getAttribute("_WMSP_AUTHENTICATOR_");
%>
<html>
<head><title>Menu</title></head>
<body>
<h2>Welcome <%= auth == null ? "" : auth.getUsrNm() %></h2>
<ul class="menu">
<% if (menus != null && menus.getList() != null) {
     for (Object o : menus.getList()) {
       MenuData m = (MenuData) o;
       if (auth != null && auth.authorize(m.getMenuId(), "r,w,d,m,e")) { %>
  <li><a href="<%= request.getContextPath() + m.getDfltUrl() %>"><%= m.getMenuNm() %></a></li>
<%     }
     }
   } %>
</ul>
<p><a href="<%= request.getContextPath() %>/config/login/Logout">Sign out</a></p>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
