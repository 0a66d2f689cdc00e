<%@ page contentType="text/html; charset=UTF-8" %><%!
  // The shop fields; sd is the stored shop the view loaded (shopData), which the modify form opens with, or null.
  static String shopFields(String usrField, String usrID, Object sd) {
    return "<input type=\"hidden\" name=\"" + usrField + "\" value=\"" + usrID + "\">"
      + " Name <input name=\"shopName\" value=\"" + smv(sd, "shopName", "") + "\"> Description <input name=\"shopDesc\" value=\"" + smv(sd, "shopDesc", "") + "\">"
      + " Type " + choice("shopTypeCode", smv(sd, "shopTypeCode", ""), "SM000006", "Category", "SM000001", "Genre", "SM000002", "Artist", "SM000003", "Date",
          "SM000004", "Ranking", "SM000005", "Mileage", "SM000007", "Temporary")
      + " Products " + choice("prodType", smv(sd, "prodType", ""), "PT000001", "Single", "PT000002", "Album", "PT000003", "Group", "PT000004", "Source")
      + " Service <input name=\"svcTypeCd\" value=\"" + smv(sd, "svcTypeCd", "B") + "\" size=\"2\"> Shown " + choice("displayFlag", smv(sd, "displayFlag", ""), "Y", "Y", "N", "N")
      + " From <input name=\"startDate\" value=\"" + smv(sd, "startDate", "20000101") + "\"> to <input name=\"endDate\" value=\"" + smv(sd, "endDate", "29991231") + "\">"
      + " Period " + choice("periodTypeFlag", smv(sd, "periodTypeFlag", ""), "D", "D", "H", "H", "W", "W", "M", "M")
      + " Day <input name=\"deployDay\" value=\"" + smv(sd, "deployDay", "1") + "\" size=\"3\"> Hour <input name=\"deployTime\" value=\"" + smv(sd, "deployTime", "3") + "\" size=\"3\">"
      + " Repeat " + choice("deployCondFlag", smv(sd, "deployCondFlag", ""), "RP", "RP", "OT", "OT");
  }

  // A policy value as stored, or dflt where the policy has none.
  static String pval(Object pd, String prop, String dflt) {
    String v = smv(pd, prop, "");
    return v.length() > 0 ? v : dflt;
  }

  // A select of value, label pairs with the stored value selected.
  static String choice(String name, String stored, String... pairs) {
    StringBuilder sb = new StringBuilder("<select name=\"" + name + "\">");
    for (int i = 0; i + 1 < pairs.length; i += 2)
      sb.append("<option value=\"").append(pairs[i]).append("\"").append(smSel(stored, pairs[i])).append(">").append(pairs[i + 1]).append("</option>");
    return sb.append("</select>").toString();
  }
%>
<html>
<head><title>Shops</title></head>
<body>
<h2>Shops</h2>
<%@ include file="/sm/menu.jspf" %>
<h3>Shop</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ShopMain?SUB_COMMAND=SR">
  Service site <input name="svcSiteCD" value="all"> <input type="submit" value="Search the tree">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ShopInfo?SUB_COMMAND=INFO">
  Shop id <input name="shopID"> <input type="submit" value="View">
</form>
<h3>Register a shop</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ShopReg?SUB_COMMAND=SI">
  Parent id <input name="parentID"> Channel <input name="chnlTypeFlag" value="1" size="2"> <%= shopFields("regUsrID", usrID, null) %>
  <input type="submit" value="Register">
</form>
<h3>Modify a shop</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ShopMod?SUB_COMMAND=SM">
  <% Object sd = request.getAttribute("shopData"); %>Shop id <input name="shopID" value="<%= smv(sd, "shopID", "") %>"> <%= shopFields("usrID", usrID, sd) %> <input type="submit" value="Modify">
</form>
<h3>Copy, move, delete</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ShopCopy?SUB_COMMAND=CP">
  <input type="hidden" name="regUsrID" value="<%= usrID %>"> Shop id <input name="shopID" value="<%= smv(sd, "shopID", "") %>"> under <input name="parentID"> its product table <input name="prodTbName" value="<%= smv(sd, "prodTbName", "NON_TB") %>"> <input type="submit" value="Copy">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ShopMove?SUB_COMMAND=MV">
  Shop id <input name="shopID"> under <input name="parentID"> <input type="submit" value="Move">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ShopDel?SUB_COMMAND=DS">
  Shop id <input name="shopID"> <input type="submit" value="Delete">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ShopDel?SUB_COMMAND=DP">
  Shop id <input name="shopID"> Product table <select name="prodTbName"><option>SM_GR_SHOP_PROD_TB</option><option>SM_AS_SHOP_PROD_TB</option>
  <option>SM_DT_SHOP_PROD_TB</option><option>SM_RK_SHOP_PROD_TB</option><option>SM_ML_SHOP_PROD_TB</option></select> <input type="submit" value="Delete the policy and its products">
