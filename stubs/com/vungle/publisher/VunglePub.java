package com.vungle.publisher;

/**
 * Ad stand-in for the Vungle SDK (not served): loadAd makes a placement playable, playAd plays
 * it through to the end and tells the listener.
 */
public class VunglePub {
    public interface AdListener {
        void onAdEnd(String placement, boolean watchedFully);
    }

    private final java.util.Set<String> loaded = new java.util.HashSet<>();
    private AdListener listener;

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isAdPlayable(String placement) {
        return loaded.contains(placement);
    }

    public void loadAd(String placement) {
        loaded.add(placement);
    }

    public void playAd(String placement, Object config) {
        if (!loaded.remove(placement)) return;
        if (listener != null) listener.onAdEnd(placement, true);
    }
}
