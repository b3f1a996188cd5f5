// Plain stand-in for the Google Mobile Ads SDK internals: the load path of a format ad loader.
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

interface FormatAdLoader<T> {
    boolean loadAd(AdRequest request, String adUnitId, ScopeTracker store, AdLoadCallback<? super T> callback);

    boolean isLoading();
}

interface AdLoadCallback<T> {
    void onAdLoaded(T ad);

    void onAdFailedToLoad(Throwable error);
}

class AdRequest {
    public boolean optionEnabled;
}

class AdScopeTracker extends ScopeTracker {
    public AdFormatInfo formatInfo = new AdFormatInfo();
}

final class LoadedInterstitial {
    final AdRequestConfig config;

    LoadedInterstitial(AdRequestConfig config) {
        this.config = config;
    }
}

final class Flag<T> {
    final T defaultValue;

    Flag(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}

final class Flags {
    public static final Flag<Boolean> requestOptionFlag = new Flag<>(false);
    public static final Flag<Boolean> reducedListenersFlag = new Flag<>(false);
}

final class FlagConfig {
    public static final FlagConfig instance = new FlagConfig();
    public final FlagReader reader = new FlagReader();
}

final class FlagReader {
    public <T> T get(Flag<T> flag) {
        return flag.defaultValue;
    }
}

final class RequestSettings {
    boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

class AdComponentFactory {
    private final RequestSettings settings = new RequestSettings();
    private final EventReporter reporter = new EventReporter();

    public RequestSettings requestSettings() {
        return settings;
    }

    public EventReporter eventReporter() {
        return reporter;
    }

    public AdComponentBuilder newComponentBuilder() {
        return new AdComponentBuilder();
    }
}

/** One timed event of a load: its kinds, its request, and whether it succeeded. */
final class EventTrace {
    final int kind;
    final int format;
    final long startMillis = System.currentTimeMillis();
    long endMillis;
    boolean success;

    private EventTrace(int kind, int format) {
        this.kind = kind;
        this.format = format;
    }

    public static EventTrace create(Context context, int kind, int format, AdRequest request) {
        return new EventTrace(kind, format);
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public EventTrace finish() {
        endMillis = System.currentTimeMillis();
        return this;
    }
}

class EventReporter {
    public void report(EventTrace trace) {
        Log.i("Ads", "event " + trace.kind + "/" + trace.format + (trace.success ? " succeeded" : " failed") + " in " + (trace.endMillis - trace.startMillis) + " ms");
    }
}

class AdRequestConfigBuilder {
    public String adUnitId;
    public AdFormatInfo formatInfo;
    public AdRequest request;

    public AdRequestConfig build() {
        return new AdRequestConfig(adUnitId, formatInfo, request);
    }
}

class AdRequestConfig {
    final String adUnitId;
    final AdFormatInfo formatInfo;
    final AdRequest request;

    AdRequestConfig(String adUnitId, AdFormatInfo formatInfo, AdRequest request) {
        this.adUnitId = adUnitId;
        this.formatInfo = formatInfo;
        this.request = request;
    }
}

class ListenerRegistry {
    public final Set<ExecutorBoundListener<?>> loadListeners = new LinkedHashSet<>();
    final Set<ExecutorBoundListener<?>> failureListeners = new LinkedHashSet<>();
    final Set<ExecutorBoundListener<?>> requestListeners = new LinkedHashSet<>();
    final Set<ExecutorBoundListener<?>> clickListeners = new LinkedHashSet<>();
    final Set<ExecutorBoundListener<?>> impressionListeners = new LinkedHashSet<>();
    final Set<ExecutorBoundListener<?>> appEventListeners = new LinkedHashSet<>();
    final Set<ExecutorBoundListener<?>> rewardListeners = new LinkedHashSet<>();
    final Set<ExecutorBoundListener<?>> metadataListeners = new LinkedHashSet<>();
    final Set<ExecutorBoundListener<?>> videoListeners = new LinkedHashSet<>();

    public void addLoadListener(Object listener, Executor executor) {
        loadListeners.add(new ExecutorBoundListener<>(listener, executor));
    }

    public void addFailureListener(Object listener, Executor executor) {
        failureListeners.add(new ExecutorBoundListener<>(listener, executor));
    }

    public void addRequestListener(Object listener, Executor executor) {
        requestListeners.add(new ExecutorBoundListener<>(listener, executor));
    }

    public void addClickListener(Object listener, Executor executor) {
        clickListeners.add(new ExecutorBoundListener<>(listener, executor));
    }

    public void addImpressionListener(Object listener, Executor executor) {
        impressionListeners.add(new ExecutorBoundListener<>(listener, executor));
    }

    public void addAppEventListener(Object listener, Executor executor) {
        appEventListeners.add(new ExecutorBoundListener<>(listener, executor));
    }

    public void addRewardListener(Object listener, Executor executor) {
        rewardListeners.add(new ExecutorBoundListener<>(listener, executor));
    }

    public void addMetadataListener(Object listener, Executor executor) {
        metadataListeners.add(new ExecutorBoundListener<>(listener, executor));
    }

    public void addVideoListener(Object listener, Executor executor) {
        videoListeners.add(new ExecutorBoundListener<>(listener, executor));
    }
}

class ExecutorBoundListener<T> extends Binding<T> {
    public ExecutorBoundListener(T listener, Executor executor) {
        super(listener, executor);
    }
}

class RequestModule {
    public Context context;
    public AdRequestConfig config;
    public Object requestInfo = new RequestInfo();
    public Object responseInfo = new ResponseInfo();
    public Object requestId;
    private final Transaction transaction = new Transaction();

