// Stand-in for the MATLAB Runtime's Java API (see README): where a component's
// functions come from and where they are put.
package com.mathworks.toolbox.javabuilder;

public class MWComponentOptions
{
    private MWCtfSource source;
    private MWCtfExtractLocation location = MWCtfExtractLocation.EXTRACT_TO_CACHE;

    public MWComponentOptions(Object[] options)
    {
        for (Object o : options) {
            if (o instanceof MWCtfSource s) source = s;
            if (o instanceof MWCtfExtractLocation l) location = l;
        }
    }

    public MWComponentOptions(MWComponentOptions other)
    {
        source = other.source;
        location = other.location;
    }

    public MWCtfSource getCtfSource()
    {
        return source;
    }

    public void setCtfSource(MWCtfSource source)
    {
        this.source = source;
    }

    public MWCtfExtractLocation getExtractLocation()
    {
        return location;
    }
}
