/*
 * Wraps a SELECT in an Oracle rownum window; after the inner query's parameters, bind the upper
 * row limit and then the exclusive lower one, e.g. 20 and 10 for rows 11 to 20.
 */
package com.evbenix.wmsp.pmws.sc.sql;

/**
 * Query 작성을 수행하는 모든 Class의 Parent Class
 * <p>
 */
public abstract class GenericQuery {
    protected static final String getOffsetQuery(String sql) {
        StringBuffer sb = new StringBuffer();
        sb.append(" SELECT * FROM ( ");
        sb.append(" SELECT rownum r$o$w$i$d$x, t$m$p$t$a$b$l$e.* FROM ( ");
        sb.append(sql);
        sb.append(" ) t$m$p$t$a$b$l$e");
        sb.append(" WHERE rownum<=? )");
        sb.append(" WHERE r$o$w$i$d$x>? ");
        return sb.toString();
    }
}
