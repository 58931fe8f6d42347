package com.selmevia.dohaexchange.heplers;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

/**
 * Helpers for checking and requesting runtime permissions.
 */
public class PermissionUtils {

    /**
     * Request code for the external storage write permission
     */
    public static final int WRITE_EXTERNAL_STORAGE_RECEIPT = 1502;

    /**
     * Only static helpers, so no instances are allowed.
     */
    private PermissionUtils() {
    }

    /**
     * Checks for given permission. Supports backward compatibility to older versions of Android.
     *
     * @param context            Context requesting permission
     * @param permissionRequired Permission to be verified
     * @return true if permission is available.
     */
    public static boolean hasThisPermission(@NonNull Context context, @NonNull String permissionRequired) {
        // Below API 23, permissions are granted at install time, so this always returns true there
        // without asking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ActivityCompat.checkSelfPermission(context, permissionRequired) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks if it is required to proceed to a certain cause of action.
     * When the permission for conducting that action is granted, it returns false,
     * otherwise, will initiate permission request and return true.
     *
     * @param activity         Current Activity running and request will be started for.
     * @param fragment         Optional parameter. If not null, will initiate Permission Request with Fragment.
     * @param permission       Required permission.
     * @param permissionCode   Required permission serialization code.
     * @return true when user didn't grant the permission to do an action.
     */
    public static boolean isPermissionRequestNeeded(@NonNull final Activity activity, @Nullable final Fragment fragment, final String permission, final int permissionCode) {
        // Returns false with no request when below API 23 or already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasThisPermission(activity, permission)) {
            String[] permissions = new String[]{permission};
            // When a fragment is given, the result goes to the fragment's
            // onRequestPermissionsResult instead of the activity's.
            if (null == fragment)
                activity.requestPermissions(permissions, permissionCode);
            else
                fragment.requestPermissions(permissions, permissionCode);

            // True only means the request was started. The answer arrives later in the callback
            // under permissionCode.
            return true;
        }

        return false;

    }
    /**
     * A null context, null array or empty array all give true. There is no SDK check here, unlike
     * hasThisPermission.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                // Stops at the first permission not granted.
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
