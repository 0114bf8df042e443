package com.torbera.thechef;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbera.thechef.Model.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/**
 * The start command (README), not a test: launches the manifest's launcher activity under
 * Robolectric the way a device launches a build of ours, signed with a certificate of our own,
 * follows each screen that the app starts, prints what it shows, and stops where the app ends its
 * own process.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    public void launch() throws Exception {
        // A certificate of our own, not the expected one; Picasso's provider is created as the
        // merged manifest of a device build would have it.
        Application app = Host.signedWith("3082010a0282010100c0ffee");

        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (next != null) {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Lets the screen's own threads run until it starts another screen or ends the process.
            for (int i = 0; i < 100 && shadowOf(app).peekNextStartedActivity() == null && !killed(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
            print(screen.getWindow().getDecorView());
            if (AppData.allRecipes != null) {
                System.out.println("Recipe files read: " + AppData.allRecipes.size());
            }
            if (killed()) {
                System.out.println("The app stopped itself at its signature check (Process.killProcess).");
                return;
            }
            next = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("The app waits for the user.");
    }

    private static boolean killed() {
        return ShadowProcess.wasKilled(Process.myPid());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
