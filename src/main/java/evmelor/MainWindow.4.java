package evmelor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JTree;

import evmelor.cloud.AppSettings;
import evmelor.editor.EditorModel;
import evmelor.editor.EditorView;
import evmelor.editor.LayoutScaler;
import evmelor.editor.TextStyler;
import evmelor.editor.TreeFontSizer;
import evmelor.search.SearchTexts;

/**
 * Main frame with the form, list and editor panels. The layout methods put each panel on absolute
 * positioning and resize its children by the screen scale percent from ScreenSettings. Most
 * positions and sizes are read from the components' current bounds, so each call scales whatever
 * the previous call left.
 */
public final class MainWindow extends JFrame {
    private EditorModel editorModel;
    private JButton editorButton8;
    private JButton editorButton7;
    private JButton formButton2;
    private JButton editorButton16;
    private JButton listButton9;
    private JButton editorButton2;
    private JButton editorButton5;
    private JButton listButton13;
    private JButton listButton12;
    private JSeparator editorSeparator2;
    JButton presetButton1;
    JButton presetButton2;
    JButton presetButton3;
    JButton presetButton4;
    JButton presetButton5;
    JButton presetButton6;
    JButton presetButton7;
    JButton presetButton8;
    JButton presetButton9;
    JButton presetButton10;
    private JButton listButton6;
    private JButton listButton8;
    private JButton listButton4;
    private JButton formButton7;
    private JButton formButton8;
    private JButton editorButton6;
    private JButton editorButton4;
    private JButton editorButton9;
    private JButton listButton1;
    private JButton listButton10;
    private JButton listButton2;
    private JButton listButton11;
    private JButton editorButton1;
    private JButton editorButton12;
    private JButton editorButton11;
    private JButton editorButton15;
    private JButton formButton4;
    private JButton formButton3;
    JButton listButton15;
    private JButton formButton6;
    private JButton formButton5;
    private JButton editorButton14;
    private JButton editorButton13;
    private JButton editorButton10;
    private JButton listButton5;
    private JButton formButton1;
    private JButton listButton7;
    private JButton listButton3;
    private JButton listButton14;
    private JButton editorButton3;
    private JCheckBox formCheckBox14;
    private JCheckBox formCheckBox10;
    private JCheckBox editorCheckBox1;
    private JCheckBox formCheckBox12;
    private JCheckBox formCheckBox6;
    private JCheckBox formCheckBox7;
    private JCheckBox editorCheckBox2;
    private JCheckBox formCheckBox13;
    JCheckBox listCheckBox;
    JCheckBox formCheckBox5;
    private JCheckBox formCheckBox3;
    private JCheckBox formCheckBox2;
    private JCheckBox formCheckBox1;
    private JCheckBox formCheckBox11;
    private JCheckBox formCheckBox8;
    private JCheckBox formCheckBox9;
    private JCheckBox formCheckBox4;
    private JScrollPane itemListScroll1;
    JComboBox presetComboBox;
    private JLabel listLabel4;
    private JLabel listLabel1;
    private JLabel listLabel2;
    private JLabel listLabel3;
    private JMenuBar menuBar;
    JScrollPane editorScroll;
    private JScrollPane formTextScroll;
    private JSeparator formSeparator2;
    private JSeparator formSeparator1;
    private JSeparator formSeparator4;
    private JSeparator formSeparator3;
    private JScrollPane treeScroll;
    private JTextArea formTextArea;
    JTextPane editorPane;
    private JTree editorTree;
    private TextArea editorTextArea;
    private JLabel formLabel6;
    private JLabel formLabel4;
    JLabel formLabel11;
    private JLabel formLabel5;
    private JLabel formLabel3;
    private JLabel editorLabel3;
    private JLabel listLabel5;
    private JLabel formLabel1;
    private JLabel editorLabel2;
    private JLabel editorLabel4;
    private JLabel editorLabel1;
    private JLabel editorLabel6;
    JLabel formLabel10;
    private JLabel formLabel7;
    private JLabel formLabel8;
    private JLabel formLabel9;
    private JLabel formLabel2;
    private JLabel editorLabel7;
    private JLabel editorLabel11;
    private JLabel editorLabel9;
    private JLabel editorLabel5;
    private JLabel editorLabel8;
    private JLabel editorLabel10;
    private JList itemList1;
    private JList itemList3;
    private JList itemList4;
    private JList itemList2;
    private JMenuItem menuItem21;
    private JMenuItem menuItem20;
    private JMenuItem menuItem5;
    private JMenuItem menuItem2;
    private JMenu subMenu6;
    private JMenuItem menuItem3;
    private JMenuItem menuItem4;
    private JMenuItem menuItem34;
    private JMenuItem menuItem35;
    private JMenuItem menuItem36;
    private JMenuItem menuItem37;
    private JMenuItem menuItem23;
    private JMenuItem menuItem22;
    private JMenuItem menuItem31;
    private JMenuItem menuItem33;
    private JMenuItem menuItem32;
    private JMenuItem menuItem1;
    private JMenuItem menuItem10;
    private JMenuItem menuItem11;
    private JMenuItem menuItem12;
    private JMenuItem menuItem13;
    private JMenuItem menuItem9;
    private JMenuItem menuItem8;
    private JMenuItem menuItem39;
    private JMenuItem menuItem38;
    private JMenuItem menuItem15;
    private JMenuItem menuItem14;
    private JMenuItem menuItem17;
    private JMenuItem menuItem18;
    private JMenuItem menuItem19;
    private JMenuItem menuItem16;
    JMenuItem menuItem29;
    JMenuItem menuItem30;
    JMenuItem menuItem25;
    JMenuItem menuItem24;
    JMenuItem menuItem26;
    JMenuItem menuItem27;
    private JMenuItem menuItem6;
    private JMenuItem menuItem7;
    private JMenu menu8;
    private JMenu menu1;
    private JMenu subMenu1;
    private JMenu menu4;
    private JMenu menu12;
    private JMenu subMenu5;
    private JMenu menu6;
    private JMenu menu10;
    private JMenu menu13;
    private JMenu menu16;
    private JMenu noticeMenu;
    private JMenu menu7;
    private JMenu menu14;
    private JMenu menu3;
    private JMenu menu5;
    private JMenu menu15;
    private JMenu subMenu3;
    private JMenu subMenu4;
    private JMenu menu9;
    private JMenu menu2;
    private JMenu menu11;
    private JMenu subMenu2;
    private JSeparator editorSeparator1;
    private JProgressBar listProgressBar;
    private JProgressBar formProgressBar;
    private JScrollPane itemListScroll3;
    private JPasswordField passwordField1;
    private JPasswordField passwordField2;
    private JPasswordField passwordField3;
    private JPanel formPanel;
    private JPanel editorPanel;
    private JPanel listPanel;
    private JRadioButton listRadio1;
    private JRadioButton listRadio3;
    private JRadioButton listRadio2;
    private JScrollPane itemListScroll4;
    private JTextField listTextField4;
    private JTabbedPane tabbedPane;
    private JTextField formTextField;
    private JTextField listTextField3;
    JTextField listTextField2;
    private JTextField listTextField1;
    private JScrollPane itemListScroll2;

