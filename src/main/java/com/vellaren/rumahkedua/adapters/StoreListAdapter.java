/*
 * Lists stores in a list view, one item_store_code row per Store showing the store code and the
 * store address. Reused rows get both texts set again on every call.
 */
package com.vellaren.rumahkedua.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellaren.rumahkedua.R;
import com.vellaren.rumahkedua.model.Store;

import java.util.List;

/**
 * Silences the lint warning about inflating a layout with a null parent, which getView does below.
 */
@SuppressLint("InflateParams")
public class StoreListAdapter extends BaseAdapter {

    private List<Store> data;

    private LayoutInflater inflater;

    public StoreListAdapter(Context mcontext, List<Store> data) {
        this.inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * Returns Store instead of Object, a covariant return, so getView needs no cast.
     */
    @Override
    public Store getItem(int position) {
        return data.get(position);
    }


    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Store item = getItem(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_store_code, null);
        }
        TextView kodeToko = (TextView) convertView.findViewById(R.id.kode_toko);
        kodeToko.setText(item.getStore_code());

        TextView namatoko = (TextView) convertView.findViewById(R.id.nama_alamat_toko);
        // The nama_alamat_toko view receives only the store's address.
        namatoko.setText(item.getStore_address());

        return convertView;
    }


}
