package com.vellaren.rumahkedua;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserTicketActivityTest {

    @Rule
    public ApiStandIn api = new ApiStandIn();

    @Test
    public void firstPageThenLoadMore() {
        Intent intent = new Intent().putExtra("id_user", "1001");
        UserTicketActivity activity = Robolectric.buildActivity(UserTicketActivity.class, intent).setup().get();
        api.settle();
        ListView list = (ListView) activity.findViewById(R.id.list_view_post_user);
        assertEquals(20, list.getAdapter().getCount() - 1);
        View footer = activity.findViewById(R.id.load_more);
        assertEquals(View.VISIBLE, footer.getVisibility());
        footer.performClick();
        api.settle();
        assertEquals(22, list.getAdapter().getCount() - 1);
        assertEquals(View.GONE, footer.getVisibility());
    }
}
