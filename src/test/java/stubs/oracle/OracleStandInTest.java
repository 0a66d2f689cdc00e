/* Tests of the Oracle stand-in (stubs/): real tree SQL shapes run through the driver on H2. */
package stubs.oracle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tests share one connection to a small fixed tree of groups and only read it, except that the
 * procedure test adds one T_LOG row.
 */
public class OracleStandInTest {

    /**
     * Opened once in open before any test and closed in close after all of them.
     */
    private static Connection conn;

    @BeforeClass
    public static void open() throws Exception {
        // The script builds the data every expectation below depends on: G1 is the root, G2 ('a')
        // and G3 ('b') are its children, G4 sits under G2, and the only user, admin, belongs to
        // G1, so G1 counts one user and every other group none.
        File dir = Files.createTempDirectory("ddl").toFile();
        Files.write(new File(dir, "10_test.sql").toPath(), String.join("\n",
                "-- groups: G1 has children G3 (name 'b') and G2 (name 'a'); G2 has G4",
                "CREATE TABLE SC_USRGRPINFO_TB (USR_GRP_ID VARCHAR2(10) PRIMARY KEY, PARENT_GRP_ID VARCHAR2(10),",
                "  USR_GRP_NM VARCHAR2(50), GRP_TYPE_CD VARCHAR2(8));",
                "CREATE TABLE SC_USERINFO_TB (USR_ID VARCHAR2(20), USR_GRP_ID VARCHAR2(10), PASSWD VARCHAR2(32));",
                "CREATE TABLE CC_DTL_TB (FULL_CC_CD VARCHAR2(8), DTL_NM VARCHAR2(50)); -- common codes",
                "CREATE TABLE T_LOG (MSG VARCHAR2(100));",
                "INSERT INTO SC_USRGRPINFO_TB VALUES ('G1', NULL, 'root', 'GT000001');",
                "INSERT INTO SC_USRGRPINFO_TB VALUES ('G3', 'G1', 'b', 'GT000001');",
                "INSERT INTO SC_USRGRPINFO_TB VALUES ('G2', 'G1', 'a', 'GT000001');",
                "INSERT INTO SC_USRGRPINFO_TB VALUES ('G4', 'G2', 'c', 'GT000001');",
                "INSERT INTO SC_USERINFO_TB VALUES ('admin', 'G1', DES_ENCODE('admin', 'pw'));",
                "INSERT INTO CC_DTL_TB VALUES ('GT000001', 'Operator');",
                "").getBytes("UTF-8"));
        // Set only around getConnection: the finally clears it even when connecting fails, so it
        // does not stay set for the rest of the JVM.
        System.setProperty("wmsp.ddl.dir", dir.getPath());
        try {
            conn = DriverManager.getConnection("jdbc:wmsp-oracle:mem:standin_test", "any", "any");
        } finally {
            System.clearProperty("wmsp.ddl.dir");
        }
    }

    @AfterClass
    public static void close() throws Exception {
        conn.close();
    }

