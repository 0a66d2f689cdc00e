<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Single products</title></head>
<body>
<h2>Single products</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<p><a href="<%= request.getContextPath() %>/pms/single/sngAdvSrch.jsp">Advanced search</a></p>
<form method="post" action="<%= request.getContextPath() %>/product/single/Search">
  <label>srchSelect <select name="srchSelect"><option value="">(all)</option><option value="PROD_ID"<%= "PROD_ID".equals(pv(request, "srchSelect")) ? " selected" : "" %>>PROD_ID</option><option value="PROD_NM"<%= "PROD_NM".equals(pv(request, "srchSelect")) ? " selected" : "" %>>PROD_NM</option><option value="TRACK_ID"<%= "TRACK_ID".equals(pv(request, "srchSelect")) ? " selected" : "" %>>TRACK_ID</option><option value="TRACK_NM"<%= "TRACK_NM".equals(pv(request, "srchSelect")) ? " selected" : "" %>>TRACK_NM</option><option value="ARTIST_ID"<%= "ARTIST_ID".equals(pv(request, "srchSelect")) ? " selected" : "" %>>ARTIST_ID</option><option value="ARTIST_NM"<%= "ARTIST_NM".equals(pv(request, "srchSelect")) ? " selected" : "" %>>ARTIST_NM</option><option value="ALBUM_ID"<%= "ALBUM_ID".equals(pv(request, "srchSelect")) ? " selected" : "" %>>ALBUM_ID</option><option value="ALBUM_NM"<%= "ALBUM_NM".equals(pv(request, "srchSelect")) ? " selected" : "" %>>ALBUM_NM</option></select></label>
  <label>srchTxt <input type="text" name="srchTxt" value="<%= pv(request, "srchTxt") %>"/></label>
  <label>statusCD <select name="statusCD"><option value=""<%= "".equals(pv(request, "statusCD")) ? " selected" : "" %>>(all)</option><option value="LC000010"<%= "LC000010".equals(pv(request, "statusCD")) ? " selected" : "" %>>LC000010</option><option value="LC000020"<%= "LC000020".equals(pv(request, "statusCD")) ? " selected" : "" %>>LC000020</option><option value="LC000030"<%= "LC000030".equals(pv(request, "statusCD")) ? " selected" : "" %>>LC000030</option><option value="LC000040"<%= "LC000040".equals(pv(request, "statusCD")) ? " selected" : "" %>>LC000040</option><option value="LC000050"<%= "LC000050".equals(pv(request, "statusCD")) ? " selected" : "" %>>LC000050</option><option value="LC000060"<%= "LC000060".equals(pv(request, "statusCD")) ? " selected" : "" %>>LC000060</option><option value="LC000070"<%= "LC000070".equals(pv(request, "statusCD")) ? " selected" : "" %>>LC000070</option></select></label>
  <label>labelID <input type="text" name="labelID" value="<%= pv(request, "labelID") %>"/></label>
  <label>prodConfID <input type="text" name="prodConfID" value="<%= pv(request, "prodConfID") %>"/></label>
  <label>pNum <input type="text" name="pNum" value="<%= pv(request, "pNum").length() > 0 ? pv(request, "pNum") : "1" %>"/></label>
  <input type="hidden" name="bSize" value="10"/>
  <input type="submit" value="Search"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/product/single/Search">
  <label>selectedProduct <input type="text" name="selectedProduct" value="<%= pv(request, "selectedProduct") %>"/></label>
  <label>statusCD <select name="statusCD"><option value=""<%= "".equals(pv(request, "statusCD")) ? " selected" : "" %>>(all)</option><option value="LC000010"<%= "LC000010".equals(pv(request, "statusCD")) ? " selected" : "" %>>LC000010</option><option value="LC000020"<%= "LC000020".equals(pv(request, "statusCD")) ? " selected" : "" %>>LC000020</option><option value="LC000030"<%= "LC000030".equals(pv(request, "statusCD")) ? " selected" : "" %>>LC000030</option><option value="LC000040"<%= "LC000040".equals(pv(request, "statusCD")) ? " selected" : "" %>>LC000040</option><option value="LC000050"<%= "LC000050".equals(pv(request, "statusCD")) ? " selected" : "" %>>LC000050</option><option value="LC000060"<%= "LC000060".equals(pv(request, "statusCD")) ? " selected" : "" %>>LC000060</option><option value="LC000070"<%= "LC000070".equals(pv(request, "statusCD")) ? " selected" : "" %>>LC000070</option></select></label>
  <label>chgStatus <select name="chgStatus"><option value="LC000010"<%= "LC000010".equals(pv(request, "chgStatus")) ? " selected" : "" %>>LC000010</option><option value="LC000020"<%= "LC000020".equals(pv(request, "chgStatus")) ? " selected" : "" %>>LC000020</option><option value="LC000030"<%= "LC000030".equals(pv(request, "chgStatus")) ? " selected" : "" %>>LC000030</option><option value="LC000040"<%= "LC000040".equals(pv(request, "chgStatus")) ? " selected" : "" %>>LC000040</option><option value="LC000050"<%= "LC000050".equals(pv(request, "chgStatus")) ? " selected" : "" %>>LC000050</option><option value="LC000060"<%= "LC000060".equals(pv(request, "chgStatus")) ? " selected" : "" %>>LC000060</option><option value="LC000070"<%= "LC000070".equals(pv(request, "chgStatus")) ? " selected" : "" %>>LC000070</option></select></label>
  <label>reasonCode <input type="text" name="reasonCode" value="<%= pv(request, "reasonCode") %>"/></label>
  <input type="hidden" name="usrId" value="<%= usrId(request) %>"/>
  <input type="submit" value="Change status"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/product/single/Detail">
  <label>selectedProduct <input type="text" name="selectedProduct" value="<%= pv(request, "selectedProduct") %>"/></label>
  <input type="hidden" name="statusCD" value="<%= pv(request, "statusCD") %>"/>
  <input type="submit" value="Detail"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/product/single/Modify">
  <label>selectedProduct <input type="text" name="selectedProduct" value="<%= pv(request, "selectedProduct") %>"/></label>
  <input type="hidden" name="statusCD" value="<%= pv(request, "statusCD") %>"/>
  <input type="submit" value="Modify"/>
</form>
<jsp:include page="/pms/common/rows.jsp" />
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
