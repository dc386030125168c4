/*
 * Queues background work and routes each queued intent to a handler based on its action. enqueue
 * builds an intent that carries a birth date and a locale, then hands it to JobIntentService.
 * onHandleIntent picks a DataLoadHandler for that action, attaches it to this service and passes
 * it the intent's extras.
 */
package com.fenvetix.pregbaby.api.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

public class DataLoaderService extends BaseIntentService {

  public static void enqueue(Context context, String locale, long birthDate) {
    Intent i = new Intent(context, DataLoaderService.class);
    i.setAction("data_load_is_it_safe");
    i.putExtra(DataLoadHandler.EXTRA_CHILD_ID, birthDate);
    i.putExtra(DataLoadHandler.EXTRA_LOCALE, locale);
    // JobIntentService needs every enqueue for one service class to use the same job id, so 4000
    // must stay fixed for this class.
    JobIntentService.enqueueWork(context, DataLoaderService.class, 4000, i);
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    ServiceHandler handler = null;
    String action = intent.getAction();
    switch (action) {
      case "data_load_is_it_safe": {
        handler = new DataLoadHandler();
        break;
      }
    }
    // An action other than the one enqueue sets leaves handler null, so that intent is dropped
    // with no work done.
    if (handler != null) {
      handler.attach(this);
      handler.handle(intent.getExtras());
    }
  }
}
