/*
 * Entry screen that lets the user take or pick a photo and passes its path to StickerActivity.
 * onCreate sets up the ads wrapper, view binding, the permission helper, StartApp and Analytics.
 * It also restores the photo list from saved state, asks for storage write permission and
 * configures EasyImage before any button can start a pick. Camera, gallery and chooser clicks
 * start EasyImage, and its result comes back through onActivityResult to a callback. The first
 * returned file then opens StickerActivity, while a row of images opens Play Store pages.
 */
package com.dorvinia.fashion.dressup.editor.men.pro.fashion.shop.fashionmenshopformen2018;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

public class MainActivity extends AppCompatActivity {

    /**
     * Bundle key for the photos list: onSaveInstanceState writes it and onCreate reads it back
     * after recreation.
     */
    private static final String PHOTOS_KEY = "easy_image_photos_list";

    /**
     * These are static so other classes can reach them without a reference to this Activity; each
     * onCreate replaces all three.
     */
    public static GoogleAnalytics analytics;
    public static Tracker tracker;
    public static Ads ads;

    /**
     * Set by MainActivity$$ViewBinder when ButterKnife.bind runs, and hidden by
     * checkGalleryAppAvailability when no gallery app exists.
     */
    @Bind(R.id.gallery_button)
    protected View galleryButton;

    /**
     * Starts empty on a fresh launch and is carried across recreation through PHOTOS_KEY.
     */
    private ArrayList<File> photos = new ArrayList<>();
    private ImagesAdapter imagesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Its constructor starts the ad SDK with this Activity as the required Activity context.
        ads = new Ads(this);

        setContentView(R.layout.activity_main);
        // Must follow setContentView, because the binder looks the buttons up in the inflated
        // layout.
        ButterKnife.bind(this);

        // Nammu needs this context before askForPermission is called below.
        Nammu.init(this);

        StartAppSDK.init(this, getResources().getString(R.string.startApp_Id), true);

        analytics = GoogleAnalytics.getInstance(this);
        // Queued hits are sent every 10 seconds.
        analytics.setLocalDispatchPeriod(10);
        tracker = analytics.newTracker(getResources().getString(R.string.analytics_id));
        tracker.enableAutoActivityTracking(true);

        if (savedInstanceState != null) {
            // Replaces the empty list with the saved one; the cast is unchecked because the Bundle
            // returns a plain Serializable.
            photos = (ArrayList<File>) savedInstanceState.getSerializable(PHOTOS_KEY);
        }
        imagesAdapter = new ImagesAdapter(this, photos);

