<%@ page contentType="text/html; charset=UTF-8" import="com.evbenix.wmsp.pmws.pms.kam.modify.manager.KaModifyManager" %><%@ include file="auth.jspf" %><%
  // statusCD and the checked sourceID values of the content list
  String[] sourceIDs = request.getParameterValues("sourceID");
  String rslt = sourceIDs == null ? null : new KaModifyManager().updateContentStatus(request.getParameter("statusCD"), sourceIDs, kaAuth.getUsrId());
  JspMessage done = new JspMessage();
  done.setMessage(rslt == null ? "fail" : rslt);
  done.setNextUrl("#/kam/contentList.jsp");
  request.setAttribute("message", done);
  request.getRequestDispatcher("/common/common_msg.jsp").forward(request, response);
%>
