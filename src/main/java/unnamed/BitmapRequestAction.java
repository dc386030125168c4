/*
 * Image request action that hands a loaded Bitmap or a load failure to a BitmapTarget, with mode
 * deciding whether anything is delivered. The constructor passes the request manager, request,
 * error resource, error drawable, cache key and fade flag to ImageTargetBase. complete and error
 * then fetch the target through getTarget and skip delivery when it returns null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class BitmapRequestAction extends ImageTargetBase
{
  /**
   * Set once at construction; 0 turns off delivery in both complete and error.
   */
  public final int mode;

  public BitmapRequestAction(ImageRequestManager requestManager, Object tag, ImageRequest request, int errorResId, Drawable errorDrawable, String cacheKey, boolean noFade, int mode)
  {
    super(requestManager, tag, request, errorResId, errorDrawable, cacheKey, noFade);
    this.mode = mode;
  }

  private final void onBitmapReady(Bitmap bitmap, DataSource2 source)
  {
  }

  private final void onError(Exception e)
  {
  }

  // Mode 0 ignores results; other modes deliver them to the target.
  @Override
  public final void complete(Bitmap result, DataSource2 from)
  {
    switch (mode)
    {
    case 0:
      return;
    default:
      if (result != null)
      {
        BitmapTarget bitmapTarget = (BitmapTarget)getTarget();
        if (bitmapTarget != null)
        {
          bitmapTarget.onBitmapLoaded(result);
          // Checked after the callback, so a target that recycles the bitmap is only logged and
          // delivery still counts as done.
          if (result.isRecycled()) {
            Logger4.v("Target callback must not recycle bitmap!");
          }
        }
      }
      else
      {
        // Outside mode 0 a null result breaks the action's contract and fails at once, with the
        // action's string form appended.
        throw new AssertionError("Attempted to complete action with no result!\n" + this);
      }
      return;
    }
  }

  @Override
  public final void error(Exception err)
  {
    switch (mode)
    {
    case 0:
      break;
    default:
      BitmapTarget bitmapTarget = (BitmapTarget)getTarget();
      if (bitmapTarget != null)
      {
        // A nonzero errorResId takes priority and is resolved through the manager's context; with
        // 0 the stored errorDrawable is passed instead.
        int resId = this.errorResId;
        if (resId != 0) {
          bitmapTarget.onLoadFailed(requestManager.context.getResources().getDrawable(resId));
        } else {
          bitmapTarget.onLoadFailed(errorDrawable);
        }
      }
      break;
    }
  }
}
