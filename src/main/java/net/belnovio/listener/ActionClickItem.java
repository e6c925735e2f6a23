package net.belnovio.listener;

/**
 * The action behind a tap, run by AdsAssistants.actionItemClicked once the interstitial gate lets
 * it through.
 */
public interface ActionClickItem {
    void runClick();
}
