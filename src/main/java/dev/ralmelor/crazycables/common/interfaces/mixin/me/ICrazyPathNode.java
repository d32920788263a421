/*
 * Reports whether a path node has crazy capacity, and the capacity value it inherits.
 */
package dev.ralmelor.crazycables.common.interfaces.mixin.me;

public interface ICrazyPathNode {
    boolean crazyae2cables$hasCrazyCapacity();

    int crazyae2cables$getInheritedCapacity();
}
