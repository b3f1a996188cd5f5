// Plain stand-in for the Google Mobile Ads SDK internals: the factories of its injection graphs.
package app.ads;

class ActionBuilder extends SwitchingFactory {
    public ActionBuilder(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 1: return new Binding<>(new AdapterSource(), null);
            case 2: return new Binding<>(new LoaderSource(), null);
            case 3: return new Binding<>(new ActionSource(), null);
            case 4: return new Binding<>(new ActionSource2(), null);
            default: return null;
        }
    }
}

class ActionTaskFactory implements InstanceProvider {
    public ActionTaskFactory(Object... args) {
    }

    public Object get() {
        return new ListenerEntry<>(new SourceListener(), null);
    }
}

class AdContextFactory implements InstanceProvider {
    public AdContextFactory(Object... args) {
    }

    public Object get() {
        return new AdContext();
    }
}

class AdControllerFactory implements InstanceProvider {
    public AdControllerFactory(Object... args) {
    }

    public Object get() {
        return null;
    }
}

class AdFormatFactory implements InstanceProvider {
    public AdFormatFactory(Object... args) {
    }

    public Object get() {
        return new AdFormat();
    }
}

class AdHostFactory implements InstanceProvider {
    public AdHostFactory(Object... args) {
    }

    public Object get() {
        return new AdHost();
    }
}

class AdParamsFactory implements InstanceProvider {
    public AdParamsFactory(Object... args) {
    }

    public Object get() {
        return new AdParams();
    }
}

class AdSettingsProvider implements InstanceProvider {
    public AdSettingsProvider(Object... args) {
    }

    public Object get() {
        return new AdSettings();
    }
}

class AdViewFactory implements InstanceProvider {
    public AdViewFactory(Object... args) {
    }

    public Object get() {
        return null;
    }
}

class AdViewProvider implements InstanceProvider {
    public AdViewProvider(Object... args) {
    }

    public Object get() {
        return null;
    }
}

class AdapterFactory {
}

class AppSettingsFactory implements InstanceProvider {
    public AppSettingsFactory(Object... args) {
    }

    public Object get() {
        return new AppMetadata();
    }
}

class AppStateBuilder implements InstanceProvider {
    public AppStateBuilder(Object... args) {
    }

    public Object get() {
        return new AppState();
    }
}

class AppStateFactory implements InstanceProvider {
    public AppStateFactory(Object... args) {
    }

    public Object get() {
        return new AppState();
    }
}

class AuthFactory implements InstanceProvider {
    public AuthFactory(Object... args) {
    }

    public Object get() {
        return new ListenerEntry<>(new auth.Authentication.AuthSource(), null);
    }
}

class BackgroundExecutorProvider {
}

class BannerFactory implements InstanceProvider {
    public BannerFactory(Object... args) {
    }

    public Object get() {
        return new Binding<>(null, null);
    }
}

class BannerSetFactory implements InstanceProvider {
    public BannerSetFactory(Object... args) {
    }

    public Object get() {
        return new java.util.LinkedHashSet<>();
    }
}

class BinaryFactory extends SwitchingFactory {
    public BinaryFactory(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 0: return new RequestSource();
            case 1: return new Binding<>(null, null);
            case 2: return new Binding<>(null, null);
            case 3: return new Binding<>(null, null);
            case 4: return new Memoized<>(new RecordListener(), null);
            case 5: return new KeyedProvider<>(new ContentSource(), null);
            case 6: return new ReportSource();
            case 7: return new ScreenSource();
            default: return null;
        }
    }
}

class BridgeFactory extends SwitchingFactory {
    public BridgeFactory(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 1: return new KeyedProvider<>(new ReportSource(), null);
            case 2: return new KeyedProvider<>(new ActionSource(), null);
            case 3: return new KeyedProvider<>(new PrefSource(), null);
            case 4: return new GuardSource();
            default: return null;
        }
    }
}

class BundleBuilder implements InstanceProvider {
    public BundleBuilder(Object... args) {
    }

