/*
 * Backs a list view with notification history. It builds one item_notification row per
 * Notification, showing its title, message and date. Rows are reused through convertView, so each
 * call sets all three texts and a reused row never keeps an earlier item's values.
 */
package com.vellaren.rumahkedua.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellaren.rumahkedua.R;
import com.vellaren.rumahkedua.model.Notification;

import java.util.List;

public class NotificationHistoryAdapter extends BaseAdapter {

    private List<Notification> notificationList;
    private LayoutInflater inflater;

    public NotificationHistoryAdapter(Context context, List<Notification> notificationList) {
        this.notificationList = notificationList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The list is read live on each call, so changes to it show up once the owner calls
        // notifyDataSetChanged.
        return notificationList.size();
    }

    @Override
    public Object getItem(int position) {
        return notificationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids hold only while the list order stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Notification item = (Notification) getItem(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_notification, null);
        }
        // Child views are looked up again on every call instead of being cached in a holder.
        TextView nTitle = (TextView) convertView.findViewById(R.id.notif_title);
        nTitle.setText(item.getTitle());

        TextView nMessage = (TextView) convertView.findViewById(R.id.notif_message);
        nMessage.setText(item.getMessage());

        TextView nDate = (TextView) convertView.findViewById(R.id.notif_date);
        nDate.setText(item.getDate());
        return convertView;
    }
}
