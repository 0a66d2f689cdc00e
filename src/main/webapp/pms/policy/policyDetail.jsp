<%@ page contentType="text/html; charset=UTF-8" import="java.util.*, java.math.BigDecimal, com.evbenix.wmsp.fw.db.SQLColumns, com.evbenix.wmsp.pmws.pms.policy.PolicyEntity" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Policy</title></head>
<body>
<h2>Policy</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<% /* the modify form opens with the stored policy the detail action loads (Entity, DataRows): its price field with the
      bill code of the stored price (BillCdRows), its attribute fields with one "type;channel;DRM;codec name;codec;attribute id"
      for each attribute row (DL web, DL WAP, streaming) and "type;channel;DRM;-;right group" for each right group */
   PolicyEntity e = request.getAttribute("DataRows") instanceof List && request.getAttribute("Entity") instanceof PolicyEntity ? (PolicyEntity) request.getAttribute("Entity") : null;
   Map<String, String> st = new HashMap<String, String>();
   if (e != null) {
     st.put("prodConfNm", e.getProdConfNm()); st.put("prodTypeCd", e.getProdTypeCd()); st.put("siteCd", e.getSiteCd());
     st.put("prodDfltFlg", e.getProdDfltFlg()); st.put("sourceTypeFlg", e.getSourceTypeFlg()); st.put("prodConfDesc", e.getProdConfDesc());
     st.put("price", "");
     if (request.getAttribute("BillCdRows") instanceof List && e.getPrice().length() > 0)
       for (Object o : (List) request.getAttribute("BillCdRows"))
         if (st.get("price").length() == 0 && new BigDecimal(((SQLColumns) o).getString("BILL_PRICE")).compareTo(new BigDecimal(e.getPrice())) == 0) st.put("price", ((SQLColumns) o).getString("BILL_CD"));
     String[] ct = {"dlWebContType", "dlWapContType", "stContType"}, rg = {"dlWebRightGrpId", "dlWapRightGrpId", "stRightGrpId"};
     for (int k = 0; k < 3; k++) { st.put(ct[k], ""); st.put(rg[k], ""); }
     for (Object o : (List) request.getAttribute("DataRows")) {
       SQLColumns d = (SQLColumns) o;
       if (d.getString("PROD_CONF_ATTR_ID") == null) continue;
       String t = "ST000001".equals(d.getString("SVC_TYPE_CD")) ? "DL" : "ST", key = t + ";" + d.getString("SVC_CHNL_NM") + ";" + d.getString("DRM_SYS_NAME");
       int k = "ST".equals(t) ? 2 : "SC000005".equals(d.getString("SVC_CHNL_CD")) ? 1 : 0;
       st.put(ct[k], st.get(ct[k]) + (st.get(ct[k]).length() > 0 ? "," : "") + key + ";" + d.getString("CODEC_TYPE_NM") + ";" + d.getString("CODEC_TYPE_CD") + ";" + d.getString("PROD_CONF_ATTR_ID"));
       if (d.getString("RIGHT_GRP_ID") != null && d.getString("RIGHT_GRP_ID").length() > 0)
         st.put(rg[k], st.get(rg[k]) + (st.get(rg[k]).length() > 0 ? "," : "") + key + ";-;" + d.getString("RIGHT_GRP_ID"));
     }
   } %>
<form method="post" action="<%= request.getContextPath() %>/product/policy/Modify">
  <input type="hidden" name="prodConfId" value="<%= pv(request, "prodConfId") %>"/>
  <label>prodConfNm <input type="text" name="prodConfNm" value="<%= sv(st.get("prodConfNm"), request, "prodConfNm") %>"/></label>
  <label>prodTypeCd <select name="prodTypeCd"><option value="PT000001"<%= "PT000001".equals(sv(st.get("prodTypeCd"), request, "prodTypeCd")) ? " selected" : "" %>>PT000001</option><option value="PT000002"<%= "PT000002".equals(sv(st.get("prodTypeCd"), request, "prodTypeCd")) ? " selected" : "" %>>PT000002</option><option value="PT000003"<%= "PT000003".equals(sv(st.get("prodTypeCd"), request, "prodTypeCd")) ? " selected" : "" %>>PT000003</option><option value="PT000004"<%= "PT000004".equals(sv(st.get("prodTypeCd"), request, "prodTypeCd")) ? " selected" : "" %>>PT000004</option></select></label>
  <label>siteCd <input type="text" name="siteCd" value="<%= sv(st.get("siteCd"), request, "siteCd") %>"/></label>
  <label>price <input type="text" name="price" value="<%= sv(st.get("price"), request, "price") %>"/></label>
  <label>prodDfltFlg <select name="prodDfltFlg"><option value="N"<%= "N".equals(sv(st.get("prodDfltFlg"), request, "prodDfltFlg")) ? " selected" : "" %>>N</option><option value="Y"<%= "Y".equals(sv(st.get("prodDfltFlg"), request, "prodDfltFlg")) ? " selected" : "" %>>Y</option></select></label>
  <label>sourceTypeFlg <input type="text" name="sourceTypeFlg" value="<%= sv(st.get("sourceTypeFlg"), request, "sourceTypeFlg") %>"/></label>
  <label>prodConfDesc <textarea name="prodConfDesc"><%= sv(st.get("prodConfDesc"), request, "prodConfDesc") %></textarea></label>
  <label>dlWebContType <input type="text" name="dlWebContType" value="<%= sv(st.get("dlWebContType"), request, "dlWebContType") %>"/></label>
  <label>dlWebRightGrpId <input type="text" name="dlWebRightGrpId" value="<%= sv(st.get("dlWebRightGrpId"), request, "dlWebRightGrpId") %>"/></label>
  <label>dlWapContType <input type="text" name="dlWapContType" value="<%= sv(st.get("dlWapContType"), request, "dlWapContType") %>"/></label>
  <label>dlWapRightGrpId <input type="text" name="dlWapRightGrpId" value="<%= sv(st.get("dlWapRightGrpId"), request, "dlWapRightGrpId") %>"/></label>
  <label>stContType <input type="text" name="stContType" value="<%= sv(st.get("stContType"), request, "stContType") %>"/></label>
  <label>stRightGrpId <input type="text" name="stRightGrpId" value="<%= sv(st.get("stRightGrpId"), request, "stRightGrpId") %>"/></label>
  <input type="submit" value="Modify"/>
</form>
<jsp:include page="/pms/common/rows.jsp" />
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
