// Stand-in for NeoForge's FMLPaths. The game directory is the working directory.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        return Path.of("config");
    }
}
