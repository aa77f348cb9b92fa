/*
 * Shows an avatar image and its price. On the buy button it checks the points extra against the
 * price, then checks the session for a logged-in user, and only then starts the purchase.
 * BuyAvatarTask makes the network call in the background and keeps the reply in a field that
 * onPostExecute reads on the main thread. onPostExecute then picks one of three toasts and
 * finishes the screen only when the result code is 1.
 */
package com.vellaren.rumahkedua.dialog;

import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlisproject.elf.core.annotation.ContentView;
import com.fenlisproject.elf.core.annotation.IntentExtra;
import com.fenlisproject.elf.core.annotation.OnClick;
import com.fenlisproject.elf.core.annotation.ViewId;
import com.fenlisproject.elf.core.base.BaseActivity;
import com.vellaren.rumahkedua.R;
import com.vellaren.rumahkedua.model.User;
import com.vellaren.rumahkedua.model.response.BuyAvatarResponse;
import com.vellaren.rumahkedua.network.NetworkApi;
import com.squareup.picasso.Picasso;

/**
 * Confirms the purchase of one avatar from the shop. The user's points are compared with the price
 * here, and only a purchase they cover is sent to the server.
 */
@ContentView(R.layout.dialog_confirm_buy_avatar)
public class DialogCofirmBuyAvatar extends BaseActivity {

    @ViewId(R.id.iv_avatar)
    private ImageView avatarImg;

    @ViewId(R.id.txt_price)
    private TextView txtPrice;

    @IntentExtra("imageUrl")
    private String imageUrl;

    /**
     * Price and points arrive as strings and are parsed only when the button is tapped.
     */
    @IntentExtra("price")
    private String price;

    @IntentExtra("idGambar")
    private String idGambar;

    @IntentExtra("pointUser")
    private String pointUser;

    @Override
    protected void onContentViewCreated() {
        txtPrice.setText(price + " Points");
        Picasso.with(this)
                .load(imageUrl)
                .placeholder(R.drawable.default_profil)
                .fit()
                .error(R.drawable.default_profil)
                .into(avatarImg);
    }

    @OnClick(R.id.btn_buy)
    private void buyAvatar() {
        // Both extras must be decimal integers, or parseInt throws NumberFormatException. Example:
        // points 20 against price 100 stops here and nothing is sent.
        if (Integer.parseInt(pointUser) < Integer.parseInt(price)) {
            Toast.makeText(this, "Point anda tidak cukup", Toast.LENGTH_SHORT).show();
            return;
        }
        // The session is read only after the points check passes, so a short balance is reported
        // even when no one is logged in.
        User login_user = getDefaultSessionStorage().get("login_user", User.class);
        if (login_user == null) {
            Toast.makeText(this, "Silakan login terlebih dahulu", Toast.LENGTH_SHORT).show();
            return;
        }
        // The user id travels as params[0] and idGambar as params[1], the order buyAvatar expects.
        new BuyAvatarTask().execute(login_user.getId_user(), idGambar);
    }

    public class BuyAvatarTask extends AsyncTask<String, Void, Void> {
        BuyAvatarResponse response;

        @Override
        protected Void doInBackground(String... params) {
            response = NetworkApi.getInstance().buyAvatar(params[0], params[1]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Null comes from post when the request or the parsing failed; a parsed reply with any
            // code other than 1 shows the server's own message.
            if (response == null) {
                Toast.makeText(DialogCofirmBuyAvatar.this, "Technical problem, please try again...", Toast.LENGTH_SHORT).show();
            } else if (response.getResultCode() == 1) {
                Toast.makeText(DialogCofirmBuyAvatar.this, "Avatar berhasil dibeli", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(DialogCofirmBuyAvatar.this, response.getResultMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
