// Stand-in for Firebase Messaging's intent-taking callback (notification-open dispatch).
package messaging;

import android.content.Intent;

public interface IntentDispatcher {
    void dispatch(Intent intent);
}
