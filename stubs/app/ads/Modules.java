// Plain stand-in for the Google Mobile Ads SDK internals: the modules, components and holders of its injection graphs.
package app.ads;

class AdConfig {
    public java.util.Set<Object> defaultListeners = new java.util.LinkedHashSet<>();
    public AdOptions options = new AdOptions();
}

class AdModule {
    public AdFormat adFormat = new AdFormat();
    public AdHost adHost = new AdHost();
    public AdParams adParams = new AdParams();
    public android.view.View adView;

    public AdListenerSet buildAdListenerSet(Object a0) {
        return new AdListenerSet();
    }

    public static Object createContextAdListener(Object a0, Object a1, Object a2, Object a3) {
        return null;
    }
}

class AdapterRegistry {
}

/** The getters of AdsComponent. */
abstract class AdsComponentBase {
    public abstract Snapshot createSnapshot();

    public abstract AppState getAppState();

    public abstract BundleSource getBundleSource();

    public abstract EventSource getEventSource();

    public abstract EventsSource getEventsSource();

    public abstract FilterSource getFilterSource();

    public abstract HookSource getHookSource();

    public abstract RequestConfig getRequestConfig();

    public abstract StateSource getStateSource();

    public abstract SyncState getSyncState();

    public abstract ThemeHolder getThemeHolder();
}

class AppConfig {
}

class AppModule {
    public InstanceProvider<android.content.Context> appContextProvider = () -> null;
    public InstanceProvider appEventListeners = () -> new java.util.LinkedHashSet<>();
    public InstanceProvider<ConfigStore> configStoreProvider = () -> new ConfigStore();
    public InstanceProvider<android.content.Context> contextProvider = () -> null;
    public CoreModule coreModule = new CoreModule();
    public InstanceProvider<DeviceInfo> deviceInfoProvider = () -> new DeviceInfo();
    public InstanceProvider failureListeners = () -> new java.util.LinkedHashSet<>();
    public InstanceProvider<FeatureFlags> featureFlagsProvider = () -> new FeatureFlags();
    public InstanceProvider firstAdListener = () -> null;
    public InstanceProvider firstExposureListener = () -> null;
    public InstanceProvider firstImpressionListener = () -> null;
    public InstanceProvider firstLoadListener = () -> null;
    public InstanceProvider fourthExposureListener = () -> null;
    public InstanceProvider<InteractionListener> interactionListenerProvider = () -> new InteractionListener();
    public InstanceProvider<LayoutSpec> layoutSpecProvider = () -> new LayoutSpec();
    public InstanceProvider lifecycleListeners = () -> new java.util.LinkedHashSet<>();
    public InstanceProvider metadataListeners = () -> new java.util.LinkedHashSet<>();
    public InstanceProvider pauseListeners = () -> new java.util.LinkedHashSet<>();
    public InstanceProvider primaryAdListeners = () -> new java.util.LinkedHashSet<>();
    public InstanceProvider primaryClickListeners = () -> new java.util.LinkedHashSet<>();
    public InstanceProvider primaryExposureListeners = () -> new java.util.LinkedHashSet<>();
    public InstanceProvider primaryImpressionListeners = () -> new java.util.LinkedHashSet<>();
    public InstanceProvider primaryLoadListeners = () -> new java.util.LinkedHashSet<>();
    public InstanceProvider<PromptConfig> promptConfigProvider = () -> new PromptConfig();
    public InstanceProvider rewardListeners = () -> new java.util.LinkedHashSet<>();
    public InstanceProvider secondAdListener = () -> null;
    public InstanceProvider secondExposureListener = () -> null;
    public InstanceProvider secondImpressionListener = () -> null;
    public InstanceProvider secondLoadListener = () -> null;
    public InstanceProvider secondaryAdListeners = () -> new java.util.LinkedHashSet<>();
    public InstanceProvider secondaryClickListeners = () -> new java.util.LinkedHashSet<>();
    public InstanceProvider secondaryExposureListeners = () -> new java.util.LinkedHashSet<>();
    public InstanceProvider secondaryImpressionListeners = () -> new java.util.LinkedHashSet<>();
    public InstanceProvider secondaryLoadListeners = () -> new java.util.LinkedHashSet<>();
    public InstanceProvider showListeners = () -> new java.util.LinkedHashSet<>();
    public InstanceProvider<String> stringProvider = () -> null;
    public InstanceProvider tertiaryExposureListeners = () -> new java.util.LinkedHashSet<>();
    public InstanceProvider thirdExposureListener = () -> null;
    public InstanceProvider videoCallbacks = () -> new java.util.LinkedHashSet<>();
    public InstanceProvider<VisibilityTracker> visibilityTrackerProvider = () -> new VisibilityTracker();
}

