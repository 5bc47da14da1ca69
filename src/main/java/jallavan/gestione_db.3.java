package jallavan;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class gestione_db {
	
	public static void salvaDati(String datoQso){
		
		String qso[] = datoQso.split(";");
		String querySql = "";
		int molti = 0, punti = 0, dxc=0;
		
		try{
			Class.forName("org.sqlite.JDBC");				
			Connection con = DriverManager.getConnection("jdbc:sqlite:"+variabiliGlobali.path+variabiliGlobali.nomeDbLog);
			Statement st = con.createStatement();
			ResultSet ri = null;
			// Parameterised selects, released when the connection is closed
			PreparedStatement sel = null;
			
			switch(variabiliGlobali.tipoContest){
				case 1:
				case 2:
				case 12:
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
						
						if(a>=b)
							b=a;
						punti = punti*b;
					}
					break;
				case 6:
					variabiliGlobali.Qrb = 0;
					molti=0;
					
					if(variabiliGlobali.qsoDoppio==0){
						if(qso[10].equals("I") || qso[10].equals("IS")){
							variabiliGlobali.Qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,qso[9]);
							
							querySql = "select count(*) as tot from molti where LOCATORE like ? and COD_PV like ?";
							sel = con.prepareStatement(querySql);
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
					variabiliGlobali.Qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,qso[9]);
					punti = 0;
					dxc=0;
					molti=0;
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
					querySql = "select count(*) as tot from log where MODO = ? AND CALL like ?";
					sel = con.prepareStatement(querySql);
					sel.setString(1, qso[4].trim());
					sel.setString(2, qso[5].trim());
					ri = sel.executeQuery();
					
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
					if(Integer.parseInt(qso[3])==432 || Integer.parseInt(qso[3])==1296){
						variabiliGlobali.Qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,qso[9]);
						punti = variabiliGlobali.Qrb * 4;
					}
					else{
						variabiliGlobali.Qrb = procGenerale.calcolaDistanza(variabiliGlobali.locContest,qso[9]);
						punti = variabiliGlobali.Qrb * 10;
					}
					
					if(qso[11].trim().length()==0)
						punti=(int)Math.ceil(punti/2);
					
					break;
				case 100:
					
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
		
			st.close();					
			con.close();					
			
			querySql = "INSERT INTO log (DATA,ORA,CALL,FREQ,MODO,RST_TX,RST_RX,LOCATORE,SERIALE,PROG,QRB,DXCC,MOLT,DXCC_M,NOTE,SCAMBIO,PUNTI,AUDIO,NOMEAUDIO) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			Connection co = DriverManager.getConnection("jdbc:sqlite:"+variabiliGlobali.path+variabiliGlobali.nomeDbLog);
			
			PreparedStatement tbQso = co.prepareStatement(querySql);
			tbQso.setString(1, qso[1]);
			tbQso.setString(2, qso[2]);
			tbQso.setString(3, qso[5]);
			tbQso.setInt(4, Integer.parseInt(qso[3]));
			tbQso.setString(5, qso[4]);
			tbQso.setString(6, qso[6]);
			tbQso.setString(7, qso[7]);
			tbQso.setString(8, qso[9]);
			tbQso.setInt(9, Integer.parseInt(qso[0]));
			tbQso.setInt(10, Integer.parseInt(qso[8]));
			tbQso.setInt(11, variabiliGlobali.Qrb);
			tbQso.setString(12, qso[10]);
			tbQso.setInt(13, molti);
			tbQso.setInt(14, dxc);
			tbQso.setString(15, variabiliGlobali.noteQso);
			
			if(variabiliGlobali.tipoContest==4)
				qso[11]=qso[12];
			
			tbQso.setString(16, qso[11]);
			tbQso.setInt(17, punti);
			tbQso.setInt(18, Integer.parseInt(qso[13]));
			
			if(Integer.parseInt(qso[13])==1){
				String nomeAudio ="";
				String tm[] = qso[5].split("/");
				
				if(tm.length == 1)
					nomeAudio = Integer.toString(variabiliGlobali.serialeContest)+"_"+tm[0]+"_"+Integer.toString(variabiliGlobali.freqContest);
				else
					nomeAudio = Integer.toString(variabiliGlobali.serialeContest)+"_"+tm[0]+"-"+tm[1]+"_"+Integer.toString(variabiliGlobali.freqContest);
				
				tbQso.setString(19, nomeAudio);
			}
			else
				tbQso.setString(19, " ");
			
			tbQso.executeUpdate();
			tbQso.close();
			co.close();

			if(variabiliGlobali.tipoContest==4)
				variabiliGlobali.Qrb = punti;
			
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
				
			variabiliGlobali.qsoDoppio = 0;
			
			gestione_db.salvaQsoBk(datoQso);

		}
		catch(Exception e){
			if ( e.getMessage() != null )
			{			
				msgBox.boxInfo(e.getMessage(),e.getClass().getName());
				System.err.println ( e.getClass().getName() +" : "+e.getMessage() );
			}
		}
	}
}
