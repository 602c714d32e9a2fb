package cz.solrero.tisk.zebra;

/**
 * Nastaveni sitove tiskarny Zebra: IP adresa a TCP port, na ktery se posila ZPL.
 */
public class ZebraSettings {
	/** vychozi adresa tiskarny */
	public static final String DEFAULT_IP = "127.0.0.1";
	/** vychozi port tiskaren Zebra pro surova data (ZPL) */
	public static final Integer DEFAULT_PORT = Integer.valueOf(9100);

	private String ip;
	private Integer port;

	public ZebraSettings() {
		this(DEFAULT_IP, DEFAULT_PORT);
	}

	/**
	 * Nothing is checked here: null or out-of-range values are stored as given.
	 * ZebraSettingsDialog checks its input before setting it.
	 */
	public ZebraSettings(String ip, Integer port) {
		this.ip = ip;
		this.port = port;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.port = port;
	}
}
