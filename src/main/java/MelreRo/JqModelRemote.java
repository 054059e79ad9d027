/*
 * Declares the poolable remote view of JqModel, with disposal and the varargs ES3 and JingQi
 * calls, each able to throw RemoteException.
 */
package MelreRo;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * RemoteInterface for class JqModel
 */
public interface JqModelRemote extends Poolable
{

	public void dispose() throws RemoteException;

	public Object[] ES3(int nargout, Object... rhs) throws RemoteException;

	public Object[] JingQi(int nargout, Object... rhs) throws RemoteException;
}
