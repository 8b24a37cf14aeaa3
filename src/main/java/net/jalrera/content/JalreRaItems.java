package net.jalrera.content;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.jalrera.JalreRa;
import net.jalrera.config.JalreRaConfig;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.ItemAttributeModifiers;

/**
 * Builds and registers the whole jewelry item line, and owns the socket /
 * unsocket item mappings.
 *
 * <p><b>Item naming.</b> Plain bases are {@code <metal>_<slot>} and gemmed pieces
 * are {@code <metal>_<gem>_<slot>}, where {@code <slot>} is {@value #RING} or {@value #NECKLACE}.
 */
public final class JalreRaItems {
    public static final String RING = "ring";
    public static final String NECKLACE = "necklace";

    /**
     * Shared by every piece. Base and gem bonuses use separate ids, so a gem bonus on the same
     * attribute as the base bonus stays its own modifier.
     */
    private static final ResourceLocation BASE_MODIFIER_ID = JalreRa.id("base_bonus");
    private static final ResourceLocation GEM_MODIFIER_ID = JalreRa.id("gem_bonus");

    /** One registered jewelry item and how it was built. */
    public record Entry(String name, String slot, Metal metal, Gem gem, Item item) {
    }

    /**
     * Creates the item for one piece from its properties, attribute modifiers and slot.
     */
    @FunctionalInterface
    public interface Factory {
        Item create(Item.Properties settings, ItemAttributeModifiers attributes, String slot);
    }

    public static final ResourceKey<CreativeModeTab> ITEM_GROUP =
            ResourceKey.create(Registries.CREATIVE_MODE_TAB, JalreRa.id("general"));

    /**
     * Filled by register() in registration order; the creative tab and the loot pools list items
     * in this order.
     */
    public static final List<Entry> ALL = new ArrayList<>();

    /** Item factory used by {@link #register()}; may be replaced before registration. */
    public static Factory factory = (settings, attributes, slot) -> new Item(settings.attributes(attributes));

    /**
     * These lookups are empty until register() runs, so before then the stack predicates return
     * false and the unsocket helpers return empty.
     */
    private static final Map<Item, Entry> BY_ITEM = new HashMap<>();
    private static final Map<String, Item> BY_NAME = new HashMap<>();
    private static final Map<ResourceLocation, Gem> GEM_BY_ITEM_ID = new HashMap<>();

    static {
        // Built at class load from the gem enum alone, so gem recognition doesn't depend on
        // register().
        for (Gem gem : Gem.values()) {
            GEM_BY_ITEM_ID.put(gem.gemItemId(), gem);
        }
    }

    private JalreRaItems() {
    }

    /** {@code true} for our plain (unsocketed) pieces. */
    public static boolean isPlainBase(ItemStack stack) {
        Entry entry = BY_ITEM.get(stack.getItem());
        return entry != null && entry.gem() == null;
    }

    /** {@code true} for any socket gem - recognized by item id. */
    public static boolean isGem(ItemStack stack) {
        return GEM_BY_ITEM_ID.containsKey(BuiltInRegistries.ITEM.getKey(stack.getItem()));
    }

    /** {@code true} for our gemmed pieces. */
    public static boolean isGemmedPiece(ItemStack stack) {
        Entry entry = BY_ITEM.get(stack.getItem());
        return entry != null && entry.gem() != null;
    }

    /** The plain base a gemmed piece breaks down into, or empty for non-gemmed. */
    public static ItemStack unsocketBase(ItemStack stack) {
        Entry entry = BY_ITEM.get(stack.getItem());
        if (entry == null || entry.gem() == null) {
            return ItemStack.EMPTY;
        }
        Item base = plainItem(entry.metal(), entry.slot());
        return base == null ? ItemStack.EMPTY : new ItemStack(base);
    }

    /** The gem a gemmed piece breaks down into, or empty for non-gemmed. */
    public static ItemStack unsocketGem(ItemStack stack) {
        Entry entry = BY_ITEM.get(stack.getItem());
        if (entry == null || entry.gem() == null) {
            return ItemStack.EMPTY;
        }
        ResourceLocation gemId = entry.gem().gemItemId();
        // A gem id with no registered item gives empty here, while unsocketBase still returns the
        // base.
        return BuiltInRegistries.ITEM.containsKey(gemId) ? new ItemStack(BuiltInRegistries.ITEM.get(gemId)) : ItemStack.EMPTY;
    }

