/*
 * Renders the main ticket feed. Each row comes from item_ticket_main, with its child views cached
 * in a ViewHolder stored as the view's tag. A row shows the ticket's type, report text, comment
 * count, creation time and subject, plus its store details, a status icon, the ticket photo and
 * the creator's small profile photo. Taps are not handled here but passed to an optional
 * StatusListener set through setListener. A tap on the status area sends the row position, and the
 * report_ticket menu choice sends the ticket id and the current user's id. The listener is read at
 * tap time, so it can be set after rows exist.
 */
package com.vellaren.rumahkedua.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.vellaren.rumahkedua.R;
import com.vellaren.rumahkedua.model.Report;
import com.vellaren.rumahkedua.model.Ticket;
import com.vellaren.rumahkedua.model.User;
import com.squareup.picasso.Picasso;

import java.util.List;

@SuppressLint("InflateParams")
public class TicketListAdapter extends BaseAdapter {

    private List<Ticket> data;
    private List<Report> reportCat;
    private LayoutInflater inflater;
    /**
     * Null until setListener is called; each click handler checks it when the tap happens.
     */
    private StatusListener listener;
    private Context mcontext;
    /**
     * Only supplies its id to the report callback.
     */
    private User user;

    public TicketListAdapter(Context mcontext, List<Ticket> data, User user, List<Report> reportCat) {
        this.inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.data = data;
        this.mcontext = mcontext;
        this.user = user;
        this.reportCat =  reportCat;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Ticket getItem(final int position) {
        return data.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final Ticket item = getItem(position);
        // A new row inflates the layout and caches its child views in a ViewHolder set as the
        // view's tag. A reused row takes the holder back from its tag, which saves findViewById
        // calls while scrolling.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_ticket_main, null);

            holder.txt_alias_user = (TextView) convertView.findViewById(R.id.txt_alias_user);
            holder.txt_post_type = (TextView) convertView.findViewById(R.id.txt_post_type);
            holder.txt_post_comment = (TextView) convertView.findViewById(R.id.txt_post_comment);
            holder.txt_comment_count = (TextView) convertView.findViewById(R.id.txt_comment_count);
            holder.txt_create_time = (TextView) convertView.findViewById(R.id.txt_create_time);
            holder.txt_post_subject = (TextView) convertView.findViewById(R.id.txt_post_subject);
            holder.ic_post_status = (ImageView) convertView.findViewById(R.id.ic_post_status);
            holder.txt_post_store_name = (TextView) convertView.findViewById(R.id.txt_post_store_name);
            holder.txt_post_store_district = (TextView) convertView.findViewById(R.id.txt_post_store_distric);
            holder.txt_post_store_code = (TextView) convertView.findViewById(R.id.txt_post_store_code);
            holder.ll_store_info = (LinearLayout) convertView.findViewById(R.id.ll_store_info);
            holder.ll_status_ticket = (LinearLayout) convertView.findViewById(R.id.llStatusTicket);
            holder.ll_option = (LinearLayout) convertView.findViewById(R.id.option);

            holder.iv_ticket = (ImageView) convertView.findViewById(R.id.iv_ticket);
            holder.iv_profile = (ImageView) convertView.findViewById(R.id.iv_ticket_profil);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is set on each bind, because a recycled row still holds the previous
        // ticket's values.
        holder.txt_post_type.setText(item.getType_report());
        holder.txt_post_comment.setText(item.getTicket_report());
        // Adding "" turns the count into a String. Passing a bare int to setText would be read as
        // a string resource id.
        holder.txt_comment_count.setText(item.getComment_count() + "");
        holder.txt_create_time.setText(item.getCreate_time());
        holder.txt_post_subject.setText(item.getTicket_subject());
        holder.txt_post_store_name.setText(item.getStore().getStore_name());
        holder.txt_post_store_code.setText(item.getStore().getStore_code());
        holder.txt_post_store_district.setText(item.getStore().getDistrict());

        // A switch on a String compares with equals. Status ids "1" to "5" each pick an icon, and
        // any other id leaves the icon as it was.
        switch (item.getTicket_status().getId_status()) {
            case "1":
                holder.ic_post_status.setImageResource(R.drawable.ic_status_dibuat);
                break;
            case "2":
                holder.ic_post_status.setImageResource(R.drawable.ic_status_baru);
                break;
            case "3":
                holder.ic_post_status.setImageResource(R.drawable.ic_status_ditolak);
                break;
            case "4":
                holder.ic_post_status.setImageResource(R.drawable.ic_status_proses);
                break;
            case "5":
                holder.ic_post_status.setImageResource(R.drawable.ic_status_selesai);
                break;
            default:
                break;
        }

        //set visible/gone store info
        if(item.getStore().getStore_code().equals("")){
            // An empty store code hides the store block and puts the ticket type name in the alias
            // slot. Any other code shows the store block and puts the creator's alias there. Both
            // branches set visibility and text, which a recycled row needs.
            holder.ll_store_info.setVisibility(View.GONE);
            holder.txt_alias_user.setText(item.getTicket_type().getTicket_type());
        }
        else{
            holder.ll_store_info.setVisibility(View.VISIBLE);
            holder.txt_alias_user.setText(item.getUser_create().getAlias());

        }

        //set image ticket, or keep the placeholder when the ticket has no photo
        Picasso.with(mcontext).load(item.getPhoto_report() == null ? null : "http://api.example:5656/" + item.getPhoto_report().getLarge())
                .placeholder(R.drawable.default_image).error(R.drawable.default_image)
                .fit().centerCrop().into(holder.iv_ticket);

        //set image profil user
        Picasso.with(mcontext).load("http://api.example:5656/" + item.getUser_create().getPhoto().getSmall())
                .placeholder(R.drawable.default_profil).error(R.drawable.default_profil).into(holder.iv_profile);


        // Re-attached on every bind. The final position captured from this call means the callback
        // gets the row's current position.
        holder.ll_status_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClickStatus(position);
            }
        });

        // Java lets an anonymous class capture only effectively final locals. holder is assigned
        // in two branches, so a final copy is needed for the click handler below.
        final ViewHolder finalHolder = holder;

        holder.ll_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //handle option click
                PopupMenu popup = new PopupMenu(mcontext, finalHolder.ll_option);
                //inflating menu from xml resource
                popup.getMenuInflater().inflate(R.menu.report, popup.getMenu());
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Only the report_ticket item reaches the listener. Returning true for
                        // every item marks any menu click as handled.
                        if(menuItem.getItemId() == R.id.report_ticket){
                            // As with the status click, a tap with no listener is ignored. "0"
                            // is passed as the report id.
                            if (listener != null)
                                listener.onReportTicket(item.getId_ticket(),"0",user.getId_user());
                        }

                        return true;
                    }
                });
                //displaying the popup
                popup.show();
            }
        });
        return convertView;
    }

    /**
     * Returns this so the call can be chained, as in new TicketListAdapter(...).setListener(l).
     */
    public TicketListAdapter setListener(StatusListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    /**
     * Implemented by the owning screen, which gets row positions and report requests from this
     * adapter.
     */
    public interface StatusListener {
        void onClickStatus(int position);
        void onReportTicket(String ticket_id, String report_id, String user_id);
    }

    /**
     * Static, so a cached holder keeps no reference to the adapter.
     */
    private static class ViewHolder {
        TextView txt_alias_user, txt_post_type, txt_post_comment, txt_comment_count,
                txt_create_time, txt_post_subject, txt_post_store_name,
                txt_post_store_district, txt_post_store_code;

        ImageView ic_post_status;
        LinearLayout ll_store_info, ll_status_ticket, ll_option;
        ImageView iv_profile, iv_ticket;
    }
}
