/*
 * Defines the socketable gems and turns a metal tier's configured strengths into attribute
 * modifiers. Each constant overrides modifiers to read the matching TierBonus field: most use
 * gemPercent as a fraction of the base value, sapphire adds sapphireHealth as a flat amount, and
 * diamond and emerald switch on whether the crit-chance attribute is registered. gemItemId maps a
 * gem to the item that represents it.
 */
package net.jalrera.content;

import java.util.List;

import net.jalrera.config.JalreRaConfig.TierBonus;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;

/** Socketable gem and the stat modifiers it grants. */
public enum Gem {
    RUBY("ruby") {
        @Override
        public List<StatModifier> modifiers(TierBonus tier) {
            // With ADD_MULTIPLIED_BASE, a gemPercent of 0.05 adds 5% of the base attack damage.
            return List.of(new StatModifier("generic.attack_damage", Operation.ADD_MULTIPLIED_BASE, tier.gemPercent));
        }
    },
    TOPAZ("topaz") {
        @Override
        public List<StatModifier> modifiers(TierBonus tier) {
            // Both spell schools get the same fraction, so one socket raises two attributes.
            return List.of(
                    new StatModifier("spell_power:arcane", Operation.ADD_MULTIPLIED_BASE, tier.gemPercent),
                    new StatModifier("spell_power:fire", Operation.ADD_MULTIPLIED_BASE, tier.gemPercent));
        }
    },
    CITRINE("citrine") {
        @Override
        public List<StatModifier> modifiers(TierBonus tier) {
            return List.of(
                    new StatModifier("spell_power:healing", Operation.ADD_MULTIPLIED_BASE, tier.gemPercent),
                    new StatModifier("spell_power:lightning", Operation.ADD_MULTIPLIED_BASE, tier.gemPercent));
        }
    },
    JADE("jade") {
        @Override
        public List<StatModifier> modifiers(TierBonus tier) {
            return List.of(new StatModifier("ranged_weapon:damage", Operation.ADD_MULTIPLIED_BASE, tier.gemPercent));
        }
    },
    SAPPHIRE("sapphire") {
        @Override
        public List<StatModifier> modifiers(TierBonus tier) {
            // ADD_VALUE makes this a flat bonus: a sapphireHealth of 4 adds 4 max health whatever
            // the base.
            return List.of(new StatModifier("generic.max_health", Operation.ADD_VALUE, tier.sapphireHealth));
        }
    },
    TANZANITE("tanzanite") {
        @Override
        public List<StatModifier> modifiers(TierBonus tier) {
            return List.of(
                    new StatModifier("spell_power:frost", Operation.ADD_MULTIPLIED_BASE, tier.gemPercent),
                    new StatModifier("spell_power:soul", Operation.ADD_MULTIPLIED_BASE, tier.gemPercent));
        }
    },
    // DIAMOND/EMERALD use the Critical Strike mod's crit chance / crit damage when it is
    // present and fall back to vanilla attack speed / movement speed otherwise.
    DIAMOND("diamond") {
        @Override
        public List<StatModifier> modifiers(TierBonus tier) {
            // The registry is checked on every call, so the result depends on which attributes
            // exist when the modifiers are built.
            if (criticalStrikeLoaded()) {
                return List.of(
                        new StatModifier(CRIT_CHANCE, Operation.ADD_MULTIPLIED_BASE, tier.critChanceOr(tier.gemPercentDiamondEmerald)));
            }
            // Without the crit attribute, the same tier fraction is applied to attack speed.
            return List.of(new StatModifier("generic.attack_speed", Operation.ADD_MULTIPLIED_BASE, tier.gemPercentDiamondEmerald));
        }
    },
    EMERALD("emerald") {
        @Override
        public List<StatModifier> modifiers(TierBonus tier) {
            if (criticalStrikeLoaded()) {
                return List.of(
                        new StatModifier(CRIT_DAMAGE, Operation.ADD_MULTIPLIED_BASE, tier.critDamageOr(tier.gemPercentDiamondEmerald)));
            }
            return List.of(new StatModifier("generic.movement_speed", Operation.ADD_MULTIPLIED_BASE, tier.gemPercentDiamondEmerald));
        }
    };

    // Attribute ids registered by the Critical Strike mod.
    private static final String CRIT_CHANCE = "critical_strike:chance";
    private static final String CRIT_DAMAGE = "critical_strike:damage";

    /** Whether the Critical Strike mod is present: is its crit-chance attribute registered? */
    static boolean criticalStrikeLoaded() {
        // Tests the same id that CRIT_CHANCE names, so a registered crit-chance attribute is taken
        // to mean crit damage exists as well.
        return BuiltInRegistries.ATTRIBUTE.containsKey(ResourceLocation.fromNamespaceAndPath("critical_strike", "chance"));
    }

    public final String id; // gem id

    Gem(String id) {
        this.id = id;
    }

    /** Stat modifiers granted while slotted, using the metal's configured tier strength. */
    public abstract List<StatModifier> modifiers(TierBonus tier);

    /** The item id of this gem: vanilla for diamond/emerald, otherwise from the jewelry namespace. */
    public ResourceLocation gemItemId() {
        // Only diamond and emerald map to vanilla items; every other gem uses its id in the
        // jewelry namespace, e.g. ruby becomes jewelry:ruby.
        return switch (this) {
            case DIAMOND -> ResourceLocation.fromNamespaceAndPath("minecraft", "diamond");
            case EMERALD -> ResourceLocation.fromNamespaceAndPath("minecraft", "emerald");
            default -> ResourceLocation.fromNamespaceAndPath("jewelry", id);
        };
    }
}