    public final void setEditorButton15Enabled(boolean enabled) {
        editorButton15.setEnabled(enabled);
    }

    /**
     * Lays out the form panel at the given size minus 50 horizontally and 100 vertically, so 1000
     * x 800 gives 950 x 700. The origin is taken from listPanel's current bounds.
     */
    public final void layoutFormPanel(int panelWidth, int panelHeight) {
        int x1 = listPanel.getBounds().x;
        int y1 = listPanel.getBounds().y;
        // A null layout is needed so the explicit setBounds calls below are not overridden by a
        // layout manager.
        formPanel.setLayout(null);
        formPanel.setBounds(x1, y1, panelWidth - 50, panelHeight - 100);
        // Percent becomes a factor, so 125 gives 1.25. The int width and height are divided by
        // 100.0 so the fraction is kept.
        double scaleX = ScreenSettings.getScalePercent().width / 100.0;
        double scaleY = ScreenSettings.getScalePercent().height / 100.0;
        LayoutScaler.scale(formLabel1, scaleX, scaleY);
        LayoutScaler.scale(formLabel2, scaleX, scaleY);
        LayoutScaler.scale(formLabel3, scaleX, scaleY);
        LayoutScaler.scale(formLabel4, scaleX, scaleY);
        LayoutScaler.scale(formLabel5, scaleX, scaleY);
        LayoutScaler.scale(formLabel6, scaleX, scaleY);
        LayoutScaler.scale(formLabel7, scaleX, scaleY);
        LayoutScaler.scale(formLabel8, scaleX, scaleY);
        LayoutScaler.scale(formLabel9, scaleX, scaleY);
        LayoutScaler.scale(formLabel10, scaleX, scaleY);
        LayoutScaler.scale(formLabel11, scaleX, scaleY);
        LayoutScaler.scale(formTextField, scaleX, scaleY);
        LayoutScaler.scale(passwordField1, scaleX, scaleY);
        LayoutScaler.scale(passwordField2, scaleX, scaleY);
        LayoutScaler.scale(passwordField3, scaleX, scaleY);
        LayoutScaler.scale(formSeparator1, scaleX, scaleY);
        LayoutScaler.scale(formSeparator2, scaleX, scaleY);
        LayoutScaler.scale(formSeparator3, scaleX, scaleY);
        LayoutScaler.scale(formSeparator4, scaleX, scaleY);
        LayoutScaler.scale(presetButton1, scaleX, scaleY);
        LayoutScaler.scale(presetButton2, scaleX, scaleY);
        LayoutScaler.scale(presetButton3, scaleX, scaleY);
        LayoutScaler.scale(presetButton4, scaleX, scaleY);
        LayoutScaler.scale(presetButton5, scaleX, scaleY);
        LayoutScaler.scale(presetButton6, scaleX, scaleY);
        LayoutScaler.scale(presetButton7, scaleX, scaleY);
        LayoutScaler.scale(presetButton8, scaleX, scaleY);
        LayoutScaler.scale(presetButton9, scaleX, scaleY);
        LayoutScaler.scale(presetButton10, scaleX, scaleY);
        LayoutScaler.scale(formButton1, scaleX, scaleY);
        LayoutScaler.scale(formButton2, scaleX, scaleY);
        LayoutScaler.scale(formButton3, scaleX, scaleY);
        LayoutScaler.scale(formButton4, scaleX, scaleY);
        LayoutScaler.scale(formButton5, scaleX, scaleY);
        LayoutScaler.scale(formButton6, scaleX, scaleY);
        LayoutScaler.scale(formButton7, scaleX, scaleY);
        LayoutScaler.scale(formButton8, scaleX, scaleY);
        LayoutScaler.scale(formProgressBar, scaleX, scaleY);
        // the text area's scroll pane is positioned in percent of the screen size
        int x2 = formTextScroll.getBounds().x;
        int y2;
        // A zero coordinate is replaced by 1 before scaling. At 150 percent, 1 * 150 / 100 gives 1
        // by integer division, and at 250 percent it gives 2.
        if ((y2 = formTextScroll.getBounds().y) == 0) {
            y2 = 1;
        }
        if (x2 == 0) {
            x2 = 1;
        }
        // Integer math multiplies before dividing so small values keep precision. For example, 41
        // * 125 / 100 = 51, whereas 41 / 100 * 125 would be 0.
        int scaledY = y2 * ScreenSettings.getScalePercent().height / 100;
        int scaledX = x2 * ScreenSettings.getScalePercent().width / 100;
        int paneWidth = formTextScroll.getSize().width;
        int paneHeight = formTextScroll.getSize().height;
        Font font = formTextScroll.getFont();
        // The font size comes from the global ScreenSettings size minus one, not from the pane's
        // current font size. Repeated calls therefore do not compound it.
        Font font1 = new Font(font.getFontName(), font.getStyle(), ScreenSettings.getFontSize() - 1);
        formTextScroll.setBounds(scaledX, scaledY, (int) (paneWidth * scaleX), (int) (paneHeight * scaleY));
        formTextScroll.setFont(font1);
        // The text area may be null here. Only the scroll pane's font is set in that case.
        if (formTextArea != null) {
            formTextArea.setFont(font1);
        }
        LayoutScaler.scale(formCheckBox1, scaleX, scaleY);
        LayoutScaler.scale(formCheckBox2, scaleX, scaleY);
        LayoutScaler.scale(formCheckBox3, scaleX, scaleY);
        LayoutScaler.scale(formCheckBox4, scaleX, scaleY);
        LayoutScaler.scale(formCheckBox5, scaleX, scaleY);
        LayoutScaler.scale(formCheckBox6, scaleX, scaleY);
        LayoutScaler.scale(formCheckBox7, scaleX, scaleY);
        LayoutScaler.scale(formCheckBox8, scaleX, scaleY);
        LayoutScaler.scale(formCheckBox9, scaleX, scaleY);
        LayoutScaler.scale(formCheckBox10, scaleX, scaleY);
        LayoutScaler.scale(formCheckBox11, scaleX, scaleY);
        LayoutScaler.scale(formCheckBox12, scaleX, scaleY);
        LayoutScaler.scale(formCheckBox13, scaleX, scaleY);
        LayoutScaler.scale(formCheckBox14, scaleX, scaleY);
        // The combo box is scaled inline with the same factors as LayoutScaler.
        presetComboBox.setBounds((int) (presetComboBox.getBounds().x * scaleX), (int) (presetComboBox.getBounds().y * scaleY),
                (int) (presetComboBox.getWidth() * scaleX), (int) (presetComboBox.getHeight() * scaleY));
        Font font2 = presetComboBox.getFont();
        // This size is relative to the combo box's current font, so every call to this method adds
        // another 2 points.
        presetComboBox.setFont(new Font(font2.getFontName(), font2.getStyle(), font2.getSize() + 2));
    }

