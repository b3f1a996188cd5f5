// Plain stand-in for the Google Mobile Ads SDK internals: a factory whose trailing number chooses what it hands out.
package app.ads;

@SuppressWarnings("rawtypes")
public abstract class SwitchingFactory implements InstanceProvider {
    protected final int id;

    protected SwitchingFactory(Object[] args) {
        id = args.length > 0 && args[args.length - 1] instanceof Integer ? (Integer) args[args.length - 1] : -1;
    }
}
