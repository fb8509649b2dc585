/*
 * Gives typed access to the views of the wpl_search_activity layout. The root is a RelativeLayout
 * holding nine required children: two RecyclerViews, a ScrollView, a SearchRecordView, a
 * ListFootLoadView and several layouts. inflate builds the tree and forwards its root to bind.
 * bind resolves each id in order and either constructs the instance or throws, naming the first
 * missing field. The references are final and set once.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.ui.component.search.SearchRecordView;
import com.quaralia.ui.widget.ListFootLoadView;

/**
 * View Binding 类
 * 搜索 wpl_search_activity.xml
 */
@SuppressWarnings("all")
public final class WplSearchActivityBinding implements ViewBinding {
    /**
     * The root as cast in bind; getRoot returns it unchanged.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The view under the footer id must be a ListFootLoadView; any other class throws
     * ClassCastException at its assignment in bind.
     */
    @NonNull
    public final ListFootLoadView footer;

    @NonNull
    public final LinearLayout llModule;

    @NonNull
    public final LinearLayout llPrompt;

    @NonNull
    public final LinearLayout llResultTitle;

    @NonNull
    public final RecyclerView rvModule;

    @NonNull
    public final RecyclerView rvResult;

    /**
     * Holds the view under the srv id, which must be a SearchRecordView from the project's search
     * component package.
     */
    @NonNull
    public final SearchRecordView srv;

    @NonNull
    public final ScrollView svResult;

    @NonNull
    public final TextView tvResultTitle;

    private WplSearchActivityBinding(@NonNull RelativeLayout rootView, @NonNull ListFootLoadView footer, @NonNull LinearLayout llModule, @NonNull LinearLayout llPrompt, @NonNull LinearLayout llResultTitle, @NonNull RecyclerView rvModule, @NonNull RecyclerView rvResult, @NonNull SearchRecordView srv, @NonNull ScrollView svResult, @NonNull TextView tvResultTitle) {
        this.rootView = rootView;
        this.footer = footer;
        this.llModule = llModule;
        this.llPrompt = llPrompt;
        this.llResultTitle = llResultTitle;
        this.rvModule = rvModule;
        this.rvResult = rvResult;
        this.srv = srv;
        this.svResult = svResult;
        this.tvResultTitle = tvResultTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attaching, so the root has no layout params from a container and
     * the caller must add it.
     */
    @NonNull
    public static WplSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WplSearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root itself. With attachToParent true and a null
        // parent, addView below throws a NullPointerException.
        View root = inflater.inflate(R.layout.wpl_search_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run from footer to tvResultTitle, and the first null result ends the block. For
     * example, if rv_module is found but rv_result is missing, the message ends in "rvResult", and
     * srv, svResult and tvResultTitle are not checked.
     */
    @NonNull
    public static WplSearchActivityBinding bind(@NonNull View rootView) {
        // 依次查找必需的子 view，缺失时抛出异常并带上字段名
        String missingId;
        missingId:
        {
            missingId = "footer";
            ListFootLoadView footer = rootView.findViewById(R.id.footer);
            if (footer == null) {
                break missingId;
            }

            missingId = "llModule";
            LinearLayout llModule = rootView.findViewById(R.id.ll_module);
            if (llModule == null) {
                break missingId;
            }

            missingId = "llPrompt";
            LinearLayout llPrompt = rootView.findViewById(R.id.ll_prompt);
            if (llPrompt == null) {
                break missingId;
            }

            missingId = "llResultTitle";
            LinearLayout llResultTitle = rootView.findViewById(R.id.ll_result_title);
            if (llResultTitle == null) {
                break missingId;
            }

            missingId = "rvModule";
            RecyclerView rvModule = rootView.findViewById(R.id.rv_module);
            if (rvModule == null) {
                break missingId;
            }

            missingId = "rvResult";
            RecyclerView rvResult = rootView.findViewById(R.id.rv_result);
            if (rvResult == null) {
                break missingId;
            }

            missingId = "srv";
            SearchRecordView srv = rootView.findViewById(R.id.srv);
            if (srv == null) {
                break missingId;
            }

            missingId = "svResult";
            ScrollView svResult = rootView.findViewById(R.id.sv_result);
            if (svResult == null) {
                break missingId;
            }

            // The message reports the field name tvResultTitle, while the id looked up is
            // tv_resultTitle. Search the layout by the id, not by the name in the exception.
            missingId = "tvResultTitle";
            TextView tvResultTitle = rootView.findViewById(R.id.tv_resultTitle);
            if (tvResultTitle == null) {
                break missingId;
            }

            // Reached only when all nine children are found. The root cast throws
            // ClassCastException if bind was given a view that is not a RelativeLayout.
            return new WplSearchActivityBinding((RelativeLayout) rootView, footer, llModule,
                    llPrompt, llResultTitle, rvModule, rvResult, srv, svResult, tvResultTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
