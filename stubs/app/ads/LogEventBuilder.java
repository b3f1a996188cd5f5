// Ads SDK stand-in: a Clearcut log event; log() writes the event to the Android log, nothing is sent.
package app.ads;

import android.util.Base64;
import android.util.Log;

import java.util.Arrays;

public final class LogEventBuilder {
    public final boolean enabled;
    public final Event event;

    public LogEventBuilder(String logSource, boolean enabled) {
        this.enabled = enabled;
        this.event = new Event(logSource);
    }

    public static final class Event {
        public final String logSource;
        public byte[] payload;
        public int flags;
        public int eventCode;
        public int[] experimentIds;

        Event(String logSource) {
            this.logSource = logSource;
        }

        public void setPayload(byte[] payload) {
            this.payload = payload;
        }

        public void setFlags(int flags) {
            this.flags = flags;
        }

        public void setEventCode(int eventCode) {
            this.eventCode = eventCode;
        }

        public void setExperimentIds(int[] experimentIds) {
            this.experimentIds = experimentIds;
        }

        public void log() {
            Log.i("Clearcut", "log source=" + logSource + ", event code=" + eventCode + ", flags=" + flags
                    + ", experiments=" + Arrays.toString(experimentIds)
                    + ", payload=" + (payload == null ? "none" : Base64.encodeToString(payload, Base64.NO_WRAP)));
        }
    }
}
