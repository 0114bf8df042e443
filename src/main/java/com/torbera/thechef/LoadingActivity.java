/*
 * Loads a summary of each recipe file under the assets "recipes" folder into AppData.allRecipes
 * while a splash screen shows. The work runs on a background thread: parse the assets, wait two
 * seconds, then check the app's signing certificate. If the certificate does not match, the
 * process is killed. If it matches, AppData.recipes is emptied, HomeActivity is started and this
 * screen finishes.
 */
package com.torbera.thechef;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Process;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torbera.thechef.Model.AppData;
import com.torbera.thechef.Model.MRec;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class LoadingActivity extends AppCompatActivity {

    /**
     * Set in onCreate so the background thread can finish this screen once it has started
     * HomeActivity.
     */
    AppCompatActivity activity;
    TextView sloganTV;
    Context context;

    private void listAssetFiles() {

        // A new list on every call means recreating this screen does not append the same recipes
        // twice.
        AppData.allRecipes = new ArrayList<>();

        try {
            String[] assets = getAssets().list("recipes");

            BufferedReader reader = null;

            if (assets.length > 0) {
                for (String assetName : assets) {
                    try {
                        // The reader variable is shared across files, so the finally block closes
                        // whichever file was opened last.
                        reader = new BufferedReader(new InputStreamReader(getAssets().open("recipes/" + assetName), StandardCharsets.UTF_8));
                        String eachLine;
                        MRec recipe = new MRec();
                        while ((eachLine = reader.readLine()) != null) {
                            // The value is the line after the marker line, not the marker line
                            // itself. If that next line is missing, removeStartSpace gets null and
                            // throws, and this file is skipped.
                            if (eachLine.contains("<name>")) {
                                recipe.setName(removeStartSpace(reader.readLine()));
                            } else if (eachLine.contains("<img>")) {
                                recipe.setImg(removeStartSpace(reader.readLine()));
                            }
                        }
                        // The key is the file name before its first dot, so "soup.txt" gives
                        // "soup". A name with no dot makes indexOf return -1, substring throws,
                        // and the file is skipped.
                        recipe.setKey(assetName.substring(0, assetName.indexOf(".")));
                        // Only files that parse without an exception are added; a failing file
                        // leaves the others intact.
                        AppData.allRecipes.add(recipe);

                    } catch (Exception e) {
                    } finally {
                        // The asset stream is closed whether the file was read or skipped.
                        try {
                            if (reader != null) {
                                reader.close();
                            }
                        } catch (IOException ignored) {
                        }
                    }

                }
            }

        } catch (IOException e) {
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        // Keeps the screen awake while the splash is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        sloganTV = findViewById(R.id.textSlogan);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Kharabeesh-Font.ttf");
        sloganTV.setTypeface(tf);
        activity = this;
        context = getApplicationContext();
        // Running on a new thread keeps the asset reading and the sleep off the UI thread.
        new Thread(() -> {
            try {

                listAssetFiles();

                // Holds the splash for two seconds after the recipes have loaded.
                Thread.sleep(2000);

                try {
                    // Compares the first signing certificate, as a hex char string, with a fixed
                    // value, ignoring case. Any mismatch ends the process before the home screen
                    // opens.
                    if (!context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).
                            signatures[0].toCharsString().
                            equalsIgnoreCase("308203ab30820293a003020102020400d9a126300d06092a864886f70d01010b0500308185310b3009060355040613024547311830160603550408130f4b616672204573682d736869656b683110300e06035504071307446573736f756b31183016060355040a130f4d69784170706c69636174696f6e7331183016060355040b130f4d69784170706c69636174696f6e73311630140603550403130d49736c616d2044617277697368301e170d3136303631303232353331305a170d3431303630343232353331305a308185310b3009060355040613024547311830160603550408130f4b616672204573682d736869656b683110300e06035504071307446573736f756b31183016060355040a130f4d69784170706c69636174696f6e7331183016060355040b130f4d69784170706c69636174696f6e73311630140603550403130d49736c616d204461727769736830820122300d06092a864886f70d01010105000382010f003082010a02820101009a1f50475207aa4a7d10dcb0bb5f5519e23295ecf243c0c234d58bd1c8884cadf4465f3dba5509da9bc6fb01ec3de440b99cf23da9f5297008b695c98fff16690d2a3145e12ff4e35a3fd3acb197864afd62adaa2c31a7c47efbc031f0d91f0f166810c70e5610092d612a63a8469e56de5eb3ac75eca7e302774dceabb026b69440593685bdc0b91b8c45ec2e1e2b144cb702cc9650885a3d559ea3665e0e9e6eae4314a7333d6d732b968f605ea94946492e624369e560fe2df77048fde346f734e8879bfae1ad0b96f53dbd0a7455087968239fcfb7a01f330c7ad63f2fdebfebceb53fea0c44f35cc2cf9725971a566716e259fd5050a6b761179bc1ed5d0203010001a321301f301d0603551d0e04160414172b191bf6e4542c07e19bd0425c4b8a48bdd7a8300d06092a864886f70d01010b05000382010100493b022a7195dd1e2e3927412606d5b4979e9def7274f4a454ce934556734b038252d06be31c4d41ae1750022f4f470f5195e5e180820a059a39fc2d9992c90e6d7dfbe989bc7137fbe29a44a87734c93cea51f6f6d7c94ed5b59d6f5394bdc4d181026a42e5db711f348f671bfafbebc549920d795b64432da6f3f0e1e804070ace6245ce7d00003198f06cfb0255b83c0bb7ee3194ae133ae46e4466ce954bc5938a9a9d65f7745868316489846cd77238928ea03fcecf514b5cb8554bab648c5d58df87ef1c4fe9fe3047f070db3e420f0bb883cf523ba48620542b0038aa1da11288e9eea9d0fd2e73043060ddd768453331862efb4dd520ea6b055fcccb"))
                        Process.killProcess(Process.myPid());
                } catch (PackageManager.NameNotFoundException e) {
                    // A missing package entry is treated the same way as a certificate mismatch.
                    Process.killProcess(Process.myPid());
                }

                // Gives HomeActivity an empty AppData.recipes list.
                AppData.recipes = new ArrayList<>();

                startActivity(new Intent(LoadingActivity.this, HomeActivity.class));
                // Finishing means Back from HomeActivity does not return to the splash.
                activity.finish();

            } catch (InterruptedException e) {
                // If the sleep is interrupted, the check and the navigation are skipped, and the
                // splash stays on screen.
                e.printStackTrace();
            }
        }).start();

    }

    /**
     * Strips leading space characters only; tabs and trailing spaces stay. For example, "  Pizza"
     * becomes "Pizza".
     */
    public String removeStartSpace(String s) {
        while (s.startsWith(" ")) {
            s = s.substring(1);
        }
        return s;
    }
}
