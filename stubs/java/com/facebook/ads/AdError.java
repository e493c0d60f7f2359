/*
 * Stand-in for the Facebook Audience Network ad error: an ad service, not rebuilt here. Only what
 * this app calls.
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
