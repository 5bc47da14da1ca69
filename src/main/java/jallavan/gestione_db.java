/*
 * Static SQLite data layer of a radio contest logger whose branches mostly follow
 * variabiliGlobali.tipoContest. Each contest uses a log database at variabiliGlobali.path plus
 * nomeDbLog, holding the log, info, molti and seriale tables that creaDbLog builds. A shared file
 * named dxcc in the working directory holds the DXCC prefixes, the locator lookups and the
 * operator profile. salvaDati scores a semicolon-separated QSO, records new multipliers, inserts
 * the row and updates the running totals, and the serial methods keep per-band counters in
 * seriale. Other methods fill Swing models, export EDI, Cabrillo, ADIF and text, and re-import
 * ADIF and EDI through salvaDati.
 */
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
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

public class gestione_db
{
	
     /**
      * Opens a directories-only save dialog with no parent window and returns the chosen folder as
      * a path string, or null when the user cancels or closes it. Each exporter that calls it
      * keeps its default relative file name on null; otherwise it puts the folder and
      * File.separator in front of that name.
      */
     public static String selezionaPercorso()
     {
    		   String pp = null;
    	       final JFileChooser fileChoos = new JFileChooser();
    	       fileChoos.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    	       if (fileChoos.showSaveDialog(null) == JFileChooser.APPROVE_OPTION)
    	       {    
   	        	  // String.valueOf on the selected File yields File.toString(), that is, the path
   	        	  // of the chosen folder.
   	        	  pp = String.valueOf(fileChoos.getSelectedFile());                	
    	       }
      return pp;
	}	
		
	 
  /**
   * Clears the current contest log for a fresh start. It deletes every QSO row and every collected
   * multiplier, resets each serial counter column in seriale to 1, and sets the in-memory
   * serialeContest to 1 so the next saved QSO is numbered 1. variabiliGlobali.path and nomeDbLog
   * must point at a log built by creaDbLog.
   */
  public static void azzeraLog()
  {    
      try
        {
          // Loading the SQLite JDBC driver class registers it with DriverManager before the
          // jdbc:sqlite URL is opened; the same call opens every database method in this class.
          Class.forName("org.sqlite.JDBC");
          Connection con  =  DriverManager.getConnection("jdbc:sqlite:"+variabiliGlobali.path+variabiliGlobali.nomeDbLog);
          Statement stat = con.createStatement();
          // Both deletes run in JDBC autocommit mode, so they stay done even if the counter update
          // below fails.
          String  querySql = "delete from log";
          stat.execute(querySql);  
          querySql =  "delete from molti";
          stat.execute(querySql);  
          // The column list must match the seriale table that creaDbLog built for the same contest
          // type: two counters for type 6, six for 53, seven for 70 and one otherwise. Naming a
          // column the table lacks makes the UPDATE throw after the deletes have already run.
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
          // Keeps the in-memory serial in step with the value just written, since scriviSeriale
          // and aggiornaSeriale step from this field rather than rereading the table.
          variabiliGlobali.serialeContest =  1;
          stat.close();
          con.close();         
        }  
   catch (Exception e) 
          {
            // Failures are reported through msgBox.boxInfo with the exception class as title. An
            // exception whose message is null is dropped without notice; every catch in this class
            // follows this pattern.
            if (e.getMessage() != null) 
                             msgBox.boxInfo(e.getMessage(),e.getClass().getName() );
          }
  }
  /**
   * Runs the duplicate scan first and aggiornaLog second, both on the current log database.
   */
  public static void ricalcolaLog()
  {    
     gestione_db.verificaDoppi();
     gestione_db.aggiornaLog();  	  
  }
   
