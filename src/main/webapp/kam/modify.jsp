<%@ page contentType="text/html; charset=UTF-8" import="com.evbenix.wmsp.pmws.pms.kam.modify.manager.KaModifyManager" %><%@ include file="auth.jspf" %><%
  // the manager reads the fields through ParameterWrapper, which takes them as decoded ISO-8859-1
  // and re-decodes them as UTF-8: the form's UTF-8 bytes must reach it that way
  request.setCharacterEncoding("ISO-8859-1");
  // the fields of modifyForm.jsp (KaModifyManager.updateContentInfos): "Success" or "fail"
  JspMessage done = new JspMessage();
  done.setMessage(new KaModifyManager().updateContentInfos(request));
  done.setNextUrl("#/kam/modifyForm.jsp?sourceID=" + request.getParameter("sourceID"));
  request.setAttribute("message", done);
  request.getRequestDispatcher("/common/common_msg.jsp").forward(request, response);
%>