    public Object get() {
        return new MediaLoader();
    }
}

class CacheBuilder extends SwitchingFactory {
    public CacheBuilder(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 0: return new CacheLayer();
            case 4: return new ConsentSource();
            case 5: return new LoaderFactory();
            case 28: return new DisplaySource();
            default: return null;
        }
    }
}

class CacheFactory extends SwitchingFactory {
    public CacheFactory(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 1: return new ListenerEntry<>(new AdEventListener(), null);
            case 2: return new ListenerEntry<>(new FailureListener(), null);
            case 3: return new ListenerEntry<>(new LoadListener(), null);
            case 4: return new ListenerEntry<>(new ShowListener(), null);
            default: return null;
        }
    }
}

class CacheProvider implements InstanceProvider {
    public CacheProvider(Object... args) {
    }

    public Object get() {
        return new ListenerPair<>(new ClickListener(), null);
    }
}

class CallbackSetFactory implements InstanceProvider {
    public CallbackSetFactory(Object... args) {
    }

    public Object get() {
        return new CallbackSet();
    }
}

class ClockBuilder implements InstanceProvider {
    public ClockBuilder(Object... args) {
    }

    public Object get() {
        return new ClockSource();
    }
}

class CloseEmitterFactory implements InstanceProvider {
    public CloseEmitterFactory(Object... args) {
    }

    public Object get() {
        return new CloseEmitter();
    }
}

class ComponentFactory implements InstanceProvider {
    public ComponentFactory(Object... args) {
    }

    public Object get() {
        return new HostStore();
    }
}

class CompositeFactory extends SwitchingFactory {
    public CompositeFactory(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 0: return new CacheLayer();
            case 4: return new ChannelSource();
            case 5: return new LoaderFactory();
            case 28: return new DisplaySource();
            default: return null;
        }
    }
}

class CompositeProvider extends SwitchingFactory {
    public CompositeProvider(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 1: return new ConfigManager();
            case 3: return new ExposureTracker();
            case 4: return new ViewRenderer();
            default: return null;
        }
    }
}

class ConfigFactory extends SwitchingFactory {
    public ConfigFactory(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 5: return new MetadataEmitter();
            case 9: return new ConfigDefaults();
            case 28: return new SessionInfo();
            default: return null;
        }
    }
}

class ContainerViewProvider implements InstanceProvider {
    public ContainerViewProvider(Object... args) {
    }

    public Object get() {
        return null;
    }
}

class ContextBoundFactory implements InstanceProvider {
    public ContextBoundFactory(Object... args) {
    }

    public Object get() {
        return new VideoConfig();
    }
}

class DataBuilder implements InstanceProvider {
    public DataBuilder(Object... args) {
    }

    public Object get() {
        return new DataSource();
    }
}

class DataListFactory implements InstanceProvider {
    public DataListFactory(Object... args) {
    }

    public Object get() {
        return new KeyedProvider<>(new app.data.DataRequest(), null);
    }
}

class DataSourceFactory implements InstanceProvider {
    public DataSourceFactory(Object... args) {
    }

    public Object get() {
        return new DataSource();
    }
}

class DefaultProvider extends SwitchingFactory {
    public DefaultProvider(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 0: return new ConfigBundle();
            case 4: return new ImpressionTracker();
            case 5: return new TimeoutMonitor();
            case 28: return new AdapterSelector();
            default: return null;
        }
    }
}

class DelegatingFactory extends SwitchingFactory {
    public DelegatingFactory(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 1: return new ListenerEntry<>(new LoadListener(), null);
            case 2: return new ListenerEntry<>(new ImpressionListener(), null);
            case 3: return new ListenerEntry<>(new AdEventListener(), null);
            case 5: return new ListenerEntry<>(new ReadyListener(), null);
            case 6: return new VisibilityListener();
            case 9: return new ListenerEntry<>(new ShowListener(), null);
            default: return null;
        }
    }
}

