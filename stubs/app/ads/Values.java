// Plain stand-in for the Google Mobile Ads SDK internals: the objects its injection graphs hand out.
package app.ads;

class ActionName {
}

class ActionSource {
}

class ActionSource2 {
}

class ActionTarget {
}

class AdContext {
    public AdContext(Object... args) {
    }
}

class AdController {
}

class AdControllerBinding implements InstanceProvider {
    public AdControllerBinding(Object... args) {
    }

    public Object get() {
        return new AdController();
    }
}

class AdControllerImpl extends AdController {
    public AdControllerImpl(Object... args) {
    }
}

class AdFormat {
}

class AdFormatInfo {
}

class AdFrame {
}

class AdHost {
}

class AdInfo {
}

class AdLayout {
}

class AdOptions {
}

class AdParams {
}

class AdRenderer {
}

class AdSession {
    public AdSession(Object... args) {
    }
}

class AdSessionCore {
    public AdSessionCore(Object... args) {
    }
}

class AdSettings {
}

class AdSettingsObserver {
}

class AdSource {
}

class AdStateMonitor {
}

class AdapterSelector {
}

class AdapterSource {
}

class AnalyticsClient {
}

class AppInfo {
}

class AppMetadata {
}

class AppRuntime {
    public AppRuntime(Object... args) {
    }
}

class AppSettings {
    public AppSettings(Object... args) {
    }
}

class AppState {
}

class AuthToken {
}

class BannerLayout {
}

class BannerSource {
}

class BannerSourceItem {
}

class BindingState {
}

class BindingTarget {
}

class BundleSource {
}

class CacheEngine {
}

class CacheLayer {
}

class CacheSource {
}

class CacheSource2 {
}

class ChannelSource {
}

class ClickHandler {
}

class ClientInfo {
}

class Clock {
}

class ClockSource {
}

class CloseHandler {
}

class ConfigBundle {
}

class ConfigDefaults {
}

class ConfigLoader {
}

class ConfigManager {
}

class ConfigPersister {
}

class ConfigSource {
}

class ConnectTask {
}

class ConnectionState {
}

class ConsentSource {
}

class ContentSource {
}

class Converter {
    public static Converter INSTANCE = new Converter();
}

class Converter2 {
    public static Converter2 INSTANCE = new Converter2();
}

class DataBuilder2 implements InstanceProvider {
    public DataBuilder2(Object... args) {
    }

    public Object get() {
        return new DataSource2();
    }
}

class DataSource {
}

class DataSource2 {
}

class Defaults {
    public static Defaults INSTANCE = new Defaults();
}

class DeviceInfo {
}

class DialogSource {
}

class Dispatcher {
}

class DisplayContext {
}

class DisplayInfo {
}

class DisplayMonitor {
}

class DisplaySource {
}

class Environment {
}

class EventLogger {
}

class EventRecorder {
}

class EventSource {
}

class EventTracker {
}

class EventsSource {
}

class ExposureTracker {
}

class ExtSource {
}

class FallbackSource implements InstanceProvider {
    public FallbackSource(Object... args) {
    }

    public Object get() {
        return new KeyedProvider<>(new ConfigSource(), null);
    }
}

class FeatureFlags {
}

class FetchException extends Exception {
}

class FetchResult {
}

class FilterSource {
}

class ForegroundMonitor {
}

class FormatTracker {
}

class FrameRenderer {
}

class GuardSource {
}

class HandlerSource {
}

class HandlerSource2 {
}

class HolderUtil {
    public static BindingTarget DEFAULT_TARGET = new BindingTarget();
    public static BindingTarget VIEW_TARGET = new BindingTarget();
}

class HookSource {
}

class HostFactory2 extends SwitchingFactory {
    public HostFactory2(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 0: return new Dispatcher();
            case 1: return new LifecycleState();
            default: return null;
        }
    }
}

class ImageSource {
}

class ImpressionTracker {
}

class InSource {
}

class InitTask {
}

class IntervalSource {
}

class ItemCountVerifier {
    public static ItemCountVerifier instance = new ItemCountVerifier();
}

class LayoutDefaults {
    public static LayoutDefaults INSTANCE = new LayoutDefaults();
}

class LayoutInfo {
}

class LayoutSpec {
}

class LayoutState {
}

class LifecycleState {
}

class ListenerDispatcher {
}

class ListenerSource {
}

class ListenerSourceItem {
}

class LoaderSource {
}

class LoaderSource2 {
}

class MediaLoader {
}

class MediaSource {
}

class MediaSource3 {
}

class MediaSource4 {
}

class MetricSource {
}

