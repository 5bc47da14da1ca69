package jallavan;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Vector;
import javax.swing.table.DefaultTableModel;

/*
 * Static helpers that read and update the contest log database: table rows,
 * default contest totals, column checks and the serial counter, plus a date formatter.
 */
public class gestione_db {
	
	public static void aggiornaRigaLocatori(DefaultTableModel tbl, String testo) {
		int i = 0;
		try {
			
			Class.forName("org.sqlite.JDBC");
			Connection con = DriverManager.getConnection("jdbc:sqlite:dxcc");
			Vector <String> riga;
			PreparedStatement st = con.prepareStatement("select * from LOC_CALL where CALL like ? or LOCATORE like ? order by call limit 30");
			st.setString(1, "%"+testo+"%");
			st.setString(2, "%"+testo+"%");
		    ResultSet ri = st.executeQuery();
			
		    while (ri.next()) {
				riga = new Vector<String> ();
				riga.add(0,ri.getString("ID"));
				riga.add(1,ri.getString("CALL"));
				riga.add(2,ri.getString("LOCATORE"));
			    tbl.addRow(riga);		    
			}
			ri.close();
			st.close();
		    con.close();   
			
		} catch(Exception e) {
			if(e.getMessage() != null)
				msgBox.boxInfo(e.getMessage(), e.getClass().getName());
		}
	}
			
	public static  Vector<Vector<String>> leggiRigaListaDxcc() {
		Vector<String> riga;
		Vector<Vector<String>> rigaQso = new Vector<Vector<String>>();
		int i = 0;
		
		try {
			
			Class.forName("org.sqlite.JDBC");
			Connection con = DriverManager.getConnection("jdbc:sqlite:"+variabiliGlobali.path+variabiliGlobali.nomeDbLog);
			Statement st = con.createStatement();
            ResultSet ri = null;
	        ri = st.executeQuery("select distinct(DXCC),call,data, ora,freq,modo,locatore, qrb,note from log where dxcc_m = 1 group by DXCC ORDER BY DXCC,data");
           
        	while (ri.next()) {
				riga = new Vector<String>();
				riga.add(0,ri.getString("DATA"));
				riga.add(1,ri.getString("ORA"));
				riga.add(2,ri.getString("CALL"));
				riga.add(3,Integer.toString(ri.getInt("FREQ")));
				riga.add(4,ri.getString("MODO"));
				riga.add(5,ri.getString("DXCC"));
				riga.add(6,ri.getString("LOCATORE"));
				riga.add(7,Integer.toString(ri.getInt("QRB")));
				riga.add(8,ri.getString("NOTE"));
 
				rigaQso.add(riga);
			}
        	ri.close();
			st.close();
		    con.close();   
			
		} catch(Exception e) {
			if(e.getMessage() != null)
				msgBox.boxInfo(e.getMessage(), e.getClass().getName());
		}
		return rigaQso;
	}
	
		
	public static void caricaDefault() {
		
		try {
			
			Class.forName("org.sqlite.JDBC");
			Connection con = DriverManager.getConnection("jdbc:sqlite:"+variabiliGlobali.path+variabiliGlobali.nomeDbLog);
			Statement st = con.createStatement();
			ResultSet ri = st.executeQuery("select * from info");

			variabiliGlobali.callContest = ri.getString("CALL_C");
			variabiliGlobali.freqContest = ri.getInt("FREQ");
			variabiliGlobali.locContest = ri.getString("LOCATORE_C");
			variabiliGlobali.tipoContest = ri.getInt("TIPO_CONTEST");
			variabiliGlobali.scambioContest = ri.getString("COD_SCAMBIO");
			if(variabiliGlobali.tipoContest == 6) {
 				ResultSet rig = st.executeQuery("select sum(PUNTI) as tot,sum(MOLT) as totM, sum(QRB) as totQ , sum(DXCC_M) as totDxcc from log where FREQ = 432");
				variabiliGlobali.totQrb_432 = rig.getInt("totQ");
				variabiliGlobali.totPunti_432 =  rig.getInt("tot");
				variabiliGlobali.totDxcc =  rig.getInt("totDxcc");
				variabiliGlobali.totMolt_432 = rig.getInt("totM");
				
				
	            rig = st.executeQuery("select sum(PUNTI) as tot,sum(MOLT) as totM, sum(QRB) as totQ , sum(DXCC_M) as totDxcc from log where FREQ = 1296");
				variabiliGlobali.totQrb_12 = rig.getInt("totQ");
				variabiliGlobali.totPunti_12 =  rig.getInt("tot");
				variabiliGlobali.totDxcc =  rig.getInt("totDxcc");
				variabiliGlobali.totMolt_12 =  rig.getInt("totM");
				
				rig.close();
				
			} else {  
				ResultSet rig = st.executeQuery("select sum(PUNTI) as tot, SUM(QRB) as totQ, SUM(DXCC_M) as dxc, SUM(MOLT) as totM  from log");
				variabiliGlobali.totPunti = rig.getInt("tot");
				variabiliGlobali.totQrb = rig.getInt("totQ");
				variabiliGlobali.totDxcc =  rig.getInt("dxc");
				variabiliGlobali.totMolt = rig.getInt("totM");
				
				rig.close();
			}
						
			st.close();
			con.close();
			variabiliGlobali.Qrb = 0;
			variabiliGlobali.totFatti = 0;
			
		} catch(Exception e) {
			if(e.getMessage() != null)
				msgBox.boxInfo(e.getMessage(), e.getClass().getName());
		}
	}
	
