package MelreRo;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every live instance is registered in sInstances under the JqModel.class lock, so
 * disposeAllInstances can reach instances that callers never disposed.
 */
public class JqModel extends MWComponentInstance<JqModel> implements JqModelRemote
{
	/**
	 * Tracks all instances of this class so that disposeAllInstances can
	 * dispose them.
	 */
	private static final Set<Disposable> sInstances = new HashSet<Disposable>();
	
	
	/**
	 * ES3 accepts at most 7 outputs and 8 inputs; the Object[] and nargout overloads are checked
	 * against these limits.
	 */
	private static final MWFunctionSignature sES3Signature =
		new MWFunctionSignature(/* max outputs = */ 7,
			/* has varargout = */ false,
			/* function name = */ "ES3",
			/* max inputs = */ 8,
			/* has varargin = */ false);
	private static final MWFunctionSignature sJingQiSignature =
		new MWFunctionSignature(/* max outputs = */ 7,
			/* has varargout = */ false,
			/* function name = */ "JingQi",
			/* max inputs = */ 4,
			/* has varargin = */ false);
	
	
	/**
	 * Constructs a new instance of the JqModel component.
	 * @param mcr The MCR instance backing this component.
	 */
	private JqModel(MWMCR mcr) throws MWException
	{
		// Registration happens only after super(mcr) returns, so a failed construction never
		// leaves an entry in sInstances.
		super(mcr);
		// add this to sInstances
		synchronized(JqModel.class) {
			// Each constructor overload reaches this one, so registration happens exactly once per
			// instance.
			sInstances.add(this);
		}
	}
	
	
	/**
	 * @return A MWComponentOptions object using the given path both as the
	 *         CTF extract location and as the CTF directory source
	 */
	private static MWComponentOptions getPathToComponentOptions(String path)
	{
		// One path serves as both the extract location and the CTF source, so the archive is read
		// from and extracted into the same directory.
		return new MWComponentOptions(
			new Object[] { new MWCtfExtractLocation(path),
				           new MWCtfDirectorySource(path) });
	}
	
