/*
 * Registers one creative-mode tab for the mod. Its icon is the transparent X8192 cable, and its
 * contents are every cable item that CrazyParts registered, in that list's order. The tab is built
 * through a deferred register, so the item lookups inside the icon and display callbacks run only
 * after the items exist. register must be given the mod event bus for the tab to exist.
 */
package dev.ralmelor.crazycables.common.registration;

import appeng.api.util.AEColor;

import dev.ralmelor.crazycables.common.parts.cables.CrazyCableItem;
import dev.ralmelor.crazycables.common.parts.cables.CrazyCableType;
import dev.ralmelor.crazycables.core.CrazyAE2Cables;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CrazyCreativeTab {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, CrazyAE2Cables.MODID);

    private CrazyCreativeTab() {
    }

    /**
     * The tab's registry id is "main" under the mod id, and its title is a translatable key, so
     * the shown name comes from the language files.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB = TABS.register("main", () ->
            CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.crazy_ae2_cables"))
                    .icon(() -> new ItemStack(
                            CrazyParts.cable(CrazyCableType.X8192, AEColor.TRANSPARENT)))
                    .displayItems((params, output) -> {
                        // Reads the package-private ALL list directly: types in enum order, each
                        // followed by one item per AE color in enum order.
                        for (DeferredItem<CrazyCableItem> item : CrazyParts.ALL) {
                            output.accept(item.get());
                        }
                    })
                    .build());

    public static void register(IEventBus modBus) {
        TABS.register(modBus);
    }
}