	public static void verificaColonneTabella() {
		
		try {
			
			Class.forName("org.sqlite.JDBC");
			Connection con = DriverManager.getConnection("jdbc:sqlite:"+variabiliGlobali.path+variabiliGlobali.nomeDbLog);
			Statement st = con.createStatement();
			ResultSet rs = st.executeQuery("select * from info");
			ResultSetMetaData md = rs.getMetaData();
			md.getColumnCount();
			if(md.getColumnCount() < 29) {
 				formPrincipale.registraQso.setEnabled(false);
				formPrincipale.audioContinuo.setEnabled(false);
				formPrincipale.audioSingolo.setEnabled(false);
				formPrincipale.registraQso.setSelected(false);
				formPrincipale.audioContinuo.setEnabled(false);
				formPrincipale.audioSingolo.setEnabled(false);
				formPrincipale.lbAudioOff.setVisible(false);
				variabiliGlobali.regOn = 0;
			} else {
				formPrincipale.registraQso.setEnabled(true);
				formPrincipale.audioContinuo.setEnabled(true);
				formPrincipale.audioSingolo.setEnabled(true);
				formPrincipale.registraQso.setSelected(false);
				formPrincipale.audioContinuo.setEnabled(false);
				formPrincipale.audioSingolo.setEnabled(false);
				formPrincipale.lbAudioOff.setVisible(true);
				variabiliGlobali.regOn = 0;
			}
					
			rs.close();	
			st.close();
			con.close();
			
		} catch(Exception e) {
			if(e.getMessage() != null)
				msgBox.boxInfo(e.getMessage(), e.getClass().getName());
		}
	}
	
	public static void leggiSeriale() {
		
		try {
			
			Class.forName("org.sqlite.JDBC");
			Connection con = DriverManager.getConnection("jdbc:sqlite:"+variabiliGlobali.path+variabiliGlobali.nomeDbLog);
			Statement st = con.createStatement();
			ResultSet ri = st.executeQuery("select * from seriale");
			
			if(variabiliGlobali.tipoContest == 6) {
				if(variabiliGlobali.freqContest == 432) {
					variabiliGlobali.serialeContest = ri.getInt("PROGRESSIVO");
				} else {
					variabiliGlobali.serialeContest = ri.getInt("PROGRESSIVO_1");
				}
			} else if(variabiliGlobali.tipoContest == 70) {
				switch(variabiliGlobali.freqContest) {
						case 432: variabiliGlobali.serialeContest = ri.getInt("PROGRESSIVO");
							break;
						case 1296: variabiliGlobali.serialeContest = ri.getInt("PROGRESSIVO_1");
							break;
						case 2320: variabiliGlobali.serialeContest = ri.getInt("PROGRESSIVO_2");
							break;
						case 5760: variabiliGlobali.serialeContest = ri.getInt("PROGRESSIVO_3");
							break;
						case 10000: variabiliGlobali.serialeContest = ri.getInt("PROGRESSIVO_4");
							break;
						case 24000: variabiliGlobali.serialeContest = ri.getInt("PROGRESSIVO_5");
							break;
						case 47000: variabiliGlobali.serialeContest = ri.getInt("PROGRESSIVO_6");
							break;
				}
			} else if(variabiliGlobali.tipoContest == 53) {
				switch(variabiliGlobali.freqContest) {
					case 1296: variabiliGlobali.serialeContest = ri.getInt("PROGRESSIVO");
						break;
					case 2320: variabiliGlobali.serialeContest = ri.getInt("PROGRESSIVO_1");
						break;
					case 5760: variabiliGlobali.serialeContest = ri.getInt("PROGRESSIVO_2");
						break;
					case 10000: variabiliGlobali.serialeContest = ri.getInt("PROGRESSIVO_3");
						break;
					case 24000: variabiliGlobali.serialeContest = ri.getInt("PROGRESSIVO_4");
						break;
					case 47000: variabiliGlobali.serialeContest = ri.getInt("PROGRESSIVO_5");
						break;
				}
				
			} else {
				variabiliGlobali.serialeContest = ri.getInt("PROGRESSIVO");
			}
			ri.close();
			st.close();
			con.close();
			
		} catch(Exception e) {
			if(e.getMessage() != null)
				msgBox.boxInfo(e.getMessage(), e.getClass().getName());
		}
		
	}
	
