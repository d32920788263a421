/*
 * Turns one cable bus render state into baked quads and sends each straight to the given consumer,
 * leaving all geometry to the builder. addCableQuads reads the cable type, color, per-side
 * connection types, attachment connections and adjacent-bus sides from the render state, and uses
 * isStraightLine to choose between one covered piece and a core with per-side pieces. No state is
 * kept between calls.
 */
package dev.ralmelor.crazycables.client.rendering.parts;

import appeng.api.util.AECableType;
import appeng.api.util.AEColor;
import appeng.block.networking.CableBusRenderState;

import dev.ralmelor.crazycables.common.parts.cables.CrazyCableType;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.core.Direction;

/**
 * Client-side entry point for emitting baked cable-bus quads for crazy cables.
 * The cable-core and connection geometry is delegated to {@link CrazyCableBuilder}.
 */
public final class CrazyCableRenderer {

    private CrazyCableRenderer() {
    }

    /**
     * Adds the cable-core and connection quads for one cable bus.
     *
     * <p>A straight run between two smart connections without attachments is emitted
     * as a single covered connection instead of a core plus two connections.
     */
    public static void addCableQuads(
            CrazyCableBuilder builder,
            CrazyCableType type,
            CableBusRenderState renderState,
            boolean noAttachments,
            Consumer<BakedQuad> quadsOut
    ) {
        // A bus with no cable gets no cable quads at all, not even a core.
        if (renderState.getCableType() == AECableType.NONE) {
            return;
        }

        AEColor cableColor = renderState.getCableColor();
        EnumMap<Direction, AECableType> connectionTypes = renderState.getConnectionTypes();

        // The shortcut needs both conditions; a straight run that has attachments still gets a
        // core plus separate pieces.
        if (noAttachments && isStraightLine(connectionTypes)) {
            // EnumMap iterates in Direction order, so the facing is the lower of the two opposite
            // sides, e.g. DOWN for an UP/DOWN run.
            Direction facing = connectionTypes.keySet().iterator().next();
            builder.addStraightCoveredConnection(type, facing, cableColor, quadsOut);
            return;
        }

        builder.addCableCore(type, cableColor, quadsOut);

        // Sides with attachments get a connection shaped by the attachment value for that side, in
        // addition to the cable connections below.
        for (var entry : renderState.getAttachmentConnections().entrySet()) {
            Direction facing = entry.getKey();
            builder.addConstrainedCoveredConnection(type, facing, cableColor, entry.getValue(), quadsOut);
        }

        for (var entry : connectionTypes.entrySet()) {
            Direction facing = entry.getKey();
            // Tells the builder whether another cable bus sits on this side, so that connection
            // can be drawn differently.
            boolean cableBusAdjacent = renderState.getCableBusAdjacent().contains(facing);
            builder.addCoveredConnection(facing, type, cableColor, cableBusAdjacent, quadsOut);
        }
    }

    private static int channels(EnumMap<Direction, Integer> channelsOnSide, Direction side) {
        Integer value = channelsOnSide.get(side);
        return value != null ? value : 0;
    }

    private static boolean isStraightLine(EnumMap<Direction, AECableType> sides) {
        // Needs exactly two connected sides; for example, DOWN and UP both SMART passes, while
        // NORTH and EAST fail the opposite-side check.
        if (sides.size() != 2) {
            return false;
        }

        Iterator<Map.Entry<Direction, AECableType>> it = sides.entrySet().iterator();
        var first = it.next();
        var second = it.next();

        if (first.getKey().getOpposite() != second.getKey()) {
            return false;
        }

        return first.getValue() == AECableType.SMART && second.getValue() == AECableType.SMART;
    }
}