class DispatchFactory extends SwitchingFactory {
    public DispatchFactory(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 0: return new DialogSource();
            case 1: return new BannerSource();
            case 3: return new java.util.LinkedHashSet<>();
            case 5: return new ExtSource();
            default: return null;
        }
    }
}

class DisplayContextProvider implements InstanceProvider {
    public DisplayContextProvider(Object... args) {
    }

    public Object get() {
        return new DisplayContext();
    }
}

class DisplayInfoFactory implements InstanceProvider {
    public DisplayInfoFactory(Object... args) {
    }

    public Object get() {
        return new DisplayInfo();
    }
}

class DualFactory extends SwitchingFactory {
    public DualFactory(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 1: return new Memoized<>(new VideoListener(), null);
            case 2: return new Memoized<>(new AdEventListener(), null);
            case 3: return new Memoized<>(new PauseListener(), null);
            case 4: return new RecordListenerSet();
            default: return null;
        }
    }
}

class ExecutorBindingProvider extends SwitchingFactory {
    public ExecutorBindingProvider(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 4: return new ListenerPair<>(new FailureListener(), null);
            case 5: return new ListenerPair<>(new AdListener(), null);
            case 6: return new ListenerPair<>(new i5.LifecycleListener(), null);
            default: return null;
        }
    }
}

class ExecutorFactory implements InstanceProvider {
    public ExecutorFactory(Object... args) {
    }

    public Object get() {
        return new Binding<>(null, null);
    }
}

class ExecutorListenerProvider extends SwitchingFactory {
    public ExecutorListenerProvider(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 1: return new ListenerPair<>(new LoadListener(), null);
            case 2: return new ListenerPair<>(new ExposureListener(), null);
            case 3: return new ListenerPair<>(new ImpressionListener(), null);
            case 4: return new ListenerPair<>(new AppEventListener(), null);
            default: return null;
        }
    }
}

class FailureEmitterFactory implements InstanceProvider {
    public FailureEmitterFactory(Object... args) {
    }

    public Object get() {
        return new FailureEmitter();
    }
}

class FormatListenerFactory implements InstanceProvider {
    public FormatListenerFactory(Object... args) {
    }

    public Object get() {
        return new Memoized<>(new ImpressionListener(), null);
    }
}

class FormatTrackerFactory implements InstanceProvider {
    public FormatTrackerFactory(Object... args) {
    }

    public Object get() {
        return new FormatTracker();
    }
}

class GuardBuilder extends SwitchingFactory {
    public GuardBuilder(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 1: return new Binding<>(new ReportSource(), null);
            case 2: return new Binding<>(new ActionSource(), null);
            case 3: return new Binding<>(new PrefSource(), null);
            case 4: return new GuardSource();
            default: return null;
        }
    }
}

class HandlerFactory implements InstanceProvider {
    public HandlerFactory(Object... args) {
    }

    public Object get() {
        return new DisplayConfig();
    }
}

class HookFactory implements InstanceProvider {
    public HookFactory(Object... args) {
    }

    public Object get() {
        return new ListenerSource();
    }
}

class ImageFactory implements InstanceProvider {
    public ImageFactory(Object... args) {
    }

    public Object get() {
        return new ImageSource();
    }
}

class LargeFactory implements InstanceProvider {
    public LargeFactory(Object... args) {
    }

    public Object get() {
        return new AdRenderer();
    }
}

class LayoutFactory {
}

class LayoutProviderFactory implements InstanceProvider {
    public LayoutProviderFactory(Object... args) {
    }

    public Object get() {
        return new LayoutInfo();
    }
}

class LifecycleFactory implements InstanceProvider {
    public LifecycleFactory(Object... args) {
    }

    public Object get() {
        return new TokenKey();
    }
}

class LightExecutorProvider {
}

class LinkFactory implements InstanceProvider {
    public LinkFactory(Object... args) {
    }

    public Object get() {
        return new app.media.MediaSource2();
    }
}

class ListFactory extends SwitchingFactory {
    public ListFactory(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 0: return new ReadyEmitter();
            case 1: return new VisibilityEmitter();
            case 7: return new Persistence();
            case 8: return new LayoutConfig();
            default: return null;
        }
    }
}

