/*
 * Checks AccountAdapter rows built on a launched GameSdkObject: the label a guest, an account with
 * an email and one without get, and that clicks on a reused row reach the listener with the user
 * of the position it was last bound to. Row views are found by resource name at run time through
 * getIdentifier.
 */
package com.bralaro.sdks.game.account.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import com.beldaza.sdk.GameSdkObject;
import com.bralaro.account.po.MobUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountAdapterTest {
    private GameSdkObject activity;
    /**
     * Records clicks in order, so one assertion checks both which callbacks ran and for which
     * user.
     */
    private final List<String> heard = new ArrayList<String>();

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(GameSdkObject.class).setup().get();
    }

    private AccountAdapter adapter() {
        AccountAdapter adapter = new AccountAdapter(activity);
        adapter.setListener(new AccountListener() {
            public void onUserClick(MobUser user) {
                heard.add("user " + user.getUserid());
            }

            public void onDeleteClick(MobUser user) {
                heard.add("delete " + user.getUserid());
            }
        });
        return adapter;
    }

    private static String rowText(View row) {
        return ((TextView) row.findViewById(viewId(row, "txtUserId"))).getText().toString();
    }

    private static int viewId(View row, String name) {
        return row.getResources().getIdentifier(name, "id", row.getContext().getPackageName());
    }

    @Test
    public void signedInGuestGetsASightseerRow() {
        // Login signs in a new guest, who becomes the last account of an adapter built afterwards.
        activity.login();
        AccountAdapter adapter = adapter();
        MobUser guest = adapter.getUser(adapter.getCount() - 1);
        // A guest row reads Guest@ followed by the user id.
        assertEquals("Guest@" + guest.getUserid(), rowText(adapter.getView(adapter.getCount() - 1, null, null)));
    }

    @Test
    public void accountRowShowsTheEmailElseTheUserId() {
        AccountAdapter adapter = adapter();
        // Rows 0 and 1 now show these two accounts, neither of which is a guest.
        adapter.setAccounts(Arrays.asList(new MobUser("501", "t1", "1", "ann@example.org"),
                new MobUser("502", "t2", "1", "")));
        assertEquals("ann@example.org", rowText(adapter.getView(0, null, null)));
        // An empty email falls back to the user id.
        assertEquals("502", rowText(adapter.getView(1, null, null)));
    }

    @Test
    public void labelAndDeleteClicksReachTheListenerWithTheRowsUser() {
        AccountAdapter adapter = adapter();
        adapter.setAccounts(Arrays.asList(new MobUser("501", "t1", "1", "ann@example.org"),
                new MobUser("502", "t2", "1", "")));
        View first = adapter.getView(0, null, null);
        // Passing the first row as convertView must return the same view, rebound to position 1.
        View recycled = adapter.getView(1, first, null);
        assertSame(first, recycled);
        // Both clicks must report user 502, which shows that rebinding replaced the handlers bound
        // to user 501.
        recycled.findViewById(viewId(recycled, "txtUserId")).performClick();
        recycled.findViewById(viewId(recycled, "btnDelete")).performClick();
        assertEquals(Arrays.asList("user 502", "delete 502"), heard);
    }
}
