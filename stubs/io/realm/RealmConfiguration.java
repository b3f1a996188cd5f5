package io.realm;

import android.content.Context;

import java.io.File;

/** Realm replacement: where a Realm's file lives (fileName inside the app's files directory). */
public final class RealmConfiguration {
    private final File file;

    RealmConfiguration(File file) {
        this.file = file;
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    File getFile() {
        return file;
    }

    public static final class Builder {
        private final File directory;
        /**
         * Set directly as a field; Realm's Builder takes the file name through its name method.
         */
        public String fileName = "default.realm";

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            this.directory = context.getFilesDir();
        }

        public RealmConfiguration build() {
            if (fileName == null || fileName.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            return new RealmConfiguration(new File(directory, fileName));
        }
    }
}
