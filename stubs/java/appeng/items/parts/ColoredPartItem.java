// Stand-in for AE2's ColoredPartItem.
package appeng.items.parts;

import appeng.api.parts.IPart;
import appeng.api.parts.IPartItem;
import appeng.api.util.AEColor;

import java.util.function.Function;

import net.minecraft.world.item.Item;

public class ColoredPartItem<T extends IPart> extends Item implements IPartItem<T> {
    private final Function<ColoredPartItem<T>, T> factory;
    private final AEColor color;

    public ColoredPartItem(Item.Properties properties, Class<T> partClass, Function<ColoredPartItem<T>, T> factory,
                           AEColor color) {
        // partClass is not stored in this stub, whereas AE2's part item keeps it and reports it as
        // its part class.
        super(properties);
        this.factory = factory;
        this.color = color;
    }

    public AEColor getColor() {
        return color;
    }

    @Override
    public T createPart() {
        return factory.apply(this);
    }
}
