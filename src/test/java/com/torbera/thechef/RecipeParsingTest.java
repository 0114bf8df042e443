/*
 * Robolectric tests of how recipe files are parsed and shown. One test reads AppData.recipes after
 * opening a category: steps split over several lines come back joined, and notes keep their line
 * breaks. The other opens every recipe through each of the 24 categories and again through the
 * full home search list. Both paths must show the same screen text and the same image, so the
 * readers used on each path must agree.
 */
package com.torbera.thechef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbera.thechef.Model.AppData;
import com.torbera.thechef.Model.MRec;
import com.torbera.thechef.Model.Recipe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RecipeParsingTest {

    /** What the recipe screen shows: name, choices, every choice's ingredients, steps and notes. */
    private static List<String> shown(FoodDetailsActivity details) {
        // For each of rb1 to rb4 it records the text and the visibility code (VISIBLE 0, INVISIBLE
        // 4) and clicks the button if visible. It then appends whatever ingredients are shown, so
        // an invisible rb4 repeats the previous choice's list on both paths alike.
        StringBuilder ingredients = new StringBuilder();
        StringBuilder choices = new StringBuilder();
        for (int id : new int[]{R.id.rb1, R.id.rb2, R.id.rb3, R.id.rb4}) {
            RadioButton button = details.findViewById(id);
            choices.append(button.getText()).append(button.getVisibility()).append(',');
            if (button.getVisibility() == View.VISIBLE) {
                button.performClick();
            }
            ingredients.append(((TextView) details.findViewById(R.id.txtIngredients)).getText()).append('|');
        }
        // Element 0 is the name; callers compare it with the listed recipe's name.
        return Arrays.asList(((TextView) details.findViewById(R.id.food_name)).getText().toString(),
                choices.toString(), ingredients.toString(),
                ((TextView) details.findViewById(R.id.txtSteps)).getText().toString(),
                ((TextView) details.findViewById(R.id.txtNotes)).getText().toString(),
                String.valueOf(details.findViewById(R.id.notesCard).getVisibility()));
    }

    @Test
    public void stepsRunningOverLinesAreJoinedAndNotesKeepTheirLines() throws Exception {
        Host.category("مطبخ المبتدئين");
        // Host.category leaves the chosen category's parsed recipes in AppData.recipes, in list
        // order.
        Recipe soup = AppData.recipes.get(0);
        Recipe drink = AppData.recipes.get(1);

        assertEquals(Arrays.asList("اغسل العدس جيدا وانقعه نصف ساعة.", "قطع البصل والجزر مكعبات صغيرة.",
                "ضع العدس والخضار في قدر مع الماء واتركه يغلي حتى ينضج.", "اهرس الشوربة وأضف الكمون والملح."),
                soup.getSteps());
        assertEquals("تقدم ساخنة مع الخبز المحمص والليمون.\nيمكن إضافة حبة بطاطس لقوام أكثر كثافة.\n",
                soup.getNotes());
        // Three values give num 1, 2, 4, and a file with no notes leaves getNotes null rather than
        // empty.
        assertEquals(Arrays.asList(1, 2, 4), drink.getNum());
        assertEquals("اضرب العصير مع النعناع والسكر والماء في الخلاط.", drink.getSteps().get(1));
        assertNull(drink.getNotes());
    }

    @Test
    public void theThreeParsersReadEveryRecipeFileAlike() throws Exception {
        HomeActivity home = Host.home();
        RecyclerView categories = home.findViewById(R.id.recycler_menu);
        Map<String, List<String>> fromLists = new HashMap<>();
        Map<String, String> images = new HashMap<>();
        for (int c = 0; c < 24; c++) {
            // The home screen stays underneath, so its rows can be clicked again after each
            // category's screens have been followed.
            Host.row(categories, c).performClick();
            RecipesActivity recipes = Host.follow(RecipesActivity.class);
            RecyclerView list = recipes.findViewById(R.id.recycler_food);
            assertTrue(list.getAdapter().getItemCount() > 0);
            for (int r = 0; r < list.getAdapter().getItemCount(); r++) {
                // Both maps are keyed by recipe name, so a name listed in two categories keeps the
                // values from the last one visited.
                images.put(AppData.recipes.get(r).getName(), AppData.recipes.get(r).getImage());
                Host.row(list, r).performClick();
                fromLists.put(AppData.recipes.get(r).getName(), shown(Host.follow(FoodDetailsActivity.class)));
            }
        }

        // An empty query lists every recipe: 9 rows, the same number as the distinct names
        // collected from the categories.
        Host.search(home, "");
        RecyclerView results = home.findViewById(R.id.recycler_menu);
        assertEquals(9, results.getAdapter().getItemCount());
        assertEquals(9, fromLists.size());
        for (int r = 0; r < 9; r++) {
            MRec listed = AppData.MSearchRecipes.get(r);
            Host.row(results, r).performClick();
            List<String> fromMenu = shown(Host.follow(FoodDetailsActivity.class));
            assertEquals(listed.getName(), fromMenu.get(0));
            // The image name in the search list must equal the one in the category's recipe list.
            assertEquals(listed.getImg(), images.get(listed.getName()));
            assertEquals(fromLists.get(listed.getName()), fromMenu);
        }
    }
}
