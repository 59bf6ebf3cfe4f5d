// Stand-in for the youth Banner widget library: a FrameLayout that shows one image of a list at a
// time, turns to the next after a delay when auto-play is on, and reports taps with the position.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages turn only by auto-play, with no swiping, unlike the library's banner, which pages through
 * a ViewPager.
 */
public class Banner extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<>();
    private final List<ImageView> views = new ArrayList<>();
    private final List<Boolean> loaded = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private int indicatorGravity;
    private int current;
    private boolean started;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (views.size() > 1) {
                show((current + 1) % views.size());
            }
            scheduleTurn();
        }
    };

    private final OnClickListener tap = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null && !views.isEmpty()) {
                listener.OnBannerClick(current);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(tap);
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** Copies the list; later changes to the caller's list count only after another start(). */
    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    /** Milliseconds each image stays before auto-play turns to the next. */
    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        if (started) {
            scheduleTurn();
        }
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (started) {
            scheduleTurn();
        }
        return this;
    }

    /** Recorded only: this stand-in draws no page indicator. */
    public Banner setIndicatorGravity(int gravity) {
        this.indicatorGravity = gravity;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Makes one ImageView per image, shows the first and starts auto-play if it is on. */
    public Banner start() {
        handler.removeCallbacks(turn);
        removeAllViews();
        views.clear();
        loaded.clear();
        for (int i = 0; i < images.size(); i++) {
            ImageView view = imageLoader != null
                    ? imageLoader.createImageView(getContext())
                    : new ImageView(getContext());
            view.setOnClickListener(tap);
            views.add(view);
            loaded.add(false);
        }
        started = true;
        current = 0;
        if (!views.isEmpty()) {
            show(0);
        }
        scheduleTurn();
        return this;
    }

    private void show(int position) {
        current = position;
        ImageView view = views.get(position);
        // Hands each image to the loader only when it is first shown, whereas the library's start
        // passes every image to the loader at once.
        if (!loaded.get(position) && imageLoader != null) {
            loaded.set(position, true);
            imageLoader.displayImage(getContext(), images.get(position), view);
        }
        removeAllViews();
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void scheduleTurn() {
        handler.removeCallbacks(turn);
        if (started && autoPlay && views.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(turn, delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
