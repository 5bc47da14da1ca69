/*
 * Runs as a background thread that every 100 ms reads the Clip's position and posts the elapsed
 * whole seconds, as three digits, to the label through invokeLater. setAudioClip may come after
 * start: nothing is shown until a clip is set and open. pauseTimer skips updates, and reset ends
 * the loop, which then writes 000.
 */
package jallavan;

import javax.sound.sampled.Clip;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

// mostra i secondi di ascolto nella label, letti dalla Clip
public class PlayingTimer extends Thread {

	private JLabel labelTime;
	private Clip audioClip;
	private volatile boolean isRunning = true;
	private volatile boolean isPause = false;

	public PlayingTimer(JLabel label) {
		labelTime = label;
	}

	public void setAudioClip(Clip clip) {
		audioClip = clip;
	}

	@Override
	public void run() {
		while (isRunning) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException ex) {
				// interrupt dopo reset: si esce
			}
			if (isRunning && !isPause && audioClip != null && audioClip.isOpen()) {
				// Integer division truncates, so 2,700,000 µs shows 002 and 12 s shows 012.
				String secondi = String.format("%03d", audioClip.getMicrosecondPosition() / 1000000);
				SwingUtilities.invokeLater(() -> labelTime.setText(secondi));
			}
		}
		SwingUtilities.invokeLater(() -> labelTime.setText("000"));
	}

	public void reset() {
		isRunning = false;
	}

	public void pauseTimer() {
		isPause = true;
	}

	public void resumeTimer() {
		isPause = false;
	}
}
