/*
 * Colored cable item tied to one CrazyCableType. It hands that type to every CrazyCablePart it
 * creates and shows it as a channel count in its tooltip.
 */
package dev.ralmelor.crazycables.common.parts.cables;

import appeng.api.util.AEColor;
import appeng.items.parts.ColoredPartItem;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import org.jetbrains.annotations.NotNull;

public class CrazyCableItem extends ColoredPartItem<CrazyCablePart> {
    private final CrazyCableType cableType;

    public CrazyCableItem(Item.Properties properties, CrazyCableType cableType, AEColor color) {
        // The factory captures cableType, so each part built from this item gets the same tier as
        // the item.
        super(properties, CrazyCablePart.class, item -> new CrazyCablePart(item, cableType), color);
        this.cableType = cableType;
    }

    public CrazyCableType getCableType() {
        return cableType;
    }

    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context,
                                @NotNull TooltipDisplay display, @NotNull Consumer<Component> lines,
                                @NotNull TooltipFlag advancedTooltips) {
        // Superclass tooltip lines come first, and the channel line is appended after them.
        super.appendHoverText(stack, context, display, lines, advancedTooltips);

        // Shows the type's fixed display label rather than getChannelCapacity, so the text stays
        // the same whatever the config holds, for example "∞" for CREATIVE.
        lines.accept(
                Component.translatable("tooltip.crazy_ae2_cables.cable_channels", cableType.getDisplayChannels())
                        .withStyle(ChatFormatting.GRAY)
        );
    }
}
