<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String shopFields(String usrID) {
    return "<input type=\"hidden\" name=\"usrID\" value=\"" + usrID + "\">"
      + " Name <input name=\"shopName\"> Description <input name=\"shopDesc\">"
      + " Type <select name=\"shopTypeCode\"><option value=\"SM000006\">Category</option><option value=\"SM000001\">Genre</option>"
      + "<option value=\"SM000002\">Artist</option><option value=\"SM000003\">Date</option><option value=\"SM000004\">Ranking</option>"
      + "<option value=\"SM000005\">Mileage</option><option value=\"SM000007\">Temporary</option></select>"
      + " Products <select name=\"prodType\"><option value=\"PT000001\">Single</option><option value=\"PT000002\">Album</option>"
      + "<option value=\"PT000003\">Group</option><option value=\"PT000004\">Source</option></select>"
      + " Service <input name=\"svcTypeCd\" value=\"B\" size=\"2\"> Shown <select name=\"displayFlag\"><option>Y</option><option>N</option></select>"
      + " From <input name=\"startDate\" value=\"20000101\"> to <input name=\"endDate\" value=\"29991231\">"
      + " Period <select name=\"periodTypeFlag\"><option>D</option><option>H</option><option>W</option><option>M</option></select>"
      + " Day <input name=\"deployDay\" value=\"1\" size=\"3\"> Time <input name=\"deployTime\" value=\"0300\" size=\"5\">"
      + " Repeat <select name=\"deployCondFlag\"><option>RP</option><option>OT</option></select>";
  }
%>
<html>
<head><title>Shops</title></head>
<body>
<h2>Shops</h2>
<%@ include file="/sm/menu.jspf" %>
<h3>Shop</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ShopInfo?SUB_COMMAND=INFO">
  Shop id <input name="shopID"> <input type="submit" value="View">
</form>
<h3>Register a shop</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ShopReg?SUB_COMMAND=SI">
  Parent id <input name="parentID"> Channel <input name="chnlTypeFlag" value="1" size="2"> <%= shopFields(usrID) %>
  <input type="submit" value="Register">
</form>
<h3>Modify a shop</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ShopMod?SUB_COMMAND=SM">
  Shop id <input name="shopID"> <%= shopFields(usrID) %> <input type="submit" value="Modify">
</form>
<h3>Copy, move, delete</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ShopCopy?SUB_COMMAND=CP">
  <input type="hidden" name="usrID" value="<%= usrID %>"> Shop id <input name="shopID"> under <input name="parentID"> <input type="submit" value="Copy">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ShopMove?SUB_COMMAND=MV">
  <input type="hidden" name="usrID" value="<%= usrID %>"> Shop id <input name="shopID"> under <input name="parentID"> <input type="submit" value="Move">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ShopDel?SUB_COMMAND=DS">
  Shop id <input name="shopID"> <input type="submit" value="Delete">
</form>
<h3>Display policy</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/PolicyRegReq?SUB_COMMAND=PR">
  Shop id <input name="shopID"> <input type="submit" value="Policy form">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ShopReg?SUB_COMMAND=PIE">
  Shop id <input name="shopID"> Products <select name="productType"><option value="PT000001">Single</option><option value="PT000002">Album</option></select>
  Configuration <input name="productSubType" value="ALL"> Genre <input name="genreValue" value="ALL"> Label <input name="label" value="ALL">
  Service <input name="serviceType" value="ALL"> Sale <input name="prodStatComp" value="ALL">
  Released from <input name="releasedDateStart"> to <input name="releasedDateEnd">
  Order by <select name="orderingKey"><option>RELEASE_DT</option><option>PROD_NM</option><option>ARTIST_NM</option></select>
  <select name="orderingValue"><option>DESC</option><option>ASC</option></select>
  <input type="submit" value="Save policy">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/PolicyModReq?SUB_COMMAND=PREV">
  Shop id <input name="shopID"> Page <input name="curPage" value="1"> size <input name="bSize" value="10"> <input type="submit" value="Preview">
</form>
<h3>Display product set</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/SearchDPSet?SUB_COMMAND=DPSET">
  Shop id <input name="shopID"> Page <input name="curPage" value="1"> size <input name="bSize" value="10"> <input type="submit" value="Display set">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ShopReg?SUB_COMMAND=DPSET">
  Shop id <input name="shopID"> <input type="submit" value="Build the set from the policy">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ShopMod?SUB_COMMAND=DPSETO">
  Shop id <input name="shopID"> Order by <input name="searchKey" value="PROD_NM"> <select name="searchVal"><option>ASC</option><option>DESC</option></select>
  <input type="submit" value="Order">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ShopMod?SUB_COMMAND=DPSETM">
  Shop id <input name="shopID"> Product ids <input name="prodIDChk"> Flag <select name="upFlag"><option>AP</option><option>KP</option><option>AF</option><option>KF</option><option>DPDEL</option></select>
  <input type="submit" value="Set">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ShopReg?SUB_COMMAND=DPSETR">
  Shop id <input name="shopID"> <input type="submit" value="Apply the set">
</form>
<h3>Product activation</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ProdActSet?SUB_COMMAND=PS">
  Shop id <input name="shopID"> <input type="submit" value="Products">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ProdActSet?SUB_COMMAND=ACT">
  Shop id <input name="shopID"> Product ids <input name="prodIDChk"> Code <select name="actCode"><option>ACT</option><option>ACTALL</option><option>DT</option><option>DTALL</option></select>
  Flag <select name="actFlag"><option>Y</option><option>N</option></select> From <input name="startDT"> to <input name="endDT">
  <input type="submit" value="Apply">
</form>
<%@ include file="/sm/rows.jspf" %>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
