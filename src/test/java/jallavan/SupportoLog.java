package jallavan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mockStatic;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Timeout;
import org.mockito.MockedStatic;

/**
 * The tests' helpers. msgBox is mocked on the test thread and on the EDT (a static mock holds on
 * its own thread): a question is answered Si (0) unless the test sets another answer, F4's note is
 * "nota f4", and a message box (the code's report of an error) fails the test unless the test takes
 * it with box(). A contest is made as File > Nuovo makes it (nuovoContest), a QSO is logged as the
 * main window's Enter logs it (qso). The program's windows run on the EDT, where their modal
 * dialogs block: the test opens them there and waits for them. Runs in target/prova (a copy of
 * dxcc, put back after each test), under Xvfb.
 */
@Timeout(120)
abstract class SupportoLog {

	/**
	 * Synchronized because the mocks answer on both the test thread and the EDT.
	 */
	private static final List<String> mostrati = Collections.synchronizedList(new ArrayList<>());
	static final List<String> domande = Collections.synchronizedList(new ArrayList<>());
	/**
	 * In insertion order, so the first prefix that matches decides the answer.
	 */
	private static final Map<String, Integer> risposte = Collections.synchronizedMap(new LinkedHashMap<>());
	/**
	 * Read by qso: true only inside importato.
	 */
	private static boolean importato;
	/**
	 * A static mock holds only on the thread that created it, so one is made for each thread.
	 */
	private MockedStatic<msgBox> box, boxEdt;

	static {
		// MouseEvent's class init takes the AWT lock: done before any window, else it may deadlock
		// on the EDT against the X toolkit thread handling the pointer entering a window
		MouseEvent.getMouseModifiersText(0);
	}

	@BeforeEach
	void mockMsgBox() throws Exception {
		// The lists are static and outlive each test.
		mostrati.clear();
		domande.clear();
		risposte.clear();
		box = mockMsgBoxQui();
		// daEdt creates the second mock on the EDT itself.
		boxEdt = daEdt(SupportoLog::mockMsgBoxQui);
	}

	private static MockedStatic<msgBox> mockMsgBoxQui() {
		MockedStatic<msgBox> m = mockStatic(msgBox.class);
		m.when(() -> msgBox.boxInfo(any(), any())).thenAnswer(i -> mostrati.add(i.getArgument(0)));
		m.when(() -> msgBox.boxQuestion(any(), any())).thenAnswer(i -> {
			String domanda = i.getArgument(0);
			domande.add(domanda);
			synchronized (risposte) {
				// Iterating a synchronizedMap needs the lock held by hand. A question no prefix
				// matches is answered Si (0).
				return risposte.entrySet().stream().filter(r -> domanda.startsWith(r.getKey())).map(Map.Entry::getValue)
						.findFirst().orElse(0);
			}
		});
		m.when(msgBox::inputNoteQso).thenReturn("nota f4");
		return m;
	}

