<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Source product registration: source type</title></head>
<body>
<h2>Source product registration: source type</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<form method="post" action="<%= request.getContextPath() %>/product/source/RegSrc2">
  <label>selectedSourceTypeFlg <select name="selectedSourceTypeFlg"><option value="R"<%= "R".equals(pv(request, "selectedSourceTypeFlg")) ? " selected" : "" %>>R</option><option value="B"<%= "B".equals(pv(request, "selectedSourceTypeFlg")) ? " selected" : "" %>>B</option><option value="V"<%= "V".equals(pv(request, "selectedSourceTypeFlg")) ? " selected" : "" %>>V</option></select></label>
  <label>selectedSourceTypeFlgNM <input type="text" name="selectedSourceTypeFlgNM" value="<%= pv(request, "selectedSourceTypeFlgNM") %>"/></label>
  <label>srchSelect <select name="srchSelect"><option value="">(all)</option><option value="TRACK_ID"<%= "TRACK_ID".equals(pv(request, "srchSelect")) ? " selected" : "" %>>TRACK_ID</option><option value="TRACK_NM"<%= "TRACK_NM".equals(pv(request, "srchSelect")) ? " selected" : "" %>>TRACK_NM</option><option value="ARTIST_ID"<%= "ARTIST_ID".equals(pv(request, "srchSelect")) ? " selected" : "" %>>ARTIST_ID</option><option value="ARTIST_NM"<%= "ARTIST_NM".equals(pv(request, "srchSelect")) ? " selected" : "" %>>ARTIST_NM</option><option value="ALBUM_ID"<%= "ALBUM_ID".equals(pv(request, "srchSelect")) ? " selected" : "" %>>ALBUM_ID</option><option value="ALBUM_NM"<%= "ALBUM_NM".equals(pv(request, "srchSelect")) ? " selected" : "" %>>ALBUM_NM</option></select></label>
  <label>srchTxt <input type="text" name="srchTxt" value="<%= pv(request, "srchTxt") %>"/></label>
  <label>availDTFrom <input type="text" name="availDTFrom" value="<%= pv(request, "availDTFrom") %>"/></label>
  <label>availDTTo <input type="text" name="availDTTo" value="<%= pv(request, "availDTTo") %>"/></label>
  <label>pNum <input type="text" name="pNum" value="<%= pv(request, "pNum").length() > 0 ? pv(request, "pNum") : "1" %>"/></label>
  <label>bSize <input type="text" name="bSize" value="<%= pv(request, "bSize").length() > 0 ? pv(request, "bSize") : "10" %>"/></label>
  <input type="submit" value="Search sources"/>
</form>
<jsp:include page="/pms/common/rows.jsp" />
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
