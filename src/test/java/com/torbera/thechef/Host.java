/*
 * Lets the app's screens run under Robolectric. signedWith writes a certificate into the package
 * manager's record for the app and sets up Picasso's provider. runSplash starts the manifest's
 * launcher activity and waits for its background work to start the next screen. follow builds each
 * next screen from the intent the app started. home and category chain these steps so tests begin
 * at home or at a category's list, while row, search and closeSearch drive lists and the search
 * bar. Because follow consumes the oldest started intent, calls must follow the app's own order of
 * screens.
 */
package com.torbera.thechef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mancj.materialsearchbar.MaterialSearchBar;
import com.squareup.picasso.PicassoProvider;
import com.torbera.thechef.Model.AppData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part for the tests: the package signed as the app expects, Picasso's provider
 * created, and the app's screens followed through the intents that the app itself starts.
 */
final class Host {
    /**
     * Hex of the encoded certificate that the app's signature check accepts. SignatureCheckTest
     * shows that any other value makes each screen end the process.
     */
    static final String EXPECTED_CERTIFICATE = "308203ab30820293a003020102020400d9a126300d06092a864886f70d01010b0500308185310b3009060355040613024547311830160603550408130f4b616672204573682d736869656b683110300e06035504071307446573736f756b31183016060355040a130f4d69784170706c69636174696f6e7331183016060355040b130f4d69784170706c69636174696f6e73311630140603550403130d49736c616d2044617277697368301e170d3136303631303232353331305a170d3431303630343232353331305a308185310b3009060355040613024547311830160603550408130f4b616672204573682d736869656b683110300e06035504071307446573736f756b31183016060355040a130f4d69784170706c69636174696f6e7331183016060355040b130f4d69784170706c69636174696f6e73311630140603550403130d49736c616d204461727769736830820122300d06092a864886f70d01010105000382010f003082010a02820101009a1f50475207aa4a7d10dcb0bb5f5519e23295ecf243c0c234d58bd1c8884cadf4465f3dba5509da9bc6fb01ec3de440b99cf23da9f5297008b695c98fff16690d2a3145e12ff4e35a3fd3acb197864afd62adaa2c31a7c47efbc031f0d91f0f166810c70e5610092d612a63a8469e56de5eb3ac75eca7e302774dceabb026b69440593685bdc0b91b8c45ec2e1e2b144cb702cc9650885a3d559ea3665e0e9e6eae4314a7333d6d732b968f605ea94946492e624369e560fe2df77048fde346f734e8879bfae1ad0b96f53dbd0a7455087968239fcfb7a01f330c7ad63f2fdebfebceb53fea0c44f35cc2cf9725971a566716e259fd5050a6b761179bc1ed5d0203010001a321301f301d0603551d0e04160414172b191bf6e4542c07e19bd0425c4b8a48bdd7a8300d06092a864886f70d01010b05000382010100493b022a7195dd1e2e3927412606d5b4979e9def7274f4a454ce934556734b038252d06be31c4d41ae1750022f4f470f5195e5e180820a059a39fc2d9992c90e6d7dfbe989bc7137fbe29a44a87734c93cea51f6f6d7c94ed5b59d6f5394bdc4d181026a42e5db711f348f671bfafbebc549920d795b64432da6f3f0e1e804070ace6245ce7d00003198f06cfb0255b83c0bb7ee3194ae133ae46e4466ce954bc5938a9a9d65f7745868316489846cd77238928ea03fcecf514b5cb8554bab648c5d58df87ef1c4fe9fe3047f070db3e420f0bb883cf523ba48620542b0038aa1da11288e9eea9d0fd2e73043060ddd768453331862efb4dd520ea6b055fcccb";

    static Application signedWith(String certificateHex) {
        Application app = RuntimeEnvironment.getApplication();
        // Replaces the signatures in the app's own package info, which is what the app reads when
        // it checks itself.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(certificateHex)};
        // Picasso.get() takes its context from PicassoProvider, so the provider is set up before
        // any screen loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class);
        return app;
    }

    /** Runs the splash from the launcher's intent until its loading thread has started a screen. */
    static Activity runSplash(String certificateHex) throws Exception {
        Application app = signedWith(certificateHex);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // Waits up to 200 sleeps of 50 ms (10 s) for the splash's own thread to start a screen.
        // peek leaves that intent queued for follow.
        for (int i = 0; i < 200 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /** Builds the activity that the app started last, from the app's own intent. */
    static <T extends Activity> T follow(Class<T> expected) {
        // Takes and removes the oldest started intent. With none, this is null and getComponent
        // throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume and makes the window visible. Idling afterwards runs
        // the work the screen posted during those steps.
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static HomeActivity home() throws Exception {
        runSplash(EXPECTED_CERTIFICATE);
        return follow(HomeActivity.class);
    }

    static RecipesActivity category(String name) throws Exception {
        HomeActivity home = home();
        int position = 0;
        // Finds the category by name in AppData.menus, assuming the home list shows it in that
        // order. An absent name runs off the end and throws IndexOutOfBoundsException.
        while (!AppData.menus.get(position).getName().equals(name)) {
            position++;
        }
        row(home.findViewById(R.id.recycler_menu), position).performClick();
        return follow(RecipesActivity.class);
    }

    /** Lays the whole list out so that every row exists, and returns the row at position. */
    static View row(RecyclerView list, int position) {
        // An exact 1080 × 100000 size lets all rows be laid out at once, so
        // findViewHolderForAdapterPosition finds off-screen positions too. Rows that did not fit
        // would return null here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types into the search bar's text field and presses the keyboard's search key. */
    static void search(Activity activity, String text) {
        MaterialSearchBar bar = activity.findViewById(R.id.searchBar);
        // Takes the bar's first child as its text field, and closeSearch takes the second child as
        // the close control. Both depend on the library's view order.
        EditText field = (EditText) bar.getChildAt(0);
        // The field has to take focus, as it does when the user opens the search.
        assertTrue(field.requestFocus());
        field.setText(text);
        // Runs the same editor-action handling that the keyboard's search key triggers, so the
        // screen's search handler receives the text.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static void closeSearch(Activity activity) {
        ((MaterialSearchBar) activity.findViewById(R.id.searchBar)).getChildAt(1).performClick();
    }

    /**
     * Only static helpers; never instantiated.
     */
    private Host() {
    }
}
