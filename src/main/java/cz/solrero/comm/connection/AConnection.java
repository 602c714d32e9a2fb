package cz.solrero.comm.connection;

import cz.solrero.comm.PortType;
import cz.solrero.comm.exception.InitException;
import cz.solrero.comm.exception.NoSuchPortException;
import cz.solrero.comm.exception.PortInNotOpen;
import cz.solrero.comm.exception.PortInUseException;
import cz.solrero.comm.parameters.AInterfaceParameters;

import java.io.IOException;

/**
 * Spojeni s externim zarizenim (vaha, frankovaci stroj) pres port pocitace.
 * Postup pouziti: ConnectionFactory.create, setParameters, init (vyhledani portu),
 * open, write/read, close.
 */
public abstract class AConnection {

	public AConnection() {
		super();
	}

	/**
	 * Vyhleda port, pres ktery se bude komunikovat. Musi predchazet open().
	 * @throws NoSuchPortException port v pocitaci neexistuje
	 */
	public abstract void init() throws NoSuchPortException;

	public abstract boolean isOpen();

	/**
	 * Otevre port a nastavi mu parametry. Opakovane volani na otevrenem portu nic nedela.
	 * @throws PortInUseException port drzi jina aplikace
	 * @throws InitException nebyl volan init() nebo port odmitl parametry
	 */
	public abstract void open() throws PortInUseException, InitException;

	/** Zavre port; na neotevrenem portu nic nedela. */
	public abstract void close();

	/** Odesle data na port. */
	public abstract void write(byte[] value) throws InitException, IOException, PortInNotOpen;

	/**
	 * Precte vse, co je na portu k dispozici.
	 * @throws InitException v kratke dobe neprisla zadna data
	 */
	public abstract byte[] read() throws InitException, IOException, PortInUseException, PortInNotOpen;

	/**
	 * Precte data do bufferu.
	 * @return pocet prectenych bytu
	 * @throws InitException v kratke dobe neprisla zadna data
	 */
	public abstract int read(byte[] readBuffer) throws InitException, IOException, PortInUseException,
			PortInNotOpen;

	/**
	 * Precte nejvyse byteCount bytu; vraci pole delky byteCount.
	 * @throws InitException v kratke dobe neprisla zadna data
	 */
	public abstract byte[] read(int byteCount) throws InitException, IOException, PortInNotOpen;

	/**
	 * Pocka zadany pocet milisekund (prodleva mezi dotazem a odpovedi zarizeni).
	 */
	public void sleep(int sleepTime) {
		// An interrupt ends the wait early without an exception, so the caller cannot tell a full
		// wait from a shortened one.
		try {
			Thread.sleep(sleepTime);
		} catch (InterruptedException e) {
			// Catching InterruptedException clears the interrupted flag, so it is set again here
			// to keep it visible to the caller.
			Thread.currentThread().interrupt();
		}
	}

	/** Nastavi parametry rozhrani; projevi se pri dalsim open(). */
	public abstract void setParameters(AInterfaceParameters interfaceParameters);

	/** Druh rozhrani, pres ktere spojeni komunikuje. */
	public abstract PortType getConnectionType();
}
