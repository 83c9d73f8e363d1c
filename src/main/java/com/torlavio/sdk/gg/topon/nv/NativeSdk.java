/*
 * Coordinates three native ad slots (banner, big picture and interstitial) behind one lazily
 * created instance. initSdk must run before any other call: it sizes the ads from the screen
 * orientation, inflates the three hidden layouts and adds one full-screen ATNativeAdView per slot
 * to the Activity. Each init call for a slot splits its id string, pairs a renderer with a
 * NativeAdInst for that slot's layout and starts loading; show and hide calls then delegate to
 * that NativeAdInst only when it holds an ad.
 */
package com.torlavio.sdk.gg.topon.nv;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.anythink.nativead.api.ATNativeAdView;
import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.gg.topon.ToponAdSDK;

import java.util.HashMap;
import java.util.Map;

public class NativeSdk {
    /**
     * native api
     */

    private Activity mActivity;

    private ViewGroup adBannerViewGroup;

    private NativeAdInst bannerInst;
    private ViewGroup adBigPicViewGroup;
    private NativeAdInst bigPicInst;
    private ViewGroup adInterViewGroup;
    private NativeAdInst interInst;
    private ATNativeAdView bannerATView;
    private ATNativeAdView interATView;
    private ATNativeAdView bigPicATView;

    private static NativeSdk instance;

    private int padding;

    private int containerWidth;
    private int containerHeight;
    private int adViewWidth;
    private int adViewHeight;
    private  Map<String, Object> localMap;
    /**
     * Created on first call and reused afterwards, holding the Activity passed to initSdk.
     */
    public static NativeSdk getInstance() {
        if (instance == null) {
            instance = new NativeSdk();
        }
        return instance;
    }

    private  boolean isReady=false;

    public void initSdk(Activity activity) {
        mActivity = activity;
        int orientation=mActivity.getResources().getConfiguration().orientation;
        // In landscape the container is a 400 dp column of full screen height; in portrait it is
        // full screen width and 340 dp tall. If dip2px gives 30 for 10 dp and 1200 for 400 dp on a
        // screen 1080 pixels high, the landscape ad area is 1200 - 60 = 1140 by 1080 - 60 = 1020
        // pixels.
        if(orientation== Configuration.ORIENTATION_LANDSCAPE){
            //横屏
            padding=ToponAdSDK.getInstance().dip2px(mActivity,10.0F);
            containerWidth=ToponAdSDK.getInstance().dip2px(mActivity,400.0F);
            containerHeight=mActivity.getResources().getDisplayMetrics().heightPixels;
            adViewWidth=containerWidth-padding*2;
            adViewHeight=containerHeight-padding*2;
        }else{
            padding=ToponAdSDK.getInstance().dip2px(mActivity,10.0F);
            containerWidth=mActivity.getResources().getDisplayMetrics().widthPixels;
            containerHeight=ToponAdSDK.getInstance().dip2px( mActivity,340.0F);
            adViewWidth=containerWidth-padding*2;
            adViewHeight=containerHeight-padding*2;
        }
        // The same map goes to all three slots as local extras, so every request asks for this one
        // ad size.
        localMap=new HashMap<>();
        localMap.put("key_width",adViewWidth);
        localMap.put("key_height",adViewHeight);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater=LayoutInflater.from(mActivity);
        // Inflated with no parent and hidden; each becomes the reused layout of one renderer.
        adBigPicViewGroup=(ViewGroup) inflater.inflate(getLayoutId("mar_ss_native_bigpic_layout"),null);
        adBigPicViewGroup.setVisibility(View.GONE);
        adInterViewGroup=(ViewGroup) inflater.inflate(getLayoutId("mar_ss_native_inter_layout"),null);
        adInterViewGroup.setVisibility(View.GONE);
        adBannerViewGroup=(ViewGroup) inflater.inflate(getLayoutId("mar_ss_native_banner_layout"),null);
        adBannerViewGroup.setVisibility(View.GONE);

        bigPicATView=new ATNativeAdView(mActivity);
        // Each ATNativeAdView fills the content area; added in this order, the banner view sits
        // above the other two.
        mActivity.addContentView(bigPicATView,params);
        interATView=new ATNativeAdView(mActivity);
        mActivity.addContentView(interATView,params);
        bannerATView=new ATNativeAdView(mActivity);
        mActivity.addContentView(bannerATView,params);
    }
    public void initInterAd(String id) {
        // Later calls are ignored, so the first id string is kept from then on.
        if(interInst!=null) return;
        // For example "a;b;c" gives three ids, tried in that order and then from the start again
        // as ads are shown and closed.
        String[] idList = id.split(";");

        NativeInterRender nativeInterRender=new NativeInterRender(mActivity, mActivity, adInterViewGroup);
        interInst = new NativeAdInst(mActivity, adInterViewGroup, idList);
        nativeInterRender.setInst(interInst);
        interInst.setExtraMap(localMap);
        interInst.setRender(nativeInterRender);
        // The renderer's click views are what NativeAdInst registers when it shows the ad.
        interInst.setClickViews(nativeInterRender.getClickView());
        interInst.startLoad();
    }
    public void showInterAd() {
        if(getInterAdLoaded()) {
            interInst.showAd(interATView);
        }
    }

