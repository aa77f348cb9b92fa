/*
 * Lists one user's tickets using item_ticket_user rows. A row shows the report text with asterisks
 * removed, the creation time, the status text coloured by status id, and a 60 by 60 centre-cropped
 * thumbnail of the ticket photo. Child views are looked up on every getView call instead of being
 * cached. Reused rows get text, date, status text and image set again on every call, while the
 * status colour is set only for known ids.
 */
package com.vellaren.rumahkedua.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellaren.rumahkedua.R;
import com.vellaren.rumahkedua.model.Ticket;
import com.squareup.picasso.Picasso;

import java.util.List;

@SuppressLint("InflateParams")
public class TicketUserListAdapter extends BaseAdapter {

    private List<Ticket> data;
    private LayoutInflater inflater;
    private Context mcontext;

    public TicketUserListAdapter(Context mcontext, List<Ticket> data) {
        this.inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.data = data;
        this.mcontext = mcontext;
    }

    @Override
    public int getCount() {
        // The list is read live, so changes show up after notifyDataSetChanged.
        return data.size();
    }

    @Override
    public Ticket getItem(int position) {
        return data.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Ticket item = getItem(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ticket_user, null);
        }
        TextView title = (TextView) convertView.findViewById(R.id.txt_post_user_title);
        // Every '*' is removed, so "*Broken* door" shows as "Broken door".
        title.setText(item.getTicket_report().replace("*", ""));

        TextView date = (TextView) convertView.findViewById(R.id.txt_post_user_date);
        date.setText(item.getCreate_time());

        TextView status = (TextView) convertView.findViewById(R.id.txt_post_user_status);
        int sColor;
        // The status text comes from the server value, while its colour depends only on the id
        // below.
        status.setText(item.getTicket_status().getStatus());
        // Ids "1" to "5" pick colours vellarenStatus1 to vellarenStatus5. Any other id leaves the
        // colour the view already had.
        switch (item.getTicket_status().getId_status()) {
            case "1":
                sColor = ContextCompat.getColor(mcontext, R.color.vellarenStatus1);
                status.setTextColor(sColor);
                break;
            case "2":
                sColor = ContextCompat.getColor(mcontext, R.color.vellarenStatus2);
                status.setTextColor(sColor);
                break;
            case "3":
                sColor = ContextCompat.getColor(mcontext, R.color.vellarenStatus3);
                status.setTextColor(sColor);
                break;
            case "4":
                sColor = ContextCompat.getColor(mcontext, R.color.vellarenStatus4);
                status.setTextColor(sColor);
                break;
            case "5":
                sColor = ContextCompat.getColor(mcontext, R.color.vellarenStatus5);
                status.setTextColor(sColor);
                break;
            default:
                break;
        }

        // Picasso's resize takes pixels, so the thumbnail is 60 by 60 pixels on every screen
        // density. centerCrop then fills that square by trimming the longer side.
        final int dim = 60;

        ImageView imView = (ImageView) convertView.findViewById(R.id.iv_post_user_photo);
        // A ticket without a photo loads nothing and keeps the placeholder.
        Picasso.with(mcontext).load(item.getPhoto_report() == null ? null : "http://api.example:5656/" + item.getPhoto_report().getSmall())
                .placeholder(R.drawable.default_image).error(R.drawable.default_image)
                .resize(dim, dim).centerCrop().into(imView);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

}
