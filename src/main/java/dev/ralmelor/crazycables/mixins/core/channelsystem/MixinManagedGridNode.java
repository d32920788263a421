/*
 * Keeps crazy flags on the managed wrapper and pushes them to the underlying grid node. Flags set
 * before a node exists are copied onto it in createNode just before markReady. Flags set later are
 * written straight to the node and trigger a repath, so channel limits are recomputed.
 */
package dev.ralmelor.crazycables.mixins.core.channelsystem;

import appeng.me.GridNode;
import appeng.me.ManagedGridNode;

import dev.ralmelor.crazycables.common.interfaces.mixin.me.ICrazyGridFlagsHolder;
import dev.ralmelor.crazycables.common.me.CrazyGridFlags;

import java.util.EnumSet;
import java.util.Set;

import javax.annotation.Nullable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ManagedGridNode.class, remap = false)
public abstract class MixinManagedGridNode implements ICrazyGridFlagsHolder {
    @Shadow
    @Nullable
    private GridNode node;

    @Unique
    private Set<CrazyGridFlags> crazyae2cables$crazyFlags = EnumSet.noneOf(CrazyGridFlags.class);

    @Override
    public Set<CrazyGridFlags> crazyae2cables$getCrazyGridFlags() {
        return this.crazyae2cables$crazyFlags;
    }

    @Override
    public void crazyae2cables$setCrazyGridFlags(Set<CrazyGridFlags> flags) {
        // Same empty handling as in the node mixin, because EnumSet.copyOf would fail on an empty
        // collection that is not an EnumSet.
        this.crazyae2cables$crazyFlags = flags.isEmpty() ? EnumSet.noneOf(CrazyGridFlags.class) : EnumSet.copyOf(flags);
        if (this.node != null) {
            ((ICrazyGridFlagsHolder) this.node).crazyae2cables$setCrazyGridFlags(this.crazyae2cables$crazyFlags);
            if (this.node.getGrid() != null) {
                // Repathing makes the grid redo its routing with the node's new capacity; without
                // a grid there is nothing to recompute yet.
                this.node.getGrid().getPathingService().repath();
            }
        }
    }

    /**
     * Copies the stored crazy flags onto a freshly created node before it is marked ready.
     */
    @Inject(method = "createNode", at = @At(value = "INVOKE", target = "Lappeng/me/GridNode;markReady()V"))
    private void crazyae2cables$applyCrazyFlags(CallbackInfo ci) {
        // Empty sets are skipped because a new node already starts with no crazy flags and a
        // capacity of -1.
        if (this.node != null && !this.crazyae2cables$crazyFlags.isEmpty()) {
            ((ICrazyGridFlagsHolder) this.node).crazyae2cables$setCrazyGridFlags(this.crazyae2cables$crazyFlags);
        }
    }
}
