/*
 * Reads the raw JSON resource fully into memory, builds a map from each product's id to its type,
 * and passes it as an AppConfig to the callback. Any read or parse failure becomes an
 * IllegalStateException, so the callback is reached only when every product parsed.
 */
package config;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import callback.ConfigCallback;
import solmenia.app.scannerpdf.R;

/** Reads the app's config shipped in res/raw/app_config.json and hands it to the callback. */
public final class ConfigLoader {
    private final Context context;

    public ConfigLoader(Context context) {
        this.context = context;
    }

    public void load(ConfigCallback callback) {
        try (InputStream in = context.getResources().openRawResource(R.raw.app_config)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1, because a single read may return
            // fewer bytes than the resource holds.
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            JSONArray products = new JSONObject(bytes.toString(StandardCharsets.UTF_8.name())).getJSONArray("products");
            Map<String, String> types = new LinkedHashMap<>();
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                // A repeated id keeps its first position in the map but takes the last type. An
                // empty array gives an empty map, and a product lacking id or type throws
                // JSONException.
                types.put(product.getString("id"), product.getString("type"));
            }
            callback.onConfigLoaded(new AppConfig(types));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("The app config could not be read", e);
        }
    }
}