    /**
     * Same pattern as the form panel: null layout, panel size reduced by 50 x 100, then every
     * child scaled by the screen percent factors.
     */
    public final void layoutListPanel(int panelWidth, int panelHeight) {
        int x1 = listPanel.getBounds().x;
        int y1 = listPanel.getBounds().y;
        listPanel.setLayout(null);
        listPanel.setBounds(x1, y1, panelWidth - 50, panelHeight - 100);
        double scaleX = ScreenSettings.getScalePercent().width / 100.0;
        double scaleY = ScreenSettings.getScalePercent().height / 100.0;
        LayoutScaler.scale(listLabel1, scaleX, scaleY);
        LayoutScaler.scale(listLabel2, scaleX, scaleY);
        LayoutScaler.scale(listLabel3, scaleX, scaleY);
        LayoutScaler.scale(listLabel4, scaleX, scaleY);
        LayoutScaler.scale(listLabel5, scaleX, scaleY);
        LayoutScaler.scale(listButton1, scaleX, scaleY);
        LayoutScaler.scale(listButton2, scaleX, scaleY);
        LayoutScaler.scale(listProgressBar, scaleX, scaleY);
        LayoutScaler.scale(listButton3, scaleX, scaleY);
        LayoutScaler.scale(listButton4, scaleX, scaleY);
        LayoutScaler.scale(listButton5, scaleX, scaleY);
        LayoutScaler.scale(listButton6, scaleX, scaleY);
        LayoutScaler.scale(listButton7, scaleX, scaleY);
        LayoutScaler.scale(listButton8, scaleX, scaleY);
        LayoutScaler.scale(listButton9, scaleX, scaleY);
        LayoutScaler.scale(listButton10, scaleX, scaleY);
        LayoutScaler.scale(listButton11, scaleX, scaleY);
        LayoutScaler.scale(listButton12, scaleX, scaleY);
        LayoutScaler.scale(listButton13, scaleX, scaleY);
        LayoutScaler.scale(listButton14, scaleX, scaleY);
        LayoutScaler.scale(listButton15, scaleX, scaleY);
        LayoutScaler.scale(listTextField1, scaleX, scaleY);
        LayoutScaler.scale(listTextField2, scaleX, scaleY);
        LayoutScaler.scale(listTextField3, scaleX, scaleY);
        LayoutScaler.scale(listTextField4, scaleX, scaleY);
        // Lists are scaled together with the scroll pane that holds them.
        LayoutScaler.scaleList(itemList1, itemListScroll1, scaleX, scaleY);
        LayoutScaler.scaleList(itemList2, itemListScroll2, scaleX, scaleY);
        LayoutScaler.scaleList(itemList3, itemListScroll3, scaleX, scaleY);
        LayoutScaler.scaleList(itemList4, itemListScroll4, scaleX, scaleY);
        LayoutScaler.scale(listRadio1, scaleX, scaleY);
        LayoutScaler.scale(listRadio2, scaleX, scaleY);
        LayoutScaler.scale(listRadio3, scaleX, scaleY);
        LayoutScaler.scale(listCheckBox, scaleX, scaleY);
    }