	@AfterEach
	void chiudi() throws Exception {
		try {
			edt(() -> {
				for (Window w : Window.getWindows()) {
					// Each main window's timer "t" is cancelled, else its task keeps running after
					// the window is gone.
					if (w instanceof formPrincipale f) ((Timer) campo(f, "t")).cancel();
					if (w.isShowing()) w.dispose();
				}
			});
			// Checked after the windows close, so an unexpected message box fails the test.
			assertEquals(List.of(), box(), "message boxes");
		} finally {
			// In finally: a static mock left open on a thread makes the next mockStatic there
			// throw.
			box.close();
			edt(boxEdt::close);
			// The dxcc table is put back from the copy two folders up, since the tests run in
			// target/prova.
			Files.copy(Path.of("../../dxcc"), Path.of("dxcc"), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/** The messages of the boxes shown since the last call. */
	static List<String> box() {
		synchronized (mostrati) {
			// Copying and clearing under one lock, so a box shown in between is not lost.
			List<String> r = new ArrayList<>(mostrati);
			mostrati.clear();
			return r;
		}
	}

	/** The answer to the questions that start with domanda (0 Si, 1 No). */
	static void rispondi(String domanda, int risposta) {
		risposte.put(domanda, risposta);
	}

	// ---- contests and QSOs ----

	/**
	 * File > Nuovo: the globals of nuovoContest's Ok, formPrincipale.nuovoContest() (creaDbLog,
	 * caricaDefault, leggiSeriale), aggiornaMaschera's totals, the contest's audio folder.
	 */
	static String nuovoContest(int tipo, int freq, String call, String loc, String scambio) {
		variabiliGlobali.path = "db" + File.separator;
		variabiliGlobali.pathBk = "bkqso" + File.separator;
		// nanoTime gives each test its own db. The name starts with band and type, as the
		// program's own names do.
		variabiliGlobali.nomeDbLog = freq + "-" + tipo + "-" + System.nanoTime() + ".db";
		variabiliGlobali.callContest = call;
		variabiliGlobali.locContest = loc;
		variabiliGlobali.nomeContest = "PROVA";
		variabiliGlobali.freqContest = freq;
		variabiliGlobali.flagScambio = 1;
		variabiliGlobali.scambioContest = scambio;
		variabiliGlobali.tipoContest = tipo;
		variabiliGlobali.mIt9 = 0;
		gestione_db.creaDbLog();
		gestione_db.caricaDefault();
		gestione_db.leggiSeriale();
		// The totals are reset because the globals outlive each test.
		variabiliGlobali.totQrb = variabiliGlobali.totFatti = variabiliGlobali.totMolt = 0;
		File audio = new File("audio", variabiliGlobali.nomeDbLog.replace(".db", ""));
		audio.mkdirs();
		variabiliGlobali.pathAudio = audio.getPath() + File.separator;
		// A fresh item starts unchecked in each test.
		formPrincipale.registraQso = new JCheckBoxMenuItem("Registra QSO");
		// Types 52 and 70 are logged in ATV, which takes P5 reports.
		variabiliGlobali.modoContest = tipo == 52 || tipo == 70 ? "ATV" : "SSB";
		variabiliGlobali.qsoDoppio = 0;
		variabiliGlobali.mIt9 = 1;
		variabiliGlobali.noteQso = "";
		return variabiliGlobali.nomeDbLog;
	}

	static void qso(String call, String loc, String scambio) {
		qso(call, loc, variabiliGlobali.modoContest, scambio, 0);
	}

	/**
	 * A QSO typed in the main window and saved with Enter: the call (worked list, and "QSO
	 * doppio... registrarlo ugualmente?" answered Si), its DXCC (txtCall's focusLost), then
	 * creaRigaDb's row to salvaDati, and scriviSeriale. Date 01/06/2025, time 10:serial, the
	 * mode's RSTs (CW/SSB 599 sent, 59 received), received serial ours + 20. Lazio-50MHz has no
	 * exchange field: scambio is its F5 flag (Rome section).
	 */
	static void qso(String call, String loc, String modo, String scambio, int audio) {
		gestione_db.leggiFatti(call, new DefaultListModel<String>());
		int tipo = variabiliGlobali.tipoContest;
		// The repeat flag is set only for a typed QSO: not for type 7 or types from 100, and only
		// when leggiFatti found the call already worked.
		if (!importato && tipo != 7 && tipo < 100 && variabiliGlobali.totFatti != 0) {
			variabiliGlobali.qsoDoppio = 1;
		}
		variabiliGlobali.dxcc = gestione_db.trovaDxcc(call);
		int s = variabiliGlobali.serialeContest;
		String rst = modo.startsWith("CW") ? "599" : modo.equals("ATV") ? "P5" : "59";
		// Received: 59 for a mode ending in SSB, else the same as sent. CW gives 599/599, ATV
		// P5/P5.
		String rstRx = modo.endsWith("SSB") ? "59" : rst;
		// Serial 5 gives time "10:05". Type 4 puts a blank field before the exchange and has no
		// ";0" flag.
		gestione_db.salvaDati((s + ";01/06/2025;" + String.format("10:%02d", s) + ";" + variabiliGlobali.freqContest + ";"
				+ modo + ";" + call + ";" + rst + ";" + rstRx + ";" + (s + 20) + ";" + loc + ";" + variabiliGlobali.dxcc + ";"
				+ (tipo == 4 ? " ;" : "") + scambio + (tipo == 4 ? "" : ";0") + ";" + audio).toUpperCase());
		gestione_db.scriviSeriale();
		variabiliGlobali.mIt9 = 1;
		variabiliGlobali.noteQso = "";
	}

	/** A QSO as Importa ADIF / EDI logs it: salvaDati and scriviSeriale, nobody asked about repeats. */
	static void importato(String call, String loc, String scambio) {
		importato = true;
		try {
			qso(call, loc, scambio);
		} finally {
			// Reset in finally, so a failing QSO does not leave later QSOs skipping the repeat
			// check.
			importato = false;
		}
	}

	/** km from the contest's locator, as the code counts them */
	static int qrb(String loc) {
		return procGenerale.calcolaDistanza(variabiliGlobali.locContest, loc);
	}

	/** A query or statement on the contest db; the rows, columns joined by ",". */
	static List<String> righe(String sql) {
		return righe(variabiliGlobali.path + variabiliGlobali.nomeDbLog, sql);
	}

	static List<String> righe(String db, String sql, Object... valori) {
		List<String> r = new ArrayList<>();
		try (Connection con = DriverManager.getConnection("jdbc:sqlite:" + db);
				PreparedStatement st = con.prepareStatement(sql)) {
			// JDBC parameters count from 1.
			for (int i = 0; i < valori.length; i++) st.setObject(i + 1, valori[i]);
			// execute is true only for a result set, so an update returns no rows.
			if (st.execute()) {
				ResultSet rs = st.getResultSet();
				while (rs.next()) {
					// String.valueOf makes a NULL first column read "null", as append does for the
					// later ones.
					StringBuilder b = new StringBuilder(String.valueOf(rs.getString(1)));
					for (int i = 2; i <= rs.getMetaData().getColumnCount(); i++) b.append(',').append(rs.getString(i));
					r.add(b.toString());
				}
			}
		} catch (Exception e) {
			// A database error fails the test.
			throw new AssertionError(e);
		}
		return r;
	}

	/** Utilita' > Ricalcola log (false) or Ricalcola DXCC (true): progressBar, start, wait for exit, exit. */
	static void ricalcola(boolean dxcc) throws Exception {
		// apri, since the progressBar dialog blocks the EDT. attendi finds it by its start button.
		apri(() -> new progressBar(null, dxcc));
		JDialog d = attendi("start");
		edt(() -> bottone(d, "start").doClick());
		// The exit button shows only when the work has ended.
		aspetta(() -> bottone(d, "exit").isVisible());
		edt(() -> bottone(d, "exit").doClick());
	}

	// ---- the program's windows ----

	/** Starts the program (formPrincipale.main) and opens the contest db from the "Apri contest" dialog. */
	static formPrincipale avvia(String db) throws Exception {
		return avvia(d -> edt(() -> {
			scegli(d, db);
			bottone(d, "Apri contest").doClick();
		}));
	}

	interface Uso {
		void con(JDialog d) throws Exception;
	}

	/** Starts the program (formPrincipale.main), works its "Apri contest" dialog; the main window it opens. */
	static formPrincipale avvia(Uso avvio) throws Exception {
		// The frames from earlier calls are kept, so only the main window opened now is returned.
		Set<Frame> prima = new HashSet<>(Arrays.asList(Frame.getFrames()));
		formPrincipale.main(new String[0]);
		avvio.con(attendi("Apri contest"));
		formPrincipale[] f = new formPrincipale[1];
		aspetta(() -> {
			for (Frame fr : Frame.getFrames()) {
				if (fr instanceof formPrincipale p && fr.isShowing() && !prima.contains(fr)) f[0] = p;
			}
			return f[0] != null;
		});
		return f[0];
	}

	static void scegli(JDialog d, String db) {
		JList<?> l = trova(d, JList.class);
		for (int i = 0; i < l.getModel().getSize(); i++) {
			// The list shows each db name followed by " @".
			if (l.getModel().getElementAt(i).toString().startsWith(db + " @")) {
				l.setSelectedIndex(i);
				return;
			}
		}
		fail(db + " not listed");
	}

	static JMenuItem voce(formPrincipale f, String testo) {
		for (int i = 0; i < f.getJMenuBar().getMenuCount(); i++) {
			JMenuItem v = voce(f.getJMenuBar().getMenu(i), testo);
			if (v != null) return v;
		}
		// fail returns its generic type, so it can stand as the return value.
		return fail("no menu item " + testo);
	}

	private static JMenuItem voce(JMenu m, String testo) {
		for (Component c : m.getMenuComponents()) {
			JMenuItem v = c instanceof JMenu s ? voce(s, testo)
					: c instanceof JMenuItem i && testo.equals(i.getText()) ? i : null;
			if (v != null) return v;
		}
		return null;
	}

	/** What a click opens: on the EDT, where a modal dialog blocks until it is closed. */
	static void apri(Runnable r) {
		// invokeLater, not invokeAndWait, because a modal dialog would hold the caller until it
		// closed.
		SwingUtilities.invokeLater(r);
	}

	static void apri(AbstractButton b) {
		apri(b::doClick);
	}

	/** The showing dialog with this title, or holding a button with this text; fails on a message box. */
	static JDialog attendi(String titolo) throws Exception {
		JDialog[] d = new JDialog[1];
		aspetta(() -> {
			for (Window w : Window.getWindows()) {
				// A button's text finds a dialog that has no title.
				if (w instanceof JDialog k && k.isShowing() && (titolo.equals(k.getTitle()) || bottone(k, titolo) != null)) d[0] = k;
			}
			return d[0] != null;
		});
		return d[0];
	}

	/** Waits up to 30 s; fails at once on a message box the mocks do not cover. */
	static void aspetta(BooleanSupplier fatto) throws Exception {
		long fine = System.currentTimeMillis() + 30_000;
		// The condition is read on the EDT, Swing's thread. A message box the code shows fails the
		// test at once rather than after 30 s.
		while (!daEdt(fatto::getAsBoolean)) {
			for (Window w : Window.getWindows()) {
				JOptionPane p = w.isShowing() && w instanceof JDialog d ? trova(d, JOptionPane.class) : null;
				if (p != null) fail("message box: " + p.getMessage());
			}
			if (System.currentTimeMillis() > fine) fail("timed out");
			Thread.sleep(20);
		}
	}

	/** The program's form behind a window: the ActionListener it set on one of its buttons. */
	static <T> T modulo(Container c, Class<T> tipo) {
		for (AbstractButton b : tutti(c, AbstractButton.class)) {
			for (ActionListener l : b.getActionListeners()) {
				// The first button whose listener is of that type decides.
				if (tipo.isInstance(l)) return tipo.cast(l);
			}
		}
		return fail("no " + tipo.getSimpleName());
	}

	static AbstractButton bottone(Container c, String testo) {
		return trova(c, AbstractButton.class, b -> testo.equals(b.getText()));
	}

	static void clicca(Container c, String testo) {
		AbstractButton b = bottone(c, testo);
		// doClick on a disabled button fires nothing, so the test fails instead of passing
		// silently.
		assertTrue(b.isEnabled(), testo + " disabled");
		b.doClick();
	}

	static <T> T trova(Container c, Class<T> tipo) {
		return trova(c, tipo, x -> true);
	}

	static <T> T trova(Container c, Class<T> tipo, Predicate<T> cond) {
		return tutti(c, tipo).stream().filter(cond).findFirst().orElse(null);
	}

	static <T> List<T> tutti(Container c, Class<T> tipo) {
		List<T> r = new ArrayList<>();
		for (Component x : c.getComponents()) {
			if (tipo.isInstance(x)) r.add(tipo.cast(x));
			if (x instanceof Container k) r.addAll(tutti(k, tipo));
		}
		return r;
	}

	static Object campo(Object o, String nome) throws Exception {
		// getDeclaredField sees only fields declared by the object's own class, not inherited
		// ones.
		Field f = o.getClass().getDeclaredField(nome);
		f.setAccessible(true);
		return f.get(o);
	}

	static String testo(Object o, String nome) throws Exception {
		Object c = campo(o, nome);
		assertNotNull(c, nome);
		// Anything other than a label must be a text component, or the cast throws.
		return c instanceof JLabel l ? l.getText() : ((JTextComponent) c).getText();
	}

	static JTextField casella(formPrincipale f, String nome) throws Exception {
		return (JTextField) campo(f, nome);
	}

	static void premi(JComponent c, int tasto) {
		premi(c, tasto, KeyEvent.CHAR_UNDEFINED);
	}

	static void premi(JComponent c, int tasto, char car) {
		c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, tasto, car));
	}

	/** Keys typed into a field: each key pressed (the program's listeners), then typed (the text). */
	static void digita(JTextField c, String testo) {
		for (char k : testo.toCharArray()) {
			premi(c, KeyEvent.getExtendedKeyCodeForChar(k), k);
			// KEY_TYPED must carry VK_UNDEFINED, or the KeyEvent constructor throws.
			c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, k));
		}
	}

	/** A click on a row of a table (its mouse listener reads the selected row). */
	static void clicRiga(JTable t, int riga) {
		t.setRowSelectionInterval(riga, riga);
		// Column 3, 2 px inside the cell: the click lands within the selected row.
		Rectangle r = t.getCellRect(riga, 3, true);
		t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 2, r.y + 2, 1, false,
				MouseEvent.BUTTON1));
	}

	/** The rows of a table's model, columns joined by ",". */
	static List<String> righe(JTable t) {
		List<String> r = new ArrayList<>();
		for (Object o : ((DefaultTableModel) t.getModel()).getDataVector()) {
			r.add(String.join(",", ((Vector<?>) o).stream().map(String::valueOf).toList()));
		}
		return r;
	}

	/** The focus leaves the field: the program's focusLost. */
	static void esci(JTextField c) {
		for (FocusListener l : c.getFocusListeners()) {
			// Only the program's listeners are called, not those Swing adds itself.
			if (l.getClass().getName().startsWith("jallavan.")) l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
		}
	}

	// ---- the EDT ----

	interface Azione {
		void fai() throws Exception;
	}

	static void edt(Azione a) throws Exception {
		daEdt(() -> {
			a.fai();
			return null;
		});
	}

	static <T> T daEdt(Callable<T> c) throws Exception {
		// On the EDT the task runs directly; queueing it and waiting would wait on itself.
		if (SwingUtilities.isEventDispatchThread()) return c.call();
		FutureTask<T> t = new FutureTask<>(c);
		SwingUtilities.invokeLater(t);
		try {
			return t.get(30, TimeUnit.SECONDS);
		} catch (ExecutionException e) {
			// An Error such as a failed assertion is rethrown as it is, so it reads as a failure
			// in the test.
			if (e.getCause() instanceof Error r) throw r;
			throw (Exception) e.getCause();
		}
	}
}
