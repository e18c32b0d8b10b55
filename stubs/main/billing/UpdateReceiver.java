// Stand-in for Play Billing's PURCHASES_UPDATED broadcast receiver (the stand-in store sends no broadcasts).
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class UpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
