/*
 * Exercises JqModel's two MATLAB functions, ES3 and JingQi, through each way the class offers to
 * call them: main with text arguments, a count of outputs with varargs, list and array output
 * holders, constructors that pick where the function files come from, disposal, and calls through
 * an RMI export. Each numeric result is checked against a fixed expected matrix.
 */
package MelreRo;

import static org.junit.jupiter.api.Assertions.*;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JqModelTest
{
	/**
	 * Y holds the squares of 1 to 8, and YHAT is the three-step forecast expected from ES3 on Y
	 * with 0.5 and 3.
	 */
	static final double[] Y = {1, 4, 9, 16, 25, 36, 49, 64};
	static final double[][] YHAT = {{80.78}, {99.56}, {120.29}};
	static final double[][] X = {{10, 20}, {11, 19}, {12, 21}, {13, 22}, {14, 24}};

	/**
	 * The cast makes any output that is not a double[][] fail the test, and each row may differ by
	 * up to 0.005, so 80.784 still matches 80.78.
	 */
	static void assertClose(double[][] expected, Object actual)
	{
		double[][] a = (double[][]) actual;
		assertEquals(expected.length, a.length);
		for (int i = 0; i < a.length; i++)
			assertArrayEquals(expected[i], a[i], 0.005);
	}

	@Test
	void mainPrintsTheForecast()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf));
		try {
			JqModel.main(new String[] {"[1 4 9 16 25 36 49 64]", "0.5", "3"});
		} finally {
			System.setOut(out);
		}
		// The printed digits are matched as text, so no tolerance applies here, and (?s) lets .*
		// run across the line breaks between values.
		assertTrue(buf.toString().matches("(?s).*80\\.78.*99\\.56.*120\\.28.*"), buf.toString());
	}

	@Test
	void es3InAllItsForms() throws Exception
	{
		JqModel model = new JqModel();
		assertClose(YHAT, model.ES3(7, Y, 0.5, 3)[0]);
		// Both slots start as null, and the list's size sets how many outputs are asked for; set
		// works on it because Arrays.asList is backed by the array.
		List<Object> lhs = Arrays.asList(new Object[2]);
		model.ES3(lhs, List.of(Y, 0.5, 3));
		assertClose(YHAT, lhs.get(0));
		Object[] out = new Object[1];
		model.ES3(out, new Object[] {Y, 0.5, 3});
		assertClose(YHAT, out[0]);
		// With nine inputs after the output count of one, the call must be refused with a message
		// naming too many inputs.
		MWException e = assertThrows(MWException.class, () -> model.ES3(1, Y, 0.5, 3, 3, 1, 1, 1, 8, 9));
		assertTrue(e.getMessage().contains("too many inputs"), e.getMessage());
	}

	@Test
	void jingQi() throws Exception
	{
		Object[] r = new JqModel().JingQi(7, X, new double[] {1, 3}, 0.5, 2);
		assertClose(new double[][] {{100}, {98.75}, {108.75}, {115}, {125}}, r[0]);
		// assertArrayEquals counts two NaN doubles as equal, so the NaN in the first row passes.
		assertClose(new double[][] {{Double.NaN}, {50}, {100}, {100}, {100}}, r[1]);
		assertClose(new double[][] {{135.62}, {148.32}}, r[2]);
		assertClose(new double[][] {{38.19}}, r[6]);
	}

	@Test
	void functionsComeFromTheGivenFolders(@TempDir Path tmp) throws Exception
	{
		assertClose(YHAT, new JqModel("src/main/resources/MelreRo").ES3(1, Y, 0.5, 3)[0]);
		// Function files go into the temporary folder, and the next line checks that ES3.m was
		// copied there.
		JqModel model = new JqModel(new MWComponentOptions(new Object[] {new MWCtfExtractLocation(tmp.toString())}));
		assertTrue(Files.exists(tmp.resolve("ES3.m")));
		assertClose(YHAT, model.ES3(1, Y, 0.5, 3)[0]);
		assertThrows(MWException.class, () -> new JqModel(tmp.resolve("none").toString()));
	}

	@Test
	void disposedInstancesRefuseCalls() throws Exception
	{
		JqModel a = new JqModel(), b = new JqModel();
		// One static call must disable both instances, including ones created before it.
		JqModel.disposeAllInstances();
		assertThrows(MWException.class, () -> a.ES3(1, Y));
		assertThrows(MWException.class, () -> b.ES3(1, Y));
	}

	@Test
	void overRmi() throws Exception
	{
		// The exported stub then gives the loopback address to its callers.
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		JqModel model = new JqModel();
		// Port 0 lets the system choose a free port.
		JqModelRemote remote = (JqModelRemote) UnicastRemoteObject.exportObject(model, 0);
		try {
			assertClose(YHAT, remote.ES3(1, Y, 0.5, 3)[0]);
			assertClose(new double[][] {{135.62}, {148.32}}, remote.JingQi(3, X, new double[] {1, 3}, 0.5, 2)[2]);
		} finally {
			// The true argument unexports even while calls are still running.
			UnicastRemoteObject.unexportObject(model, true);
		}
	}
}
