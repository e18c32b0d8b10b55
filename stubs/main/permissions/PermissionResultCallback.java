// Stand-in for androidx ActivityCompat.OnRequestPermissionsResultCallback (androidx.core.app).
package permissions;

public interface PermissionResultCallback {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
