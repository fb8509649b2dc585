/*
 * Hosts one fragment named by class in the intent and hides the activity's bar, since the fragment
 * brings its own. go builds that intent from a fragment class and an optional argument bundle.
 */
package com.quaralia.ui.baseactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.quaralia.ui.R;

/**
 * 承载一个 Fragment 的页面：Fragment 自带导航栏，本页隐藏自己的导航栏
 */
public class FrmFragmentActivity extends FrmBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageControl.getNbBar().hide();
        // After recreation the fragment manager restores the existing fragment, so adding another
        // would duplicate it.
        if (savedInstanceState == null) {
            // Fragment.instantiate uses the no-argument constructor and sets the bundle as
            // arguments; a null bundle leaves the arguments null.
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra("fragment"),
                    getIntent().getBundleExtra("bundle"));
            getSupportFragmentManager().beginTransaction().add(R.id.baseContent, fragment).commit();
        }
    }

    public static void go(Context context, Class<? extends Fragment> fragmentClass, Bundle bundle) {
        Intent intent = new Intent(context, FrmFragmentActivity.class);
        intent.putExtra("fragment", fragmentClass.getName());
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }
}
