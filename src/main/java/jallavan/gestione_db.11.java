package jallavan;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class gestione_db {
	/** Metodo esportaCabrillo
	 * @throws IOException */
	public static void esportaCabrillo() throws IOException {
		String tmp = null;
		String nomeFile = null;
		int lun = 0;
		// nomina file
		nomeFile = variabiliGlobali.nomeDbLog.substring(0,variabiliGlobali.nomeDbLog.length()-3);
		int risp = msgBox.boxQuestion("Il file Cabrillo sarà salvato in root.\n Vuoi cambiare destinazione?", "Esporta Cabrillo");
		// Cambio cartella di destinazione
		if (risp == 0) {
			String percorso = selezionaPercorso();
			if (percorso != null) {
				nomeFile = percorso + File.separator + nomeFile;
			}
		} 
		// Cancella precedente file 
		try {
			File f = new File(nomeFile + ".log");
			if (f.exists()) {
				f.delete();
			}
		// crea file di log
			FileOutputStream fos = new FileOutputStream(nomeFile + ".log", true);
			PrintWriter scrivi = new PrintWriter(fos);
			String testa = "";
			int freqCbr = 0;
			String myCall = null;
			String myLoc = null;
			String myPv = null;
		
			NumberFormat SerFormat = new DecimalFormat("0000");
		
			try {
				 	Class.forName("org.sqlite.JDBC");
					Connection con = DriverManager.getConnection("jdbc:sqlite:"+
							variabiliGlobali.path + variabiliGlobali.nomeDbLog);
					
					Statement st = con.createStatement();
					ResultSet ri = st.executeQuery("select * from info");

				while (ri.next()){
				
					testa= "START-OF-LOG: 3.0\r\n";
					testa = testa + "CREATED-BY: JContestLog by N0CALL - Ver. " + variabiliGlobali.release + "\r\n";
			  		testa = testa + "LOCATION: DX" + "\r\n";
			  		testa = testa + "CONTEST: " + ri.getString("CONTEST") + "\r\n";
			  		testa = testa + "CALLSIGN: " + ri.getString("CALL_C") + "\r\n";
			  		testa = testa + "CATEGORY: " + ri.getString("CATEGORIA") + "\r\n";
			  		testa = testa + "NAME: " + ri.getString("NOME_OP") + "\r\n";
			  		testa = testa + "ADDRESS: " +  ri.getString("INDIRIZZO") + "\r\n";
			  		testa = testa + "ADDRESS: " + ri.getString("CAP") + " " + ri.getString("CITTA") + "\r\n";
			  		testa = testa + "ADDRESS=" + ri.getString("STATO") + "\r\n";
			  		freqCbr = ri.getInt("FREQ");
			  		myCall = ri.getString("CALL_C");
			  		myLoc = ri.getString("LOCATORE_C");
			  		myPv = ri.getString("COD_SCAMBIO");
				}
				ri.close();
				
				int[] punti = new int[5];
				ri = st.executeQuery("select count(*) as tot from log");
				int qs = ri.getInt("tot");
				punti[0] = qs;

				ri = st.executeQuery("Select SUM(MOLT) as totale from log");
				punti[2] = ri.getInt("totale");

				ri = st.executeQuery("Select SUM(PUNTI) as totale from log");
				punti[4] = ri.getInt("totale");
				ri.close();
				
				testa = testa + "SOAPBOX: QSO: " + Integer.toString(punti[0]) + " - PUNTI: " + Integer.toString(punti[4]) +
					" - PROV: " + Integer.toString(punti[2]) +"\r\n";
				
				int totPunti = punti[4] * punti[2];
				testa = testa + "CLAIMED-SCORE: " + Integer.toString(totPunti) +"\r\n";

			// Inserisci il corpo del testo
				ri = st.executeQuery("select * from log order by id");
				while (ri.next()){
					String riga = "QSO: ";
					riga= riga + Integer.toString(freqCbr) + " ";
					tmp = ri.getString("MODO").trim();
					if (tmp.equals("SSB")){
						riga= riga + "PH ";
					}else if (tmp.equals("CW")){
						riga= riga + "CW ";
					}else{
						riga= riga + "RY ";
					}
					
					// Data
					tmp = gestione_db.dataCbrQso(ri.getString("DATA"));
					riga= riga + tmp + " ";
					
					// Ora
					String[] tmc = ri.getString("ORA").split(":");
					if (tmc[0].length() == 1){
						tmc[0] = "0" + tmc[0];
					}
					riga= riga + tmc[0] + tmc[1]+ " ";
					
					// miochiamato
					tmp = myCall.trim();
					String tt = String.format("%-9s", tmp);
					riga= riga + tt + " ";
					
					// rst trasmesso
					tt = String.format("%-3s", ri.getString("RST_TX").trim());
					riga= riga + tt + " ";
					
					// progressivo inviato
					tt = SerFormat.format(Integer.parseInt(ri.getString("SERIALE").trim()));
					tt = String.format("%-4s", tt.trim());
					riga= riga + tt + " ";
					
					// prov. o serial mio
					tmp = myPv.trim();
					tt = String.format("%-4s", tmp);
					riga= riga + tt;
					
					// miochiamante
					tmp = ri.getString("CALL").trim();
					tt = String.format("%-9s", tmp);
 					riga= riga + tt + " ";
					
					// rst ricevuto
					tt = String.format("%-3s", ri.getString("RST_RX").trim());
					riga= riga + tt + " ";
					
					// progressivo ricevuto
					tt = SerFormat.format(Integer.parseInt(ri.getString("PROG").trim()));
					tt = String.format("%-4s", tt.trim());
					riga= riga + tt + " ";
					
					// prov. o serial suo
					if (ri.getInt("PUNTI") != 0){
						tt = String.format("%-4s", ri.getString("SCAMBIO").trim());
					}else{
						tt = "XX";
					}
					riga= riga + tt + " ";
					
					testa = testa + riga + "\r\n";
					}  				
				testa = testa + "END-OF-LOG: " + "\r\n";
				ri.close();
				st.close(); 
				con.close();
			}catch(Exception e){
			      if (e.getMessage() != null)
			    	  msgBox.boxInfo(e.getMessage(), e.getClass().getName());
		  	}
			   scrivi.append(testa);
			   scrivi.close();
			} catch (IOException e) {
				if (e.getMessage() != null)
			    	  msgBox.boxInfo(e.getMessage(), e.getClass().getName());
			}
	}

	/** Metodo esportaCabrillo per HF 
	 * @throws IOException */
	public static void esportaCabrilloHf() throws IOException {
		String tmp = null;
		String nomeFile = null;
		int lun = 0;
		// nomina file
		nomeFile = variabiliGlobali.nomeDbLog.substring(0,variabiliGlobali.nomeDbLog.length()-3);
		int risp = msgBox.boxQuestion("Il file Cabrillo sarà salvato in root.\n Vuoi cambiare destinazione?", "Esporta Cabrillo");
		// Cambio cartella di destinazione
		if (risp == 0) {
			String percorso = selezionaPercorso();
			if (percorso != null) {
				nomeFile = percorso + File.separator + nomeFile;
			}
		} 
		// Cancella precedente file 
		try {
			File f = new File(nomeFile + ".log");
			if (f.exists()) {
				f.delete();
			}
		// crea file di log
			FileOutputStream fos = new FileOutputStream(nomeFile + ".log", true);
			PrintWriter scrivi = new PrintWriter(fos);
			String testa = "";
			int freqCbr = 0;
			String myCall = null;
			String myLoc = null;
			String myPv = null;
		
			NumberFormat SerFormat = new DecimalFormat("0000");
			try {
				 	Class.forName("org.sqlite.JDBC");
					Connection con = DriverManager.getConnection("jdbc:sqlite:"+
							variabiliGlobali.path + variabiliGlobali.nomeDbLog);
					
					Statement st = con.createStatement();
					ResultSet ri = st.executeQuery("select * from info");

				while (ri.next()){
				
					testa= "START-OF-LOG: 3.0\r\n";
					testa = testa + "CREATED-BY: JContestLog by N0CALL - Ver. " + variabiliGlobali.release + "\r\n";
			  		testa = testa + "LOCATION: DX" + "\r\n";
			  		testa = testa + "CONTEST: " + ri.getString("CONTEST") + "\r\n";
			  		testa = testa + "CALLSIGN: " + ri.getString("CALL_C") + "\r\n";
			  		testa = testa + "CATEGORY: " + ri.getString("CATEGORIA") + "\r\n";
			  		testa = testa + "NAME: " + ri.getString("NOME_OP") + "\r\n";
			  		testa = testa + "ADDRESS: " +  ri.getString("INDIRIZZO") + "\r\n";
			  		testa = testa + "ADDRESS: " + ri.getString("CAP") + " " + ri.getString("CITTA") + "\r\n";
			  		testa = testa + "ADDRESS=" + ri.getString("STATO") + "\r\n";
			  		testa = testa + "SOAPBOX=" + ri.getString("TX") + " " + ri.getString("ANTENNA") + "\r\n";
			  		
			  		myCall = ri.getString("CALL_C");
				}
				ri.close();
				
				int[] punti = new int[5];
				ri = st.executeQuery("select count(*) as tot from log");
				int qs = ri.getInt("tot");
				punti[0] = qs;

				ri.close();
				
				testa = testa + "SOAPBOX: QSO: " + Integer.toString(punti[0]) +"\r\n";
				
				testa = testa + "CLAIMED-SCORE: " + Integer.toString(punti[0]) +"\r\n";

			// Inserisci il corpo del testo
				ri = st.executeQuery("select * from log order by id");
				while (ri.next()){
					String riga = "QSO: ";
					switch (ri.getInt("FREQ")) {
			          case 160:
			            riga += "1800 ";
			            break;
			          case 80:
			            riga += "3700 ";
			            break;
			          case 70:
			            riga += "432 ";
			            break;
			          case 40:
			            riga += "7100 ";
			            break;
			          case 30:
			            riga += "10100 ";
			            break;
			          case 20:
			            riga += "14000 ";
			            break;
			          case 17:
			            riga += "18100 ";
			            break;
			          case 15:
			            riga += "21000 ";
			            break;
			          case 12:
			            riga += "24900 ";
			            break;
			          case 10:
			            riga += "28000 ";
			            break;
			          case 6:
			            riga += "50 ";
			            break;
			          case 4:
			            riga += "70 ";
			            break;
			          case 2:
			        	riga += "144 ";
			            break;
			          default:
			        	  break;
					}
					tmp = ri.getString("MODO").trim();
					if (tmp.equals("SSB")){
						riga= riga + "PH ";
					}else if (tmp.equals("CW")){
						riga= riga + "CW ";
					}else if (tmp.equals("FM")){
						riga= riga + "FM ";
					}else{
						riga= riga + "RY ";
					}
					
					// Data
					tmp = gestione_db.dataCbrQso(ri.getString("DATA"));
					riga= riga + tmp + " ";
					
					// Ora
					String[] tmc = ri.getString("ORA").split(":");
					if (tmc[0].length() == 1){
						tmc[0] = "0" + tmc[0];
					}
					riga= riga + tmc[0] + tmc[1]+ " ";
					
					// miochiamato
					tmp = myCall.trim();
					String tt = String.format("%-9s", tmp);
					riga= riga + tt + " ";
					
					// rst trasmesso
					tt = String.format("%-3s", ri.getString("RST_TX").trim());
					riga= riga + tt + " ";
					
					// progressivo inviato
					tt = SerFormat.format(Integer.parseInt(ri.getString("SERIALE").trim()));
					tt = String.format("%-4s", tt.trim());
					riga= riga + tt + " ";
					
					// miochiamante
					tmp = ri.getString("CALL").trim();
					tt = String.format("%-9s", tmp);
 					riga= riga + tt + " ";
					
					// rst ricevuto
					tt = String.format("%-3s", ri.getString("RST_RX").trim());
					riga= riga + tt + " ";
					
					// progressivo ricevuto
					tt = SerFormat.format(Integer.parseInt(ri.getString("PROG").trim()));
					tt = String.format("%-4s", tt.trim());
					riga= riga + tt + " ";
					
					// Locatore
					String locat = ri.getString("LOCATORE").trim();
					riga= riga + locat + " ";
					
					testa = testa + riga + "\r\n";
					}  				
				testa = testa + "END-OF-LOG: " + "\r\n";
				ri.close();
				st.close(); 
				con.close();
			}catch(Exception e){
			      if (e.getMessage() != null)
			    	  msgBox.boxInfo(e.getMessage(), e.getClass().getName());
		  	}
			   scrivi.append(testa);
			   scrivi.close();
			} catch (IOException e) {
				if (e.getMessage() != null)
			    	  msgBox.boxInfo(e.getMessage(), e.getClass().getName());
			}
	}

	
	/** Metodo dataEdi */
	public static String  dataEdi(String datalog) {
		String death = null;
		String[] tmp = datalog.split("/");
		if (tmp[2].length() > 2){
			death = tmp[2] + tmp[1] + tmp[0] ;
		}else{
			death = "20" + tmp[2] + tmp[1] + tmp[0] ;
		}
		return death;
	}
	
	/** Metodo dataCbrQso */
	public static String  dataCbrQso(String datalog) {
		String death = null;
		String[] tmp = datalog.split("/");
		if (tmp[2].length() > 2){
			death = tmp[2] +  "-" + tmp[1] + "-" + tmp[0];
		}else{
			death = "20" + tmp[2] + "-" + tmp[1] + "-" + tmp[0];
		}
		return death;
	}
	
	/** Metodo dataEdiQso */
	public static String  dataEdiQso(String datalog) {
		String death = null;
		String[] tmp = datalog.split("/");
		death = tmp[2] + tmp[1] + tmp[0] ;
		return death;
	}
	
	/** Metodo dataAdif */
	public static String  dataAdif(String datalog) {
		String death = null;
		String[] tmp = datalog.split("/");
		death = tmp[2] + tmp[1] + tmp[0] ;
		return death;
	}

	
}
