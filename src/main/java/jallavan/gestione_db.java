package jallavan;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import javax.swing.JFileChooser;

public class gestione_db
{
	
     public static String selezionaPercorso()
     {
    		   String pp = null;
    	       final JFileChooser fileChoos = new JFileChooser();
    	       fileChoos.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    	       if (fileChoos.showSaveDialog(null) == JFileChooser.APPROVE_OPTION)
    	       {    
   	        	  pp = String.valueOf(fileChoos.getSelectedFile());                	
    	       }
      return pp;
	}	
		
	 
  public static void azzeraLog()
  {    
      try
        {
          Class.forName("org.sqlite.JDBC");
          Connection con  =  DriverManager.getConnection("jdbc:sqlite:"+variabiliGlobali.path+variabiliGlobali.nomeDbLog);
          Statement stat = con.createStatement();
          String  querySql = "delete from log";
          stat.execute(querySql);  
          querySql =  "delete from molti";
          stat.execute(querySql);  
          switch (variabiliGlobali.tipoContest)
          {
            case 6 :
              querySql =   "UPDATE seriale SET PROGRESSIVO = '1', PROGRESSIVO_1= '1'";break; 
            case 53 :
              querySql =  "UPDATE seriale SET PROGRESSIVO = '1', PROGRESSIVO_1= '1', PROGRESSIVO_2= '1', PROGRESSIVO_3= '1', PROGRESSIVO_4= '1', PROGRESSIVO_5= '1'"; break;
            case 70 :
              querySql = "UPDATE seriale SET PROGRESSIVO = '1', PROGRESSIVO_1= '1', PROGRESSIVO_2= '1', PROGRESSIVO_3= '1', PROGRESSIVO_4= '1', PROGRESSIVO_5= '1', PROGRESSIVO_6= '1' "; break;
            default :
              querySql =   "UPDATE seriale SET PROGRESSIVO = '1'"; break; 
          }
          stat.execute(querySql);
          variabiliGlobali.serialeContest =  1;
          stat.close();
          con.close();         
        }  
   catch (Exception e) 
          {
            if (e.getMessage() != null) 
                             msgBox.boxInfo(e.getMessage(),e.getClass().getName() );
          }
  }
  public static void ricalcolaLog()
  {    
     gestione_db.verificaDoppi();
     gestione_db.aggiornaLog();  	  
  }
   
