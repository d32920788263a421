/*
 * Mod entry point. On construction it registers the common config spec and its load listener, then
 * hands the item and creative-tab deferred registers to the mod bus. On a client distribution it
 * also runs client-only setup.
 */
package dev.ralmelor.crazycables.core;

import dev.ralmelor.crazycables.client.CrazyAE2CablesClient;
import dev.ralmelor.crazycables.common.registration.CrazyCreativeTab;
import dev.ralmelor.crazycables.common.registration.CrazyParts;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(CrazyAE2Cables.MODID)
public class CrazyAE2Cables {
    public static final String MODID = "crazy_ae2_cables";
    public static final Logger LOGGER = LoggerFactory.getLogger("CrazyAE2Cables");

    public CrazyAE2Cables(IEventBus modBus, ModContainer container, Dist dist) {
        container.registerConfig(ModConfig.Type.COMMON, CrazyCablesConfig.SPEC);
        // The listener copies loaded values into CrazyCablesConfig's static fields; without it
        // those fields keep their initial defaults.
        modBus.addListener(CrazyCablesConfig::onConfigEvent);

        CrazyParts.register(modBus);
        CrazyCreativeTab.register(modBus);

        // CrazyAE2CablesClient.init runs only when the distribution is the client.
        if (dist.isClient()) {
            CrazyAE2CablesClient.init(modBus);
        }
    }
}
