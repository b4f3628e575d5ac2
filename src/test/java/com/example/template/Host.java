package com.example.template;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.main.Main;

/** Starts the stand-in host with its default content, as the start does, and drives it by its commands. */
final class Host {
    private Host() {
    }

    /** Each test class runs in a JVM of its own: one start of the game. Files are pairs of config name and JSON. */
    static void start(String... files) throws Exception {
        Files.createDirectories(Path.of("config"));
        Files.deleteIfExists(Path.of("config", "tag_copy_history.json"));
        Files.deleteIfExists(Path.of("config", "tag_copy_droparea.json"));
        for (int i = 0; i < files.length; i += 2) Files.writeString(Path.of("config", files[i]), files[i + 1]);
        Main.start(Main.class.getResourceAsStream("content.json"));
    }

    static String run(String... commands) throws Exception {
        StringBuilder out = new StringBuilder();
        for (String command : commands) out.append(Main.run(command));
        return out.toString();
    }

    /** The texts of the tag screen's rows in the current frame, top down. */
    static List<String> rows() throws Exception {
        List<String> rows = new ArrayList<>();
        for (String line : run("text").split("\n")) {
            String[] parts = line.split(" ", 3);
            int y = Integer.parseInt(parts[1]);
            if (parts[0].equals("204") && y >= 58 && y < 296) rows.add(parts[2]);
        }
        return rows;
    }

    static BufferedImage shot() throws Exception {
        run("shot frame.png");
        return ImageIO.read(new File("frame.png"));
    }

    static String config(String name) throws Exception {
        return Files.readString(Path.of("config", name));
    }
}
