// Stand-in for the MATLAB Runtime's Java API (see README): where a component's
// function files (*.m) are read from.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

public abstract class MWCtfSource
{
    /** Copies the component's *.m files into dir. */
    public abstract void extractTo(Path dir) throws IOException;

    static void copyFunctions(Path from, Path dir) throws IOException
    {
        try (Stream<Path> files = Files.list(from)) {
            Files.createDirectories(dir);
            for (Path f : files.filter(f -> f.toString().endsWith(".m")).toList())
                Files.copy(f, dir.resolve(f.getFileName().toString()), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
