<%@ page contentType="text/html; charset=UTF-8" %><%!
  static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
  // The transfer's forms send the stored transfer (trans_data): its workbook's name, its action
  // and, as the upload count, the stored count + 1 (the upload is saved as <name>-<count>.xls);
  // user_id is the signed-in user; the cancel's status (cancel_status_cd, posted as status_cd) is the
  // one PPQuery.updateCancelInfo puts it back to: LP000002 once downloaded (DWN_USER_ID), else
  // LP000001. Other fields: the request parameter.
  static String tv(javax.servlet.http.HttpServletRequest r, String name) {
    com.evbenix.wmsp.pmws.cm.meta.pp.data.TransData t = (com.evbenix.wmsp.pmws.cm.meta.pp.data.TransData) r.getAttribute("trans_data");
    com.evbenix.wmsp.pmws.sc.security.Authenticator a = (com.evbenix.wmsp.pmws.sc.security.Authenticator) r.getAttribute("_WMSP_AUTHENTICATOR_");
    String v = r.getParameter(name);
    if ("user_id".equals(name) && a != null) v = a.getUsrId();
    if (t != null && t.getFileName() != null) {
      if ("file_name".equals(name)) v = t.getFileName().substring(t.getFileName().lastIndexOf('/') + 1);
      if ("action_flag".equals(name)) v = t.getActionFlg();
      if ("cancel_status_cd".equals(name)) v = t.getUserID() == null ? "LP000001" : "LP000002";
      if ("upload_cnt".equals(name)) v = String.valueOf(t.getUploadCnt() == null ? 1 : Integer.parseInt(t.getUploadCnt()) + 1);
    }
    return esc(v);
  }
