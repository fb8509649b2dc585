/*
 * Builds and shows common dialogs in one call each: confirm boxes, item menus, boxes wrapping a
 * caller's view, an image prompt and a go-to-settings reminder. The confirm overloads fill in
 * defaults and pass down, directly or through another overload, to the eight-argument
 * showConfirmDialog, which alone builds the AlertDialog. showMenuDialog and showCustomeDialog
 * chain the same way. Button labels come from the string resources frm_ok and frm_cancel unless
 * given. No method returns its dialog, so callers react only through the listeners they pass.
 */
package com.quaralia.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import com.quaralia.ui.R;

/**
 * 常用对话框：确认框、菜单框、自定义内容框、去设置提醒
 */
public class DialogUtil {

    /**
     * 只有“确定”按钮的提示框，可取消
     */
    public static void showConfirmDialog(Context context, String title, String message,
                                         DialogInterface.OnClickListener okListener) {
        // Cancelable defaults to true here, and with no cancel listener this reaches the overload
        // that shows only the OK button.
        showConfirmDialog(context, title, message, true, okListener);
    }

    /**
     * 确认框（确定 + 取消），可取消
     */
    public static void showConfirmDialog(Context context, String title, String message,
                                         DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        // Same default of cancelable true, but both buttons are kept.
        showConfirmDialog(context, title, message, true, okListener, cancelListener);
    }

    /**
     * 只有“确定”按钮的提示框
     */
    public static void showConfirmDialog(Context context, String title, String message, boolean cancelable,
                                         DialogInterface.OnClickListener okListener) {
        // Passing null as cancelText is what makes the full overload leave out the cancel button.
        showConfirmDialog(context, title, message, cancelable, context.getString(R.string.frm_ok), null, okListener, null);
    }

    /**
     * Shows both buttons with the resource labels; a null listener still lets that button close
     * the dialog, as AlertDialog buttons always dismiss.
     */
    public static void showConfirmDialog(Context context, String title, String message, boolean cancelable,
                                         DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        showConfirmDialog(context, title, message, cancelable, context.getString(R.string.frm_ok),
                context.getString(R.string.frm_cancel), okListener, cancelListener);
    }

    /**
     * okText 为空时用“确定”；cancelText 为空时不显示取消按钮
     */
    public static void showConfirmDialog(Context context, String title, String message, boolean cancelable, String okText,
                                         String cancelText, DialogInterface.OnClickListener okListener,
                                         DialogInterface.OnClickListener cancelListener) {
        // Only a null okText falls back to frm_ok; any other string, empty included, is used as
        // the label.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okText == null ? context.getString(R.string.frm_ok) : okText, okListener);
        // With a null cancelText the negative button is never added, so cancelListener is ignored.
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, cancelListener);
        }
        // The dialog is created and shown here and not returned, so it cannot be dismissed from
        // code.
        builder.show();
    }

    public static void showMenuDialog(Context context, String[] items, DialogInterface.OnClickListener listener) {
        // Menu with no title that can be cancelled by back or an outside touch.
        showMenuDialog(context, null, true, items, listener);
    }

    /**
     * 菜单框，listener 的 which 为所点条目序号
     */
    public static void showMenuDialog(Context context, String title, boolean cancelable, String[] items,
                                      DialogInterface.OnClickListener listener) {
        // A null or empty title is turned into null so the dialog shows no title area; the
        // listener's which is the index into items.
        new AlertDialog.Builder(context).setTitle(title == null || title.length() == 0 ? null : title)
                .setCancelable(cancelable).setItems(items, listener).show();
    }

    /**
     * 内容为 view 的确认框
     */
    public static void showCustomeDialog(Context context, String title, boolean cancelable, View view,
                                         DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        // 20 dp of space around the caller's view.
        int padding = 20;
        showCustomeDialog(context, title, cancelable, view, padding, context.getString(R.string.frm_ok),
                context.getString(R.string.frm_cancel), okListener, cancelListener);
    }

    /**
     * @param paddingDp view 四周留白 (dp)
     */
    public static void showCustomeDialog(Context context, String title, boolean cancelable, View view, int paddingDp,
                                         String okText, String cancelText, DialogInterface.OnClickListener okListener,
                                         DialogInterface.OnClickListener cancelListener) {
        // Converts dp to pixels by screen density and truncates; for example 20 dp at density 2.75
        // gives 55 px.
        int padding = (int) (paddingDp * context.getResources().getDisplayMetrics().density);
        // The view is wrapped in a FrameLayout so the spacing is added without touching the view's
        // own padding; the view must not already have a parent, or addView throws.
        FrameLayout frame = new FrameLayout(context);
        frame.setPadding(padding, padding, padding, padding);
        frame.addView(view);
        // Unlike the confirm overloads, both buttons are always added here.
        new AlertDialog.Builder(context).setTitle(title).setView(frame).setCancelable(cancelable)
                .setPositiveButton(okText, okListener).setNegativeButton(cancelText, cancelListener).show();
    }

    /**
     * 带图片的提示框（布局 frm_password_dialog），一个按钮
     */
    public static void showImageDialog(Context context, int imgResId, String title, String message, boolean cancelable,
                                       String btnText, DialogInterface.OnClickListener listener,
                                       DialogInterface.OnDismissListener dismissListener) {
        // The builder's setters return nothing, so each setting is a separate statement.
        EpointPasswordDialog.Builder builder = new EpointPasswordDialog.Builder(context);
        builder.setCancelable(cancelable);
        builder.setImage(imgResId);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(btnText, listener);
        EpointPasswordDialog dialog = builder.create();
        // The dismiss listener goes on the created dialog because the builder has no setter for
        // it.
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }

    /**
     * 缺少权限时提醒去设置页开启
     */
    public static void remindGoSetting(Context context, String message, DialogInterface.OnClickListener goListener,
                                       DialogInterface.OnClickListener cancelListener) {
        // Not cancelable, so the dialog closes only through the go-to-settings or cancel button;
        // what either does is left to the listeners.
        showConfirmDialog(context, context.getString(R.string.frm_prompt), message, false,
                context.getString(R.string.frm_go_setting), context.getString(R.string.frm_cancel), goListener, cancelListener);
    }
}
