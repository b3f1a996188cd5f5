/*
 * Builds and holds the object graph for the ads feature and hands out its top-level services. The
 * constructor wires dozens of providers from the two modules, the lifecycle host and the scope,
 * and assigns each to a final field. Later factories take earlier fields as inputs, so the
 * assignment order is a dependency order. Most single providers are wrapped in DoubleCheck, while
 * bindings contributed from several places are merged through SetUnion into set providers. The
 * getters resolve those fields on demand, and getRequestConfig and createSnapshot gather many of
 * them into one result object.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

import app.client.ListenerRegistry;
import app.common.GroupBuilder;
import app.inject.ProviderFactory;
import app.ads.MediaSource;
import app.render.MediaSource2;

/**
 * Final subclass of AdsComponentBase; every getter below overrides a base method and resolves its
 * value from a field built in the constructor, so the constructor must finish before any getter is
 * called.
 */
public final class AdsComponent extends AdsComponentBase {
    /**
     * The two modules, host and scope are kept as given; the getters read providers and plain
     * fields from them directly rather than through the providers built here.
     */
    public final ConfigModule appModule;
    public final CoreModule coreModule;
    /**
     * Shared registry handed to PageFactory for templates and to both ZoneHolder providers
     * (loaderSource and mediaSourceA); no getter exposes it.
     */
    public final SharedState registry;
    public final LifecycleHolder host;
    public final Scope scope;
    /**
     * Used only by the PlacementBuilder2 that builds mediaSource2; the other PlacementBuilder2
     * receives scope instead.
     */
    public final ScopeTracker tracker;
    /**
     * Used only by the BundleBuilder behind mediaSource; the BundleBuilder behind loaderSource4
     * receives scope instead.
     */
    public final Registry lazyHolder;
    public final Provider<NetworkConfig> networkConfig;
    /**
     * Declared as a raw Provider, so calls to get() on it return Object and need a cast at the use
     * site.
     */
    public final Provider helperSource;
    public final Provider<Binding<PageSource>> templates;
    public final Provider<SessionState> sessionState;
    public final Provider<JSONObject> jsonConfig;
    public final Provider<CacheLayer> cacheLayer;
    public final Provider<RequestSource> requestSource;
    public final Provider<RequestResult> resultSource;
    public final Provider<SyncResult> syncResult;
    /**
     * Fields typed Provider of a Set of Binding are merged providers; fields typed Provider of a
     * single Binding contribute one entry to such a set.
     */
    public final Provider<Set<Binding<PageSource>>> pageSetSource;
    public final Provider<ClockSource> clockSource;
    public final Provider<PageListSource> pageListSource;
    public final Provider<Binding<PageSource>> pageSource;
    public final Provider<Set<Binding<PageSource>>> pageSources;
    public final Provider<EventSource> eventSource;
    public final Provider<ThemeSource> themeSource;
    public final Provider<Binding<PlacementSource>> placementSource;
    public final Provider<WidgetFactory> widgetFactory;
    public final Provider<LayoutFactory> layoutFactory;
    public final Provider<DisplaySource> displaySource;
    public final Provider<View> view;
    public final Provider<ViewSource> viewSource;
    public final Provider<Binding<PlacementSource>> bannerPlacement;
    public final Provider<DataSource> dataSource;
    public final Provider<DataSource2> dataSource2;
    public final Provider<Binding<ActionSource>> actionSource;
    public final Provider<Binding<ActionSource>> actionSource2;
    public final Provider<Binding<ActionSource2>> actionSource3;
    public final Provider<Set<Binding<ActionSource2>>> actionSourceSet;
    public final Provider<GuardSource> guardSource;
    public final Provider<Binding<ActionSource>> actionSource4;
    public final Provider<Binding<ActionSource>> actionSource5;
    public final Provider<Set<Binding<ActionSource>>> actionSourceSet2;
    public final Provider<Set<Binding<ActionSource>>> actionSourceSet3;
    public final Provider<EventsSource> eventsSource;
    public final Provider<ConsentSource> consentSource;
    public final Provider<Set<Binding<PlacementSource>>> placementSet;
    public final Provider<HandlerSource2> handlerSource;
    public final Provider<View> viewHolder;
    public final Provider<AdSource> adSource;
    public final Provider<Binding<PlacementSource>> placementSource3;
    public final Provider<Set<Binding<PlacementSource>>> placementSet2;
    public final Provider<FilterSource> filterSource;
    public final Provider<Binding<AdapterSource>> adapterSource;
    public final Provider<Binding<AdapterSource>> adapterSource2;
    public final Provider<Binding<AdapterSource>> adapterSource3;
    public final Provider<Set<Binding<AdapterSource>>> adapterSourceSet;
    public final Provider<StateSource> stateSource;
    public final Provider<ReportSource> reportSource;
    public final Provider<Binding<ReportSource>> reportSource2;
    public final Provider<Set<Binding<ReportSource>>> reportSourceSet;
    public final Provider<BannerSource> bannerSource;
    public final Provider<Binding<BannerSourceItem>> bannerSource2;
    public final Provider<Set<Binding<BannerSourceItem>>> bannerSourceSet;
    public final Provider<DialogSource> dialogSource;
    public final Provider<Binding<LoaderSource>> loaderSource;
    public final Provider<Binding<LoaderSource>> loaderSource2;
    public final Provider<InSource> inSource;
    public final Provider<Binding<LoaderSource>> loaderSource3;
    public final Provider<Binding<LoaderSource>> loaderSource4;
    public final Provider<Set<Binding<LoaderSource>>> loaderSourceSet;
    public final Provider<SessionConfig> sessionConfig;
    public final Provider<ToolSource2> toolSource;
    public final Provider<Binding<MediaSource>> mediaSourceA;
    public final Provider<Binding<MediaSource>> mediaSourceB;
    public final Provider<Set<Binding<MediaSource>>> mediaSourceSetA;
    public final Provider<Binding<MediaSource>> mediaSourceC;
    public final Provider<Set<Binding<MediaSource>>> mediaSourceSetB;
    public final Provider<HookSource> hookSource;
    public final Provider<Set<Binding<ListenerRegistry.ListenerSourceItem>>> listenerSet;
    public final Provider<ListenerSource> listenerSource;
    public final Provider<Binding<CacheSource>> cacheSource;
    public final Provider<Set<Binding<CacheSource>>> cacheSourceSet;
    public final Provider<Set<Binding<CacheSource>>> cacheSourceSet2;
    public final Provider<CacheSource2> cacheSource2;
    public final Provider<Binding<PrefSource>> prefSource;
    public final Provider<Binding<PrefSource>> prefSource2;
    public final Provider<Set<Binding<PrefSource>>> prefSourceSet;
    public final Provider<Set<Binding<PrefSource>>> prefSourceSet2;
    public final Provider<PrefFactory> prefFactory;
    public final Provider<Binding<LoaderSource2>> loaderHolder;
    public final Provider<Set<Binding<LoaderSource2>>> loaderHolderSet;
    public final Provider<LoaderFactory> loaderFactory;
    public final Provider<RelaySource> relaySource;
    public final Provider<Set<Binding<RelaySource>>> relayBindings;
    public final Provider<Set<Binding<RelaySource>>> relayBindingSet;
    public final Provider<ProviderSet> providers;
    public final Provider<BundleSource> wrapperSource;
    public final Provider<StateHolder> stateHolder;
    public final Provider<Binding<IntervalSource>> intervalSource;
    public final Provider<Set<Binding<IntervalSource>>> intervalSourceSet;
    public final Provider<ThemeHolder> themeHolder;
    public final Provider<Set<Binding<NetworkSource>>> networkSource;
    public final Provider<Set<Binding<NetworkSource>>> networkSourceSet;
    public final Provider<ContextHolder> contextHolder;
    public final Provider<MediaLoader> mediaSource;
    public final Provider<MediaSource2> mediaSource2;
    public final Provider<Binding<MediaSource3>> mediaSource3;
    public final Provider<Set<Binding<MediaSource3>>> mediaSource3Set;
    public final Provider<MediaSource4> mediaSource4;
    public final Provider<AppState> appState;
    public final Provider<SyncState> syncState;