class ListenerBuilder implements InstanceProvider {
    public ListenerBuilder(Object... args) {
    }

    public Object get() {
        return new ListenerSource();
    }
}

class ListenerFactory extends SwitchingFactory {
    public ListenerFactory(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case -1: return new AuthSourceEmitter();
            case 1: return new KeyedProvider<>(new AdapterSource(), null);
            case 2: return new KeyedProvider<>(new LoaderSource(), null);
            case 3: return new KeyedProvider<>(new ActionSource(), null);
            case 4: return new KeyedProvider<>(new ActionSource2(), null);
            default: return null;
        }
    }
}

class ListenerSetFactory extends SwitchingFactory {
    public ListenerSetFactory(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 0: return new PlaybackListenerSet();
            case 1: return new VideoListenerSet();
            default: return null;
        }
    }
}

class LoaderFactory {
}

class MapFactory extends SwitchingFactory {
    public MapFactory(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 1: return new ListenerEntry<>(new VisibilityListener(), null);
            case 2: return new ListenerEntry<>(new LoadListener(), null);
            case 3: return new ListenerEntry<>(new CloseListener(), null);
            case 4: return new ShowEmitter();
            case 5: return new InitTask();
            default: return null;
        }
    }
}

class MediaFactory implements InstanceProvider {
    public MediaFactory(Object... args) {
    }

    public Object get() {
        return new MediaSource();
    }
}

class MediaSourceBuilder implements InstanceProvider {
    public MediaSourceBuilder(Object... args) {
    }

    public Object get() {
        return new Binding<>(new MediaSource(), null);
    }
}

class ModuleBoundFactory implements InstanceProvider {
    public ModuleBoundFactory(Object... args) {
    }

    public Object get() {
        return new Binding<>(null, null);
    }
}

class ModuleBoundProvider implements InstanceProvider {
    public ModuleBoundProvider(Object... args) {
    }

    public Object get() {
        return new ConfigLoader();
    }
}

class ModuleEventFactory implements InstanceProvider {
    public ModuleEventFactory(Object... args) {
    }

    public Object get() {
        return new Memoized<>(new AdEventListener(), null);
    }
}

class ModuleListenerProvider extends SwitchingFactory {
    public ModuleListenerProvider(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 0: return new ListenerPair<>(new ExposureListener(), null);
            case 1: return new ListenerPair<>(new PauseListener(), null);
            default: return null;
        }
    }
}

class ModulePairFactory implements InstanceProvider {
    public ModulePairFactory(Object... args) {
    }

    public Object get() {
        return new app.media.VideoController();
    }
}

class MultiFactory extends SwitchingFactory {
    public MultiFactory(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 1: return new SyncResult();
            case 3: return new ClockSource();
            case 4: return new LayoutState();
            default: return null;
        }
    }
}

class NetworkFactory implements InstanceProvider {
    public NetworkFactory(Object... args) {
    }

    public Object get() {
        return new AuthToken();
    }
}

class PackageNameFactory implements InstanceProvider {
    public PackageNameFactory(Object... args) {
    }

    public Object get() {
        return null;
    }
}

class PageFactory implements InstanceProvider {
    public PageFactory(Object... args) {
    }

    public Object get() {
        return new Binding<>(new PageSource(), null);
    }
}

class PageListBuilder implements InstanceProvider {
    public PageListBuilder(Object... args) {
    }

    public Object get() {
        return new PageListSource();
    }
}

class PageSourceBuilder implements InstanceProvider {
    public PageSourceBuilder(Object... args) {
    }

    public Object get() {
        return new Binding<>(new PageSource(), null);
    }
}

class PairFactory extends SwitchingFactory {
    public PairFactory(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 0: return new AdFrame();
            case 1: return new Memoized<>(new AdEventListener(), null);
            case 2: return new Memoized<>(new ClickListener(), null);
            case 3: return new Memoized<>(new LoadListener(), null);
            case 4: return new Memoized<>(new RewardListener(), null);
            case 5: return new Memoized<>(new PlaybackListener(), null);
            case 6: return new VideoListener();
            default: return null;
        }
    }
}

