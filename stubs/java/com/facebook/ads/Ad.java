/*
 * Stand-in for the Facebook Audience Network ad type: an ad service, not rebuilt here. Only what
 * this app calls.
 */
package com.facebook.ads;

public interface Ad {
}
