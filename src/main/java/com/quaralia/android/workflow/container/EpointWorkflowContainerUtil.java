/*
 * Process-wide singleton that holds the file paths and mode shared by the workflow container
 * screens, builds the container view for a type code, and prepares the intent that opens a
 * document in an installed WPS package. Callers set dzFilePath and qpmode before initView with
 * type "0", and zwFilePath before getOpenIntent, because both methods read these fields at call
 * time. Views that cannot be built fall back to a centered error TextView. IsWPSFile is a separate
 * static check on file extensions.
 */
package com.quaralia.android.workflow.container;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralia.core.util.common.CommonInfo;
import com.quaralia.core.util.reflect.ReflectUtil;
import com.quaralia.ui.widget.toast.ToastUtil;

import java.io.File;

public class EpointWorkflowContainerUtil {
    /**
     * volatile keeps the double-checked locking in getInstance from publishing a partly built
     * instance.
     */
    private static volatile EpointWorkflowContainerUtil singleton;
    /**
     * Path handed to the write view. Empty means no write view can be built.
     */
    public String dzFilePath = "";
    /**
     * Path of the document opened through getOpenIntent.
     */
    public String zwFilePath = "";
    /**
     * "1" makes initWriteView pass "2" as the last argument, and any other value passes "5".
     */
    public String qpmode = "1";
    /**
     * Type codes accepted by initView.
     */
    public static final String EpointWriteViewContainer = "0";
    public static final String ImageViewContainer = "1";
    public static final String TextViewContainer = "2";

    public static EpointWorkflowContainerUtil getInstance() {
        if (singleton == null) {
            synchronized (EpointWorkflowContainerUtil.class) {
                if (singleton == null) {
                    singleton = new EpointWorkflowContainerUtil();
                }
            }
        }
        return singleton;
    }

    private EpointWorkflowContainerUtil() {
    }

    /**
     * Matches the code against the three constants. Any other code returns null, so callers must
     * handle a null view.
     */
    public View initView(Context mContext, String viewtype) {
        if (viewtype.equals(ImageViewContainer)) {
            return initImageView(mContext);
        } else if (viewtype.equals(TextViewContainer)) {
            return initTextView(mContext);
        } else if (viewtype.equals(EpointWriteViewContainer)){
            return initWriteView(mContext);
        }else {
            return null;
        }
    }

    /**
     * The view is created by reflection through ReflectUtil, by class and method name. Any
     * exception, for example when the class is not on the classpath, falls back to the error
     * TextView instead of propagating.
     */
    private View initWriteView(Context mContext) {
        if(dzFilePath.equals("")){
            return initTextView(mContext);
        }

        try {

            return (View) ReflectUtil.invokeMethod(
                    "com.quaralia.writesignlib.write.EpointWriteView",
                    "EpointWriteView",
                    new Class[]{Context.class, String.class, String.class, String.class},
                    new Object[]{mContext, dzFilePath,"0",qpmode.equals("1")?"2":"5"});
        } catch (Exception e) {
            return initTextView(mContext);
        }

    }


    /**
     * Placeholder image, centered without scaling.
     */
    private ImageView initImageView(Context mContext) {
        ImageView iv = new ImageView(mContext);
        iv.setImageResource(R.mipmap.img_file_none_bg);
        iv.setScaleType(ImageView.ScaleType.CENTER);
        return iv;
    }

    /**
     * Error view used by every fallback path in this class.
     */
    private TextView initTextView(Context mContext) {
        TextView iv = new TextView(mContext);
        iv.setText("数据错误");
        iv.setGravity(Gravity.CENTER);
        return iv;
    }


