package net.belnovio.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import net.belnovio.ads.AdsAssistants;
import net.belnovio.ads.AdsObj;
import net.belnovio.listener.ActionClickItem;

/**
 * Every screen gets its own ads helper, built on the activity so that its dialogs get the
 * activity's AppCompat theme, and the ads config cached by the last session.
 */
public class BaseActivity extends AppCompatActivity {
    protected AdsAssistants adsAssistants;
    protected AdsObj adsObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adsAssistants = new AdsAssistants(this, this);
        adsObj = adsAssistants.getSessionAdsObj();
    }

    public AdsAssistants getAdsAssistants() {
        return adsAssistants;
    }

    public AdsObj getAdsObj() {
        return adsObj;
    }

    public void actionItemClicked(ActionClickItem actionClickItem) {
        adsAssistants.actionItemClicked(actionClickItem);
    }
}
