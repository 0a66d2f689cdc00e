<%@ page contentType="text/html; charset=UTF-8" import="com.evbenix.wmsp.pmws.bpm.partner.data.PartnerData" %>
<% PartnerData p = (PartnerData) request.getAttribute("partnerInfo"); %>
<html>
<head><title>Partner</title></head>
<body>
<%@ include file="/bpm/bpmNav.jspf" %>
<h2>Partner</h2>
<% if (p == null) { %>
<p class="error">No such partner.</p>
<% } else { String bpType = request.getAttribute("bpType") == null ? "" : request.getAttribute("bpType").toString(); %>
<dl id="partnerInfo">
  <dt>ID</dt><dd><%= p.getPartnerID() %></dd>
  <dt>Name</dt><dd><%= esc(p.getPartnerName()) %></dd>
  <dt>URL</dt><dd><%= esc(p.getURL()) %></dd>
  <dt>Address</dt><dd><%= esc(p.getZipCode()) %> <%= esc(p.getAddress()) %></dd>
  <dt>Phone / fax</dt><dd><%= esc(p.getPhoneNum()) %> / <%= esc(p.getFaxNum()) %></dd>
  <dt>Contract</dt><dd><%= esc(p.getStartDate()) %> - <%= esc(p.getEndDate()) %></dd>
  <dt>Description</dt><dd><%= esc(p.getDescription()) %></dd>
  <dt>Contact</dt><dd><%= esc(p.getContName()) %> (<%= esc(p.getContPosition()) %>), <%= esc(p.getContPhoneNum()) %>, <%= esc(p.getContEmail()) %></dd>
  <dt>Registered</dt><dd><%= esc(p.getRegDate()) %> by <%= esc(p.getRegUser()) %></dd>
  <dt>Modified</dt><dd><%= esc(p.getModDate()) %> by <%= esc(p.getModUser()) %></dd>
  <dt>Can be deleted</dt><dd id="canDelete"><%= esc(p.getCanDelete()) %></dd>
</dl>
<p><a href="<%= cp %>/partner/ModifyForm?partnerID=<%= p.getPartnerID() %>&amp;bpType=<%= url(bpType) %>">Modify</a> |
   <a href="<%= cp %>/partner/BillList?partnerID=<%= p.getPartnerID() %>&amp;partnerName=<%= url(p.getPartnerName()) %>">Bill codes</a></p>
<% if ("Y".equals(p.getCanDelete())) { %>
<form method="post" action="<%= cp %>/partner/Delete" onsubmit="return confirm('Delete this partner?')">
  <input type="hidden" name="partnerID" value="<%= p.getPartnerID() %>">
  <input type="hidden" name="bpType" value="<%= esc(bpType) %>">
  <input type="submit" value="Delete">
</form>
<% } else { %>
<p class="note">This partner cannot be deleted: it is in use, or it is one of the platform's own partners.</p>
<% } %>
<% } %>
</body>
</html>
