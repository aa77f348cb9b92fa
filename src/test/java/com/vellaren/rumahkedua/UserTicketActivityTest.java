/*
 * Tests the user's ticket list: paging with a load-more footer, refresh through onRefresh, errors
 * shown in a snackbar, and opening a ticket's detail screen. open starts the screen with an
 * id_user extra and calls api.settle(), so the first page is listed before any assertion. Later
 * steps that reach the API are followed by settle as well.
 */
package com.vellaren.rumahkedua;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vellaren.rumahkedua.model.Ticket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserTicketActivityTest {

    @Rule
    public ApiStandIn api = new ApiStandIn();

    private UserTicketActivity open(String userId) {
        Intent intent = new Intent().putExtra("id_user", userId);
        UserTicketActivity activity = Robolectric.buildActivity(UserTicketActivity.class, intent).setup().get();
        api.settle();
        return activity;
    }

    private static ListView list(UserTicketActivity activity) {
        return (ListView) activity.findViewById(R.id.list_view_post_user);
    }

    /** The tickets in the list, without the load-more footer. */
    private static int tickets(UserTicketActivity activity) {
        // Once a footer is added, ListView wraps its adapter, and the wrapper's count includes
        // footers, so they are subtracted here.
        return list(activity).getAdapter().getCount() - list(activity).getFooterViewsCount();
    }

    private static String firstCreateTime(UserTicketActivity activity) {
        return ((Ticket) list(activity).getAdapter().getItem(0)).getCreate_time();
    }

    private static String snackbar(UserTicketActivity activity) {
        // The snackbar's text view has its id in the design support library's resources.
        return ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void pagesNewestFirstAndRefreshStartsOver() {
        UserTicketActivity activity = open("1001");
        View footer = activity.findViewById(R.id.load_more);
        // The first page holds 20 tickets, newest create time first. The footer stays visible
        // because more tickets remain.
        assertEquals(20, tickets(activity));
        assertEquals("2026-11-23 09:46:00", firstCreateTime(activity));
        assertEquals(View.VISIBLE, footer.getVisibility());

        // Loads the last 2 of user 1001's 22 tickets, with item 21 the oldest. The footer hides
        // because none remain.
        footer.performClick();
        api.settle();
        assertEquals(22, tickets(activity));
        assertEquals("2026-11-01 09:02:00", ((Ticket) list(activity).getAdapter().getItem(21)).getCreate_time());
        assertEquals(View.GONE, footer.getVisibility());

        // Refresh drops the loaded pages and starts from the beginning, so the count is back to 20
        // and the footer shows again.
        activity.onRefresh();
        api.settle();
        assertEquals(20, tickets(activity));
        assertEquals("2026-11-23 09:46:00", firstCreateTime(activity));
        assertEquals(View.VISIBLE, footer.getVisibility());
    }

    @Test
    public void serverErrorShowsItsMessage() {
        UserTicketActivity activity = open("9999");
        assertEquals(0, tickets(activity));
        assertEquals("User 9999 tidak ditemukan", snackbar(activity));
    }

    @Test
    public void noServerShowsTechnicalProblemAndBringsLoadMoreBack() {
        UserTicketActivity activity = open("1001");
        api.server.stop();
        View footer = activity.findViewById(R.id.load_more);
        footer.performClick();
        // The footer hides at once on click, before settle. It comes back after the failed
        // request, and the 20 tickets already loaded stay.
        assertEquals(View.GONE, footer.getVisibility());
        api.settle();
        assertEquals("Technical problem, please try again...", snackbar(activity));
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals(20, tickets(activity));

        activity.onRefresh();
        api.settle();
        // A refresh that fails must still stop the refreshing indicator.
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
    }

    @Test
    public void tappingARowOpensItsDetail() {
        UserTicketActivity activity = open("1001");
        // Position 1 is the second ticket in newest-first order; a null view is enough for the
        // click here.
        list(activity).performItemClick(null, 1, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailTicketActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("id_user"));

        // The detail screen is built from the started intent alone. Its fields must show that
        // second ticket's number, subject, status and store.
        DetailTicketActivity screen = Robolectric.buildActivity(DetailTicketActivity.class, detail).setup().get();
        assertEquals("RK-0022", ((TextView) screen.findViewById(R.id.txt_ticket_number)).getText().toString());
        assertEquals("Antrian kasir panjang", ((TextView) screen.findViewById(R.id.txt_ticket_subject)).getText().toString());
        assertEquals("Ditolak", ((TextView) screen.findViewById(R.id.txt_ticket_status)).getText().toString());
        assertEquals("Rumah Kedua Tebet", ((TextView) screen.findViewById(R.id.txt_store_name)).getText().toString());
    }
}
