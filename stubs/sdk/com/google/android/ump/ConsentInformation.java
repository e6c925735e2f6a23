// Stand-in for Google User Messaging Platform (no registry here serves it): only the members this project calls.
// The info update always succeeds; form availability and status come from UserMessagingPlatform's static state.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    ConsentInformation() {
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            final OnConsentInfoUpdateSuccessListener successListener,
            OnConsentInfoUpdateFailureListener failureListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                successListener.onConsentInfoUpdateSuccess();
            }
        });
    }

    public boolean isConsentFormAvailable() {
        return UserMessagingPlatform.formAvailable;
    }

    public int getConsentStatus() {
        return UserMessagingPlatform.consentStatus;
    }

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int REQUIRED = 1;
        public static final int NOT_REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
