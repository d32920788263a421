/*
 * Defines a common config with four per-tier cable channel capacities and a flag for whether
 * devices take their cable's capacity. The loaded values are mirrored into public static fields
 * that other code reads directly. The spec is built once in the static initializer. onConfigEvent,
 * which the mod entry point registers, refreshes the mirrors whenever a config event for this spec
 * arrives.
 */
package dev.ralmelor.crazycables.core;

import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public final class CrazyCablesConfig {
    public static final ModConfigSpec SPEC;

    /**
     * Spec handles stay private; readers use the mirrored fields below.
     */
    private static final ModConfigSpec.IntValue IMPROVED_CABLE_CAPACITY;
    private static final ModConfigSpec.IntValue ADVANCED_CABLE_CAPACITY;
    private static final ModConfigSpec.IntValue PERFECT_CABLE_CAPACITY;
    private static final ModConfigSpec.IntValue QUANTUM_CABLE_CAPACITY;
    private static final ModConfigSpec.BooleanValue DEVICES_INHERIT_CABLE_CAPACITY;

    /**
     * Initial values match the spec defaults, so reads before the config loads see the same
     * numbers as an untouched config file.
     */
    public static int improvedCableMaxCapacity = 128;
    public static int advancedCableMaxCapacity = 512;
    public static int perfectCableMaxCapacity = 2048;
    public static int quantumCableMaxCapacity = 8192;
    public static boolean devicesInheritCableCapacity = true;

    static {
        final ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // push and pop nest these keys under a "cables" section, for example
        // cables.improvedCableCapacity.
        builder.push("cables");
        IMPROVED_CABLE_CAPACITY = builder
                .comment("Channel capacity for Improved Cable")
                .defineInRange("improvedCableCapacity", 128, 1, Integer.MAX_VALUE);
        ADVANCED_CABLE_CAPACITY = builder
                .comment("Channel capacity for Advanced Cable")
                .defineInRange("advancedCableCapacity", 512, 1, Integer.MAX_VALUE);
        PERFECT_CABLE_CAPACITY = builder
                .comment("Channel capacity for Perfect Cable")
                .defineInRange("perfectCableCapacity", 2048, 1, Integer.MAX_VALUE);
        QUANTUM_CABLE_CAPACITY = builder
                .comment("Channel capacity for Quantum Cable")
                .defineInRange("quantumCableCapacity", 8192, 1, Integer.MAX_VALUE);
        builder.pop();

        builder.push("connectivity");
        // Each string given to comment becomes its own comment line in the config file.
        DEVICES_INHERIT_CABLE_CAPACITY = builder
                .comment(
                        "All ME Devices (drives, interfaces, pattern providers, ...) that get their channels from a Crazy cable",
                        "carry as many channels as that cable instead of AE2's 8.",
                        "A chain of devices behind one side of an x128 cable can therefore hold up to 128 devices.",
                        "Devices behind vanilla AE2 cables or the controller keep the vanilla limit.")
                .define("devicesInheritCableCapacity", true);
        builder.pop();

        SPEC = builder.build();
    }

    private CrazyCablesConfig() {
    }

    public static void onConfigEvent(ModConfigEvent event) {
        // Only events carrying this exact spec instance are handled; any other config's event
        // returns without touching the fields.
        if (event.getConfig().getSpec() != SPEC) {
            return;
        }
        // Runs on every load and reload event for this spec, so an edited file updates all five
        // fields together.
        improvedCableMaxCapacity = IMPROVED_CABLE_CAPACITY.get();
        advancedCableMaxCapacity = ADVANCED_CABLE_CAPACITY.get();
        perfectCableMaxCapacity = PERFECT_CABLE_CAPACITY.get();
        quantumCableMaxCapacity = QUANTUM_CABLE_CAPACITY.get();
        devicesInheritCableCapacity = DEVICES_INHERIT_CABLE_CAPACITY.get();
    }
}
