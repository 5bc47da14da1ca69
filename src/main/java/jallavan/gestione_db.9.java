package jallavan;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

public class gestione_db {

	public static void esportaEdiVenetoUhf(int freq) throws IOException{
		String nomeFile=null;
		nomeFile = Integer.toString(freq) +  "-" + variabiliGlobali.nomeDbLog.substring(4, variabiliGlobali.nomeDbLog.length()-3);
		String tmp ="";
		int risp = msgBox.boxQuestion("Il file edi sarà salvato in root.\n Vuoi cambiare destinazione?", "Esporta EDI");
		if(risp==0) {
			String percorso=selezionaPercorso();
			if(percorso != null) {
				nomeFile =  percorso + File.separator + nomeFile;
			}
		}
		try {
			File f = new File (nomeFile+".edi");
			if(f.exists()){
				f.delete();
			}
			FileOutputStream fos = new FileOutputStream (nomeFile + ".edi",true);
			PrintWriter scrivi = new PrintWriter(fos);
			String testa="";
			try {
				Class.forName("org.sqlite.JDBC");
				Connection con = DriverManager.getConnection("jdbc:sqlite:"+ variabiliGlobali.path + variabiliGlobali.nomeDbLog);
				Statement st = con.createStatement();
				ResultSet ri = st.executeQuery("select * from info");
					while(ri.next()){
						testa="[REG1TEST;1]\r\n";
						testa= testa+"TName="+ri.getString("CONTEST") + "\r\n";
						testa= testa +"TDate="+dataEdi(ri.getString("DATA_INIZIO"))+";"+dataEdi(ri.getString("DATA_FINE")) + "\r\n";
						testa= testa +"PCall="+ri.getString("CALL_C")+"\r\n";
						testa= testa +"PWWLo="+ri.getString("LOCATORE_C")+"\r\n";
						testa= testa +"PExch= \r\n";
						testa= testa +"PAdr1="+ri.getString("QTH")+"\r\n";
						testa= testa +"PAdr2= \r\n";
						testa= testa +"PSect="+ri.getString("CATEGORIA")+"\r\n";
						switch(freq) {
						case 432:
							testa= testa +"PBand=432 MHz\r\n";
							break;
						case 1296:
							testa= testa+"PBand=1,3 GHz\r\n";
							break;
						}
						tmp = ri.getString("COD_SCAMBIO")+"\r\n";
						testa= testa +"PClub="+tmp;
						testa= testa +"RName="+ri.getString("NOME_OP")+"\r\n";
						testa= testa +"RCall="+ri.getString("CALL")+"\r\n";
						testa= testa +"RAdr1="+ri.getString("INDIRIZZO")+"\r\n";
						testa= testa +"RAdr2="+ri.getString("CITTA")+"\r\n";
						testa= testa +"RPoCo="+ri.getString("CAP")+"\r\n";
						testa= testa +"RCity="+ri.getString("CITTA")+"\r\n";
						testa= testa +"RCoun="+ri.getString("STATO")+"\r\n";
						testa= testa +"RPhon="+"\r\n";
						testa= testa +"RHBBS="+ri.getString("EMAIL")+"\r\n";
						testa= testa +"MOpe1="+ri.getString("OP1")+"\r\n";
						testa= testa +"MOpe2="+"\r\n";
						testa= testa +"STXEq="+ri.getString("TX")+"\r\n";
						testa= testa +"SPowe="+ri.getString("POWER")+"\r\n";
						testa= testa +"SRXEq="+ri.getString("RX")+"\r\n";
						testa= testa +"SAnte="+ri.getString("ANTENNA")+"\r\n";
						testa= testa +"SAntH="+ri.getString("ALT_A")+";"+ri.getString("ALT_M")+"\r\n";
					}
					ri.close();
					int [] punti = new int[5];
					ri = st.executeQuery("select count(*) as tot from log where  PUNTI > 0 and FREQ = "+freq);
					int qs =ri.getInt("tot");
					punti[0]=qs;
					ri = st.executeQuery("Select SUM(QRB) as totale from log where  PUNTI > 0 and FREQ = "+freq);
					punti[1]=ri.getInt("totale");
					ri = st.executeQuery("Select SUM(MOLT) as totale from log WHERE  PUNTI > 0 and  FREQ = "+freq);
					punti[2]=ri.getInt("totale");
					ri = st.executeQuery("Select count( distinct( DXCC )) as totale from log where   PUNTI > 0 and FREQ = "+freq);
					punti[3]=ri.getInt("totale");
					ri = st.executeQuery("Select SUM(PUNTI) as totale from log where FREQ = "+freq);
					punti[4]=ri.getInt("totale");
					ri.close();
					int totPunti=0;
					switch(variabiliGlobali.tipoContest) {
					case 3:
						totPunti = punti[4]*punti[2];
						break;
					default:
						totPunti=punti[4];
						break;
					}
					testa = testa+"CQSOs="+Integer.toString(punti[0])+";1\r\n";
					testa=testa+"CQSOP="+Integer.toString(totPunti)+"\r\n";
					testa=testa+"CWWLs=0;0;0"+"\r\n";
					testa=testa+"CWWLB=0"+"\r\n";
					testa=testa+"CExcs="+Integer.toString(punti[0])+";"+Integer.toString(totPunti)+";"+Integer.toString(punti[2])+"\r\n";
					testa=testa+"CExcB="+Integer.toString(totPunti)+"\r\n";
					testa=testa+"CDXCs="+Integer.toString(totPunti)+";0;0"+"\r\n";
					testa=testa+"CDXCB=0"+"\r\n";
					testa=testa+"CToSc="+Integer.toString(totPunti)+"\r\n";				
					// CODXC: QSO più lontano dal locatore del contest
					ResultSet ro = st.executeQuery("Select call,locatore from log where PUNTI > 0 AND FREQ = "+freq);
					int X=0;
					tmp="";
					while(ro.next()) {
						int Y=procGenerale.calcolaDistanza(variabiliGlobali.locContest, ro.getString("LOCATORE"));
						if(X<Y) {
							X=Y;
							tmp="CODXC="+ro.getString("CALL")+";"+ro.getString("LOCATORE")+";"+Integer.toString(X);
						}
					}
					ro.close();
					if(tmp.trim().length()==0) {tmp="CODXC=";}
					testa=testa+tmp+"\r\n";
					testa=testa+"[Remarks]"+" "+"\r\n";

					ri = st.executeQuery("select count(*) as tot from log  where FREQ = "+freq);
					punti[0] =ri.getInt("tot");
					testa = testa+"[QSORecords;"+Integer.toString(punti[0])+"]"+"\r\n";
					ri.close();
					ri = st.executeQuery("select * from log  where FREQ = "+freq + " order by id");
					while(ri.next()){
						tmp = dataEdiQso(ri.getString("DATA"));
						String rigaEdi= tmp.substring(2)+";";
						String[] tmc = ri.getString("ORA").split(":");
						if(tmc[0].length()==1) {tmc[0]="0"+tmc[0];}
						rigaEdi=rigaEdi+tmc[0]+tmc[1]+";";
						rigaEdi=rigaEdi+ri.getString("CALL").trim()+";";
						tmp = ri.getString("MODO").trim();
						if(tmp.equals("SSB")) {
							rigaEdi=rigaEdi+"1;";
						}else{
							if(tmp.equals("CW")) {
								rigaEdi=rigaEdi+"2;";
							}else {
								rigaEdi=rigaEdi+"7;";
							}
						}
						rigaEdi=rigaEdi+ri.getString("RST_TX").trim()+";";
						rigaEdi=rigaEdi+ri.getString("SERIALE").trim()+";";
						rigaEdi=rigaEdi+ri.getString("RST_RX").trim()+";";
						rigaEdi=rigaEdi+ri.getString("PROG").trim()+";";
						tmp="";
						rigaEdi=rigaEdi+tmp+";";
						rigaEdi=rigaEdi+ri.getString("LOCATORE").trim()+";";
						rigaEdi=rigaEdi+Integer.toString(ri.getInt("PUNTI"))+";";
						rigaEdi=rigaEdi+";";
						if(ri.getInt("DXCC_M") != 0) {
							rigaEdi=rigaEdi+"N;";
						}else {
							rigaEdi=rigaEdi+";";
						}
						if(ri.getInt("MOLT") != 0) {
							rigaEdi=rigaEdi+"N;";
						}else {
							rigaEdi=rigaEdi+";";
						}
						if(ri.getInt("PUNTI") == 0) {
							rigaEdi = rigaEdi + "D";
						}
						testa=testa+rigaEdi+"\r\n";
					}
					testa=testa+"[END;JContestLogHQB JAVA by N0CALL - "+variabiliGlobali.release +"] \r\n";
				ri.close();
				st.close();
				con.close();		
			}catch(Exception e) {
				if(e.getMessage()!=null) {
					msgBox.boxInfo(e.getMessage(), e.getClass().getName());}
			}
			scrivi.append(testa);
			scrivi.close();	
		}catch(IOException e) {
			if(e.getMessage()!=null) {
				msgBox.boxInfo(e.getMessage(), e.getClass().getName());
			}
		}
	}
}