  /**
   * Rebuilds duplicate marking from scratch. Every row is reset, molti is emptied, and then,
   * walking the log in ID order, each group of rows that shares the contest's duplicate key keeps
   * points only on its earliest row. The key depends on tipoContest: CALL and FREQ for types 6,
   * 51, 53 and 70; CALL, MODO and LOCATORE for type 7; CALL and MODO for type 10; CALL alone
   * otherwise.
   */
  public static void verificaDoppi()
  {    
     try
        {
          Class.forName("org.sqlite.JDBC");
          Connection con  =DriverManager.getConnection("jdbc:sqlite:"+variabiliGlobali.path+variabiliGlobali.nomeDbLog);
          Statement st = con.createStatement();
          // A second Statement is needed for the per-row UPDATE, because executing on st would
          // close the ResultSet ri that the outer loop is still reading.
          Statement sto = con.createStatement();
          int qrb = 0;
          int aa =0;
      	  // The blanket reset sets every row's points to 1 and clears its multiplier, DXCC flag
      	  // and distance; only the duplicate zeros are derived again below. A row zeroed by an
      	  // earlier run that is no longer a duplicate therefore gets its point back.
      	  st.execute("UPDATE log SET PUNTI = '1',MOLT ='0',DXCC_M='0',QRB='0'");
          st.execute("DELETE from molti"); 
          // Rows come out in ID order, which is insertion order for the autoincrement key, so the
          // earliest QSO of each group is seen first.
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
              // Each branch prepares the query that selects the current row's group, ordered by ID
              // so that the first row returned is the earliest one.
              switch (variabiliGlobali.tipoContest)
              {
                case 53 :
                case 6 :
                case 70 :
                case 51:  
              	  totali = "select count(*) as tot from log"+
                          " where CALL = '"+tmpCall+"' and FREQ = "+tmpFreq+"";
              	  // FREQ is an integer read from the row and concatenated into the SQL text, while
              	  // the call is bound as a parameter.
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
              // Example for the default key: rows with IDs 4, 9 and 12 for the same call form the
              // group 4, 9, 12. aa is 0 only for ID 4, so IDs 9 and 12 are set to zero. When the
              // outer loop later reaches ID 9 or 12, the same group is returned and ID 4 is
              // skipped again, so the outcome does not change.
              ro = sta.executeQuery();
                           aa =0;
                           // the first QSO of each group keeps its points, the repeated ones get zero
                           while (ro.next()) 
                               {
                                  // Rows already at zero are not rewritten. aa counts the group
                                  // members seen so far, so only the first member keeps its point.
                                  if ((ro.getInt("PUNTI") !=0)&&(aa!=0)) 
                                         sto.execute("UPDATE log SET PUNTI = '0' WHERE ID ="+ro.getInt("ID")+"");
                                  aa++;
                                }
                           // Each per-row PreparedStatement is closed before the next iteration,
                           // which also closes its ResultSet ro.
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
 
  
  /**
   * Reduces a slashed callsign to the part used for the DXCC prefix search. With two parts, a QRP
   * part is dropped; otherwise the shorter part is chosen, as F in F/AB1CD, unless it is a lone
   * digit, in which case the other part is used. With three parts, QRP is folded out and the first
   * two parts are compared the same way. One part, or more than three, is returned unchanged apart
   * from the suffix rules at the end. A lone digit after the call is saved in
   * variabiliGlobali.dxccBarra.
   */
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
                // QRP in either position is handled as a tag rather than a location, so the other
                // part is kept whole.
                if (tmp[0].equals("QRP"))
          			 callRic = tmp[1];
                else   if (tmp[1].equals("QRP"))
          			 callRic = tmp[0];
                else {
                 // When the first part is longer, the second part becomes the candidate prefix and
                 // the first is kept in callOri for the suffix rules below.
                 if ( tmp[0].length() >  tmp[1].length() )
                    {
          		      callOri = tmp[0];
          			  callRic = tmp[1];
          			  // Example: AB1CD/8 gives tmp = [AB1CD, 8]. The candidate 8 is a single
          			  // digit, so it is saved in dxccBarra and the search uses AB1CD.
          			  if (callRic.length()==1) 
							{
                            	char tt = tmp[1].charAt(0);
					     	    // Character codes 48 to 57 are the ASCII digits 0 to 9, so this
					     	    // tests whether the one-character part is a digit.
					     	    if (( tt > 47) && ( tt < 58) )	
                                {
                                     variabiliGlobali.dxccBarra  = tmp[1];
                                     callRic = tmp[0];
                                }
          		  }
                  }
                  else  
                   {
			    	    // When the second part is at least as long, the first part is the
			    	    // candidate, so F/AB1CD returns F. A lone leading digit is replaced by the
			    	    // second part here without setting dxccBarra.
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
	      // Three parts, for example F/AB1CD/P. QRP in the first or second place is removed by
	      // shifting the later parts left, and then tmp[0] and tmp[1] are compared as in the
	      // two-part case, so F/AB1CD/P yields F.
	      case 3 :
	      	      if ( tmp[0].equals("QRP"))
            			 {tmp[0] = tmp[1]; tmp[1] =tmp[2];}
        else  if ( tmp[1].equals("QRP"))
        		        		 tmp[1] =tmp[2];
        else  if ( tmp[2].equals("QRP"))
                             tmp[2] =tmp[2];	
	      	        // Here too the shorter of the first two parts is the candidate, and a single
	      	        // digit is replaced by its neighbour; dxccBarra is not touched in the
	      	        // three-part case.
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
	      // Short candidates that are operating suffixes rather than prefixes, namely P, M, MM, A
	      // and AA, fall back to the longer part kept in callOri, so AB1CD/P searches AB1CD. For
	      // an input without any slash callOri is still null, so such a bare input comes back as
	      // null.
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
		       		   // For the A suffix, calls starting with SV are reduced to SV1, except one
		       		   // specific callsign that keeps its full form.
		       		   if (callRic.equals("SV2ASP"))
						  callRic = callOri ; 
		       		   else	if (callRic.startsWith("SV")) callRic = "SV1" ;    			   
		       	}
		    else	 if (callRic.equals("AA"))
						{
			  			   callRic = callOri; 
        		}
   					 	
					}
	     // The result can still contain slashes when the input had more than three parts.
	     return callRic;      	
}
  /**
   * Counts the rows of the PROVINCE table in the shared dxcc database whose PV equals the
   * upper-cased, trimmed code. It returns 0 both for an unknown code and after any error, so a
   * non-zero result means a matching row exists.
   */
  public static int verificaProvincia(String pv)
  {
	  int idP  = 0; 
      try
      {
        Class.forName("org.sqlite.JDBC");
        // jdbc:sqlite:dxcc names a file called dxcc resolved against the process working
        // directory, unlike the log database, which is located through variabiliGlobali.path.
        Connection con  =  DriverManager.getConnection("jdbc:sqlite:dxcc");
        PreparedStatement st = con.prepareStatement("select count(*) as tot from PROVINCE"+
        " where PV = ?");
        ResultSet ri = null;
        // The code is upper-cased and trimmed before binding, so ab, AB and " ab " all bind the
        // same value.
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
  /**
   * Returns the points multiplier used by contest types 13 and 16. It is 2 when the call contains
   * IT9, IW9, IH9, IG9, ID9 or IQ9, or when the part after the first slash is the single digit 9,
   * and 1 otherwise. trovaDxcc stores the result in variabiliGlobali.mIt9, and salvaDati
   * multiplies it into the points.
   */
  public static int trovaIt9(String callDxcc)
   {
	  int a =1;
	  String t;
      // Besides the whole string, only tmp[1] is inspected, so later slash parts matter only
      // through the substring search.
      String[] tmp = callDxcc.split("/");
      if (tmp.length > 1)
      {
                   // The first character of the part after the slash chooses the path: a part
                   // starting with P gets only the substring search, like a call without a slash.
                   t = tmp[1].substring(0, 1);
                   if ( !t.equals("P") )
                   {
                                     // A one-character part other than P returns 2 only when it is
                                     // the digit 9 (character code 57), as in AB1CD/9.
                                     if ( tmp[1].trim().length() < 2)
                                             {
      	                                           char tt = tmp[1].charAt(0);
    	                                           if ((tt == 57)) 
                                                        a = 2;
                                              }
                       else
                       {
		                   // Longer parts fall through to the substring search on the whole call,
		                   // so AB1CD/IT9X and IT9ABC/MM both return 2.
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
	          // Without a slash, the whole call is searched for the six prefixes at any position,
	          // not only at the start.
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
  /**
   * Finds the DXCC prefix id for a callsign. The call is reduced by verificaBarrato, special-cased
   * for SV2 and R1F, and then matched against the DXCC table of the shared database using growing
   * leading substrings. It returns the ID_PFX of the last step that matched, or null when nothing
   * matches or an error occurs. For contest types 13 and 16 it also sets variabiliGlobali.mIt9,
   * which salvaDati reads afterwards.
   */
  public static String trovaDxcc(String callDxcc)
  {
	  String dxcc = null;
      String callRic = null;
      String callTmp = null;
      // Cleared before verificaBarrato so that a digit suffix from the previous lookup cannot
      // carry over into this one.
      variabiliGlobali.dxccBarra = ""; 
      callRic = verificaBarrato(callDxcc);
     // For types 13 and 16 the multiplier is computed from the original call when the reduced call
     // contains one of the six prefixes, so a suffix such as /9 still reaches trovaIt9; otherwise
     // the reduced call is used.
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
     // The length check guards substring(0, 3). Calls starting with SV2 are searched as SV1,
     // except one listed callsign.
     if (callRic.trim().length() > 2)
     if (callRic.substring(0, 3).equals("SV2") && !callRic.equals("SV2ASP"))
         callRic = "SV1";  
     // Any call starting with R1F is searched as R1FJ, whatever follows.
     if (callRic.trim().length() > 2)
     if (callRic.substring(0, 3).equals("R1F"))
         callRic = "R1FJ";  
     
     try
     {
       Class.forName("org.sqlite.JDBC");
       Connection con  =  DriverManager.getConnection("jdbc:sqlite:dxcc");
       // LIKE with a trailing % matches DXCC calls that start with the bound text. Ordering by
       // CALL and id_pfx with limit 1 makes the row picked at each step deterministic.
       PreparedStatement st = con.prepareStatement("select * from DXCC where CALL like ? order by CALL,id_pfx limit 1");
       ResultSet ri = null;
       // the longest matching prefix wins
       for (int i=1; i < callRic.length()+1;i++)
       {
         // Example: for AB1CD the loop tries A%, AB%, AB1%, AB1C% and AB1CD%, and every step that
         // returns a row overwrites dxcc. If AB1% has matches and AB1C% has none, the AB1% row
         // decides. SQLite's LIKE ignores ASCII letter case.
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
        // Only the last ResultSet is closed here; each earlier one was closed by JDBC when the
        // statement was executed again.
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
  
  
  /**
   * Creates a Province table with the columns sigla, nome_citta and sigla_dx in the shared dxcc
   * database. If the table already exists, CREATE TABLE fails and the failure is only reported
   * through msgBox.
   */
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
	    // listFiles returns null when audioDir is not a readable directory, so callers must pass
	    // an existing folder; otherwise the loop throws a NullPointerException out of the method.
	    File[] files = audioDir.listFiles();
			
	    for (File file : files) 
                        {
	                        if (file.isFile()) 
                                 {
                                          String fileName = file.getName();
								          // The boolean returned by delete is ignored, so a file
								          // that cannot be removed stays in place without notice.
								          file.delete();
						         }
                        else  if (file.isDirectory())
		                         {
	                                        // Recursion empties each subfolder but never deletes
	                                        // the folders themselves, so the directory tree
	                                        // remains with no files in it.
	                                        gestione_db.cancellaFile(file);
		                         }
                        }
 }

  /**
   * Deletes the file in dbPath whose trimmed name equals nomeDbFile and prints that name to
   * standard output. Subfolders are handed to cancellaFile, which removes every file in them
   * whatever its name, so only the top level is filtered by nomeDbFile.
   */
  public static void cancellaFileDb(File dbPath, String nomeDbFile)throws IOException
  {
      File[] files = dbPath.listFiles();
			
	    for (File file : files) 
                        {
                        if (file.isFile()) 
                                 	{
                                         String fileName = file.getName();
                                         // The comparison is case-sensitive and covers the whole
                                         // name, extension included.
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
 
  /**
   * Uses the same name filter as cancellaFileDb but only at the top level: subfolders are left
   * alone, so at most the matching files directly in dbPath are deleted.
   */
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


    /**
     * Builds a new log database from the current contest settings. It creates the log and info
     * tables and inserts a single info row with call, locator, type, band, name and AUDIO set to
     * 1. It then applies category and exchange updates by contest type, and creates molti and the
     * seriale counters, all set to 1. Every step is a CREATE TABLE, so the file must not already
     * contain these tables; the first failure jumps to the catch and skips the rest.
     */
    public static void creaDbLog() { // crea il nuovo dbLog e le rispettive T
        
        try {
            Class.forName("org.sqlite.JDBC"); //cerca il driver jdbc
            Connection con = DriverManager.getConnection("jdbc:sqlite:"+variabiliGlobali.path+variabiliGlobali.nomeDbLog); //apre la connessione al db
            Statement stat = con.createStatement(); //crea lo stato
            String querySql = "CREATE TABLE log ( ID INTEGER PRIMARY KEY AUTOINCREMENT " 
                    + ", DATA CHAR(10), ORA CHAR(5)" +",CALL CHAR(20),FREQ INT, MODO CHAR(10)," +
            "RST_TX CHAR(5),RST_RX CHAR(5),LOCATORE CHAR(10)," +
            "SERIALE CHAR(5),PROG CHAR(5),MOLT INT, SCAMBIO CHAR(10),PUNTI INT," 
                    + "QRB INT,"
                    + "DXCC CHAR(10),DXCC_M INT,NOTE TEXT,AUDIO INT,  NOMEAUDIO CHAR(50))"; //query di creazione della T LOG
            // SQLite does not enforce CHAR lengths, so the wider LOCATORE declared for type 100
            // changes only the declared type; both schemas store text of any length.
            if(variabiliGlobali.tipoContest==100){
                
                querySql = "CREATE TABLE log ( ID INTEGER PRIMARY KEY AUTOINCREMENT " 
                + ", DATA CHAR(10), ORA CHAR(5)" +",CALL CHAR(20),FREQ INT, MODO CHAR(10)," +
                "RST_TX CHAR(5),RST_RX CHAR(5),LOCATORE CHAR(100)," +
                "SERIALE CHAR(5),PROG CHAR(5),MOLT INT, SCAMBIO CHAR(10),PUNTI INT," 
                    + "QRB INT,"
                + "DXCC CHAR(10),DXCC_M INT,NOTE TEXT, AUDIO INT,  NOMEAUDIO CHAR(50) )"; //LOCATORE piu' lungo
                
            }
            stat.executeUpdate(querySql); //crea la T LOG
            
            querySql = "CREATE TABLE info ( CALL CHAR(20),NOME_OP  CHAR(50),LOCATORE  CHAR(10)," +
            "INDIRIZZO  CHAR(50),CITTA CHAR(50),CAP CHAR(10),"+
            "EMAIL  CHAR(50),STATO  CHAR(20),CONTEST  CHAR(100)," +
            "CATEGORIA  CHAR(50),CALL_C CHAR(20),LOCATORE_C  CHAR(10),QTH  CHAR(50)," +
            "DATA_INIZIO  CHAR(10),DATA_FINE  CHAR(10),OP1 CHAR(20),OP2 CHAR(20),"+
            "TX CHAR(50),RX CHAR(50),ANTENNA  CHAR(100),POWER  CHAR(20),"+
            "ALT_A  CHAR(10),ALT_M CHAR(10),TIME INT,"+
            "FREQ INT, TIPO_CONTEST INT,COD_SCAMBIO  CHAR(10)," +
            "NOTE  TEXT, AUDIO INT)"; //query di creazione della T INFO
            stat.executeUpdate(querySql);// crea la T INFO
            
            // This is the only INSERT into info, so the table holds one row and the later UPDATE
            // info statements without WHERE change just that row.
            querySql = "INSERT INTO info (CALL_C,LOCATORE_C,TIPO_CONTEST,FREQ,CONTEST, AUDIO) VALUES (?,?,?,?,?,?)"; //inserisce i dati del contest
            PreparedStatement sta = con.prepareStatement(querySql);
            // Call, locator and contest name are stored upper-cased, and the exporters copy them
            // into file headers in that form.
            sta.setString(1, variabiliGlobali.callContest.toUpperCase()); 
            sta.setString(2,variabiliGlobali.locContest.toUpperCase()); 
            sta.setInt(3, variabiliGlobali.tipoContest); 
            sta.setInt(4, variabiliGlobali.freqContest); 
            sta.setString(5,variabiliGlobali.nomeContest.toUpperCase()); 
            sta.setInt(6,1); 
            sta.executeUpdate(); //aggiorna T INFO
            sta.close();
            String dxc = null; 
            if(variabiliGlobali.mIt9 == 0) { 
                    dxc = trovaDxcc(variabiliGlobali.callContest.toUpperCase());  //ricava il DXCC dal call stazione          
                    
                    if(dxc.equals("I") || dxc.equals("IS")){
                        dxc="IT";
                    
                    }else{
                    
                        dxc="EC";
                    }
            }else{
                dxc="Y";
                variabiliGlobali.mIt9 = 0;
                
               
            }
           // il codice di scambio viene passato come parametro e non concatenato nella query
           String codScambio = String.valueOf(variabiliGlobali.scambioContest);
           // The category is a band digit followed by the suffix: type 2 on band 144 with suffix
           // IT gives CATEGORIA 2IT. Type 51 always uses 5 and type 52 the fixed value 4TV. A type
           // 2 band other than 50, 144, 432 or 1296 updates nothing, leaving CATEGORIA and
           // COD_SCAMBIO null.
           switch(variabiliGlobali.tipoContest) { 
            case 3:
            case 4: 
            case 5: 
            case 8:
                    // Types 3, 4, 5 and 8 store only the exchange code; the category is left for
                    // salvaInfo to fill from the form.
                    sta = con.prepareStatement("UPDATE info SET COD_SCAMBIO = ?"); //AGGIORNA IL CAMBIO
                    sta.setString(1, codScambio);
                    sta.executeUpdate();
                    sta.close();
                    break;
            case 2:
                    switch(variabiliGlobali.freqContest) { //sottocategorie
                    case 50:
                    sta = con.prepareStatement("UPDATE info SET CATEGORIA = ?, COD_SCAMBIO = ?"); //AGGIORNA LA CATEGORIA E IL CAMBIO
                    sta.setString(1, "1"+dxc);
                    sta.setString(2, codScambio);
                    sta.executeUpdate();
                    sta.close();
                    break;
                    case 144:
                    sta = con.prepareStatement("UPDATE info SET CATEGORIA = ?, COD_SCAMBIO = ?"); //AGGIORNA LA CATEGORIA E IL CAMBIO
                    sta.setString(1, "2"+dxc);
                    sta.setString(2, codScambio);
                    sta.executeUpdate();
                    sta.close();
                    break;
                    case 432:
                    sta = con.prepareStatement("UPDATE info SET CATEGORIA = ?, COD_SCAMBIO = ?"); //AGGIORNA LA CATEGORIA E IL CAMBIO
                    sta.setString(1, "3"+dxc);
                    sta.setString(2, codScambio);
                    sta.executeUpdate();
                    sta.close();
                    break;
                    case 1296:
                    sta = con.prepareStatement("UPDATE info SET CATEGORIA = ?, COD_SCAMBIO = ?"); //AGGIORNA LA CATEGORIA E IL CAMBIO
                    sta.setString(1, "4"+dxc);
                    sta.setString(2, codScambio);
                    sta.executeUpdate();
                    sta.close();
                    break;
                    }
                    break;
            case 51:
                    sta = con.prepareStatement("UPDATE info SET CATEGORIA = ?, COD_SCAMBIO = ?"); //aggiorna info con COD_SCAMBIO e categoria
                    sta.setString(1, "5"+dxc);
                    sta.setString(2, codScambio);
                    sta.executeUpdate();
                    sta.close();
                    break;
            case 52:
                    sta = con.prepareStatement("UPDATE info SET CATEGORIA = '4TV', COD_SCAMBIO = ?"); //aggiorna info con COD_SCAMBIO e categoria
                    sta.setString(1, codScambio);
                    sta.executeUpdate();
                    sta.close();
                    break;
            default:
                    sta = con.prepareStatement("UPDATE info SET COD_SCAMBIO = ?"); //aggiorna info con il cod scambio
                    sta.setString(1, codScambio);
                    sta.executeUpdate();
                    sta.close();
                    break;

            }
            
            // molti starts empty. salvaDati inserts one row per new multiplier, using ID_PFX,
            // LOCATORE, COD_PV and ID_LOC differently depending on the contest type.
            querySql = "CREATE TABLE molti ( ID_PFX CHAR(10),STATO CHAR(50),MODO CHAR(10),LOCATORE CHAR(10),PFX CHAR(10),ID_LOC INT, COD_PV CHAR(20))"; //crea la T MOLTIPLICATORI che contiene i dati relativi ai PFX che si acquisiscono durante i QSO
            stat.executeUpdate(querySql);

            // The number of counter columns sets how many bands keep their own serial.
            // leggiSeriale, scriviSeriale, aggiornaSeriale, cancellaQsoMod and azzeraLog must use
            // the same column layout for the same type.
            switch(variabiliGlobali.tipoContest) { //crea la T SERIALE con uno o piu' progressivi
            case 6:
                    querySql = "CREATE TABLE seriale  ( PROGRESSIVO INT,PROGRESSIVO_1 INT )"; //crea la T SERIALE con due progressivi
                    stat.executeUpdate(querySql);
                    querySql = "INSERT INTO seriale (PROGRESSIVO,PROGRESSIVO_1) VALUES (?,?)"; //inizializza i progressivi a 1
                    sta = con.prepareStatement(querySql);
                    sta.setInt(1, 1);
                    sta.setInt(2,1);
                    sta.executeUpdate();
                    break;
            case 53:
                    querySql = "CREATE TABLE seriale  ( PROGRESSIVO INT,PROGRESSIVO_1 INT,PROGRESSIVO_2 INT,PROGRESSIVO_3 INT,PROGRESSIVO_4 INT,PROGRESSIVO_5 INT)"; //crea la T SERIALE con sei progressivi
                    stat.executeUpdate(querySql);
                    querySql = "INSERT INTO seriale (PROGRESSIVO,PROGRESSIVO_1,PROGRESSIVO_2,PROGRESSIVO_3,PROGRESSIVO_4,PROGRESSIVO_5) VALUES (?,?,?,?,?,?)"; //inizializza i progressivi a 1
                    sta = con.prepareStatement(querySql);
                    sta.setInt(1, 1);
                    sta.setInt(2,1);
                    sta.setInt(3,1);
                    sta.setInt(4,1);
                    sta.setInt(5,1);
                    sta.setInt(6,1);
                    sta.executeUpdate();
                    break;
            case 70:
                    querySql = "CREATE TABLE seriale  ( PROGRESSIVO INT,PROGRESSIVO_1 INT,PROGRESSIVO_2 INT,PROGRESSIVO_3 INT,PROGRESSIVO_4 INT,PROGRESSIVO_5 INT,PROGRESSIVO_6 INT )"; //crea la T SERIALE con sette progressivi
                    stat.executeUpdate(querySql);
                    querySql = "INSERT INTO seriale (PROGRESSIVO,PROGRESSIVO_1,PROGRESSIVO_2,PROGRESSIVO_3,PROGRESSIVO_4,PROGRESSIVO_5,PROGRESSIVO_6) VALUES (?,?,?,?,?,?,?)"; //inizializza i progressivi a 1
                    sta = con.prepareStatement(querySql);
                    sta.setInt(1, 1);
                    sta.setInt(2,1);
                    sta.setInt(3,1);
                    sta.setInt(4,1);
                    sta.setInt(5,1);
                    sta.setInt(6,1);
                    sta.setInt(7,1);
                    sta.executeUpdate();
                    break;
            default:
                querySql = "CREATE TABLE seriale ( PROGRESSIVO INT)";  // crea la T SERIALE
                stat.executeUpdate(querySql);
                querySql = "INSERT INTO seriale (PROGRESSIVO) VALUES (?)"; //inizializza il progressivo a 1
                sta = con.prepareStatement(querySql);
                sta.setInt(1, 1);
                sta.executeUpdate();
                break;
            }
            
            // Only the last PreparedStatement is still open here; the earlier ones were closed in
            // their own branches.
            sta.close();
            stat.close();
            // The in-memory serial starts at 1, matching the counters just inserted.
            variabiliGlobali.serialeContest=1;
            con.close();
            
        } catch (Exception e)  
        
        {
             if(e.getMessage()!=null)
                    msgBox.boxInfo(e.getMessage(),e.getClass().getName());
        }        
    }

   
	
	/**
	 * Scores one QSO and adds it to the log. datoQso holds semicolon-separated fields: 0 serial, 1
	 * date, 2 time, 3 band, 4 mode, 5 call, 6 sent report, 7 received report, 8 received serial, 9
	 * locator, 10 DXCC id, 11 exchange, 12 a flag used by type 4, 13 audio flag. The tipoContest
	 * switch sets Qrb, points and flags and stores first-seen multipliers in molti. The row is
	 * then inserted, totals are updated and salvaQsoBk appends the line.
	 */
	public static void salvaDati(String datoQso){
		
		// String.split drops trailing empty fields, so the line must keep non-empty fields up to
		// index 13; the importers end their lines with ;0;0 for this reason.
		String qso[] = datoQso.split(";");
		String querySql = "";
		// molti counts 0, 1 or 2 new multipliers, dxc is 1 for a new DXCC, and punti is the value
		// stored in PUNTI; all three stay 0 for a contest type with no case below.
		int molti = 0, punti = 0, dxc=0;
		
		try{
			Class.forName("org.sqlite.JDBC");				
			Connection con = DriverManager.getConnection("jdbc:sqlite:"+variabiliGlobali.path+variabiliGlobali.nomeDbLog);
			Statement st = con.createStatement();
			ResultSet ri = null;
			// Parameterised selects, released when the connection is closed
			PreparedStatement sel = null;
			
			// In most cases a non-zero variabiliGlobali.qsoDoppio scores 0 and adds no multiplier;
			// the flag is set back to 0 after every saved QSO.
			switch(variabiliGlobali.tipoContest){
				case 1:
				case 2:
				case 12:
					if(variabiliGlobali.qsoDoppio==0){
						// Distance from the station's contest locator to the worked locator, taken
						// from procGenerale.calcolaDistanza; for these types it is also the
						// points.
						variabiliGlobali.Qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,qso[9]);
						
						// LIKE without wildcards works as an equality test that ignores ASCII
						// case, so each DXCC id counts as a multiplier only once.
						querySql = "select count(*) as tot from molti where ID_PFX like ?";
						sel = con.prepareStatement(querySql);
						sel.setString(1, qso[10].trim());
						ri = sel.executeQuery();
						
						if(ri.getInt("tot")==0){
							querySql = "INSERT INTO molti (ID_PFX,MODO,LOCATORE) VALUES (?,?,?)";
							PreparedStatement stat = con.prepareStatement(querySql);
							stat.setString(1, qso[10]);
							stat.setString(2, qso[4]);
							stat.setString(3, qso[9]);
							stat.executeUpdate();
							stat.close();
							molti=1;
							// totMolt is the running multiplier total; caricaDefault rebuilds it
							// from SUM(MOLT) when a log is reopened.
							variabiliGlobali.totMolt++;
						}
						
						// Closing the spare Statement here is harmless; closing it again after the
						// switch has no further effect.
						st.close();
					}
					else
						variabiliGlobali.Qrb = 0;
					
//Calcolo i punti
					punti = variabiliGlobali.Qrb;
					break;
				case 3:
					variabiliGlobali.Qrb = 0;
					if(variabiliGlobali.qsoDoppio==0){
						if(qso[10].equals("I") || qso[10].equals("IS")){
							variabiliGlobali.Qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,qso[9]);
							
							// An exchange of XX never creates a multiplier; every other code
							// counts once across the whole log and is matched through COD_PV.
							if(!qso[11].trim().equals("XX")){
								querySql = "select count(*) as tot from molti where COD_PV like ?";
								sel = con.prepareStatement(querySql);
								sel.setString(1, qso[11].trim());
								ri = sel.executeQuery();
								
								if(ri.getInt("tot")==0){
									querySql = "INSERT INTO molti (ID_PFX,MODO,LOCATORE,COD_PV) VALUES (?,?,?,?)";
									PreparedStatement stat = con.prepareStatement(querySql);
									stat.setString(1, qso[10]);
									stat.setString(2, qso[4]);
									stat.setString(3, qso[9]);
									stat.setString(4, qso[11]);
									stat.executeUpdate();
									stat.close();
									molti=1;
									variabiliGlobali.totMolt++;
								}
							}
						}
					}
					
//Calcolo i punti
					punti = variabiliGlobali.Qrb;
					break;
				case 4:
					variabiliGlobali.Qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,qso[9]);
					
					if(qso[10].equals("I") || qso[10].equals("IS")){
						if(qso[10].equals("IS"))
							punti=10;
						else{
							if(qso[12].equals("1"))
								punti=10;
							else
								punti = procGenerale.calcolaPuntiLazio(qso[5]);
						}
					}
					else
						punti=1;
					
					break;
				case 5:
					variabiliGlobali.Qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,qso[9]);
					
//Calcolo i punti
					punti = variabiliGlobali.Qrb;
					if(qso[10].equals("I") || qso[10].equals("IS")){
						int a = Integer.parseInt(variabiliGlobali.scambioContest);
						int b = Integer.parseInt(qso[11]);
						
						// Example: own exchange 3 and received 5 leave b at 5, so 200 distance
						// units give 1000 points. Own 7 and received 5 set b to 7, giving 1400. A
						// non-numeric exchange makes parseInt throw, and the QSO is then not
						// saved.
						if(a>=b)
							b=a;
						punti = punti*b;
					}
					break;
				case 6:
					// Type 6 counts one multiplier per four-character locator square per band.
					// COD_PV stores the band, so the same square counts again on another band.
					variabiliGlobali.Qrb = 0;
					molti=0;
					
					if(variabiliGlobali.qsoDoppio==0){
						if(qso[10].equals("I") || qso[10].equals("IS")){
							variabiliGlobali.Qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,qso[9]);
							
							querySql = "select count(*) as tot from molti where LOCATORE like ? and COD_PV like ?";
							sel = con.prepareStatement(querySql);
							// substring(0, 4) needs a locator of at least four characters; JN45AB
							// is matched as JN45.
							sel.setString(1, qso[9].substring(0,4));
							sel.setString(2, Integer.toString(variabiliGlobali.freqContest).trim());
							ri = sel.executeQuery();
							
							if(ri.getInt("tot")==0){
								querySql = "INSERT INTO molti (ID_PFX,MODO,LOCATORE,COD_PV) VALUES (?,?,?,?)";
								PreparedStatement stat = con.prepareStatement(querySql);
								stat.setString(1, qso[10]);
								stat.setString(2, qso[4]);
								stat.setString(3, qso[9].substring(0,4));
								stat.setString(4, Integer.toString(variabiliGlobali.freqContest).trim());
								stat.executeUpdate();
								stat.close();
								molti=1;
								
								// Every band other than 1296 is added to the 432 multiplier
								// counter; 1296 has its own counter.
								if(variabiliGlobali.freqContest != 1296)
									variabiliGlobali.totMolt_432++;
								else
									variabiliGlobali.totMolt_12++;
							}
						}
					}
					
//Calcolo i punti
					punti = variabiliGlobali.Qrb;
					break;
				case 7:
					// Type 7 scores a QSO only when no earlier row has the same call, mode and
					// locator. Such a first contact scores 1, or 10 when it brings a new DXCC or a
					// locator square that is new for that mode.
					variabiliGlobali.Qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,qso[9]);
					punti = 0;
					dxc=0;
					molti=0;
					// The count runs before this QSO is inserted, so 0 means this is the first
					// contact with that call, mode and locator.
					querySql = "select count(*) as tot from log where CALL like ? AND MODO = ? AND LOCATORE = ?";
					sel = con.prepareStatement(querySql);
					sel.setString(1, qso[5].trim());
					sel.setString(2, qso[4].trim());
					sel.setString(3, qso[9].trim());
					ri = sel.executeQuery();
					
					if(ri.getInt("tot")==0){
						punti=1;
						
						querySql = "select count(*) as tot from molti where ID_PFX like ?";
						sel = con.prepareStatement(querySql);
						sel.setString(1, qso[10].trim());
						ri = sel.executeQuery();
						
						// A new DXCC sets both the DXCC flag and the multiplier flag and increases
						// totDxcc and totMolt. LOCATORE is stored as the four-character square so
						// that the mode-and-square check below can find it.
						if(ri.getInt("tot")==0){
							querySql = "INSERT INTO molti (ID_PFX,MODO,LOCATORE) VALUES (?,?,?)";
							PreparedStatement stat = con.prepareStatement(querySql);
							stat.setString(1, qso[10]);
							stat.setString(2, qso[4]);
							stat.setString(3, qso[9].substring(0,4));
							stat.executeUpdate();
							stat.close();
							dxc=1;
							variabiliGlobali.totDxcc++;
							molti=1;
							variabiliGlobali.totMolt++;
							punti=10;
						}
						else{
							// A DXCC already seen still earns 10 points and a multiplier when the
							// four-character square is new for this mode.
							querySql = "select count(*) as tot from molti where MODO = ? AND LOCATORE like ?";
							sel = con.prepareStatement(querySql);
							sel.setString(1, qso[4].trim());
							sel.setString(2, qso[9].substring(0,4));
							ri = sel.executeQuery();
							
							if(ri.getInt("tot")==0){
								querySql = "INSERT INTO molti (ID_PFX,MODO,LOCATORE) VALUES (?,?,?)";
								PreparedStatement stat = con.prepareStatement(querySql);
								stat.setString(1, qso[10]);
								stat.setString(2, qso[4]);
								stat.setString(3, qso[9].substring(0,4));
								stat.executeUpdate();
								stat.close();
								molti=1;
								variabiliGlobali.totMolt++;
								punti=10;
							}
						}
					}					
					
					break;
				case 8:
					// Type 8 doubles the distance when an exchange was received and then always
					// adds a molti row and a multiplier, without checking for an earlier one.
					// Without an exchange the plain distance is scored, and a repeated QSO keeps
					// 0.
					variabiliGlobali.Qrb = 0;
					punti = variabiliGlobali.Qrb;
					if(variabiliGlobali.qsoDoppio==0){
						if(qso[11].trim().length()!=0){
							variabiliGlobali.Qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,qso[9])*2;
							punti = variabiliGlobali.Qrb;
							querySql = "INSERT INTO molti (ID_PFX,MODO,LOCATORE,COD_PV) VALUES (?,?,?,?)";
							PreparedStatement stat = con.prepareStatement(querySql);
							stat.setString(1, qso[10]);
							stat.setString(2, qso[4]);
							stat.setString(3, qso[9]);
							stat.setString(4, qso[11]);
							stat.executeUpdate();
							stat.close();
							molti=1;
							variabiliGlobali.totMolt++;
						}
						else{
							variabiliGlobali.Qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,qso[9]);
							punti = variabiliGlobali.Qrb;
						}
					}					
					break;
				case 10:
					variabiliGlobali.Qrb = 1;

					if((qso[10].equals("I") || qso[10].equals("IS")) && !qso[11].trim().equals("XX")){
						querySql = "select count(*) as tot from molti where COD_PV like ?";
						sel = con.prepareStatement(querySql);
						sel.setString(1, qso[11].trim());
						ri = sel.executeQuery();
						
						if(ri.getInt("tot")==0){
							querySql = "INSERT INTO molti (ID_PFX,MODO,LOCATORE,COD_PV) VALUES (?,?,?,?)";
							PreparedStatement stat = con.prepareStatement(querySql);
							stat.setString(1, qso[10]);
							stat.setString(2, qso[4]);
							stat.setString(3, qso[9]);
							stat.setString(4, qso[11]);
							stat.executeUpdate();
							stat.close();
							molti=1;
							variabiliGlobali.totMolt++;
						}
					}
					
//Calcolo i punti
					punti = variabiliGlobali.Qrb;
					
					break;
				case 11:
					variabiliGlobali.Qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,qso[9]);
					punti = 0;
					dxc=0;
					molti=0;
					// Like the count in type 7, this one runs before the insert, so zero means the
					// call has not been logged in this mode yet.
					querySql = "select count(*) as tot from log where MODO = ? AND CALL like ?";
					sel = con.prepareStatement(querySql);
					sel.setString(1, qso[4].trim());
					sel.setString(2, qso[5].trim());
					ri = sel.executeQuery();
					
					// Everything below, points included, runs only for a first QSO with this call
					// in this mode; otherwise punti, molti and dxc all stay 0.
					if(ri.getInt("tot")==0){
						querySql = "select count(*) as tot from molti where ID_PFX like ?";
						sel = con.prepareStatement(querySql);
						sel.setString(1, qso[10].trim());
						ri = sel.executeQuery();
						
						if(ri.getInt("tot")==0){
							querySql = "INSERT INTO molti (ID_PFX,MODO,COD_PV) VALUES (?,?,?)";
							PreparedStatement stat = con.prepareStatement(querySql);
							stat.setString(1, qso[10]);
							stat.setString(2, qso[4]);
							stat.setString(3, qso[11]);
							stat.executeUpdate();
							stat.close();
							dxc=1;
							variabiliGlobali.totDxcc++;
							
							if(!qso[10].equals("I") && !qso[10].equals("IS")){
								molti=1;
								variabiliGlobali.totMolt++;
								qso[11]="XX";
							}
							else{
								molti=2;
								variabiliGlobali.totMolt++;
								variabiliGlobali.totMolt++;
							}
						}
						else{									
							// For a DXCC already seen, a foreign call adds a multiplier only when
							// that DXCC is new in this mode.
							if(!qso[10].equals("I") && !qso[10].equals("IS")){
								qso[11]="XX";
								querySql = "select count(*) as tot from molti where MODO = ? AND ID_PFX like ?";
								sel = con.prepareStatement(querySql);
								sel.setString(1, qso[4].trim());
								sel.setString(2, qso[10].trim());
								ri = sel.executeQuery();
								
								if(ri.getInt("tot")==0){
									querySql = "INSERT INTO molti (ID_PFX,MODO,COD_PV) VALUES (?,?,?)";
									PreparedStatement stat = con.prepareStatement(querySql);
									stat.setString(1, qso[10]);
									stat.setString(2, qso[4]);
									stat.setString(3, qso[11]);
									stat.executeUpdate();
									stat.close();
									molti=1;
									variabiliGlobali.totMolt++;
								}
							}
							else{
								querySql = "select count(*) as tot from molti where MODO = ? AND COD_PV like ?";
								sel = con.prepareStatement(querySql);
								sel.setString(1, qso[4].trim());
								sel.setString(2, qso[11].trim());
								ri = sel.executeQuery();
								
								if(ri.getInt("tot")==0){
									querySql = "select count(*) as tot from molti where MODO = ? AND ID_PFX like ?";
									sel = con.prepareStatement(querySql);
									sel.setString(1, qso[4].trim());
									sel.setString(2, qso[10].trim());
									ri = sel.executeQuery();
									
									if(ri.getInt("tot")==0){
										querySql = "INSERT INTO molti (ID_PFX,MODO,COD_PV) VALUES (?,?,?)";
										PreparedStatement stat = con.prepareStatement(querySql);
										stat.setString(1, qso[10]);
										stat.setString(2, qso[4]);
										stat.setString(3, qso[11]);
										stat.executeUpdate();
										stat.close();
										molti=2;
										variabiliGlobali.totMolt++;
										variabiliGlobali.totMolt++;
									}
									else{
										querySql = "INSERT INTO molti (ID_PFX,MODO,COD_PV) VALUES (?,?,?)";
										PreparedStatement stat = con.prepareStatement(querySql);
										stat.setString(1, qso[10]);
										stat.setString(2, qso[4]);
										stat.setString(3, qso[11]);
										stat.executeUpdate();
										stat.close();
										molti=1;
										variabiliGlobali.totMolt++;
									}
								}
							}
						}
						
//Calcolo i punti
						punti = variabiliGlobali.Qrb;
					}					
					
					break;
				case 13:
					// Type 13 scores the distance times mIt9, the 1 or 2 left by the most recent
					// trovaDxcc call, and counts each DXCC once.
					if(variabiliGlobali.qsoDoppio==0){
						variabiliGlobali.Qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,qso[9]);
						
						querySql = "select count(*) as tot from molti where ID_PFX like ?";
						sel = con.prepareStatement(querySql);
						sel.setString(1, qso[10].trim());
						ri = sel.executeQuery();
						
						if(ri.getInt("tot")==0){
							querySql = "INSERT INTO molti (ID_PFX,MODO,LOCATORE) VALUES (?,?,?)";
							PreparedStatement stat = con.prepareStatement(querySql);
							stat.setString(1, qso[10]);
							stat.setString(2, qso[4]);
							stat.setString(3, qso[9]);
							stat.executeUpdate();
							stat.close();
							molti=1;
							variabiliGlobali.totMolt++;
						}
						
						// An mIt9 above 1 marks the QSO as a multiplier even when its DXCC was
						// already in molti; totMolt is raised only for a new DXCC.
						if(variabiliGlobali.mIt9>1)
							molti=1;
					}
					else
						variabiliGlobali.Qrb = 0;
					
//Calcolo i punti
					punti = variabiliGlobali.Qrb * variabiliGlobali.mIt9;
					
					break;
				case 14:
					int mo = 1;
					variabiliGlobali.Qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,qso[9]);
					
					if((qso[10].equals("I") || qso[10].equals("IS")) && !qso[11].trim().equals("XX")){
						querySql = "select count(*) as tot from molti where COD_PV like ?";
						sel = con.prepareStatement(querySql);
						sel.setString(1, qso[11].trim());
						ri = sel.executeQuery();
						
						if(ri.getInt("tot")==0){
							querySql = "INSERT INTO molti (ID_PFX,MODO,LOCATORE,COD_PV) VALUES (?,?,?,?)";
							PreparedStatement stat = con.prepareStatement(querySql);
							stat.setString(1, qso[10]);
							stat.setString(2, qso[4]);
							stat.setString(3, qso[9]);
							stat.setString(4, qso[11]);
							stat.executeUpdate();
							stat.close();
							molti=1;
							variabiliGlobali.totMolt++;
						}
						
						if(qso[11].trim().equals("FR") || qso[5].trim().equals("IW3GST"))
							mo = 2;
					}
					
//Calcolo i punti
					punti = (variabiliGlobali.Qrb * mo);
					
					break;
				case 15:
					variabiliGlobali.Qrb = 0;
					molti=0;
					
					if(variabiliGlobali.qsoDoppio==0){
						if(qso[10].equals("I") || qso[10].equals("IS")){
							variabiliGlobali.Qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,qso[9]);
							
							querySql = "select count(*) as tot from molti where LOCATORE like ?";
							sel = con.prepareStatement(querySql);
							sel.setString(1, qso[9].substring(0,4));
							ri = sel.executeQuery();
							
							if(ri.getInt("tot")==0){
								querySql = "INSERT INTO molti (ID_PFX,MODO,LOCATORE) VALUES (?,?,?)";
								PreparedStatement stat = con.prepareStatement(querySql);
								stat.setString(1, qso[10]);
								stat.setString(2, qso[4]);
								stat.setString(3, qso[9].substring(0,4));
								stat.executeUpdate();
								stat.close();
								molti=1;
								variabiliGlobali.totMolt++;
							}
						}
					}
					
//Calcolo i punti
					punti = variabiliGlobali.Qrb;
					break;
				case 16:
					
					// Type 16 follows type 13, except that a new DXCC sets the MOLT flag without
					// raising totMolt.
					if(variabiliGlobali.qsoDoppio==0){
						variabiliGlobali.Qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,qso[9]);
						
						querySql = "select count(*) as tot from molti where ID_PFX like ?";
						sel = con.prepareStatement(querySql);
						sel.setString(1, qso[10].trim());
						ri = sel.executeQuery();
						
						if(ri.getInt("tot")==0){
							querySql = "INSERT INTO molti (ID_PFX,MODO,LOCATORE) VALUES (?,?,?)";
							PreparedStatement stat = con.prepareStatement(querySql);
							stat.setString(1, qso[10]);
							stat.setString(2, qso[4]);
							stat.setString(3, qso[9]);
							stat.executeUpdate();
							stat.close();
							molti=1;
						}
					}
					else
						variabiliGlobali.Qrb = 0;
					
//Calcolo i punti
					punti = variabiliGlobali.Qrb * variabiliGlobali.mIt9;
					break;
				case 51:
					
					// Type 51 scores the plain distance and counts each DXCC id once.
					if(variabiliGlobali.qsoDoppio==0){
						variabiliGlobali.Qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,qso[9]);
						
						querySql = "select count(*) as tot from molti where ID_PFX like ?";
						sel = con.prepareStatement(querySql);
						sel.setString(1, qso[10].trim());
						ri = sel.executeQuery();
						
						if(ri.getInt("tot")==0){
							querySql = "INSERT INTO molti (ID_PFX,MODO,LOCATORE) VALUES (?,?,?)";
							PreparedStatement stat = con.prepareStatement(querySql);
							stat.setString(1, qso[10]);
							stat.setString(2, qso[4]);
							stat.setString(3, qso[9]);
							stat.executeUpdate();
							stat.close();
							molti=1;
							variabiliGlobali.totMolt++;
						}
					}
					else
						variabiliGlobali.Qrb = 0;
					
//Calcolo i punti
					punti = variabiliGlobali.Qrb;
					break;
				case 52:
					// Type 52 is scored like 51 but doubles the points when the exchange is longer
					// than one character: 250 distance units with a two-letter exchange give 500.
					if(variabiliGlobali.qsoDoppio==0){
						variabiliGlobali.Qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,qso[9]);
						
						querySql = "select count(*) as tot from molti where ID_PFX like ?";
						sel = con.prepareStatement(querySql);
						sel.setString(1, qso[10].trim());
						ri = sel.executeQuery();
						
						if(ri.getInt("tot")==0){
							querySql = "INSERT INTO molti (ID_PFX,MODO,LOCATORE) VALUES (?,?,?)";
							PreparedStatement stat = con.prepareStatement(querySql);
							stat.setString(1, qso[10]);
							stat.setString(2, qso[4]);
							stat.setString(3, qso[9]);
							stat.executeUpdate();
							stat.close();
							molti=1;
							variabiliGlobali.totMolt++;
						}
					}
					else
						variabiliGlobali.Qrb = 0;
					
//Calcolo i punti
					if(qso[11].trim().length() > 1)
						punti = variabiliGlobali.Qrb * 2;
					else
						punti = variabiliGlobali.Qrb;
					break;
				case 53:
					variabiliGlobali.Qrb = 0;
					punti = variabiliGlobali.Qrb;
					
					if(variabiliGlobali.qsoDoppio==0){
						if(qso[10].equals("I") || qso[10].equals("IS")){
							variabiliGlobali.Qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,qso[9]);
							
							if(!qso[11].trim().equals("XX")){
								// The band comes from variabiliGlobali.freqContest, not from the
								// QSO's own band field, in both the query and the insert.
								querySql = "select count(*) as tot from molti where COD_PV like ? and ID_LOC ="+variabiliGlobali.freqContest;
								sel = con.prepareStatement(querySql);
								sel.setString(1, qso[11].trim());
								ri = sel.executeQuery();
								
								if(ri.getInt("tot")==0){
									querySql = "INSERT INTO molti (ID_PFX,ID_LOC,LOCATORE,COD_PV) VALUES (?,?,?,?)";
									PreparedStatement stat = con.prepareStatement(querySql);
									stat.setString(1, qso[10]);
									stat.setInt(2, variabiliGlobali.freqContest);
									stat.setString(3, qso[9]);
									stat.setString(4, qso[11]);
									stat.executeUpdate();
									stat.close();
									molti=1;
									variabiliGlobali.totMolt++;
								}
							}
							
//Calcolo i punti
							switch(variabiliGlobali.freqContest){							
								case 2320:		punti = variabiliGlobali.Qrb * 2;
												break;
								case 5760: 		punti = variabiliGlobali.Qrb * 3;
												break;
								case 10000: 	punti = variabiliGlobali.Qrb * 4;
												break;
								case 24000: 	punti = variabiliGlobali.Qrb * 5;
												break;
								case 47000: 	punti = variabiliGlobali.Qrb * 6;
												break;
								default: 		punti = variabiliGlobali.Qrb;
												break;
							}							
						}
					}					
					break;
				case 70:
					// Type 70 uses the QSO's own band field: 432 and 1296 multiply the distance by
					// 4, and every other band by 10. No repeat check is made.
					if(Integer.parseInt(qso[3])==432 || Integer.parseInt(qso[3])==1296){
						variabiliGlobali.Qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,qso[9]);
						punti = variabiliGlobali.Qrb * 4;
					}
					else{
						variabiliGlobali.Qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,qso[9]);
						punti = variabiliGlobali.Qrb * 10;
					}
					
					// An empty exchange halves the points with integer division, so 125 units on
					// 2320 give 1250 points, or 625 without an exchange.
					if(qso[11].trim().length()==0)
						punti=(int)Math.ceil(punti/2);
					
					break;
				case 100:
					
					// Type 100 counts each DXCC once and gives 1 point per QSO, with no repeat
					// check.
					querySql = "select count(*) as tot from molti where ID_PFX like ?";
					sel = con.prepareStatement(querySql);
					sel.setString(1, qso[10].trim());
					ri = sel.executeQuery();
					
					if(ri.getInt("tot")==0){
						querySql = "INSERT INTO molti (ID_PFX,MODO,LOCATORE) VALUES (?,?,?)";
						PreparedStatement stat = con.prepareStatement(querySql);
						stat.setString(1, qso[10]);
						stat.setString(2, qso[4]);
						stat.setString(3, qso[9]);
						stat.executeUpdate();
						stat.close();
						molti=1;
						variabiliGlobali.totMolt++;
					}
					
					punti=1;
					
					break;
			}
		
			// The scoring connection is closed before the row is written. With JDBC autocommit the
			// molti inserts are already committed, so they remain even if the log insert below
			// fails.
			st.close();					
			con.close();					
			
			// The placeholders follow the column order of this statement, not the order of the
			// fields in datoQso.
			querySql = "INSERT INTO log (DATA,ORA,CALL,FREQ,MODO,RST_TX,RST_RX,LOCATORE,SERIALE,PROG,QRB,DXCC,MOLT,DXCC_M,NOTE,SCAMBIO,PUNTI,AUDIO,NOMEAUDIO) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			Connection co = DriverManager.getConnection("jdbc:sqlite:"+variabiliGlobali.path+variabiliGlobali.nomeDbLog);
			
			PreparedStatement tbQso = co.prepareStatement(querySql);
			tbQso.setString(1, qso[1]);
			tbQso.setString(2, qso[2]);
			tbQso.setString(3, qso[5]);
			// parseInt on fields 3, 0, 8 and 13 throws on non-numeric text. The catch then skips
			// the insert, the totals update and the backup, while the molti rows and multiplier
			// counters raised above remain.
			tbQso.setInt(4, Integer.parseInt(qso[3]));
			tbQso.setString(5, qso[4]);
			tbQso.setString(6, qso[6]);
			tbQso.setString(7, qso[7]);
			tbQso.setString(8, qso[9]);
			tbQso.setInt(9, Integer.parseInt(qso[0]));
			tbQso.setInt(10, Integer.parseInt(qso[8]));
			// QRB stores variabiliGlobali.Qrb as the case above left it: zero for unscored QSOs,
			// or the doubled distance for type 8 with an exchange.
			tbQso.setInt(11, variabiliGlobali.Qrb);
			tbQso.setString(12, qso[10]);
			tbQso.setInt(13, molti);
			tbQso.setInt(14, dxc);
			tbQso.setString(15, variabiliGlobali.noteQso);
			
			// Type 4 stores field 12 in SCAMBIO instead of field 11; qso is a local array, so the
			// caller's string is not changed.
			if(variabiliGlobali.tipoContest==4)
				qso[11]=qso[12];
			
			tbQso.setString(16, qso[11]);
			tbQso.setInt(17, punti);
			tbQso.setInt(18, Integer.parseInt(qso[13]));
			
			// With audio on, the recording name joins serial, call and band with underscores and
			// turns slashes in the call into hyphens: serial 12, AB1CD/P, band 144 gives
			// 12_AB1CD-P_144. The serial comes from variabiliGlobali.serialeContest, not from
			// field 0, and caricaQsoMod later adds pathAudio and .aif to this name.
			if(Integer.parseInt(qso[13])==1){
				String nomeAudio ="";
				String tm[] = qso[5].split("/");
				
				if(tm.length == 1)
					nomeAudio = Integer.toString(variabiliGlobali.serialeContest)+"_"+tm[0]+"_"+Integer.toString(variabiliGlobali.freqContest);
				else
					nomeAudio = Integer.toString(variabiliGlobali.serialeContest)+"_"+String.join("-", tm)+"_"+Integer.toString(variabiliGlobali.freqContest);
				
				tbQso.setString(19, nomeAudio);
			}
			else
				tbQso.setString(19, " ");
			
			tbQso.executeUpdate();
			tbQso.close();
			co.close();

			// From this point Qrb holds the points for type 4, so the totQrb sum below adds
			// points.
			if(variabiliGlobali.tipoContest==4)
				variabiliGlobali.Qrb = punti;
			
			// Type 6 keeps separate totals for 1296 and for every other band, as well as the
			// combined ones.
			if(variabiliGlobali.tipoContest==6)
			{
				if(variabiliGlobali.freqContest != 1296)
				{
					variabiliGlobali.totQrb_432+=variabiliGlobali.Qrb;
					variabiliGlobali.totPunti_432+=punti;
				}
				else
				{
					variabiliGlobali.totQrb_12+=variabiliGlobali.Qrb;
					variabiliGlobali.totPunti_12+=punti;
				}

				variabiliGlobali.totQrb+=variabiliGlobali.Qrb;
				variabiliGlobali.totPunti+=punti;
			}
			else
			{
				variabiliGlobali.totQrb+=variabiliGlobali.Qrb;
				variabiliGlobali.totPunti+=punti;
			}
				
			// Reset so that the next QSO is scored as new unless it is flagged again.
			variabiliGlobali.qsoDoppio = 0;
			
			// The backup receives the unchanged datoQso and is written only after the insert has
			// succeeded.
			gestione_db.salvaQsoBk(datoQso);

		}
		catch(Exception e){
			if ( e.getMessage() != null )
			{			
				msgBox.boxInfo(e.getMessage(),e.getClass().getName());
				// Errors here are also printed to standard error, so an import that fails row
				// after row leaves a trace in the console.
				System.err.println ( e.getClass().getName() +" : "+e.getMessage() );
			}
		}
	}

	/**
	 * Appends one raw QSO line plus CR LF to a text file in variabiliGlobali.pathBk. The file is
	 * named after the log database without its last three characters, so a log called gara.db
	 * gives gara.txt. The file only grows; this method never truncates it.
	 */
	public static void salvaQsoBk(String datoQso) throws IOException {
		// nomeDbLog must be at least three characters long; otherwise substring throws
		// StringIndexOutOfBoundsException, which is not an IOException, so it leaves this method
		// and reaches the catch in salvaDati.
		String nomeFile = variabiliGlobali.nomeDbLog.substring(0, variabiliGlobali.nomeDbLog.length() - 3);
		nomeFile = variabiliGlobali.pathBk + nomeFile;
		try {
			File fileQso = new File(nomeFile + ".txt");
			// The true flag opens the file in append mode and creates it when it is missing; a
			// missing folder makes the constructor throw FileNotFoundException, which is caught
			// below.
			FileOutputStream fos = new FileOutputStream(nomeFile + ".txt", true);
			PrintWriter scrivi = new PrintWriter(fos);
			datoQso = datoQso + "\r\n";
			// PrintWriter never throws IOException on write and only records errors in its error
			// flag, so the catch covers just the opening of the stream.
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
		// Copies the contest form into the single info row of the log database, then copies the
		// operator's personal fields into the info table of the shared dxcc database, and finally
		// refreshes callContest and locContest in memory. Every value is trimmed and upper-cased.
		try {
			Class.forName("org.sqlite.JDBC");
			Connection con = DriverManager.getConnection(
					"jdbc:sqlite:" + variabiliGlobali.path + variabiliGlobali.nomeDbLog);
			// The SQL text and the valori list grow together: each ? added to query is matched by
			// one value added to valori in the same order, 23 or 24 in total.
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
			// The operator's LOCATORE is written only for contest types below 100, which moves the
			// remaining placeholders along by one.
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
			// JDBC parameter indexes start at 1, hence i + 1.
			for (int i = 0; i < valori.size(); i++) {
				sta.setString(i + 1, valori.get(i));
			}
			sta.executeUpdate();
			sta.close();
			con.close();
			// The same operator data, locator included for every type, is kept in the dxcc
			// database so that caricaInfo can offer it for any log.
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
			// These are updated only after both writes have succeeded; a failure leaves the
			// previous call and locator in memory.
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
		// Fills the contest form from the log's info table, then fills the personal fields from
		// the info table of the dxcc database. With several rows the last one wins; with none, the
		// fields keep their current text.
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
			// The personal fields come from the shared database, so they show what the most recent
			// salvaInfo wrote, from any log.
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

	/**
	 * Reads or writes the AUDIO flag in the dxcc database's info table. A setAudio of 0 means
	 * read: the last row's value is returned, or 0 on error. Any other value is written to every
	 * row and 0 is returned, so 0 itself can never be stored through this method.
	 */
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

	/**
	 * Builds an export file name from the log's info row: CATEGORIA, the contest call with its
	 * first slash turned into a hyphen, and the Italian name of the start month. Category 2IT,
	 * call AB1CD/P and a DATA_INIZIO whose middle field is 06 give 2IT AB1CD-P Giugno. The freqIac
	 * argument plays no part in the name.
	 */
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
					// Only the first two slash parts are kept, so a call with two slashes loses
					// its last part.
					nomeIac = nomeIac + " " + tm[0] + "-" + tm[1];
				}
				// DATA_INIZIO must be slash-separated with a month from 1 to 12 in the middle.
				// Otherwise the exception is caught and the partial name built so far is returned.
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
		// Deletes the QSO with serial idMod, then lowers the band's serial counter by one in
		// memory and in seriale, whichever serial was deleted. caricaQsoMod shows the delete
		// button only for the latest serial on the current band, and that is what keeps the
		// counter consistent.
		try {
			String querySql = null;
			Class.forName("org.sqlite.JDBC");
			Connection con = DriverManager.getConnection(
					"jdbc:sqlite:" + variabiliGlobali.path + variabiliGlobali.nomeDbLog);
			Statement stat = con.createStatement();
			// Types 6, 53 and 70 reuse serial numbers on each band, so the delete is narrowed to
			// the current band's FREQ.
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
			// The counter column follows the layout creaDbLog built. Type 6 uses PROGRESSIVO for
			// 432 and PROGRESSIVO_1 for any other band. Type 70 maps 432 through 47000 onto
			// PROGRESSIVO through PROGRESSIVO_6. Type 53 starts at 1296 with PROGRESSIVO and ends
			// at 47000 with PROGRESSIVO_5.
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

	/**
	 * Performs exactly the same deletion and counter rollback as cancellaQsoMod, keyed on the
	 * serial and, for types 6, 53 and 70, on the current band.
	 */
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

	/**
	 * Returns 1 when a file exists at nomeAudio and 0 otherwise. The exception thrown and caught
	 * inside only prints a stack trace with the text "file exists"; it never reaches the caller.
	 */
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


	/**
	 * Writes the edited QSO from the modify form back to the log row with serial idMod. The DXCC
	 * id is recomputed from the edited call. The per-type switch adds the exchange or band columns
	 * and, for types 6, 53 and 70, a FREQ filter.
	 */
	public static void salvaQsoMod(formModifica fm, int idMod) {
		String Dxcc = "";
		Dxcc = trovaDxcc(fm.txtCall.getText().trim().toUpperCase());
		// Dots are accepted as time separators, so 14.05 is saved as 14:05, the form the exporters
		// split on the colon.
		String tmpOra = fm.txtOra.getText().trim().toUpperCase().replace(".", ":");
		try {
			Class.forName("org.sqlite.JDBC");
			Connection con = DriverManager.
					getConnection("jdbc:sqlite:" + variabiliGlobali.path + variabiliGlobali.nomeDbLog);
			String tmpModo = (String) fm.cbModo.getSelectedItem();
			// text values are bound as parameters, in the order of the placeholders
			List<String> param = new ArrayList<String>();
			param.add(fm.txtCall.getText().trim().toUpperCase());
			param.add(fm.txtData.getText().trim().toUpperCase());
			param.add(tmpOra);
			param.add(fm.txtLocatore.getText().trim().toUpperCase());
			param.add(fm.txtProg.getText().trim().toUpperCase());
			param.add(String.valueOf(Dxcc));
			param.add(String.valueOf(tmpModo));
			param.add(fm.txtNote.getText().trim().toUpperCase());
			param.add(fm.txtRtx.getText().trim().toUpperCase());
			param.add(fm.txtRrx.getText().trim().toUpperCase());
			// NOTE appears twice in the SET clause, so the note value is added twice to keep the
			// eleven base parameters aligned with their placeholders.
			param.add(fm.txtNote.getText().trim().toUpperCase());
			// PUNTI is taken from the points field and parsed as an integer; non-numeric text
			// throws, and the whole update is skipped with a message.
			String query = "UPDATE log SET CALL = ?,"
					+ "DATA = ?," + "ORA = ?,"
					+ "LOCATORE = ?," + "PROG =?,"
					+ "DXCC =?," + "MODO =?,"
					+ "NOTE = ?," + "RST_TX = ?,"
					+ "RST_RX = ?," + "NOTE = ?," + "PUNTI = '"
					+ Integer.parseInt(fm.txtQrb.getText().trim()) + "' ";
			// Each branch appends its SET columns after the eleven base ones and adds their values
			// after the base values, so placeholder order and parameter order stay the same.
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
					param.add(fm.txtCodScambio.getText().trim().toUpperCase());
					break;
				case 4:
					// Type 4 stores 1 or 0 from the section check box; caricaQsoMod reads back the
					// same value.
					String tmp = "0";
					if (fm.chSez.isSelected()) {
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
						param.add(fm.txtCodScambio.getText().trim().toUpperCase());
					} else {
						query = query + ",SCAMBIO = 'XX' WHERE SERIALE = '" + Integer.toString(idMod) + "'";
					}
					break;
				case 6:
					// The FREQ set here equals the FREQ in the filter, so this update cannot move
					// a type 6 QSO to another band.
					query = query + ",FREQ = '" + Integer.parseInt(fm.txtFreq.getText().trim())
							+ "' WHERE SERIALE = '" + Integer.toString(idMod) + "' AND FREQ = '"
							+ Integer.parseInt(fm.txtFreq.getText().trim()) + "'";
					break;
				case 8:
					// An empty exchange is stored as a single blank for type 8 and as an empty
					// string for types 52 and 70.
					String sc = " ";
					if (fm.txtCodScambio.getText().trim().length() != 0) {
						sc = fm.txtCodScambio.getText().trim().toUpperCase();
					}
					query = query + ",SCAMBIO = ? WHERE SERIALE = '" + Integer.toString(idMod) + "'";
					param.add(sc);
					break;
				case 51:
				case 100:
					query = query + ",FREQ = '" + Integer.parseInt(fm.txtFreq.getText().trim())
							+ "' WHERE SERIALE = '" + Integer.toString(idMod) + "'";
					break;
				case 52:
					String sc1 = "";
					if (fm.txtCodScambio.getText().trim().length() != 0) {
						sc1 = fm.txtCodScambio.getText().trim().toUpperCase();
					}
					query = query + ",SCAMBIO = ? WHERE SERIALE = '" + Integer.toString(idMod) + "'";
					param.add(sc1);
					break;
				case 53:
					// For type 53 the exchange is added before the query text grows, but still
					// after the base values, so the order holds.
					param.add(fm.txtCodScambio.getText().trim().toUpperCase());
					query = query + ",SCAMBIO = ? WHERE SERIALE = '" + Integer.toString(idMod) + "' AND FREQ = '"
							+ Integer.parseInt(fm.txtFreq.getText().trim()) + "'";
					break;
				case 70:
					query = query + ",FREQ = '" + Integer.parseInt(fm.txtFreq.getText().trim()) + "'";
					String sc2 = "";
					if (fm.txtCodScambio.getText().trim().length() != 0) {
						sc2 = fm.txtCodScambio.getText().trim().toUpperCase();
					}
					query = query + ",SCAMBIO = ? WHERE SERIALE = '" + Integer.toString(idMod)
							+ "' AND FREQ = '" + Integer.parseInt(fm.txtFreq.getText().trim()) + "'";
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

	/**
	 * Loads the QSO with serial idMod into the modify form, on band idFreq for types 6, 53 and 70.
	 * It sets the audio controls, the text fields, the exchange for the types that use one, the
	 * window title and the delete button.
	 */
	public static void caricaQsoMod(formModifica fm, int idMod, int idFreq) {

		try {
			String quer = null;
			Class.forName("org.sqlite.JDBC");
			Connection con = DriverManager
					.getConnection("jdbc:sqlite:" + variabiliGlobali.path + variabiliGlobali.nomeDbLog);
			Statement st = con.createStatement();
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
			ResultSet ri = st.executeQuery(quer);
			while (ri.next()) {
				// The audio controls are changed only while the main form's registraQso control is
				// enabled; otherwise they keep their previous state.
				if (formPrincipale.registraQso.isEnabled()) {
					//abilito i pulsanti e metto i titoli al qso
					int flAudio = ri.getInt("AUDIO");
					if (flAudio == 0) {
						fm.buttonPlay.setEnabled(false);
						fm.buttonPause.setEnabled(false);
						fm.stepDown.setEnabled(false);
						fm.stepUp.setEnabled(false);
						fm.labelDuration.setVisible(false);
						fm.labelTimeCounter.setVisible(false);
					} else {
						// The audio path is pathAudio, then the stored NOMEAUDIO trimmed, then
						// .aif, using the name salvaDati built.
						fm.fileAudioQso = variabiliGlobali.pathAudio + ri.getString("NOMEAUDIO").trim() + ".aif";
						fm.buttonPlay.setEnabled(true);
						fm.buttonPause.setEnabled(true);
						fm.stepDown.setEnabled(true);
						fm.stepUp.setEnabled(true);
						fm.labelDuration.setVisible(true);
						fm.labelTimeCounter.setVisible(true);
					}
				}
				fm.txtData.setText(ri.getString("DATA"));
				fm.txtOra.setText(ri.getString("ORA"));
				fm.txtCall.setText(ri.getString("CALL"));
				fm.txtFreq.setText(Integer.toString(ri.getInt("FREQ")));
				fm.cbModo.setSelectedItem(ri.getString("MODO"));
				fm.txtRtx.setText(ri.getString("RST_TX"));
				fm.txtRrx.setText(ri.getString("RST_RX"));
				fm.txtLocatore.setText(ri.getString("LOCATORE"));
				fm.txtProg.setText(ri.getString("PROG"));
				fm.txtQrb.setText(Integer.toString(ri.getInt("PUNTI")));
				fm.txtNote.setText(ri.getString("NOTE"));
				fm.txtDxcc.setText(ri.getString("DXCC"));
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
						fm.txtCodScambio.setText(ri.getString("SCAMBIO"));
						break;
					case 4:
						// Type 4 ticks the section box when SCAMBIO is 1 and never clears it here,
						// so the form must start unticked.
						if (ri.getString("SCAMBIO").equals("1")) {
							fm.chSez.setSelected(true);
						}
				}
				fm.finestra.setTitle("Modifica QSO: " + Integer.toString(ri.getInt("SERIALE")));
				// The delete button appears only for the latest QSO on the current band.
				// serialeContest holds the next serial to assign, as the importers show by saving
				// with it and then calling scriviSeriale.
				if ((idMod == variabiliGlobali.serialeContest - 1)
						&& (variabiliGlobali.freqContest == ri.getInt("FREQ"))) {
					fm.btnElimina.setVisible(true);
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

	/**
	 * Adds up to 20 CALL - LOCATORE lines from LOC_CALL in the dxcc database that match crit,
	 * ordered by call and then by QTA descending. The list model is not cleared first, so callers
	 * must clear it when they want fresh results.
	 */
	public static void leggiLocatori(String crit, DefaultListModel listLocat) {
		try {
			Class.forName("org.sqlite.JDBC");
			Connection con = DriverManager.getConnection("jdbc:sqlite:dxcc");
			// Criteria longer than two characters match calls by prefix, and shorter ones match
			// anywhere in the call. The locator always matches anywhere because more % signs are
			// wrapped around crit: AB1 gives the call pattern AB1% and the locator pattern %AB1%%.
			if (crit.trim().length() > 2) {
				crit = crit + "%";
			} else {
				crit = "%" + crit + "%";
			}
			PreparedStatement st = con
					.prepareStatement("select * from LOC_CALL where  (CALL like ? or LOCATORE like ?) order by CALL,QTA DESC limit 20 ");
			st.setString(1, crit);
			st.setString(2, "%" + crit + "%");
			ResultSet ri = st.executeQuery();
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

	/**
	 * Refills listMolt with a per-type summary of scored or multiplier QSOs from the log; a
	 * contest type without a case leaves the list empty. The lists ordered by points are capped at
	 * 20 lines.
	 */
	public static void mostraMolti(DefaultListModel listMolt) {
		listMolt.clear();
		try {
			Class.forName("org.sqlite.JDBC");
			Connection con = DriverManager
					.getConnection("jdbc:sqlite:" + variabiliGlobali.path + variabiliGlobali.nomeDbLog);
			Statement st = con.createStatement();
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
					// Type 3 lists the rows flagged as multipliers, sorted by exchange code;
					// salvaDati sets the flag only on the first QSO of each code, so every code
					// appears once.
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
					// Type 7 lists distinct locator rows for the current mode only; modoContest is
					// concatenated into the SQL text.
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

	/**
	 * Searches the log for earlier contacts whose call or locator contains crit. The search is
	 * limited to the current band for types 6, 51, 53 and 70, to band and mode for type 7, and to
	 * the mode for type 10; type 11 also searches the exchange. Up to ten hits are joined into one
	 * list entry of CALL@LOCATORE - items, with the exchange added for type 11, and totFatti
	 * becomes 1 when any hit exists.
	 */
	public static void leggiFatti(String crit, DefaultListModel listFatt) {
		listFatt.clear();
		try {
			Class.forName("org.sqlite.JDBC");
			Connection con = DriverManager
					.getConnection("jdbc:sqlite:" + variabiliGlobali.path + variabiliGlobali.nomeDbLog);
			String likeCrit = "%" + crit + "%";
			PreparedStatement st = null;
			ResultSet ri = null;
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
			// One element is always added, an empty string when nothing matched, so the list holds
			// a single line per search.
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

//-------------------------------------------------------------------------------------------
/**
 * lettura dei primi 50 locatori della tabella LOC_CALL del db dxcc
 */

public static Vector<Vector<String>> leggiRigaLocatori() {
   
      // Returns up to 50 LOC_CALL rows, in table order, as ID, CALL, LOCATORE vectors; after an
      // error it returns the rows read so far.
      Vector<Vector<String>> rigaLocatore = new Vector<Vector<String>>();
        try {
            Class.forName("org.sqlite.JDBC");
            Connection con = DriverManager.getConnection("jdbc:sqlite:dxcc");
            Statement st = con.createStatement();
            ResultSet ri = st.executeQuery("select * from LOC_CALL LIMIT 50");
            while (ri.next()) {
               Vector<String> riga = new Vector<>();
               riga.add(Integer.toString(ri.getInt("ID")));
               riga.add(ri.getString("CALL"));
               riga.add(ri.getString("LOCATORE"));
               rigaLocatore.add(riga);
            }
            ri.close();
            st.close();
            con.close();
            return rigaLocatore;
      } catch (Exception e) {
            if (!(e.getMessage() == null)) {
               msgBox.boxInfo(e.getMessage(), e.getClass().getName());
            }
      }
      return rigaLocatore;
}
//-------------------------------------------------------------------------------------------
/**
 * leggiRigaLog()
 * legge i dati contenuti nel db
 */
public static Vector<Vector<String>> leggiRigaLog() {
        // Returns the log for the main table, newest first, as string vectors. The first two
        // columns are serial and call, and the remaining columns depend on the contest type. Types
        // 6, 51, 53 and 70 show only the current band, and type 7 only the current mode.
        Vector<Vector<String>> rigaQso = new Vector<Vector<String>>();
        
        try {
            Class.forName("org.sqlite.JDBC");
            Connection con = DriverManager.getConnection("jdbc:sqlite:" + 
                    variabiliGlobali.path + variabiliGlobali.nomeDbLog);
            Statement st = con.createStatement();
            ResultSet ri = null;
            
            switch (variabiliGlobali.tipoContest) {
                case 6:
                case 51:
                case 53:
                case 70:
                    ri = st.executeQuery("select * from log where FREQ = " + 
                            variabiliGlobali.freqContest + " ORDER BY ID DESC");
                    break;
                case 7:
                    // The mode is bound as a parameter here, while the band filter above is an
                    // integer concatenated into the SQL.
                    PreparedStatement ps = con.prepareStatement("select * from log where MODO = ? ORDER BY ID DESC");
                    ps.setString(1, String.valueOf(variabiliGlobali.modoContest));
                    ri = ps.executeQuery();
                    break;
                default:
                    ri = st.executeQuery("select * from log ORDER BY ID DESC");
                    break;
            }

            while (ri.next()) {
               Vector<String> riga = new Vector<String>();
               riga.add(Integer.toString(ri.getInt("SERIALE")));
               riga.add(ri.getString("CALL"));
               // The column sets must match aggiornaRigaLog, which builds the same rows directly
               // into a table model. Type 7 puts QRB where the others put PROG, type 52 adds both
               // QRB and points, and type 100 leaves the points out.
               switch (variabiliGlobali.tipoContest) {
                    case 1:
                    case 2:
                    case 6:
                    case 13:
                    case 51:
                        // getInt turns SQL NULL into 0, so a row with no PROG or PUNTI shows 0.
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("RST_RX"));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("ORA"));
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 8:
                    case 53:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("RST_RX"));
                        riga.add(ri.getString("SCAMBIO"));
                        riga.add(ri.getString("ORA"));
                        break;
                    case 7:
                        riga.add(Integer.toString(ri.getInt("QRB")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("RST_RX"));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("ORA"));
                        break;
                    case 10:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("RST_RX"));
                        riga.add(ri.getString("SCAMBIO"));
                        riga.add(ri.getString("ORA"));
                        break;
                    case 11:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("SCAMBIO"));                       
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("MODO"));
                        riga.add(ri.getString("ORA"));
                        break;                      
                    case 14:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("SCAMBIO"));
                        riga.add(ri.getString("RST_RX"));
                        riga.add(ri.getString("MODO"));
                        riga.add(ri.getString("ORA"));
                        break;                      
                    case 52:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("QRB")));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("RST_RX"));
                        riga.add(ri.getString("SCAMBIO"));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("ORA"));
                        break;
                    case 100:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(ri.getString("RST_RX"));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("ORA"));
                        break;
                    // DEFAULT
                    default:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("RST_RX"));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("ORA"));
                        break;
               }
               rigaQso.add(riga);
            }
            ri.close();
            st.close();
            con.close();
            return rigaQso;
      } catch (Exception e) {
            if (!(e.getMessage() == null)) {
               msgBox.boxInfo(e.getMessage(), e.getClass().getName());
            }
      }
      return rigaQso;
}

