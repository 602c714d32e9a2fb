/*
 * Checks ScaleService's weighing from a stack. A fake scale is put into its static field, and each
 * weigh() call hands out the next listed reading.
 */
package cz.solrero.postoffice.scale;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.LinkedList;

import org.junit.After;
import org.junit.Test;

import cz.solrero.comm.parameters.ParallelParameters;
import cz.solrero.comm.parameters.SerialParameters;
import cz.solrero.comm.parameters.USBParameters;
import cz.solrero.postoffice.scale.scales.AScale;

/** Weighing through ScaleService, on a scale that gives the readings the test lists (-1 being a failed reading). */
public class ScaleServiceTest {

	private static void scaleReads(Integer... readings) {
		final LinkedList<Integer> next = new LinkedList<Integer>(Arrays.asList(readings));
		ScaleService.scale = new AScale() {
			public int weigh() {
				// removeFirst throws once the readings run out, so a test must list every reading
				// the service takes.
				return next.removeFirst();
			}

			public SerialParameters getDefaultSerialParameters() {
				return null;
			}

			protected ParallelParameters getParallelParameters() {
				return null;
			}

			protected USBParameters getUSBParameters() {
				return null;
			}
		};
	}

	@After
	public void dropTheScale() {
		// Resets the shared static state so the next test starts with no inversion and no scale.
		ScaleService.setInvertState(false);
		ScaleService.clear();
	}

	@Test
	public void aFailedReadingWhileWeighingFromTheStackKeepsTheStackWeight() throws Exception {
		scaleReads(1500, -1, 1200);
		ScaleService.setInvertState(true);
		// initInvertState takes the first reading, 1500, as the stack weight.
		ScaleService.initInvertState();
		// The failed -1 reading yields 0.
		assertEquals(0.0, ScaleService.weight(), 0.0);
		// The 1200 reading is measured against the kept 1500: 1500 - 1200 = 300.
		assertEquals("the item taken off the 1500 g stack", 300.0, ScaleService.weight(), 0.0);
	}
}
