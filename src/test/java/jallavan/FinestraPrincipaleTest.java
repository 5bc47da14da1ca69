package jallavan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.StringJoiner;
import java.util.Timer;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.mockito.MockedStatic;

/**
 * The jobs of JOBS.md a user starts from the main window (1, 3, 6, 8, 15, 16), driven the way
 * the program joins them: formPrincipale.main, its menus, its key listeners. Its dialogs are
 * modal and block the EDT, so the test thread finds the visible dialog and drives it on the
 * EDT. msgBox is mocked on the EDT (a static mock is per thread): a question answers 0 (yes),
 * an info box (the code's error report) fails the test. Runs in target/prova, under Xvfb.
 */
@Timeout(60)
class FinestraPrincipaleTest {

	private MockedStatic<msgBox> box;
	private formPrincipale f;

	@BeforeEach
	@Timeout(30)
	void prepara() throws Exception {
		variabiliGlobali.regOn = 0;
		variabiliGlobali.postContest = 0;
		box = daEdt(() -> {
			MockedStatic<msgBox> m = mockStatic(msgBox.class);
			m.when(() -> msgBox.boxQuestion(any(), any())).thenReturn(0);
			m.when(msgBox::inputNoteQso).thenReturn("nota f4");
			return m;
		});
	}

	@AfterEach
	@Timeout(30)
	void chiudi() throws Exception {
		try {
			edt(() -> box.verify(() -> msgBox.boxInfo(any(), any()), never()));
		} finally {
			edt(() -> {
				for (Window w : Window.getWindows()) {
					if (w.isShowing()) w.dispose();
				}
				if (f != null) ((Timer) campo(f, "t")).cancel();
				box.close();
			});
		}
	}

	@Test
	void avvioApreIlContestSceltoNellaLista() throws Exception {
		creaContest("fp-avvio.db", 1, 144, "IZ0AAA", "JN61FV", 7);
		f = avvia("fp-avvio.db");
		edt(() -> {
			assertEquals("IZ0AAA", testo(f, "lbNominativo"));
			assertEquals("JN61FV", testo(f, "lbLocatore"));
			assertEquals("0007", testo(f, "lbProgressivo"));
			assertEquals("144", testo(f, "txtFreq"));
			assertEquals("Contest: fp-avvio.db", testo(f, "lblNomeDb"));
		});
		assertTrue(new File("audio/fp-avvio").isDirectory());
	}

	@Test
	void fileApriECancellaLogDb() throws Exception {
		creaContest("fp-file-a.db", 1, 144, "IZ0AAA", "JN61FV", 1);
		creaContest("fp-file-b.db", 1, 432, "IK0BBB", "JN45AA", 3);
		creaContest("fp-file-c.db", 1, 144, "IZ0CCC", "JN61FV", 1);
		f = avvia("fp-file-a.db");

		apri(voce(f, "Apri"));
		JDialog a = attendi("Apri contest");
		edt(() -> {
			scegli(a, "fp-file-b.db");
			clicca(a, "Apri contest");
		});
		edt(() -> {
			assertEquals("IK0BBB", testo(f, "lbNominativo"));
			assertEquals("JN45AA", testo(f, "lbLocatore"));
			assertEquals("0003", testo(f, "lbProgressivo"));
			assertEquals("432", testo(f, "txtFreq"));
			assertEquals("Contest: fp-file-b.db", testo(f, "lblNomeDb"));
		});

		apri(voce(f, "Cancella log db"));
		JDialog c = attendi("Cancella file contest");
		edt(() -> {
			scegli(c, "fp-file-c.db");
			clicca(c, "Cancella file");
		});
		edt(() -> box.verify(() -> msgBox.boxQuestion(any(), any()), times(2)));
		assertFalse(new File("db/fp-file-c.db").exists());
		assertTrue(new File("db/fp-file-a.db").exists());
		assertTrue(new File("db/fp-file-b.db").exists());
	}

