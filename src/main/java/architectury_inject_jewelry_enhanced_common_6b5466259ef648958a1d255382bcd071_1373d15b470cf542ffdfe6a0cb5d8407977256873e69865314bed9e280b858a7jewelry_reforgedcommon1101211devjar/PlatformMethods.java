/*
 * Reports the loader this build targets by returning a fixed platform name; nothing is computed at
 * runtime.
 */
package architectury_inject_jewelry_enhanced_common_6b5466259ef648958a1d255382bcd071_1373d15b470cf542ffdfe6a0cb5d8407977256873e69865314bed9e280b858a7jewelry_reforgedcommon1101211devjar;

public final class PlatformMethods {
    /**
     * Get the current target platform name.
     */
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