    /**
     * The statement order is a dependency order: each factory constructor reads fields already
     * assigned above it, so moving an assignment below its first consumer breaks the wiring. When
     * adding a provider, place it after every field it takes.
     */
    public AdsComponent(ConfigModule appModule, CoreModule coreModule, LifecycleHolder host, Scope scope) {
        // The registry, tracker and lazy holder are created before any factory that receives them;
        // groupBuilder stays local because only PageSourceBuilder uses it.
        this.registry = new SharedState(1);
        GroupBuilder groupBuilder = new GroupBuilder(3);
        this.tracker = new ScopeTracker(3);
        this.lazyHolder = new Registry(2);
        this.appModule = appModule;
        this.coreModule = coreModule;
        this.host = host;
        this.scope = scope;

        // Network / request
        this.networkConfig = new NetworkHolder(host);
        // Each scoped provider is wrapped once in a DoubleCheck unless it already is one
        Provider helperFactory = new ProviderFactory(
                coreModule.appContextProvider,
                this.networkConfig,
                appModule.helperProvider,
                18
        );
        // When the built factory is not already a DoubleCheck it is wrapped in one; the instanceof
        // test keeps an existing DoubleCheck from being wrapped twice. The same pattern repeats
        // for every wrapped field below.
        this.helperSource = helperFactory instanceof DoubleCheck ? helperFactory : new DoubleCheck<>(helperFactory);
        // Depends on helperSource, so it has to follow the assignment above.
        Provider pageFactory = new PageFactory(this.registry, this.helperSource);
        this.templates = pageFactory instanceof DoubleCheck ? pageFactory : new DoubleCheck<>(pageFactory);

        // Session / json / cache
        Provider sessionFactory = new SetFactory(appModule.sessionProvider, 11);
        // sessionState and jsonConfig both come from SetFactory; they differ in input
        // (appModule.sessionProvider versus networkConfig) and in the trailing argument (11 versus
        // 12).
        this.sessionState = sessionFactory instanceof DoubleCheck ? sessionFactory : new DoubleCheck<>(sessionFactory);
        Provider jsonFactory = new SetFactory(this.networkConfig, 12);
        this.jsonConfig = jsonFactory instanceof DoubleCheck ? jsonFactory : new DoubleCheck<>(jsonFactory);
        // cacheLayer takes jsonConfig, so jsonConfig must be assigned first; requestSource and
        // resultSource then both take cacheLayer.
        Provider cacheLayerFactory = new CacheBuilder(
                this.networkConfig,
                appModule.clientProvider,
                this.jsonConfig,
                coreModule.configStringProvider,
                0
        );
        this.cacheLayer = cacheLayerFactory instanceof DoubleCheck ? cacheLayerFactory : new DoubleCheck<>(cacheLayerFactory);
        Provider requestFactory = new RequestBuilder(coreModule.contextProvider, this.cacheLayer, 0);
        this.requestSource = requestFactory instanceof DoubleCheck ? requestFactory : new DoubleCheck<>(requestFactory);
        // Combines cacheLayer and sessionState with the shared NetworkConfigHolder.INSTANCE;
        // syncResult below needs both this and requestSource.
        Provider resultFactory = new ProviderFactory(
                this.cacheLayer,
                this.sessionState,
                NetworkConfigHolder.INSTANCE,
                4
        );
        this.resultSource = resultFactory instanceof DoubleCheck ? resultFactory : new DoubleCheck<>(resultFactory);
        // syncResult is a hub: four later ProviderFactory calls (page sets, action set, media set,
        // network set) take the same three inputs syncResult, syncConfig and jsonConfig, and
        // differ only in their trailing argument: 6, 5, 8 and 7.
        Provider syncFactory = new SyncBuilder(
                this.sessionState,
                this.requestSource,
                appModule.executorProvider,
                this.resultSource,
                appModule.clockProvider,
                1
        );
        this.syncResult = syncFactory instanceof DoubleCheck ? syncFactory : new DoubleCheck<>(syncFactory);
        // One shared holder instance passed to many factories in this constructor; reading it once
        // into a local keeps all of them on the same object.
        SyncConfigProvider syncConfig = SyncConfigHolder.INSTANCE;
        Provider pageSetFactory = new ProviderFactory(
                this.syncResult,
                syncConfig,
                this.jsonConfig,
                6
        );
        this.pageSetSource = pageSetFactory instanceof DoubleCheck ? pageSetFactory : new DoubleCheck<>(pageSetFactory);

        // Page / pages
        this.clockSource = new ClockBuilder(scope);
        // clockSource, pageListSource and pageSource form a chain built from scope and are not
        // wrapped in DoubleCheck.
        this.pageListSource = new PageListBuilder(this.clockSource);
        // The raw cast lets the builder be stored in a field declared with a generic type; the
        // compiler does not check the element type, so the builder must really yield a Binding of
        // PageSource.
        this.pageSource = (Provider) new PageSourceBuilder(
                groupBuilder,
                this.pageListSource
        );

        // First list holds single bindings, second list holds binding sets
        ArrayList pageProviders = new ArrayList<>(2);
        // Capacities match the final sizes: after the adds below, pageProviders holds templates
        // and pageSource (2), and pageSetProviders holds the two core module binding sets plus
        // pageSetSource (3). The interleaved add order only matters within each list.
        ArrayList pageSetProviders = new ArrayList<>(3);
        pageSetProviders.add(coreModule.defaultPageBindings);
        pageSetProviders.add(coreModule.extraPageBindings);
        pageProviders.add(this.templates);
        pageSetProviders.add(this.pageSetSource);
        pageProviders.add(this.pageSource);
        // pageSources is the merged page set; eventSource is built from it, and through
        // relaySource the same chain also feeds providers and the bundle source.
        this.pageSources = new SetUnion<>(pageProviders, pageSetProviders);

        // -------------------- event / network family --------------------

        Provider eventFactory = new SetFactory(this.pageSources, 19);
        this.eventSource = eventFactory instanceof DoubleCheck ? eventFactory : new DoubleCheck<>(eventFactory);

        // A shared singleton instance is still checked and wrapped. themeSource then backs every
        // factory that pairs it with appModule.executorProvider.
        Provider themeFactory = ThemeFactory.INSTANCE;
        this.themeSource = themeFactory instanceof DoubleCheck ? themeFactory : new DoubleCheck<>(themeFactory);

        Provider placementFactory = new PlacementBuilder(
                this.themeSource,
                appModule.executorProvider,
                5
        );
        this.placementSource = placementFactory instanceof DoubleCheck ? placementFactory : new DoubleCheck<>(placementFactory);

        // Both holders read from host, and layoutFactory must exist before displaySource, which
        // takes it as its fourth input.
        this.widgetFactory = new WidgetHolder(host);
        this.layoutFactory = new LayoutHolder(host);

        Provider displayFactory = new CacheBuilder(
                appModule.storeProvider,
                appModule.configProvider,
                this.networkConfig,
                this.layoutFactory,
                28
        );
        this.displaySource = displayFactory instanceof DoubleCheck ? displayFactory : new DoubleCheck<>(displayFactory);

        // The view provider is unwrapped and goes straight into ViewBuilder below.
        this.view = (Provider) new ViewHolderFactory(scope);

        // viewSource is built from thirteen inputs, including displaySource and view, so both must
        // be assigned first. Five later unwrapped bindings (bannerPlacement, actionSource5,
        // adapterSource3, loaderSource2, prefSource2) pair viewSource with syncConfig.
        Provider viewFactory = new ViewBuilder(
                coreModule.contextProvider,
                syncConfig,
                appModule.executorProvider,
                appModule.scheduledExecutorProvider,
                this.widgetFactory,
                this.networkConfig,
                coreModule.displayConfigProvider,
                this.displaySource,
                this.view,
                appModule.utilProvider,
                coreModule.featureProvider,
                appModule.scopeTrackerProvider,
                0
        );
        this.viewSource = viewFactory instanceof DoubleCheck ? viewFactory : new DoubleCheck<>(viewFactory);

        this.bannerPlacement = (Provider) new RequestBuilder(this.viewSource, syncConfig, 2);

        // dataSource and dataSource2 share context, logger, widgetFactory, networkConfig and
        // storeProvider inputs; each is wrapped separately.
        Provider dataFactory = new DataBuilder(
                coreModule.contextProvider,
                appModule.loggerProvider,
                appModule.eventTrackerProvider,
                this.widgetFactory,
                this.networkConfig,
                appModule.storeProvider,
                1
        );
        this.dataSource = dataFactory instanceof DoubleCheck ? dataFactory : new DoubleCheck<>(dataFactory);

        Provider dataFactory2 = new DataBuilder2(
                coreModule.contextProvider,
                appModule.loggerProvider,
                this.widgetFactory,
                this.networkConfig,
                appModule.storeProvider,
                appModule.keyProvider,
                coreModule.dataStringProvider,
                2
        );
        this.dataSource2 = dataFactory2 instanceof DoubleCheck ? dataFactory2 : new DoubleCheck<>(dataFactory2);

        // Four ProviderFactory calls take exactly dataSource, syncConfig and dataSource2 and
        // differ only in the trailing argument: 16 here for actionSource, 15 for adapterSource, 14
        // for cacheSource and 13 for loaderHolder.
        Provider actionFactory = new ProviderFactory(
                this.dataSource,
                syncConfig,
                this.dataSource2,
                16
        );
        this.actionSource = actionFactory instanceof DoubleCheck ? actionFactory : new DoubleCheck<>(actionFactory);

        // actionSource2 and actionSource3 use the same builder and inputs and differ only in the
        // trailing argument, 3 versus 4. Only actionSource3 feeds the guard set; actionSource2
        // goes into the main action set.
        Provider actionFactory2 = new ActionBuilder(
                this.themeSource,
                appModule.executorProvider,
                3
        );
        this.actionSource2 = actionFactory2 instanceof DoubleCheck ? actionFactory2 : new DoubleCheck<>(actionFactory2);

        Provider actionFactory3 = new ActionBuilder(
                this.themeSource,
                appModule.executorProvider,
                4
        );
        this.actionSource3 = actionFactory3 instanceof DoubleCheck ? actionFactory3 : new DoubleCheck<>(actionFactory3);

        ArrayList guardProviders = new ArrayList<>(1);
        ArrayList guardSetProviders = new ArrayList<>(1);
        guardSetProviders.add(coreModule.guardActionBindings);
        guardProviders.add(this.actionSource3);
        // Merges actionSource3 with the core module's guard action bindings; guardSource is built
        // on this merged set.
        this.actionSourceSet = new SetUnion<>(guardProviders, guardSetProviders);

        Provider guardFactory = new GuardBuilder(
                this.actionSourceSet,
                this.networkConfig,
                4
        );
        this.guardSource = guardFactory instanceof DoubleCheck ? guardFactory : new DoubleCheck<>(guardFactory);

        // Unwrapped binding over guardSource; together with actionSource5 it joins the
        // single-binding list of the main action set.
        this.actionSource4 = (Provider) new RequestBuilder(
                this.guardSource,
                syncConfig,
                1
        );

        this.actionSource5 = (Provider) new GuardBuilder(this.viewSource, syncConfig, 2);

        Provider actionSetFactory = new ProviderFactory(
                this.syncResult,
                syncConfig,
                this.jsonConfig,
                5
        );
        this.actionSourceSet2 = actionSetFactory instanceof DoubleCheck ? actionSetFactory : new DoubleCheck<>(actionSetFactory);

        // Capacities match the contents: six single bindings (two from the core module plus
        // actionSource, actionSource2, actionSource4 and actionSource5) and three binding sets
        // (two from the core module plus actionSourceSet2).
        ArrayList actionProviders = new ArrayList<>(6);
        ArrayList actionSetProviders = new ArrayList<>(3);
        actionProviders.add(this.coreModule.actionBinding);
        actionProviders.add(this.coreModule.extraActionBinding);
        actionSetProviders.add(this.coreModule.actionBindings);
        actionSetProviders.add(this.coreModule.extraActionBindings);
        actionProviders.add(this.actionSource);
        actionProviders.add(this.actionSource2);
        actionProviders.add(this.actionSource4);
        actionProviders.add(this.actionSource5);
        actionSetProviders.add(this.actionSourceSet2);
        this.actionSourceSet3 = new SetUnion<>(actionProviders, actionSetProviders);

        // eventsSource is built from the merged action set, and consentSource below takes
        // eventsSource as its first input.
        Provider eventsFactory = new SetFactory(this.actionSourceSet3, 18);
        this.eventsSource = eventsFactory instanceof DoubleCheck ? eventsFactory : new DoubleCheck<>(eventsFactory);

        // consentSource feeds three scope-based set builders (placementSet, cacheSourceSet and
        // prefSourceSet) and is also read directly in getRequestConfig.
        Provider consentFactory = new CacheBuilder(
                this.eventsSource,
                this.networkConfig,
                this.appModule.scheduledExecutorProvider,
                syncConfig,
                4
        );
        this.consentSource = consentFactory instanceof DoubleCheck ? consentFactory : new DoubleCheck<>(consentFactory);

        this.placementSet = (Provider) new PlacementSetBuilder(
                scope,
                this.consentSource,
                1
        );

        // handlerSource and viewHolder are unwrapped and go into the SyncBuilder that produces
        // adSource; getRequestConfig also reads adSource.
        this.handlerSource = new HandlerBuilder(
                scope,
                this.coreModule.contextProvider,
                this.coreModule.settingsProvider
        );

        this.viewHolder = new ViewHolderBuilder(scope);

        Provider adFactory = new SyncBuilder(
                this.handlerSource,
                this.coreModule.contextProvider,
                this.appModule.layoutProvider,
                this.viewHolder,
                this.coreModule.adsConfigProvider,
                4
        );
        this.adSource = adFactory instanceof DoubleCheck ? adFactory : new DoubleCheck<>(adFactory);

        // Here PlacementBuilder2 takes scope, adSource and syncConfig; the later use of the same
        // class takes tracker, the app context and mediaSource instead.
        this.placementSource3 = (Provider) new PlacementBuilder2(
                scope,
                this.adSource,
                syncConfig
        );

        // Five single placement bindings (two from the core module, placementSource,
        // bannerPlacement and placementSource3) and three binding sets (two from the core module
        // plus placementSet) fill these lists exactly.
        ArrayList placementProviders = new ArrayList<>(5);
        ArrayList placementSetProviders = new ArrayList<>(3);
        placementProviders.add(this.coreModule.placementBinding);
        placementSetProviders.add(this.coreModule.placementBindings);
        placementSetProviders.add(this.coreModule.extraPlacementBindings);
        placementProviders.add(this.coreModule.extraPlacementBinding);
        placementProviders.add(this.placementSource);
        placementProviders.add(this.bannerPlacement);
        placementSetProviders.add(this.placementSet);
        placementProviders.add(this.placementSource3);
        this.placementSet2 = new SetUnion<>(placementProviders, placementSetProviders);

        // filterSource is read by toolSource, stateHolder, appState, syncState and createSnapshot,
        // so a change to the placement set reaches all of them.
        Provider filterFactory = new SetFactory(this.placementSet2, 20);
        this.filterSource = filterFactory instanceof DoubleCheck ? filterFactory : new DoubleCheck<>(filterFactory);

        Provider adapterFactory = new ProviderFactory(
                this.dataSource,
                syncConfig,
                this.dataSource2,
                15
        );
        this.adapterSource = adapterFactory instanceof DoubleCheck ? adapterFactory : new DoubleCheck<>(adapterFactory);

        // Unlike its other uses, RequestBuilder here takes themeSource and the executor, with 3 as
        // its trailing argument.
        Provider adapterFactory2 = new RequestBuilder(
                this.themeSource,
                this.appModule.executorProvider,
                3
        );
        this.adapterSource2 = adapterFactory2 instanceof DoubleCheck ? adapterFactory2 : new DoubleCheck<>(adapterFactory2);

        this.adapterSource3 = (Provider) new ActionBuilder(this.viewSource, syncConfig, 1);

        // Five single adapter bindings and two core module binding sets; the merged set feeds
        // stateSource.
        ArrayList adapterProviders = new ArrayList<>(5);
        ArrayList adapterSetProviders = new ArrayList<>(2);
        adapterProviders.add(this.coreModule.adapterBinding);
        adapterProviders.add(this.coreModule.extraAdapterBinding);
        adapterSetProviders.add(this.coreModule.adapterBindings);
        adapterSetProviders.add(this.coreModule.extraAdapterBindings);
        adapterProviders.add(this.adapterSource);
        adapterProviders.add(this.adapterSource2);
        adapterProviders.add(this.adapterSource3);
        this.adapterSourceSet = new SetUnion<>(adapterProviders, adapterSetProviders);

        Provider stateFactory = new SetFactory(this.adapterSourceSet, 17);
        this.stateSource = stateFactory instanceof DoubleCheck ? stateFactory : new DoubleCheck<>(stateFactory);

        // reportSource is wrapped, and reportSource2 over it is an unwrapped binding joined with
        // the core module's report bindings.
        Provider reportFactory = new RequestBuilder(
                this.networkConfig,
                this.appModule.configProvider,
                6
        );
        this.reportSource = reportFactory instanceof DoubleCheck ? reportFactory : new DoubleCheck<>(reportFactory);

        this.reportSource2 = (Provider) new GuardBuilder(this.reportSource, syncConfig, 1);

        ArrayList reportProviders = new ArrayList<>(1);
        ArrayList reportSetProviders = new ArrayList<>(1);
        reportSetProviders.add(this.coreModule.reportBindings);
        reportProviders.add(this.reportSource2);
        this.reportSourceSet = new SetUnion<>(reportProviders, reportSetProviders);

        // The same ReportFactory class turns the merged report set into bannerSource (trailing
        // argument 1) and the merged banner set into dialogSource (trailing argument 0).
        Provider bannerFactory = new ReportFactory(this.reportSourceSet, 1);
        this.bannerSource = bannerFactory instanceof DoubleCheck ? bannerFactory : new DoubleCheck<>(bannerFactory);

        Provider bannerFactory2 = new RequestBuilder(
                this.themeSource,
                this.appModule.executorProvider,
                5
        );
        this.bannerSource2 = bannerFactory2 instanceof DoubleCheck ? bannerFactory2 : new DoubleCheck<>(bannerFactory2);

        ArrayList bannerProviders = new ArrayList<>(1);
        ArrayList bannerSetProviders = new ArrayList<>(1);
        bannerSetProviders.add(this.coreModule.bannerBindings);
        bannerProviders.add(this.bannerSource2);
        this.bannerSourceSet = new SetUnion<>(bannerProviders, bannerSetProviders);

        Provider dialogFactory = new ReportFactory(this.bannerSourceSet, 0);
        this.dialogSource = dialogFactory instanceof DoubleCheck ? dialogFactory : new DoubleCheck<>(dialogFactory);

        // ZoneHolder over registry and helperSource with trailing argument 1; mediaSourceA below
        // uses the same class over toolSource with 0 and is left unwrapped.
        Provider loaderSourceFactory = new ZoneHolder(this.registry, this.helperSource, 1);
        this.loaderSource = loaderSourceFactory instanceof DoubleCheck ? loaderSourceFactory : new DoubleCheck<>(loaderSourceFactory);

        this.loaderSource2 = (Provider) new ActionBuilder(this.viewSource, syncConfig, 2);

        // inSource is shared by two unwrapped consumers, loaderSource3 through ZoneBuilder and
        // mediaSourceC through MediaSourceBuilder.
        Provider inFactory = new SyncBuilder(
                this.coreModule.contextProvider,
                this.clockSource,
                this.networkConfig,
                this.appModule.clientProvider,
                this.coreModule.adsConfigProvider,
                3
        );
        this.inSource = inFactory instanceof DoubleCheck ? inFactory : new DoubleCheck<>(inFactory);

        this.loaderSource3 = new ZoneBuilder(
                scope,
                this.inSource,
                0
        );

        // Unwrapped and built from scope plus four module and network inputs; the BundleBuilder
        // behind mediaSource takes lazyHolder in place of scope.
        this.loaderSource4 = new BundleBuilder(
                scope,
                this.coreModule.appContextProvider,
                this.appModule.clientProvider,
                this.networkConfig,
                this.coreModule.settingsProvider
        );

        // Eight single loader bindings (four from the core module plus loaderSource through
        // loaderSource4) and three core module binding sets match the capacities exactly.
        ArrayList loaderProviders = new ArrayList<>(8);
        ArrayList loaderSetProviders = new ArrayList<>(3);
        loaderProviders.add(this.coreModule.firstLoaderBinding);
        loaderProviders.add(this.coreModule.secondLoaderBinding);
        loaderProviders.add(this.coreModule.thirdLoaderBinding);
        loaderSetProviders.add(this.coreModule.firstLoaderBindings);
        loaderSetProviders.add(this.coreModule.secondLoaderBindings);
        loaderSetProviders.add(this.coreModule.thirdLoaderBindings);
        loaderProviders.add(this.coreModule.fourthLoaderBinding);
        loaderProviders.add(this.loaderSource);
        loaderProviders.add(this.loaderSource2);
        loaderProviders.add(this.loaderSource3);
        loaderProviders.add(this.loaderSource4);
        this.loaderSourceSet = new SetUnion<>(loaderProviders, loaderSetProviders);

        // sessionConfig from the merged loader set is read by getRequestConfig, createSnapshot and
        // syncState.
        Provider sessionConfigFactory = new SetFactory(this.loaderSourceSet, 21);
        this.sessionConfig = sessionConfigFactory instanceof DoubleCheck ? sessionConfigFactory : new DoubleCheck<>(sessionConfigFactory);

        // toolSource depends on filterSource, so it is built late even though getRequestConfig
        // reads it directly.
        Provider toolFactory = new SetFactory(this.filterSource, 15);
        this.toolSource = toolFactory instanceof DoubleCheck ? toolFactory : new DoubleCheck<>(toolFactory);

        this.mediaSourceA = new ZoneHolder(
                this.registry,
                this.toolSource,
                0
        );

        // mediaSourceB comes from the themeSource and executor PlacementBuilder with trailing
        // argument 6; placementSource uses 5.
        Provider mediaFactoryB = new PlacementBuilder(
                this.themeSource,
                this.appModule.executorProvider,
                6
        );
        this.mediaSourceB = mediaFactoryB instanceof DoubleCheck ? mediaFactoryB : new DoubleCheck<>(mediaFactoryB);

        Provider mediaSetFactory = new ProviderFactory(
                this.syncResult,
                syncConfig,
                this.jsonConfig,
                8
        );
        this.mediaSourceSetA = mediaSetFactory instanceof DoubleCheck ? mediaSetFactory : new DoubleCheck<>(mediaSetFactory);

        this.mediaSourceC = (Provider) new MediaSourceBuilder(scope, this.inSource);

        // Three single media bindings (mediaSourceA, mediaSourceB and mediaSourceC) and two
        // binding sets (the core module's plus mediaSourceSetA); hookSource is built from this
        // union.
        ArrayList mediaProviders = new ArrayList<>(3);
        ArrayList mediaSetProviders = new ArrayList<>(2);
        mediaSetProviders.add(this.coreModule.mediaBindings);
        mediaProviders.add(this.mediaSourceA);
        mediaProviders.add(this.mediaSourceB);
        mediaSetProviders.add(this.mediaSourceSetA);
        mediaProviders.add(this.mediaSourceC);
        this.mediaSourceSetB = new SetUnion<>(mediaProviders, mediaSetProviders);

        Provider hookFactory = new SetFactory(this.mediaSourceSetB, 24);
        this.hookSource = hookFactory instanceof DoubleCheck ? hookFactory : new DoubleCheck<>(hookFactory);

        // No single listener bindings exist, so an empty immutable list stands in that slot and
        // only the core module's listener bindings are merged.
        List listenerProviders = Collections.emptyList();
        ArrayList listenerSetProviders = new ArrayList<>(1);
        listenerSetProviders.add(this.coreModule.listenerBindings);
        this.listenerSet = new SetUnion<>(listenerProviders, listenerSetProviders);

        Provider listenerFactory = new ListenerBuilder(this.listenerSet);
        this.listenerSource = listenerFactory instanceof DoubleCheck ? listenerFactory : new DoubleCheck<>(listenerFactory);

        Provider cacheFactory = new ProviderFactory(
                this.dataSource,
                syncConfig,
                this.dataSource2,
                14
        );
        this.cacheSource = cacheFactory instanceof DoubleCheck ? cacheFactory : new DoubleCheck<>(cacheFactory);

        // Same builder and inputs as placementSet, differing only in the trailing argument (0
        // here, 1 there).
        this.cacheSourceSet = new PlacementSetBuilder(scope, this.consentSource, 0);

        ArrayList cacheProviders = new ArrayList<>(1);
        ArrayList cacheSetProviders = new ArrayList<>(1);
        cacheProviders.add(this.cacheSource);
        cacheSetProviders.add(this.cacheSourceSet);
        this.cacheSourceSet2 = new SetUnion<>(cacheProviders, cacheSetProviders);

        // cacheSource2 from the merged cache set is the last input of syncState and of
        // createSnapshot.
        Provider cacheFactory2 = new SetFactory(this.cacheSourceSet2, 26);
        this.cacheSource2 = cacheFactory2 instanceof DoubleCheck ? cacheFactory2 : new DoubleCheck<>(cacheFactory2);

        Provider prefSourceFactory = new GuardBuilder(this.themeSource, this.appModule.executorProvider, 3);
        this.prefSource = prefSourceFactory instanceof DoubleCheck ? prefSourceFactory : new DoubleCheck<>(prefSourceFactory);

        this.prefSource2 = (Provider) new PlacementBuilder(this.viewSource, syncConfig, 4);

        // A separate PrefSetBuilder class over scope and consentSource; its result is one of the
        // two set entries of the merged pref set.
        this.prefSourceSet = new PrefSetBuilder(scope, this.consentSource, 0);

        ArrayList prefProviders = new ArrayList<>(2);
        ArrayList prefSetProviders = new ArrayList<>(2);
        prefSetProviders.add(this.coreModule.prefBindings);
        prefProviders.add(this.prefSource);
        prefProviders.add(this.prefSource2);
        prefSetProviders.add(this.prefSourceSet);
        this.prefSourceSet2 = new SetUnion<>(prefProviders, prefSetProviders);

        // prefFactory is unwrapped and is the first input of the CacheBuilder that produces
        // loaderFactory.
        this.prefFactory = new PrefBuilder(this.prefSourceSet2);

        Provider loaderHolderFactory = new ProviderFactory(
                this.dataSource,
                syncConfig,
                this.dataSource2,
                13
        );
        this.loaderHolder = loaderHolderFactory instanceof DoubleCheck ? loaderHolderFactory : new DoubleCheck<>(loaderHolderFactory);

        // The reverse of the listener case: one single binding and an empty set list.
        ArrayList loaderHolderProviders = new ArrayList<>(1);
        List loaderHolderSetProviders = Collections.emptyList();
        loaderHolderProviders.add(this.loaderHolder);
        this.loaderHolderSet = new SetUnion<>(loaderHolderProviders, loaderHolderSetProviders);

        // loaderFactory needs both prefFactory and loaderHolderSet, so it must follow both merges.
        Provider loaderFactoryProvider = new CacheBuilder(
                this.prefFactory,
                this.loaderHolderSet,
                syncConfig,
                this.appModule.scheduledExecutorProvider,
                5
        );
        this.loaderFactory = loaderFactoryProvider instanceof DoubleCheck ? loaderFactoryProvider : new DoubleCheck<>(loaderFactoryProvider);

        // The relay chain runs eventSource to relaySource to relayBindings to relayBindingSet to
        // providers. Each step reads the one before it, so the order here is fixed.
        Provider relayFactory = new ReportFactory(this.eventSource, 5);
        this.relaySource = relayFactory instanceof DoubleCheck ? relayFactory : new DoubleCheck<>(relayFactory);

        // ReportFactory result stored in a Set-typed field through a raw cast; it is the only set
        // entry of relayBindingSet.
        this.relayBindings = (Provider) new ReportFactory(this.relaySource, 3);

        List relayProviders = Collections.emptyList();
        ArrayList relaySetProviders = new ArrayList<>(1);
        relaySetProviders.add(this.relayBindings);
        this.relayBindingSet = new SetUnion<>(relayProviders, relaySetProviders);

        Provider providerSetFactory = new SetFactory(this.relayBindingSet, 29);
        this.providers = providerSetFactory instanceof DoubleCheck ? providerSetFactory : new DoubleCheck<>(providerSetFactory);

        // The bundle source combines hookSource with providers; getBundleSource returns this
        // field.
        Provider wrapperFactory = new RequestBuilder(
                this.hookSource,
                this.providers,
                7
        );
        this.wrapperSource = wrapperFactory instanceof DoubleCheck ? wrapperFactory : new DoubleCheck<>(wrapperFactory);

        // stateHolder feeds intervalSource, which forms the single-binding list of
        // intervalSourceSet, from which themeHolder is built.
        Provider stateHolderFactory = new RequestBuilder(this.filterSource, this.networkConfig, 11);
        this.stateHolder = stateHolderFactory instanceof DoubleCheck ? stateHolderFactory : new DoubleCheck<>(stateHolderFactory);

        this.intervalSource = (Provider) new PrefSetBuilder(scope, this.stateHolder, 1);

        ArrayList intervalProviders = new ArrayList<>(1);
        List intervalSetProviders = Collections.emptyList();
        intervalProviders.add(this.intervalSource);
        this.intervalSourceSet = new SetUnion<>(intervalProviders, intervalSetProviders);

        Provider themeHolderFactory = new ReportFactory(this.intervalSourceSet, 2);
        this.themeHolder = themeHolderFactory instanceof DoubleCheck ? themeHolderFactory : new DoubleCheck<>(themeHolderFactory);

        Provider networkFactory = new ProviderFactory(
                this.syncResult,
                syncConfig,
                this.jsonConfig,
                7
        );
        this.networkSource = networkFactory instanceof DoubleCheck ? networkFactory : new DoubleCheck<>(networkFactory);

        // No single network bindings exist; the union merges the core module's network bindings
        // with networkSource, and contextHolder is built on that union.
        List networkProviders = Collections.emptyList();
        ArrayList networkSetProviders = new ArrayList<>(2);
        networkSetProviders.add(this.coreModule.networkBindings);
        networkSetProviders.add(this.networkSource);
        this.networkSourceSet = new SetUnion<>(networkProviders, networkSetProviders);

        Provider contextFactory = new ProviderFactory(
                this.coreModule.appContextProvider,
                this.networkSourceSet,
                this.networkConfig,
                19
        );
        this.contextHolder = contextFactory instanceof DoubleCheck ? contextFactory : new DoubleCheck<>(contextFactory);

        // mediaSource must exist before mediaSource2, which wraps it through PlacementBuilder2,
        // and both later feed appState.
        Provider mediaLoaderFactory = new BundleBuilder(
                this.lazyHolder,
                this.coreModule.appContextProvider,
                this.appModule.clientProvider,
                this.networkConfig,
                this.appModule.mediaHelperProvider
        );
        this.mediaSource = mediaLoaderFactory instanceof DoubleCheck ? mediaLoaderFactory : new DoubleCheck<>(mediaLoaderFactory);

        Provider mediaLayerFactory = new PlacementBuilder2(
                this.tracker,
                this.coreModule.appContextProvider,
                this.mediaSource
        );
        this.mediaSource2 = mediaLayerFactory instanceof DoubleCheck ? mediaLayerFactory : new DoubleCheck<>(mediaLayerFactory);

        // Unwrapped ZoneBuilder over the executor with trailing argument 1; loaderSource3 used the
        // same class over inSource with 0.
        this.mediaSource3 = (Provider) new ZoneBuilder(scope, this.appModule.executorProvider, 1);

        ArrayList mediaSource3Providers = new ArrayList<>(1);
        ArrayList mediaSource3SetProviders = new ArrayList<>(1);
        mediaSource3SetProviders.add(this.coreModule.mediaSource3Bindings);
        mediaSource3Providers.add(this.mediaSource3);
        this.mediaSource3Set = new SetUnion<>(mediaSource3Providers, mediaSource3SetProviders);

        // mediaSource4 is built from the merged set of mediaSource3 and the core module bindings,
        // and appState reads it.
        Provider mediaSource4Factory = new SetFactory(this.mediaSource3Set, 25);
        this.mediaSource4 = mediaSource4Factory instanceof DoubleCheck ? mediaSource4Factory : new DoubleCheck<>(mediaSource4Factory);

        // appState needs seventeen providers plus a trailing 1, so it is built after every one of
        // them; it is the only consumer of contextHolder, mediaSource, mediaSource2 and
        // mediaSource4.
        Provider appStateFactory = new AppStateBuilder(
                this.stateSource,
                this.filterSource,
                this.coreModule.clientInfoProvider,
                this.hookSource,
                this.coreModule.trackingProvider,
                this.appModule.executorProvider,
                this.contextHolder,
                this.syncResult,
                this.mediaSource2,
                this.mediaSource,
                this.appModule.utilProvider,
                this.mediaSource4,
                this.appModule.storeProvider,
                this.appModule.configProvider,
                this.appModule.eventTrackerProvider,
                this.appModule.keyProvider,
                this.dialogSource,
                1
        );
        this.appState = appStateFactory instanceof DoubleCheck ? appStateFactory : new DoubleCheck<>(appStateFactory);

        // The eleven inputs match the arguments createSnapshot passes to Snapshot, in the same
        // order; here they are handed over as providers, not as resolved values.
        Provider syncStateFactory = new SyncStateBuilder(
                this.stateSource,
                this.dialogSource,
                this.eventsSource,
                this.filterSource,
                this.sessionConfig,
                this.loaderFactory,
                this.coreModule.trackingProvider,
                this.listenerSource,
                this.hookSource,
                this.themeHolder,
                this.cacheSource2
        );
        this.syncState = syncStateFactory instanceof DoubleCheck ? syncStateFactory : new DoubleCheck<>(syncStateFactory);
    }

