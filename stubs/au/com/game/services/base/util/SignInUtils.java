/*
 * Stand-in for the Play Games sign-in helper SignInUtils. No sign-in screen can be started here:
 * failures are logged and none is resolved.
 */
package au.com.game.services.base.util;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class SignInUtils {
    private static final String TAG = "SignInUtils";

    public static void showActivityResultError(Activity activity, int requestCode, int resultCode,
                                               int errorStringResId) {
        Log.d(TAG, activity.getString(errorStringResId) + " (request " + requestCode
                + ", result " + resultCode + ")");
    }

    /** Returns false: no resolution was started. */
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient apiClient,
                                                   ConnectionResult result, int requestCode,
                                                   String fallbackErrorMessage) {
        Log.d(TAG, fallbackErrorMessage + " (error " + result.getErrorCode() + ")");
        return false;
    }
}
