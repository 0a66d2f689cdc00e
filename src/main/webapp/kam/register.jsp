<%@ page contentType="text/html; charset=UTF-8" import="com.evbenix.wmsp.pmws.pms.kam.register.manager.RegisterManager" %><%@ include file="auth.jspf" %><%
  // the fields of registerForm.jsp (RegisterManager.KAInsert): "success" or what failed
  JspMessage done = new JspMessage();
  done.setMessage(new RegisterManager().KAInsert(request));
  done.setNextUrl("#/kam/contentList.jsp");
  request.setAttribute("message", done);
  request.getRequestDispatcher("/common/common_msg.jsp").forward(request, response);
%>
