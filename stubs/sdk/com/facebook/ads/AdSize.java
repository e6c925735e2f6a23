// Stand-in for Meta Audience Network (no registry here serves it): only the members this project calls.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