</form>
<h3>Display policy</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/PolicyRegReq?SUB_COMMAND=PR">
  Shop id <input name="shopID"> <input type="submit" value="Policy form">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/PolicyModReq?SUB_COMMAND=PM">
  Shop id <input name="shopID"> <input type="submit" value="Open the policy">
</form>
<% /* the policy form opens with the shop's stored policy (policyData of PolicyModReq PM), saved then as a changed policy */
   Object pd = request.getAttribute("policyData");
   String pShop = smv(request.getAttribute("shopData"), "shopID", "");
   boolean stored = smv(pd, "productType", "").length() > 0;
   String saveAs = stored ? "/Shop/Shop/ShopMod?SUB_COMMAND=PM" : "/Shop/Shop/ShopReg?SUB_COMMAND=PIE";
   // a stored genre comes back in the genre list as "value : sub value"
   String pGenre = pval(pd, "genreValue", "");
   if (pGenre.length() == 0 && pd instanceof com.evbenix.wmsp.pmws.sm.shop.data.PolicyElementData && ((com.evbenix.wmsp.pmws.sm.shop.data.PolicyElementData) pd).getGenre() != null
       && ((com.evbenix.wmsp.pmws.sm.shop.data.PolicyElementData) pd).getGenre().length > 0) pGenre = ((com.evbenix.wmsp.pmws.sm.shop.data.PolicyElementData) pd).getGenre()[0].split(":")[0].trim();
   if (pGenre.length() == 0) pGenre = "ALL"; %>
<form method="post" enctype="multipart/form-data" action="<%= ctx + saveAs %>" onsubmit="this.parentID.value = this.shopID.value">
  <input type="hidden" name="parentID" value="<%= pShop %>"> Shop id <input name="shopID" value="<%= pShop %>">
  Save as <select onchange="this.form.action = this.value"><option value="<%= ctx %>/Shop/Shop/ShopReg?SUB_COMMAND=PIE">new policy</option>
  <option value="<%= ctx %>/Shop/Shop/ShopMod?SUB_COMMAND=PM"<%= stored ? " selected" : "" %>>changed policy</option><option value="<%= ctx %>/Shop/Shop/ShopMod?SUB_COMMAND=PREV">preview, then save</option></select>
  Products <%= choice("productType", smv(pd, "productType", ""), "PT000001", "Single", "PT000002", "Album") %>
  Configuration <input name="productSubType" value="<%= pval(pd, "productSubType", "ALL") %>"> Genre <input name="genreValue" value="<%= pGenre %>"> Label <input name="label" value="<%= pval(pd, "label", "ALL") %>">
  Artist ids<% /* each stored artist of the policy in its own input (the action reads every artist sent) */
    String[] pArtists = pd instanceof com.evbenix.wmsp.pmws.sm.shop.data.PolicyElementData ? ((com.evbenix.wmsp.pmws.sm.shop.data.PolicyElementData) pd).getArtist() : null;
    if (pArtists == null || pArtists.length == 0) pArtists = new String[] { "ALL" };
    for (String a : pArtists) { %> <input name="artist" value="<%= a %>"><% } %>
  Service <input name="serviceType" value="<%= pval(pd, "serviceType", "ALL") %>"> Sale <input name="prodStatComp" value="<%= pval(pd, "prodStatComp", "ALL") %>">
  Released from <input name="releasedDateStart" value="<%= smv(pd, "releasedDateStart", "") %>"> to <input name="releasedDateEnd" value="<%= smv(pd, "releasedDateEnd", "") %>">
  Order by <%= choice("orderingKey", smv(pd, "orderingKey", ""), "RELEASE_DT", "RELEASE_DT", "PROD_NM", "PROD_NM", "ARTIST_NM", "ARTIST_NM") %>
  <%= choice("orderingValue", smv(pd, "orderingValue", ""), "DESC", "DESC", "ASC", "ASC") %>
  <input type="hidden" name="curPage" value="1"> <input type="hidden" name="bSize" value="10"> <input type="submit" value="Save policy">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/PolicyModReq?SUB_COMMAND=PREV">
  Shop id <input name="shopID"> Page <input name="curPage" value="1"> size <input name="bSize" value="10"> <input type="submit" value="Preview">
