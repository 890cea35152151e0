/*
 * Stand-in for a class of an ad SDK that is not served: there is no ad server, so this plain
 * replacement only lets the app's own ad code run. Called members only.
 */
package com.facebook.ads;

public class AdError {

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
