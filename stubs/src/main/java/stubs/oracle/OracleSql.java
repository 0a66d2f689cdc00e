/*
 * STAND-IN for Oracle, for running and testing here: not part of the product.
 * Rewrites the two Oracle SQL forms H2 (MODE=Oracle) cannot run:
 *  - (+) outer joins in WHERE over a comma FROM list  -> CROSS JOIN / LEFT JOIN ... ON
 *  - START WITH ... CONNECT BY PRIOR (LEVEL, ORDER SIBLINGS BY) -> WITH RECURSIVE over _ROWID_
 *    (the tree is built over the whole table; WHERE, joins included, filters the rows after)
 *  - T PARTITION (P) [alias]  -> P alias  (the partition is read as the table or view P)
 *  - SELECT MAX(COUNT(x)) ... GROUP BY g -> SELECT MAX(N1__) FROM (SELECT COUNT(x) N1__ ... GROUP BY g)
 *  - XMLElement("N", a, ...) -> ('<N>' || a || ... || '</N>') and XMLForest(e AS "A", ...) -> one
 *    '<A>e</A>' per non-NULL value, as text; values escaped (stubs.oracle.fn.XmlFunctions)
 *  - SELECT <hint INDEX(x I)> ... FROM T x  -> ... FROM (SELECT * FROM T ORDER BY <columns of I>) x:
 *    the block reads its first FROM item in the order of the index its hint names (INDEX,
 *    INDEX_ASC, INDEX_DESC the other way), as Oracle does; H2 drops hints
 * Everything else is handed on unchanged. Moving clauses moves '?' binds, so a rewrite also
 * returns, for each '?' of the new text, the index of the '?' of the original text.
 */
