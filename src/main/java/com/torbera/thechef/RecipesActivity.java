/*
 * Lists the recipes of one category named by the launching intent's "Name" extra. It reads the
 * category's comma-separated recipe names from an asset file, parses each recipe's own line-based
 * asset file into AppData.recipes, and shows the list in a RecyclerView through FoodAdapter. The
 * activity is also the search bar's listener: confirming a query filters AppData.recipes by name
 * into AppData.searchRecipes, and closing the search restores the full list. onCreate binds every
 * view before calling loadMenu, because loadMenu toggles the status views and sets the adapter. It
 * also requests a banner and an interstitial ad, and compares the app's signing certificate with a
 * fixed value at three points, ending the process on a mismatch.
 */
package com.torbera.thechef;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mancj.materialsearchbar.MaterialSearchBar;
import com.torbera.thechef.Model.AppData;
import com.torbera.thechef.Model.FoodAdapter;
import com.torbera.thechef.Model.Recipe;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Registered with the MaterialSearchBar in onCreate, so the bar calls onSearchStateChanged,
 * onSearchConfirmed and onButtonClicked on this instance.
 */
public class RecipesActivity extends AppCompatActivity implements MaterialSearchBar.OnSearchActionListener {

    /**
     * Holds the application context, not the activity. It is passed to every FoodAdapter and used
     * for the package queries.
     */
    public Context context;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Replaced rather than updated: a new FoodAdapter is built whenever the list switches between
     * all recipes and search results.
     */
    RecyclerView.Adapter adapter;
    /**
     * Self reference handed to FoodAdapter together with the application context.
     */
    AppCompatActivity activity;
    /**
     * Stays null until InterstitialAd.load in onCreate reports success, and is set back to null if
     * loading fails.
     */
    public InterstitialAd mInterstitialAd;
    ProgressBar progressBar;
    ImageView errorImage;
    /**
     * noResultText appears only after a confirmed search that matches nothing. internetErrorText
     * appears with errorImage when the category file yields no recipe names.
     */
    TextView internetErrorText, noResultText;
    private AdView mAdView;
    private MaterialSearchBar searchBar;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Order matters: the layout must be inflated before any findViewById, and loadMenu runs last
     * because it reads the bound views and the category name.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipes);

        // Keeps the display awake for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = getApplicationContext();
        activity = this;
        progressBar = findViewById(R.id.progressBar1);
        errorImage = findViewById(R.id.imageError);
        internetErrorText = findViewById(R.id.txtInternetError);
        noResultText = findViewById(R.id.txtNoResult);
        // The spinner runs until loadMenu hides it in either of its branches.
        progressBar.setIndeterminate(true);
        ActionBar actionBar = getSupportActionBar();

        try {
            // Reads the first signing certificate of this app's own package as a lowercase hex
            // char string and compares it with a fixed lowercase value. On any difference the
            // process is killed at once, so nothing after this point in onCreate runs.
            if (!context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toCharsString().toLowerCase().equals("308203ab30820293a003020102020400d9a126300d06092a864886f70d01010b0500308185310b3009060355040613024547311830160603550408130f4b616672204573682d736869656b683110300e06035504071307446573736f756b31183016060355040a130f4d69784170706c69636174696f6e7331183016060355040b130f4d69784170706c69636174696f6e73311630140603550403130d49736c616d2044617277697368301e170d3136303631303232353331305a170d3431303630343232353331305a308185310b3009060355040613024547311830160603550408130f4b616672204573682d736869656b683110300e06035504071307446573736f756b31183016060355040a130f4d69784170706c69636174696f6e7331183016060355040b130f4d69784170706c69636174696f6e73311630140603550403130d49736c616d204461727769736830820122300d06092a864886f70d01010105000382010f003082010a02820101009a1f50475207aa4a7d10dcb0bb5f5519e23295ecf243c0c234d58bd1c8884cadf4465f3dba5509da9bc6fb01ec3de440b99cf23da9f5297008b695c98fff16690d2a3145e12ff4e35a3fd3acb197864afd62adaa2c31a7c47efbc031f0d91f0f166810c70e5610092d612a63a8469e56de5eb3ac75eca7e302774dceabb026b69440593685bdc0b91b8c45ec2e1e2b144cb702cc9650885a3d559ea3665e0e9e6eae4314a7333d6d732b968f605ea94946492e624369e560fe2df77048fde346f734e8879bfae1ad0b96f53dbd0a7455087968239fcfb7a01f330c7ad63f2fdebfebceb53fea0c44f35cc2cf9725971a566716e259fd5050a6b761179bc1ed5d0203010001a321301f301d0603551d0e04160414172b191bf6e4542c07e19bd0425c4b8a48bdd7a8300d06092a864886f70d01010b05000382010100493b022a7195dd1e2e3927412606d5b4979e9def7274f4a454ce934556734b038252d06be31c4d41ae1750022f4f470f5195e5e180820a059a39fc2d9992c90e6d7dfbe989bc7137fbe29a44a87734c93cea51f6f6d7c94ed5b59d6f5394bdc4d181026a42e5db711f348f671bfafbebc549920d795b64432da6f3f0e1e804070ace6245ce7d00003198f06cfb0255b83c0bb7ee3194ae133ae46e4466ce954bc5938a9a9d65f7745868316489846cd77238928ea03fcecf514b5cb8554bab648c5d58df87ef1c4fe9fe3047f070db3e420f0bb883cf523ba48620542b0038aa1da11288e9eea9d0fd2e73043060ddd768453331862efb4dd520ea6b055fcccb".toLowerCase())) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }

        } catch (PackageManager.NameNotFoundException e) {
            // Failing to find the app's own package is handled the same way as a certificate
            // mismatch.
            android.os.Process.killProcess(android.os.Process.myPid());

        }
        // The category name drives the action bar title, the search hint and the asset path. A
        // missing extra gives null, which becomes the path cat/null.txt in loadMenu.
        String menu = getIntent().getStringExtra("Name");
        if (actionBar != null) {
            actionBar.setTitle(menu);
            // Right-to-left layout is applied to the decor view only when an action bar exists.
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            // Builds a centred, white, 25sp TextView that replaces the action bar's own title
            // rendering.
            TextView textView = new TextView(getApplicationContext());
            textView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            textView.setText(actionBar.getTitle());
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);

            // setDisplayOptions with a single flag replaces all display options, so only the
            // custom view is shown and the default title is hidden.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(textView);

            actionBar.show();
        }

        recyclerView = findViewById(R.id.recycler_food);
        recyclerView.setHasFixedSize(true);
        // loadMenu installs a fresh LinearLayoutManager later. This one covers the time before
        // that.
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The completion callback is empty, so the ad requests below are issued without waiting
        // for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        mAdView = findViewById(R.id.adView);
        mAdView.setBackgroundColor(Color.TRANSPARENT);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The banner starts out GONE so it takes no space. The listener's onAdLoaded makes it
        // visible only once an ad has actually arrived.
        mAdView.setVisibility(View.GONE);

        try {
            // Repeats the certificate comparison from the start of onCreate, with the same
            // kill-on-mismatch and kill-on-missing-package behaviour.
            if (!context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toCharsString().toLowerCase().equals("308203ab30820293a003020102020400d9a126300d06092a864886f70d01010b0500308185310b3009060355040613024547311830160603550408130f4b616672204573682d736869656b683110300e06035504071307446573736f756b31183016060355040a130f4d69784170706c69636174696f6e7331183016060355040b130f4d69784170706c69636174696f6e73311630140603550403130d49736c616d2044617277697368301e170d3136303631303232353331305a170d3431303630343232353331305a308185310b3009060355040613024547311830160603550408130f4b616672204573682d736869656b683110300e06035504071307446573736f756b31183016060355040a130f4d69784170706c69636174696f6e7331183016060355040b130f4d69784170706c69636174696f6e73311630140603550403130d49736c616d204461727769736830820122300d06092a864886f70d01010105000382010f003082010a02820101009a1f50475207aa4a7d10dcb0bb5f5519e23295ecf243c0c234d58bd1c8884cadf4465f3dba5509da9bc6fb01ec3de440b99cf23da9f5297008b695c98fff16690d2a3145e12ff4e35a3fd3acb197864afd62adaa2c31a7c47efbc031f0d91f0f166810c70e5610092d612a63a8469e56de5eb3ac75eca7e302774dceabb026b69440593685bdc0b91b8c45ec2e1e2b144cb702cc9650885a3d559ea3665e0e9e6eae4314a7333d6d732b968f605ea94946492e624369e560fe2df77048fde346f734e8879bfae1ad0b96f53dbd0a7455087968239fcfb7a01f330c7ad63f2fdebfebceb53fea0c44f35cc2cf9725971a566716e259fd5050a6b761179bc1ed5d0203010001a321301f301d0603551d0e04160414172b191bf6e4542c07e19bd0425c4b8a48bdd7a8300d06092a864886f70d01010b05000382010100493b022a7195dd1e2e3927412606d5b4979e9def7274f4a454ce934556734b038252d06be31c4d41ae1750022f4f470f5195e5e180820a059a39fc2d9992c90e6d7dfbe989bc7137fbe29a44a87734c93cea51f6f6d7c94ed5b59d6f5394bdc4d181026a42e5db711f348f671bfafbebc549920d795b64432da6f3f0e1e804070ace6245ce7d00003198f06cfb0255b83c0bb7ee3194ae133ae46e4466ce954bc5938a9a9d65f7745868316489846cd77238928ea03fcecf514b5cb8554bab648c5d58df87ef1c4fe9fe3047f070db3e420f0bb883cf523ba48620542b0038aa1da11288e9eea9d0fd2e73043060ddd768453331862efb4dd520ea6b055fcccb".toLowerCase())) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (PackageManager.NameNotFoundException e) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        // Only onAdLoaded does anything: it reveals the banner. Opened and closed events are
        // ignored.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }
        });
        // Reuses the banner's AdRequest. The result arrives asynchronously, so mInterstitialAd may
        // still be null long after onCreate returns.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }
        });
        searchBar = findViewById(R.id.searchBar);
        // The hint is a fixed prefix followed by the category name, so a null name shows up
        // literally in the hint.
        searchBar.setHint("بحث في " + menu);
        searchBar.setSpeechMode(false);
        // After this call, search events from the bar arrive at this activity's listener methods.
        searchBar.setOnSearchActionListener(this);
        // Loads synchronously on the main thread, so the recipe list is filled before onCreate
        // returns.
        loadMenu(menu);

    }

    /**
     * Rebuilds AppData.recipes from scratch for one category. For example, cat/Soups.txt
     * containing "Lentil, Tomato" gives the names "Lentil" and " Tomato"; after trimming, the
     * second one is read from recipes/Tomato.xml. Each recipe file is scanned line by line rather
     * than parsed as XML. A tag is recognised wherever it appears on its line, and its content is
     * taken from the following lines.
     */
    private void loadMenu(String menu) {
        // A new list on every call, so recipes from any earlier category are dropped, not merged.
        AppData.recipes = new ArrayList<>();
        String[] recipesName = loadAssets("cat/" + menu + ".txt");
        // A missing, unreadable or empty category file gives null from loadAssets and leads to the
        // error branch.
        if (recipesName != null && recipesName.length > 0) {
            for (String s : recipesName) {
                Recipe recipe = new Recipe();
                // loadAssets splits only on commas, so the spaces around each name are removed
                // here before the name becomes a file path.
                String recipeName = s.trim();
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new InputStreamReader(getAssets().open("recipes/" + recipeName + ".xml"), StandardCharsets.UTF_8));
                    String value;
                    // Each tag line is followed by its content on the next line(s)
                    while ((value = reader.readLine()) != null) {
                        // The checks run in this order and the first match wins, so a line holding
                        // several tags is handled only by the earliest one listed.
                        if (value.contains("<img>")) {
                            // The value is the whole next line with its leading spaces and tabs
                            // stripped. Trailing whitespace is kept.
                            recipe.setImage(removeStartSpace(reader.readLine()));
                        } else if (value.contains("<name>")) {
                            recipe.setName(removeStartSpace(reader.readLine()));
                        } else if (value.contains("<notes>")) {
                            // Collects every line up to the closing tag, each followed by a
                            // newline. For example, the lines "<notes>", "  Serve hot", "</notes>"
                            // give "Serve hot\n".
                            String notes = "";
                            while (!value.contains("</notes>")) {
                                value = removeStartSpace(reader.readLine());
                                if (!value.contains("</notes>")) {
                                    notes = notes + value + "\n";
                                }
                            }
                            // A notes block with no lines between its tags leaves the recipe's
                            // notes unset instead of setting them to an empty value.
                            if (!notes.equalsIgnoreCase("")) {
                                recipe.setNotes(notes);
                            }
                        } else if (value.contains("<num>")) {
                            // Expects one line of integers separated only by commas. "4,30,15"
                            // gives [4, 30, 15], while "4, 30" fails because " 30" is not parsed,
                            // and that recipe is then skipped by the general catch below.
                            String[] nums = removeStartSpace(reader.readLine()).split(",");
                            ArrayList<Integer> numList = new ArrayList<>();
                            for (String num : nums) {
                                numList.add(Integer.parseInt(num));
                            }
                            recipe.setNum(numList);
                        } else if (value.contains("<ingredients1>")) {
                            // Each ingredients group is a list of lines up to its own closing tag;
                            // see readList.
                            recipe.setIngredients1(readList(reader, value, "</ingredients1>"));
                        } else if (value.contains("<ingredients2>")) {
                            recipe.setIngredients2(readList(reader, value, "</ingredients2>"));
                        } else if (value.contains("<ingredients3>")) {
                            recipe.setIngredients3(readList(reader, value, "</ingredients3>"));
                        } else if (value.contains("<ingredients4>")) {
                            recipe.setIngredients4(readList(reader, value, "</ingredients4>"));
                        } else if (value.contains("<steps>")) {
                            // A step ends with a line ending in '.', otherwise lines are joined with spaces
                            ArrayList<String> steps = new ArrayList<>();
                            // For example, "Boil water", "for ten minutes.", "Add salt",
                            // "</steps>" gives two steps: "Boil water for ten minutes." and "Add
                            // salt " (the unfinished step is kept, with its trailing space, when
                            // the closing tag is reached).
                            String step = "";
                            while (!value.contains("</steps>")) {
                                value = removeStartSpace(reader.readLine());
                                if (!value.contains("</steps>")) {
                                    if (value.endsWith(".")) {
                                        steps.add(step + value);
                                        step = "";
                                    } else {
                                        step = step + value + " ";
                                    }
                                } else if (!step.equalsIgnoreCase("")) {
                                    steps.add(step);
                                    step = "";
                                }
                            }
                            recipe.setSteps(steps);
                        }
                    }
                    // A recipe is added only if its whole file was read without an exception, so a
                    // failing recipe never appears half-filled.
                    AppData.recipes.add(recipe);
                } catch (IOException e) {
                    // an unreadable recipe file is skipped
                } catch (Exception e) {
                    // Any other failure skips this recipe and logs its name. Examples are a bad
                    // number, or a file that ends before a closing tag, which makes readLine
                    // return null. Recipes after it are still loaded.
                    Log.d("error", " " + recipeName);
                    new Throwable(e.getMessage()).printStackTrace();
                } finally {
                    // Closing in finally releases the asset stream whether the recipe parsed,
                    // failed or threw.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            // ignored
                        }
                    }
                }
            }
            // This branch runs whenever the category listed at least one name, even if every
            // recipe file then failed, in which case the list is simply empty.
            progressBar.setVisibility(View.GONE);
            noResultText.setVisibility(View.GONE);
            errorImage.setVisibility(View.GONE);
            internetErrorText.setVisibility(View.GONE);
            recyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(context);
            // The false flag marks the full list. The search path builds its adapters with true.
            adapter = new FoodAdapter(context, activity, AppData.recipes, false);

            LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(manager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        } else {
            // INVISIBLE, unlike GONE in the success branch, keeps the spinner's space in the
            // layout while the error image and text are shown.
            progressBar.setVisibility(View.INVISIBLE);
            noResultText.setVisibility(View.GONE);
            errorImage.setVisibility(View.VISIBLE);
            internetErrorText.setVisibility(View.VISIBLE);
        }

        try {
            // The same certificate comparison a third time, after the list has been built.
            if (!context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toCharsString().toLowerCase().equals("308203ab30820293a003020102020400d9a126300d06092a864886f70d01010b0500308185310b3009060355040613024547311830160603550408130f4b616672204573682d736869656b683110300e06035504071307446573736f756b31183016060355040a130f4d69784170706c69636174696f6e7331183016060355040b130f4d69784170706c69636174696f6e73311630140603550403130d49736c616d2044617277697368301e170d3136303631303232353331305a170d3431303630343232353331305a308185310b3009060355040613024547311830160603550408130f4b616672204573682d736869656b683110300e06035504071307446573736f756b31183016060355040a130f4d69784170706c69636174696f6e7331183016060355040b130f4d69784170706c69636174696f6e73311630140603550403130d49736c616d204461727769736830820122300d06092a864886f70d01010105000382010f003082010a02820101009a1f50475207aa4a7d10dcb0bb5f5519e23295ecf243c0c234d58bd1c8884cadf4465f3dba5509da9bc6fb01ec3de440b99cf23da9f5297008b695c98fff16690d2a3145e12ff4e35a3fd3acb197864afd62adaa2c31a7c47efbc031f0d91f0f166810c70e5610092d612a63a8469e56de5eb3ac75eca7e302774dceabb026b69440593685bdc0b91b8c45ec2e1e2b144cb702cc9650885a3d559ea3665e0e9e6eae4314a7333d6d732b968f605ea94946492e624369e560fe2df77048fde346f734e8879bfae1ad0b96f53dbd0a7455087968239fcfb7a01f330c7ad63f2fdebfebceb53fea0c44f35cc2cf9725971a566716e259fd5050a6b761179bc1ed5d0203010001a321301f301d0603551d0e04160414172b191bf6e4542c07e19bd0425c4b8a48bdd7a8300d06092a864886f70d01010b05000382010100493b022a7195dd1e2e3927412606d5b4979e9def7274f4a454ce934556734b038252d06be31c4d41ae1750022f4f470f5195e5e180820a059a39fc2d9992c90e6d7dfbe989bc7137fbe29a44a87734c93cea51f6f6d7c94ed5b59d6f5394bdc4d181026a42e5db711f348f671bfafbebc549920d795b64432da6f3f0e1e804070ace6245ce7d00003198f06cfb0255b83c0bb7ee3194ae133ae46e4466ce954bc5938a9a9d65f7745868316489846cd77238928ea03fcecf514b5cb8554bab648c5d58df87ef1c4fe9fe3047f070db3e420f0bb883cf523ba48620542b0038aa1da11288e9eea9d0fd2e73043060ddd768453331862efb4dd520ea6b055fcccb".toLowerCase())) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (PackageManager.NameNotFoundException e) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        // In the error branch on the first load this sets a null adapter, because nothing has
        // assigned one yet.
        recyclerView.setAdapter(adapter);
    }

    /**
     * Collects the lines that follow an opening tag, with leading whitespace stripped, until a
     * line containing endTag; that line itself is dropped. If the opening line already contains
     * endTag, nothing is read and the list is empty. It throws a NullPointerException if the file
     * ends first, because removeStartSpace receives null.
     */
    private ArrayList<String> readList(BufferedReader reader, String value, String endTag) throws IOException {
        ArrayList<String> list = new ArrayList<>();
        while (!value.contains(endTag)) {
            value = removeStartSpace(reader.readLine());
            if (!value.contains(endTag)) {
                list.add(value);
            }
        }
        return list;
    }

    /**
     * Only closing the search does anything: it shows the full AppData.recipes again with a fresh
     * adapter and clears every status view. Opening the search leaves the current list in place.
     */
    @Override
    public void onSearchStateChanged(boolean enabled) {
        if (!enabled) {
            adapter = new FoodAdapter(context, activity, AppData.recipes, false);
            progressBar.setVisibility(View.GONE);
            noResultText.setVisibility(View.GONE);
            errorImage.setVisibility(View.GONE);
            internetErrorText.setVisibility(View.GONE);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onSearchConfirmed(CharSequence text) {
        try {
            // A new result list for each confirmed query, so earlier results are never carried
            // over.
            AppData.searchRecipes = new ArrayList<>();
            // Built before filtering. When nothing matches, this adapter over the empty list is
            // the one installed, which clears the rows while noResultText is shown.
            adapter = new FoodAdapter(context, activity, AppData.searchRecipes, true);
            for (Recipe recipe : AppData.recipes) {
                // Case-insensitive substring match on the name. An empty query matches every
                // recipe, and a recipe without a name throws, which is caught below and leaves the
                // displayed list as it was.
                if (recipe.getName().toLowerCase().contains(text.toString().toLowerCase())) {
                    AppData.searchRecipes.add(recipe);
                }
            }
            if (AppData.searchRecipes.size() > 0) {
                adapter = new FoodAdapter(context, activity, AppData.searchRecipes, true);
                progressBar.setVisibility(View.GONE);
                errorImage.setVisibility(View.GONE);
                internetErrorText.setVisibility(View.GONE);
                noResultText.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                errorImage.setVisibility(View.GONE);
                internetErrorText.setVisibility(View.GONE);
                noResultText.setVisibility(View.VISIBLE);
            }
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            // Failures are only recorded to Crashlytics; the status views are not changed.
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
    }

    /**
     * Required by the listener interface. Speech mode is off, so no bar button handling is done
     * here.
     */
    @Override
    public void onButtonClicked(int buttonCode) {

    }

    /**
     * Strips all leading spaces and then all leading tabs, in that order only. " \t x" becomes "
     * x", because the space after the tab is not removed. A null argument throws.
     */
    public String removeStartSpace(String s) {
        while (s.startsWith(" ")) {
            s = s.substring(1);
        }
        while (s.startsWith("\t")) {
            s = s.substring(1);
        }
        return s;
    }

    String[] loadAssets(String fileName) {
        String[] data = null;
        BufferedReader buf = null;
        try {
            // Reads the whole asset as UTF-8 and joins its lines with no separator, so line breaks
            // do not split names. "A,\nB" gives ["A", "B"], but "A\nB" gives ["AB"].
            buf = new BufferedReader(new InputStreamReader(getAssets().open(fileName), StandardCharsets.UTF_8));
            String line;
            StringBuilder text = new StringBuilder();
            while ((line = buf.readLine()) != null) {
                text.append(line);
            }
            String dataString = text.toString();
            if (!dataString.equalsIgnoreCase("")) {
                // String.split drops trailing empty entries, so "A,B," gives ["A", "B"]. An empty
                // file leaves data null.
                data = dataString.split(",");
            }
        } catch (IOException e) {
            // a missing or unreadable file yields null
            data = null;
        } finally {
            if (buf != null) {
                try {
                    buf.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        // The result is null for a missing, unreadable or empty asset, and otherwise a non-empty
        // array whose entries may still carry surrounding spaces.
        return data;
    }

}
