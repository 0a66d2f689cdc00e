/*
 * STAND-IN for Oracle, for running and testing here: not part of the product.
 *
 * Helpers of the SQL/XML rewrite in stubs.oracle.OracleSql (XMLElement, XMLForest): no Oracle
 * object has these names; only the rewritten SQL calls them.
 */
package stubs.oracle.fn;

public final class XmlFunctions {

    private XmlFunctions() {}

    /** A value as XML element content, escaped as Oracle's SQL/XML functions do; NULL stays NULL. */
    public static String XML_ESCAPE_VALUE(String v) {
        if (v == null) return null;
        StringBuilder sb = new StringBuilder(v.length() + 16);
        for (int i = 0; i < v.length(); i++) {
            char c = v.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /** One XMLForest item: {@code <name>value</name>}, value escaped; NULL (no element) for a NULL or '' value. */
    public static String XML_FOREST_ITEM(String name, String v) {
        if (v == null || v.isEmpty()) return null;
        return "<" + name + ">" + XML_ESCAPE_VALUE(v) + "</" + name + ">";
    }
}
