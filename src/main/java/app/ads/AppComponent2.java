/*
 * Wires one ad request's object graph. The constructor turns providers from an app-wide root
 * component, a per-request component and three modules into providers for trackers, renderers,
 * reporters and per-event listener sets. It then hands those providers to loaders, an ad
 * controller and a request runner. Most listener kinds are gathered the same way: providers of
 * single listeners and providers of listener sets go into a SetFactory, whose result a
 * listener-set factory wraps. The create methods only read fields the constructor assigns, so it
 * must finish first. createAdController and adListenerSet rebuild their graphs directly from
 * module fields rather than through the matching providers.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

import app.callbacks.Dispatcher;
import app.factories.TripleFactory;
import app.media.VideoController;
import app.modules.IndexedModule;
import app.net.NetworkClient;
import app.signals.MetadataListener;
import app.util.TimeSource;

/**
 * Extends LoaderComponentBase and overrides its loader, controller and listener-set methods. Every
 * field is final and assigned once in the constructor, so all wiring is fixed at construction.
 */
public final class AppComponent2 extends LoaderComponentBase {
    /**
     * App-wide source of executors, clock, network clients, privacy, device, preference and
     * feature-flag providers. It is read throughout the constructor and again by
     * createAdController and adListenerSet.
     */
    public final RootComponent rootComponent;
    /**
     * Per-request source of contexts, single listeners and listener collections that seed every
     * SetFactory below. It also supplies the display config that both loaders fetch on each call.
     */
    public final RequestComponent requestComponent;
    /**
     * Created here rather than passed in. It binds the shared-handler impression and ad listeners
     * and exposes the click handler as a metadata listener.
     */
    public final WrapperModule wrapperModule;
    public final AdModule adModule;
    public final RequestModule requestModule;
    /**
     * Built locally at construction and used only to create the video controller. It is distinct
     * from rootComponent's config holder provider, which goes to the ad renderer.
     */
    public final ConfigHolder configHolder;
    /**
     * Its only use is the video config factory.
     */
    public final SettingsModule settingsModule;
    /**
     * Not wrapped, so each get() goes back through the factory bound to requestModule. Almost
     * every other provider in this class depends on it.
     */
    public final Provider<ResponseInfo> responseInfoProvider;
    /**
     * Raw-typed wrapper behind both sharedHandlerImpressionListener and sharedHandlerAdListener.
     * Both derive from this one provider, so they see the same handler instance.
     */
    public final Provider sharedHandlerProvider;
    public final Provider<Memoized<ImpressionListener>> sharedHandlerImpressionListener;
    public final Provider<SessionClient> sessionClientProvider;
    public final Provider<JSONObject> responseJsonProvider;
    public final Provider<AdSettings> adSettingsProvider;
    public final Provider<AdFrame> adFrameProvider;
    public final Provider<FrameLoader> frameLoaderProvider;
    public final Provider<FrameRenderer> frameRendererProvider;
    /**
     * Set-valued: it yields a whole group of listeners, which is merged in as a collection rather
     * than as a single element.
     */
    public final Provider<Set<Memoized<ImpressionListener>>> frameImpressionListeners;
    public final Provider<AdFormat> adFormatProvider;
    public final Provider<FormatTracker> formatTrackerProvider;
    public final Provider<Memoized<ImpressionListener>> formatImpressionListener;
    /**
     * Union of two single-listener providers and three set providers.
     */
    public final Provider<Set<Memoized<ImpressionListener>>> impressionListeners;
    public final Provider<ImpressionListenerSet> impressionListenerSetProvider;
    public final Provider<Tracker> trackerProvider;
    public final Provider<Memoized<ClickListener>> trackerClickListener;
    public final Provider<RequestInfo> requestInfoProvider;
    public final Provider<Transaction> transactionProvider;
    public final Provider<ResponseChecker> responseCheckerProvider;
    public final Provider<View> adViewProvider;
    public final Provider<AdRenderer> adRendererProvider;
    public final Provider<Memoized<ClickListener>> rendererClickListener;
    public final Provider<Set<Memoized<ClickListener>>> clickListeners;
    public final Provider<ClickListenerSet> clickListenerSetProvider;
    public final Provider<EventReporter> eventReporterProvider;
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<Memoized<LoadListener>> reporterLoadListener;
    public final Provider<Memoized<LoadListener>> trackerLoadListener;
    public final Provider<Memoized<LoadListener>> rendererLoadListener;
    public final Provider<Set<Memoized<LoadListener>>> loadListeners;
    public final Provider<LoadListenerSet> loadListenerSetProvider;
    public final Provider<AdStateMonitor> adStateMonitorProvider;
    public final Provider<Memoized<AdEventListener>> monitorEventListener;
    public final Provider<Memoized<AdEventListener>> reporterEventListener;
    public final Provider<Memoized<AdEventListener>> trackerEventListener;
    public final Provider<Memoized<RecordListener>> trackerRecordListener;
    public final Provider<Set<Memoized<RecordListener>>> recordListeners;
    public final Provider<RecordListenerSet> recordListenerSetProvider;
    public final Provider<Memoized<AdEventListener>> recordEventListener;
    public final Provider<Memoized<AdEventListener>> rendererEventListener;
    public final Provider<Set<Memoized<AdEventListener>>> frameEventListeners;
    public final Provider<Set<Memoized<AdEventListener>>> eventListeners;
    public final Provider<AdEventListenerSet> eventListenerSetProvider;
    public final Provider<VideoListener> videoListenerProvider;
    public final Provider<Memoized<VideoListener>> wrappedVideoListener;
    public final Provider<Set<Memoized<VideoListener>>> videoListeners;
    public final Provider<VideoListenerSet> videoListenerSetProvider;
    public final Provider<Memoized<PlaybackListener>> trackerPlaybackListener;
    public final Provider<Set<Memoized<PlaybackListener>>> playbackListeners;
    public final Provider<PlaybackListenerSet> playbackListenerSetProvider;
    public final Provider<Memoized<RewardListener>> trackerRewardListener;
    public final Provider<Memoized<RewardListener>> recordRewardListener;
    public final Provider<Set<Memoized<RewardListener>>> rewardListeners;
    public final Provider<RewardListenerSet> rewardListenerSetProvider;
    public final Provider<AdEventHub> adEventHubProvider;
    public final Provider<Memoized<AdListener>> sharedHandlerAdListener;
    public final Provider<ClickHandler> clickHandlerProvider;
    public final Provider<Memoized<MetadataListener>> clickHandlerMetadataListener;
    public final Provider<Memoized<MetadataListener>> trackerMetadataListener;
    public final Provider<Set<Memoized<MetadataListener>>> metadataListeners;
    public final Provider<MetadataListenerSet> metadataListenerSetProvider;
    public final Provider<Set<Memoized<Dispatcher.Callback>>> callbacks;
    public final Provider<CallbackSet> callbackSetProvider;
    public final Provider<Memoized<ResumeListener>> reporterResumeListener;
    public final Provider<Set<Memoized<ResumeListener>>> resumeListeners;
    public final Provider<ResumeListenerSet> resumeListenerSetProvider;
    public final Provider<Memoized<PauseListener>> trackerPauseListener;
    public final Provider<Memoized<PauseListener>> rendererPauseListener;
    public final Provider<Set<Memoized<PauseListener>>> pauseListeners;
    public final Provider<PauseListenerSet> pauseListenerSetProvider;
    public final Provider<Memoized<StopListener>> reporterStopListener;
    public final Provider<Set<Memoized<StopListener>>> stopListeners;
    public final Provider<StopListenerSet> stopListenerSetProvider;
    public final Provider<Set<Memoized<AdListener>>> hubAdListeners;
    public final Provider<Memoized<AdListener>> monitorAdListener;
    public final Provider<Memoized<AdListener>> contextAdListener;
    public final Provider<Memoized<AdListener>> rendererAdListener;
    public final Provider<Set<Memoized<AdListener>>> adListeners;
    public final Provider<AdListenerSet> adListenerSetProvider;
    public final Provider<String> requestIdProvider;
    public final Provider<RequestSummary> requestSummaryProvider;
    public final Provider<Set<Memoized<RenderListener>>> renderListeners;
    public final Provider<RenderListenerSet> renderListenerSetProvider;
    public final Provider<AdContext> adContextProvider;
    public final Provider<AdParams> adParamsProvider;
    public final Provider<AdHost> adHostProvider;
    /**
     * Starts as an empty DelegatingProvider. Its delegate is attached only after
     * adControllerProvider exists, because the overlay manager needs the controller while the
     * controller factory needs the overlay manager.
     */
    public final Provider<OverlayManager> overlayManagerProvider;
    /**
     * Raw-typed, unbound controller provider; adControllerProvider routes it through adModule.
     */
    public final Provider adControllerImplProvider;
    public final Provider<AdController> adControllerProvider;
    public final Provider<Set<Memoized<VisibilityListener>>> hubVisibilityListeners;
    public final Provider<DisplayInfo> displayInfoProvider;
    public final Provider<DisplayMonitor> displayMonitorProvider;
    public final Provider<Memoized<VisibilityListener>> displayVisibilityListener;
    public final Provider<Set<Memoized<VisibilityListener>>> frameVisibilityListeners;
    public final Provider<Set<Memoized<VisibilityListener>>> visibilityListeners;
    public final Provider<VisibilityListenerSet> visibilityListenerSetProvider;
    public final Provider<VideoConfig> videoConfigProvider;
    public final Provider<VideoController> videoControllerProvider;
    public final Provider<Memoized<CloseListener>> closeListener;
    public final Provider<Set<Memoized<CloseListener>>> closeListeners;
    public final Provider<CloseListenerSet> closeListenerSetProvider;
    /**
     * Built last; no other member of this class reads it.
     */
    public final Provider<AdRequestRunner> adRequestRunnerProvider;

