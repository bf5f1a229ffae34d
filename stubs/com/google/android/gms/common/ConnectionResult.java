/*
 * Stand-in for Google Play services' ConnectionResult: why a GoogleApiClient did not connect.
 */
package com.google.android.gms.common;

public class ConnectionResult {
    /** The code the stand-in client reports when no account is signed in. */
    public static final int SIGN_IN_REQUIRED = 4;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
