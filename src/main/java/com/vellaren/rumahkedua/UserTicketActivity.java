/*
 * Lists one user's tickets in pages, with pull-to-refresh and a "load more" footer, and opens a
 * ticket's detail screen when it is tapped. Each fetch runs GetUserTicketTask off the main thread,
 * sending lastIdx as the paging offset and limitPost as the page size. onPostExecute appends the
 * returned tickets to myList, which the adapter also shows. It then takes the next offset from the
 * response header and shows the footer only while the header reports tickets remaining. A refresh
 * clears the list and resets lastIdx to 0 before fetching, and the first load is posted to the
 * swipe layout so it runs after the view is attached.
 */
package com.vellaren.rumahkedua;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.fenlisproject.elf.core.annotation.ContentView;
import com.fenlisproject.elf.core.annotation.IntentExtra;
import com.fenlisproject.elf.core.annotation.OnItemClick;
import com.fenlisproject.elf.core.annotation.ViewId;
import com.fenlisproject.elf.core.base.BaseActivity;
import com.vellaren.rumahkedua.adapters.TicketUserListAdapter;
import com.vellaren.rumahkedua.model.Ticket;
import com.vellaren.rumahkedua.model.response.TicketResponse;
import com.vellaren.rumahkedua.network.NetworkApi;
import com.lanviza.LanviZa;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_user_ticket)
public class UserTicketActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @ViewId(R.id.toolbar)
    private Toolbar toolbar;

    private TicketUserListAdapter adapter;
    private List<Ticket> myList;
    private ProgressDialog pDialog;
    /**
     * Paging offset sent as the third argument to getTicket. It is replaced by the header's last
     * index after each successful page and reset to 0 by onRefresh.
     */
    private int lastIdx = 0;
    /**
     * Page size, sent as a string in the sixth argument.
     */
    private String limitPost = "20";
    @ViewId(R.id.list_view_post_user)
    private ListView listViewPost;
    @ViewId(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @IntentExtra("id_user")
    private String id_user;
    /**
     * isLoadMore holds the server's "tickets remaining" flag. callLoadMore records whether the
     * current request came from the footer, and is used only on failure to bring the footer back.
     */
    private Boolean isLoadMore = false;
    @ViewId(R.id.post_user)
    private View mPostUserView;
    private RelativeLayout llLoadMore;
    private Boolean callLoadMore = false;

    @Override
    protected void onContentViewCreated() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LanviZa.begin(UserTicketActivity.this, "YOUR_LANVIZA_APP_TOKEN");

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Mohon Tunggu..");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);

        // addFooterView is called before setAdapter further down, which older Android versions
        // require.
        View footer = getLayoutInflater().inflate(R.layout.footer_load_more, null, false);
        listViewPost.addFooterView(footer);
        llLoadMore = (RelativeLayout) footer.findViewById(R.id.load_more);
        llLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer is hidden while a page loads so it cannot be tapped twice;
                // onPostExecute decides whether to show it again.
                llLoadMore.setVisibility(View.GONE);
                callLoadMore = true;
                pDialog.show();
                getUserTicket();
            }
        });
        llLoadMore.setVisibility(View.GONE);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                callLoadMore = false;
                swipeRefreshLayout.setRefreshing(true);
                getUserTicket();
            }
        });


        // myList is the same list the adapter shows, so every change to it must be followed by
        // notifyDataSetChanged.
        myList = new ArrayList<Ticket>();
        adapter = new TicketUserListAdapter(this, myList);
        listViewPost.setAdapter(adapter);
    }

    private void getUserTicket() {
        GetUserTicketTask taskTicket = new GetUserTicketTask();
        // The argument order must match getTicket's parameters: user id, empty string, offset,
        // "create_time", "DESC", limit, then three empty strings.
        taskTicket.execute(id_user, "", String.valueOf(lastIdx), "create_time", "DESC", limitPost, "", "", "");
    }

    @OnItemClick(R.id.list_view_post_user)
    public void showPost(int position) {
        // position indexes straight into myList, because the list has no header rows.
        Ticket ticket = myList.get(position);
        Intent intent = new Intent(UserTicketActivity.this, DetailTicketActivity.class);
        intent.putExtra("ticket", ticket);
        intent.putExtra("id_user", id_user);
        startActivity(intent);
    }

    public class GetUserTicketTask extends AsyncTask<String, Void, Void> {
        /**
         * This field is set in doInBackground and read in onPostExecute; AsyncTask makes the
         * background write visible on the main thread.
         */
        TicketResponse response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.show();
        }

        @Override
        protected Void doInBackground(String... arg0) {
            response = NetworkApi.getInstance().getTicket(arg0[0], arg0[1], arg0[2],
                    arg0[3], arg0[4], arg0[5], arg0[6], arg0[7], arg0[8]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            if (response != null) {
                // Result code 1 counts as success; any other code shows the server's message and
                // leaves the list unchanged.
                if (response.getResult().getResultCode() == 1) {
                    // For example, if the first request (offset "0") returns a header last index
                    // of 20, the next footer tap sends "20".
                    lastIdx = response.getHeader().getLastIndex();
                    isLoadMore = response.getHeader().isTicketRemaining();

                    for (int i = 0; i < response.getHeader().getTickets().size(); i++) {
                        myList.add(response.getHeader().getTickets().get(i));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    Snackbar.make(mPostUserView, response.getResult().getResultMessage(), Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
                swipeRefreshLayout.setRefreshing(false);
                // On a non-success code isLoadMore keeps its previous value, so the footer's
                // visibility stays as it was before the request.
                if (isLoadMore) {
                    llLoadMore.setVisibility(View.VISIBLE);
                } else {
                    llLoadMore.setVisibility(View.GONE);
                }
            } else {
                Snackbar.make(mPostUserView, "Technical problem, please try again...", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                swipeRefreshLayout.setRefreshing(false);
                // On a network failure the footer comes back only for footer-started requests,
                // since only those hid it; a failed refresh leaves the footer hidden.
                if (callLoadMore) {
                    llLoadMore.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRefresh() {
        // The list and offset are cleared first so the fetched first page replaces the old rows
        // instead of being appended after them.
        swipeRefreshLayout.setRefreshing(true);
        callLoadMore = false;
        lastIdx = 0;
        myList.clear();
        adapter.notifyDataSetChanged();
        getUserTicket();
    }
}