    /**
     * Flattens each row into its columns joined by "|"; StringBuilder appends a null column as the
     * text "null", which is why outer-joined misses read as "G2|null".
     */
    private static List<String> rows(PreparedStatement ps) throws Exception {
        List<String> out = new ArrayList<>();
        try (ResultSet rs = ps.executeQuery()) {
            int n = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                StringBuilder sb = new StringBuilder();
                for (int i = 1; i <= n; i++) sb.append(i > 1 ? "|" : "").append(rs.getString(i));
                out.add(sb.toString());
            }
        }
        return out;
    }

    /** UserGroupQuery.record: the (+) join keeps a group without users; the subquery bind comes first. */
    @Test
    public void outerJoinKeepsUnmatchedRow() throws Exception {
        // Bind 1 is the subquery's USR_GRP_ID and bind 2 the outer one, the order the ? marks
        // appear in the text.
        PreparedStatement ps = conn.prepareStatement(
                "SELECT /*+ SC:UserGroupManager.java +*/ A.USR_GRP_ID, B.DTL_NM GRP_TYPE_NM, NVL(C.USR_CNT,0) USR_CNT"
                + " FROM SC_USRGRPINFO_TB A, CC_DTL_TB B, (SELECT USR_GRP_ID, COUNT(USR_ID) USR_CNT FROM SC_USERINFO_TB"
                + " WHERE USR_GRP_ID=? GROUP BY USR_GRP_ID) C WHERE A.USR_GRP_ID=?"
                + " AND B.FULL_CC_CD=A.GRP_TYPE_CD AND C.USR_GRP_ID(+)=A.USR_GRP_ID");
        ps.setString(1, "G2");
        ps.setString(2, "G2");
        // G2 has no users, so the subquery gives no row; the (+) keeps G2 anyway and NVL turns the
        // missing count into 0.
        assertEquals(List.of("G2|Operator|0"), rows(ps));
        ps.setString(1, "G1");
        ps.setString(2, "G1");
        assertEquals(List.of("G1|Operator|1"), rows(ps));
    }

    /** AlbumQuery / SourceQuery shape: several (+) conditions, a constant one with a bind that moves into ON. */
    @Test
    public void outerJoinWithMovedBind() throws Exception {
        // U.USR_ID(+) = ? must act as part of the join, not as a filter: if it filtered, the
        // "nobody" run would drop both groups instead of returning them with null users.
        PreparedStatement ps = conn.prepareStatement(
                "SELECT A.USR_GRP_ID, U.USR_ID FROM SC_USRGRPINFO_TB A, SC_USERINFO_TB U"
                + " WHERE U.USR_GRP_ID (+)= A.USR_GRP_ID AND A.GRP_TYPE_CD = ? AND U.USR_ID(+) = ?"
                + " AND A.USR_GRP_ID IN ('G1','G2') ORDER BY A.USR_GRP_ID");
        ps.setString(1, "GT000001");
        ps.setString(2, "admin");
        // Only G1 holds admin, so G2 joins nothing.
        assertEquals(List.of("G1|admin", "G2|null"), rows(ps));
        ps.setString(2, "nobody");
        assertEquals(List.of("G1|null", "G2|null"), rows(ps));
    }

    /** UserGroupQuery.getList: CONNECT BY with LEVEL, a (+) join, START WITH ? and ORDER SIBLINGS BY. */
    @Test
    public void connectByGivesPreOrderWithLevel() throws Exception {
        PreparedStatement ps = conn.prepareStatement(
                "SELECT LEVEL LVL_PADDING, A.USR_GRP_ID, NVL(C.USR_CNT,0) USR_CNT"
                + " FROM SC_USRGRPINFO_TB A, CC_DTL_TB B,"
                + " (SELECT USR_GRP_ID, COUNT(USR_ID) USR_CNT FROM SC_USERINFO_TB GROUP BY USR_GRP_ID) C"
                + " WHERE A.GRP_TYPE_CD=? AND B.FULL_CC_CD=A.GRP_TYPE_CD AND C.USR_GRP_ID(+)=A.USR_GRP_ID"
                + " CONNECT BY PRIOR A.USR_GRP_ID=A.PARENT_GRP_ID START WITH A.USR_GRP_ID=?"
                + " ORDER SIBLINGS BY UPPER(A.USR_GRP_NM)");
        ps.setString(1, "GT000001");
        ps.setString(2, "G1");
        // Pre-order with siblings sorted by UPPER(name): G2 ('a') comes before G3 ('b') although
        // G3 was inserted first, and G4 follows its parent G2 at level 3.
        assertEquals(List.of("1|G1|1", "2|G2|0", "3|G4|0", "2|G3|0"), rows(ps));
        ps.setString(2, "G2");
        // Starting at G2 walks only its subtree, G2 and G4.
        assertEquals(List.of("1|G2|0", "2|G4|0"), rows(ps));
    }

    /** ShopQuery / PermissionQuery shapes: bare LEVEL column, and a CONNECT BY inside IN (...). */
    @Test
    public void connectByAsColumnAndInSubquery() throws Exception {
        PreparedStatement ps = conn.prepareStatement("SELECT LEVEL, USR_GRP_ID FROM SC_USRGRPINFO_TB"
                + " CONNECT BY PRIOR USR_GRP_ID = PARENT_GRP_ID START WITH PARENT_GRP_ID IS NULL");
        // G1 is the only group with a null parent, so the first row is the start row, read back
        // through the label LEVEL.
        try (ResultSet rs = ps.executeQuery()) {
            rs.next();
            assertEquals(1, rs.getInt("LEVEL"));
        }
        ps = conn.prepareStatement("SELECT COUNT(*) FROM SC_USRGRPINFO_TB WHERE USR_GRP_ID IN ("
                + " SELECT USR_GRP_ID FROM SC_USRGRPINFO_TB CONNECT BY PRIOR USR_GRP_ID=PARENT_GRP_ID START WITH USR_GRP_ID=?)");
        ps.setString(1, "G2");
        // The subtree from G2 is G2 and G4, so two ids match the IN list.
        assertEquals(List.of("2"), rows(ps));
    }

    /** PPQuery.getcheckStatus shape (MAX(COUNT(x))) and the partition form of AlbumQuery. */
    @Test
    public void nestedAggregateAndPartition() throws Exception {
        // Grouping by parent gives counts 1 (null parent: G1), 2 (parent G1: G2, G3) and 1 (parent
        // G2: G4); the maximum, 2, decodes to 'Y'.
        PreparedStatement ps = conn.prepareStatement("SELECT DECODE(MAX(COUNT(USR_GRP_ID)), 2, 'Y', 'N') R"
                + " FROM SC_USRGRPINFO_TB GROUP BY PARENT_GRP_ID");
        assertEquals(List.of("Y"), rows(ps));
        // SC_USERINFO_TB has no G4 row and SC_USRGRPINFO_TB, the name inside PARTITION(...), has
        // exactly one, so the expected count of 1 rests on rows read from that named table.
        ps = conn.prepareStatement("SELECT COUNT(1) FROM SC_USERINFO_TB PARTITION(SC_USRGRPINFO_TB) A WHERE A.USR_GRP_ID = 'G4'");
        assertEquals(List.of("1"), rows(ps));
    }

    /** Functions of stubs.oracle.fn and a procedure with two OUT parameters through CallableStatement. */
    @Test
    public void functionsAndProcedureOutParameters() throws Exception {
        PreparedStatement ps = conn.prepareStatement("SELECT PASSWD, DES_ENCODE(?, ?), GET_CODE_NAME(?), GET_CODE_NAME('X')"
                + " FROM SC_USERINFO_TB WHERE USR_ID = 'admin'");
        ps.setString(1, "admin");
        ps.setString(2, "pw");
        ps.setString(3, "GT000001");
        // Calling the function directly gives the value the script stored for admin, so the stored
        // PASSWD and the SQL call must both match it.
        String enc = stubs.oracle.fn.CommonFunctions.DES_ENCODE("admin", "pw");
        assertEquals(32, enc.length());
        // GET_CODE_NAME('X') finds no common code and yields null.
        assertEquals(List.of(enc + "|" + enc + "|Operator|null"), rows(ps));

        // Parameters 1 and 3 are IN and 2 and 4 are OUT; TEST_SPLIT_PRC gets the connection and
        // the IN values and returns the OUT values in order.
        CallableStatement cs = conn.prepareCall("{ Call TEST_SPLIT_PRC(?,?,?,?) }");
        cs.setString(1, "a-b-c");
        cs.registerOutParameter(2, Types.VARCHAR);
        cs.setString(3, "-");
        cs.registerOutParameter(4, Types.INTEGER);
        cs.execute();
        assertEquals("a", cs.getString(2));
        // "a-b-c" split on "-" gives a, b and c: the first part "a" and a count of 3.
        assertEquals(3, cs.getInt(4));
        cs.close();
        // The procedure logs its input through the same connection, and T_LOG starts empty, so
        // exactly one row matches.
        assertEquals(List.of("1"), rows(conn.prepareStatement("SELECT COUNT(*) FROM T_LOG WHERE MSG = 'a-b-c'")));
        // A null key makes DES_ENCODE return null.
        assertNull(stubs.oracle.fn.CommonFunctions.DES_ENCODE("admin", null));
    }

    @Test
    public void dateShorterThanItsMaskReadsAsMidnight() throws Exception {
        // The value has 8 characters against a 14-character mask; the missing hours, minutes and
        // seconds read as zero.
        PreparedStatement ps = conn.prepareStatement("SELECT TO_CHAR(TO_DATE(?,'YYYYMMDDHH24MISS'),'YYYY-MM-DD HH24:MI:SS') FROM DUAL");
        ps.setString(1, "20261212");
        assertEquals(List.of("2026-12-12 00:00:00"), rows(ps));
    }

    /** KaContentQuery.getAldumInfo shape: XMLElement over XMLForest; a NULL value leaves its element out, values escaped. */
    @Test
    public void xmlElementAndForestAsText() throws Exception {
        // For G1, PARENT_GRP_ID is NULL, so no PARENT element appears; the unaliased USR_GRP_NM
        // takes the column name as its element, and the bound text has <, & and ' escaped as
        // entities.
        PreparedStatement ps = conn.prepareStatement("SELECT XMLElement(\"GRP\", XMLForest(USR_GRP_ID AS \"ID\""
                + ", PARENT_GRP_ID AS \"PARENT\", NVL(?, 'none') AS \"NOTE\", USR_GRP_NM), XMLElement(\"T\", ?)) G"
                + " FROM SC_USRGRPINFO_TB WHERE USR_GRP_ID = ?");
        ps.setString(1, "a<b & 'c'");
        ps.setString(2, "x");
        ps.setString(3, "G1");
        assertEquals(List.of("<GRP><ID>G1</ID><NOTE>a&lt;b &amp; &apos;c&apos;</NOTE><USR_GRP_NM>root</USR_GRP_NM><T>x</T></GRP>"), rows(ps));
    }
}
