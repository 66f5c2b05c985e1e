/*
 * Robolectric tests for the main and sticker screens, run against the ad, photo-picker and
 * permission stubs. start builds MainActivity, with storage permission and an app that can pick
 * images each registered only on request. click presses a button and hands back the intent started
 * for result, which receiveResult then answers as the camera, gallery or chooser would. shoot
 * plays the camera by writing a file where the capture intent's output Uri points, write fakes
 * picked files, and sticker and read check which file the sticker screen was launched with. The ad
 * stubs report through ShadowLog, which the ad tests read by tag.
 */
package com.dorvinia.fashion.dressup.editor.men.pro.fashion.shop.fashionmenshopformen2018;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.content.pm.*;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.*;
import java.io.*;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Robolectric gives each test a fresh Application, so grants and resolvers set through it do
     * not carry over between tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Each test has its own data folder; FileProvider keeps the first one it saw. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // The field is static, hence get(null); once it is emptied, getUriForFile in EasyImage's
        // camera intent rebuilds its roots from this test's folders instead of throwing for a file
        // outside an earlier test's root.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Grants and the gallery resolver must be set before building, because setup runs MainActivity
     * from create through resume and the test expects the startup checks to see them.
     */
    private ActivityController<MainActivity> start(boolean storageGranted, boolean galleryApp) {
        if (storageGranted) shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        if (galleryApp) shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), new ResolveInfo());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    /**
     * Idling the main looper runs work the click posted; the started intent is taken off the queue
     * and returned so receiveResult can match it to its request code, and the call throws if
     * nothing was started for result.
     */
    private Intent click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private String sticker(MainActivity activity) {
        // Peeks without consuming, giving the path of the file the sticker screen was asked to
        // show.
        return shadowOf(activity).peekNextStartedActivity().getStringExtra("imagePath");
    }

    /**
     * Acts as the camera app: EasyImage puts its photo in cacheDir/EasyImage and the output Uri
     * ends with the file name, so this creates the very file handleActivityResult will later
     * report.
     */
    private File shoot(Intent camera) throws IOException {
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        return write(new File(app.getCacheDir(), "EasyImage/" + output.getLastPathSegment()), "shot");
    }

    private File write(File file, String text) throws IOException {
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    private Uri write(String text) throws IOException {
        return Uri.fromFile(write(new File(app.getFilesDir(), text), text));
    }

    /**
     * Uses the platform default charset, as write's getBytes does, so "shot" reads back unchanged.
     */
    private String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void startsWithImagesAndServicesAndSurvivesRecreation() {
        // Setup alone should fill all nine product images, start both ad SDKs (their stubs log the
        // ids), set the analytics tracker id and, with storage already granted, request no
        // permission.
        ActivityController<MainActivity> controller = start(true, true);
        MainActivity activity = controller.get();
        for (int id : new int[]{R.id.mouse, R.id.snake, R.id.sniper, R.id.cat, R.id.eye, R.id.chicken,
                R.id.duck, R.id.zombieID, R.id.spider}) {
            assertNotNull(((ImageView) activity.findViewById(id)).getDrawable());
        }
        // get(0) is the startup line because Robolectric empties the log before each test.
        assertEquals("start YOUR_HEYZAP_PUBLISHER_ID", ShadowLog.getLogsForTag("HeyzapAds").get(0).msg);
        assertTrue(ShadowLog.getLogsForTag("StartAppSDK").get(0).msg.startsWith("init YOUR_STARTAPP_APP_ID"));
        assertEquals(activity.getString(R.string.analytics_id), MainActivity.tracker.get("&tid"));
        assertNull(shadowOf(activity).getLastRequestedPermission());

        Bundle saved = new Bundle();
        // Recreating from saved state should store EasyImage's photo list under
        // easy_image_photos_list and leave the new activity running.
        controller.saveInstanceState(saved).recreate();
        assertNotNull(saved.getSerializable("easy_image_photos_list"));
        assertFalse(controller.get().isFinishing());
        controller.destroy();
        // After destroy the easyimage_configuration preferences, where the stub Configuration
        // writes its settings, should be empty.
        assertTrue(app.getSharedPreferences("easyimage_configuration", 0).getAll().isEmpty());
    }

    @Test
    public void eachImageOpensTheStorePageOfItsOwnPackage() {
        // Each image opens a Play Store page through ACTION_VIEW with its own package id; the
        // duck's id is checked only by its suffix.
        MainActivity activity = start(true, false).get();
        activity.findViewById(R.id.mouse).performClick();
        Intent mouse = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mouse.getAction());
        assertEquals("http://play.google.com/store/apps/details?id="
                + "com.dorvinia.joke.scary.screen.mouse.moving.mousemovingonscreen2018", mouse.getDataString());
        activity.findViewById(R.id.duck).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("attack3dpro2017"));
    }

    @Test
    public void stickerScreenShowsTheImageFile() throws IOException {
        File image = new File(app.getFilesDir(), "image.png");
        try (OutputStream out = new FileOutputStream(image)) {
            // A 3 by 2 PNG, so a width of 3 proves the shown bitmap was decoded from this file.
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, StickerActivity.class).putExtra("imagePath", image.getPath());
        StickerActivity sticker = Robolectric.buildActivity(StickerActivity.class, intent).setup().get();
        ImageView shown = (ImageView) sticker.findViewById(R.id.sticker_image);
        assertEquals(3, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void storageIsAskedForAndRefusingClosesTheScreen() {
        // Each pass builds a fresh activity without the grant, so startup must request
        // WRITE_EXTERNAL_STORAGE alone; a denial should finish the screen and a grant should not.
        for (int result : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            MainActivity activity = start(false, false).get();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
            assertEquals(result == PackageManager.PERMISSION_DENIED, activity.isFinishing());
        }
    }

    @Test
    public void takenPhotoOpensTheStickerScreenAndACancelledOneIsDeleted() throws IOException {
        MainActivity activity = start(true, false).get();
        Intent camera = click(activity, R.id.camera_button);
        File photo = shoot(camera);
        // RESULT_OK with null data takes the camera branch of handleActivityResult, which reports
        // the file shoot wrote; the test also expects a copy of the same name in Pictures/Men
        // Dress Up.
        shadowOf(activity).receiveResult(camera, RESULT_OK, null);
        assertEquals(photo.getPath(), sticker(activity));
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertEquals("shot", read(pictures + "/Men Dress Up/" + photo.getName()));

        camera = click(activity, R.id.camera_button);
        photo = shoot(camera);
        // 0 is RESULT_CANCELED: the test expects the unfinished photo deleted and no sticker
        // screen opened.
        shadowOf(activity).receiveResult(camera, 0, null);
        assertFalse(photo.exists());
        assertNull(sticker(activity));
    }

    @Test
    public void galleryPickOpensTheFirstImageAndAnUnreadableOneOpensNothing() throws IOException {
        MainActivity activity = start(true, true).get();
        Intent gallery = click(activity, R.id.gallery_button);
        // Two picked files arrive as ClipData and only the first should reach the sticker screen;
        // EasyImage hands over a temp copy, so the check reads content rather than comparing
        // paths.
        ClipData clip = ClipData.newRawUri("", write("first"));
        clip.addItem(new ClipData.Item(write("second")));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(gallery, RESULT_OK, picked);
        assertEquals("first", read(sticker(activity)));

        gallery = click(activity, R.id.gallery_button);
        // Opening a missing file throws FileNotFoundException, so the stub reports
        // onImagePickerError and no sticker screen should open.
        shadowOf(activity).receiveResult(gallery, RESULT_OK, new Intent().setData(Uri.parse("file:///missing")));
        assertNull(sticker(activity));
    }

    @Test
    public void chooserOffersBothSourcesAndEitherOpensTheStickerScreen() throws IOException {
        MainActivity activity = start(true, false).get();
        Intent chooser = click(activity, R.id.chooser_button2);
        // A chooser result carrying a data Uri counts as a gallery pick in handleActivityResult.
        shadowOf(activity).receiveResult(chooser, RESULT_OK, new Intent().setData(write("picked")));
        assertEquals("picked", read(sticker(activity)));

        chooser = click(activity, R.id.chooser_button2);
        // The camera intent is the chooser's only initial intent; answering the chooser with null
        // data then takes the camera branch.
        File photo = shoot((Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0]);
        shadowOf(activity).receiveResult(chooser, RESULT_OK, null);
        assertEquals(photo.getPath(), sticker(activity));
    }

    @Test
    public void galleryButtonShowsOnlyWhenAnAppCanPickImages() {
        assertFalse(start(true, false).get().galleryButton.isShown());
        assertTrue(start(true, true).get().galleryButton.isShown());
    }

    @Test
    public void showAdsShowsTheVideoThenTheInterstitialThenNothing() {
        start(true, false);
        // Clearing drops the startup lines; the stub start readies one video and one interstitial
        // and each display uses its own up, so three calls should log the video, the interstitial,
        // then nothing.
        ShadowLog.clear();
        for (int i = 0; i < 3; i++) MainActivity.ads.showAds();
        assertEquals(2, ShadowLog.getLogsForTag("HeyzapAds").size());
        assertEquals("interstitial ad shown", ShadowLog.getLogsForTag("HeyzapAds").get(1).msg);
    }

    @Test
    public void bannerGoesIntoTheFrameAndDestroyingTakesItOut() {
        ActivityController<MainActivity> controller = start(true, false);
        // Destroying before any banner exists must not fail; the banner should then enter the
        // frame once and leave it both on destroyBanner and when the activity is destroyed.
        MainActivity.ads.destroyBanner();
        FrameLayout frame = new FrameLayout(app);
        MainActivity.ads.showBanner(frame);
        assertEquals(1, frame.getChildCount());
        MainActivity.ads.destroyBanner();
        assertEquals(0, frame.getChildCount());
        MainActivity.ads.showBanner(frame);
        controller.destroy();
        assertEquals(0, frame.getChildCount());
    }
}
