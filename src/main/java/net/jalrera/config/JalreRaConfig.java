package net.jalrera.config;

import java.util.LinkedHashMap;
import java.util.Map;

import net.jalrera.content.Metal;

/** Config schema, also the JSON layout. {@code bonuses.tiers} values are modifier strengths (percent fields are fractions: 0.05 = 5%). */
public class JalreRaConfig {

    public Bonuses bonuses = new Bonuses();
    public Loot loot = new Loot();
    public Kit kit = new Kit();

    public static class Bonuses {
        /**
         * Keyed by Metal id; the defaults are filled in Metal declaration order.
         */
        public Map<String, TierBonus> tiers = new LinkedHashMap<>();
    }

    public static class TierBonus {
        public double ringArmor;
        public double necklaceHealth;
        public double toughness;
        public double gemPercent;            // ruby / topaz / citrine / jade / tanzanite
        public double gemPercentDiamondEmerald; // used for diamond/emerald
        public double sapphireHealth;
        // Critical-strike stats; when null the caller's fallback value is used.
        public Double critChance;
        public Double critDamage;

        /**
         * Null means unset. For example, critChanceOr(0.05) returns 0.05 only when critChance is
         * null, and a configured 0.0 is kept.
         */
        public double critChanceOr(double fallback) { return critChance != null ? critChance : fallback; }
        public double critDamageOr(double fallback) { return critDamage != null ? critDamage : fallback; }
    }

    public static class Loot {
        public boolean injectIntoLoot = true;
        public double goldNecklaceChance = 0.10;
        public double diamondChance = 0.12;
        public double netheriteChance = 0.03;
    }

    public static class Kit {
        public boolean allowUnsocketing = true;
    }

    public static JalreRaConfig withDefaults() {
        JalreRaConfig c = new JalreRaConfig();
        for (Metal m : Metal.values()) {
            // One tier entry per Metal, taken from that metal's built-in values.
            c.bonuses.tiers.put(m.id, defaultTier(m));
        }
        return c;
    }

    private static TierBonus defaultTier(Metal m) {
        TierBonus b = new TierBonus();
        b.ringArmor = m.armor;
        b.necklaceHealth = m.health;
        b.toughness = m.toughness;
        b.gemPercent = m.pctStandard;
        b.gemPercentDiamondEmerald = m.pctDiamondEmerald;
        b.sapphireHealth = m.sapphireFlat;
        b.critChance = m.critChance;
        b.critDamage = m.critDamage;
        return b;
    }

    /** Returns the configured bonuses for a metal, falling back to its built-in defaults if unconfigured. */
    public TierBonus tier(Metal m) {
        // A metal missing from the map gets a fresh default object on each call. It is not stored,
        // so changes made to it are lost.
        TierBonus b = bonuses.tiers.get(m.id);
        return b != null ? b : defaultTier(m);
    }

    /**
     * Fills in missing sections and tiers for configs written by an older
     * version, and backfills critChance/critDamage from the metal's defaults;
     * existing values are kept.
     */
    public void fillMissingDefaults() {
        // Sections written as null in the file arrive as null; absent sections keep their field
        // initializers.
        if (bonuses == null) bonuses = new Bonuses();
        if (bonuses.tiers == null) bonuses.tiers = new LinkedHashMap<>();
        if (kit == null) kit = new Kit();
        if (loot == null) loot = new Loot();
        for (Metal m : Metal.values()) {
            // Only metals without an entry get a default tier. An entry mapped to null is also
            // replaced, because computeIfAbsent treats null as absent.
            TierBonus b = bonuses.tiers.computeIfAbsent(m.id, id -> defaultTier(m));
            // Crit values are filled only when null, so tiers from older files gain them without
            // losing other numbers.
            if (b.critChance == null) b.critChance = m.critChance;
            if (b.critDamage == null) b.critDamage = m.critDamage;
        }
    }
}
