// Stand-in for the MATLAB Runtime's Java API (see README): a function of the component.
// Octave itself checks the numbers of inputs and outputs.
package com.mathworks.toolbox.javabuilder.internal;

public class MWFunctionSignature
{
    final String name;

    public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name, int maxInputs, boolean hasVarargin)
    {
        this.name = name;
    }
}
