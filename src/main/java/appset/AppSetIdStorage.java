package appset;

import android.content.Context;

import java.util.concurrent.TimeUnit;

/** The app's locally kept AppSet id: it expires 13 months after it was last used. */
public class AppSetIdStorage {
    public static final long LIFETIME_MILLIS = TimeUnit.DAYS.toMillis(13 * 30);

    public final Context context;

    public AppSetIdStorage(Context context) {
        this.context = context;
    }

    /** When the stored id expires, or -1 when no use has been recorded, so nothing expires. */
    public long getExpirationTime() {
        long lastUsed = context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE)
                .getLong("app_set_id_last_used_time", -1L);
        return lastUsed == -1L ? -1L : lastUsed + LIFETIME_MILLIS;
    }
}
