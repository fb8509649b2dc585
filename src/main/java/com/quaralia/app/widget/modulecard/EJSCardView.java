/*
 * A card that hosts EJS fragments in its flContent container, tagging each one as the container
 * id, a colon and the page URL. getEjsFragment reuses a fragment already registered under that tag
 * in the activity's FragmentManager, and otherwise creates a new EJSFragment. addContent shows the
 * chosen fragment and hides every other fragment in list. A fragment not yet in list is recorded,
 * the scroll area is resized, and the fragment is added after a 50 ms delay.
 */
package com.quaralia.app.widget.modulecard;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.quaralia.ejs.bean.EJSBean;
import com.quaralia.ejs.view.EJSFragment;

import java.util.ArrayList;
import java.util.List;

public class EJSCardView extends CardView_Float {

    /**
     * Every fragment this card has added or reused, so that addContent can hide all but the one
     * shown.
     */
    public List<Fragment> list = new ArrayList<>();

    public EJSCardView(Context context) {
        super(context);
    }

    public void addEJSContent(AppCompatActivity activity, EJSBean ejsBean, int height) {
        // The single-style overload always passes style 0.
        Fragment f = getEjsFragment(activity, ejsBean, height, 0);
        if (f != null) {
            addContent(activity, f, height, flContent.getId() + ":" + ejsBean.pageUrl);
        }
    }

    public void addEJSContent(AppCompatActivity activity, EJSBean ejsBean, int height, int style) {
        Fragment f = getEjsFragment(activity, ejsBean, height, style);
        if (f != null) {
            addContent(activity, f, height, style, flContent.getId() + ":" + ejsBean.pageUrl);
        }
    }

    @Override
    public void addContent(final AppCompatActivity activity, Fragment f, int height, String tag) {
        final FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        boolean select_isContain = false;
        // A fragment already in list is shown again and has onResume called on it directly, while
        // all others are hidden in the same transaction.
        if (list != null && list.size() > 0) {
            for (Fragment fragment : list) {
                if (fragment == f) {
                    ft.show(fragment);
                    select_isContain = true;
                    f.onResume();
                } else {
                    ft.hide(fragment);
                }
            }
        }
        if (select_isContain) {
            // A fragment that is already present is committed at once and returns here, without
            // resizing or adding.
            ft.commitNowAllowingStateLoss();
            return;
        }
        // On these early returns the transaction, including its queued hide calls, is never
        // committed.
        if (height <= 0 || activity == null || f == null) {
            return;
        }
        final Fragment fragment = f;
        // The fragment is recorded right away, before the delayed add actually puts it in the
        // container.
        list.add(fragment);
        // The scroll area gets the requested height plus the radius supplement from the
        // superclass.
        svContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height + getRadiusSupplement(activity)));
        // 延迟 50ms 后再添加 Fragment
        new CountDownTimer(50, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (activity.isFinishing()) {
                    return;
                }
                // The hides queued at the start share this transaction, so they are committed
                // together with the add.
                ft.add(flContent.getId(), fragment, tag).commitAllowingStateLoss();
            }
        }.start();
    }

    private Fragment getEjsFragment(AppCompatActivity activity, EJSBean ejsBean, int height, int style) {
        if (activity == null || ejsBean == null || flContent == null) {
            return null;
        }
        // The bean is changed in place: every bean passed through here ends up with pageStyle -1.
        ejsBean.pageStyle = -1;
        String tag = flContent.getId() + ":" + ejsBean.pageUrl;
        // For container id 42 and pageUrl "a.html", the tag is "42:a.html", the same key used in
        // addContent and getFragment.
        Fragment mainFragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (mainFragment != null) {
            // A fragment found by tag joins list only once, so it is not hidden or shown twice.
            if (!list.contains(mainFragment)) {
                list.add(mainFragment);
            }
            return mainFragment;
        }
        // The new fragment is given this card along with the bean, height and style.
        return EJSFragment.newInstance(ejsBean, height, style, this);
    }

    public Fragment getFragment(String ejsBeanUrl) {
        // This builds the same tag format, and the card's context must be an AppCompatActivity.
        return ((AppCompatActivity) getContext()).getSupportFragmentManager().findFragmentByTag(flContent.getId() + ":" + ejsBeanUrl);
    }
}