class BackgroundExecutors {
    public static BackgroundExecutorProvider PROVIDER = new BackgroundExecutorProvider();
}

class BannerModule {
    public ImageSource image = new ImageSource();
    public BannerLayout layout = new BannerLayout();
}

/** The getters of the two graph copies that extend it; each copy overrides its own, and hands out none of the other's. */
abstract class BaseComponent {
    public AdSession adSession() {
        return null;
    }

    public AppRuntime appRuntime() {
        return null;
    }

    public abstract AppState appState();

    public ClickEmitter clickEmitter() {
        return null;
    }

    public EventsSource eventsSource() {
        return null;
    }

    public ImpressionEmitter impressionEmitter() {
        return null;
    }

    public LifecycleEmitter lifecycleEmitter() {
        return null;
    }

    public LifecycleRelay lifecycleRelay() {
        return null;
    }

    public LoadEmitter loadEmitter() {
        return null;
    }

    public PrimaryLoader primaryLoader() {
        return null;
    }

    public RewardEmitter rewardEmitter() {
        return null;
    }

    public ScreenSource screenSource() {
        return null;
    }

    public SecondaryLoader secondaryLoader() {
        return null;
    }
}

class BaseConfig {
    public java.util.Set<Object> providerBindings = new java.util.LinkedHashSet<>();
    public RequestSettings requestSettings;
}

class BindingModule implements InstanceProvider {
    public static BindingModule FACTORY = new BindingModule();

    public BindingModule(Object... args) {
    }

    public Object get() {
        return new BindingState();
    }
}

class ClockModule {
    public Clock clock = new Clock();
}

/** The getters of ServiceComponent. */
abstract class ComponentBase {
    public abstract HostStore getHostStore();

    public abstract RequestProvider getRequestProvider();

    public abstract EventSource getRetryPolicy();

    public abstract SchedulerHolder getScheduler();
}

class ConfigFactoryHolder {
    public static p5.ConfigFactory INSTANCE = new p5.ConfigFactory();
}

class ConfigHolder {
    public ConfigHolder(Object... args) {
    }
}