  public static void verificaDoppi()
  {    
     try
        {
          Class.forName("org.sqlite.JDBC");
          Connection con  =DriverManager.getConnection("jdbc:sqlite:"+variabiliGlobali.path+variabiliGlobali.nomeDbLog);
          Statement st = con.createStatement();
          Statement sto = con.createStatement();
          int qrb = 0;
          int aa =0;
      	  st.execute("UPDATE log SET PUNTI = '1',MOLT ='0',DXCC_M='0',QRB='0'");
          st.execute("DELETE from molti"); 
          ResultSet ri = st.executeQuery("select * from log order by ID");
          while (ri.next()) 
            {
              String tmpCall = (ri.getString("CALL").trim());
              int tmpFreq = ri.getInt("FREQ");
              String tmpModo  = ri.getString("MODO").trim();
              String tmpLoc =   ri.getString("LOCATORE").trim();
              String totali =   "";
              PreparedStatement sta;
              ResultSet ro;
              switch (variabiliGlobali.tipoContest)
              {
                case 53 :
                case 6 :
                case 70 :
                case 51:  
              	  totali = "select count(*) as tot from log"+
                          " where CALL = '"+tmpCall+"' and FREQ = "+tmpFreq+"";
              	  sta = con.prepareStatement("select ID,CALL ,PUNTI from log"+
                           " where CALL = ? and FREQ = "+tmpFreq+" ORDER BY ID");
              	  sta.setString(1, tmpCall);
                  break;
                case 7 :
              	 totali = "select count(*) as tot from log"+
                         " where CALL = '"+tmpCall+"' and MODO = '"+tmpModo+"' and LOCATORE = '"+tmpLoc+"'";
                  sta = con.prepareStatement("select ID,CALL,PUNTI  from log"+
                          " where CALL = ? and MODO = ? and LOCATORE = ? ORDER BY ID");
                  sta.setString(1, tmpCall);
                  sta.setString(2, tmpModo);
                  sta.setString(3, tmpLoc);
              	break;
                case 10 :   
                  sta = con.prepareStatement("select ID,CALL,PUNTI  from log"+
                          " where CALL = ? and MODO = ? ORDER BY ID");
                  sta.setString(1, tmpCall);
                  sta.setString(2, tmpModo);
                break;
                default :
                	totali = "select count(*) as tot from log"+
                         " where CALL = '"+tmpCall+"'";
              	    sta = con.prepareStatement("select ID,CALL,PUNTI from log"+
                            " where CALL = ? ORDER BY ID");
              	    sta.setString(1, tmpCall);
                	break;
              }
              ro = sta.executeQuery();
                           aa =0;
                           // the first QSO of each group keeps its points, the repeated ones get zero
                           while (ro.next()) 
                               {
                                  if ((ro.getInt("PUNTI") !=0)&&(aa!=0)) 
                                         sto.execute("UPDATE log SET PUNTI = '0' WHERE ID ="+ro.getInt("ID")+"");
                                  aa++;
                                }
                           sta.close();
             }
 
                sto.close();
          		st.close();
         	 con.close();         
        }  
   catch (Exception e) 
          {
            if (e.getMessage() != null) 
                             msgBox.boxInfo(e.getMessage(),e.getClass().getName() );
          }
  }
  public static void aggiornaLog()
  {    
 
  }
 
  
  public static String verificaBarrato(String callBarrato )
  {
	  String callRic = null;
	  String callOri = null;
	  String[] tmp;
      callRic = callBarrato;	
      tmp = callRic.split("/");
      switch (tmp.length)
       {
	      case 2 :
                if (tmp[0].equals("QRP"))
          			 callRic = tmp[1];
                else   if (tmp[1].equals("QRP"))
          			 callRic = tmp[0];
                else {
                 if ( tmp[0].length() >  tmp[1].length() )
                    {
          		      callOri = tmp[0];
          			  callRic = tmp[1];
          			  if (callRic.length()==1) 
							{
                            	char tt = tmp[1].charAt(0);
					     	    if (( tt > 47) && ( tt < 58) )	
                                {
                                     variabiliGlobali.dxccBarra  = tmp[1];
                                     callRic = tmp[0];
                                }
          		  }
                  }
                  else  
                   {
			    	    callOri = tmp[1];
          			    callRic = tmp[0]; 
                        if (callRic.length()==1) 
						   {
                             char tt = tmp[0].charAt(0);
                             if (( tt > 47) && ( tt < 58) )
          			           callRic = tmp[1] ;          			         
                          }  
          			   }	
                   }
	      break;
	      case 3 :
	      	      if ( tmp[0].equals("QRP"))
            			 {tmp[0] = tmp[1]; tmp[1] =tmp[2];}
        else  if ( tmp[1].equals("QRP"))
        		        		 tmp[1] =tmp[2];
        else  if ( tmp[2].equals("QRP"))
                             tmp[2] =tmp[2];	
	      	        if ( tmp[0].length() >  tmp[1].length() )
	      	           {
		    		              callOri = tmp[0];
		    			          callRic = tmp[1];
			            	       if (callRic.length()==1) 
								      {
			            	            char tt = callRic.charAt(0);
			            	            if (( tt > 47) && ( tt < 58) )	
			            	    		      callRic = tmp[0] ;          			         
                                      }
	      	          }
	      	        else 
        	                 {
        		               callRic = tmp[0];
        		               callOri = tmp[1];
        		                if (callRic.length()==1) 
							       {
        		    	               char tt = callRic.charAt(0);
        		    	               if (( tt > 47) && ( tt < 58) )	
        		    		                  callRic = tmp[1] ;          			         
                                 }
                             }
	      	        break;
	      	}
	      if (callRic.length() < 3) 
					{
	      			 if (callRic.equals("P"))
	      			{
	      			   callRic = callOri;        			   
	      			}	
	      	   else	 if (callRic.equals("M"))
	      			{
	      			   callRic = callOri;        			   
	      			}
	       else	 if (callRic.equals("MM"))
      			{
      			   callRic = callOri;        			   
      			}
	       else	 if (callRic.equals("A"))
					{
		       		   callRic = callOri;        			   
		       		   if (callRic.equals("SV2ASP"))
						  callRic = callOri ; 
		       		   else	  callRic = "SV1" ;    			   
		       	}
		    else	 if (callRic.equals("AA"))
						{
			  			   callRic = callOri; 
        		}
   					 	
					}
	     return callRic;      	
}
  public static int verificaProvincia(String pv)
  {
	  int idP  = 0; 
      try
      {
        Class.forName("org.sqlite.JDBC");
        Connection con  =  DriverManager.getConnection("jdbc:sqlite:dxcc");
        PreparedStatement st = con.prepareStatement("select count(*) as tot from PROVINCE"+
        " where PV = ?");
        ResultSet ri = null;
        st.setString(1, pv.toUpperCase().trim());
	    ri = st.executeQuery();
		idP = ri.getInt("tot");  
        ri.close();
        con.close();
              
      }  
      catch (Exception e) 
      {
        if (e.getMessage() != null) 
                         msgBox.boxInfo(e.getMessage(),e.getClass().getName() );
      }
      return idP;
  }
  public static int trovaIt9(String callDxcc)
   {
	  int a =1;
	  String t;
      String[] tmp = callDxcc.split("/");
      if (tmp.length > 1)
      {
                   t = tmp[1].substring(0, 1);
                   if ( !t.equals("P") )
                   {
                                     if ( tmp[1].trim().length() < 2)
                                             {
      	                                           char tt = tmp[1].charAt(0);
    	                                           if ((tt == 57)) 
                                                        a = 2;
                                              }
                       else
                       {
		                   if ((callDxcc.indexOf("IT9") != -1) )  
 	                             a = 2;
	                        else  if ((callDxcc.indexOf("IW9") != -1) )  
 	                                a = 2;
                            else  if ((callDxcc.indexOf("IH9") != -1) )  
 	                                a = 2;
	                        else  if ((callDxcc.indexOf("IG9") != -1) )  
 	                                a = 2;
	                        else  if ((callDxcc.indexOf("ID9") != -1) )  
 	                                a = 2;  
                            else  if ((callDxcc.indexOf("IQ9") != -1) )  
 	                                a = 2;  
                   }
                }
                else
                  { if ((callDxcc.indexOf("IT9") != -1) )  
                           a = 2;
                    else  if ((callDxcc.indexOf("IW9") != -1) )  
                                a = 2;
                    else  if ((callDxcc.indexOf("IH9") != -1) )  
                               a = 2;
                    else  if ((callDxcc.indexOf("IG9") != -1) )  
                               a = 2;
                    else  if ((callDxcc.indexOf("ID9") != -1) )  
                                 a = 2;  
                    else  if ((callDxcc.indexOf("IQ9") != -1) )  
                                 a = 2;  
                  }	          	
               }
      else
         {
	          if ((callDxcc.indexOf("IT9") != -1) )  
                         a = 2;
	          else  if ((callDxcc.indexOf("IW9") != -1) )  
                               a = 2;
              else  if ((callDxcc.indexOf("IH9") != -1) )  
                         a = 2;
	          else  if ((callDxcc.indexOf("IG9") != -1) )  
                          a = 2;
	          else  if ((callDxcc.indexOf("ID9") != -1) )  
                          a = 2;
              else  if ((callDxcc.indexOf("IQ9") != -1) )  
                          a = 2;
	     } 
      return a;
   }	 
  public static String trovaDxcc(String callDxcc)
  {
	  String dxcc = null;
      String callRic = null;
      String callTmp = null;
      variabiliGlobali.dxccBarra = ""; 
      callRic = verificaBarrato(callDxcc);
     if ( (variabiliGlobali.tipoContest == 13) || (variabiliGlobali.tipoContest == 16))
     { 
    	  callTmp = callRic;
    	  if ((callRic.indexOf("IT9") != -1) )  
    		  callTmp = callDxcc;
    	  if ((callRic.indexOf("IW9") != -1) )  
    		  callTmp = callDxcc;
    	  if ((callRic.indexOf("IQ9") != -1) )  
    		  callTmp = callDxcc;
		  if ((callRic.indexOf("IH9") != -1) )  
    		  callTmp = callDxcc;
    	  if ((callRic.indexOf("ID9") != -1) )  
    		  callTmp = callDxcc;
    	  if ((callRic.indexOf("IG9") != -1) )  
    		  callTmp = callDxcc;
    	  variabiliGlobali.mIt9  = trovaIt9(callTmp);
    }
     if (callRic.trim().length() > 2)
     if (callRic.substring(0, 3).equals("SV2") && !callRic.equals("SV2ASP"))
         callRic = "SV1";  
     if (callRic.trim().length() > 2)
     if (callRic.substring(0, 3).equals("R1F"))
         callRic = "R1FJ";  
     
     try
     {
       Class.forName("org.sqlite.JDBC");
       Connection con  =  DriverManager.getConnection("jdbc:sqlite:dxcc");
       PreparedStatement st = con.prepareStatement("select * from DXCC where CALL like ? order by CALL,id_pfx limit 1");
       ResultSet ri = null;
       // the longest matching prefix wins
       for (int i=1; i < callRic.length()+1;i++)
       {
         st.setString(1, callRic.substring(0, i)+"%");
         ri = st.executeQuery();
         while (ri.next()) 
         {
		    dxcc = ri.getString("ID_PFX");
            if (dxcc.equals("IS"))
		    if ((variabiliGlobali.dxccBarra.trim().length()>0))
		        dxcc = "I";
         }
        }
        ri.close();
        st.close();
        con.close();
             
      }  
      catch (Exception e) 
      {
          if (e.getMessage() != null) 
                        msgBox.boxInfo(e.getMessage(),e.getClass().getName() );
      }
      return dxcc;
    }
  
  
  public static void aggiungiTabellaDb() 
  {    
      try
        {
          Class.forName("org.sqlite.JDBC");
          Connection con  =  DriverManager.getConnection("jdbc:sqlite:dxcc");
          Statement stat = con.createStatement();
          
          String querySql =  "CREATE TABLE Province ( sigla CHAR(2), nome_citta  CHAR(50),sigla_dx  CHAR(10))";
          stat.executeUpdate(querySql);
          stat.close();
          con.close();
         }  
      catch (Exception e) 
       {
          if (e.getMessage() != null) 
                           msgBox.boxInfo(e.getMessage(),e.getClass().getName() );
       }
  }
  /**
   * Cancella tutti i file nel percorso indicato, anche nelle sottocartelle
   * @param audioDir
   * @throws IOException
   */
  public static void cancellaFile(File audioDir)throws IOException
  {
	    File[] files = audioDir.listFiles();
			
	    for (File file : files) 
                        {
	                        if (file.isFile()) 
                                 {
                                          String fileName = file.getName();
								          file.delete();
						         }
                        else  if (file.isDirectory())
		                         {
	                                        gestione_db.cancellaFile(file);
		                         }
                        }
 }

  public static void cancellaFileDb(File dbPath, String nomeDbFile)throws IOException
  {
      File[] files = dbPath.listFiles();
			
	    for (File file : files) 
                        {
                        if (file.isFile()) 
                                 	{
                                         String fileName = file.getName();
                                         if (nomeDbFile.equals(fileName.trim()))
	   	                                      {
                                          	      System.out.println(fileName.trim());
	                                          	  file.delete();
	                                          }
                                   }
                        else  if (file.isDirectory())
	                                 {
                                		 gestione_db.cancellaFile(file);
	                                 }
                        }
  }
 
  public static void cancellaSingoloFile(File dbPath, String nomeDbFile)throws IOException
  {
      File[] files = dbPath.listFiles();
			
	    for (File file : files) 
                        {
                        if (file.isFile()) 
                                 	{
                                         String fileName = file.getName();
                                         if (nomeDbFile.equals(fileName.trim()))
	   	                                      {
                                          	      System.out.println(fileName.trim());
	                                          	  file.delete();
	                                          }
                                   }
                        else  if (file.isDirectory())
	                                 {
                                      
	                                 }
                        }
  }

 }
