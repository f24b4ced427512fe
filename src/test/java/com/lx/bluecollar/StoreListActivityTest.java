/*
 * Opens the store list the way the home menu does, by letting StoreListActivity's companion start
 * it from a plain FragmentActivity and building the activity from the captured Intent. Once the
 * adapter holds four items, the list is forced through measure and layout so that rows exist as
 * child views. The test then checks the store names in order, clicks the second child's call
 * button to get a dial Intent, and opens the third child's images screen, whose title and single
 * picture it verifies.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.bluecollar.page.store.StoreImgsDisplayActivity;
import com.lx.bluecollar.page.store.StoreListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Store list and store images: opened as the home menu's 服务中心 opens it, it lists the server's stores. */
public class StoreListActivityTest extends AppTestCase {

    @Test
    public void listsTheStoresDialsOneAndShowsItsPictures() {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Capturing the Intent rather than building one by hand keeps the extras exactly as the
        // companion's start sets them.
        StoreListActivity.Companion.start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        StoreListActivity activity = Robolectric.buildActivity(StoreListActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.activity_store_list_rv);
        // Four adapter items produce only three names. One item has no item_store_name_tv, and the
        // null check skips it.
        waitFor("the stores", () -> list.getAdapter().getItemCount() == 4);
        // RecyclerView creates no child views until it is measured and laid out, so a fixed 1080
        // by 4000 exact size is used, tall enough for every row to be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.item_store_name_tv);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        assertEquals(java.util.Arrays.asList("朝阳服务中心", "浦东服务中心", "龙华服务中心"), names);

        // Children 1 to 3 carry the three names, so child 1 is the first store, and its number
        // must end the tel data of the ACTION_DIAL Intent.
        list.getChildAt(1).findViewById(R.id.item_store_call_btn).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getDataString(), dial.getDataString().endsWith("010-65001234"));

        // Child 2 is the second named store. The title of the images screen built from the next
        // started Intent must therefore be that store's name.
        list.getChildAt(2).performClick();
        Intent images = shadowOf(activity).getNextStartedActivity();
        StoreImgsDisplayActivity display = Robolectric.buildActivity(StoreImgsDisplayActivity.class, images).setup().get();
        assertEquals("浦东服务中心", ((TextView) display.findViewById(R.id.common_title_tv)).getText().toString());
        assertEquals(1, ((ViewGroup) display.findViewById(R.id.activity_store_imgs_list)).getChildCount());
    }
}
