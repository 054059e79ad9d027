// Stand-in for the MATLAB Runtime's Java API (see README): the folder that a
// component's function files are put in for the runtime.
package com.mathworks.toolbox.javabuilder;

import java.nio.file.Path;

public class MWCtfExtractLocation
{
    /** A folder under java.io.tmpdir named by the component id. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    private final String path;

    public MWCtfExtractLocation(String path)
    {
        this.path = path;
    }

    public Path getPath(String componentId)
    {
        return path == null ? Path.of(System.getProperty("java.io.tmpdir"), componentId) : Path.of(path);
    }
}
