/*
 * Shows a paged row of image banners, one ImageView per AutoViewPagerBean, with each image loaded
 * from its resource through Glide. The caller builds the list, for example with initBannerData,
 * and hands it to setDataAndRefresh, which stores it and redraws the pager. Tapping the first page
 * opens a web page whose address comes from the "banner_dsj" config value. The tap does nothing
 * when the "isyz" config value is "1" or when that address is empty. Tapping any other page never
 * navigates.
 */
package com.quaralia.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.quaralia.app.R;
import com.quaralia.app.bean.AutoViewPagerBean;
import com.quaralia.core.db.FrmDbUtil;
import com.quaralia.ejs.bean.EJSBean;
import com.quaralia.ejs.view.EJSWebLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动Pager适配器
 */
public class AutoViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<AutoViewPagerBean> data;

    public AutoViewPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager asks for no items until setDataAndRefresh
        // has run.
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        if (data == null) {
            return null;
        }
        // The page view is itself the key object returned below, which is why isViewFromObject can
        // compare with == and destroyItem can cast the key back to a View.
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(context).load(data.get(position).resource).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pageUrl = "";
                // Only position 0 gets an address; every other position keeps the empty string and
                // so fails the isEmpty check below.
                switch (position) {
                    case 0:
                        pageUrl = FrmDbUtil.getConfigValue("banner_dsj");

                        break;
                    default:

                        break;
                }
                // This check runs before the address test, so "isyz" equal to "1" blocks
                // navigation for every page, including the first.
                if ("1".equals(FrmDbUtil.getConfigValue("isyz"))){
                    return;
                }
                if (!TextUtils.isEmpty(pageUrl)) {
                    EJSBean bean = new EJSBean();
                    bean.pageUrl = pageUrl;
                    EJSWebLoader.go(context, bean);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return " ";
    }


    public void setDataAndRefresh(List<AutoViewPagerBean> data) {
        // The list reference is kept as given, not copied, so later changes made by the caller
        // show after the next notifyDataSetChanged.
        this.data = data;
        notifyDataSetChanged();
    }


    /**
     * Returns a one-item list holding the main banner drawable; it does not install the list, so
     * the caller must still pass it to setDataAndRefresh.
     */
    public List<AutoViewPagerBean> initBannerData() {
        List<AutoViewPagerBean> list = new ArrayList<>();

        AutoViewPagerBean bean1 = new AutoViewPagerBean();
        bean1.resource = R.drawable.img_banner_main;
        list.add(bean1);

        return list;
    }
}