</form>
<h3>Display product set</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/SearchDPSet?SUB_COMMAND=DPSETL">
  Shop id <input name="shopID"> Page <input name="curPage" value="1"> size <input name="bSize" value="10"> <input type="submit" value="Display set">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ShopReg?SUB_COMMAND=DPSET">
  Shop id <input name="shopID"> <input type="submit" value="Build the set from the policy">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ShopMod?SUB_COMMAND=DPSETO">
  <input type="hidden" name="curPage" value="1"> <input type="hidden" name="bSize" value="10"> Shop id <input name="shopID"> Order by <input name="searchKey" value="PROD_NM"> <select name="searchVal"><option>ASC</option><option>DESC</option></select>
  <input type="submit" value="Order">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ShopMod?SUB_COMMAND=DPSETM">
  <input type="hidden" name="curPage" value="1"> <input type="hidden" name="bSize" value="10"> Shop id <input name="shopID"> Move product <input name="prodIDChk"> <select name="upFlag"><option value="UP">up</option><option value="DN">down</option><option value="N">no move</option><option value="GO">and apply</option></select>
  by <input name="upCnt" value="1" size="3"> Fix (ids joined by ^) <input name="fixFlagChkVal"> Unfix <input name="fixFlagUnChkVal">
  <input type="submit" value="Set">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ShopMod?SUB_COMMAND=ADD">
  <input type="hidden" name="curPage" value="1"> <input type="hidden" name="bSize" value="10"> <input type="hidden" name="upFlag" value="N"> Shop id <input name="shopID"> Add products (ids joined by ^) <input name="prodIDChk">
  from <input name="startDTChkVal" value="20000101"> to <input name="endDTChkVal" value="29991231"> (one date a product, joined by ^)
  <input type="submit" value="Add">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ShopMod?SUB_COMMAND=DEL">
  <input type="hidden" name="curPage" value="1"> <input type="hidden" name="bSize" value="10"> <input type="hidden" name="upFlag" value="N"> Shop id <input name="shopID"> Remove products (ids joined by ^) <input name="prodIDChk">
  <input type="submit" value="Remove">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ShopReg?SUB_COMMAND=DPSETR">
  Shop id <input name="shopID"> Product table <select name="prodTbName"><option>SM_GR_SHOP_PROD_TB</option><option>SM_AS_SHOP_PROD_TB</option>
  <option>SM_DT_SHOP_PROD_TB</option><option>SM_RK_SHOP_PROD_TB</option><option>SM_ML_SHOP_PROD_TB</option></select> <input type="submit" value="Apply the set">
</form>
<h3>Product activation</h3>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ProdActSet?SUB_COMMAND=SPSRL">
  <input type="hidden" name="ordering" value="PROD_ID"> Shop id <input name="shopID"> Page <input name="curPage" value="1"> <input type="hidden" name="bSize" value="10"> <input type="submit" value="Products">
</form>
<%
  // On a product list the activation forms post the listed rows' ids (keep only the rows to change unless All is chosen; All takes the first shop id).
  String actShop = "", actShops = "", actProds = "";
  if (request.getAttribute("listData") instanceof com.evbenix.wmsp.pmws.sm.shop.data.ActivationSetListData) {
    com.evbenix.wmsp.pmws.sm.shop.data.ActivationSetListData act = (com.evbenix.wmsp.pmws.sm.shop.data.ActivationSetListData) request.getAttribute("listData");
    if (act.getShopID() > 0) actShop = String.valueOf(act.getShopID());
    if (act.getProdList() != null) for (Object row : act.getProdList()) {
      actShops += (actShops.length() > 0 ? "^" : "") + ((java.util.List) row).get(0);
      actProds += (actProds.length() > 0 ? "^" : "") + ((java.util.List) row).get(2);
    }
  }
  String actIds = "Shop id <input name=\"shopID\" value=\"" + actShop + "\"> Shops (ids joined by ^, one a product) <input name=\"shopIDChk\" value=\""
    + actShops + "\"> Products (joined by ^) <input name=\"prodIDChk\" value=\"" + actProds + "\">";
%>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ProdActSet?SUB_COMMAND=ACT">
  <input type="hidden" name="actCode" value="LIST"> <input type="hidden" name="ordering" value="PROD_ID">
  <%= actIds %>
  All products <select name="allFlg"><option value="N">no</option><option value="ALL">yes</option></select>
  Shown <select name="actFlag"><option>Y</option><option>N</option></select> <input type="submit" value="Apply">
</form>
<form method="post" enctype="multipart/form-data" action="<%= ctx %>/Shop/Shop/ProdActSet?SUB_COMMAND=DATE">
  <input type="hidden" name="actCode" value="LIST"> <input type="hidden" name="ordering" value="PROD_ID">
  <%= actIds %>
  All products <select name="allFlg"><option value="N">no</option><option value="ALL">yes</option></select>
  From <input name="startDT"> to <input name="endDT"> <input type="submit" value="Set dates">
</form>
<%@ include file="/sm/rows.jspf" %>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
