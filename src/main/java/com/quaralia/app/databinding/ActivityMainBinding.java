/*
 * Binds the activity_main layout to typed fields. inflate creates the view tree and hands it to
 * bind, which looks up six EditText views by id in a fixed order and builds the binding only if
 * every one is found. The first missing view aborts with a NullPointerException that names its
 * field.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quaralia.app.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etIp;

    @NonNull
    public final EditText etMeetingNickname;

    @NonNull
    public final EditText etMeetingNum;

    @NonNull
    public final EditText etMeetingPwd;

    @NonNull
    public final EditText etPwd;

    @NonNull
    public final EditText etUsername;

    /**
     * Private, so instances come only from bind after every view has been found, and no public
     * field is null.
     */
    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull EditText etIp,
            @NonNull EditText etMeetingNickname, @NonNull EditText etMeetingNum, @NonNull EditText etMeetingPwd,
            @NonNull EditText etPwd, @NonNull EditText etUsername) {
        this.rootView = rootView;
        this.etIp = etIp;
        this.etMeetingNickname = etMeetingNickname;
        this.etMeetingNum = etMeetingNum;
        this.etMeetingPwd = etMeetingPwd;
        this.etPwd = etPwd;
        this.etUsername = etUsername;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so that inflate returns the layout's own root, then
        // adds it by hand; attachToParent true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // Field name of the first view that could not be found
        String missingId;
        // Each failed lookup sets missingId and breaks out of this labeled block to the throw; the
        // block can only be left otherwise through its closing return.
        missingId: {
            id = R.id.et_ip;
            // findViewById searches rootView and all its descendants; the result is cast to
            // EditText, so a view of another type with this id throws ClassCastException.
            EditText etIp = rootView.findViewById(id);
            if (etIp == null) {
                missingId = "etIp";
                break missingId;
            }

            id = R.id.et_meeting_nickname;
            EditText etMeetingNickname = rootView.findViewById(id);
            if (etMeetingNickname == null) {
                missingId = "etMeetingNickname";
                break missingId;
            }

            id = R.id.et_meeting_num;
            EditText etMeetingNum = rootView.findViewById(id);
            if (etMeetingNum == null) {
                missingId = "etMeetingNum";
                break missingId;
            }

            id = R.id.et_meeting_pwd;
            EditText etMeetingPwd = rootView.findViewById(id);
            if (etMeetingPwd == null) {
                missingId = "etMeetingPwd";
                break missingId;
            }

            id = R.id.et_pwd;
            EditText etPwd = rootView.findViewById(id);
            if (etPwd == null) {
                missingId = "etPwd";
                break missingId;
            }

            id = R.id.et_username;
            EditText etUsername = rootView.findViewById(id);
            if (etUsername == null) {
                missingId = "etUsername";
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException; the
            // arguments follow the constructor's field order.
            return new ActivityMainBinding((LinearLayout) rootView, etIp, etMeetingNickname, etMeetingNum,
                    etMeetingPwd, etPwd, etUsername);
        }
        // For example, with et_pwd absent the message ends in etPwd, and et_username is never
        // looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
