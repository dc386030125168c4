/*
 * Wires the timelapse screen: the preview, title field, progress bar and text, the song and
 * description switches, and the close and make-video buttons are found in the given view and
 * stored on the activity. The title field gets both a click listener and a text watcher, and the
 * close and make-video buttons get click listeners. The binding keeps each view it attached
 * something to, so unbind can detach exactly those listeners and that watcher. unbind also nulls
 * every target field and throws if called a second time.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class TimeLapseActivity_ViewBinding implements Unbinder {
    private TimeLapseActivity target;
    private View videoTitleView;
    /**
     * The watcher is stored alongside its view because removing it later needs the same instance
     * that was added.
     */
    private TextWatcher videoTitleWatcher;
    private View actionBarCloseView;
    /**
     * The make-video button has no field on the target; this reference exists only so its listener
     * can be detached.
     */
    private View makeVideoView;

    public TimeLapseActivity_ViewBinding(TimeLapseActivity target, View view) {
        this.target = target;
        target.previewContainer = Utils.findRequiredViewAsType(view, R.id.preview_container, "field 'previewContainer'", RelativeLayout.class);
        target.previewImage = Utils.findRequiredViewAsType(view, R.id.preview_image, "field 'previewImage'", ImageView.class);
        // The description string names the field and both methods, and only appears in the error
        // thrown when the id is missing.
        View videoTitleView = Utils.findRequiredView(view, R.id.video_title_edit_text, "field 'videoTitle', method 'onClick', and method 'afterVideoTitleTextChanged'");
        target.videoTitle = Utils.castView(videoTitleView, R.id.video_title_edit_text, "field 'videoTitle'", EditText.class);
        this.videoTitleView = videoTitleView;
        videoTitleView.setOnClickListener(new VideoTitleClickListener(this, target));
        this.videoTitleWatcher = new VideoTitleTextWatcher(this, target);
        ((TextView) videoTitleView).addTextChangedListener(this.videoTitleWatcher);
        target.progressBar = Utils.findRequiredViewAsType(view, R.id.progress, "field 'progressBar'", ProgressBar.class);
        target.progressText = Utils.findRequiredViewAsType(view, R.id.progress_text, "field 'progressText'", TextView.class);
        target.switchContainer = Utils.findRequiredViewAsType(view, R.id.switch_container, "field 'switchContainer'", LinearLayout.class);
        target.addSong = Utils.findRequiredViewAsType(view, R.id.add_song, "field 'addSong'", Switch.class);
        target.showDescs = Utils.findRequiredViewAsType(view, R.id.add_descriptions, "field 'showDescs'", Switch.class);
        // Like the title field, the close button is looked up once and then cast, so the stored
        // field and the listener share one view.
        View actionBarCloseView = Utils.findRequiredView(view, R.id.action_bar_icon, "field 'actionBarCloseButton' and method 'onClick'");
        target.actionBarCloseButton = Utils.castView(actionBarCloseView, R.id.action_bar_icon, "field 'actionBarCloseButton'", ImageView.class);
        this.actionBarCloseView = actionBarCloseView;
        actionBarCloseView.setOnClickListener(new ActionBarCloseClickListener(this, target));
        View makeVideoView = Utils.findRequiredView(view, R.id.make_video, "method 'onClick'");
        this.makeVideoView = makeVideoView;
        makeVideoView.setOnClickListener(new MakeVideoClickListener(this, target));
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        TimeLapseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.previewContainer = null;
        target.previewImage = null;
        target.videoTitle = null;
        target.progressBar = null;
        target.progressText = null;
        target.switchContainer = null;
        target.addSong = null;
        target.showDescs = null;
        target.actionBarCloseButton = null;
        this.videoTitleView.setOnClickListener(null);
        ((TextView) this.videoTitleView).removeTextChangedListener(this.videoTitleWatcher);
        this.videoTitleWatcher = null;
        // The view reference is dropped only after the watcher is removed, because that removal
        // goes through the view.
        this.videoTitleView = null;
        this.actionBarCloseView.setOnClickListener(null);
        this.actionBarCloseView = null;
        this.makeVideoView.setOnClickListener(null);
        this.makeVideoView = null;
    }
}