//-------------------------------------------------------------------------------------------
/**
 * leggiRigaLista()
 * legge i dati contenuti nel db per lista
 */
public static Vector<Vector<String>> leggiRigaLista() {
        // Returns the log rows for the list view: date, time, serial, call, band, mode, received
        // and sent report, then the per-type columns, then two audio columns. Row selection is the
        // same as in leggiRigaLog.
        Vector<Vector<String>> rigaQso = new Vector<Vector<String>>();
        
        try {
            Class.forName("org.sqlite.JDBC");
            Connection con = DriverManager.getConnection("jdbc:sqlite:" + 
                    variabiliGlobali.path + variabiliGlobali.nomeDbLog);
            Statement st = con.createStatement();
            ResultSet ri = null;
            
            switch (variabiliGlobali.tipoContest) {
                case 6:
                case 51:
                case 53:
                case 70:
                    ri = st.executeQuery("select * from log where FREQ = " + 
                            variabiliGlobali.freqContest + " ORDER BY ID DESC");
                    break;
                case 7:
                    PreparedStatement ps = con.prepareStatement("select * from log where MODO = ? ORDER BY ID DESC");
                    ps.setString(1, String.valueOf(variabiliGlobali.modoContest));
                    ri = ps.executeQuery();
                    break;
                default:
                    ri = st.executeQuery("select * from log ORDER BY ID DESC");
                    break;
            }
            
            while (ri.next()) {
               Vector<String> riga = new Vector<String>();
               riga.add(ri.getString("DATA"));
               riga.add(ri.getString("ORA"));
               riga.add(Integer.toString(ri.getInt("SERIALE")));
               riga.add(ri.getString("CALL"));
               riga.add(Integer.toString(ri.getInt("FREQ")));
               riga.add(ri.getString("MODO"));
               // In these rows the received report comes before the sent report.
               riga.add(ri.getString("RST_RX"));
               riga.add(ri.getString("RST_TX"));
               switch (variabiliGlobali.tipoContest) {
                   case 1:
                   case 2:
                   case 6:
                   case 13:
                   case 51:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("NOTE"));
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 8:
                    case 10:
                    case 14:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("SCAMBIO"));
                        riga.add(ri.getString("NOTE"));
                        break;
                    case 11:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("SCAMBIO"));
                        riga.add(ri.getString("NOTE"));
                        break;
                    case 7:
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("QRB")));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("NOTE"));
                        break;
                    case 52:
                    case 70:
                         riga.add(Integer.toString(ri.getInt("PROG")));
                         riga.add(ri.getString("LOCATORE"));
                         riga.add(Integer.toString(ri.getInt("QRB")));
                         riga.add(Integer.toString(ri.getInt("PUNTI")));
                         riga.add(ri.getString("DXCC"));
                         riga.add(ri.getString("SCAMBIO"));
                         riga.add(ri.getString("NOTE"));
                         break;
                    case 53:
                         riga.add(Integer.toString(ri.getInt("PROG")));
                         riga.add(ri.getString("LOCATORE"));
                         riga.add(Integer.toString(ri.getInt("QRB")));
                         riga.add(Integer.toString(ri.getInt("PUNTI")));
                         riga.add(ri.getString("SCAMBIO"));
                         riga.add(ri.getString("DXCC"));
                         riga.add(ri.getString("NOTE"));
                         break;
                    // DEFAULT
                    default:
                         riga.add(Integer.toString(ri.getInt("PROG")));
                         riga.add(ri.getString("LOCATORE"));
                         riga.add(Integer.toString(ri.getInt("PUNTI")));
                         riga.add(ri.getString("DXCC"));
                         riga.add(ri.getString("NOTE"));
                         break;
                  }
                  // With registraQso disabled, the audio columns get 0 and an empty name, so every
                  // row shows as having no recording.
                  if (!formPrincipale.registraQso.isEnabled()) {
                        riga.add("0");
                        riga.add("");
                  } else {
                        riga.add(ri.getString("AUDIO"));
                        riga.add(ri.getString("NOMEAUDIO"));                        
                  }
               rigaQso.add(riga);
            }
            ri.close();
            st.close();
            con.close();
            return rigaQso;
      } catch (Exception e) {
            if (!(e.getMessage() == null)) {
               msgBox.boxInfo(e.getMessage(), e.getClass().getName());
            }
      }
      return rigaQso;
}

