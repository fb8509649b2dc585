/*
 * A self-contained carousel view. The setters store the images, titles, codes, style, indicator
 * position, loader and click listener, and start() applies them by rebuilding the dots, installing
 * a fresh adapter and scheduling autoPlay. The banner listens to its own pager, so each page
 * change rewrites the title, code, number text and dot colours. autoPlay runs on the main thread
 * and flips one page every DELAY milliseconds, wrapping around to the first page. It is cancelled
 * by every start() and on detach, and only start() schedules it again.
 */
package com.quaralia.gxfgy.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：图片、标题、项目编号（gx_tv_code），圆点或数字指示，3秒自动翻页，点击回调页序号。
 * 样式：1圆点，2数字，3数字+标题，4圆点+标题，5标题内圆点；指示位置：5居左，6居中，7居右
 */
public class GxBanner extends RelativeLayout implements ViewPager.OnPageChangeListener {
    private static final int DELAY = 3000;
    private BannerViewPager viewPager;
    private ImageView defaultImage;
    private View titleView;
    private TextView tvTitle, tvCode, numIndicator, numIndicatorInside;
    private LinearLayout circleIndicator, indicatorInside;
    private ImageLoader imageLoader;
    /**
     * Items are handed unchanged to ImageLoader.displayImage, so their type is whatever the loader
     * accepts.
     */
    private List<?> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<String> codes = new ArrayList<>();
    private int bannerStyle = 1;
    private int indicatorGravity = 6;
    private OnBannerListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // The loop reschedules itself only while there are at least two images. Example: with
            // 3 images on page 2, (2 + 1) % 3 = 0 gives a smooth scroll back to the first page.
            if (images.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size(), true);
                handler.postDelayed(this, DELAY);
            }
        }
    };

    public GxBanner(Context context) {
        this(context, null);
    }

    public GxBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.banner, this, true);
        viewPager = (BannerViewPager) findViewById(R.id.bannerViewPager);
        defaultImage = (ImageView) findViewById(R.id.bannerDefaultImage);
        titleView = findViewById(R.id.titleView);
        tvTitle = (TextView) findViewById(R.id.bannerTitle);
        tvCode = (TextView) findViewById(R.id.gx_tv_code);
        numIndicator = (TextView) findViewById(R.id.numIndicator);
        numIndicatorInside = (TextView) findViewById(R.id.numIndicatorInside);
        circleIndicator = (LinearLayout) findViewById(R.id.circleIndicator);
        indicatorInside = (LinearLayout) findViewById(R.id.indicatorInside);
        viewPager.addOnPageChangeListener(this);
    }

    public GxBanner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public GxBanner setImages(List<?> images) {
        // Like the other setters except setPageTransformer and setOnBannerListener, this takes
        // effect at the next start(). A null list becomes an empty one.
        this.images = images == null ? new ArrayList<>() : images;
        return this;
    }

    public GxBanner setBannerTitles(List<String> titles) {
        this.titles = titles == null ? new ArrayList<String>() : titles;
        return this;
    }

    public GxBanner setBannerCodes(List<String> codes) {
        this.codes = codes == null ? new ArrayList<String>() : codes;
        return this;
    }

    public GxBanner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public GxBanner setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        return this;
    }

    public GxBanner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    public GxBanner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 按当前图片重建页面和指示器并开始自动翻页
     */
    public GxBanner start() {
        // Any pending flip is cancelled first, so calling start() twice does not run two loops.
        handler.removeCallbacks(autoPlay);
        defaultImage.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        // Values above 5 show the title area with no indicator; values below 1 show neither.
        boolean showTitle = bannerStyle >= 3;
        titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        numIndicator.setVisibility(bannerStyle == 2 ? View.VISIBLE : View.GONE);
        numIndicatorInside.setVisibility(bannerStyle == 3 ? View.VISIBLE : View.GONE);
        circleIndicator.setVisibility(bannerStyle == 1 || bannerStyle == 4 ? View.VISIBLE : View.GONE);
        indicatorInside.setVisibility(bannerStyle == 5 ? View.VISIBLE : View.GONE);
        LayoutParams lp = (LayoutParams) circleIndicator.getLayoutParams();
        // addRule with 0 clears a rule, so all three are cleared before one is set. Otherwise an
        // earlier start() could leave two alignments on the dot row.
        lp.addRule(ALIGN_PARENT_RIGHT, 0);
        lp.addRule(ALIGN_PARENT_LEFT, 0);
        lp.addRule(CENTER_HORIZONTAL, 0);
        // 5 aligns left, 7 right, and any other value centres. Only the outer dot row is
        // repositioned.
        lp.addRule(indicatorGravity == 5 ? ALIGN_PARENT_LEFT : indicatorGravity == 7 ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        circleIndicator.setLayoutParams(lp);
        circleIndicator.removeAllViews();
        indicatorInside.removeAllViews();
        // Dots are 6 dp in pixels, e.g. 18 px at density 3.0, with 9 px margins on each side.
        int dot = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < images.size(); i++) {
            // Both dot rows always get one dot per image, whichever row is visible, so
            // onPageSelected can colour both by index.
            for (LinearLayout parent : new LinearLayout[]{circleIndicator, indicatorInside}) {
                View v = new View(getContext());
                LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(dot, dot);
                dlp.setMargins(dot / 2, 0, dot / 2, 0);
                dlp.gravity = Gravity.CENTER_VERTICAL;
                parent.addView(v, dlp);
            }
        }
        viewPager.setAdapter(new BannerAdapter());
        // setScrollable receives false for zero or one image; such lists also never get autoPlay.
        viewPager.setScrollable(images.size() > 1);
        // Labels and dots are set for page 0 directly, matching where the new adapter starts.
        onPageSelected(0);
        if (images.size() > 1) {
            handler.postDelayed(autoPlay, DELAY);
        }
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The loop stops when the view leaves the window; reattaching does not restart it, only
        // start() does.
        handler.removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Titles and codes may be shorter than the image list; pages beyond their end show empty
        // text.
        tvTitle.setText(position < titles.size() ? titles.get(position) : "");
        tvCode.setText(position < codes.size() ? codes.get(position) : "");
        // Example: index 0 of 3 shows 1/3; with no images the text is empty.
        String num = images.isEmpty() ? "" : (position + 1) + "/" + images.size();
        numIndicator.setText(num);
        numIndicatorInside.setText(num);
        for (LinearLayout parent : new LinearLayout[]{circleIndicator, indicatorInside}) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                parent.getChildAt(i).setBackgroundColor(i == position ? 0xFFFFFFFF : 0x88FFFFFF);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The count has no extra wrap pages, so the last-to-first flip scrolls back across
            // every page.
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Without a loader, a plain ImageView is created and no image is loaded into it.
            ImageView iv = imageLoader != null ? imageLoader.createImageView(getContext()) : new ImageView(getContext());
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(position), iv);
            }
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reports the page index captured at creation. The listener is read at
                        // click time, so a later setOnBannerListener still applies.
                        listener.OnBannerClick(position);
                    }
                }
            });
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
