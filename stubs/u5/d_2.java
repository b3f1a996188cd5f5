package u5;

import com.google.android.gms.common.Feature;

/** Play services' Feature under its R8 name. */
public class d_2 extends Feature {
    public d_2(String name, long version) {
        super(name, version);
    }
}
