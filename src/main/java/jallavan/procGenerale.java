/*
 * Stateless static helpers: Swing conveniences for windows and tables, input checks that return
 * status codes, and contest arithmetic on callsigns and grid locators. calcolaDistanza and
 * calcolaAngolo repeat one locator-to-degrees conversion, so a change to it must be made in both.
 */
package jallavan;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.text.DecimalFormat;

import javax.swing.JFrame;
import javax.swing.table.DefaultTableModel;

public class procGenerale {
    
	// verifica se è stato immesso un codice attivatore valido
	// return 1 se valido
	public static int verificaCodAtv(String codAtv) {
		// Needs four or more characters. Integer.valueOf on a char gives its character code, so
		// the differences compare digit order: "1234", "4321" and "7777" return 1, while "1235"
		// returns 0.
		char[] tt = codAtv.toCharArray();
		int xx = 0;
		int first = Integer.valueOf(tt[0]);
		int second = Integer.valueOf(tt[1]);
		int third = Integer.valueOf(tt[2]);
		int fourth = Integer.valueOf(tt[3]);
		// numeri uguali
		if ((tt[0] == tt[1]) && (tt[1] == tt[2]) && (tt[2] == tt[3])) {
			xx = 1;
		}
		// numeri sequenziali 
		if(((first - second) == 1 && (second - third) == 1 && (third - fourth) == 1)||((second - first) == 1 && (third - second) == 1 && (fourth - third) == 1)) {
			xx = 1;
		}
		return xx;
	}

	// formatta il numero del seriale su 4 cifre
	public static String formattaSeriale(int valo) {
		// Pads to at least four digits: 7 gives "0007", while 12345 stays "12345".
		DecimalFormat myF = new DecimalFormat("0000");
		String risp = myF.format(valo);
		return risp;
	}

	// centra la finestra f nel centro dello schermo
	public static void centraFinestra(JFrame f) {
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frmSize = f.getSize();
		// Uses the frame's current size, so call it after the frame has been sized or packed.
		f.setLocation((dim.width - frmSize.width) / 2,
				(dim.height - frmSize.height) / 2);
	}

	/*
	 * pulisce un DefaultTableModel 
	 */
	public static void svuotaTabella(DefaultTableModel tbl) {
		// Removing from the last row down keeps the indices still to visit valid.
		for (int i = tbl.getRowCount() - 1; i >= 0; i--) {
			tbl.removeRow(i);
		}
	}

	/*
	 * calcola i punti di un qso per il contest Zona Lazio
	 */
	public static int calcolaPuntiLazio(String youCall) {
		// With a slash, the shorter side is kept (the first side on a tie), so "IK0ABC/P" gives
		// "P".
		String[] tmp = youCall.split("/");
		String area = null;
		int punti = 0;
		if(tmp.length != 1) {
			if(tmp[0].trim().length() > tmp[1].trim().length()){
			   area = tmp[1].trim();
			}else{
				area = tmp[0].trim();
			}
		}else {
			area = tmp[0].trim();
		}
		
		// A listed suffix falls back to the first side, so "IK0ABC/P" is scored as "IK0ABC".
		if (area.length() < 4) {// suffisso noto: si usa la prima parte del nominativo
			if (area.equals("P")) {
				area = tmp[0].trim();
			} else if (area.equals("M")) {
				area = tmp[0].trim();
			} else if (area.equals("MM")) {
				area = tmp[0].trim();
			} else if (area.equals("A")) {
				area = tmp[0].trim();
			} else if (area.equals("AA")) {
				area = tmp[0].trim();
			} else if (area.equals("QRP")) {
				area = tmp[0].trim();
			}
		}

		// Later matches overwrite earlier ones. A 7, 8 or 9 anywhere gives 10; otherwise a 5, 6 or
		// 0 gives 4; otherwise 1 to 4 gives 2; no digit gives 0.
		if (area.indexOf("1") != -1)
			punti = 2;
		if (area.indexOf("2") != -1)
			punti = 2;
		if (area.indexOf("3") != -1)
			punti = 2;
		if (area.indexOf("4") != -1)
			punti = 2;
		if (area.indexOf("5") != -1)
			punti = 4;
		if (area.indexOf("6") != -1)
			punti = 4;
		if (area.indexOf("0") != -1)
			punti = 4;
		if (area.indexOf("7") != -1)
			punti = 10;
		if (area.indexOf("8") != -1)
			punti = 10;
		if (area.indexOf("9") != -1)
			punti = 10;
		return punti;
	}

