/*
 * Builds a business-card address from the platform REST url, the Constants.BusinessCard path and
 * the current user's userguid, and shows it as a 220dp QR code drawn black on white.
 */
package com.quaralia.app.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.quaralia.app.R;
import com.quaralia.app.util.Constants;
import com.quaralia.app.util.QRCodeUtil;
import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.device.DensityUtil;
import com.quaralia.ui.baseactivity.FrmBaseActivity;

/**
 * 我的名片：当前用户名片页地址（平台EMP7下的名片页，带userguid）的二维码。名为Fragment，实为Activity
 */
public class MainQrcodeFragment extends FrmBaseActivity {

    ImageView ivQrcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.wpl_qrcode_fragment);
        setTitle(getString(R.string.set_myCard));
        String restUrl = CommonInfo.getInstance().getPlatformRestUrl();
        // Keeps the REST url up to and including "EMP7" and drops the rest; a missing userguid
        // becomes an empty value through optString.
        String content = restUrl.substring(0, restUrl.indexOf("EMP7") + 4) + Constants.BusinessCard
                + "?userguid=" + CommonInfo.getInstance().getUserInfo().optString("userguid");
        // The square side is converted from dp, so the code keeps the same physical size on every
        // screen density.
        int size = DensityUtil.dip2px(this, 220);
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(content, size, size, "UTF-8", "H", "1", Color.BLACK, Color.WHITE, null, 0, null);
        ivQrcode.setImageBitmap(bitmap);
    }
}
