// Stand-in for Google User Messaging Platform (no registry here serves it): only the members this project calls.
// show() acts as if the user answered at once: the status becomes OBTAINED and the dismissal is posted.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentForm {
    ConsentForm() {
    }

    public void show(Activity activity, final OnConsentFormDismissedListener listener) {
        UserMessagingPlatform.consentStatus = ConsentInformation.ConsentStatus.OBTAINED;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConsentFormDismissed(null);
                }
            }
        });
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