	/*
	 * funzione per il calcolo della distanza tra i locatori in qrb
	 */
	public static int calcolaDistanza(String myLoc, String youLoc) {
		double Pi = 3.14159265358979;
		double Rt = 6372.7955, X, Y, latYouCall, lonYouCall;
		double lonMyCall, latMyCall;
		int totale = 0;
		// Identical locators score 5 for the listed contest types and 1 otherwise, and they skip
		// the geometry below.
		if((variabiliGlobali.tipoContest==2)||(variabiliGlobali.tipoContest==51)||(variabiliGlobali.tipoContest==52) || (variabiliGlobali.tipoContest==70)){
		   if (myLoc.equals(youLoc))
		   totale = 5;
		}else{
	      if (myLoc.equals(youLoc))
	    	totale = 1;
		}
		
		if (totale == 0) {
			String loca = myLoc.toUpperCase();
			// Four-character locators are padded to the middle subsquare; a locator shorter than
			// four characters makes charAt throw.
			if (loca.length() < 6) loca = loca + "MM";
			int re [] = new int[6];
			for (int i=0; i<6;i++){
				re[i]=loca.charAt(i);					
			}
			// The field letter times 20, the square digit times 2 and (subsquare letter + 0.5)/12
			// give the longitude of the subsquare centre; latitude uses 10, 1 and /24. For JN61MM:
			// 180+12+12.5/12−180 ≈ 13.04 E and 130+1+12.5/24−90 ≈ 41.52 N.
			lonMyCall = ((((re[0]-65) * 20) + ((re[2]-48) * 2) + (((re[4]-65) + 0.5)) / 12)) - 180;
			latMyCall = (((re[1]-65) * 10) + (re[3]-48) + (((re[5]-65) + .5)) / 24) - 90;
			loca = youLoc.toUpperCase();
			if (loca.length() < 6) loca = loca + "MM";
			for (int i=0; i<6;i++){
				re[i]=loca.charAt(i);					
			}
			lonYouCall = ((((re[0]-65) * 20) + ((re[2]-48) * 2) + (((re[4]-65) + 0.5)) / 12)) - 180;
			latYouCall = (((re[1]-65) * 10) + (re[3]-48) + (((re[5]-65) + .5)) / 24) - 90;
			// converte in radianti
			lonMyCall = (lonMyCall * Pi) / 180;
			latMyCall = (latMyCall * Pi) / 180;
			lonYouCall = (lonYouCall * Pi) / 180;
			latYouCall = (latYouCall * Pi) / 180;
			// formula per il calcolo della distanza
			X = Math.sin(latMyCall) * Math.sin(latYouCall) + Math.cos(latMyCall)
					* Math.cos(latYouCall) * Math.cos(lonYouCall - lonMyCall);
			// X is the cosine of the central angle. atan(−X/√(1−X²)) + π/2 equals arccos X, so Y
			// times Rt is the great-circle distance in km.
			Y = Math.atan((-X) / Math.sqrt(-X * X + 1)) + 2
					* Math.atan(1.);
			totale = (int)Math.round(Y * Rt);
			// Distinct locators whose distance rounds to 0 km still score 1.
			if(totale == 0) totale = 1;
		}
		return totale;
	}

