/*
 * Shows the avatars that can be bought for points as a RecyclerView grid. On a tap it opens
 * DialogCofirmBuyAvatar with four extras: the avatar's image URL, its point price, a file name cut
 * from that URL and the user's points. Each row reuses avatar_grid_row, shows the price as text
 * and loads the large image with Picasso from the fixed server base URL. The adapter only reads
 * its list and pointUser and hands their values on as Intent extras.
 */
package com.vellaren.rumahkedua.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellaren.rumahkedua.R;
import com.vellaren.rumahkedua.dialog.DialogCofirmBuyAvatar;
import com.vellaren.rumahkedua.model.Avatar;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AvatarShopRecyclerAdapter extends RecyclerView.Adapter<AvatarShopRecyclerAdapter.ViewHolder> {

    Context context;
    List<Avatar> avatarList;
    /**
     * Kept as text and forwarded untouched as the "pointUser" extra; no comparison or arithmetic
     * on points happens here.
     */
    String pointUser;

    public AvatarShopRecyclerAdapter(Context context, List<Avatar> avatarList, String pointUser) {
        this.context = context;
        this.avatarList = avatarList;
        this.pointUser = pointUser;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.avatar_grid_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder gridviewholder, int position) {

        final Avatar avatar = avatarList.get(position);

        // The point value is turned into text and given a suffix, so a value of 150 shows as "150
        // Points".
        gridviewholder.price.setText(avatar.getPoint_avatar().toString()+" Points");

        final String imageUrl = "http://api.example:5656/" + avatar.getPhotos().getLarge();

        // nama_gambar is everything after the last slash. A large path "img/a1.png" gives a URL
        // ending ".../img/a1.png" and nama_gambar "a1.png". A path with no slash still works,
        // because the base URL itself ends in a slash.
        final String nama_gambar = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);


        Picasso.with(context)
                .load(imageUrl) // url
                .placeholder(R.drawable.default_profil) // any placeholder to load at start
                .fit()
                .error(R.drawable.default_profil)  // any drawable type
                .into(gridviewholder.avatarImg);

        // The listener is rebuilt on every bind, so a recycled row's extras always match the
        // avatar now bound to it.
        gridviewholder.onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, DialogCofirmBuyAvatar.class);
                i.putExtra("imageUrl",imageUrl);
                // The price goes out as the bare number text, without the " Points" suffix shown
                // in the row.
                i.putExtra("price",avatar.getPoint_avatar().toString());
                i.putExtra("idGambar",nama_gambar);
                i.putExtra("pointUser",pointUser);
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, the same as an empty one.
        return (avatarList != null) ? avatarList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView price;
        public ImageView avatarImg;
        public RelativeLayout onclick;

        public ViewHolder(View v) {
            super(v);
            price = (TextView) v.findViewById(R.id.price);
            avatarImg = (ImageView) v.findViewById(R.id.avatarImg);
            onclick = (RelativeLayout) v.findViewById(R.id.onclick);

        }
    }
}
