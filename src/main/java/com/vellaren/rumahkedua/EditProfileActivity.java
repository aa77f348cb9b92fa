/*
 * Shows the logged-in user's alias and loads the image at photo_url into the photo view, using the
 * default profile drawable while it loads and when loading fails. Each instance writes itself into
 * the static epa when its content is created.
 */
package com.vellaren.rumahkedua;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenlisproject.elf.core.annotation.ContentView;
import com.fenlisproject.elf.core.annotation.IntentExtra;
import com.fenlisproject.elf.core.annotation.ViewId;
import com.fenlisproject.elf.core.base.BaseActivity;
import com.vellaren.rumahkedua.model.User;
import com.squareup.picasso.Picasso;

/**
 * Shows the user and the chosen photo. The open screen is kept in epa, so that the next one can
 * finish it.
 */
@ContentView(R.layout.activity_edit_profile)
public class EditProfileActivity extends BaseActivity {

    public static EditProfileActivity epa;

    @ViewId(R.id.txt_alias)
    private TextView txtAlias;

    @ViewId(R.id.iv_photo)
    private ImageView ivPhoto;

    @IntentExtra("login_user")
    private User login_user;

    @IntentExtra("photo_url")
    private String photo_url;

    @Override
    protected void onContentViewCreated() {
        // Set first, so epa names the most recently created screen; nothing here clears it.
        epa = this;
        txtAlias.setText(login_user.getAlias());
        Picasso.with(this)
                .load(photo_url)
                .placeholder(R.drawable.default_profil)
                .error(R.drawable.default_profil)
                .into(ivPhoto);
    }
}