    public void initBigPicAd(String id) {
        if(bigPicInst!=null) return;
        String[] idList = id.split(";");
        NativeBigPicRender nativeBigPicRender=new NativeBigPicRender(mActivity, mActivity, adBigPicViewGroup);
        bigPicInst = new NativeAdInst(mActivity, adBigPicViewGroup, idList);
        nativeBigPicRender.setInst(bigPicInst);
        bigPicInst.setExtraMap(localMap);
        bigPicInst.setRender(nativeBigPicRender);
        bigPicInst.setClickViews(nativeBigPicRender.getClickView());
        bigPicInst.startLoad();
    }


    public void showBigPicAd() {
        if(getBigPicAdLoaded()) {
             bigPicInst.showAd(bigPicATView);
        }
    }


    public void initNativeBannerAd(String id) {
        if(bannerInst!=null) return;
        String[] idList = id.split(";");
        // The banner renderer gets no NativeAdInst reference, unlike the other two.
        NativeBannerRender nativeBannerRender = new NativeBannerRender(mActivity, mActivity, adBannerViewGroup);
        bannerInst = new NativeAdInst(mActivity, adBannerViewGroup, idList);
        bannerInst.setExtraMap(localMap);
        bannerInst.setRender(nativeBannerRender);
        bannerInst.setClickViews(nativeBannerRender.getClickView());
        bannerInst.startLoad();
    }


    public void showNativeBanner() {
        if(getBannerAdLoaded()) {
            bannerInst.showAd(bannerATView);
        }
    }
    public void hideInterAd() {
        if(!getInterAdLoaded())return;
        interInst.hideAd();
        // Reports code 101 with "0" to MARSDK on every interstitial hide, whether from the close
        // button or the click button.
        MARSDK.getInstance().onResult(101, "0");
    }
    public void hideBigPicAd() {
        if(!getBigPicAdLoaded())return;
        bigPicInst.hideAd();
        MARSDK.getInstance().onResult(101, "0");
    }
    public void hideNativeBannerAd() {
        if(!getBannerAdLoaded())return;
        // Unlike the other two hides, the banner hide reports nothing to MARSDK.
        bannerInst.hideAd();

    }

    private int getLayoutId(String str) {
        // Returns 0 when no layout of that name exists.
        return mActivity.getResources().getIdentifier(str, "layout", mActivity.getPackageName());
    }

   public boolean  getBannerAdLoaded(){
        // False before initNativeBannerAd; afterwards true once any ad has loaded, and it stays
        // true after a failed reload because NativeAdInst keeps the last ad.
        if(bannerInst==null) return false;
         return  bannerInst.getLoaded();
    }
    public boolean  getBigPicAdLoaded(){
        if(bigPicInst==null) return false;
        return  bigPicInst.getLoaded();
    }
    public boolean  getInterAdLoaded(){
        if(interInst==null) return false;
        return  interInst.getLoaded();
    }
}