package stubs.oracle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class OracleSql {

    /** The SQL to hand to H2, and params[i] = original index (1-based) of its (i+1)-th '?'. */
    public static final class Rewritten {
        public final String sql;
        public final int[] params;
        Rewritten(String sql, int[] params) { this.sql = sql; this.params = params; }
        public boolean identity() {
            for (int i = 0; i < params.length; i++) if (params[i] != i + 1) return false;
            return true;
        }
    }

    /** The columns of index (or primary key / unique constraint) I of table T, in index order, as
     *  "COL" or "COL DESC"; null if T has no such index. */
    public interface Indexes {
        List<String> columns(String table, String index);
    }

    private static final Map<String, Rewritten> CACHE = new ConcurrentHashMap<>();

    private static final java.util.regex.Pattern NESTED_AGG =
            java.util.regex.Pattern.compile("(MAX|MIN|SUM|AVG|COUNT)\\s*\\(\\s*(MAX|MIN|SUM|AVG|COUNT)\\s*\\(");

    private OracleSql() {}

    /** Oracle reads a date shorter than a 'YYYYMMDDHH24MISS' mask (the time is 0); H2 does not. */
    private static final java.util.regex.Pattern SHORT_DATE = java.util.regex.Pattern.compile(
            "(?i)TO_DATE\\(\\s*(\\?|'[^']*'|[A-Za-z_][\\w.$]*)\\s*,\\s*'YYYYMMDDHH24MISS'\\s*\\)");

    private static final java.util.regex.Pattern INDEX_HINT = java.util.regex.Pattern.compile(
            "(?i)\\b(INDEX|INDEX_ASC|INDEX_DESC)\\s*\\(\\s*([\\w$#.\"]+)\\s+([\\w$#.\"]+)");

    /** The SQL for H2; indexes, if given, are those of the database the hinted blocks read. */
    public static Rewritten rewrite(String original, Indexes indexes) {
        Rewritten r = CACHE.get(original);
        if (r != null) return r;
        // Oracle rejects a string longer than the 'YYYYMMDDHH24MISS' mask. RPAD here cuts any
        // value to 14 characters, so a longer value is read from its first 14 characters instead
        // of raising an error.
        String sql = SHORT_DATE.matcher(original).replaceAll("TO_DATE(RPAD($1, 14, '0'), 'YYYYMMDDHH24MISS')");
        String up = sql.toUpperCase(Locale.ROOT);
        if (!sql.matches("(?s).*\\(\\s*\\+\\s*\\).*") && !up.contains("CONNECT") && !up.contains("PARTITION")
                && !NESTED_AGG.matcher(up).find() && !up.contains("XMLELEMENT") && !up.contains("XMLFOREST")
                && (indexes == null || !INDEX_HINT.matcher(sql).find())) {
            r = new Rewritten(sql, identity(count(sql)));
        } else {
            try {
                Tok root = new Tok(GROUP, "");
                root.kids = tokenize(sql);
                int[] n = {0};
                root.kids = rewriteLevel(root.kids, n, true, indexes);
                if (n[0] == 0) {
                    r = new Rewritten(sql, identity(count(sql)));
                } else {
                    StringBuilder sb = new StringBuilder();
                    List<Integer> ps = new ArrayList<>();
                    emit(root.kids, sb, ps);
                    int[] p = new int[ps.size()];
                    for (int i = 0; i < p.length; i++) p[i] = ps.get(i);
                    r = new Rewritten(sb.toString(), p);
                }
            } catch (RuntimeException e) { // a shape we do not know: H2 gets it as it is
                r = new Rewritten(sql, identity(count(sql)));
            }
        }
        if (CACHE.size() > 5000) CACHE.clear();
        CACHE.put(original, r);
        return r;
    }

    private static int[] identity(int n) {
        int[] p = new int[n];
        for (int i = 0; i < n; i++) p[i] = i + 1;
        return p;
    }

    private static int count(String sql) {
        int n = 0;
        for (Tok t : flat(tokenize(sql), new ArrayList<>())) if (t.kind == PARAM) n++;
        return n;
    }

    // ---------------------------------------------------------------- tokens

    static final int WORD = 0, STR = 1, PUNCT = 2, PARAM = 3, OUTER = 4, GROUP = 5;

    static final class Tok {
        final int kind;
        final String text;
        int param;
        boolean xml;     // a rewritten XMLElement / XMLForest: XML text, not escaped again
        String hint;     // the /*+ ... */ text after this word (SELECT, UPDATE, ...)
        List<Tok> kids;
        Tok(int kind, String text) { this.kind = kind; this.text = text; }
        boolean is(String w) { return kind == WORD && text.equalsIgnoreCase(w); }
        boolean isP(String p) { return kind == PUNCT && text.equals(p); }
    }

    static Tok word(String w) { return new Tok(WORD, w); }
    static Tok punct(String p) { return new Tok(PUNCT, p); }
    static Tok group(List<Tok> kids) { Tok g = new Tok(GROUP, ""); g.kids = kids; return g; }

    /** Tokens with each ( ... ) folded into one GROUP token; comments dropped. */
    static List<Tok> tokenize(String s) {
        List<List<Tok>> stack = new ArrayList<>();
        List<Tok> cur = new ArrayList<>();
        int n = s.length(), param = 0;
        for (int i = 0; i < n; ) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c)) { i++; continue; }
            if (c == '-' && i + 1 < n && s.charAt(i + 1) == '-') {
                while (i < n && s.charAt(i) != '\n') i++;
                continue;
            }
            if (c == '/' && i + 1 < n && s.charAt(i + 1) == '*') {
                int e = s.indexOf("*/", i + 2);
                if (i + 2 < n && s.charAt(i + 2) == '+' && e > 0 && !cur.isEmpty() && cur.get(cur.size() - 1).kind == WORD) {
                    Tok w = cur.get(cur.size() - 1);
                    w.hint = (w.hint == null ? "" : w.hint + " ") + s.substring(i + 3, e);
                }
                i = e < 0 ? n : e + 2;
                continue;
            }
            if (c == '\'' || c == '"') {
                int j = i + 1;
                while (j < n) {
                    if (s.charAt(j) == c) {
                        if (j + 1 < n && s.charAt(j + 1) == c) { j += 2; continue; }
                        break;
                    }
                    j++;
                }
                cur.add(new Tok(c == '\'' ? STR : WORD, s.substring(i, Math.min(j + 1, n))));
                i = j + 1;
                continue;
            }
            if (Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#' || c == '.') {
                int j = i;
                while (j < n) {
                    char d = s.charAt(j);
                    if (Character.isLetterOrDigit(d) || d == '_' || d == '$' || d == '#' || d == '.') j++;
                    else if (d == '"' && j > i && s.charAt(j - 1) == '.') { // A."B"
                        int e = s.indexOf('"', j + 1);
                        j = e < 0 ? n : e + 1;
                    } else break;
                }
                cur.add(word(s.substring(i, j)));
                i = j;
                continue;
            }
            if (c == '?') {
                Tok t = new Tok(PARAM, "?");
                t.param = ++param;
                cur.add(t);
                i++;
                continue;
            }
            if (c == '(') {
                int j = i + 1;
                while (j < n && Character.isWhitespace(s.charAt(j))) j++;
                if (j < n && s.charAt(j) == '+') {
                    int k = j + 1;
                    while (k < n && Character.isWhitespace(s.charAt(k))) k++;
                    if (k < n && s.charAt(k) == ')') {
                        cur.add(new Tok(OUTER, "(+)"));
                        i = k + 1;
                        continue;
                    }
                }
                stack.add(cur);
                cur = new ArrayList<>();
                i++;
                continue;
            }
            if (c == ')') {
                if (stack.isEmpty()) throw new IllegalArgumentException("unbalanced )");
                Tok g = group(cur);
                cur = stack.remove(stack.size() - 1);
                cur.add(g);
                i++;
                continue;
            }
            String two = i + 1 < n ? s.substring(i, i + 2) : "";
            if (two.equals("||") || two.equals("<=") || two.equals(">=") || two.equals("<>")
                    || two.equals("!=") || two.equals(":=") || two.equals("=>")) {
                cur.add(punct(two));
                i += 2;
                continue;
            }
            cur.add(punct(String.valueOf(c)));
            i++;
        }
        if (!stack.isEmpty()) throw new IllegalArgumentException("unbalanced (");
        return cur;
    }

    static List<Tok> flat(List<Tok> ts, List<Tok> out) {
        for (Tok t : ts) {
            if (t.kind == GROUP) flat(t.kids, out);
            else out.add(t);
        }
        return out;
    }

    static void emit(List<Tok> ts, StringBuilder sb, List<Integer> params) {
        for (Tok t : ts) {
            if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '.' && sb.charAt(sb.length() - 1) != '(') sb.append(' ');
            if (t.kind == GROUP) {
                sb.append('(');
                emit(t.kids, sb, params);
                sb.append(')');
            } else {
                if (t.kind == PARAM) params.add(t.param);
                sb.append(t.text);
            }
        }
    }

    // ---------------------------------------------------------------- one query level

    /** Rewrites the groups first (innermost queries first), then this level's SELECT parts. */
    static List<Tok> rewriteLevel(List<Tok> ts, int[] n, boolean ordered, Indexes indexes) {
        for (int i = 0; i < ts.size(); i++) {
            Tok t = ts.get(i);
            // the rows of "IN (SELECT ...)" / "EXISTS (SELECT ...)" need no order
            boolean set = i > 0 && (ts.get(i - 1).is("IN") || ts.get(i - 1).is("EXISTS"));
            if (t.kind == GROUP) t.kids = rewriteLevel(t.kids, n, !set, indexes);
        }
        ts = partitions(ts, n);
        ts = sqlXml(ts, n);
        if (indexes != null) indexOrder(ts, n, indexes);
        boolean outer = false, connect = false;
        for (int i = 0; i < ts.size(); i++) {
            Tok t = ts.get(i);
            if (t.kind == OUTER) outer = true;
            if (t.is("CONNECT")) connect = true;
            if (hasNestedAgg(t, ts, i)) outer = true;
        }
        if (!outer && !connect) return ts;
        // split on set operators; each part is one SELECT
        List<Tok> out = new ArrayList<>();
        List<Tok> part = new ArrayList<>();
        for (Tok t : ts) {
            if (t.is("UNION") || t.is("MINUS") || t.is("INTERSECT") || t.is("EXCEPT")) {
                out.addAll(rewriteSelect(part, n, false));
                out.add(t);
                part = new ArrayList<>();
            } else {
                part.add(t);
            }
        }
        out.addAll(rewriteSelect(part, n, ordered && out.isEmpty()));
        return out;
    }

    static List<Tok> rewriteSelect(List<Tok> ts, int[] n, boolean ordered) {
        if (ts.isEmpty() || !ts.get(0).is("SELECT")) return ts;   // function arguments, DML, ...
        boolean outer = false, connect = false, nested = false;
        for (int i = 0; i < ts.size(); i++) {
            Tok t = ts.get(i);
            if (t.kind == OUTER) outer = true;
            if (t.is("CONNECT")) connect = true;
            if (hasNestedAgg(t, ts, i)) nested = true;
        }
        if (nested) { ts = nestedAggregate(ts); n[0]++; }
        if (outer) { ts = outerJoin(ts); n[0]++; }
        if (connect) { ts = connectBy(ts, n, ordered); n[0]++; }
        return ts;
    }

    // ---------------------------------------------------------------- PARTITION, MAX(COUNT(x))

    /** "T PARTITION (P) [alias]" reads the table (or view) P: "P alias", the alias being T if none. */
    static List<Tok> partitions(List<Tok> ts, int[] n) {
        List<Tok> out = new ArrayList<>();
        for (int i = 0; i < ts.size(); i++) {
            Tok t = ts.get(i);
            if (t.is("PARTITION") && i + 1 < ts.size() && ts.get(i + 1).kind == GROUP
                    && ts.get(i + 1).kids.size() == 1 && !out.isEmpty() && out.get(out.size() - 1).kind == WORD) {
                Tok table = out.remove(out.size() - 1);
                out.add(ts.get(i + 1).kids.get(0));
                Tok next = i + 2 < ts.size() ? ts.get(i + 2) : null;
                if (next == null || next.kind != WORD || KEYWORDS.contains(next.text.toUpperCase(Locale.ROOT)))
                    out.add(word(table.text.substring(table.text.lastIndexOf('.') + 1)));
                i++;
                n[0]++;
            } else {
                out.add(t);
            }
        }
        return out;
    }

    /** For each SELECT of this level whose hint names an index of its first FROM item's table:
     *  that item becomes "(SELECT * FROM T ORDER BY <index columns>) alias". */
    static void indexOrder(List<Tok> ts, int[] n, Indexes indexes) {
        if (find(ts, 0, "CONNECT") >= 0) return;   // the tree is built over the table itself
        for (int s = 0; s < ts.size(); s++) {
            Tok sel = ts.get(s);
            if (!sel.is("SELECT") || sel.hint == null) continue;
            int from = find(ts, s + 1, "FROM", "SELECT");
            if (from < 0 || !ts.get(from).is("FROM") || from + 1 >= ts.size()) continue;
            int end = from + 1;
            while (end < ts.size() && !ts.get(end).isP(",") && !ts.get(end).is("WHERE") && !ts.get(end).is("UNION")
                    && !ts.get(end).is("MINUS") && !ts.get(end).is("INTERSECT") && clauseEnd(ts, end) != end) end++;
            List<Tok> item = ts.subList(from + 1, end);
            if (item.isEmpty() || item.get(0).kind != WORD || item.size() > 2
                    || (item.size() == 2 && (item.get(1).kind != WORD || KEYWORDS.contains(item.get(1).text.toUpperCase(Locale.ROOT)))))
                continue;   // not "T" or "T alias" (a subquery, a join, ...)
            String table = item.get(0).text, bare = table.substring(table.lastIndexOf('.') + 1);
            String alias = item.size() == 2 ? item.get(1).text : bare;
            java.util.regex.Matcher m = INDEX_HINT.matcher(sel.hint);
            while (m.find()) {
                String name = m.group(2);
                if (!name.equalsIgnoreCase(alias) && !name.equalsIgnoreCase(bare)) continue;
                List<String> cols = indexes.columns(bare.toUpperCase(Locale.ROOT), m.group(3).toUpperCase(Locale.ROOT));
                if (cols == null || cols.isEmpty()) continue;
                boolean reverse = m.group(1).equalsIgnoreCase("INDEX_DESC");
                List<Tok> inner = toks("SELECT", "*", "FROM", table, "ORDER", "BY");
                for (int k = 0; k < cols.size(); k++) {
                    if (k > 0) inner.add(punct(","));
                    boolean desc = cols.get(k).endsWith(" DESC");
                    inner.add(word(desc ? cols.get(k).substring(0, cols.get(k).length() - 5) : cols.get(k)));
                    inner.add(word(desc != reverse ? "DESC" : "ASC"));
                }
                item.clear();
                item.add(group(inner));
                item.add(word(alias));
                n[0]++;
                break;
            }
        }
    }

    static final Set<String> KEYWORDS = new HashSet<>(java.util.Arrays.asList("WHERE", "GROUP", "ORDER",
            "CONNECT", "START", "HAVING", "UNION", "MINUS", "INTERSECT", "JOIN", "LEFT", "RIGHT", "INNER",
            "CROSS", "FULL", "ON", "SET", "VALUES"));

    static boolean isAgg(Tok t) {
        return t.is("MAX") || t.is("MIN") || t.is("SUM") || t.is("AVG") || t.is("COUNT");
    }

    /** MAX(COUNT(x)) at ts[i], or inside the function call ts[i] is (not inside a subquery). */
    static boolean hasNestedAgg(Tok t, List<Tok> ts, int i) {
        if (isAgg(t) && i + 1 < ts.size() && nestedAgg(ts.get(i + 1))) return true;
        if (t.kind != GROUP || (!t.kids.isEmpty() && t.kids.get(0).is("SELECT"))) return false;
        for (int k = 0; k < t.kids.size(); k++) if (hasNestedAgg(t.kids.get(k), t.kids, k)) return true;
        return false;
    }

    static boolean nestedAgg(Tok g) {
        return g.kind == GROUP && g.kids.size() == 2 && isAgg(g.kids.get(0)) && g.kids.get(1).kind == GROUP;
    }

    /** SELECT F(G(x)) ... GROUP BY g  ->  SELECT F(N1__) FROM (SELECT G(x) N1__ ... GROUP BY g) */
    static List<Tok> nestedAggregate(List<Tok> ts) {
        int from = find(ts, 1, "FROM");
        List<Tok> innerList = new ArrayList<>();
        List<Tok> outerList = unnest(ts.subList(0, from), innerList);
        List<Tok> inner = new ArrayList<>();
        inner.add(word("SELECT"));
        inner.addAll(innerList);
        inner.addAll(ts.subList(from, ts.size()));
        outerList.add(word("FROM"));
        outerList.add(group(inner));
        return outerList;
    }

    static List<Tok> unnest(List<Tok> ts, List<Tok> innerList) {
        List<Tok> out = new ArrayList<>();
        for (int i = 0; i < ts.size(); i++) {
            Tok t = ts.get(i);
            if (isAgg(t) && i + 1 < ts.size() && nestedAgg(ts.get(i + 1))) {
                String col = "N" + (innerList.size() / 3 + 1) + "__";
                if (!innerList.isEmpty()) innerList.add(punct(","));
                innerList.add(group(ts.get(i + 1).kids));
                innerList.add(word(col));
                out.add(t);
                List<Tok> arg = new ArrayList<>();
                arg.add(word(col));
                out.add(group(arg));
                i++;
            } else if (t.kind == GROUP && !(t.kids.size() > 0 && t.kids.get(0).is("SELECT"))) {
                out.add(group(unnest(t.kids, innerList)));
            } else {
                out.add(t);
            }
        }
        return out;
    }

    static int find(List<Tok> ts, int from, String... words) {
        for (int i = from; i < ts.size(); i++)
            for (String w : words) if (ts.get(i).is(w)) return i;
        return -1;
    }

    /** Index of the first clause keyword that ends a WHERE / FROM, or ts.size(). */
    static int clauseEnd(List<Tok> ts, int from) {
        for (int i = from; i < ts.size(); i++) {
            Tok t = ts.get(i);
            if ((t.is("GROUP") || t.is("ORDER")) && i + 1 < ts.size()
                    && (ts.get(i + 1).is("BY") || ts.get(i + 1).is("SIBLINGS"))) return i;
            if ((t.is("CONNECT") || t.is("START")) && i + 1 < ts.size()
                    && (ts.get(i + 1).is("BY") || ts.get(i + 1).is("WITH"))) return i;
            if (t.is("HAVING")) return i;
        }
        return ts.size();
    }

    static List<List<Tok>> split(List<Tok> ts, String sep) {
        List<List<Tok>> out = new ArrayList<>();
        List<Tok> cur = new ArrayList<>();
        boolean between = false;
        for (Tok t : ts) {
            if (t.is("BETWEEN")) between = true;
            boolean cut = sep.equals(",") ? t.isP(",") : t.is(sep);
            if (cut && sep.equals("AND") && between) { between = false; cut = false; }
            if (cut) { out.add(cur); cur = new ArrayList<>(); } else cur.add(t);
        }
        out.add(cur);
        return out;
    }

    static String qualifier(Tok t) {
        if (t.kind != WORD) return null;
        int d = t.text.indexOf('.');
        return d > 0 ? t.text.substring(0, d).toUpperCase(Locale.ROOT) : null;
    }

    /** Alias of a FROM item: its last word, or the table name without schema. */
    static String alias(List<Tok> item) {
        Tok last = item.get(item.size() - 1);
        if (last.kind != WORD) throw new IllegalArgumentException("FROM item without alias");
        String a = last.text;
        if (item.size() == 1) a = a.substring(a.lastIndexOf('.') + 1);
        return a.toUpperCase(Locale.ROOT);
    }

    static void qualifiers(List<Tok> ts, Set<String> out) {
        for (Tok t : ts) {
            if (t.kind == GROUP) qualifiers(t.kids, out);
            String q = qualifier(t);
            if (q != null) out.add(q);
        }
    }

    // ---------------------------------------------------------------- XMLElement, XMLForest

    /** XMLElement / XMLForest calls of this level (their arguments are rewritten already) as text. */
    static List<Tok> sqlXml(List<Tok> ts, int[] n) {
        List<Tok> out = new ArrayList<>();
        for (int i = 0; i < ts.size(); i++) {
            Tok t = ts.get(i);
            Tok args = i + 1 < ts.size() && ts.get(i + 1).kind == GROUP ? ts.get(i + 1) : null;
            if (args != null && (t.is("XMLELEMENT") || t.is("XMLFOREST"))) {
                Tok g = group(t.is("XMLELEMENT") ? xmlElement(args.kids) : xmlForest(args.kids));
                g.xml = true;
                out.add(g);
                i++;
                n[0]++;
            } else {
                out.add(t);
            }
        }
        return out;
    }

    /** "N" or N: the XML name (an unquoted one in upper case, as Oracle reads identifiers). */
    static String xmlName(List<Tok> ts) {
        if (ts.size() != 1 || ts.get(0).kind != WORD) throw new IllegalArgumentException("XML name");
        String w = ts.get(0).text;
        if (w.startsWith("\"")) return w.substring(1, w.length() - 1);
        return w.substring(w.lastIndexOf('.') + 1).toUpperCase(Locale.ROOT);
    }

    /** XMLElement("N", a, b)  ->  '<N>' || a || b || '</N>' (a scalar a as XML_ESCAPE_VALUE(a)) */
    static List<Tok> xmlElement(List<Tok> args) {
        List<List<Tok>> items = split(args, ",");
        List<Tok> first = items.get(0);
        if (!first.isEmpty() && first.get(0).is("NAME")) first = first.subList(1, first.size());
        String name = xmlName(first);
        List<Tok> out = new ArrayList<>();
        out.add(new Tok(STR, "'<" + name + ">'"));
        for (List<Tok> a : items.subList(1, items.size())) {
            if (a.isEmpty() || a.get(0).is("XMLATTRIBUTES")) throw new IllegalArgumentException("XMLElement shape");
            out.add(punct("||"));
            if (a.size() == 1 && a.get(0).xml) out.add(a.get(0));
            else { out.add(word("XML_ESCAPE_VALUE")); out.add(group(a)); }
        }
        out.add(punct("||"));
        out.add(new Tok(STR, "'</" + name + ">'"));
        return out;
    }

    /** XMLForest(e AS "A", f)  ->  XML_FOREST_ITEM('A', e) || XML_FOREST_ITEM('F', f): NULL values leave theirs out */
    static List<Tok> xmlForest(List<Tok> args) {
        List<Tok> out = new ArrayList<>();
        for (List<Tok> item : split(args, ",")) {
            int as = item.size() - 2;
            String name;
            List<Tok> e;
            if (as > 0 && item.get(as).is("AS")) { name = xmlName(item.subList(as + 1, item.size())); e = item.subList(0, as); }
            else { name = xmlName(item); e = item; }
            for (Tok t : e) if (t.xml) throw new IllegalArgumentException("XML inside XMLForest");
            if (!out.isEmpty()) out.add(punct("||"));
            out.add(word("XML_FOREST_ITEM"));
            List<Tok> call = new ArrayList<>();
            call.add(new Tok(STR, "'" + name + "'"));
            call.add(punct(","));
            call.addAll(e);
            out.add(group(call));
        }
        return out;
    }

    // ---------------------------------------------------------------- (+)

    static List<Tok> outerJoin(List<Tok> ts) {
        int from = find(ts, 0, "FROM");
        int where = find(ts, from + 1, "WHERE");
        if (from < 0 || where < 0) throw new IllegalArgumentException("no FROM/WHERE");
        int end = clauseEnd(ts, where + 1);
        List<Tok> fromToks = ts.subList(from + 1, where);
        if (find(fromToks, 0, "JOIN") >= 0) throw new IllegalArgumentException("FROM has JOIN");
        List<List<Tok>> items = split(fromToks, ",");
        List<String> aliases = new ArrayList<>();
        for (List<Tok> it : items) aliases.add(alias(it));

        List<Tok> whereToks = ts.subList(where + 1, end);
        if (find(whereToks, 0, "OR") >= 0) throw new IllegalArgumentException("top-level OR");
        Map<String, List<List<Tok>>> on = new HashMap<>();
        List<List<Tok>> rest = new ArrayList<>();
        for (List<Tok> c : split(whereToks, "AND")) {
            String inner = null;
            List<Tok> clean = new ArrayList<>();
            for (int i = 0; i < c.size(); i++) {
                if (c.get(i).kind == OUTER) {
                    String q = i > 0 ? qualifier(c.get(i - 1)) : null;
                    if (q == null || (inner != null && !inner.equals(q)))
                        throw new IllegalArgumentException("(+) on an unqualified column");
                    inner = q;
                } else {
                    clean.add(c.get(i));
                }
            }
            if (inner == null) rest.add(c);
            else {
                if (!aliases.contains(inner)) throw new IllegalArgumentException("unknown alias " + inner);
                on.computeIfAbsent(inner, k -> new ArrayList<>()).add(clean);
            }
        }

        List<Tok> out = new ArrayList<>(ts.subList(0, from + 1));
        Set<String> placed = new HashSet<>();
        boolean first = true;
        for (int i = 0; i < items.size(); i++) {
            if (on.containsKey(aliases.get(i))) continue;
            if (!first) { out.add(word("CROSS")); out.add(word("JOIN")); }
            out.addAll(items.get(i));
            placed.add(aliases.get(i));
            first = false;
        }
        if (first) throw new IllegalArgumentException("every table outer-joined");
        List<Integer> todo = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) if (on.containsKey(aliases.get(i))) todo.add(i);
        while (!todo.isEmpty()) {
            int pick = -1;
            for (int i : todo) {
                Set<String> refs = new HashSet<>();
                for (List<Tok> c : on.get(aliases.get(i))) qualifiers(c, refs);
                refs.retainAll(aliases);
                refs.remove(aliases.get(i));
                if (placed.containsAll(refs)) { pick = i; break; }
            }
            if (pick < 0) throw new IllegalArgumentException("outer joins in a cycle");
            todo.remove(Integer.valueOf(pick));
            out.add(word("LEFT"));
            out.add(word("JOIN"));
            out.addAll(items.get(pick));
            out.add(word("ON"));
            boolean firstCond = true;
            for (List<Tok> c : on.get(aliases.get(pick))) {
                if (!firstCond) out.add(word("AND"));
                out.addAll(c);
                firstCond = false;
            }
            placed.add(aliases.get(pick));
        }
        if (!rest.isEmpty()) {
            out.add(word("WHERE"));
            for (int i = 0; i < rest.size(); i++) {
                if (i > 0) out.add(word("AND"));
                out.addAll(rest.get(i));
            }
        }
        out.addAll(ts.subList(end, ts.size()));
        return out;
    }

    // ---------------------------------------------------------------- CONNECT BY

    static List<Tok> connectBy(List<Tok> ts, int[] n, boolean ordered) {
        if (ts.isEmpty() || !ts.get(0).is("SELECT")) throw new IllegalArgumentException("not a SELECT");
        int from = find(ts, 1, "FROM");
        int fromEnd = clauseEnd(ts, from + 1);
        int where = find(ts.subList(0, fromEnd), from + 1, "WHERE");
        if (where >= 0) fromEnd = where;
        int bodyEnd = clauseEnd(ts, from + 1);
        List<Tok> fromToks = ts.subList(from + 1, fromEnd);
        List<Tok> whereToks = where < 0 ? new ArrayList<>() : ts.subList(where + 1, bodyEnd);

        List<Tok> connect = null, start = null, siblings = null, order = null;
        int i = bodyEnd;
        while (i < ts.size()) {
            int next = clauseEnd(ts, i + 2);
            if (next == i) next = ts.size();
            if (ts.get(i).is("CONNECT")) {
                int b = i + 2;
                // NOCYCLE is skipped and has no effect. Oracle raises an error when a loop in the
                // tree has no NOCYCLE, and with NOCYCLE it drops the looping row. Here a loop
                // keeps producing rows until the level cap in the recursive member is reached.
                if (b < ts.size() && ts.get(b).is("NOCYCLE")) b++;
                connect = ts.subList(b, next);
            } else if (ts.get(i).is("START")) {
                start = ts.subList(i + 2, next);
            } else if (ts.get(i).is("ORDER") && ts.get(i + 1).is("SIBLINGS")) {
                siblings = ts.subList(i + 3, next);
            } else if (ts.get(i).is("ORDER")) {
                order = ts.subList(i + 2, next);
            } else {
                throw new IllegalArgumentException("unexpected clause " + ts.get(i).text);
            }
            i = next;
        }
        if (connect == null) throw new IllegalArgumentException("no CONNECT BY");

        // PRIOR x = y  or  y = PRIOR x
        int eq = -1;
        for (int k = 0; k < connect.size(); k++) if (connect.get(k).isP("=")) { eq = k; break; }
        if (eq < 0 || find(connect, 0, "AND") >= 0) throw new IllegalArgumentException("CONNECT BY shape");
        List<Tok> left = connect.subList(0, eq), right = connect.subList(eq + 1, connect.size());
        List<Tok> x, y;
        if (!left.isEmpty() && left.get(0).is("PRIOR")) { x = left.subList(1, left.size()); y = right; }
        else if (!right.isEmpty() && right.get(0).is("PRIOR")) { x = right.subList(1, right.size()); y = left; }
        else throw new IllegalArgumentException("CONNECT BY without PRIOR");

        // the table the tree runs over
        Set<String> qs = new HashSet<>();
        qualifiers(x, qs);
        qualifiers(y, qs);
        String alias;
        String table = null;
        if (qs.size() == 1) alias = qs.iterator().next();
        else if (qs.isEmpty()) {
            List<List<Tok>> items = split(fromToks, ",");
            if (items.size() != 1) throw new IllegalArgumentException("which table?");
            alias = alias(items.get(0));
        } else throw new IllegalArgumentException("CONNECT BY over two tables");
        for (int k = 0; k < fromToks.size(); k++) {
            Tok t = fromToks.get(k);
            if (t.kind != WORD) continue;
            boolean nextIsAlias = k + 1 < fromToks.size() && fromToks.get(k + 1).is(alias);
            String bare = t.text.substring(t.text.lastIndexOf('.') + 1);
            boolean selfAlias = bare.equalsIgnoreCase(alias)
                    && (k + 1 >= fromToks.size() || fromToks.get(k + 1).kind != WORD || isJoinWord(fromToks.get(k + 1)));
            if ((nextIsAlias && !isJoinWord(t)) || selfAlias) { table = t.text; break; }
        }
        if (table == null) throw new IllegalArgumentException("tree table not found");

        String h = "H" + (++n[0]) + "__";
        // (SELECT A.*, A._ROWID_ RID__, ROW_NUMBER() OVER (ORDER BY <siblings>, A._ROWID_) RN__ FROM T A) A
        List<Tok> rank = new ArrayList<>();
        rank.add(word("ORDER"));
        rank.add(word("BY"));
        if (siblings != null) { rank.addAll(siblings); rank.add(punct(",")); }
        rank.add(word(alias + "._ROWID_"));
        List<Tok> inner = toks("SELECT", alias + ".", "*", ",", alias + "._ROWID_", "RID__", ",", "ROW_NUMBER");
        inner.add(group(new ArrayList<>()));
        inner.add(word("OVER"));
        inner.add(group(rank));
        inner.addAll(toks("RN__", "FROM", table, alias));

        List<Tok> cte = toks("WITH", "RECURSIVE", h);
        cte.add(group(toks("RID__", ",", "LVL__", ",", "ORD__", ",", "PK__")));
        cte.add(word("AS"));
        List<Tok> body = toks("SELECT", alias + ".RID__", ",", "CAST", "(", "1", "AS", "INT", ")", ",",
                "CAST", "(", "LPAD", "(", "CAST", "(", alias + ".RN__", "AS", "VARCHAR", ")", ",", "10", ",", "'0'",
                ")", "AS", "VARCHAR", "(", "4000", ")", ")", ",");
        body = regroup(body);
        body.addAll(copy(x));
        body.add(word("FROM"));
        body.add(group(copy(inner)));
        body.add(word(alias));
        if (start != null) { body.add(word("WHERE")); body.addAll(start); }
        body.addAll(regroup(toks("UNION", "ALL", "SELECT", alias + ".RID__", ",", h + ".LVL__", "+", "1", ",",
                h + ".ORD__", "||", "LPAD", "(", "CAST", "(", alias + ".RN__", "AS", "VARCHAR", ")", ",", "10", ",",
                "'0'", ")", ",")));
        body.addAll(copy(x));
        body.add(word("FROM"));
        body.add(group(copy(inner)));
        body.add(word(alias));
        body.add(punct(","));
        body.add(word(h));
        body.add(word("WHERE"));
        body.addAll(copy(y));
        body.add(punct("="));
        body.add(word(h + ".PK__"));
        // Oracle sets no depth limit on CONNECT BY. This rewrite stops at level 100, so a deeper
        // tree is cut off without any error. A loop comes back with its rows repeated, one copy
        // per level up to 100, rather than raising Oracle's loop error.
        body.addAll(toks("AND", h + ".LVL__", "<", "100"));
        cte.add(group(body));

        List<Tok> out = new ArrayList<>(cte);
        List<Tok> select = ts.subList(0, from);
        for (int k = 0; k < select.size(); k++) {
            Tok t = select.get(k);
            if (t.is("LEVEL")) {
                out.add(word(h + ".LVL__"));
                boolean endOfItem = k + 1 >= select.size() || select.get(k + 1).isP(",");
                if (endOfItem) { out.add(word("AS")); out.add(word("\"LEVEL\"")); }
            } else {
                out.add(levelIn(t, h));
            }
        }
        out.add(word("FROM"));
        out.add(word(h));
        out.add(punct(","));
        // The tree is built over the whole table before these FROM items and the WHERE conditions
        // are applied. Oracle does it the other way for joins: it evaluates join conditions in
        // WHERE before CONNECT BY and filters only the other conditions afterwards. A join can
        // therefore give different rows or levels here than in Oracle.
        out.addAll(fromToks);
        out.add(word("WHERE"));
        out.add(word(h + ".RID__"));
        out.add(punct("="));
        out.add(word(alias + "._ROWID_"));
        if (!whereToks.isEmpty()) {
            out.add(word("AND"));
            List<Tok> w = new ArrayList<>();
            for (Tok t : whereToks) w.add(levelIn(t, h));
            out.add(group(w));
        }
        // rows in tree order (pre-order), unless an ORDER BY says otherwise; none for an
        // aggregate or an IN / EXISTS subquery
        boolean aggregate = false;
        for (int k = 0; k + 1 < select.size(); k++) {
            Tok t = select.get(k);
            if (select.get(k + 1).kind == GROUP
                    && (t.is("COUNT") || t.is("SUM") || t.is("MAX") || t.is("MIN") || t.is("AVG"))) aggregate = true;
        }
        if (order != null) {
            out.add(word("ORDER"));
            out.add(word("BY"));
            for (Tok t : order) out.add(levelIn(t, h));
            if (!aggregate) { out.add(punct(",")); out.add(word(h + ".ORD__")); }
        } else if (ordered && !aggregate) {
            out.add(word("ORDER"));
            out.add(word("BY"));
            out.add(word(h + ".ORD__"));
        }
        return out;
    }

    static boolean isJoinWord(Tok t) {
        return t.is("JOIN") || t.is("CROSS") || t.is("LEFT") || t.is("ON") || t.is("INNER");
    }

    static Tok levelIn(Tok t, String h) {
        if (t.is("LEVEL")) return word(h + ".LVL__");
        if (t.kind != GROUP) return t;
        List<Tok> k = new ArrayList<>();
        for (Tok c : t.kids) k.add(levelIn(c, h));
        return group(k);
    }

    static List<Tok> copy(List<Tok> ts) {
        return new ArrayList<>(ts); // tokens are not changed after this point; '?' keep their index
    }

    static List<Tok> toks(String... words) {
        List<Tok> out = new ArrayList<>();
        for (String w : words) {
            if (w.startsWith("'")) out.add(new Tok(STR, w));
            else if (w.length() == 1 && !Character.isLetterOrDigit(w.charAt(0)) && !w.equals("*")) out.add(punct(w));
            else if (w.equals("||") || w.equals("*")) out.add(punct(w));
            else out.add(word(w));
        }
        return out;
    }

    /** Folds "(" ... ")" punct tokens made by toks() into groups. */
    static List<Tok> regroup(List<Tok> ts) {
        List<List<Tok>> stack = new ArrayList<>();
        List<Tok> cur = new ArrayList<>();
        for (Tok t : ts) {
            if (t.isP("(")) { stack.add(cur); cur = new ArrayList<>(); }
            else if (t.isP(")")) { Tok g = group(cur); cur = stack.remove(stack.size() - 1); cur.add(g); }
            else cur.add(t);
        }
        return cur;
    }
}