	/**
	 * Constructs a new instance of the JqModel component using the default
	 * component options.
	 */
	public JqModel() throws MWException
	{
		this(MelreRoMCRFactory.newInstance());
	}
	
	
	/**
	 * Constructs a new instance of the JqModel component, specifying a path
	 * from which the component's CTF archive should be read.
	 * 
	 * @param pathToComponentCTF Path to component directory. This can be
	 *        absolute or relative in relation to the current working directory.
	 *                           
	 */
	public JqModel(String pathToComponentCTF) throws MWException
	{
		this(MelreRoMCRFactory.newInstance(getPathToComponentOptions(pathToComponentCTF)));
	}
	
	
	/**
	 * Constructs a new instance of the JqModel component, specifying component
	 * options.
	 * 
	 * @param componentOptions Options specific to the component.
	 */
	public JqModel(MWComponentOptions componentOptions) throws MWException
	{
		this(MelreRoMCRFactory.newInstance(componentOptions));
	}
	
	
	/** Frees native resources associated with this object */
	@Override
	public void dispose()
	{
		try {
			// The finally block removes the instance from sInstances even if the native dispose
			// throws.
			super.dispose();
		} finally {
			synchronized(JqModel.class) {
				sInstances.remove(this);
			}
		}
	}
	
	
	/** 
	 * Runs the ES3 entry point with the given command line arguments.
	 */
	public static void main(String[] args)
	{
		try {
			MWMCR mcr = MelreRoMCRFactory.newInstance();
			// Any failure is only printed, never rethrown, so callers of main cannot detect it.
			mcr.runMain( sES3Signature, args);
			mcr.dispose();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	
	/** Frees native resources associated with all JqModel instances */
	public static void disposeAllInstances()
	{
		synchronized(JqModel.class) {
			// The loop runs over a copy because each dispose() removes itself from sInstances,
			// which would break direct iteration. Taking the same lock again inside dispose() is
			// fine because Java monitors are reentrant. If one dispose throws, the remaining
			// instances are skipped and the clear below is not reached.
			for (Disposable i : sInstances.toArray(new Disposable[0])) i.dispose();
			sInstances.clear();
		}
	}
	
	
	
	/**
	 * Provides the interface for calling the <code>ES3</code> function.
	 * 
	 * @param lhs List in which to return outputs. Number of outputs (nargout) 
	 *            is determined by allocated size of this List
	 *            
	 *            Outputs are returned as Object[].
	 *            Each output array should be freed by calling its dispose() method.
	 *
	 * @param rhs Array of inputs
	 */
	public void ES3(List lhs, List rhs) throws MWException
	{
		fMCR.invoke(lhs, rhs, sES3Signature);
	}
	/**
	 * Provides the interface for calling the <code>ES3</code> function with 
	 * Object[] arguments.
	 * 
	 * This is an alternative interface for calling MATLAB functions from Java.
	 * It allows the inputs to be given as Object[] and the outputs to be 
	 * returned in Object[].
	 *
	 * This interface supports up to 7 outputs and up to 8 inputs.
	 * The objects in the output array should be freed by calling 
	 * com.mathworks.toolbox.javabuilder.MWArray.dispose().
	 *
	 * IMPORTANT:
	 * The number of outputs will be determined by the size of the output
	 * array supplied.
	 *
	 * @param lhs Array in which to return outputs. Number of outputs (nargout) 
	 *            is determined by allocated size of this array. Outputs are
	 *            returned as java.lang.Object[].
	 * @param rhs Array of inputs. Each input must be a Java Object of the 
	 *            appropriate data type to be passed to MATLAB.
	 */
	public void ES3(Object[] lhs, Object[] rhs) throws MWException
	{
		// Arrays.asList is backed by the array, so outputs written into the list appear in lhs.
		// nargout equals lhs.length.
		fMCR.invoke(Arrays.asList(lhs), 
                    Arrays.asList(rhs), 
                    sES3Signature);
	}
	
	/**
	 * Provides the interface for calling the <code>ES3</code> function with 
	 * arbitrary input and output argument lists.
	 * @param nargout Number of outputs expected 
	 * @param rhs Array containing all input arguments to this function, where 
	 * trailing input arguments may optionally be omitted.
	 * @return Array of length nargout containing the function outputs.
	 * Outputs are returned as Object[].
	 * Each output array should be freed by calling its dispose() method.
	 *
	 */
	public Object[] ES3(int nargout, Object... rhs) throws MWException
	{
		// nargout sets the output array length. Zero requests no outputs, and a negative value
		// throws NegativeArraySizeException.
		Object[] lhs = new Object[nargout];
		fMCR.invoke(Arrays.asList(lhs),
                    MWMCR.getRhsCompat(rhs, sES3Signature),
                    sES3Signature);
		return lhs;
	}
	
	/**
	 * Provides the interface for calling the <code>JingQi</code> function.
	 * 
	 * @param lhs List in which to return outputs. Number of outputs (nargout) 
	 *            is determined by allocated size of this List
	 *            
	 *            Outputs are returned as Object[].
	 *            Each output array should be freed by calling its dispose() method.
	 *
	 * @param rhs Array of inputs
	 */
	public void JingQi(List lhs, List rhs) throws MWException
	{
		fMCR.invoke(lhs, rhs, sJingQiSignature);
	}
	/**
	 * Provides the interface for calling the <code>JingQi</code> function with 
	 * Object[] arguments.
	 * 
	 * This is an alternative interface for calling MATLAB functions from Java.
	 * It allows the inputs to be given as Object[] and the outputs to be 
	 * returned in Object[].
	 *
	 * This interface supports up to 7 outputs and up to 4 inputs.
	 * The objects in the output array should be freed by calling 
	 * com.mathworks.toolbox.javabuilder.MWArray.dispose().
	 *
	 * IMPORTANT:
	 * The number of outputs will be determined by the size of the output
	 * array supplied.
	 *
	 * @param lhs Array in which to return outputs. Number of outputs (nargout) 
	 *            is determined by allocated size of this array. Outputs are
	 *            returned as java.lang.Object[].
	 * @param rhs Array of inputs. Each input must be a Java Object of the 
	 *            appropriate data type to be passed to MATLAB.
	 */
	public void JingQi(Object[] lhs, Object[] rhs) throws MWException
	{
		// The list writes through to lhs, so the caller's array receives the outputs.
		fMCR.invoke(Arrays.asList(lhs), 
                    Arrays.asList(rhs), 
                    sJingQiSignature);
	}
	
	/**
	 * Provides the interface for calling the <code>JingQi</code> function with 
	 * arbitrary input and output argument lists.
	 * @param nargout Number of outputs expected 
	 * @param rhs Array containing all input arguments to this function, where 
	 * trailing input arguments may optionally be omitted.
	 * @return Array of length nargout containing the function outputs.
	 * Outputs are returned as Object[].
	 * Each output array should be freed by calling its dispose() method.
	 *
	 */
	public Object[] JingQi(int nargout, Object... rhs) throws MWException
	{
		// A negative nargout throws NegativeArraySizeException before the invoke call.
		Object[] lhs = new Object[nargout];
		fMCR.invoke(Arrays.asList(lhs),
                    MWMCR.getRhsCompat(rhs, sJingQiSignature),
                    sJingQiSignature);
		return lhs;
	}
	
}
