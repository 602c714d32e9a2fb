/*
 * Builds lists of Port objects from the ports javax.comm reports, keeping only serial and parallel
 * ports whose names the PortIdentifier registry resolves. Extra device paths from a system
 * property are added after they are checked against the library. The two filter methods each start
 * from a new full list and remove entries from it. The static portList and portId fields are
 * overwritten on every call to portIdentifierAvailable.
 */
package cz.solrero.comm.service;

import cz.solrero.comm.Port;
import cz.solrero.comm.PortIdentifier;
import cz.solrero.comm.PortType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import javax.comm.CommPortIdentifier;
import javax.comm.NoSuchPortException;

public class ConnectionService {

	static Enumeration portList;
	static CommPortIdentifier portId;

	public static List portIdentifierAvailable() {
		List ports = new ArrayList();
		System.err.println("Vracime dostupne porty");
		portList = CommPortIdentifier.getPortIdentifiers();
		while (portList.hasMoreElements()) {
			portId = (CommPortIdentifier) portList.nextElement();
			PortType type = ConnectionService.portTypeFactoryById(portId
					.getPortType());
			PortIdentifier identifier = ConnectionService.portNameById(portId
					.getName());
			// Ports of another type, or with names outside COM1 to COM8, LPT1, LPT2 and /dev/
			// paths, are dropped.
			if (type != null && identifier != null) {
				ports.add(new Port(identifier, type));
			}
		}
		// Seriove porty, ktere knihovna nevypisuje (pseudoterminal /dev/pts/N), lze pridat
		// systemovou vlastnosti, napr. -Dcz.solrero.comm.ports=/dev/pts/3 (vice cest oddelit ':').
		for (String nazev : System.getProperty("cz.solrero.comm.ports", "").split(File.pathSeparator)) {
			PortIdentifier identifier = ConnectionService.portNameById(nazev.trim());
			try {
				if (identifier != null) {
					// Used only to confirm that javax.comm knows the path; the result is
					// discarded.
					CommPortIdentifier.getPortIdentifier(identifier.getId());
					ports.add(new Port(identifier, PortType.SERIAL));
				}
			} catch (NoSuchPortException e) {
				System.err.println("Port neexistuje: " + nazev);
			}
		}
		return ports;
	}

	public static List serialPortIdentifierAvailable() {
		List allPorts = portIdentifierAvailable();
		// Walks backwards so that removing an entry does not shift entries not yet checked.
		for (int i = allPorts.size() - 1; i >= 0; i--) {
			if (!((Port) allPorts.get(i)).getPortType().equals(PortType.SERIAL)) {
				allPorts.remove(allPorts.get(i));
			}
		}
		return allPorts;
	}
	
	public static List serialPortIdentifierUtilizable(){
		System.err.println("Zjistujeme dostupne  porty");

		List allPorts = portIdentifierAvailable();
		List identifier = Arrays.asList(PortIdentifier.SERIAL_IDENTIFIER_ENABLED);
		for (int i = allPorts.size() - 1; i >= 0; i--) {
			Port port = (Port) allPorts.get(i);
			// Compares by id string against the enabled list, so only COM1 to COM8 and device
			// paths (/dev/...) survive.
			if (!identifier.contains(port.getPortIdentifier().getId())
					&& !port.getPortIdentifier().getId().startsWith("/dev/")) {
				allPorts.remove(allPorts.get(i));
			}
		}
		return allPorts;
	}

	/**
	 * Any other javax.comm port type gives null, which makes portIdentifierAvailable skip the
	 * port.
	 */
	private static PortType portTypeFactoryById(int value) {
		if (value == CommPortIdentifier.PORT_SERIAL) {
			return PortType.SERIAL;
		} else if (value == CommPortIdentifier.PORT_PARALLEL) {
			return PortType.PARALLEL;
		} else {
			return null;
		}
	}

	private static PortIdentifier portNameById(String value) {
	
		return PortIdentifier.getTypeByDBId(value) ;
	}
	
	/**
	 * Prints the usable serial ports to stderr.
	 */
	public static void main(String[] args){
		List porty = ConnectionService.serialPortIdentifierUtilizable();
		for(int i=0;i<porty.size();i++){
		System.err.println("Port: "+porty.get(i));
		}
	}
}
