/*
 * Tests the background picker against a local HTTP server that serves the catalogue JSON and PNG
 * downloads. It covers categories and their wallpapers, remote and bundled wallpapers sent to
 * UCrop, gallery and camera picks with their permission checks, where a crop result goes, and a
 * failed catalogue fetch. Intents the picker starts are read from its shadow and answered with
 * receiveResult. nextStarted polls because several starts come only after background work posts
 * back to the main looper.
 */
package com.torletor.postmedia.socialmediapostmaker.activity;

import static com.torletor.postmedia.socialmediapostmaker.TestSupport.idleUntil;
import static com.torletor.postmedia.socialmediapostmaker.TestSupport.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.torletor.postmedia.socialmediapostmaker.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackgroundImagePickActivityTest {

    private HttpServer server;
    private byte[] picture;
    /**
     * A test sets this to make every request answer 500 with this text. It is volatile because the
     * server thread reads it while the test thread writes it.
     */
    private volatile String failure;

    /** Serves the catalogue on the address that native-lib names: Bokeh (remote, bundled), Birthday and Fun. */
    @Before
    public void serveCatalogue() throws Exception {
        // arrayCat is static, so categories left by an earlier test are cleared before the next
        // fetch.
        BackgroundImagePickActivity.arrayCat.clear();
        URI catalogue = URI.create(System.getProperty("catalogue.url"));
        String base = "http://127.0.0.1:" + catalogue.getPort() + "/";
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        picture = png.toByteArray();
        // Bokeh has one remote wallpaper and one with an empty image and a mipmap id in image_def.
        // Birthday has three remote wallpapers and Fun has one, which gives the counts the tests
        // expect.
        String json = "{\"data\":[{\"name\":\"Bokeh\",\"image\":\"\",\"wallpaper\":[{\"image\":\"" + base
                + "a.png\"},{\"image\":\"\",\"image_def\":" + R.mipmap.ratio_1 + "}]},"
                + "{\"name\":\"Birthday\",\"image\":\"\",\"wallpaper\":[{\"image\":\"" + base + "b.png\"},{\"image\":\""
                + base + "c.png\"},{\"image\":\"" + base + "d.png\"}]},"
                + "{\"name\":\"Fun\",\"image\":\"\",\"wallpaper\":[{\"image\":\"" + base + "e.png\"}]}]}";
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", catalogue.getPort()), 0);
        server.createContext("/", exchange -> {
            // With failure set, every path gets status 500 and that text. Otherwise paths ending
            // in .json get the catalogue, and any other path gets the 8 by 8 PNG.
            byte[] body = failure != null ? failure.getBytes(StandardCharsets.UTF_8)
                    : exchange.getRequestURI().getPath().endsWith(".json") ? json.getBytes(StandardCharsets.UTF_8) : picture;
            exchange.sendResponseHeaders(failure != null ? 500 : 200, body.length);
            try (OutputStream output = exchange.getResponseBody()) {
                output.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopCatalogue() {
        // Stopping with no delay frees the port for the next test's server.
        server.stop(0);
    }

    private BackgroundImagePickActivity start(Intent intent) {
        // Read permission is granted up front so the gallery opens without a prompt. The wait
        // lasts until the catalogue has loaded and the wallpaper list has its adapter.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        BackgroundImagePickActivity activity = Robolectric.buildActivity(BackgroundImagePickActivity.class, intent)
                .setup().get();
        idleUntil(() -> activity.rvImage.getAdapter() != null);
        return activity;
    }

    private BackgroundImagePickActivity start() {
        return start(new Intent());
    }

    private Intent nextStarted(Activity activity) {
        // peek leaves the intent in place while polling, and get then takes it, so each start is
        // consumed once.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The crop asked for once a picture is chosen: UCrop's screen. */
    private Intent cropStarted(Activity activity) {
        Intent crop = nextStarted(activity);
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        return crop;
    }

    /** The picture handed to the crop. */
    private File cropInput(Activity activity) {
        return new File(((Uri) cropStarted(activity).getParcelableExtra(UCrop.EXTRA_INPUT_URI)).getPath());
    }

    /** UCrop writes its output and answers; returns the output's URI. */
    private String finishCrop(Activity activity, Intent crop) throws Exception {
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The PNG bytes go to UCrop's output path, and the OK result carries that same output URI
        // back.
        Files.write(new File(output.getPath()).toPath(), picture);
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        return output.toString();
    }

    private Intent cropFromGallery(BackgroundImagePickActivity activity) {
        activity.findViewById(R.id.llGallery).performClick();
        Intent pick = nextStarted(activity);
        // The gallery opens through a chooser, and a picked content URI goes to UCrop as is,
        // without a copy.
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        Uri chosen = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));
        Intent crop = cropStarted(activity);
        assertEquals(chosen, crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        return crop;
    }

    @Test
    public void sizeTileOpensThePickerWithItsSize() {
        BackgroundActivity sizes = Robolectric.buildActivity(BackgroundActivity.class).setup().get();
        // The first size group holds its own list of ratios. Its second tile asks for 1920 by
        // 1080, which the picker shows in its size label.
        RecyclerView ratios = row(sizes.rvBg, 0).findViewById(R.id.rvImage);
        row(ratios, 1).performClick();
        Intent pick = nextStarted(sizes);
        assertEquals(BackgroundImagePickActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(1920, pick.getIntExtra("size_first", 0));
        assertEquals(1080, pick.getIntExtra("size2", 0));

        BackgroundImagePickActivity activity = start(pick);
        assertEquals("Size: 1920 * 1080", activity.tvSize.getText().toString());
    }

    @Test
    public void categoriesComeFromTheCatalogueAndATapShowsAnother() {
        BackgroundImagePickActivity activity = start();
        // Bokeh is shown at start with its two wallpapers. Tapping Birthday shows three and marks
        // it selected, and Fun shows one.
        assertEquals(3, activity.rvCat.getAdapter().getItemCount());
        assertEquals(2, activity.rvImage.getAdapter().getItemCount());
        row(activity.rvCat, 1).performClick();
        assertEquals(3, activity.rvImage.getAdapter().getItemCount());
        assertEquals("Birthday", BackgroundImagePickActivity.arrayCat.get(1).getName());
        assertTrue(BackgroundImagePickActivity.arrayCat.get(1).isSelected());
        row(activity.rvCat, 2).performClick();
        assertEquals(1, activity.rvImage.getAdapter().getItemCount());
    }

    @Test
    public void remoteWallpaperIsDownloadedThenCropped() throws Exception {
        BackgroundImagePickActivity activity = start();
        row(activity.rvImage, 0).performClick();
        // A remote wallpaper is downloaded to temp.png with the served bytes intact, and the
        // progress dialog is closed before cropping.
        File download = cropInput(activity);
        assertEquals("temp.png", download.getName());
        assertArrayEquals(picture, Files.readAllBytes(download.toPath()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Once the server fails, the same tap ends in a toast and no crop starts.
        failure = "gone";
        row(activity.rvImage, 0).performClick();
        idleUntil(() -> "Image not downloaded!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bundledWallpaperIsCopiedThenCropped() throws Exception {
        BackgroundImagePickActivity activity = start();
        // The second Bokeh wallpaper has no URL, so its bundled resource is written to a tempImg
        // file for the crop.
        row(activity.rvImage, 1).performClick();
        File copy = cropInput(activity);
        assertTrue(copy.getName().startsWith("tempImg"));
        assertTrue(copy.length() > 0);
    }

    @Test
    public void galleryPickIsCroppedAndNoPictureSaysSo() {
        BackgroundImagePickActivity activity = start();
        cropFromGallery(activity);

        activity.findViewById(R.id.llGallery).performClick();
        // A gallery result with no data is refused with a toast, and no crop starts.
        shadowOf(activity).receiveResult(nextStarted(activity), Activity.RESULT_OK, new Intent());
        assertEquals("try to different image", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void galleryAndCameraAskForPermissionFirst() {
        BackgroundImagePickActivity activity = start();
        // With read permission denied, a gallery tap requests permissions with code 1001.
        // Robolectric records the request as a started activity, which is taken here so the next
        // start found is the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.llGallery).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1001, request.requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // 0 is PERMISSION_GRANTED, and after the grant the chooser opens.
        activity.onRequestPermissionsResult(1001, request.requestedPermissions, new int[]{0, 0});
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(activity).getAction());

        activity = start();
        activity.findViewById(R.id.llCamera).performClick();
        request = shadowOf(activity).getLastRequestedPermission();
        // The camera asks for three permissions with CAMERA third. Denying it (-1 is
        // PERMISSION_DENIED) must bring no new request, so the last request stays the same object.
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[2]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0, -1});
        assertTrue(request == shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void cameraPictureIsSavedThenCroppedAndNoPictureSaysSo() throws Exception {
        BackgroundImagePickActivity activity = start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.llCamera).performClick();
        Intent capture = nextStarted(activity);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 20 by 10 JPEG is written to the URI the capture intent names. An OK result with null
        // data then has the picker copy it into a tempImg file for cropping.
        try (OutputStream stream = activity.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        File saved = cropInput(activity);
        assertTrue(saved.getName().startsWith("tempImg") && saved.length() > 0);

        activity.findViewById(R.id.llCamera).performClick();
        // A second capture, answered OK without the test writing a picture, ends in a toast.
        shadowOf(activity).receiveResult(nextStarted(activity), Activity.RESULT_OK, null);
        assertEquals("Picture not taken!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cropResultOpensTheEditor() throws Exception {
        BackgroundImagePickActivity activity = start();
        String output = finishCrop(activity, cropFromGallery(activity));
        Intent editor = nextStarted(activity);
        // Outside edit mode, the cropped output URI opens the post editor in its imageUri extra.
        assertEquals(ActivityImageEditor.class.getName(), editor.getComponent().getClassName());
        assertEquals(output, editor.getStringExtra("imageUri"));
    }

    @Test
    public void cropResultInEditModeGoesBackAsUrl() throws Exception {
        // With isEditPage set, the picker instead finishes with the output URI in the url extra.
        BackgroundImagePickActivity activity = start(new Intent().putExtra("isEditPage", true));
        String output = finishCrop(activity, cropFromGallery(activity));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(output, shadowOf(activity).getResultIntent().getStringExtra("url"));
    }

    @Test
    public void cropErrorIsToasted() {
        BackgroundImagePickActivity activity = start();
        Intent crop = cropFromGallery(activity);
        // The message of the crop error is what the toast shows.
        shadowOf(activity).receiveResult(crop, UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, new Throwable("cannot crop")));
        assertEquals("cannot crop", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedFetchOnlyHidesTheProgress() {
        // A JSON error body and an HTML body both arrive with status 500. Either way the progress
        // dialog closes, no category is stored and the wallpaper list gets no adapter.
        for (String body : new String[]{"{\"error\":\"down\"}", "<html>down</html>"}) {
            failure = body;
            // The activity is built directly because start would wait for an adapter that never
            // comes.
            BackgroundImagePickActivity activity = Robolectric.buildActivity(BackgroundImagePickActivity.class).setup().get();
            Dialog progress = ShadowDialog.getLatestDialog();
            idleUntil(() -> !progress.isShowing());
            assertEquals(0, BackgroundImagePickActivity.arrayCat.size());
            assertEquals(null, activity.rvImage.getAdapter());
        }
    }
}
