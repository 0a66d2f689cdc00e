<%@ page contentType="text/html; charset=UTF-8" import="java.util.*, com.evbenix.wmsp.fw.db.SQLColumns, com.evbenix.wmsp.pmws.pms.ResourceImpl" %><%@ include file="/pms/common/fn.jspf" %>
<html>
<head><title>Policy attributes</title></head>
<body>
<h2>Policy attributes</h2>
<p><a href="<%= request.getContextPath() %>/pms/index.jsp">Products</a></p>
<% /* attrSelect is the comma list regPolicyAttr parses: one "<channel><codec token><DRM name>" an item (WEB: channel SC000003,
      else SC000005; the DRM by name; the codec code is the config key of the item minus its last 4 characters). The form opens
      with the stored templates (AttrList) in that text, each row's item the one whose config codec is the row's; the choices
      are every channel, DRM and codec of DrmList with such a key */
   ResourceImpl m = request.getAttribute("Manager") instanceof ResourceImpl ? (ResourceImpl) request.getAttribute("Manager") : null;
   Map drms = request.getAttribute("DrmList") instanceof Map ? (Map) request.getAttribute("DrmList") : new HashMap();
   StringBuilder stored = new StringBuilder(), choices = new StringBuilder();
   for (String ch : new String[] {"WEB", "WAP"})
     for (Object d : drms.keySet())
       for (Object t : ((Map) drms.get(d)).values()) {
         String item = ch + t + d;
         if (m != null && item.length() > 4 && m.getConfig(item.substring(0, item.length() - 4)) != null) choices.append(choices.length() > 0 ? ", " : "").append(item);
       }
   if (request.getAttribute("AttrList") instanceof List && m != null)
     for (Object o : (List) request.getAttribute("AttrList")) {
       SQLColumns a = (SQLColumns) o;
       Map toks = drms.get(a.getString("DRM_SYS_NAME")) instanceof Map ? (Map) drms.get(a.getString("DRM_SYS_NAME")) : new HashMap();
       for (Object t : toks.values()) {
         String item = a.getString("CHANNEL") + t + a.getString("DRM_SYS_NAME");
         if (item.length() > 4 && String.valueOf(a.getString("CODEC_TYPE_CD")).equals(m.getConfig(item.substring(0, item.length() - 4)))) {
           stored.append(stored.length() > 0 ? "," : "").append(item);
           break;
         }
       }
     } %>
<p>Choices: <%= esc(choices.toString()) %></p>
<form method="post" action="<%= request.getContextPath() %>/product/policy/AttrModify">
  <label>attrSelect <input type="text" name="attrSelect" value="<%= request.getAttribute("AttrList") != null ? esc(stored.toString()) : pv(request, "attrSelect") %>"/></label>
  <input type="submit" value="Save"/>
</form>
<jsp:include page="/pms/common/rows.jsp" />
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
