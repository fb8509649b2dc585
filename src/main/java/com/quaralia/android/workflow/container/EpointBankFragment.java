/*
 * Fragment that shows one view supplied from outside, filling its container with it and hiding the
 * navigation bar.
 */
package com.quaralia.android.workflow.container;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.quaralia.ui.baseactivity.FrmBaseFragment;

public class EpointBankFragment extends FrmBaseFragment {
    private LinearLayout parentLl;
    /**
     * Must be set before onActivityCreated runs. Setting it later has no effect, because only that
     * callback reads it.
     */
    public View custormView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout has to be set before findViewById, or the container lookup has nothing to
        // search.
        setLayout(R.layout.fragment_epoint_bank);
        pageControl.getNbBar().hide();
        parentLl = (LinearLayout) findViewById(R.id.to_do_bank_ll);
        if(custormView!=null){
            setView(custormView);
        }
    }

    private void setView(View view){
        // Clears the container first so it only ever holds one child, sized to fill it.
        parentLl.removeAllViews();
        parentLl.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }
}
