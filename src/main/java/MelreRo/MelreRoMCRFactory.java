/*
 * Builds MCR instances for the MelreRo component, which the JqModel constructors use to back each
 * instance. When the given options lack a CTF source, the class-loader source from the defaults is
 * substituted. The no-argument form uses defaults that extract the archive to the cache.
 */
package MelreRo;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * Creates MCR instances for the MelreRo component (MATLAB Compiler 9.2).
 */
public class MelreRoMCRFactory
{
    
    
    /** Component's uuid */
    private static final String sComponentId = "JQTest_B1F16280FD7C5EED76F337DA4FE1D806";
    
    /** Component name */
    private static final String sComponentName = "MelreRo";
    
    
    /** Pointer to default component options */
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(
            new Object[] { MWCtfExtractLocation.EXTRACT_TO_CACHE, new MWCtfClassLoaderSource(MelreRoMCRFactory.class) }
            );
    
    
    private MelreRoMCRFactory()
    {
        // Never called.
    }
    
    
    public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException
    {
        // Options with no CTF source get the default class-loader source. It is set on a new
        // options object built from the given one, so the caller's object is not changed here.
        if (null == componentOptions.getCtfSource()) {
            componentOptions = new MWComponentOptions(componentOptions);
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        return MWMCR.newInstance(
            componentOptions, 
            MelreRoMCRFactory.class, 
            sComponentName, 
            sComponentId,
            new int[]{9,2,0}
        );
    }
    
    
    public static MWMCR newInstance() throws MWException
    {
        // The default options extract the archive to the cache and read it through this class's
        // class loader.
        return newInstance(sDefaultComponentOptions);
    }
}