    /**
     * Creates providers in dependency order. Each factory receives provider references when it is
     * constructed, so a field passed before its assignment would still be null, and the factory
     * would keep that null. No get() runs in this constructor, so objects in the graph are only
     * requested later by the create methods or by callers.
     */
    public AppComponent2(RootComponent rootComponent, RequestComponent requestComponent, RequestModule requestModule, AdModule adModule) {
        this.rootComponent = rootComponent;
        this.requestComponent = requestComponent;
        this.wrapperModule = new WrapperModule(1);
        // Local only; its sole use is the format impression listener factory.
        IndexedModule indexedModule = new IndexedModule(3);
        this.adModule = adModule;
        this.requestModule = requestModule;
        configHolder = new ConfigHolder(3);
        settingsModule = new SettingsModule(2);
        responseInfoProvider = new ResponseInfoFactory(requestModule);
        Provider<Context> appContext = requestComponent.appContextProvider;
        Provider<NetworkClient> networkClient = rootComponent.networkClientProvider;
        // The shared handler depends on the app context, response info and network client. Both of
        // its listener forms are derived from the one wrapped provider built next.
        Provider sharedHandlerFactory = new TripleFactory(appContext, responseInfoProvider, networkClient, 18);
        Object emptyValue = Provider2.EMPTY;
        // Each factory is wrapped in a caching Provider2 unless it already is one.
        sharedHandlerProvider = !(sharedHandlerFactory instanceof Provider2) ? new Provider2<>(sharedHandlerFactory) : sharedHandlerFactory;
        Provider impressionFactory = new ModuleBoundFactory(this.wrapperModule, sharedHandlerProvider);
        this.sharedHandlerImpressionListener = !(impressionFactory instanceof Provider2) ? new Provider2<>(impressionFactory) : impressionFactory;
        Provider<SessionFactory> sessionFactory = rootComponent.sessionFactoryProvider;
        // The session client comes from the root session factory. The frame loader and the frame
        // renderer both receive this same wrapped provider.
        SingleFactory sessionClientFactory = new SingleFactory(sessionFactory, 11);
        this.sessionClientProvider = (Object) sessionClientFactory instanceof Provider2 ? (Provider<SessionClient>) (Provider) sessionClientFactory : new Provider2<>(sessionClientFactory);
        // Response JSON is derived from response info alone. It feeds the ad settings and the
        // frame impression, event and visibility factories.
        Provider responseJsonFactory = new SingleFactory(responseInfoProvider, 12);
        this.responseJsonProvider = !(responseJsonFactory instanceof Provider2) ? new Provider2<>(responseJsonFactory) : responseJsonFactory;
        Provider<Clock> clock = rootComponent.clockProvider;
        TimeoutConfig timeoutConfig = TimeoutConfigs.DEFAULT;
        // Ad settings combine response info, the root clock, the response JSON and the default
        // timeout config. The ad frame and the frame loader both depend on them.
        Provider adSettingsFactory = new QuadFactory(responseInfoProvider, clock, this.responseJsonProvider, timeoutConfig, 0);
        adSettingsProvider = !(adSettingsFactory instanceof Provider2) ? new Provider2<>(adSettingsFactory) : adSettingsFactory;
        Provider<Context> context = requestComponent.contextProvider;
        PairFactory adFrameFactory = new PairFactory(context, adSettingsProvider, 0);
        adFrameProvider = (Object) adFrameFactory instanceof Provider2 ? adFrameFactory : new Provider2<>(adFrameFactory);
        LightExecutorProvider lightExecutor = LightExecutors.PROVIDER;
        // The frame loader reads the settings and the session client and runs on the light
        // executor rather than the root executor.
        Provider frameLoaderFactory = new TripleFactory(adSettingsProvider, this.sessionClientProvider, lightExecutor, 4);
        this.frameLoaderProvider = !(frameLoaderFactory instanceof Provider2) ? new Provider2<>(frameLoaderFactory) : frameLoaderFactory;
        Provider<Executor> frameExecutor = rootComponent.executorProvider;
        Provider<TimeSource> timeSource = rootComponent.timeSourceProvider;
        // The frame renderer joins the session client, ad frame, root executor, frame loader and
        // time source. It backs the frame impression, event and visibility set providers and the
        // request runner.
        Provider frameRendererFactory = new QuintFactory(this.sessionClientProvider, adFrameProvider, frameExecutor, this.frameLoaderProvider, timeSource, 1);
        this.frameRendererProvider = !(frameRendererFactory instanceof Provider2) ? new Provider2<>(frameRendererFactory) : frameRendererFactory;
        BackgroundExecutorProvider backgroundExecutor = BackgroundExecutors.PROVIDER;
        // Yields a set, so it is added to impressionCollections below rather than to the singles.
        Provider frameImpressionFactory = new TripleFactory(this.frameRendererProvider, backgroundExecutor, this.responseJsonProvider, 6);
        this.frameImpressionListeners = !(frameImpressionFactory instanceof Provider2) ? new Provider2<>(frameImpressionFactory) : frameImpressionFactory;
        // adFormatProvider, formatTrackerProvider and formatImpressionListener are left unwrapped,
        // so each get() goes through its factory again.
        this.adFormatProvider = new AdFormatFactory(adModule);
        this.formatTrackerProvider = new FormatTrackerFactory(this.adFormatProvider);
        formatImpressionListener = (Provider<Memoized<ImpressionListener>>) (Provider) new FormatListenerFactory(indexedModule, this.formatTrackerProvider);
        int sizeHint = SetFactory.SIZE_HINT;
        // Every listener group below has this shape: one list of single-listener providers and one
        // list of set providers, each sized to the adds that follow. Here 2 singles (shared
        // handler, format) and 3 collections (request shared, request extra, frame) go into one
        // SetFactory. The adds interleave, but each list keeps its own order.
        ArrayList impressionSingles = new ArrayList<>(2);
        ArrayList impressionCollections = new ArrayList<>(3);
        impressionCollections.add(requestComponent.sharedImpressionListeners);
        impressionCollections.add(requestComponent.extraImpressionListeners);
        impressionSingles.add(this.sharedHandlerImpressionListener);
        impressionCollections.add(this.frameImpressionListeners);
        impressionSingles.add(formatImpressionListener);
        impressionListeners = new SetFactory<>(impressionSingles, impressionCollections);
        // Turns the merged impression set into an ImpressionListenerSet. Because it is wrapped,
        // AdContext and impressionListenerSet() see the same instance.
        Provider impressionSetFactory = new SingleFactory(impressionListeners, 19);
        impressionListenerSetProvider = !(impressionSetFactory instanceof Provider2) ? new Provider2<>(impressionSetFactory) : impressionSetFactory;
        // One tracker for the whole request. The wrapped instance is reused by the click, load,
        // event, record, playback, reward, metadata and pause listeners and by AdContext.
        Provider trackerInstance = TrackerFactory.INSTANCE;
        this.trackerProvider = !(trackerInstance instanceof Provider2) ? new Provider2<>(trackerInstance) : trackerInstance;
        Provider<Executor> clickExecutor = rootComponent.executorProvider;
        Provider trackerClickFactory = new TwinFactory(this.trackerProvider, clickExecutor, 5);
        this.trackerClickListener = !(trackerClickFactory instanceof Provider2) ? new Provider2<>(trackerClickFactory) : trackerClickFactory;
        // Request info and the transaction are read straight from requestModule;
        // createAdController reads the same module values directly.
        requestInfoProvider = new RequestInfoFactory(requestModule);
        transactionProvider = new TransactionFactory(requestModule);
        Provider<PrivacySettings> privacySettings = rootComponent.privacySettingsProvider;
        Provider<DeviceInfo> deviceInfo = rootComponent.deviceInfoProvider;
        // Aliased here for the state monitor factory further down.
        Provider<AdFormat> adFormat = this.adFormatProvider;
        // The response checker combines privacy settings, device info, response info and the
        // transaction, and is one input of the ad renderer.
        Provider responseCheckerFactory = new QuadFactory(privacySettings, deviceInfo, responseInfoProvider, transactionProvider, 28);
        responseCheckerProvider = !(responseCheckerFactory instanceof Provider2) ? new Provider2<>(responseCheckerFactory) : responseCheckerFactory;
        adViewProvider = new AdViewFactory(adModule);
        // Aliases mostly for the renderer. responseJson, frameRenderer and tracker are not passed
        // to it; the later event and load factories use them.
        Provider<Context> rendererContext = requestComponent.contextProvider;
        Provider<Executor> rendererExecutor = rootComponent.executorProvider;
        Provider<ScheduledExecutorService> scheduledExecutor = rootComponent.scheduledExecutorProvider;
        Provider<JSONObject> responseJson = this.responseJsonProvider;
        Provider<RequestTimer> requestTimer = requestComponent.requestTimerProvider;
        Provider<FrameRenderer> frameRenderer = this.frameRendererProvider;
        Provider<ForegroundMonitor> foregroundMonitor = rootComponent.foregroundMonitorProvider;
        Provider<LayoutInfo> layoutInfo = requestComponent.layoutInfoProvider;
        Provider<Tracker> tracker = this.trackerProvider;
        // This is rootComponent's config holder provider, not the configHolder field built at the
        // start of the constructor.
        Provider<ConfigHolder> configHolderProvider = rootComponent.configHolderProvider;
        // Twelve providers feed the renderer. Once wrapped, the same renderer also acts as the
        // click, load, event, pause and ad listener, each time paired with the background
        // executor.
        Provider rendererFactory = new LargeFactory(rendererContext, backgroundExecutor, rendererExecutor, scheduledExecutor, requestInfoProvider, responseInfoProvider, requestTimer, responseCheckerProvider, adViewProvider, foregroundMonitor, layoutInfo, configHolderProvider, 0);
        adRendererProvider = !(rendererFactory instanceof Provider2) ? new Provider2<>(rendererFactory) : rendererFactory;
        // Left unwrapped, unlike the tracker click listener, but it still reaches the renderer
        // through the wrapped adRendererProvider.
        rendererClickListener = (Provider<Memoized<ClickListener>>) (Provider) new PairFactory(adRendererProvider, backgroundExecutor, 2);
        // Click group: 3 singles (the request click listener, the tracker and the renderer) and 2
        // collections (request shared and request extra).
        ArrayList clickSingles = new ArrayList<>(3);
        ArrayList clickCollections = new ArrayList<>(2);
        clickSingles.add(requestComponent.clickListener);
        clickCollections.add(requestComponent.sharedClickListeners);
        clickCollections.add(requestComponent.extraClickListeners);
        clickSingles.add(this.trackerClickListener);
        clickSingles.add(rendererClickListener);
        clickListeners = new SetFactory<>(clickSingles, clickCollections);
        // The resulting click listener set also feeds the click handler and the request runner.
        Provider clickSetFactory = new SingleFactory(clickListeners, 20);
        clickListenerSetProvider = !(clickSetFactory instanceof Provider2) ? new Provider2<>(clickSetFactory) : clickSetFactory;
        Provider<Context> reporterContext = requestComponent.contextProvider;
        Provider<ServerSettings> serverSettings = rootComponent.serverSettingsProvider;
        Provider<PreferenceStore> preferenceStore = rootComponent.preferenceStoreProvider;
        Provider<PrivacySettings> reporterPrivacySettings = rootComponent.privacySettingsProvider;
        // The reporter and the logger below both read request info, response info and privacy
        // settings. The logger also takes feature flags and the ad unit, and the reporter takes
        // the preference store.
        Provider reporterFactory = new SextFactory(reporterContext, serverSettings, preferenceStore, requestInfoProvider, responseInfoProvider, reporterPrivacySettings, 1);
        eventReporterProvider = !(reporterFactory instanceof Provider2) ? new Provider2<>(reporterFactory) : reporterFactory;
        Provider<Context> loggerContext = requestComponent.contextProvider;
        Provider<ServerSettings> loggerServerSettings = rootComponent.serverSettingsProvider;
        Provider<PrivacySettings> loggerPrivacySettings = rootComponent.privacySettingsProvider;
        Provider<FeatureFlags> featureFlags = rootComponent.featureFlagsProvider;
        Provider<String> adUnit = requestComponent.adUnitProvider;
        Provider loggerFactory = new SeptFactory(loggerContext, loggerServerSettings, requestInfoProvider, responseInfoProvider, loggerPrivacySettings, featureFlags, adUnit, 2);
        eventLoggerProvider = !(loggerFactory instanceof Provider2) ? new Provider2<>(loggerFactory) : loggerFactory;
        // The reporter, background executor and logger form a trio. It is reused, with different
        // trailing arguments, for the event, resume and stop listeners.
        Provider reporterLoadFactory = new TripleFactory(eventReporterProvider, backgroundExecutor, eventLoggerProvider, 15);
        reporterLoadListener = !(reporterLoadFactory instanceof Provider2) ? new Provider2<>(reporterLoadFactory) : reporterLoadFactory;
        Provider<Executor> loadExecutor = rootComponent.executorProvider;
        Provider<Tracker> sharedTracker;
        // sharedTracker is just another name for this.trackerProvider, assigned inside the
        // argument list. The event, record, playback and reward factories reuse it.
        Provider trackerLoadFactory = new PairFactory(sharedTracker = tracker, loadExecutor, 3);
        trackerLoadListener = !(trackerLoadFactory instanceof Provider2) ? new Provider2<>(trackerLoadFactory) : trackerLoadFactory;
        rendererLoadListener = (Provider<Memoized<LoadListener>>) (Provider) new BinaryFactory(adRendererProvider, backgroundExecutor, 1);
        // Load group: 5 singles (two request listeners, the reporter, the tracker and the
        // renderer) and 2 request collections.
        ArrayList loadSingles = new ArrayList<>(5);
        ArrayList loadCollections = new ArrayList<>(2);
        loadSingles.add(requestComponent.loadListener);
        loadSingles.add(requestComponent.secondaryLoadListener);
        loadCollections.add(requestComponent.sharedLoadListeners);
        loadCollections.add(requestComponent.extraLoadListeners);
        loadSingles.add(reporterLoadListener);
        loadSingles.add(trackerLoadListener);
        loadSingles.add(rendererLoadListener);
        loadListeners = new SetFactory<>(loadSingles, loadCollections);
        Provider loadSetFactory = new SingleFactory(loadListeners, 17);
        loadListenerSetProvider = !(loadSetFactory instanceof Provider2) ? new Provider2<>(loadSetFactory) : loadSetFactory;
        Provider<Context> monitorContext = requestComponent.contextProvider;
        Provider<Clock> monitorClock = this.rootComponent.clockProvider;
        // The state monitor uses context, ad format, response info and clock. It is exposed as an
        // event listener here and as an ad listener further down, each time bound through
        // adModule.
        Provider monitorFactory = new QuadFactory(monitorContext, adFormat, responseInfoProvider, monitorClock, 3);
        adStateMonitorProvider = !(monitorFactory instanceof Provider2) ? new Provider2<>(monitorFactory) : monitorFactory;
        monitorEventListener = (Provider<Memoized<AdEventListener>>) (Provider) new ModuleEventFactory(adModule, adStateMonitorProvider);
        Provider reporterEventFactory = new TripleFactory(eventReporterProvider, backgroundExecutor, eventLoggerProvider, 16);
        reporterEventListener = !(reporterEventFactory instanceof Provider2) ? new Provider2<>(reporterEventFactory) : reporterEventFactory;
        Provider<Executor> eventExecutor = this.rootComponent.executorProvider;
        Provider trackerEventFactory = new BinaryFactory(sharedTracker, eventExecutor, 3);
        trackerEventListener = !(trackerEventFactory instanceof Provider2) ? new Provider2<>(trackerEventFactory) : trackerEventFactory;
        Provider<Executor> recordExecutor = this.rootComponent.executorProvider;
        Provider trackerRecordFactory = new BinaryFactory(sharedTracker, recordExecutor, 4);
        trackerRecordListener = !(trackerRecordFactory instanceof Provider2) ? new Provider2<>(trackerRecordFactory) : trackerRecordFactory;
        // Record group: one tracker listener plus the request's record listeners. Its set factory
        // also takes response info.
        ArrayList recordSingles = new ArrayList<>(1);
        ArrayList recordCollections = new ArrayList<>(1);
        recordCollections.add(this.requestComponent.recordListeners);
        recordSingles.add(trackerRecordListener);
        recordListeners = new SetFactory<>(recordSingles, recordCollections);
        Provider recordSetFactory = new DualFactory(recordListeners, responseInfoProvider, 4);
        // Shared by recordEventListener and recordRewardListener, so the record listeners receive
        // both event and reward calls through one set.
        recordListenerSetProvider = !(recordSetFactory instanceof Provider2) ? new Provider2<>(recordSetFactory) : recordSetFactory;
        recordEventListener = (Provider<Memoized<AdEventListener>>) (Provider) new PairFactory(recordListenerSetProvider, backgroundExecutor, 1);
        rendererEventListener = (Provider<Memoized<AdEventListener>>) (Provider) new DualFactory(adRendererProvider, backgroundExecutor, 2);
        Provider frameEventFactory = new TripleFactory(frameRenderer, backgroundExecutor, responseJson, 5);
        frameEventListeners = !(frameEventFactory instanceof Provider2) ? new Provider2<>(frameEventFactory) : frameEventFactory;
        // Event group: 7 singles (two request listeners, the monitor, reporter, tracker, record
        // set and renderer) and 3 collections (request shared, request extra and frame).
        ArrayList eventSingles = new ArrayList<>(7);
        ArrayList eventCollections = new ArrayList<>(3);
        eventSingles.add(this.requestComponent.eventListener);
        eventSingles.add(this.requestComponent.secondaryEventListener);
        eventCollections.add(this.requestComponent.sharedEventListeners);
        eventCollections.add(this.requestComponent.extraEventListeners);
        eventSingles.add(monitorEventListener);
        eventSingles.add(reporterEventListener);
        eventSingles.add(trackerEventListener);
        eventSingles.add(recordEventListener);
        eventSingles.add(rendererEventListener);
        eventCollections.add(frameEventListeners);
        eventListeners = new SetFactory<>(eventSingles, eventCollections);
        Provider eventSetFactory = new SingleFactory(eventListeners, 18);
        // Feeds the event hub and both loaders; eventListenerSet() returns this same provider's
        // value.
        eventListenerSetProvider = !(eventSetFactory instanceof Provider2) ? new Provider2<>(eventSetFactory) : eventSetFactory;
        Provider<DeviceInfo> videoDeviceInfo = this.rootComponent.deviceInfoProvider;
        // The video listener is built from response info and device info, then paired with the
        // background executor as the only single of the video group.
        Provider videoListenerFactory = new PairFactory(responseInfoProvider, videoDeviceInfo, 6);
        videoListenerProvider = !(videoListenerFactory instanceof Provider2) ? new Provider2<>(videoListenerFactory) : videoListenerFactory;
        wrappedVideoListener = (Provider<Memoized<VideoListener>>) (Provider) new DualFactory(videoListenerProvider, backgroundExecutor, 1);
        ArrayList videoSingles = new ArrayList<>(1);
        ArrayList videoCollections = new ArrayList<>(1);
        videoCollections.add(this.requestComponent.videoListeners);
        videoSingles.add(wrappedVideoListener);
        videoListeners = new SetFactory<>(videoSingles, videoCollections);
        // The video and playback sets use ListenerSetFactory rather than SingleFactory. Each group
        // holds one single and one request collection.
        Provider videoSetFactory = new ListenerSetFactory(videoListeners, 1);
        videoListenerSetProvider = !(videoSetFactory instanceof Provider2) ? new Provider2<>(videoSetFactory) : videoSetFactory;
        Provider<Executor> playbackExecutor = this.rootComponent.executorProvider;
        Provider trackerPlaybackFactory = new PairFactory(sharedTracker, playbackExecutor, 5);
        trackerPlaybackListener = !(trackerPlaybackFactory instanceof Provider2) ? new Provider2<>(trackerPlaybackFactory) : trackerPlaybackFactory;
        ArrayList playbackSingles = new ArrayList<>(1);
        ArrayList playbackCollections = new ArrayList<>(1);
        playbackCollections.add(this.requestComponent.playbackListeners);
        playbackSingles.add(trackerPlaybackListener);
        playbackListeners = new SetFactory<>(playbackSingles, playbackCollections);
        Provider playbackSetFactory = new ListenerSetFactory(playbackListeners, 0);
        playbackListenerSetProvider = !(playbackSetFactory instanceof Provider2) ? new Provider2<>(playbackSetFactory) : playbackSetFactory;
        Provider<Executor> rewardExecutor = this.rootComponent.executorProvider;
        Provider trackerRewardFactory = new PairFactory(sharedTracker, rewardExecutor, 4);
        trackerRewardListener = !(trackerRewardFactory instanceof Provider2) ? new Provider2<>(trackerRewardFactory) : trackerRewardFactory;
        // Second use of recordListenerSetProvider, this time as a reward listener.
        recordRewardListener = (Provider<Memoized<RewardListener>>) (Provider) new TwinFactory(recordListenerSetProvider, backgroundExecutor, 2);
        ArrayList rewardSingles = new ArrayList<>(2);
        ArrayList rewardCollections = new ArrayList<>(1);
        rewardCollections.add(this.requestComponent.rewardListeners);
        rewardSingles.add(trackerRewardListener);
        rewardSingles.add(recordRewardListener);
        rewardListeners = new SetFactory<>(rewardSingles, rewardCollections);
        Provider rewardSetFactory = new SingleFactory(rewardListeners, 23);
        rewardListenerSetProvider = !(rewardSetFactory instanceof Provider2) ? new Provider2<>(rewardSetFactory) : rewardSetFactory;
        // The event hub gathers response info, the event listener set and the reward listener set.
        // It is then contributed through adModule as both ad listeners and visibility listeners.
        Provider adEventHubFactory = new TripleFactory(responseInfoProvider, eventListenerSetProvider, rewardListenerSetProvider, 11);
        adEventHubProvider = !(adEventHubFactory instanceof Provider2) ? new Provider2<>(adEventHubFactory) : adEventHubFactory;
        Provider sharedHandlerAdFactory = new WrapperFactory(this.wrapperModule, sharedHandlerProvider, 1);
        this.sharedHandlerAdListener = !(sharedHandlerAdFactory instanceof Provider2) ? new Provider2<>(sharedHandlerAdFactory) : sharedHandlerAdFactory;
        // The click handler wraps the click listener set, and wrapperModule exposes it as the
        // first single of the metadata group.
        Provider clickHandlerFactory = new SingleFactory(clickListenerSetProvider, 15);
        this.clickHandlerProvider = !(clickHandlerFactory instanceof Provider2) ? new Provider2<>(clickHandlerFactory) : clickHandlerFactory;
        clickHandlerMetadataListener = new WrapperFactory(this.wrapperModule, this.clickHandlerProvider, 0);
        Provider<Executor> metadataExecutor = this.rootComponent.executorProvider;
        Provider trackerMetadataFactory = new TwinFactory(this.trackerProvider, metadataExecutor, 6);
        trackerMetadataListener = !(trackerMetadataFactory instanceof Provider2) ? new Provider2<>(trackerMetadataFactory) : trackerMetadataFactory;
        ArrayList metadataSingles = new ArrayList<>(2);
        ArrayList metadataCollections = new ArrayList<>(1);
        metadataCollections.add(this.requestComponent.metadataListeners);
        metadataSingles.add(clickHandlerMetadataListener);
        metadataSingles.add(trackerMetadataListener);
        metadataListeners = new SetFactory<>(metadataSingles, metadataCollections);
        Provider metadataSetFactory = new SingleFactory(metadataListeners, 24);
        metadataListenerSetProvider = !(metadataSetFactory instanceof Provider2) ? new Provider2<>(metadataSetFactory) : metadataSetFactory;
        // Callbacks have no singles, so the set is exactly the request's callback collection.
        List noCallbackSingles = Collections.emptyList();
        ArrayList callbackCollections = new ArrayList<>(1);
        callbackCollections.add(this.requestComponent.callbacks);
        this.callbacks = new SetFactory<>(noCallbackSingles, callbackCollections);
        Provider callbackSetFactory = new CallbackSetFactory(this.callbacks);
        this.callbackSetProvider = !(callbackSetFactory instanceof Provider2) ? new Provider2<>(callbackSetFactory) : callbackSetFactory;
        Provider reporterResumeFactory = new TripleFactory(eventReporterProvider, backgroundExecutor, eventLoggerProvider, 14);
        this.reporterResumeListener = !(reporterResumeFactory instanceof Provider2) ? new Provider2<>(reporterResumeFactory) : reporterResumeFactory;
        // The resume and stop groups are the reverse: one reporter single and no collections.
        ArrayList resumeSingles = new ArrayList<>(1);
        List noResumeCollections = Collections.emptyList();
        resumeSingles.add(this.reporterResumeListener);
        resumeListeners = new SetFactory<>(resumeSingles, noResumeCollections);
        Provider resumeSetFactory = new SingleFactory(resumeListeners, 26);
        resumeListenerSetProvider = !(resumeSetFactory instanceof Provider2) ? new Provider2<>(resumeSetFactory) : resumeSetFactory;
        Provider<Executor> pauseExecutor = this.rootComponent.executorProvider;
        Provider trackerPauseFactory = new DualFactory(this.trackerProvider, pauseExecutor, 3);
        trackerPauseListener = !(trackerPauseFactory instanceof Provider2) ? new Provider2<>(trackerPauseFactory) : trackerPauseFactory;
        rendererPauseListener = (Provider<Memoized<PauseListener>>) (Provider) new TwinFactory(adRendererProvider, backgroundExecutor, 4);
        ArrayList pauseSingles = new ArrayList<>(2);
        ArrayList pauseCollections = new ArrayList<>(1);
        pauseCollections.add(this.requestComponent.pauseListeners);
        pauseSingles.add(trackerPauseListener);
        pauseSingles.add(rendererPauseListener);
        pauseListeners = new SetFactory<>(pauseSingles, pauseCollections);
        // Left unwrapped; in this class its only consumer is the stop listener set factory.
        pauseListenerSetProvider = new PauseListenerSetFactory(pauseListeners);
        Provider reporterStopFactory = new TripleFactory(eventReporterProvider, backgroundExecutor, eventLoggerProvider, 13);
        reporterStopListener = !(reporterStopFactory instanceof Provider2) ? new Provider2<>(reporterStopFactory) : reporterStopFactory;
        ArrayList stopSingles = new ArrayList<>(1);
        List noStopCollections = Collections.emptyList();
        stopSingles.add(reporterStopListener);
        stopListeners = new SetFactory<>(stopSingles, noStopCollections);
        Provider<ScheduledExecutorService> stopScheduledExecutor = this.rootComponent.scheduledExecutorProvider;
        // The stop set combines the pause listener set, the stop listeners, the background
        // executor and the scheduled executor.
        Provider stopSetFactory = new QuadFactory(pauseListenerSetProvider, stopListeners, backgroundExecutor, stopScheduledExecutor, 5);
        stopListenerSetProvider = !(stopSetFactory instanceof Provider2) ? new Provider2<>(stopSetFactory) : stopSetFactory;
        // Hub ad listeners arrive as a set through adModule and join the ad group's collections.
        hubAdListeners = new ModuleBinding(adModule, adEventHubProvider, 0);
        monitorAdListener = (Provider<Memoized<AdListener>>) (Provider) new ModuleBoundFactory(adModule, adStateMonitorProvider);
        Provider<Context> adListenerContext = this.requestComponent.appContextProvider;
        Provider<Clock> adListenerClock = this.rootComponent.clockProvider;
        Provider<RequestOptions> requestOptions = this.requestComponent.requestOptionsProvider;
        // The context ad listener combines app context, clock, response info and request options
        // through adModule. adListenerSet builds its context listener directly with
        // AdModule.createContextAdListener instead.
        contextAdListener = new ContextBoundFactory(adModule, adListenerContext, adListenerClock, responseInfoProvider, requestOptions);
        rendererAdListener = (Provider<Memoized<AdListener>>) (Provider) new BinaryFactory(adRendererProvider, backgroundExecutor, 2);
        // Ad group: 8 singles (four request listeners, the monitor, context, shared handler and
        // renderer) and 4 collections (three request sets and the hub set).
        ArrayList adSingles = new ArrayList<>(8);
        ArrayList adCollections = new ArrayList<>(4);
        adSingles.add(this.requestComponent.adListener);
        adSingles.add(this.requestComponent.secondaryAdListener);
        adSingles.add(this.requestComponent.tertiaryAdListener);
        adCollections.add(this.requestComponent.sharedAdListeners);
        adCollections.add(this.requestComponent.extraAdListeners);
        adCollections.add(this.requestComponent.moreAdListeners);
        adSingles.add(this.requestComponent.finalAdListener);
        adCollections.add(hubAdListeners);
        adSingles.add(monitorAdListener);
        adSingles.add(contextAdListener);
        adSingles.add(this.sharedHandlerAdListener);
        adSingles.add(rendererAdListener);
        adListeners = new SetFactory<>(adSingles, adCollections);
        // Not wrapped. adModule adapts the merged set into the AdListenerSet that AdContext
        // receives, while the loaders and createAdController call adListenerSet() instead.
        adListenerSetProvider = new ModuleSetAdapter(adModule, adListeners, 0);
        requestIdProvider = new RequestIdFactory(requestModule);
        Provider<ResponseMeta> responseMeta = this.requestComponent.responseMetaProvider;
        // The summary is built from response info, request id, response meta and transaction.
        // createAdController constructs a RequestSummary from the same four values directly.
        requestSummaryProvider = new RequestSummaryFactory(responseInfoProvider, requestIdProvider, responseMeta, transactionProvider);
        ArrayList renderSingles = new ArrayList<>(1);
        ArrayList renderCollections = new ArrayList<>(1);
        // Render group: the request's single render listener plus its render collection.
        // createAdController instead pairs the listener module's render listeners with the view
        // renderer.
        renderCollections.add(this.requestComponent.renderListeners);
        renderSingles.add(this.requestComponent.renderListener);
        renderListeners = new SetFactory<>(renderSingles, renderCollections);
        renderListenerSetProvider = new RenderListenerSetFactory(renderListeners);
        Provider<EventRecorder> eventRecorder = this.requestComponent.eventRecorderProvider;
        // The ad context gathers request and response info, the impression and ad listener sets,
        // the event recorder, the summary, the tracker and the render listener set. It is the
        // first input of the controller factory.
        adContextProvider = new AdContextFactory(requestInfoProvider, responseInfoProvider, impressionListenerSetProvider, adListenerSetProvider, eventRecorder, requestSummaryProvider, this.trackerProvider, renderListenerSetProvider);
        adParamsProvider = new AdParamsFactory(adModule);
        adHostProvider = new AdHostFactory(adModule);
        overlayManagerProvider = new DelegatingProvider<>();
        Provider<Context> controllerContext = this.requestComponent.appContextProvider;
        Provider<OverlayConfig> overlayConfig = this.requestComponent.overlayConfigProvider;
        Provider<Executor> controllerExecutor = this.rootComponent.executorProvider;
        // overlayManagerProvider is passed here while still empty. Its delegate is attached once
        // adControllerProvider is built, which closes the cycle between the controller and the
        // overlay manager.
        adControllerImplProvider = new AdControllerFactory(adContextProvider, controllerContext, adParamsProvider, adViewProvider, this.adFormatProvider, adHostProvider, overlayConfig, videoListenerSetProvider, overlayManagerProvider, controllerExecutor);
        adControllerProvider = new AdControllerBinding(adModule, adControllerImplProvider);
        Provider<Context> overlayContext = this.requestComponent.appContextProvider;
        Provider<PermissionManager> permissionManager = this.requestComponent.permissionManagerProvider;
        Provider<RequestOptions> overlayRequestOptions = this.requestComponent.requestOptionsProvider;
        // The overlay manager needs app context, the permission manager, request options and the
        // bound controller provider. That is why this call must follow the adControllerProvider
        // assignment.
        DelegatingProvider.setDelegate(overlayManagerProvider, new QuadFactory(overlayContext, permissionManager, overlayRequestOptions, adControllerProvider, 19));
        // The same event hub provider also yields visibility listeners, adapted through adModule
        // with a different trailing argument than the ad listener adapter.
        hubVisibilityListeners = (Provider<Set<Memoized<VisibilityListener>>>) (Provider) new ModuleSetAdapter(adModule, adEventHubProvider, 1);
        Provider<Context> displayContext = this.requestComponent.contextProvider;
        Provider<RequestOptions> displayRequestOptions = this.requestComponent.requestOptionsProvider;
        // Display info comes from adModule with context and request options. The display monitor
        // wraps it and, paired with the background executor, becomes the only single of the
        // visibility group.
        displayInfoProvider = new DisplayInfoFactory(adModule, displayContext, displayRequestOptions);
        Provider displayMonitorFactory = new SingleFactory(displayInfoProvider, 13);
        displayMonitorProvider = !(displayMonitorFactory instanceof Provider2) ? new Provider2<>(displayMonitorFactory) : displayMonitorFactory;
        displayVisibilityListener = new ModulePairFactory(adModule, displayMonitorProvider, backgroundExecutor);
        Provider frameVisibilityFactory = new TripleFactory(this.frameRendererProvider, backgroundExecutor, this.responseJsonProvider, 7);
        frameVisibilityListeners = !(frameVisibilityFactory instanceof Provider2) ? new Provider2<>(frameVisibilityFactory) : frameVisibilityFactory;
        // Visibility group: 1 single (display) and 3 collections (request, hub and frame).
        ArrayList visibilitySingles = new ArrayList<>(1);
        ArrayList visibilityCollections = new ArrayList<>(3);
        visibilityCollections.add(this.requestComponent.visibilityListeners);
        visibilityCollections.add(hubVisibilityListeners);
        visibilitySingles.add(displayVisibilityListener);
        visibilityCollections.add(frameVisibilityListeners);
        visibilityListeners = new SetFactory<>(visibilitySingles, visibilityCollections);
        Provider<Context> visibilityContext = this.requestComponent.appContextProvider;
        // The visibility set also takes the app context and response info, and the request runner
        // consumes it.
        TripleFactory visibilitySetFactory = new TripleFactory(visibilityContext, visibilityListeners, responseInfoProvider, 19);
        visibilityListenerSetProvider = (Object) visibilitySetFactory instanceof Provider2 ? (Provider<VisibilityListenerSet>) (Provider) visibilitySetFactory : new Provider2<>(visibilitySetFactory);
        Provider<Context> videoContext = this.requestComponent.appContextProvider;
        Provider<Clock> videoClock = this.rootComponent.clockProvider;
        Provider<NetworkClient> backupNetworkClient = this.rootComponent.backupNetworkClientProvider;
        // Same factory class as the context ad listener, but bound to settingsModule and given the
        // backup network client in place of request options.
        Provider videoConfigFactory = new ContextBoundFactory(settingsModule, videoContext, videoClock, responseInfoProvider, backupNetworkClient);
        this.videoConfigProvider = !(videoConfigFactory instanceof Provider2) ? new Provider2<>(videoConfigFactory) : videoConfigFactory;
        Provider<Context> videoControllerContext = this.requestComponent.appContextProvider;
        // The video controller uses the locally built configHolder with the app context and the
        // video config. The runner receives both the video config and the controller.
        ModulePairFactory videoControllerFactory = new ModulePairFactory(configHolder, videoControllerContext, this.videoConfigProvider);
        videoControllerProvider = (Object) videoControllerFactory instanceof Provider2 ? (Provider<VideoController>) (Provider) videoControllerFactory : new Provider2<>(videoControllerFactory);
        Provider<CloseHandler> closeHandler = this.requestComponent.closeHandlerProvider;
        // The close handler is bound through adModule as the single close listener and merged with
        // the request's close collection.
        this.closeListener = (Provider<Memoized<CloseListener>>) (Provider) new ModuleBinding(adModule, closeHandler, 1);
        ArrayList closeSingles = new ArrayList<>(1);
        ArrayList closeCollections = new ArrayList<>(1);
        closeCollections.add(this.requestComponent.closeListeners);
        closeSingles.add(this.closeListener);
        closeListeners = new SetFactory<>(closeSingles, closeCollections);
        Provider closeSetFactory = new SingleFactory(closeListeners, 25);
        closeListenerSetProvider = !(closeSetFactory instanceof Provider2) ? new Provider2<>(closeSetFactory) : closeSetFactory;
        // Locals for the runner, mostly drawn from rootComponent.
        Provider<ResponseCache> responseCache = this.requestComponent.responseCacheProvider;
        Provider<DisplayConfig> displayConfig = this.requestComponent.displayConfigProvider;
        Provider<Executor> runnerExecutor = this.rootComponent.executorProvider;
        Provider<ForegroundMonitor> runnerForegroundMonitor = this.rootComponent.foregroundMonitorProvider;
        Provider<PrivacySettings> runnerPrivacySettings = this.rootComponent.privacySettingsProvider;
        Provider<DeviceInfo> runnerDeviceInfo = this.rootComponent.deviceInfoProvider;
        Provider<PreferenceStore> runnerPreferenceStore = this.rootComponent.preferenceStoreProvider;
        Provider<FeatureFlags> runnerFeatureFlags = this.rootComponent.featureFlagsProvider;
        // Request runner, the top of the graph. It takes seventeen providers: the load, click,
        // metadata, visibility, close and playback sets; the response cache; display config;
        // executor; frame renderer; video controller and config; foreground monitor; and the
        // privacy, device, preference and feature providers.
        Provider runnerFactory = new WideFactory(loadListenerSetProvider, clickListenerSetProvider, responseCache, metadataListenerSetProvider, displayConfig, runnerExecutor, visibilityListenerSetProvider, this.frameRendererProvider, videoControllerProvider, this.videoConfigProvider, runnerForegroundMonitor, closeListenerSetProvider, runnerPrivacySettings, runnerDeviceInfo, runnerPreferenceStore, runnerFeatureFlags, playbackListenerSetProvider, 1);
        this.adRequestRunnerProvider = !(runnerFactory instanceof Provider2) ? new Provider2<>(runnerFactory) : runnerFactory;
    }

