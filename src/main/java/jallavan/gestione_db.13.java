package jallavan;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class gestione_db {

	//***********************************************************************************************************
	
	public static void esportaAdi() throws IOException{
		String tmp=null;
        int risp=msgBox.boxQuestion("Il file adif sarà salvato in root.\n Vuoi cambiare destinazione?","Esporta ADI");
        String nomeFile=variabiliGlobali.nomeDbLog.substring(0,variabiliGlobali.nomeDbLog.length()-3);
        if (risp==0){
        	String percorso=selezionaPercorso();
        	if(percorso!=null)
        		nomeFile=percorso+File.separator+nomeFile;	
        }
        
        try{
        	File f = new File(nomeFile+".adi");
        	if(f.exists())
        		f.delete();
        	FileOutputStream fos=new FileOutputStream(nomeFile+".adi",true);
	        PrintWriter scrivi=new PrintWriter(fos);
				
				// ADIF Header
			String testa="ADI Export from JContestLogHQB "+variabiliGlobali.release+"\r\n";
			testa+="<PROGRAMID:14>JContestLogHQB\r\n";
			testa+="<PROGRAMVERSION:5>"+variabiliGlobali.release+"\r\n";
			testa+="<EOH>\r\n";
			
			try {
				Class.forName( "org.sqlite.JDBC" );		
	        	Connection con = DriverManager.getConnection("jdbc:sqlite:"+variabiliGlobali.path+variabiliGlobali.nomeDbLog);
	        	Statement st= con.createStatement();
	            ResultSet ri=st.executeQuery("select * from log order by id");
	            while(ri.next()){	
	            	// CALL
	        		tmp=ri.getString("CALL").trim();
	        		String temp="<CALL:"+Integer.toString(tmp.length())+">"+tmp+" ";
	        		String rigaAdif=temp;
	        		// Data
	        		tmp=dataAdif(ri.getString("DATA"));
	        		temp= "<QSO_DATE:8>"+tmp+" ";
	        		rigaAdif+=temp;
	        		// Ora
	        		String[] tt=ri.getString("ORA").split(":");
	        		if(tt[0].length()==1)
	        			tt[0]="0"+tt[0];
	        		tmp=tt[0]+tt[1];
	        		rigaAdif+= "<TIME_ON:4>"+tmp+" ";
	        		// Mode
	        		tmp=ri.getString("MODO").trim();
	        		if(tmp.equals("SSB")){
	        			rigaAdif+="<MODE:"+Integer.toString(tmp.length())+">"+tmp+" ";
	        		}else if(tmp.equals("CW")){
	        			rigaAdif+="<MODE:"+Integer.toString(tmp.length())+">"+tmp+" ";
	        		}else if(tmp.equals("ATV")){
	        			rigaAdif+="<MODE:"+Integer.toString(tmp.length())+">"+tmp+" ";
	        		}else if(tmp.equals("SSB/CW")){
	        			rigaAdif+="<MODE:3>"+"SSB"+" ";
	        		}else if(tmp.equals("CW/SSB")){
	        			rigaAdif+="<MODE:2>"+"CW"+" ";        			
	        		}else if(tmp.equals("RTTY")){
	        			rigaAdif+="<MODE:"+Integer.toString(tmp.length())+">"+"RTTY"+" ";
	        		}else if(tmp.equals("PSK31")){
	        			rigaAdif+="<MODE:"+Integer.toString(tmp.length())+">"+"PSK31"+" ";
	        		}else if(tmp.equals("JT6")){
	        			rigaAdif+="<MODE:"+Integer.toString(tmp.length())+">"+"JT6"+" ";
	        		}else{
	        			tmp="RTTY";
	        			rigaAdif+="<MODE:"+Integer.toString(tmp.length())+">"+"RTTY"+" ";
	        		}
	        		
	        		// Freq
	        		int freqEdi=ri.getInt("FREQ");
	        		switch (freqEdi){
	        		case 50:
	                	tmp="6M";
	                    break;
	                case 70:
	                	tmp="4M";
	                    break;
	                case 144:
	                	tmp="2M";
	                    break;
	                case 432:
	                	tmp="70CM";
	                    break;
	                case 1296:
	                	tmp="23CM";
	                    break;
	                case 2320:
	                	tmp="13CM";
	                    break;
	                case 5760:
	                	tmp="6CM";
	                    break;
	                case 10000:
	                	tmp="3CM";
	                    break;
	                case 24000:
	                	tmp="1.25CM";
	                    break;
	                case 47000:
	                	tmp="6MM";
	                    break;
	                case 76000:
	                	tmp="4MM";
	                    break;
	        		}
	        		
	        		rigaAdif+="<BAND:"+Integer.toString(tmp.length())+">"+tmp+" ";
	        		
	        		// Rapporto trasmesso
	        		tmp=ri.getString("RST_TX").trim();
	        		rigaAdif+="<RST_SENT:"+Integer.toString(tmp.length())+">"+tmp+" ";
	        		
	        		// Rapporto ricevuto
	        		tmp=ri.getString("RST_RX").trim();
	        		rigaAdif+="<RST_RCVD:"+Integer.toString(tmp.length())+">"+tmp+" ";
	        		
	        		// Seriale tx
	        		tmp=ri.getString("SERIALE").trim();
	        		rigaAdif+="<STX:"+Integer.toString(tmp.length())+">"+tmp+" ";
	        		
	        		// Seriale rx
	        		tmp=ri.getString("PROG").trim();
	        		rigaAdif+="<SRX:"+Integer.toString(tmp.length())+">"+tmp+" ";
	        		
	        		// Commenti
	        		tmp=ri.getString("SERIALE").trim()+"/"+ri.getString("PROG").trim();
	        		if(ri.getString("SCAMBIO")!=null)
	        			tmp+="/"+ri.getString("SCAMBIO").trim();
	        		rigaAdif+="<COMMENTS:"+Integer.toString(tmp.length())+">"+tmp+" ";
	        		
	        		// Locatore
	        		tmp=ri.getString("LOCATORE").trim();
	        		if(tmp.length()>0)
	        			rigaAdif+="<GRIDSQUARE:"+Integer.toString(tmp.length())+">"+tmp+" ";
	        		
	        		// Punti
	        		tmp=Integer.toString(ri.getInt("PUNTI"));
	        		rigaAdif+="<POINT:"+Integer.toString(tmp.length())+">"+tmp+" ";
	        		
	        		// Locatore mio
	        		tmp=variabiliGlobali.locContest;
	        		rigaAdif+="<MY_GRIDSQUARE:"+Integer.toString(tmp.length())+">"+tmp+" ";
	        		
	        		// Fine record
	        		rigaAdif+="<EOR>";
	        		testa+=rigaAdif+"\r\n";
	            }
	            
	            ri.close(); st.close(); con.close();
		        
	        }catch (Exception e){
	      		if(e.getMessage()!=null)
	      			msgBox.boxInfo(e.getMessage(), e.getClass().getName());                     
	              
	        }	        				
			scrivi.append(testa);
			scrivi.close(); 	        	
        }
        catch (IOException e)
        {
            if(e.getMessage()!=null)
            	msgBox.boxInfo(e.getMessage(), e.getClass().getName());
        }
	}
	//***********************************************************************************************************
	public static void leggiFileAdi(String pathFile) throws IOException{
		try
		{
			File name = new File(pathFile);
		  	BufferedReader input =  new BufferedReader(new FileReader(name));
		  	StringBuffer buf=new StringBuffer();
		  	int fl=0;
		  	String tt;
		  	while (( tt = input.readLine()) != null){
		  		buf.append(tt);
		  	}
		  	input.close();
		  	
		  	String ttp=buf.toString();
		  	ttp=ttp.trim();
		  	
		  	// Salto l'intestazione fino a <EOH>
		  	int i=ttp.indexOf("<EOH>");
		  	
		  	String temp=ttp.substring(i+5);
		  	temp=temp.trim();
		  	
		  	while(temp.length()>5){
		  		i=temp.indexOf("<EOR>");
		  		String te=temp.trim().substring(0, i);  // scompongo il Qso	  		
		  		temp=temp.substring(i+5);
		  		fl=0;
			  	
		  		// Call
		  		i=te.indexOf("<CALL");
		  		String c=te.substring(i);
		  		i=c.indexOf("<CALL");
		  		int fi=c.indexOf(">");
		  		i=fi+1+Integer.parseInt(c.substring(i+6, fi));
		  		String callQso=c.substring(fi+1, i);
		  		
	        	// Cerco il Dxcc
	        	variabiliGlobali.dxcc=trovaDxcc(callQso);
	        	
	        	// Data
	        	i=te.indexOf("<QSO_DATE");
		  		c=te.substring(i);
		  		fi=c.indexOf(">")+i;
		  		String dataQso=te.substring(fi+1, fi+1+8);
		  		dataQso=dataQso.substring(6)+"/"+dataQso.substring(4, 6)+"/"+dataQso.substring(0, 4);
		  		
		  		// Ora
		  		i=te.indexOf("<TIME");
		  		c=te.substring(i);
		  		i=c.indexOf("<TIME");
		  		fi=c.indexOf(">");
		  		i=Integer.parseInt(c.substring(i+9, fi));	        	
		  		String oraQso=c.substring(fi+1, fi+1+i);
		  		oraQso=oraQso.substring(0, 2)+":"+oraQso.substring(2);
		  		
		  		// Banda
		  		String banda="";
		  		banda=Integer.toString(variabiliGlobali.freqContest);
		  	  	
		  		// Modo
		  		i=te.indexOf("<MODE");
		  		c=te.substring(i);
		  		i=c.indexOf("<MODE");
		  		fi=c.indexOf(">");
		  		i=Integer.parseInt(c.substring(i+6, fi));
		  		String modo=c.substring(fi+1, fi+1+i);
		  		String rstRcvd="599";
		  		String rstSend="599";
		  		if(modo.equals("SSB")){
		  			rstRcvd="59";
		  			rstSend="59";
		  		}else if(modo.equals("CW")){
		  			rstRcvd="599";
		  			rstSend="599";
		  		}else{
		  			modo="DIG";
				  	rstRcvd="599";
				  	rstSend="599";
		  		}
		  		
		  		//Comments
		  		String coments="";
		  		i=te.indexOf("<COMMENTS");
		  		if (i>0){
		  			c=te.substring(i);
		  			i=c.indexOf("<COMMENTS");
		  			fi=c.indexOf(">");
		  			i=Integer.parseInt(c.substring(i+10, fi));
		  			coments=c.substring(fi+1, fi+1+i);
		  		}
		  		
		  		// scambio
		  		String sca="0";
		  		if(coments.length()>0){
		  			String[] scambio=coments.split("/");
		  			if(scambio.length>2)
		  				sca=scambio[2].trim();
		  		}
		  		
		  		// Seriale rx
		  		String sRx="1";
		  		i=te.indexOf("<SRX");
		  		if(i>0){
		  			c=te.substring(i);
		  			i=c.indexOf("<SRX");
		  			fi=c.indexOf(">");
		  			i=Integer.parseInt(c.substring(i+5, fi));
		  			sRx=c.substring(fi+1, fi+1+i);
		  		}
		  		
		  		// Grid square
		  		i=te.indexOf("<GRIDSQUARE");
		  		c=te.substring(i);
		  		i=c.indexOf("<GRIDSQUARE");
		  		fi=c.indexOf(">");
		  		i=Integer.parseInt(c.substring(i+12, fi));
		  		String gridSq="";
		  		if(i>0){
			  		gridSq=c.substring(fi+1, fi+1+i);
		  			if(gridSq.length()<6)
		  				gridSq=gridSq.substring(0, 4)+"MM";		  			
			  		int conf=procGenerale.verificaLocatore(gridSq);
			  		if(conf!=0)
			  			fl=1;		  			
		  		}else{
		  			fl=1;
		  		}

		  		if(fl!=1){  // se tutti i dati sono validi salvo il record
		  			String rigaQso=Integer.toString(variabiliGlobali.serialeContest)+";";
					rigaQso+=dataQso+";"+oraQso;
		  			rigaQso+=";"+banda+";"+modo;
		  			rigaQso+=";"+callQso+";"+rstSend;
		  			rigaQso+=";"+rstRcvd+";"+sRx;
		  			rigaQso+=";"+gridSq+";"+variabiliGlobali.dxcc+";"+sca+";0;0";
		  			salvaDati(rigaQso);
		  			scriviSeriale();
		  		}
		  	}
		}catch (Exception e){
	  		if(e.getMessage()!=null)
	  			System.err.println(e.getClass().getName() + " : " + e.getMessage());                     
	      }
	}
	//***********************************************************************************************************
	public static void leggiFileEdi(String pathFile) throws IOException{
		// Leggo il file contest e compongo la stringa dati
		try
		{
			File name = new File(pathFile);
		  	BufferedReader input =  new BufferedReader(new FileReader(name));
		  	String ty="@";
		  	int fl=0;
		  	int i=0;
		  	String tt;
		  	while (( tt = input.readLine()) != null){
		  		if (fl==0){
			  		if(tt.length()>11 && tt.substring(0, 11).equals("[QSORecords")){
			  			fl=1;
	  				}
		  		}else{
					if (! tt.substring(0, 4).equals("[END")){
						ty=ty+tt+"@";
						i+=1;
					}
		  		}
		  	}
		  	input.close();
	  		
		  	// Invio i dati nel programma.
		  	ty=ty.substring(1);
		  	String[] dati=ty.split("@");
		  	
		  	for (int indice=0;indice<dati.length;indice++){
		  		fl=0;
		  		String[] da=dati[indice].split(";");
		  		String callQso=da[2];
		  		
		  		variabiliGlobali.dxcc=trovaDxcc(callQso);
		  		String dataQso=da[0];
		  		dataQso=dataQso.substring(4)+"/"+dataQso.substring(2, 4)+"/20"+dataQso.substring(0, 2);
		  		String oraQso=da[1];
		  		oraQso=oraQso.substring(0,2) +":"+oraQso.substring(2);
		  		String banda=Integer.toString(variabiliGlobali.freqContest);
		  		
		  		String modo="SSB";
		  		String rstRcvd="599";
		  		String rstSend="599";
		  		i=Integer.parseInt(da[3]);
		  		switch (i){
		  		case 1:  // ssb
		  			modo="SSB";
		  			rstRcvd=da[6];
		  			rstSend=da[4];
		  			break;
		  		case 2:  // cw
		  			modo="CW";
		  			rstRcvd=da[6];
		  			rstSend=da[4];
		  			break;
		  		case 3:
		  			modo="SSB/CW";
		  			rstRcvd=da[6];
		  			rstSend=da[4];
		  			break;
		  		case 4:  
		  			modo="CW/SSB";
		  			rstRcvd=da[6];
		  			rstSend=da[4];
		  			break;	
		  		case 7:
		  			modo="RTTY";
		  			rstRcvd=da[6];
		  			rstSend=da[4];
		  			break;
		  		case 9:
		  			modo="ATV";
		  			rstRcvd=da[6];
		  			rstSend=da[4];
		  			break;
		  		}
		  		String serRx=da[7];
		  		String Sca=da[8];
		  		String gridSq=da[9];
		  		if(gridSq.length()<6)
		  			gridSq=gridSq.substring(0, 4)+"MM";
		  		procGenerale.verificaLocatore(gridSq);
		  		
		  		if(fl!=1){
		  			String rigaQso=Integer.toString(variabiliGlobali.serialeContest)+";";
					rigaQso+=dataQso+";"+oraQso;
		  			rigaQso+=";"+banda+";"+modo;
		  			rigaQso+=";"+callQso+";"+rstSend;
		  			rigaQso+=";"+rstRcvd+";"+serRx;
		  			rigaQso+=";"+gridSq+";"+variabiliGlobali.dxcc+";"+Sca+";0;0";
		  			salvaDati(rigaQso);
		  			scriviSeriale();
		  		}
		  	}

		}catch (Exception e){
	  		if(e.getMessage()!=null)
	  			System.err.println(e.getClass().getName() + " : " + e.getMessage());                     
	      }
	}
	//***********************************************************************************************************
	public static void modificaDatiDb(){
		try{
			Class.forName( "org.sqlite.JDBC" );
        	Connection con = DriverManager.getConnection("jdbc:sqlite:dxcc");
        	Statement st= con.createStatement();
        	PreparedStatement sta= con.prepareStatement("UPDATE dxcc SET call = ? where id = ?");
        	ResultSet ri=null;
        	String que="select * from DXCC order by id_pfx";        	
        	ri=st.executeQuery(que);
        	int contatore=1;
        	while(ri.next()){  // pfx
        		String dxcc=ri.getString("call");
        		int i=dxcc.indexOf("(");
        		String callQso=dxcc.substring(0,i);
        		sta.setString(1, callQso);
        		sta.setInt(2, ri.getInt("id"));
        		sta.execute();
        	}	 	        
        	
        	ri.close(); sta.close(); st.close(); con.close();
		}catch(Exception ex){
			if(ex.getMessage()!=null)
	  			msgBox.boxInfo(ex.getMessage(),ex.getClass().getName());
		}
	}
	//***********************************************************************************************************
}
