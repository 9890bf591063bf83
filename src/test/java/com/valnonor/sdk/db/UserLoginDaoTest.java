/*
 * Tests UserLoginDao's store of saved accounts, each a username, password and login time, covering
 * lookup, delete, listing newest first and keeping data across dao instances. getInstance caches
 * one dao in a static field, so forgetDao clears that field before and after each test.
 */
package com.valnonor.sdk.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valnonor.sdk.domain.ValnonorUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserLoginDaoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A new UserLoginDao, as a new run gets. */
    private UserLoginDao freshDao() throws Exception {
        forgetDao();
        return UserLoginDao.getInstance(context);
    }

    /** No UserLoginDao is left bound to another test's files. */
    @Before
    @After
    public void forgetDao() throws Exception {
        // Clearing the private static instance field makes the next getInstance call build a new
        // dao. That is how freshDao stands for a new run.
        Field instance = UserLoginDao.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void savedAccountsAreListedNewestFirstAndKeptAcrossRuns() throws Exception {
        UserLoginDao dao = UserLoginDao.getInstance(context);
        dao.insertUser("alice", "pa", "100");
        dao.insertUser("bob", "pb", "200");
        dao.insertUser("carol", "pc", "300");
        assertTrue(dao.hasUser("bob"));
        assertFalse(dao.hasUser("dave"));
        assertEquals("carol", dao.getLastUser().username);

        dao.deleteUser("bob");
        // A new dao reads back what was stored: carol (300) comes before alice (100), and the
        // deleted bob is gone.
        List<ValnonorUserInfo> users = freshDao().getAllUsers();
        assertEquals(2, users.size());
        assertEquals("carol", users.get(0).username);
        assertEquals("300", users.get(0).logintime);
        assertEquals("alice", users.get(1).username);
        assertEquals("pa", users.get(1).password);
        assertFalse(UserLoginDao.getInstance(context).hasUser("bob"));
    }

    @Test
    public void emptyTableGivesNoAccounts() {
        UserLoginDao dao = UserLoginDao.getInstance(context);
        assertTrue(dao.getAllUsers().isEmpty());
        // On an empty table, getLastUser gives an object whose username is null, not null itself.
        assertNull(dao.getLastUser().username);
        assertFalse(dao.hasUser("alice"));
    }
}
