/*
 * Binds a list of Java values to the positional parameters of a PreparedStatement, choosing the
 * JDBC setter from each element's runtime type. One overload prepares the statement from a
 * connection and a query, and the other rebinds an existing statement. Both return the statement,
 * which the caller must close.
 */
package com.evbenix.wmsp.pmws.common;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;

public class DBUtil {

    public DBUtil() {
    }

    public static PreparedStatement getPstmt(Connection conn, String query, ArrayList paramArray)
            throws SQLException
    {

        PreparedStatement pstmt = null;
        Object temp = null;

        pstmt = conn.prepareStatement(query);

        // List index i maps to parameter i + 1, so the list order must match the placeholders in
        // the query.
        for(int i = 0; i < paramArray.size(); i++)
        {
            temp = paramArray.get(i);
            // Integer is bound with setLong; a null element falls through to setString with null,
            // and any other type fails the String cast.
            if(temp instanceof String)
                pstmt.setString(i + 1, (String)paramArray.get(i));
            else
            if(temp instanceof Long)
                pstmt.setLong(i + 1, ((Long)paramArray.get(i)).longValue());
            else
            if(temp instanceof Integer)
                pstmt.setLong(i + 1, ((Integer)paramArray.get(i)).intValue());
            else
                pstmt.setString(i + 1, (String)paramArray.get(i));
        }

        return pstmt;
    }

    /**
     * Adds Float and Double branches; reusing the statement overwrites values bound by earlier
     * calls at the same indexes.
     */
    public static PreparedStatement getPstmt(PreparedStatement pstmt, ArrayList paramArray)
            throws SQLException
    {
        Object temp = null;
        for(int i = 0; i < paramArray.size(); i++)
        {
            temp = paramArray.get(i);
            if(temp instanceof String)
                pstmt.setString(i + 1, (String)paramArray.get(i));
            else
            if(temp instanceof Long)
                pstmt.setLong(i + 1, ((Long)paramArray.get(i)).longValue());
            else
            if(temp instanceof Integer)
                pstmt.setLong(i + 1, ((Integer)paramArray.get(i)).intValue());
            else
            if(temp instanceof Float)
                pstmt.setFloat(i + 1, ((Float)paramArray.get(i)).floatValue());
            else
            if(temp instanceof Double)
                pstmt.setDouble(i + 1, ((Double)paramArray.get(i)).doubleValue());
            else
                pstmt.setString(i + 1, (String)paramArray.get(i));
        }

        return pstmt;
    }
}