//-------------------------------------------------------------------------------------------

/**
* aggiornaRigaLog(tbl)
* aggiunge alla tabella le righe del log lette dal db
 */

public static void aggiornaRigaLog(DefaultTableModel tbl) {
    // Adds the rows that leggiRigaLog returns directly to tbl, newest first. The model is not
    // cleared, so callers must empty it before a refresh.
    try {
            Class.forName("org.sqlite.JDBC");
            Connection con = DriverManager.getConnection("jdbc:sqlite:" + 
                variabiliGlobali.path + variabiliGlobali.nomeDbLog);
            Statement st = con.createStatement();
            ResultSet ri = null;
            
            switch (variabiliGlobali.tipoContest) {
                case 6:
                case 51:
                case 53:
                case 70:
                    ri = st.executeQuery("select * from log where FREQ = " + 
                        variabiliGlobali.freqContest + " ORDER BY ID DESC");
                    break;
                case 7:
                    PreparedStatement ps = con.prepareStatement("select * from log where MODO = ? ORDER BY ID DESC");
                    ps.setString(1, String.valueOf(variabiliGlobali.modoContest));
                    ri = ps.executeQuery();
                    break;
                default:
                    ri = st.executeQuery("select * from log ORDER BY ID DESC");
                    break;
            }

            while (ri.next()) {
                Vector<String> riga = new Vector<String>();
                riga.add(Integer.toString(ri.getInt("SERIALE")));
                riga.add(ri.getString("CALL"));
                // Types 10 and 53 share the exchange layout here, which gives the same column
                // order that leggiRigaLog builds for them.
                switch (variabiliGlobali.tipoContest) {
                    case 1:
                    case 2:
                    case 6:
                    case 13:
                    case 51:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("RST_RX"));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("ORA"));
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 8:
                    case 10:
                    case 53:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("RST_RX"));
                        riga.add(ri.getString("SCAMBIO"));
                        riga.add(ri.getString("ORA"));
                        break;
                    case 7:
                        riga.add(Integer.toString(ri.getInt("QRB")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("RST_RX"));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("ORA"));
                        break;
                    case 11:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("SCAMBIO"));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("MODO"));
                        riga.add(ri.getString("ORA"));
                        break;
                    case 14:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("SCAMBIO"));
                        riga.add(ri.getString("RST_RX"));
                        riga.add(ri.getString("MODO"));
                        riga.add(ri.getString("ORA"));
                        break; 
                    case 52:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("QRB")));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("RST_RX"));
                        riga.add(ri.getString("SCAMBIO"));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("ORA"));
                        break;
                    case 100:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(ri.getString("RST_RX"));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("ORA"));
                        break;
                    // DEFAULT
                    default:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("RST_RX"));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("ORA"));
                        break;
                }
                tbl.addRow(riga);
            }
            ri.close();
            st.close();
            con.close();
            return;
    } catch (Exception e) {
            if (!(e.getMessage() == null)) {
               msgBox.boxInfo(e.getMessage(), e.getClass().getName());
            }
    }
 }

