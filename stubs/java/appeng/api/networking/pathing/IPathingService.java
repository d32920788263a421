// Stand-in for AE2's IPathingService.
package appeng.api.networking.pathing;

public interface IPathingService {
    void repath();
}
