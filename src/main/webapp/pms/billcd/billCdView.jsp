<%@ page contentType="text/html; charset=UTF-8" import="java.util.*, com.evbenix.wmsp.pmws.pms.billcd.data.BillCdData" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Bill code</title></head>
<body>
<h2>Bill code</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<% /* the modify form opens with the stored bill code the view action loads (VIEW_DATA) */
   BillCdData b = request.getAttribute("VIEW_DATA") instanceof BillCdData ? (BillCdData) request.getAttribute("VIEW_DATA") : null;
   Map<String, Object> st = new HashMap<String, Object>();
   if (b != null) {
     st.put("billCdNm", b.getBillCdNm()); st.put("svcTypeCd", b.getSvcTypeCd()); st.put("billPrice", b.getBillPrice()); st.put("bpPrice", b.getBpPrice());
     st.put("bpBillCd", b.getBpBillCd()); st.put("sourceTypeFlg", b.getSourceTypeFlg()); st.put("statusFlg", b.getStatusFlg()); st.put("regUsrId", b.getRegUsrId());
   } %>
<form method="post" action="<%= request.getContextPath() %>/product/billcd/Modify">
  <label>billCd <input type="text" name="billCd" value="<%= pv(request, "billCd") %>"/></label>
  <label>bpId <input type="text" name="bpId" value="<%= pv(request, "bpId") %>"/></label>
  <label>billCdNm <input type="text" name="billCdNm" value="<%= sv(st.get("billCdNm"), request, "billCdNm") %>"/></label>
  <label>svcTypeCd <input type="text" name="svcTypeCd" value="<%= sv(st.get("svcTypeCd"), request, "svcTypeCd") %>"/></label>
  <label>prodTypeCd <input type="text" name="prodTypeCd" value="<%= pv(request, "prodTypeCd") %>"/></label>
  <label>svcSiteCd <input type="text" name="svcSiteCd" value="<%= pv(request, "svcSiteCd") %>"/></label>
  <label>billPrice <input type="text" name="billPrice" value="<%= sv(st.get("billPrice"), request, "billPrice") %>"/></label>
  <label>svcChnlCd <input type="text" name="svcChnlCd" value="<%= pv(request, "svcChnlCd") %>"/></label>
  <label>bpPrice <input type="text" name="bpPrice" value="<%= sv(st.get("bpPrice"), request, "bpPrice") %>"/></label>
  <label>bpBillCd <input type="text" name="bpBillCd" value="<%= sv(st.get("bpBillCd"), request, "bpBillCd") %>"/></label>
  <label>sourceTypeFlg <input type="text" name="sourceTypeFlg" value="<%= sv(st.get("sourceTypeFlg"), request, "sourceTypeFlg") %>"/></label>
  <label>statusFlg <select name="statusFlg"><option value="Y"<%= "Y".equals(sv(st.get("statusFlg"), request, "statusFlg")) ? " selected" : "" %>>Y</option><option value="N"<%= "N".equals(sv(st.get("statusFlg"), request, "statusFlg")) ? " selected" : "" %>>N</option><option value="P"<%= "P".equals(sv(st.get("statusFlg"), request, "statusFlg")) ? " selected" : "" %>>P</option></select></label>
  <input type="hidden" name="usrId" value="<%= usrId(request) %>"/>
  <label>regUsrId <input type="text" name="regUsrId" value="<%= sv(st.get("regUsrId"), request, "regUsrId") %>"/></label>
  <input type="submit" value="Modify"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/product/billcd/Delete">
  <label>billCd <input type="text" name="billCd" value="<%= pv(request, "billCd") %>"/></label>
  <label>bpId <input type="text" name="bpId" value="<%= pv(request, "bpId") %>"/></label>
  <input type="submit" value="Delete"/>
</form>
<jsp:include page="/pms/common/rows.jsp" />
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
