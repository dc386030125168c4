/*
 * When clicked, opens a stage-details section on the host, chosen by index. Index 0 opens Summary,
 * 1 opens BabySize, 2 opens YourBody, and any other value opens YourBaby.
 */
package unnamed;

import android.view.View;

import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity;

public final class StageSelectClickListener implements View.OnClickListener {

    public StageSelectClickListener(StageDetailsHost stageDetailsHost, int i) {
        this.index = i;
        this.host = stageDetailsHost;
    }

    public final int index;
    public final StageDetailsHost host;

    @Override
    public final void onClick(View view) {
        int i = this.index;
        // The host is called through its StageDetailsCallbacks type. This assignment compiles only
        // because StageDetailsHost is that type.
        StageDetailsCallbacks rVar = this.host;
        switch (i) {
            case 0:
                rVar.openSection(StageDetailsActivity.StageTab.Summary);
                return;
            case 1:
                rVar.openSection(StageDetailsActivity.StageTab.BabySize);
                return;
            case 2:
                rVar.openSection(StageDetailsActivity.StageTab.YourBody);
                return;
            default:
                rVar.openSection(StageDetailsActivity.StageTab.YourBaby);
                return;
        }
    }
}
