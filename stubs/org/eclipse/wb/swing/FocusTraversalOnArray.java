// Stand-in for WindowBuilder's FocusTraversalOnArray (no registry serves it),
// written from its caller formPrincipale: focus moves cyclically over the given components.
package org.eclipse.wb.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Arrays;
import java.util.List;

public class FocusTraversalOnArray extends FocusTraversalPolicy {
	private final List<Component> componenti;

	public FocusTraversalOnArray(Component[] componenti) {
		this.componenti = Arrays.asList(componenti);
	}

	/**
	 * Returns the neighbour without checking that it is visible, enabled or focusable, unlike
	 * WindowBuilder's class, which skips components that cannot take focus.
	 */
	private Component sposta(Component c, int passo) {
		int n = componenti.size();
		int i = componenti.indexOf(c);
		return componenti.get(((i < 0 ? 0 : i + passo) % n + n) % n);
	}

	public Component getComponentAfter(Container contenitore, Component c) {
		return sposta(c, 1);
	}

	public Component getComponentBefore(Container contenitore, Component c) {
		return sposta(c, -1);
	}

	public Component getFirstComponent(Container contenitore) {
		return componenti.get(0);
	}

	public Component getLastComponent(Container contenitore) {
		return componenti.get(componenti.size() - 1);
	}

	public Component getDefaultComponent(Container contenitore) {
		return getFirstComponent(contenitore);
	}
}
