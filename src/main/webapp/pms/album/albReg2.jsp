<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Album product registration: albums</title></head>
<body>
<h2>Album product registration: albums</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<form method="post" action="<%= request.getContextPath() %>/product/album/Reg2">
  <input type="hidden" name="selectedConfType" value="<%= pv(request, "selectedConfID").length() > 0 ? pv(request, "selectedConfID") : pv(request, "selectedConfType") %>"/><input type="hidden" name="selectedConfID" value="<%= pv(request, "selectedConfID").length() > 0 ? pv(request, "selectedConfID") : pv(request, "selectedConfType") %>"/>
  <input type="hidden" name="selectedConfTypeNM" value="<%= pv(request, "selectedConfTypeNM") %>"/>
  <label>srchSelect <select name="srchSelect"><option value="">(all)</option><option value="ALBUM_ID"<%= "ALBUM_ID".equals(pv(request, "srchSelect")) ? " selected" : "" %>>ALBUM_ID</option><option value="ALBUM_NM"<%= "ALBUM_NM".equals(pv(request, "srchSelect")) ? " selected" : "" %>>ALBUM_NM</option><option value="ARTIST_ID"<%= "ARTIST_ID".equals(pv(request, "srchSelect")) ? " selected" : "" %>>ARTIST_ID</option><option value="ARTIST_NM"<%= "ARTIST_NM".equals(pv(request, "srchSelect")) ? " selected" : "" %>>ARTIST_NM</option></select></label>
  <label>srchTxt <input type="text" name="srchTxt" value="<%= pv(request, "srchTxt") %>"/></label>
  <label>availDTFrom <input type="text" name="availDTFrom" value="<%= pv(request, "availDTFrom") %>"/></label>
  <label>availDTTo <input type="text" name="availDTTo" value="<%= pv(request, "availDTTo") %>"/></label>
  <label>pNum <input type="text" name="pNum" value="<%= pv(request, "pNum").length() > 0 ? pv(request, "pNum") : "1" %>"/></label>
  <label>bSize <input type="text" name="bSize" value="<%= pv(request, "bSize").length() > 0 ? pv(request, "bSize") : "10" %>"/></label>
  <input type="submit" value="Search"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/product/album/Reg2_1">
  <label>selectedAlbum <input type="text" name="selectedAlbum" value="<%= pv(request, "selectedAlbum") %>"/></label>
  <input type="hidden" name="selectedConfType" value="<%= pv(request, "selectedConfID").length() > 0 ? pv(request, "selectedConfID") : pv(request, "selectedConfType") %>"/><input type="hidden" name="selectedConfID" value="<%= pv(request, "selectedConfID").length() > 0 ? pv(request, "selectedConfID") : pv(request, "selectedConfType") %>"/>
  <input type="hidden" name="selectedConfTypeNM" value="<%= pv(request, "selectedConfTypeNM") %>"/>
  <input type="submit" value="Selected albums"/>
</form>
<jsp:include page="/pms/common/rows.jsp" />
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