class ConfigModule {
    public InstanceProvider<AdapterFactory> adapterFactoryProvider = () -> new AdapterFactory();
    public InstanceProvider<AdapterRegistry> adapterRegistryProvider = () -> new AdapterRegistry();
    public InstanceProvider<AppConfig> appConfigProvider = () -> new AppConfig();
    public Provider<AppInfo> appInfo = () -> new AppInfo();
    public InstanceProvider<CacheEngine> cacheEngineProvider = () -> new CacheEngine();
    public Provider clientProvider = () -> null;
    public Provider clock = () -> null;
    public Provider clockProvider = () -> null;
    public Provider configProvider = () -> null;
    public Provider contextFlag = () -> null;
    public Provider<DeviceInfo> deviceInfo = () -> new DeviceInfo();
    public Provider dispatcher = () -> null;
    public Provider<Environment> environmentProvider = () -> new Environment();
    public Provider<EventLogger> eventLogger = () -> new EventLogger();
    public InstanceProvider<EventTracker> eventTrackerProvider = () -> new EventTracker();
    public Provider<java.util.concurrent.Executor> executor = () -> null;
    public InstanceProvider<java.util.concurrent.Executor> executorProvider = () -> null;
    public Provider helperProvider = () -> null;
    public Provider keyProvider = () -> null;
    public Provider layoutProvider = () -> null;
    public Provider loggerProvider = () -> null;
    public Provider mediaFlag = () -> null;
    public Provider mediaHelperProvider = () -> null;
    public Provider<MetricSource> metrics = () -> new MetricSource();
    public Provider<PackageChecker> packageChecker = () -> new PackageChecker();
    public InstanceProvider<PackageInfoHolder> packageInfoProvider = () -> new PackageInfoHolder();
    public Provider<PrefsSource> prefs = () -> new PrefsSource();
    public Provider<PrefsStore> prefsStore = () -> new PrefsStore();
    public InstanceProvider<ProcessTracker> processTrackerProvider = () -> new ProcessTracker();
    public Provider recorder = () -> null;
    public Provider<reflect.ReflectionHelper> reflectionHelper = () -> new reflect.ReflectionHelper();
    public InstanceProvider<cb.ReflectionHelper> reflectionProvider = () -> new cb.ReflectionHelper();
    public Provider renderer = () -> null;
    public Provider requestClient = () -> null;
    public Provider<RequestQueue> requestQueue = () -> new RequestQueue();
    public InstanceProvider<ResourceLoader> resourceLoaderProvider = () -> new ResourceLoader();
    public Provider<java.util.concurrent.ScheduledExecutorService> scheduledExecutor = () -> null;
    public Provider scheduledExecutorProvider = () -> null;
    public InstanceProvider<java.util.concurrent.ScheduledExecutorService> scheduledProvider = () -> null;
    public Provider scheduler = () -> null;
    public Provider scopeTracker = () -> null;
    public InstanceProvider<ScopeTracker> scopeTrackerProvider = () -> new ScopeTracker();
    public InstanceProvider<cb.ReflectionHelper> secondaryReflectionProvider = () -> new cb.ReflectionHelper();
    public Provider sessionProvider = () -> null;
    public InstanceProvider<SessionSource> sessionSourceProvider = () -> new SessionSource();
    public Provider sessionStore = () -> null;
    public Provider status = () -> null;
    public Provider<StorageStats> storageStats = () -> new StorageStats();
    public Provider storeProvider = () -> null;
    public InstanceProvider<TaskRunner> taskRunnerProvider = () -> new TaskRunner();
    public Provider<TaskScheduler> taskScheduler = () -> new TaskScheduler();
    public InstanceProvider<b6.TimeSource> timeSourceProvider = () -> new b6.TimeSource();
    public Provider tracker = () -> null;
    public Provider utilProvider = () -> null;
    public Provider<VersionInfo> versionInfo = () -> new VersionInfo();
}

class ConfigStore {
}

class ConsentConfig {
    public ConsentConfig(Object... args) {
    }
}