	public static void aggiornaSerialeAtv(int oldF,int newF) {
		String query = null;
		try {
			
			Class.forName("org.sqlite.JDBC");
			Connection con = DriverManager.getConnection("jdbc:sqlite:"+variabiliGlobali.path+variabiliGlobali.nomeDbLog);
			Statement sta = con.createStatement();
			
			switch(newF) {
				case 432: query = "UPDATE seriale SET PROGRESSIVO = '"+variabiliGlobali.serialeContest+"';";
						break;
				case 1296: query = "UPDATE seriale SET PROGRESSIVO_1= '"+variabiliGlobali.serialeContest+"';";
						break;
				case 2320: query = "UPDATE seriale SET PROGRESSIVO_2 = '"+variabiliGlobali.serialeContest+"';";
						break;
				case 5760: query = "UPDATE seriale SET PROGRESSIVO_3 = '"+variabiliGlobali.serialeContest+"';";
						break;
				case 10000: query = "UPDATE seriale SET PROGRESSIVO_4 = '"+variabiliGlobali.serialeContest+"';";
						break;
				case 24000: query = "UPDATE seriale SET PROGRESSIVO_5 = '"+variabiliGlobali.serialeContest+"';";
						break;
				case 47000: query = "UPDATE seriale SET PROGRESSIVO_6 = '"+variabiliGlobali.serialeContest+"';";
						break;
			
			} 
			
			sta.executeUpdate(query);
			switch(oldF) {
			case 432 : query = "UPDATE seriale SET PROGRESSIVO = PROGRESSIVO -1";
					break;
			case 1296: query = "UPDATE seriale SET PROGRESSIVO_1 =PROGRESSIVO_1 -1";
					 break;
			case 2320: query = "UPDATE seriale SET PROGRESSIVO_2 = PROGRESSIVO_2 -1";
					 break;
			case 5760: query = "UPDATE seriale SET PROGRESSIVO_3 =PROGRESSIVO_3 -1";
					 break;
			case 10000: query = "UPDATE seriale SET PROGRESSIVO_4 = PROGRESSIVO_4 -1";
					 break;
			case 24000: query = "UPDATE seriale SET PROGRESSIVO_5 = PROGRESSIVO_5 -1";
					 break;
			case 47000: query = "UPDATE seriale SET PROGRESSIVO_6 = PROGRESSIVO_6 -1";
					 break;
			}
			sta.executeUpdate(query);
			
			sta.close();
			con.close();
			
		} catch(Exception e) {
			if(e.getMessage() != null)
				msgBox.boxInfo(e.getMessage(), e.getClass().getName());
		}
	}
	
	public static void scriviSeriale() {
		String query = null;
		variabiliGlobali.serialeContest++;
		
		try {
			
			Class.forName("org.sqlite.JDBC");
			Connection con = DriverManager.getConnection("jdbc:sqlite:"+variabiliGlobali.path+variabiliGlobali.nomeDbLog);
					
			if(variabiliGlobali.tipoContest == 6) {
				if(variabiliGlobali.freqContest == 432) {
					query = "UPDATE seriale SET PROGRESSIVO = '"+variabiliGlobali.serialeContest+"';";
				} else {
					query = "UPDATE seriale SET PROGRESSIVO_1 = '"+variabiliGlobali.serialeContest+"';";
				}
			} else if (variabiliGlobali.tipoContest == 70) {
				switch(variabiliGlobali.freqContest) {
				case 432: query = "UPDATE seriale SET PROGRESSIVO = '"+variabiliGlobali.serialeContest+"';";
						break;
				case 1296: query = "UPDATE seriale SET PROGRESSIVO_1 = '"+variabiliGlobali.serialeContest+"';";
						 break;
				case 2320: query = "UPDATE seriale SET PROGRESSIVO_2 = '"+variabiliGlobali.serialeContest+"';";
						 break;
				case 5760: query = "UPDATE seriale SET PROGRESSIVO_3 = '"+variabiliGlobali.serialeContest+"';";
						 break;
				case 10000: query = "UPDATE seriale SET PROGRESSIVO_4 = '"+variabiliGlobali.serialeContest+"';";
						 break;
				case 24000: query = "UPDATE seriale SET PROGRESSIVO_5 = '"+variabiliGlobali.serialeContest+"';";
						 break;
				case 47000: query = "UPDATE seriale SET PROGRESSIVO_6 = '"+variabiliGlobali.serialeContest+"';";
						 break;
				}
			} else if (variabiliGlobali.tipoContest == 53) {
				switch(variabiliGlobali.freqContest) {
				case 1296: query = "UPDATE seriale SET PROGRESSIVO = '"+variabiliGlobali.serialeContest+"';";
						 break;
				case 2320: query = "UPDATE seriale SET PROGRESSIVO_1 = '"+variabiliGlobali.serialeContest+"';";
						 break;
				case 5760: query = "UPDATE seriale SET PROGRESSIVO_2 = '"+variabiliGlobali.serialeContest+"';";
						 break;
				case 10000: query = "UPDATE seriale SET PROGRESSIVO_3 = '"+variabiliGlobali.serialeContest+"';";
						 break;
				case 24000: query = "UPDATE seriale SET PROGRESSIVO_4 = '"+variabiliGlobali.serialeContest+"';";
						 break;
				case 47000: query = "UPDATE seriale SET PROGRESSIVO_5 = '"+variabiliGlobali.serialeContest+"';";
						 break;
				}
			}
	
			else {
				query = "UPDATE seriale SET PROGRESSIVO = '"+variabiliGlobali.serialeContest+"';";
			}
			
			Statement sta = con.createStatement();
			sta.executeUpdate(query);
			sta.close();
			con.close();
		} catch(Exception e1) {
			if(e1.getMessage() != null)
				msgBox.boxInfo(e1.getMessage(), e1.getClass().getName());
		}
	}
	
