package appset;

/** Unparcelling support: the class loader parcels from the service are read with. */
public final class ParcelHelper {
    public static final ClassLoader loader = ParcelHelper.class.getClassLoader();
    public static int state;
}
