/*
 * Shows a context popup on right click, enables or disables one editor button on mouse release,
 * and refreshes the plugin view on mouse entry when the toolbar is shown and a change flag is set.
 * It reads font size and paths from AppSettings and reads the main window, text helper and flags
 * from AppState, so those must be registered before any event arrives.
 */
package evmelor.editor;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;

import evmelor.AppSettings;
import evmelor.MainWindow;
import evmelor.util.DateUtil;
import evmelor.util.TextUtils;

public final class ContextMenuListener
implements MouseListener {
    /**
     * Created once in the constructor and reused for every right click; its font is rebuilt before
     * each show.
     */
    private ContextPopupMenu rightClickMenu;

    public ContextMenuListener() {
        AppState.getFolderTree();
        this.rightClickMenu = new ContextPopupMenu();
    }

    @Override
    public final void mouseClicked(MouseEvent mouseEvent) {
        if (!SwingUtilities.isRightMouseButton(mouseEvent)) return;
        // The font keeps its current name and style and takes the size AppSettings.getFontSize() +
        // 1; for example, a setting of 12 gives 13-point menu text.
        Font font = this.rightClickMenu.getFont();
        String fontName = font.getFontName();
        int style = font.getStyle();
        int fontSize = AppSettings.getFontSize();
        Font menuFont = new Font(fontName, style, fontSize + 1);
        this.rightClickMenu.setFont(menuFont);
        Component component = mouseEvent.getComponent();
        int x = mouseEvent.getX();
        int y = mouseEvent.getY();
        // The menu opens at the click point, in the coordinates of the component that received the
        // event.
        this.rightClickMenu.show(component, x, y);
    }

    @Override
    public final void mousePressed(MouseEvent mouseEvent) {
    }

    @Override
    public final void mouseReleased(MouseEvent mouseEvent) {
		String sourcePath = AppSettings.getPassword();
		String targetPath = AppSettings.getRootPath();
		TextUtils textUtils = AppState.getTextHelper();
		String sourcePart = textUtils.secondPartOf(sourcePath, 1);
        // The button is enabled only when the part that secondPartOf(..., 1) takes from the
        // getPassword value passes isValidEmail and the matching part of the root path does not;
        // every other case falls through and disables the button.
        if (DateUtil.isValidEmail(sourcePart)) {
            TextUtils targetUtils = AppState.getTextHelper();
            String targetPart = targetUtils.secondPartOf(targetPath, 1);
            if (!DateUtil.isValidEmail(targetPart)) {
                MainWindow form = AppState.getMainView();
                form.setEditorButton15Enabled(true);
                return;
            }
        }
        AppState.getMainView().setEditorButton15Enabled(false);
    }

    @Override
    public final void mouseEntered(MouseEvent mouseEvent) {
        MainWindow form = AppState.getMainView();
        // Returns unless the toolbar is shown and at least one of saving, keyboardActive or
        // editing is set; for example, with the toolbar shown and only editing true, the method
        // goes on to refresh.
        if (!form.isShowToolbar() || !AppState.isSaving() && !AppState.isKeyboardActive() && !AppState.isEditing()) return;
        AppState.getStatusBar();
        PluginTree.refreshPluginView();
    }

    @Override
    public final void mouseExited(MouseEvent mouseEvent) {
    }
}
