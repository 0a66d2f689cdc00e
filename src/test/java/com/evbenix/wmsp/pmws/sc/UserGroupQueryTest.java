package com.evbenix.wmsp.pmws.sc;

import static org.junit.Assert.assertEquals;

import com.evbenix.wmsp.WebTestSupport;
import com.evbenix.wmsp.pmws.sc.usergroup.action.manager.UserGroupManager;
import com.evbenix.wmsp.pmws.sc.usergroup.data.UserGroupData;
import com.evbenix.wmsp.pmws.sc.usergroup.data.UserGroupListData;

import java.util.ArrayList;

import org.junit.Test;

/** The Oracle-only SQL of the group tree, run by the real query classes on the stand-in. */
public class UserGroupQueryTest {

    @Test
    public void groupTreeInPreOrderKeepsGroupsWithoutUsers() throws Exception {
        // Starts the server and its database before the manager is used directly.
        WebTestSupport.start();
        UserGroupManager manager = new UserGroupManager();
        UserGroupData child = new UserGroupData();
        child.setUsrGrpId("TREE_CHILD");
        child.setParentGrpId("ADMIN");
        child.setGrpTypeCd("GT000002");
        child.setUsrGrpNm("Tree child");
        child.setRefId(-1);
        child.setRegUsrId("admin");
        manager.insert(child);

        // CONNECT BY from ADMIN: the root first, then its child one level down
        UserGroupListData tree = manager.getListData(null, null, null, "ADMIN", null);
        ArrayList list = tree.getList();
        assertEquals("ADMIN", ((UserGroupData) list.get(0)).getUsrGrpId());
        // The new group is expected as the last row of the tree from ADMIN.
        UserGroupData last = (UserGroupData) list.get(list.size() - 1);
        assertEquals("TREE_CHILD", last.getUsrGrpId());
        // The child's padding is the root's plus one level.
        assertEquals(((UserGroupData) list.get(0)).getLvlPadding() + 1, last.getLvlPadding());
        // the (+) join keeps the group with no users, counted as 0
        assertEquals(0, last.getUsrCnt());
        // ADMIN holds exactly one user in the test data.
        assertEquals(1, ((UserGroupData) list.get(0)).getUsrCnt());
        // The single-group read also counts 0 for a group without users.
        assertEquals(0, manager.getData("TREE_CHILD").getUsrCnt());
    }
}
