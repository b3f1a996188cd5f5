/*
 * Builds, in its constructor, a graph of InstanceProvider objects for one ad component, then hands
 * out the finished objects through the overriding accessor methods. Inputs come from four modules:
 * buildRequestData supplies executors, schedulers, registries and trackers; buildResponseData
 * supplies contexts, device data and the app-side listener providers; lifecycleModule and
 * contextModule supply request-scoped and view-scoped values. For most event kinds,
 * single-listener providers and listener-collection providers are merged by a ProviderSetFactory,
 * and that set is the input of an emitter provider. Most providers are wrapped in CachingProvider
 * unless they already are one. The accessors mostly just call get(), but adSession also assembles
 * interaction and render listener sets and null-checks module values on each call.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import b5.VideoControl;
import b6.TimeSource;
import cb.ReflectionHelper;
import h5.ScopedLoader;
import i5.LifecycleListener;
import p5.ConfigFactory;
import p5.ScopedProvider;
import z3.ModeSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

// Wires the providers of one ad request: listener sets and the emitters built from them.
public final class AppComponent3 extends BaseComponent {
    /**
     * Source of the executor, scheduler, time source, reflection helpers, adapter registry and
     * factory, process and event trackers, and task runner that the providers below take as
     * inputs.
     */
    public final ConfigModule buildRequestData;
    /**
     * Source of the application and plain contexts, device data, layout spec and string provider,
     * and of every app-side listener provider and listener collection merged into the sets below.
     */
    public final AppModule buildResponseData;
    /**
     * One SharedState instance handed to responseProvider, sharedExposureListener and
     * relayLifecycleListener, so all three receive the same object.
     */
    public final SharedState configProvider;
    /**
     * Read both by the request providers built in the constructor and directly in adSession, where
     * its requestConfig, requestInfo, requestTag and requestParams() are taken on each call.
     */
    public final LifecycleHolder lifecycleModule;
    /**
     * Passed to the providers of ad settings, the ad view, display context, container view,
     * tracker listener sets and the pause listener; adSession also reads adSettings, adLayout and
     * renderListeners from it.
     */
    public final ViewModule contextModule;
    /**
     * Its only consumer is the TripleProvider behind scopedLoaderProvider.
     */
    public final ScopeTracker clockHolder;
    /**
     * Read only by the ModuleBoundProvider behind configLoaderProvider; the other
     * ModuleBoundProvider takes contextModule instead.
     */
    public final ExtraModule extraModule;
    /**
     * Stored without a CachingProvider wrapper, so each get() reaches RequestInfoProvider
     * directly. It is passed to more providers than any other field, from the store and JSON
     * sources to the show emitter and exposure tracker.
     */
    public final InstanceProvider<RequestInfo> requestProvider;
    public final InstanceProvider storeProvider;
    public final InstanceProvider<ListenerPair<ClickListener>> responseProvider;
    public final InstanceProvider<SessionState> eventHandler;
    public final InstanceProvider<JSONObject> jsonProvider;
    public final InstanceProvider<ConfigBundle> configBundleProvider;
    public final InstanceProvider<ConfigPersister> configPersisterProvider;
    public final InstanceProvider<ConfigRefresher> configRefresherProvider;
    public final InstanceProvider<ConfigManager> configManagerProvider;
    /**
     * Collection provider built from the config manager; it joins the app-side click collections
     * in clickListenerSet.
     */
    public final InstanceProvider<Set<ListenerPair<ClickListener>>> managedClickListeners;
    public final InstanceProvider<AdSettings> adSettingsProvider;
    public final InstanceProvider<AdSettingsObserver> settingsObserverProvider;
    public final InstanceProvider<ListenerPair<ClickListener>> selectorClickListener;
    public final InstanceProvider<Set<ListenerPair<ClickListener>>> clickListenerSet;
    public final InstanceProvider<ClickEmitter> clickEmitterProvider;
    /**
     * Input of seven registry-bound listener providers (ad, impression, app event, load, metadata,
     * lifecycle and failure), and adSession passes its value into the session core.
     */
    public final InstanceProvider<ListenerRegistry> listenerRegistryProvider;
    public final InstanceProvider<ListenerPair<AdListener>> registryAdListener;
    public final InstanceProvider<RequestConfig> requestConfigProvider;
    public final InstanceProvider<RequestParams> requestParamsProvider;
    public final InstanceProvider<AdapterSelector> adapterSelectorProvider;
    public final InstanceProvider<View> adViewProvider;
    /**
     * Input of five listener providers: rendererAdListener, rendererImpressionListener,
     * rendererLoadListener, rendererExposureListener and rendererFailureListener.
     */
    public final InstanceProvider<Renderer> rendererProvider;
    public final InstanceProvider<ListenerPair<AdListener>> rendererAdListener;
    /**
     * Together with secondaryAdapterProvider, the input of four ScopedProvider sources:
     * impression, load, status and timeout listeners.
     */
    public final InstanceProvider<PrimaryAdapter> primaryAdapterProvider;
    public final InstanceProvider<SecondaryAdapter> secondaryAdapterProvider;
    public final InstanceProvider<ListenerPair<ImpressionListener>> adapterImpressionListener;
    public final InstanceProvider<ListenerPair<ImpressionListener>> registryImpressionListener;
    public final InstanceProvider<ListenerPair<AppEventListener>> registryAppEventListener;
    public final InstanceProvider<Set<ListenerPair<AppEventListener>>> appEventListenerSet;
    public final InstanceProvider<AppEventEmitter> appEventEmitterProvider;
    public final InstanceProvider<ListenerPair<ImpressionListener>> appEventImpressionListener;
    public final InstanceProvider<ListenerPair<ImpressionListener>> rendererImpressionListener;
    public final InstanceProvider<Set<ListenerPair<ImpressionListener>>> managedImpressionListeners;
    public final InstanceProvider<Set<ListenerPair<ImpressionListener>>> impressionListenerSet;
    public final InstanceProvider<ImpressionEmitter> impressionEmitterProvider;
    /**
     * Input of three collection providers (trackerAdListeners, trackerStatusListeners,
     * trackerFailureListeners), and adSession passes its value to contextModule.renderListeners.
     */
    public final InstanceProvider<ImpressionTracker> impressionTrackerProvider;
    public final InstanceProvider<Set<ListenerPair<AdListener>>> trackerAdListeners;
    public final InstanceProvider<DisplayContext> displayContextProvider;
    public final InstanceProvider<View> containerViewProvider;
    public final InstanceProvider<ViewRenderer> viewRendererProvider;
    public final InstanceProvider<ListenerPair<AdListener>> viewRendererAdListener;
    public final InstanceProvider<Set<ListenerPair<AdListener>>> adListenerSet;
    public final InstanceProvider<AdEmitter> adEmitterProvider;
    public final InstanceProvider<ListenerPair<LoadListener>> adapterLoadListener;
    public final InstanceProvider<ListenerPair<LoadListener>> registryLoadListener;
    public final InstanceProvider<ListenerPair<LoadListener>> rendererLoadListener;
    public final InstanceProvider<Set<ListenerPair<LoadListener>>> loadListenerSet;
    public final InstanceProvider<LoadEmitter> loadEmitterProvider;
    public final InstanceProvider<RewardListener> rewardListenerProvider;
    public final InstanceProvider<ListenerPair<RewardListener>> rewardListenerPair;
    public final InstanceProvider<Set<ListenerPair<RewardListener>>> rewardListenerSet;
    public final InstanceProvider<RewardEmitter> rewardEmitterProvider;
    public final InstanceProvider<ListenerPair<MetadataListener>> registryMetadataListener;
    public final InstanceProvider<Set<ListenerPair<MetadataListener>>> metadataListenerSet;
    public final InstanceProvider<MetadataEmitter> metadataEmitterProvider;
    public final InstanceProvider<ListenerPair<ExposureListener>> sharedExposureListener;
    public final InstanceProvider<ListenerPair<ExposureListener>> rendererExposureListener;
    /**
     * Input of trackerExposureListener and trackerLifecycleListener, so the exposure and lifecycle
     * sets both depend on it.
     */
    public final InstanceProvider<ExposureTracker> exposureTrackerProvider;
    public final InstanceProvider<ListenerPair<ExposureListener>> trackerExposureListener;
    public final InstanceProvider<ListenerPair<ExposureListener>> configExposureListener;
    public final InstanceProvider<Set<ListenerPair<ExposureListener>>> exposureListenerSet;
    public final InstanceProvider<ExposureEmitter> exposureEmitterProvider;
    public final InstanceProvider<AdEventRelay> adEventRelayProvider;
    public final InstanceProvider<ListenerPair<LifecycleListener>> relayLifecycleListener;
    public final InstanceProvider<ListenerPair<LifecycleListener>> registryLifecycleListener;
    public final InstanceProvider<Set<ListenerPair<LifecycleListener>>> managedLifecycleListeners;
    public final InstanceProvider<ListenerPair<LifecycleListener>> trackerLifecycleListener;
    public final InstanceProvider<Set<ListenerPair<LifecycleListener>>> lifecycleListenerSet;
    public final InstanceProvider<LifecycleEmitter> lifecycleEmitterProvider;
    public final InstanceProvider<Set<ListenerPair<VideoControl.Callbacks>>> videoCallbackSet;
    public final InstanceProvider<VideoEventEmitter> videoEventEmitterProvider;
    public final InstanceProvider<ListenerPair<StatusListener>> adapterStatusListener;
    public final InstanceProvider<Set<ListenerPair<StatusListener>>> trackerStatusListeners;
    public final InstanceProvider<Set<ListenerPair<StatusListener>>> statusListenerSet;
    public final InstanceProvider<StatusEmitter> statusEmitterProvider;
    public final InstanceProvider<ListenerPair<FailureListener>> registryFailureListener;
    public final InstanceProvider<ListenerPair<FailureListener>> rendererFailureListener;
    public final InstanceProvider<Set<ListenerPair<FailureListener>>> trackerFailureListeners;
    public final InstanceProvider<Set<ListenerPair<FailureListener>>> failureListenerSet;
    public final InstanceProvider<FailureEmitter> failureEmitterProvider;
    public final InstanceProvider<ListenerPair<TimeoutListener>> adapterTimeoutListener;
    public final InstanceProvider<Set<ListenerPair<TimeoutListener>>> timeoutListenerSet;
    public final InstanceProvider<TimeoutMonitor> timeoutMonitorProvider;
    public final InstanceProvider<ClickRelay> clickRelayProvider;
    public final InstanceProvider<Set<ListenerPair<ClickRelay>>> clickRelays;
    public final InstanceProvider<Set<ListenerPair<ClickRelay>>> clickRelaySet;
    public final InstanceProvider<RelayEmitter> relayEmitterProvider;
    public final InstanceProvider<LifecycleRelay> lifecycleRelayProvider;
    public final InstanceProvider<Set<ListenerPair<ShowListener>>> managedShowListeners;
    public final InstanceProvider<Set<ListenerPair<ShowListener>>> showListenerSet;
    public final InstanceProvider<ShowEmitter> showEmitterProvider;
    public final InstanceProvider<ConfigLoader> configLoaderProvider;
    public final InstanceProvider<ScopedLoader> scopedLoaderProvider;
    public final InstanceProvider<ListenerPair<PauseListener>> modulePauseListener;
    public final InstanceProvider<Set<ListenerPair<PauseListener>>> pauseListenerSet;
    public final InstanceProvider<PauseEmitter> pauseEmitterProvider;
    /**
     * Built last, from seventeen providers gathered across the constructor; appState() is its only
     * reader.
     */
    public final InstanceProvider<AppState> appStateProvider;

    /**
     * Every field is assigned exactly once here, in an order where each provider is created after
     * the providers it takes, so moving a statement above its inputs would hand it an unassigned
     * reference.
     */
    public AppComponent3(ConfigModule buildRequestData, AppModule buildResponseData, LifecycleHolder lifecycleModule, ViewModule contextModule) {
        this.buildRequestData = buildRequestData;
        this.buildResponseData = buildResponseData;
        // Built before anything else because responseProvider, sharedExposureListener and
        // relayLifecycleListener all take it.
        this.configProvider = new SharedState(1);
        // Local only: its single use is as an input of selectorClickListener.
        ModeSelector modeSelector = new ModeSelector(3);
        this.lifecycleModule = lifecycleModule;
        this.contextModule = contextModule;
        // Created here and read once, by the scoped loader source near the end of the constructor.
        this.clockHolder = new ScopeTracker(3);
        extraModule = new ExtraModule(2);
        requestProvider = new RequestInfoProvider(lifecycleModule);
        InstanceProvider<Context> storeContext = buildResponseData.appContextProvider;
        InstanceProvider<ReflectionHelper> reflection = buildRequestData.reflectionProvider;
        // The store source combines the application context, requestProvider and the primary
        // reflection helper; the trailing 18 is the only argument that tells it apart from other
        // ScopedProvider instances.
        InstanceProvider storeSource = new ScopedProvider(storeContext, requestProvider, reflection, 18);
        Object uninitialized = CachingProvider.UNINITIALIZED;
        // The wrap-unless-already-wrapped rule used throughout: a source that is already a
        // CachingProvider is kept as is, so nothing is ever wrapped twice; anything else gets a
        // new CachingProvider around it.
        this.storeProvider = !(storeSource instanceof CachingProvider) ? new CachingProvider<>(storeSource) : storeSource;
        CacheProvider responseSource = new CacheProvider(this.configProvider, this.storeProvider);
        // The cast to Object keeps the instanceof test legal whatever the local's declared type
        // is, and the cast through raw InstanceProvider changes the generic argument with no
        // runtime check, so a mismatched element type would surface only as a ClassCastException
        // where the value is used.
        this.responseProvider = (Object) responseSource instanceof CachingProvider ? (InstanceProvider<ListenerPair<ClickListener>>) (InstanceProvider) responseSource : new CachingProvider<>(responseSource);
        InstanceProvider<SessionSource> sessionSource = buildRequestData.sessionSourceProvider;
        // SwitchProvider is built many times below over different inputs; the trailing integer,
        // here 11 and 12 for the JSON source, is the only argument that separates instances of the
        // same class.
        SwitchProvider sessionStateSource = new SwitchProvider(sessionSource, 11);
        eventHandler = (Object) sessionStateSource instanceof CachingProvider ? (InstanceProvider<SessionState>) (InstanceProvider) sessionStateSource : new CachingProvider<>(sessionStateSource);
        SwitchProvider jsonSource = new SwitchProvider(requestProvider, 12);
        this.jsonProvider = (Object) jsonSource instanceof CachingProvider ? (InstanceProvider<JSONObject>) (InstanceProvider) jsonSource : new CachingProvider<>(jsonSource);
        InstanceProvider<AppConfig> appConfig = buildRequestData.appConfigProvider;
        ConfigFactory configFactory = ConfigFactoryHolder.INSTANCE;
        // sessionState is just another name for eventHandler; the refresher and the config manager
        // below both read it.
        InstanceProvider<SessionState> sessionState = eventHandler;
        InstanceProvider<JSONObject> json;
        // json is assigned inside the argument list, so from here on it holds this.jsonProvider;
        // the bundle source therefore takes requestProvider both directly and through the JSON
        // provider.
        InstanceProvider bundleSource = new DefaultProvider(requestProvider, appConfig, json = this.jsonProvider, configFactory, 0);
        configBundleProvider = !(bundleSource instanceof CachingProvider) ? new CachingProvider<>(bundleSource) : bundleSource;
        InstanceProvider<Context> context = buildResponseData.contextProvider;
        // The persister pairs the plain context with the config bundle, so it can only be built
        // after configBundleProvider.
        PairProvider persisterSource = new PairProvider(context, configBundleProvider, 0);
        configPersisterProvider = (Object) persisterSource instanceof CachingProvider ? persisterSource : new CachingProvider<>(persisterSource);
        TimingFactory timingFactory = TimingFactoryHolder.INSTANCE;
        // The refresher reads the same bundle provider as the persister, plus session state and
        // the static timing factory.
        ScopedProvider refresherSource = new ScopedProvider(configBundleProvider, sessionState, timingFactory, 4);
        this.configRefresherProvider = (Object) refresherSource instanceof CachingProvider ? (InstanceProvider<ConfigRefresher>) (InstanceProvider) refresherSource : new CachingProvider<>(refresherSource);
        InstanceProvider<Executor> executor = buildRequestData.executorProvider;
        InstanceProvider<TimeSource> timeSource = buildRequestData.timeSourceProvider;
        // The config manager takes session state, persister, executor, refresher and time source,
        // all built above. Its provider later feeds four managed listener sources (click,
        // impression, lifecycle, show) and AppStateFactory.
        CompositeProvider managerSource = new CompositeProvider(sessionState, configPersisterProvider, executor, this.configRefresherProvider, timeSource, 1);
        this.configManagerProvider = (Object) managerSource instanceof CachingProvider ? (InstanceProvider<ConfigManager>) (InstanceProvider) managerSource : new CachingProvider<>(managerSource);
        ExecutorFactory executorFactory = ExecutorFactoryHolder.INSTANCE;
        InstanceProvider<JSONObject> managerJson;
        // managerJson is assigned here as one more name for this.jsonProvider. executorFactory is
        // later also called listenerExecutorFactory, so this same factory is paired with every
        // renderer- and adapter-derived listener below.
        InstanceProvider managedClickSource = new ScopedProvider(this.configManagerProvider, executorFactory, managerJson = json, 6);
        this.managedClickListeners = !(managedClickSource instanceof CachingProvider) ? new CachingProvider<>(managedClickSource) : managedClickSource;
        // adSettingsProvider, settingsObserverProvider and selectorClickListener are stored
        // without CachingProvider, so each get() reaches the underlying provider directly;
        // adSettingsProvider is also an input of the exposure tracker.
        adSettingsProvider = new AdSettingsProvider(contextModule);
        this.settingsObserverProvider = new SettingsObserverProvider(adSettingsProvider);
        selectorClickListener = (InstanceProvider<ListenerPair<ClickListener>>) (InstanceProvider) new SelectorListenerProvider(modeSelector, this.settingsObserverProvider);
        int setMarker = ProviderSetFactory.INIT_MARKER;
        // First list: providers of single listeners; second list: providers of listener collections.
        ArrayList clickProviders = new ArrayList<>(2);
        // Capacities match the final sizes: two single providers (responseProvider,
        // selectorClickListener) and three collections (the primary and secondary app click
        // collections, plus managedClickListeners).
        ArrayList clickCollections = new ArrayList<>(3);
        clickCollections.add(buildResponseData.primaryClickListeners);
        clickCollections.add(buildResponseData.secondaryClickListeners);
        clickProviders.add(this.responseProvider);
        clickCollections.add(this.managedClickListeners);
        clickProviders.add(selectorClickListener);
        // The order of add calls is kept per list, but collections and single providers sit in
        // separate lists, so interleaving adds between the two lists does not mix them.
        clickListenerSet = new ProviderSetFactory<>(clickProviders, clickCollections);
        // The click emitter is the start of two chains: adSession passes it into the session core,
        // and the click relay chain near the end of the constructor builds on it.
        InstanceProvider clickEmitterSource = new SwitchProvider(clickListenerSet, 19);
        this.clickEmitterProvider = !(clickEmitterSource instanceof CachingProvider) ? new CachingProvider<>(clickEmitterSource) : clickEmitterSource;
        // The registry provider comes from a static holder; the wrap check still applies, so a
        // plain holder gets a CachingProvider here.
        InstanceProvider registrySource = ListenerRegistryHolder.INSTANCE;
        listenerRegistryProvider = !(registrySource instanceof CachingProvider) ? new CachingProvider<>(registrySource) : registrySource;
        InstanceProvider<Executor> adExecutor = buildRequestData.executorProvider;
        // Binds the registry to the request executor; the lifecycle source further down uses the
        // same class with 6 instead of 5.
        ExecutorBindingProvider adListenerSource = new ExecutorBindingProvider(listenerRegistryProvider, adExecutor, 5);
        this.registryAdListener = (Object) adListenerSource instanceof CachingProvider ? (InstanceProvider<ListenerPair<AdListener>>) (InstanceProvider) adListenerSource : new CachingProvider<>(adListenerSource);
        // requestConfigProvider and requestParamsProvider read lifecycleModule and are not
        // wrapped; the local requestConfig alias is reused by the renderer and both adapter
        // sources.
        this.requestConfigProvider = new RequestConfigProvider(lifecycleModule);
        requestParamsProvider = new RequestParamsProvider(lifecycleModule);
        InstanceProvider<AdapterRegistry> adapterRegistry = buildRequestData.adapterRegistryProvider;
        InstanceProvider<ProcessTracker> processTracker = buildRequestData.processTrackerProvider;
        InstanceProvider<RequestConfig> requestConfig = this.requestConfigProvider;
        // The adapter selector combines the adapter registry, process tracker, requestProvider and
        // request params, and is an input of the renderer.
        InstanceProvider selectorSource = new DefaultProvider(adapterRegistry, processTracker, requestProvider, requestParamsProvider, 28);
        adapterSelectorProvider = !(selectorSource instanceof CachingProvider) ? new CachingProvider<>(selectorSource) : selectorSource;
        // The ad view provider is not wrapped, so each get() by the renderer source reaches
        // AdViewProvider directly.
        adViewProvider = (InstanceProvider<View>) (InstanceProvider) new AdViewProvider(contextModule);
        InstanceProvider<Context> rendererContext = buildResponseData.contextProvider;
        InstanceProvider<Executor> rendererExecutor = buildRequestData.executorProvider;
        InstanceProvider<ScheduledExecutorService> scheduler = buildRequestData.scheduledProvider;
        InstanceProvider<DeviceInfo> deviceInfo = buildResponseData.deviceInfoProvider;
        InstanceProvider<PackageInfoHolder> packageInfo = buildRequestData.packageInfoProvider;
        InstanceProvider<ListenerPair<AdListener>> adListener = this.registryAdListener;
        InstanceProvider<FeatureFlags> featureFlags = buildResponseData.featureFlagsProvider;
        InstanceProvider<ScopeTracker> scopeTracker = buildRequestData.scopeTrackerProvider;
        // The renderer takes twelve providers (contexts, executors, scheduler, request config and
        // info, device data, adapter selector, ad view, package info, feature flags, scope
        // tracker) plus a trailing 0.
        InstanceProvider rendererSource = new RendererProvider(rendererContext, executorFactory, rendererExecutor, scheduler, requestConfig, requestProvider, deviceInfo, adapterSelectorProvider, adViewProvider, packageInfo, featureFlags, scopeTracker, 0);
        rendererProvider = !(rendererSource instanceof CachingProvider) ? new CachingProvider<>(rendererSource) : rendererSource;
        ExecutorFactory listenerExecutorFactory;
        // listenerExecutorFactory is assigned inline as a second name for executorFactory;
        // rendererAdListener itself is not wrapped.
        rendererAdListener = (InstanceProvider<ListenerPair<AdListener>>) (InstanceProvider) new PairProvider(rendererProvider, listenerExecutorFactory = executorFactory, 2);
        InstanceProvider<Context> adapterContext = buildResponseData.contextProvider;
        InstanceProvider<AdapterFactory> adapterFactory = buildRequestData.adapterFactoryProvider;
        InstanceProvider<EventTracker> eventTracker = buildRequestData.eventTrackerProvider;
        InstanceProvider<AdapterRegistry> primaryRegistry = buildRequestData.adapterRegistryProvider;
        // The primary adapter source takes six providers, including the event tracker; the
        // secondary one below takes seven and uses the task runner and string provider instead.
        InstanceProvider primaryAdapterSource = new PrimaryAdapterProvider(adapterContext, adapterFactory, eventTracker, requestConfig, requestProvider, primaryRegistry, 1);
        primaryAdapterProvider = !(primaryAdapterSource instanceof CachingProvider) ? new CachingProvider<>(primaryAdapterSource) : primaryAdapterSource;
        InstanceProvider<Context> secondaryContext = buildResponseData.contextProvider;
        InstanceProvider<AdapterFactory> secondaryFactory = buildRequestData.adapterFactoryProvider;
        InstanceProvider<AdapterRegistry> secondaryRegistry = buildRequestData.adapterRegistryProvider;
        InstanceProvider<TaskRunner> taskRunner = buildRequestData.taskRunnerProvider;
        InstanceProvider<String> stringSource = buildResponseData.stringProvider;
        InstanceProvider secondaryAdapterSource = new SecondaryAdapterProvider(secondaryContext, secondaryFactory, requestConfig, requestProvider, secondaryRegistry, taskRunner, stringSource, 2);
        secondaryAdapterProvider = !(secondaryAdapterSource instanceof CachingProvider) ? new CachingProvider<>(secondaryAdapterSource) : secondaryAdapterSource;
        // The load (15), status (14) and timeout (13) sources below take these same three inputs;
        // only the trailing integer differs.
        InstanceProvider adapterImpressionSource = new ScopedProvider(primaryAdapterProvider, listenerExecutorFactory, secondaryAdapterProvider, 16);
        adapterImpressionListener = !(adapterImpressionSource instanceof CachingProvider) ? new CachingProvider<>(adapterImpressionSource) : adapterImpressionSource;
        InstanceProvider<Executor> impressionExecutor = buildRequestData.executorProvider;
        // The impression and app-event registry listeners use the same class and inputs,
        // distinguished only by 3 and 4.
        InstanceProvider registryImpressionSource = new ExecutorListenerProvider(listenerRegistryProvider, impressionExecutor, 3);
        registryImpressionListener = !(registryImpressionSource instanceof CachingProvider) ? new CachingProvider<>(registryImpressionSource) : registryImpressionSource;
        InstanceProvider<Executor> appEventExecutor = buildRequestData.executorProvider;
        InstanceProvider registryAppEventSource = new ExecutorListenerProvider(listenerRegistryProvider, appEventExecutor, 4);
        registryAppEventListener = !(registryAppEventSource instanceof CachingProvider) ? new CachingProvider<>(registryAppEventSource) : registryAppEventSource;
        ArrayList appEventProviders = new ArrayList<>(1);
        ArrayList appEventCollections = new ArrayList<>(1);
        appEventCollections.add(buildResponseData.appEventListeners);
        appEventProviders.add(registryAppEventListener);
        // One single provider (the registry listener) and one app-side collection make up the
        // app-event set.
        appEventListenerSet = new ProviderSetFactory<>(appEventProviders, appEventCollections);
        // The app-event emitter pairs that set with requestProvider.
        InstanceProvider appEventEmitterSource = new PairedFactory(appEventListenerSet, requestProvider, 4);
        appEventEmitterProvider = !(appEventEmitterSource instanceof CachingProvider) ? new CachingProvider<>(appEventEmitterSource) : appEventEmitterSource;
        // appEventImpressionListener is built from the app-event emitter provider, so the
        // impression set below depends on the whole app-event chain.
        appEventImpressionListener = (InstanceProvider<ListenerPair<ImpressionListener>>) (InstanceProvider) new PairProvider(appEventEmitterProvider, listenerExecutorFactory, 1);
        rendererImpressionListener = (InstanceProvider<ListenerPair<ImpressionListener>>) (InstanceProvider) new PairedFactory(rendererProvider, listenerExecutorFactory, 2);
        // Same inputs as the managed click source but 5 instead of 6; the lifecycle (8) and show
        // (7) sources repeat this pattern.
        InstanceProvider managedImpressionSource = new ScopedProvider(this.configManagerProvider, listenerExecutorFactory, managerJson, 5);
        managedImpressionListeners = !(managedImpressionSource instanceof CachingProvider) ? new CachingProvider<>(managedImpressionSource) : managedImpressionSource;
        ArrayList impressionProviders = new ArrayList<>(6);
        ArrayList impressionCollections = new ArrayList<>(3);
        // Sizes: six single providers (two app-side, then adapter, registry, app-event and
        // renderer) and three collections (two app-side plus managedImpressionListeners).
        impressionProviders.add(this.buildResponseData.firstImpressionListener);
        impressionProviders.add(this.buildResponseData.secondImpressionListener);
        impressionCollections.add(this.buildResponseData.primaryImpressionListeners);
        impressionCollections.add(this.buildResponseData.secondaryImpressionListeners);
        impressionProviders.add(adapterImpressionListener);
        impressionProviders.add(registryImpressionListener);
        impressionProviders.add(appEventImpressionListener);
        impressionProviders.add(rendererImpressionListener);
        impressionCollections.add(managedImpressionListeners);
        impressionListenerSet = new ProviderSetFactory<>(impressionProviders, impressionCollections);
        SwitchProvider impressionEmitterSource = new SwitchProvider(impressionListenerSet, 18);
        // The impression emitter must exist before the impression tracker, which in turn feeds the
        // ad, status and failure sets, so this block has to stay above all of them.
        impressionEmitterProvider = (Object) impressionEmitterSource instanceof CachingProvider ? (InstanceProvider<ImpressionEmitter>) (InstanceProvider) impressionEmitterSource : new CachingProvider<>(impressionEmitterSource);
        InstanceProvider<ScheduledExecutorService> trackerScheduler = this.buildRequestData.scheduledProvider;
        // The tracker combines the impression emitter, requestProvider, the scheduler and the
        // listener executor factory.
        InstanceProvider impressionTrackerSource = new DefaultProvider(impressionEmitterProvider, requestProvider, trackerScheduler, listenerExecutorFactory, 4);
        impressionTrackerProvider = !(impressionTrackerSource instanceof CachingProvider) ? new CachingProvider<>(impressionTrackerSource) : impressionTrackerSource;
        // A collection provider rather than a single one, so it goes into adCollections;
        // trackerStatusListeners uses the same class and inputs with 0 instead of 1.
        trackerAdListeners = (InstanceProvider<Set<ListenerPair<AdListener>>>) (InstanceProvider) new TrackerSetProvider(contextModule, impressionTrackerProvider, 1);
        InstanceProvider<Context> displayContext = this.buildResponseData.contextProvider;
        InstanceProvider<LayoutSpec> layoutSpec = this.buildResponseData.layoutSpecProvider;
        // Display context and container view both come from contextModule and are not wrapped;
        // both feed the view renderer.
        displayContextProvider = new DisplayContextProvider(contextModule, displayContext, layoutSpec);
        containerViewProvider = new ContainerViewProvider(contextModule);
        InstanceProvider<Context> viewContext = this.buildResponseData.contextProvider;
        InstanceProvider<ResourceLoader> resourceLoader = this.buildRequestData.resourceLoaderProvider;
        ResourceFactory resourceFactory = ResourceFactoryHolder.INSTANCE;
        // The view renderer takes five providers; the static resource factory here is also passed
        // to the exposure tracker source.
        InstanceProvider viewRendererSource = new CompositeProvider(displayContextProvider, viewContext, resourceLoader, containerViewProvider, resourceFactory, 4);
        viewRendererProvider = !(viewRendererSource instanceof CachingProvider) ? new CachingProvider<>(viewRendererSource) : viewRendererSource;
        // Pairs the view renderer with the listener executor factory over contextModule; stored
        // without a wrapper.
        viewRendererAdListener = (InstanceProvider<ListenerPair<AdListener>>) (InstanceProvider) new TripleProvider(contextModule, viewRendererProvider, listenerExecutorFactory);
        ArrayList adProviders = new ArrayList<>(5);
        ArrayList adCollections = new ArrayList<>(3);
        // Sizes: five single providers (two app-side, registry, renderer, view renderer) and three
        // collections (two app-side plus trackerAdListeners).
        adProviders.add(this.buildResponseData.firstAdListener);
        adCollections.add(this.buildResponseData.primaryAdListeners);
        adCollections.add(this.buildResponseData.secondaryAdListeners);
        adProviders.add(this.buildResponseData.secondAdListener);
        adProviders.add(adListener);
        adProviders.add(rendererAdListener);
        adCollections.add(trackerAdListeners);
        adProviders.add(viewRendererAdListener);
        adListenerSet = new ProviderSetFactory<>(adProviders, adCollections);
        // The ad emitter is read by both loaders, by AppStateFactory and, through
        // adEventRelayProvider, by the lifecycle chain.
        SwitchProvider adEmitterSource = new SwitchProvider(adListenerSet, 20);
        adEmitterProvider = (Object) adEmitterSource instanceof CachingProvider ? (InstanceProvider<AdEmitter>) (InstanceProvider) adEmitterSource : new CachingProvider<>(adEmitterSource);
        InstanceProvider adapterLoadSource = new ScopedProvider(primaryAdapterProvider, listenerExecutorFactory, secondaryAdapterProvider, 15);
        adapterLoadListener = !(adapterLoadSource instanceof CachingProvider) ? new CachingProvider<>(adapterLoadSource) : adapterLoadSource;
        InstanceProvider<Executor> loadExecutor = this.buildRequestData.executorProvider;
        // The registry load listener uses PairProvider with 3; rendererLoadListener below uses
        // ExecutorListenerProvider with 1 and is not wrapped.
        InstanceProvider registryLoadSource = new PairProvider(listenerRegistryProvider, loadExecutor, 3);
        registryLoadListener = !(registryLoadSource instanceof CachingProvider) ? new CachingProvider<>(registryLoadSource) : registryLoadSource;
        rendererLoadListener = (InstanceProvider<ListenerPair<LoadListener>>) (InstanceProvider) new ExecutorListenerProvider(rendererProvider, listenerExecutorFactory, 1);
        ArrayList loadProviders = new ArrayList<>(5);
        ArrayList loadCollections = new ArrayList<>(2);
        // Sizes: five single providers (two app-side, adapter, registry, renderer) and two
        // app-side collections.
        loadProviders.add(this.buildResponseData.firstLoadListener);
        loadProviders.add(this.buildResponseData.secondLoadListener);
        loadCollections.add(this.buildResponseData.primaryLoadListeners);
        loadCollections.add(this.buildResponseData.secondaryLoadListeners);
        loadProviders.add(adapterLoadListener);
        loadProviders.add(registryLoadListener);
        loadProviders.add(rendererLoadListener);
        loadListenerSet = new ProviderSetFactory<>(loadProviders, loadCollections);
        // The load emitter is read by both loaders, by loadEmitter() and by AppStateFactory.
        InstanceProvider loadEmitterSource = new SwitchProvider(loadListenerSet, 17);
        loadEmitterProvider = !(loadEmitterSource instanceof CachingProvider) ? new CachingProvider<>(loadEmitterSource) : loadEmitterSource;
        InstanceProvider<ProcessTracker> rewardProcessTracker = this.buildRequestData.processTrackerProvider;
        // Unlike the other event kinds, the reward listener is first built as a plain
        // RewardListener from requestProvider and the process tracker, then paired with the
        // executor factory on the next step.
        InstanceProvider rewardListenerSource = new PairProvider(requestProvider, rewardProcessTracker, 6);
        rewardListenerProvider = !(rewardListenerSource instanceof CachingProvider) ? new CachingProvider<>(rewardListenerSource) : rewardListenerSource;
        rewardListenerPair = (InstanceProvider<ListenerPair<RewardListener>>) (InstanceProvider) new PairedFactory(rewardListenerProvider, listenerExecutorFactory, 1);
        ArrayList rewardProviders = new ArrayList<>(1);
        ArrayList rewardCollections = new ArrayList<>(1);
        rewardCollections.add(this.buildResponseData.rewardListeners);
        rewardProviders.add(rewardListenerPair);
        rewardListenerSet = new ProviderSetFactory<>(rewardProviders, rewardCollections);
        // SetSwitchProvider is used here and for metadata (1 and 0) and in the click relay chain
        // (5 and 3), separate from SwitchProvider.
        InstanceProvider rewardEmitterSource = new SetSwitchProvider(rewardListenerSet, 1);
        rewardEmitterProvider = !(rewardEmitterSource instanceof CachingProvider) ? new CachingProvider<>(rewardEmitterSource) : rewardEmitterSource;
        InstanceProvider<Executor> metadataExecutor = this.buildRequestData.executorProvider;
        // Registry plus request executor, as for the other registry-bound listeners, with 5 as its
        // trailing integer.
        InstanceProvider registryMetadataSource = new PairProvider(listenerRegistryProvider, metadataExecutor, 5);
        registryMetadataListener = !(registryMetadataSource instanceof CachingProvider) ? new CachingProvider<>(registryMetadataSource) : registryMetadataSource;
        ArrayList metadataProviders = new ArrayList<>(1);
        ArrayList metadataCollections = new ArrayList<>(1);
        metadataCollections.add(this.buildResponseData.metadataListeners);
        metadataProviders.add(registryMetadataListener);
        metadataListenerSet = new ProviderSetFactory<>(metadataProviders, metadataCollections);
        InstanceProvider metadataEmitterSource = new SetSwitchProvider(metadataListenerSet, 0);
        // The metadata emitter is read by both loaders and by AppStateFactory.
        metadataEmitterProvider = !(metadataEmitterSource instanceof CachingProvider) ? new CachingProvider<>(metadataEmitterSource) : metadataEmitterSource;
        // Takes the same two inputs as responseProvider's CacheProvider, the shared configProvider
        // and storeProvider; relayLifecycleListener below uses this class with 0.
        SharedStateProvider sharedExposureSource = new SharedStateProvider(this.configProvider, this.storeProvider, 1);
        sharedExposureListener = (Object) sharedExposureSource instanceof CachingProvider ? (InstanceProvider<ListenerPair<ExposureListener>>) (InstanceProvider) sharedExposureSource : new CachingProvider<>(sharedExposureSource);
        this.rendererExposureListener = (InstanceProvider<ListenerPair<ExposureListener>>) (InstanceProvider) new ExecutorListenerProvider(rendererProvider, listenerExecutorFactory, 2);
        InstanceProvider<Context> exposureContext = this.buildResponseData.contextProvider;
        InstanceProvider<AppConfig> exposureConfig = this.buildRequestData.appConfigProvider;
        // The exposure tracker combines the app context, ad settings, requestProvider, app config
        // and the resource factory shared with the view renderer.
        CompositeProvider exposureTrackerSource = new CompositeProvider(exposureContext, adSettingsProvider, requestProvider, exposureConfig, resourceFactory, 3);
        this.exposureTrackerProvider = (Object) exposureTrackerSource instanceof CachingProvider ? (InstanceProvider<ExposureTracker>) (InstanceProvider) exposureTrackerSource : new CachingProvider<>(exposureTrackerSource);
        // trackerExposureListener and modulePauseListener use ModuleListenerProvider over
        // contextModule with 0 and 1; neither is wrapped.
        trackerExposureListener = new ModuleListenerProvider(contextModule, this.exposureTrackerProvider, 0);
        InstanceProvider<Context> exposureAppContext = this.buildResponseData.appContextProvider;
        InstanceProvider<AppConfig> exposureAppConfig = this.buildRequestData.appConfigProvider;
        InstanceProvider<LayoutSpec> exposureLayout = this.buildResponseData.layoutSpecProvider;
        // Same class as the config loader source, but bound to contextModule instead of
        // extraModule.
        configExposureListener = new ModuleBoundProvider(contextModule, exposureAppContext, exposureAppConfig, requestProvider, exposureLayout);
        ArrayList exposureProviders = new ArrayList<>(8);
        ArrayList exposureCollections = new ArrayList<>(3);
        // Sizes: eight single providers (four app-side, shared, renderer, tracker, config) and
        // three app-side collections.
        exposureProviders.add(this.buildResponseData.firstExposureListener);
        exposureProviders.add(this.buildResponseData.secondExposureListener);
        exposureProviders.add(this.buildResponseData.thirdExposureListener);
        exposureCollections.add(this.buildResponseData.primaryExposureListeners);
        exposureCollections.add(this.buildResponseData.secondaryExposureListeners);
        exposureCollections.add(this.buildResponseData.tertiaryExposureListeners);
        exposureProviders.add(this.buildResponseData.fourthExposureListener);
        exposureProviders.add(sharedExposureListener);
        exposureProviders.add(this.rendererExposureListener);
        exposureProviders.add(trackerExposureListener);
        exposureProviders.add(configExposureListener);
        exposureListenerSet = new ProviderSetFactory<>(exposureProviders, exposureCollections);
        InstanceProvider exposureEmitterSource = new SwitchProvider(exposureListenerSet, 21);
        // The exposure emitter is read by both loaders and by adSession's session core.
        exposureEmitterProvider = !(exposureEmitterSource instanceof CachingProvider) ? new CachingProvider<>(exposureEmitterSource) : exposureEmitterSource;
        // The ad event relay is built from the ad emitter, so it can only exist after the whole ad
        // chain.
        InstanceProvider adEventRelaySource = new SwitchProvider(adEmitterProvider, 15);
        this.adEventRelayProvider = !(adEventRelaySource instanceof CachingProvider) ? new CachingProvider<>(adEventRelaySource) : adEventRelaySource;
        // Feeds the relay into the lifecycle set, which makes the lifecycle emitter depend on the
        // ad emitter through this relay.
        this.relayLifecycleListener = new SharedStateProvider(this.configProvider, this.adEventRelayProvider, 0);
        InstanceProvider<Executor> lifecycleExecutor = this.buildRequestData.executorProvider;
        InstanceProvider registryLifecycleSource = new ExecutorBindingProvider(listenerRegistryProvider, lifecycleExecutor, 6);
        this.registryLifecycleListener = !(registryLifecycleSource instanceof CachingProvider) ? new CachingProvider<>(registryLifecycleSource) : registryLifecycleSource;
        InstanceProvider managedLifecycleSource = new ScopedProvider(this.configManagerProvider, listenerExecutorFactory, this.jsonProvider, 8);
        managedLifecycleListeners = !(managedLifecycleSource instanceof CachingProvider) ? new CachingProvider<>(managedLifecycleSource) : managedLifecycleSource;
        // Bound to the exposure tracker, not the impression tracker; stored without a wrapper.
        trackerLifecycleListener = (InstanceProvider<ListenerPair<LifecycleListener>>) (InstanceProvider) new TrackerLifecycleProvider(contextModule, this.exposureTrackerProvider);
        // Sizes: three single providers (relay, registry, tracker) and two collections (app-side
        // lifecycle listeners, managedLifecycleListeners).
        ArrayList lifecycleProviders = new ArrayList<>(3);
        ArrayList lifecycleCollections = new ArrayList<>(2);
        lifecycleCollections.add(this.buildResponseData.lifecycleListeners);
        lifecycleProviders.add(this.relayLifecycleListener);
        lifecycleProviders.add(this.registryLifecycleListener);
        lifecycleCollections.add(managedLifecycleListeners);
        lifecycleProviders.add(trackerLifecycleListener);
        lifecycleListenerSet = new ProviderSetFactory<>(lifecycleProviders, lifecycleCollections);
        SwitchProvider lifecycleEmitterSource = new SwitchProvider(lifecycleListenerSet, 24);
        // The lifecycle emitter feeds lifecycleRelayProvider, both loaders and AppStateFactory.
        lifecycleEmitterProvider = (Object) lifecycleEmitterSource instanceof CachingProvider ? (InstanceProvider<LifecycleEmitter>) (InstanceProvider) lifecycleEmitterSource : new CachingProvider<>(lifecycleEmitterSource);
        // With no single providers, the video set holds only what the app-side callback collection
        // supplies.
        List videoProviders = Collections.emptyList();
        ArrayList videoCollections = new ArrayList<>(1);
        videoCollections.add(this.buildResponseData.videoCallbacks);
        videoCallbackSet = new ProviderSetFactory<>(videoProviders, videoCollections);
        InstanceProvider videoEmitterSource = new VideoEventEmitterFactory(videoCallbackSet);
        videoEventEmitterProvider = !(videoEmitterSource instanceof CachingProvider) ? new CachingProvider<>(videoEmitterSource) : videoEmitterSource;
        // Same inputs as the impression, load and timeout adapter sources, with 14.
        InstanceProvider adapterStatusSource = new ScopedProvider(primaryAdapterProvider, listenerExecutorFactory, secondaryAdapterProvider, 14);
        adapterStatusListener = !(adapterStatusSource instanceof CachingProvider) ? new CachingProvider<>(adapterStatusSource) : adapterStatusSource;
        trackerStatusListeners = new TrackerSetProvider(contextModule, impressionTrackerProvider, 0);
        // One adapter listener and one tracker collection make up the status set.
        ArrayList statusProviders = new ArrayList<>(1);
        ArrayList statusCollections = new ArrayList<>(1);
        statusProviders.add(adapterStatusListener);
        statusCollections.add(trackerStatusListeners);
        statusListenerSet = new ProviderSetFactory<>(statusProviders, statusCollections);
        InstanceProvider statusEmitterSource = new SwitchProvider(statusListenerSet, 26);
        statusEmitterProvider = !(statusEmitterSource instanceof CachingProvider) ? new CachingProvider<>(statusEmitterSource) : statusEmitterSource;
        InstanceProvider<Executor> failureExecutor = this.buildRequestData.executorProvider;
        InstanceProvider registryFailureSource = new PairedFactory(listenerRegistryProvider, failureExecutor, 3);
        registryFailureListener = !(registryFailureSource instanceof CachingProvider) ? new CachingProvider<>(registryFailureSource) : registryFailureSource;
        rendererFailureListener = (InstanceProvider<ListenerPair<FailureListener>>) (InstanceProvider) new ExecutorBindingProvider(rendererProvider, listenerExecutorFactory, 4);
        // A separate provider class for failure sets, over the same contextModule and impression
        // tracker inputs as the status and ad tracker sets.
        trackerFailureListeners = new TrackerFailureSetProvider(contextModule, impressionTrackerProvider, 0);
        // Sizes: two single providers (registry, renderer) and two collections (app-side failure
        // listeners, tracker failure listeners).
        ArrayList failureProviders = new ArrayList<>(2);
        ArrayList failureCollections = new ArrayList<>(2);
        failureCollections.add(this.buildResponseData.failureListeners);
        failureProviders.add(registryFailureListener);
        failureProviders.add(rendererFailureListener);
        failureCollections.add(trackerFailureListeners);
        failureListenerSet = new ProviderSetFactory<>(failureProviders, failureCollections);
        // The failure emitter is stored without a wrapper and has no accessor; its only consumer
        // is the timeout monitor source.
        failureEmitterProvider = new FailureEmitterFactory(failureListenerSet);
        InstanceProvider adapterTimeoutSource = new ScopedProvider(primaryAdapterProvider, listenerExecutorFactory, secondaryAdapterProvider, 13);
        adapterTimeoutListener = !(adapterTimeoutSource instanceof CachingProvider) ? new CachingProvider<>(adapterTimeoutSource) : adapterTimeoutSource;
        ArrayList timeoutProviders = new ArrayList<>(1);
        // Empty collection list: the timeout set holds only the adapter timeout listener.
        List timeoutCollections = Collections.emptyList();
        timeoutProviders.add(adapterTimeoutListener);
        timeoutListenerSet = new ProviderSetFactory<>(timeoutProviders, timeoutCollections);
        InstanceProvider<ScheduledExecutorService> timeoutScheduler = this.buildRequestData.scheduledProvider;
        // The monitor combines the failure emitter, the timeout set, the listener executor factory
        // and the scheduler; both loaders and adSession read it.
        InstanceProvider timeoutMonitorSource = new DefaultProvider(failureEmitterProvider, timeoutListenerSet, listenerExecutorFactory, timeoutScheduler, 5);
        timeoutMonitorProvider = !(timeoutMonitorSource instanceof CachingProvider) ? new CachingProvider<>(timeoutMonitorSource) : timeoutMonitorSource;
        // The relay chain runs click emitter, SetSwitchProvider 5, SetSwitchProvider 3 (a set
        // provider), ProviderSetFactory, SwitchProvider 29, so each step takes the previous one.
        InstanceProvider clickRelaySource = new SetSwitchProvider(this.clickEmitterProvider, 5);
        clickRelayProvider = !(clickRelaySource instanceof CachingProvider) ? new CachingProvider<>(clickRelaySource) : clickRelaySource;
        clickRelays = (InstanceProvider<Set<ListenerPair<ClickRelay>>>) (InstanceProvider) new SetSwitchProvider(clickRelayProvider, 3);
        List relayProviders = Collections.emptyList();
        ArrayList relayCollections = new ArrayList<>(1);
        relayCollections.add(clickRelays);
        // No single providers: the relay set is built only from the clickRelays collection.
        clickRelaySet = new ProviderSetFactory<>(relayProviders, relayCollections);
        InstanceProvider relayEmitterSource = new SwitchProvider(clickRelaySet, 29);
        relayEmitterProvider = !(relayEmitterSource instanceof CachingProvider) ? new CachingProvider<>(relayEmitterSource) : relayEmitterSource;
        // Combines the lifecycle and relay emitters; lifecycleRelay() is the only reader.
        InstanceProvider lifecycleRelaySource = new PairProvider(lifecycleEmitterProvider, relayEmitterProvider, 7);
        lifecycleRelayProvider = !(lifecycleRelaySource instanceof CachingProvider) ? new CachingProvider<>(lifecycleRelaySource) : lifecycleRelaySource;
        InstanceProvider managedShowSource = new ScopedProvider(this.configManagerProvider, listenerExecutorFactory, this.jsonProvider, 7);
        managedShowListeners = !(managedShowSource instanceof CachingProvider) ? new CachingProvider<>(managedShowSource) : managedShowSource;
        // No single providers: the show set is the app-side show collection plus
        // managedShowListeners.
        List showProviders = Collections.emptyList();
        ArrayList showCollections = new ArrayList<>(2);
        showCollections.add(this.buildResponseData.showListeners);
        showCollections.add(managedShowListeners);
        showListenerSet = new ProviderSetFactory<>(showProviders, showCollections);
        InstanceProvider<Context> showAppContext = this.buildResponseData.appContextProvider;
        // The show emitter pairs the application context and show set with requestProvider, and is
        // an input of AppStateFactory.
        ScopedProvider showEmitterSource = new ScopedProvider(showAppContext, showListenerSet, requestProvider, 19);
        showEmitterProvider = (Object) showEmitterSource instanceof CachingProvider ? (InstanceProvider<ShowEmitter>) (InstanceProvider) showEmitterSource : new CachingProvider<>(showEmitterSource);
        InstanceProvider<Context> loaderAppContext = this.buildResponseData.appContextProvider;
        InstanceProvider<AppConfig> loaderAppConfig = this.buildRequestData.appConfigProvider;
        InstanceProvider<ReflectionHelper> secondaryReflection = this.buildRequestData.secondaryReflectionProvider;
        // Uses the secondary reflection helper, whereas the store source at the top uses the
        // primary one.
        InstanceProvider configLoaderSource = new ModuleBoundProvider(extraModule, loaderAppContext, loaderAppConfig, requestProvider, secondaryReflection);
        configLoaderProvider = !(configLoaderSource instanceof CachingProvider) ? new CachingProvider<>(configLoaderSource) : configLoaderSource;
        InstanceProvider<Context> scopedAppContext = this.buildResponseData.appContextProvider;
        // The scoped loader needs configLoaderProvider, so it must come after that line; both are
        // passed to AppStateFactory.
        TripleProvider scopedLoaderSource = new TripleProvider(this.clockHolder, scopedAppContext, configLoaderProvider);
        scopedLoaderProvider = (Object) scopedLoaderSource instanceof CachingProvider ? (InstanceProvider<ScopedLoader>) (InstanceProvider) scopedLoaderSource : new CachingProvider<>(scopedLoaderSource);
        InstanceProvider<Executor> pauseExecutor = this.buildRequestData.executorProvider;
        modulePauseListener = (InstanceProvider<ListenerPair<PauseListener>>) (InstanceProvider) new ModuleListenerProvider(contextModule, pauseExecutor, 1);
        ArrayList pauseProviders = new ArrayList<>(1);
        ArrayList pauseCollections = new ArrayList<>(1);
        pauseCollections.add(this.buildResponseData.pauseListeners);
        pauseProviders.add(modulePauseListener);
        // One module listener and one app-side collection make up the pause set.
        pauseListenerSet = new ProviderSetFactory<>(pauseProviders, pauseCollections);
        InstanceProvider pauseEmitterSource = new SwitchProvider(pauseListenerSet, 25);
        pauseEmitterProvider = !(pauseEmitterSource instanceof CachingProvider) ? new CachingProvider<>(pauseEmitterSource) : pauseEmitterSource;
        InstanceProvider<ConfigStore> configStore = this.buildResponseData.configStoreProvider;
        InstanceProvider<VisibilityTracker> visibilityTracker = this.buildResponseData.visibilityTrackerProvider;
        InstanceProvider<Executor> stateExecutor = this.buildRequestData.executorProvider;
        InstanceProvider<PackageInfoHolder> statePackageInfo = this.buildRequestData.packageInfoProvider;
        InstanceProvider<AdapterRegistry> stateRegistry = this.buildRequestData.adapterRegistryProvider;
        InstanceProvider<ProcessTracker> stateProcessTracker = this.buildRequestData.processTrackerProvider;
        InstanceProvider<EventTracker> stateEventTracker = this.buildRequestData.eventTrackerProvider;
        InstanceProvider<TaskRunner> stateTaskRunner = this.buildRequestData.taskRunnerProvider;
        // Seventeen providers plus a trailing 1: load, ad, lifecycle, show, pause and metadata
        // emitters, the config manager and both loaders, and several shared inputs from both
        // modules. Its position last follows from needing all of them.
        InstanceProvider appStateSource = new AppStateFactory(loadEmitterProvider, adEmitterProvider, configStore, lifecycleEmitterProvider, visibilityTracker, stateExecutor, showEmitterProvider, this.configManagerProvider, scopedLoaderProvider, configLoaderProvider, statePackageInfo, pauseEmitterProvider, stateRegistry, stateProcessTracker, stateEventTracker, stateTaskRunner, metadataEmitterProvider, 1);
        appStateProvider = !(appStateSource instanceof CachingProvider) ? new CachingProvider<>(appStateSource) : appStateSource;
    }

    /**
     * Returns a new PrimaryLoader on each call from ten values read at call time: load, metadata,
     * impression, ad and exposure emitters, visibility tracker, lifecycle, video and status
     * emitters, and the timeout monitor, in that positional order.
     */
    @Override
    public final PrimaryLoader primaryLoader() {
        return new PrimaryLoader(loadEmitterProvider.get(), metadataEmitterProvider.get(), impressionEmitterProvider.get(), adEmitterProvider.get(), exposureEmitterProvider.get(), buildResponseData.visibilityTrackerProvider.get(), lifecycleEmitterProvider.get(), videoEventEmitterProvider.get(), statusEmitterProvider.get(), timeoutMonitorProvider.get());
    }

    /**
     * Passes the same ten values in the same order as primaryLoader; a change to one argument list
     * needs the same change here.
     */
    @Override
    public final SecondaryLoader secondaryLoader() {
        return new SecondaryLoader(loadEmitterProvider.get(), metadataEmitterProvider.get(), impressionEmitterProvider.get(), adEmitterProvider.get(), exposureEmitterProvider.get(), buildResponseData.visibilityTrackerProvider.get(), lifecycleEmitterProvider.get(), videoEventEmitterProvider.get(), statusEmitterProvider.get(), timeoutMonitorProvider.get());
    }

    /**
     * Assembles a new AdSession on each call; module values are read and null-checked here rather
     * than in the constructor, so a null shows up only when this method runs.
     */
    @Override
    public final AdSession adSession() {
        // Objects.requireNonNull throws NullPointerException with this message if lifecycleModule
        // holds null.
        RequestConfig requestConfig = (RequestConfig) this.lifecycleModule.requestConfig;
        Objects.requireNonNull(requestConfig, "Cannot return null from a non-@Nullable @Provides method");
        RequestInfo requestInfo = (RequestInfo) this.lifecycleModule.requestInfo;
        Objects.requireNonNull(requestInfo, "Cannot return null from a non-@Nullable @Provides method");
        ClickEmitter clickEmitter = clickEmitterProvider.get();
        ExposureEmitter exposureEmitter = exposureEmitterProvider.get();
        AppInfo appInfo = buildResponseData.coreModule.appInfo;
        // requestInfo is read and null-checked a second time for the request descriptor, which
        // also takes the request tag, prompt config and request params.
        RequestInfo descriptorInfo = (RequestInfo) this.lifecycleModule.requestInfo;
        Objects.requireNonNull(descriptorInfo, "Cannot return null from a non-@Nullable @Provides method");
        String requestTag = (String) this.lifecycleModule.requestTag;
        PromptConfig promptConfig = buildResponseData.promptConfigProvider.get();
        // Unlike the other lifecycleModule values here, request params come from a method call,
        // not a field.
        RequestParams requestParams = this.lifecycleModule.requestParams();
        RequestDescriptor requestDescriptor = new RequestDescriptor(descriptorInfo, requestTag, promptConfig, requestParams);
        ListenerRegistry listenerRegistry = listenerRegistryProvider.get();
        int setMarker = ItemSet.BASE_MARKER;
        // The interaction set is the core module's interaction listeners plus one extra listener
        // paired with the PRIMARY executor, which is null-checked before it is used.
        SetBuilder interactionBuilder = new SetBuilder<>(2);
        interactionBuilder.addAll(buildResponseData.coreModule.interactionListeners);
        InteractionListener interactionListener = buildResponseData.interactionListenerProvider.get();
        TaskExecutor primaryExecutor = SharedExecutors.PRIMARY;
        Objects.requireNonNull(primaryExecutor, "Cannot return null from a non-@Nullable @Provides method");
        interactionBuilder.add(new ListenerPair<>(interactionListener, primaryExecutor));
        ItemSet interactionListeners = interactionBuilder.build();
        // The interaction emitter is new on each call, unlike the click and exposure emitters,
        // which come from providers.
        InteractionEmitter interactionEmitter = new InteractionEmitter(interactionListeners);
        // The session core takes eight values: request config and info, click and exposure
        // emitters, app info, the descriptor, the listener registry and the interaction emitter.
        AdSessionCore sessionCore = new AdSessionCore(requestConfig, requestInfo, clickEmitter, exposureEmitter, appInfo, requestDescriptor, listenerRegistry, interactionEmitter);
        Context context = buildResponseData.appContextProvider.get();
        AdSettings adSettings = contextModule.adSettings;
        SetBuilder renderBuilder = new SetBuilder<>(2);
        // contextModule derives the render listeners from the impression tracker; the returned set
        // is null-checked before being copied into the builder.
        Set<ListenerPair<RenderListener>> renderListeners = contextModule.renderListeners(impressionTrackerProvider.get());
        Objects.requireNonNull(renderListeners, "Cannot return null from a non-@Nullable @Provides method");
        renderBuilder.addAll(renderListeners);
        ViewRenderer viewRenderer = viewRendererProvider.get();
        TaskExecutor secondaryExecutor = SharedExecutors.SECONDARY;
        // The view renderer joins the render set paired with the SECONDARY executor, so render
        // events reach it alongside the module's listeners.
        renderBuilder.add(new ListenerPair<>(viewRenderer, secondaryExecutor));
        ItemSet renderSet = renderBuilder.build();
        RenderEmitter renderEmitter = new RenderEmitter(renderSet);
        AdLayout adLayout = contextModule.adLayout;
        Objects.requireNonNull(adLayout, "Cannot return null from a non-@Nullable @Provides method");
        // The relay is built from the ad emitter, so creating a session touches the ad chain as
        // well.
        AdEventRelay adEventRelay = adEventRelayProvider.get();
        CacheEngine cacheEngine = this.buildRequestData.cacheEngineProvider.get();
        TimeoutMonitor timeoutMonitor = timeoutMonitorProvider.get();
        // Combines the core with the app context, ad settings, render emitter, layout, relay,
        // cache engine and timeout monitor.
        return new AdSession(sessionCore, context, adSettings, renderEmitter, adLayout, adEventRelay, cacheEngine, timeoutMonitor);
    }

    /**
     * Returns the same provider's value that both loaders and AppStateFactory receive.
     */
    @Override
    public final LoadEmitter loadEmitter() {
        return loadEmitterProvider.get();
    }

    @Override
    public final ImpressionEmitter impressionEmitter() {
        return impressionEmitterProvider.get();
    }

    /**
     * Reads the provider whose value adSession also passes into the session core and the click
     * relay chain builds on.
     */
    @Override
    public final ClickEmitter clickEmitter() {
        return clickEmitterProvider.get();
    }

    @Override
    public final RewardEmitter rewardEmitter() {
        return rewardEmitterProvider.get();
    }

    @Override
    public final LifecycleEmitter lifecycleEmitter() {
        return lifecycleEmitterProvider.get();
    }

    /**
     * The relay combines the lifecycle emitter and the click relay emitter built near the end of
     * the constructor.
     */
    @Override
    public final LifecycleRelay lifecycleRelay() {
        return lifecycleRelayProvider.get();
    }

    /**
     * The only reader of appStateProvider, whose inputs span almost every chain built in the
     * constructor.
     */
    @Override
    public final AppState appState() {
        return appStateProvider.get();
    }
}
