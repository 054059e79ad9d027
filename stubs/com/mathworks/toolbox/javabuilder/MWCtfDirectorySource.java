// Stand-in for the MATLAB Runtime's Java API (see README): the *.m files in a folder.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.nio.file.Path;

public class MWCtfDirectorySource extends MWCtfSource
{
    private final String path;

    public MWCtfDirectorySource(String path)
    {
        this.path = path;
    }

    @Override
    public void extractTo(Path dir) throws IOException
    {
        copyFunctions(Path.of(path), dir);
    }
}