    /**
     * Assembles a RequestConfig from host fields, module providers and component providers. Each
     * host value that must not be null is checked with requireNonNull, which throws
     * NullPointerException with the given message.
     */
    @Override
    public final RequestConfig getRequestConfig() {
        // The casts are checked at run time, so a host field holding another type throws
        // ClassCastException here.
        WidgetFactory widgetFactory = (WidgetFactory) this.host.widgetFactory;
        Objects.requireNonNull(widgetFactory, "Cannot return null from a non-@Nullable @Provides method");
        // host.networkConfig is read three separate times (for ConfigHolder, for RequestDetails
        // and for the result), and each read is checked on its own.
        NetworkConfig networkConfig = (NetworkConfig) this.host.networkConfig;
        Objects.requireNonNull(networkConfig, "Cannot return null from a non-@Nullable @Provides method");
        EventSource eventSource = this.eventSource.get();
        SessionConfig sessionConfig = this.sessionConfig.get();
        // Read directly from the core module's base object, with no provider and no null check.
        RequestSettings requestSettings = this.coreModule.base.requestSettings;
        NetworkConfig detailsNetworkConfig = (NetworkConfig) this.host.networkConfig;
        Objects.requireNonNull(detailsNetworkConfig, "Cannot return null from a non-@Nullable @Provides method");
        // identifier is cast without a null check, unlike the network config beside it.
        String identifier = (String) this.host.identifier;
        RequestInfo requestInfo = this.coreModule.requestInfoProvider.get();
        LayoutFactory layoutFactory = this.host.getLayoutFactory();
        RequestDetails details = new RequestDetails(detailsNetworkConfig, identifier, requestInfo, layoutFactory);
        ThemeSource themeSource = this.themeSource.get();
        // The provider set starts with every core module provider binding, then adds one binding
        // of the current providerSource value to DEFAULT_TARGET. With two base bindings, for
        // example, the set is built from three entries.
        HolderSetBuilder providerSetBuilder = new HolderSetBuilder<>(2);
        providerSetBuilder.addAll(this.coreModule.base.providerBindings);
        Providers providerValue = this.coreModule.providerSource.get();
        BindingTarget defaultTarget = HolderUtil.DEFAULT_TARGET;
        Objects.requireNonNull(defaultTarget, "Cannot return null from a non-@Nullable @Provides method");
        providerSetBuilder.add(new Binding<>(providerValue, defaultTarget));
        HolderSet providerSet = providerSetBuilder.build();
        ProvidersHolder providersHolder = new ProvidersHolder(providerSet);
        // Everything gathered so far goes into ConfigHolder, which becomes the first argument of
        // RequestConfig.
        ConfigHolder configHolder = new ConfigHolder(
                widgetFactory,
                networkConfig,
                eventSource,
                sessionConfig,
                requestSettings,
                details,
                themeSource,
                providersHolder
        );
        Context context = this.coreModule.appContextProvider.get();
        // scope.clock is taken without a null check, while scope.adHost on the next line is
        // checked.
        ClockSource clock = this.scope.clock;
        AdHost adHost = this.scope.adHost;
        Objects.requireNonNull(adHost, "Cannot return null from a non-@Nullable @Provides method");
        // The consent set gets two bindings, both to VIEW_TARGET: first consentSource through a
        // singleton set, then adSource. Each get() call here resolves its provider at the time
        // getRequestConfig runs.
        HolderSetBuilder consentSetBuilder = new HolderSetBuilder<>(2);
        Scope consentScope = this.scope;
        ConsentSource consentSource = this.consentSource.get();
        // The scope is checked only through requireNonNull without a message; the local is not
        // read after this check.
        Objects.requireNonNull(consentScope);
        BindingTarget viewTarget = HolderUtil.VIEW_TARGET;
        Set consentBindings = Collections.singleton(new Binding<>(consentSource, viewTarget));
        Objects.requireNonNull(consentBindings, "Cannot return null from a non-@Nullable @Provides method");
        consentSetBuilder.addAll(consentBindings);
        AdSource adSource = this.adSource.get();
        consentSetBuilder.add(new Binding<>(adSource, viewTarget));
        HolderSet consentSet = consentSetBuilder.build();
        ConsentConfig consentConfig = new ConsentConfig(consentSet);
        // loaderFactory, clientInfo and toolSource are resolved on every call, together with a
        // fresh environment from the app module.
        LoaderFactory loaderFactory = this.loaderFactory.get();
        ClientInfo clientInfo = this.coreModule.clientInfoProvider.get();
        ToolSource2 toolSource = this.toolSource.get();
        NetworkConfig resultNetworkConfig = (NetworkConfig) this.host.networkConfig;
        Objects.requireNonNull(resultNetworkConfig, "Cannot return null from a non-@Nullable @Provides method");
        Environment environment = this.appModule.environmentProvider.get();
        return new RequestConfig(
                configHolder,
                context,
                clock,
                adHost,
                consentConfig,
                loaderFactory,
                clientInfo,
                toolSource,
                resultNetworkConfig,
                environment
        );
    }

