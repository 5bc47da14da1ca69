package jallavan;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * procGenerale's rules. Distances and bearings are worked out apart from the code: the
 * centre of each locator, then the great circle (haversine) on a sphere of 6372.7955 km,
 * the radius the code uses.
 */
class ProcGeneraleTest extends SupportoLog {

	@BeforeEach
	void apri() {
		// Globals are static and outlive each test. tipoContest changes the same-square distance,
		// so it is set to 1 before each test.
		variabiliGlobali.tipoContest = 1;
	}

	@Test
	void distanza() {
		// JN61FV 41.896N 12.458E - JO62QM 52.521N 13.375E: 1183.8 km
		assertEquals(1184, procGenerale.calcolaDistanza("JN61FV", "JO62QM"));
		// a four-character locator counts from the centre of its square, JN61MM 41.521N 13.042E: 1223.7 km
		assertEquals(1224, procGenerale.calcolaDistanza("JN61", "JO62QM"));
		// the same square counts 1 km, and 5 in the IAC and ATV contests
		assertEquals(1, procGenerale.calcolaDistanza("JN61FV", "JN61FV"));
		// 51 is the type the IAC-SHF dialog stores.
		variabiliGlobali.tipoContest = 51;
		assertEquals(5, procGenerale.calcolaDistanza("JN61FV", "JN61FV"));
	}

	@Test
	void angoloNeiQuattroQuadranti() {
		// true initial bearings from JN61FV: 80.72, 146.80, 224.61, 322.58; the code counts the
		// whole degrees off the north-south axis (80, 33, 44, 37) and turns them into a bearing
		assertAll(
				() -> assertEquals(80, procGenerale.calcolaAngolo("JN61FV", "KN12PQ"), "NE"),
				() -> assertEquals(147, procGenerale.calcolaAngolo("JN61FV", "JM78SD"), "SE"),
				() -> assertEquals(224, procGenerale.calcolaAngolo("JN61FV", "JM49NF"), "SW"),
				() -> assertEquals(323, procGenerale.calcolaAngolo("JN61FV", "IO91WM"), "NW"),
				// 51.08: far to the east and a little south, the great circle starts north of east
				() -> assertEquals(51, procGenerale.calcolaAngolo("JN61FV", "OM89EW"), "far east"),
				// 327.83 to JN53MM, the centre of JN53
				() -> assertEquals(328, procGenerale.calcolaAngolo("JN61FV", "JN53"), "square"));
	}

	@Test
	void locatore() {
		// assertAll reports every failing locator, not only the first. JN61FY fails because Y is
		// past X, the last sub-square letter. Eight characters are refused.
		assertAll(
				() -> assertEquals(0, procGenerale.verificaLocatore("JN61FV")),
				() -> assertEquals(0, procGenerale.verificaLocatore("JN61")),
				() -> assertEquals(-1, procGenerale.verificaLocatore("JN6AFV")),
				() -> assertEquals(-1, procGenerale.verificaLocatore("5N61FV")),
				() -> assertEquals(-1, procGenerale.verificaLocatore("JN61FY")),
				() -> assertEquals(-1, procGenerale.verificaLocatore("JNA1")),
				() -> assertEquals(-1, procGenerale.verificaLocatore("JN61FV12")));
	}

	@Test
	void puntiLazio() {
		// call area 1-4: 2 points, 0 5 6: 4, 7 8 9: 10; a /P suffix keeps the call's area, a prefix wins
		assertAll(
				() -> assertEquals(2, procGenerale.calcolaPuntiLazio("IW2ABC")),
				() -> assertEquals(4, procGenerale.calcolaPuntiLazio("IK0ABC")),
				() -> assertEquals(10, procGenerale.calcolaPuntiLazio("IT9ABC")),
				() -> assertEquals(4, procGenerale.calcolaPuntiLazio("IK0ABC/P")),
				() -> assertEquals(10, procGenerale.calcolaPuntiLazio("IK0ABC/8")),
				() -> assertEquals(10, procGenerale.calcolaPuntiLazio("I8/IK0ABC")));
	}

	/**
	 * formattaSeriale pads to four digits and keeps a longer number whole. 1244 is accepted
	 * because only two of its digits are equal.
	 */
	@Test
	void codiceAtvESeriale() {
		// 1 = formally wrong code: four equal digits, or digits in a row up or down
		assertAll(
				() -> assertEquals(1, procGenerale.verificaCodAtv("7777")),
				() -> assertEquals(1, procGenerale.verificaCodAtv("3456")),
				() -> assertEquals(1, procGenerale.verificaCodAtv("6543")),
				() -> assertEquals(0, procGenerale.verificaCodAtv("1357")),
				() -> assertEquals(0, procGenerale.verificaCodAtv("1244")),
				() -> assertEquals("0001", procGenerale.formattaSeriale(1)),
				() -> assertEquals("0123", procGenerale.formattaSeriale(123)),
				() -> assertEquals("12345", procGenerale.formattaSeriale(12345)));
	}

	@Test
	void charUtilsTestStampaLaDistanza() {
		// stdout is captured to read what main prints.
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			CharUtilsTest.main(new String[0]);
		} finally {
			// Restored in finally, so a throwing main does not swallow later output.
			System.setOut(out);
		}
		// \R splits on any line break, and the distance is the last line.
		String[] righe = buf.toString().trim().split("\\R");
		// JN53NS - JN52NS: one degree of latitude on the same meridian, 6372.7955 * PI / 180 = 111.2 km
		assertEquals("111", righe[righe.length - 1].trim());
		// calcolaDistanza gives the same 111 directly.
		assertEquals(111, procGenerale.calcolaDistanza("JN53NS", "JN52NS"));
	}
}