class CoreModule {
    public Provider actionBinding = () -> null;
    public Provider actionBindings = () -> new java.util.LinkedHashSet<>();
    public Provider actionListener = () -> null;
    public Provider actionListeners = () -> new java.util.LinkedHashSet<>();
    public AdConfig adConfig = new AdConfig();
    public Provider adEventListener = () -> null;
    public Provider adEventListeners = () -> new java.util.LinkedHashSet<>();
    public Provider<AdInfo> adInfo = () -> new AdInfo();
    public Provider adapterBinding = () -> null;
    public Provider adapterBindings = () -> new java.util.LinkedHashSet<>();
    public Provider adapterListener = () -> null;
    public Provider adapterListeners = () -> new java.util.LinkedHashSet<>();
    public Provider adsConfigProvider = () -> null;
    /**
     * All four context providers in this module give null, so a caller that reads a Context from
     * any of them gets null rather than an application Context.
     */
    public Provider<android.content.Context> appContext = () -> null;
    public Provider<android.content.Context> appContextProvider = () -> null;
    public AppInfo appInfo = new AppInfo();
    public Provider<android.content.Context> applicationContext = () -> null;
    public Provider authSourceListeners = () -> new java.util.LinkedHashSet<>();
    public Provider bannerBindings = () -> new java.util.LinkedHashSet<>();
    public BaseConfig base = new BaseConfig();
    public Provider channelConfig = () -> null;
    public Provider<String> clientId = () -> null;
    public Provider<ClientInfo> clientInfoProvider = () -> new ClientInfo();
    public Provider closeListeners = () -> new java.util.LinkedHashSet<>();
    public Provider configListenerSet = () -> new java.util.LinkedHashSet<>();
    public Provider configStringProvider = () -> null;
    public Provider contentListeners = () -> new java.util.LinkedHashSet<>();
    public Provider<android.content.Context> context = () -> null;
    public Provider contextProvider = () -> null;
    public Provider dataRequestListeners = () -> new java.util.LinkedHashSet<>();
    public Provider dataStringProvider = () -> null;
    public Provider defaultPageBindings = () -> new java.util.LinkedHashSet<>();
    public Provider displayConfigProvider = () -> null;
    public Provider earlyLoaderListener = () -> null;
    public Provider eventHubListeners = () -> new java.util.LinkedHashSet<>();
    public Provider<AdEventListener> eventListener = () -> new AdEventListener();
    public Provider extraActionBinding = () -> null;
    public Provider extraActionBindings = () -> new java.util.LinkedHashSet<>();
    public Provider extraActionListener = () -> null;
    public Provider extraActionListeners = () -> new java.util.LinkedHashSet<>();
    public Provider extraAdEventListeners = () -> new java.util.LinkedHashSet<>();
    public Provider extraAdapterBinding = () -> null;
    public Provider extraAdapterBindings = () -> new java.util.LinkedHashSet<>();
    public Provider extraAdapterListener = () -> null;
    public Provider extraAdapterListeners = () -> new java.util.LinkedHashSet<>();
    public Provider extraConfigListenerSet = () -> new java.util.LinkedHashSet<>();
    public Provider extraFailureListeners = () -> new java.util.LinkedHashSet<>();
    public Provider extraImpressionListeners = () -> new java.util.LinkedHashSet<>();
    public Provider extraLoadListeners = () -> new java.util.LinkedHashSet<>();
    public Provider extraLoaderListeners = () -> new java.util.LinkedHashSet<>();
    public Provider extraPageBindings = () -> new java.util.LinkedHashSet<>();
    public Provider extraPlacementBinding = () -> null;
    public Provider extraPlacementBindings = () -> new java.util.LinkedHashSet<>();
    public Provider extraSourceListeners = () -> new java.util.LinkedHashSet<>();
    public Provider extraTargetListeners = () -> new java.util.LinkedHashSet<>();
    public Provider failureListener = () -> null;
    public Provider failureListeners = () -> new java.util.LinkedHashSet<>();
    public Provider fallbackFailureListener = () -> null;
    public Provider featureProvider = () -> null;
    public Provider finalLoaderListener = () -> null;
    public Provider firstLoaderBinding = () -> null;
    public Provider firstLoaderBindings = () -> new java.util.LinkedHashSet<>();
    public Provider<FlagStore> flagStore = () -> new FlagStore();
    public Provider fourthLoaderBinding = () -> null;
    public Provider guardActionBindings = () -> new java.util.LinkedHashSet<>();
    public Provider handlerListeners = () -> new java.util.LinkedHashSet<>();
    public Provider<hosts.HostConfig> hostConfig = () -> new hosts.HostConfig();
    public Provider identifier = () -> null;
    public Provider impressionListener = () -> null;
    public Provider impressionListeners = () -> new java.util.LinkedHashSet<>();
    public java.util.Set<Object> interactionListeners = new java.util.LinkedHashSet<>();
    public Provider lateLoaderListener = () -> null;
    public Provider lateLoaderListeners = () -> new java.util.LinkedHashSet<>();
    public Provider listenerBindings = () -> new java.util.LinkedHashSet<>();
    public Provider loadListener = () -> null;
    public Provider loadListeners = () -> new java.util.LinkedHashSet<>();
    public Provider loaderListener = () -> null;
    public Provider loaderListeners = () -> new java.util.LinkedHashSet<>();
    public Provider mediaBindings = () -> new java.util.LinkedHashSet<>();
    public Provider<MediaConfig> mediaConfig = () -> new MediaConfig();
    public Provider mediaListeners = () -> new java.util.LinkedHashSet<>();
    public Provider mediaSource3Bindings = () -> new java.util.LinkedHashSet<>();
    public Provider monitor = () -> null;
    public Provider<MonitorConfig> monitorConfig = () -> new MonitorConfig();
    public Provider moreFailureListeners = () -> new java.util.LinkedHashSet<>();
    public Provider<NavigationHandler> navigationHandler = () -> new NavigationHandler();
    public Provider networkBindings = () -> new java.util.LinkedHashSet<>();
    public Provider placementBinding = () -> null;
    public Provider placementBindings = () -> new java.util.LinkedHashSet<>();
    public Provider prefBindings = () -> new java.util.LinkedHashSet<>();
    public Provider prefListeners = () -> new java.util.LinkedHashSet<>();
    public Provider<ProcessInfo> processInfo = () -> new ProcessInfo();
    public Provider<ProfileStore> profileStore = () -> new ProfileStore();
    public Provider<Providers> providerSource = () -> new Providers();
    public Provider readyListeners = () -> new java.util.LinkedHashSet<>();
    public Provider reportBindings = () -> new java.util.LinkedHashSet<>();
    public Provider reportListeners = () -> new java.util.LinkedHashSet<>();
    public Provider<RequestInfo> requestInfoProvider = () -> new RequestInfo();
    public Provider secondLoaderBinding = () -> null;
    public Provider secondLoaderBindings = () -> new java.util.LinkedHashSet<>();
    public Provider secondaryActionListeners = () -> new java.util.LinkedHashSet<>();
    public Provider secondaryAdEventListener = () -> null;
    public Provider secondaryFailureListener = () -> null;
    public Provider secondaryLoadListener = () -> null;
    public Provider settingsProvider = () -> null;
    public Provider sharedEmitter = () -> null;
    public Provider showListeners = () -> new java.util.LinkedHashSet<>();
    public Provider sourceListeners = () -> new java.util.LinkedHashSet<>();
    public Provider stateConfig = () -> null;
    public Provider targetListener = () -> null;
    public Provider targetListeners = () -> new java.util.LinkedHashSet<>();
    public Provider tertiaryFailureListener = () -> null;
    public Provider thirdLoaderBinding = () -> null;
    public Provider thirdLoaderBindings = () -> new java.util.LinkedHashSet<>();
    public Provider trackingProvider = () -> new java.util.LinkedHashSet<>();
    public Provider typedListeners = () -> new java.util.LinkedHashSet<>();
    public Provider videoListener = () -> null;
    public Provider videoListeners = () -> new java.util.LinkedHashSet<>();
    public Provider viewOptions = () -> null;
    public Provider visibilityListeners = () -> new java.util.LinkedHashSet<>();
    public Provider windowInfo = () -> null;
}

