// Stand-in for a native-code protector's runtime loader: registers nothing.
package npdcc0;

/**
 * Loader that binds a protected class's native method bodies; here it does nothing.
 */
public final class DtcLoader {

    private DtcLoader() {
    }

    /** Would bind the native bodies of clazz; does nothing, so the class can load. */
    public static void registerNativesForClass(int index, Class<?> clazz) {
    }
}
