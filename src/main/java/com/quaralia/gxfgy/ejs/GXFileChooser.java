/*
 * Answers file inputs from web pages shown in the SDK's WebView. Each showFileChooser overload
 * stores the page's callback and reduces the accept type to camera, album or file. It then starts
 * that picker directly or shows an ActionSheet so the user can choose. Results come back through
 * onChooseFileResult, keyed by the three request codes. They are turned into Uris and delivered by
 * filePathCallback, which clears the stored callbacks so each request is answered once. A
 * cancelled menu, a non-OK result or a missing album app answers with null.
 */
package com.quaralia.gxfgy.ejs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaralia.core.util.device.PhotoSelector;
import com.quaralia.ejs.view.IEJSFragment;
import com.quaralia.ejs.view.webview.IFileChooser;
import com.quaralia.ui.R;
import com.quaralia.ui.widget.popmenu.ActionSheet;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.List;

public class GXFileChooser implements IFileChooser{
	private IEJSFragment fragment;
	/**
	 * The single-Uri callback comes from the two older overloads. filePathCallbacks holds the
	 * Uri-array callback from the WebView overload.
	 */
	private ValueCallback filePathCallback;
	private ValueCallback<Uri[]> filePathCallbacks;

	/**
	 * These localized titles serve both as menu labels and as tokens. dealOpenFileChooser maps
	 * type words onto them, and the menu compares the clicked text against them.
	 */
	private String imageTitle;// 从相册选择
	private String cameraTtile;// 拍照上传
	private String fileTitle;// 上传文件

	private PhotoSelector photoSelector;
	private ActionSheet menuView;

	/**
	 * All three codes fit in 16 bits, so they survive the low-16-bit masking in
	 * GXEjsWebLoader.onActivityResult.
	 */
	static final int CAMERA_REQUEST_CODE = 8193;
	static final int IMAGE_REQUEST_CODE = 8194;
	static final int FILE_REQUEST_CODE = 8195;

	public GXFileChooser(IEJSFragment fragment) {
		super();
		this.fragment = fragment;
		photoSelector = new PhotoSelector();

		imageTitle = fragment.getPageControl().getContext().getString(R.string.album);
		cameraTtile = fragment.getPageControl().getContext().getString(R.string.take_photo);
		fileTitle = fragment.getPageControl().getContext().getString(R.string.file_name);
	}

	@Override
	public void showFileChooser(ValueCallback uploadMsg, String acceptType) {
		setFilePathCallback(uploadMsg);
		dealOpenFileChooser(acceptType);
	}

