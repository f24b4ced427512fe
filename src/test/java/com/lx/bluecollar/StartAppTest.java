/*
 * Launches the main screen under Robolectric with native graphics. It then waits until the home
 * tab has loaded cities, more than two job rows with at least one title view attached, and a menu
 * in which every icon holds a drawable. printTexts and menuImages both walk the decor view
 * depth-first. The collected texts are printed and the decor view is drawn into a PNG. The closing
 * assertion comes after the screenshot is written, so the image exists even when that check fails.
 */
package com.lx.bluecollar;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.bluecollar.activity.MainActivity;
import com.lx.bluecollar.fragment.HomeFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: App from the manifest, then the launcher activity against the
 * stand-in server; prints the screen's visible texts and writes a screenshot.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends AppTestCase {

    /**
     * Each shown TextView with non-empty text adds one line, in depth-first order. isShown is
     * false when any ancestor is hidden, so text inside a GONE group is never printed, even though
     * the recursion still visits it.
     */
    private static void printTexts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The home menu's icons that show their image. */
    private static int menuImages(View view) {
        // The cast runs only when the id matches, because && short-circuits. The count reaches the
        // menu size only after every icon has received its drawable, which is why the wait
        // compares the two.
        int count = view.getId() == R.id.item_homepage_menu_icon && ((ImageView) view).getDrawable() != null ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += menuImages(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }

    @Test
    public void startsTheMainScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        HomeFragment home = MainActivity.getHomeFragment(activity);
        // All five conditions must hold in one check. A menu list that is filled before its images
        // load still fails the last comparison, so the wait goes on.
        waitFor("the first page of jobs and the menu images", () -> !activity.getApp().getCities().isEmpty()
                && HomeFragment.getAdapter(home).getItemCount() > 2 && root.findViewById(R.id.item_job_title_tv) != null
                && !HomeFragment.getMenuList(home).isEmpty()
                && menuImages(root) == HomeFragment.getMenuList(home).size());
        StringBuilder texts = new StringBuilder();
        printTexts(root, texts);
        System.out.println("Visible texts:\n" + texts);

        // The bitmap takes the decor view's laid-out size, so root must already be measured;
        // createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screenshot.dir system property overrides the directory. The default is relative to
        // the working directory, and mkdirs creates it before the stream opens.
        File out = new File(System.getProperty("screenshot.dir", "target/screenshots"), "main_activity.png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // For PNG the quality argument is ignored. compress returns false when encoding fails,
            // which fails the test.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("Screenshot written to " + out.getAbsolutePath());
        // The assertion message is the whole text dump, so a failure shows what was on screen.
        assertTrue(texts.toString(), texts.indexOf("工作") >= 0);
    }
}
