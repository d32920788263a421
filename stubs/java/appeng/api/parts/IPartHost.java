// Stand-in for AE2's IPartHost.
package appeng.api.parts;

public interface IPartHost {
    boolean isClientSide();

    void partChanged();

    void markForUpdate();

    void markForSave();
}
