/*
 * Checks that getVersion falls back to 0 when the package manager can no longer find the app's own
 * package.
 */
package com.xyz.be9au;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionTest {
    @Test
    public void versionIsZeroWhenThePackageLookupFails() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Removing the package makes the lookup of its info fail.
        shadowOf(activity.getPackageManager()).removePackage(activity.getPackageName());
        assertEquals(0, activity.getVersion());
    }
}
