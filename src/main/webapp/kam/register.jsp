<%@ page contentType="text/html; charset=UTF-8" import="com.evbenix.wmsp.pmws.pms.kam.register.manager.RegisterManager" %><%@ include file="auth.jspf" %><%
  // the manager reads the fields through ParameterWrapper, which takes them as decoded ISO-8859-1
  // and re-decodes them as UTF-8: the form's UTF-8 bytes must reach it that way
  request.setCharacterEncoding("ISO-8859-1");
  // the fields of registerForm.jsp (RegisterManager.KAInsert): "success" or what failed
  JspMessage done = new JspMessage();
  done.setMessage(new RegisterManager().KAInsert(request));
  done.setNextUrl("#/kam/contentList.jsp");
  request.setAttribute("message", done);
  request.getRequestDispatcher("/common/common_msg.jsp").forward(request, response);
%>
