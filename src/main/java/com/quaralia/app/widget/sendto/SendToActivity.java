/*
 * Runs a single-select contact chooser for a shared file, opened through go(), and hands the
 * chosen target to SendToPresenter, which sends the path held in SendToUtil. initView builds the
 * presenter, turns the nav bar's left text into a cancel action and, when pluginEnable accepts
 * "qim|ccim", adds an org_mypc item that onClick sends to sendToMyComputer. A finished selection,
 * from selectPersonAction or an OK result for request code 0, goes to sendFile. onDestroy clears
 * the shared path, so isSendTo reports false afterwards.
 */
package com.quaralia.app.widget.sendto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.quaralia.app.R;
import com.quaralia.app.widget.chooseperson.ChoosePersonActivity;
import com.quaralia.core.util.common.CommonInfo;

public class SendToActivity extends ChoosePersonActivity {
    public static final String SENDTO_SENDFILEURL = "sendto_sendfileurl";
    /**
     * Assigned by SendToActivity_ViewBinding from R.id.ll_root; initView uses it only when the
     * plugin check passes.
     */
    LinearLayout root;
    private SendToPresenter presenter;

    @Override
    protected boolean enableSlidClose() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        presenter = new SendToPresenter(pageControl);
        pageControl.setStatusBarFontIconDark(false);
        pageControl.getNbBar().setNbTitle(getString(R.string.sendto_title));
        pageControl.getNbBar().hideNbBack();
        pageControl.getNbBar().getViewHolder().nbLeftTv1.setText(getString(R.string.cancel));
        pageControl.getNbBar().getViewHolder().nbLeftTv1.setVisibility(View.VISIBLE);
        if (CommonInfo.getInstance().pluginEnable("qim|ccim")) {
            // Index 0 puts the item above the chooser's other rows, and the item's tag equals this
            // label, which is how onClick recognises it.
            root.addView(presenter.creatSendItem(getString(R.string.org_mypc), this), 0);
        }
    }

    @Override
    public void onNbLeft(View view) {
        super.onNbLeft(view);
        // Only the left text view closes the page; other left-side views get just the parent's
        // handling.
        if (view == pageControl.getNbBar().getViewHolder().nbLeftTv1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Resets sendFileUrl to "" so a later launch does not reuse this page's file.
        SendToUtil.getInstance().clear();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The instanceof check keeps tags of other types from being cast; the chooser's own clicks
        // still reach super first.
        if (view.getTag() instanceof String && TextUtils.equals((String) view.getTag(), getString(R.string.org_mypc))) {
            presenter.sendToMyComputer();
        }
    }

    @Override
    protected void selectPersonAction() {
        presenter.sendFile();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == RESULT_OK) {
            presenter.sendFile();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.frm_slide_in_from_right, R.anim.frm_slide_out_to_bottom);
    }

    /**
     * The three extras are passed as the string "1", not booleans. The caller is finished so it
     * does not remain under this page.
     */
    public static void go(final Activity activity) {
        Intent intent = new Intent(activity, SendToActivity.class);
        intent.putExtra("groupEnable", "1");
        intent.putExtra("singleSelect", "1");
        intent.putExtra("isHideCheckBox", "1");
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.frm_slide_in_from_bottom, R.anim.frm_slide_out_to_bottom);
    }
}
