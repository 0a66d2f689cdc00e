package com.evbenix.wmsp.fw.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evbenix.wmsp.WebTestSupport;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.SQLException;

import org.junit.Test;

/**
 * The generic (GL) pool over the stand-in database, one connection at most: a closed wrapper
 * gives its connection back, and a connection held past expiredWait is dropped by
 * FindNDropExpConnection once a caller times out waiting.
 */
public class GenericConnectionPoolTest {

    /**
     * Wrappers are compared by the pooled connection inside them, read from the private realConn
     * field, so two hand-outs of one pooled connection compare equal.
     */
    private static Connection real(Connection wrapper) throws Exception {
        Field f = ConnectionWrapper.class.getDeclaredField("realConn");
        f.setAccessible(true);
        return (Connection) f.get(wrapper);
    }

    @Test
    public void handsOutTakesBackAndDropsExpired() throws Exception {
        WebTestSupport.start();
        ConnectionPoolEntity entity = new ConnectionPoolEntity();
        entity.setPoolName("test_gl");
        entity.setPoolType("GL");
        entity.setDbUrl("jdbc:wmsp-oracle:./target/db/wmsp");
        entity.setUser("wmsp");
        entity.setPasswd("wmsp");
        // One connection at most, so any second getConnection while it is held must wait out
        // deliveryWait and fail.
        entity.setMaxConns(1);
        entity.setDeliveryWait(1);
        entity.setExpiredWait(1);
        GenericConnectionPool pool = new GenericConnectionPool(entity);

        // The pool only knows the caller as an owner object; the test passes itself.
        Connection first = pool.getConnection(this);
        Connection realFirst = real(first);
        first.close();
        Connection second = pool.getConnection(this);
        assertSame(realFirst, real(second));   // taken back and handed out again

        // held past expiredWait: the next caller times out and starts the search that drops it
        Thread.sleep(1200);
        // The 1200 ms sleep puts the held connection past an expiredWait of 1 with margin, so this
        // call both times out and triggers the expiry search.
        try {
            pool.getConnection(this);
            fail("the pool has no free connection");
        } catch (SQLException e) {
            assertEquals("Cannot release timed-out connection", e.getMessage());
        }
        // the search closes the connection first, then takes it off the pool's count
        Field finding = GenericConnectionPool.class.getDeclaredField("isFindingExpConn");
        finding.setAccessible(true);
        // The search finishes after getConnection has already thrown, so the test polls for up to
        // 5 s rather than checking at once.
        long end = System.currentTimeMillis() + 5000;
        while ((!realFirst.isClosed() || finding.getBoolean(pool)) && System.currentTimeMillis() < end) Thread.sleep(50);
        // The wrapper still in the caller's hand reports closed once its connection was dropped.
        assertTrue(second.isClosed());
        Connection third = pool.getConnection(this);
        // A different real connection proves the dropped one freed its slot instead of being
        // handed out again.
        assertNotSame(realFirst, real(third));
        assertEquals(1, new SQLExecutor(third).getAIntData(new StringBuffer("SELECT 1 FROM DUAL")));
        second.close();                          // the dropped wrapper does not come back
        third.close();
        pool.release();
    }

    @Test
    public void aDeadConnectionReplacedKeepsItsSlot() throws Exception {
        WebTestSupport.start();
        ConnectionPoolEntity entity = new ConnectionPoolEntity();
        entity.setPoolName("test_gl_dead");
        entity.setPoolType("GL");
        entity.setDbUrl("jdbc:wmsp-oracle:./target/db/wmsp");
        entity.setUser("wmsp");
        entity.setPasswd("wmsp");
        entity.setMaxConns(2);
        entity.setDeliveryWait(1);
        // expiredWait 0 keeps the expiry search out of this test.
        entity.setExpiredWait(0);
        entity.setIsTest(true);
        entity.setTestSql("SELECT 1 FROM DUAL");
        entity.setTestConnCycle(1);
        GenericConnectionPool pool = new GenericConnectionPool(entity);

        // the pool's connection dies while it is free
        Connection first = pool.getConnection(this);
        // The connection behind the wrapper is closed first, so it returns to the pool already
        // dead.
        real(first).close();
        first.close();
        Thread.sleep(5);
        // the test drops it and opens a fresh one: one of the two slots is in use, not both
        Connection a = pool.getConnection(this);
        // With maxConns 2 this would time out after deliveryWait if the dead connection still
        // counted against the pool.
        Connection b = pool.getConnection(this);
        assertEquals(1, new SQLExecutor(b).getAIntData(new StringBuffer("SELECT 1 FROM DUAL")));
        a.close();
        b.close();
        pool.release();
    }
}
