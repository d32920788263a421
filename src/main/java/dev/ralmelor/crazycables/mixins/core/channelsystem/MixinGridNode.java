/*
 * Gives grid nodes a set of crazy flags and two capacity values that replace the channel limit
 * returned by getMaxChannels. The flag setter also marks whether the node has its own capacity.
 * Whenever a controller route is assigned, a device node without its own capacity may copy the
 * larger limit of the node it routes through. getMaxChannels then prefers the capacity derived
 * from the flags, and otherwise raises the base limit to the inherited one.
 */
package dev.ralmelor.crazycables.mixins.core.channelsystem;

import appeng.api.networking.GridFlags;
import appeng.api.networking.IGrid;
import appeng.api.parts.IPart;
import appeng.blockentity.networking.ControllerBlockEntity;
import appeng.me.GridNode;
import appeng.me.pathfinding.IPathItem;

import dev.ralmelor.crazycables.common.interfaces.mixin.me.ICrazyGridFlagsHolder;
import dev.ralmelor.crazycables.common.interfaces.mixin.me.ICrazyPathNode;
import dev.ralmelor.crazycables.common.me.CrazyGridFlags;
import dev.ralmelor.crazycables.common.me.CrazyGridHelper;
import dev.ralmelor.crazycables.core.CrazyCablesConfig;

import java.util.EnumSet;
import java.util.Set;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = GridNode.class, remap = false)
public abstract class MixinGridNode implements ICrazyGridFlagsHolder, ICrazyPathNode {

    @Unique
    private Set<CrazyGridFlags> crazyae2cables$crazyFlags = EnumSet.noneOf(CrazyGridFlags.class);

    /**
     * {@code -1} when the node has no crazy flags, {@code 0} otherwise.
     */
    @Unique
    private int crazyae2cables$crazyCapacity = -1;

    /**
     * Channel limit copied from the routing parent, or -1 when nothing was inherited; only the
     * route hook writes it.
     */
    @Unique
    private int crazyae2cables$inheritedCapacity = -1;

    @Shadow
    public abstract IGrid getGrid();

    @Shadow
    public abstract Object getOwner();

    @Shadow
    public abstract boolean hasFlag(GridFlags flags);

    @Override
    public Set<CrazyGridFlags> crazyae2cables$getCrazyGridFlags() {
        return this.crazyae2cables$crazyFlags;
    }

    @Override
    public void crazyae2cables$setCrazyGridFlags(Set<CrazyGridFlags> flags) {
        // The empty case is split off because EnumSet.copyOf rejects an empty collection that is
        // not itself an EnumSet; copying also keeps later changes to the caller's set out of this
        // node.
        this.crazyae2cables$crazyFlags = flags.isEmpty() ? EnumSet.noneOf(CrazyGridFlags.class) : EnumSet.copyOf(flags);
        this.crazyae2cables$crazyCapacity = this.crazyae2cables$crazyFlags.isEmpty() ? -1 : 0;
    }

    @Override
    public boolean crazyae2cables$hasCrazyCapacity() {
        return this.crazyae2cables$crazyCapacity != -1;
    }

    @Override
    public int crazyae2cables$getInheritedCapacity() {
        return this.crazyae2cables$inheritedCapacity;
    }

    /**
     * Every time the controller route is set, recompute the inherited capacity
     */
    @Inject(method = "setControllerRoute", at = @At("HEAD"))
    private void crazyae2cables$inheritCableCapacity(IPathItem pathItem, CallbackInfo ci) {
        // Reset first so that a value from an earlier route never survives any of the early
        // returns below.
        this.crazyae2cables$inheritedCapacity = -1;

        // Nodes with their own crazy capacity keep the normal limit, as do nodes that cannot carry
        // channels, nodes with preferred or dense capacity, and parts.
        if (!CrazyCablesConfig.devicesInheritCableCapacity ||
            this.crazyae2cables$crazyCapacity != -1 ||
            hasFlag(GridFlags.CANNOT_CARRY) ||
            hasFlag(GridFlags.PREFERRED) ||
            hasFlag(GridFlags.DENSE_CAPACITY) ||
            this.getOwner() instanceof IPart) { // parts such as cables don't inherit
            return;
        }

        if (pathItem.getControllerRoute() instanceof GridNode parent &&
            (!(parent.getOwner() instanceof ControllerBlockEntity))) { // devices right at the controller keep the vanilla limit
            final var parentPath = ((ICrazyPathNode) parent);

            // Only inherit when the parent's limit comes from crazy flags or was itself inherited,
            // so capacity passes down chains of devices.
            if (parentPath.crazyae2cables$hasCrazyCapacity() || parentPath.crazyae2cables$getInheritedCapacity() > 0) {
                // This call goes through the getMaxChannels hook below, so it yields the parent's
                // already modified limit.
                final int capacity = parent.getMaxChannels();
                if (capacity > 0) {
                    this.crazyae2cables$inheritedCapacity = capacity;
                }
            }
        }
    }

    @Inject(method = "getMaxChannels", at = @At("RETURN"), cancellable = true)
    private void crazyae2cables$getMaxChannels(CallbackInfoReturnable<Integer> cir) {
        final int base = cir.getReturnValueI();
        if (base <= 0 || base == Integer.MAX_VALUE) {
            return; // no channels or unlimited, nothing to change
        }

        if (this.crazyae2cables$crazyCapacity != -1) {
            // If the flags give no positive capacity, the inherited check below still runs.
            final int capacity = CrazyGridHelper.getCrazyCapacity(this.crazyae2cables$crazyFlags);
            if (capacity > 0) {
                cir.setReturnValue(capacity);
                return;
            }
        }

        // Inherited capacity only raises the limit: with a base of 8, an inherited 32 returns 32,
        // while an inherited 4 leaves 8.
        if (this.crazyae2cables$inheritedCapacity > base) {
            cir.setReturnValue(this.crazyae2cables$inheritedCapacity);
        }

    }
}
