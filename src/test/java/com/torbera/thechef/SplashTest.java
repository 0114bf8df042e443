/*
 * Checks the splash with the expected certificate. The slogan has a typeface set, all nine recipe
 * files are read into AppData.allRecipes with name, image and key, and the process stays alive.
 * The splash finishes itself after starting HomeActivity.
 */
package com.torbera.thechef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Process;
import android.widget.TextView;

import com.torbera.thechef.Model.AppData;
import com.torbera.thechef.Model.MRec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashReadsEveryRecipeFileThenOpensHome() throws Exception {
        Activity splash = Host.runSplash(Host.EXPECTED_CERTIFICATE);

        TextView slogan = splash.findViewById(R.id.textSlogan);
        assertNotNull(slogan.getTypeface());
        assertEquals(9, AppData.allRecipes.size());
        // The key is the recipe's file name without .xml, and the image name is stored separately.
        MRec lentils = AppData.allRecipes.stream().filter(r -> r.getKey().equals("lentil_soup")).findFirst().get();
        assertEquals("شوربة العدس", lentils.getName());
        assertEquals("lentil_soup.jpg", lentils.getImg());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(splash.isFinishing());
        // follow fails unless the started intent targets HomeActivity.
        Host.follow(HomeActivity.class);
    }
}
