/*
 * Requests vivo native ads and renders each returned response into an inflated layout that is
 * added to the Unity player view. Init stores the activity and the player view, builds request
 * parameters from a stored position ID and starts a load. The listener caches the loaded responses
 * and reports each ad event to the Unity object "ADAgent" through UnitySendMessage. showAd either
 * starts a new load when nothing is cached, or removes the previously shown container and sends
 * each response, by its material mode, to one of five show methods. Each show method fills in the
 * texts, images and ad mark, adds the container, remembers it in beforView and registers it with
 * its response.
 */
package com.unity3d.player.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.util.SettingSp;
import com.unity3d.player.util.VAdType;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

public class NativeActivity
{
    private static final String TAG = NativeActivity.class.getSimpleName();

    /**
     * Replaced by a new instance on every loadAd call.
     */
    private VivoNativeAd vivoNativeAd;
    /**
     * Created only by initAdParams and reused by every loadAd call, so initAdParams must run
     * before loadAd or the builder is null.
     */
    private NativeAdParams.Builder builder;
    private NativeAdParams adParams;

    // 视频view
    private NativeVideoView videoView;
    /**
     * Assigned only in onADLoaded and never cleared, so repeated showAd calls render the same
     * responses again until a later load replaces the list.
     */
    private List<NativeResponse> nativeResponseList;

    // 每次请求的广告数量
    private int adCount = 1;

    Activity ct;
    UnityPlayer unityView;
    /**
     * Holds the last container a show method added, so the next showAd can remove it before
     * rendering.
     */
    View beforView = null;

    public int getLayoutRes()
    {
        return R.layout.activity_native;
    }

    /**
     * Must run before showAd: it keeps the activity used for inflating layouts and loading images,
     * keeps the parent view, forgets any earlier container, then starts the first request so a
     * response can be cached before showAd.
     */
    public void Init(Activity c, UnityPlayer uv)
    {
        ct = c;
        unityView = uv;
        beforView = null;
        initAdParams();
        loadAd();
    }

    public void initAdParams()
    {
        // The position ID comes from SettingSp under a fixed key, with the placeholder ID given as
        // the second argument.
        String posId = SettingSp.getInstance().getStringValue("bb4012a459374e888c0cde2a64d9ceeb", "YOUR_NATIVE_POSITION_ID");
        builder = new NativeAdParams.Builder(posId);
    }

    /**
     * 获取广告
     */
    public void loadAd()
    {
        builder.setAdCount(adCount); // 信息流广告每次请求返回一条广告
        adParams = builder.build();
        // The request result does not come back from this call; it arrives later through
        // nativeAdListener, which fills nativeResponseList.
        vivoNativeAd = new VivoNativeAd(ct, adParams, nativeAdListener);
        vivoNativeAd.loadAd();
    }

