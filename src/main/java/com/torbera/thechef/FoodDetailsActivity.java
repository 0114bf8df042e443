/*
 * Shows one recipe on a detail screen. The recipe comes from the "index" extra: it is taken from
 * AppData.searchRecipes or AppData.recipes, or, when "isMenu" is set, parsed line by line from the
 * asset file named by the key of an AppData.MSearchRecipes entry. onCreate binds the views, checks
 * the signing certificate, starts a banner ad that stays hidden until it loads, and then passes
 * the recipe to setFoodDetails. setFoodDetails fills in the image, the titles, the serving radio
 * buttons, the ingredients, the numbered steps and the notes. The four radio listeners share
 * ingredientsText, and any failure while loading or showing the recipe shows a toast and logs to
 * Crashlytics.
 */
package com.torbera.thechef;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.torbera.thechef.Model.AppData;
import com.torbera.thechef.Model.MRec;
import com.torbera.thechef.Model.Recipe;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Launched with the intent extras "index", "isSearch" and "isMenu", which onCreate reads before
 * anything else to choose where the recipe comes from.
 */
public class FoodDetailsActivity extends AppCompatActivity {
    ImageView foodImage;
    TextView foodName, ingredientsView, notesView, stepsView;
    /**
     * ingredientsText is rebuilt by whichever radio listener is checked, so it always holds the
     * list for the last checked serving count. stepsText is built once per setFoodDetails call.
     */
    String ingredientsText, stepsText;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbar;
    NestedScrollView nestedScrollView;
    RadioButton radioButton1, radioButton2, radioButton3, radioButton4;
    CardView notesCard;
    /**
     * The application context, set at the start of onCreate and used for the package-manager
     * lookups and for the error toast, so it must be assigned before either runs.
     */
    public Context context;
    /**
     * Choose the recipe source in onCreate. isMenu wins over isSearch, so both true still reads
     * the asset file.
     */
    private boolean isSearch, isMenu;
    /**
     * The banner view is kept in a field because the ad listener reaches it again when the ad has
     * loaded.
     */
    private AdView mAdView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_details);
        // The screen stays on only while this window is shown. The flag goes away with the window,
        // so no matching clear is needed.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = getApplicationContext();
        Intent intent = getIntent();
        // A missing extra falls back to 0, so the first entry of the chosen list is shown instead
        // of failing.
        final int index = intent.getIntExtra("index", 0);
        isSearch = intent.getBooleanExtra("isSearch", false);
        isMenu = intent.getBooleanExtra("isMenu", false);
        foodName = findViewById(R.id.food_name);
        foodImage = findViewById(R.id.food_image);
        toolbar = findViewById(R.id.toolbar);
        notesCard = findViewById(R.id.notesCard);
        radioButton1 = findViewById(R.id.rb1);
        radioButton2 = findViewById(R.id.rb2);
        radioButton3 = findViewById(R.id.rb3);
        radioButton4 = findViewById(R.id.rb4);
        ingredientsView = findViewById(R.id.txtIngredients);
        notesView = findViewById(R.id.txtNotes);
        stepsView = findViewById(R.id.txtSteps);
        collapsingToolbar = findViewById(R.id.collapsing);
        // The title uses different text styles when the app bar is expanded and when it is
        // collapsed.
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppbar);
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapseAppbar);
        nestedScrollView = findViewById(R.id.nestedScrollView);

        // Kill the app if it is not signed with the expected certificate
        try {
            // GET_SIGNATURES fills info.signatures with the signing certificates, and only the
            // first one is compared.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // toCharsString renders the certificate bytes as a hex string, which is the same form
            // as the literal below.
            String MySignature = info.signatures[0].toCharsString();
            String ActualMySignature = "308203ab30820293a003020102020400d9a126300d06092a864886f70d01010b0500308185310b3009060355040613024547311830160603550408130f4b616672204573682d736869656b683110300e06035504071307446573736f756b31183016060355040a130f4d69784170706c69636174696f6e7331183016060355040b130f4d69784170706c69636174696f6e73311630140603550403130d49736c616d2044617277697368301e170d3136303631303232353331305a170d3431303630343232353331305a308185310b3009060355040613024547311830160603550408130f4b616672204573682d736869656b683110300e06035504071307446573736f756b31183016060355040a130f4d69784170706c69636174696f6e7331183016060355040b130f4d69784170706c69636174696f6e73311630140603550403130d49736c616d204461727769736830820122300d06092a864886f70d01010105000382010f003082010a02820101009a1f50475207aa4a7d10dcb0bb5f5519e23295ecf243c0c234d58bd1c8884cadf4465f3dba5509da9bc6fb01ec3de440b99cf23da9f5297008b695c98fff16690d2a3145e12ff4e35a3fd3acb197864afd62adaa2c31a7c47efbc031f0d91f0f166810c70e5610092d612a63a8469e56de5eb3ac75eca7e302774dceabb026b69440593685bdc0b91b8c45ec2e1e2b144cb702cc9650885a3d559ea3665e0e9e6eae4314a7333d6d732b968f605ea94946492e624369e560fe2df77048fde346f734e8879bfae1ad0b96f53dbd0a7455087968239fcfb7a01f330c7ad63f2fdebfebceb53fea0c44f35cc2cf9725971a566716e259fd5050a6b761179bc1ed5d0203010001a321301f301d0603551d0e04160414172b191bf6e4542c07e19bd0425c4b8a48bdd7a8300d06092a864886f70d01010b05000382010100493b022a7195dd1e2e3927412606d5b4979e9def7274f4a454ce934556734b038252d06be31c4d41ae1750022f4f470f5195e5e180820a059a39fc2d9992c90e6d7dfbe989bc7137fbe29a44a87734c93cea51f6f6d7c94ed5b59d6f5394bdc4d181026a42e5db711f348f671bfafbebc549920d795b64432da6f3f0e1e804070ace6245ce7d00003198f06cfb0255b83c0bb7ee3194ae133ae46e4466ce954bc5938a9a9d65f7745868316489846cd77238928ea03fcecf514b5cb8554bab648c5d58df87ef1c4fe9fe3047f070db3e420f0bb883cf523ba48620542b0038aa1da11288e9eea9d0fd2e73043060ddd768453331862efb4dd520ea6b055fcccb";
            // Both sides are lowercased, so a difference only in the case of the hex digits is not
            // a mismatch. A mismatch ends the process at once, and nothing after this line runs.
            if (!MySignature.toLowerCase().equals(ActualMySignature.toLowerCase())) {
                Process.killProcess(Process.myPid());
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package can't be found, that is treated the same as a wrong
            // signature.
            Process.killProcess(Process.myPid());
        }

        //banner ad
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        // A transparent background keeps the ad from adding colour behind itself while it loads.
        mAdView.setBackgroundColor(Color.TRANSPARENT);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // GONE takes no layout space, so an ad that never loads leaves no empty gap. onAdLoaded is
        // the only place that shows it.
        mAdView.setVisibility(View.GONE);
        mAdView.setAdListener(new AdListener() {

            /**
             * Called when the ad is loaded.
             */
            @Override
            public void  onAdLoaded()
            {
                mAdView.setVisibility(View.VISIBLE);
            }


            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }

            /**
             * Called when an ad opens an overlay that covers the screen.
             */
            @Override
            public void onAdOpened()
            {
            }
        });
        // Covers both the list lookup and setFoodDetails, so an out-of-range index or a bad asset
        // lands in the catch below.
        try {
            Recipe newRecipe;
            // searchRecipes is used for search without the menu, recipes when neither flag is set,
            // and every case with isMenu set goes to the asset parser.
            if (isSearch && !isMenu)
                newRecipe = AppData.searchRecipes.get(index);
            else if (!isMenu && !isSearch)
                newRecipe = AppData.recipes.get(index);
            else {
                // The MRec entry only supplies a key, which names the asset. For example, key
                // "soup" opens "recipes/soup.xml" and a fresh Recipe is filled from it.
                String key = AppData.MSearchRecipes.get(index).getKey();
                newRecipe = new Recipe();
                BufferedReader reader = null;
                try {
                    String line;
                    // The asset is read as UTF-8, so non-ASCII text in names and steps is decoded
                    // correctly.
                    reader = new BufferedReader(
                            new InputStreamReader(getAssets().open("recipes/" + key + ".xml"), StandardCharsets.UTF_8));
                    // Each opening tag is found with contains() on a whole line, and its value is
                    // on the following line or lines with the leading spaces removed. Closing tags
                    // of single-value fields match no branch and are skipped.
                    while ((line = reader.readLine()) != null) {
                        // The one line after "<img>" is taken as the image file name that
                        // setFoodDetails loads from the img asset folder.
                        if (line.contains("<img>"))
                            newRecipe.setImage(removeStartSpace(reader.readLine()));
                        else if (line.contains("<name>"))
                            newRecipe.setName(removeStartSpace(reader.readLine()));
                        else if (line.contains("<notes>") && !line.contains("</notes>")) {
                            // This branch is taken only when "<notes>" and "</notes>" are on
                            // different lines. Each inner line is kept with a "\n", so "Serve hot"
                            // and "Enjoy" give "Serve hot\nEnjoy\n".
                            String notes = "";
                            while (!line.contains("</notes>")) {
                                line = removeStartSpace(reader.readLine());
                                if (!line.contains("</notes>"))
                                    notes = notes + line + "\n";
                            }
                            // Empty notes are never set, which later makes setFoodDetails hide the
                            // notes card.
                            if (!notes.equalsIgnoreCase(""))
                                newRecipe.setNotes(notes);
                        } else if (line.contains("<num>")) {
                            // The serving counts are one comma-separated line: "2,4,6" gives [2,
                            // 4, 6]. A space after a comma makes parseInt throw, and the outer
                            // catch handles it.
                            String[] values = removeStartSpace(reader.readLine()).split(",");
                            ArrayList<Integer> num = new ArrayList<>();
                            for (String value : values)
                                num.add(Integer.parseInt(value));
                            newRecipe.setNum(num);
                        } else if (line.contains("<ingredients1>")) {
                            // Every line up to "</ingredients1>" becomes one entry, and the
                            // closing line itself is dropped. ingredients1 belongs to the first
                            // serving count, num[0], and radioButton1.
                            ArrayList<String> ingredients = new ArrayList<>();
                            while (!line.contains("</ingredients1>")) {
                                line = removeStartSpace(reader.readLine());
                                if (!line.contains("</ingredients1>"))
                                    ingredients.add(line);
                            }
                            newRecipe.setIngredients1(ingredients);
                        } else if (line.contains("<ingredients2>")) {
                            // Same scheme as ingredients1, for num[1] and radioButton2.
                            ArrayList<String> ingredients = new ArrayList<>();
                            while (!line.contains("</ingredients2>")) {
                                line = removeStartSpace(reader.readLine());
                                if (!line.contains("</ingredients2>"))
                                    ingredients.add(line);
                            }
                            newRecipe.setIngredients2(ingredients);
                        } else if (line.contains("<ingredients3>")) {
                            // Same scheme as ingredients1, for num[2] and radioButton3.
                            ArrayList<String> ingredients = new ArrayList<>();
                            while (!line.contains("</ingredients3>")) {
                                line = removeStartSpace(reader.readLine());
                                if (!line.contains("</ingredients3>"))
                                    ingredients.add(line);
                            }
                            newRecipe.setIngredients3(ingredients);
                        } else if (line.contains("<ingredients4>")) {
                            // Same scheme as ingredients1, for num[3] and radioButton4.
                            ArrayList<String> ingredients = new ArrayList<>();
                            while (!line.contains("</ingredients4>")) {
                                line = removeStartSpace(reader.readLine());
                                if (!line.contains("</ingredients4>"))
                                    ingredients.add(line);
                            }
                            newRecipe.setIngredients4(ingredients);
                        } else if (line.contains("<steps>") && !line.contains("</steps>")) {
                            // For "Boil water", "for 5 min.", "Add salt.", "</steps>", the lines
                            // are joined with spaces until one ends in ".", giving "Boil water for
                            // 5 min." and "Add salt.". A last step with no period, such as
                            // "Serve", is still kept when "</steps>" arrives, as "Serve ".
                            ArrayList<String> steps = new ArrayList<>();
                            // A step ends with a line ending in "."
                            while (true) {
                                // Each new step starts empty. An empty step at the closing tag
                                // means the previous step already ended with a period, and nothing
                                // more is added.
                                String step = "";
                                while (!line.contains("</steps>")) {
                                    line = removeStartSpace(reader.readLine());
                                    if (!line.contains("</steps>"))
                                        if (!line.endsWith("."))
                                            step = step + line + " ";
                                        else {
                                            step = step + line;
                                            break;
                                        }
                                    else if (!step.equalsIgnoreCase("")) {
                                        steps.add(step);
                                        break;
                                    } else break;
                                }
                                // The outer loop ends only at the closing tag. Otherwise the inner
                                // loop stopped on a line ending in ".", and that step is stored
                                // here.
                                if (line.contains("</steps>"))
                                    break;
                                else steps.add(step);
                            }
                            newRecipe.setSteps(steps);
                        }
                    }
                } catch (IOException ignored) {
                } finally {
                    // The reader is closed whether parsing finished or stopped on an IOException.
                    // That exception is swallowed, so a partly filled Recipe still goes on to
                    // setFoodDetails.
                    try {
                        if (reader != null) {
                            reader.close();
                        }
                    } catch (IOException ignored) {
                    }
                }
            }
            // Runs inside the outer try, so an exception thrown while filling the views also shows
            // the error toast.
            setFoodDetails(newRecipe);
        } catch (Exception e) {
            // Any exception while loading or displaying the recipe ends up here, including a bad
            // index, a malformed asset file or a missing list in the recipe. The name logged is
            // taken from the list the index points into, or the index is logged if it is outside.
            Toast.makeText(context, R.string.error, Toast.LENGTH_LONG).show();
            // The same order as the branches above: the menu list first, then the search list,
            // then the full list.
            ArrayList<?> list = isMenu ? AppData.MSearchRecipes : isSearch ? AppData.searchRecipes : AppData.recipes;
            // The bounds check keeps the logging itself from throwing on the index that may have
            // caused the failure.
            Object picked = list != null && index >= 0 && index < list.size() ? list.get(index) : "index " + index;
            FirebaseCrashlytics.getInstance().log("error in set food details (FoodDetailsAvtivity) "
                    + (picked instanceof MRec ? ((MRec) picked).getName() : picked instanceof Recipe ? ((Recipe) picked).getName() : picked));
        }
    }

    /**
     * Strips only leading ' ' characters, one at a time. Tabs are kept. For example, "   salt"
     * becomes "salt" and a line of only spaces becomes "".
     */
    public String removeStartSpace(String str){
        while(str.startsWith(" "))
            str = str.substring(1);
        return str;
    }

    /**
     * Fills every view from the recipe and attaches the radio listeners. getNum, getSteps and the
     * ingredient list of each labelled button are used directly, so a recipe missing one of them
     * throws into the caller's catch.
     */
    private void setFoodDetails(final Recipe recipe) {
        // The image name is resolved inside the app's img asset folder, and the placeholder shows
        // until Picasso has the image.
        Picasso.get()
                .load("file:///android_asset/img/" + recipe.getImage())
                .placeholder(R.drawable.w_bg)
                .into(foodImage);
        foodName.setText(recipe.getName());
        // The toolbar title is the how_to string, a space, and the recipe name.
        toolbar.setTitle(getString(R.string.how_to) + " " + recipe.getName());
        // The number of serving counts decides the radio buttons. With 3, the fourth is made
        // INVISIBLE and still keeps its space. With 4, it is shown. Any other count leaves the
        // visibility as the layout sets it.
        int num = recipe.getNum().size();
        if (num == 3)
            radioButton4.setVisibility(RadioButton.INVISIBLE);
        else if (num == 4) {
            radioButton4.setVisibility(RadioButton.VISIBLE);
        }
        // Button i is labelled with num[i]: [2, 4, 6] labels the first three buttons "2", "4" and
        // "6". Indexes above 3 reach the default branch and are skipped.
        for (int i = 0; i < num; i++) {
            TextView currentRB = null;
            switch (i) {
                case 0:
                    currentRB = radioButton1;
                    break;
                case 1:
                    currentRB = radioButton2;
                    break;
                case 2:
                    currentRB = radioButton3;
                    break;
                case 3:
                    currentRB = radioButton4;
                    break;
                default:
                    continue;
            }
            currentRB.setText(String.valueOf(recipe.getNum().get(i)));
        }

        // Kill the app if it is not signed with the expected certificate
        try {
            // The certificate check runs again after the title and labels are set. A mismatch ends
            // the process before any listener is attached.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            String MySignature = info.signatures[0].toCharsString();
            String ActualMySignature = "308203ab30820293a003020102020400d9a126300d06092a864886f70d01010b0500308185310b3009060355040613024547311830160603550408130f4b616672204573682d736869656b683110300e06035504071307446573736f756b31183016060355040a130f4d69784170706c69636174696f6e7331183016060355040b130f4d69784170706c69636174696f6e73311630140603550403130d49736c616d2044617277697368301e170d3136303631303232353331305a170d3431303630343232353331305a308185310b3009060355040613024547311830160603550408130f4b616672204573682d736869656b683110300e06035504071307446573736f756b31183016060355040a130f4d69784170706c69636174696f6e7331183016060355040b130f4d69784170706c69636174696f6e73311630140603550403130d49736c616d204461727769736830820122300d06092a864886f70d01010105000382010f003082010a02820101009a1f50475207aa4a7d10dcb0bb5f5519e23295ecf243c0c234d58bd1c8884cadf4465f3dba5509da9bc6fb01ec3de440b99cf23da9f5297008b695c98fff16690d2a3145e12ff4e35a3fd3acb197864afd62adaa2c31a7c47efbc031f0d91f0f166810c70e5610092d612a63a8469e56de5eb3ac75eca7e302774dceabb026b69440593685bdc0b91b8c45ec2e1e2b144cb702cc9650885a3d559ea3665e0e9e6eae4314a7333d6d732b968f605ea94946492e624369e560fe2df77048fde346f734e8879bfae1ad0b96f53dbd0a7455087968239fcfb7a01f330c7ad63f2fdebfebceb53fea0c44f35cc2cf9725971a566716e259fd5050a6b761179bc1ed5d0203010001a321301f301d0603551d0e04160414172b191bf6e4542c07e19bd0425c4b8a48bdd7a8300d06092a864886f70d01010b05000382010100493b022a7195dd1e2e3927412606d5b4979e9def7274f4a454ce934556734b038252d06be31c4d41ae1750022f4f470f5195e5e180820a059a39fc2d9992c90e6d7dfbe989bc7137fbe29a44a87734c93cea51f6f6d7c94ed5b59d6f5394bdc4d181026a42e5db711f348f671bfafbebc549920d795b64432da6f3f0e1e804070ace6245ce7d00003198f06cfb0255b83c0bb7ee3194ae133ae46e4466ce954bc5938a9a9d65f7745868316489846cd77238928ea03fcecf514b5cb8554bab648c5d58df87ef1c4fe9fe3047f070db3e420f0bb883cf523ba48620542b0038aa1da11288e9eea9d0fd2e73043060ddd768453331862efb4dd520ea6b055fcccb";
            if (!MySignature.toLowerCase().equals(ActualMySignature.toLowerCase())) {
                Process.killProcess(Process.myPid());
            }
        } catch (PackageManager.NameNotFoundException e) {
            Process.killProcess(Process.myPid());
        }

        // When checked, it rebuilds ingredientsText from ingredients1, one entry per line. An
        // unchecked call only rewrites the view with the current field value.
        CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ingredientsText = "";
                    for (String ingredient :
                            recipe.getIngredients1()) {
                        ingredientsText = ingredientsText + ingredient + "\n";
                    }
                }
                ingredientsView.setText(ingredientsText);
            }
        };
        radioButton1.setOnCheckedChangeListener(changeListener);
        // The same listener for radioButton2 and ingredients2.
        changeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ingredientsText = "";
                    for (String ingredient :
                            recipe.getIngredients2()) {
                        ingredientsText = ingredientsText + ingredient + "\n";
                    }
                }
                ingredientsView.setText(ingredientsText);
            }
        };
        radioButton2.setOnCheckedChangeListener(changeListener);
        // The same listener for radioButton3 and ingredients3.
        changeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ingredientsText = "";
                    for (String ingredient :
                            recipe.getIngredients3()) {
                        ingredientsText = ingredientsText + ingredient + "\n";
                    }
                }
                ingredientsView.setText(ingredientsText);
            }
        };
        radioButton3.setOnCheckedChangeListener(changeListener);
        // The same listener for radioButton4 and ingredients4.
        changeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ingredientsText = "";
                    for (String ingredient :
                            recipe.getIngredients4()) {
                        ingredientsText = ingredientsText + ingredient + "\n";
                    }
                }
                ingredientsView.setText(ingredientsText);
            }
        };
        radioButton4.setOnCheckedChangeListener(changeListener);
        // Checking a button after its listener is attached fires that listener, so the ingredients
        // appear right away. With 4 counts the second button starts selected, with 3 the first.
        // Any other count leaves the ingredients empty until the user picks a button.
        if (num == 4)
            radioButton2.setChecked(true);
        if (num == 3)
            radioButton1.setChecked(true);

        // Kill the app if it is not signed with the expected certificate
        try {
            // The last certificate check, made before the steps and notes are shown.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            String MySignature = info.signatures[0].toCharsString();
            String ActualMySignature = "308203ab30820293a003020102020400d9a126300d06092a864886f70d01010b0500308185310b3009060355040613024547311830160603550408130f4b616672204573682d736869656b683110300e06035504071307446573736f756b31183016060355040a130f4d69784170706c69636174696f6e7331183016060355040b130f4d69784170706c69636174696f6e73311630140603550403130d49736c616d2044617277697368301e170d3136303631303232353331305a170d3431303630343232353331305a308185310b3009060355040613024547311830160603550408130f4b616672204573682d736869656b683110300e06035504071307446573736f756b31183016060355040a130f4d69784170706c69636174696f6e7331183016060355040b130f4d69784170706c69636174696f6e73311630140603550403130d49736c616d204461727769736830820122300d06092a864886f70d01010105000382010f003082010a02820101009a1f50475207aa4a7d10dcb0bb5f5519e23295ecf243c0c234d58bd1c8884cadf4465f3dba5509da9bc6fb01ec3de440b99cf23da9f5297008b695c98fff16690d2a3145e12ff4e35a3fd3acb197864afd62adaa2c31a7c47efbc031f0d91f0f166810c70e5610092d612a63a8469e56de5eb3ac75eca7e302774dceabb026b69440593685bdc0b91b8c45ec2e1e2b144cb702cc9650885a3d559ea3665e0e9e6eae4314a7333d6d732b968f605ea94946492e624369e560fe2df77048fde346f734e8879bfae1ad0b96f53dbd0a7455087968239fcfb7a01f330c7ad63f2fdebfebceb53fea0c44f35cc2cf9725971a566716e259fd5050a6b761179bc1ed5d0203010001a321301f301d0603551d0e04160414172b191bf6e4542c07e19bd0425c4b8a48bdd7a8300d06092a864886f70d01010b05000382010100493b022a7195dd1e2e3927412606d5b4979e9def7274f4a454ce934556734b038252d06be31c4d41ae1750022f4f470f5195e5e180820a059a39fc2d9992c90e6d7dfbe989bc7137fbe29a44a87734c93cea51f6f6d7c94ed5b59d6f5394bdc4d181026a42e5db711f348f671bfafbebc549920d795b64432da6f3f0e1e804070ace6245ce7d00003198f06cfb0255b83c0bb7ee3194ae133ae46e4466ce954bc5938a9a9d65f7745868316489846cd77238928ea03fcecf514b5cb8554bab648c5d58df87ef1c4fe9fe3047f070db3e420f0bb883cf523ba48620542b0038aa1da11288e9eea9d0fd2e73043060ddd768453331862efb4dd520ea6b055fcccb";
            if (!MySignature.toLowerCase().equals(ActualMySignature.toLowerCase())) {
                Process.killProcess(Process.myPid());
            }
        } catch (PackageManager.NameNotFoundException e) {
            Process.killProcess(Process.myPid());
        }

        // Steps are numbered from 1, one per line: ["Boil water.", "Add salt."] gives "1 - Boil
        // water.\n2 - Add salt.\n".
        stepsText = "";
        for (int i = 1; i <= recipe.getSteps().size(); i++) {
            stepsText = stepsText + i + " - " + recipe.getSteps().get(i - 1) + "\n";
        }
        stepsView.setText(stepsText);

        // Null or empty notes hide the card with INVISIBLE, which keeps its space. Otherwise a
        // fixed suffix is added to the text before it is shown.
        if (recipe.getNotes() != null && !recipe.getNotes().equalsIgnoreCase("")) {
            String note = recipe.getNotes() + "  \uD83D\uDE0B \n";
            notesView.setText(note);
        } else {
            notesCard.setVisibility(CardView.INVISIBLE);
        }
    }
}
