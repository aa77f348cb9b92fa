/*
 * Shows the user's own photos as a RecyclerView grid and, on a tap, opens EditProfileActivity with
 * the chosen photo. Each row inflates avatar_grid_row. Picasso fills the row's image from the
 * fixed server base URL joined with the photo's large path. The click handler passes on two
 * extras, the logged-in user and that same URL. It starts the new EditProfileActivity and then
 * finishes the instance held in EditProfileActivity.epa.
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

import com.vellaren.rumahkedua.EditProfileActivity;
import com.vellaren.rumahkedua.R;
import com.vellaren.rumahkedua.model.Photo;
import com.vellaren.rumahkedua.model.User;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AvatarSelfRecyclerAdapter extends RecyclerView.Adapter<AvatarSelfRecyclerAdapter.ViewHolder> {

    Context context;
    List<Photo> avatarList;
    /**
     * Forwarded unchanged as the "login_user" extra, so User must be a type that Intent.putExtra
     * accepts, such as Serializable or Parcelable.
     */
    private User login_user;

    public AvatarSelfRecyclerAdapter(Context context, List<Photo> avatarList, User login_user) {
        this.context = context;
        this.avatarList = avatarList;
        this.login_user = login_user;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.avatar_grid_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder gridviewholder, int position) {

        // The URL is built once per bind and kept final so the click listener below sends exactly
        // the URL that Picasso loaded for this position.
        final String imageUrl = "http://api.example:5656/" + avatarList.get(position).getLarge();

        // The same drawable shows while loading and again if the load fails. fit() sizes the image
        // to the ImageView's measured bounds, so the request waits until layout.
        Picasso.with(context)
                .load(imageUrl) // url
                .placeholder(R.drawable.default_profil) // any placeholder to load at start
                .fit()
                .error(R.drawable.default_profil)  // any drawable type
                .into(gridviewholder.avatarImg);

        // A fresh listener replaces the old one on every bind, so a recycled holder opens the
        // photo of its current position, not a previous one.
        gridviewholder.onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, EditProfileActivity.class);
                i.putExtra("login_user",login_user);
                i.putExtra("photo_url",imageUrl);
                context.startActivity(i);
                // The new activity is started before the instance in EditProfileActivity.epa is
                // finished.
                EditProfileActivity.epa.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items instead of failing, the same as an empty one.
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
