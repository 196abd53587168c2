/*
 * Keeps at most one AdMob rewarded ad preloaded and shows it when the game asks, reporting results
 * back through AppActivity.watchVideoComplete along with the caller's tag. InitAdmobReward must
 * run first, because it stores the activity that every load and show uses. When no ad is held,
 * hasVideoAd and playVideo both start a reload. A successful load attaches a full-screen callback
 * that clears the held ad on dismissal or show failure and then requests the next one. Every
 * reload is gated by ad_admob.canRequestAds().
 */
package org.cocos2dx.cpp.AdmobSdk.Reward;

import static org.cocos2dx.cpp.AppActivity.ad_admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.cocos2dx.cpp.AppActivity;

public class AdmobReward {
    private AppActivity _activity;
    private final String Reward_UNIT_ID = "YOUR_ADMOB_REWARD_UNIT_ID";

    private RewardedAd rewardedAd = null;
    /**
     * True from the moment a load is queued until a load callback fires. Together with a non-null
     * rewardedAd, it stops loadRewardAd from sending a second request.
     */
    private boolean adIsLoading = false;

    private String videoShowTag = "";   //视频显示的tag，用于收服看完广告给cocos2d-x

    public AdmobReward() {
    }

    public void InitAdmobReward(AppActivity activity) {
        _activity = activity;

        if (ad_admob.canRequestAds()){
            loadRewardAd();
        }
    }

    /**
     * This also acts as a poll that restarts loading: a false answer queues a load, so a later
     * call can return true.
     */
    public boolean hasVideoAd() {
        if (rewardedAd != null) {
            ad_admob.ShowAdmobLog("Reward Ad: hasVideoAd = true");
            return true;
        } else {
            ad_admob.ShowAdmobLog("Reward Ad: hasVideoAd = false");
            if (ad_admob.canRequestAds()){
                loadRewardAd();
            }
            return false;
        }
    }

    public void playVideo(String key) {
        // The tag is stored before the null check so both the no-ad branch and the later
        // show-failure callback report with this key. A second call before the reward arrives
        // overwrites it.
        videoShowTag = key;
        if (rewardedAd != null) {
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The reward listener sends 0 with the tag. Closing the ad without earning the
                    // reward sends nothing to the game.
                    rewardedAd.show(_activity, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            ad_admob.ShowAdmobLog("Reward Ad: onUserEarnedReward");
                            AppActivity.watchVideoComplete(0,videoShowTag);
                        }
                    });
                }
            });

        } else {
            ad_admob.ShowAdmobLog("Reward Ad: onUserEarnedReward fail");
            // With no ad ready, the game gets 1 at once and a load is queued for the next attempt.
            AppActivity.watchVideoComplete(1,videoShowTag);
            if (ad_admob.canRequestAds()){
                loadRewardAd();
            }
        }
    }

    private void loadRewardAd() {
        // Example: if hasVideoAd is called three times while a request is pending, it returns
        // false each time, but only the first call reaches RewardedAd.load.
        if (adIsLoading || rewardedAd != null) {
            return;
        }
        // The flag is set before the request is posted to the UI thread, so a call arriving in
        // between returns early.
        adIsLoading = true;
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();

                RewardedAd.load(_activity, Reward_UNIT_ID,
                        adRequest, new RewardedAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Handle the error.
                                ad_admob.ShowAdmobLog("Reward Ad: onAdFailedToLoad error:" + loadAdError.toString());
                                rewardedAd = null;
                                adIsLoading = false;
                            }

                            @Override
                            public void onAdLoaded(RewardedAd ad) {
                                ad_admob.ShowAdmobLog("Reward Ad: onAdLoaded");
                                rewardedAd = ad;
                                adIsLoading = false;

                                // The content callback is attached only here, once rewardedAd is
                                // non-null, because setRewardAdShowListener dereferences it.
                                setRewardAdShowListener();

                            }
                        });
            }
        });



    }


    private void setRewardAdShowListener() {

        rewardedAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                        ad_admob.ShowAdmobLog("Reward Ad: onAdClicked");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        // Set the ad reference to null so you don't show the ad a second time.
                        ad_admob.ShowAdmobLog("Reward Ad: onAdDismissedFullScreenContent");

                        rewardedAd = null;

                        // Clearing rewardedAd first is what lets this reload pass the guard in
                        // loadRewardAd.
                        if (ad_admob.canRequestAds()){
                            loadRewardAd();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        ad_admob.ShowAdmobLog("Reward Ad: onAdFailedToShowFullScreenContent");
                        rewardedAd = null;
                        // A show failure reports 1 with the last stored tag, the same result as
                        // the no-ad branch of playVideo.
                        AppActivity.watchVideoComplete(1,videoShowTag);

                        if (ad_admob.canRequestAds()){
                            loadRewardAd();
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        ad_admob.ShowAdmobLog("Reward Ad: onAdImpression");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        ad_admob.ShowAdmobLog("Reward Ad: onAdShowedFullScreenContent");
                    }
                });
    }

    /**
     * These lifecycle hooks do no work; all state changes come from the SDK callbacks above.
     */
    public void onStart() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

}