	public static void aggiornaSeriale() {
		String query = null;
		variabiliGlobali.serialeContest--;
		
		try {
			
			Class.forName("org.sqlite.JDBC");
			Connection con = DriverManager.getConnection("jdbc:sqlite:"+variabiliGlobali.path+variabiliGlobali.nomeDbLog);
					
			if(variabiliGlobali.tipoContest == 6) {
				if(variabiliGlobali.freqContest == 432) {
					query = "UPDATE seriale SET PROGRESSIVO = '"+variabiliGlobali.serialeContest+"';";
				} else {
					query = "UPDATE seriale SET PROGRESSIVO_1 = '"+variabiliGlobali.serialeContest+"';";
				}
			} else if (variabiliGlobali.tipoContest == 70) {
				switch(variabiliGlobali.freqContest) {
				case 432: query = "UPDATE seriale SET PROGRESSIVO = '"+variabiliGlobali.serialeContest+"';";
						break;
				case 1296: query = "UPDATE seriale SET PROGRESSIVO_1 = '"+variabiliGlobali.serialeContest+"';";
						 break;
				case 2320: query = "UPDATE seriale SET PROGRESSIVO_2 = '"+variabiliGlobali.serialeContest+"';";
						 break;
				case 5760: query = "UPDATE seriale SET PROGRESSIVO_3 = '"+variabiliGlobali.serialeContest+"';";
						 break;
				case 10000: query = "UPDATE seriale SET PROGRESSIVO_4 = '"+variabiliGlobali.serialeContest+"';";
						 break;
				case 24000: query = "UPDATE seriale SET PROGRESSIVO_5 = '"+variabiliGlobali.serialeContest+"';";
						 break;
				case 47000: query = "UPDATE seriale SET PROGRESSIVO_6 = '"+variabiliGlobali.serialeContest+"';";
						 break;
				}
			} else if (variabiliGlobali.tipoContest == 53) {
				switch(variabiliGlobali.freqContest) {
				case 1296: query = "UPDATE seriale SET PROGRESSIVO = '"+variabiliGlobali.serialeContest+"';";
						 break;
				case 2320: query = "UPDATE seriale SET PROGRESSIVO_1 = '"+variabiliGlobali.serialeContest+"';";
						 break;
				case 5760: query = "UPDATE seriale SET PROGRESSIVO_2 = '"+variabiliGlobali.serialeContest+"';";
						 break;
				case 10000: query = "UPDATE seriale SET PROGRESSIVO_3 = '"+variabiliGlobali.serialeContest+"';";
						 break;
				case 24000: query = "UPDATE seriale SET PROGRESSIVO_4 = '"+variabiliGlobali.serialeContest+"';";
						 break;
				case 47000: query = "UPDATE seriale SET PROGRESSIVO_5 = '"+variabiliGlobali.serialeContest+"';";
						 break;
				}
			}
	
			else {
				query = "UPDATE seriale SET PROGRESSIVO = '"+variabiliGlobali.serialeContest+"';";
			}
			
			Statement sta = con.createStatement();
			sta.executeUpdate(query);
			sta.close();
			con.close();
		} catch(Exception e1) {
			if(e1.getMessage() != null)
				msgBox.boxInfo(e1.getMessage(), e1.getClass().getName());
		}
	}
	
	public static String creaData() {
		GregorianCalendar myDa = new GregorianCalendar(); 
		SimpleDateFormat fomatoData = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ITALIAN);
		return fomatoData.format(myDa.getTime());
	}

}
