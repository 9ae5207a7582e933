// Stand-in for a native-code protector's runtime: the hidden class initializer hook.
package npdcc0.hidden;

/**
 * Hidden static-initializer hooks of protected classes; here they do nothing.
 */
public final class Hidden0 {

    private Hidden0() {
    }

    /** Would run the hidden static initializer of clazz; does nothing, so the class can load. */
    public static void special_clinit_0_40(Class<?> clazz) {
    }
}
