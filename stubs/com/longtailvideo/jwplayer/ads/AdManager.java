/* Stand-in for the JW Player SDK (served by no registry): the ad manager; this build schedules no ads */
package com.longtailvideo.jwplayer.ads;

public class AdManager {
    public interface AdsLoader {
        void contentComplete();
    }

    public interface AdSchedule {
        void onContentComplete();

        boolean hasPendingAds();

        boolean canStartContent();
    }

    public AdsLoader adsLoader;
    public AdSchedule adSchedule;
    public Object contentPlayer;
    public Object adsController;
}
