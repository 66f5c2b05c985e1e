/*
 * Replacement for the EasyImage library, which no registry here serves: only the members this app
 * calls, written from those callers.
 */
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class EasyImage {

    public enum ImageSource { GALLERY, CAMERA }

    private static final int REQ_CAMERA = 0x3401, REQ_GALLERY = 0x3402, REQ_CHOOSER = 0x3403;

    private static File lastPhoto;
    private static int lastType;

    public static class Configuration {
        private final SharedPreferences.Editor settings;

        Configuration(Context context) {
            settings = settings(context).edit();
        }

        public Configuration setImagesFolderName(String folderName) {
            settings.putString("folder", folderName).apply();
            return this;
        }

        public Configuration setCopyTakenPhotosToPublicGalleryAppFolder(boolean copy) {
            settings.putBoolean("copyTaken", copy).apply();
            return this;
        }

        public Configuration setCopyPickedImagesToPublicGalleryAppFolder(boolean copy) {
            settings.putBoolean("copyPicked", copy).apply();
            return this;
        }

        public Configuration setAllowMultiplePickInGallery(boolean allow) {
            settings.putBoolean("multiple", allow).apply();
            return this;
        }
    }

    public static Configuration configuration(Context context) {
        return new Configuration(context);
    }

    public static void clearConfiguration(Context context) {
        settings(context).edit().clear().apply();
    }

    public static boolean canDeviceHandleGallery(Context context) {
        return !context.getPackageManager().queryIntentActivities(galleryIntent(context), 0).isEmpty();
    }

    public static void openCamera(Activity activity, int type) {
        activity.startActivityForResult(cameraIntent(activity, type), REQ_CAMERA);
    }

    public static void openGallery(Activity activity, int type) {
        lastType = type;
        activity.startActivityForResult(galleryIntent(activity), REQ_GALLERY);
    }

    public static void openChooserWithGallery(Activity activity, String chooserTitle, int type) {
        Intent chooser = Intent.createChooser(galleryIntent(activity), chooserTitle);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent(activity, type)});
        activity.startActivityForResult(chooser, REQ_CHOOSER);
    }

    /**
     * Here the context is ignored and the path lives only in a static field, lost with the
     * process; the library reads it back from shared preferences.
     */
    public static File lastlyTakenButCanceledPhoto(Context context) {
        return lastPhoto != null && lastPhoto.exists() ? lastPhoto : null;
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity,
                                            DefaultCallback callbacks) {
        if (requestCode < REQ_CAMERA || requestCode > REQ_CHOOSER) return;

        boolean picked = requestCode == REQ_GALLERY || (requestCode == REQ_CHOOSER && data != null
                && (data.getData() != null || data.getClipData() != null));
        ImageSource source = picked ? ImageSource.GALLERY : ImageSource.CAMERA;
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(source, lastType);
            return;
        }
        SharedPreferences settings = settings(activity);
        List<File> files = new ArrayList<>();
        try {
            if (picked) {
                ClipData clip = data.getClipData();
                if (clip == null) files.add(copyToApp(activity, data.getData()));
                else for (int i = 0; i < clip.getItemCount(); i++) files.add(copyToApp(activity, clip.getItemAt(i).getUri()));
            } else {
                files.add(lastPhoto);
            }
            if (settings.getBoolean(picked ? "copyPicked" : "copyTaken", false)) {
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        settings.getString("folder", "EasyImage"));
                folder.mkdirs();
                for (File file : files) copy(new FileInputStream(file), new File(folder, file.getName()));
            }
        } catch (IOException e) {
            callbacks.onImagePickerError(e, source, lastType);
            return;
        }
        callbacks.onImagesPicked(files, source, lastType);
    }

    private static SharedPreferences settings(Context context) {
        return context.getSharedPreferences("easyimage_configuration", Context.MODE_PRIVATE);
    }

    private static Intent galleryIntent(Context context) {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, settings(context).getBoolean("multiple", false));
    }

    private static Intent cameraIntent(Activity activity, int type) {
        lastPhoto = new File(folder(activity), "photo" + System.currentTimeMillis() + ".jpg");
        lastType = type;
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".easyphotopicker", lastPhoto);
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    private static File folder(Context context) {
        File folder = new File(context.getCacheDir(), "EasyImage");
        folder.mkdirs();
        return folder;
    }

    private static File copyToApp(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        File file = File.createTempFile("picked", ".jpg", folder(context));
        copy(in, file);
        return file;
    }

    private static void copy(InputStream in, File to) throws IOException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
    }
}
