/*
 * Resizes and repositions Swing components by multiplying their bounds by width and height ratios,
 * and mostly enlarges their fonts. Each overload handles one component type; the per-component
 * overloads scale x and width by widthRatio and y and height by heightRatio, then most swap in a
 * font two points larger. Text fields instead take their font size from AppSettings, separators
 * keep their font, and scaleList places its scroll pane by a percentage of the window size from
 * AppSettings. Calling an overload twice grows its font twice.
 */
package evmelor.editor;

import java.awt.Font;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import evmelor.AppSettings;

public final class LayoutScaler {
	
	public static void scale(JCheckBox cb, double widthRatio, double heightRatio) {
		// Each product is cast to int, which truncates, so x 15 at ratio 1.5 becomes 22 and width
		// 9 at ratio 0.5 becomes 4; repeated scaling drifts.
		cb.setBounds((int) (cb.getBounds().x * widthRatio),
				(int) (cb.getBounds().y * heightRatio),
				(int) (((double) cb.getWidth()) * widthRatio),
				(int) (((double) cb.getHeight()) * heightRatio));
		Font f = cb.getFont();
		// The font grows by a fixed two points whatever the ratios, so a ratio of 1.0 still
		// enlarges the text.
		int size = f.getSize() + 2;
		Font newFont = new Font(f.getFontName(), f.getStyle(), size);
		cb.setFont(newFont);
	}
	
	public static void scale(JRadioButton rb, double widthRatio, double heightRatio) {
		rb.setBounds((int) (rb.getBounds().x * widthRatio),
				(int) (rb.getBounds().y * heightRatio),
				(int) (((double) rb.getWidth()) * widthRatio),
				(int) (((double) rb.getHeight()) * heightRatio));
		Font f = rb.getFont();
		int size = f.getSize() + 2;
		String fname = f.getFontName();
		int style = f.getStyle();
		Font newFont = new Font(fname, style, size);
		rb.setFont(newFont);
	}

	public static void scale(JButton b, double widthRatio, double heightRatio) {
		// scale buttons
		b.setBounds((int) (b.getBounds().x * widthRatio), (int) (b.getBounds().y * heightRatio),
				(int) (((double) b.getWidth()) * widthRatio), (int) (((double) b.getHeight()) * heightRatio));
		Font f = b.getFont();
		int size = f.getSize() + 2;
		String fname = f.getFontName();
		int style = f.getStyle();
		Font newFont = new Font(fname, style, size);
		b.setFont(newFont);
	}

	/**
	 * @return the new size of the label
	 */
	public static Rectangle scale(JLabel w, double widthRatio, double heightRatio) {
		// scale jLabel
		w.setBounds((int) (w.getBounds().x * widthRatio), (int) (w.getBounds().y * heightRatio),
				(int) (((double) w.getWidth()) * widthRatio), (int) (((double) w.getHeight()) * heightRatio));
		Font f = w.getFont();
		int size = f.getSize() + 2;
		String fname = f.getFontName();
		int style = f.getStyle();
		Font newFont = new Font(fname, style, size);
		w.setFont(newFont);
		// The returned Rectangle carries only the new width and height; its x and y are zero, not
		// the label's position.
		return new Rectangle(w.getWidth(), w.getHeight());
	}

	public static void scale(JProgressBar w, double widthRatio, double heightRatio) {
		// scale progress bar
		w.setBounds((int) (w.getBounds().x * widthRatio), (int) (w.getBounds().y * heightRatio),
				(int) (((double) w.getWidth()) * widthRatio), (int) (((double) w.getHeight()) * heightRatio));
		Font f = w.getFont();
		int size = f.getSize() + 2;
		String fname = f.getFontName();
		int style = f.getStyle();
		Font newFont = new Font(fname, style, size);
		w.setFont(newFont);
	}

	/**
	 * Only the bounds change here; the separator's font is left as it was.
	 */
	public static void scale(JSeparator w, double widthRatio, double heightRatio) {
		// scale seperator
		w.setBounds((int) (w.getBounds().x * widthRatio), (int) (w.getBounds().y * heightRatio),
				(int) (((double) w.getWidth()) * widthRatio), (int) (((double) w.getHeight()) * heightRatio));
	}

	public static void scale(JTextField w, double widthRatio, double heightRatio) {
		w.setBounds((int) (w.getBounds().x * widthRatio), (int) (w.getBounds().y * heightRatio),
				(int) (((double) w.getWidth()) * widthRatio), (int) (((double) w.getHeight()) * heightRatio));
		Font f = w.getFont();
		// The size is an absolute value from AppSettings, not relative to the current font, so
		// repeat calls do not keep growing it.
		int size = AppSettings.getFontSize();
		String fname = f.getFontName();
		int style = f.getStyle();
		Font newFont = new Font(fname, style, size);
		w.setFont(newFont);
	}

	/**
	 * Every element must be a JMenu or the cast throws ClassCastException; only the items get
	 * newFont, not the menus themselves.
	 */
	public static void setFonts(ArrayList<?> menuList, Font newFont) {
		for (int i = 0; i < menuList.size(); ++i) {
			for (int j = 0; j < ((JMenu) menuList.get(i))
					.getItemCount(); ++j) {
				// JMenu.getItem returns null for entries that are not menu items, such as
				// separators, so those are skipped.
				if (((JMenu) menuList.get(i))
						.getItem(j) != null) {
					JMenuItem item = ((JMenu) menuList.get(i))
							.getItem(j);
					item.setFont(newFont);
				}
			}
		}
	}

	public static void scaleList(JList listPane, JScrollPane scroll, double widthRatio,
			double heightRatio) {
		// adjust scroller
		int scX = scroll.getBounds().x;
		int scY = scroll.getBounds().y;
		// A zero coordinate becomes 1 so the position still moves; with window width 800, x 0
		// gives 1 * 800 / 100 = 8.
		if (scY == 0)
			scY = 1;
		if (scX == 0)
			scX = 1;
		// The old position is read as a percentage of the window size, not pixels, and the ratios
		// are ignored here; y 25 with height 600 gives 150.
		int new_Y = scY * AppSettings.getWindowSize().height / 100;
		int new_X = scX * AppSettings.getWindowSize().width / 100;
		int oldWidth = scroll.getSize().width;
		int oldHeight = scroll.getSize().height;
		final Font f = scroll.getFont();
		// The new font comes from the scroll pane's font and is also given to the list, replacing
		// the list's own font.
		final Font newFont = new Font(f.getFontName(), f.getStyle(),
				f.getSize() + 2);

		// scale scroller
		scroll.setBounds(new_X, new_Y, (int) ((double) oldWidth * widthRatio),
				(int) ((double) oldHeight * heightRatio));

		// set the font for scroller
		scroll.setFont(newFont);

		// With a null list only the scroll pane is changed.
		if (listPane != null) {
			listPane.setFont(newFont); // set the font for the list
		}
	}
}