//-------------------------------------------------------------------------------------------

/**
* aggiornaRigaLista(tbl)
* aggiunge alla tabella della lista le righe lette dal db
 */

public static void aggiornaRigaLista(DefaultTableModel tbl) {
    // Adds list-view rows to tbl with the same columns as leggiRigaLista. The row selection
    // differs: for types 7, 51, 53 and 70 it reads variabiliGlobali.flagScambio and clears it
    // afterwards.
    try {
            Class.forName("org.sqlite.JDBC");
            Connection con = DriverManager.getConnection("jdbc:sqlite:" + 
                variabiliGlobali.path + variabiliGlobali.nomeDbLog);
            Statement st = con.createStatement();
            ResultSet ri = null;
            
            // Type 6 is always filtered by band here; flagScambio does not override it.
            switch (variabiliGlobali.tipoContest) {
                case 6:
                    ri = st.executeQuery("select * from log where FREQ = " + 
                        variabiliGlobali.freqContest + " ORDER BY ID DESC");
                    break;
                case 7:
                    // con flagScambio a 1 si legge tutto il log, una sola volta
                    if (variabiliGlobali.flagScambio == 1) {
                        ri = st.executeQuery("select * from log ORDER BY ID DESC");
                    } else {
                        PreparedStatement ps = con.prepareStatement("select * from log where MODO = ? ORDER BY ID DESC");
                        ps.setString(1, String.valueOf(variabiliGlobali.modoContest));
                        ri = ps.executeQuery();
                    }
                    variabiliGlobali.flagScambio = 0;
                    break;
                case 51:
                case 53:
                case 70:   
                    // As for type 7, the flag is cleared right after use, so the next refresh
                    // filters by band again.
                    if (variabiliGlobali.flagScambio == 1) { 
                        ri = st.executeQuery("select * from log ORDER BY ID DESC");  
                    } else {
                        ri = st.executeQuery("select * from log where FREQ = " + 
                                variabiliGlobali.freqContest + " ORDER BY ID DESC");  
                    }
                    variabiliGlobali.flagScambio = 0;  
                    break;
                default:
                    ri = st.executeQuery("select * from log ORDER BY ID DESC");
                    break;
            }
            while (ri.next()) {
                Vector<String> riga = new Vector<String>();
                riga.add(ri.getString("DATA"));
                riga.add(ri.getString("ORA"));
                riga.add(Integer.toString(ri.getInt("SERIALE")));
                riga.add(ri.getString("CALL"));
                riga.add(Integer.toString(ri.getInt("FREQ")));
                riga.add(ri.getString("MODO"));
                riga.add(ri.getString("RST_RX"));
                riga.add(ri.getString("RST_TX"));
                switch (variabiliGlobali.tipoContest) {
                    case 1:
                    case 2:
                    case 6:
                    case 13:
                    case 51:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("NOTE"));
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 8:
                    case 10:
                    case 14:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("SCAMBIO"));
                        riga.add(ri.getString("NOTE"));
                        break;
                    case 7:
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("QRB")));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("NOTE"));
                        break;
                    case 11:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("SCAMBIO"));
                        riga.add(ri.getString("NOTE"));
                        break;
                    case 52:
                    case 70:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("QRB")));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("SCAMBIO"));                       
                        riga.add(ri.getString("NOTE"));
                        break;
                    case 53:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("QRB")));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("SCAMBIO"));                       
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("NOTE"));
                        break;
                    // DEFAULT
                    default:
                        riga.add(Integer.toString(ri.getInt("PROG")));
                        riga.add(ri.getString("LOCATORE"));
                        riga.add(Integer.toString(ri.getInt("PUNTI")));
                        riga.add(ri.getString("DXCC"));
                        riga.add(ri.getString("NOTE"));
                        break;
                }
                
                // aggiungo alla riga le colonne audio
                if (!formPrincipale.registraQso.isEnabled()) {
                     riga.add("0");
                     riga.add("");
                } else {
                     riga.add(ri.getString("AUDIO"));
                     riga.add(ri.getString("NOMEAUDIO"));                        
                }
                tbl.addRow(riga);
            }
            ri.close();
            st.close();
            con.close();
            return;
    } catch (Exception e) {
            if (!(e.getMessage() == null)) {
               msgBox.boxInfo(e.getMessage(), e.getClass().getName());
            }
    }
 }
	
	/**
	 * Adds up to 30 LOC_CALL rows whose call or locator contains testo, ordered by call, as ID,
	 * CALL, LOCATORE. tbl is not cleared first.
	 */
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
			
	/**
	 * Returns one row per DXCC id among the QSOs with DXCC_M = 1, a flag salvaDati sets only for
	 * types 7 and 11. The query groups by DXCC without aggregates, so SQLite takes the other
	 * columns from one row of each group, which need not be the earliest.
	 */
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
	
		
	/**
	 * Restores the contest state from an existing log: call, band, locator, type and exchange from
	 * info, then the running totals from sums over log. It also resets Qrb and totFatti.
	 */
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
			// Type 6 rebuilds its per-band totals from two sums, one for FREQ 432 and one for FREQ
			// 1296; the combined totPunti and totQrb are not set on this path.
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
				// SUM over an empty log yields NULL, which getInt returns as 0, so a new log
				// starts with every total at 0.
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
	
	/**
	 * Enables or disables the main form's audio controls depending on whether the log's info table
	 * has all 29 columns creaDbLog creates, the last of which is AUDIO. In both cases recording
	 * starts unselected, both audio mode controls end disabled and regOn is 0. Only the enabled
	 * state of registraQso and the visibility of lbAudioOff differ.
	 */
	public static void verificaColonneTabella() {
		
		try {
			
			Class.forName("org.sqlite.JDBC");
			Connection con = DriverManager.getConnection("jdbc:sqlite:"+variabiliGlobali.path+variabiliGlobali.nomeDbLog);
			Statement st = con.createStatement();
			ResultSet rs = st.executeQuery("select * from info");
			ResultSetMetaData md = rs.getMetaData();
			// Fewer than 29 columns means the info table lacks AUDIO, so recording is offered only
			// for logs that have that column.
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
	
	/**
	 * Loads variabiliGlobali.serialeContest from the current band's counter in seriale, using the
	 * same column layout as scriviSeriale and creaDbLog. For types 70 and 53, a band outside that
	 * layout leaves the in-memory serial unchanged.
	 */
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
	
	/**
	 * Moves serial bookkeeping from band oldF to band newF using the seven-column layout of type
	 * 70. The current in-memory serial is stored in newF's column, and oldF's column is lowered by
	 * one directly in SQL. Both bands must be among 432, 1296, 2320, 5760, 10000, 24000 and 47000
	 * for each update to have a statement.
	 */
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
			// The decrement is done by SQL arithmetic on the stored value, not from
			// serialeContest, which at this point belongs to newF.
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
	
	/**
	 * Advances the serial after a QSO is saved: the in-memory serialeContest is raised first and
	 * then written into the current band's counter column. The importers call it right after each
	 * salvaDati, so every imported QSO gets a new serial.
	 */
	public static void scriviSeriale() {
		String query = null;
		// The increment happens before the database work, so a failed write leaves the in-memory
		// value one ahead of the table until leggiSeriale reloads it.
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
	
	/**
	 * Steps the serial back by one, first in memory and then in the current band's counter column,
	 * with the same type-specific layout as scriviSeriale.
	 */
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
	
	/**
	 * Returns the current local date and time formatted as dd-MM-yyyy HH:mm:ss. The pattern uses
	 * only numbers, so the Italian locale does not change the output.
	 */
	public static String creaData() {
		GregorianCalendar myDa = new GregorianCalendar(); 
		SimpleDateFormat fomatoData = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ITALIAN);
		return fomatoData.format(myDa.getTime());
	}

	
		/**
		 * Writes the whole log as a tab-separated text file named after the log database, in the
		 * working directory or in a folder chosen through selezionaPercorso. The text is built in
		 * memory and written at the end, so a database error still produces a file with the header
		 * and any rows read before the error.
		 */
		public static void esportaAscii() throws IOException  {  // esporta in file ascii/txt
			
			String nomeFile,testa,rigaEdi;

			int risp=msgBox.boxQuestion("Il file ascii/txt sarà salvato in root.\n Vuoi cambiare destinazione?","Esporta EDI");
			// Drops the last three characters of the log name, so gara.db becomes gara before .txt
			// is added.
			nomeFile = variabiliGlobali.nomeDbLog.substring(0,variabiliGlobali.nomeDbLog.length()-3);
			if(risp == JOptionPane.YES_OPTION)
				{
				    String percorso = selezionaPercorso(); 
				    if(percorso != null)
				    	{
				        nomeFile = percorso + File.separator + nomeFile;
				    	}
				}
				    
			 
			try {
				 
				File f = new File(nomeFile+".txt");
  
				// delete file if exists
             
				if (f.exists()){
					// The old file is deleted first because the stream below opens in append mode;
					// without the delete, a second export would be added after the first.
					f.delete();
				}
           
				//write
				FileOutputStream fos = new FileOutputStream(nomeFile+".txt",true);
				PrintWriter scrivi = new PrintWriter(fos);
	                      
				// The header starts the text being built; each row is appended to it with a CR LF
				// ending.
				testa = ("DATA \t ORA \t CALL \t FREQ \t MODO \t RST_TX \t PROG_TX \t RST_RX \t PROG_RX \t LOCATORE \t QRB \t COD \r\n ");
	      
				try {
					
					Class.forName("org.sqlite.JDBC");
					Connection con = DriverManager.getConnection("jdbc:sqlite:" + variabiliGlobali.path + variabiliGlobali.nomeDbLog);
					Statement st = con.createStatement();
			      
			        ResultSet ri = st.executeQuery("select * from log order by id");

			        rigaEdi=null;
			     
			        while (ri.next())
			        	{
			             
			            rigaEdi = ri.getString("DATA") + "\t";
			            rigaEdi = rigaEdi + ri.getString("ORA") + "\t";
			            rigaEdi = rigaEdi + ri.getString("CALL").trim() + "\t";
			            rigaEdi = rigaEdi + Integer.toString(ri.getInt("FREQ")) + "\t";
			            rigaEdi = rigaEdi + ri.getString("MODO").trim() + "\t";
			            rigaEdi = rigaEdi + ri.getString("RST_TX").trim() + "\t";
			            rigaEdi = rigaEdi + ri.getString("SERIALE").trim() + "\t";
			            rigaEdi = rigaEdi + ri.getString("RST_RX").trim() + "\t";
			            rigaEdi = rigaEdi + ri.getString("PROG").trim() + "\t";
			            rigaEdi = rigaEdi + ri.getString("LOCATORE").trim() + "\t";
			            
			            rigaEdi = rigaEdi + Integer.toString(ri.getInt("PUNTI")) + "\t";
			            // SCAMBIO can be NULL; then the last column is left out, and trim removes
			            // the trailing tab.
			            if (ri.getString("SCAMBIO") != null) 
			            	rigaEdi = rigaEdi + ri.getString("SCAMBIO").trim();
	
			            testa = testa + rigaEdi.trim() +"\r\n";

			        	}
			        ri.close();
			        st.close();
			        con.close();
			        
	    		} catch (Exception e) {
					if (e.getMessage() != null)
						{msgBox.boxInfo(e.getMessage(),e.getClass().getName());}
					}
    	
				// scrivi
	        	scrivi.append(testa);
	        			              
				scrivi.close();
	    		} catch (IOException e) {
					if (e.getMessage() != null)
						{msgBox.boxInfo(e.getMessage(),e.getClass().getName());}
					}
             

        }
	  
	/**
	 * Writes the log as an EDI file in REG1TEST form: a header from the info row, the computed
	 * totals, the farthest contact, then one QSO record per log row in ID order. Types 2, 51 and
	 * 52 name the file with creaNomeIac; all others use the log database name.
	 */
	public static void esportaEdi() throws IOException  {  // esporta in file edi
				
		String nomeFile,testa,rigaEdi,tmc[],tmp=null;

		// costruisce nome file edi
		nomeFile = null;
		if((variabiliGlobali.tipoContest == 2) || (variabiliGlobali.tipoContest == 51) || (variabiliGlobali.tipoContest == 52))
			nomeFile = creaNomeIac(variabiliGlobali.freqContest);
		else
			nomeFile = variabiliGlobali.nomeDbLog.substring(0,variabiliGlobali.nomeDbLog.length()-3);
			
		// seleziona percorso
		int risp=msgBox.boxQuestion("Il file edi sarà salvato in root.\n Vuoi cambiare destinazione?","Esporta EDI");
		if(risp == JOptionPane.YES_OPTION)
			{
	    	String percorso = selezionaPercorso(); 
	    	if(percorso != null)
	    		{
	        	nomeFile = percorso + File.separator + nomeFile;
	    		}
			}	    
        
		//cancella
		try {
			 
			File f = new File(nomeFile+".edi");
  
			// delete file if exists
             
			if (f.exists())
				{f.delete();}
           
			//write
			FileOutputStream fos = new FileOutputStream(nomeFile+".edi",true);
			PrintWriter scrivi = new PrintWriter(fos);
	                      
			
			// riempe l'intestazione
			testa="";
	     
			try {
				 
				Class.forName("org.sqlite.JDBC");
				Connection con = DriverManager.getConnection("jdbc:sqlite:" + variabiliGlobali.path + variabiliGlobali.nomeDbLog);
				Statement st = con.createStatement();
		      
				ResultSet ri = st.executeQuery("select * from info");
				while (ri.next())
					{
					// The header is rebuilt from scratch for each info row, so with several rows
					// only the last one counts, and with none the header is empty.
					testa="[REG1TEST;1]"+"\r\n";
					testa=testa+"TName="+ri.getString("CONTEST")+"\r\n";
					testa=testa+"TDate="+dataEdi(ri.getString("DATA_INIZIO"))+";"+dataEdi(ri.getString("DATA_FINE"))+"\r\n";
					testa=testa+"PCall="+ri.getString("CALL_C")+"\r\n";
					testa=testa+"PWWLo="+ri.getString("LOCATORE_C")+"\r\n";

					// PExch carries the stored exchange code only for the contest types that
					// exchange one; the others get an empty value.
					switch (variabiliGlobali.tipoContest)
						{ case 3: case 5: case 8: case 10: case 11: case 14: case 52: case 53:
							tmp=ri.getString("COD_SCAMBIO")+"\r\n";
							break;
						default: tmp="\r\n"; break;
						}
					testa=testa+"PExch="+tmp;
					testa=testa+"PAdr1="+ri.getString("QTH")+"\r\n";
					testa=testa+"PAdr2="+"\r\n";
					testa=testa+"PSect="+ri.getString("CATEGORIA")+"\r\n";
					int freqEdi = ri.getInt("FREQ");
					// The band label comes from info FREQ; an unknown band writes no PBand line at
					// all.
					switch (freqEdi)
					{ case 50: testa=testa+"PBand=50 MHz\r\n";break;
					case 70: testa=testa+"PBand=70 MHz\r\n";break;
					case 144: testa=testa+"PBand=144 MHz\r\n";break;
					case 432: testa=testa+"PBand=432 MHz\r\n";break;
					case 1296: testa=testa+"PBand=1,3 GHz\r\n";break;
					case 2320: testa=testa+"PBand=2,3 GHz\r\n";break;
					case 5760: testa=testa+"PBand=5,7 GHz\r\n";break;
					case 10000: testa=testa+"PBand=10 GHz\r\n";break;
					case 24000: testa=testa+"PBand=24 GHz\r\n";break;
					case 47000: testa=testa+"PBand=47 GHz\r\n";break;
					case 76000: testa=testa+"PBand=76 GHz\r\n";break;
					default:break;
					}
					
					// PClub is N for types 1, 4 and 5 and for any unlisted type, and the exchange
					// code for types 2, 3, 8, 14, 15, 52 and 53.
					switch (variabiliGlobali.tipoContest)
					{ case 1: case 4: case 5: 
						tmp="N\r\n";break;
					case 2: case 14: case 15: case 52:
						tmp=ri.getString("COD_SCAMBIO")+"\r\n";break;
					case 3: case 8: case 53:
						tmp=ri.getString("COD_SCAMBIO")+"\r\n";break;
					default: tmp="N\r\n";break;
					}
					testa=testa+"PClub="+tmp;
					testa=testa+"RName="+ri.getString("NOME_OP")+"\r\n";
					testa=testa+"RCall="+ri.getString("CALL")+"\r\n";
					testa=testa+"RAdr1="+ri.getString("INDIRIZZO")+"\r\n";
					testa=testa+"RAdr2="+ri.getString("CITTA")+"\r\n";
					testa=testa+"RPoCo="+ri.getString("CAP")+"\r\n";
					testa=testa+"RCity="+ri.getString("CITTA")+"\r\n";
					testa=testa+"RCoun="+ri.getString("STATO")+"\r\n";
					testa=testa+"RPhon="+"\r\n";
					testa=testa+"RHBBS="+ri.getString("EMAIL")+"\r\n";
					testa=testa+"MOpe1="+ri.getString("OP1")+"\r\n";
					testa=testa+"MOpe2="+"\r\n";
					testa=testa+"STXEq="+ri.getString("TX")+"\r\n";
					testa=testa+"SPowe="+ri.getString("POWER")+"\r\n";
					testa=testa+"SRXEq="+ri.getString("RX")+"\r\n";
					testa=testa+"SAnte="+ri.getString("ANTENNA")+"\r\n";
					testa=testa+"SAntH="+ri.getString("ALT_A")+";"+ri.getString("ALT_M")+"\r\n";
					}
		        ri.close();
	        
		        // punti holds, in order: the number of scored QSOs, the sum of QRB over scored
		        // QSOs, the sum of MOLT over scored QSOs, the number of distinct DXCC ids among
		        // scored QSOs, and the sum of all points.
		        int punti[]=new int[5];
		        // dati punti
		        ri = st.executeQuery("select count(*) as tot from log where PUNTI > 0");
		        int qs = ri.getInt("tot");
		        punti[0]=qs;
		        ri = st.executeQuery("Select SUM(QRB) as totale from log  where PUNTI > 0");
		        punti[1]=ri.getInt("totale");
		        ri = st.executeQuery("Select SUM(MOLT) as totale from log where PUNTI > 0");
		        punti[2]=ri.getInt("totale");
		        ri = st.executeQuery("Select count( distinct( DXCC )) as totale from log  where PUNTI > 0");
		        punti[3]=ri.getInt("totale");
		        ri = st.executeQuery("Select SUM(PUNTI) as totale from log");
		        punti[4]=ri.getInt("totale");
		        ri.close();
	        
		        int totPunti=0;
		        // Types 3, 53 and 11 multiply the point total by the multiplier total, so 5200
		        // points and 12 multipliers claim 62400; the other types claim the point sum.
		        switch (variabiliGlobali.tipoContest)
		        	{ case 3:case 53: totPunti=punti[4]*punti[2];break;
		        	  case 11:  totPunti=punti[4]*punti[2];break;
		        	  default:totPunti=punti[4];break;
		        	}
	        
	        // tipi scambio
		        testa=testa+"CQSOs="+Integer.toString(punti[0])+";1"+"\r\n";
		        testa=testa+"CQSOP="+Integer.toString(punti[1])+"\r\n";
		        testa=testa+"CWWLs=0;0;0"+"\r\n";
		        testa=testa+"CWWLB=0"+"\r\n";
		        testa=testa+"CExcs="+Integer.toString(punti[0])+";"+Integer.toString(punti[4])+";"+Integer.toString(punti[2])+"\r\n";
		        testa=testa+"CExcB="+Integer.toString(totPunti)+"\r\n";
		        testa=testa+"CDXCs="+Integer.toString(punti[3])+";0;0"+"\r\n";
		        testa=testa+"CDXCB=0"+"\r\n";
		        testa=testa+"CToSc="+Integer.toString(totPunti)+"\r\n";
	        
		        // DX piu lontano
		        ResultSet ro = st.executeQuery("Select call,locatore from log");
		        int maxDistanza=0;
		        int distanza;
		        tmp="";
		        
		        while (ro.next())
		        	{
		        	if (ro.getString("LOCATORE").trim().length()>0)
		        		{
		        		distanza=procGenerale.calcolaDistanza(variabiliGlobali.locContest,ro.getString("LOCATORE"));
		        		if (maxDistanza < distanza)
		        			{
		        			maxDistanza = distanza;
		        			tmp="CODXC=" + ro.getString("CALL")+";"+ ro.getString("LOCATORE")+";"+Integer.toString(maxDistanza);
		        			}
		        		}
		        	}
		        ro.close();
		        if (tmp.trim().length()==0)
		        	{tmp="CODXC=";}
		        testa=testa+tmp+"\r\n";
		        testa=testa+"[Remarks]"+"\r\n";
	        
	        // numero qso
		        ri = st.executeQuery("select count(*) as tot from log");
		        punti[0]=ri.getInt("tot");
		        testa=testa+"[QSORecords;"+Integer.toString(punti[0])+"]"+"\r\n";
		        ri.close();
	        
	        ri = st.executeQuery("select * from log order by id");

	        // riga qso: data;ora;call;modo;rst tx;prog tx;rst rx;prog rx;scambio;locatore;punti;;dxcc;molt;dup
		        while (ri.next())
		        	{
		        	
		        	// dataEdiQso turns DD/MM/YYYY into YYYYMMDD, and substring(2) keeps YYMMDD,
		        	// the date form of EDI QSO records.
		        	tmp=dataEdiQso(ri.getString("DATA"));
		        	rigaEdi = tmp.substring(2) + ";";
		        	// ORA is split on the colon and the hour padded to two digits, so 9:05 becomes
		        	// 0905. A time without a colon makes tmc[1] throw, which stops the remaining
		        	// rows, but the text built so far is still written.
		        	tmc = ri.getString("ORA").split(":");
		        	if (tmc[0].length()==1) {tmc[0]="0"+tmc[0]; }
		        	rigaEdi = rigaEdi + tmc[0] + tmc[1] +";";
		        	rigaEdi = rigaEdi + ri.getString("CALL").trim() + ";";
		        	
		               
		        	tmp = ri.getString("MODO").trim();
		        	// Mode codes: SSB 1, CW 2, SSB/CW 3, CW/SSB 4, ATV 9, anything else 7;
		        	// leggiFileEdi maps the same numbers back.
		        	if(tmp.equals("SSB")) {rigaEdi = rigaEdi + "1" + ";";}
		        	else 
		        		{
		        		if(tmp.equals("CW")) {rigaEdi = rigaEdi + "2" + ";";}
		        		else 
		        			{
		        			if (tmp.equals("SSB/CW")) {rigaEdi = rigaEdi + "3" + ";";}
		        			else {if (tmp.equals("CW/SSB")) {rigaEdi = rigaEdi + "4" + ";";}
		        				else{if (tmp.equals("ATV")) {rigaEdi = rigaEdi + "9" + ";";}
		        					else {rigaEdi = rigaEdi + "7" + ";";}
		        	
		        					}
		        			}
		        		}
		        	}

		        	rigaEdi = rigaEdi + ri.getString("RST_TX").trim() + ";";
		        	rigaEdi = rigaEdi + ri.getString("SERIALE").trim() + ";";
		        	rigaEdi = rigaEdi + ri.getString("RST_RX").trim()+ ";";
		        	rigaEdi = rigaEdi + ri.getString("PROG").trim() + ";";
		            
		        	tmp="";
		        	switch (variabiliGlobali.tipoContest)
		        		{ case 3: case 5: case 8: case 10: case 11: case 14: case 53:
		        			tmp=ri.getString("SCAMBIO").trim();
		        			// XX, the value saved when there is no code, is written as an empty
		        			// exchange.
		        			if((tmp.equals("XX")))
		        				tmp="";
		        			break;
		        		case 52: 
		        			tmp=ri.getString("SCAMBIO").trim();
		        			break;		        			
		        		default:break;
		        		}
		        	rigaEdi = rigaEdi + tmp + ";";
		            
		        	rigaEdi = rigaEdi + ri.getString("LOCATORE").trim() + ";";
		        	rigaEdi = rigaEdi + Integer.toString(ri.getInt("PUNTI")) +";";
	            
		        	// verificare campi multi
     	            rigaEdi = rigaEdi + ";";
		        	// After the points come an empty field, then N for a new DXCC and N for a new
		        	// multiplier, each in its own field, and finally D for zero-point rows except
		        	// in type 3. A scored multiplier row ends ...;320;;;N; and a zero-point row
		        	// ends ...;0;;;;D.
		        	if (ri.getInt("DXCC_M") != 0) { rigaEdi = rigaEdi + "N" + ";";  }  // paese
		        	else {rigaEdi = rigaEdi + ";";}
		        	if (ri.getInt("MOLT") != 0) {rigaEdi = rigaEdi + "N" + ";";}
		        	else {rigaEdi = rigaEdi + ";";}
		        	if ((ri.getInt("PUNTI") == 0) && (variabiliGlobali.tipoContest != 3)) {rigaEdi = rigaEdi + "D";}
		        	
		        	testa=testa+rigaEdi+"\r\n";
		        	}
	        
	        // chiusura edi
		        testa=testa+"[END;JContestLogHQB JAVA by N0CALL - " + variabiliGlobali.release +"]"+"\r\n";
	        
		        ri.close();
		        st.close();
		        con.close();
		        
    		} catch (Exception e) {
				if (e.getMessage() != null)
					{msgBox.boxInfo(e.getMessage(),e.getClass().getName());}
				}
    	
			// scrivi
	        scrivi.append(testa);         						              
			scrivi.close();
    		} catch (IOException e) {
				if (e.getMessage() != null)
					{msgBox.boxInfo(e.getMessage(),e.getClass().getName());}
				}				        

    }
 

	/**
	 * Writes an EDI file for the single band freq, filtering every total and QSO record by FREQ.
	 * The name is the band, a hyphen and the log name from its fifth character to three before its
	 * end, so 432 with log_gara.db gives 432-gara.edi.
	 */
	public static void esportaEdiVenetoUhf(int freq) throws IOException{
		String nomeFile=null;
		nomeFile = Integer.toString(freq) +  "-" + variabiliGlobali.nomeDbLog.substring(4, variabiliGlobali.nomeDbLog.length()-3);
		String tmp ="";
		int risp = msgBox.boxQuestion("Il file edi sarà salvato in root.\n Vuoi cambiare destinazione?", "Esporta EDI");
		if(risp==JOptionPane.YES_OPTION) {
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
						// Only 432 and 1296 get a PBand line; other bands leave it out.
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
					// Only type 3 multiplies points by multipliers here. CQSOP and the second
					// CExcs field carry this claimed score rather than the distance sum that
					// esportaEdi writes.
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
					testa=testa+"CDXCs="+Integer.toString(punti[3])+";0;0"+"\r\n";
					testa=testa+"CDXCB=0"+"\r\n";
					testa=testa+"CToSc="+Integer.toString(totPunti)+"\r\n";				
					// CODXC: QSO più lontano dal locatore del contest
					ResultSet ro = st.executeQuery("Select call,locatore from log where PUNTI > 0 AND FREQ = "+freq);
					int maxDistanza=0;
					tmp="";
					while(ro.next()) {
						int distanza=procGenerale.calcolaDistanza(variabiliGlobali.locContest, ro.getString("LOCATORE"));
						if(maxDistanza<distanza) {
							maxDistanza=distanza;
							tmp="CODXC="+ro.getString("CALL")+";"+ro.getString("LOCATORE")+";"+Integer.toString(maxDistanza);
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
						// Modes are coded 1 for SSB, 2 for CW and 7 for anything else, and the
						// exchange field is always written empty.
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
						// Every zero-point row is marked D, whatever the contest type.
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
	
	
/**
 * Writes an EDI file for band freqShf without asking for a folder. Types 51 and 6 name it with
 * creaNomeIac, types 70 and 53 with the band-prefixed log name, and the rest with the log name.
 * When variabiliGlobali.pathexp is set the file goes into that folder; otherwise it goes into the
 * working directory.
 */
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
				// PExch and PClub both carry COD_SCAMBIO, whatever the contest type.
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
					testa=testa+"PBand=1,3 GHz\r\n";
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
			// CQSOP and the second CExcs field carry the distance sum of the scored QSOs on this
			// band.
			int totQrb=punti[1];
	
			testa=testa+"CQSOs="+Integer.toString(punti[0])+";1\r\n";
			testa=testa+"CQSOP="+Integer.toString(totQrb)+"\r\n";
			testa=testa+"CWWLs=0;0;0"+"\r\n";
			testa=testa+"CWWLB=0"+"\r\n";
			
			// Types 3 and 53 claim points times multipliers and the others the point sum, so 1800
			// points and 9 multipliers give 16200 for type 53.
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
				// Types 3 and 53 blank an XX exchange, type 70 writes the stored value unchanged,
				// and the other types leave the field empty.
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
				
				// Type 53 never marks D; the other types mark every zero-point row.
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

	/** Metodo esportaCabrillo
	 * @throws IOException */
	public static void esportaCabrillo() throws IOException {
		// Builds a Cabrillo 3.0 log in memory and writes it to a .log file named after the log
		// database. The header lines come from info, and the claimed score is the point sum times
		// the multiplier sum over all rows. Every QSO line uses the band stored in info rather
		// than the row's own band.
		String tmp = null;
		String nomeFile = null;
		int lun = 0;
		// nomina file
		nomeFile = variabiliGlobali.nomeDbLog.substring(0,variabiliGlobali.nomeDbLog.length()-3);
		int risp = msgBox.boxQuestion("Il file Cabrillo sarà salvato in root.\n Vuoi cambiare destinazione?", "Esporta Cabrillo");
		// Cambio cartella di destinazione
		if (risp == JOptionPane.YES_OPTION) {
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
		
			// DecimalFormat with pattern 0000 pads serials to at least four digits: 7 becomes
			// 0007, while 12345 keeps all five.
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
			  		testa = testa + "ADDRESS: " + ri.getString("STATO") + "\r\n";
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
				
				// Example: 2600 points and 14 multipliers claim 36400.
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
					// %-9s left-aligns the call and pads it to nine characters so the columns line
					// up; a longer call is not cut.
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
					// The station's own exchange is padded to four characters and followed
					// directly by the other call, so the padding is the only gap between the two.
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
		// Cabrillo export for logs whose FREQ column holds a band number rather than a frequency.
		// Each row's own band is turned into a frequency field, the locator takes the place of the
		// exchange, and the claimed score is simply the number of QSOs.
		String tmp = null;
		String nomeFile = null;
		int lun = 0;
		// nomina file
		nomeFile = variabiliGlobali.nomeDbLog.substring(0,variabiliGlobali.nomeDbLog.length()-3);
		int risp = msgBox.boxQuestion("Il file Cabrillo sarà salvato in root.\n Vuoi cambiare destinazione?", "Esporta Cabrillo");
		// Cambio cartella di destinazione
		if (risp == JOptionPane.YES_OPTION) {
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
			  		testa = testa + "ADDRESS: " + ri.getString("STATO") + "\r\n";
			  		testa = testa + "SOAPBOX: " + ri.getString("TX") + " " + ri.getString("ANTENNA") + "\r\n";
			  		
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
					// Band numbers map to Cabrillo frequency fields, for example 40 to 7100 and 20
					// to 14000. An unlisted value adds no field, so the line goes straight on to
					// the mode.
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
		// Turns DD/MM/YYYY into YYYYMMDD and DD/MM/YY into 20YYMMDD, the EDI TDate form. The input
		// needs at least three slash parts, or reading tmp[2] throws.
		String dataFormattata = null;
		String[] tmp = datalog.split("/");
		if (tmp[2].length() > 2){
			dataFormattata = tmp[2] + tmp[1] + tmp[0] ;
		}else{
			dataFormattata = "20" + tmp[2] + tmp[1] + tmp[0] ;
		}
		return dataFormattata;
	}
	
	/** Metodo dataCbrQso */
	public static String  dataCbrQso(String datalog) {
		// Parses the date the same way as dataEdi but puts hyphens between the parts: DD/MM/YYYY
		// gives YYYY-MM-DD and DD/MM/YY gives 20YY-MM-DD.
		String dataFormattata = null;
		String[] tmp = datalog.split("/");
		if (tmp[2].length() > 2){
			dataFormattata = tmp[2] +  "-" + tmp[1] + "-" + tmp[0];
		}else{
			dataFormattata = "20" + tmp[2] + "-" + tmp[1] + "-" + tmp[0];
		}
		return dataFormattata;
	}
	
	/** Metodo dataEdiQso */
	public static String  dataEdiQso(String datalog) {
		// Reverses the slash parts without adding a century: DD/MM/YYYY gives YYYYMMDD, which the
		// EDI exporters then shorten to YYMMDD.
		String dataFormattata = null;
		String[] tmp = datalog.split("/");
		dataFormattata = tmp[2] + tmp[1] + tmp[0] ;
		return dataFormattata;
	}
	
	/** Metodo dataAdif */
	public static String  dataAdif(String datalog) {
		// Reverses the slash parts into YYYYMMDD, the eight-character ADIF QSO_DATE, so the stored
		// year must have four digits to fill the declared length.
		String dataFormattata = null;
		String[] tmp = datalog.split("/");
		dataFormattata = tmp[2] + tmp[1] + tmp[0] ;
		return dataFormattata;
	}

	

    // Esporta i collegamenti del log in formato ADIF
    public static void esportaAdif() throws IOException {
        // Writes the log as an ADIF file: a header ending with <EOH>, then one record per row in
        // ID order. Each field is written as <NAME:length>value, and each record ends with <EOR>.
        String tmp = null;
        int risp = msgBox.boxQuestion("Il file adif sar\u00e0 salvato in root.\n Vuoi cambiare destinazione?", "Esporta ADIF");
        String nomeFile = variabiliGlobali.nomeDbLog.substring(0, variabiliGlobali.nomeDbLog.length() - 3);
        if (risp == JOptionPane.YES_OPTION) {
            String percorso = selezionaPercorso();
            if (percorso != null) {
                nomeFile = percorso + File.separator + nomeFile;
            }
        }
        try {
            File f = new File(nomeFile + ".adif");
            if (f.exists()) {
                f.delete();
            }
            FileOutputStream fos = new FileOutputStream(nomeFile + ".adif", true); // serve true per concatenare !!
            PrintWriter scrivi = new PrintWriter(fos);
            String testa = "ADIF Export from JContestLogHQB " + variabiliGlobali.release + "\r\n";
            testa = testa + "<PROGRAMID:14>JContestLogHQB\r\n";
            testa = testa + "<PROGRAMVERSION:6>" + variabiliGlobali.release + "\r\n";
            testa = testa + "<EOH>" + "\r\n";
            try {
                Class.forName("org.sqlite.JDBC");
                Connection con = DriverManager.getConnection("jdbc:sqlite:" + variabiliGlobali.path + variabiliGlobali.nomeDbLog);
                Statement st = con.createStatement();
                ResultSet ri = st.executeQuery("select * from log order by id");
                while (ri.next()) {
                    tmp = ri.getString("CALL").trim();
                    // ADIF lengths count the characters of the value, so the call AB1CD is written
                    // as <CALL:5>AB1CD.
                    String temp = "<CALL:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    String rigaAdif = temp;
                    tmp = dataAdif(ri.getString("DATA"));
                    // QSO_DATE and TIME_ON declare the fixed lengths 8 and 4, relying on dataAdif
                    // and the padded hour to produce exactly that many characters.
                    temp = "<QSO_DATE:" + 8 + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    String[] tt = (ri.getString("ORA")).split(":");
                    if (tt[0].length() == 1) {
                        tt[0] = "0" + tt[0];
                    }
                    tmp = tt[0] + tt[1];
                    temp = "<TIME_ON:" + 4 + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    // se e' mescolato ssb cw oppure cw ssb
                    tmp = ri.getString("MODO").trim();
                    if (tmp.equals("SSB")) {
                        temp = "<MODE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    } else if (tmp.equals("CW")) {
                        temp = "<MODE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    } else if (tmp.equals("ATV")) {
                        temp = "<MODE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    } else if (tmp.equals("SSB/CW")) {
                        temp = "<MODE:" + 3 + ">" + "SSB" + " ";
                    } else if (tmp.equals("CW/SSB")) {
                        temp = "<MODE:" + 2 + ">" + "CW" + " ";
                    } else if (tmp.equals("RTTY")) {
                        temp = "<MODE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    } else if (tmp.equals("PSK31")) {
                        temp = "<MODE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    } else if (tmp.equals("JT6")) {
                        temp = "<MODE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    } else {
                        tmp = "RTTY";
                        temp = "<MODE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    }
                    rigaAdif = rigaAdif + temp;
                    int freqEdi = ri.getInt("FREQ");
                    // Band names follow the wavelength, so 144 and 2 both become 2M and 432
                    // becomes 70CM.
                    switch (freqEdi) {
                        case 2:
                            tmp = "2M";
                            break;
                        case 50:
                            tmp = "6M";
                            break;
                        case 70:
                            tmp = "4M";
                            break;
                        case 144:
                            tmp = "2M";
                            break;
                        case 432:
                            tmp = "70CM";
                            break;
                        case 1296:
                            tmp = "23CM";
                            break;
                        case 2320:
                            tmp = "13CM";
                            break;
                        case 5760:
                            tmp = "6CM";
                            break;
                        case 10000:
                            tmp = "3CM";
                            break;
                        case 24000:
                            tmp = "1.25CM";
                            break;
                        case 47000:
                            tmp = "6MM";
                            break;
                        case 76000:
                            tmp = "4MM";
                            break;
                    }
                    temp = "<BAND:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    tmp = ri.getString("RST_TX").trim();
                    temp = "<RST_SENT:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    tmp = ri.getString("RST_RX").trim();
                    temp = "<RST_RCVD:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    tmp = ri.getString("SERIALE").trim();
                    temp = "<STX:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    tmp = ri.getString("PROG").trim();
                    temp = "<SRX:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    // commento con seriale/progressivo/scambio
                    tmp = (ri.getString("SERIALE").trim()) + "/" + (ri.getString("PROG").trim());
                    if (ri.getString("SCAMBIO") != null) {
                        tmp = tmp + "/" + (ri.getString("SCAMBIO").trim());
                    }
                    temp = "<COMMENTS:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    tmp = ri.getString("LOCATORE").trim();
                    // GRIDSQUARE is left out for rows without a locator, and leggiFileAdi rejects
                    // such records on import.
                    if (tmp.length() > 0) {
                        temp = "<GRIDSQUARE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                        rigaAdif = rigaAdif + temp;
                    }
                    tmp = Integer.toString(ri.getInt("PUNTI"));
                    temp = "<POINT:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    // locatore della propria stazione nel contest
                    tmp = variabiliGlobali.locContest;
                    temp = "<MY_GRIDSQUARE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    rigaAdif = rigaAdif + "<EOR>";
                    testa = testa + rigaAdif + "\r\n";
                }
                ri.close();
                st.close();
                con.close();
            } catch (Exception e) {
                if (e.getMessage() != null) {
                    msgBox.boxInfo(e.getMessage(), e.getClass().getName());
                }
            }
            scrivi.append(testa);
            scrivi.close();
        } catch (IOException e) {
            if (e.getMessage() != null) {
                msgBox.boxInfo(e.getMessage(), e.getClass().getName());
            }
        }
    }
    
    // Esporta i collegamenti del log in formato ADIF sez. hf
    public static void esportaHfAdif() throws IOException {
        // ADIF export for logs whose FREQ column holds a band number. BAND is that number followed
        // by M, COMMENTS carries serial and locator, and the locator also goes into a CHECK field.
        // POINT and MY_GRIDSQUARE are not written.
        String tmp = null;
        int risp = msgBox.boxQuestion("Il file adif sar\u00e0 salvato in root.\n Vuoi cambiare destinazione?", "Esporta ADIF");
        String nomeFile = variabiliGlobali.nomeDbLog.substring(0, variabiliGlobali.nomeDbLog.length() - 3);
        if (risp == JOptionPane.YES_OPTION) {
            String percorso = selezionaPercorso();
            if (percorso != null) {
                nomeFile = percorso + File.separator + nomeFile;
            }
        }
        try {
            File f = new File(nomeFile + ".adif");
            if (f.exists()) {
                f.delete();
            }
            FileOutputStream fos = new FileOutputStream(nomeFile + ".adif", true);
            PrintWriter scrivi = new PrintWriter(fos);
            String testa = "ADIF Export from JContestLogHQB " + variabiliGlobali.release + "\r\n";
            testa = testa + "<PROGRAMID:14>JContestLogHQB\r\n";
            testa = testa + "<PROGRAMVERSION:6>" + variabiliGlobali.release + "\r\n";
            testa = testa + "<EOH>" + "\r\n";
            try {
                Class.forName("org.sqlite.JDBC");
                Connection con = DriverManager.getConnection("jdbc:sqlite:" + variabiliGlobali.path + variabiliGlobali.nomeDbLog);
                Statement st = con.createStatement();
                ResultSet ri = st.executeQuery("select * from log order by id");
                while (ri.next()) {
                    tmp = ri.getString("CALL").trim();
                    String temp = "<CALL:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    String rigaAdif = temp;
                    tmp = dataAdif(ri.getString("DATA"));
                    temp = "<QSO_DATE:" + 8 + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    String[] tt = (ri.getString("ORA")).split(":");
                    if (tt[0].length() == 1) {
                        tt[0] = "0" + tt[0];
                    }
                    tmp = tt[0] + tt[1];
                    temp = "<TIME_ON:" + 4 + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    // se e' mescolato ssb cw oppure cw ssb
                    tmp = ri.getString("MODO").trim();
                    if (tmp.equals("SSB")) {
                        temp = "<MODE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    } else if (tmp.equals("CW")) {
                        temp = "<MODE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    } else if (tmp.equals("ATV")) {
                        temp = "<MODE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    } else if (tmp.equals("SSB/CW")) {
                        temp = "<MODE:" + 3 + ">" + "SSB" + " ";
                    } else if (tmp.equals("CW/SSB")) {
                        temp = "<MODE:" + 2 + ">" + "CW" + " ";
                    } else if (tmp.equals("RTTY")) {
                        temp = "<MODE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    } else if (tmp.equals("PSK31")) {
                        temp = "<MODE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    } else if (tmp.equals("JT6")) {
                        temp = "<MODE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    } else {
                        tmp = "RTTY";
                        temp = "<MODE:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    }
                    rigaAdif = rigaAdif + temp;
                    // Example: FREQ 20 gives <BAND:3>20M.
                    tmp = Integer.toString(ri.getInt("FREQ"))+"M";
                    temp = "<BAND:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    tmp = ri.getString("RST_TX").trim();
                    temp = "<RST_SENT:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    tmp = ri.getString("RST_RX").trim();
                    temp = "<RST_RCVD:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    tmp = ri.getString("SERIALE").trim();
                    temp = "<STX:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    tmp = ri.getString("PROG").trim();
                    temp = "<SRX:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    // commento con serie/loc
                    tmp = (ri.getString("SERIALE").trim()) + "/" + (ri.getString("LOCATORE").trim());
                    temp = "<COMMENTS:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                    rigaAdif = rigaAdif + temp;
                    tmp = ri.getString("LOCATORE").trim();
                    if (tmp.length() > 0) {
                        temp = "<CHECK:" + Integer.toString(tmp.length()) + ">" + tmp + " ";
                        rigaAdif = rigaAdif + temp;
                    }
                    rigaAdif = rigaAdif + "<EOR>";
                    testa = testa + rigaAdif + "\r\n";
                }
                ri.close();
                st.close();
                con.close();
            } catch (Exception e) {
                if (e.getMessage() != null) {
                    msgBox.boxInfo(e.getMessage(), e.getClass().getName());
                }
            }
            scrivi.append(testa);
            scrivi.close();
        } catch (IOException e) {
            if (e.getMessage() != null) {
                msgBox.boxInfo(e.getMessage(), e.getClass().getName());
            }
        }

    }   

   

	//***********************************************************************************************************
	
	public static void esportaAdi() throws IOException{
		// Produces the same records as esportaAdif, with a .adi extension and an ADI header line;
		// its band table has no entry for 2.
		String tmp=null;
        int risp=msgBox.boxQuestion("Il file adif sarà salvato in root.\n Vuoi cambiare destinazione?","Esporta ADI");
        String nomeFile=variabiliGlobali.nomeDbLog.substring(0,variabiliGlobali.nomeDbLog.length()-3);
        if (risp==JOptionPane.YES_OPTION){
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
			testa+="<PROGRAMVERSION:6>"+variabiliGlobali.release+"\r\n";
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
		// Imports QSOs from an ADIF file into the current log. The file is read as one string, the
		// header up to <EOH> is skipped, and each record up to <EOR> is parsed for call, date,
		// time, mode, comments, received serial and locator. Records with a valid locator become a
		// semicolon line in salvaDati's layout, saved with the current serial, after which
		// scriviSeriale advances it.
		try
		{
			File name = new File(pathFile);
		  	BufferedReader input =  new BufferedReader(new FileReader(name));
		  	StringBuffer buf=new StringBuffer();
		  	int fl=0;
		  	String tt;
		  	while (( tt = input.readLine()) != null){
		  		// Lines are joined with no separator, so a value split across lines is put back
		  		// together.
		  		buf.append(tt);
		  	}
		  	input.close();
		  	
		  	String ttp=buf.toString();
		  	ttp=ttp.trim();
		  	
		  	// Salto l'intestazione fino a <EOH>
		  	int i=ttp.indexOf("<EOH>");
		  	
		  	String temp=ttp.substring(i+5);
		  	temp=temp.trim();
		  	
		  	// Records are cut off one at a time at <EOR>; the loop ends once five characters or
		  	// fewer remain.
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
		  		// The length inside <CALL:n> is read between the colon and the >, and that many
		  		// characters after it form the call, so <CALL:5>AB1CD gives AB1CD. A tag with a
		  		// type letter, such as <CALL:5:S>, makes parseInt throw and ends the import.
		  		i=fi+1+Integer.parseInt(c.substring(i+6, fi));
		  		String callQso=c.substring(fi+1, i);
		  		
	        	// Cerco il Dxcc
	        	variabiliGlobali.dxcc=trovaDxcc(callQso);
	        	
	        	// Data
	        	i=te.indexOf("<QSO_DATE");
		  		c=te.substring(i);
		  		fi=c.indexOf(">")+i;
		  		// The eight date characters after the > are reordered from YYYYMMDD to DD/MM/YYYY,
		  		// the form stored in DATA.
		  		String dataQso=te.substring(fi+1, fi+1+8);
		  		dataQso=dataQso.substring(6)+"/"+dataQso.substring(4, 6)+"/"+dataQso.substring(0, 4);
		  		
		  		// Ora
		  		i=te.indexOf("<TIME");
		  		c=te.substring(i);
		  		i=c.indexOf("<TIME");
		  		fi=c.indexOf(">");
		  		// The TIME_ON length is read after the nine characters of <TIME_ON:, and HHMM
		  		// becomes HH:MM; a six-character HHMMSS value keeps its seconds after the minutes.
		  		i=Integer.parseInt(c.substring(i+9, fi));	        	
		  		String oraQso=c.substring(fi+1, fi+1+i);
		  		oraQso=oraQso.substring(0, 2)+":"+oraQso.substring(2);
		  		
		  		// Banda
		  		String banda="";
		  		// The band is always the contest band; the record's own BAND field is ignored.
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
		  		// SSB gets 59 reports and CW gets 599; every other mode is stored as DIG with 599.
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
		  		// The exchange is the third slash part of COMMENTS, matching what esportaAdif
		  		// writes; without one, 0 is used.
		  		if(coments.length()>0){
		  			String[] scambio=coments.split("/");
		  			if(scambio.length>2)
		  				sca=scambio[2].trim();
		  		}
		  		
		  		// Seriale rx
		  		String sRx="1";
		  		// Without an SRX field the received serial defaults to 1.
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
		  		if(i>=0){
		  			c=te.substring(i);
		  			i=c.indexOf("<GRIDSQUARE");
		  			fi=c.indexOf(">");
		  			i=Integer.parseInt(c.substring(i+12, fi));
		  		}
		  		String gridSq="";
		  		// After the branch above, i holds the declared grid length, or -1 when there was
		  		// no GRIDSQUARE tag. Either a missing tag or a locator that fails
		  		// procGenerale.verificaLocatore skips the record.
		  		if(i>0){
			  		gridSq=c.substring(fi+1, fi+1+i);
		  			// A four-character square is padded with MM to six characters, so JN45 becomes
		  			// JN45MM.
		  			if(gridSq.length()<6)
		  				gridSq=gridSq.substring(0, 4)+"MM";		  			
			  		int conf=procGenerale.verificaLocatore(gridSq);
			  		if(conf!=0)
			  			fl=1;		  			
		  		}else{
		  			fl=1;
		  		}

		  		if(fl!=1){  // se tutti i dati sono validi salvo il record
		  			// The fields follow salvaDati's layout: serial, date, time, band, mode, call,
		  			// sent and received report, received serial, locator, DXCC and exchange, then
		  			// two zeros for the type 4 flag and the audio flag.
		  			String rigaQso=Integer.toString(variabiliGlobali.serialeContest)+";";
					rigaQso+=dataQso+";"+oraQso;
		  			rigaQso+=";"+banda+";"+modo;
		  			rigaQso+=";"+callQso+";"+rstSend;
		  			rigaQso+=";"+rstRcvd+";"+sRx;
		  			rigaQso+=";"+gridSq+";"+variabiliGlobali.dxcc+";"+sca+";0;0";
		  			// salvaDati runs before scriviSeriale, so each saved QSO takes the current
		  			// serial and the next one gets the following number; rejected records use no
		  			// serial.
		  			salvaDati(rigaQso);
		  			scriviSeriale();
		  		}
		  	}
		}catch (Exception e){
	  		// One try covers the whole loop, so the first failing record ends the import, and the
	  		// records saved before it stay in the log.
	  		if(e.getMessage()!=null){
	  			msgBox.boxInfo(e.getMessage(),e.getClass().getName());
	  			System.err.println(e.getClass().getName() + " : " + e.getMessage());                     
	  		}
	      }
	}
	//***********************************************************************************************************
	public static void leggiFileEdi(String pathFile) throws IOException{
		// Leggo il file contest e compongo la stringa dati
		try
		{
			// Imports QSO records from an EDI file. Every line after the one starting with
			// [QSORecords that is longer than three characters and does not start with [END is
			// collected. Each is split on semicolons, converted to salvaDati's layout, and saved
			// with the current serial when its locator passes procGenerale.verificaLocatore.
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
					if (tt.length()>3 && ! tt.substring(0, 4).equals("[END")){
						// Records are joined with @ as separator and split again below; the
						// leading @ is removed first.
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
		  		// The six-digit YYMMDD date becomes DD/MM/20YY, and HHMM becomes HH:MM.
		  		dataQso=dataQso.substring(4)+"/"+dataQso.substring(2, 4)+"/20"+dataQso.substring(0, 2);
		  		String oraQso=da[1];
		  		oraQso=oraQso.substring(0,2) +":"+oraQso.substring(2);
		  		String banda=Integer.toString(variabiliGlobali.freqContest);
		  		
		  		String modo="SSB";
		  		String rstRcvd="599";
		  		String rstSend="599";
		  		// The mode numbers are the ones esportaEdi writes; an unknown number keeps SSB
		  		// with 599 reports.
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
		  		// Fields 7, 8 and 9 of a record are the received serial, the exchange and the
		  		// locator, in the EDI order that esportaEdi writes.
		  		String serRx=da[7];
		  		String Sca=da[8];
		  		String gridSq=da[9];
		  		// A four-character square is padded with MM, as in leggiFileAdi.
		  		if(gridSq.length()<6)
		  			gridSq=gridSq.substring(0, 4)+"MM";
		  		if(procGenerale.verificaLocatore(gridSq)!=0)
		  			fl=1;
		  		
		  		// As in leggiFileAdi, a rejected record uses no serial, and one try around the
		  		// loop means the first failing record ends the import.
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
	  		if(e.getMessage()!=null){
	  			msgBox.boxInfo(e.getMessage(),e.getClass().getName());
	  			System.err.println(e.getClass().getName() + " : " + e.getMessage());                     
	  		}
	      }
	}
	//***********************************************************************************************************
	public static void modificaDatiDb(){
		// Cleans the CALL column of the DXCC table in the dxcc database by cutting each value at
		// its first opening parenthesis, so ABC(2) becomes ABC. Rows without a parenthesis are
		// skipped, so running it again changes nothing.
		try{
			Class.forName( "org.sqlite.JDBC" );
        	Connection con = DriverManager.getConnection("jdbc:sqlite:dxcc");
        	Statement st= con.createStatement();
        	// The UPDATE runs on its own PreparedStatement while the ResultSet of st is still
        	// being read, and each change is committed at once in autocommit mode.
        	PreparedStatement sta= con.prepareStatement("UPDATE dxcc SET call = ? where id = ?");
        	ResultSet ri=null;
        	String que="select * from DXCC order by id_pfx";        	
        	ri=st.executeQuery(que);
        	int contatore=1;
        	while(ri.next()){  // pfx
        		String dxcc=ri.getString("call");
        		int i=dxcc.indexOf("(");
        		if (i < 0) continue;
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