	// Veneto-UHF-SHF: F7/F8 change band (each band its serial); F9/F11 mode; F1 in the
	// locator the bearing, F4 a note; F1 in the call clears the fields
	@Test
	void tastiFunzione() throws Exception {
		creaContest("fp-tasti.db", 6, 432, "IZ0AAA", "JN61FV", 5);
		sql("db/fp-tasti.db", "UPDATE seriale SET PROGRESSIVO_1 = 9");
		f = avvia("fp-tasti.db");
		edt(() -> {
			JTextField call = (JTextField) campo(f, "txtCall");
			JTextField loc = (JTextField) campo(f, "txtLocatore");
			premi(call, KeyEvent.VK_F8);
			assertEquals("1296", testo(f, "txtFreq"));
			assertEquals("0009", testo(f, "lbProgressivo"));
			premi(call, KeyEvent.VK_F7);
			assertEquals("432", testo(f, "txtFreq"));
			assertEquals("0005", testo(f, "lbProgressivo"));
			premi(call, KeyEvent.VK_F11);
			assertEquals("CW", variabiliGlobali.modoContest);
			assertEquals("599", testo(f, "txtRstx"));
			premi(call, KeyEvent.VK_F9);
			assertEquals("SSB", variabiliGlobali.modoContest);
			assertEquals("59", testo(f, "txtRsrx"));
			loc.setText("JM61FV");
			premi(loc, KeyEvent.VK_F1);
			assertEquals("180°", testo(f, "lbAngolo"));
			premi(loc, KeyEvent.VK_F4);
			assertEquals("NOTA F4", variabiliGlobali.noteQso);
			call.setText("I1ABC");
			((JTextField) campo(f, "txtProg")).setText("12");
			((JTextField) campo(f, "txtRstx")).setText("57");
			premi(call, KeyEvent.VK_F1);
			assertEquals("", call.getText());
			assertEquals("", testo(f, "txtProg"));
			assertEquals("", loc.getText());
			assertEquals("59", testo(f, "txtRstx"));
		});
	}

	@Test
	void datiContestSalvatiERiletti() throws Exception {
		String[] colonne = {"CALL", "NOME_OP", "LOCATORE", "INDIRIZZO", "CITTA", "CAP", "EMAIL", "STATO"};
		String sel = "select " + String.join(",", colonne) + " from info";
		Object[] infoDxcc = valori("dxcc", sel);
		creaContest("fp-dati.db", 1, 144, "IZ0AAA", "JN61FV", 1);
		f = avvia("fp-dati.db");
		try {
			apri(voce(f, "Dati contest"));
			JDialog d = attendi("Dati riepilogo contest");
			edt(() -> {
				formDatiContest fd = modulo(d);
				fd.txtNomeContest.setText("prova dati");
				fd.txtCat.setText("single");
				fd.txtCallContest.setText("iz0zzz");
				fd.txtLocCont.setText("jn62aa");
				fd.txtQth.setText("monte");
				fd.txtCall.setText("i0abc");
				fd.txtOperatore.setText("mario");
				fd.txtLocatore.setText("jn61fv");
				fd.txtCitta.setText("roma");
				clicca(d, "Salva");
			});
			edt(() -> {
				assertEquals("IZ0ZZZ", testo(f, "lbNominativo"));
				assertEquals("JN62AA", testo(f, "lbLocatore"));
			});
			assertEquals("PROVA DATI|SINGLE|IZ0ZZZ|JN62AA|MONTE|I0ABC|MARIO",
					riga("db/fp-dati.db", "select CONTEST, CATEGORIA, CALL_C, LOCATORE_C, QTH, CALL, NOME_OP from info"));
			assertEquals("I0ABC|MARIO|JN61FV|ROMA", riga("dxcc", "select CALL, NOME_OP, LOCATORE, CITTA from info"));

			apri(voce(f, "Dati contest"));
			JDialog d2 = attendi("Dati riepilogo contest");
			edt(() -> {
				formDatiContest fd = modulo(d2);
				assertEquals("PROVA DATI", fd.txtNomeContest.getText());
				assertEquals("IZ0ZZZ", fd.txtCallContest.getText());
				assertEquals("JN62AA", fd.txtLocCont.getText());
				assertEquals("MONTE", fd.txtQth.getText());
				assertEquals("I0ABC", fd.txtCall.getText());
				assertEquals("MARIO", fd.txtOperatore.getText());
				assertEquals("ROMA", fd.txtCitta.getText());
				clicca(d2, "Exit");
			});
		} finally {
			// the station data of dxcc is shared by the other tests
			String set = String.join(" = ?, ", colonne) + " = ?";
			sql("dxcc", "UPDATE info SET " + set, infoDxcc);
		}
	}