class PairProvider extends SwitchingFactory {
    public PairProvider(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 0: return new ConfigPersister();
            case 1: return new ListenerPair<>(new ImpressionListener(), null);
            case 2: return new ListenerPair<>(new AdListener(), null);
            case 3: return new ListenerPair<>(new LoadListener(), null);
            case 5: return new ListenerPair<>(new MetadataListener(), null);
            case 6: return new RewardListener();
            case 7: return new LifecycleRelay();
            default: return null;
        }
    }
}

class PairedFactory extends SwitchingFactory {
    public PairedFactory(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 1: return new ListenerPair<>(new RewardListener(), null);
            case 2: return new ListenerPair<>(new ImpressionListener(), null);
            case 3: return new ListenerPair<>(new FailureListener(), null);
            case 4: return new AppEventEmitter();
            default: return null;
        }
    }
}

class PauseListenerSetFactory implements InstanceProvider {
    public PauseListenerSetFactory(Object... args) {
    }

    public Object get() {
        return new PauseListenerSet();
    }
}

class PendingFactory implements InstanceProvider {
    public PendingFactory(Object... args) {
    }

    public Object get() {
        return new WidgetFactory();
    }
}

class PlacementBuilder extends SwitchingFactory {
    public PlacementBuilder(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 4: return new Binding<>(new PrefSource(), null);
            case 5: return new Binding<>(new PlacementSource(), null);
            case 6: return new Binding<>(new MediaSource(), null);
            default: return null;
        }
    }
}

class PlacementSetBuilder implements InstanceProvider {
    public PlacementSetBuilder(Object... args) {
    }

    public Object get() {
        return new java.util.LinkedHashSet<>();
    }
}

class PrefBuilder implements InstanceProvider {
    public PrefBuilder(Object... args) {
    }

    public Object get() {
        return new PrefFactory();
    }
}

class PrefFactory {
}

class PrefSetBuilder extends SwitchingFactory {
    public PrefSetBuilder(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 0: return new java.util.LinkedHashSet<>();
            case 1: return new Binding<>(new IntervalSource(), null);
            default: return null;
        }
    }
}

class PrefSetFactory implements InstanceProvider {
    public PrefSetFactory(Object... args) {
    }

    public Object get() {
        return new java.util.LinkedHashSet<>();
    }
}

class PrimaryAdapterProvider implements InstanceProvider {
    public PrimaryAdapterProvider(Object... args) {
    }

    public Object get() {
        return new PrimaryAdapter();
    }
}

class PromptFactory implements InstanceProvider {
    public PromptFactory(Object... args) {
    }

    public Object get() {
        return new PageSource();
    }
}

class ProviderFactory implements InstanceProvider {
    public ProviderFactory(Object... args) {
    }

    public Object get() {
        return new VideoEmitter();
    }
}

class QuadFactory extends SwitchingFactory {
    public QuadFactory(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 0: return new AdSettings();
            case 3: return new AdStateMonitor();
            case 5: return new StopListenerSet();
            case 19: return new OverlayManager();
            case 28: return new ResponseChecker();
            default: return null;
        }
    }
}

class QuintFactory implements InstanceProvider {
    public QuintFactory(Object... args) {
    }

    public Object get() {
        return new FrameRenderer();
    }
}

class RelayFactory implements InstanceProvider {
    public RelayFactory(Object... args) {
    }

    public Object get() {
        return new EventRelay();
    }
}

class RenderListenerSetFactory implements InstanceProvider {
    public RenderListenerSetFactory(Object... args) {
    }

    public Object get() {
        return new RenderListenerSet();
    }
}

class RendererProvider implements InstanceProvider {
    public RendererProvider(Object... args) {
    }

    public Object get() {
        return new Renderer();
    }
}