%><html>
<head><title>pp/TransDetailView</title></head>
<body>
<jsp:include page="/cms/menu.jsp" />
<h2>pp/TransDetailView</h2>
<jsp:include page="/common/attributes.jsp" />
<h3>pp/TransDetailView</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/pp/TransDetailView">
<table border="1" class="form">
<tr><th>tr_id</th><td><input type="text" name="tr_id" value="<%= esc(request.getParameter("tr_id")) %>" /></td></tr>
<tr><th>status_cd</th><td><input type="text" name="status_cd" value="<%= esc(request.getParameter("status_cd")) %>" /></td></tr>
</table>
<input type="submit" value="TransDetailView" />
</form>
<h3>pp/ExcelDownload</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/pp/ExcelDownload">
<table border="1" class="form">
<tr><th>tr_id</th><td><input type="text" name="tr_id" value="<%= tv(request, "tr_id") %>" /></td></tr>
<tr><th>user_id</th><td><input type="text" name="user_id" value="<%= tv(request, "user_id") %>" /></td></tr>
<tr><th>file_name</th><td><input type="text" name="file_name" value="<%= tv(request, "file_name") %>" /></td></tr>
<tr><th>status_cd</th><td><input type="text" name="status_cd" value="<%= tv(request, "status_cd") %>" /></td></tr>
</table>
<input type="submit" value="ExcelDownload" />
</form>
<h3>pp/ExcelUpload</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/pp/ExcelUpload" enctype="multipart/form-data">
<table border="1" class="form">
<tr><th>tr_id</th><td><input type="text" name="tr_id" value="<%= tv(request, "tr_id") %>" /></td></tr>
<tr><th>user_id</th><td><input type="text" name="user_id" value="<%= tv(request, "user_id") %>" /></td></tr>
<tr><th>confirm_flag</th><td><input type="text" name="confirm_flag" value="<%= tv(request, "confirm_flag") %>" /></td></tr>
<tr><th>action_flag</th><td><input type="text" name="action_flag" value="<%= tv(request, "action_flag") %>" /></td></tr>
<tr><th>file_name</th><td><input type="text" name="file_name" value="<%= tv(request, "file_name") %>" /></td></tr>
<tr><th>upload_cnt</th><td><input type="text" name="upload_cnt" value="<%= tv(request, "upload_cnt") %>" /></td></tr>
<tr><th>status_cd</th><td><input type="text" name="status_cd" value="<%= tv(request, "status_cd") %>" /></td></tr>
<tr><th>upload_file</th><td><input type="file" name="upload_file" /></td></tr>
</table>
<input type="submit" value="ExcelUpload" />
</form>
<h3>pp/ErrorExcelUpload</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/pp/ErrorExcelUpload" enctype="multipart/form-data">
<table border="1" class="form">
<tr><th>tr_id</th><td><input type="text" name="tr_id" value="<%= tv(request, "tr_id") %>" /></td></tr>
<tr><th>user_id</th><td><input type="text" name="user_id" value="<%= tv(request, "user_id") %>" /></td></tr>
<tr><th>confirm_flag</th><td><input type="text" name="confirm_flag" value="<%= tv(request, "confirm_flag") %>" /></td></tr>
<tr><th>action_flag</th><td><input type="text" name="action_flag" value="<%= tv(request, "action_flag") %>" /></td></tr>
<tr><th>file_name</th><td><input type="text" name="file_name" value="<%= tv(request, "file_name") %>" /></td></tr>
<tr><th>upload_cnt</th><td><input type="text" name="upload_cnt" value="<%= tv(request, "upload_cnt") %>" /></td></tr>
<tr><th>status_cd</th><td><input type="text" name="status_cd" value="<%= tv(request, "status_cd") %>" /></td></tr>
<tr><th>upload_file</th><td><input type="file" name="upload_file" /></td></tr>
</table>
<input type="submit" value="ErrorExcelUpload" />
</form>
<h3>pp/TransConfirm</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/pp/TransConfirm">
<table border="1" class="form">
<tr><th>tr_id</th><td><input type="text" name="tr_id" value="<%= tv(request, "tr_id") %>" /></td></tr>
<tr><th>user_id</th><td><input type="text" name="user_id" value="<%= tv(request, "user_id") %>" /></td></tr>
<tr><th>status_cd</th><td><input type="text" name="status_cd" value="<%= tv(request, "status_cd") %>" /></td></tr>
</table>
<input type="submit" value="TransConfirm" />
</form>
<h3>pp/TransDelete</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/pp/TransDelete">
<table border="1" class="form">
<tr><th>tr_id</th><td><input type="text" name="tr_id" value="<%= tv(request, "tr_id") %>" /></td></tr>
<tr><th>user_id</th><td><input type="text" name="user_id" value="<%= tv(request, "user_id") %>" /></td></tr>
<tr><th>status_cd</th><td><input type="text" name="status_cd" value="<%= tv(request, "status_cd") %>" /></td></tr>
</table>
<input type="submit" value="TransDelete" />
</form>
<h3>pp/TransCancel</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/pp/TransCancel">
<table border="1" class="form">
<tr><th>tr_id</th><td><input type="text" name="tr_id" value="<%= tv(request, "tr_id") %>" /></td></tr>
<tr><th>user_id</th><td><input type="text" name="user_id" value="<%= tv(request, "user_id") %>" /></td></tr>
<tr><th>status_cd</th><td><input type="text" name="status_cd" value="<%= tv(request, "cancel_status_cd") %>" /></td></tr>
</table>
<input type="submit" value="TransCancel" />
</form>
<h3>pp/ConfirmWaiting</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/pp/ConfirmWaiting">
<table border="1" class="form">
<tr><th>tr_id</th><td><input type="text" name="tr_id" value="<%= tv(request, "tr_id") %>" /></td></tr>
<tr><th>album_id</th><td><input type="text" name="album_id" value="<%= tv(request, "album_id") %>" /></td></tr>
<tr><th>nPageNum</th><td><input type="text" name="nPageNum" value="<%= tv(request, "nPageNum") %>" /></td></tr>
<tr><th>nBlockSize</th><td><input type="text" name="nBlockSize" value="<%= tv(request, "nBlockSize") %>" /></td></tr>
<tr><th>label_id</th><td><input type="text" name="label_id" value="<%= tv(request, "label_id") %>" /></td></tr>
<tr><th>status_cd</th><td><input type="text" name="status_cd" value="<%= tv(request, "status_cd") %>" /></td></tr>
</table>
<input type="submit" value="ConfirmWaiting" />
</form>
<h3>pp/ConfirmError</h3>
<form name="actionForm" method="post" action="<%= request.getContextPath() %>/content/pp/ConfirmError">
<table border="1" class="form">
<tr><th>tr_id</th><td><input type="text" name="tr_id" value="<%= tv(request, "tr_id") %>" /></td></tr>
<tr><th>excel_flag</th><td><input type="text" name="excel_flag" value="<%= tv(request, "excel_flag") %>" /></td></tr>
<tr><th>nPageNum</th><td><input type="text" name="nPageNum" value="<%= tv(request, "nPageNum") %>" /></td></tr>
<tr><th>nBlockSize</th><td><input type="text" name="nBlockSize" value="<%= tv(request, "nBlockSize") %>" /></td></tr>
<tr><th>status_cd</th><td><input type="text" name="status_cd" value="<%= tv(request, "status_cd") %>" /></td></tr>
</table>
<input type="submit" value="ConfirmError" />
</form>
</body>
</html>
