<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="/sc/common/sc.jspf" %>
<%
  // The uploaded file waits in the temp folder; its fields are added to the notice form of the
  // page that opened this one, and notice Register/Modify moves it under the notice folder.
  Object f = request.getAttribute("ATTACH_FILE_DATA");
%>
<html>
<head><title>Attachment</title></head>
<body>
<h2>Attachment</h2>
<dl class="attach">
<dt>fileNm</dt><dd id="fileNm"><%= esc(prop(f, "fileNm")) %></dd>
<dt>fileExt</dt><dd id="fileExt"><%= esc(prop(f, "fileExt")) %></dd>
<dt>filePath</dt><dd id="filePath"><%= esc(prop(f, "filePath")) %></dd>
</dl>
<script>
  if (window.opener && window.opener.document.forms.length > 0) {
    var form = window.opener.document.forms[0];
    var box = window.opener.document.getElementById("attachments") || form;
    var row = { nfNo: "0", fileNm: document.getElementById("fileNm").textContent,
                filePath: document.getElementById("filePath").textContent,
                fileExt: document.getElementById("fileExt").textContent };
    for (var k in row) {
      var input = window.opener.document.createElement("input");
      input.type = "hidden"; input.name = k; input.value = row[k];
      box.appendChild(input);
    }
    box.appendChild(window.opener.document.createTextNode(row.fileNm + " "));
  }
</script>
<jsp:include page="/common/attributes.jsp" />
</body>
</html>