class ReportFactory extends SwitchingFactory {
    public ReportFactory(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 0: return new DialogSource();
            case 1: return new BannerSource();
            case 2: return new ThemeHolder();
            case 3: return new java.util.LinkedHashSet<>();
            case 5: return new RelaySource();
            default: return null;
        }
    }
}

class ReporterFactory implements InstanceProvider {
    public ReporterFactory(Object... args) {
    }

    public Object get() {
        return new ActionName();
    }
}

class RequestBuilder extends SwitchingFactory {
    public RequestBuilder(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 0: return new RequestSource();
            case 1: return new Binding<>(new ActionSource(), null);
            case 2: return new Binding<>(new PlacementSource(), null);
            case 3: return new Binding<>(new AdapterSource(), null);
            case 5: return new Binding<>(new BannerSourceItem(), null);
            case 6: return new ReportSource();
            case 7: return new BundleSource();
            case 11: return new StateHolder();
            default: return null;
        }
    }
}

class RequestConfigProvider implements InstanceProvider {
    public RequestConfigProvider(Object... args) {
    }

    public Object get() {
        return new RequestConfig();
    }
}

class RequestIdFactory implements InstanceProvider {
    public RequestIdFactory(Object... args) {
    }

    public Object get() {
        return null;
    }
}

class RequestInfoFactory implements InstanceProvider {
    public RequestInfoFactory(Object... args) {
    }

    public Object get() {
        return new RequestInfo();
    }
}

class RequestInfoProvider implements InstanceProvider {
    public RequestInfoProvider(Object... args) {
    }

    public Object get() {
        return new RequestInfo();
    }
}

class RequestParamsProvider implements InstanceProvider {
    public RequestParamsProvider(Object... args) {
    }

    public Object get() {
        return new RequestParams();
    }
}

class RequestProvider {
    public RequestProvider(Object... args) {
    }
}

class RequestSummaryFactory implements InstanceProvider {
    public RequestSummaryFactory(Object... args) {
    }

    public Object get() {
        return new RequestSummary();
    }
}

class ResourceFactory {
}

class ResponseInfoFactory implements InstanceProvider {
    public ResponseInfoFactory(Object... args) {
    }

    public Object get() {
        return new ResponseInfo();
    }
}

class RootViewFactory implements InstanceProvider {
    public RootViewFactory(Object... args) {
    }

    public Object get() {
        return null;
    }
}

class ScopedFactory extends SwitchingFactory {
    public ScopedFactory(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 15: return new PermissionKey();
            case 17: return new AdEventEmitter();
            case 18: return new LoadEmitter();
            case 19: return new EventSource();
            case 20: return new ImpressionEmitter();
            case 21: return new FailureEmitter();
            case 24: return new ListenerDispatcher();
            case 26: return new ResumeEmitter();
            default: return null;
        }
    }
}

class SecondaryAdapterProvider implements InstanceProvider {
    public SecondaryAdapterProvider(Object... args) {
    }

    public Object get() {
        return new SecondaryAdapter();
    }
}

class SecondaryDataFactory implements InstanceProvider {
    public SecondaryDataFactory(Object... args) {
    }

    public Object get() {
        return new DataSource2();
    }
}

class SelectorListenerProvider implements InstanceProvider {
    public SelectorListenerProvider(Object... args) {
    }

    public Object get() {
        return new ListenerPair<>(new ClickListener(), null);
    }
}

class SeptFactory implements InstanceProvider {
    public SeptFactory(Object... args) {
    }

    public Object get() {
        return new EventLogger();
    }
}

class ServiceFactory implements InstanceProvider {
    public ServiceFactory(Object... args) {
    }

    public Object get() {
        return new RenderService();
    }
}

class ServiceProvider implements InstanceProvider {
    public ServiceProvider(Object... args) {
    }

    public Object get() {
        return new Snapshot();
    }
}

class SessionFactory implements InstanceProvider {
    public SessionFactory(Object... args) {
    }

    public Object get() {
        return new SessionLoader();
    }
}

class SessionHolderFactory implements InstanceProvider {
    public SessionHolderFactory(Object... args) {
    }