    /**
     * Resolves the same eleven values syncState is built from, in the same order, but does so on
     * every call, so each Snapshot holds whatever the providers return at that moment.
     */
    @Override
    public final Snapshot createSnapshot() {
        return new Snapshot(
                this.stateSource.get(),
                this.dialogSource.get(),
                this.eventsSource.get(),
                this.filterSource.get(),
                this.sessionConfig.get(),
                this.loaderFactory.get(),
                this.coreModule.trackingProvider.get(),
                this.listenerSource.get(),
                this.hookSource.get(),
                this.themeHolder.get(),
                this.cacheSource2.get()
        );
    }

    /**
     * Each getter below resolves one field with get(); none of them builds new wiring.
     */
    @Override
    public final StateSource getStateSource() {
        return this.stateSource.get();
    }

    @Override
    public final EventsSource getEventsSource() {
        return this.eventsSource.get();
    }

    @Override
    public final EventSource getEventSource() {
        return this.eventSource.get();
    }

    @Override
    public final FilterSource getFilterSource() {
        return this.filterSource.get();
    }

    @Override
    public final HookSource getHookSource() {
        return this.hookSource.get();
    }

    @Override
    public final ThemeHolder getThemeHolder() {
        return this.themeHolder.get();
    }

    /**
     * Returns the provider built from hookSource and providers, stored in the field named
     * wrapperSource.
     */
    @Override
    public final BundleSource getBundleSource() {
        return this.wrapperSource.get();
    }

    /**
     * appState and syncState are the two fields built last; resolving either one resolves the
     * providers it was built from as needed.
     */
    @Override
    public final AppState getAppState() {
        return this.appState.get();
    }

    @Override
    public final SyncState getSyncState() {
        return this.syncState.get();
    }
}
