/*
 * Posts messages to the main thread after a license check. While f is false and a check is asked
 * for, b parks the message and its features as a PendingPost in the SerialExecutor's list.
 * Otherwise it checks every requested feature against the edition held in e.state. If all of them
 * pass, it posts a DispatchRunnable5 carrying the message to the main-looper Handler. a is the
 * shorthand for a checked post with no features.
 */
package com.longtailvideo.jwplayer.h;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fenvetix.pregnancytracker.R;

import java.util.ArrayList;

import unnamed.Edition;
import unnamed.DispatchRunnable5;
import unnamed.Feature;
import unnamed.FeatureTierMap;
import unnamed.ContentWebView;
import unnamed.PendingPost;
import unnamed.SerialExecutor;
import unnamed.AssetDataSourceFactory;

public final class z {
    public final Handler d;
    public final ContentWebView c;
    public final Context b;
    public AssetDataSourceFactory e;
    public boolean f;
    public final SerialExecutor a;

    public z(Context context, ContentWebView config) {
        this.b = context;
        this.c = config;
        this.d = new Handler(Looper.getMainLooper());
        this.a = new SerialExecutor(this);
    }

    /**
     * With no features the edition loop has nothing to reject, so the check flag only decides
     * whether the message is queued while f is false.
     */
    public final void a(String message) {
        b(message, true);
    }

    public final void b(final String message, boolean licenseCheck, Feature... features) {
        if (!f && licenseCheck) {
            ((ArrayList) this.a.pendingPosts).add(new PendingPost(message, features));
            return;
        }

        // e must be assigned before a call gets here, or reading e.state throws
        // NullPointerException; no method in this class assigns e or f.
        final Edition edition = (Edition)e.state;
        // INVALID and FREE skip the feature check entirely and post. For any other edition, one
        // unsupported feature logs the error and returns without posting. For example, with
        // features F1 and F2 where only F1 lists the edition, one error is logged and nothing is
        // sent.
        if (edition != Edition.INVALID&&edition!=Edition.FREE) {
            for (Feature feature : features) {
                Edition[] supportedEditions = (Edition[]) FeatureTierMap.editionsByFeature.get(feature);
                boolean supported = false;
                for (Edition supportedEdition : supportedEditions) {
                    if (supportedEdition == edition) {
                        supported = true;
                        break;
                    }
                }
                if (!supported) {
                    Log.e("LICENSE ERROR", this.b.getString(R.string.invalid_key_edition,
                            edition));
                    return;
                }
            }
        }

        DispatchRunnable5 lastTask = new DispatchRunnable5( 10, this, message);
        d.post(lastTask);

    }
}
