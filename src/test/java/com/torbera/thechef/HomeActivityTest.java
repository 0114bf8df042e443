/*
 * Robolectric tests of the home screen, reached through the splash. They cover the 24 category
 * rows and their Picasso images, the centred custom title and the hidden ad view. They also cover
 * recipe search with its no-result text, opening a search result, and the two-press back exit.
 */
package com.torbera.thechef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static String rowName(RecyclerView list, int position) {
        // Host.row lays the list out first, so a holder exists at any position.
        return ((TextView) Host.row(list, position).findViewById(R.id.menu_name)).getText().toString();
    }

    @Test
    public void homeListsTheCategoriesUnderACentredTitle() throws Exception {
        HomeActivity home = Host.home();
        RecyclerView list = home.findViewById(R.id.recycler_menu);

        // 24 categories, so the last row is at position 23.
        assertEquals(24, list.getAdapter().getItemCount());
        assertEquals("اللحوم", rowName(list, 0));
        assertEquals("المطبخ الإيطالى", rowName(list, 23));
        TextView title = (TextView) home.getSupportActionBar().getCustomView();
        assertEquals(home.getString(R.string.kitchens), title.getText().toString());
        assertEquals(Gravity.CENTER, title.getGravity());
        assertEquals(View.GONE, home.findViewById(R.id.adView).getVisibility());
        ImageView image = Host.row(list, 0).findViewById(R.id.menu_image);
        // Picasso decodes off the main thread and posts the result to the main looper. Each pass
        // sleeps 50 ms for the worker and then runs queued main-thread work, for up to 40 passes,
        // until the placeholder has become a PicassoDrawable.
        for (int i = 0; i < 40 && !image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
        assertEquals("PicassoDrawable", image.getDrawable().getClass().getSimpleName());
    }

    @Test
    public void homeSearchListsMatchesOrNoResultAndClosingBringsCategoriesBack() throws Exception {
        HomeActivity home = Host.home();
        RecyclerView list = home.findViewById(R.id.recycler_menu);
        View noResult = home.findViewById(R.id.txtNoResult);

        // Host.search submits the text through the keyboard's search action, and only one recipe
        // matches "العدس".
        Host.search(home, "العدس");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("شوربة العدس", rowName(list, 0));
        assertEquals(View.GONE, noResult.getVisibility());

        // No match leaves the list empty and shows txtNoResult.
        Host.search(home, "لا يوجد");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, noResult.getVisibility());

        // Closing the search restores all 24 categories and hides the no-result text again.
        Host.closeSearch(home);
        assertEquals(24, list.getAdapter().getItemCount());
        assertEquals(View.GONE, noResult.getVisibility());
    }

    @Test
    public void tappingAHomeSearchResultOpensThatRecipeInMenuMode() throws Exception {
        HomeActivity home = Host.home();
        Host.search(home, "الكشري");
        Host.row(home.findViewById(R.id.recycler_menu), 0).performClick();

        FoodDetailsActivity details = Host.follow(FoodDetailsActivity.class);
        // Search results open details with isMenu true. The log line shows that the interstitial
        // was not ready at the tap.
        assertTrue(details.getIntent().getBooleanExtra("isMenu", false));
        assertEquals("الكشري المصري", ((TextView) details.findViewById(R.id.food_name)).getText().toString());
        assertTrue(ShadowLog.getLogsForTag("TAG").stream()
                .anyMatch(log -> log.msg.equals("The interstitial wasn't loaded yet.")));
    }

    @Test
    public void oneBackPressToastsAndASecondWithinTwoSecondsEndsTheProcess() throws Exception {
        HomeActivity home = Host.home();

        // The first press only toasts and keeps the process alive.
        home.onBackPressed();
        assertEquals(home.getString(R.string.tap_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // The second press comes right after the first, well inside the window, so the app kills
        // its own process.
        home.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
