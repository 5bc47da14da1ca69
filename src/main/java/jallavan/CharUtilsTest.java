package jallavan;

public class CharUtilsTest {

	public static void main(String[] args) {
		float Pi = 3.1415927f;
		System.out.println(Pi); 
		calcolaDistanza("JN53NS","JN52NS");

	}
	/**
	 * Both locators need at least six uppercase Maidenhead characters, otherwise charAt throws or
	 * the result is meaningless.
	 */
	private static int calcolaDistanza(String myLoc, String youLoc){
	     double Pi=3.14159265358979;
	     double Rt=6372.7955; // Raggio in Km medio della terra
		 int totale = 0;
		 String loca = myLoc;
		 int[] re = new int[6];
		 for (int i=0;i<6;i++) {// leggo il locator
			 re[i] =loca.charAt(i);
		} 
		 // Example with "JN53NS": (74-65)*20 + 5*2 + (13+0.5)/12 - 180 gives 11.125 degrees; the
		 // 0.5 picks the centre of the subsquare.
		 double lonMyCall = (re[0]-65)*20+(re[2]-48)*2+(re[4]-65+0.5)/12-180;
		 // Same example: 13*10 + 3 + 18.5/24 - 90 gives about 43.771 degrees.
		 double latMyCall = (re[1]-65)*10+(re[3]-48)+(re[5]-65+0.5)/24-90;;
		 System.out.println("fatto "+lonMyCall+" " + latMyCall);
		 
		 loca = youLoc;
		 for (int i=0;i<6;i++) {
			 re[i] =loca.charAt(i);
		} 
		 double lonYouCall = (re[0]-65)*20+(re[2]-48)*2+(re[4]-65+0.5)/12-180;
		 double latYouCall = (re[1]-65)*10+(re[3]-48)+(re[5]-65+0.5)/24-90;
		 System.out.println("fatto "+lonYouCall+" " + latYouCall);
		 
		 // Effettua il calcolo della distanza tra 2 punti 
		 // per ottenere la distanza tra due punti in Km Y e' compresa tra 0 e PI
		 // per calcolare in Km moltiplicare Y per il raggio della Terra che vale 6372.7955
		 lonMyCall=lonMyCall*Pi/180;
		 latMyCall=latMyCall*Pi/180;
		 lonYouCall=lonYouCall*Pi/180;
		 latYouCall=latYouCall*Pi/180;
	     double X,Y;
	     
	     X=Math.sin(latMyCall)*Math.sin(latYouCall)+
	     Math.cos(latMyCall)*Math.cos(latYouCall)*Math.cos(lonYouCall-lonMyCall);
	     // This equals acos(X), because 2*atan(1) is PI/2. For the same point X=1, atan of minus
	     // infinity plus PI/2 gives 0.
	     Y=Math.atan(-X/Math.sqrt(-X*X+1))+2*Math.atan(1);
	     System.out.println("mia " +lonMyCall+" " + latMyCall);	    
	     System.out.println("sua " +lonYouCall+" " + latYouCall);	    
	     System.out.println(X);
	     System.out.println(Y);
		 // calcoliamo la distanza in km..
	     totale = (int) Math.round(Y*Rt);
	     System.out.println(totale);
		 
		 return totale;
	}

}
