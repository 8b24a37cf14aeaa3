/*
 * Registers five attribute ids the way optional attribute mods would, then starts the mod under
 * Fabric and checks that gem pieces take their bonuses from those attributes. Because the
 * registration comes before the start, the items built during the start can see the attributes.
 * The two spell_power ids left unregistered show that a gem picks up only the attributes that
 * exist. Unlike the Fabric start test, the diamond and emerald pieces here get no vanilla speed
 * modifier.
 */
package net.jalrera;

import static net.jalrera.Host.modifier;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CriticalStrikeStatsTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void start() throws Exception {
        // As the attribute mods would, before this mod's items are built; spell_power's healing and lightning stay away.
        for (String id : List.of("critical_strike:chance", "critical_strike:damage", "spell_power:arcane", "spell_power:fire",
                "ranged_weapon:damage")) {
            // Each attribute is created with its own id string, so the registry key and the
            // attribute line up when Host.modifier looks it up by key.
            Registry.register(BuiltInRegistries.ATTRIBUTE, ResourceLocation.parse(id), new Attribute(id));
        }
        Host.start(gameDir, "fabric");
    }

    @Test
    void gemsUseTheAttributesOfTheModsThatArePresent() {
        assertEquals(0.01, modifier("copper_diamond_ring", "critical_strike:chance"));
        // With critical_strike present, the diamond gives crit chance instead of the attack speed
        // it gives when that mod is absent.
        assertNull(modifier("copper_diamond_ring", "generic.attack_speed"));
        assertEquals(0.125, modifier("netherite_emerald_necklace", "critical_strike:damage"));
        assertNull(modifier("netherite_emerald_necklace", "generic.movement_speed"));
        // Topaz adds the same 0.04 to each spell school that is registered, here arcane and fire.
        assertEquals(0.04, modifier("gold_topaz_ring", "spell_power:arcane"));
        assertEquals(0.04, modifier("gold_topaz_ring", "spell_power:fire"));
        assertEquals(0.04, modifier("gold_jade_ring", "ranged_weapon:damage"));
        // Citrine's piece carries a single modifier entry with these attributes registered.
        assertEquals(1, Host.modifiers("gold_citrine_ring").size());
    }

}
