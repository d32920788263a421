// Stand-in for AE2's PartModel.
package appeng.client.api.model.parts;

public interface PartModel {
}