    /** The gemmed piece a base + gem pair forms, or empty. */
    public static ItemStack socketResult(ItemStack base, ItemStack gem) {
        if (base.isEmpty() || gem.isEmpty()) {
            return ItemStack.EMPTY;
        }
        Entry baseEntry = BY_ITEM.get(base.getItem());
        // Only plain bases accept a gem; a gemmed piece can't be socketed a second time.
        if (baseEntry == null || baseEntry.gem() != null) {
            return ItemStack.EMPTY;
        }
        Gem g = GEM_BY_ITEM_ID.get(BuiltInRegistries.ITEM.getKey(gem.getItem()));
        if (g == null) {
            return ItemStack.EMPTY;
        }
        // The result is found by name: an iron_ring plus the gem with id g looks up iron_g_ring.
        Item out = BY_NAME.get(gemName(baseEntry.metal(), g, baseEntry.slot()));
        return out == null ? ItemStack.EMPTY : new ItemStack(out);
    }

    /** Registers every ring and necklace item for every metal tier. */
    public static void register() {
        // Order is metal, then ring before necklace, each plain base before its gemmed variants: 5
        // metals x 2 slots x (1 + gem count) items. Reads the config and the attribute registry
        // and uses the current factory, so those must be ready first. Run once, since every name
        // is registered here.
        for (Metal metal : Metal.values()) {
            for (String slot : List.of(RING, NECKLACE)) {
                add(plainName(metal, slot), slot, metal, null);
                for (Gem gem : Gem.values()) {
                    add(gemName(metal, gem, slot), slot, metal, gem);
                }
            }
        }
    }