class CryptoModule {
}

class DisplayConfig {
}

class ExecutorFactoryHolder {
    public static ExecutorFactory INSTANCE = new ExecutorFactory();
}

class ExecutorModule {
    public static UiExecutorFactory FACTORY = new UiExecutorFactory();
}

class ExtraModule {
    public ExtraModule(Object... args) {
    }
}

class FlagStore {
}

class HostStore {
}

class LayoutConfig {
}

class LayoutHolder implements InstanceProvider {
    public LayoutHolder(Object... args) {
    }

    public Object get() {
        return new LayoutFactory();
    }
}

class LifecycleHolder {
    public Object identifier;
    public Object name;
    public Object networkConfig = new NetworkConfig();
    public Object requestConfig = new RequestConfig();
    public Object requestInfo = new RequestInfo();
    public Object requestTag;
    public Object user = new UserInfo();
    public Object widget = new WidgetFactory();
    public Object widgetFactory = new WidgetFactory();

    public LayoutFactory getLayoutFactory() {
        return new LayoutFactory();
    }

    public LayoutFactory layoutFactory() {
        return new LayoutFactory();
    }

    public RequestParams requestParams() {
        return new RequestParams();
    }
}

class LightExecutors {
    public static LightExecutorProvider PROVIDER = new LightExecutorProvider();
}

class ListenerRegistryHolder implements InstanceProvider {
    public static ListenerRegistryHolder INSTANCE = new ListenerRegistryHolder();

    public ListenerRegistryHolder(Object... args) {
    }

    public Object get() {
        return null;
    }
}

/** The getters of AppComponent2. */
abstract class LoaderComponentBase {
    public abstract AdController createAdController();

    public abstract PrimaryAdLoader createPrimaryAdLoader();

    public abstract SecondaryAdLoader createSecondaryAdLoader();

    public abstract AdEventListenerSet eventListenerSet();

