// Stand-in for the Crisp chat SDK (im.crisp:crisp-sdk), which no registry here serves:
// the chat screen. There is no chat service in this build, so it shows a plain notice.
package im.crisp.client.external;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView notice = new TextView(this);
        notice.setGravity(Gravity.CENTER);
        notice.setText("Chat is not available in this build.");
        setContentView(notice);
    }
}
