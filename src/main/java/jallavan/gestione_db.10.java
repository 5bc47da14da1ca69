package jallavan;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

public class gestione_db 
{
	
	
public static void esportaEdiShf(int freqShf) throws IOException
{	
	String tmp=null,nomeFile=null;
	
	// prima cosa compone il nome del file
	if (variabiliGlobali.tipoContest==51||variabiliGlobali.tipoContest==6)
		// seleziona la IAC corretta
		nomeFile=creaNomeIac(freqShf);
	else if (variabiliGlobali.tipoContest==70||variabiliGlobali.tipoContest==53)
		nomeFile=Integer.toString(freqShf)+"-"+variabiliGlobali.nomeDbLog.substring(4, variabiliGlobali.nomeDbLog.length()-3);
	else
		nomeFile=variabiliGlobali.nomeDbLog.substring(0, variabiliGlobali.nomeDbLog.length()-3);
	
	// path per esportazione
	if (variabiliGlobali.pathexp!=null)
		nomeFile=variabiliGlobali.pathexp+File.separator+nomeFile;
	
	String testa;
	
	// crea file
	try {
		// Se esiste lo cancella!
		File f=new File(nomeFile+".edi");
		if (f.exists())	f.delete();
		
		// crea un flusso per la scrittura del file
		FileOutputStream fos=new FileOutputStream(nomeFile+".edi",true);
		PrintWriter scrivi=new PrintWriter(fos);
		
		testa="";
		ResultSet ri,ro;
		// crea connessione al db
		try {
			Class.forName("org.sqlite.JDBC");
			Connection con= DriverManager.getConnection("jdbc:sqlite:"+variabiliGlobali.path+variabiliGlobali.nomeDbLog);
			Statement st=con.createStatement();
			
			// scrive INFO ---------------------------------------------------------------------------------
			ri=st.executeQuery("select * from info");
			// recupera dati dalla tabella
			while (ri.next()==true)
			{
				testa="[REG1TEST;1]\r\n";//Intestazione file
				testa=testa+"TName="+ri.getString("CONTEST")+"\r\n";
				testa=testa+"TDate="+dataEdi(ri.getString("DATA_INIZIO"))+";"+dataEdi(ri.getString("DATA_FINE"))+"\r\n";
				testa=testa+"PCall="+ri.getString("CALL_C")+"\r\n";
				testa=testa+"PWWLo="+ri.getString("LOCATORE_C")+"\r\n";
				tmp=ri.getString("COD_SCAMBIO")+"\r\n";
				testa=testa+"PExch="+tmp;
				testa=testa+"PAdr1="+ri.getString("QTH")+"\r\n";
				testa=testa+"PAdr2="+"\r\n";
				
				// Banda e categoria secondo la frequenza SHF
				switch (freqShf) {
				case 432:
					testa=testa+"PBand=432 MHz\r\n";
					testa=testa+"PSect="+ri.getString("CATEGORIA")+"\r\n";
					break;
				case 1296:
					testa=testa+"PBand=1,2 GHz\r\n";
					testa=testa+"PSect="+ri.getString("CATEGORIA")+"\r\n";
					break;
				case 2320:
					testa=testa+"PBand=2,3 GHz\r\n";
					testa=testa+"PSect="+ri.getString("CATEGORIA")+"\r\n";
					break;
				case 5760:
					testa=testa+"PBand=5,7 GHz\r\n";
					testa=testa+"PSect="+ri.getString("CATEGORIA")+"\r\n";
					break;
				case 10000:
					testa=testa+"PBand=10 GHz\r\n";
					testa=testa+"PSect="+ri.getString("CATEGORIA")+"\r\n";
					break;
				case 24000:
					testa=testa+"PBand=24 GHz\r\n";
					testa=testa+"PSect="+ri.getString("CATEGORIA")+"\r\n";
					break;	
				case 47000:
					testa=testa+"PBand=47 GHz\r\n";
					testa=testa+"PSect="+ri.getString("CATEGORIA")+"\r\n";
					break;
				case 76000:
					testa=testa+"PBand=76 GHz\r\n";
					testa=testa+"PSect="+ri.getString("CATEGORIA")+"\r\n";
					break;
			
				default:
					break;
				}
				
				// Club: codice scambio
				tmp="PClub="+ri.getString("COD_SCAMBIO")+"\r\n";
				testa=testa+tmp;
				
				// Nome operatore 
				testa=testa+"RName="+ri.getString("NOME_OP")+"\r\n";
				// Nome stazione CALL
				testa=testa+"RCall="+ri.getString("CALL")+"\r\n";
				// Indirizzo
				testa=testa+"RAdr1="+ri.getString("INDIRIZZO")+"\r\n";
				testa=testa+"RAdr2="+ri.getString("CITTA")+"\r\n";
				testa=testa+"RPoCo="+ri.getString("CAP")+"\r\n";
				testa=testa+"RCity="+ri.getString("CITTA")+"\r\n";
				testa=testa+"RCoun="+ri.getString("STATO")+"\r\n";
				testa=testa+"RPhon="+"\r\n";
				
				//email
				testa=testa+"RHBBS="+ri.getString("EMAIL")+"\r\n";
				// Operatori
				testa=testa+"MOpe1="+ri.getString("OP1")+"\r\n";
				testa=testa+"MOpe2="+"\r\n";
				// Sistema trasmittente
				testa=testa+"STXEq="+ri.getString("TX")+"\r\n";
				// Potenza TX
				testa=testa+"SPowe="+ri.getString("POWER")+"\r\n";
				// Sistema ricevente
				testa=testa+"SRXEq="+ri.getString("RX")+"\r\n";
				// Antenna
				testa=testa+"SAnte="+ri.getString("ANTENNA")+"\r\n";
				// Altezza antenna
				testa=testa+"SAntH="+ ri.getString("ALT_A")+";"+ri.getString("ALT_M")+"\r\n";
			}
			ri.close();
			
			// scrive PUNTI ---------------------------------------------------------------------------------
			int[] punti=new int[5];
			//Punti
			// Stazioni da worked
			ri=st.executeQuery("select count(*) as tot from log where PUNTI > 0 and FREQ = "+freqShf);
			int qs=ri.getInt("tot");
			punti[0]=qs;
			
			// Totale QRB
			ri=st.executeQuery("Select SUM(QRB) as totale from log where PUNTI > 0 and FREQ = "+freqShf);
			punti[1]=ri.getInt("totale");
			
			// Totale moltiplicatori
			ri=st.executeQuery("Select SUM(MOLT) as totale from log where PUNTI > 0 and FREQ = "+freqShf);
			punti[2]=ri.getInt("totale");
			
			//Stazioni DXCC
			ri=st.executeQuery("Select count( distinct( DXCC )) as totale from log where PUNTI > 0 and FREQ = "+freqShf);
			punti[3]=ri.getInt("totale");
			
			// TOTALE
			ri=st.executeQuery("Select SUM(PUNTI) as totale from log where FREQ = "+freqShf);
			punti[4]=ri.getInt("totale");
			ri.close();
			
			int totPunti=0;	
			int totQrb=punti[1];
	
			testa=testa+"CQSOs="+Integer.toString(punti[0])+";1\r\n";
			testa=testa+"CQSOP="+Integer.toString(totQrb)+"\r\n";
			testa=testa+"CWWLs=0;0;0"+"\r\n";
			testa=testa+"CWWLB=0"+"\r\n";
			
			switch (variabiliGlobali.tipoContest) {
			case 3:
			case 53:
				totPunti=punti[4]*punti[2];
				testa=testa+"CExcs="+Integer.toString(punti[0])+";"+
						Integer.toString(totQrb)+";"+Integer.toString(punti[2])+"\r\n";
				testa=testa+"CExcB="+Integer.toString(totPunti)+"\r\n";
				break;
			
				default:
					testa=testa+"CExcs="+Integer.toString(punti[0])+";"+
							Integer.toString(totQrb)+";"+Integer.toString(punti[2])+"\r\n";
					totPunti=punti[4];
					testa=testa+"CExcB="+Integer.toString(totPunti)+"\r\n";
				break;
			}
			
			testa=testa+"CDXCs="+Integer.toString(punti[3])+";0;0"+"\r\n";
			testa=testa+"CDXCB=0"+"\r\n";
			testa=testa+"CToSc="+Integer.toString(totPunti)+"\r\n";
			
			// ODXC=CALL;LOCATORE;KM.
			ro=st.executeQuery("Select call,locatore from log where FREQ = "+freqShf);
			int maxDistanza=0;
			tmp="";
			while (ro.next()==true)
			{
				int distanza=procGenerale.calcolaDistanza(variabiliGlobali.locContest, ro.getString("LOCATORE"));
				
				if (maxDistanza<distanza)
				{
					maxDistanza=distanza;
					tmp="CODXC="+ro.getString("CALL")+";"+ro.getString("LOCATORE")+";"+Integer.toString(maxDistanza);
				}
			}
			ro.close();
			
			if (tmp.trim().length()==0)
				tmp="CODXC=";
			testa=testa+tmp+"\r\n";
			testa=testa+"[Remarks] \r\n";
			
			// scrive Log --------------------------------------------------------------------------------------
			// Stazioni lavorate
			ri=st.executeQuery("select count(*) as tot from log where FREQ = "+freqShf);
			punti[0]=ri.getInt("tot");
			testa=testa+"[QSORecords;"+Integer.toString(punti[0])+"]\r\n";
			ri.close();
			
			// seleziona Log
			ri=st.executeQuery("select * from log where FREQ = "+freqShf+" order by id");
			
			// loop su record qso
			while (ri.next()==true)
			{
				// aammgg
				tmp=dataEdiQso(ri.getString("DATA"));
				String rigaEdi=tmp.substring(2)+";";
				// hhmm
				String tmc[]=ri.getString("ORA").split(":");
				if (tmc[0].length()==1)
					tmc[0]="0"+tmc[0];
				rigaEdi=rigaEdi+tmc[0]+tmc[1]+";";
				// Call
				rigaEdi=rigaEdi+ri.getString("CALL").trim()+";";
				// Modo
				tmp=ri.getString("MODO").trim();
				if (tmp.equals("SSB"))
					rigaEdi=rigaEdi+"1;";
				else if (tmp.equals("CW"))
					rigaEdi=rigaEdi+"2;";
				else
					// altro
					rigaEdi=rigaEdi+"7;";
				// rst_tx
				rigaEdi=rigaEdi+ri.getString("RST_TX").trim()+";";
				// seriale trasmesso
				rigaEdi=rigaEdi+ri.getString("SERIALE").trim()+";";
				// rst_rx
				rigaEdi=rigaEdi+ri.getString("RST_RX").trim()+";";
				// seriale ricevuto
				rigaEdi=rigaEdi+ri.getString("PROG").trim()+";";
				// scambio
				tmp="";
				switch (variabiliGlobali.tipoContest) {
				case 3:
				case 53:
					tmp=ri.getString("SCAMBIO").trim();
					if (tmp.equals("XX")) tmp="";
					break;

				case 70:
					// scambio
					tmp=ri.getString("SCAMBIO").trim();
					break;
					
				default:
					break;
				}
				rigaEdi=rigaEdi+tmp+";";
				
				// Locatore
				rigaEdi=rigaEdi+ri.getString("LOCATORE").trim()+";";
				// Punti
				rigaEdi=rigaEdi+Integer.toString(ri.getInt("PUNTI"))+";";
				// campo vuoto
				rigaEdi=rigaEdi+";";
				// Nuovo DXCC
				if (ri.getInt("DXCC_M")!=0)
					rigaEdi=rigaEdi+"N;";
				else
					rigaEdi=rigaEdi+";";
				// Molt
				if (ri.getInt("MOLT")!=0)
					rigaEdi=rigaEdi+"N;";
				else
					rigaEdi=rigaEdi+";";
				
				if (ri.getInt("PUNTI")==0 && variabiliGlobali.tipoContest!=53)
					rigaEdi=rigaEdi+"D";// duplicato

				// aggiunge rigaEdi a testa;	
				testa=testa+rigaEdi+"\r\n";
			}
			
			testa=testa+"[END;JContestLogHQB JAVA by XX0ABC - "+variabiliGlobali.release+"] \r\n";
			
			ri.close();
			st.close();
			con.close();
			
		} catch (Exception e) {
			if (e.getMessage()!=null)
				msgBox.boxInfo(e.getMessage(),e.getClass().getName());
		}
			
		// scrive file
		scrivi.append(testa);
		scrivi.close();
		
	    } // try scrittura file
		catch (IOException e1) { 
			if (e1.getMessage()!=null)
				msgBox.boxInfo(e1.getMessage(),e1.getClass().getName());
			}
			
	} //esportaEdiShf

}
