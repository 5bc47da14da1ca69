package jallavan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class gestione_db {

	public static void salvaQsoBk(String datoQso) throws IOException {
		String nomeFile = variabiliGlobali.nomeDbLog.substring(0, variabiliGlobali.nomeDbLog.length() - 3);
		nomeFile = variabiliGlobali.pathBk + nomeFile;
		try {
			File fileQso = new File(nomeFile + ".txt");
			FileOutputStream fos = new FileOutputStream(nomeFile + ".txt", true);
			PrintWriter scrivi = new PrintWriter(fos);
			datoQso = datoQso + "\r\n";
			scrivi.append(datoQso);
			scrivi.close();
		} catch (IOException e) {
			if (e.getMessage() != null) {
				msgBox.boxInfo(e.getMessage(), e.getClass().getName());

			}
		}
	}
	// salva i dati contest dal form contest al database log
	public static void salvaInfo(formDatiContest fdc) {
		try {
			Class.forName("org.sqlite.JDBC");
			Connection con = DriverManager.getConnection(
					"jdbc:sqlite:" + variabiliGlobali.path + variabiliGlobali.nomeDbLog);
			String query = "UPDATE info SET " + "CONTEST = ?," + "CATEGORIA = ?," + "CALL_C = ?," + "LOCATORE_C = ?,"
					+ "DATA_INIZIO = ?," + "DATA_FINE = ?," + "OP1 = ?," + "QTH = ?," + "TX = ?," + "RX = ?,"
					+ "POWER = ?," + "ANTENNA = ?," + "ALT_A = ?," + "ALT_M = ?," + "COD_SCAMBIO = ?,"
					+ "NOME_OP = ?," + "";
			List<String> valori = new ArrayList<String>(Arrays.asList(
					fdc.txtNomeContest.getText().trim().toUpperCase(),
					fdc.txtCat.getText().trim().toUpperCase(),
					fdc.txtCallContest.getText().trim().toUpperCase(),
					fdc.txtLocCont.getText().trim().toUpperCase(),
					fdc.txtDataIni.getText().trim().toUpperCase(),
					fdc.txtdataFine.getText().trim().toUpperCase(),
					fdc.txtOpe.getText().trim().toUpperCase(),
					fdc.txtQth.getText().trim().toUpperCase(),
					fdc.txtTx.getText().trim().toUpperCase(),
					fdc.txtRx.getText().trim().toUpperCase(),
					fdc.txtPwr.getText().trim().toUpperCase(),
					fdc.txtAntenna.getText().trim().toUpperCase(),
					fdc.txtTerra.getText().trim().toUpperCase(),
					fdc.txtMare.getText().trim().toUpperCase(),
					fdc.txtScambio.getText().trim().toUpperCase(),
					fdc.txtOperatore.getText().trim().toUpperCase()));
			if (variabiliGlobali.tipoContest < 100) {
				query = query + "LOCATORE = ?,";
				valori.add(fdc.txtLocatore.getText().trim().toUpperCase());
			}
			query = query + "INDIRIZZO = ?," + "CITTA =?," + "CAP =?," + "EMAIL =?," + "STATO = ?," + "CALL = ?,"
					+ "NOTE = ?";
			valori.add(fdc.txtIndirizzo.getText().trim().toUpperCase());
			valori.add(fdc.txtCitta.getText().trim().toUpperCase());
			valori.add(fdc.txtCap.getText().trim().toUpperCase());
			valori.add(fdc.txtEmail.getText().trim().toUpperCase());
			valori.add(fdc.txtStato.getText().trim().toUpperCase());
			valori.add(fdc.txtCall.getText().trim().toUpperCase());
			valori.add(fdc.txtNote.getText().trim().toUpperCase());
			PreparedStatement sta = con.prepareStatement(query);
			for (int i = 0; i < valori.size(); i++) {
				sta.setString(i + 1, valori.get(i));
			}
			sta.executeUpdate();
			sta.close();
			con.close();
			Connection co = DriverManager.getConnection("jdbc:sqlite:dxcc");
			query = "UPDATE info SET " + "CALL = ?," + "NOME_OP = ?," + "LOCATORE = ?," + "INDIRIZZO = ?,"
					+ "CITTA =?," + "CAP =?," + "EMAIL =?," + "STATO = ?";
			PreparedStatement st = co.prepareStatement(query);
			st.setString(1, fdc.txtCall.getText().trim().toUpperCase());
			st.setString(2, fdc.txtOperatore.getText().trim().toUpperCase());
			st.setString(3, fdc.txtLocatore.getText().trim().toUpperCase());
			st.setString(4, fdc.txtIndirizzo.getText().trim().toUpperCase());
			st.setString(5, fdc.txtCitta.getText().trim().toUpperCase());
			st.setString(6, fdc.txtCap.getText().trim().toUpperCase());
			st.setString(7, fdc.txtEmail.getText().trim().toUpperCase());
			st.setString(8, fdc.txtStato.getText().trim().toUpperCase());
			st.executeUpdate();
			st.close();
			co.close();
			variabiliGlobali.callContest = fdc.txtCallContest.getText().trim().toUpperCase();
			variabiliGlobali.locContest=fdc.txtLocCont.getText().trim().toUpperCase();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				msgBox.boxInfo(e.getMessage(), e.getClass().getName());

			}
		}
	}

	// carica i dati contest presenti nel database
	public static void caricaInfo(formDatiContest fdc) {
		try {
			Class.forName("org.sqlite.JDBC");
			Connection con = DriverManager.getConnection(
					"jdbc:sqlite:" + variabiliGlobali.path + variabiliGlobali.nomeDbLog);
			Statement st = con.createStatement();
			ResultSet ri = st.executeQuery("select * from info");
			while (ri.next()) {
				fdc.txtNomeContest.setText(ri.getString("CONTEST"));
				fdc.txtCat.setText(ri.getString("CATEGORIA"));
				fdc.txtCallContest.setText(ri.getString("CALL_C"));
				fdc.txtLocCont.setText(ri.getString("LOCATORE_C"));
				fdc.txtDataIni.setText(ri.getString("DATA_INIZIO"));
				fdc.txtdataFine.setText(ri.getString("DATA_FINE"));
				fdc.txtQth.setText(ri.getString("QTH"));
				fdc.txtOpe.setText(ri.getString("OP1"));
				fdc.txtTx.setText(ri.getString("TX"));
				fdc.txtRx.setText(ri.getString("RX"));
				fdc.txtAntenna.setText(ri.getString("ANTENNA"));
				fdc.txtTerra.setText(ri.getString("ALT_A"));
				fdc.txtMare.setText(ri.getString("ALT_M"));
				fdc.txtScambio.setText(ri.getString("COD_SCAMBIO"));
				fdc.txtPwr.setText(ri.getString("POWER"));
				fdc.txtNote.setText(ri.getString("NOTE"));
			}
			ri.close();
			st.close();
			con.close();
			Connection co = DriverManager.getConnection("jdbc:sqlite:dxcc");
			st = co.createStatement();
			ri = st.executeQuery("select * from info");
			while (ri.next()) {
				fdc.txtCall.setText(ri.getString("CALL"));
				fdc.txtOperatore.setText(ri.getString("NOME_OP"));
				fdc.txtLocatore.setText(ri.getString("LOCATORE"));
				fdc.txtIndirizzo.setText(ri.getString("INDIRIZZO"));
				fdc.txtCitta.setText(ri.getString("CITTA"));
				fdc.txtCap.setText(ri.getString("CAP"));
				fdc.txtEmail.setText(ri.getString("EMAIL"));
				fdc.txtStato.setText(ri.getString("STATO"));
			}
			ri.close();
			st.close();
			co.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				msgBox.boxInfo(e.getMessage(), e.getClass().getName());

			}
		}
	}

	public static int settaAudio(int setAudio) {
		int au = 0;
		if (setAudio == 0) {
			try {
				Class.forName("org.sqlite.JDBC");
				Connection co = DriverManager.getConnection("jdbc:sqlite:dxcc");
				Statement st = co.createStatement();
				ResultSet ri = st.executeQuery("select * from info");
				while (ri.next()) {
					au = ri.getInt("AUDIO");
				}
				ri.close();
				st.close();
				co.close();
				return au;
			} catch (Exception e) {
				if (e.getMessage() != null) {
					msgBox.boxInfo(e.getMessage(), e.getClass().getName());

				}
			}
		} else {
			try {
				Class.forName("org.sqlite.JDBC");
				try {
					Connection co = DriverManager.getConnection("jdbc:sqlite:dxcc");
					Statement st = co.createStatement();
					String query = "UPDATE info SET " + "AUDIO = '" + setAudio + "'";
					st = co.createStatement();
					st.executeUpdate(query);
					st.close();
					co.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		return au;
	}

	public static String creaNomeIac(int freqIac) {
		// compone il nome con categoria, call e mese di inizio del contest
		String nomeIac = "";
		try {
			Class.forName("org.sqlite.JDBC");
			Connection con = DriverManager.getConnection(
					"jdbc:sqlite:" + variabiliGlobali.path + variabiliGlobali.nomeDbLog);
			Statement st = con.createStatement();
			ResultSet ri = st.executeQuery("select * from info");
			while (ri.next()) {
				nomeIac = ri.getString("CATEGORIA");
				String[] tm = ri.getString("CALL_C").split("/");
				if (tm.length == 1) {
					nomeIac = nomeIac + " " + tm[0];
				} else {
					nomeIac = nomeIac + " " + tm[0] + "-" + tm[1];
				}
				String nrM[] = ri.getString("DATA_INIZIO").split("/");
				String nomeMese[] = { "Gennaio", "Febbraio", "Marzo", "Aprile", "Maggio", "Giugno", "Luglio", "Agosto",
						"Settmbre", "Ottobre", "Novembre", "Dicembre" };
				nomeIac = nomeIac + " " + nomeMese[Integer.parseInt(nrM[1]) - 1];
			}
			ri.close();
			st.close();
			con.close();
			return nomeIac;
		} catch (Exception e) {
			if (e.getMessage() != null) {
				msgBox.boxInfo(e.getMessage(), e.getClass().getName());

			}
		}
		return nomeIac;
	}

	// cancella il qso e riporta indietro il progressivo della banda in uso
	public static void cancellaQsoMod(int idMod) {
		try {
			String querySql = null;
			Class.forName("org.sqlite.JDBC");
			Connection con = DriverManager.getConnection(
					"jdbc:sqlite:" + variabiliGlobali.path + variabiliGlobali.nomeDbLog);
			Statement stat = con.createStatement();
			switch (variabiliGlobali.tipoContest) {

			case 6:
				querySql = "delete from log where SERIALE ='" + Integer.toString(idMod) + "' and FREQ = '"
						+ Integer.toString(variabiliGlobali.freqContest) + "'";
				break;
			case 53 :
				querySql = "delete from log where SERIALE ='" + Integer.toString(idMod) + "' and FREQ = '"
						+ Integer.toString(variabiliGlobali.freqContest) + "'";
				break;
			case 70 :
				querySql = "delete from log where SERIALE ='" + Integer.toString(idMod) + "' and FREQ = '"
						+ Integer.toString(variabiliGlobali.freqContest) + "'";
				break;
				
			default:
				querySql = "delete from log where SERIALE ='" + Integer.toString(idMod) + "'";
				break;
			}
			stat.execute(querySql);
			variabiliGlobali.serialeContest = variabiliGlobali.serialeContest - 1;
			if (variabiliGlobali.tipoContest == 6) {
				if (variabiliGlobali.freqContest == 432) {
					querySql = "UPDATE seriale SET " + "PROGRESSIVO = '" + variabiliGlobali.serialeContest + "';";
				} else {
					querySql = "UPDATE seriale SET " + "PROGRESSIVO_1 = '" + variabiliGlobali.serialeContest + "';";
				}
			}else if (variabiliGlobali.tipoContest == 70) {
				switch (variabiliGlobali.freqContest) {
				case 432:
					querySql = "UPDATE seriale SET " + "PROGRESSIVO = '" + variabiliGlobali.serialeContest + "';";
					break;
				case 1296:
					querySql = "UPDATE seriale SET " + "PROGRESSIVO_1= '" + variabiliGlobali.serialeContest + "';";
					break;
				case 2320:
					querySql = "UPDATE seriale SET " + "PROGRESSIVO_2 = '" + variabiliGlobali.serialeContest + "';";
					break;
				case 5760:
					querySql = "UPDATE seriale SET " + "PROGRESSIVO_3 = '" + variabiliGlobali.serialeContest + "';";
					break;
				case 10000:
					querySql = "UPDATE seriale SET " + "PROGRESSIVO_4 = '" + variabiliGlobali.serialeContest + "';";
					break;
				case 24000:
					querySql = "UPDATE seriale SET " + "PROGRESSIVO_5 = '" + variabiliGlobali.serialeContest + "';";
					break;
				case 47000:
					querySql = "UPDATE seriale SET " + "PROGRESSIVO_6 = '" + variabiliGlobali.serialeContest + "';";
					break;
				default:
					break;
				}
			
			
			} else if (variabiliGlobali.tipoContest == 53) {
				switch (variabiliGlobali.freqContest) {
				case 1296:
					querySql = "UPDATE seriale SET " + "PROGRESSIVO = '" + variabiliGlobali.serialeContest + "';";
					break;
				case 2320:
					querySql = "UPDATE seriale SET " + "PROGRESSIVO_1= '" + variabiliGlobali.serialeContest + "';";
					break;
				case 5760:
					querySql = "UPDATE seriale SET " + "PROGRESSIVO_2 = '" + variabiliGlobali.serialeContest + "';";
					break;
				case 10000:
					querySql = "UPDATE seriale SET " + "PROGRESSIVO_3 = '" + variabiliGlobali.serialeContest + "';";
					break;
				case 24000:
					querySql = "UPDATE seriale SET " + "PROGRESSIVO_4 = '" + variabiliGlobali.serialeContest + "';";
					break;
				case 47000:
					querySql = "UPDATE seriale SET " + "PROGRESSIVO_5 = '" + variabiliGlobali.serialeContest + "';";
					break;
				default:
					break;
				}
			}else {
				querySql = "UPDATE seriale SET " + "PROGRESSIVO = '" + variabiliGlobali.serialeContest + "';";
			}
			stat.execute(querySql);
			stat.close();
			con.close();

		} catch (Exception e) {
			if (e.getMessage() != null) {
				msgBox.boxInfo(e.getMessage(), e.getClass().getName());

			}
		}
	}

	public static void cancellaQsoModFreq(int idMod) {
		try {
			String querySql = null;
			Class.forName("org.sqlite.JDBC");
			Connection con = DriverManager.getConnection(
					"jdbc:sqlite:" + variabiliGlobali.path + variabiliGlobali.nomeDbLog);
			Statement stat = con.createStatement();
			switch (variabiliGlobali.tipoContest) {

			case 6:
				querySql = "delete from log where SERIALE ='" + Integer.toString(idMod) + "' and FREQ = '"
						+ Integer.toString(variabiliGlobali.freqContest) + "'";
				break;
			case 53 :
				querySql = "delete from log where SERIALE ='" + Integer.toString(idMod) + "' and FREQ = '"
						+ Integer.toString(variabiliGlobali.freqContest) + "'";
				break;
			case 70 :
				querySql = "delete from log where SERIALE ='" + Integer.toString(idMod) + "' and FREQ = '"
						+ Integer.toString(variabiliGlobali.freqContest) + "'";
				break;
					
			default:
				querySql = "delete from log where SERIALE ='" + Integer.toString(idMod) + "'";
				break;
			}
			stat.execute(querySql);
			variabiliGlobali.serialeContest = variabiliGlobali.serialeContest - 1;
			if (variabiliGlobali.tipoContest == 6) {
				if (variabiliGlobali.freqContest == 432) {
					querySql = "UPDATE seriale SET " + "PROGRESSIVO = '" + variabiliGlobali.serialeContest + "';";
				} else {
					querySql = "UPDATE seriale SET " + "PROGRESSIVO_1 = '" + variabiliGlobali.serialeContest + "';";
				}
			}else if (variabiliGlobali.tipoContest == 70) {
				switch (variabiliGlobali.freqContest) {
				case 432:
					querySql = "UPDATE seriale SET " + "PROGRESSIVO = '" + variabiliGlobali.serialeContest + "';";
					break;
				case 1296:
					querySql = "UPDATE seriale SET " + "PROGRESSIVO_1= '" + variabiliGlobali.serialeContest + "';";
					break;
				case 2320:
					querySql = "UPDATE seriale SET " + "PROGRESSIVO_2 = '" + variabiliGlobali.serialeContest + "';";
					break;
				case 5760:
					querySql = "UPDATE seriale SET " + "PROGRESSIVO_3 = '" + variabiliGlobali.serialeContest + "';";
					break;
				case 10000:
					querySql = "UPDATE seriale SET " + "PROGRESSIVO_4 = '" + variabiliGlobali.serialeContest + "';";
					break;
				case 24000:
					querySql = "UPDATE seriale SET " + "PROGRESSIVO_5 = '" + variabiliGlobali.serialeContest + "';";
					break;
				case 47000:
					querySql = "UPDATE seriale SET " + "PROGRESSIVO_6 = '" + variabiliGlobali.serialeContest + "';";
					break;
				default:
					break;
				}
			
			
			} else if (variabiliGlobali.tipoContest == 53) {
				switch (variabiliGlobali.freqContest) {
				case 1296:
					querySql = "UPDATE seriale SET " + "PROGRESSIVO = '" + variabiliGlobali.serialeContest + "';";
					break;
				case 2320:
					querySql = "UPDATE seriale SET " + "PROGRESSIVO_1= '" + variabiliGlobali.serialeContest + "';";
					break;
				case 5760:
					querySql = "UPDATE seriale SET " + "PROGRESSIVO_2 = '" + variabiliGlobali.serialeContest + "';";
					break;
				case 10000:
					querySql = "UPDATE seriale SET " + "PROGRESSIVO_3 = '" + variabiliGlobali.serialeContest + "';";
					break;
				case 24000:
					querySql = "UPDATE seriale SET " + "PROGRESSIVO_4 = '" + variabiliGlobali.serialeContest + "';";
					break;
				case 47000:
					querySql = "UPDATE seriale SET " + "PROGRESSIVO_5 = '" + variabiliGlobali.serialeContest + "';";
					break;
				default:
					break;
				}
			}else {
				querySql = "UPDATE seriale SET " + "PROGRESSIVO = '" + variabiliGlobali.serialeContest + "';";
			}
			stat.execute(querySql);
			stat.close();
			con.close();

		} catch (Exception e) {
			if (e.getMessage() != null) {
				msgBox.boxInfo(e.getMessage(), e.getClass().getName());

			}
		}
	}

	public static int verificaFileAudio(String nomeAudio) {
		int fl = 0;
		File file2 = new File(nomeAudio);
		if (file2.exists()) {
			try {
				throw new IOException("file exists");
			} catch (IOException e) {
				e.printStackTrace();
				fl = 1;
			}
		}

		return fl;
	}
}
