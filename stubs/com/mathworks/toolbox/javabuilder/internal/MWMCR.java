// Stand-in for the MATLAB Runtime's Java API (see README): runs the component's
// MATLAB functions in GNU Octave (octave-cli), one process a call.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

public class MWMCR
{
    /** The folder that holds the component's *.m files; null once disposed. */
    private Path dir;

    private MWMCR(Path dir)
    {
        this.dir = dir;
    }

    public static MWMCR newInstance(MWComponentOptions options, Class<?> factory, String name, String id, int[] version)
        throws MWException
    {
        Path dir = options.getExtractLocation().getPath(id).toAbsolutePath();
        try {
            options.getCtfSource().extractTo(dir);
        } catch (IOException e) {
            throw new MWException("cannot read the functions of " + name + ": " + e);
        }
        return new MWMCR(dir);
    }

    public static List getRhsCompat(Object[] rhs, MWFunctionSignature sig)
    {
        return Arrays.asList(rhs);
    }

    /** Runs the function with nargout = lhs.size(); each output becomes a double[][]. */
    public void invoke(List lhs, List rhs, MWFunctionSignature sig) throws MWException
    {
        int n = lhs.size();
        String call = call(sig, rhs) + ";";
        String[] lines = run(n == 0 ? call : "[o{1:" + n + "}] = " + call + " for k = 1:" + n
            + ", x = o{k}; printf('%d %d', size(x)); printf(' %.17g', x); printf('\\n'); end").split("\n");
        for (int k = 0; k < n; k++) {
            String[] v = lines[lines.length - n + k].replace("Inf", "Infinity").split(" ");
            int rows = Integer.parseInt(v[0]);
            double[][] x = new double[rows][Integer.parseInt(v[1])];
            for (int i = 2; i < v.length; i++)
                x[(i - 2) % rows][(i - 2) / rows] = Double.parseDouble(v[i]);
            // In this stub each output is a plain double[][], unlike the MATLAB Runtime, whose
            // compiled Java methods return MWArray objects such as MWNumericArray.
            lhs.set(k, x);
        }
    }

    /** Calls the function as a deployed program: text arguments, its result displayed on System.out. */
    public void runMain(MWFunctionSignature sig, String[] args) throws MWException
    {
        System.out.print(run(call(sig, Arrays.asList(args))));
    }

    private static String call(MWFunctionSignature sig, List<?> args)
    {
        return sig.name + "(" + String.join(", ", args.stream().map(MWMCR::literal).toList()) + ")";
    }

    public void dispose()
    {
        dir = null;
    }

    private String run(String code) throws MWException
    {
        if (dir == null)
            throw new MWException("the MATLAB Runtime of this component has been disposed");
        String err;
        try {
            // This stub starts a new octave-cli process on every call, unlike the MATLAB Runtime,
            // which keeps one loaded runtime for the component.
            Process p = new ProcessBuilder("octave-cli", "-qf", "--eval",
                "addpath(" + literal(dir.toString()) + "); " + code).start();
            String out = new String(p.getInputStream().readAllBytes());
            err = new String(p.getErrorStream().readAllBytes());
            if (p.waitFor() == 0)
                return out;
        } catch (IOException | InterruptedException e) {
            throw new MWException("cannot run octave-cli: " + e);
        }
        throw new MWException(err.lines().filter(l -> l.startsWith("error: ")).findFirst().orElse(err));
    }

    /** A Java value as an Octave expression. */
    private static String literal(Object o)
    {
        if (o instanceof String s)
            return "'" + s.replace("'", "''") + "'";
        if (o instanceof double[][] m)
            return "[" + String.join("; ", Arrays.stream(m).map(MWMCR::literal).toList()) + "]";
        if (o instanceof double[] v)
            return Arrays.toString(v).replace("Infinity", "Inf");
        return literal(new double[] {((Number) o).doubleValue()});
    }
}