    /**
     * Builds a loader from ten dependencies. The listener sets come from the wrapped providers,
     * while adListenerSet() assembles the ad listeners afresh on every call and the display config
     * is fetched from requestComponent each time.
     */
    @Override
    public final PrimaryAdLoader createPrimaryAdLoader() {
        return new PrimaryAdLoader(loadListenerSetProvider.get(), playbackListenerSetProvider.get(), eventListenerSetProvider.get(), clickListenerSetProvider.get(), adListenerSet(), requestComponent.displayConfigProvider.get(), metadataListenerSetProvider.get(), callbackSetProvider.get(), resumeListenerSetProvider.get(), stopListenerSetProvider.get());
    }

    /**
     * Same ten arguments in the same order as the primary loader; only the loader type differs.
     */
    @Override
    public final SecondaryAdLoader createSecondaryAdLoader() {
        return new SecondaryAdLoader(loadListenerSetProvider.get(), playbackListenerSetProvider.get(), eventListenerSetProvider.get(), clickListenerSetProvider.get(), adListenerSet(), requestComponent.displayConfigProvider.get(), metadataListenerSetProvider.get(), callbackSetProvider.get(), resumeListenerSetProvider.get(), stopListenerSetProvider.get());
    }

    /**
     * Builds the controller and its AdContext directly from module fields instead of through
     * adControllerProvider. Each required value passes through Objects.requireNonNull, which
     * throws NullPointerException with the given message if that value is null.
     */
    @Override
    public final AdController createAdController() {
        RequestInfo requestInfo = (RequestInfo) this.requestModule.requestInfo;
        Objects.requireNonNull(requestInfo, "Cannot return null from a non-@Nullable @Provides method");
        ResponseInfo responseInfo = (ResponseInfo) this.requestModule.responseInfo;
        Objects.requireNonNull(responseInfo, "Cannot return null from a non-@Nullable @Provides method");
        ImpressionListenerSet impressionListenerSet = impressionListenerSetProvider.get();
        AdListenerSet adListenerSet = adListenerSet();
        EventRecorder eventRecorder = requestComponent.listenerModule.eventRecorder;
        // Response info is read and checked a second time for the summary, because the summary is
        // built here rather than taken from requestSummaryProvider.
        ResponseInfo summaryResponseInfo = (ResponseInfo) this.requestModule.responseInfo;
        Objects.requireNonNull(summaryResponseInfo, "Cannot return null from a non-@Nullable @Provides method");
        String requestId = (String) this.requestModule.requestId;
        ResponseMeta responseMeta = requestComponent.responseMetaProvider.get();
        Transaction transaction = this.requestModule.transaction();
        RequestSummary requestSummary = new RequestSummary(summaryResponseInfo, requestId, responseMeta, transaction);
        Tracker tracker = trackerProvider.get();
        // Render listeners here are the listener module's set plus the view renderer, which is
        // wrapped with the default executor below.
        FixedSetBuilder renderListenerBuilder = new FixedSetBuilder<>(2);
        renderListenerBuilder.addAll(requestComponent.listenerModule.renderListeners);
        ViewRenderer viewRenderer = requestComponent.viewRendererProvider.get();
        TaskExecutor defaultExecutor = TaskExecutors.DEFAULT;
        Objects.requireNonNull(defaultExecutor, "Cannot return null from a non-@Nullable @Provides method");
        renderListenerBuilder.add(new Memoized<>(viewRenderer, defaultExecutor));
        FixedSet renderListenerItems = renderListenerBuilder.build();
        RenderListenerSet renderListenerSet = new RenderListenerSet(renderListenerItems);
        // Same eight inputs, in the same order, as the adContextProvider factory receives.
        AdContext adContext = new AdContext(requestInfo, responseInfo, impressionListenerSet, adListenerSet, eventRecorder, requestSummary, tracker, renderListenerSet);
        Context context = requestComponent.appContextProvider.get();
        AdParams adParams = this.adModule.adParams;
        Objects.requireNonNull(adParams, "Cannot return null from a non-@Nullable @Provides method");
        View adView = this.adModule.adView;
        Objects.requireNonNull(adView, "Cannot return null from a non-@Nullable @Provides method");
        AdModule module = this.adModule;
        AdFormat adFormat = module.adFormat;
        AdHost adHost = module.adHost;
        Objects.requireNonNull(adHost, "Cannot return null from a non-@Nullable @Provides method");
        OverlayConfig overlayConfig = (OverlayConfig) requestComponent.overlayModule.overlayConfig;
        Objects.requireNonNull(overlayConfig, "Cannot return null from a non-@Nullable @Provides method");
        VideoListenerSet videoListenerSet = videoListenerSetProvider.get();
        // The overlay manager is passed as a lazy value made from overlayManagerProvider rather
        // than by calling get() here.
        LazyValue overlayManager = Provider2.lazy(overlayManagerProvider);
        Executor executor = rootComponent.executorProvider.get();
        return new AdControllerImpl(adContext, context, adParams, adView, adFormat, adHost, overlayConfig, videoListenerSet, overlayManager, executor);
    }

