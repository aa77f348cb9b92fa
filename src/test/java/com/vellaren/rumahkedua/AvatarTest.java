/*
 * Robolectric tests that drive the avatar purchase end to end. A shop row is bound and tapped, the
 * intent it starts opens DialogCofirmBuyAvatar, and its buy button is clicked. The api rule then
 * settles the background call against the server it started. Results are read from the latest
 * toast, from whether the dialog is finishing, and from the user's points on that server. The last
 * test checks that choosing an own photo replaces the open EditProfileActivity through epa.
 */
package com.vellaren.rumahkedua;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vellaren.rumahkedua.adapters.AvatarSelfRecyclerAdapter;
import com.vellaren.rumahkedua.adapters.AvatarShopRecyclerAdapter;
import com.vellaren.rumahkedua.dialog.DialogCofirmBuyAvatar;
import com.vellaren.rumahkedua.model.Avatar;
import com.vellaren.rumahkedua.model.Photo;
import com.vellaren.rumahkedua.model.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AvatarTest {

    /**
     * Session JSON for user 1001, stored through ApiStandIn.login in the tests that need a
     * logged-in user.
     */
    private static final String BUDI = "{\"id_user\":\"1001\",\"alias\":\"Budi\"}";

    @Rule
    public ApiStandIn api = new ApiStandIn();

    /** Taps the shop row of the avatar at path, with the user's points, and opens what it starts. */
    private DialogCofirmBuyAvatar tapShopAvatar(String path, int price, String pointUser) {
        Activity shop = Robolectric.setupActivity(Activity.class);
        Avatar avatar = new Gson().fromJson(
                "{\"Photo\":{\"large\":\"" + path + "\"},\"point_avatar\":" + price + "}", Avatar.class);
        // pointUser is the balance the dialog compares against the price. The server checks its
        // own balance, so the two checks can disagree.
        AvatarShopRecyclerAdapter adapter = new AvatarShopRecyclerAdapter(shop, Collections.singletonList(avatar), pointUser);
        AvatarShopRecyclerAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(shop), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals(price + " Points", row.price.getText().toString());
        row.onclick.performClick();
        // The tap only starts an activity, so the intent is taken from the shop's shadow and built
        // into a real dialog.
        Intent purchase = shadowOf(shop).getNextStartedActivity();
        DialogCofirmBuyAvatar dialog = Robolectric.buildActivity(DialogCofirmBuyAvatar.class, purchase).setup().get();
        assertEquals(price + " Points", ((TextView) dialog.findViewById(R.id.txt_price)).getText().toString());
        dialog.findViewById(R.id.btn_buy).performClick();
        // Runs main-thread work and the queued BuyAvatarTask until both are idle, so onPostExecute
        // has already shown its toast.
        api.settle();
        return dialog;
    }

    @Test
    public void aTappedShopAvatarIsBoughtWithThePoints() {
        ApiStandIn.login(BUDI);
        DialogCofirmBuyAvatar dialog = tapShopAvatar("avatar/harimau.png", 100, "150");
        assertEquals("Avatar berhasil dibeli", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isFinishing());
        // The server balance of 150 minus the price of 100 leaves 50.
        assertEquals(50, api.server.points("1001"));
    }

    @Test
    public void tooFewPointsAndRefusalsLeaveThePointsAlone() {
        ApiStandIn.login(BUDI);
        DialogCofirmBuyAvatar dialog = tapShopAvatar("avatar/harimau.png", 100, "20");
        // A balance of 20 is below the price of 100, so no request is sent.
        assertEquals("Point anda tidak cukup", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());

        dialog = tapShopAvatar("avatar/naga.png", 500, "900");
        // The local check passes, 900 against 500, but the server refuses on its own balance of
        // 150 and its message is shown.
        assertEquals("Point tidak cukup", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());
        assertEquals(150, api.server.points("1001"));

        // With the server stopped, post returns null and the technical-problem toast appears.
        api.server.stop();
        tapShopAvatar("avatar/kucing.png", 50, "150");
        assertEquals("Technical problem, please try again...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noLoggedInUserSendsNothing() {
        // There is no login call, so the session lookup finds no user.
        DialogCofirmBuyAvatar dialog = tapShopAvatar("avatar/kucing.png", 50, "150");
        assertEquals("Silakan login terlebih dahulu", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());
        assertEquals(150, api.server.points("1001"));
    }

    @Test
    public void aTappedOwnPhotoOpensANewEditProfileAndFinishesTheOld() {
        User budi = new Gson().fromJson(BUDI, User.class);
        Intent intent = new Intent().putExtra("login_user", budi).putExtra("photo_url", "http://api.example:5656/a.jpg");
        EditProfileActivity old = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        assertSame(old, EditProfileActivity.epa);
        assertEquals("Budi", ((TextView) old.findViewById(R.id.txt_alias)).getText().toString());

        Photo photo = new Gson().fromJson("{\"large\":\"photo/1001_b.jpg\"}", Photo.class);
        AvatarSelfRecyclerAdapter adapter = new AvatarSelfRecyclerAdapter(old, Collections.singletonList(photo), budi);
        AvatarSelfRecyclerAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(old), 0);
        adapter.onBindViewHolder(row, 0);
        row.onclick.performClick();
        // Tapping an own photo finishes the screen that epa names, here old.
        assertTrue(old.isFinishing());

        Intent next = shadowOf(old).getNextStartedActivity();
        // The new photo_url is a base URL followed by the photo's large path.
        assertEquals("http://api.example:5656/photo/1001_b.jpg", next.getStringExtra("photo_url"));
        EditProfileActivity opened = Robolectric.buildActivity(EditProfileActivity.class, next).setup().get();
        // Once its content is created, the new screen replaces old in epa.
        assertSame(opened, EditProfileActivity.epa);
        assertEquals("Budi", ((TextView) opened.findViewById(R.id.txt_alias)).getText().toString());
    }
}
