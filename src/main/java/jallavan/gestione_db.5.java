package jallavan;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;

/**
 * Database routines that load, save and list QSO records, multipliers and
 * already-worked stations for the contest log, using the SQLite connection
 * set up from the global settings.
 */
public class gestione_db {


	public static void salvaQsoMod(formModifica fdc, int idMod) {
		String Dxcc = "";
		Dxcc = trovaDxcc(fdc.txtCall.getText().trim().toUpperCase());
		String tmpOra = fdc.txtOra.getText().trim().toUpperCase().replace(".", ":");
		try {
			Class.forName("org.sqlite.JDBC");
			java.sql.Connection con = DriverManager.
					getConnection("jdbc:sqlite:" + variabiliGlobali.path + variabiliGlobali.nomeDbLog);
			String tmpModo = (String) fdc.cbModo.getSelectedItem();
			// text values are bound as parameters, in the order of the placeholders
			List<String> param = new ArrayList<String>();
			param.add(fdc.txtCall.getText().trim().toUpperCase());
			param.add(fdc.txtData.getText().trim().toUpperCase());
			param.add(tmpOra);
			param.add(fdc.txtLocatore.getText().trim().toUpperCase());
			param.add(fdc.txtProg.getText().trim().toUpperCase());
			param.add(String.valueOf(Dxcc));
			param.add(String.valueOf(tmpModo));
			param.add(fdc.txtNote.getText().trim().toUpperCase());
			param.add(fdc.txtRtx.getText().trim().toUpperCase());
			param.add(fdc.txtRrx.getText().trim().toUpperCase());
			param.add(fdc.txtNote.getText().trim().toUpperCase());
			String query = "UPDATE log SET CALL = ?,"
					+ "DATA = ?," + "ORA = ?,"
					+ "LOCATORE = ?," + "PROG =?,"
					+ "DXCC =?," + "MODO =?,"
					+ "NOTE = ?," + "RST_TX = ?,"
					+ "RST_RX = ?," + "NOTE = ?," + "PUNTI = '"
					+ Integer.parseInt(fdc.txtQrb.getText().trim()) + "' ";
			switch (variabiliGlobali.tipoContest) {
				case 1:
				case 2:
				case 7:
				case 12:
				case 13:
				case 15:
				case 16:
					query = query + " WHERE SERIALE = '" + Integer.toString(idMod) + "'";
					break;
				case 3:
					query = query + ",SCAMBIO = ? WHERE SERIALE = '" + Integer.toString(idMod) + "'";
					param.add(fdc.txtCodScambio.getText().trim().toUpperCase());
					break;
				case 4:
					String tmp = "0";
					if (fdc.chSez.isSelected()) {
						tmp = "1";
					}
					query = query + ",SCAMBIO = '" + tmp + "' WHERE SERIALE = '" + Integer.toString(idMod) + "'";
					break;
				case 5:
				case 10:
				case 11:
				case 14:
					if ((Dxcc.equals("I")) || (Dxcc.equals("IS"))) {
						query = query + ",SCAMBIO = ? WHERE SERIALE = '" + Integer.toString(idMod) + "'";
						param.add(fdc.txtCodScambio.getText().trim().toUpperCase());
					} else {
						query = query + ",SCAMBIO = 'XX' WHERE SERIALE = '" + Integer.toString(idMod) + "'";
					}
					break;
				case 6:
					query = query + ",FREQ = '" + Integer.parseInt(fdc.txtFreq.getText().trim())
							+ "' WHERE SERIALE = '" + Integer.toString(idMod) + "' AND FREQ = '"
							+ Integer.parseInt(fdc.txtFreq.getText().trim()) + "'";
					break;
				case 8:
					String sc = " ";
					if (fdc.txtCodScambio.getText().trim().length() != 0) {
						sc = fdc.txtCodScambio.getText().trim().toUpperCase();
					}
					query = query + ",SCAMBIO = ? WHERE SERIALE = '" + Integer.toString(idMod) + "'";
					param.add(sc);
					break;
				case 51:
				case 100:
					query = query + ",FREQ = '" + Integer.parseInt(fdc.txtFreq.getText().trim())
							+ "' WHERE SERIALE = '" + Integer.toString(idMod) + "'";
					break;
				case 52:
					String sc1 = "";
					if (fdc.txtCodScambio.getText().trim().length() != 0) {
						sc1 = fdc.txtCodScambio.getText().trim().toUpperCase();
					}
					query = query + ",SCAMBIO = ? WHERE SERIALE = '" + Integer.toString(idMod) + "'";
					param.add(sc1);
					break;
				case 53:
					param.add(fdc.txtCodScambio.getText().trim().toUpperCase());
					query = query + ",SCAMBIO = ? WHERE SERIALE = '" + Integer.toString(idMod) + "' AND FREQ = '"
							+ Integer.parseInt(fdc.txtFreq.getText().trim()) + "'";
					break;
				case 70:
					query = query + ",FREQ = '" + Integer.parseInt(fdc.txtFreq.getText().trim()) + "'";
					String sc2 = "";
					if (fdc.txtCodScambio.getText().trim().length() != 0) {
						sc2 = fdc.txtCodScambio.getText().trim().toUpperCase();
					}
					query = query + ",SCAMBIO = ? WHERE SERIALE = '" + Integer.toString(idMod)
							+ "' AND FREQ = '" + Integer.parseInt(fdc.txtFreq.getText().trim()) + "'";
					param.add(sc2);
			}
			PreparedStatement sta = con.prepareStatement(query);
			for (int i = 0; i < param.size(); i++) {
				sta.setString(i + 1, param.get(i));
			}
			sta.executeUpdate();
			sta.close();
			con.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				msgBox.boxInfo(e.getMessage(), e.getClass().getName());
			}
		}
	}

	public static void caricaQsoMod(formModifica fdc, int idMod, int idFreq) {

		try {
			String quer = null;
			Class.forName("org.sqlite.JDBC");
			java.sql.Connection con = DriverManager
					.getConnection("jdbc:sqlite:" + variabiliGlobali.path + variabiliGlobali.nomeDbLog);
			java.sql.Statement st = con.createStatement();
			switch (variabiliGlobali.tipoContest) {
				case 6:
				case 53:
				case 70:
					quer = "select * from log where SERIALE = '" + Integer.toString(idMod) + "' and FREQ = '"
							+ Integer.toString(idFreq) + "'";
					break;
				default:
					quer = "select * from log where SERIALE = '" + Integer.toString(idMod) + "'";
			}
			java.sql.ResultSet ri = st.executeQuery(quer);
			while (ri.next()) {
				if (formPrincipale.registraQso.isEnabled()) {
					//abilito i pulsanti e metto i titoli al qso
					int flAudio = ri.getInt("AUDIO");
					if (flAudio == 0) {
						fdc.buttonPlay.setEnabled(false);
						fdc.buttonPause.setEnabled(false);
						fdc.stepDown.setEnabled(false);
						fdc.stepUp.setEnabled(false);
						fdc.labelDuration.setVisible(false);
						fdc.labelTimeCounter.setVisible(false);
					} else {
						fdc.fileAudioQso = new StringBuilder().append(variabiliGlobali.pathAudio)
								.append(ri.getString("NOMEAUDIO").trim()).append(".aif").toString();
						fdc.buttonPlay.setEnabled(true);
						fdc.buttonPause.setEnabled(true);
						fdc.stepDown.setEnabled(true);
						fdc.stepUp.setEnabled(true);
						fdc.labelDuration.setVisible(true);
						fdc.labelTimeCounter.setVisible(true);
					}
				}
				fdc.txtData.setText(ri.getString("DATA"));
				fdc.txtOra.setText(ri.getString("ORA"));
				fdc.txtCall.setText(ri.getString("CALL"));
				fdc.txtFreq.setText(Integer.toString(ri.getInt("FREQ")));
				fdc.cbModo.setSelectedItem(ri.getString("MODO"));
				fdc.txtLocatore.setText(ri.getString("LOCATORE"));
				fdc.txtProg.setText(ri.getString("PROG"));
				fdc.txtQrb.setText(Integer.toString(ri.getInt("PUNTI")));
				fdc.txtNote.setText(ri.getString("NOTE"));
				fdc.txtDxcc.setText(ri.getString("DXCC"));
				switch (variabiliGlobali.tipoContest) {
					case 3:
					case 5:
					case 8:
					case 10:
					case 11:
					case 14:
					case 52:
					case 53:
					case 70:
						fdc.txtCodScambio.setText(ri.getString("SCAMBIO"));
						break;
					case 4:
						if (ri.getString("SCAMBIO").equals("1")) {
							fdc.chSez.setSelected(true);
						}
				}
				fdc.finestra.setTitle("Modifica QSO: " + Integer.toString(ri.getInt("SERIALE")));
				if ((idMod == variabiliGlobali.serialeContest - 1)
						&& (variabiliGlobali.freqContest == ri.getInt("FREQ"))) {
					fdc.btnElimina.setVisible(true);
				}
			}
			ri.close();
			st.close();
			con.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				msgBox.boxInfo(e.getMessage(), e.getClass().getName());
			}
		}
	}

	public static void leggiLocatori(String crit, DefaultListModel listLocat) {
		try {
			Class.forName("org.sqlite.JDBC");
			java.sql.Connection con = DriverManager.getConnection("jdbc:sqlite:dxcc");
			if (crit.trim().length() > 2) {
				crit = crit + "%";
			} else {
				crit = "%" + crit + "%";
			}
			java.sql.PreparedStatement st = con
					.prepareStatement("select * from LOC_CALL where  (CALL like ? or LOCATORE like ?) order by CALL,QTA DESC limit 20 ");
			st.setString(1, crit);
			st.setString(2, "%" + crit + "%");
			java.sql.ResultSet ri = st.executeQuery();
			while (ri.next()) {
				String riga = "  " + ri.getString("CALL") + " - " + ri.getString("LOCATORE");
				listLocat.addElement(riga);
			}
			ri.close();
			st.close();
			con.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				msgBox.boxInfo(e.getMessage(), e.getClass().getName());
			}
		}
	}

	public static void mostraMolti(DefaultListModel listMolt) {
		listMolt.clear();
		try {
			Class.forName("org.sqlite.JDBC");
			java.sql.Connection con = DriverManager
					.getConnection("jdbc:sqlite:" + variabiliGlobali.path + variabiliGlobali.nomeDbLog);
			java.sql.Statement st = con.createStatement();
			String riga;
			switch (variabiliGlobali.tipoContest) {
				case 1:
				case 2:
				case 15:
					ResultSet ri = st.executeQuery("select CALL,PUNTI,LOCATORE from log where PUNTI > 0 "
							+ "order by PUNTI DESC limit 20");
					while (ri.next()) {
						riga = "  " + ri.getString("CALL") + " - " + ri.getString("PUNTI") + " - "
								+ ri.getString("LOCATORE");
						listMolt.addElement(riga);
					}
					ri.close();
					break;
				case 3:
					ri = st.executeQuery("select CALL,PUNTI,SCAMBIO,MOLT from log where MOLT > 0 order by SCAMBIO");
					while (ri.next()) {
						riga = "  " + ri.getString("CALL") + " - " + ri.getString("PUNTI") + " - "
								+ ri.getString("SCAMBIO");
						listMolt.addElement(riga);
					}
					ri.close();
					break;
				case 4:
				case 5:
					ri = st.executeQuery("select CALL,PUNTI,SCAMBIO,MOLT from log where PUNTI > 0 order by CALL");
					while (ri.next()) {
						riga = "  " + ri.getString("CALL") + " - " + ri.getString("PUNTI");
						listMolt.addElement(riga);
					}
					ri.close();
					break;
				case 6:
				case 51:
					ri = st.executeQuery(
							"select CALL,PUNTI ,LOCATORE from log where PUNTI > 0 and FREQ = " + variabiliGlobali.freqContest
									+ " order by PUNTI DESC limit 20");
					while (ri.next()) {
						riga = "  " + ri.getString("CALL") + " - " + ri.getString("PUNTI") + " - "
								+ ri.getString("LOCATORE");
						listMolt.addElement(riga);
					}
					ri.close();
					break;
				case 7:
					ri = st.executeQuery("select DISTINCT(LOCATORE),CALL,PUNTI from log where MODO = '" + variabiliGlobali.modoContest
							+ "' order by PUNTI DESC limit 20");
					while (ri.next()) {
						riga = "  " + ri.getString("CALL") + " - " + ri.getString("LOCATORE");
						listMolt.addElement(riga);
					}
					ri.close();
					break;
				case 8:
					ri = st.executeQuery("select CALL,PUNTI,SCAMBIO from log where PUNTI > 0 order by CALL");
					while (ri.next()) {
						riga = "  " + ri.getString("CALL") + " - " + ri.getString("PUNTI") + " - "
								+ ri.getString("SCAMBIO");
						listMolt.addElement(riga);
					}
					ri.close();
					break;
				case 10:
				case 14:
					ri = st.executeQuery("select CALL,SCAMBIO from log where MOLT > 0 order by SCAMBIO");
					while (ri.next()) {
						riga = "  " + ri.getString("CALL") + " - " + ri.getString("SCAMBIO");
						listMolt.addElement(riga);
					}
					ri.close();
					break;
				case 11:
					ri = st.executeQuery("select CALL,DXCC,SCAMBIO,MODO from log where PUNTI > 0 order by SCAMBIO");
					while (ri.next()) {
						if ((ri.getString("DXCC").equals("I")) || (ri.getString("DXCC").equals("IS"))) {
							riga = "  " + ri.getString("CALL") + " - " + ri.getString("SCAMBIO") + " - "
									+ ri.getString("MODO");
						} else {
							riga = "  " + ri.getString("CALL") + " - " + ri.getString("DXCC") + " - "
									+ ri.getString("MODO");
						}
						listMolt.addElement(riga);
					}
					ri.close();
					break;
				case 13:
					ri = st.executeQuery("select CALL,QRB,LOCATORE from log where QRB > 0 order by QRB DESC limit 20");
					while (ri.next()) {
						riga = "  " + ri.getString("CALL") + " - " + ri.getString("QRB") + " - "
								+ ri.getString("LOCATORE");
						listMolt.addElement(riga);
					}
					ri.close();
					break;
				case 52:
					ri = st.executeQuery("select CALL,QRB,LOCATORE from log where PUNTI > 0 order by PUNTI DESC limit 20");
					while (ri.next()) {
						riga = "  " + ri.getString("CALL") + " - " + ri.getString("QRB") + " - "
								+ ri.getString("LOCATORE");
						listMolt.addElement(riga);
					}
					ri.close();
					break;
				case 53:
					ri = st.executeQuery(
							"select CALL,PUNTI ,SCAMBIO,MOLT from log where MOLT > 0 and FREQ = " + variabiliGlobali.freqContest
									+ "  order by SCAMBIO");
					while (ri.next()) {
						riga = "  " + ri.getString("CALL") + " - " + ri.getString("PUNTI") + " - "
								+ ri.getString("SCAMBIO");
						listMolt.addElement(riga);
					}
					ri.close();
			}
			st.close();
			con.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				msgBox.boxInfo(e.getMessage(), e.getClass().getName());
			}
		}
	}

	public static void leggiFatti(String crit, DefaultListModel listFatt) {
		listFatt.clear();
		try {
			Class.forName("org.sqlite.JDBC");
			java.sql.Connection con = DriverManager
					.getConnection("jdbc:sqlite:" + variabiliGlobali.path + variabiliGlobali.nomeDbLog);
			String likeCrit = "%" + crit + "%";
			java.sql.PreparedStatement st = null;
			java.sql.ResultSet ri = null;
			switch (variabiliGlobali.tipoContest) {
				case 6:
				case 51:
				case 53:
				case 70:
					st = con.prepareStatement(
							"select DISTINCT(CALL),LOCATORE,SCAMBIO from log where  (CALL like ? or LOCATORE like ?) and FREQ = "
									+ variabiliGlobali.freqContest + " limit 10");
					st.setString(1, likeCrit);
					st.setString(2, likeCrit);
					break;
				case 7:
					st = con.prepareStatement(
							"select DISTINCT(CALL),LOCATORE,SCAMBIO from log where  (CALL like ? or LOCATORE like ?) and FREQ = "
									+ variabiliGlobali.freqContest + " AND MODO = '"
									+ variabiliGlobali.modoContest + "' limit 10");
					st.setString(1, likeCrit);
					st.setString(2, likeCrit);
					break;
				case 10:
					st = con.prepareStatement(
							"select DISTINCT(CALL),LOCATORE,SCAMBIO from log where  (CALL like ? or LOCATORE like ?) and MODO = '"
									+ variabiliGlobali.modoContest + "' limit 10");
					st.setString(1, likeCrit);
					st.setString(2, likeCrit);
					break;
				case 11:
					st = con.prepareStatement("select DISTINCT(CALL),LOCATORE,SCAMBIO from log where  (CALL like ?"
							+ " or LOCATORE like ?or SCAMBIO like ?) limit 10");
					st.setString(1, likeCrit);
					st.setString(2, likeCrit);
					st.setString(3, likeCrit);
					break;
				default:
					st = con.prepareStatement("select DISTINCT(CALL),LOCATORE,SCAMBIO from log where (CALL like ?"
							+ " or LOCATORE like ?) limit 10");
					st.setString(1, likeCrit);
					st.setString(2, likeCrit);
					break;
			}
			ri = st.executeQuery();
			String riga = "";
			variabiliGlobali.totFatti = 0;
			while (ri.next()) {
				if (variabiliGlobali.tipoContest !=11) {
					riga = riga + ri.getString("CALL") + "@" + ri.getString("LOCATORE") + " - ";
				} else {
					riga = riga + ri.getString("CALL") + "@" + ri.getString("LOCATORE") + "@" + ri.getString("SCAMBIO") + " - ";
				}
				variabiliGlobali.totFatti = 1;
			}
			listFatt.addElement(riga); // inserisce i fatti
			ri.close();
			st.close();
			con.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				msgBox.boxInfo(e.getMessage(), e.getClass().getName());
			}
		}
	}
}
