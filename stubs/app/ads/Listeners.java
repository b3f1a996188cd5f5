// Plain stand-in for the Google Mobile Ads SDK internals: its listeners, emitters and listener sets.
package app.ads;

class AdEmitter {
}

class AdEventEmitter {
}

class AdEventListener {
}

class AdEventListenerSet {
}

class AdEventRelay {
}

class AdListener {
}

class AdListenerSet {
}

class AppEventEmitter {
}

class AppEventListener {
}

class AuthSourceEmitter {
}

class CallbackSet {
}

class ClickEmitter {
}

class ClickListener {
}

class ClickListenerSet {
}

class ClickRelay {
}

class CloseEmitter {
}

class CloseListener {
}

class CloseListenerSet {
}

class EventRelay {
}

class ExposureEmitter {
}

class ExposureListener {
}

class FailureEmitter {
}

class FailureListener {
}

class ImpressionEmitter {
}

class ImpressionListener {
}

class ImpressionListenerSet {
}

class InteractionEmitter {
    public InteractionEmitter(Object... args) {
    }
}

class InteractionListener {
}

class InterstitialListener {
}

class LifecycleEmitter {
}

class LifecycleRelay {
}

class ListenerSets {
    public static java.util.Set create(Object a0, Object a1) {
        return new java.util.LinkedHashSet<>();
    }
}

class LoadEmitter {
}

class LoadListener {
}

class LoadListenerSet {
}

class MetadataEmitter {
}

class MetadataListener {
}

class MetadataListenerSet {
}

class PauseEmitter {
}

class PauseListener {
}

class PauseListenerSet {
}

class PlaybackListener {
}

class PlaybackListenerSet {
}

class ProviderSet {
    public ProviderSet(Object... args) {
    }
}

class ReadyEmitter {
}

class ReadyListener {
}

class RecordListener {
}

class RecordListenerSet {
}

class RelayEmitter {
}

class RenderEmitter {
    public RenderEmitter(Object... args) {
    }
}

class RenderListener {
}

class RenderListenerSet {
    public RenderListenerSet(Object... args) {
    }
}

class ResumeEmitter {
}

class ResumeListener {
}

class ResumeListenerSet {
}

class RewardEmitter {
}

class RewardListener {
}

class RewardListenerSet {
}

class ShowListener {
}

class SourceListener {
}

class StatusEmitter {
}

class StatusListener {
}

class StopListener {
}

class StopListenerSet {
}

class TimeoutListener {
}

class VideoEmitter {
}

class VideoEventEmitter {
}

class VideoListener {
}

class VideoListenerSet {
}

class VisibilityEmitter {
}

class VisibilityListener {
}
