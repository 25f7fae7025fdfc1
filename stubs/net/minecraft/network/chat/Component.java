// Stand-in for Minecraft's Component; a key's second part names its lang file's namespace.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import java.io.*;
import java.util.*;

public record Component(String text, boolean translatable, Object... args) {
    public static Component literal(String text) { return new Component(text, false); }
    public static Component translatable(String key, Object... args) { return new Component(key, true, args); }

    public String getString() {
        String[] parts = text.split("\\.");
        if (!translatable || parts.length < 2) {
            return text;
        }
        try (InputStream in = Component.class.getClassLoader().getResourceAsStream("assets/" + parts[1] + "/lang/en_us.json")) {
            Map<String, Object> english = in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, "UTF-8"), Map.class);
            // Arguments go through String.valueOf, so a Component argument prints as a record, not
            // as its text as in Minecraft.
            return String.format(String.valueOf(english.getOrDefault(text, text)), Arrays.stream(args).map(String::valueOf).toArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
