/*
 * Builds a bottom-anchored alert dialog through a reusable Builder. The setters store a title, a
 * message, an underlined tips link, two buttons, their listeners and the cancel and dismiss
 * settings. create() inflates the layout, shows or hides each part depending on whether its text
 * is empty, wires clicks so that each one dismisses the dialog and then calls the matching
 * listener, and sizes the window. Nothing is read until create(), so setters can be called in any
 * order and one builder can produce several dialogs.
 */
package com.quaralia.app.crash;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.core.util.device.DeviceUtil;
import com.quaralia.ui.widget.NbTextView;

public class ErrorSimpleDialog extends Dialog {

    public ErrorSimpleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ErrorSimpleDialog(Context context) {
        super(context);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {
        private Context context;
        private String title;
        private String tips;
        private String message;
        /**
         * Passed to Dialog.setCancelable in create; it defaults to true, so the back key cancels
         * the dialog unless this is changed.
         */
        private boolean cancelable = true;
        private String positiveButtonText;
        private String negativeButtonText;

        /**
         * OnClickListener and OnDismissListener resolve to the DialogInterface member types
         * inherited through Dialog, so callers pass DialogInterface listeners; any of these fields
         * may stay null.
         */
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;
        private OnDismissListener dismissListener;
        private OnClickListener tipsNbTextViewClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         *
         * @param message
         * @return
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         *
         * @param message
         * @return
         */
        public Builder setMessage(int message) {
            // getText returns a CharSequence; the cast to String holds only for an unstyled string
            // resource, and styled text would throw ClassCastException.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         *
         * @param title
         * @return
         */
        public Builder setTitle(int title) {
            // Same cast rule as setMessage(int): the resource must be plain text.
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * 自定义提示文字
         *
         * @param tips
         * @param tipsNbTextViewClickListener
         * @return
         */
        public Builder setTips(String tips, OnClickListener tipsNbTextViewClickListener) {
            // A null or empty tips value hides the link in the next create; the listener is
            // optional.
            this.tips = tips;
            this.tipsNbTextViewClickListener = tipsNbTextViewClickListener;
            return this;
        }

        /**
         * 自定义提示文字
         *
         * @param tips
         * @param tipsNbTextViewClickListener
         * @return
         */
        public Builder setTips(int tips, OnClickListener tipsNbTextViewClickListener) {
            this.tips = (String) context.getText(tips);
            this.tipsNbTextViewClickListener = tipsNbTextViewClickListener;
            return this;
        }

        /**
         * Set the Dialog title from String
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set Cancelable
         *
         * @param cancelable
         * @return
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Set the dismiss listener
         *
         * @param onDismissListener
         * @return
         */
        public Builder setOnDismissListener(OnDismissListener onDismissListener) {
            this.dismissListener = onDismissListener;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         *
         * @param positiveButtonText
         * @param listener
         * @return
         */
        public Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         *
         * @param negativeButtonText
         * @param listener
         * @return
         */
        public Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public ErrorSimpleDialog create() {
            // Each call makes a fresh dialog and view tree; only the builder fields are shared
            // between dialogs made from one builder.
            final ErrorSimpleDialog dialog = new ErrorSimpleDialog(context, R.style.epoint_dialog);
            LayoutInflater inflater = LayoutInflater.from(context);
            @SuppressLint("InflateParams")
            View mView = inflater.inflate(R.layout.wpl_error_simple_dialog, null);

            TextView tvTitle = (TextView) mView.findViewById(R.id.tv_title);
            TextView tvMessage = (TextView) mView.findViewById(R.id.tv_message);
            NbTextView ntvLook = (NbTextView) mView.findViewById(R.id.ntv_look);
            Button btnNegative = (Button) mView.findViewById(R.id.btn_negative);
            Button btnPositive = (Button) mView.findViewById(R.id.btn_positive);

            // Lets the message scroll inside its text view once its height is capped below.
            tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());

            dialog.addContentView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCancelable(cancelable);
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
            // TextUtils.isEmpty treats null and empty alike, so an unset title hides the title
            // view.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(message)) {
                tvMessage.setVisibility(View.VISIBLE);
                // The 70% cap applies only when no tips link is shown; for example, a phone height
                // of 2000 gives setMaxHeight(1400). With tips present, the message height is not
                // limited here.
                if (TextUtils.isEmpty(tips)) {
                    int maxHeight = (int) (DeviceUtil.getPhoneHeight(context) * 0.7);
                    tvMessage.setMaxHeight(maxHeight);
                }
                tvMessage.setText(message);
            } else {
                tvMessage.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(tips)) {
                // The tips text is wrapped in an underline tag and parsed as HTML, so any markup
                // inside tips is interpreted as well.
                ntvLook.setText(Html.fromHtml("<u>" + tips + "</u>"));
                ntvLook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismiss rather than cancel, so an OnCancelListener set on the dialog
                        // does not fire; the listener then receives BUTTON_NEUTRAL as its which
                        // argument.
                        dialog.dismiss();
                        // The listener field is read at click time, not when create ran, so a
                        // later setTips on this builder changes what an already built dialog's
                        // link does.
                        if (tipsNbTextViewClickListener != null) {
                            tipsNbTextViewClickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                        }
                    }
                });
            } else {
                ntvLook.setVisibility(View.GONE);
            }
            // A button with empty text is hidden, even if a listener was given.
            if (!TextUtils.isEmpty(positiveButtonText)) {
                btnPositive.setText(positiveButtonText);
                btnPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // As with the tips link, the builder's current positive listener is used;
                        // with none set, the button only dismisses.
                        if (positiveButtonClickListener != null) {
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
            } else {
                btnPositive.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(negativeButtonText)) {
                btnNegative.setText(negativeButtonText);
                btnNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Passes BUTTON_NEGATIVE, so one listener can tell the three click sources
                        // apart by which.
                        if (negativeButtonClickListener != null) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
            } else {
                btnNegative.setVisibility(View.GONE);
            }
            dialog.setContentView(mView);

            Window dialogWindow = dialog.getWindow();
            // Skipped when getWindow returns null, leaving the theme's window size and placement.
            if (dialogWindow != null) {
                // Anchors the window to the bottom; with bottom gravity, lp.y lifts it 50 px above
                // the bottom edge.
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // Width is 95% of the phone width; for example, 1080 gives 1026 after truncation
                // to int.
                lp.width = (int) (DeviceUtil.getPhoneWidth(context) * 0.95);
                lp.y = 50;
                dialogWindow.setAttributes(lp);
            }
            return dialog;
        }
    }

}
