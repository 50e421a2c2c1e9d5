/* Stand-in for the ad SDK (com.facebook.ads), which cannot serve ads here: no ad ever loads. */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError("No fill: the ad service stand-in serves no ads");

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
