package com.android.billingclient.api;

import java.util.ArrayList;

import playbilling.ReadOnlyList;

/**
 * Play Billing stand-in: BillingFlowParams under its R8 name. a: extra params requested, b: account id,
 * c: old purchase token, d: profile id, e: proration mode, f: product details params, g: the SKUs,
 * h: VR purchase.
 */
public final class d_2 {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public int e;
    public ReadOnlyList f;
    public ArrayList<SkuDetails> g;
    public boolean h;
}
