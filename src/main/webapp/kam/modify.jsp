<%@ page contentType="text/html; charset=UTF-8" import="com.evbenix.wmsp.pmws.pms.kam.modify.manager.KaModifyManager" %><%@ include file="auth.jspf" %><%
  // the fields of modifyForm.jsp (KaModifyManager.updateContentInfos): "Success" or "fail"
  JspMessage done = new JspMessage();
  done.setMessage(new KaModifyManager().updateContentInfos(request));
  done.setNextUrl("#/kam/modifyForm.jsp?sourceID=" + request.getParameter("sourceID"));
  request.setAttribute("message", done);
  request.getRequestDispatcher("/common/common_msg.jsp").forward(request, response);
%>
