package cz.solrero.export.fileExport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * Runs an export on a background thread. It counts the filtered items, then writes each one
 * through the writer and reports progress to the listeners on the Swing event thread.
 */
public abstract class FileExport {

	private File outputFile;

	private FileExportWriter writer;

	private List<FileExportListener> listeners = new ArrayList<FileExportListener>();

	private Map<String, Boolean> doplnkovaSluzbaFilter;
	
	/**
	 * Set to true when the export ends or when there is nothing to export. This flag is not
	 * volatile, so another thread reading it may not see the change at once.
	 */
	boolean finished = false;

	/**
	 * Method validates prepared requirements.
	 * 
	 * @return errormessage or NULL value
	 */
	protected abstract String initialize();

	/**
	 * Method initializes data before it the each item is processed.
	 * 
	 * @param zasilky
	 *            - the items to export
	 * @return messages about the export or NULL value
	 * @throws Exception
	 */
	protected abstract List<String> initializeExport(KonvertorZasilek zasilky) throws Exception;

	/**
	 * Method attached to the end of the export. It creates some data in file on
	 * the end of the file.
	 * 
	 * @return errormessage or NULL value
	 */
	protected abstract String successful(int countOfSuccessful) throws Exception;

	/**
	 * Method returns filename of the exported file.
	 * 
	 * @return name of output file.
	 */
	public abstract String getFileName();

	private String exportName;
	
	/**
	 * Method returns identification string of the item.
	 * 
	 * @param zasilka
	 *            - the current item
	 * @return identification string
	 */
	public String getZasilkaIdent(Zasilka zasilka) {
		return zasilka.getNazev() + ", " + zasilka.getPodaciCislo();
	}

	/**
	 * The method exports one item. In the event of exporting a
	 * list of warnings is returned otherwise is an exception is generated.
	 * 
	 * @param zasilka
	 *            - the exported item
	 * @param poradoveCislo
	 *            - the sequence number of the exported item
	 * @return list of warnings or exception
	 * @throws Exception
	 */
	protected abstract List<String> exportZasilky(Zasilka zasilka, int poradoveCislo)
			throws Exception;

	/**
	 * Method returns writer to export data.
	 * 
	 * @return the writer
	 */
	protected abstract FileExportWriter getWriterToExport() throws Exception;

	/**
	 * The method decides whether the item passes the filter.
	 * 
	 * @param zasilka
	 *            - the item
	 * @param filter
	 *            - the filter of additional services
	 * @return the boolean sign of used item
	 */
	protected abstract boolean zasilkaIsFiltered(Zasilka zasilka, Map<String, Boolean> filter);

