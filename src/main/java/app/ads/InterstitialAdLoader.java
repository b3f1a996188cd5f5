/*
 * Loads one interstitial ad at a time. loadAd rejects a null unit ID or a call made while the
 * previous future is unfinished, then fills the shared request-config builder. It assembles an ad
 * component whose listeners run on the executor, and starts the component's request runner. The
 * resulting future is kept for isLoading, and a callback on it forwards the outcome with the event
 * trace. Refused starts report a failed event through the factory's reporter.
 */
package app.ads;

import android.content.Context;

import java.util.concurrent.Executor;

import util.AdLogger;

public final class InterstitialAdLoader implements FormatAdLoader<LoadedInterstitial> {
    public final Context context;
    public final Executor executor;
    public final AdComponentFactory adRequestFactory;
    /**
     * Gets failure and request callbacks on every load, and with the full-listener path all nine
     * listener kinds.
     */
    public final CompositeAdListener signalCollector;
    /**
     * May be null. When present it gets load and click callbacks, and only when the
     * reduced-listener flag is off.
     */
    public final InterstitialListener listenerChain;


    /**
     * Read at each load and wrapped into the component's ad listener module, so a change affects
     * only later loads.
     */
    public AdEventListener adListener;

    /**
     * A shared builder reused by every load. Its unit ID, format info and request are overwritten
     * each time before build.
     */
    public final AdRequestConfigBuilder adRequestData;

    public final EventReporter eventHelper;

    /**
     * Null until the first started load, then replaced by each new load.
     */
    public AdFuture<LoadedInterstitial> future;


    @Override
    public final boolean loadAd(AdRequest request, String adUnitId, ScopeTracker store, AdLoadCallback<? super LoadedInterstitial> callback) {
        // The trace may be null, so every report is guarded. On both early exits it is marked
        // unsuccessful, finished and reported.
        EventTrace event = EventTrace.create(this.context, 7, 4, request);
        if (adUnitId == null) {
            AdLogger.error("Ad unit ID should not be null for interstitial ad.");
            // Failure is signalled asynchronously on the executor while the method returns false
            // at once.
            this.executor.execute(new LoadFailureRunnable(this));
            if (event != null) {
                EventReporter moment = this.eventHelper;
                event.setSuccess(false);
                moment.report(event.finish());
            }
            return false;
        } else if (isLoading()) {
            if (event != null) {
                EventReporter moment = this.eventHelper;
                event.setSuccess(false);
                moment.report(event.finish());
            }
            return false;
        } else {
            FlagConfig settings = FlagConfig.instance;
            // Request settings are enabled only when both the global flag and the request's own
            // option are set.
            if (settings.reader.get(Flags.requestOptionFlag).booleanValue() && request.optionEnabled) {
                this.adRequestFactory.requestSettings().setEnabled(true);
            }
            // The store must be an AdScopeTracker. Any other ScopeTracker causes a
            // ClassCastException here.
            AdFormatInfo info = ((AdScopeTracker) store).formatInfo;
            AdRequestConfigBuilder data = this.adRequestData;
            data.adUnitId = adUnitId;
            data.formatInfo = info;
            data.request = request;
            AdRequestConfig slot = data.build();
            AdComponent adLoader;
            // With the reduced-listener flag, only failure and request callbacks are registered
            // and listenerChain is skipped. Otherwise signalCollector gets failure, impression,
            // load, click, app event, reward, request, metadata and video callbacks.
            if (settings.reader.get(Flags.reducedListenersFlag).booleanValue()) {
                AdComponentBuilder adRequestFactory = this.adRequestFactory.newComponentBuilder();
                RequestModule adRequestInfo = new RequestModule();
                adRequestInfo.context = this.context;
                adRequestInfo.config = slot;
                adRequestFactory.requestModule = new RequestModule(adRequestInfo);
                ListenerRegistry interceptorChain = new ListenerRegistry();
                interceptorChain.addFailureListener(this.signalCollector, this.executor);
                interceptorChain.addRequestListener(this.signalCollector, this.executor);
                adRequestFactory.listenerModule = new ListenerModule(interceptorChain);
                adRequestFactory.adListenerModule = new AdListenerModule(this.adListener);
                adLoader = adRequestFactory.build();
            } else {
                ListenerRegistry interceptorChain = new ListenerRegistry();
                if (this.listenerChain != null) {
                    interceptorChain.addLoadListener(this.listenerChain, this.executor);
                    interceptorChain.addClickListener(this.listenerChain, this.executor);
                }
                AdComponentBuilder adRequestFactory = this.adRequestFactory.newComponentBuilder();
                RequestModule adRequestInfo = new RequestModule();
                adRequestInfo.context = this.context;
                adRequestInfo.config = slot;
                adRequestFactory.requestModule = new RequestModule(adRequestInfo);
                interceptorChain.addFailureListener(this.signalCollector, this.executor);
                interceptorChain.addImpressionListener(this.signalCollector, this.executor);
                interceptorChain.addLoadListener(this.signalCollector, this.executor);
                interceptorChain.addClickListener(this.signalCollector, this.executor);
                interceptorChain.addAppEventListener(this.signalCollector, this.executor);
                interceptorChain.addRewardListener(this.signalCollector, this.executor);
                interceptorChain.addRequestListener(this.signalCollector, this.executor);
                interceptorChain.addMetadataListener(this.signalCollector, this.executor);
                interceptorChain.addVideoListener(this.signalCollector, this.executor);
                adRequestFactory.listenerModule = new ListenerModule(interceptorChain);
                adRequestFactory.adListenerModule = new AdListenerModule(this.adListener);
                adLoader = adRequestFactory.build();
            }
            AdRequestRunner<LoadedInterstitial> adRunner = adLoader.requestRunner();
            AdFuture<LoadedInterstitial> task = adRunner.run(adRunner.prepare());
            // The future is stored before the callback is attached, so isLoading reports true
            // while the request is in flight.
            this.future = task;
            LoadResultCallback adLoaderCallback = new LoadResultCallback(this, callback, event, adLoader);
            Executor executor = this.executor;
            FutureCallbackRunnable futureListener = new FutureCallbackRunnable(task, adLoaderCallback);
            ((AdFutureImpl) task).callbacks.addCallback(futureListener, executor);
            return true;
        }
    }

    public InterstitialAdLoader(Context context, Executor executor, AdComponentFactory adRequestFactory, CompositeAdListener signals, InterstitialListener listeners, AdRequestConfigBuilder params) {
        this.context = context;
        this.executor = executor;
        this.adRequestFactory = adRequestFactory;
        this.signalCollector = signals;
        this.adRequestData = params;
        this.listenerChain = listeners;
        this.eventHelper = adRequestFactory.eventReporter();
    }


    @Override
    public final boolean isLoading() {
        AdFuture<LoadedInterstitial> future = this.future;
        // Returns false before the first load and again after the last future is done.
        return future != null && !future.isDone();
    }
}
