/*
 * Backs the settings screen of one message conversation: pinning it, muting it, deleting it and
 * ignoring all of its messages. start fills the switches at once from locally stored values, shows
 * loading, and 200 ms later asks the server for fresh values through a handler that onDestroy
 * clears. Each toggle skips the request when the switch already matches the local value, and on
 * failure resets the switches from the model's local values. Delete and ignore-all post a
 * MessageEvent with code 16640, then finish the activity with a result code.
 */
package com.quaralia.app.presenter;

import android.app.Activity;
import android.os.Handler;

import com.quaralia.app.R;
import com.quaralia.app.impl.IMessageSet;
import com.quaralia.app.model.MessageSetModel;
import com.quaralia.core.net.SimpleCallBack;
import com.quaralia.core.receiver.MessageEvent;
import com.quaralia.ui.baseactivity.control.IPageControl;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息设置
 **/

public class MessageSetPresenter implements IMessageSet.IPresenter {

    private IMessageSet.IView view;
    private IPageControl control;
    private IMessageSet.IModel model;
    /**
     * Created in start and cleared in onDestroy, so the delayed server request cannot run after
     * the screen is gone.
     */
    private Handler mHandler;

    public MessageSetPresenter(IPageControl control, IMessageSet.IView view) {
        this.control = control;
        this.view = view;
        // The model gets the application context and the activity's intent, from which it reads
        // the conversation to act on.
        this.model = new MessageSetModel(control.getContext().getApplicationContext(), control.getActivity().getIntent());
    }

    @Override
    public void start() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        model.getMessageInfoFromLocal(new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject jsonObject) {
                if (null != view) {
                    // The first switch is on when the local top value is 1; the second is on when
                    // the local no-disturb value is 0.
                    view.setStatus(model.getIsTopLocal() == 1, model.getIsNoDisturbLocal() == 0);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject data) {
                if (control != null) {
                    control.toast(errorMsg);
                }
            }
        });
        if (null != control) {
            control.showLoading();
        }
        // The server request runs 200 ms after the local values are shown; if onDestroy has
        // removed the callbacks by then, it never runs.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getMessageInfoFromServer();
            }
        }, 200);
    }

    private void getMessageInfoFromServer() {
        model.getMessageInfoFromServer(new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject jsonObject) {
                if (null != control && null != view) {
                    control.hideLoading();
                    // Reads the same local getters as the local load, so the server values are
                    // expected to be in the model by the time this callback runs.
                    view.setStatus(model.getIsTopLocal() == 1, model.getIsNoDisturbLocal() == 0);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject data) {
                if (null != control) {
                    control.hideLoading();
                    control.toast(errorMsg);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Passing null removes every pending runnable and message on this handler, including
            // the delayed server request.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (view != null) {
            view = null;
        }
        if (control != null) {
            control = null;
        }
    }

    @Override
    public void delete() {
        if (null != control) {
            control.showLoading();
        }
        model.delete(new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject jsonObject) {
                if (control != null) {
                    control.hideLoading();
                    EventBus.getDefault().post(new MessageEvent(16640));
                    // RESULT_OK tells the caller that the conversation was deleted before the
                    // activity closes.
                    control.getActivity().setResult(Activity.RESULT_OK);
                    control.getActivity().finish();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject data) {
                if (control != null) {
                    control.hideLoading();
                    control.toast(errorMsg);
                }
            }
        });

    }

    @Override
    public void setTopOrNot(Boolean isTopOrNot) {
        // The request is skipped when nothing changes: with a local top value of 1, a request for
        // true compares true == true and returns without a call.
        if ((model.getIsTopLocal() == 1) == isTopOrNot) {
            return;
        }
        if (control != null) {
            control.showLoading();
        }
        model.setTopOrNot(isTopOrNot, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject jsonObject) {
                if (control != null) {
                    control.hideLoading();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject data) {
                if (control != null && view != null) {
                    control.hideLoading();
                    control.toast(errorMsg);
                    // The model's local values are used to put the switches back after a failed
                    // change.
                    view.setStatus(model.getIsTopLocal() == 1, model.getIsNoDisturbLocal() == 0);

                }
            }
        });
    }

    @Override
    public void setNoDisturb(Boolean isNoDisturbOrNot) {
        // A local value of 0 shows as a true switch, so a request equal to (local == 0) is already
        // in effect and is skipped.
        if ((model.getIsNoDisturbLocal() == 0) == isNoDisturbOrNot) {
            return;
        }
        if (control != null) {
            control.showLoading();
        }
        model.setNoDisturb(isNoDisturbOrNot, new SimpleCallBack<JsonObject>() {
            @Override
            public void onResponse(JsonObject jsonObject) {
                if (control != null) {
                    control.hideLoading();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject data) {
                if (control != null && view != null) {
                    control.hideLoading();
                    control.toast(errorMsg);
                    view.setStatus(model.getIsTopLocal() == 1, model.getIsNoDisturbLocal() == 0);
                }
            }
        });
    }

    @Override
    public void ignoreAll() {
        if (control != null) {
            control.showLoading();
        }
        model.ignoreAll(new SimpleCallBack() {
            @Override
            public void onResponse(Object o) {
                if (control != null) {
                    control.hideLoading();
                    control.toast(control.getActivity().getString(R.string.msg_ingnore_all_success));
                    Map<String, Object> event = new HashMap<>();
                    // Unlike delete, this event carries a payload with init set to 1.
                    event.put("init", "1");
                    EventBus.getDefault().post(new MessageEvent(16640, event));
                    // Result code 2 differs from the RESULT_OK used by delete, so the caller can
                    // tell ignore-all from deletion.
                    control.getActivity().setResult(2);
                    control.getActivity().finish();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, JsonObject data) {
                if (control != null) {
                    control.hideLoading();
                    control.toast(errorMsg);
                }
            }
        });
    }
}
