/*
 * Exercises the album and detail screens against real files in the designs folder. design() writes
 * a one-byte .png with a chosen modification time so that the order is known, and detail() opens
 * ImageDetailActivity the way the album does. The tests run album, then detail, then delete, then
 * the result back to the album; they also check sharing through a content URI, the home intent,
 * and that a failed delete keeps the screen open.
 */
package com.dorratra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import com.dorratra.commonproject.FileUtil;
import com.dorratra.kodelogomaker_logocreator.ImageDetailActivity;
import com.dorratra.kodelogomaker_logocreator.MainActivity;
import com.dorratra.kodelogomaker_logocreator.R;
import com.dorratra.kodelogomaker_logocreator.WorkActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

public class AlbumTest extends AppTestBase {

    private static File design(String name, long modified) throws Exception {
        File file = new File(FileUtil.getDesignsFolder(RuntimeEnvironment.getApplication()), name);
        // The single byte is not a decodable image; the album lists and sorts only by file name
        // and time.
        Files.write(file.toPath(), new byte[]{1});
        // The modification time is the key WorkActivity sorts on, so these values fix the grid
        // order.
        file.setLastModified(modified);
        return file;
    }

    private ImageDetailActivity detail(String path, boolean isWork) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetailActivity.class);
        return start(ImageDetailActivity.class, intent.putExtra("ImgUrl", path).putExtra("isWork", isWork));
    }

    @Test
    public void albumListsDesignsNewestFirstAndRefreshesAfterADelete() throws Exception {
        File older = design("a.png", 1000000000000L);
        File newer = design("b.png", 1100000000000L);
        // A null intent is enough because WorkActivity reads no extras.
        WorkActivity album = start(WorkActivity.class, null);
        GridView grid = album.findViewById(R.id.gvWork);
        assertEquals(newer, grid.getItemAtPosition(0));
        assertEquals(older, grid.getItemAtPosition(1));
        assertEquals(View.GONE, album.findViewById(R.id.emptyText).getVisibility());

        // Position 0 is the newer design after the descending sort.
        grid.performItemClick(null, 0, 0);
        // The open must be a for-result start, or the refresh after a delete would never reach the
        // album.
        Intent open = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(newer.getAbsolutePath(), open.getStringExtra("ImgUrl"));
        assertTrue(open.getBooleanExtra("isWork", false));

        // The recorded intent itself opens the detail screen, so its extras are exactly what the
        // album sent.
        ImageDetailActivity detail = start(ImageDetailActivity.class, open);
        // With isWork true the detail screen hides its done button.
        assertEquals(View.GONE, detail.findViewById(R.id.doneBtn).getVisibility());
        detail.findViewById(R.id.deleteBtn).performClick();
        // Confirms the delete dialog.
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());

        // Hands the detail screen's answer to the album, which runs loadDesigns again and drops
        // the deleted file.
        shadowOf(album).receiveResult(open, Activity.RESULT_OK, null);
        assertEquals(1, grid.getCount());
        assertEquals(older, grid.getItemAtPosition(0));
    }

    @Test
    public void emptyAlbumSaysSo() {
        WorkActivity album = start(WorkActivity.class, null);
        assertEquals(View.VISIBLE, album.findViewById(R.id.emptyText).getVisibility());
    }

    @Test
    public void imageDetailSharesTheImageAndGoesHome() throws Exception {
        String path = design("c.png", 1000000000000L).getAbsolutePath();
        ImageDetailActivity detail = detail(path, false);
        detail.findViewById(R.id.shareBtn).performClick();
        // The share goes through a chooser, so the real ACTION_SEND intent is inside EXTRA_INTENT.
        Intent share = nextStarted(detail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reading the stream back byte for byte shows that the URI resolves to the same file.
        try (InputStream in = detail.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(new File(path).toPath()), in.readAllBytes());
        }
        detail.findViewById(R.id.doneBtn).performClick();
        Intent home = nextStarted(detail);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP brings back an existing home screen instead of stacking a new one.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void failedDeleteSaysErrorAndStays() {
        // No file exists at this path, so the delete fails.
        ImageDetailActivity detail = detail("/no/such/design.png", true);
        detail.findViewById(R.id.deleteBtn).performClick();
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
    }
}
