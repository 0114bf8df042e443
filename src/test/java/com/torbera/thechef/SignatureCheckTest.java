/*
 * Checks that each of the four screens ends the process itself when the package carries a
 * certificate other than the expected one. ShadowProcess.reset clears the kill record before each
 * next screen, so each assertion sees only the screen just started. The chain still proceeds
 * because Robolectric records the kill without stopping the test.
 */
package com.torbera.thechef;

import static org.junit.Assert.assertTrue;

import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SignatureCheckTest {

    @Test
    public void eachScreenEndsTheProcessWhenSignedWithAnotherCertificate() throws Exception {
        // Any hex other than EXPECTED_CERTIFICATE triggers the check. runSplash still returns once
        // the splash has started home.
        Host.runSplash("30820100");
        assertTrue("splash", ShadowProcess.wasKilled(Process.myPid()));

        ShadowProcess.reset();
        HomeActivity home = Host.follow(HomeActivity.class);
        assertTrue("home", ShadowProcess.wasKilled(Process.myPid()));

        ShadowProcess.reset();
        Host.row(home.findViewById(R.id.recycler_menu), 0).performClick();
        RecipesActivity recipes = Host.follow(RecipesActivity.class);
        assertTrue("recipes", ShadowProcess.wasKilled(Process.myPid()));

        ShadowProcess.reset();
        Host.row(recipes.findViewById(R.id.recycler_food), 0).performClick();
        Host.follow(FoodDetailsActivity.class);
        assertTrue("details", ShadowProcess.wasKilled(Process.myPid()));
    }
}
