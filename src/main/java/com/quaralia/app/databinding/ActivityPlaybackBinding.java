/*
 * Binds the activity_playback layout to eighteen typed view fields under a ScrollView root.
 * inflate creates the tree and passes it to bind, which looks the views up by id in the same
 * alphabetical order as the fields and constructor parameters. bind stops at the first missing
 * view and throws a NullPointerException naming that field; otherwise it returns a binding whose
 * public fields are all set. No state is held beyond those final references.
 */
package com.quaralia.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quaralia.app.R;
import com.quaralia.app.hikvision.TimeBarView;
import com.quaralia.app.hikvision.widget.AutoHideView;
import com.quaralia.app.hikvision.widget.PlayWindowContainer;

public final class ActivityPlaybackBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * All eighteen public fields are final and are assigned once, by the private constructor, from
     * views that bind has already found, so none is null.
     */
    @NonNull
    public final AutoHideView autoHideView;

    @NonNull
    public final Button captureButton;

    @NonNull
    public final SwitchCompat decodeSwitch;

    @NonNull
    public final TextView digitalScaleText;

    @NonNull
    public final PlayWindowContainer frameLayout;

    @NonNull
    public final Button pauseButton;

    @NonNull
    public final TextInputLayout playbackInputLayout;

    @NonNull
    public final EditText playbackUriEdit;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Button recordButton;

    @NonNull
    public final TextView recordFilePathText;

    @NonNull
    public final TextView resultHintText;

    @NonNull
    public final SwitchCompat smartSwitch;

    @NonNull
    public final Button soundButton;

    @NonNull
    public final Button start;

    @NonNull
    public final Button stop;

    @NonNull
    public final TextureView textureView;

    @NonNull
    public final TimeBarView timeBar;

    /**
     * Parameters are positional and in alphabetical field order; several share a type (six
     * Buttons, three TextViews, two SwitchCompats), so a swapped argument still compiles and binds
     * the wrong view.
     */
    private ActivityPlaybackBinding(@NonNull ScrollView rootView, @NonNull AutoHideView autoHideView,
            @NonNull Button captureButton, @NonNull SwitchCompat decodeSwitch, @NonNull TextView digitalScaleText,
            @NonNull PlayWindowContainer frameLayout, @NonNull Button pauseButton,
            @NonNull TextInputLayout playbackInputLayout, @NonNull EditText playbackUriEdit,
            @NonNull ProgressBar progressBar, @NonNull Button recordButton, @NonNull TextView recordFilePathText,
            @NonNull TextView resultHintText, @NonNull SwitchCompat smartSwitch, @NonNull Button soundButton,
            @NonNull Button start, @NonNull Button stop, @NonNull TextureView textureView,
            @NonNull TimeBarView timeBar) {
        this.rootView = rootView;
        this.autoHideView = autoHideView;
        this.captureButton = captureButton;
        this.decodeSwitch = decodeSwitch;
        this.digitalScaleText = digitalScaleText;
        this.frameLayout = frameLayout;
        this.pauseButton = pauseButton;
        this.playbackInputLayout = playbackInputLayout;
        this.playbackUriEdit = playbackUriEdit;
        this.progressBar = progressBar;
        this.recordButton = recordButton;
        this.recordFilePathText = recordFilePathText;
        this.resultHintText = resultHintText;
        this.smartSwitch = smartSwitch;
        this.soundButton = soundButton;
        this.start = start;
        this.stop = stop;
        this.textureView = textureView;
        this.timeBar = timeBar;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the ScrollView that bind received, not a copy.
        return rootView;
    }

    @NonNull
    public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout root itself; the manual
        // addView then needs a non-null parent, or it throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_playback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlaybackBinding bind(@NonNull View rootView) {
        int id;
        // Field name of the first view that could not be found
        String missingId;
        // Labeled block: every failed lookup records its field name and breaks to the throw after
        // it; the only other exit is the return at its end.
        missingId: {
            id = R.id.auto_hide_view;
            // This is the first check; if auto_hide_view is absent, none of the other seventeen
            // ids is looked up.
            AutoHideView autoHideView = rootView.findViewById(id);
            if (autoHideView == null) {
                missingId = "autoHideView";
                break missingId;
            }

            id = R.id.capture_button;
            // The generic findViewById result is cast to the declared type, so a view with this id
            // but of another class throws ClassCastException instead of the missing-view error.
            Button captureButton = rootView.findViewById(id);
            if (captureButton == null) {
                missingId = "captureButton";
                break missingId;
            }

            id = R.id.decode_switch;
            SwitchCompat decodeSwitch = rootView.findViewById(id);
            if (decodeSwitch == null) {
                missingId = "decodeSwitch";
                break missingId;
            }

            id = R.id.digital_scale_text;
            TextView digitalScaleText = rootView.findViewById(id);
            if (digitalScaleText == null) {
                missingId = "digitalScaleText";
                break missingId;
            }

            id = R.id.frame_layout;
            // Each lookup searches the whole tree under rootView, rootView included, and returns
            // the first match for the id.
            PlayWindowContainer frameLayout = rootView.findViewById(id);
            if (frameLayout == null) {
                missingId = "frameLayout";
                break missingId;
            }

            id = R.id.pause_button;
            Button pauseButton = rootView.findViewById(id);
            if (pauseButton == null) {
                missingId = "pauseButton";
                break missingId;
            }

            id = R.id.playback_input_layout;
            // Missing views are reported by field name, for example playbackInputLayout, not by
            // the XML id playback_input_layout.
            TextInputLayout playbackInputLayout = rootView.findViewById(id);
            if (playbackInputLayout == null) {
                missingId = "playbackInputLayout";
                break missingId;
            }

            id = R.id.playback_uri_edit;
            EditText playbackUriEdit = rootView.findViewById(id);
            if (playbackUriEdit == null) {
                missingId = "playbackUriEdit";
                break missingId;
            }

            id = R.id.progress_bar;
            // The order only decides which absent view gets reported when several are missing;
            // every one must still be found for bind to succeed.
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                missingId = "progressBar";
                break missingId;
            }

            id = R.id.record_button;
            Button recordButton = rootView.findViewById(id);
            if (recordButton == null) {
                missingId = "recordButton";
                break missingId;
            }

            id = R.id.record_file_path_text;
            TextView recordFilePathText = rootView.findViewById(id);
            if (recordFilePathText == null) {
                missingId = "recordFilePathText";
                break missingId;
            }

            id = R.id.result_hint_text;
            TextView resultHintText = rootView.findViewById(id);
            if (resultHintText == null) {
                missingId = "resultHintText";
                break missingId;
            }

            id = R.id.smart_switch;
            SwitchCompat smartSwitch = rootView.findViewById(id);
            if (smartSwitch == null) {
                missingId = "smartSwitch";
                break missingId;
            }

            id = R.id.sound_button;
            Button soundButton = rootView.findViewById(id);
            if (soundButton == null) {
                missingId = "soundButton";
                break missingId;
            }

            id = R.id.start;
            // For ids such as start and stop, the field name equals the id name, so the message
            // matches the XML id.
            Button start = rootView.findViewById(id);
            if (start == null) {
                missingId = "start";
                break missingId;
            }

            id = R.id.stop;
            Button stop = rootView.findViewById(id);
            if (stop == null) {
                missingId = "stop";
                break missingId;
            }

            id = R.id.texture_view;
            TextureView textureView = rootView.findViewById(id);
            if (textureView == null) {
                missingId = "textureView";
                break missingId;
            }

            id = R.id.time_bar;
            // This is the last lookup; reaching the return below means all eighteen views were
            // found.
            TimeBarView timeBar = rootView.findViewById(id);
            if (timeBar == null) {
                missingId = "timeBar";
                break missingId;
            }

            // rootView must be a ScrollView, or this cast throws ClassCastException after all
            // lookups have passed.
            return new ActivityPlaybackBinding((ScrollView) rootView, autoHideView, captureButton, decodeSwitch,
                    digitalScaleText, frameLayout, pauseButton, playbackInputLayout, playbackUriEdit, progressBar,
                    recordButton, recordFilePathText, resultHintText, smartSwitch, soundButton, start, stop, textureView,
                    timeBar);
        }
        // Reached only by break; for example, if smart_switch is missing the message ends in
        // smartSwitch, and the five later ids are not checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
