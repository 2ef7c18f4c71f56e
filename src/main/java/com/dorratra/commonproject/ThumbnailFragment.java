/*
 * Shows the asset files of one folder as a grid of thumbnails and reports the chosen one to the
 * host activity through OnThumbnailSelctionListener. The folder and the grid's look come from the
 * argument bundle read in onCreateView; onViewCreated then lists that folder from the app's assets
 * and binds a ThumbnailAdapter. A tap on any of a fixed set of paths stays locked until a rewarded
 * ad grants it, and the unlock is stored in SharedPreferences. Other taps may first show an
 * interstitial ad, and the selection is delivered once that ad closes or fails to show. Both ads
 * are loaded asynchronously through the Mobile Ads SDK and kept in fields that their callbacks
 * clear.
 */
package com.dorratra.commonproject;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.khookhata.dorratra.logodesigntool.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Serves as the grid's own click listener. The host must implement OnThumbnailSelctionListener,
 * which onAttach enforces.
 */
public class ThumbnailFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Keys of the argument bundle read in onCreateView. PARENT_FOLDER and CHILD_FOLDER must both
     * be present: the child value is dereferenced, so a missing key throws, while an empty string
     * selects the parent folder alone.
     */
    public static final String PARENT_FOLDER = "parent_folder_path";
    public static final String CHILD_FOLDER = "child_folder_path";
    public static final String FIT_CENTER = "fit_center";
    public static final String COLOR_FILTER = "color_filter";
    public static final String ITEM_HEIGHT = "item_height";
    public static final String NUM_COLUMNS = "num_columns";
    /**
     * Defaults are used when the bundle lacks a key: an opaque white filter (all four bytes 0xff),
     * an item height of 100 and three columns. isFitCenter has no default of its own and is false
     * when FIT_CENTER is absent.
     */
    public boolean isFitCenter;
    public int colorFilter = 0xffffffff;
    public int itemHeight = 100;
    public int numColumns = 3;
    /**
     * Asset path that is listed and handed to the adapter. onCreateView builds it before the
     * posted task in onViewCreated reads it.
     */
    public String folderName;
    public Context context;
    /**
     * Loaded rewarded ad, or null while none is ready. It is cleared when loading fails, when
     * showing fails and when the ad is dismissed.
     */
    RewardedAd AdMobrewardedVideoAd;
    ThumbnailAdapter thumbnailAdapter;
    /**
     * adPosition and adItem hold the tapped item while an interstitial is on screen, so that the
     * dismiss or failure callback can deliver it afterwards.
     */
    int adPosition;
    private OnThumbnailSelctionListener onThumbnailSelctionListener;
    String adItem;
    private SharedPreferences prefs;
    /**
     * Item string of the latest tap. It is also the SharedPreferences key that the reward callback
     * marks as unlocked, so a tap on another item before the reward arrives would unlock that item
     * instead.
     */
    String rewardstring;
    boolean rewardEarned = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is the host activity, used later for the assets and the adapter. The
        // interstitial starts loading here so that it may be ready by the first tap.
        context = getActivity();
        loadad();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            onThumbnailSelctionListener = (OnThumbnailSelctionListener) context;
        } catch (ClassCastException castException) {
            throw new ClassCastException(getActivity() + " must implement OnThumbnailSelctionListener");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup container, final Bundle savedInstanceState) {
        // getArguments must not be null here. Example: a parent of "logos" and a child of
        // "Animals" give a folderName of "logos/Animals", while an empty child leaves just
        // "logos".
        String parentname = getArguments().getString(PARENT_FOLDER);
        String childname = getArguments().getString(CHILD_FOLDER);
        isFitCenter = getArguments().getBoolean(FIT_CENTER);
        colorFilter = getArguments().getInt(COLOR_FILTER, colorFilter);
        itemHeight = getArguments().getInt(ITEM_HEIGHT, itemHeight);
        numColumns = getArguments().getInt(NUM_COLUMNS, numColumns);
        if (childname.length() > 0) {
            parentname += "/" + childname;
        }
        folderName = parentname;
        Log.d("abcdmenu 2 ", folderName);
        // Holds one boolean per locked item string. A missing key reads as true, which means the
        // item is still locked.
        prefs = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);

        // Starts a rewarded load each time the view is created, so that a locked tap can usually
        // show the ad at once.
        loadRewardedVideoAd();

        return layoutInflater.inflate(R.layout.thumbnail_fragment_view, container, false);
    }

    @Override
    public void onViewCreated(final View parent, final Bundle savedInstanceState) {
        super.onViewCreated(parent, savedInstanceState);
        final GridView gridView = parent.findViewById(R.id.gvContents);
        gridView.setOnItemClickListener(this);
        // The no-argument Handler binds to the calling thread's looper, here the main thread. The
        // adapter is therefore built in a later message, after onViewCreated has returned.
        final Handler handler = new Handler();
        handler.post(() -> {
            Log.d("abcdmenu  ", folderName);
            // The asset listing runs on the main thread inside this posted task.
            thumbnailAdapter = new ThumbnailAdapter(context, getThumbnailsList(folderName), folderName, isFitCenter);
            thumbnailAdapter.setColorFilter(colorFilter);
            thumbnailAdapter.setItemHeight(itemHeight);
            gridView.setNumColumns(numColumns);
            gridView.setAdapter(thumbnailAdapter);
        });

    }


    /**
     * Returns the names found directly inside folderPath. Any exception, such as an IOException
     * from the asset manager, is printed and leaves the list empty, because addAll never ran; the
     * grid then shows nothing instead of crashing.
     */
    public ArrayList<String> getThumbnailsList(final String folderPath) {
        ArrayList<String> tempList = new ArrayList<String>();
        try {
            // Entries are names relative to folderPath, in the order AssetManager.list returns
            // them.
            tempList.addAll(Arrays.asList(context.getAssets().list(folderPath)));
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return tempList;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // position and id are added as numbers before the string is joined, so a position of 2
        // with an id of 2 logs as 4.
        Log.d("abcd", position + id + " onItemClick" + parent.getItemAtPosition(position));


        // The cast assumes that the adapter's items are Strings.
        rewardstring = (String) parent.getItemAtPosition(position);
        // Each branch matches a fixed path fragment anywhere in the item string. It counts as
        // locked only while prefs has no false stored under the full item string, since the
        // default is true. Every locked branch shows the rewarded ad without delivering the
        // selection. After a reward the key is false, so the next tap on that item falls through
        // to the final else branch.
        if (rewardstring.contains("bgs/Abstract/bg21.png") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("bgs/Abstract/bg22.png") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("bgs/Blurry/bg2.jpg") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("bgs/Blurry/bg3.jpg") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("bgs/Vintage/bg24.png") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("bgs/Vintage/bg25.png") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("logos/Abstract/lg1.webp") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("logos/Abstract/lg2.webp") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("logos/Animals/1.webp") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("logos/Animals/2.webp") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("logos/Art Deco/1.png") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("logos/Art Deco/2.png") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("logos/Beach/1.png") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("logos/Beach/2.png") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("logos/Beauty/1.webp") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("logos/Beauty/2.webp") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("logos/Butterfly/but_1.png") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("logos/Butterfly/but_2.png") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("logos/Camera/cam_1.png") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("logos/Camera/cam_2.png") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("logos/Car/1.webp") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("logos/Car/2.webp") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("logos/Circle/cir_1.webp") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("logos/Circle/cir_2.webp") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("logos/Corporal/corp_3.webp") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("logos/Corporal/corp_4.webp") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("logos/Dog/dog1.webp") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("logos/Dog/dog2.webp") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("Shapes/Basic/shape_1.png") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("Shapes/Basic/shape_2.png") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("Shapes/D Reverse/shape_138.png") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("Shapes/D Reverse/shape_139.png") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("Shapes/Icons/shape_30.png") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("Shapes/Icons/shape_31.png") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("Shapes/Label/shape_64.png") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("Shapes/Label/shape_65.png") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("Shapes/Lines/00.png") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("Shapes/Lines/01.png") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("Shapes/Rectangle/shape_0.jpg") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("Shapes/Rectangle/shape_104.png") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("Shapes/Ribbon/shape_159.png") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("Shapes/Ribbon/shape_160.png") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("Shapes/Round/shape_100.png") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else if (rewardstring.contains("Shapes/Round/shape_101.png") && prefs.getBoolean(rewardstring, true)) {
            showRewardedVideoAd();
        } else {

            // Unlocked item. If an interstitial is ready, the item is stashed and delivery waits
            // for the ad's callbacks; otherwise it goes to the host at once.
            if (mInterstitialAd != null) {
                adItem = (String) parent.getItemAtPosition(position);
                adPosition = position;
                // show returns before the ad closes. The listener is called later from
                // onAdDismissedFullScreenContent or onAdFailedToShowFullScreenContent.
                mInterstitialAd.show(getActivity());
            } else {
                Log.d("InterAD", "The interstitial ad wasn't ready yet.");
                onThumbnailSelctionListener.onThumbnailSelected((String) parent.getItemAtPosition(position), position);
            }
        }


    }


    /**
     * Loaded interstitial, or null. Only loadad's callback sets it; it is cleared once the ad is
     * shown, when showing fails and when loading fails. loadad runs only from onCreate, so after
     * one showing, later unlocked taps reach the listener directly.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Requests an interstitial using the ad unit id from the string resources. The result arrives
     * asynchronously, so mInterstitialAd stays null until onAdLoaded runs, and any tap before then
     * skips the ad.
     */
    private void loadad() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getActivity(),
                getString(com.dorratra.kodelogomaker_logocreator.R.string.admob_inter_id),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(final InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("Inter-->", "onAdLoaded");
                        // Callbacks registered on each loaded ad deliver the stashed adItem and
                        // adPosition, whether the ad closes normally or cannot be shown.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                onThumbnailSelctionListener.onThumbnailSelected(adItem, adPosition);
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show: the stashed
                                // selection is delivered anyway.
                                mInterstitialAd = null;
                                onThumbnailSelctionListener.onThumbnailSelected(adItem, adPosition);
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("Inter-->", loadAdError.getMessage());
                        mInterstitialAd = null;

                    }
                });
    }

    /**
     * Requests a rewarded ad asynchronously. onAdLoaded stores the ad and registers callbacks that
     * drop it after a failed show or a dismissal. This method is called from onCreateView and from
     * showRewardedVideoAd when no ad is ready.
     */
    void loadRewardedVideoAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(getActivity(),
                getString(com.dorratra.kodelogomaker_logocreator.R.string.admob_reward_id),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("TAG 1", loadAdError.getMessage());
                        AdMobrewardedVideoAd = null;

                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        AdMobrewardedVideoAd = rewardedAd;

                        Log.d("TAG", "Ad was loaded.");

                        AdMobrewardedVideoAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.d("TAG", "Ad was shown.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // The unusable ad is dropped, so the next locked tap loads a new one.
                                AdMobrewardedVideoAd = null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                Log.d("TAG", "Ad was dismissed.");
                                // rewardEarned is only reset here and read nowhere else, so it has
                                // no effect on delivery.
                                if (rewardEarned) {
                                    rewardEarned = false;
                                }
                                // Dropping the used ad sends the next locked tap down the
                                // load-and-toast path in showRewardedVideoAd.
                                AdMobrewardedVideoAd = null;

                            }

                        });

                    }
                });

    }

    /**
     * Shows the loaded rewarded ad if there is one. Otherwise it starts a load and shows a short
     * toast, and the user has to tap the item again after the load completes.
     */
    public void showRewardedVideoAd() {
        if (AdMobrewardedVideoAd != null) {
            if (AdMobrewardedVideoAd != null) {
                AdMobrewardedVideoAd.show(getActivity(), new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        // Handle the reward.
                        Log.d("TAG", "The user earned the reward.");
                        // Unlocks the item by storing false under rewardstring, then refreshes the
                        // grid's views. The selection is not delivered here; a second tap takes
                        // the unlocked path.
                        prefs.edit().putBoolean(rewardstring, false).apply();
                        thumbnailAdapter.notifyDataSetChanged();
                        rewardEarned = true;

                    }
                });
            } else {
                Log.d("TAG", "The rewarded ad wasn't ready yet.");
            }
        } else {
            loadRewardedVideoAd();
            Toast.makeText(getActivity(), "Loading Rewarded add", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Implemented by the host activity. It receives the adapter's item string and its position in
     * the grid.
     */
    public interface OnThumbnailSelctionListener {
        void onThumbnailSelected(String thumbPath, int thumbId);
    }


}
