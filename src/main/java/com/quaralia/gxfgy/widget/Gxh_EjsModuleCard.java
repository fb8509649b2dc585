/*
 * Builds a card whose header shows the first CardBean's title and icon, adds every later
 * CardBean's title as an extra bold label, and hosts a fragment created by EJSFragment in its
 * content area. initView reads the list stored by the constructor. Both addEJSContent overloads go
 * through getEjsFragment, which removes any fragment already registered under the tag "<content
 * container id>:<pageUrl>" before creating a new one. They then pass that fragment to addContent
 * under the same tag, so a later call for the same page finds and replaces the earlier fragment.
 */
package com.quaralia.gxfgy.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.bean.CardBean;
import com.quaralia.app.widget.modulecard.CardView_Float;
import com.quaralia.ejs.bean.EJSBean;
import com.quaralia.ejs.view.EJSFragment;

import java.util.List;

public class Gxh_EjsModuleCard extends CardView_Float {
    private List<CardBean> cardBeanList;
    public LinearLayout ll_title_contanier;

    public Gxh_EjsModuleCard(Context context, List<CardBean> cardBeanList) {
        super(context);
        this.cardBeanList = cardBeanList;
    }

    @Override
    public void initView() {
        super.initView();
        // The layout must contain this container, otherwise findViewById returns null and adding
        // the extra title labels fails.
        ll_title_contanier = (LinearLayout) findViewById(R.id.ll_title_contanier);
        //卡片配置
        if (cardBeanList != null && cardBeanList.size() > 0) {
            // Only the first bean sets the main title and icon; with a single bean no extra labels
            // are added.
            CardBean cardBean = cardBeanList.get(0);
            setTitle(cardBean.title, cardBean.iconurl);
            hideActionBar();
            nvTitle.setTextColor(Color.BLACK);
            nvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            nvTitle.setTextSize(18);
            ivBtn.setImageResource(R.drawable.img_more);
            //其他标题
            for (int i = 1; i < cardBeanList.size(); i++) {
                TextView textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setLines(1);
                // TextView applies input filters in setText, so titles longer than 15 characters
                // are cut to 15. Ellipsizing on one line handles titles that are still too wide.
                InputFilter[] filters = {new InputFilter.LengthFilter(15)};
                textView.setFilters(filters);
                textView.setTextSize(18);
                textView.setTextColor(Color.BLACK);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setText(cardBeanList.get(i).title);
                ll_title_contanier.addView(textView);
            }
        }
    }

    /**
     * 添加卡片内容
     *
     * @param cmpUrl          卡片的跳转URL
     * @param pageParameterid 根据路由解析PageParameterid参数
     */
    public void addEJSContent(AppCompatActivity appCompatActivity, EJSBean cmpUrl, int pageParameterid) {
        // This overload passes type 0.
        Fragment fragment = getEjsFragment(appCompatActivity, cmpUrl, pageParameterid, 0);
        if (fragment != null) {
            // This tag is built the same way as in getEjsFragment, which lets the next call remove
            // this fragment.
            addContent(appCompatActivity, fragment, pageParameterid, flContent.getId() + ":" + cmpUrl.pageUrl);
        }
    }

    public void addEJSContent(AppCompatActivity appCompatActivity, EJSBean cmpUrl, int pageParameterid, int type) {
        Fragment fragment = getEjsFragment(appCompatActivity, cmpUrl, pageParameterid, type);
        if (fragment != null) {
            addContent(appCompatActivity, fragment, pageParameterid, type, flContent.getId() + ":" + cmpUrl.pageUrl);
        }
    }

    private Fragment getEjsFragment(AppCompatActivity appCompatActivity, EJSBean cmpUrl, int pageParameterid, int type) {
        // A null return means nothing is added, because both callers check for it.
        if (appCompatActivity == null || cmpUrl == null || flContent == null) {
            return null;
        }
        // The caller's bean is changed in place before it is handed to the new fragment.
        cmpUrl.pageStyle = -1;
        String tag = flContent.getId() + ":" + cmpUrl.pageUrl;
        FragmentManager fragManger = appCompatActivity.getSupportFragmentManager();
        Fragment delFragment = fragManger.findFragmentByTag(tag);
        if (delFragment != null) {
            // commit schedules the removal rather than running it at once.
            fragManger.beginTransaction().remove(delFragment).commit();
        }
        return EJSFragment.newInstance(cmpUrl, pageParameterid, type, this);
    }
}
