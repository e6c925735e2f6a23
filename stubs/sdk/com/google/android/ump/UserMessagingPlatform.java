// Stand-in for Google User Messaging Platform (no registry here serves it): only the members this project calls.
// Consent state is static: no form and NOT_REQUIRED by default; setTestConsent changes it (tests only).
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    static volatile boolean formAvailable = false;
    static volatile int consentStatus = ConsentInformation.ConsentStatus.NOT_REQUIRED;

    private UserMessagingPlatform() {
    }

    /** For tests only: sets whether a form is available and the stored consent status. */
    public static void setTestConsent(boolean available, int status) {
        formAvailable = available;
        consentStatus = status;
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }

    public static void loadConsentForm(Context context,
            final OnConsentFormLoadSuccessListener successListener,
            final OnConsentFormLoadFailureListener failureListener) {
        final boolean available = formAvailable;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (available) {
                    successListener.onConsentFormLoadSuccess(new ConsentForm());
                } else {
                    failureListener.onConsentFormLoadFailure(new FormError("No consent form available."));
                }
            }
        });
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
