/*
 * Forwards a click on a bound baby-size image item to a two-argument callback, passing the image's
 * theme name and then its URL. The listener keeps a type, the LabelBinder it reads from and the
 * callback. It reads the binder's item only when a click happens, so the callback gets whatever
 * item the binder holds at that moment.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function2;

public final class ActionClickListener2 implements View.OnClickListener {

    public ActionClickListener2(LabelBinder czVar, Function2 function2, int i) {
        this.type = i;
        this.binder = czVar;
        this.callback = function2;
    }

    public final int type;
    public final LabelBinder binder;
    public final Function2 callback;

    @Override
    public final void onClick(View view) {
        // Both branches of the switch run the same steps, so the type value does not change the
        // outcome of a click.
        int i = this.type;
        Function2 function2 = this.callback;
        LabelBinder czVar = this.binder;
        switch (i) {
            case 0:
                // If the binder holds no item, or the item has no image, the click ends without
                // calling the callback.
                BabySizeImagesItem bh1 = (BabySizeImagesItem) czVar.item;
                if (bh1 != null) {
                    com.fenvetix.pregbaby.api.model.stagedetails.UserStageImages.SizeImage image = bh1.getItem();
                    if (image != null) {
                        function2.invoke(image.getThemeName(), image.getUrl());
                        return;
                    }
                    return;
                }
                return;
            default:
                BabySizeImagesItem bh12 = (BabySizeImagesItem) czVar.item;
                if (bh12 != null) {
                    com.fenvetix.pregbaby.api.model.stagedetails.UserStageImages.SizeImage image2 = bh12.getItem();
                    if (image2 != null) {
                        function2.invoke(image2.getThemeName(), image2.getUrl());
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
