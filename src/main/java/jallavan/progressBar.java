/*
 * Recomputes stored values of an SQLite contest log in a modal dialog, doing the work on a
 * background thread while a progress bar counts the rows. The Start button picks one of two passes
 * from the constructor flag. When the flag is false, gestione_db.verificaDoppi runs and then every
 * log row with PUNTI > 0 is rescored under the rule chosen by variabiliGlobali.tipoContest, with
 * the molti table recording each multiplier already seen. When the flag is true, each log row's
 * DXCC column is rewritten from a prefix lookup in a separate dxcc database. Both passes reveal
 * the exit button at the end, and that button disposes of the dialog.
 */
package jallavan;

import java.awt.Color;
import java.awt.Font;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

/**
 * Dialog controller; all of its work starts from the Start button's listener, which launches one
 * of the two worker threads.
 */
public class progressBar implements ActionListener {

	/**
	 * The workers set its maximum to the number of rows they will visit and its value to the
	 * current row number.
	 */
	public JProgressBar barraPr;
	/**
	 * Modal dialog owned by the frame passed to the constructor; the exit button disposes of it.
	 */
	JDialog finestra;
	/**
	 * Shown only after a pass finishes, and also after a failed rescoring. It sits at the same
	 * bounds as the Start button, which is hidden by then.
	 */
	public JButton btnStop;
	public JButton btnStart;
	private JLabel lbltesto;

	private JPanel contentPane;
	/**
	 * Selects the pass: false means rescoring of points and multipliers, true means recomputing
	 * DXCC from call signs.
	 */
	private boolean fl;

