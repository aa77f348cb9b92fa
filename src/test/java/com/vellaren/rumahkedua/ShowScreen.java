package com.vellaren.rumahkedua;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanviza.ui.ViewTreeUtils;
import com.lanviza.ui.WindowManagerAccess;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command, not a test: opens the screen named by -Dscreen (a class of
 * com.vellaren.rumahkedua) in Robolectric against the API stand-in, with the String extras of
 * -Dextras=name=value,name=value, and prints every open window's view tree and the latest toast.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {

    @Rule
    public ApiStandIn api = new ApiStandIn();

    @Test
    public void show() throws Exception {
        Intent intent = new Intent();
        // An unset property gives one empty entry; entries without '=' or with an empty name are
        // skipped, and a value may itself contain '=' because only the first one splits.
        for (String extra : System.getProperty("extras", "").split(",")) {
            int eq = extra.indexOf('=');
            if (eq > 0) {
                intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
            }
        }
        // Without -Dscreen this looks up "com.vellaren.rumahkedua.null" and fails; a class that is
        // not an Activity fails in asSubclass.
        Class<? extends Activity> screen = Class.forName("com.vellaren.rumahkedua." + System.getProperty("screen"))
                .asSubclass(Activity.class);
        Robolectric.buildActivity(screen, intent).setup();
        api.settle();
        for (View root : WindowManagerAccess.getWindowViews()) {
            System.out.println(ViewTreeUtils.describeTree(root));
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
