/*
 * Stand-in for Google Play services' Status: the outcome of a call, 0 meaning success.
 */
package com.google.android.gms.common.api;

public class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    /** Whether the call succeeded. */
    public boolean isSuccess() {
        return statusCode == 0;
    }
}