    public Object get() {
        return new LayoutFactory();
    }
}

class SetSwitchProvider extends SwitchingFactory {
    public SetSwitchProvider(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 0: return new MetadataEmitter();
            case 1: return new RewardEmitter();
            case 3: return new java.util.LinkedHashSet<>();
            case 5: return new ClickRelay();
            default: return null;
        }
    }
}

class SettingsFactory implements InstanceProvider {
    public SettingsFactory(Object... args) {
    }

    public Object get() {
        return new SettingsLoader();
    }
}

class SettingsObserverProvider implements InstanceProvider {
    public SettingsObserverProvider(Object... args) {
    }

    public Object get() {
        return new AdSettingsObserver();
    }
}

class SextFactory implements InstanceProvider {
    public SextFactory(Object... args) {
    }

    public Object get() {
        return null;
    }
}

class SharedStateFactory extends SwitchingFactory {
    public SharedStateFactory(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 0: return new KeyedProvider<>(new app.data.DataRequest(), null);
            case 1: return new KeyedProvider<>(new LoaderSource(), null);
            default: return null;
        }
    }
}

class SharedStateProvider extends SwitchingFactory {
    public SharedStateProvider(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 0: return new ListenerPair<>(new i5.LifecycleListener(), null);
            case 1: return new ListenerPair<>(new ExposureListener(), null);
            default: return null;
        }
    }
}

class SingleFactory extends SwitchingFactory {
    public SingleFactory(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 11: return new SessionClient();
            case 12: return new org.json.JSONObject();
            case 13: return new DisplayMonitor();
            case 15: return new ClickHandler();
            case 17: return new LoadListenerSet();
            case 18: return new AdEventListenerSet();
            case 19: return new ImpressionListenerSet();
            case 20: return new ClickListenerSet();
            case 23: return new RewardListenerSet();
            case 24: return new MetadataListenerSet();
            case 25: return new CloseListenerSet();
            case 26: return new ResumeListenerSet();
            default: return null;
        }
    }
}

class SourceFactory extends SwitchingFactory {
    public SourceFactory(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 11: return new SessionState();
            case 12: return new org.json.JSONObject();
            case 15: return new ToolSource2();
            case 17: return new StateSource();
            case 18: return new EventsSource();
            case 19: return new EventSource();
            case 20: return new FilterSource();
            case 21: return new SessionConfig();
            case 24: return new HookSource();
            case 25: return new MediaSource4();
            case 26: return new CacheSource2();
            case 29: return new ProcessSource();
            default: return null;
        }
    }
}

class StoreFactory implements InstanceProvider {
    public StoreFactory(Object... args) {
    }

    public Object get() {
        return new Storage();
    }
}

class SwitchProvider extends SwitchingFactory {
    public SwitchProvider(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 11: return new SessionState();
            case 12: return new org.json.JSONObject();
            case 15: return new AdEventRelay();
            case 17: return new LoadEmitter();
            case 18: return new ImpressionEmitter();
            case 19: return new ClickEmitter();
            case 20: return new AdEmitter();
            case 21: return new ExposureEmitter();
            case 24: return new LifecycleEmitter();
            case 25: return new PauseEmitter();
            case 26: return new StatusEmitter();
            case 29: return new RelayEmitter();
            default: return null;
        }
    }
}

class SyncBuilder extends SwitchingFactory {
    public SyncBuilder(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 1: return new SyncResult();
            case 3: return new InSource();
            case 4: return new AdSource();
            default: return null;
        }
    }
}

class SyncConfigProvider {
}

class SyncStateBuilder implements InstanceProvider {
    public SyncStateBuilder(Object... args) {
    }

    public Object get() {
        return new SyncState();
    }
}

class ThemeFactory implements InstanceProvider {
    public static ThemeFactory INSTANCE = new ThemeFactory();

    public ThemeFactory(Object... args) {
    }

    public Object get() {
        return new ThemeSource();
    }
}

class TimingFactory {
}

class ToolFactory implements InstanceProvider {
    public ToolFactory(Object... args) {
    }