    /**
     * Checks run in this order: path empty, then no known WPS package installed, then file
     * missing. Each failure shows a toast and returns null, so callers must check for null before
     * starting the intent. The bundle extras are options passed to the target app.
     */
    public Intent getOpenIntent(Context context) {
        if (zwFilePath == null || zwFilePath.isEmpty()) {
            ToastUtil.toastShort(context, "文件路径不正确！");
            return null;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("OpenMode", "Normal");// 打开模式
        bundle.putBoolean("SendSaveBroad", true);// 保存时是否发送广播
        bundle.putBoolean("SendCloseBroad", true);// 关闭时是否发送广播
        bundle.putBoolean("ClearBuffer", false);// 清除打开记录
        bundle.putBoolean("ClearTrace", false);// 清除使用痕迹
        bundle.putBoolean("ClearFile", false);// 关闭后删除打开文件
        bundle.putBoolean("AutoJump", false);// 自动跳转到上次阅读的位置
        bundle.putBoolean("CacheFileInvisible", true);
        bundle.putBoolean("EnterReviseMode", false);// 进入修订模式
        bundle.putString(
                "UserName",
                CommonInfo.getInstance().getUserInfo()
                        .optString("displayname"));
        bundle.putString("ThirdPackage", context.getPackageName());
        // NEW_TASK allows the intent to be started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // The first installed package in this list wins. Every branch targets the same activity
        // class name inside the chosen package.
        if (checkPackage(context, "cn.wps.moffice_ent")) {
            intent.setClassName("cn.wps.moffice_ent",
                    "cn.wps.moffice.documentmanager.PreStartActivity2");
        } else if (checkPackage(context, "cn.wps.moffice")) {
            intent.setClassName("cn.wps.moffice",
                    "cn.wps.moffice.documentmanager.PreStartActivity2");
        } else if (checkPackage(context, "cn.wps.moffice_eng")) {
            intent.setClassName("cn.wps.moffice_eng",
                    "cn.wps.moffice.documentmanager.PreStartActivity2");
        } else if (checkPackage(context, "com.kingsoft.moffice_ent")) {
            intent.setClassName("com.kingsoft.moffice_ent",
                    "cn.wps.moffice.documentmanager.PreStartActivity2");
        } else if (checkPackage(context, "com.kingsoft.moffice_pro")) {
            intent.setClassName("com.kingsoft.moffice_pro",
                    "cn.wps.moffice.documentmanager.PreStartActivity2");
        } else if (checkPackage(context, "com.kingsoft.moffice_pro_hw")) {
            intent.setClassName("com.kingsoft.moffice_pro_hw",
                    "cn.wps.moffice.documentmanager.PreStartActivity2");
        } else {
            ToastUtil.toastShort(context, "文件打开失败，移动wps可能未安装");
            return null;
        }

        File file = new File(zwFilePath);
        if (!file.exists()) {
            ToastUtil.toastShort(context, "打开失败，文件不存在！");
            return null;
        }
        intent.setData(Uri.fromFile(file));
        intent.putExtras(bundle);
        return intent;
    }


    /**
     * 判断安装包是否安装
     */
    public boolean checkPackage(Context context, String packagePage) {
        // A null or empty name returns false without asking the package manager. Otherwise a
        // NameNotFoundException means the package is not installed. GET_UNINSTALLED_PACKAGES also
        // matches packages that were uninstalled but kept their data.
        if (packagePage == null || "".equals(packagePage))
            return false;
        try {
            context.getPackageManager()
                    .getApplicationInfo(packagePage,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * WPS类型判断
     */
    public static boolean IsWPSFile(File file) {
        boolean type = false;
        String name = file.getName();
        // Takes the text after the last dot and lowercases it, so "Report.DOCX" gives "docx",
        // which matches. A name without a dot gives lastIndexOf -1, so the whole name is compared,
        // and "notes" returns false.
        String subName = name.substring(name.lastIndexOf(".") + 1,
                name.length()).toLowerCase();
        // Any of the listed word, spreadsheet, presentation, txt or pdf extensions returns true.
        // Each branch sets the same value, so the grouping only documents the families.
        if (subName.equals("doc") || subName.equals("docx")
                || subName.equals("wps") || subName.equals("dot")
                || subName.equals("wpt")) {// word文档
            type = true;
        } else if (subName.equals("xls") || subName.equals("xlsx")
                || subName.equals("et")) {// excel文档
            type = true;
        } else if (subName.equals("ppt") || subName.equals("pptx")
                || subName.equals("dps")) {// ppt文档
            type = true;
        } else if (subName.equals("txt")) {// txt文档
            type = true;
        } else if (subName.equals("pdf")) {// pdf文档
            type = true;
        }
        return type;
    }
}
