/*
 * Application-wide mutable state held in public static fields, read and written directly by other
 * classes without synchronization.
 */
package jallavan;

public class variabiliGlobali {
	public static String path;
	public static String pathBk;
	/**
	 * Joined to file names by plain concatenation, so it must end with a path separator.
	 */
	public static String pathAudio; 
	public static String pathimg;
	public static  String pathexp;
	public static  String nomeContest; 
	public static  String callContest; 
	/**
	 * calcolaDistanza checks it to decide whether identical locators score 5 or 1.
	 */
	public static  int tipoContest;
	public static  String locContest;
	public static  String scambioContest;
	public static  String nomeDbLog;
	/**
	 * Band in MHz, written by sezFrequenze as 1296, 2320, 5760, 10000, 24000 or 47000.
	 */
	public static  int freqContest;
	public static  String modoContest;
	public static  int serialeContest;
	public static  int flagScambio;
	public static  int totQrb;
	public static  int totQrb_432;
	public static  int totQrb_12;
	public static  int Qrb;
	public static  int totMolt;
	public static  int totMolt_432;
	public static  int totMolt_12;
	public static  int totPunti;
	public static  int totPunti_432;
	public static  int totPunti_12;
	public static  int totDxcc;
	public static  int noLoca;
	public static  int noRicLoca;
	public static  int qsoDoppio;
	public static  String dxcc;
	public static  String dxccBarra; // presente quando contest straniero in form dxcc/dx xxxxx
	public static  int mIt9; // 1 se presente M IT9 DOK
	public static  int totFatti;
	public static  int postContest;
	public static  String noteQso;
    public static  String release = "1.1.3a";	
    public static int regOn; 
    public static int regOnTipo; // 0 registra opzione disattivata - 1 registra il contest - 2 registra i singoli qso
    /**
     * Name of the temporary recording in pathAudio that stopAudio renames or deletes.
     */
    public static String nomeAudioTemp;
}
