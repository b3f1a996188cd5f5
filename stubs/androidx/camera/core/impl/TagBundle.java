// CameraX stand-in (device): TagBundle, the tags a capture request put on its images.
package androidx.camera.core.impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class TagBundle {
    public final Map<String, Object> tagMap;

    public TagBundle(Map<String, Object> tags) {
        this.tagMap = Collections.unmodifiableMap(new HashMap<>(tags));
    }

    public Object getTag(String key) {
        return tagMap.get(key);
    }
}
