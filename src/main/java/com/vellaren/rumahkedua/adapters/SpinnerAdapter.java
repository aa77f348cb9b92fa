/*
 * Feeds a spinner from one of two lists: Category items when the category list is non-null,
 * otherwise TicketType items. The constructor keeps only the chosen list, and every method repeats
 * the same data != null test, so the mode is fixed once the adapter is built. Each row is
 * item_spinner, with its text set to the category name or the ticket type name.
 */
package com.vellaren.rumahkedua.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellaren.rumahkedua.R;
import com.vellaren.rumahkedua.model.Category;
import com.vellaren.rumahkedua.model.TicketType;

import java.util.List;

public class SpinnerAdapter extends BaseAdapter {

    private List<Category> data;
    private List<TicketType> ticketTypes;

    private LayoutInflater inflater;

    public SpinnerAdapter(Context mcontext, List<Category> data, List<TicketType> ticketTypes) {
        this.inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // When both lists are given, categories win and ticketTypes is not stored. When both are
        // null, getCount calls size on a null list and throws NullPointerException.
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

        // The cast matches the mode chosen in the constructor, so a row always holds the type that
        // getItem returns.
        if (data != null)
            txtSpinner.setText(((Category) getItem(position)).getCategory());
        else
            txtSpinner.setText(((TicketType) getItem(position)).getTicket_type());

        return convertView;
    }
}