    /**
     * Builds the ad listener set one element at a time from module fields and fresh wrappers. Each
     * entry is a Memoized pairing a listener with the executor it is given. Both loaders and
     * createAdController call this, so each call produces its own builder.
     */
    public final AdListenerSet adListenerSet() {
        AdModule module = this.adModule;
        int tableSize = FixedSet.MAX_TABLE_SIZE;
        FixedSetBuilder builder = new FixedSetBuilder<>(12);
        builder.add((Memoized<AdListener>) requestComponent.adListener.get());
        builder.add((Memoized<AdListener>) requestComponent.secondaryAdListener.get());
        builder.add((Memoized<AdListener>) requestComponent.tertiaryAdListener.get());
        // Analytics listeners are built from the analytics client on the default executor and
        // added as one group.
        AnalyticsClient analyticsClient = requestComponent.analyticsClientProvider.get();
        TaskExecutor defaultExecutor = TaskExecutors.DEFAULT;
        Objects.requireNonNull(defaultExecutor, "Cannot return null from a non-@Nullable @Provides method");
        Set analyticsListeners = ListenerSets.create(analyticsClient, defaultExecutor);
        Objects.requireNonNull(analyticsListeners, "Cannot return null from a non-@Nullable @Provides method");
        builder.addAll(analyticsListeners);
        builder.addAll(requestComponent.listenerModule.adListeners);
        // Contributes no elements to the builder.
        Set emptyListeners = Collections.emptySet();
        Objects.requireNonNull(emptyListeners, "Cannot return null from a non-@Nullable @Provides method");
        builder.addAll(emptyListeners);
        builder.add((Memoized<AdListener>) requestComponent.finalAdListener.get());
        AdEventHub adEventHub = adEventHubProvider.get();
        // The hub is wrapped as a one-element set on the worker executor. The state monitor is
        // added on the main executor and the renderer on the default one.
        Set hubListeners = Collections.singleton(new Memoized<>(adEventHub, TaskExecutors.WORKER));
        Objects.requireNonNull(hubListeners, "Cannot return null from a non-@Nullable @Provides method");
        builder.addAll(hubListeners);
        AdStateMonitor adStateMonitor = adStateMonitorProvider.get();
        builder.add(new Memoized<>(adStateMonitor, TaskExecutors.MAIN));
        Context context = requestComponent.appContextProvider.get();
        // The clock is read from the root clock module's field rather than from
        // rootComponent.clockProvider.
        Clock clock = rootComponent.clockModule.clock;
        Objects.requireNonNull(clock, "Cannot return null from a non-@Nullable @Provides method");
        ResponseInfo responseInfo = (ResponseInfo) requestModule.responseInfo;
        Objects.requireNonNull(responseInfo, "Cannot return null from a non-@Nullable @Provides method");
        // The context listener is built directly from the app context, clock, response info and
        // the params extracted from requestComponent.params.
        builder.add(AdModule.createContextAdListener(context, clock, responseInfo, ParamsExtractor.extract(requestComponent.params)));
        builder.add((Memoized<AdListener>) sharedHandlerAdListener.get());
        AdRenderer adRenderer = adRendererProvider.get();
        builder.add(new Memoized<>(adRenderer, defaultExecutor));
        // adModule turns the builder's contents into the AdListenerSet that is returned.
        return module.buildAdListenerSet(builder.build());
    }

    /**
     * Returns the same wrapped event listener set that the event hub and both loaders receive.
     */
    @Override
    public final AdEventListenerSet eventListenerSet() {
        return eventListenerSetProvider.get();
    }

    /**
     * Returns the same wrapped impression listener set that AdContext receives, both through
     * adContextProvider and in createAdController.
     */
    @Override
    public final ImpressionListenerSet impressionListenerSet() {
        return impressionListenerSetProvider.get();
    }
}
