/*
 * Opens the image gallery under Robolectric on one image served by the test server and waits until
 * the image view becomes visible. One test then grants storage permissions and saves the image. It
 * checks the snackbar, the single file in the public pictures folder, and that the save button is
 * enabled afterwards. The other test only checks that a PNG under a folder named gifts still shows
 * as a picture.
 */
package com.sellara.polly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.os.Environment;
import android.view.View;

import com.sellara.polly.dto.Color2;
import com.sellara.polly.entity.Article;
import com.sellara.polly.ui.gallery.GalleryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    static {
        // Reading the field forces TestServer's class initialization before any test here runs.
        TestServer.server.getClass();
    }

    @org.junit.Before
    public void freshSharedState() {
        TestServer.freshSharedState();
    }

    /** Opens the gallery on one image and waits until it shows as a picture. */
    private static GalleryActivity showImage(String path) {
        // The URL is absolute: the test server's base URL followed by the given path.
        ArrayList<String> images = new ArrayList<>(Collections.singletonList(TestServer.server.url() + path));
        Article article = new Article(101, "A note on bread", 3, "Kitchen Notes", new java.util.Date(), null, null, "#FF9800");
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, GalleryActivity.Companion.newIntent(
                RuntimeEnvironment.getApplication(), images, 0, article, new Color2("#FF9800"), false)).setup().get();
        // Returns only once the image view exists and is visible, so callers start from a shown
        // picture.
        TestServer.waitFor(() -> {
            View image = activity.findViewById(R.id.image);
            return image != null && image.getVisibility() == View.VISIBLE;
        });
        return activity;
    }

    @Test
    public void theGalleryShowsAnArticlesImageAndSavesIt() {
        GalleryActivity activity = showImage("/images/bread.png");

        // Permissions are granted before the click, so the save proceeds without a permission
        // prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.btnSave).performClick();
        TestServer.waitFor(() -> activity.getString(R.string.image_saved).equals(TestServer.snackbar(activity)));
        // Exactly one file is expected in the public pictures folder, with a name starting with
        // Polly.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("Polly"));
        assertTrue(activity.findViewById(R.id.btnSave).isEnabled());
    }

    @Test
    public void anImageInAFolderWhoseNameStartsWithGifIsNoGif() {
        // The only check is the wait inside showImage, which passes once the image view is
        // visible.
        showImage("/images/gifts/bread.png");
    }
}
