/*
 * Replacement for the Nammu library, which no registry here serves: only the members this app
 * calls, written from those callers.
 */
package pl.tajchert.nammu;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.util.SparseArray;

public class Nammu {

    private static final SparseArray<PermissionCallback> callbacks = new SparseArray<>();
    private static int lastRequestCode = 0x4e00;

    /** The system is asked each time, so this replacement has nothing to set up. */
    public static void init(Context context) {
    }

    public static void askForPermission(Activity activity, String permission, PermissionCallback callback) {
        callbacks.put(++lastRequestCode, callback);
        ActivityCompat.requestPermissions(activity, new String[]{permission}, lastRequestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = callbacks.get(requestCode);
        if (callback == null) return;
        callbacks.remove(requestCode);
        // One permission is asked for at a time, so its result comes first.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) callback.permissionGranted();
        else callback.permissionRefused();
    }
}
