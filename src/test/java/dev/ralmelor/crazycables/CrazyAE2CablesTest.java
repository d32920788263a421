/*
 * Runs the mod's startup once for the whole class, then checks each job it does: the config file
 * and its values, the 85 cable items and their creative tab, placed cables keeping their tier and
 * colour, the channel counts that grid pathing gives to drives behind a cable, and the textures
 * the cable bus model draws. Grids are built with the example helpers controller(), drive() and
 * link(), which connect nodes in a chain and re-path at each link. Config fields and registries
 * are static and shared, so a test that changes a config field sets it back or re-runs start()
 * before it ends.
 */
package dev.ralmelor.crazycables;

import static dev.ralmelor.crazycables.example.CrazyCablesExample.controller;
import static dev.ralmelor.crazycables.example.CrazyCablesExample.drive;
import static dev.ralmelor.crazycables.example.CrazyCablesExample.link;
import static dev.ralmelor.crazycables.example.CrazyCablesExample.placeCable;
import static dev.ralmelor.crazycables.example.CrazyCablesExample.renderState;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import appeng.api.orientation.BlockOrientation;
import appeng.api.util.AECableType;
import appeng.api.util.AEColor;
import appeng.block.networking.CableBusRenderState;
import appeng.blockentity.storage.DriveBlockEntity;
import appeng.client.render.cablebus.CableBusModel;
import appeng.items.parts.ColoredPartItem;
import appeng.me.GridNode;
import appeng.parts.CableBusContainer;
import appeng.parts.networking.SmartCablePart;

