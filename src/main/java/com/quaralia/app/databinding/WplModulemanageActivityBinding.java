/*
 * Gives typed access to the views of the wpl_modulemanage_activity layout, so callers need no
 * lookups of their own. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up six children by id, casts the root to LinearLayout and hands everything to the private
 * constructor. bind can also be called directly on a tree that was inflated elsewhere. After
 * construction the instance only holds these references and never reassigns them.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quaralia.app.R;

/**
 * View Binding 类
 * 模块管理布局 wpl_modulemanage_activity.xml
 */
@SuppressWarnings("all")
public final class WplModulemanageActivityBinding implements ViewBinding {
    /**
     * The root as cast in bind, returned unchanged by getRoot. Whoever inflated it decides whether
     * and where it is attached.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llModule;

    @NonNull
    public final RecyclerView rvFav;

    @NonNull
    public final RecyclerView rvOther;

    @NonNull
    public final ScrollView scrollerview;

    @NonNull
    public final TextView tvModuleFav;

    @NonNull
    public final TextView tvRecover;

    private WplModulemanageActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llModule, @NonNull RecyclerView rvFav, @NonNull RecyclerView rvOther, @NonNull ScrollView scrollerview, @NonNull TextView tvModuleFav, @NonNull TextView tvRecover) {
        this.rootView = rootView;
        this.llModule = llModule;
        this.rvFav = rvFav;
        this.rvOther = rvOther;
        this.scrollerview = scrollerview;
        this.tvModuleFav = tvModuleFav;
        this.tvRecover = tvRecover;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attaching, so the root is built without a parent's layout params
     * and the caller must add it, for example with setContentView(getRoot()).
     */
    @NonNull
    public static WplModulemanageActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WplModulemanageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching, so parent only supplies layout params
        // here. Attaching is done below by hand. If attachToParent is true and parent is null,
        // that call throws a NullPointerException.
        View root = inflater.inflate(R.layout.wpl_modulemanage_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The labeled block lets each failed lookup jump straight to the throw while missingId still
     * holds the name set just before it. For example, if ll_module is found but rv_fav is not, the
     * message ends in "rvFav". Each assignment also casts the found view, so a view of the wrong
     * class throws ClassCastException rather than returning null.
     */
    @NonNull
    public static WplModulemanageActivityBinding bind(@NonNull View rootView) {
        // 依次查找必需的子 view，缺失时抛出异常并带上字段名
        String missingId;
        missingId:
        {
            missingId = "llModule";
            LinearLayout llModule = rootView.findViewById(R.id.ll_module);
            if (llModule == null) {
                break missingId;
            }

            missingId = "rvFav";
            RecyclerView rvFav = rootView.findViewById(R.id.rv_fav);
            if (rvFav == null) {
                break missingId;
            }

            missingId = "rvOther";
            RecyclerView rvOther = rootView.findViewById(R.id.rv_other);
            if (rvOther == null) {
                break missingId;
            }

            missingId = "scrollerview";
            ScrollView scrollerview = rootView.findViewById(R.id.scrollerview);
            if (scrollerview == null) {
                break missingId;
            }

            missingId = "tvModuleFav";
            TextView tvModuleFav = rootView.findViewById(R.id.tv_module_fav);
            if (tvModuleFav == null) {
                break missingId;
            }

            missingId = "tvRecover";
            TextView tvRecover = rootView.findViewById(R.id.tv_recover);
            if (tvRecover == null) {
                break missingId;
            }

            // If bind is given a root that is not a LinearLayout, this cast throws
            // ClassCastException.
            return new WplModulemanageActivityBinding((LinearLayout) rootView, llModule, rvFav,
                    rvOther, scrollerview, tvModuleFav, tvRecover);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
