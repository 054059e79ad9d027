// Stand-in for the MATLAB Runtime's Java API (see README): the *.m files that
// the class loader holds in a class's package, in a folder or in a jar.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;

public class MWCtfClassLoaderSource extends MWCtfSource
{
    private final Class<?> cls;

    public MWCtfClassLoaderSource(Class<?> cls)
    {
        this.cls = cls;
    }

    @Override
    public void extractTo(Path dir) throws IOException
    {
        String pkg = cls.getPackageName().replace('.', '/');
        Path root;
        try {
            root = Path.of(cls.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        if (Files.isDirectory(root)) {
            copyFunctions(root.resolve(pkg), dir);
        } else {
            try (FileSystem jar = FileSystems.newFileSystem(root)) {
                copyFunctions(jar.getPath(pkg), dir);
            }
        }
    }
}
