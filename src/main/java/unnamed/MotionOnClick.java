/*
 * Wires a view's clicks to a motion transition. The constructor reads a target view id and a flag
 * set from OnClick XML attributes. attachClick installs this object as the click listener when the
 * transition has no start state or the current state fits the flags, detachClick removes it, and
 * onClick uses the flags and progress to choose how to move.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.Xml;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class MotionOnClick implements View.OnClickListener {
	
	public int targetId;
	/**
	 * Bits 1 and 256 go with the start state, and 16 and 4096 go with the end state; 256 sets
	 * progress to 1 and 4096 sets it to 0.
	 */
	public int flags;
	public final MotionTransition transition;
	
	public MotionOnClick(Context context, MotionTransition transition, XmlResourceParser parser) {
        this.targetId = -1;
        this.flags = 17; // 10001
        this.transition = transition;
		TypedArray array = context.obtainStyledAttributes(Xml.asAttributeSet(parser), StyleableRes.OnClick);
		int n = array.getIndexCount();
		for (int i = 0; i < n; ++i) {
            int attr = array.getIndex(i);
			// Indexes are positions in StyleableRes.OnClick: 1 gives the target id and 0 the
			// flags, and other attributes are ignored.
			if(attr == 1) {
				this.targetId = array.getResourceId(attr, targetId);
			}
			else if (attr == 0) {
				this.flags = array.getInt(attr, flags);
			}
		}
		array.recycle();
	}
	
	public final void attachClick(MotionLayout layout, int currentId, MotionTransition transition) {
		// A target id of -1 means the layout itself receives clicks.
		View view = layout;
        final int id = this.targetId;
		if(id != -1) {
			view = layout.findViewById(id);
		}
		if(view == null) {
			Log.e("MotionScene", "OnClick could not find id " + id);
			return;
		}
		int startId = transition.startId;
		int endId = transition.endId;
		if(startId == -1) {
			view.setOnClickListener(this);
			return;
		}
		// e.g. with the default flags 17, the listener is set when currentId equals startId or
		// endId.
		if(((this.flags & 1) != 0 && currentId == startId) | ((this.flags & 256) != 0 && currentId == startId) | ((this.flags & 16) != 0 && currentId == endId) | ((this.flags & 4096) != 0 && currentId == endId)) {
			view.setOnClickListener(this);
		}
	}
	
	public final void detachClick(MotionLayout layout) {
		// With target -1 nothing is cleared, so a listener set on the layout itself stays.
		if(this.targetId == -1) {
			return;
		}
		View clickedView = layout.findViewById(this.targetId);
		if(clickedView == null) {
			Log.e("MotionScene", " (*)  could not find id " + this.targetId);
			return;
		}
		clickedView.setOnClickListener(null);
	}
	
	@Override
	public final void onClick(View layout) {
		MotionTransition transition = this.transition;
		androidx.constraintlayout.motion.widget.b scene = transition.scene;
                MotionLayout motionLayout = scene.a_4;
		// Clicks do nothing while the layout's z field is false.
		if(!motionLayout.z) {
			// noop
		} 
		else if(transition.startId == -1) {
			// With no start state, a current state of -1 calls y with endId; otherwise a copy of
			// the transition from the current state to endId is set, then x is called.
			int pos = motionLayout.getCurrentState();
			if(pos == -1) {
				motionLayout.y(transition.endId);
			}
			else {
				int currentState = pos;
				MotionTransition transit = new MotionTransition(scene, transition);
				transit.startId = currentState;
				transit.endId = transition.endId;
				motionLayout.setTransition(transit);
				motionLayout.x();
			}
		}
		else {
			MotionTransition mcurrentTransition = scene.c;
			final int flags = this.flags;
            boolean transited = (flags & 1) != 0 || (flags & 256) != 0;
			boolean reversed = (flags & 16) != 0 || (flags & 4096) != 0;
			// With both kinds of bits set, the forward bits win when the layout isn't at its end
			// state and progress is at most 0.5, and otherwise the reverse bits win. With flags
			// 17, progress 0.3 takes the bit 1 branch and 0.7 the bit 16 branch.
			if(transited && reversed) {
				if(mcurrentTransition != transition) {
					motionLayout.setTransition(transition);
				}
				if(motionLayout.getCurrentState() != motionLayout.getEndState() && !(motionLayout.getProgress() > 0.5f)) {
					reversed = false;
				}
				else {
					transited = false;
				}
			}
			if(transition != mcurrentTransition) {
				int endId = transition.endId;
				int startId = transition.startId;
				int currentId = motionLayout.v;
				// ignore clicks while the layout is in a state this transition cannot start from
				if(startId == -1 ? currentId == endId : currentId != startId && currentId != endId) {
					return;
				}
			}
			// Only the first matching branch runs, so bit 1 beats 256 and 16 beats 4096 when both
			// are set.
			if(transited && (flags & 1) != 0) {
				motionLayout.setTransition(transition);
				motionLayout.x();
			}
			else if(reversed && (flags & 16) != 0) {
				motionLayout.setTransition(transition);
				motionLayout.n(0.0f);
			}
			else if(transited && (flags & 256) != 0) {
				motionLayout.setTransition(transition);
				motionLayout.setProgress(1.0f);
			}
			else if(reversed && (flags & 4096) != 0) {
				motionLayout.setTransition(transition);
				motionLayout.setProgress(0.0f);
			}
		}
	}
}
