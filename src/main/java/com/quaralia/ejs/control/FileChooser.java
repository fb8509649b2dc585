/*
 * Connects a web view's file-input requests to native pickers (camera, photo album or a
 * file-chooser screen) and sends the chosen files back as Uri values through whichever callback
 * the web view supplied. One of the showFileChooser overloads stores the callback, and
 * dealOpenFileChooser turns the accept type into one or more choice labels. A single label
 * launches its picker at once; several labels are shown in an ActionSheet. The picker's result
 * comes back through onChooseFileResult, which converts paths to Uri and hands them to
 * filePathCallback. The two callback fields are the shared pending state, and filePathCallback
 * clears each one after delivery.
 */
package com.quaralia.ejs.control;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaralia.core.util.device.PermissionUtil;
import com.quaralia.core.util.device.PhotoSelector;
import com.quaralia.core.util.io.FileUtil;
import com.quaralia.ejs.R;
import com.quaralia.ejs.view.IEJSFragment;
import com.quaralia.ejs.view.webview.IFileChooser;
import com.quaralia.ui.component.filechoose.FileChoose2Activity;
import com.quaralia.ui.component.filechoose.FileChooseActivity;
import com.quaralia.ui.widget.popmenu.ActionSheet;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.List;

public class FileChooser implements IFileChooser {
    /**
     * Single-Uri callback used by the older web view overloads; it receives only the first element
     * of a result.
     */
    private ValueCallback filePathCallback;
    /**
     * Multi-Uri callback set by the FileChooserParams overload.
     */
    private ValueCallback<Uri[]> filePathCallbacks;

    /**
     * Request codes given to the pickers and matched in onChooseFileResult to decide how the
     * returned Intent is read.
     */
    static final int CAMERA_REQUEST_CODE = 0x2001;
    static final int IMAGE_REQUEST_CODE = 0x2002;
    static final int FILE_REQUEST_CODE = 0x2003;

    private IEJSFragment fragment;
    private PhotoSelector photoSelector;

    /**
     * Localized labels. dealOpenFileChooser substitutes them for type tokens, and the menu click
     * handler matches the clicked item's text against them.
     */
    private String imageTitle;
    private String cameraTtile;
    private String fileTitle;

    /**
     * Labels are read once from resources here, so the fragment's page control must already supply
     * a context.
     */
    public FileChooser(IEJSFragment fragment) {
        this.fragment = fragment;
        photoSelector = new PhotoSelector();

        imageTitle = fragment.getPageControl().getContext().getString(R.string.album);
        cameraTtile = fragment.getPageControl().getContext().getString(R.string.take_photo);
        fileTitle = fragment.getPageControl().getContext().getString(R.string.file_name);
    }

    @Override
    public void showFileChooser(ValueCallback uploadFile, String acceptType) {
        setFilePathCallback(uploadFile);
        dealOpenFileChooser(acceptType);
    }

