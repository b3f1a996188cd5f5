// CameraX stand-in (device): ImageInfo under another name, the metadata of an image: its tags.
package common;

import androidx.camera.core.impl.TagBundle;

public interface ImageInfo {
    TagBundle getTagBundle();
}