	@Override
	public void showFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		setFilePathCallback(uploadMsg);
		dealOpenFileChooser(acceptType);
	}

	@Override
	public void showFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams params) {
		setFilePathCallbacks(filePathCallback);
		String[] acceptTypes = new String[] {};
		// Accept types are only read on API 21 and later. Otherwise the empty array gives the type
		// "", which leads to the default album and camera menu. Only the first accept type is
		// used.
		if (Build.VERSION.SDK_INT >= 21) {
			acceptTypes = params.getAcceptTypes();
		}
		dealOpenFileChooser(acceptTypes.length > 0 ? acceptTypes[0] : "");
	}

	public void setFilePathCallback(ValueCallback uploadMsg) {
		this.filePathCallback = uploadMsg;
	}

	public void setFilePathCallbacks(ValueCallback<Uri[]> filePathCallbacks) {
		this.filePathCallbacks = filePathCallbacks;
	}

	/**
	 * H5页面input类型处理
	 *
	 * @param types
	 *
	 */
	public void dealOpenFileChooser(String types) {
		String[] arr;
		// Examples: "image/png" becomes "image", then the album title, a single entry, so the
		// album picker opens directly. "video/mp4" becomes "video", which matches no title, so the
		// full three-item menu is shown. An empty type gives album and camera, a two-item menu.
		if (TextUtils.isEmpty(types)) {
			types = "image" + "_" + "camera";// input default types
		} else if ("*/*".equals(types)) {// 全部类型
			types = "image" + "_" + "camera" + "_" + "file";
		} else {
			types = types.split("/")[0];
		}
		arr = types.replace("image", imageTitle).replace("camera", cameraTtile).replace("file", fileTitle).split("_");
		if (arr.length == 1) {
			if (cameraTtile.equals(arr[0])) {
				photoSelector.requestSysCamera(fragment.getPageControl().getFragment(), CAMERA_REQUEST_CODE);
			} else if (imageTitle.equals(arr[0])) {
				try {
					photoSelector.requestPhotoPick(fragment.getPageControl().getFragment(), IMAGE_REQUEST_CODE);
				} catch (Exception e) {
					fragment.getPageControl().toast(fragment.getPageControl().getContext().getString(R.string.toast_no_album));
					// When no album app can be started, answering null releases the page's pending
					// callback.
					filePathCallback((Uri[]) null);
				} 
			} else if (fileTitle.equals(arr[0])) {
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("*/*");
				fragment.getPageControl().getFragment().startActivityForResult(Intent.createChooser(i, "上传文件"), FILE_REQUEST_CODE);
			} else {
				showMenuItem(new String[] {
						cameraTtile,
						imageTitle,
						fileTitle
				});
			}
		} else {
			showMenuItem(arr);
		}
	}

	/**
	 * 文件回调
	 *
	 */
	public void filePathCallback(Uri[] uris) {
		// The array callback gets the whole array, and the single callback gets its first element
		// or null. Both are cleared afterwards, so later calls do nothing until a new chooser
		// request stores a callback.
		if (filePathCallbacks != null) {
			filePathCallbacks.onReceiveValue(uris);
			filePathCallbacks = null;
		}
		if (filePathCallback != null) {
			filePathCallback.onReceiveValue(uris == null ? null : uris[0]);
			filePathCallback = null;
		}
	}

	/**
	 * 选择文件结果
	 */
	@Override
	public void onChooseFileResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
			case Activity.RESULT_OK:
				if (requestCode == CAMERA_REQUEST_CODE) {
					// PhotoSelector reports the resulting file path through onCompelete. file2Uri
					// turns that path into a one-element array, or null if the file is missing or
					// too large.
					photoSelector.handleCamera(new PhotoSelector.CompressResult() {

						@Override
						public void onCompelete(String absolutePath) {
							filePathCallback(file2Uri(absolutePath));
						}
					});
				} else if (requestCode == IMAGE_REQUEST_CODE) {
					photoSelector.handlePick(fragment.getPageControl().getActivity(), data,
							new PhotoSelector.CompressResult() {

								@Override
								public void onCompelete(String absolutePath) {
									filePathCallback(file2Uri(absolutePath));
								}
							});
				} else if (requestCode == FILE_REQUEST_CODE) {
					// Either callback type gets the picked content Uri. If data is null, the
					// answer is a one-element array holding null.
					if (filePathCallback != null) {
						filePathCallback(new Uri[] {
								data == null ? null : data.getData()
						});
					}
					if (filePathCallbacks != null) {
						filePathCallback(new Uri[] {
								data == null ? null : data.getData()
						});
					}

				}
				break;
			default:
				// Any other result code, such as Activity.RESULT_CANCELED, answers the page with
				// null.
				filePathCallback((Uri[]) null);
				break;
		}
	}

	@Override
	public void onDestroy() {
		if (menuView != null) {
			menuView = null;
		}
	}

	public void showMenuItem(String[] items) {
		// A null list, or one whose first entry is empty, falls back to camera and album.
		if (items == null || TextUtils.isEmpty(items[0])) {
			items = new String[] {
					cameraTtile,
					imageTitle
			};
		}
		// The sheet and its listeners are built once and reused. Because the click listener
		// matches the item's text against the titles, menu labels must stay equal to those titles.
		if (menuView == null) {
			menuView = new ActionSheet(fragment.getPageControl().getActivity());
			menuView.setItemClickListener(new ActionSheet.ItemClickListener() {
				@Override
				public void onItemClick(int position, View view) {
					String txt = ((TextView) view).getText().toString();
					if (imageTitle.equals(txt)) {
						try {
							photoSelector.requestPhotoPick(fragment, IMAGE_REQUEST_CODE);
						} catch (Exception e) {
							fragment.getPageControl().toast(fragment.getPageControl().getContext().getString(R.string.toast_no_album));
							filePathCallback((Uri[]) null);
						}
					} else if (cameraTtile.equals(txt)) {
						photoSelector.requestSysCamera(fragment, CAMERA_REQUEST_CODE);
					} else if (fileTitle.equals(txt)) {
						Intent i = new Intent(Intent.ACTION_GET_CONTENT);
						i.addCategory(Intent.CATEGORY_OPENABLE);
						i.setType("*/*");
						fragment.getPageControl().getActivity().startActivityForResult(Intent.createChooser(i, "上传文件"), FILE_REQUEST_CODE);
					}
				}
			});

			menuView.setDismissListener(new ActionSheet.DismissListener() {
				@Override
				public void onDismiss(boolean isCancel) {
					// Only a cancelling dismiss answers null. A dismiss that follows an item click
					// leaves the callback waiting for the picker's result.
					if (isCancel) {
						filePathCallback((Uri[]) null);
					}
				}
			});
		}
		menuView.addItems(items);
		menuView.show();
	}

	/**
	 * 文件转Uri
	 *
	 * @param absolutePath
	 * @return
	 */
	private Uri[] file2Uri(String absolutePath) {
		// Files over 50 MB (1024*1024*50 = 52,428,800 bytes) and missing files produce a toast and
		// null, which the caller delivers as the answer. Example: a 60 MB photo shows
		// file_too_large and the page receives null.
		if (!TextUtils.isEmpty(absolutePath)) {
			File file = new File(absolutePath);
			if (file.exists()) {
				if (file.length() > 1024 * 1024 * 50) {
					fragment.getPageControl().toast(fragment.getPageControl().getContext().getString(R.string.file_too_large));
				} else {
					return new Uri[] {
							Uri.fromFile(file),
					};
				}
			} else {
				fragment.getPageControl().toast(fragment.getPageControl().getContext().getString(R.string.file_not_found));
			}
		}
		return null;
	}

	private Uri[] file2Uri(List<String> absolutePaths) {
		// The array is sized to the list. An empty path leaves its slot null, and stopping at a
		// missing or oversized file returns the array with the remaining slots null.
		Uri[] photos = new Uri[absolutePaths.size()];
		for (int i = 0; i < absolutePaths.size(); i++) {
			String path = absolutePaths.get(i);
			if (!TextUtils.isEmpty(path)) {
				File file = new File(path);
				if (!file.exists()) {
					fragment.getPageControl().toast(fragment.getPageControl().getContext().getString(R.string.file_not_found));
					return photos;
				} else if (file.length() > 1024 * 1024 * 50) {
					fragment.getPageControl().toast(fragment.getPageControl().getContext().getString(R.string.file_too_large));
					return photos;
				} else {
					photos[i] = Uri.fromFile(file);
				}
			}
		}
		return photos;
	}

}
