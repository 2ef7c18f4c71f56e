/*
 * Tests for ThumbnailActivity, the asset picker, driven through its tab bar and grid. open()
 * starts the activity with a caller intent, checks the number of category tabs, selects the named
 * tab and idles so the grid fills. The other helpers find an item's grid position by its asset
 * path and then render or click that cell. The tests check four things: the caller's look extras,
 * free items returned after an interstitial, premium items unlocked by a rewarded ad, and a
 * gallery pick returned as a file.
 */
package com.dorratra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorratra.kodelogomaker_logocreator.R;
import com.dorratra.kodelogomaker_logocreator.ThumbnailActivity;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class PickerTest extends AppTestBase {
    private ThumbnailActivity picker;
    private GridView grid;

    /**
     * If no tab text matches the category, no tab is selected and the grid shows whichever tab is
     * already current.
     */
    private void open(Intent intent, int categoryCount, String category) {
        picker = start(ThumbnailActivity.class, intent);
        TabLayout tabs = picker.findViewById(R.id.tabLayout);
        assertEquals(categoryCount, tabs.getTabCount());
        for (int i = 0; i < categoryCount; i++) {
            if (tabs.getTabAt(i).getText().equals(category)) {
                tabs.getTabAt(i).select();
            }
        }
        idle();
        grid = picker.findViewById(R.id.gvContents);
    }

    /**
     * This is a linear search comparing each adapter item to the path string. An unlisted path
     * fails the test with an AssertionError instead of returning -1.
     */
    private int position(String path) {
        for (int i = 0; i < grid.getCount(); i++) {
            if (grid.getItemAtPosition(i).equals(path)) {
                return i;
            }
        }
        throw new AssertionError(path + " not listed");
    }

    private View cell(String path) {
        // A null convertView forces a freshly inflated cell, so its state reflects only the
        // adapter's current data.
        return grid.getAdapter().getView(position(path), null, grid);
    }

    private void tap(String path) {
        int position = position(path);
        // The position is passed as the id too. Idling afterwards lets any ad shown by the click
        // run to completion before the test asserts.
        grid.performItemClick(null, position, position);
        idle();
    }

    private static Intent pick(String folder) {
        return new Intent(RuntimeEnvironment.getApplication(), ThumbnailActivity.class)
                .putExtra("folder_name", folder).putExtra("title", "Pick");
    }

    @Test
    public void categoriesShowItemsWithTheCallersLookAndReturnTheChosenOne() throws Exception {
        // item_height is in dp. The cell height check multiplies it by the display density, so at
        // density 2.0 the expected card height is 300 px.
        open(pick("Shapes").putExtra("fit_center", true).putExtra("color_filter", 0xff303f9f)
                .putExtra("item_height", 150).putExtra("num_columns", 4), 8, "Basic");
        assertEquals("Pick", picker.getTitle());
        assertEquals(4, grid.getNumColumns());
        View cell = cell("Shapes/Basic/shape_3.png");
        ImageView image = cell.findViewById(R.id.image);
        assertEquals(ImageView.ScaleType.FIT_CENTER, image.getScaleType());
        assertNotNull(image.getColorFilter());
        assertEquals((int) (150 * picker.getResources().getDisplayMetrics().density),
                cell.findViewById(R.id.item_card_view).getLayoutParams().height);
        // A free item comes back after the interstitial closes.
        tap("Shapes/Basic/shape_3.png");
        ShadowActivity result = shadowOf(picker);
        assertEquals(ThumbnailActivity.RESULT_OK, result.getResultCode());
        assertEquals("assets://Shapes/Basic/shape_3.png", result.getResultIntent().getStringExtra("image_path"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void freeItemIsReturnedWhenTheInterstitialFailsToShow() {
        open(pick("Shapes"), 8, "Basic");
        FullScreenAd.failNextShow("The ad failed to show.");
        tap("Shapes/Basic/shape_3.png");
        assertEquals("assets://Shapes/Basic/shape_3.png", shadowOf(picker).getResultIntent().getStringExtra("image_path"));
    }

    @Test
    public void premiumItemIsLockedUntilTheRewardedAdUnlocksIt() throws Exception {
        open(pick("bgs"), 3, "Abstract");
        String premium = "bgs/Abstract/bg21.png";
        // In this category bg1 is free (no lock icon) while bg21 is premium and shows the lock.
        assertEquals(View.GONE, cell("bgs/Abstract/bg1.png").findViewById(R.id.imglock).getVisibility());
        assertEquals(View.VISIBLE, cell(premium).findViewById(R.id.imglock).getVisibility());
        FullScreenAd.failNextShow("The ad failed to show.");
        tap(premium);
        // The failed ad is dropped: the next tap loads a new one.
        tap(premium);
        // The toast text is checked exactly as the app spells it.
        assertEquals("Loading Rewarded add", ShadowToast.getTextOfLatestToast());
        tap(premium);
        assertFalse(picker.isFinishing());
        // The unlock is stored under the item's path in the prefs file. Reading with a default of
        // true means only a stored false passes, so an absent key would fail.
        assertFalse(picker.getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean(premium, true));
        assertEquals(View.GONE, cell(premium).findViewById(R.id.imglock).getVisibility());
        // Once unlocked, the same premium item is returned like a free one.
        tap(premium);
        assertEquals("assets://" + premium, shadowOf(picker).getResultIntent().getStringExtra("image_path"));
    }

    @Test
    public void galleryImageComesBackAsAFile() throws Exception {
        open(pick("logos").putExtra("image_picker", true), 11, "Dog");
        picker.findViewById(R.id.galleryBtn).performClick();
        Intent get = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        File source = new File(picker.getCacheDir(), "source.png");
        // Three known bytes are written so the returned file's length can show that the picked
        // content reached it.
        Files.write(source.toPath(), new byte[]{1, 2, 3});
        shadowOf(picker).receiveResult(get, ThumbnailActivity.RESULT_OK,
                new Intent().setData(Uri.fromFile(source)));
        // The result keeps the image_picker flag so the caller can tell a gallery file from an
        // asset path.
        Intent result = shadowOf(picker).getResultIntent();
        assertTrue(result.getBooleanExtra("image_picker", false));
        assertEquals(3, new File(result.getStringExtra("image_path")).length());
    }
}
