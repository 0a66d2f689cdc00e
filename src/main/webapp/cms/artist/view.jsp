<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/cms/source/stored.jspf" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
  // The group members picked for the artist (memID1, memName1, memOrder1, ...: reload this page
  // with them in the query) go to the register/modify action in its URL, where it reads them.
  // Without members in the query, the stored ones (artistInfo.groupMember: ID, Name, Order).
  static String members(javax.servlet.http.HttpServletRequest r) throws Exception {
    StringBuilder q = new StringBuilder();
    for (int i = 1; mem(r, "memID", i) != null; i++)
      for (String k : new String[] {"memID", "memName", "memOrder"})
        q.append(q.length() == 0 ? "?" : "&").append(k).append(i).append('=').append(java.net.URLEncoder.encode(String.valueOf(mem(r, k, i)), "UTF-8"));
    return q.toString();
  }

  static String mem(javax.servlet.http.HttpServletRequest r, String k, int i) {
    if (r.getParameter("memID1") != null) return r.getParameter(k + i);
    java.util.List g = (java.util.List) prop(r.getAttribute("artistInfo"), "groupMember");
    Object v = g == null || i > g.size() ? null : ((java.util.Map) g.get(i - 1)).get("memID".equals(k) ? "ID" : "memName".equals(k) ? "Name" : "Order");
    return v == null ? null : v.toString();
  }
