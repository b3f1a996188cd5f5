package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** Play Billing stand-in: a product's details read from its JSON; b() is the id, c() the type, d() the package. */
public final class SkuDetails {
    public final String a;
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.a = json;
        this.b = new JSONObject(json);
    }

    public String b() {
        return b.optString("productId");
    }

    public String c() {
        return b.optString("type");
    }

    public String d() {
        return b.optString("packageName");
    }
}
