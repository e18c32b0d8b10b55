package app.ombre.tasks;

import app.ombre.messenger.OmbreActivity;
import app.web.ResultConsumer;

import billing.BillingConnection;
import billing.BillingOutcome;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import store.ProductInfo;

/**
 * The activity's Play Billing wrapper: the client, the cached product and the callback of the buy
 * awaiting its result; also builds the JSON replies sent to the page.
 */
public final class BillingHelper implements PurchasesUpdatedListener {
    public final OmbreActivity activity;
    public final BillingConnection client;
    public ProductInfo productDetails;
    public ResultConsumer purchaseCallback;

    public BillingHelper(OmbreActivity activity) {
        this.activity = activity;
        client = new BillingConnection(activity, this);
    }

    /** Purchase results are handled on the UI thread by TaskRunner kind 3. */
    @Override
    public void onPurchasesUpdated(BillingOutcome outcome, List<Purchase> purchases) {
        activity.runOnUiThread(new TaskRunner(this, outcome, purchases, 3));
    }

    /** {"state":state}, plus "token" and "msg" when not null. */
    public static JSONObject purchaseResult(String state, String token, String msg) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("state", state);
        if (token != null) map.put("token", token);
        if (msg != null) map.put("msg", msg);
        return new JSONObject(map);
    }

    public static JSONObject buildEvent(String value, String key) {
        return new JSONObject(Collections.singletonMap(key, value));
    }

    public static JSONObject wrap(JSONArray array, String key) {
        return new JSONObject(Collections.singletonMap(key, array));
    }

    /** A readable French text for a billing response code. */
    public static String errorMessage(BillingOutcome r) {
        switch (r.responseCode) {
            case -3:
            case -1:
            case 2:
                return "Service Google Play indisponible.";
            case 3:
                return "Achats Google Play indisponibles sur cet appareil.";
            case 4:
                return "Produit indisponible.";
            case 12:
                return "Erreur réseau.";
            default:
                return "Erreur Google Play (code " + r.responseCode + ").";
        }
    }

    public static JSONObject encodeResult(BillingOutcome r) {
        return purchaseResult("error", null, errorMessage(r));
    }
}
