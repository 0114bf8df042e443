/*
 * Shows the app's home screen: a scrolling list of 24 recipe categories, a search bar that filters
 * every recipe by name, and a banner ad. onCreate builds the screen in order. It checks the
 * package's signing certificate, wires the search bar and ads, and styles the action bar. It then
 * fills the category list, publishes it through AppData.menus and installs a MenuAdapter.
 * Searching swaps the list's adapter for a MainSearchAdapter over matches taken from
 * AppData.allRecipes and stored in AppData.MSearchRecipes, and closing the search puts a fresh
 * MenuAdapter back. The back key ends the process only when pressed twice within two seconds.
 */
package com.torbera.thechef;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.torbera.thechef.Model.MRec;
import com.torbera.thechef.Model.MainSearchAdapter;
import com.torbera.thechef.Model.Menu;
import com.torbera.thechef.Model.MenuAdapter;

import java.util.ArrayList;

public class HomeActivity extends AppCompatActivity implements MaterialSearchBar.OnSearchActionListener {
    /**
     * Window in milliseconds, compared against System.currentTimeMillis in onBackPressed, within
     * which a second back press ends the process.
     */
    private static final int TIME_INTERVAL = 2000;
    public Context context;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter adapter;
    private AdView mAdView;
    //Admob Interstital Banner Advertisment
    public InterstitialAd mInterstitialAd;
    AppCompatActivity activity;
    ProgressBar progressBar;
    TextView noResultText;
    private MaterialSearchBar searchBar;

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always falls outside the window.
     */
    private long mBackPressed;
    /**
     * Category entries for the home list; the same list object is handed to AppData.menus and to
     * every MenuAdapter built here.
     */
    ArrayList<Menu> menus = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The screen stays on while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = getApplicationContext();
        activity = this;
        progressBar = findViewById(R.id.progressBar1);
        noResultText = findViewById(R.id.txtNoResult);
        // Indeterminate mode makes the bar spin without a progress value; it is shown only while a
        // search is being run.
        progressBar.setIndeterminate(true);
        // Kill the app if it is not signed with the expected certificate
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager
                    .GET_SIGNATURES);
            // Only the first signature of the installed package is compared, as a hex character
            // string and ignoring case; a mismatch ends the whole process before the rest of the
            // screen is built.
            if (!info.signatures[0].toCharsString().equalsIgnoreCase("308203ab30820293a003020102020400d9a126300d06092a864886f70d01010b0500308185310b3009060355040613024547311830160603550408130f4b616672204573682d736869656b683110300e06035504071307446573736f756b31183016060355040a130f4d69784170706c69636174696f6e7331183016060355040b130f4d69784170706c69636174696f6e73311630140603550403130d49736c616d2044617277697368301e170d3136303631303232353331305a170d3431303630343232353331305a308185310b3009060355040613024547311830160603550408130f4b616672204573682d736869656b683110300e06035504071307446573736f756b31183016060355040a130f4d69784170706c69636174696f6e7331183016060355040b130f4d69784170706c69636174696f6e73311630140603550403130d49736c616d204461727769736830820122300d06092a864886f70d01010105000382010f003082010a02820101009a1f50475207aa4a7d10dcb0bb5f5519e23295ecf243c0c234d58bd1c8884cadf4465f3dba5509da9bc6fb01ec3de440b99cf23da9f5297008b695c98fff16690d2a3145e12ff4e35a3fd3acb197864afd62adaa2c31a7c47efbc031f0d91f0f166810c70e5610092d612a63a8469e56de5eb3ac75eca7e302774dceabb026b69440593685bdc0b91b8c45ec2e1e2b144cb702cc9650885a3d559ea3665e0e9e6eae4314a7333d6d732b968f605ea94946492e624369e560fe2df77048fde346f734e8879bfae1ad0b96f53dbd0a7455087968239fcfb7a01f330c7ad63f2fdebfebceb53fea0c44f35cc2cf9725971a566716e259fd5050a6b761179bc1ed5d0203010001a321301f301d0603551d0e04160414172b191bf6e4542c07e19bd0425c4b8a48bdd7a8300d06092a864886f70d01010b05000382010100493b022a7195dd1e2e3927412606d5b4979e9def7274f4a454ce934556734b038252d06be31c4d41ae1750022f4f470f5195e5e180820a059a39fc2d9992c90e6d7dfbe989bc7137fbe29a44a87734c93cea51f6f6d7c94ed5b59d6f5394bdc4d181026a42e5db711f348f671bfafbebc549920d795b64432da6f3f0e1e804070ace6245ce7d00003198f06cfb0255b83c0bb7ee3194ae133ae46e4466ce954bc5938a9a9d65f7745868316489846cd77238928ea03fcecf514b5cb8554bab648c5d58df87ef1c4fe9fe3047f070db3e420f0bb883cf523ba48620542b0038aa1da11288e9eea9d0fd2e73043060ddd768453331862efb4dd520ea6b055fcccb")) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package manager cannot find this package, the process is ended as well rather
            // than carrying on.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        //맨 위 글씨
        searchBar = findViewById(R.id.searchBar);
        searchBar.setHint("بحث في كل الاقسام");
        searchBar.setSpeechMode(false);
        // This activity receives the search bar's state changes, confirmed queries and button
        // clicks through the three listener methods at the end of the class.
        searchBar.setOnSearchActionListener(this);
        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        mAdView.setBackgroundColor(Color.TRANSPARENT);// 배너광고 배경투명
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The banner is hidden right after the load request and only made visible in onAdLoaded,
        // so a failed load takes up no layout space.
        mAdView.setVisibility(View.GONE);
        // The interstitial load reuses the banner's AdRequest; its result arrives later on the
        // callback, so mInterstitialAd can still be null when something reads it.
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load sets the field to null rather than leaving an earlier ad
                        // in it.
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
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setTitle(getString(R.string.kitchens));
            // Right-to-left layout is applied to the whole window, but only when an action bar
            // exists, since the call sits inside this check.
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

            //make your title
            TextView textView = new TextView(getApplicationContext());
            textView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            textView.setText(bar.getTitle());
            textView.setGravity(Gravity.CENTER);

            //select your color
            textView.setTextColor(Color.WHITE);

            //select text size
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            // DISPLAY_SHOW_CUSTOM on its own replaces all other display flags, so the default
            // title is hidden and only the custom view shows.
            bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            //set your custom title
            bar.setCustomView(textView);
            bar.show();
        }

        // Each category pairs its display name with an image path built as cat/img/ plus that same
        // name plus .jpg, so renaming a category means renaming its image file too.
        menus.add(new Menu("اللحوم", "cat/img/اللحوم.jpg"));
        menus.add(new Menu("الدجاج و الطيور", "cat/img/الدجاج و الطيور.jpg"));
        menus.add(new Menu("مأكولات بحرية", "cat/img/مأكولات بحرية.jpg"));
        menus.add(new Menu("المعجنات", "cat/img/المعجنات.jpg"));
        menus.add(new Menu("النشويات", "cat/img/النشويات.jpg"));
        menus.add(new Menu("الخضروات", "cat/img/الخضروات.jpg"));
        menus.add(new Menu("الشوربة", "cat/img/الشوربة.jpg"));
        menus.add(new Menu("المقبلات", "cat/img/المقبلات.jpg"));
        menus.add(new Menu("الحلويات", "cat/img/الحلويات.jpg"));
        menus.add(new Menu("المشروبات", "cat/img/المشروبات.jpg"));
        menus.add(new Menu("وجبات سريعة", "cat/img/وجبات سريعة.jpg"));
        menus.add(new Menu("الصلصات و الصوص", "cat/img/الصلصات و الصوص.jpg"));
        menus.add(new Menu("أكلات مصرية", "cat/img/أكلات مصرية.jpg"));
        menus.add(new Menu("المطبخ السورى", "cat/img/المطبخ السورى.jpg"));
        menus.add(new Menu("المطبخ اللبنانى", "cat/img/المطبخ اللبنانى.jpg"));
        menus.add(new Menu("مطبخ المبتدئين", "cat/img/مطبخ المبتدئين.jpg"));
        menus.add(new Menu("المطبخ المغربى", "cat/img/المطبخ المغربى.jpg"));
        menus.add(new Menu("المطبخ الهندى", "cat/img/المطبخ الهندى.jpg"));
        menus.add(new Menu("المطبخ الأسيوى", "cat/img/المطبخ الأسيوى.jpg"));
        menus.add(new Menu("المطبخ الأمريكى", "cat/img/المطبخ الأمريكى.jpg"));
        menus.add(new Menu("المطبخ المكسيكى", "cat/img/المطبخ المكسيكى.jpg"));
        menus.add(new Menu("المطبخ اليونانى", "cat/img/المطبخ اليونانى.jpg"));
        menus.add(new Menu("المطبخ التركي", "cat/img/المطبخ التركي.jpg"));
        menus.add(new Menu("المطبخ الإيطالى", "cat/img/المطبخ الإيطالى.jpg"));
        // AppData.menus now refers to this same list, so other screens read these exact entries.
        AppData.menus = menus;

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager
                    .GET_SIGNATURES);
            // The signature check runs again after the categories are set, lowercasing both
            // strings before equals, which gives the same result as the earlier case-insensitive
            // compare.
            if (!(info.signatures[0].toCharsString().toLowerCase()).equals("308203ab30820293a003020102020400d9a126300d06092a864886f70d01010b0500308185310b3009060355040613024547311830160603550408130f4b616672204573682d736869656b683110300e06035504071307446573736f756b31183016060355040a130f4d69784170706c69636174696f6e7331183016060355040b130f4d69784170706c69636174696f6e73311630140603550403130d49736c616d2044617277697368301e170d3136303631303232353331305a170d3431303630343232353331305a308185310b3009060355040613024547311830160603550408130f4b616672204573682d736869656b683110300e06035504071307446573736f756b31183016060355040a130f4d69784170706c69636174696f6e7331183016060355040b130f4d69784170706c69636174696f6e73311630140603550403130d49736c616d204461727769736830820122300d06092a864886f70d01010105000382010f003082010a02820101009a1f50475207aa4a7d10dcb0bb5f5519e23295ecf243c0c234d58bd1c8884cadf4465f3dba5509da9bc6fb01ec3de440b99cf23da9f5297008b695c98fff16690d2a3145e12ff4e35a3fd3acb197864afd62adaa2c31a7c47efbc031f0d91f0f166810c70e5610092d612a63a8469e56de5eb3ac75eca7e302774dceabb026b69440593685bdc0b91b8c45ec2e1e2b144cb702cc9650885a3d559ea3665e0e9e6eae4314a7333d6d732b968f605ea94946492e624369e560fe2df77048fde346f734e8879bfae1ad0b96f53dbd0a7455087968239fcfb7a01f330c7ad63f2fdebfebceb53fea0c44f35cc2cf9725971a566716e259fd5050a6b761179bc1ed5d0203010001a321301f301d0603551d0e04160414172b191bf6e4542c07e19bd0425c4b8a48bdd7a8300d06092a864886f70d01010b05000382010100493b022a7195dd1e2e3927412606d5b4979e9def7274f4a454ce934556734b038252d06be31c4d41ae1750022f4f470f5195e5e180820a059a39fc2d9992c90e6d7dfbe989bc7137fbe29a44a87734c93cea51f6f6d7c94ed5b59d6f5394bdc4d181026a42e5db711f348f671bfafbebc549920d795b64432da6f3f0e1e804070ace6245ce7d00003198f06cfb0255b83c0bb7ee3194ae133ae46e4466ce954bc5938a9a9d65f7745868316489846cd77238928ea03fcecf514b5cb8554bab648c5d58df87ef1c4fe9fe3047f070db3e420f0bb883cf523ba48620542b0038aa1da11288e9eea9d0fd2e73043060ddd768453331862efb4dd520ea6b055fcccb".toLowerCase())) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (PackageManager.NameNotFoundException e) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        // The spinner and the empty-result text start hidden; only the search methods show them.
        progressBar.setVisibility(View.GONE);
        noResultText.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recycler_menu);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager = new LinearLayoutManager(context);
        // The adapter gets the application context and the shared menus list.
        adapter = new MenuAdapter(context, menus);
        // The layout manager set here is the one the list keeps, replacing the one set a few steps
        // earlier.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms stores 10000. A second press at 11500 gives 12000 > 11500
        // and ends the process. A press at 12500 fails the test, stores 12500 and shows the toast
        // again.
        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            // The whole process is killed, ending the app and not just this activity.
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        } else {
            mBackPressed = System.currentTimeMillis();
            Toast.makeText(getBaseContext(), R.string.tap_again_to_exit, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSearchStateChanged(boolean b) {
        // A false state means the search bar was closed. The list then gets a fresh MenuAdapter
        // over the categories and both search indicators are hidden. An opening search (true)
        // changes nothing.
        if (!b) {
            adapter = new MenuAdapter(context, menus);
            progressBar.setVisibility(View.GONE);
            noResultText.setVisibility(View.GONE);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onSearchConfirmed(CharSequence charSequence) {
        try {

            // A new list replaces AppData.MSearchRecipes on every query, so matches from an
            // earlier search never carry over.
            AppData.MSearchRecipes = new ArrayList<>();
            adapter = new MainSearchAdapter(activity, context, AppData.MSearchRecipes);
            progressBar.setVisibility(View.VISIBLE);
            for (MRec mRec : AppData.allRecipes) {
                // Matching is a case-insensitive substring test on the recipe name; for example,
                // the query "Rice" matches any name containing "rice". An empty query matches
                // every recipe, since any string contains the empty string.
                if (mRec.getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                    AppData.MSearchRecipes.add(mRec);
                }
            }
            // With no matches, the list still gets the adapter made before the loop, now over an
            // empty list, and the no-result text is shown instead.
            if (AppData.MSearchRecipes.size() > 0) {
                adapter = new MainSearchAdapter(activity, context, AppData.MSearchRecipes);
                progressBar.setVisibility(View.GONE);
                noResultText.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                noResultText.setVisibility(View.VISIBLE);
            }
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            // Any exception is only logged to Crashlytics by its message; since setAdapter is the
            // last step, the list keeps whatever adapter it showed before.
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }


    }

    @Override
    public void onButtonClicked(int i) {

    }
}
