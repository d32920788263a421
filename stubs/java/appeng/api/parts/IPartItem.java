// Stand-in for AE2's IPartItem.
package appeng.api.parts;

public interface IPartItem<P extends IPart> {
    P createPart();
}