class ModuleBinding extends SwitchingFactory {
    public ModuleBinding(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 0: return new java.util.LinkedHashSet<>();
            case 1: return new Memoized<>(new CloseListener(), null);
            default: return null;
        }
    }
}

class ModuleSetAdapter extends SwitchingFactory {
    public ModuleSetAdapter(Object... args) {
        super(args);
    }

    public Object get() {
        switch (id) {
            case 0: return new AdListenerSet();
            case 1: return new java.util.LinkedHashSet<>();
            default: return null;
        }
    }
}

class NavigationHandler {
}

class NetworkSource {
}

class NodeBinding {
    public static SerialExecutor INSTANCE = new SerialExecutor();
}

class NodeSource implements InstanceProvider {
    public static NodeSource INSTANCE = new NodeSource();

    public NodeSource(Object... args) {
    }

    public Object get() {
        return null;
    }
}

class OverlayManager {
}

class PackageChecker {
}

class PageListSource {
}

class PageSource {
}

class ParamsExtractor {
    public static Object extract(Object a0) {
        return null;
    }
}

class PermissionKey {
}

class PermissionManager {
}

class Persistence {
}

class PlacementBuilder2 implements InstanceProvider {
    public PlacementBuilder2(Object... args) {
    }

    public Object get() {
        return new app.render.MediaSource2();
    }
}

class PlacementSource {
}

class PrefAggregator implements InstanceProvider {
    public PrefAggregator(Object... args) {
    }

    public Object get() {
        return new PrefFactory();
    }
}

class PrefSource {
}

class PrefsSource {
}

class PrimaryAdLoader {
    public PrimaryAdLoader(Object... args) {
    }
}

class PrimaryAdapter {
}

class PrimaryLoader {
    public PrimaryLoader(Object... args) {
    }
}

class PrivacySettings {
}

class ProcessInfo {
}

class ProcessSource {
}

class ProcessTracker {
}

class PromptSource {
    public PromptSource(Object... args) {
    }
}

class Providers {
}

class RelaySource {
}

class RenderService {
}

class Renderer {
}

class ReportSource {
}

class ReporterFactory2 implements InstanceProvider {
    public ReporterFactory2(Object... args) {
    }

    public Object get() {
        return new TokenState();
    }
}

class ReporterFactory3 implements InstanceProvider {
    public ReporterFactory3(Object... args) {
    }

    public Object get() {
        return new ConnectionState();
    }
}

class RequestDescriptor {
    public RequestDescriptor(Object... args) {
    }
}

class RequestDetails {
    public RequestDetails(Object... args) {
    }
}

class RequestInfo {
}

class RequestOptions {
}

class RequestParams {
}

class RequestQueue {
}

class RequestSource {
}

class RequestSummary {
    public RequestSummary(Object... args) {
    }
}

class RequestTimer {
}

class ResourceLoader {
}

class ResponseCache {
}

class ResponseChecker {
}

class ResponseInfo {
}

class ResponseMeta {
}

class ScheduledTask {
}

class ScopeTracker {
    public ScopeTracker(Object... args) {
    }
}

class ScreenSource {
}

class SecondaryAdLoader {
    public SecondaryAdLoader(Object... args) {
    }
}

class SecondaryAdapter {
}

class SecondaryLoader {
    public SecondaryLoader(Object... args) {
    }
}

class SerialExecutor {
}

class ServerSettings {
}

class SessionClient {
}

class SessionInfo {
}

class SessionLoader {
}

class SessionSource {
}

class SessionState {
}

class SettingsLoader {
}

class SharedState {
    public SharedState(Object... args) {
    }
}

class Snapshot {
    public Snapshot(Object... args) {
    }
}

class StateSource {
}

class Storage {
}

class StorageStats {
}

class StoreFactory2 implements InstanceProvider {
    public StoreFactory2(Object... args) {
    }

    public Object get() {
        return new ConnectTask();
    }
}

class SyncResult {
}

class SyncState {
}

class TaskExecutor {
}

class TaskParams {
}

class TaskRunner {
}

class TaskScheduler {
}

class ThemeSource {
}

class TimeoutMonitor {
}

class TokenKey {
}

class TokenState {
}

class ToolSource {
}

class ToolSource2 {
}

class Tracker {
}

class Transaction {
}

class UiState {
}

class UserInfo {
}

class ValueVerifier {
    public static ValueVerifier instance = new ValueVerifier();
}

class VersionInfo {
}

class VersionVerifier {
    public static VersionVerifier instance = new VersionVerifier();
}

class ViewRenderer {
}

class ViewSource {
}

class VisibilityTracker {
}

class WidgetInfo {
}
