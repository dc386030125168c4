/*
 * Handles a cancel broadcast for tool photo transfers. When the upload service runs in the
 * foreground, it sends that service a stopAction start; otherwise it sends the same action to the
 * download service, whether or not that service is running.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CancelImageUploadDownloadReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if (ToolsPhotoService.isServiceRunningInForeground(context,
                ToolsPhotoUploadService.class)) {
            // cancel image upload service
            Intent uploadServiceIntent =
                    new Intent(context, ToolsPhotoUploadService.class);
            uploadServiceIntent.setAction("stopAction");
            context.startService(uploadServiceIntent);
        } else {
            // cancel image download service
            Intent downloadServiceIntent =
                    new Intent(context, ToolsPhotoDownloadService.class);
            downloadServiceIntent.setAction("stopAction");
            context.startService(downloadServiceIntent);
        }
    }
}