    /** Registers the mod's creative-mode tab (one entry per piece), listing the items added by {@link #register()}. */
    public static void registerItemGroup() {
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, ITEM_GROUP, FabricItemGroup.builder()
                .icon(() -> new ItemStack(tabIcon()))
                .title(Component.translatable("itemGroup.jewelry_reforged"))
                .displayItems((displayContext, entries) -> {
                    // Read when the tab is built for display, so it lists whatever register() has
                    // added by then.
                    for (Entry entry : ALL) {
                        entries.accept(entry.item());
                    }
                })
                .build());
    }

    private static Item tabIcon() {
        // Prefers the copper ruby ring, then the first registered piece, then air when nothing is
        // registered.
        Item icon = BY_NAME.get(gemName(Metal.COPPER, Gem.RUBY, RING));
        if (icon != null) {
            return icon;
        }
        return ALL.isEmpty() ? Items.AIR : ALL.get(0).item();
    }

    private static void add(String name, String slot, Metal metal, Gem gem) {
        ItemAttributeModifiers attributes = buildAttributes(metal, gem, slot);
        Item.Properties settings = new Item.Properties()
                .stacksTo(1)
                .rarity(gem == null ? Rarity.COMMON : metal.rarity);
        if (metal.fireproof) {
            settings = settings.fireResistant();
        }
        // BY_ITEM is keyed by item, so the factory must return a new item on every call.
        Item item = factory.create(settings, attributes, slot);
        Registry.register(BuiltInRegistries.ITEM, JalreRa.id(name), item);
        Entry entry = new Entry(name, slot, metal, gem, item);
        ALL.add(entry);
        BY_ITEM.put(item, entry);
        BY_NAME.put(name, item);
    }

    /** Builds one piece's attribute modifiers: slot/metal base bonus plus, for gemmed pieces, the gem bonus. */
    private static ItemAttributeModifiers buildAttributes(Metal metal, Gem gem, String slot) {
        ItemAttributeModifiers.Builder builder = ItemAttributeModifiers.builder();
        // Bonus values come from the config for this metal and are read once here; later config
        // changes don't alter items already built.
        JalreRaConfig.TierBonus tier = JalreRa.CONFIG.tier(metal);
        if (slot.equals(RING)) {
            addModifier(builder, "generic.armor", AttributeModifier.Operation.ADD_VALUE, tier.ringArmor, BASE_MODIFIER_ID);
            // Tiers with zero toughness get no toughness modifier rather than a zero one.
            if (tier.toughness > 0.0) {
                addModifier(builder, "generic.armor_toughness", AttributeModifier.Operation.ADD_VALUE, tier.toughness, BASE_MODIFIER_ID);
            }
        } else {
            addModifier(builder, "generic.max_health", AttributeModifier.Operation.ADD_VALUE, tier.necklaceHealth, BASE_MODIFIER_ID);
        }
        if (gem != null) {
            for (StatModifier sm : gem.modifiers(tier)) {
                addModifier(builder, sm.attributeId(), sm.operation(), sm.value(), GEM_MODIFIER_ID);
            }
        }
        return builder.build();
    }

    /** Adds a modifier only if the attribute is registered; otherwise it is skipped. */
    private static void addModifier(ItemAttributeModifiers.Builder builder, String attributeId,
            AttributeModifier.Operation operation, double value, ResourceLocation modifierId) {
        // An id without a namespace resolves under minecraft, so generic.armor means
        // minecraft:generic.armor. A malformed id throws instead of being skipped.
        Optional<Holder.Reference<Attribute>> attribute =
                BuiltInRegistries.ATTRIBUTE.getHolder(ResourceLocation.parse(attributeId));
        if (attribute.isPresent()) {
            // ANY applies the bonus in every equipment slot the item can be in, hands included.
            builder.add(attribute.get(), new AttributeModifier(modifierId, value, operation), EquipmentSlotGroup.ANY);
        } else {
            // Logged at debug only, so a missing attribute silently drops that bonus.
            JalreRa.LOGGER.debug("Skipping unresolved attribute '{}'", attributeId);
        }
    }

    public static String plainName(Metal metal, String slot) {
        return metal.id + "_" + slot;
    }

    public static Item plainItem(Metal metal, String slot) {
        return BY_NAME.get(plainName(metal, slot));
    }

    /**
     * A socket recipe: {@code base} + {@code gem} -> {@code result}.
     */
    public record SocketRecipe(Item base, Item gem, Item result) {
    }

    /**
     * An unsocket recipe: a {@code complete} piece breaks down into its {@code gem} and the plain {@code base}.
     */
    public record BreakdownRecipe(Item complete, Item gem, Item base) {
    }

    /**
     * One socket recipe per registered gemmed piece whose plain base and gem item are both registered.
     */
    public static List<SocketRecipe> socketRecipes() {
        List<SocketRecipe> recipes = new ArrayList<>();
        for (Entry entry : ALL) {
            if (entry.gem() == null) {
                continue;
            }
            Item base = plainItem(entry.metal(), entry.slot());
            ResourceLocation gemId = entry.gem().gemItemId();
            // Pieces whose gem item isn't registered get no socket recipe.
            if (base != null && BuiltInRegistries.ITEM.containsKey(gemId)) {
                recipes.add(new SocketRecipe(base, BuiltInRegistries.ITEM.get(gemId), entry.item()));
            }
        }
        return recipes;
    }

    /**
     * Unsocket recipes: one per registered gemmed piece (input = the piece, gem + plain base back), plus the
     * {@link SalvageRegistry} mappings. Empty when unsocketing is disabled in the config.
     */
    public static List<BreakdownRecipe> breakdownRecipes() {
        // Checked on every call, so the result follows the current config.
        if (!JalreRa.CONFIG.kit.allowUnsocketing) {
            return List.of();
        }
        List<BreakdownRecipe> recipes = new ArrayList<>();
        for (Entry entry : ALL) {
            if (entry.gem() == null) {
                continue;
            }
            Item base = plainItem(entry.metal(), entry.slot());
            ResourceLocation gemId = entry.gem().gemItemId();
            if (base != null && BuiltInRegistries.ITEM.containsKey(gemId)) {
                recipes.add(new BreakdownRecipe(entry.item(), BuiltInRegistries.ITEM.get(gemId), base));
            }
        }
        // Data-driven mappings from the last datapack load; either side may be air when the file
        // gave only a gem or only a base.
        for (Map.Entry<Item, SalvageRegistry.Mapping> mapping : SalvageRegistry.entries().entrySet()) {
            recipes.add(new BreakdownRecipe(mapping.getKey(), mapping.getValue().gem(), mapping.getValue().base()));
        }
        return recipes;
    }

    public static String gemName(Metal metal, Gem gem, String slot) {
        return metal.id + "_" + gem.id + "_" + slot;
    }
}
