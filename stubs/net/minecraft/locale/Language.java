/*
 * Each load adds to one static map, unlike the game's Language, which is a single instance that
 * gets replaced.
 */
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's Language: the loaded en_us translations; an unknown key reads as itself. */
public final class Language {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    private Language() {
    }

    public static void load(InputStream json) {
        Map<String, String> entries = new Gson().fromJson(
                new InputStreamReader(json, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType());
        TRANSLATIONS.putAll(entries);
    }

    public static String get(String key) {
        return TRANSLATIONS.getOrDefault(key, key);
    }
}
