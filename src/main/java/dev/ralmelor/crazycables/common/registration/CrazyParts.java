/*
 * Registers one cable item for every pair of cable type and AE2 color, inside a static
 * initializer. Each item is stored in a per-type color map for lookup and in a flat list for
 * iteration. The holders are created when the class loads, but the items themselves are built only
 * after register hands the deferred register to the mod bus and the registry event fires. cable
 * and allCables then resolve or expose those holders.
 */
package dev.ralmelor.crazycables.common.registration;

import appeng.api.util.AEColor;

import dev.ralmelor.crazycables.common.parts.cables.CrazyCableItem;
import dev.ralmelor.crazycables.common.parts.cables.CrazyCableType;
import dev.ralmelor.crazycables.core.CrazyAE2Cables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CrazyParts {
    private CrazyParts() {
    }

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(CrazyAE2Cables.MODID);

    /**
     * Indexed as {@code CABLES.get(type).get(color)} — one item per type
     * per AE2 color (including {@link AEColor#TRANSPARENT}).
     */
    static final Map<CrazyCableType, EnumMap<AEColor, DeferredItem<CrazyCableItem>>> CABLES =
            new EnumMap<>(CrazyCableType.class);
    /**
     * Keeps registration order, and its size is the number of types times the number of AE colors.
     */
    static final List<DeferredItem<CrazyCableItem>> ALL = new ArrayList<>();

    static {
        for (CrazyCableType type : CrazyCableType.values()) {
            EnumMap<AEColor, DeferredItem<CrazyCableItem>> byColor = new EnumMap<>(AEColor.class);
            for (AEColor color : AEColor.values()) {
                // The id is the color's registry prefix, an underscore, then the type's id suffix,
                // so each pair gets its own id as long as those prefixes and suffixes differ.
                String id = color.registryPrefix + "_" + type.getIdSuffix();
                DeferredItem<CrazyCableItem> item = ITEMS.registerItem(id,
                        p -> new CrazyCableItem(p, type, color));
                byColor.put(color, item);
                ALL.add(item);
            }
            CABLES.put(type, byColor);
        }
    }

    public static void register(IEventBus modBus) {
        ITEMS.register(modBus);
    }

    /**
     * Since the static block fills every pair, null comes back only for a null type or color.
     * item.get() needs the item registry to be populated, so call this only after registration.
     */
    @Nullable
    public static CrazyCableItem cable(CrazyCableType type, AEColor color) {
        EnumMap<AEColor, DeferredItem<CrazyCableItem>> byColor = CABLES.get(type);
        if (byColor == null) {
            return null;
        }
        DeferredItem<CrazyCableItem> item = byColor.get(color);
        return item != null ? item.get() : null;
    }

    /**
     * Read-only view backed by ALL: callers can iterate it but cannot add or remove entries.
     */
    public static List<DeferredItem<CrazyCableItem>> allCables() {
        return Collections.unmodifiableList(ALL);
    }
}