import dev.ralmelor.crazycables.common.me.CrazyGridFlags;
import dev.ralmelor.crazycables.common.me.CrazyGridHelper;
import dev.ralmelor.crazycables.common.parts.cables.CrazyCableType;
import dev.ralmelor.crazycables.common.registration.CrazyCreativeTab;
import dev.ralmelor.crazycables.common.registration.CrazyParts;
import dev.ralmelor.crazycables.core.CrazyCablesConfig;
import dev.ralmelor.crazycables.example.CrazyCablesExample;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CrazyAE2CablesTest {
    /**
     * Texture ids a red x2048 cable should draw: CORE for its centre cube and its particle, ARM
     * for its arms.
     */
    private static final String CORE = "crazy_ae2_cables:part/cable/core/x2048/red";
    private static final String ARM = "crazy_ae2_cables:part/cable/x2048/red";
    private static final AECableType SMART = AECableType.SMART;

    /**
     * JUnit fills this static directory before start() runs, and the tests that re-run start()
     * reuse it.
     */
    @TempDir
    static Path configDir;

    @BeforeAll
    static void start() {
        CrazyCablesExample.start(configDir);
    }

    /**
     * AE2's own red smart cable, made without the mod's registry, serves as the baseline: it gives
     * a drive 8 channels, lights 1 for one drive and draws the covered core.
     */
    private static ColoredPartItem<SmartCablePart> plainCable() {
        return new ColoredPartItem<>(new Item.Properties(), SmartCablePart.class, SmartCablePart::new, AEColor.RED);
    }

    // the start

    @Test
    void startWritesTheConfigAndRegistersItemsAndTab() {
        // Loading the configs writes the common TOML into the directory, and the default improved
        // capacity is 128.
        assertTrue(Files.exists(configDir.resolve("crazy_ae2_cables-common.toml")));
        assertEquals(128, CrazyCablesConfig.improvedCableMaxCapacity);
        // One display item per registered cable item.
        assertEquals(85, CrazyCreativeTab.TAB.get().getDisplayItems().size());
    }

    @Test
    void configValuesReachTheFieldsAndOutOfRangeFallsBack(@TempDir Path dir) throws Exception {
        // The file sets a valid improved capacity, an out-of-range advanced capacity of 0, and
        // turns inheritance off.
        Files.writeString(dir.resolve("crazy_ae2_cables-common.toml"), "cables.improvedCableCapacity = 64\n"
                + "cables.advancedCableCapacity = 0\nconnectivity.devicesInheritCableCapacity = false\n");
        CrazyCablesExample.start(dir);
        // 64 reaches the X128 tier, while the rejected 0 leaves X512 at its default of 512.
        assertEquals(64, CrazyCableType.X128.getChannelCapacity());
        assertEquals(512, CrazyCableType.X512.getChannelCapacity());
        assertEquals(false, CrazyCablesConfig.devicesInheritCableCapacity);
        // Re-running start() on the class's directory puts the defaults back for the other tests.
        start();
    }

    @Test
    void cableItemsPlaceTheirTierAndColourAndShowChannels() {
        // Every id must have the colour_cable_tier shape, and counting distinct ids shows the 85
        // items have 85 different names.
        assertEquals(85, CrazyParts.allCables().stream().map(item -> item.getId().toString())
                .filter(id -> id.matches("crazy_ae2_cables:[a-z_]+_cable_(x\\d+|creative)")).distinct().count());
        var part = placeCable(CrazyCableType.X512, AEColor.TRANSPARENT, false);
        assertEquals(CrazyCableType.X512, part.getCrazyCableType());
        assertEquals(AEColor.TRANSPARENT, part.getCableColor());
        // Each tooltip is a list, so joining their toString forms gives one bracketed line per
        // cable; the creative tier shows ∞ instead of a number.
        assertEquals("[Channels: 2048][Channels: ∞]", CrazyCablesExample.tooltip(CrazyParts.cable(CrazyCableType.X2048,
                AEColor.RED)) + "" + CrazyCablesExample.tooltip(CrazyParts.cable(CrazyCableType.CREATIVE, AEColor.RED)));
    }

    @Test
    void creativeTabShowsEveryCableInOrder() {
        var tab = CrazyCreativeTab.TAB.get();
        assertEquals("Crazy AE2 Cables", tab.getDisplayName().getString());
        // The tab's icon is the transparent x8192 cable.
        assertEquals(CrazyParts.cable(CrazyCableType.X8192, AEColor.TRANSPARENT), tab.getIconItem().getItem());
        // Display order must match the order allCables() returns.
        assertEquals(CrazyParts.allCables().stream().map(DeferredHolder::get).toList(),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void clientStartChecksForUpdates() throws Exception {
        // The update check runs on its own thread during start(), so its log line is captured from
        // System.err and polled for up to 200 × 100 ms, about 20 seconds.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        start();
        for (int i = 0; i < 200 && !log.toString().contains("Crazy AE2 Cables: the update check"); i++) {
            Thread.sleep(100);
        }
        // System.err is restored before asserting, so later output still reaches the console even
        // when the line never came.
        System.setErr(err);
        // Only the failure line passes, and the whole captured log becomes the failure message.
        assertTrue(log.toString().contains("Crazy AE2 Cables: the update check failed"), log.toString());
    }

    // channels

    @Test
    void recolourSwapsTheCableForTheSameTier() {
        // The same tier placed once on a server-side bus and once on a client-side one.
        var part = placeCable(CrazyCableType.X512, AEColor.TRANSPARENT, false);
        var client = placeCable(CrazyCableType.X512, AEColor.TRANSPARENT, true);
        // changeColor gives true for the first recolour, false when the cable is already red, and
        // true on the client too, though the client cable keeps its colour.
        assertEquals("true false true", part.changeColor(AEColor.RED, null) + " " + part.changeColor(AEColor.RED, null)
                + " " + client.changeColor(AEColor.RED, null));
        // On the server the part now belongs to the red x512 item, and its grid node takes the new
        // colour.
        assertEquals(CrazyParts.cable(CrazyCableType.X512, AEColor.RED), part.getPartItem());
        assertEquals(AEColor.RED, ((GridNode) part.getGridNode()).getGridColor());
        assertEquals(AEColor.TRANSPARENT, client.getCableColor());
    }

    @Test
    void cablesCarryTheirTiersConfiguredChannels() {
        // This field sets the x2048 tier, and a cable placed after the change reports 3000.
        CrazyCablesConfig.perfectCableMaxCapacity = 3000;
        assertEquals(3000, placeCable(CrazyCableType.X2048, AEColor.RED, false).getMaxChannelsInfo());
        // Put back to the default so later tests see 2048.
        CrazyCablesConfig.perfectCableMaxCapacity = 2048;
        // -1 is what a creative cable reports for its unlimited channels.
        assertEquals(-1, placeCable(CrazyCableType.CREATIVE, AEColor.RED, false).getMaxChannelsInfo());
        // A part created from its item but never added to a bus reports 0.
        assertEquals(0, CrazyParts.cable(CrazyCableType.X128, AEColor.RED).createPart().getMaxChannelsInfo());

        // flags set on a placed cable re-path its grid
        var cable = placeCable(CrazyCableType.X128, AEColor.RED, false);
        var drive = drive();
        link(controller(), cable.getGridNode(), drive);
        // Setting the x512 flag on the live cable re-paths its grid, so the drive behind it gets
        // 512 instead of the x128 tier.
        CrazyGridHelper.setCrazyGridFlags(cable.getMainNode(), CrazyGridFlags.CABLE_X512);
        assertEquals(512, drive.getMaxChannels());
    }

    @Test
    void devicesBehindACrazyCableInheritItsChannels() {
        var controller = controller();
        GridNode[] drives = {drive(), drive(), drive(), drive()};
        // Two drives chained behind an x128 cable, one drive directly on the controller, and one
        // behind a plain smart cable.
        link(controller, placeCable(CrazyCableType.X128, AEColor.RED, false).getGridNode(), drives[0], drives[1]);
        link(controller, drives[2]);
        link(controller, new CableBusContainer(false).addCable(plainCable()).getGridNode(), drives[3]);
        // Both drives behind the crazy cable get 128, the second even with a drive between it and
        // the cable; the other two keep the default 8.
        assertEquals("[128, 128, 8, 8]", Arrays.toString(Arrays.stream(drives).mapToInt(GridNode::getMaxChannels)
                .toArray()));

        // The flag is read during repath(), so turning it back on straight afterwards still leaves
        // the drive at 8 until the next repath.
        CrazyCablesConfig.devicesInheritCableCapacity = false;
        controller.getGrid().getPathingService().repath();
        CrazyCablesConfig.devicesInheritCableCapacity = true;
        assertEquals(8, drives[1].getMaxChannels());
    }

    @Test
    void creativeCablesLightAllOrNothing() {
        var creative = placeCable(CrazyCableType.CREATIVE, AEColor.RED, false);
        var plain = new CableBusContainer(false).addCable(plainCable());
        link(controller(), creative.getGridNode());
        // With no device behind it, the creative cable shows 0 on its side.
        assertEquals(0, creative.getChannelsOnSide(Direction.DOWN));
        link(creative.getGridNode(), drive());
        link(controller(), plain.getGridNode(), drive());
        // One drive behind the creative cable lights all 8, while the same single drive behind a
        // plain cable lights 1, so the creative cable shows either 0 or 8.
        assertEquals(8, creative.getChannelsOnSide(Direction.DOWN));
        assertEquals(1, plain.getChannelsOnSide(Direction.DOWN));
    }

    @Test
    void drivesJoinOnAllSides() {
        // Six sides means the drive connects through its front face as well as the other five.
        assertEquals(6, new DriveBlockEntity().getGridConnectableSides(new BlockOrientation(Direction.NORTH)).size());
    }

    // rendering

    private static Map<String, Long> textures(CableBusModel model, CableBusRenderState state) {
        // Counts quads per texture id, so a test can check both which textures are drawn and how
        // often.
        return model.getQuads(state).stream().collect(Collectors.groupingBy(
                quad -> quad.material().material().texture().toString(), Collectors.counting()));
    }

    @Test
    void crazyCablesAreDrawnWithTheirTiersTextures() {
        // ATLAS only warns about a texture file missing from the class path, so the model still
        // bakes.
        var model = CableBusModel.bake(CrazyCablesExample.ATLAS);
        var x2048 = CrazyParts.cable(CrazyCableType.X2048, AEColor.RED);
        // A straight north–south run of smart connections draws 4 arm quads and no core, yet the
        // particle is still the core texture.
        var straight = renderState(x2048, Map.of(Direction.NORTH, SMART, Direction.SOUTH, SMART), Map.of());
        assertEquals(Map.of(ARM, 4L), textures(model, straight));
        assertEquals(CORE, model.getParticleMaterials(straight).get(0).material().texture().toString());

        // not straight with a plain connection: a core, arms and end caps
        assertEquals(26, model.getQuads(renderState(x2048, Map.of(Direction.NORTH, SMART, Direction.SOUTH,
                AECableType.COVERED), Map.of())).size());
        // One arm plus an attachment on top gives the 6 core faces and 15 arm quads, all in the
        // red x2048 textures.
        assertEquals(Map.of(CORE, 6L, ARM, 15L), textures(model, renderState(x2048, Map.of(Direction.NORTH, SMART),
                Map.of(Direction.UP, 2))));
        // An attachment alone, set 5 in from the edge, draws only the 6 core faces.
        assertEquals(Map.of(CORE, 6L), textures(model, renderState(x2048, Map.of(), Map.of(Direction.UP, 5))));

        // a plain cable with the same AE2 state is cached apart
        assertEquals(Map.of(CORE, 6L), textures(model, renderState(x2048, Map.of(), Map.of())));
        // AE2's plain cable in the same empty state draws AE2's covered core instead of the x2048
        // one.
        assertEquals(Map.of("ae2:part/cable/core/covered", 6L), textures(model, renderState(plainCable(), Map.of(),
                Map.of())));
    }
}
