// The start: does the host's part, briefly, and prints what each job gives.
package dev.ralmelor.crazycables.example;

import appeng.api.networking.IGridNode;
import appeng.api.orientation.BlockOrientation;
import appeng.api.parts.IPartItem;
import appeng.api.util.AECableType;
import appeng.api.util.AEColor;
import appeng.block.networking.CableBusRenderState;
import appeng.blockentity.networking.ControllerBlockEntity;
import appeng.blockentity.storage.DriveBlockEntity;
import appeng.client.render.cablebus.CableBusModel;
import appeng.me.GridConnection;
import appeng.me.GridNode;
import appeng.me.ManagedGridNode;
import appeng.parts.CableBusContainer;

import dev.ralmelor.crazycables.common.parts.cables.CrazyCablePart;
import dev.ralmelor.crazycables.common.parts.cables.CrazyCableType;
import dev.ralmelor.crazycables.common.registration.CrazyCreativeTab;
import dev.ralmelor.crazycables.common.registration.CrazyParts;
import dev.ralmelor.crazycables.core.CrazyAE2Cables;
import dev.ralmelor.crazycables.core.CrazyCablesConfig;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.client.resources.model.sprite.MaterialBaker;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.slf4j.LoggerFactory;

public final class CrazyCablesExample {
    // the game's texture atlas, which warns about a texture that is not on the class path
    public static final MaterialBaker ATLAS = (material, name) -> {
        String id = material.texture().toString();
        if (CrazyCablesExample.class.getResource("/assets/" + id.replace(":", "/textures/") + ".png") == null) {
            LoggerFactory.getLogger("TextureAtlas").warn("Missing texture {} in {}", id, name.debugName());
        }
        // Returns the asked-for material even when its file is missing; the game's atlas would
        // hand back its missing-texture sprite instead.
        return new Material.Baked(material);
    };

    private CrazyCablesExample() {
    }

    // NeoForge's part: constructs the mod on a client, loads its configs, posts registration
    public static void start(Path configDir) {
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(CrazyAE2Cables.MODID, modBus);
        new CrazyAE2Cables(modBus, container, Dist.CLIENT);
        container.loadConfigs(configDir);
        modBus.post(new RegisterEvent());
    }

    public static CrazyCablePart placeCable(CrazyCableType type, AEColor color, boolean clientSide) {
        return (CrazyCablePart) new CableBusContainer(clientSide).addCable(CrazyParts.cable(type, color));
    }

    public static GridNode node(ManagedGridNode mainNode) {
        mainNode.createNode();
        return mainNode.getNode();
    }

    public static GridNode controller() {
        return node(new ControllerBlockEntity().getMainNode());
    }

    public static GridNode drive() {
        return node(new DriveBlockEntity().getMainNode());
    }

    public static void link(IGridNode... chain) {
        for (int i = 1; i < chain.length; i++) {
            GridConnection.create(chain[i - 1], chain[i], Direction.UP);
        }
    }

    // a client's cable bus, with connections and attachments as the host finds them
    public static CableBusRenderState renderState(IPartItem<?> cable, Map<Direction, AECableType> connections,
                                                  Map<Direction, Integer> attachments) {
        CableBusContainer bus = new CableBusContainer(true);
        bus.addCable(cable);
        CableBusRenderState state = bus.getRenderState();
        state.getConnectionTypes().putAll(connections);
        state.getAttachmentConnections().putAll(attachments);
        return state;
    }

    public static List<String> tooltip(Item item) {
        List<String> lines = new ArrayList<>();
        item.appendHoverText(new ItemStack(item), Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT,
                line -> lines.add(line.getString()), TooltipFlag.NORMAL);
        return lines;
    }

    private static String id(Item item) {
        return CrazyParts.allCables().stream().filter(cable -> cable.get() == item).findFirst().orElseThrow()
                .getId().toString();
    }

    public static void main(String[] args) {
        start(Path.of("config"));
        var cables = CrazyParts.allCables();
        var tab = CrazyCreativeTab.TAB.get();
        System.out.println("Cable items: " + cables.size() + ", e.g. " + cables.get(0).getId() + ", "
                + cables.get(84).getId() + "\nCreative tab: " + tab.getDisplayName().getString() + ", icon "
                + id(tab.getIconItem().getItem()) + ", " + tab.getDisplayItems().size() + " items\nTooltips: "
                + tooltip(cables.get(50).get()) + tooltip(cables.get(84).get()));

        // a controller, an x128 cable, two drives chained behind it, and a drive right at the controller
        GridNode controller = controller();
        CrazyCablePart x128 = placeCable(CrazyCableType.X128, AEColor.TRANSPARENT, false);
        GridNode[] drives = {drive(), drive(), drive()};
        link(controller, x128.getGridNode(), drives[0], drives[1]);
        link(controller, drives[2]);
        for (boolean inherit : new boolean[] {true, false}) {
            CrazyCablesConfig.devicesInheritCableCapacity = inherit;
            controller.getGrid().getPathingService().repath();
            System.out.println("devicesInheritCableCapacity = " + inherit + ": x128 cable " + x128.getMaxChannelsInfo()
                    + " channels, drives behind it " + drives[0].getMaxChannels() + " and " + drives[1].getMaxChannels()
                    + ", drive at the controller " + drives[2].getMaxChannels());
        }

        CrazyCablePart creative = placeCable(CrazyCableType.CREATIVE, AEColor.TRANSPARENT, false);
        link(controller(), creative.getGridNode(), drive());
        CrazyCablePart recoloured = placeCable(CrazyCableType.X512, AEColor.TRANSPARENT, false);
        System.out.println("Creative cable carrying 1 channel: " + creative.getChannelsOnSide(Direction.DOWN)
                + " lights\nME Drive facing north connects on "
                + new DriveBlockEntity().getGridConnectableSides(new BlockOrientation(Direction.NORTH))
                + "\nfluix_cable_x512 recoloured to red: " + recoloured.changeColor(AEColor.RED, null) + ", now "
                + id(recoloured.getPartItem()));

        CableBusModel model = CableBusModel.bake(ATLAS);
        var x2048 = CrazyParts.cable(CrazyCableType.X2048, AEColor.TRANSPARENT);
        var straight = renderState(x2048, Map.of(Direction.NORTH, AECableType.SMART, Direction.SOUTH, AECableType.SMART),
                Map.of());
        var corner = renderState(x2048, Map.of(Direction.NORTH, AECableType.SMART), Map.of(Direction.UP, 2));
        for (CableBusRenderState state : List.of(straight, corner)) {
            List<BakedQuad> quads = model.getQuads(state);
            System.out.println("x2048 cable bus, connections " + state.getConnectionTypes().keySet()
                    + ", attachments " + state.getAttachmentConnections() + ": " + quads.size() + " quads, textures "
                    + quads.stream().map(quad -> quad.material().material().texture().toString()).distinct().toList());
        }
        System.out.println("Particle: " + model.getParticleMaterials(straight).get(0).material().texture());
    }

}
