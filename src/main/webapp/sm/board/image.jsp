<%@ page contentType="text/html; charset=UTF-8" import="com.evbenix.wmsp.pmws.sm.board.data.ShopImageData" %>
<html>
<head><title>Editor image</title></head>
<body>
<h2>Editor image</h2>
<%@ include file="/sm/menu.jspf" %>
<% ShopImageData img = (ShopImageData) request.getAttribute("fileData"); %>
<% if (img != null) { %><p>Tag to insert:</p><pre class="imgTag"><%= img.getImgTag().replace("&", "&amp;").replace("<", "&lt;") %></pre><% } %>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
