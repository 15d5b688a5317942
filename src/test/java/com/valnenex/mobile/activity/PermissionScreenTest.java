/*
 * Drives the permission-check activity the way a game would. open() starts it for a result from a
 * plain activity, then builds it from the captured intent. The cases check that it requests
 * DywAPI's permissions on a single content child in the configured orientation, and that it
 * finishes with 10029 when every permission is held and with 10028 after a denial. They also check
 * how orientation codes map.
 */
package com.valnenex.mobile.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;

import com.valnenex.mobile.DywAPI;
import com.valnenex.mobile.DywControlCenter;
import com.valnenex.mobile.status.DywBaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionScreenTest {

    private final String[] permissions = DywAPI.getInstance().getDywPermissions();

    private DywCheckPermissionsActivity open() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric only records the started intent and does not launch it, so the screen is
        // built explicitly from that intent, under request code 7.
        DywCheckPermissionsActivity.startActivityForResult(game, 7);
        Intent intent = shadowOf(game).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(DywCheckPermissionsActivity.class, intent).setup().get();
    }

    @Test
    public void allGrantedGives10029OnTheBlackScreenInTheSetOrientation() {
        // Orientation code 1 is expected to give landscape on the screen that opens next.
        DywControlCenter.getInstance().setScreenOrientation(1);
        DywCheckPermissionsActivity screen = open();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
        assertArrayEquals(permissions, shadowOf(screen).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // In Android grant results, 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
        screen.onRequestPermissionsResult(10027, permissions, new int[] { 0, 0 });
        assertEquals(10029, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDenialGives10028UnlessNothingLacks() {
        DywCheckPermissionsActivity screen = open();
        screen.onRequestPermissionsResult(10027, permissions, new int[] { 0, -1 });
        assertEquals(10028, shadowOf(screen).getResultCode());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        screen = open();
        // Every result here is -1, yet the expected code is 10029 because the app already holds
        // the permissions; the screen is expected to go by what is held, not by the result array
        // alone.
        screen.onRequestPermissionsResult(10027, permissions, new int[] { -1, -1 });
        assertEquals(10029, shadowOf(screen).getResultCode());
    }

    @Test
    public void orientationCodesMapToAndroidValues() {
        // Code 0 maps to portrait and code 7 to the sensor orientation.
        DywControlCenter.getInstance().setScreenOrientation(0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, DywBaseInfo.screenOrientation);
        DywControlCenter.getInstance().setScreenOrientation(7);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, DywBaseInfo.screenOrientation);
    }
}
