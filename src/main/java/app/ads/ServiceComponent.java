/*
 * Wires one component's object graph from ConfigModule, CoreModule, the lifecycle holder, the view
 * module and the crypto module, and exposes its emitters and host store. For each event kind the
 * constructor gathers single listener providers plus any CoreModule collections into a SetFactory,
 * then hands that set to a factory that yields the emitter or dispatcher. Emitters also feed later
 * stages: several become inputs to app metadata and network state, and finally to the host store,
 * whose provider sits in a cycle and is only connected on the constructor's last line. The four
 * getters read finished providers and so rely on construction having completed.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import auth.Authentication.AuthSource;
import hosts.HostConfig;
import listeners.ListenerType;
import providers.SwitchingProvider;
import providers.SwitchingProvider2;
import reflect.ReflectionHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceComponent extends ComponentBase
{
    public final ConfigModule appModule;
    /**
     * Kept as a field because the two emitter getters read coreModule.sharedEmitter after
     * construction.
     */
    public final CoreModule coreModule;
    /**
     * One SharedState per component, given to ActionTaskFactory and to both BannerFactory
     * instances, so sourceListener, uiFailureListener and permissionTypedListener are built over
     * the same state object.
     */
    public final SharedState lifecycle;
    /**
     * Built straight from the lifecycle holder with no DoubleCheck, and fed to the ui switch,
     * session info, render service, both loaders, the visibility listener, show emitter, page
     * source, app metadata, network state and layout config.
     */
    public final Provider<UiState> ui;
    public final Provider uiBinding;
    public final Provider<ListenerEntry<SourceListener>> sourceListener;
    public final Provider<Set<ListenerEntry<SourceListener>>> sourceListenerSet;
    public final Provider<EventSource> eventSource;
    /**
     * One relay from ThemeModule.FACTORY backs the relay-side entry of the impression, ad-event,
     * load, show, ready, typed and close sets, each paired with appModule.executor, and is also
     * passed to app metadata.
     */
    public final Provider<EventRelay> eventRelay;
    public final Provider<ListenerEntry<ImpressionListener>> relayImpressionListener;
    public final Provider<WidgetInfo> widgetInfo;
    public final Provider<LayoutInfo> layoutInfo;
    public final Provider<SessionInfo> sessionInfo;
    public final Provider<View> view;
    /**
     * Backs the service-side entry of the impression, ad-event, load, failure and close sets, each
     * paired with the ExecutorModule factory held in uiExecutor.
     */
    public final Provider<RenderService> renderService;
    public final Provider<ListenerEntry<ImpressionListener>> serviceImpressionListener;
    public final Provider<Set<ListenerEntry<ImpressionListener>>> impressionListenerSet;
    public final Provider<ImpressionEmitter> impressionEmitter;
    public final Provider<SettingsLoader> settingsLoader;
    public final Provider<SessionLoader> sessionLoader;
    public final Provider<ListenerEntry<AdEventListener>> settingsAdEventListener;
    public final Provider<ListenerEntry<AdEventListener>> relayAdEventListener;
    public final Provider<ListenerEntry<AdEventListener>> serviceAdEventListener;
    public final Provider<Set<ListenerEntry<AdEventListener>>> adEventListenerSet;
    public final Provider<AdEventEmitter> adEventEmitter;
    public final Provider<ListenerEntry<LoadListener>> settingsLoadListener;
    public final Provider<ListenerEntry<LoadListener>> relayLoadListener;
    public final Provider<ListenerEntry<ShowListener>> relayShowListener;
    public final Provider<BindingState> bindingState;
    public final Provider<ListenerEntry<ShowListener>> bindingShowListener;
    public final Provider<Set<ListenerEntry<ShowListener>>> showListenerSet;
    public final Provider<ShowEmitter> showEmitter;
    public final Provider<ListenerEntry<LoadListener>> showLoadListener;
    public final Provider<ListenerEntry<LoadListener>> serviceLoadListener;
    public final Provider<Set<ListenerEntry<LoadListener>>> loadListenerSet;
    public final Provider<LoadEmitter> loadEmitter;
    public final Provider<VisibilityListener> visibilityListener;
    public final Provider<ListenerEntry<VisibilityListener>> visibilityListenerEntry;
    public final Provider<Set<ListenerEntry<VisibilityListener>>> visibilityListenerSet;
    public final Provider<VisibilityEmitter> visibilityEmitter;
    public final Provider<ListenerEntry<ReadyListener>> relayReadyListener;
    public final Provider<Set<ListenerEntry<ReadyListener>>> readyListenerSet;
    public final Provider<ReadyEmitter> readyEmitter;
    public final Provider<ListenerEntry<FailureListener>> uiFailureListener;
    public final Provider<ListenerEntry<FailureListener>> serviceFailureListener;
    public final Provider<Set<ListenerEntry<FailureListener>>> failureListenerSet;
    public final Provider<FailureEmitter> failureEmitter;
    public final Provider<PermissionKey> permissionKey;
    public final Provider<ListenerEntry<ListenerType>> permissionTypedListener;
    public final Provider<ListenerEntry<ListenerType>> relayTypedListener;
    public final Provider<Set<ListenerEntry<ListenerType>>> typedListenerSet;
    public final Provider<ListenerDispatcher> listenerDispatcher;
    public final Provider<TokenKey> tokenKey;
    public final Provider<AuthToken> authToken;
    public final Provider<ListenerEntry<AuthSource>> authSourceListener;
    public final Provider<Set<ListenerEntry<AuthSource>>> authSourceListenerSet;
    public final Provider<AuthSourceEmitter> authSourceEmitter;
    public final Provider<ListenerEntry<ResumeListener>> resumeListener;
    public final Provider<Set<ListenerEntry<ResumeListener>>> resumeListenerSet;
    public final Provider<ResumeEmitter> resumeEmitter;
    public final Provider<ListenerEntry<CloseListener>> relayCloseListener;
    public final Provider<ListenerEntry<CloseListener>> serviceCloseListener;
    public final Provider<Set<ListenerEntry<CloseListener>>> closeListenerSet;
    public final Provider<CloseEmitter> closeEmitter;
    public final Provider<ListenerEntry<MetadataListener>> metadataListener;
    public final Provider<Set<ListenerEntry<MetadataListener>>> metadataListenerSet;
    public final Provider<MetadataEmitter> metadataEmitter;
    public final Provider<String> packageName;
    public final Provider<PageSource> pageSource;
    public final Provider<Set<ListenerEntry<VideoListener>>> videoListenerSet;
    public final Provider<VideoEmitter> videoEmitter;
    public final Provider<AppMetadata> appMetadata;
    public final Provider<ActionName> actionName;
    public final Provider<TokenState> tokenState;
    public final Provider<ConnectionState> connectionState;
    public final Provider<NetworkState> networkState;
    public final Provider<Snapshot> snapshot;
    public final Provider<LayoutConfig> layoutConfig;
    public final Provider<Dispatcher> dispatcher;
    public final Provider<LifecycleState> lifecycleState;
    public final Provider<Storage> storage;
    public final Provider<Persistence> persistence;
    public final Provider<ConnectTask> connectTask;
    /**
     * A DelegateFactory so that providers depending on the host store can be built before the host
     * store's own factory, which depends on them.
     */
    public final Provider<HostStore> hostStore;
    public final Provider<BindTask> bindTask;
    public final Provider<SyncTask> syncTask;
    public final Provider<TrackTask> trackTask;
    public final Provider<InitTask> initTask;
    public final Provider<ConfigDefaults> configDefaults;
    public final Provider<DisplayConfig> displayConfig;
    
    /**
     * Build order is a rule here: each provider is constructed after every provider it takes as an
     * argument, so a new dependency goes after its inputs, and one that would close a cycle must
     * go through a DelegateFactory as hostStore does.
     */
    public ServiceComponent(final ConfigModule appModule, final CoreModule coreModule, final LifecycleHolder lifecycleHolder, final ViewModule viewModule, final CryptoModule crypto) {
        this.appModule = appModule;
        this.coreModule = coreModule;
        this.lifecycle = new SharedState(1);
        this.ui = new UiFactory(lifecycleHolder);
        Provider<Context> appContext = coreModule.appContext;
        Provider<ReflectionHelper> reflectionHelper = appModule.reflectionHelper;
        SwitchingProvider uiSwitch = new SwitchingProvider(appContext, this.ui, reflectionHelper, 18);
        Object uninitialized = DoubleCheck.UNINITIALIZED;
        // Wraps the switch in DoubleCheck unless it already is one; the cast to Object lets the
        // instanceof compile against the declared SwitchingProvider type. The same test-then-wrap
        // idiom, written with the condition either way round, recurs for every wrapped provider
        // below.
        this.uiBinding = (Object) uiSwitch instanceof DoubleCheck ? uiSwitch : new DoubleCheck<>(uiSwitch);
        // The action task takes the shared lifecycle state and the ui binding; once wrapped it
        // becomes the only single entry of the source listener set.
        Provider actionTask = new ActionTaskFactory(this.lifecycle, this.uiBinding);
        sourceListener = !(actionTask instanceof DoubleCheck) ? new DoubleCheck<>(actionTask) : actionTask;
        int emptySetCount = SetFactory.c;
        // Every listener set is assembled this way: a list of single-entry providers and a list of
        // collection providers go to SetFactory. Initial capacities equal the number of adds, here
        // one entry and two CoreModule collections.
        ArrayList sourceProviders = new ArrayList<>(1);
        ArrayList sourceCollections = new ArrayList<>(2);
        sourceCollections.add(coreModule.sourceListeners);
        sourceCollections.add(coreModule.extraSourceListeners);
        sourceProviders.add(sourceListener);
        sourceListenerSet = new SetFactory<>(sourceProviders, sourceCollections);
        // Several factory classes are constructed with a trailing integer that differs between
        // call sites, such as ScopedFactory with 19 here and 20, 17, 18, 21, 15, 24 and 26
        // elsewhere; it separates otherwise same-typed factories, so a value must not be copied
        // from one call site to another.
        Provider eventSourceFactory = new ScopedFactory(sourceListenerSet, 19);
        eventSource = !(eventSourceFactory instanceof DoubleCheck) ? new DoubleCheck<>(eventSourceFactory) : eventSourceFactory;
        RelayFactory relayFactory = ThemeModule.FACTORY;
        this.eventRelay = (Object) relayFactory instanceof DoubleCheck ? (Provider<EventRelay>) (Provider) relayFactory : new DoubleCheck<>(relayFactory);
        Provider<Executor> relayExecutor = appModule.executor;
        Provider relayImpressionFactory = new ExecutorFactory(this.eventRelay, relayExecutor, 5);
        this.relayImpressionListener = !(relayImpressionFactory instanceof DoubleCheck) ? new DoubleCheck<>(relayImpressionFactory) : relayImpressionFactory;
        this.widgetInfo = new WidgetProviderFactory(lifecycleHolder);
        layoutInfo = new LayoutProviderFactory(lifecycleHolder);
        Provider<EventLogger> eventLogger = appModule.eventLogger;
        Provider<TaskScheduler> taskScheduler = appModule.taskScheduler;
        // The locals below alias fields for the long argument lists that follow; this widgetInfo
        // shadows the field of the same name and holds the same provider.
        Provider<WidgetInfo> widgetInfo = this.widgetInfo;
        Provider<ListenerEntry<ImpressionListener>> relayImpressionListener = this.relayImpressionListener;
        Provider<EventRelay> eventRelay = this.eventRelay;
        Provider uiBinding = this.uiBinding;
        // Session info takes the ui state and layout info and must exist before the render
        // service, which takes it.
        Provider sessionInfoFactory = new ConfigFactory(eventLogger, taskScheduler, this.ui, layoutInfo, 28);
        sessionInfo = !(sessionInfoFactory instanceof DoubleCheck) ? new DoubleCheck<>(sessionInfoFactory) : sessionInfoFactory;
        // The double cast through raw Provider retypes ViewProvider as Provider<View>; it is
        // unchecked, so nothing verifies the element type at compile time.
        view = (Provider<View>) (Provider) new ViewProvider(viewModule);
        Provider<Context> renderContext = coreModule.context;
        // A single factory object, not wrapped, shared as the executor input of the render service
        // and of every service-side, settings-side, binding, show-load and visibility entry.
        UiExecutorFactory uiExecutor = ExecutorModule.FACTORY;
        Provider<Executor> renderExecutor = appModule.executor;
        Provider<ScheduledExecutorService> scheduledExecutor = appModule.scheduledExecutor;
        Provider<ProfileStore> profileStore = coreModule.profileStore;
        Provider<RequestQueue> requestQueue = appModule.requestQueue;
        Provider<MediaConfig> mediaConfig = coreModule.mediaConfig;
        Provider<DeviceInfo> deviceInfo = appModule.deviceInfo;
        SharedState sharedState = this.lifecycle;
        Provider<UiState> uiState = this.ui;
        // The render service needs widget info, ui state, session info and view among its twelve
        // inputs, which is why those four are built above it.
        Provider renderServiceFactory = new ServiceFactory(renderContext, uiExecutor, renderExecutor, scheduledExecutor, widgetInfo, this.ui, profileStore, sessionInfo, view, requestQueue, mediaConfig, deviceInfo, 0);
        this.renderService = !(renderServiceFactory instanceof DoubleCheck) ? new DoubleCheck<>(renderServiceFactory) : renderServiceFactory;
        // Unlike the relay entry beside it, the service-side impression entry is not wrapped in
        // DoubleCheck.
        this.serviceImpressionListener = (Provider<ListenerEntry<ImpressionListener>>) (Provider) new DelegatingFactory(this.renderService, uiExecutor, 2);
        // Impression set: three single entries, namely the CoreModule one, the relay one and the
        // service one, plus two CoreModule collections; its emitter is later reused for the
        // permission key.
        ArrayList impressionProviders = new ArrayList<>(3);
        ArrayList impressionCollections = new ArrayList<>(2);
        impressionProviders.add(coreModule.impressionListener);
        impressionCollections.add(coreModule.impressionListeners);
        impressionCollections.add(coreModule.extraImpressionListeners);
        impressionProviders.add(relayImpressionListener);
        impressionProviders.add(this.serviceImpressionListener);
        this.impressionListenerSet = new SetFactory<>(impressionProviders, impressionCollections);
        Provider impressionEmitterFactory = new ScopedFactory(this.impressionListenerSet, 20);
        impressionEmitter = !(impressionEmitterFactory instanceof DoubleCheck) ? new DoubleCheck<>(impressionEmitterFactory) : impressionEmitterFactory;
        Provider<Context> settingsContext = coreModule.context;
        Provider<AppInfo> settingsAppInfo = appModule.appInfo;
        Provider<StorageStats> storageStats = appModule.storageStats;
        Provider<EventLogger> settingsLogger = appModule.eventLogger;
        // Settings and session loaders share context, app info, widget info, ui state and event
        // logger; the session loader adds the prefs store and client id.
        Provider settingsFactory = new SettingsFactory(settingsContext, settingsAppInfo, storageStats, widgetInfo, uiState, settingsLogger, 1);
        this.settingsLoader = !(settingsFactory instanceof DoubleCheck) ? new DoubleCheck<>(settingsFactory) : settingsFactory;
        Provider<Context> sessionContext = coreModule.context;
        Provider<AppInfo> sessionAppInfo = appModule.appInfo;
        Provider<EventLogger> sessionLogger = appModule.eventLogger;
        Provider<PrefsStore> prefsStore = appModule.prefsStore;
        Provider<String> clientId = coreModule.clientId;
        SessionFactory sessionFactory = new SessionFactory(sessionContext, sessionAppInfo, widgetInfo, uiState, sessionLogger, prefsStore, clientId, 2);
        sessionLoader = (Object) sessionFactory instanceof DoubleCheck ? (Provider<SessionLoader>) (Provider) sessionFactory : new DoubleCheck<>(sessionFactory);
        // The settings-side entries for ad events, loads, resume and metadata are
        // SwitchingProviders over the same settingsLoader, uiExecutor and sessionLoader, differing
        // only in the trailing 15, 16, 14 and 13, and each gets its own DoubleCheck.
        Provider settingsAdEventFactory = new SwitchingProvider(this.settingsLoader, uiExecutor, sessionLoader, 15);
        settingsAdEventListener = !(settingsAdEventFactory instanceof DoubleCheck) ? new DoubleCheck<>(settingsAdEventFactory) : settingsAdEventFactory;
        Provider<Executor> adEventExecutor = appModule.executor;
        Provider relayAdEventFactory = new DelegatingFactory(eventRelay, adEventExecutor, 3);
        relayAdEventListener = !(relayAdEventFactory instanceof DoubleCheck) ? new DoubleCheck<>(relayAdEventFactory) : relayAdEventFactory;
        serviceAdEventListener = (Provider<ListenerEntry<AdEventListener>>) (Provider) new CacheFactory(this.renderService, uiExecutor, 1);
        // Ad-event set: five single entries, two from CoreModule followed by the settings, relay
        // and service ones, and two CoreModule collections; capacities 5 and 2 match the adds.
        ArrayList adEventProviders = new ArrayList<>(5);
        ArrayList adEventCollections = new ArrayList<>(2);
        adEventProviders.add(coreModule.adEventListener);
        adEventProviders.add(coreModule.secondaryAdEventListener);
        adEventCollections.add(coreModule.adEventListeners);
        adEventCollections.add(coreModule.extraAdEventListeners);
        adEventProviders.add(settingsAdEventListener);
        adEventProviders.add(relayAdEventListener);
        adEventProviders.add(serviceAdEventListener);
        adEventListenerSet = new SetFactory<>(adEventProviders, adEventCollections);
        Provider adEventEmitterFactory = new ScopedFactory(adEventListenerSet, 17);
        adEventEmitter = !(adEventEmitterFactory instanceof DoubleCheck) ? new DoubleCheck<>(adEventEmitterFactory) : adEventEmitterFactory;
        Provider settingsLoadFactory = new SwitchingProvider(this.settingsLoader, uiExecutor, sessionLoader, 16);
        settingsLoadListener = !(settingsLoadFactory instanceof DoubleCheck) ? new DoubleCheck<>(settingsLoadFactory) : settingsLoadFactory;
        Provider<Executor> loadExecutor = appModule.executor;
        Provider relayLoadFactory = new CacheFactory(eventRelay, loadExecutor, 3);
        relayLoadListener = !(relayLoadFactory instanceof DoubleCheck) ? new DoubleCheck<>(relayLoadFactory) : relayLoadFactory;
        Provider<Executor> showExecutor = appModule.executor;
        Provider relayShowFactory = new CacheFactory(eventRelay, showExecutor, 4);
        relayShowListener = !(relayShowFactory instanceof DoubleCheck) ? new DoubleCheck<>(relayShowFactory) : relayShowFactory;
        Provider bindingFactory = BindingModule.FACTORY;
        // The binding state is also handed to the host store factory at the end, so the binding
        // show entry and the host store share this provider.
        bindingState = !(bindingFactory instanceof DoubleCheck) ? new DoubleCheck<>(bindingFactory) : bindingFactory;
        bindingShowListener = (Provider<ListenerEntry<ShowListener>>) (Provider) new DelegatingFactory(bindingState, uiExecutor, 9);
        ArrayList showProviders = new ArrayList<>(2);
        ArrayList showCollections = new ArrayList<>(1);
        showCollections.add(coreModule.showListeners);
        showProviders.add(relayShowListener);
        showProviders.add(bindingShowListener);
        showListenerSet = new SetFactory<>(showProviders, showCollections);
        // The show emitter is then turned into showLoadListener, an entry of the load set, so the
        // show set and emitter must be built before the load set.
        Provider showEmitterFactory = new MapFactory(showListenerSet, uiState, 4);
        showEmitter = !(showEmitterFactory instanceof DoubleCheck) ? new DoubleCheck<>(showEmitterFactory) : showEmitterFactory;
        showLoadListener = (Provider<ListenerEntry<LoadListener>>) (Provider) new DelegatingFactory(showEmitter, uiExecutor, 1);
        serviceLoadListener = (Provider<ListenerEntry<LoadListener>>) (Provider) new MapFactory(this.renderService, uiExecutor, 2);
        ArrayList loadProviders = new ArrayList<>(6);
        // settings aliases settingsLoader and is reused for the resume and metadata entries
        // further down.
        Provider<SettingsLoader> settings = this.settingsLoader;
        ArrayList loadCollections = new ArrayList<>(2);
        // Load set: six single entries (two CoreModule, settings, relay, show-derived and service)
        // plus two CoreModule collections.
        loadProviders.add(coreModule.loadListener);
        loadProviders.add(coreModule.secondaryLoadListener);
        loadCollections.add(coreModule.loadListeners);
        loadCollections.add(coreModule.extraLoadListeners);
        loadProviders.add(settingsLoadListener);
        loadProviders.add(relayLoadListener);
        loadProviders.add(showLoadListener);
        loadProviders.add(serviceLoadListener);
        loadListenerSet = new SetFactory<>(loadProviders, loadCollections);
        Provider loadEmitterFactory = new ScopedFactory(loadListenerSet, 18);
        loadEmitter = !(loadEmitterFactory instanceof DoubleCheck) ? new DoubleCheck<>(loadEmitterFactory) : loadEmitterFactory;
        Provider<TaskScheduler> visibilityScheduler = appModule.taskScheduler;
        // The visibility listener is built from ui state and the task scheduler, wrapped, then
        // turned into a set entry with uiExecutor; the visibility set has only that one entry
        // besides a CoreModule collection.
        Provider visibilityFactory = new DelegatingFactory(uiState, visibilityScheduler, 6);
        visibilityListener = !(visibilityFactory instanceof DoubleCheck) ? new DoubleCheck<>(visibilityFactory) : visibilityFactory;
        visibilityListenerEntry = (Provider<ListenerEntry<VisibilityListener>>) (Provider) new MapFactory(visibilityListener, uiExecutor, 1);
        ArrayList visibilityProviders = new ArrayList<>(1);
        ArrayList visibilityCollections = new ArrayList<>(1);
        visibilityCollections.add(coreModule.visibilityListeners);
        visibilityProviders.add(visibilityListenerEntry);
        visibilityListenerSet = new SetFactory<>(visibilityProviders, visibilityCollections);
        // Visibility and ready emitters both come from ListFactory, told apart by the trailing 1
        // and 0.
        Provider visibilityEmitterFactory = new ListFactory(visibilityListenerSet, 1);
        visibilityEmitter = !(visibilityEmitterFactory instanceof DoubleCheck) ? new DoubleCheck<>(visibilityEmitterFactory) : visibilityEmitterFactory;
        Provider<Executor> readyExecutor = appModule.executor;
        Provider relayReadyFactory = new DelegatingFactory(eventRelay, readyExecutor, 5);
        relayReadyListener = !(relayReadyFactory instanceof DoubleCheck) ? new DoubleCheck<>(relayReadyFactory) : relayReadyFactory;
        ArrayList readyProviders = new ArrayList<>(1);
        ArrayList readyCollections = new ArrayList<>(1);
        readyCollections.add(coreModule.readyListeners);
        readyProviders.add(relayReadyListener);
        readyListenerSet = new SetFactory<>(readyProviders, readyCollections);
        Provider readyEmitterFactory = new ListFactory(readyListenerSet, 0);
        readyEmitter = !(readyEmitterFactory instanceof DoubleCheck) ? new DoubleCheck<>(readyEmitterFactory) : readyEmitterFactory;
        // The failure entry here and the permission entry below use BannerFactory over the same
        // shared state, differing in the second input and the trailing 1 versus 0.
        Provider uiFailureFactory = new BannerFactory(sharedState, uiBinding, 1);
        uiFailureListener = !(uiFailureFactory instanceof DoubleCheck) ? new DoubleCheck<>(uiFailureFactory) : uiFailureFactory;
        serviceFailureListener = (Provider<ListenerEntry<FailureListener>>) (Provider) new CacheFactory(this.renderService, uiExecutor, 2);
        // Failure set: six single entries, four from CoreModule including the fallback, then the
        // ui and service ones, plus three CoreModule collections; its emitter is later passed to
        // app metadata.
        ArrayList failureProviders = new ArrayList<>(6);
        ArrayList failureCollections = new ArrayList<>(3);
        failureProviders.add(coreModule.failureListener);
        failureProviders.add(coreModule.secondaryFailureListener);
        failureProviders.add(coreModule.tertiaryFailureListener);
        failureCollections.add(coreModule.failureListeners);
        failureCollections.add(coreModule.extraFailureListeners);
        failureCollections.add(coreModule.moreFailureListeners);
        failureProviders.add(coreModule.fallbackFailureListener);
        failureProviders.add(uiFailureListener);
        failureProviders.add(serviceFailureListener);
        failureListenerSet = new SetFactory<>(failureProviders, failureCollections);
        ScopedFactory failureEmitterFactory = new ScopedFactory(failureListenerSet, 21);
        failureEmitter = (Object) failureEmitterFactory instanceof DoubleCheck ? (Provider<FailureEmitter>) (Provider) failureEmitterFactory : new DoubleCheck<>(failureEmitterFactory);
        // The permission key is built from the impression emitter, and the typed set below depends
        // on it, so impression wiring must come first.
        Provider permissionFactory = new ScopedFactory(impressionEmitter, 15);
        permissionKey = !(permissionFactory instanceof DoubleCheck) ? new DoubleCheck<>(permissionFactory) : permissionFactory;
        permissionTypedListener = new BannerFactory(sharedState, permissionKey, 0);
        Provider<Executor> typedExecutor = this.appModule.executor;
        Provider relayTypedFactory = new ExecutorFactory(eventRelay, typedExecutor, 6);
        relayTypedListener = !(relayTypedFactory instanceof DoubleCheck) ? new DoubleCheck<>(relayTypedFactory) : relayTypedFactory;
        ArrayList typedProviders = new ArrayList<>(2);
        ArrayList typedCollections = new ArrayList<>(1);
        typedCollections.add(this.coreModule.typedListeners);
        typedProviders.add(permissionTypedListener);
        typedProviders.add(relayTypedListener);
        typedListenerSet = new SetFactory<>(typedProviders, typedCollections);
        Provider dispatcherFactory = new ScopedFactory(typedListenerSet, 24);
        listenerDispatcher = !(dispatcherFactory instanceof DoubleCheck) ? new DoubleCheck<>(dispatcherFactory) : dispatcherFactory;
        // tokenKey comes from the view module, unwrapped; it feeds the auth token, storage,
        // connect task, the bind, sync, track and init tasks, config defaults and the host store.
        tokenKey = new LifecycleFactory(viewModule);
        authToken = new NetworkFactory(tokenKey);
        Provider<Executor> authExecutor = this.appModule.executor;
        // The auth source entry combines the crypto module, the auth token and appModule.executor,
        // and is the set's only single entry.
        authSourceListener = new AuthFactory(crypto, authToken, authExecutor);
        ArrayList authProviders = new ArrayList<>(1);
        ArrayList authCollections = new ArrayList<>(1);
        authCollections.add(this.coreModule.authSourceListeners);
        authProviders.add(authSourceListener);
        this.authSourceListenerSet = new SetFactory<>(authProviders, authCollections);
        Provider authEmitterFactory = new ListenerFactory(this.authSourceListenerSet);
        authSourceEmitter = !(authEmitterFactory instanceof DoubleCheck) ? new DoubleCheck<>(authEmitterFactory) : authEmitterFactory;
        Provider resumeFactory = new SwitchingProvider(settings, uiExecutor, sessionLoader, 14);
        resumeListener = !(resumeFactory instanceof DoubleCheck) ? new DoubleCheck<>(resumeFactory) : resumeFactory;
        ArrayList resumeProviders = new ArrayList<>(1);
        // Resume and metadata sets have no collection contributors, so their collections list is
        // the immutable empty list and each set draws on just one single entry.
        List resumeCollections = Collections.emptyList();
        resumeProviders.add(resumeListener);
        resumeListenerSet = new SetFactory<>(resumeProviders, resumeCollections);
        Provider resumeEmitterFactory = new ScopedFactory(resumeListenerSet, 26);
        resumeEmitter = !(resumeEmitterFactory instanceof DoubleCheck) ? new DoubleCheck<>(resumeEmitterFactory) : resumeEmitterFactory;
        Provider<Executor> closeExecutor = this.appModule.executor;
        Provider relayCloseFactory = new MapFactory(this.eventRelay, closeExecutor, 3);
        relayCloseListener = !(relayCloseFactory instanceof DoubleCheck) ? new DoubleCheck<>(relayCloseFactory) : relayCloseFactory;
        serviceCloseListener = (Provider<ListenerEntry<CloseListener>>) (Provider) new ExecutorFactory(this.renderService, uiExecutor, 4);
        ArrayList closeProviders = new ArrayList<>(2);
        ArrayList closeCollections = new ArrayList<>(1);
        closeCollections.add(this.coreModule.closeListeners);
        closeProviders.add(relayCloseListener);
        closeProviders.add(serviceCloseListener);
        closeListenerSet = new SetFactory<>(closeProviders, closeCollections);
        // The close emitter is built unwrapped from the close set and then becomes an input of the
        // metadata emitter, so close wiring must precede metadata.
        this.closeEmitter = new CloseEmitterFactory(closeListenerSet);
        Provider metadataFactory = new SwitchingProvider(settings, uiExecutor, sessionLoader, 13);
        this.metadataListener = !(metadataFactory instanceof DoubleCheck) ? new DoubleCheck<>(metadataFactory) : metadataFactory;
        ArrayList metadataProviders = new ArrayList<>(1);
        List metadataCollections = Collections.emptyList();
        metadataProviders.add(this.metadataListener);
        metadataListenerSet = new SetFactory<>(metadataProviders, metadataCollections);
        Provider<ScheduledExecutorService> metadataScheduler = this.appModule.scheduledExecutor;
        Provider metadataEmitterFactory = new ConfigFactory(this.closeEmitter, metadataListenerSet, uiExecutor, metadataScheduler, 5);
        metadataEmitter = !(metadataEmitterFactory instanceof DoubleCheck) ? new DoubleCheck<>(metadataEmitterFactory) : metadataEmitterFactory;
        this.packageName = new PackageNameFactory(lifecycleHolder);
        Provider<FlagStore> flagStore = this.coreModule.flagStore;
        // The page source takes ui state, package name, the CoreModule flag store and layout info,
        // and feeds app metadata below.
        pageSource = new PromptFactory(this.ui, this.packageName, flagStore, layoutInfo);
        ArrayList videoProviders = new ArrayList<>(1);
        ArrayList videoCollections = new ArrayList<>(1);
        videoCollections.add(this.coreModule.videoListeners);
        videoProviders.add(this.coreModule.videoListener);
        // The video set has only CoreModule contributions: one single entry and one collection.
        this.videoListenerSet = new SetFactory<>(videoProviders, videoCollections);
        videoEmitter = new ProviderFactory(this.videoListenerSet);
        Provider<MonitorConfig> monitorConfig = this.coreModule.monitorConfig;
        // App metadata pulls together widget info, ui state, the event source, failure emitter,
        // monitor config, page source, relay and video emitter; it is unwrapped and reaches the
        // host store through the local alias declared a few lines down.
        this.appMetadata = new AppSettingsFactory(this.widgetInfo, this.ui, eventSource, failureEmitter, monitorConfig, pageSource, this.eventRelay, videoEmitter);
        actionName = new ReporterFactory(crypto);
        tokenState = new ReporterFactory2(crypto);
        connectionState = new ReporterFactory3(crypto);
        Provider<Context> networkContext = this.coreModule.appContext;
        Provider<VersionInfo> networkVersion = this.appModule.versionInfo;
        Provider<AppMetadata> appMetadata = this.appMetadata;
        Provider<ProcessInfo> networkProcess = this.coreModule.processInfo;
        // Network state combines the three crypto-based factories, the load, ad-event and ready
        // emitters, context, ui state, version and process info; the snapshot built from it goes
        // to the host store.
        Provider networkFactory = new SwitchingProvider2(actionName, tokenState, connectionState, loadEmitter, adEventEmitter, readyEmitter, networkContext, this.ui, networkVersion, networkProcess, 2);
        networkState = !(networkFactory instanceof DoubleCheck) ? new DoubleCheck<>(networkFactory) : networkFactory;
        this.snapshot = (Provider<Snapshot>) (Provider) new ServiceProvider(crypto, networkState);
        // layoutConfig and persistence both come from ListFactory (8 on ui state, 7 on storage)
        // and each feeds connectTask and the host store.
        ListFactory layoutFactory = new ListFactory(this.ui, 8);
        layoutConfig = (Object) layoutFactory instanceof DoubleCheck ? (Provider<LayoutConfig>) (Provider) layoutFactory : new DoubleCheck<>(layoutFactory);
        // dispatcher and lifecycleState are two HostFactory2 instances over the crypto module,
        // told apart by 0 and 1, both inputs of connectTask.
        dispatcher = new HostFactory2(crypto, 0);
        lifecycleState = (Provider<LifecycleState>) (Provider) new HostFactory2(crypto, 1);
        storage = new StoreFactory(tokenKey);
        ListFactory persistenceFactory = new ListFactory(storage, 7);
        persistence = (Object) persistenceFactory instanceof DoubleCheck ? (Provider<Persistence>) (Provider) persistenceFactory : new DoubleCheck<>(persistenceFactory);
        Provider<HostConfig> hostConfig = this.coreModule.hostConfig;
        Provider<ProcessInfo> connectProcess = this.coreModule.processInfo;
        Provider<Executor> connectExecutor = this.appModule.executor;
        // connectTask is unwrapped and is used by both config defaults and the host store.
        connectTask = new StoreFactory2(hostConfig, connectProcess, layoutConfig, tokenKey, dispatcher, lifecycleState, connectExecutor, (Provider) uiExecutor, persistence);
        // filled in at the end of the constructor, once the host store graph exists
        hostStore = new DelegateFactory<>();
        // The bind, sync and track tasks take hostStore before it has a delegate; they only hold
        // the reference here, and nothing in this constructor calls get() on any of them.
        SwitchingProvider bindFactory = new SwitchingProvider(this.packageName, hostStore, tokenKey, 23);
        bindTask = (Object) bindFactory instanceof DoubleCheck ? (Provider<BindTask>) (Provider) bindFactory : new DoubleCheck<>(bindFactory);
        SwitchingProvider syncFactory = new SwitchingProvider(this.packageName, hostStore, tokenKey, 22);
        syncTask = (Object) syncFactory instanceof DoubleCheck ? (Provider<SyncTask>) (Provider) syncFactory : new DoubleCheck<>(syncFactory);
        SwitchingProvider trackFactory = new SwitchingProvider(this.packageName, hostStore, tokenKey, 24);
        trackTask = (Object) trackFactory instanceof DoubleCheck ? (Provider<TrackTask>) (Provider) trackFactory : new DoubleCheck<>(trackFactory);
        // The init task, like the three tasks above, depends on hostStore and is one of the inputs
        // that close the cycle.
        MapFactory initFactory = new MapFactory(hostStore, tokenKey, 5);
        initTask = (Object) initFactory instanceof DoubleCheck ? (Provider<InitTask>) (Provider) initFactory : new DoubleCheck<>(initFactory);
        Provider<Context> defaultsContext = this.coreModule.context;
        // Config defaults also depend on hostStore, making a fifth provider built on the
        // unfinished delegate.
        ConfigFactory defaultsFactory = new ConfigFactory(defaultsContext, tokenKey, connectTask, hostStore, 9);
        configDefaults = (Object) defaultsFactory instanceof DoubleCheck ? (Provider<ConfigDefaults>) (Provider) defaultsFactory : new DoubleCheck<>(defaultsFactory);
        Provider<Context> displayContext = this.coreModule.context;
        Provider<ProcessInfo> displayProcess = this.coreModule.processInfo;
        // The same handler factory object is stored unwrapped as displayConfig and passed directly
        // to the host store factory.
        HandlerFactory handlerFactory = new HandlerFactory(viewModule, displayContext, displayProcess);
        displayConfig = handlerFactory;
        Provider<Executor> hostExecutor = this.appModule.executor;
        Provider<NavigationHandler> navigationHandler = this.coreModule.navigationHandler;
        Provider<RequestQueue> hostQueue = this.appModule.requestQueue;
        Provider<VersionInfo> hostVersion = this.appModule.versionInfo;
        Provider<Context> hostContext = this.coreModule.context;
        Provider<PackageChecker> packageChecker = this.appModule.packageChecker;
        // The host store factory takes bindTask, syncTask, trackTask, initTask and configDefaults,
        // each built on hostStore, so this is where the cycle closes.
        Provider hostStoreFactory = new ComponentFactory(appMetadata, hostExecutor, tokenKey, this.snapshot, connectTask, layoutConfig, navigationHandler, bindTask, syncTask, trackTask, initTask, configDefaults, handlerFactory, hostQueue, hostVersion, hostContext, persistence, bindingState, packageChecker);
        // Setting the delegate is the constructor's final step, after every provider in the cycle
        // exists; getHostStore and the tasks built on hostStore depend on it having run.
        DelegateFactory.setDelegate(hostStore, !(hostStoreFactory instanceof DoubleCheck) ? new DoubleCheck<>(hostStoreFactory) : hostStoreFactory);
    }
    
    /**
     * Each call builds a new RequestProvider from the current values of ten emitters and
     * dispatchers, including CoreModule's shared emitter, which is not built in this class;
     * argument order follows the RequestProvider constructor.
     */
    @Override
    public final RequestProvider getRequestProvider() {
        return new RequestProvider(adEventEmitter.get(), readyEmitter.get(), loadEmitter.get(), impressionEmitter.get(), failureEmitter.get(), coreModule.sharedEmitter.get(), listenerDispatcher.get(), authSourceEmitter.get(), resumeEmitter.get(), metadataEmitter.get());
    }
    
    /**
     * Passes exactly the same ten values, in the same order, as getRequestProvider, so keep the
     * two argument lists in step when adding an emitter.
     */
    @Override
    public final SchedulerHolder getScheduler() {
        return new SchedulerHolder(adEventEmitter.get(), readyEmitter.get(), loadEmitter.get(), impressionEmitter.get(), failureEmitter.get(), coreModule.sharedEmitter.get(), listenerDispatcher.get(), authSourceEmitter.get(), resumeEmitter.get(), metadataEmitter.get());
    }
    
    /**
     * Returns the event source that ScopedFactory built from the source listener set.
     */
    @Override
    public final EventSource getRetryPolicy() {
        return eventSource.get();
    }
    
    /**
     * Reaches the host store factory through the delegate set at the end of the constructor.
     */
    @Override
    public final HostStore getHostStore() {
        return hostStore.get();
    }
}
