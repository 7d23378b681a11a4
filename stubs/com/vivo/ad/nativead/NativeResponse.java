package com.vivo.ad.nativead;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdService;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the vivo ad SDK: one self-rendered native ad. Its getters answer from its inventory
 * entry; registerView makes the caller's views report show and click.
 */
public class NativeResponse {

    private final String positionId;
    private final NativeAdListener listener;

    public NativeResponse(String positionId, NativeAdListener listener) {
        this.positionId = positionId;
        this.listener = listener;
    }

    private String get(String field) {
        return AdService.get(positionId, field);
    }

    /** -1 no image, 1 three images, 2 large image, 3 tiny image, 4 video. */
    public int getMaterialMode() {
        return AdService.getInt(positionId, "materialMode", -1);
    }

    public String getTitle() {
        return get("title");
    }

    public String getDesc() {
        return get("desc");
    }

    public String getIconUrl() {
        return get("iconUrl");
    }

    public List<String> getImgUrl() {
        String urls = get("imgUrls");
        return urls == null ? new ArrayList<String>() : Arrays.asList(urls.split(","));
    }

    /** Width and height of the images. */
    public int[] getImgDimensions() {
        String[] size = get("imgDimensions").split(",");
        return new int[]{Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim())};
    }

    public int getAdType() {
        return AdService.getInt(positionId, "adType", 1);
    }

    public int getAPPStatus() {
        return AdService.getInt(positionId, "appStatus", 0);
    }

    /** The entry's adLogo is a colour; the logo is a block of it. */
    public Bitmap getAdLogo() {
        String color = get("adLogo");
        if (color == null) {
            return null;
        }
        Bitmap logo = Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.parseColor(color));
        return logo;
    }

    public String getAdMarkUrl() {
        return get("adMarkUrl");
    }

    public String getAdMarkText() {
        return get("adMarkText");
    }

    public String getAdTag() {
        return get("adTag");
    }

    /**
     * The container reports show once it is on the screen, and click, as does clickView (or null).
     * adLogoParams places the SDK's own logo; the stand-in adds none.
     */
    public void registerView(VivoNativeAdContainer container, FrameLayout.LayoutParams adLogoParams, View clickView) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(NativeResponse.this);
            }
        };
        container.setOnClickListener(click);
        if (clickView != null) {
            clickView.setOnClickListener(click);
        }
        container.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(NativeResponse.this);
            }
        });
    }

    /** As above, and videoView plays the entry's video when started. */
    public void registerView(VivoNativeAdContainer container, FrameLayout.LayoutParams adLogoParams, View clickView,
                             NativeVideoView videoView) {
        videoView.setVideo(AdService.getInt(positionId, "seconds", 15), null);
        registerView(container, adLogoParams, clickView);
    }
}
