/*
 * On client setup, creates an update checker for this mod, giving it the mod id, a display name
 * and the address of the update feed.
 */
package dev.ralmelor.crazycables.client;

import dev.ralmelor.crazycables.core.CrazyAE2Cables;
import dev.ralmelor.updchecker.UpdateChecker;

import net.neoforged.bus.api.IEventBus;

public final class CrazyAE2CablesClient {
    private CrazyAE2CablesClient() {
    }

    public static void init(IEventBus modBus) {
        new UpdateChecker(
                CrazyAE2Cables.MODID,
                "Crazy AE2 Cables",
                "https://updates.example/cables/updates.json"
        );
    }
}