    public RequestModule() {
    }

    public RequestModule(RequestModule info) {
        context = info.context;
        config = info.config;
        requestInfo = info.requestInfo;
        responseInfo = info.responseInfo;
        requestId = info.requestId;
    }

    public Transaction transaction() {
        return transaction;
    }
}

class ListenerModule {
    final ListenerRegistry registry;
    public final Set<Object> adListeners = new LinkedHashSet<>();
    public final Set<Object> renderListeners = new LinkedHashSet<>();
    public final EventRecorder eventRecorder = new EventRecorder();

    public ListenerModule(ListenerRegistry registry) {
        this.registry = registry;
    }

    public ListenerModule() {
        this(new ListenerRegistry());
    }
}

class AdListenerModule {
    final AdEventListener listener;

    public AdListenerModule(AdEventListener listener) {
        this.listener = listener;
    }
}

class AdComponentBuilder {
    public RequestModule requestModule;
    public ListenerModule listenerModule;
    public AdListenerModule adListenerModule;

    public AdComponent build() {
        if (requestModule == null || listenerModule == null) {
            throw new IllegalStateException("request and listener modules must be set");
        }
        return new AdComponent(requestModule, listenerModule);
    }
}

class AdComponent {
    final RequestModule requestModule;
    final ListenerModule listenerModule;

    AdComponent(RequestModule requestModule, ListenerModule listenerModule) {
        this.requestModule = requestModule;
        this.listenerModule = listenerModule;
    }

    public AdRequestRunner<LoadedInterstitial> requestRunner() {
        return new AdRequestRunner<>((AdRequestConfig) requestModule.config);
    }
}

/** Runs a request: the stand-in has no ad server, so each load succeeds, later on the main thread. */
class AdRequestRunner<T> {
    private final AdRequestConfig config;

    AdRequestRunner(AdRequestConfig config) {
        this.config = config;
    }

    public AdRequestConfig prepare() {
        return config;
    }

    @SuppressWarnings("unchecked")
    public AdFuture<T> run(AdRequestConfig prepared) {
        AdFutureImpl<T> future = new AdFutureImpl<>();
        // Each load completes with an ad and no error, posted to the main thread. In the Google
        // Mobile Ads SDK a load goes to the ad server and can fail, for example with no fill. This
        // stub never reports such failures.
        new Handler(Looper.getMainLooper()).post(() -> future.complete((T) new LoadedInterstitial(prepared), null));
        return future;
    }
}

interface AdFuture<T> {
    boolean isDone();
}

class AdFutureImpl<T> implements AdFuture<T> {
    public final CallbackList callbacks = new CallbackList();
    private boolean done;
    T value;
    Throwable error;

    synchronized void complete(T value, Throwable error) {
        if (done) {
            return;
        }
        this.value = value;
        this.error = error;
        done = true;
        callbacks.runAll();
    }

    public synchronized boolean isDone() {
        return done;
    }
}

/** Callbacks of a future, each run on its executor once the future is done. */
final class CallbackList {
    private final List<Runnable> pending = new ArrayList<>();
    private final List<Executor> executors = new ArrayList<>();
    private boolean ran;

    public synchronized void addCallback(Runnable callback, Executor executor) {
        if (ran) {
            executor.execute(callback);
            return;
        }
        pending.add(callback);
        executors.add(executor);
    }

    synchronized void runAll() {
        ran = true;
        for (int i = 0; i < pending.size(); i++) {
            executors.get(i).execute(pending.get(i));
        }
        pending.clear();
        executors.clear();
    }
}

final class FutureCallbackRunnable implements Runnable {
    private final AdFuture<LoadedInterstitial> future;
    private final LoadResultCallback callback;

    FutureCallbackRunnable(AdFuture<LoadedInterstitial> future, LoadResultCallback callback) {
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        AdFutureImpl<LoadedInterstitial> done = (AdFutureImpl<LoadedInterstitial>) future;
        if (done.error != null) {
            callback.onFailure(done.error);
        } else {
            callback.onSuccess(done.value);
        }
    }
}

/** Reports a finished load: to the event reporter, then to the caller's callback. */
final class LoadResultCallback {
    private final InterstitialAdLoader loader;
    private final AdLoadCallback<? super LoadedInterstitial> callback;
    private final EventTrace event;
    final AdComponent component;

    LoadResultCallback(InterstitialAdLoader loader, AdLoadCallback<? super LoadedInterstitial> callback, EventTrace event, AdComponent component) {
        this.loader = loader;
        this.callback = callback;
        this.event = event;
        this.component = component;
    }

    void onSuccess(LoadedInterstitial ad) {
        finish(true);
        callback.onAdLoaded(ad);
    }

    void onFailure(Throwable error) {
        finish(false);
        callback.onAdFailedToLoad(error);
    }

    private void finish(boolean success) {
        if (event != null) {
            event.setSuccess(success);
            loader.eventHelper.report(event.finish());
        }
    }
}

/** Tells the loader's listeners that a request without an ad unit id failed. */
final class LoadFailureRunnable implements Runnable {
    private final InterstitialAdLoader loader;

    LoadFailureRunnable(InterstitialAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.signalCollector.onAdFailedToLoad(new IllegalArgumentException("Ad unit ID should not be null"));
    }
}

class CompositeAdListener {
    public void onAdFailedToLoad(Throwable error) {
        Log.w("Ads", "ad failed to load: " + error.getMessage());
    }
}