    /**
     * 展示广告，根据返回广告的类型加载对应的布局
     */
    public void showAd()
    {

        // With nothing cached this only starts a request and returns without showing anything, so
        // Unity has to call showAd again after it receives onAdReady.
        if (nativeResponseList == null || nativeResponseList.size() <= 0)
        {
            loadAd();
            return;
        }

        // The previous container is taken off the Unity view first, so repeated calls do not stack
        // old ads on top of new ones.
        if (beforView != null)
        {
            unityView.removeView(beforView);
            beforView = null;
        }
        // Null entries are skipped, and any mode not listed falls through to default and renders
        // nothing.
        for (NativeResponse nativeResponse : nativeResponseList)
        {
            if (nativeResponse == null)
            {
                continue;
            }
            int materialType = nativeResponse.getMaterialMode();
            switch (materialType)
            {
                // Mode -1 still gets the icon-and-text layout, so an unrecognised style shows
                // something.
                case -1:
                    // 无法识别的样式
                    Log.d(TAG, "nativeAD->无法识别样式");
                    showNoneImageAd(nativeResponse, unityView);
                    break;
                case 4:
                    // 原生视频，可自行控制是否自动播放
                    Log.d(TAG, "nativeAD->原生视频，可自行控制是否自动播放");
                    showVideo(nativeResponse, unityView);
                    break;
                case 1:
                    // 组图样式
                    Log.d(TAG, "nativeAD->组图样式");
                    showMultiImageAd(nativeResponse, unityView);
                    break;
                case 2:
                    // 大图样式
                    Log.d(TAG, "nativeAD->大图样式");
                    showLargeImageAd(nativeResponse, unityView);
                    break;
                case 3:
                    // 小图样式
                    Log.d(TAG, "nativeAD->小图样式");
                    showTinyImageAd(nativeResponse, unityView);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 展示自渲染原生视频样式
     *
     * @param nativeResponse
     */
    public void showVideo(NativeResponse nativeResponse, ViewGroup llContainer)
    {
        // The layout is inflated with no parent so that it can be attached to llContainer further
        // down.
        final VivoNativeAdContainer vivoNativeAdContainer =
                (VivoNativeAdContainer) LayoutInflater.from(ct).inflate(R.layout.layout_stream_video, null);
        videoView = (NativeVideoView) vivoNativeAdContainer.findViewById(R.id.nvv_video);

        Button btnInstall = (Button) vivoNativeAdContainer.findViewById(R.id.btn_install);
        TextView tvTitle = (TextView) vivoNativeAdContainer.findViewById(R.id.tv_title);
        tvTitle.setText(nativeResponse.getTitle());
        // 展示广告logo
        renderAdLogoAndTag(nativeResponse, vivoNativeAdContainer);

        llContainer.addView(vivoNativeAdContainer);
        // Recorded right after adding, so the next showAd removes this container.
        beforView = vivoNativeAdContainer;
        // 需要绑定视频控件才能自动播放视频
        nativeResponse.registerView(vivoNativeAdContainer, null, btnInstall, videoView);

        // 调用start方法播放视频
        videoView.start();

        // 加入视频播放监听
        videoView.setMediaListener(new MediaListener()
        {
            @Override
            public void onVideoStart()
            {
                Log.d(TAG, "nativeAD->onVideoStart");
                // Every video event is forwarded under its own method name, with "native" as the
                // message, the same argument the load listener uses for this format.
                UnityPlayer.UnitySendMessage("ADAgent", "onVideoStart", "native");
            }

            @Override
            public void onVideoPause()
            {
                Log.d(TAG, "nativeAD->onVideoPause");
                UnityPlayer.UnitySendMessage("ADAgent", "onVideoPause", "native");
            }

            @Override
            public void onVideoPlay()
            {
                Log.d(TAG, "nativeAD->onVideoPlay");
                UnityPlayer.UnitySendMessage("ADAgent", "onVideoPlay", "native");
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError)
            {
                Log.d(TAG, "nativeAD->onVideoError");
                UnityPlayer.UnitySendMessage("ADAgent", "onVideoError", "native");
            }

            @Override
            public void onVideoCompletion()
            {
                Log.d(TAG, "nativeAD->onVideoCompletion");
                UnityPlayer.UnitySendMessage("ADAgent", "onVideoCompletion", "native");
            }

            @Override
            public void onVideoCached()
            {
                Log.d(TAG, "nativeAD->onVideoCached");
                UnityPlayer.UnitySendMessage("ADAgent", "onVideoCached", "native");
            }
        });
    }

    /**
     * 展示样式-无法识别样式
     *
     * @param nativeResponse
     */
    public void showNoneImageAd(NativeResponse nativeResponse, ViewGroup llContainer)
    {
        final VivoNativeAdContainer vivoNativeAdContainer =
                (VivoNativeAdContainer) LayoutInflater.from(ct).inflate(R.layout.layout_stream_no_image, null);
        ImageView ivIcon = (ImageView) vivoNativeAdContainer.findViewById(R.id.iv_icon);
        TextView tvTitle = (TextView) vivoNativeAdContainer.findViewById(R.id.tv_title);
        TextView tvDesc = (TextView) vivoNativeAdContainer.findViewById(R.id.tv_desc);
        tvTitle.setText(nativeResponse.getTitle());
        tvDesc.setText(nativeResponse.getDesc());

        // The icon is loaded only when a URL is present; otherwise ivIcon is left as it was
        // inflated.
        if (!TextUtils.isEmpty(nativeResponse.getIconUrl()))
        {
            Picasso.with(ct).load(nativeResponse.getIconUrl()).into(ivIcon);
        }

        // 展示广告logo
        renderAdLogoAndTag(nativeResponse, vivoNativeAdContainer);
        llContainer.addView(vivoNativeAdContainer);

        beforView = vivoNativeAdContainer;
        // Registration comes after the container is attached, the same order as in the other show
        // methods.
        nativeResponse.registerView(vivoNativeAdContainer, null, null);
    }

    /**
     * 展示样式-小图样式
     *
     * @param nativeResponse
     */
    public void showTinyImageAd(NativeResponse nativeResponse, ViewGroup llContainer)
    {
        final VivoNativeAdContainer vivoNativeAdContainer =
                (VivoNativeAdContainer) LayoutInflater.from(ct).inflate(R.layout.layout_stream_tiny_image, null);
        final ImageView ivImage = (ImageView) vivoNativeAdContainer.findViewById(R.id.iv_image);
        TextView tvTitle = (TextView) vivoNativeAdContainer.findViewById(R.id.tv_title);
        // Guards against a null list, an empty list and a null first URL; only the first image URL
        // is used in this layout.
        if (nativeResponse.getImgUrl() != null && nativeResponse.getImgUrl().size() > 0
                && nativeResponse.getImgUrl().get(0) != null)
        {
            Picasso.with(ct).load(nativeResponse.getImgUrl().get(0)).into(ivImage);
        }

        tvTitle.setText(nativeResponse.getTitle());
        // 展示广告logo
        renderAdLogoAndTag(nativeResponse, vivoNativeAdContainer);
        llContainer.addView(vivoNativeAdContainer);
        beforView = vivoNativeAdContainer;
        nativeResponse.registerView(vivoNativeAdContainer, null, null);
    }

    /**
     * 展示样式-大图样式
     *
     * @param nativeResponse
     */
    public void showLargeImageAd(NativeResponse nativeResponse, ViewGroup llContainer)
    {
        final VivoNativeAdContainer adView =
                (VivoNativeAdContainer) LayoutInflater.from(ct).inflate(R.layout.layout_stream_large_image, null);
        final ImageView ivImage = (ImageView) adView.findViewById(R.id.iv_image);
        ImageView ivIcon = (ImageView) adView.findViewById(R.id.iv_icon);
        LinearLayout llAppInfo = (LinearLayout) adView.findViewById(R.id.ll_app_info);
        TextView tvAppTitle = (TextView) adView.findViewById(R.id.tv_app_title);
        Button btnInstall = (Button) adView.findViewById(R.id.btn_install);
        TextView tvTitle = (TextView) adView.findViewById(R.id.tv_title);

        // 调整大图平铺图片容器大小
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // The listener removes itself on the first layout pass, so the resize runs once;
                // removeOnGlobalLayoutListener exists from Jelly Bean on, and older versions use
                // the older method name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                {
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else
                {
                    adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // 调整图片
                int w = nativeResponse.getImgDimensions()[0], h = nativeResponse.getImgDimensions()[1];

                float width = ivImage.getMeasuredWidth();
                // width is a float, so the division keeps its fraction and the image keeps the
                // material's aspect ratio: a 1280x720 image in a 1080 px wide view gives 1080 /
                // 1280 * 720 = 607.5, which rounds to 608.
                int imgH = Math.round(width / w * h);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
                layoutParams.height = imgH;
                ivImage.setLayoutParams(layoutParams);

                // The image is requested only after its height has been set in this callback;
                // noFade turns off Picasso's fade-in.
                if (!nativeResponse.getImgUrl().isEmpty())
                {
                    Picasso.with(ct).load(nativeResponse.getImgUrl().get(0)).noFade().into(ivImage);
                }
            }
        });

        if (!TextUtils.isEmpty(nativeResponse.getIconUrl()))
        {
            Picasso.with(ct).load(nativeResponse.getIconUrl()).into(ivIcon);
        }

        // 广告类型为1时隐藏应用信息，类型为8时隐藏按钮
        if (nativeResponse.getAdType() == VAdType.AD_WEBSITE)
        {
            // Only one of tvTitle and the app info row ends up showing the title.
            llAppInfo.setVisibility(View.GONE);
            tvTitle.setText(nativeResponse.getTitle());
        } else
        {
            tvTitle.setVisibility(View.GONE);
            tvAppTitle.setText(nativeResponse.getTitle());

            if (nativeResponse.getAdType() == VAdType.AD_RPK)
            {
                btnInstall.setVisibility(View.GONE);
            } else
            {
                // Any other ad type keeps the button and gets a background chosen by setButton
                // from the app status.
                setButton(nativeResponse, btnInstall);
            }
        }

        // 展示广告logo
        renderAdLogoAndTag(nativeResponse, adView);
        llContainer.addView(adView);
        beforView = adView;
        nativeResponse.registerView(adView, null, btnInstall);
    }

    /**
     * 展示样式-组图样式
     *
     * @param nativeResponse
     */
    public void showMultiImageAd(NativeResponse nativeResponse, ViewGroup llContainer)
    {
        final VivoNativeAdContainer adView =
                (VivoNativeAdContainer) LayoutInflater.from(ct).inflate(R.layout.layout_stream_multi_image, null);
        final LinearLayout llMultiImage = (LinearLayout) adView.findViewById(R.id.ll_multi_image);
        final ImageView ivImage = (ImageView) adView.findViewById(R.id.iv_image);
        final ImageView ivImage1 = (ImageView) adView.findViewById(R.id.iv_image1);
        final ImageView ivImage2 = (ImageView) adView.findViewById(R.id.iv_image2);
        LinearLayout llAppInfo = (LinearLayout) adView.findViewById(R.id.ll_app_info);
        TextView tvAppTitle = (TextView) adView.findViewById(R.id.tv_app_title);
        Button btnInstall = (Button) adView.findViewById(R.id.btn_install);

        // 调整图集容器大小
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                {
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else
                {
                    adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                // 调整图片
                int w = nativeResponse.getImgDimensions()[0], h = nativeResponse.getImgDimensions()[1];

                // Three images share the container width minus a single 2 dp gap. For example, a
                // 1080 px container at density 3 gives (1080 - 6) / 3 = 358 px per image. For
                // 690x388 material, scaleW = 358 / 690 ≈ 0.5188, so the height rounds to 201 px.
                int width = llMultiImage.getMeasuredWidth();// 获取容器的宽度

                // 图片间距，单位dp
                float space = 2;
                int imgW = (width - dp2px(ct, space)) / 3;
                float scaleW = imgW / (float) w;
                int imgH = Math.round(h * scaleW);

                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
                lp.width = imgW;
                lp.height = imgH;
                ivImage.setLayoutParams(lp);

                LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) ivImage1.getLayoutParams();
                lp1.width = imgW;
                lp1.height = imgH;
                ivImage1.setLayoutParams(lp1);

                LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) ivImage2.getLayoutParams();
                lp2.width = imgW;
                lp2.height = imgH;
                ivImage2.setLayoutParams(lp2);

                // Indexes 0, 1 and 2 are read directly, so this layout expects at least three
                // image URLs.
                Picasso.with(ct).load(nativeResponse.getImgUrl().get(0)).noFade().into(ivImage);
                Picasso.with(ct).load(nativeResponse.getImgUrl().get(1)).noFade().into(ivImage1);
                Picasso.with(ct).load(nativeResponse.getImgUrl().get(2)).noFade().into(ivImage2);

            }
        });

        // 广告类型为1时隐藏应用信息，类型为8时隐藏按钮
        if (nativeResponse.getAdType() == VAdType.AD_WEBSITE)
        {
            // In the website branch no title text is set in this layout, unlike showLargeImageAd.
            llAppInfo.setVisibility(View.GONE);
        } else
        {
            tvAppTitle.setText(nativeResponse.getTitle());

            if (nativeResponse.getAdType() == VAdType.AD_RPK)
            {
                btnInstall.setVisibility(View.GONE);
            } else
            {
                setButton(nativeResponse, btnInstall);
            }
        }

        renderAdLogoAndTag(nativeResponse, adView);
        llContainer.addView(adView);
        beforView = adView;
        nativeResponse.registerView(adView, null, btnInstall);
    }

    /**
     * 获取px和dp之间的转化
     *
     * @param context
     * @param value 需要转换的dp
     * @return dp转化成px
     */
    public static int dp2px(Context context, float value)
    {
        // applyDimension scales the value by the display density, and the cast truncates: 2 dp at
        // density 2.625 gives 5.25, which becomes 5.
        float px =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
        return (int) px;
    }

    private void setButton(NativeResponse nativeResponse, Button btn_adInstall)
    { // 底部按钮：安装或打开
        // Status 0 gets the install background, 1 the open background, and any other value the
        // detail background.
        switch (nativeResponse.getAPPStatus())
        {
            case 0:
                btn_adInstall.setBackgroundDrawable(ct.getResources().getDrawable(R.drawable.bg_install_btn));
                break;
            case 1:
                btn_adInstall.setBackgroundDrawable(ct.getResources().getDrawable(R.drawable.bg_open_btn));
                break;
            default:
                btn_adInstall.setBackgroundDrawable(ct.getResources().getDrawable(R.drawable.bg_detail_btn));
                break;
        }
    }

    /**
     * Each layout passed in must contain iv_ad_mark_logo and tv_ad_mark_text. The response's
     * bitmap logo comes first, then an ad mark image URL loaded by Picasso, then text, and
     * afterwards exactly one of the two views is visible. The text itself falls back from
     * getAdMarkText to getAdTag to a fixed default label.
     */
    private void renderAdLogoAndTag(final NativeResponse nativeResponse, View adView)
    {
        String adMarkText;
        ImageView ivAdMarkLogo = (ImageView) adView.findViewById(R.id.iv_ad_mark_logo);
        TextView tvAdMarkText = (TextView) adView.findViewById(R.id.tv_ad_mark_text);
        if (nativeResponse.getAdLogo() != null)
        { // 设置广告logo图片
            ivAdMarkLogo.setVisibility(View.VISIBLE);
            tvAdMarkText.setVisibility(View.GONE);
            ivAdMarkLogo.setImageBitmap(nativeResponse.getAdLogo());
        } else if (!TextUtils.isEmpty(nativeResponse.getAdMarkUrl()))
        {
            ivAdMarkLogo.setVisibility(View.VISIBLE);
            tvAdMarkText.setVisibility(View.GONE);
            Picasso.with(ct).load(nativeResponse.getAdMarkUrl()).into(ivAdMarkLogo);
        } else
        { // 设置文字
            if (!TextUtils.isEmpty(nativeResponse.getAdMarkText()))
            {
                adMarkText = nativeResponse.getAdMarkText();
            } else if (!TextUtils.isEmpty(nativeResponse.getAdTag()))
            {
                adMarkText = nativeResponse.getAdTag();
            } else
            {
                adMarkText = "广告";
            }

            tvAdMarkText.setVisibility(View.VISIBLE);
            ivAdMarkLogo.setVisibility(View.GONE);
            tvAdMarkText.setText(adMarkText);
        }

    }

    /**
     * onADLoaded ignores a null list, an empty list, or one whose first entry is null; in those
     * cases the cache is kept and Unity hears nothing. onNoAD reports onAdFailed and leaves the
     * cached list untouched.
     */
    private NativeAdListener nativeAdListener = new NativeAdListener()
    {
        @Override
        public void onADLoaded(List<NativeResponse> list)
        {
            if (list != null && list.size() > 0 && list.get(0) != null)
            {
                nativeResponseList = list;
                Log.d(TAG, "nativeAD->onADLoaded -- size :  " + list.size());
                UnityPlayer.UnitySendMessage("ADAgent", "onAdReady", "native");
            }
        }

        @Override
        public void onNoAD(AdError error)
        {
            Log.d(TAG, "nativeAD->onNoAD:" + error);
            UnityPlayer.UnitySendMessage("ADAgent", "onAdFailed", "native");
        }

        @Override
        public void onClick(NativeResponse nativeResponse)
        {
            Log.d(TAG, "nativeAD->onClick" + nativeResponse);
            UnityPlayer.UnitySendMessage("ADAgent", "onAdClick", "native");
        }

        @Override
        public void onAdShow(NativeResponse nativeResponse)
        {
            Log.d(TAG, "nativeAD->onAdShow");
            UnityPlayer.UnitySendMessage("ADAgent", "onAdShow", "native");
        }

    };



}