        int permissionCheck_WriteStorage = ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The request is made only when write permission is missing. A refusal closes the Activity
        // through finish, and a grant needs no further action.
        if (!(permissionCheck_WriteStorage == PackageManager.PERMISSION_GRANTED)) {

            Nammu.askForPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallback() {
                @Override
                public void permissionGranted() {
                }

                @Override
                public void permissionRefused() {
                    finish();
                }
            });
        }

        // Taken and picked images are also copied into a public gallery folder named "Men Dress
        // Up". Multiple gallery selection is allowed, though onPhotosReturned forwards only the
        // first file.
        EasyImage.configuration(this)
                .setImagesFolderName("Men Dress Up")
                .setCopyTakenPhotosToPublicGalleryAppFolder(true)
                .setCopyPickedImagesToPublicGalleryAppFolder(true)
                .setAllowMultiplePickInGallery(true);

        // Runs after bind, since it reads galleryButton.
        checkGalleryAppAvailability();

        ClickListners();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(PHOTOS_KEY, photos);
    }

    private void checkGalleryAppAvailability() {
        if (!EasyImage.canDeviceHandleGallery(this)) {
            galleryButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so Nammu can invoke the PermissionCallback registered in onCreate.
        Nammu.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @OnClick(R.id.camera_button)
    protected void onTakePhotoClicked() {
        // The 0 is the type value handed back to the callbacks in onActivityResult, which do not
        // read it.
        EasyImage.openCamera(this, 0);
    }


    @OnClick(R.id.gallery_button)
    protected void onPickFromGaleryClicked() {
        EasyImage.openGallery(this, 0);
    }


    @OnClick(R.id.chooser_button2)
    protected void onChooserWithGalleryClicked() {
        EasyImage.openChooserWithGallery(this, "Pick source", 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // EasyImage checks whether the result belongs to one of its pick requests and reports the
        // outcome through this callback.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                e.printStackTrace();
                Toast.makeText(MainActivity.this, "Could not get the image", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onImagesPicked(List<File> imagesFiles, EasyImage.ImageSource source, int type) {
                // imagesFiles may hold several files when the gallery returned more than one.
                onPhotosReturned(imagesFiles);
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                //Cancel handling, remove the taken photo if it was canceled
                if (source == EasyImage.ImageSource.CAMERA) {
                    // A canceled camera capture can leave a file behind, so it is deleted here;
                    // null means there is nothing to remove.
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(MainActivity.this);
                    if (photoFile != null) photoFile.delete();

                }
            }
        });

    }


    private void onPhotosReturned(List<File> returnedPhotos) {

        Log.e("onPhotosReturned", ".....");
        // Only the first file's path is used; with several gallery picks, the rest are dropped.
        String filPath = returnedPhotos.get(0).getPath();

        Intent intent = new Intent(MainActivity.this, StickerActivity.class);

        intent.putExtra("imagePath", filPath);

        startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        // Removes the EasyImage settings made in onCreate.
        EasyImage.clearConfiguration(this);
        super.onDestroy();
        // destroyBanner does nothing unless showBanner was called on this Ads instance.
        ads.destroyBanner();

    }

    public void openPlayStore(String packageName) {
        // Builds a web URL for the store listing and lets the system choose the app that handles
        // ACTION_VIEW. startActivity throws ActivityNotFoundException if no app can handle it.
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
        startActivity(rateIntent);
    }

    /**
     * Links each of the nine images in activity_main to a store listing. Every id must exist in
     * the layout, or the setOnClickListener call on the null view throws.
     */
    public void ClickListners() {
        ImageView mouse = (ImageView) findViewById(R.id.mouse);
        ImageView snake = (ImageView) findViewById(R.id.snake);
        ImageView sniper = (ImageView) findViewById(R.id.sniper);
        ImageView cat = (ImageView) findViewById(R.id.cat);
        ImageView eye = (ImageView) findViewById(R.id.eye);
        ImageView chicken = (ImageView) findViewById(R.id.chicken);
        ImageView duck = (ImageView) findViewById(R.id.duck);
        ImageView zombie = (ImageView) findViewById(R.id.zombieID);
        ImageView spider = (ImageView) findViewById(R.id.spider);


        // Each listener passes a fixed package name to openPlayStore, so a tap opens that app's
        // listing.
        chicken.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openPlayStore("com.hipster.game.chicken.shooter2018");
            }
        });


        duck.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openPlayStore("com.hipster.game.duck.shooter.sniper.hunting.attack3dpro2017");
            }
        });

        zombie.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openPlayStore("com.hipster.game.zombie.survival.war.sniper.zombieapoclypse2017");
            }
        });

        mouse.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                openPlayStore("com.dorvinia.joke.scary.screen.mouse.moving.mousemovingonscreen2018");

            }

        });

        snake.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                openPlayStore("com.dorvinia.crawling.snake.danger.beautiful.beautifulsnakewalkingonscreen2018");

            }
        });

        sniper.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                openPlayStore("com.hipster.game.army.sniper.combat.snowwar2018");

            }
        });


        cat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openPlayStore("com.dorvinia.walks.cat.adorable.beautiful.beautifulcatwalksinphone2018");

            }
        });

        eye.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openPlayStore("com.dorvinia.pro.changer.lens.eye.eyelenschangerpro2018");

            }
        });
        spider.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                openPlayStore("com.dorvinia.joke.scary.funny.screen.on.spider.spideronscreen2018");

            }

        });



    }

}
