/*
 * Stand-in for the in-app billing helper's IabResult: a response code and what it means.
 */
package au.com.torromex.chibbleGame.billing;

/**
 * Pairs a billing response code with a message; only code 0 counts as success.
 */
public class IabResult {
    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int BILLING_UNAVAILABLE = 3;
    static final int ITEM_NOT_OWNED = 8;

    private final int response;
    private final String message;

    IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public boolean isCancelled() {
        return response == USER_CANCELED;
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response " + response + ")";
    }
}