    public abstract ImpressionListenerSet impressionListenerSet();
}

class MediaConfig {
}

class MetricHolder {
    public MetricHolder(Object... args) {
    }
}

class MonitorConfig {
}

class NetworkConfig {
}

class NetworkConfigHolder {
    public static NetworkConfigHolder INSTANCE = new NetworkConfigHolder();
}

class NetworkHolder implements InstanceProvider {
    public NetworkHolder(Object... args) {
    }

    public Object get() {
        return new NetworkConfig();
    }
}

class OverlayConfig {
}

class OverlayModule {
    public Object overlayConfig = new OverlayConfig();
}

class PackageInfoHolder {
}

class PreferenceStore {
}

class PrefsStore {
}

class ProfileStore {
}

class PromptConfig {
}

class ProvidersHolder {
    public ProvidersHolder(Object... args) {
    }
}

class Registry {
    public Registry(Object... args) {
    }
}

class RequestComponent {
    public Provider adListener = () -> null;
    public Provider<String> adUnitProvider = () -> null;
    public Provider<AnalyticsClient> analyticsClientProvider = () -> new AnalyticsClient();
    /**
     * Both context providers give null here, as in the other modules of this stub.
     */
    public Provider<android.content.Context> appContextProvider = () -> null;
    public Provider callbacks = () -> new java.util.LinkedHashSet<>();
    public Provider clickListener = () -> null;
    public Provider<CloseHandler> closeHandlerProvider = () -> new CloseHandler();
    public Provider closeListeners = () -> new java.util.LinkedHashSet<>();
    public Provider<android.content.Context> contextProvider = () -> null;
    public Provider<DisplayConfig> displayConfigProvider = () -> new DisplayConfig();
    public Provider eventListener = () -> null;
    public Provider<EventRecorder> eventRecorderProvider = () -> new EventRecorder();
    public Provider extraAdListeners = () -> new java.util.LinkedHashSet<>();
    public Provider extraClickListeners = () -> new java.util.LinkedHashSet<>();
    public Provider extraEventListeners = () -> new java.util.LinkedHashSet<>();
    public Provider extraImpressionListeners = () -> new java.util.LinkedHashSet<>();
    public Provider extraLoadListeners = () -> new java.util.LinkedHashSet<>();
    public Provider finalAdListener = () -> null;
    public Provider<LayoutInfo> layoutInfoProvider = () -> new LayoutInfo();
    public ListenerModule listenerModule = new ListenerModule();
    public Provider loadListener = () -> null;
    public Provider metadataListeners = () -> new java.util.LinkedHashSet<>();
    public Provider moreAdListeners = () -> new java.util.LinkedHashSet<>();
    public Provider<OverlayConfig> overlayConfigProvider = () -> new OverlayConfig();
    public OverlayModule overlayModule = new OverlayModule();
    public Provider params = () -> null;
    public Provider pauseListeners = () -> new java.util.LinkedHashSet<>();
    public Provider<PermissionManager> permissionManagerProvider = () -> new PermissionManager();
    public Provider playbackListeners = () -> new java.util.LinkedHashSet<>();
    public Provider recordListeners = () -> new java.util.LinkedHashSet<>();
    public Provider renderListener = () -> null;
    public Provider renderListeners = () -> new java.util.LinkedHashSet<>();
    public Provider<RequestOptions> requestOptionsProvider = () -> new RequestOptions();
    public Provider<RequestTimer> requestTimerProvider = () -> new RequestTimer();
    public Provider<ResponseCache> responseCacheProvider = () -> new ResponseCache();
    public Provider<ResponseMeta> responseMetaProvider = () -> new ResponseMeta();
    public Provider rewardListeners = () -> new java.util.LinkedHashSet<>();
    public Provider secondaryAdListener = () -> null;
    public Provider secondaryEventListener = () -> null;
    public Provider secondaryLoadListener = () -> null;
    public Provider sharedAdListeners = () -> new java.util.LinkedHashSet<>();
    public Provider sharedClickListeners = () -> new java.util.LinkedHashSet<>();
    public Provider sharedEventListeners = () -> new java.util.LinkedHashSet<>();
    public Provider sharedImpressionListeners = () -> new java.util.LinkedHashSet<>();
    public Provider sharedLoadListeners = () -> new java.util.LinkedHashSet<>();
    public Provider tertiaryAdListener = () -> null;
    public Provider videoListeners = () -> new java.util.LinkedHashSet<>();
    public Provider<ViewRenderer> viewRendererProvider = () -> new ViewRenderer();
    public Provider visibilityListeners = () -> new java.util.LinkedHashSet<>();
}

