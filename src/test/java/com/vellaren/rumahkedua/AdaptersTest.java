/*
 * Robolectric tests that bind rows of the app's list and spinner adapters into a ListView parent,
 * then read back the rows' texts, visibility, icons and colours. The ticket helper builds each
 * ticket from one JSON template and varies only its store code and status id. The bind helper
 * hands the previous row back in, as a ListView recycles rows, so every bind must reset each view
 * it sets only under a condition. Taps on the status block and on the report action are recorded
 * in a list, which checks both which callbacks fire and their order.
 */
package com.vellaren.rumahkedua;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vellaren.rumahkedua.adapters.NotificationHistoryAdapter;
import com.vellaren.rumahkedua.adapters.SpinnerAdapter;
import com.vellaren.rumahkedua.adapters.SpinnerQuestionAdapter;
import com.vellaren.rumahkedua.adapters.StoreListAdapter;
import com.vellaren.rumahkedua.adapters.TicketListAdapter;
import com.vellaren.rumahkedua.adapters.TicketUserListAdapter;
import com.vellaren.rumahkedua.model.Category;
import com.vellaren.rumahkedua.model.Notification;
import com.vellaren.rumahkedua.model.Store;
import com.vellaren.rumahkedua.model.Ticket;
import com.vellaren.rumahkedua.model.TicketType;
import com.vellaren.rumahkedua.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private static final Gson GSON = new Gson();
    /**
     * Expected icons for status ids 1 to 5, in that order, so the index is the id minus one.
     */
    private static final int[] STATUS_ICONS = {R.drawable.ic_status_dibuat, R.drawable.ic_status_baru,
            R.drawable.ic_status_ditolak, R.drawable.ic_status_proses, R.drawable.ic_status_selesai};
    /**
     * Text colours for status ids 1 to 5; the user-ticket test also expects the last colour for
     * status 9.
     */
    private static final int[] STATUS_COLOURS = {R.color.vellarenStatus1, R.color.vellarenStatus2,
            R.color.vellarenStatus3, R.color.vellarenStatus4, R.color.vellarenStatus5};

    private Activity activity;
    private ListView parent;

    @Before
    public void open() {
        activity = Robolectric.setupActivity(Activity.class);
        // Rows are inflated against a ListView set as the activity's content, the same parent a
        // real list would pass.
        parent = new ListView(activity);
        activity.setContentView(parent);
    }

    /**
     * Gson's default lenient parsing accepts the single quotes. An empty storeCode makes a ticket
     * with no store. A status s sets id_status to s and the status text to "S" followed by s.
     */
    private static Ticket ticket(String storeCode, String status) {
        return GSON.fromJson("{'id_ticket':'7','type_report':'Keluhan','subject_report':'AC mati',"
                + "'ticket_report':'AC mati\\n*Dago*','create_time':'2026-11-07 10:00','comment_count':3,"
                + "'store':{'store_code':'" + storeCode + "','store_name':'RK Dago','district':'Coblong'},"
                + "'ticket_type':{'ticket_type':'Saran'},'ticket_status':{'id_status':'" + status + "','status':'S" + status + "'},"
                + "'photo_report':{},'user_create':{'id_user':'1002','alias':'Sari','photo':{}}}", Ticket.class);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(View row) {
        // Reads back which drawable resource the status icon was created from, through the
        // Robolectric shadow.
        return shadowOf(((ImageView) row.findViewById(R.id.ic_post_status)).getDrawable()).getCreatedFromResId();
    }

    /** Binds position into the row recycled from the previous call, as a ListView does. */
    private View bind(BaseAdapter adapter, int position, View recycled) {
        return adapter.getView(position, recycled, parent);
    }

    @Test
    public void ticketFeedRowsAndTheirActions() {
        final List<String> calls = new ArrayList<>();
        User user = GSON.fromJson("{'id_user':'1001'}", User.class);
        // Ticket 0 has a store and status 1, while ticket 1 has an empty store code and status 2.
        TicketListAdapter adapter = new TicketListAdapter(activity, Arrays.asList(ticket("BDG01", "1"), ticket("", "2")), user, null)
                .setListener(new TicketListAdapter.StatusListener() {
                    public void onClickStatus(int position) {
                        calls.add("status " + position);
                    }

                    public void onReportTicket(String ticketId, String reportId, String userId) {
                        calls.add("report " + ticketId + " " + reportId + " " + userId);
                    }
                });
        View row = bind(adapter, 0, null);
        // Joins nine fields with | so that a single assertion shows every mismatch; the comment
        // text keeps its newline and asterisks.
        assertEquals("Keluhan|AC mati\n*Dago*|3|2026-11-07 10:00|AC mati|RK Dago|BDG01|Coblong|Sari",
                String.join("|", text(row, R.id.txt_post_type), text(row, R.id.txt_post_comment),
                        text(row, R.id.txt_comment_count), text(row, R.id.txt_create_time), text(row, R.id.txt_post_subject),
                        text(row, R.id.txt_post_store_name), text(row, R.id.txt_post_store_code),
                        text(row, R.id.txt_post_store_distric), text(row, R.id.txt_alias_user)));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_store_info).getVisibility());
        assertEquals(R.drawable.ic_status_dibuat, icon(row));

        // Tapping the status block reports position 0. The option button opens a popup, and its
        // report item is then invoked directly.
        row.findViewById(R.id.llStatusTicket).performClick();
        row.findViewById(R.id.option).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.report_ticket, 0);

        View noStore = bind(adapter, 1, null);
        noStore.findViewById(R.id.llStatusTicket).performClick();
        assertEquals(View.GONE, noStore.findViewById(R.id.ll_store_info).getVisibility());
        // With no store, the alias view shows the ticket type in place of the user's alias.
        assertEquals("Saran", text(noStore, R.id.txt_alias_user));
        // The report callback receives the ticket id, a report id of 0 and the id of the user
        // given to the adapter. The callbacks arrive in tap order.
        assertEquals(Arrays.asList("status 0", "report 7 0 1001", "status 1"), calls);
    }

    @Test
    public void statusIconAndStoreBlockFollowEachRecycledRow() {
        List<Ticket> tickets = new ArrayList<>();
        // Statuses 1 to 5, with the even ones storeless, so the recycled row switches between
        // showing and hiding the store block.
        for (int status = 1; status <= 5; status++) {
            tickets.add(ticket(status % 2 == 0 ? "" : "BDG01", String.valueOf(status)));
        }
        // A sixth ticket with unknown status 9 and a null photo_report.
        tickets.add(ticket("BDG01", "9"));
        tickets.get(5).setPhoto_report(null);
        TicketListAdapter adapter = new TicketListAdapter(activity, tickets, null, null);
        View row = null;
        for (int i = 0; i < 5; i++) {
            // Passes in the previous row, so a store block left GONE by one bind must come back as
            // VISIBLE on the next.
            row = bind(adapter, i, row);
            assertEquals(STATUS_ICONS[i], icon(row));
            assertEquals(i % 2 == 1 ? View.GONE : View.VISIBLE, row.findViewById(R.id.ll_store_info).getVisibility());
        }
        row = bind(adapter, 5, row);
        // Status 9 gets the same icon as status 5.
        assertEquals(R.drawable.ic_status_selesai, icon(row));

        // No listener is set: a report tap is ignored.
        row.findViewById(R.id.option).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.report_ticket, 0);
    }

    @Test
    public void userTicketRowsColourTheirStatus() {
        List<Ticket> tickets = new ArrayList<>();
        for (String status : new String[]{"1", "2", "3", "4", "5", "9"}) {
            tickets.add(ticket("BDG01", status));
        }
        // A null photo_report on the last row is expected to show default_image.
        tickets.get(5).setPhoto_report(null);
        TicketUserListAdapter adapter = new TicketUserListAdapter(activity, tickets);
        View row = null;
        for (int i = 0; i < 6; i++) {
            row = bind(adapter, i, row);
            TextView status = (TextView) row.findViewById(R.id.txt_post_user_status);
            assertEquals(tickets.get(i).getTicket_status().getStatus(), status.getText().toString());
            // Status 9, at index 5, takes the fifth colour through Math.min.
            assertEquals(ContextCompat.getColor(activity, STATUS_COLOURS[Math.min(i, 4)]), status.getCurrentTextColor());
        }
        // The title shows the report text with its asterisks removed.
        assertEquals("AC mati\nDago", text(row, R.id.txt_post_user_title));
        assertEquals("2026-11-07 10:00", text(row, R.id.txt_post_user_date));
        assertEquals(R.drawable.default_image, shadowOf(((ImageView) row.findViewById(R.id.iv_post_user_photo)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void storeAndNotificationRows() {
        // Only the code and the address are set, and the store row shows both.
        Store store = GSON.fromJson("{'store_code':'BDG01','store_address':'Jl. Juanda 101'}", Store.class);
        View row = bind(new StoreListAdapter(activity, Collections.singletonList(store)), 0, null);
        assertEquals("BDG01 Jl. Juanda 101", text(row, R.id.kode_toko) + " " + text(row, R.id.nama_alamat_toko));

        Notification notification = GSON.fromJson("{'title':'Tiket','message':'Selesai','date':'2026-11-08'}", Notification.class);
        row = bind(new NotificationHistoryAdapter(activity, Collections.singletonList(notification)), 0, null);
        assertEquals("Tiket Selesai 2026-11-08", text(row, R.id.notif_title) + " " + text(row, R.id.notif_message)
                + " " + text(row, R.id.notif_date));
    }

    @Test
    public void spinnersShowTheirListOrElseTheTicketTypes() {
        // Each spinner adapter shows its own list when it has one, and falls back to the ticket
        // types when that list is null.
        List<TicketType> types = Collections.singletonList(new TicketType(1, "Keluhan", ""));
        List<Category> categories = Collections.singletonList(GSON.fromJson("{'category':'Kebersihan'}", Category.class));
        assertEquals("Kebersihan", text(bind(new SpinnerAdapter(activity, categories, types), 0, null), R.id.txt_spinner));
        assertEquals("Keluhan", text(bind(new SpinnerAdapter(activity, null, types), 0, null), R.id.txt_spinner));
        assertEquals("Kota?", text(bind(new SpinnerQuestionAdapter(activity, Collections.singletonList("Kota?"), types), 0, null), R.id.txt_spinner));
        assertEquals("Keluhan", text(bind(new SpinnerQuestionAdapter(activity, null, types), 0, null), R.id.txt_spinner));
    }
}
