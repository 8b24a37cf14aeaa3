package net.jalrera.content;

import net.minecraft.world.item.Rarity;

/**
 * The five metal tiers, with their base bonuses ({@code ring} -> armor/toughness,
 * {@code necklace} -> max HP), per-tier gem values and rarity.
 *
 * <p>Netherite is the fireproof tier.
 */
public enum Metal {
    /**
     * Arguments follow the constructor order: id, armor, health, toughness, fireproof,
     * pctStandard, pctDiamondEmerald, sapphireFlat, critChance, critDamage, rarity. For example,
     * IRON has 1.00 armor and 2.0 health.
     */
    COPPER("copper", 0.50, 1.0, 0.00, false, 0.01, 0.01, 1.0, 0.010, 0.025, Rarity.COMMON),
    IRON("iron", 1.00, 2.0, 0.00, false, 0.02, 0.02, 1.5, 0.020, 0.050, Rarity.COMMON),
    GOLD("gold", 1.50, 3.0, 0.00, false, 0.04, 0.03, 2.0, 0.030, 0.075, Rarity.COMMON),
    DIAMOND("diamond", 2.00, 4.0, 0.50, false, 0.08, 0.04, 3.0, 0.040, 0.100, Rarity.UNCOMMON),
    NETHERITE("netherite", 3.00, 6.0, 1.00, true, 0.10, 0.05, 4.0, 0.050, 0.125, Rarity.RARE);

    /** Item-name prefix segment: {@code <id>_<slot>} / {@code <id>_<gem>_<slot>}. */
    public final String id;
    public final double armor;
    public final double health;
    /**
     * Zero for every tier below diamond.
     */
    public final double toughness;
    /**
     * Only netherite sets this; it makes every netherite piece fire resistant.
     */
    public final boolean fireproof;
    public final double pctStandard;
    public final double pctDiamondEmerald;
    public final double sapphireFlat;
    /** Crit additions. */
    public final double critChance;
    public final double critDamage;
    /** Rarity of this tier's gemmed pieces. */
    public final Rarity rarity;

    Metal(String id, double armor, double health, double toughness, boolean fireproof, double pctStandard,
            double pctDiamondEmerald, double sapphireFlat, double critChance, double critDamage, Rarity rarity) {
        this.id = id;
        this.armor = armor;
        this.health = health;
        this.toughness = toughness;
        this.fireproof = fireproof;
        this.pctStandard = pctStandard;
        this.pctDiamondEmerald = pctDiamondEmerald;
        this.sapphireFlat = sapphireFlat;
        this.critChance = critChance;
        this.critDamage = critDamage;
        this.rarity = rarity;
    }
}
