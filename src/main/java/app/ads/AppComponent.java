/*
 * Wires configuration, tracking, ad, bidding, loader, data, media and app-state objects into one
 * graph of providers, built from four modules and a settings store, and hands finished objects out
 * through four overriding methods. The constructor builds every provider in dependency order, so
 * each factory receives module fields or providers already assigned above it. Providers that
 * several branches share go through cached, while the rest are stored as built. Groups of
 * listeners are gathered in pairs of lists, one for single-entry providers and one for set
 * providers, and each pair goes to a SetBuilder. appRuntime assembles a fresh AppRuntime on every
 * call from module values and some of these providers, while the other three accessors only read a
 * provider.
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

import app.data.DataRequest;
import app.events.EventHub;
import app.factory.ComboFactory;
import app.media.MediaSource2;
import app.settings.SettingsStore;

/**
 * Needed because the listener lists, contextProvider and several SetBuilder and factory values are
 * raw types assigned into generic fields.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppComponent extends BaseComponent {
   public final ConfigModule appModule;
   public final CoreModule coreModule;
   // Created here rather than passed in, and the same instance goes to configProvider,
   // loaderProvider and dataRetryProvider, so those three share it.
   public final SharedState fallbackCache;
   public final LifecycleHolder sessionModule;
   public final BannerModule bannerModule;
   public final SettingsStore settingsStore;
   // Only mediaSourceProvider receives this instance.
   public final ScopeTracker sharedCounter;
   // Only mediaProvider receives this instance.
   public final Registry pendingHolder;
   // Not wrapped by cached, yet handed to more factories than any other provider in this class.
   public final Provider<UserInfo> userProvider;
   public final Provider contextProvider;
   public final Provider<KeyedProvider<ConfigSource>> configProvider;
   public final Provider<SessionState> settingsProvider;
   public final Provider<JSONObject> jsonProvider;
   public final Provider<CacheLayer> remoteSettingsProvider;
   public final Provider<RequestSource> networkStateProvider;
   public final Provider<RequestResult> requestProvider;
   public final Provider<SyncResult> responseProvider;
   // Holds one set-valued provider built from responseProvider, whereas interceptorSetProvider
   // merges it with the core module's config listener sets.
   public final Provider<Set<KeyedProvider<ConfigSource>>> interceptorProvider;
   public final Provider<Set<KeyedProvider<ConfigSource>>> interceptorSetProvider;
   public final Provider<EventSource> listenerProvider;
   public final Provider<ThemeSource> executorProvider;
   public final Provider<KeyedProvider<ActionTarget>> bannerListProvider;
   public final Provider<WidgetFactory> viewStateProvider;
   public final Provider<LayoutFactory> sessionHolderProvider;
   public final Provider<DisplaySource> timerProvider;
   public final Provider<View> rootViewProvider;
   public final Provider<ViewSource> sessionProvider;
   public final Provider<KeyedProvider<ActionTarget>> sessionListProvider;
   public final Provider<DataSource> logProvider;
   public final Provider<DataSource2> loggerProvider;
   public final Provider<KeyedProvider<ActionSource>> eventListProvider;
   public final Provider<KeyedProvider<ActionSource>> eventProvider;
   public final Provider<KeyedProvider<ActionSource2>> analyticsListProvider;
   public final Provider<Set<KeyedProvider<ActionSource2>>> analyticsSetProvider;
   public final Provider<GuardSource> analyticsProvider;
   public final Provider<KeyedProvider<ActionSource>> analyticsEventProvider;
   public final Provider<KeyedProvider<ActionSource>> trackingEventProvider;
   public final Provider<Set<KeyedProvider<ActionSource>>> trackingProvider;
   public final Provider<Set<KeyedProvider<ActionSource>>> trackingSetProvider;
   public final Provider<EventsSource> trackingListProvider;
   public final Provider<ChannelSource> adRequestProvider;
   public final Provider<Set<KeyedProvider<ActionTarget>>> adListenersProvider;
   public final Provider<ToolSource> adLoaderProvider;
   public final Provider<View> viewProvider;
   public final Provider<LayoutState> adProvider;
   public final Provider<KeyedProvider<ActionTarget>> adListProvider;
   public final Provider<Set<KeyedProvider<ActionTarget>>> adSetProvider;
   public final Provider<FilterSource> adPolicyProvider;
   public final Provider<KeyedProvider<AdapterSource>> bidProvider;
   public final Provider<KeyedProvider<AdapterSource>> bidListProvider;
   public final Provider<KeyedProvider<AdapterSource>> bidHandlerProvider;
   public final Provider<Set<KeyedProvider<AdapterSource>>> bidSetProvider;
   public final Provider<StateSource> bidPolicyProvider;
   public final Provider<ReportSource> auctionProvider;
   public final Provider<KeyedProvider<ReportSource>> auctionListProvider;
   public final Provider<Set<KeyedProvider<ReportSource>>> auctionSetProvider;
   public final Provider<BannerSource> auctionPolicyProvider;
   public final Provider<KeyedProvider<ContentSource>> auctionHandlerProvider;
   public final Provider<Set<KeyedProvider<ContentSource>>> auctionListenersProvider;
   public final Provider<DialogSource> auctionResultProvider;
   public final Provider<KeyedProvider<LoaderSource>> loaderProvider;
   public final Provider<KeyedProvider<LoaderSource>> loaderSetProvider;
   public final Provider<ImageSource> chainProvider;
   public final Provider<ClockSource> adMediaProvider;
   public final Provider<KeyedProvider<LoaderSource>> imageProvider;
   public final Provider<KeyedProvider<LoaderSource>> loaderListProvider;
   public final Provider<Set<KeyedProvider<LoaderSource>>> loaderHandlerProvider;
   public final Provider<SessionConfig> policyProvider;
   public final Provider<ToolSource2> dataProvider;
   public final Provider<KeyedProvider<DataRequest>> dataRetryProvider;
   public final Provider<KeyedProvider<DataRequest>> dataCacheProvider;
   public final Provider<KeyedProvider<DataRequest>> dataListProvider;
   public final Provider<Set<KeyedProvider<DataRequest>>> dataSetProvider;
   public final Provider<HookSource> hookSetProvider;
   public final Provider<Set<KeyedProvider<EventHub.Listener>>> hookSourcesProvider;
   public final Provider<ListenerSource> hookProvider;
   public final Provider<KeyedProvider<CacheSource>> stateSetProvider;
   public final Provider<Set<KeyedProvider<CacheSource>>> cacheProvider;
   public final Provider<Set<KeyedProvider<CacheSource>>> cacheSetProvider;
   public final Provider<CacheSource2> stateProvider;
   public final Provider<KeyedProvider<PrefSource>> prefSetProvider;
   public final Provider<KeyedProvider<PrefSource>> prefListProvider;
   public final Provider<Set<KeyedProvider<PrefSource>>> prefHandlerProvider;
   public final Provider<Set<KeyedProvider<PrefSource>>> prefFactoryProvider;
   public final Provider<PrefFactory> loaderFactoryProvider;
   public final Provider<KeyedProvider<LoaderSource2>> loaderSourceProvider;
   public final Provider<Set<KeyedProvider<LoaderSource2>>> handlerProvider;
   public final Provider<LoaderFactory> handlerSetProvider;
   public final Provider<Set<KeyedProvider<HandlerSource>>> handlerListProvider;
   public final Provider<Set<KeyedProvider<HandlerSource>>> handlerSourcesProvider;
   public final Provider<HolderSource> holderProvider;
   public final Provider<MediaSource> mediaProvider;
   public final Provider<MediaSource2> mediaSourceProvider;
   public final Provider<KeyedProvider<MediaSource3>> mediaListProvider;
   public final Provider<Set<KeyedProvider<MediaSource3>>> mediaSetProvider;
   public final Provider<MediaSource4> mediaHandlerProvider;
   public final Provider<AppState> appStateProvider;
   public final Provider<ExtSource> extProvider;
   public final Provider<Set<KeyedProvider<ExtSource>>> processProvider;
   public final Provider<Set<KeyedProvider<ExtSource>>> metricSetProvider;
   public final Provider<ProcessSource> metricProvider;
   public final Provider<ScreenSource> screenProvider;

   // Assignment order is a rule here: each line reads only fields assigned above it, so moving a
   // provider below its first use breaks the wiring.
   public AppComponent(
      ConfigModule appModule, CoreModule coreModule, LifecycleHolder sessionModule, BannerModule bannerModule, SettingsStore settingsStore
   ) {
      this.appModule = appModule;
      this.coreModule = coreModule;
      // Must be assigned before configProvider at 141, which is its first reader.
      this.fallbackCache = new SharedState(1);
      this.sessionModule = sessionModule;
      this.bannerModule = bannerModule;
      this.settingsStore = settingsStore;
      this.sharedCounter = new ScopeTracker(3);
      this.pendingHolder = new Registry(2);
      // Built directly over sessionModule and left uncached.
      this.userProvider = new UserProvider(sessionModule);
      this.contextProvider = cached(
         new ComboFactory(coreModule.applicationContext, this.userProvider, appModule.contextFlag, 18)
      );
      this.configProvider = cached(new FallbackSource(this.fallbackCache, this.contextProvider));
      this.settingsProvider = cached(new SourceFactory(appModule.sessionStore, 11));
      // Must exist before remoteSettingsProvider, which takes it as an input on the next
      // statement.
      this.jsonProvider = cached(new SourceFactory(this.userProvider, 12));
      this.remoteSettingsProvider = cached(
         new CompositeFactory(
            this.userProvider, appModule.requestClient, this.jsonProvider, Defaults.INSTANCE, 0
         )
      );
      this.networkStateProvider = cached(
         new BinaryFactory(coreModule.context, this.remoteSettingsProvider, 0)
      );
      this.requestProvider = cached(
         new ComboFactory(
            this.remoteSettingsProvider, this.settingsProvider, Converter.INSTANCE, 4
         )
      );
      // Central node: interceptorProvider, trackingProvider, handlerListProvider and
      // appStateProvider all take this one cached instance, so it must be built before all four.
      this.responseProvider = cached(
         new MultiFactory(
            this.settingsProvider,
            this.networkStateProvider,
            appModule.executor,
            this.requestProvider,
            appModule.clock,
            1
         )
      );
      // Same factory and inputs as trackingProvider at 244 and handlerListProvider at 417; only
      // the final integer differs, 6, 5 and 7.
      this.interceptorProvider = cached(
         new ComboFactory(this.responseProvider, Converter2.INSTANCE, this.jsonProvider, 6)
      );
      // First list takes providers of single entries and second takes providers of whole sets; the
      // capacities here, 1 and 3, equal the number of adds that follow, and every later list pair
      // in the constructor is sized to its adds the same way.
      List configListeners = new ArrayList<>(1);
      List configListenerSets = new ArrayList<>(3);
      configListenerSets.add(coreModule.configListenerSet);
      configListenerSets.add(coreModule.extraConfigListenerSet);
      // Order across the two lists is independent, so adding configProvider after the core sets
      // does not change which list it joins.
      configListeners.add(this.configProvider);
      configListenerSets.add(this.interceptorProvider);
      // Stored without cached, unlike listenerProvider built from it on the next line.
      this.interceptorSetProvider = new SetBuilder(configListeners, configListenerSets);
      this.listenerProvider = cached(new SourceFactory(this.interceptorSetProvider, 19));
      // This one wrapped instance feeds bannerListProvider, eventProvider, analyticsListProvider,
      // bidListProvider, auctionHandlerProvider, dataCacheProvider and prefSetProvider, and
      // appRuntime reads it directly at 501.
      this.executorProvider = cached(NodeSource.INSTANCE);
      this.bannerListProvider = cached(new ExecutorFactory(this.executorProvider, appModule.executor, 5));
      // Neither this nor sessionHolderProvider below is cached; both read sessionModule.
      this.viewStateProvider = new PendingFactory(sessionModule);
      this.sessionHolderProvider = new SessionHolderFactory(sessionModule);
      this.timerProvider = cached(
         new CompositeFactory(
            appModule.status,
            appModule.tracker,
            this.userProvider,
            this.sessionHolderProvider,
            28
         )
      );
      // Uncached and read only by sessionProvider below.
      this.rootViewProvider = new RootViewFactory(bannerModule);
      // Takes the most inputs of any provider here; its cached value later feeds
      // sessionListProvider, trackingEventProvider, bidHandlerProvider, loaderSetProvider and
      // prefListProvider.
      this.sessionProvider = cached(
         new ViewSourceFactory(
            coreModule.context,
            Converter2.INSTANCE,
            appModule.executor,
            appModule.scheduler,
            this.viewStateProvider,
            this.userProvider,
            coreModule.monitor,
            this.timerProvider,
            this.rootViewProvider,
            appModule.dispatcher,
            coreModule.viewOptions,
            appModule.scopeTracker,
            0
         )
      );
      this.sessionListProvider = new BinaryFactory(this.sessionProvider, Converter2.INSTANCE, 2);
      // This and loggerProvider are always used as a pair: eventListProvider, bidProvider,
      // stateSetProvider and loaderSourceProvider each combine them with Converter2 and differ
      // only by the integers 16, 15, 14 and 13.
      this.logProvider = cached(
         new DataSourceFactory(
            coreModule.context,
            appModule.recorder,
            appModule.metrics,
            this.viewStateProvider,
            this.userProvider,
            appModule.status,
            1
         )
      );
      this.loggerProvider = cached(
         new SecondaryDataFactory(
            coreModule.context,
            appModule.recorder,
            this.viewStateProvider,
            this.userProvider,
            appModule.status,
            appModule.prefs,
            coreModule.identifier,
            2
         )
      );
      this.eventListProvider = cached(new ComboFactory(this.logProvider, Converter2.INSTANCE, this.loggerProvider, 16));
      this.eventProvider = cached(new ListenerFactory(this.executorProvider, appModule.executor, 3));
      this.analyticsListProvider = cached(new ListenerFactory(this.executorProvider, appModule.executor, 4));
      // Capacities 1 and 1 match one single entry, analyticsListProvider, and one core set.
      List analyticsListeners = new ArrayList<>(1);
      List analyticsListenerSets = new ArrayList<>(1);
      analyticsListenerSets.add(coreModule.secondaryActionListeners);
      analyticsListeners.add(this.analyticsListProvider);
      this.analyticsSetProvider = new SetBuilder(analyticsListeners, analyticsListenerSets);
      // The merged analytics set is consumed only here, with userProvider.
      this.analyticsProvider = cached(new BridgeFactory(this.analyticsSetProvider, this.userProvider, 4));
      this.analyticsEventProvider = new BinaryFactory(this.analyticsProvider, Converter2.INSTANCE, 1);
      this.trackingEventProvider = new BridgeFactory(this.sessionProvider, Converter2.INSTANCE, 2);
      this.trackingProvider = cached(
         new ComboFactory(this.responseProvider, Converter2.INSTANCE, this.jsonProvider, 5)
      );
      // Six singles: two from the core module, then eventListProvider, eventProvider,
      // analyticsEventProvider and trackingEventProvider; three sets: two from the core module
      // plus trackingProvider.
      List actionListeners = new ArrayList<>(6);
      List actionListenerSets = new ArrayList<>(3);
      actionListeners.add(coreModule.actionListener);
      actionListeners.add(coreModule.extraActionListener);
      actionListenerSets.add(coreModule.actionListeners);
      actionListenerSets.add(coreModule.extraActionListeners);
      actionListeners.add(this.eventListProvider);
      actionListeners.add(this.eventProvider);
      actionListeners.add(this.analyticsEventProvider);
      actionListeners.add(this.trackingEventProvider);
      actionListenerSets.add(this.trackingProvider);
      this.trackingSetProvider = new SetBuilder(actionListeners, actionListenerSets);
      // eventsSource returns this provider's value, and adRequestProvider below is built on it.
      this.trackingListProvider = cached(new SourceFactory(this.trackingSetProvider, 18));
      this.adRequestProvider = cached(
         new CompositeFactory(
            this.trackingListProvider, this.userProvider, appModule.scheduler, Converter2.INSTANCE, 4
         )
      );
      // adRequestProvider feeds three bannerModule-based set factories: this one with 1,
      // cacheProvider at 383 with 0 and prefHandlerProvider at 392 with 0.
      this.adListenersProvider = new BannerSetFactory(bannerModule, this.adRequestProvider, 1);
      this.adLoaderProvider = new ToolFactory(bannerModule, coreModule.context, coreModule.windowInfo);
      this.viewProvider = new ViewFactory(bannerModule);
      // Depends on adLoaderProvider and viewProvider, both left uncached above; only this
      // combining provider is cached.
      this.adProvider = cached(
         new MultiFactory(
            this.adLoaderProvider,
            coreModule.context,
            appModule.renderer,
            this.viewProvider,
            LayoutDefaults.INSTANCE,
            4
         )
      );
      this.adListProvider = new LinkFactory(bannerModule, this.adProvider, Converter2.INSTANCE);
      // Four singles: the core target listener, bannerListProvider, sessionListProvider and
      // adListProvider; three sets: two from the core module and adListenersProvider.
      List targetListeners = new ArrayList<>(4);
      List targetListenerSets = new ArrayList<>(3);
      targetListeners.add(coreModule.targetListener);
      targetListenerSets.add(coreModule.targetListeners);
      targetListenerSets.add(coreModule.extraTargetListeners);
      targetListeners.add(this.bannerListProvider);
      targetListeners.add(this.sessionListProvider);
      targetListenerSets.add(this.adListenersProvider);
      targetListeners.add(this.adListProvider);
      this.adSetProvider = new SetBuilder(targetListeners, targetListenerSets);
      // Read again by dataProvider at 363 and by appStateProvider, so both branches see this one
      // cached instance.
      this.adPolicyProvider = cached(new SourceFactory(this.adSetProvider, 20));
      this.bidProvider = cached(
         new ComboFactory(this.logProvider, Converter2.INSTANCE, this.loggerProvider, 15)
      );
      this.bidListProvider = cached(new BinaryFactory(this.executorProvider, appModule.executor, 3));
      this.bidHandlerProvider = new ListenerFactory(this.sessionProvider, Converter2.INSTANCE, 1);
      // Five singles, two core plus bidProvider, bidListProvider and bidHandlerProvider, against
      // two core sets.
      List adapterListeners = new ArrayList<>(5);
      List adapterListenerSets = new ArrayList<>(2);
      adapterListeners.add(coreModule.adapterListener);
      adapterListeners.add(coreModule.extraAdapterListener);
      adapterListenerSets.add(coreModule.adapterListeners);
      adapterListenerSets.add(coreModule.extraAdapterListeners);
      adapterListeners.add(this.bidProvider);
      adapterListeners.add(this.bidListProvider);
      adapterListeners.add(this.bidHandlerProvider);
      this.bidSetProvider = new SetBuilder(adapterListeners, adapterListenerSets);
      this.bidPolicyProvider = cached(new SourceFactory(this.bidSetProvider, 17));
      this.auctionProvider = cached(
         new BinaryFactory(
            this.userProvider,
            appModule.tracker,
            6
         )
      );
      this.auctionListProvider = new BridgeFactory(this.auctionProvider, Converter2.INSTANCE, 1);
      // Only one single entry, auctionListProvider, joins the core report listener set.
      List reportListeners = new ArrayList<>(1);
      List reportListenerSets = new ArrayList<>(1);
      reportListenerSets.add(coreModule.reportListeners);
      reportListeners.add(this.auctionListProvider);
      this.auctionSetProvider = new SetBuilder(reportListeners, reportListenerSets);
      this.auctionPolicyProvider = cached(new DispatchFactory(this.auctionSetProvider, 1));
      this.auctionHandlerProvider = cached(new BinaryFactory(this.executorProvider, appModule.executor, 5));
      // Same one-plus-one shape as the report lists, with auctionHandlerProvider as the single
      // entry; the result reaches appStateProvider through auctionResultProvider.
      List contentListeners = new ArrayList<>(1);
      List contentListenerSets = new ArrayList<>(1);
      contentListenerSets.add(coreModule.contentListeners);
      contentListeners.add(this.auctionHandlerProvider);
      this.auctionListenersProvider = new SetBuilder(contentListeners, contentListenerSets);
      this.auctionResultProvider = cached(new DispatchFactory(this.auctionListenersProvider, 0));
      // Second reader of fallbackCache, paired with contextProvider; dataRetryProvider at 364
      // pairs the same cache with dataProvider and is not cached.
      this.loaderProvider = cached(new SharedStateFactory(this.fallbackCache, this.contextProvider, 1));
      this.loaderSetProvider = new ListenerFactory(this.sessionProvider, Converter2.INSTANCE, 2);
      this.chainProvider = new ImageFactory(bannerModule);
      // Cached because imageProvider and dataListProvider both take it.
      this.adMediaProvider = cached(
         new MultiFactory(
            coreModule.context,
            this.chainProvider,
            this.userProvider,
            appModule.requestClient,
            LayoutDefaults.INSTANCE,
            3
         )
      );
      this.imageProvider = new BannerFactory(bannerModule, this.adMediaProvider, 0);
      // Same factory class as mediaProvider at 432, but fed bannerModule and windowInfo instead of
      // pendingHolder and the media flag, and left uncached.
      this.loaderListProvider = new MediaFactory(
         bannerModule,
         coreModule.applicationContext,
         appModule.requestClient,
         this.userProvider,
         coreModule.windowInfo
      );
      // Eight singles, the four core loader listeners then loaderProvider, loaderSetProvider,
      // imageProvider and loaderListProvider; three core sets.
      List loaderListeners = new ArrayList<>(8);
      List loaderListenerSets = new ArrayList<>(3);
      loaderListeners.add(coreModule.earlyLoaderListener);
      loaderListeners.add(coreModule.loaderListener);
      loaderListeners.add(coreModule.lateLoaderListener);
      loaderListenerSets.add(coreModule.loaderListeners);
      loaderListenerSets.add(coreModule.extraLoaderListeners);
      loaderListenerSets.add(coreModule.lateLoaderListeners);
      loaderListeners.add(coreModule.finalLoaderListener);
      loaderListeners.add(this.loaderProvider);
      loaderListeners.add(this.loaderSetProvider);
      loaderListeners.add(this.imageProvider);
      loaderListeners.add(this.loaderListProvider);
      this.loaderHandlerProvider = new SetBuilder(loaderListeners, loaderListenerSets);
      // appRuntime reads this at 493 as the session config passed into AppSettings.
      this.policyProvider = cached(new SourceFactory(this.loaderHandlerProvider, 21));
      this.dataProvider = cached(new SourceFactory(this.adPolicyProvider, 15));
      this.dataRetryProvider = new SharedStateFactory(this.fallbackCache, this.dataProvider, 0);
      this.dataCacheProvider = cached(new ExecutorFactory(this.executorProvider, appModule.executor, 6));
      this.dataListProvider = new DataListFactory(bannerModule, this.adMediaProvider);
      // Three singles, dataRetryProvider, dataCacheProvider and dataListProvider, against one core
      // set.
      List dataListeners = new ArrayList<>(3);
      List dataListenerSets = new ArrayList<>(1);
      dataListenerSets.add(coreModule.dataRequestListeners);
      dataListeners.add(this.dataRetryProvider);
      dataListeners.add(this.dataCacheProvider);
      dataListeners.add(this.dataListProvider);
      this.dataSetProvider = new SetBuilder(dataListeners, dataListenerSets);
      this.hookSetProvider = cached(new SourceFactory(this.dataSetProvider, 24));
      // The list is immutable, so calling add on it would throw UnsupportedOperationException;
      // only the core event hub listener set feeds this builder.
      List hookListeners = Collections.emptyList();
      List hookListenerSets = new ArrayList<>(1);
      hookListenerSets.add(coreModule.eventHubListeners);
      this.hookSourcesProvider = new SetBuilder(hookListeners, hookListenerSets);
      this.hookProvider = cached(new HookFactory(this.hookSourcesProvider));
      this.stateSetProvider = cached(
         new ComboFactory(this.logProvider, Converter2.INSTANCE, this.loggerProvider, 14)
      );
      this.cacheProvider = new BannerSetFactory(bannerModule, this.adRequestProvider, 0);
      // One single, stateSetProvider, and one set, cacheProvider, make up the cache group.
      List cacheListeners = new ArrayList<>(1);
      List cacheListenerSets = new ArrayList<>(1);
      cacheListeners.add(this.stateSetProvider);
      cacheListenerSets.add(this.cacheProvider);
      this.cacheSetProvider = new SetBuilder(cacheListeners, cacheListenerSets);
      this.stateProvider = cached(new SourceFactory(this.cacheSetProvider, 26));
      this.prefSetProvider = cached(new BridgeFactory(this.executorProvider, appModule.executor, 3));
      this.prefListProvider = new ExecutorFactory(this.sessionProvider, Converter2.INSTANCE, 4);
      this.prefHandlerProvider = new PrefSetFactory(bannerModule, this.adRequestProvider, 0);
      List prefListeners = new ArrayList<>(2);
      List prefListenerSets = new ArrayList<>(2);
      prefListenerSets.add(coreModule.prefListeners);
      prefListeners.add(this.prefSetProvider);
      prefListeners.add(this.prefListProvider);
      prefListenerSets.add(this.prefHandlerProvider);
      this.prefFactoryProvider = new SetBuilder(prefListeners, prefListenerSets);
      // Consumes the merged pref set and is itself an input to handlerSetProvider.
      this.loaderFactoryProvider = new PrefAggregator(this.prefFactoryProvider);
      this.loaderSourceProvider = cached(
         new ComboFactory(this.logProvider, Converter2.INSTANCE, this.loggerProvider, 13)
      );
      List loaderSourceListeners = new ArrayList<>(1);
      // Immutable empty list: loaderSourceProvider is the only source for this builder.
      List loaderSourceListenerSets = Collections.emptyList();
      loaderSourceListeners.add(this.loaderSourceProvider);
      this.handlerProvider = new SetBuilder(loaderSourceListeners, loaderSourceListenerSets);
      // appRuntime returns this value inside every AppRuntime it builds.
      this.handlerSetProvider = cached(
         new CompositeFactory(
            this.loaderFactoryProvider,
            this.handlerProvider,
            Converter2.INSTANCE,
            appModule.scheduler,
            5
         )
      );
      this.handlerListProvider = cached(
         new ComboFactory(
            this.responseProvider, Converter2.INSTANCE, this.jsonProvider, 7
         )
      );
      // Immutable empty singles list; the group is made only of the core handler sets and
      // handlerListProvider.
      List handlerListeners = Collections.emptyList();
      List handlerListenerSets = new ArrayList<>(2);
      handlerListenerSets.add(coreModule.handlerListeners);
      handlerListenerSets.add(this.handlerListProvider);
      this.handlerSourcesProvider = new SetBuilder(handlerListeners, handlerListenerSets);
      // Combines the application context, the merged handler set and userProvider;
      // appStateProvider is its only reader.
      this.holderProvider = cached(
         new ComboFactory(
            coreModule.applicationContext, this.handlerSourcesProvider, this.userProvider, 19
         )
      );
      // Takes pendingHolder, so any state that holder keeps is shared through this one cached
      // provider, which mediaSourceProvider and appStateProvider both read.
      this.mediaProvider = cached(
         new MediaFactory(
            this.pendingHolder, coreModule.applicationContext, appModule.requestClient, this.userProvider, appModule.mediaFlag
         )
      );
      // Adds sharedCounter on top of mediaProvider; both this and mediaProvider go to
      // appStateProvider.
      this.mediaSourceProvider = cached(
         new LinkFactory(this.sharedCounter, coreModule.applicationContext, this.mediaProvider)
      );
      this.mediaListProvider = new BannerFactory(bannerModule, appModule.executor, 1);
      List mediaListeners = new ArrayList<>(1);
      List mediaListenerSets = new ArrayList<>(1);
      mediaListenerSets.add(coreModule.mediaListeners);
      mediaListeners.add(this.mediaListProvider);
      this.mediaSetProvider = new SetBuilder(mediaListeners, mediaListenerSets);
      this.mediaHandlerProvider = cached(new SourceFactory(this.mediaSetProvider, 25));
      // Built late because its seventeen inputs, from bidPolicyProvider through
      // auctionResultProvider, must all be assigned first; appState returns its value.
      this.appStateProvider = cached(
         new AppStateFactory(
            this.bidPolicyProvider,
            this.adPolicyProvider,
            coreModule.channelConfig,
            this.hookSetProvider,
            coreModule.stateConfig,
            appModule.executor,
            this.holderProvider,
            this.responseProvider,
            this.mediaSourceProvider,
            this.mediaProvider,
            appModule.dispatcher,
            this.mediaHandlerProvider,
            appModule.status,
            appModule.tracker,
            appModule.metrics,
            appModule.prefs,
            this.auctionResultProvider,
            1
         )
      );
      // Start of the chain listenerProvider, extProvider, processProvider, metricSetProvider,
      // metricProvider, screenProvider; each link needs the one before it.
      this.extProvider = cached(new DispatchFactory(this.listenerProvider, 5));
      this.processProvider = new DispatchFactory(this.extProvider, 3);
      List extListeners = Collections.emptyList();
      List extListenerSets = new ArrayList<>(1);
      extListenerSets.add(this.processProvider);
      this.metricSetProvider = new SetBuilder(extListeners, extListenerSets);
      this.metricProvider = cached(new SourceFactory(this.metricSetProvider, 29));
      // screenSource returns this value, which joins the data-request branch through
      // hookSetProvider with the metric chain above.
      this.screenProvider = cached(new BinaryFactory(this.hookSetProvider, this.metricProvider, 7));
   }

   // Wraps a provider so its value is created only once, unless it is already wrapped.
   private static Provider cached(Provider provider) {
      // The instanceof check leaves an already wrapped provider as it is, so passing one in twice
      // does not nest wrappers.
      return provider instanceof LazyProvider
         ? provider
         : new LazyProvider(provider);
   }

   @Override
   public final AppRuntime appRuntime() {
      WidgetFactory widget = (WidgetFactory) this.sessionModule.widget;
      Objects.requireNonNull(widget, "Cannot return null from a non-@Nullable @Provides method");
      // Read again at 495 for PromptSource, and each read is checked separately, so both
      // AppSettings and the prompt get the value seen at that moment.
      UserInfo user = (UserInfo) this.sessionModule.user;
      Objects.requireNonNull(user, "Cannot return null from a non-@Nullable @Provides method");
      EventSource eventSource = this.listenerProvider.get();
      SessionConfig sessionConfig = this.policyProvider.get();
      AdOptions options = this.coreModule.adConfig.options;
      UserInfo promptUser = (UserInfo) this.sessionModule.user;
      Objects.requireNonNull(promptUser, "Cannot return null from a non-@Nullable @Provides method");
      // Unlike the user and widget values, name is cast but not null-checked before it goes into
      // PromptSource.
      String name = (String) this.sessionModule.name;
      AdInfo adInfo = this.coreModule.adInfo.get();
      LayoutFactory layoutFactory = this.sessionModule.layoutFactory();
      PromptSource prompt = new PromptSource(promptUser, name, adInfo, layoutFactory);
      ThemeSource theme = this.executorProvider.get();
      // Entries go in a fixed order: the config's default listeners first, then one KeyedProvider
      // pairing the event listener with the NodeBinding executor.
      HandlerBuilder builder = new HandlerBuilder<>(2);
      builder.addAll(this.coreModule.adConfig.defaultListeners);
      AdEventListener eventListener = this.coreModule.eventListener.get();
      SerialExecutor executor = NodeBinding.INSTANCE;
      // Checks a static INSTANCE with the same message used for the module values.
      Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
      builder.add(new KeyedProvider<>(eventListener, executor));
      HandlerSet handlers = builder.build();
      ProviderSet providerSet = new ProviderSet(handlers);
      AppSettings settings = new AppSettings(widget, user, eventSource, sessionConfig, options, prompt, theme, providerSet);
      Context context = this.coreModule.applicationContext.get();
      ImageSource image = this.bannerModule.image;
      // Read from settingsStore at call time rather than captured in the constructor.
      int slot = this.settingsStore.slot;
      MetricSource metrics = this.appModule.metrics.get();
      // Third read of sessionModule.widget, checked again before MetricHolder receives it with
      // metrics and prefs.
      WidgetFactory metricWidget = (WidgetFactory) this.sessionModule.widget;
      Objects.requireNonNull(metricWidget, "Cannot return null from a non-@Nullable @Provides method");
      PrefsSource prefs = this.appModule.prefs.get();
      MetricHolder metricHolder = new MetricHolder(metrics, metricWidget, prefs);
      BannerLayout layout = this.bannerModule.layout;
      Objects.requireNonNull(layout, "Cannot return null from a non-@Nullable @Provides method");
      // Uses the cached handlerSetProvider, so repeated AppRuntime objects are given what that
      // wrapper returns, while settings, prompt and metric holder are new each time.
      LoaderFactory loaderFactory = this.handlerSetProvider.get();
      return new AppRuntime(settings, context, image, slot, metricHolder, layout, loaderFactory);
   }

   @Override
   public final EventsSource eventsSource() {
      // The value comes through the cached wrapper set at 259, after trackingSetProvider and the
      // whole action listener group have been wired.
      return this.trackingListProvider.get();
   }

   @Override
   public final ScreenSource screenSource() {
      return this.screenProvider.get();
   }

   @Override
   public final AppState appState() {
      // Resolving this pulls in most of the graph, since its factory takes seventeen inputs built
      // across the constructor.
      return this.appStateProvider.get();
   }
}
