/*
 * Replacement for the Nammu library's callback: the answer to Nammu.askForPermission.
 */
package pl.tajchert.nammu;

public interface PermissionCallback {

    void permissionGranted();

    void permissionRefused();
}
