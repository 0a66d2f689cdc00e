<%@ page contentType="text/html; charset=UTF-8" import="java.util.*, java.beans.*, java.lang.reflect.*" %><%!
  // Shows what an action left in the request: a list as a table of its beans' properties, a bean
  // as a list of its properties, anything else as text.
  static String esc(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  static boolean isPlain(Object o) {
    return o == null || o instanceof String || o instanceof Number || o instanceof Boolean
        || o instanceof Character || o instanceof java.util.Date || o instanceof Throwable || o.getClass().isEnum();
  }

  static Map<String, Object> props(Object bean) {
    Map<String, Object> map = new LinkedHashMap<String, Object>();
    if (bean instanceof Map) {
      for (Object e : ((Map) bean).entrySet()) map.put(String.valueOf(((Map.Entry) e).getKey()), ((Map.Entry) e).getValue());
      return map;
    }
    try {
      for (PropertyDescriptor pd : Introspector.getBeanInfo(bean.getClass(), Object.class).getPropertyDescriptors()) {
        Method m = pd.getReadMethod();
        if (m == null || m.getParameterTypes().length > 0) continue;
        try { map.put(pd.getName(), m.invoke(bean)); } catch (Exception e) { map.put(pd.getName(), null); }
      }
    } catch (Exception e) { }
    return map;
  }

  static List<Object> asList(Object o) {
    if (o instanceof Collection) return new ArrayList<Object>((Collection) o);
    if (o != null && o.getClass().isArray() && !o.getClass().getComponentType().isPrimitive()) return Arrays.asList((Object[]) o);
    return null;
  }

  static void render(StringBuilder out, String name, Object value, int depth) {
    List<Object> list = asList(value);
    if (list == null && !isPlain(value) && depth < 3) {
      Object inner = props(value).get("list");
      if (asList(inner) != null) {
        Map<String, Object> p = props(value);
        p.remove("list");
        out.append("<dl class=\"bean\" id=\"").append(esc(name)).append("\">");
        for (Map.Entry<String, Object> e : p.entrySet()) {
          out.append("<dt>").append(esc(e.getKey())).append("</dt><dd>");
          render(out, name + "." + e.getKey(), e.getValue(), depth + 1);
          out.append("</dd>");
        }
        out.append("</dl>");
        list = asList(inner);
      }
    }
    if (list != null) {
      out.append("<table border=\"1\" class=\"list\" id=\"").append(esc(name)).append("\">");
      Set<String> cols = new LinkedHashSet<String>();
      for (Object row : list) if (!isPlain(row)) cols.addAll(props(row).keySet());
      out.append("<tr>");
      if (cols.isEmpty()) out.append("<th>value</th>");
      for (String c : cols) out.append("<th>").append(esc(c)).append("</th>");
      out.append("</tr>");
      for (Object row : list) {
        out.append("<tr>");
        if (cols.isEmpty() || isPlain(row)) {
          out.append("<td>").append(esc(row)).append("</td>");
        } else {
          Map<String, Object> p = props(row);
          for (String c : cols) {
            Object v = p.get(c);
            out.append("<td>").append(isPlain(v) ? esc(v) : esc(String.valueOf(v))).append("</td>");
          }
        }
        out.append("</tr>");
      }
      out.append("</table>");
    } else if (isPlain(value) || depth >= 3) {
      out.append("<span class=\"value\">").append(esc(value)).append("</span>");
    } else {
      out.append("<dl class=\"bean\" id=\"").append(esc(name)).append("\">");
      for (Map.Entry<String, Object> e : props(value).entrySet()) {
        out.append("<dt>").append(esc(e.getKey())).append("</dt><dd>");
        render(out, name + "." + e.getKey(), e.getValue(), depth + 1);
        out.append("</dd>");
      }
      out.append("</dl>");
    }
  }
%><div class="attributes"><%
  StringBuilder sb = new StringBuilder();
  for (Enumeration en = request.getAttributeNames(); en.hasMoreElements();) {
    String name = (String) en.nextElement();
    if (name.startsWith("javax.") || name.startsWith("org.eclipse.") || name.startsWith("_WMSP_")) continue;
    sb.append("<h3>").append(esc(name)).append("</h3>");
    render(sb, name, request.getAttribute(name), 0);
  }
  out.print(sb);
%></div>
