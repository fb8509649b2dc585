/*
 * Wraps an EJS page in a card: each addEJSContent overload builds an EJSFragment sized for the
 * card and hands it to the inherited addContent under a tag made from the content container's id
 * and the page URL. The private helper first removes any fragment already registered under that
 * tag, so adding the same page to the same card again replaces it.
 */
package com.quaralia.ejs.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.quaralia.ejs.bean.EJSBean;
import com.quaralia.ui.widget.cardview.CardView;

public class EJSCardView extends CardView
{
    public EJSCardView(Context context) {
        super(context);
    }


    /**
     * 添加ejs 卡片类到card view中
     *
     * @param activity
     * @param bean
     * @param height
     */
    public void addEJSContent(AppCompatActivity activity, EJSBean bean, int height) {
        // The single-height variant passes 0 as the maximum height, so the fragment's maximise
        // button would set the web view height to 0.
        Fragment fragment = getEjsFragment(activity, bean, height, 0);
        if (fragment != null) {
            addContent(activity, fragment, height, flContent.getId() + ":" + bean.pageUrl);
        }
    }

    /**
     * 添加ejs 卡片类到card view中,
     *
     * @param activity
     * @param bean
     * @param miniHeight
     * @param maxHeight
     */
    public void addEJSContent(AppCompatActivity activity, EJSBean bean, int miniHeight, int maxHeight) {
        Fragment fragment = getEjsFragment(activity, bean, miniHeight, maxHeight);
        if (fragment != null) {
            addContent(activity, fragment, miniHeight, maxHeight, flContent.getId() + ":" + bean.pageUrl);
        }
    }

    /**
     * Returns null when the activity, bean or content container is missing, and both callers then
     * add nothing.
     */
    private Fragment getEjsFragment(AppCompatActivity activity, EJSBean bean, int minHeight, int maxHeight) {
        if (activity == null || bean == null || flContent == null) {
            return null;
        }

        // The fragment's initNavigator calls reserveStatusbar(true) only when pageStyle is -1.
        // This also becomes the default style that newInstance stores.
        bean.pageStyle=-1;
        // Example: a container id of 7 and pageUrl "page.html" give the tag "7:page.html". The
        // callers build the same string for addContent.
        String tag = flContent.getId() + ":" + bean.pageUrl;
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            fm.beginTransaction().remove(fragment).commit();
        }
        fragment = EJSFragment.newInstance(bean, minHeight, maxHeight, this);
        return fragment;
    }
}