%><html>
<head><title>artist/View</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>artist/View</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>artist/View</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/artist/View">
<table border="1" class="form">
<tr><th>artistID</th><td><input type="text" name="artistID" value="<%= esc(request.getParameter("artistID")) %>" /></td></tr>
</table>
<input type="submit" value="View" />
</form>
<h3>artist/Modify</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/artist/Modify<%= members(request) %>" enctype="multipart/form-data">
<table border="1" class="form">
<tr><th>artistID</th><td><input type="text" name="artistID" value="<%= sv(request, "artistID") %>" /></td></tr>
<tr><th>artistName</th><td><input type="text" name="artistName" value="<%= sv(request, "artistName") %>" /></td></tr>
<tr><th>artistOtherName</th><td><input type="text" name="artistOtherName" value="<%= sv(request, "artistOtherName") %>" /></td></tr>
<tr><th>artistCat</th><td><input type="text" name="artistCat" value="<%= sv(request, "artistCat") %>" /></td></tr>
<tr><th>artistType</th><td><input type="text" name="artistType" value="<%= sv(request, "artistType") %>" /></td></tr>
<tr><th>genre</th><td><input type="text" name="genre" value="<%= sv(request, "genre") %>" /></td></tr>
<tr><th>gender</th><td><input type="text" name="gender" value="<%= sv(request, "gender") %>" /></td></tr>
<tr><th>debutDate</th><td><input type="text" name="debutDate" value="<%= sv(request, "debutDate") %>" /></td></tr>
<tr><th>debutTitle</th><td><input type="text" name="debutTitle" value="<%= sv(request, "debutTitle") %>" /></td></tr>
<tr><th>activeYearID</th><td><input type="text" name="activeYearID" value="<%= sv(request, "activeYearID") %>" /></td></tr>
<tr><th>nationality</th><td><input type="text" name="nationality" value="<%= sv(request, "nationality") %>" /></td></tr>
<tr><th>review</th><td><input type="text" name="review" value="<%= sv(request, "review") %>" /></td></tr>
<tr><th>profile</th><td><input type="text" name="profile" value="<%= sv(request, "profile") %>" /></td></tr>
<tr><th>AKA</th><td><input type="text" name="AKA" value="<%= sv(request, "AKA") %>" /></td></tr>
<tr><th>birthDate</th><td><input type="text" name="birthDate" value="<%= sv(request, "birthDate") %>" /></td></tr>
<tr><th>deceaseDate</th><td><input type="text" name="deceaseDate" value="<%= sv(request, "deceaseDate") %>" /></td></tr>
<tr><th>biography</th><td><input type="text" name="biography" value="<%= sv(request, "biography") %>" /></td></tr>
<% int members = 0; while (mem(request, "memID", members + 1) != null) members++; %>
<tr><th>memCount</th><td><input type="text" name="memCount" value="<%= members %>" /></td></tr>
<tr><th>isDelete</th><td><input type="text" name="isDelete" value="<%= sv(request, "isDelete") %>" /></td></tr>
<tr><th>domesticFlg</th><td><input type="text" name="domesticFlg" value="<%= sv(request, "domesticFlg") %>" /></td></tr>
<tr><th>memOrder</th><td><input type="text" name="memOrder" value="<%= esc(request.getParameter("memOrder")) %>" /></td></tr>
<tr><th>memID</th><td><input type="text" name="memID" value="<%= esc(request.getParameter("memID")) %>" /></td></tr>
<tr><th>memName</th><td><input type="text" name="memName" value="<%= esc(request.getParameter("memName")) %>" /></td></tr>
<tr><th>imgPath</th><td><input type="file" name="imgPath" /></td></tr>
</table>
<input type="submit" value="Modify" />
</form>
<h3>artist/Delete</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/artist/Delete">
<table border="1" class="form">
<tr><th>chk</th><td><input type="text" name="chk" value="<%= sv(request, "artistID") %>" /></td></tr>
</table>
<input type="submit" value="Delete" />
</form>
<h3>artist/Integration</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/artist/Integration">
<table border="1" class="form">
<tr><th>artistName</th><td><input type="text" name="artistName" value="<%= esc(request.getParameter("artistName")) %>" /></td></tr>
<tr><th>activeYear</th><td><input type="text" name="activeYear" value="<%= esc(request.getParameter("activeYear")) %>" /></td></tr>
<tr><th>otherName</th><td><input type="text" name="otherName" value="<%= esc(request.getParameter("otherName")) %>" /></td></tr>
<tr><th>artistType</th><td><input type="text" name="artistType" value="<%= esc(request.getParameter("artistType")) %>" /></td></tr>
<tr><th>birthDate</th><td><input type="text" name="birthDate" value="<%= esc(request.getParameter("birthDate")) %>" /></td></tr>
<tr><th>debutDate</th><td><input type="text" name="debutDate" value="<%= esc(request.getParameter("debutDate")) %>" /></td></tr>
<tr><th>genre</th><td><input type="text" name="genre" value="<%= esc(request.getParameter("genre")) %>" /></td></tr>
<tr><th>gender</th><td><input type="text" name="gender" value="<%= esc(request.getParameter("gender")) %>" /></td></tr>
<tr><th>nationality</th><td><input type="text" name="nationality" value="<%= esc(request.getParameter("nationality")) %>" /></td></tr>
<tr><th>arrArtistId</th><td><input type="text" name="arrArtistId" value="<%= esc(request.getParameter("arrArtistId")) %>" /></td></tr>
</table>
<input type="submit" value="Integration" />
</form>
<h3>Group members</h3>
<form method="get" action="<%= request.getContextPath() %>/content/artist/View">
<input type="hidden" name="artistID" value="<%= esc(request.getParameter("artistID")) %>" />
<% int n = 1; for (; mem(request, "memID", n) != null; n++) { %>
<input type="text" name="memID<%= n %>" value="<%= esc(mem(request, "memID", n)) %>" /> <input type="text" name="memName<%= n %>" value="<%= esc(mem(request, "memName", n)) %>" /> <input type="text" name="memOrder<%= n %>" value="<%= esc(mem(request, "memOrder", n)) %>" /><br/>
<% } %>
add: ID <input type="text" name="memID<%= n %>" /> name <input type="text" name="memName<%= n %>" /> order <input type="text" name="memOrder<%= n %>" value="<%= n %>" />
<input type="submit" value="Add member" /> (memCount: the number of members)
</form>
</body>
</html>