    public Object get() {
        return new ToolSource();
    }
}

class TrackerFactory implements InstanceProvider {
    public static TrackerFactory INSTANCE = new TrackerFactory();

    public TrackerFactory(Object... args) {
    }

    public Object get() {
        return new Tracker();
    }
}

class TrackerFailureSetProvider implements InstanceProvider {
    public TrackerFailureSetProvider(Object... args) {
    }

    public Object get() {
        return new java.util.LinkedHashSet<>();
    }
}

class TrackerLifecycleProvider implements InstanceProvider {
    public TrackerLifecycleProvider(Object... args) {
    }

    public Object get() {
        return new ListenerPair<>(new i5.LifecycleListener(), null);
    }
}

class TrackerSetProvider implements InstanceProvider {
    public TrackerSetProvider(Object... args) {
    }

    public Object get() {
        return new java.util.LinkedHashSet<>();
    }
}

class TransactionFactory implements InstanceProvider {
    public TransactionFactory(Object... args) {
    }

    public Object get() {
        return new Transaction();
    }
}

class TripleProvider implements InstanceProvider {
    public TripleProvider(Object... args) {
    }

    public Object get() {
        return new h5.ScopedLoader();
    }
}

class TwinFactory extends SwitchingFactory {
    public TwinFactory(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 2: return new Memoized<>(new RewardListener(), null);
            case 4: return new Memoized<>(new PauseListener(), null);
            case 5: return new Memoized<>(new ClickListener(), null);
            case 6: return new Memoized<>(new app.signals.MetadataListener(), null);
            default: return null;
        }
    }
}

class UiExecutorFactory implements InstanceProvider {
    public UiExecutorFactory(Object... args) {
    }

    public Object get() {
        return null;
    }
}

class UiFactory implements InstanceProvider {
    public UiFactory(Object... args) {
    }

    public Object get() {
        return new UiState();
    }
}

class UserProvider implements InstanceProvider {
    public UserProvider(Object... args) {
    }

    public Object get() {
        return new UserInfo();
    }
}

class VideoEventEmitterFactory implements InstanceProvider {
    public VideoEventEmitterFactory(Object... args) {
    }

    public Object get() {
        return new VideoEventEmitter();
    }
}

class ViewBuilder implements InstanceProvider {
    public ViewBuilder(Object... args) {
    }

    public Object get() {
        return new ViewSource();
    }
}

class ViewFactory implements InstanceProvider {
    public ViewFactory(Object... args) {
    }

    public Object get() {
        return null;
    }
}

class ViewHolderBuilder implements InstanceProvider {
    public ViewHolderBuilder(Object... args) {
    }

    public Object get() {
        return null;
    }
}

class ViewHolderFactory implements InstanceProvider {
    public ViewHolderFactory(Object... args) {
    }

    public Object get() {
        return null;
    }
}

class ViewProvider implements InstanceProvider {
    public ViewProvider(Object... args) {
    }

    public Object get() {
        return null;
    }
}

class ViewSourceFactory implements InstanceProvider {
    public ViewSourceFactory(Object... args) {
    }

    public Object get() {
        return new ViewSource();
    }
}

class WideFactory implements InstanceProvider {
    public WideFactory(Object... args) {
    }

    public Object get() {
        return null;
    }
}

class WidgetFactory {
}

class WidgetProviderFactory implements InstanceProvider {
    public WidgetProviderFactory(Object... args) {
    }

    public Object get() {
        return new WidgetInfo();
    }
}

class WrapperFactory extends SwitchingFactory {
    public WrapperFactory(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 0: return new Memoized<>(new app.signals.MetadataListener(), null);
            case 1: return new Memoized<>(new AdListener(), null);
            default: return null;
        }
    }
}

class ZoneBuilder extends SwitchingFactory {
    public ZoneBuilder(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 0: return new Binding<>(new LoaderSource(), null);
            case 1: return new Binding<>(new MediaSource3(), null);
            default: return null;
        }
    }
}
