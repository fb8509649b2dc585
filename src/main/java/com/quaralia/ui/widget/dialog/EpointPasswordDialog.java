/*
 * Shows a dialog with no title bar whose content is the frm_password_dialog layout: an image, a
 * title, a message and one button. The Builder only stores values; create() inflates the layout,
 * fills the views and wires the button. The stored values are read only when create() runs, so
 * setters called later do not change a dialog already created.
 */
package com.quaralia.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralia.ui.R;

/**
 * 带图片的提示框（布局 frm_password_dialog）：图片、标题、内容、一个确认按钮
 */
public class EpointPasswordDialog extends Dialog {

    /**
     * Plain constructor; the content is set only by Builder.create.
     */
    public EpointPasswordDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        /**
         * Cancelable unless told otherwise; an image of 0 means no image.
         */
        private boolean cancelable = true;
        private int image;
        private String title, message, positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public void setImage(int image) {
            this.image = image;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
        }

        public EpointPasswordDialog create() {
            final EpointPasswordDialog dialog = new EpointPasswordDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.frm_password_dialog, null);
            ImageView iv = view.findViewById(R.id.iv_image);
            // A resource id of 0 counts as no image: the ImageView is set to GONE so it takes no
            // space.
            if (image != 0) {
                iv.setImageResource(image);
            } else {
                iv.setVisibility(View.GONE);
            }
            ((TextView) view.findViewById(R.id.tv_title)).setText(title);
            ((TextView) view.findViewById(R.id.tv_message)).setText(message);
            TextView btn = view.findViewById(R.id.btn_positive);
            // A null label falls back to frm_ok.
            btn.setText(positiveText == null ? context.getString(R.string.frm_ok) : positiveText);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the dialog first, then calls the listener with BUTTON_POSITIVE as
                    // which, the same value an AlertDialog positive button passes.
                    dialog.dismiss();
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            // Must run before setContentView; Dialog throws if a window feature is requested after
            // content is added.
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
