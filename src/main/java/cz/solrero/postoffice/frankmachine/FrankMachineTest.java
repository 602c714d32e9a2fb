/*
 * Provides a manual test window with one button. Each press opens serial port COM1, sends a single
 * fixed franking request to a Neopost IJ35 machine through FrankService and closes the port. Debug
 * output is raised to level 2 for the run.
 */
package cz.solrero.postoffice.frankmachine;

import cz.solrero.comm.PortIdentifier;
import cz.solrero.comm.PortType;
import cz.solrero.comm.connection.AConnection;
import cz.solrero.comm.connection.ConnectionFactory;
import cz.solrero.comm.parameters.SerialParameters;
import cz.solrero.debug.Debugger;
import cz.solrero.postoffice.frankmachine.machine.FrankMachineFactory;
import cz.solrero.postoffice.frankmachine.model.FrankRequest;
import cz.solrero.postoffice.frankmachine.service.FrankService;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

public class FrankMachineTest extends JFrame
{
	JButton button = new JButton("Frankuj");

	public static void main(String[] args)
	{
		FrankMachineTest test = new FrankMachineTest();
		test.setSize(new Dimension(300, 300));
		test.setVisible(true);

	}

	public FrankMachineTest()
	{
		getContentPane().add(button);
		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Runs on the Swing event thread, so the window stays unresponsive until the
				// serial exchange finishes.
				FrankMachineTest.frank();
			}
		});
	}

	private static void frank()
	{
		Debugger.setDebugLevel(2);
		AConnection connection = ConnectionFactory.create(PortType.SERIAL, PortIdentifier.COM1);
		try
		{
			connection.init();
			// The port uses 8 data bits, 1 stop bit and parity setting 0 and must be configured
			// after init and before the request is sent.
			SerialParameters par = new SerialParameters();
			par.setParity(0);
			par.setDatabits(8);
			par.setStopbits(1);
			connection.setParameters(par);
			// Every request carries the same fixed weight and fee values.
			FrankRequest request = new FrankRequest();
			request.setWeight(110);
			request.setZakladniPoplatek(556);
			request.setManipulacniPoplatek(4455);
			request.setDobirka(3330);
			request.setFrankovaciHodnota(454555);
			FrankService.frank(request, connection, FrankMachineFactory.factory(FrankMachineFactory.NEOPOST_IJ35));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// The port is closed whether franking succeeded or threw.
		connection.close();
	}

}
