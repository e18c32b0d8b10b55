// Stand-in for Firebase's EnhancedIntentService.handleIntent role.
package intents;

import android.content.Intent;

public interface IntentHandler {
    void handle(Intent intent);
}
