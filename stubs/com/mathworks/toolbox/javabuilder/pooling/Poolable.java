// Stand-in for the MATLAB Runtime's Java API (see README): a component served over RMI.
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

public interface Poolable extends Remote
{
}