	// the null sound device is not paced: the recording must stop within ~100 ms
	@Test
	void registraQsoSingoloLasciaIlFileDelQso() throws Exception {
		creaContest("fp-audio.db", 1, 144, "IZ0AAA", "JN61FV", 1);
		f = avvia("fp-audio.db");
		File cartella = new File("audio/fp-audio");
		JMenuItem reg = voce(f, "Registra QSO");
		try {
			edt(() -> {
				reg.doClick();
				voce(f, "Singolo qso").doClick();
			});
			assertEquals("1", riga("dxcc", "select AUDIO from info"));
			JTextField call = (JTextField) campo(f, "txtCall");
			JTextField loc = (JTextField) campo(f, "txtLocatore");
			edt(() -> {
				((JTextField) campo(f, "txtProg")).setText("5");
				loc.setText("JN45AA");
				call.setText("I1ABC");
				for (FocusListener l : call.getFocusListeners()) {
					if (l.getClass().getName().startsWith("jallavan.")) l.focusLost(new FocusEvent(call, FocusEvent.FOCUS_LOST));
				}
				premi(call, KeyEvent.VK_C, 'C'); // a key typed in the call field starts the recording
			});
			assertEquals("AUDIO ON", daEdt(() -> testo(f, "lbInfoAudio")));
			File temp = new File(cartella, variabiliGlobali.nomeAudioTemp);
			for (int i = 0; i < 2000 && !temp.exists(); i++) Thread.sleep(1);
			assertTrue(temp.exists(), "the recording did not start");
			edt(() -> premi(loc, KeyEvent.VK_ENTER));
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				if (t instanceof registraQso.CaptureThread) t.join(10000);
			}
			assertTrue(new File(cartella, "1_I1ABC_144.aif").length() > 0);
			assertEquals("AUDIO OFF", daEdt(() -> testo(f, "lbInfoAudio")));
			assertEquals("1|I1ABC|1", riga("db/fp-audio.db", "select SERIALE, CALL, AUDIO from log"));
		} finally {
			edt(() -> reg.setSelected(false));
			for (File x : cartella.listFiles()) x.delete();
		}
		assertEquals("3", riga("dxcc", "select AUDIO from info"));
	}

	@Test
	void aiutoTastiFunzioneListaFasceEInfo() throws Exception {
		creaContest("fp-aiuto.db", 1, 144, "IZ0AAA", "JN61FV", 1);
		f = avvia("fp-aiuto.db");

		apri(voce(f, "Tasti Funzione"));
		JDialog h = attendi("Tasti funzione");
		edt(() -> {
			mostraImmagine(h, "img/tastihelp.jpg");
			h.dispose();
		});

		apri(voce(f, "Nuovo"));
		JDialog n = attendi("Nuovo contest");
		JButton info = daEdt(() -> {
			trova(n, JComboBox.class, c -> "VHF-UHF-Reg-1".equals(((JComboBox<?>) c).getItemAt(0))).setSelectedItem("Lazio-144MHz-SSB");
			return bottone(n, "?");
		});
		assertTrue(info.isShowing());
		apri(info);
		JDialog fasce = attendi("Lista fasce");
		edt(() -> {
			mostraImmagine(fasce, "img/fasce.jpg");
			fasce.dispose();
		});
		edt(() -> clicca(n, "Annulla"));

		apri(voce(f, "Info"));
		JDialog a = attendi("Info JContestLogHQB");
		edt(() -> clicca(a, "Ok"));
		edt(() -> assertFalse(a.isShowing()));
	}

	// ---- driving the program ----

	/** Starts the program (formPrincipale.main) and opens the contest db from the "Apri contest" dialog. */
	private static formPrincipale avvia(String db) throws Exception {
		Set<Frame> prima = new HashSet<>(Arrays.asList(Frame.getFrames()));
		formPrincipale.main(new String[0]);
		JDialog d = attendi("Apri contest");
		edt(() -> {
			scegli(d, db);
			clicca(d, "Apri contest");
		});
		for (int i = 0; i < 400; i++) {
			for (Frame fr : Frame.getFrames()) {
				if (fr instanceof formPrincipale && fr.isShowing() && !prima.contains(fr)) return (formPrincipale) fr;
			}
			Thread.sleep(50);
		}
		return fail("the main window did not open");
	}

	private static void creaContest(String db, int tipo, int freq, String call, String loc, int seriale) throws Exception {
		edt(() -> {
			variabiliGlobali.path = "db" + File.separator;
			variabiliGlobali.nomeDbLog = db;
			variabiliGlobali.tipoContest = tipo;
			variabiliGlobali.freqContest = freq;
			variabiliGlobali.callContest = call;
			variabiliGlobali.locContest = loc;
			variabiliGlobali.nomeContest = "prova";
			variabiliGlobali.scambioContest = "";
			variabiliGlobali.mIt9 = 0;
			gestione_db.creaDbLog();
		});
		sql("db/" + db, "UPDATE seriale SET PROGRESSIVO = " + seriale);
	}

	private static JDialog attendi(String titolo) throws InterruptedException {
		for (int i = 0; i < 400; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && titolo.equals(((JDialog) w).getTitle())) return (JDialog) w;
			}
			Thread.sleep(25);
		}
		return fail("no dialog " + titolo);
	}

	/** Clicks a button or menu item that opens a modal dialog: the click blocks the EDT. */
	private static void apri(AbstractButton b) {
		SwingUtilities.invokeLater(b::doClick);
	}

	private static JMenuItem voce(formPrincipale f, String testo) {
		for (int i = 0; i < f.getJMenuBar().getMenuCount(); i++) {
			for (Component c : f.getJMenuBar().getMenu(i).getMenuComponents()) {
				if (c instanceof JMenuItem && !(c instanceof JMenu) && testo.equals(((JMenuItem) c).getText())) return (JMenuItem) c;
			}
		}
		return fail("no menu item " + testo);
	}

	private static void scegli(JDialog d, String db) {
		JList<?> l = trova(d, JList.class, c -> true);
		for (int i = 0; i < l.getModel().getSize(); i++) {
			if (l.getModel().getElementAt(i).toString().startsWith(db + " @")) {
				l.setSelectedIndex(i);
				return;
			}
		}
		fail(db + " not listed");
	}

	private static JButton bottone(Container c, String testo) {
		return trova(c, JButton.class, b -> testo.equals(((JButton) b).getText()));
	}

	private static void clicca(Container c, String testo) {
		JButton b = bottone(c, testo);
		assertTrue(b.isEnabled(), testo + " disabled");
		b.doClick();
	}

	private static formDatiContest modulo(JDialog d) {
		return (formDatiContest) bottone(d, "Exit").getActionListeners()[0];
	}

	private static void premi(JComponent c, int tasto) {
		premi(c, tasto, KeyEvent.CHAR_UNDEFINED);
	}

	private static void premi(JComponent c, int tasto, char car) {
		c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, tasto, car));
	}

	private static void mostraImmagine(JDialog d, String file) throws Exception {
		immagine im = trova(d, immagine.class, c -> true);
		assertTrue(im.isShowing());
		Image img = (Image) campo(im, "img");
		BufferedImage atteso = ImageIO.read(new File(file));
		assertEquals(atteso.getWidth(), img.getWidth(null));
		assertEquals(atteso.getHeight(), img.getHeight(null));
	}

	@SuppressWarnings("unchecked")
	private static <T> T trova(Container c, Class<T> tipo, Predicate<Component> cond) {
		for (Component x : c.getComponents()) {
			if (tipo.isInstance(x) && cond.test(x)) return (T) x;
			if (x instanceof Container) {
				T t = trova((Container) x, tipo, cond) ;
				if (t != null) return t;
			}
		}
		return null;
	}

	private static Object campo(Object o, String nome) throws Exception {
		Field f = o.getClass().getDeclaredField(nome);
		f.setAccessible(true);
		return f.get(o);
	}

	private static String testo(Object o, String nome) throws Exception {
		Object c = campo(o, nome);
		assertNotNull(c, nome);
		return c instanceof JLabel ? ((JLabel) c).getText() : ((JTextComponent) c).getText();
	}

	// ---- the EDT and the databases ----

	interface Azione {
		void fai() throws Exception;
	}

	private static void edt(Azione a) throws Exception {
		daEdt(() -> {
			a.fai();
			return null;
		});
	}

	private static <T> T daEdt(Callable<T> c) throws Exception {
		FutureTask<T> t = new FutureTask<>(c);
		SwingUtilities.invokeLater(t);
		try {
			return t.get(20, TimeUnit.SECONDS);
		} catch (ExecutionException e) {
			if (e.getCause() instanceof Error) throw (Error) e.getCause();
			throw (Exception) e.getCause();
		}
	}

	private static void sql(String db, String update, Object... valori) throws Exception {
		try (Connection con = DriverManager.getConnection("jdbc:sqlite:" + db);
				PreparedStatement st = con.prepareStatement(update)) {
			for (int i = 0; i < valori.length; i++) st.setObject(i + 1, valori[i]);
			st.executeUpdate();
		}
	}

	private static Object[] valori(String db, String query) throws Exception {
		try (Connection con = DriverManager.getConnection("jdbc:sqlite:" + db);
				ResultSet r = con.createStatement().executeQuery(query)) {
			Object[] v = new Object[r.getMetaData().getColumnCount()];
			for (int i = 0; i < v.length; i++) v[i] = r.getString(i + 1);
			return v;
		}
	}

	private static String riga(String db, String query) throws Exception {
		StringJoiner j = new StringJoiner("|");
		for (Object v : valori(db, query)) j.add(String.valueOf(v));
		return j.toString();
	}
}