    @Override
    public void showFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        // The capture argument is not read; the choice depends only on acceptType.
        setFilePathCallback(uploadFile);
        dealOpenFileChooser(acceptType);
    }

    @Override
    public void showFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallbacks, WebChromeClient.FileChooserParams fileChooserParams) {
        setFilePathCallbacks(filePathCallbacks);
        String[] acceptType = new String[]{};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            acceptType = fileChooserParams.getAcceptTypes();
        }
        dealOpenFileChooser(acceptType.length > 0 ? acceptType[0] : "");
    }

    public void setFilePathCallback(ValueCallback filePathCallback) {
        this.filePathCallback = filePathCallback;
    }

    public void setFilePathCallbacks(ValueCallback<Uri[]> filePathCallbacks) {
        this.filePathCallbacks = filePathCallbacks;
    }

    public void dealOpenFileChooser(String acceptType) {
        String type = "";
        if(TextUtils.isEmpty(acceptType)){
            type = "image_camera";
        } else if("*/*".equals(acceptType)) {
            type = "image_camera_file";
        } else {
            // A concrete MIME type keeps only its major part, so "image/png" becomes "image" and
            // opens the album directly. Any other MIME type, such as "video/mp4", opens the file
            // chooser.
            type = acceptType.split("/")[0];
            if (acceptType.contains("/") && !"image".equals(type)) {
                type = "file";
            }
        }
        type = type.replace("image", imageTitle).replace("camera", cameraTtile).replace("file", fileTitle);
        // For example, "image_camera" becomes the album and camera labels. A single matching label
        // launches its picker; anything else goes to the menu.
        String[] ts = type.split("_");
        if(ts.length == 1) {
            if(cameraTtile.equals(ts[0])) {
                // Without camera permission the request is started and the pending callback is
                // answered with null at once, so the page receives no file for this attempt.
                if(!PermissionUtil.checkPermissionAllGranted(fragment.getPageControl().getContext(), PermissionUtil.PERMISSION_CAMERA)) {
                    PermissionUtil.startRequestPermissions(fragment.getPageControl().getContext(), PermissionUtil.PERMISSION_CAMERA, PermissionUtil.REQUESTCODE_PERMISSION_CAMERA);
                    filePathCallback(null);
                    return;
                }
                photoSelector.requestSysCamera(fragment.getPageControl().getFragment(), CAMERA_REQUEST_CODE);
            } else if(imageTitle.equals(ts[0])) {
                // If no album app can take the request, a toast is shown and null is returned so
                // the web view is not left waiting.
                try {
                    photoSelector.requestPhotoPick(fragment.getPageControl().getFragment(), IMAGE_REQUEST_CODE);
                } catch (Exception e) {
                    fragment.getPageControl().toast(fragment.getPageControl().getContext().getString(R.string.toast_no_album));
                    filePathCallback(null);
                }
            } else if(fileTitle.equals(ts[0])) {
                // Prefer FileChoose2Activity when it is available
                try {
                    // Probes for FileChoose2Activity; a ClassNotFoundException falls back to
                    // FileChooseActivity with the same request code.
                    Class.forName("com.quaralia.ui.component.filechoose.FileChoose2Activity");
                    FileChoose2Activity.goFileChooseActivity(fragment, FILE_REQUEST_CODE);
                } catch (ClassNotFoundException e) {
                    FileChooseActivity.goFileChooseActivity(fragment, FILE_REQUEST_CODE);
                    e.printStackTrace();
                }
            } else {
                // An accept type without "/", such as ".pdf", keeps its whole text, matches no
                // label and becomes the only menu item.
                showMenuItem(ts);
            }
        } else {
            showMenuItem(ts);
        }
    }

    /**
     * Delivers one result to whichever callbacks are set and then clears them, so each stored
     * callback gets at most one value; null means no file.
     */
    public void filePathCallback(Uri[] uri) {
        if (filePathCallbacks != null) {
            try {
                // Exceptions from the callback are printed and swallowed, so clearing the field
                // and answering the other callback still happen.
                filePathCallbacks.onReceiveValue(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            filePathCallbacks = null;
        }
        if (filePathCallback != null) {
            try {
                filePathCallback.onReceiveValue(uri == null ? null : uri[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            filePathCallback = null;
        }
    }

    @Override
    public void onChooseFileResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK answers the pending callback with null.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA_REQUEST_CODE) {
                // handleCamera reports the compressed photo's path asynchronously through
                // onCompelete, so delivery happens inside the listener.
                photoSelector.handleCamera(new PhotoSelector.CompressResult() {
                    @Override
                    public void onCompelete(String path) {
                        filePathCallback(file2Uri(path));
                    }
                });
                return;
            } else if (requestCode == IMAGE_REQUEST_CODE) {
                photoSelector.handlePick(fragment.getPageControl().getActivity(), data, new PhotoSelector.CompressResult() {
                    @Override
                    public void onCompelete(String path) {
                        filePathCallback(file2Uri(path));
                    }
                });
                return;
            } else if(requestCode == FILE_REQUEST_CODE) {
                // The returned string is either a JSON array of paths or a single path. For
                // example, ["/a.pdf","/b.pdf"] yields two Uri values, while a plain path yields
                // one.
                String json = FileUtil.getFilePathFromFileChooser(fragment.getPageControl().getActivity(), data);
                try {
                    if(new JsonParser().parse(json).isJsonArray()) {
                        Gson gson = new Gson();
                        List<String> files = gson.fromJson(new JsonParser().parse(json), new TypeToken<List<String>>(){}.getType());
                        filePathCallback(file2Uri(files));
                    } else {
                        filePathCallback(file2Uri(json));
                    }
                } catch (Exception e) {
                    // If parsing throws, a non-blank string is still tried as a single path; a
                    // blank one delivers nothing.
                    if(!TextUtils.isEmpty(json.trim())) {
                        filePathCallback(file2Uri(json));
                    }
                }
            }
        } else {
            filePathCallback(null);
        }
    }

    @Override
    public void onDestroy() {
        // Dropping the sheet means the next showMenuItem builds a fresh one with new listeners.
        if (menuView != null) {
            menuView = null;
        }
    }

    /**
     * Created lazily by showMenuItem and reused while it remains set; its listeners call back into
     * this instance.
     */
    private ActionSheet menuView;

    public void showMenuItem(String[] strings) {
        // A null array or an empty first entry falls back to the camera and album choices.
        if(strings == null || TextUtils.isEmpty(strings[0])) {
            strings = new String[]{cameraTtile, imageTitle};
        }
        // Listeners are attached only when the sheet is first built; later calls only add items
        // and show it.
        if (menuView == null) {
            menuView = new ActionSheet(fragment.getPageControl().getActivity());
            menuView.setItemClickListener(new ActionSheet.ItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // The choice is identified by comparing the item's text with the labels, not
                    // by its position.
                    String text = ((TextView) v).getText().toString();
                    if (imageTitle.equals(text)) {
                        try {
                            // Here the picker is started with the fragment itself, rather than the
                            // page control's fragment used in dealOpenFileChooser.
                            photoSelector.requestPhotoPick(fragment, IMAGE_REQUEST_CODE);
                        } catch (Exception e) {
                            fragment.getPageControl().toast(fragment.getPageControl().getContext().getString(R.string.toast_no_album));
                            filePathCallback(null);
                        }
                    } else if (cameraTtile.equals(text)) {
                        // Same permission handling as the direct camera path: request permission,
                        // answer null, stop.
                        if(!PermissionUtil.checkPermissionAllGranted(fragment.getPageControl().getContext(), PermissionUtil.PERMISSION_CAMERA)) {
                            PermissionUtil.startRequestPermissions(fragment.getPageControl().getContext(), PermissionUtil.PERMISSION_CAMERA, PermissionUtil.REQUESTCODE_PERMISSION_CAMERA);
                            filePathCallback(null);
                            return;
                        }
                        photoSelector.requestSysCamera(fragment, CAMERA_REQUEST_CODE);
                    } else if(fileTitle.equals(text)) {
                        try {
                            Class.forName("com.quaralia.ui.component.filechoose.FileChoose2Activity");
                            FileChoose2Activity.goFileChooseActivity(fragment, FILE_REQUEST_CODE);
                        } catch (ClassNotFoundException e) {
                            FileChooseActivity.goFileChooseActivity(fragment, FILE_REQUEST_CODE);
                            e.printStackTrace();
                        }
                    }
                }
            });
            menuView.setDismissListener(new ActionSheet.DismissListener() {
                @Override
                public void onDismiss(boolean isCancel) {
                    // Only a cancelling dismiss answers null. A dismiss after an item click leaves
                    // the callback pending for the picker's result.
                    if (isCancel) {
                        filePathCallback(null);
                    }
                }
            });
        }
        menuView.addItems(strings);
        menuView.show();
    }

    // Files larger than 50 MB are rejected
    private Uri[] file2Uri(String path) {
        // An empty path returns null without a toast. Otherwise an existing file of at most
        // 52428800 bytes (50 × 1024 × 1024) gives a one-element array. A missing or oversized file
        // shows a toast and returns null, which the callbacks receive as no file.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                if (file.length() <= 52428800L) {
                    return new Uri[]{FileUtil.getFileUri(file)};
                } else {
                    fragment.getPageControl().toast(fragment.getPageControl().getContext().getString(R.string.file_too_large));
                }
            } else {
                fragment.getPageControl().toast(fragment.getPageControl().getContext().getString(R.string.file_not_found));
            }
        }
        return null;
    }

    private Uri[] file2Uri(List<String> files) {
        // The array matches the list size. Empty paths leave their slot null, and the loop stops
        // at the first missing or oversized file, leaving that slot and all later slots null. For
        // example, three paths with the second missing give {uri1, null, null}.
        Uri[] uris = new Uri[files.size()];
        for (int i = 0; i < files.size(); i++) {
            String path = files.get(i);
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    if (file.length() <= 52428800L) {
                        uris[i] = (FileUtil.getFileUri(file));
                    } else {
                        fragment.getPageControl().toast(fragment.getPageControl().getContext().getString(R.string.file_too_large));
                        break;
                    }
                } else {
                    fragment.getPageControl().toast(fragment.getPageControl().getContext().getString(R.string.file_not_found));
                    break;
                }
            }
        }
        return uris;
    }
}