	/**
	 * Builds the dialog and shows it. The dialog is modal, so the final setVisible call blocks
	 * inside this constructor until the dialog is disposed; the caller resumes only after exit is
	 * pressed or the window is closed.
	 */
	public progressBar(JFrame f, boolean fla) {
		fl = fla;
		finestra = new JDialog(f);
		finestra.setModal(true);

		finestra.setBounds(400, 200, 800, 400);
		Panel contentPane = new Panel();
		contentPane.setSize(280, 280);
		barraPr = new JProgressBar();
		barraPr.setBounds(20, 204, 367, 14);
		contentPane.add(barraPr);
		// Hidden until Start is pressed, so the label occupies the view beforehand.
		barraPr.setVisible(false);
		lbltesto = new JLabel("Click su Start per iniziare ed attendere.");
		lbltesto.setForeground(Color.BLUE);
		lbltesto.setFont(new Font("Tahoma", Font.BOLD, 11));
		lbltesto.setBounds(35, 204, 330, 14);
		lbltesto.setHorizontalAlignment(SwingConstants.LEFT);
		contentPane.add(lbltesto);
		btnStart = new JButton("start");
		btnStart.addActionListener(new ActionListener() {
			// Runs on the Swing event thread. It hides the button and the label, shows the bar,
			// and then starts a worker thread, so a second click cannot start a second pass.
			public void actionPerformed(ActionEvent evento) {
				lbltesto.setText("Preparazione dati in corso.");
				btnStart.setVisible(false);
				lbltesto.setVisible(false);
				barraPr.setVisible(true);
				// verificaDoppi runs synchronously here, before the rescoring thread is started,
				// so whatever it changes is already in place when the rows are read.
				if (fl == false) {
					gestione_db.verificaDoppi();
					aggLog();
				} else {
					aggDxcc();
				}

			}

		});

		btnStart.setBounds(30, 35, 89, 23);
		contentPane.add(btnStart);

		btnStop = new JButton("exit");

		btnStop.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				finestra.dispose();

			}
		});
		// Starts hidden; the workers make it visible when they end.
		btnStop.setVisible(false);
		btnStop.setBounds(30, 35, 89, 23);
		contentPane.add(btnStop);
		finestra.add(contentPane);

		finestra.setLocationRelativeTo(null);
		finestra.setResizable(false);

		// pack() resizes the dialog to the panel's preferred size, replacing the size given to
		// setBounds earlier.
		finestra.pack();
		finestra.setVisible(true);
	}

	// Esegue una query di conteggio con parametri e restituisce il valore di "tot"
	private static int contaTot(Connection con, String query, Object... valori) throws SQLException {
		// Values are bound by position, starting at parameter 1. For example, values ("JN61",
		// "432") fill the first and second placeholders in that order.
		PreparedStatement stat = con.prepareStatement(query);
		for (int i = 0; i < valori.length; i++) {
			stat.setObject(i + 1, valori[i]);
		}
		ResultSet ro = stat.executeQuery();
		// Callers pass only count(*) queries aliased as tot, so the result holds a single row and
		// this column.
		int tot = ro.getInt("tot");
		// Under JDBC, closing the statement also closes the result set it produced.
		stat.close();
		return tot;
	}

	private void inicio() {

		Thread tarea = new Thread(new Runnable() {

			public void run() {

				barraPr.setStringPainted(true);

				final int MAX = 1250;

				for (int x = 0; x <= 100; x++) {

					barraPr.setValue(x);
					System.out.println("Progreso " + x + " ..." + "\n");
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
					}
				}

			}
		});

		// inicia
		tarea.start();
	}

	@Override
	public void actionPerformed(ActionEvent evento) {

	}

	/**
	 * Recomputes the DXCC column for every log row on a new thread. It opens one connection to the
	 * log database for the whole pass and one connection to the dxcc database per row.
	 */
	private void aggDxcc() {
		Thread tarea = new Thread(new Runnable() {

			public void run() {
				String callQso;
				String dxcc = null;
				barraPr.setStringPainted(true);
				try {
					Class.forName("org.sqlite.JDBC");
					// The log database file is the concatenation of variabiliGlobali.path and
					// variabiliGlobali.nomeDbLog, so path must end with a separator if one is
					// needed.
					Connection con = DriverManager.getConnection("jdbc:sqlite:" + variabiliGlobali.path
							+ variabiliGlobali.nomeDbLog);
					Statement st = con.createStatement();
					Statement sto = con.createStatement();
					int qrb = 0;
					// The total row count becomes the bar maximum. x starts at 1 and is
					// incremented after each setValue, so the bar shows the number of the row
					// being processed.
					ResultSet ri = st.executeQuery("select count(*) as tot from log");
					int totQso = ri.getInt("tot");
					int x = 1;
					barraPr.setValue(x);
					barraPr.setMaximum(totQso);

					try {
						// Re-executing on the same Statement closes the count result set, as JDBC
						// requires. Rows come in ID order.
						ri = st.executeQuery("select CALL,ID from log order by ID");
					} catch (Exception e1) {
						e1.printStackTrace();
						throw e1;
					}
					while (ri.next()) {
						barraPr.setValue(x);
						int molt = 0;
						int punti = 0;
						int dxc = 0;
						x = x + 1;
						dxcc = null;
						// A null CALL throws outside the per-row try block, so it ends the whole
						// pass in the outer catch and the exit button stays hidden.
						callQso = ri.getString("CALL").trim();
						// Cleared for every row; the IS check further down reads it after
						// verificaBarrato has processed this call.
						variabiliGlobali.dxccBarra = "";
						String callRic = gestione_db.verificaBarrato(callQso);
						// The length check protects substring(0, 3). For example, "SV2ABC" becomes
						// "SV1", while "SV2ASP" is kept as it is.
						if (callRic.trim().length() > 2) {
							String tutto3 = callRic.substring(0, 3);
							if (tutto3.equals("SV2") && !callRic.equals("SV2ASP"))
								callRic = "SV1";
						}

						// Any call starting with R1F, such as "R1FAB", is replaced by "R1FJ"
						// before the lookup.
						if (callRic.trim().length() > 2) {
							String tutto3 = callRic.substring(0, 3);
							if (tutto3.equals("R1F"))
								callRic = "R1FJ";
						}

						try {
							Class.forName("org.sqlite.JDBC");
							// The relative URL opens a file named dxcc in the process's working
							// directory, not under variabiliGlobali.path.
							Connection con1 = DriverManager.getConnection("jdbc:sqlite:dxcc");
							PreparedStatement st1 = con1
									.prepareStatement("select * from DXCC where CALL like ? order by CALL,id_pfx limit 1");
							ResultSet ri1 = null;
							// Tries the prefixes of callRic from one character up to the full
							// length, each as a LIKE pattern. dxcc keeps the last match, so the
							// longest prefix with any row wins, and a longer prefix with no rows
							// leaves the earlier value in place. For "EA8XY", the patterns "E%",
							// "EA%", "EA8%" and so on are queried in that order.
							for (int i = 1; i < callRic.length() + 1; i++) {
								st1.setString(1, callRic.substring(0, i) + "%");
								ri1 = st1.executeQuery();
								while (ri1.next()) {
									dxcc = ri1.getString("ID_PFX");
									if (dxcc.equals("IS") && variabiliGlobali.dxccBarra.trim().length() > 0) {
										dxcc = "I";
									}

								}

							}
							// When callRic is empty the loop never runs and ri1 is still null.
							// That throws into the per-row catch, which has a null message and
							// therefore shows nothing, and the row is left without an update.
							ri1.close();
							st1.close();
							con1.close();
							PreparedStatement upd = con.prepareStatement("UPDATE log SET DXCC = ? WHERE ID =?");
							// If no prefix matched, dxcc is null and String.valueOf stores the
							// text "null".
							upd.setString(1, String.valueOf(dxcc));
							upd.setInt(2, ri.getInt("ID"));
							upd.executeUpdate();
							upd.close();
						} catch (Exception e) {
							if (e.getMessage() != null) {
								msgBox.boxInfo(e.getMessage(), e.getClass().getName());
							}

						}
					}
					sto.close();
					st.close();
					con.close();
					// Reached only when the whole pass completes. The outer catch below does not
					// reveal the exit button.
					btnStop.setEnabled(true);
					btnStop.setVisible(true);
				} catch (Exception e) {
					if (e.getMessage() != null) {
						msgBox.boxInfo(e.getMessage(), e.getClass().getName());
					}

				}

			}
		});

		// inicia
		tarea.start();

	}

	/**
	 * Rescores every log row with PUNTI > 0 on a new thread. Each rule writes PUNTI, QRB and
	 * usually MOLT and DXCC_M back by ID. It uses molti as a growing set of multipliers, so the
	 * first row in ID order that introduces a key gets the multiplier flag and later rows do not.
	 * When the loop ends, it stores column sums in variabiliGlobali.
	 */
	private void aggLog() {

		Thread tarea = new Thread(new Runnable() {

			public void run() {
				barraPr.setStringPainted(true);
				try {

					Class.forName("org.sqlite.JDBC");
					Connection con = DriverManager.getConnection("jdbc:sqlite:" + variabiliGlobali.path
							+ variabiliGlobali.nomeDbLog);
					Statement st = con.createStatement();
					// sto carries the UPDATE statements and the closing sums, so st's result set
					// stays open while rows are written.
					Statement sto = con.createStatement();
					int qrb = 0;
					ResultSet ri;
					// Only rows with positive PUNTI are counted and visited; rows at zero or below
					// are never rescored here.
					ri = st.executeQuery("select count(*) as tot from log where PUNTI > 0");
					int totQso = ri.getInt("tot");
					int x = 1;
					barraPr.setValue(x);
					barraPr.setMaximum(totQso);
					try {
						ri = st.executeQuery(
								"select CALL, MODO,LOCATORE,DXCC,ID,PUNTI,SCAMBIO,FREQ from log where PUNTI > 0 order by ID");
					} catch (Exception e1) {
						e1.printStackTrace();
						throw e1;
					}
					while (ri.next()) {

						barraPr.setValue(x);
						int molt = 0;
						int punti = 0;
						int dxc = 0;
						// A tipoContest value with no matching case leaves the row unchanged, but
						// the bar still advances.
						switch (variabiliGlobali.tipoContest) {
						case 1:
						case 2:
						case 12:
						// Multiplier per distinct DXCC: molt is 1 only when molti has no ID_PFX
						// like this DXCC yet. PUNTI and QRB both receive the calcolaDistanza value
						// from locContest to the row's LOCATORE.
						case 51: {
							int tot = contaTot(con, "select count(*) as tot from molti where ID_PFX like ?",
									ri.getString("DXCC").trim());
							if (tot == 0) {
								String querySql = "INSERT INTO molti (ID_PFX,MODO,LOCATORE) VALUES (?,?,?)";
								PreparedStatement stat = con.prepareStatement(querySql);
								stat.setString(1, ri.getString("DXCC").trim());
								stat.setString(2, ri.getString("MODO").trim());
								stat.setString(3, ri.getString("LOCATORE").trim());
								stat.executeUpdate();
								stat.close();
								molt = 1;
							}

							qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,
									ri.getString("LOCATORE").trim());
							sto.execute("UPDATE log SET PUNTI = '" + qrb + "', QRB = '" + qrb + "', MOLT = '" + molt
									+ "', DXCC_M = '" + molt + "' WHERE ID =" + ri.getInt("ID"));
							break;
						}
						case 3: {
							qrb = 0;
							if (ri.getString("DXCC").equals("I") || ri.getString("DXCC").equals("IS")) {
								qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,
										ri.getString("LOCATORE").trim());

								// SCAMBIO XX is excluded from multipliers. Otherwise each distinct
								// SCAMBIO value, kept in COD_PV, counts once.
								if (!ri.getString("SCAMBIO").trim().equals("XX")) {
									int tot = contaTot(con, "select count(*) as tot from molti where COD_PV like ?",
											ri.getString("SCAMBIO").trim());
									if (tot == 0) {
										String querySql = "INSERT INTO molti (ID_PFX,MODO,LOCATORE,COD_PV) VALUES (?,?,?,?)";
										PreparedStatement stat = con.prepareStatement(querySql);
										stat.setString(1, ri.getString("DXCC").trim());
										stat.setString(2, ri.getString("MODO").trim());
										stat.setString(3, ri.getString("LOCATORE").trim());
										stat.setString(4, ri.getString("SCAMBIO").trim());
										stat.executeUpdate();
										stat.close();
										molt = 1;
									}
								}

							}

							sto.execute("UPDATE log SET PUNTI = '" + qrb + "', QRB = '" + qrb + "', MOLT = '" + molt
									+ "', DXCC_M = '" + molt + "' WHERE ID =" + ri.getInt("ID"));
							break;
						}
						case 4: {
							qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,
									ri.getString("LOCATORE").trim());

							if (ri.getString("DXCC").equals("I") || ri.getString("DXCC").equals("IS")) {
								if (ri.getString("DXCC").equals("IS")) {
									punti = 10;
									molt = 0;
								} else if (ri.getString("SCAMBIO").equals("1")) {
									punti = 10;
									molt = 1;
								} else {
									punti = procGenerale.calcolaPuntiLazio(ri.getString("CALL"));
									molt = 0;
								}

							} else {
								punti = 1;
								molt = 0;
							}

							sto.execute("UPDATE log SET PUNTI = '" + punti + "', QRB = '" + qrb + "', SCAMBIO = '"
									+ molt + "' WHERE ID =" + ri.getInt("ID"));
							break;
						}
						case 5: {
							qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,
									ri.getString("LOCATORE").trim());
							punti = qrb;
							if (ri.getString("DXCC").equals("I") || ri.getString("DXCC").equals("IS")) {
								int a = Integer.parseInt(variabiliGlobali.scambioContest);
								int b = Integer.parseInt(ri.getString("SCAMBIO"));
								if (a >= b)
									b = a;
								punti = punti * b;
							}
							// MOLT and DXCC_M are not written by this rule.
							sto.execute("UPDATE log SET PUNTI = '" + punti + "', QRB = '" + qrb + "' WHERE ID ="
									+ ri.getInt("ID"));
							break;

						}
						case 6: {
							qrb = 0;
							molt = 0;
							int tot;
							String querySql;
							PreparedStatement stat;
							if (ri.getString("DXCC").equals("I") || ri.getString("DXCC").equals("IS")) {
								qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,
										ri.getString("LOCATORE").trim());

								tot = contaTot(con, "select count(*) as tot from molti where LOCATORE like ? and "
										+ "COD_PV like ?", ri.getString("LOCATORE").substring(0, 4),
										Integer.toString(ri.getInt("FREQ")));
								System.out.println(ri.getString("CALL").trim());
								if (tot == 0) {

									querySql = "INSERT INTO molti (ID_PFX,MODO,LOCATORE,COD_PV) VALUES (?,?,?,?)";
									stat = con.prepareStatement(querySql);
									stat.setString(1, ri.getString("DXCC").trim());
									stat.setString(2, ri.getString("MODO").trim());
									stat.setString(3, ri.getString("LOCATORE").substring(0, 4));
									stat.setString(4, Integer.toString(ri.getInt("FREQ")));
									stat.executeUpdate();
									stat.close();
									molt = 1;

									System.out.println(Integer.toString(ri.getInt("FREQ")));
								}
							}
							sto.execute("UPDATE log SET PUNTI = '" + qrb + "', QRB = '" + qrb + "', MOLT = '" + molt
									+ "', DXCC_M = '" + molt + "' WHERE ID =" + ri.getInt("ID"));
							break;
						}
						case 7: {
							punti = 1;
							dxc = 0;
							molt = 0;
							String Lo = "";
							Lo = ri.getString("LOCATORE").trim();
							// A four-character locator is padded with "MM" before the distance
							// call, so "JN61" is measured as "JN61MM".
							if (Lo.length() == 4) {
								Lo = Lo + "MM";
							}

							qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest, Lo);
							String querySql = "select count(*) as tot from molti where ID_PFX like ?";
							int tot = contaTot(con, querySql, ri.getString("DXCC").trim());
							PreparedStatement stat;
							// The first row with a new DXCC sets both flags and scores 10.
							// Otherwise a new pair of MODO and four-character locator scores 10
							// with only MOLT set, and any other row scores 1. DXCC_M gets the DXCC
							// flag, not molt.
							if (tot == 0) {
								querySql = "INSERT INTO molti (ID_PFX,MODO,LOCATORE) VALUES (?,?,?)";
								stat = con.prepareStatement(querySql);
								stat.setString(1, ri.getString("DXCC").trim());
								stat.setString(2, ri.getString("MODO").trim());
								stat.setString(3, ri.getString("LOCATORE").substring(0, 4));
								stat.executeUpdate();
								stat.close();
								dxc = 1;
								molt = 1;
								punti = 10;

							} else {
								querySql = "select count(*) as tot from molti where " + "MODO = ? AND "
										+ "LOCATORE = ?";
								tot = contaTot(con, querySql, ri.getString("MODO").trim(),
										ri.getString("LOCATORE").substring(0, 4));

								if (tot == 0) {
									querySql = "INSERT INTO molti (ID_PFX,MODO,LOCATORE) VALUES (?,?,?)";
									stat = con.prepareStatement(querySql);
									stat.setString(1, ri.getString("DXCC").trim());
									stat.setString(2, ri.getString("MODO").trim());
									stat.setString(3, ri.getString("LOCATORE").substring(0, 4));
									stat.executeUpdate();
									stat.close();
									molt = 1;
									punti = 10;

								}
							}
							sto.execute("UPDATE log SET PUNTI = '" + punti + "', QRB = '" + qrb + "', MOLT = '" + molt
									+ "', DXCC_M = '" + dxc + "' WHERE ID =" + ri.getInt("ID"));
							break;
						}
						case 8: {
							qrb = 0;
							molt = 0;
							// Every row with a non-empty SCAMBIO doubles its QRB and adds a molti
							// row without checking for an existing one, so each such row counts as
							// a multiplier. Rows with an empty SCAMBIO keep the plain distance.
							if (ri.getString("SCAMBIO").trim().length() != 0) {
								qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,
										ri.getString("LOCATORE").trim()) * 2;

								String querySql = "INSERT INTO molti (ID_PFX,MODO,LOCATORE,COD_PV) VALUES (?,?,?,?)";
								PreparedStatement stat = con.prepareStatement(querySql);
								stat.setString(1, ri.getString("DXCC").trim());
								stat.setString(2, ri.getString("MODO").trim());
								stat.setString(3, ri.getString("LOCATORE").trim());
								stat.setString(4, ri.getString("SCAMBIO").trim());
								stat.executeUpdate();
								stat.close();
								molt = 1;
							} else {
								qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,
										ri.getString("LOCATORE").trim());
							}
							sto.execute("UPDATE log SET PUNTI = '" + qrb + "', QRB = '" + qrb + "', MOLT = '" + molt
									+ "', DXCC_M = '" + molt + "' WHERE ID =" + ri.getInt("ID"));
							break;
						}

						case 10: {
							qrb = 1;
							if (ri.getString("DXCC").equals("I") || ri.getString("DXCC").equals("IS")) {
								if (!ri.getString("SCAMBIO").trim().equals("XX")) {
									int tot = contaTot(con, "select count(*) as tot from molti where COD_PV like ?",
											ri.getString("SCAMBIO").trim());
									if (tot == 0) {
										String querySql = "INSERT INTO molti (ID_PFX,MODO,LOCATORE,COD_PV) VALUES (?,?,?,?)";
										PreparedStatement stat = con.prepareStatement(querySql);
										stat.setString(1, ri.getString("DXCC").trim());
										stat.setString(2, ri.getString("MODO").trim());
										stat.setString(3, ri.getString("LOCATORE").trim());
										stat.setString(4, ri.getString("SCAMBIO").trim());
										stat.executeUpdate();
										stat.close();
										molt = 1;
									}
								}
							}

							sto.execute("UPDATE log SET PUNTI = '" + qrb + "', QRB = '" + qrb + "', MOLT = '" + molt
									+ "', DXCC_M = '" + molt + "' WHERE ID =" + ri.getInt("ID"));
							break;
						}

						case 11: {
							punti = 0;
							dxc = 0;
							molt = 0;

							// PUNTI and QRB both hold the distance here. The multiplier weight
							// goes into MOLT, and the new-DXCC flag goes into DXCC_M.
							qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,
									ri.getString("LOCATORE").trim());
							String querySql = "select count(*) as tot from molti where ID_PFX like ?";
							int tot = contaTot(con, querySql, ri.getString("DXCC").trim());
							PreparedStatement stat;
							if (tot == 0) {
								querySql = "INSERT INTO molti (ID_PFX,MODO,COD_PV) VALUES (?,?,?)";
								stat = con.prepareStatement(querySql);
								stat.setString(1, ri.getString("DXCC").trim());
								stat.setString(2, ri.getString("MODO").trim());
								stat.setString(3, ri.getString("SCAMBIO").trim());
								stat.executeUpdate();
								stat.close();
								dxc = 1;
								if (ri.getString("DXCC").trim().equals("I") || ri.getString("DXCC").trim().equals("IS")) {
									molt = 2;
								} else {
									molt = 1;
								}

							} else {
								if (ri.getString("DXCC").trim().equals("I") || ri.getString("DXCC").trim().equals("IS")) {
									querySql = "select count(*) as tot from molti where " + "MODO = ? AND COD_PV = ?";
									tot = contaTot(con, querySql, ri.getString("MODO").trim(),
											ri.getString("SCAMBIO").trim());
									if (tot == 0) {
										querySql = "select count(*) as tot from molti where " + "MODO = ? AND ID_PFX = ?";
										tot = contaTot(con, querySql, ri.getString("MODO").trim(),
												ri.getString("DXCC").trim());
										if (tot == 0) {
											querySql = "INSERT INTO molti (ID_PFX,MODO,COD_PV) VALUES (?,?,?)";
											stat = con.prepareStatement(querySql);
											stat.setString(1, ri.getString("DXCC").trim());
											stat.setString(2, ri.getString("MODO").trim());
											stat.setString(3, ri.getString("SCAMBIO").trim());
											stat.executeUpdate();
											stat.close();

											molt = 2;
										} else {

										querySql = "INSERT INTO molti (ID_PFX,MODO,COD_PV) VALUES (?,?,?)";
										stat = con.prepareStatement(querySql);
										stat.setString(1, ri.getString("DXCC").trim());
										stat.setString(2, ri.getString("MODO").trim());
										stat.setString(3, ri.getString("SCAMBIO").trim());
										stat.executeUpdate();
										stat.close();
										
										molt = 1;
									
									
										}
									}

								} else {
									// For other DXCC values, a new pair of MODO and DXCC counts
									// once with weight 1. MODO is compared with =, so case matters
									// there, unlike the LIKE tests.
									querySql = "select count(*) as tot from molti where " + "MODO = ? AND ID_PFX = ?";
									tot = contaTot(con, querySql, ri.getString("MODO").trim(),
											ri.getString("DXCC").trim());
									if (tot == 0) {
										querySql = "INSERT INTO molti (ID_PFX,MODO,COD_PV) VALUES (?,?,?)";
										stat = con.prepareStatement(querySql);
										stat.setString(1, ri.getString("DXCC").trim());
										stat.setString(2, ri.getString("MODO").trim());
										stat.setString(3, ri.getString("SCAMBIO").trim());
										stat.executeUpdate();
										stat.close();
										molt = 1;

									}
								}

							}
							sto.execute("UPDATE log SET PUNTI = '" + qrb + "', QRB = '" + qrb + "', MOLT = '" + molt
									+ "', DXCC_M = '" + dxc + "' WHERE ID =" + ri.getInt("ID"));
							break;
						}

						case 13: {
							String callTmp;
							String call = ri.getString("CALL").trim();
							String callRic = gestione_db.verificaBarrato(call);
							// The result of verificaBarrato is used unless it contains any of the
							// six listed substrings, in which case the raw trimmed CALL is passed
							// to trovaIt9 instead.
							callTmp = callRic;
							if (callRic.indexOf("IT9") != -1) {
								callTmp = ri.getString("CALL").trim();
							}
							if (callRic.indexOf("IW9") != -1) {
								callTmp = ri.getString("CALL").trim();
							}
							if (callRic.indexOf("IQ9") != -1) {
								callTmp = ri.getString("CALL").trim();
							}
							if (callRic.indexOf("IH9") != -1) {
								callTmp = ri.getString("CALL").trim();
							}
							if (callRic.indexOf("ID9") != -1) {
								callTmp = ri.getString("CALL").trim();
							}
							if (callRic.indexOf("IG9") != -1) {
								callTmp = ri.getString("CALL").trim();
							}
							// The value from trovaIt9 is kept in a shared global and multiplies
							// the distance. For example, QRB 200 with a value of 2 stores PUNTI
							// 400, and because the value is greater than 1, MOLT and DXCC_M are 1.
							variabiliGlobali.mIt9 = gestione_db.trovaIt9(callTmp);
							if (variabiliGlobali.mIt9 > 1) {
								molt = 1;
							}
							qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,
									ri.getString("LOCATORE").trim());
							sto.execute("UPDATE log SET PUNTI = '" + qrb * variabiliGlobali.mIt9 + "', QRB = '" + qrb
									+ "', MOLT = '" + molt + "', DXCC_M = '" + molt + "' WHERE ID =" + ri.getInt("ID"));
							break;
						}
						case 14: {
							int mo = 1;
							qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,
									ri.getString("LOCATORE").trim());
							if (ri.getString("DXCC").equals("I") || ri.getString("DXCC").equals("IS")) {
								if (!ri.getString("SCAMBIO").trim().equals("XX")) {
									int tot = contaTot(con, "select count(*) as tot from molti where COD_PV like ?",
											ri.getString("SCAMBIO").trim());

									if (tot == 0) {
										String querySql = "INSERT INTO molti (ID_PFX,MODO,LOCATORE,COD_PV) VALUES (?,?,?,?)";
										PreparedStatement stat = con.prepareStatement(querySql);
										stat.setString(1, ri.getString("DXCC").trim());
										stat.setString(2, ri.getString("MODO").trim());
										stat.setString(3, ri.getString("LOCATORE").trim());
										stat.setString(4, ri.getString("SCAMBIO").trim());
										stat.executeUpdate();
										stat.close();
										molt = 1;
									}

									if (ri.getString("SCAMBIO").trim().equals("FR")
											|| ri.getString("CALL").trim().equals("IZ0ZZZ")) {
										mo = 2;
									}
								}

							}
							sto.execute("UPDATE log SET PUNTI = '" + qrb * mo + "', QRB = '" + qrb + "', MOLT = '"
									+ molt + "', DXCC_M = '" + molt + "' WHERE ID =" + ri.getInt("ID"));
							break;
						}
						case 15: {
							qrb = 0;
							molt = 0;
							if (ri.getString("DXCC").equals("I") || ri.getString("DXCC").equals("IS")) {
								qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,
										ri.getString("LOCATORE").trim());
								int tot = contaTot(con, "select count(*) as tot from molti where LOCATORE like ?",
										ri.getString("LOCATORE").substring(0, 4));
								if (tot == 0) {
									String querySql = "INSERT INTO molti (ID_PFX,MODO,LOCATORE) VALUES (?,?,?)";
									PreparedStatement stat = con.prepareStatement(querySql);
									stat.setString(1, ri.getString("DXCC").trim());
									stat.setString(2, ri.getString("MODO").trim());
									stat.setString(3, ri.getString("LOCATORE").substring(0, 4));
									stat.executeUpdate();
									stat.close();
									molt = 1;

								}

							}
							sto.execute("UPDATE log SET PUNTI = '" + qrb + "', QRB = '" + qrb + "', MOLT = '" + molt
									+ "', DXCC_M = '" + molt + "' WHERE ID =" + ri.getInt("ID"));
							break;
						}

						case 16: {

							// Chooses the call and computes the factor the same way as the earlier
							// rule built on trovaIt9. Here molt is never set, so MOLT and DXCC_M
							// are always written as 0.
							String call = ri.getString("CALL").trim();
							String callRi = gestione_db.verificaBarrato(call);
							String callTm = callRi;
							if (callRi.indexOf("IT9") != -1) {
								callTm = ri.getString("CALL").trim();
							}
							if (callRi.indexOf("IW9") != -1) {
								callTm = ri.getString("CALL").trim();
							}
							if (callRi.indexOf("IQ9") != -1) {
								callTm = ri.getString("CALL").trim();
							}
							if (callRi.indexOf("IH9") != -1) {
								callTm = ri.getString("CALL").trim();
							}
							if (callRi.indexOf("ID9") != -1) {
								callTm = ri.getString("CALL").trim();
							}
							if (callRi.indexOf("IG9") != -1) {
								callTm = ri.getString("CALL").trim();
							}
							variabiliGlobali.mIt9 = gestione_db.trovaIt9(callTm);
							qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,
									ri.getString("LOCATORE").trim());
							sto.execute(
									"UPDATE log SET PUNTI = '" + qrb * variabiliGlobali.mIt9 + "', QRB = '" + qrb
											+ "', MOLT = '" + molt + "', DXCC_M = '" + molt + "' WHERE ID ="
											+ ri.getInt("ID"));
							break;
						}
						case 52: {
							// Multiplier per distinct DXCC, as in the first rule. The points
							// double when the trimmed SCAMBIO is longer than one character.
							int tot = contaTot(con, "select count(*) as tot from molti where ID_PFX like ?",
									ri.getString("DXCC").trim());
							if (tot == 0) {
								String querySql = "INSERT INTO molti (ID_PFX,MODO,LOCATORE) VALUES (?,?,?)";
								PreparedStatement stat = con.prepareStatement(querySql);
								stat.setString(1, ri.getString("DXCC").trim());
								stat.setString(2, ri.getString("MODO").trim());
								stat.setString(3, ri.getString("LOCATORE").trim());
								stat.executeUpdate();
								stat.close();
								molt = 1;
							}
							qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,
									ri.getString("LOCATORE").trim());
							if (ri.getString("SCAMBIO").trim().length() > 1) {
								punti = qrb * 2;
							} else {
								punti = qrb;
							}

							sto.execute("UPDATE log SET PUNTI = '" + punti + "', QRB = '" + qrb + "', MOLT = '" + molt
									+ "', DXCC_M = '" + molt + "' WHERE ID =" + ri.getInt("ID"));
							break;

						}

						case 53: {
							qrb = 0;
							punti = qrb;

							if (ri.getString("DXCC").equals("I") || ri.getString("DXCC").equals("IS")) {
								qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,
										ri.getString("LOCATORE").trim());
								punti = qrb;
								if (!ri.getString("SCAMBIO").trim().equals("XX")) {
									int tot = contaTot(con,
											"select count(*) as tot from molti where COD_PV like ? and ID_LOC =?",
											ri.getString("SCAMBIO").trim(), ri.getInt("FREQ"));
									if (tot == 0) {
										String querySql = "INSERT INTO molti (ID_PFX,ID_LOC,LOCATORE,COD_PV) VALUES (?,?,?,?)";
										PreparedStatement stat = con.prepareStatement(querySql);
										stat.setString(1, ri.getString("DXCC").trim());
										stat.setInt(2, ri.getInt("FREQ"));
										stat.setString(3, ri.getString("LOCATORE").trim());
										stat.setString(4, ri.getString("SCAMBIO").trim());
										stat.executeUpdate();
										stat.close();
										molt = 1;
									}
									// The factor depends on FREQ: 2320 gives 2, 5760 gives 3,
									// 10000 gives 4, 24000 gives 5, 47000 gives 6, and anything
									// else gives 1. QRB 150 on 10000 stores 600. Rows with SCAMBIO
									// XX skip this and keep PUNTI equal to QRB.
									switch (ri.getInt("FREQ")) {
									case 2320:
										punti = qrb * 2;
										break;
									case 5760:
										punti = qrb * 3;
										break;
									case 10000:
										punti = qrb * 4;
										break;
									case 24000:
										punti = qrb * 5;
										break;
									case 47000:
										punti = qrb * 6;
										break;
									default:	
									   punti = qrb;
									     break;
									}
								}

							}

							sto.execute("UPDATE log SET PUNTI = '" + punti + "', QRB = '" + qrb + "', MOLT = '" + molt
									+ "', DXCC_M = '" + molt + "' WHERE ID =" + ri.getInt("ID"));
							break;
						}

						case 70: {
							// FREQ is read as text and parsed, so a non-numeric value throws and
							// ends the pass. A FREQ of 432 or 1296 multiplies the distance by 4;
							// every other value multiplies it by 10.
							if (Integer.parseInt(ri.getString("FREQ").trim()) != 432
									&& Integer.parseInt(ri.getString("FREQ").trim()) != 1296) {
								qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,
										ri.getString("LOCATORE").trim());
								punti = qrb * 10;

							} else {
								qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,
										ri.getString("LOCATORE").trim());
								punti = qrb * 4;
							}
							// An empty SCAMBIO halves the points, rounding up, so 1010 becomes
							// 505. MOLT and DXCC_M are left as they are.
							if (ri.getString("SCAMBIO").trim().length()==0) punti=(int) Math.ceil(punti / 2.0) ; 

							sto.execute("UPDATE log SET PUNTI = '" + punti + "', QRB = '" + qrb + "' WHERE ID ="
									+ ri.getInt("ID"));

							break;
						}

						case 100: {
							int tot = contaTot(con, "select count(*) as tot from molti where ID_PFX like ?",
									ri.getString("DXCC").trim());
							if (tot == 0) {
								String querySql = "INSERT INTO molti (ID_PFX,MODO,LOCATORE) VALUES (?,?,?)";
								PreparedStatement stat = con.prepareStatement(querySql);
								stat.setString(1, ri.getString("DXCC").trim());
								stat.setString(2, ri.getString("MODO").trim());
								stat.setString(3, ri.getString("LOCATORE").trim());
								stat.executeUpdate();
								stat.close();
								molt = 1;
							}

							// Every row scores 1 in both PUNTI and QRB. Multipliers are distinct
							// DXCC values.
							qrb = 1;
							sto.execute("UPDATE log SET PUNTI = '" + qrb + "', QRB = '" + qrb + "', MOLT = '" + molt
									+ "', DXCC_M = '" + molt + "' WHERE ID =" + ri.getInt("ID"));

							break;
						}

						}
						x = x + 1;
						// Pauses 10 ms per row, so 1000 rows take at least 10 seconds.
						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {
						}
					}
					// Rule 6 keeps separate totals for FREQ 432 and 1296. totDxcc is assigned by
					// both queries, so the 1296 sum is the one that remains. The sums cover every
					// matching log row, not only the rescored ones.
					if (variabiliGlobali.tipoContest == 6) {
						ri = sto.executeQuery(
								"select sum(PUNTI) as tot,sum(MOLT) as totM, sum(QRB) as totQ , sum(DXCC_M) as totDxcc from log where FREQ = 432");
						variabiliGlobali.totQrb_432 = ri.getInt("totQ");
						variabiliGlobali.totPunti_432 = ri.getInt("tot");
						variabiliGlobali.totDxcc = ri.getInt("totDxcc");
						variabiliGlobali.totMolt_432 = ri.getInt("totM");
						ri = sto.executeQuery(
								"select sum(PUNTI) as tot,sum(MOLT) as totM, sum(QRB) as totQ , sum(DXCC_M) as totDxcc from log where FREQ = 1296");
						variabiliGlobali.totQrb_12 = ri.getInt("totQ");
						variabiliGlobali.totPunti_12 = ri.getInt("tot");
						variabiliGlobali.totDxcc = ri.getInt("totDxcc");
						variabiliGlobali.totMolt_12 = ri.getInt("totM");
					} else {
						// All other rules sum over the whole log table, including rows with PUNTI
						// at zero or below that were skipped above.
						ri = sto.executeQuery(
								"select sum(PUNTI) as tot,sum(MOLT) as totM, sum(QRB) as totQ , sum(DXCC_M) as totDxcc from log");
						variabiliGlobali.totQrb = ri.getInt("totQ");
						variabiliGlobali.totPunti = ri.getInt("tot");
						variabiliGlobali.totDxcc = ri.getInt("totDxcc");
						variabiliGlobali.totMolt = ri.getInt("totM");
					}
					sto.close();
					st.close();
					con.close();
					btnStop.setEnabled(true);
					btnStop.setVisible(true);

				} catch (Exception e) {
					// Falls back to the exception class name when there is no message. Unlike the
					// DXCC pass, it still reveals the exit button so the dialog can be closed.
					if (e.getMessage() != null) {
						msgBox.boxInfo(e.getMessage(), e.getClass().getName());
					} else {
						msgBox.boxInfo(e.getClass().getName(), "Ricalcolo log.");
					}
					btnStop.setVisible(true);

				}
			}
		});

		// inicia
		tarea.start();

	}

}
