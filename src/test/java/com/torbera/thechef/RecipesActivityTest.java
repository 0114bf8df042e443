/*
 * Robolectric tests of the category screen. A tapped category passes its name, shows it as the
 * title and lists its three recipes. A name without a category file shows the error views and sets
 * no adapter. Search filters within the category, and closing it restores the list. Tapping a row
 * opens details with isSearch false, or true when the row came from search results.
 */
package com.torbera.thechef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecipesActivityTest {

    private static String rowName(RecyclerView list, int position) {
        return ((TextView) Host.row(list, position).findViewById(R.id.food_name_fi)).getText().toString();
    }

    private static String shownName(FoodDetailsActivity details) {
        return ((TextView) details.findViewById(R.id.food_name)).getText().toString();
    }

    @Test
    public void tappingACategoryListsItsRecipes() throws Exception {
        // Host.category starts from the splash, so the whole chain of screens and signature checks
        // runs before this list is read.
        RecipesActivity recipes = Host.category("أكلات مصرية");
        RecyclerView list = recipes.findViewById(R.id.recycler_food);

        assertEquals("أكلات مصرية", recipes.getIntent().getStringExtra("Name"));
        assertEquals("أكلات مصرية", ((TextView) recipes.getSupportActionBar().getCustomView()).getText().toString());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("الكشري المصري", rowName(list, 0));
        assertEquals("البسبوسة", rowName(list, 1));
        assertEquals("صيادية السمك", rowName(list, 2));
        assertEquals(View.GONE, recipes.findViewById(R.id.imageError).getVisibility());
    }

    @Test
    public void aCategoryWithoutAFileShowsTheErrorViews() {
        // Only the signature and Picasso are set up. The screen is then started directly, without
        // splash or home, with a name that has no category file.
        Host.signedWith(Host.EXPECTED_CERTIFICATE);
        RecipesActivity recipes = Robolectric.buildActivity(RecipesActivity.class,
                new Intent().putExtra("Name", "قسم بلا ملف")).setup().get();

        assertEquals(View.VISIBLE, recipes.findViewById(R.id.imageError).getVisibility());
        assertEquals(View.VISIBLE, recipes.findViewById(R.id.txtInternetError).getVisibility());
        // No adapter is set at all, rather than an empty one.
        assertTrue(((RecyclerView) recipes.findViewById(R.id.recycler_food)).getAdapter() == null);
    }

    @Test
    public void categorySearchListsMatchesOrNoResultAndClosingBringsTheListBack() throws Exception {
        RecipesActivity recipes = Host.category("أكلات مصرية");
        RecyclerView list = recipes.findViewById(R.id.recycler_food);
        View noResult = recipes.findViewById(R.id.txtNoResult);

        Host.search(recipes, "السمك");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("صيادية السمك", rowName(list, 0));
        assertEquals(View.GONE, noResult.getVisibility());

        // "العدس" matches a recipe in another category, so no result here shows that the search
        // covers only this category.
        Host.search(recipes, "العدس");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, noResult.getVisibility());

        Host.closeSearch(recipes);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, noResult.getVisibility());
    }

    @Test
    public void tappingARecipeRowOpensThatRecipeFromTheListOrTheSearchResults() throws Exception {
        RecipesActivity recipes = Host.category("أكلات مصرية");
        RecyclerView list = recipes.findViewById(R.id.recycler_food);

        Host.row(list, 1).performClick();
        FoodDetailsActivity details = Host.follow(FoodDetailsActivity.class);
        // The default passed to getBooleanExtra is the opposite of the expected value, so each
        // check also proves the extra was put.
        assertFalse(details.getIntent().getBooleanExtra("isSearch", true));
        assertEquals("البسبوسة", shownName(details));

        Host.search(recipes, "السمك");
        // Row 0 of the filtered list is صيادية السمك, which sat at position 2 before the search.
        Host.row(list, 0).performClick();
        details = Host.follow(FoodDetailsActivity.class);
        assertTrue(details.getIntent().getBooleanExtra("isSearch", false));
        assertEquals("صيادية السمك", shownName(details));
    }
}