	/**
	 * Do export to output file.
	 * 
	 * @throws Exception
	 *             if it is a problem to create a new file or to write to file.
	 */
	public void doExport(KonvertorZasilek zasilky) throws Exception {
		// The items are walked several times: once to count them, then in initializeExport and in
		// the export loop. init() is called before each pass, so the source must support being
		// restarted.
		setFinished(false);
		String exportNameTemp = exportName;
		if (exportNameTemp == null) {
			exportNameTemp = "Export do datoveho souboru";
		}
		final String exportName = exportNameTemp;

		int count = 0;
		zasilky.init();
		for (Zasilka zasilka : zasilky) {
			if (zasilkaIsFiltered(zasilka, doplnkovaSluzbaFilter)) {
				count++;
			}
		}

		// Listeners are initialized even for an empty export, so they can show the message below.
		// They are initialized again with the same count before the thread starts.
		initListeners(count);

		if (count < 1) {
			setFinished(true);
			List<String> message = new ArrayList<String>();
			message.add(exportName + " neobsahuje zadne zasilky. "
					+ "Vysledny soubor nebude vygenerovan.");
			fireExportMessages(message);
			return;
		}
		final int countOfAll = count;

		zasilky.init();

		// The writer is obtained on the calling thread, so its exception reaches the caller of
		// doExport, not the listeners.
		final FileExportWriter writer = getWriterToExport();
		this.writer = writer;
		final KonvertorZasilek finalZasilky = zasilky;

		initListeners(countOfAll);

		Thread thr = new Thread() {
			public void run() {
				super.run();

				// init a check the requirements
				final String error = initialize();
				if (error != null) {
					SwingUtilities.invokeLater(new Thread() {
						public void run() {
							fireExportError(error);
						}
					});
					return;
				}
				int countOfSuccessful = 0;
				int countOfSuccessfulWithWarning = 0;
				FileExport.this.fireExportStarted(exportName + " zahajen.\n" + "Počet zásilek je "
						+ countOfAll);
				try {
					writer.open();

					finalZasilky.init();

					// initialize the data before exporting
					final List<String> messages = initializeExport(finalZasilky);
					if (messages != null && !messages.isEmpty()) {
						SwingUtilities.invokeLater(new Thread() {
							public void run() {
								fireExportMessages(messages);
							}
						});
					}

					// do export
					int poradoveCislo = 0;

					finalZasilky.init();
					for (final Zasilka zasilka : finalZasilky) {
						try {

							// Items are filtered again with the same filter as during counting.
							// Their order numbers therefore start at 1 and match countOfAll only
							// if the filter and the item source stay unchanged.
							if (!zasilkaIsFiltered(zasilka, doplnkovaSluzbaFilter)) {
								continue;
							}

							// export row and check the warnings
							poradoveCislo++;
							final List<String> warningMessage = exportZasilky(zasilka, poradoveCislo);
							// A line break is written only after a successful row. When a row
							// throws, no new line is written for it.
							writer.newLine();

							if (warningMessage != null && !warningMessage.isEmpty()) {
								countOfSuccessfulWithWarning++;
								System.out.println("Zasilka: " + getZasilkaIdent(zasilka)
										+ " byla vyexportovana s" + " varovanim: " + warningMessage);

								SwingUtilities.invokeLater(new Thread() {
									public void run() {
										fireExported(zasilka, warningMessage);
									}
								});
							} else {
								countOfSuccessful++;

								System.out.println("Zasilka: " + getZasilkaIdent(zasilka)
										+ " byla uspesne " + "vyexportovana.");

								SwingUtilities.invokeLater(new Thread() {
									public void run() {
										fireExported(zasilka);
									}
								});
							}
						} catch (FileExportBadFormatException e) {
							System.out.println("Zasilka: " + getZasilkaIdent(zasilka)
									+ " nebyla vyexportovana.\n" + e.getMessage());
							SwingUtilities.invokeLater(new Thread() {
								public void run() {
									List<String> errorMessage = new ArrayList<String>();
									errorMessage.add(e.getLocalizedMessage());
									fireNotExported(zasilka, errorMessage);
								}
							});
						}
					}

					int zasilkyCount = countOfSuccessful + countOfSuccessfulWithWarning;
					final String errorEnd = successful(zasilkyCount);
					// A null result from successful means the export ended without error.
					// Otherwise its text is reported as an error, and the finally block still
					// runs.
					if (errorEnd == null)
						return;

					SwingUtilities.invokeLater(new Thread() {
						public void run() {
							fireExportError(errorEnd);
						}
					});
					return;
				} catch (final Exception e) {
					System.out.println("Pri exportu doslo k chybe: " + e.getLocalizedMessage());
					e.printStackTrace();
					SwingUtilities.invokeLater(new Thread() {
						public void run() {
							fireExportError(e.getLocalizedMessage());
						}
					});
					return;
				} finally {
					try {
						writer.close();
					} catch (final Exception e) {
						System.out.println("Doslo k chybe pri ukladani souboru: "
								+ e.getLocalizedMessage());
						e.printStackTrace();
						SwingUtilities.invokeLater(new Thread() {
							public void run() {
								fireExportError(e.getLocalizedMessage());
							}
						});
					}

					System.out.println("Export do datoveho souboru ukoncen.\n" + "pocet vsech zasilek: "
							+ countOfAll + "\n" + "pocet uspesne exportovanych: "
							+ countOfSuccessful + "\n" + "pocet exportovanych s varovanim: "
							+ countOfSuccessfulWithWarning);

					final int countOfSuccessfulExported = countOfSuccessful;
					final int countOfSuccessfulExportedWithWarning = countOfSuccessfulWithWarning;

					SwingUtilities.invokeLater(new Thread() {
						public void run() {
							fireExportFinished(countOfAll, countOfSuccessfulExported,
									countOfSuccessfulExportedWithWarning);
						}
					});
					setFinished(true);
				}

			}
		};
		
		thr.start();

		// The listeners are shown after the thread has started, so events queued through
		// invokeLater can reach them before or after show, depending on the caller's thread.
		showListeners();
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public boolean isFinished() {
		return finished;
	}
	
	public void setOutputFile(File outputFile) {
		this.outputFile = outputFile;
	}

	public File getOutputFile() {
		return outputFile;
	}

	public FileExportWriter getWriter() {
		return writer;
	}

	/**
	 * The method adds the listener to progress of export.
	 * 
	 * @param listener
	 *            - the added listener
	 */
	public void addListener(FileExportListener listener) {
		listeners.add(listener);
	}

	/**
	 * The method removes the listener.
	 * 
	 * @param listener
	 *            - the removed listener
	 */
	public void removeListener(FileExportListener listener) {
		listeners.remove(listener);
	}

	/**
	 * The method removes all listeners.
	 */
	public void clearListeners() {
		listeners.clear();
	}

	/**
	 * The method initializes all the listeners.
	 * 
	 * @param countOfAll
	 *            - count of all export items.
	 */
	public void initListeners(int countOfAll) {
		for (FileExportListener listener : listeners) {
			listener.init(countOfAll);
		}
	}

	/**
	 * The method which open all listeners. In some listeners is created a new
	 * window.
	 */
	public void showListeners() {
		for (FileExportListener listener : listeners) {
			listener.show();
		}
	}

	/**
	 * The method fires started message about begining of export to all
	 * listeners.
	 * 
	 * @param message
	 *            - fired message
	 */
	public void fireExportStarted(String message) {
		for (FileExportListener listener : listeners) {
			listener.exportStarted(message);
		}
	}

	/**
	 * The method fires finished message about the end of exporting to all
	 * listeners.
	 * 
	 * @param countOfAll
	 *            - count of all exported records
	 * @param countOfSuccessful
	 *            - count of successfull exported records
	 * @param countOfSuccessfulWithWarning
	 *            - count of successfull exported records with warnings
	 */
	public void fireExportFinished(int countOfAll, int countOfSuccessful,
			int countOfSuccessfulWithWarning) {
		for (FileExportListener listener : listeners) {
			listener.exportFinished(countOfAll, countOfSuccessful, countOfSuccessfulWithWarning);
		}
	}

	/**
	 * The method fires exported message about the successful exporting of the
	 * data to all listeners.
	 * 
	 * @param zasilka
	 *            - exported item
	 */
	public void fireExported(Zasilka zasilka) {
		for (FileExportListener listener : listeners) {
			listener.exported(zasilka);
		}
	}

	/**
	 * The method fires exported message about the successful exporting of the
	 * item to all listeners.
	 * 
	 * @param zasilka
	 *            - exported item
	 * @param warningMessage
	 *            - follows a set of warning messages.
	 */
	public void fireExported(Zasilka zasilka, List<String> warningMessage) {
		for (FileExportListener listener : listeners) {
			listener.exported(zasilka, warningMessage);
		}
	}

	/**
	 * The method fires not exported message about the unsuccessful exporting of
	 * the data to all listeners.
	 * 
	 * @param zasilka
	 *            - unsuccessful exported item
	 */
	public void fireNotExported(Zasilka zasilka) {
		for (FileExportListener listener : listeners) {
			listener.notExported(zasilka);
		}
	}

	/**
	 * The method fires not exported message about the unsuccessful exporting of
	 * the item to all listeners.
	 * 
	 * @param zasilka
	 *            - unsuccessful exported item
	 * @param warningMessage
	 *            - follows a set of warning messages.
	 */
	public void fireNotExported(Zasilka zasilka, List<String> warningMessage) {
		for (FileExportListener listener : listeners) {
			listener.notExported(zasilka, warningMessage);
		}
	}

	/**
	 * The method fires error message about the possible exceptions to all
	 * listeners.
	 * 
	 * @param errorMessage
	 *            - fired message
	 */
	public void fireExportError(String errorMessage) {
		for (FileExportListener listener : listeners) {
			listener.exportError(errorMessage);
		}
	}

	/**
	 * The method fires general messages about the export to all listeners.
	 * 
	 * @param message
	 *            - fired message
	 */
	public void fireExportMessages(List<String> message) {
		for (FileExportListener listener : listeners) {
			listener.exportMessages(message);
		}
	}

	public Map<String, Boolean> getDoplnkovaSluzbaFilter() {
		return doplnkovaSluzbaFilter;
	}

	public void setDoplnkovaSluzbaFilter(Map<String, Boolean> doplnkovaSluzbaFilter) {
		this.doplnkovaSluzbaFilter = doplnkovaSluzbaFilter;
	}

	public String getExportName() {
		return exportName;
	}

	public void setExportName(String exportName) {
		this.exportName = exportName;
	}
}
