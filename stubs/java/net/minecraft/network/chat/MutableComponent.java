// Stand-in for Minecraft's MutableComponent: resolved from the en_us lang file.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String key;
    private final Object[] args;

    MutableComponent(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    /**
     * The format is ignored here; Minecraft's withStyle applies it to the component's style.
     */
    public MutableComponent withStyle(ChatFormatting format) {
        return this;
    }

    @Override
    public String getString() {
        // keys read <kind>.<namespace>[.<name>], e.g. itemGroup.crazy_ae2_cables
        String lang = "/assets/" + key.split("\\.")[1] + "/lang/en_us.json";
        try (InputStream in = MutableComponent.class.getResourceAsStream(lang)) {
            Map<?, ?> entries = in == null ? Map.of()
                    : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
            Object text = entries.get(key);
            return text == null ? key : String.format(text.toString(), args);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
