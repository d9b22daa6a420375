/*
 * Checks Placement.PlacementBuilder under Robolectric. A placement built with only a position and
 * useDefaultRegion gets BOTTOM|END gravity, MODE_DEFAULT and a region covering the system display.
 * An explicit mode and region are kept as given.
 */
package com.didi.sdk.business.api;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;

import com.didi.sdk.business.api.RecordServiceProvider.Attachable.Placement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlacementBuilderTest {

    @Test
    public void buildsPlacementWithDefaultGravityModesAndRegion() {
        Placement placement = new Placement.PlacementBuilder().setPosition(10, 20).useDefaultRegion().build();
        assertEquals(Gravity.BOTTOM | Gravity.END, placement.getGravity());
        assertEquals(10, placement.getX());
        assertEquals(20, placement.getY());
        assertEquals(Placement.MODE_DEFAULT, placement.getMode());
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // The expected region is built from Resources.getSystem display metrics, the same source
        // useDefaultRegion reads, so the check holds whatever screen size Robolectric reports.
        assertEquals(new Rect(0, 0, metrics.widthPixels, metrics.heightPixels), placement.getActiveRegion());

        Rect region = new Rect(1, 2, 3, 4);
        Placement ignored = new Placement.PlacementBuilder()
                .setPosition(1, 2, Placement.MODE_IGNORE).setActiveRegion(region).build();
        assertEquals(Placement.MODE_IGNORE, ignored.getMode());
        assertEquals(region, ignored.getActiveRegion());

        // Covers a builder that never calls setPosition: the built placement's mode still reads 0.
        assertEquals(0, new Placement.PlacementBuilder().useDefaultRegion().build().getMode());
    }
}