    /**
     * Lays out the editor tab and sets the global font sizes that the editor, tree and menus use.
     * Order matters: the global font size is raised partway through, and everything after that
     * reads the raised value.
     */
    public final void layoutEditorPanel(int panelWidth, int panelHeight) {
        // A Rectangle built from width and height sits at 0,0, so the editor view covers the whole
        // panel size from the origin.
        EditorView.getView().setBounds(new Rectangle(panelWidth, panelHeight));
        int x1 = editorPanel.getBounds().x;
        int y1 = editorPanel.getBounds().y;
        tabbedPane.setLayout(null);
        // The preferred size leaves a 20 pixel margin in each direction.
        tabbedPane.setPreferredSize(new Dimension(panelWidth - 20, panelHeight - 20));
        Font font = tabbedPane.getFont();
        // The tab titles use one point above the global font size, read before the increase below.
        tabbedPane.setFont(new Font(font.getName(), font.getStyle(), ScreenSettings.getFontSize() + 1));
        editorPanel.setLayout(null);
        editorPanel.setBounds(x1, y1, panelWidth - 50, panelHeight - 100);
        double scaleX = ScreenSettings.getScalePercent().width / 100.0;
        double scaleY = ScreenSettings.getScalePercent().height / 100.0;
        int x2 = editorPane.getBounds().x;
        int y2;
        if ((y2 = editorPane.getBounds().y) == 0) {
            y2 = 1;
        }
        if (x2 == 0) {
            x2 = 1;
        }
        int scaledY = y2 * ScreenSettings.getScalePercent().width / 100;
        int paneWidth = editorPane.getSize().width;
        editorPane.setBounds(x2, scaledY, (int) (paneWidth * scaleX), (int) (editorPane.getSize().height * scaleY));
        Font font1 = editorPane.getFont();
        int editorFontSize;
        // The global font size is raised by 3 and stored back. Every later getFontSize call in
        // this method sees the raised value, and each call to this method raises it by another 3.
        // For example, 12 becomes 15.
        ScreenSettings.setFontSize(editorFontSize = ScreenSettings.getFontSize() + 3);
        EditorView.setFontSize(editorFontSize);
        EditorView.setTextFont(font1);
        new TextStyler();
        TextStyler.apply(3);
        // This runs after TextStyler.apply so the view ends this step with its modified flag
        // cleared.
        EditorView.setModified(false);
        // This reads editorPane's size after the setBounds above, so it must stay after that call.
        editorScroll.setBounds(x2, scaledY, editorPane.getSize().width, editorPane.getSize().height);
        // The editor pane's font uses the raised global size.
        editorPane.setFont(new Font(font1.getName(), font1.getStyle(), ScreenSettings.getFontSize()));
        // treeX is scaled by the double factor, while treeY uses integer percent math after a zero
        // is replaced by 1.
        int treeX = (int) (treeScroll.getBounds().x * scaleX);
        int y3;
        if ((y3 = treeScroll.getBounds().y) == 0) {
            y3 = 1;
        }
        int treeY = y3 * ScreenSettings.getScalePercent().width / 100;
        int treeWidth = treeScroll.getSize().width;
        editorTree.setBounds(treeX, treeY, (int) (treeWidth * scaleX), (int) (treeScroll.getSize().height * scaleY));
        // The scroll pane copies the tree's size, so this must follow the tree's setBounds.
        treeScroll.setBounds(treeX, treeY, editorTree.getSize().width, editorTree.getSize().height);
        int fontSize = ScreenSettings.getFontSize();
        new TreeFontSizer();
        // The tree font uses the raised global size read just above.
        TreeFontSizer.setFontSize(fontSize);
        Rectangle rectangle;
        // EditorView takes the width and height of editorLabel1 after scaling. Its location is
        // read after the scale call, so it is the scaled position.
        EditorView.setWidth((rectangle = new Rectangle(LayoutScaler.scale(editorLabel1, scaleX, scaleY))).width);
        EditorView.setHeight(rectangle.height);
        EditorView.setLocation(new Dimension(editorLabel1.getX(), editorLabel1.getY()));
        LayoutScaler.scale(editorLabel2, scaleX, scaleY);
        int x3 = editorSeparator1.getBounds().x;
        int y4 = editorSeparator1.getBounds().y;
        editorSeparator1.setBounds((int) (x3 * scaleX), (int) (y4 * scaleY), (int) (editorSeparator1.getWidth() * scaleX),
                (int) (editorSeparator1.getHeight() * scaleY));
        int x4 = editorLabel3.getBounds().x;
        int y5 = editorLabel3.getBounds().y;
        editorLabel3.setBounds((int) (x4 * scaleX), (int) (y5 * scaleY), (int) (editorLabel3.getWidth() * scaleX),
                (int) (editorLabel3.getHeight() * scaleY));
        // The label font is one point above the raised global size. The text area below uses the
        // raised size itself.
        Font font2 = editorLabel3.getFont();
        Font font3 = new Font(font2.getFontName(), font2.getStyle(), ScreenSettings.getFontSize() + 1);
        editorLabel3.setFont(font3);
        int x5 = editorTextArea.getBounds().x;
        int y6 = editorTextArea.getBounds().y;
        editorTextArea.setBounds((int) (x5 * scaleX), (int) (y6 * scaleY), (int) (editorTextArea.getWidth() * scaleX),
                (int) (editorTextArea.getHeight() * scaleY));
        Font font4 = editorTextArea.getFont();
        Font font5 = new Font(font4.getFontName(), font4.getStyle(), ScreenSettings.getFontSize());
        editorTextArea.setFont(font5);
        LayoutScaler.scale(editorCheckBox1, scaleX, scaleY);
        LayoutScaler.scale(editorCheckBox2, scaleX, scaleY);
        LayoutScaler.scale(editorLabel4, scaleX, scaleY);
        LayoutScaler.scale(editorButton1, scaleX, scaleY);
        LayoutScaler.scale(editorButton2, scaleX, scaleY);
        LayoutScaler.scale(editorButton3, scaleX, scaleY);
        LayoutScaler.scale(editorButton4, scaleX, scaleY);
        LayoutScaler.scale(editorButton5, scaleX, scaleY);
        LayoutScaler.scale(editorLabel5, scaleX, scaleY);
        LayoutScaler.scale(editorButton6, scaleX, scaleY);
        int x6 = editorSeparator2.getBounds().x;
        int y7 = editorSeparator2.getBounds().y;
        editorSeparator2.setBounds((int) (x6 * scaleX), (int) (y7 * scaleY), (int) (editorSeparator2.getWidth() * scaleX),
                (int) (editorSeparator2.getHeight() * scaleY));
        LayoutScaler.scale(editorLabel6, scaleX, scaleY);
        LayoutScaler.scale(editorButton7, scaleX, scaleY);
        LayoutScaler.scale(editorButton8, scaleX, scaleY);
        LayoutScaler.scale(editorButton9, scaleX, scaleY);
        LayoutScaler.scale(editorButton10, scaleX, scaleY);
        LayoutScaler.scale(editorButton11, scaleX, scaleY);
        LayoutScaler.scale(editorButton12, scaleX, scaleY);
        LayoutScaler.scale(editorButton13, scaleX, scaleY);
        LayoutScaler.scale(editorButton14, scaleX, scaleY);
        LayoutScaler.scale(editorButton15, scaleX, scaleY);
        LayoutScaler.scale(editorButton16, scaleX, scaleY);
        LayoutScaler.scale(editorTextField, scaleX, scaleY);
        LayoutScaler.scale(editorLabel7, scaleX, scaleY);
        LayoutScaler.scale(editorLabel8, scaleX, scaleY);
        LayoutScaler.scale(editorLabel9, scaleX, scaleY);
        LayoutScaler.scale(editorLabel10, scaleX, scaleY);
        LayoutScaler.scale(editorLabel11, scaleX, scaleY);
        int menuY = menu9.getBounds().getBounds().y;
        Font font6 = menu9.getFont();
        // All menu fonts derive from the raised global size. With a raised size of 15: menus get
        // 14, smallMenuFont is 13, and menuItemFont is 14.
        Font menuFont = new Font(font6.getFontName(), font6.getStyle(), ScreenSettings.getFontSize() - 1);
        Font smallMenuFont = new Font(font6.getFontName(), font6.getStyle(), ScreenSettings.getFontSize() - 2);
        // Menus are collected here before the font passes, and both passes act on whatever the
        // collection holds.
        menus.add(menu1);
        menus.add(menu2);
        menus.add(menu3);
        menus.add(menu4);
        menus.add(menu5);
        menus.add(menu6);
        menus.add(menu7);
        menus.add(menu8);
        menus.add(menu9);
        menus.add(menu10);
        menus.add(menu11);
        menus.add(menu12);
        menus.add(menu13);
        menus.add(menu14);
        menus.add(menu15);
        menus.add(menu16);
        // The bulk passes run first so the per-item setFont calls below override them.
        setMenusFont(menuFont);
        LayoutScaler.setFonts(menus, smallMenuFont);
        // Stored in a field because setItemsFont reads it. That method only gets this font after
        // this line has run.
        menuItemFont = new Font(smallMenuFont.getFontName(), smallMenuFont.getStyle(), ScreenSettings.getFontSize() - 1);
        menuItem1.setFont(menuItemFont);
        // Submenus and a few items get the larger menu font, and the rest get menuItemFont. Keep
        // these after the bulk passes or they would be overwritten.
        subMenu1.setFont(menuFont);
        subMenu6.setFont(menuItemFont);
        menuItem2.setFont(menuItemFont);
        menuItem3.setFont(menuItemFont);
        menuItem4.setFont(menuItemFont);
        menu4.setFont(menuFont);
        subMenu5.setFont(menuItemFont);
        menuItem5.setFont(menuItemFont);
        subMenu2.setFont(menuFont);
        menuItem6.setFont(menuItemFont);
        menuItem7.setFont(menuItemFont);
        menuItem8.setFont(menuFont);
        menuItem9.setFont(menuFont);
        menuItem10.setFont(menuItemFont);
        menuItem11.setFont(menuItemFont);
        menuItem12.setFont(menuItemFont);
        menuItem13.setFont(menuItemFont);
        subMenu3.setFont(menuFont);
        menuItem14.setFont(menuItemFont);
        menuItem15.setFont(menuItemFont);
        subMenu4.setFont(menuFont);
        menuItem16.setFont(menuItemFont);
        menuItem17.setFont(menuItemFont);
        menuItem18.setFont(menuItemFont);
        menuItem19.setFont(menuItemFont);
        menuItem20.setFont(menuItemFont);
        menuItem21.setFont(menuItemFont);
        menuItem22.setFont(menuItemFont);
        menuItem23.setFont(menuItemFont);
        menuItem24.setFont(menuItemFont);
        menuItem25.setFont(menuItemFont);
        menuItem26.setFont(menuItemFont);
        menuItem27.setFont(menuItemFont);
        menuItem29.setFont(menuItemFont);
        menuItem30.setFont(menuItemFont);
        menuItem31.setFont(menuItemFont);
        menuItem32.setFont(menuItemFont);
        menuItem33.setFont(menuItemFont);
        menuItem34.setFont(menuItemFont);
        menuItem35.setFont(menuItemFont);
        menuItem36.setFont(menuItemFont);
        menuItem37.setFont(menuItemFont);
        menuItem38.setFont(menuItemFont);
        menuItem39.setFont(menuItemFont);
        noticeMenu.setText(",               .");
        // The notice menu is taken off the menu bar here.
        menuBar.remove(noticeMenu);
        // disabled blank menu used as a spacer in the menu bar
        JMenu menu;
        (menu = new JMenu("                                                                                                                      "))
                .setEnabled(false);
        menuBar.add(menu);
        // Repaints once after all bounds and fonts have changed.
        repaint();
    }

