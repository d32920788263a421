// Stand-in for AE2's FacadeBuilder.
package appeng.client.render.cablebus;

public class FacadeBuilder {
}