class RequestConfig {
    public RequestConfig(Object... args) {
    }
}

class ResourceFactoryHolder {
    public static ResourceFactory INSTANCE = new ResourceFactory();
}

class RootComponent {
    public Provider<app.net.NetworkClient> backupNetworkClientProvider = () -> new app.net.NetworkClient();
    public ClockModule clockModule = new ClockModule();
    public Provider<Clock> clockProvider = () -> new Clock();
    public Provider<ConfigHolder> configHolderProvider = () -> new ConfigHolder();
    public Provider<DeviceInfo> deviceInfoProvider = () -> new DeviceInfo();
    /**
     * Both executor providers give null here, so a task handed to one of them fails with a
     * NullPointerException rather than running.
     */
    public Provider<java.util.concurrent.Executor> executorProvider = () -> null;
    public Provider<FeatureFlags> featureFlagsProvider = () -> new FeatureFlags();
    public Provider<ForegroundMonitor> foregroundMonitorProvider = () -> new ForegroundMonitor();
    public Provider<app.net.NetworkClient> networkClientProvider = () -> new app.net.NetworkClient();
    public Provider<PreferenceStore> preferenceStoreProvider = () -> new PreferenceStore();
    public Provider<PrivacySettings> privacySettingsProvider = () -> new PrivacySettings();
    public Provider<java.util.concurrent.ScheduledExecutorService> scheduledExecutorProvider = () -> null;
    public Provider<ServerSettings> serverSettingsProvider = () -> new ServerSettings();
    public Provider<SessionFactory> sessionFactoryProvider = () -> new SessionFactory();
    public Provider<app.util.TimeSource> timeSourceProvider = () -> new app.util.TimeSource();
}

class SchedulerHolder {
    public SchedulerHolder(Object... args) {
    }
}

class Scope {
    public AdHost adHost = new AdHost();
    public ClockSource clock = new ClockSource();
}

class SessionConfig {
}

class SettingsModule {
    public SettingsModule(Object... args) {
    }
}

class SharedExecutors {
    public static TaskExecutor PRIMARY = new TaskExecutor();
    public static TaskExecutor SECONDARY = new TaskExecutor();
}

class StateHolder {
}

class SyncConfigHolder {
    public static SyncConfigProvider INSTANCE = new SyncConfigProvider();
}

class TaskExecutors {
    public static TaskExecutor DEFAULT = new TaskExecutor();
    public static TaskExecutors MAIN = new TaskExecutors();
    public static TaskExecutors WORKER = new TaskExecutors();
}

class ThemeHolder {
}

class ThemeModule {
    public static RelayFactory FACTORY = new RelayFactory();
}

class TimeoutConfig {
}

class TimeoutConfigs {
    public static TimeoutConfig DEFAULT = new TimeoutConfig();
}

class TimingFactoryHolder {
    public static TimingFactory INSTANCE = new TimingFactory();
}

class VideoConfig {
}

class ViewModule {
    public AdLayout adLayout = new AdLayout();
    public AdSettings adSettings = new AdSettings();

    public java.util.Set<ListenerPair<RenderListener>> renderListeners(Object a0) {
        return new java.util.LinkedHashSet<>();
    }
}

class WidgetHolder implements InstanceProvider {
    public WidgetHolder(Object... args) {
    }

    public Object get() {
        return new WidgetFactory();
    }
}

class WrapperModule {
    public WrapperModule(Object... args) {
    }
}

class ZoneHolder extends SwitchingFactory {
    public ZoneHolder(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 0: return new Binding<>(new MediaSource(), null);
            case 1: return new Binding<>(new LoaderSource(), null);
            // An id other than 0 or 1 gives null in this stub, unlike Dagger's generated
            // SwitchingProvider, which throws an AssertionError for an unknown id.
            default: return null;
        }
    }
}
