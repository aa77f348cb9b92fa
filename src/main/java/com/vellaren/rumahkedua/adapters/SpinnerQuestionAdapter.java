/*
 * Feeds a spinner either from plain strings, when that list is non-null, or otherwise from
 * TicketType items. The constructor keeps only the chosen list, and every method repeats the data
 * != null test to pick the source. Each row is item_spinner, showing either the string itself or
 * the ticket type name.
 */
package com.vellaren.rumahkedua.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellaren.rumahkedua.R;
import com.vellaren.rumahkedua.model.TicketType;

import java.util.List;

public class SpinnerQuestionAdapter extends BaseAdapter {

    private List<String> data;
    private List<TicketType> ticketTypes;

    private LayoutInflater inflater;

    public SpinnerQuestionAdapter(Context mcontext, List<String> data, List<TicketType> ticketTypes) {
        this.inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // When both lists are given, the strings win and ticketTypes is not stored. When both are
        // null, getCount throws NullPointerException on the null list.
        if (data != null)
            this.data = data;
        else
            this.ticketTypes = ticketTypes;
    }

    @Override
    public int getCount() {
        if (data != null)
            return data.size();
        else
            return ticketTypes.size();
    }

    @Override
    public Object getItem(int position) {

        if (data != null)
            return data.get(position);
        else
            return ticketTypes.get(position);
    }


    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_spinner, null);
        }

        TextView txtSpinner = (TextView) convertView.findViewById(R.id.txt_spinner);

        // Strings go straight into the view, with no cast needed.
        if (data != null)
            txtSpinner.setText(data.get(position));
        else
            txtSpinner.setText(((TicketType) getItem(position)).getTicket_type());

        return convertView;
    }
}