    /**
     * Each element is cast to JMenu, so any other type in menus throws ClassCastException.
     */
    private void setMenusFont(Font font) {
        for (int i = 0; i < menus.size(); i++) {
            ((JMenu) menus.get(i)).setFont(font);
        }
    }

    /**
     * Uses the menuItemFont field, which layoutEditorPanel sets.
     */
    private void setItemsFont(JMenuItem[] items) {
        for (JMenuItem item : items) {
            item.setFont(menuItemFont);
        }
    }

    public final JList getItemList4() {
        return itemList4;
    }

    public final JCheckBox getListCheckBox() {
        return listCheckBox;
    }

    // selects the combo box entry whose name matches the button's tooltip
    private void selectPreset(JButton button) {
        // The loop index is the position in getItemNames. The combo box entries must be in the
        // same order for the selected index to match.
        String[] names = AppSettings.getItemNames();
        int index = 0;
        JComboBox comboBox = presetComboBox;
        String toolTipText = button.getToolTipText();
        for (String name : names) {
            // A null tooltip never matches, because equals(null) is false. If nothing matches, the
            // current selection is left unchanged.
            if (name.equals(toolTipText)) {
                comboBox.setSelectedIndex(index);
                return;
            }
            index++;
        }
    }

    private void hideToolButtons() {
        // Null entries in toolButtons are skipped rather than failing.
        for (JButton button : toolButtons) {
            if (button != null) {
                button.setVisible(false);
            }
        }
    }

    private void listButton15MouseClicked(MouseEvent event) {
        // Replaces the button text with SearchTexts.buttonText on every click.
        listButton15.setText(SearchTexts.buttonText);
    }

    private void searchActionPerformed(ActionEvent event) {
        // All searching is delegated to searchController.
        searchController.search();
    }
}
