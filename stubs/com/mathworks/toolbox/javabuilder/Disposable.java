// Stand-in for the MATLAB Runtime's Java API (see README): what can be freed.
package com.mathworks.toolbox.javabuilder;

public interface Disposable
{
    void dispose();
}
