// Stand-in for JEI's JeiPlugin: marks the plugin class NeoForge's JEI finds.
package mezz.jei.api;

public @interface JeiPlugin {
}