	/**
	 * Returns 0 for two letters A–Z, two digits and optionally two letters A–X, and -1 otherwise.
	 * Unread slots of re stay 0 and fail the checks, so "JN6" and "JN61F" give -1.
	 */
	public static int verificaLocatore(String loca) {
		String loc = loca.toUpperCase();
		int aa = 0;
		int re [] = new int[6];
		for(int i=0; i<loc.length() && i<6;i++){
			re[i]= loc.charAt(i); 
		}
		if(loc.length() > 6) aa = -1;
		if((re[0] < 65) || (re[0] > 90)) aa = -1;
		if((re[1] < 65) || (re[1] > 90)) aa = -1;		
		if((re[2] < 48) || (re[2] > 57)) aa = -1;
		if((re[3] < 48) || (re[3] > 57)) aa = -1;
		if(loc.length() > 4){
	      if((re[4] < 65) || (re[4] > 88)) aa = -1;		
          if((re[5] < 65) || (re[5] > 88)) aa = -1;	
		}
		return aa;
	}

	/**
	 * Returns the bearing from myLoc to youLoc in truncated whole degrees.
	 */
	public static int calcolaAngolo(String myLoc, String youLoc) {
		double Pi = 3.14159265358979;
		double X, Y, Z, latYouCall, lonYouCall;
		double lonMyCall, latMyCall,difLat,difLon;
		int totale = 0;
		String loca = myLoc.toUpperCase();
		if (loca.length() < 6) loca = loca + "MM";
		int re [] = new int[6];
		int angLon = 0, angLat = 0;
		for (int i=0; i<6;i++){
			re[i]=loca.charAt(i);					
		}
		lonMyCall = ((((re[0]-65) * 20) + ((re[2]-48) * 2) + (((re[4]-65) + 0.5)) / 12)) - 180;
		latMyCall = (((re[1]-65) * 10) + (re[3]-48) + (((re[5]-65) + .5)) / 24) - 90;
		loca = youLoc.toUpperCase();
		if (loca.length() < 6) loca = loca + "MM";
		for (int i=0; i<6;i++){
			re[i]=loca.charAt(i);					
		}
		lonYouCall = ((((re[0]-65) * 20) + ((re[2]-48) * 2) + (((re[4]-65) + 0.5)) / 12)) - 180;
		latYouCall = (((re[1]-65) * 10) + (re[3]-48) + (((re[5]-65) + .5)) / 24) - 90;
		difLat = latYouCall-latMyCall;
		difLon = lonYouCall-lonMyCall;
		
		if(difLon < 0) angLon = 0; else angLon = 1;
		// converte in radianti 
		lonMyCall = (lonMyCall * Pi) / 180;
		latMyCall = (latMyCall * Pi) / 180;
		lonYouCall = (lonYouCall * Pi) / 180;
		latYouCall = (latYouCall * Pi) / 180;
		difLat = latYouCall-latMyCall;
		difLon = lonYouCall-lonMyCall;
		
		X=Math.sin(difLon);
		Y= Math.tan(latYouCall)*Math.cos(latMyCall)-Math.sin(latMyCall)*Math.cos(difLon);
		if(Y < 0) angLat = 0; else angLat = 1;
		// atan yields only −90..90, so its absolute value is mapped by quadrant: 30 stays 30 to
		// the north-east and becomes 330 to the north-west, 150 to the south-east and 210 to the
		// south-west.
		Z=Math.atan(X/Y);
		
		totale=(int)Math.abs((Z*180/Pi));
		if((angLat == 1)&&(angLon == 0)){ // quadrante nord-ovest
			totale=360-totale;
		}else if((angLat == 0)&&(angLon == 1)){ // quadrante sud-est 
			totale=180-totale;
		}else if((angLat == 0)&&(angLon == 0)){ // quadrante sud-ovest
			totale=180+totale;
		}
		return totale;
	}
	
	/**
	 * Returns 0 if the text parses as an int and -1 otherwise, including for null, empty or
	 * out-of-range text.
	 */
	public static int verificaStringa(String testo){
	  int retCode = 0;
	  try {
		  Integer.parseInt(testo); 
	  }catch (Exception e) {
		  retCode = -1;
	  }
	  return retCode;
	}
	
}
