/*
 * Robolectric tests of the recipe screen, reached as a user reaches it: splash, home, a tapped
 * category, then a tapped recipe row, with each screen built from the intent the previous one
 * started. They check the name and toolbar title, how the serving radio buttons follow the number
 * of values in a recipe, the ingredients for the checked choice, the numbered steps and the notes
 * card. They also check the error toast and the Crashlytics log line when a recipe cannot be
 * loaded, either from the home search list or by an out-of-range index.
 */
package com.torbera.thechef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torbera.thechef.Model.AppData;
import com.torbera.thechef.Model.MRec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FoodDetailsActivityTest {

    private static FoodDetailsActivity open(String category, int row) throws Exception {
        // Tapping the row makes RecipesActivity start FoodDetailsActivity, and follow builds that
        // screen from the app's own intent after checking its class.
        RecipesActivity recipes = Host.category(category);
        Host.row(recipes.findViewById(R.id.recycler_food), row).performClick();
        return Host.follow(FoodDetailsActivity.class);
    }

    private static String text(FoodDetailsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    private static RadioButton button(FoodDetailsActivity details, int id) {
        return details.findViewById(id);
    }

    @Test
    public void threeValuesHideTheFourthChoiceAndCheckTheFirst() throws Exception {
        // Row 0 of this category has three values: rb1 shows 2, rb3 shows 6 and rb4 stays
        // invisible.
        FoodDetailsActivity details = open("الشوربة", 0);

        assertEquals("شوربة العدس", text(details, R.id.food_name));
        assertEquals(details.getString(R.string.how_to) + " شوربة العدس", details.toolbar.getTitle().toString());
        assertEquals("2", button(details, R.id.rb1).getText().toString());
        assertEquals("6", button(details, R.id.rb3).getText().toString());
        assertEquals(View.INVISIBLE, button(details, R.id.rb4).getVisibility());
        assertTrue(button(details, R.id.rb1).isChecked());
        assertEquals("نصف كوب عدس أصفر\nبصلة صغيرة\nملعقة صغيرة كمون\nملح حسب الرغبة\n",
                text(details, R.id.txtIngredients));
        // Each step is shown on its own line, prefixed with its 1-based number and " - ".
        assertTrue(text(details, R.id.txtSteps).startsWith("1 - اغسل العدس جيدا وانقعه نصف ساعة.\n"
                + "2 - قطع البصل والجزر مكعبات صغيرة.\n"));
        assertTrue(text(details, R.id.txtSteps).endsWith("4 - اهرس الشوربة وأضف الكمون والملح.\n"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.notesCard).getVisibility());
        assertTrue(text(details, R.id.txtNotes).startsWith(
                "تقدم ساخنة مع الخبز المحمص والليمون.\nيمكن إضافة حبة بطاطس لقوام أكثر كثافة.\n"));
    }

    @Test
    public void fourValuesCheckTheSecondChoiceAndCheckingAnotherShowsItsIngredients() throws Exception {
        // With four values, the second choice starts checked and rb4 shows the fourth value, 8.
        FoodDetailsActivity details = open("النشويات", 0);

        assertEquals(View.VISIBLE, button(details, R.id.rb4).getVisibility());
        assertEquals("8", button(details, R.id.rb4).getText().toString());
        assertTrue(button(details, R.id.rb2).isChecked());
        assertTrue(text(details, R.id.txtIngredients).startsWith("كوب أرز\nنصف كوب عدس بني\n"));

        // Clicking rb4 checks it and unchecks rb2 in the same group, and the ingredients text is
        // replaced by the list for the fourth choice.
        button(details, R.id.rb4).performClick();
        assertFalse(button(details, R.id.rb2).isChecked());
        assertTrue(text(details, R.id.txtIngredients).startsWith("كوبان أرز\nكوب ونصف عدس بني\n"));
    }

    @Test
    public void aRecipeWithoutNotesHidesTheNotesCard() throws Exception {
        FoodDetailsActivity details = open("الدجاج و الطيور", 0);

        assertEquals("الدجاج المشوي", text(details, R.id.food_name));
        // INVISIBLE rather than GONE, so the card keeps its space in the layout.
        assertEquals(View.INVISIBLE, details.findViewById(R.id.notesCard).getVisibility());
    }

    @Test
    public void aRecipeThatFailsToLoadShowsTheErrorAndLogsTheNameFromItsOwnList() throws Exception {
        // Host.home runs the splash first. MSearchRecipes is then replaced by a single entry whose
        // key names no recipe file.
        Host.home();
        MRec missing = new MRec();
        missing.setName("وصفة بلا ملف");
        missing.setKey("no_such_recipe");
        AppData.MSearchRecipes = new ArrayList<>();
        AppData.MSearchRecipes.add(missing);

        // With isMenu true, the screen takes its recipe from MSearchRecipes, so the failed load
        // logs that entry's name.
        Robolectric.buildActivity(FoodDetailsActivity.class, new Intent().putExtra("isMenu", true)).setup();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertEquals("error in set food details (FoodDetailsAvtivity) وصفة بلا ملف", lastCrashLog());

        // Without isMenu, 99 lies outside the list used in that mode, and the log line names the
        // index instead of a recipe.
        Robolectric.buildActivity(FoodDetailsActivity.class, new Intent().putExtra("index", 99)).setup();
        assertEquals("error in set food details (FoodDetailsAvtivity) index 99", lastCrashLog());
    }

    /**
     * Returns the newest message under the FirebaseCrashlytics tag, and expects at least one: with
     * none, get(-1) throws.
     */
    private static String lastCrashLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseCrashlytics");
        return logs.get(logs.size() - 1).msg;
    }
}
