package jallavan;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job 11, Gestione > Importa > file adif (leggiFileAdi) and file edi (leggiFileEdi) into a
 * VHF-UHF-Reg-1 contest on 144. The locators lie on the station's meridian (JN61MM): QRB =
 * latitude difference x 111.2 km, so JN62MM 111, JN63MM 222, JN66MM 556, JO61MM 1112.
 */
class ImportaTest extends SupportoLog {

	/**
	 * The column order here is the order of the fields in every expected row of both tests.
	 */
	private static final String CAMPI = "SERIALE,DATA,ORA,CALL,FREQ,MODO,RST_TX,RST_RX,PROG,LOCATORE,DXCC,SCAMBIO";

	@TempDir
	Path dir;

	@BeforeEach
	void apri() {
		nuovoContest(1, 144, "IK0XYZ", "JN61MM", "");
	}

	/** ADIF fields <NAME:length>data in any order; a 4-character grid gets MM; a bad grid or none drops the QSO;
	 *  RST follows the mode (59 SSB, 599 otherwise, FT8 logged as DIG); the exchange is the third part of COMMENTS */
	@Test
	void adif() throws Exception {
		Path f = dir.resolve("prova.adi");
		// Fields come in a different order in each record. IK0BAD (grid JN63ZZ) and IK0NOL (no
		// grid) must be dropped, so only three QSOs are saved, with serials 1, 2 and 3.
		Files.writeString(f, """
				ADIF written by ImportaTest
				<ADIF_VER:5>3.1.4 <PROGRAMID:11>ImportaTest
				<EOH>
				<CALL:6>IK5AAA <QSO_DATE:8>20240504 <TIME_ON:4>1405 <BAND:2>2m <MODE:3>SSB <SRX:2>12
				<COMMENTS:9>1/12/5100 <GRIDSQUARE:6>JN63MM <EOR>
				<QSO_DATE:8>20240504 <CALL:6>DL1ABC <MODE:2>CW <TIME_ON:4>1410 <GRIDSQUARE:4>JO61 <SRX:2>34 <EOR>
				<CALL:6>IK0BAD <QSO_DATE:8>20240504 <TIME_ON:4>1420 <MODE:3>SSB <SRX:1>5 <GRIDSQUARE:6>JN63ZZ <EOR>
				<CALL:6>IK0NOL <QSO_DATE:8>20240504 <TIME_ON:4>1425 <MODE:3>SSB <SRX:1>6 <EOR>
				<CALL:6>S51ABC <QSO_DATE:8>20240504 <TIME_ON:4>1430 <MODE:3>FT8 <GRIDSQUARE:6>JN66MM <EOR>
				""");
		gestione_db.leggiFileAdi(f.toString());
		// Points equal the QRB, so the total is 222 + 1112 + 556 = 1890. After three saved QSOs,
		// serial 4 comes next.
		assertAll(
				() -> assertEquals(List.of(
						"1,04/05/2024,14:05,IK5AAA,144,SSB,59,59,12,JN63MM,I,5100",
						"2,04/05/2024,14:10,DL1ABC,144,CW,599,599,34,JO61MM,DL,0",
						"3,04/05/2024,14:30,S51ABC,144,DIG,599,599,1,JN66MM,S5,0"), righe("select " + CAMPI + " from log order by ID")),
				() -> assertEquals(List.of("222,222,1", "1112,1112,1", "556,556,1"), righe("select PUNTI, QRB, MOLT from log order by ID")),
				() -> assertEquals(4, variabiliGlobali.serialeContest),
				() -> assertEquals(List.of("4"), righe("select PROGRESSIVO from seriale")),
				() -> assertEquals(1890, variabiliGlobali.totPunti),
				() -> assertEquals(3, variabiliGlobali.totMolt));
	}

	/** EDI QSO records (date;time;call;mode;rst;nr;rst;nr;exchange;wwl;points;...;dupe) renumbered from the
	 *  contest's progressive, a 4-character locator completed with MM */
	@Test
	void edi() throws Exception {
		Path f = dir.resolve("prova.edi");
		// The third record is flagged D but is still expected in the log with serial 3. JN62 must
		// become JN62MM, and mode 4 is expected as CW/SSB.
		Files.writeString(f, """
				[REG1TEST;1]
				TName=PROVA
				TDate=20240504;20240505
				PCall=IK0XYZ
				PWWLo=JN61MM
				PBand=144 MHz
				[Remarks]
				[QSORecords;4]
				240504;1405;IK5AAA;1;59;001;57;012;5100;JN63MM;222;;;N;
				240504;1410;DL1ABC;2;599;002;579;034;;JO61MM;1112;;;N;
				240504;1502;IK5AAA;1;59;003;59;013;5100;JN63MM;0;;;;D
				240504;1530;IK5BBB;4;599;004;59;020;;JN62;111;;;;
				[END;ImportaTest]
				""");
		gestione_db.leggiFileEdi(f.toString());
		assertEquals(List.of(
				"1,04/05/2024,14:05,IK5AAA,144,SSB,59,57,12,JN63MM,I,5100",
				"2,04/05/2024,14:10,DL1ABC,144,CW,599,579,34,JO61MM,DL,",
				"3,04/05/2024,15:02,IK5AAA,144,SSB,59,59,13,JN63MM,I,5100",
				"4,04/05/2024,15:30,IK5BBB,144,CW/SSB,599,59,20,JN62MM,I,"), righe("select " + CAMPI + " from log order by ID"));
		// Four records are renumbered 1 to 4, so the progressive stored next is 5.
		assertEquals(List.of("5"), righe("select PROGRESSIVO from seriale"));
	}
}
