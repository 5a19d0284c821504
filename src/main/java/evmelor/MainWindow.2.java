package evmelor;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.TextArea;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;
import javax.swing.text.Style;
import javax.swing.text.StyledDocument;
import javax.swing.tree.TreePath;
import javax.swing.undo.UndoManager;

import evmelor.cloud.AppSettings;
import app.cloud.CloudAccount;
import evmelor.editor.AppState;
import evmelor.editor.ArchiveToggle;
import evmelor.editor.DateSearchActions;
import evmelor.editor.EditorSupport;
import evmelor.editor.ImportExportActions;
import evmelor.editor.MaintenanceActions;
import evmelor.editor.NodeActions;
import evmelor.editor.PluginSync;
import evmelor.editor.TreeFontSizer;
import evmelor.actions.view.TextHighlighter;
import evmelor.util.TextUtils;

public final class MainWindow extends JFrame {

    /**
     * Replaces whatever textScroll showed before with the table. The table does not stretch to
     * fill the viewport height.
     */
    public final void showTable(JTable table) {
        AppState.setInfoPane(contentPane);
        textScroll.setViewportView(table);
        table.setFillsViewportHeight(false);
    }    

    /**
     * Each AppConstants.SEPARATOR becomes " * ". The converted text is both shown and returned.
     */
    public final String setSummary(String t) {
        t = t.replace(AppConstants.SEPARATOR, " * ");
        infoArea.setText(t);
        return t;
    }

    public final JLabel getImageLabel() {
        return imageLabel;
    }

    public final JLabel getStatusLabel() {
        return noteLabel;
    }

    public final void clickApply() {
        applyButton2.doClick();
    }

    public final UndoManager getUndoManager() {
        return undoManager;
    }

    /**
     * The wait cursor covers only the copy from encodingLabel into commentField.
     */
    final void loadFromSearchField() {
        setCursorMode(1);
        MainWindow mainWindow = this;
        mainWindow.setInputField(encodingLabel.getText());
        setCursorMode(0);
    }

    /**
     * Sets no wait cursor first; it only restores the default one.
     */
    final void loadFromPathField() {
        MainWindow mainWindow = this;
        mainWindow.setInputField(levelLabel.getText());
        setCursorMode(0);
    }

    /**
     * Wait cursor while DateSearchActions copies the path, then back to default. If copyPath
     * throws, the wait cursor stays.
     */
    public final void refreshAll() {
        setCursorMode(1);
        displayOptions.copyPath();
        setCursorMode(0);
    }

    public final void refreshView() {
        setCursorMode(1);
        displayOptions.pastePath();
        setCursorMode(0);
    }

    /**
     * 1 is wait, 0 is default, 2 is hand. Any other value leaves the cursor as it is.
     */
    public final void setCursorMode(int i) {
        switch (i){
            case 1: this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); break;
            case 0: this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)); break;
            case 2: this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)); break;

        }
    }

    public final void setInfoText(String t) {
        infoLabel2.setText(t);
    }

    public final void setProgress(int i) {
        loadBar.setValue(i);
    }

    /**
     * Line wrap is switched on before every write, whatever was set before.
     */
    public final void setBodyText(String t) {
        bodyArea.setLineWrap(true);
        bodyArea.setText(t);
    }

    public final String getBodyText() {
        return bodyArea.getText();
    }

    public final void addSearchListener(ActionListener listener) {
        searchButton.addActionListener(listener);
    }

    /**
     * Each call adds another listener and sets the button to 90 by 23 pixels.
     */
    public final void addSaveListener(ActionListener listener) {
        linkButton.addActionListener(listener);
        linkButton.setPreferredSize(new Dimension(90, 23));
    }

    public final void addCloseListener(ActionListener listener) {
        closeButton.addActionListener(listener);
    }

    public final void addOpenListener(ActionListener listener) {
        openButton.addActionListener(listener);        
    }

    public final void addExportListener(ActionListener listener) {
        exportButton2.addActionListener(listener);
    }

    final void addResetListener(ActionListener listener) {
        filterButton.addActionListener(listener);
    }

    final void addCopyListener(ActionListener listener) {
        copyButton.addActionListener(listener);
    }

    final void addDeleteListener(ActionListener listener) {
        foundToRdButton.addActionListener(listener);
    }          

    /**
     * setUrlField and setUrlText both write nameField. getUrlText reads it back trimmed.
     */
    public final void setUrlField(String t) {        
        nameField.setText(t);
    }

    /**
     * Empties all three password fields at once.
     */
    public final void clearPasswords() {
        passwordField.setText("");
        confirmField.setText("");
        newPasswordField.setText("");
    }

    /**
     * getPassword returns the field's characters as an array, and TextUtils turns them into a
     * String. The same applies to the second and third password getters.
     */
    public final String getFirstPassword() {
        new TextUtils();
        return TextUtils.charsToString(passwordField.getPassword());
    }

    public final String getSecondPassword() {
        new TextUtils();
        return TextUtils.charsToString(confirmField.getPassword());
    }

    public final String getThirdPassword() {
        new TextUtils();
        return TextUtils.charsToString(newPasswordField.getPassword());
    }

    public final void addStartListener(ActionListener listener) {
        saveButton.addActionListener(listener);
    }

    final void addStopListener(ActionListener listener) {
        stopButton.addActionListener(listener);       
    }

    public final String getInfoText() {
        return infoLabel2.getText();
    }

    public final void setSearchField(String t) {        
        encodingLabel.setText(t);
    }

    public final void setPathField(String t) {        
        levelLabel.setText(t);
    }

    public final String getSearchField() {
        return encodingLabel.getText();
    }

    /**
     * The label is resized after each new icon, with width and height taken from AppState.
     */
    public final void setImageIcon(Icon icon) {
        imageLabel.setIcon(icon);
        imageLabel.setSize(AppState.getContentHeight(), AppState.getSidebarWidth());
    }

    public final void setHeaderText(String t) {
        headerLabel2.setText(t);
    }

    public final void setFooterText(String t) {
        footerLabel2.setText(t);
    }

    public final void setCaptionText(String t) {        
        captionLabel.setText(t);
    }

    public final void setImageCaption(String t) {
        imageLabel.setText(t);
    }

    public final void setStatusText(String t) {
        noteLabel.setText(t);
    }

    public final String getStatusText() {
        return noteLabel.getText();
    }

    public final void setSaveEnabled(boolean yes) {
        saveItem.setEnabled(yes);   
    }

    /**
     * setSelectedIndex throws for an index outside the tab range. showTab does the same.
     */
    protected final void selectTab(int index) {
        tabPane.setSelectedIndex(index);
    }

    // Menus that only apply to the content tab
    private void setMenusVisible(boolean yes) {
        viewMenu.setVisible(yes);
        editMenu.setVisible(yes);
        navMenu.setVisible(yes);
        formatMenu.setVisible(yes);
        languageMenu2.setVisible(yes);
        helpMenu2.setVisible(yes);
        editMenu3.setVisible(yes);
        debugMenu.setVisible(yes);
        exportMenu.setVisible(yes);
        bookmarksMenu.setVisible(yes);
        contentMenu.setVisible(yes);
        helpMenu.setVisible(yes);
        historyMenu.setVisible(yes);
        filterMenu2.setVisible(yes);
        optionsMenu.setVisible(yes);
        filterMenu.setVisible(yes);
    }

    public final void showTab(int index) {
        tabPane.setSelectedIndex(index);
    }    

    public final void addTabChangeListener() {
        // The listener fires on every tab change. Each run first disables pageMenu and hides the
        // content-only menus, so only the "Content & Tree" branch shows them again.
        tabPane.addChangeListener(evt -> {
            if (evt.getSource() instanceof JTabbedPane) {
                pageMenu.setEnabled(false);
                setMenusVisible(false);
                // AppSettings.tabNames must list the titles in the same order as the tabs. A
                // selected index of -1, meaning no tab is selected, cannot index it.
                if (AppSettings.tabNames[tabPane.getSelectedIndex()].equals("Words and sites")) {
                    AppConstants.ignoreIndex(0);
                }
                if (AppSettings.tabNames[tabPane.getSelectedIndex()].equals("Preferences")) {
                    AppConstants.ignoreIndex(2);
                }
                if (AppSettings.tabNames[tabPane.getSelectedIndex()].equals("Content & Tree")) {
                    setMenusVisible(true);
                    AppConstants.ignoreIndex(1);
                }
            }
        });
    }

    public final void updateVersionLabel() {
        countLabel.setText(AppConstants.getStatus());
    }

    /**
     * Stores the combo entries in AppSettings and shows them in databaseCombo. A null argument
     * rebuilds the list from the stored entries, with AppConstants.getStatus() in front.
     */
    public final void setLanguages(String[] items) {
        if (items == null) {
            // Put the current entry first and keep at most eight entries
            int i = 0;
            if (AppSettings.getSelectedItems() != null) {
                i = AppSettings.getSelectedItems().length;
            }
            // With n stored entries, i becomes n+1 when n < 8 and stays n otherwise. The loop
            // below copies i-1 entries, so every entry is kept below eight and the last one is
            // dropped from eight up.
            if (i < 8) {
                i++;
            }
            boolean found = false;
            ArrayList<String> sortedList;
            sortedList = new ArrayList<>();
            // For example, 3 stored entries without the status give 4 entries. 8 stored entries
            // without the status give 7 copied plus the status, which is 8. With no stored
            // entries, i is 1 and the loop never reads the null array.
            for (int j = 0; j < i-1; j++) {
                // Every entry equal to the status is inserted at index 0, so duplicates of it all
                // end up in front, in reverse order.
                if(AppConstants.getStatus().equals(AppSettings.getSelectedItems()[j])) {                    
                    found = true;
                    sortedList.add(0, AppSettings.getSelectedItems()[j]);
                } else {
                    sortedList.add(AppSettings.getSelectedItems()[j]);
                }
            }
            // The status is added only when the loop did not copy it. It is added again if it was
            // the dropped last entry.
            if (!found) {
                sortedList.add(0, AppConstants.getStatus());
            }
            items = new String[sortedList.size()];
            for (int j = 0; j < items.length; j++) {
                items[j] = sortedList.get(j);
            }
        }
        AppSettings.setSelectedItems(items);
        // The model is built from what AppSettings returns after the store, not from the local
        // array.
        databaseCombo.setModel(new DefaultComboBoxModel<>(AppSettings.getSelectedItems()));
        hideToolButtons();
        new CloudAccount();
        CloudAccount.setButtonLabels(pageButtons);
        
    }

    public final JList getPrimaryList() {
        return historyList;
    }

    /**
     * Restores the default labels and leaves "All" as the only selected filter.
     */
    public final void resetFilterLabels() {
        allRadio.setText("All");
        stretchRadio.setText("Text only");
        linksRadio.setText("Links only");
        allRadio.setSelected(true);
        stretchRadio.setSelected(false);
        linksRadio.setSelected(false);
    }

    public final void setQuaternaryModel(ListModel model) {        
        bookmarkList.setModel(model);
    }

    public final void setSecondaryModel(ListModel model) {        
        recentList.setModel(model);
    }

    public final void setTertiaryModel(ListModel model) {        
        sideList.setModel(model);
    }

    public final void setPrimaryModel(ListModel model) {        
        historyList.setModel(model);        
    }

    /**
     * navTree is a new JTree sharing the given tree's model. getSelectedTreePaths reads its
     * selection.
     */
    public final void setTree(JTree tree) {
        navTree = new JTree(tree.getModel());
        navTree.putClientProperty("JTree.lineStyle", "Angled");        
        new TreeFontSizer();
        // The size is read from AppState, not from the tree argument.
        TreeFontSizer.setTreeFontSize(AppState.getFontSize());
        treeScroll.getViewport().add(tree);
    }

    public final TreePath[] getSelectedTreePaths() {
        return navTree.getSelectionPaths();
    }

    public final void addAllFilterListener(ActionListener listener) {
        allRadio.addActionListener(listener);
    }

    public final void addTextFilterListener(ActionListener listener) {
        stretchRadio.addActionListener(listener);
    }

    public final void addLinkFilterListener(ActionListener listener) {
        linksRadio.addActionListener(listener);
    }

    public final boolean isAllSelected() {
        return allRadio.isSelected();
    }    

    public final boolean isLinksOnlySelected() {
        return linksRadio.isSelected();
    }  

    public final boolean isTextOnlySelected() {
        return stretchRadio.isSelected();
    }

    /**
     * Leading and trailing blanks are dropped, so a blank field reads as "".
     */
    public final String getFilterText() {
        return filterField.getText().trim();
    }

    public final void setFilterText(String text) {
        filterField.setText(text);
    }

    final void addHeaderMouseListener(MouseAdapter mouseAdapter) {
        headerLabel.addMouseListener(mouseAdapter);
    }

    final void addBackListener(ActionListener listener) {
        backButton.addActionListener(listener);
    }

    final void addForwardListener(ActionListener listener) {
        forwardButton.addActionListener(listener);
    }

    final void addNewListener(ActionListener listener) {
        newButton.addActionListener(listener);
    }

    final void addEditListener(ActionListener listener) {
        editButton.addActionListener(listener);
    }

    final void addRenameListener(ActionListener listener) {
        renameButton.addActionListener(listener);
    }

    final void addMoveListener(ActionListener listener) {
        moveButton.addActionListener(listener);
    }

    public final void addRefreshListener(ActionListener al) {
        duckButton.addActionListener(al);
    }

    public final void addQuaternaryMouseListener(MouseAdapter mouseAdapter) {
        bookmarkList.addMouseListener(mouseAdapter);
    }

    /**
     * getNextMatch looks for a case-insensitive prefix match from index 0 and returns -1 when
     * nothing matches. With an empty list, start index 0 is out of bounds and it throws
     * IllegalArgumentException. The same holds for the other find*Index methods.
     */
    public final int findQuaternaryIndex(String label) {
        return bookmarkList.getNextMatch(label, 0, Position.Bias.Forward);
    }

    public final void selectQuaternaryIndex(int index) {
        bookmarkList.setSelectedIndex(index);
    }

    public final void ensureQuaternaryVisible(int index) {
        bookmarkList.ensureIndexIsVisible(index);
    }

    /**
     * Null when nothing is selected. A model holding non-String values makes this cast fail.
     */
    public final String getQuaternarySelection() {
        return (String) bookmarkList.getSelectedValue();
    }

    public final void setNameField(String label) {
        emailField.setText(label);
    }

    public final String getNameField() {
        return emailField.getText();
    }

    public final JButton getPrimaryButton() {
        return extraButton;
    }    

    public final void addSecondaryMouseListener(MouseAdapter mouseAdapter) {
        recentList.addMouseListener(mouseAdapter);
    }

    public final void addCancelListener(ActionListener al) {
        insertButton.addActionListener(al);
    }

    public final void selectSecondaryIndex(int index) {
        recentList.setSelectedIndex(index);
    }

    public final void ensureSecondaryVisible(int index) {        
        recentList.ensureIndexIsVisible(index);
    }

    public final int findSecondaryIndex(String label) {
        return recentList.getNextMatch(label, 0, Position.Bias.Forward);
    }

    public final String getSecondarySelection() {
        return (String) recentList.getSelectedValue();
    }

    public final String getAddressField() {
        return addressField.getText();
    }

    public final void setAddressField(String label) {        
        addressField.setText(label);
    }

    public final void addPreviewListener(ActionListener al) {
        applyButton.addActionListener(al);
    }

    public final void addSubmitListener(ActionListener al) {
        cancelButton.addActionListener(al);
    }

    public final int findTertiaryIndex(String label) {        
        return sideList.getNextMatch(label, 0, Position.Bias.Forward);
    }

    public final void selectTertiaryIndex(int index) {
        sideList.setSelectedIndex(index);
    }

    public final void ensureTertiaryVisible(int index) {
        sideList.ensureIndexIsVisible(index);
    }

    public final String getTertiarySelection() {
        return (String) sideList.getSelectedValue();
    }    

    public final String getTitleField() {
        return pathField.getText();
    }

    public final void setTitleField(String label) {
        pathField.setText(label);
    }

    public final void addPrimaryMouseListener(MouseAdapter mouseAdapter) {
        historyList.addMouseListener(mouseAdapter);
    }

    /**
     * setListData installs a new model, so a model passed to setPrimaryModel is no longer used
     * afterwards.
     */
    public final void clearPrimaryList() {
        historyList.setListData(new String[0]);
    }

    /**
     * Only enables or disables linksRadio; its selected state stays as it is.
     */
    public final void updateLinkFilterState() {
        if (catchLinksCheck.isSelected()) {
            linksRadio.setEnabled(true);
        } else {
            linksRadio.setEnabled(false);
        }
    }

    public final TransferHandler getBodyTransferHandler() {
        return contentPane.getTransferHandler();
    }

    public final String getBodyPaneText() {
        return contentPane.getText();
    }

    public final JTextPane getBodyPane() {
        return contentPane;
    }

    /**
     * An empty string also clears the styled document and resets its formatting, so the next typed
     * text starts unstyled.
     */
    public final void setBodyPaneText(String content) {
        contentPane.setText(content);
        if (content.equals("")) {
            StyledDocument doc = contentPane.getStyledDocument();
            try {
                doc.remove(0, doc.getLength());
                new TextHighlighter().resetFormatting(contentPane, true);
                // Hands the cleared document to the main view's pane. Here that is contentPane
                // itself when this window is the main view.
                MainWindow mainWindow = AppState.getMainView();
                mainWindow.contentPane.setStyledDocument(contentPane.getStyledDocument());
            } catch (BadLocationException ex) {
                Logger.getLogger(MainWindow.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // Offset 0 is valid for any document length, including empty.
        contentPane.setCaretPosition(0);
    }

    /**
     * Inserts text plus a trailing space at offset. The style comes from the character already at
     * offset, looked up as a style name. At the end of the document, getText(offset, 1) throws, so
     * the style looked up by the inserted text is kept.
     */
    public final void insertStyledText(String text, int offset) {
        StyledDocument doc = contentPane.getStyledDocument();
        Style style = doc.getStyle(text);
        try {
            String currentText = doc.getText(offset, 1);
            style = contentPane.getStyle(currentText);
        } catch (BadLocationException e) {
        }
        // If no style has that name, the style is null and the text goes in without attributes. A
        // failed insert is ignored and leaves the keyboard flag unchanged.
        try {
            doc.insertString(offset, text + " ", style);
            AppState.setKeyboardActive(true);
        } catch (BadLocationException e) {
        }
    }

    /**
     * Moves both selection ends to offset 0, which leaves the selection empty.
     */
    public final void resetBodySelection(int i, int i2) {
        contentPane.setSelectionStart(0);
        contentPane.setSelectionEnd(0);
    }

    public final void focusInputField() {
        commentField.requestFocus();
    }

    public final void setInputField(String text) {
        commentField.setText(text);
    }

    public final String getInputField() {
        return commentField.getText();
    }

    public final void setUrlText(String t) {        
        nameField.setText(t);        
    }

    public final String getUrlText() {
        return nameField.getText().trim();
    }

    public final void addApplyListener(ActionListener listener) {
        applyButton2.addActionListener(listener);
    }

    public final void addConfirmListener(ActionListener listener) {
        confirmButton.addActionListener(listener);
    }    

    public final boolean isLinksEnabled() {
        return catchLinksCheck.isSelected();
    }

    public final void setLinksEnabled(boolean yes) {
        catchLinksCheck.setSelected(yes);
    }

    public final boolean isAutoSave() {
        return autoSaveBox.isSelected();
    }

    public final void setAutoSave(boolean yes) {
        autoSaveBox.setSelected(yes);
    }

    public final boolean isCaseSensitive() {
        return caseSensitiveBox.isSelected();
    }

    /**
     * Writes caseSensitiveBox, the box isCaseSensitive reads.
     */
    public final void setShowImages(boolean yes) {
        caseSensitiveBox.setSelected(yes);
    }    

    public final boolean isShowHidden() {
        return autoLoginCheck.isSelected();
    }

    public final void setShowHidden(boolean yes) {
        autoLoginCheck.setSelected(yes);
    }

    public final boolean isMatchCase() {
        return matchCaseBox.isSelected();
    }

    public final void setMatchCase(boolean yes) {
        matchCaseBox.setSelected(yes);
    }

    public final boolean isSkipScripts() {
        return fixHttpCheck.isSelected();
    }

    public final void setSkipScripts(boolean yes) {
        fixHttpCheck.setSelected(yes);
    }  

    public final void setKeepCookies(boolean yes) {
        keepCookiesBox.setSelected(yes);
    }

    public final boolean isKeepCookies() {
        return keepCookiesBox.isSelected();
    }    

    public final boolean isRemoveAds() {
        return italicBox.isSelected();
    }

    public final void setRemoveAds(boolean yes) {
        italicBox.setSelected(yes);
    }

    public final boolean isDarkMode() {
        return darkModeBox.isSelected();
    }

    public final void setDarkMode(boolean yes) {
        darkModeBox.setSelected(yes);
    }

    public final boolean isFollowLinks() {
        return autoIndentBox.isSelected();
    }

    public final void setFollowLinks(boolean yes) {
        autoIndentBox.setSelected(yes);
    }

    
    public final boolean isSaveHistory() {        
        return dateStampCheck.isSelected();
    }

    public final void setSaveHistory(boolean yes) {
        dateStampCheck.setSelected(yes);
    }
    

    /**
     * One listener serves every item listed here, so it has to tell them apart by source or action
     * command. A JMenuItem without an explicit command reports its text, so renaming "Paste",
     * "Copy" and the others changes what the listener receives.
     */
    public final void addEditMenuListeners(ActionListener listener) {        
        editMenu.setText("Edit");
        pasteItem.setText("Paste");
        copyItem.setText("Copy");
        selectAllItem.setText("Select all");
        unselectItem.setText("Unselect");
        clearAllItem.setText("Clear all");
        undoItem.setText("Undo");
        redoItem2.setText("Redo");

        pasteItem.addActionListener(listener);
        copyItem.addActionListener(listener);
        selectAllItem.addActionListener(listener);
        unselectItem.addActionListener(listener);
        clearAllItem.addActionListener(listener);
        undoItem.addActionListener(listener);
        redoItem2.addActionListener(listener);
        reloadItem.addActionListener(listener);
        helpItem.addActionListener(listener);
        cutItem.addActionListener(listener);
        copyItem2.addActionListener(listener);
        redoItem.addActionListener(listener);
        stopItem.addActionListener(listener);
        renameItem.addActionListener(listener);
        findItem.addActionListener(listener);
        newItem.addActionListener(listener);
        duplicateItem.addActionListener(listener);
        deleteItem.addActionListener(listener);
        moveItem.addActionListener(listener);
        historyItem.addActionListener(listener);
        favoritesItem.addActionListener(listener);
        importItem.addActionListener(listener);
        exportItem.addActionListener(listener);
        printItem.addActionListener(listener);
        closeItem2.addActionListener(listener);
        aboutItem2.addActionListener(listener);
        prefsItem.addActionListener(listener);
        optionsItem.addActionListener(listener);
        viewSourceItem.addActionListener(listener);
        bookmarkItem.addActionListener(listener);
        logItem.addActionListener(listener);               
        closeItem.addActionListener(listener);
    }

    public final void setSearchMenuEnabled(boolean yes) {        
        searchMenu.setEnabled(yes);
    }

    public final void setNavigateMenuEnabled(boolean yes) {  
        navigateMenu.setEnabled(yes);
    }

    /**
     * Builds one menu item per AppSettings.getItems() entry and appends it to languageMenu. The
     * earlier items stay in the menu, so a second call appends a second set, and only the new set
     * gets this listener. An empty list adds nothing.
     */
    public final void addLanguageListeners(ActionListener listener) {
        MainWindow mainWindow = this;
        ArrayList<String> items = AppSettings.getItems();
        mainWindow.menuItems = new JMenuItem[items.size()];
        
        for (int i = 0; i < items.size(); i++) {
            mainWindow.menuItems[i] = new JMenuItem();
            mainWindow.menuItems[i].setText(items.get(i));            
            mainWindow.languageMenu.add(mainWindow.menuItems[i]);
        }        
        
        // The font is set once, before the listeners are attached, and applies to the items
        // created just above.
        mainWindow.applyItemFont(mainWindow.menuItems);

        for (JMenuItem item : menuItems) {
            item.addActionListener(listener);
        }
    }

    public final void setHelpItemEnabled(boolean yes) {
        quitItem.setEnabled(yes);
    }

    public final void setPrintItemEnabled(boolean yes) {
        saveAsItem2.setEnabled(yes);
    }  

    public final void setUndoEnabled(boolean yes) {
        zoomInItem.setEnabled(yes);
    }

    /**
     * One switch covers both zoomOutItem and cutItem2.
     */
    public final void setClipboardEnabled(boolean yes) {
        zoomOutItem.setEnabled(yes);
        cutItem2.setEnabled(yes);        
    }

    public final boolean isShowToolbar() {
        return autoSaveCheck.isSelected();
    }

    public final void setShowToolbar(boolean yes) {
        autoSaveCheck.setSelected(yes);
    } 

    public final boolean isShowStatusBar() {
        return doNotClearCheck.isSelected();
    }

    public final void setShowStatusBar(boolean yes) {        
        doNotClearCheck.setSelected(yes);
    }

    public final boolean isShowSidebar() {
        return autoSavePrefCheck.isSelected();
    }

    public final void setShowSidebar(boolean yes) {        
        autoSavePrefCheck.setSelected(yes);
    }

    public final boolean isEnableScript() {        
        return enableScriptBox.isSelected();
    }

    public final void setEnableScript(boolean yes) {
        enableScriptBox.setSelected(yes);
    }

    public final boolean isAutoScroll() {
        return autoScrollBox.isSelected();
    }

    public final void setAutoScroll(boolean yes) {        
        autoScrollBox.setSelected(yes);
    }    
    
    /**
     * Both bars then draw their percentage string.
     */
    public final void enableProgressText() {
        progressBar.setStringPainted(true);
        loadBar.setStringPainted(true);
    }

    /**
     * Queues the update on the event dispatch thread, so it can be called from a worker thread. It
     * drives progressBar, while setProgress drives loadBar directly.
     */
    public final void setProgressLater(int i) {
        SwingUtilities.invokeLater(()-> {progressBar.setValue(i);});
    }


    private UndoManager undoManager;
    private EditorSupport editorSupport;
    /**
     * Rebuilt by addLanguageListeners; it holds only the items from the last call.
     */
    private JMenuItem[] menuItems;
    private final NodeActions session;
    final MaintenanceActions pageActions;
    final ImportExportActions catalog;
    final DateSearchActions displayOptions;
    final PluginSync contextMenu;
    private final ArchiveToggle prefs;
    private JButton[] pageButtons;
    private JButton aboutButton;
    private JButton chooseDbButton;
    private JButton clearButton;
    private JButton moveButton;
    private JButton clearContentButton;
    private JButton filterButton;
    private JButton clearFieldButton;
    private JButton backButton;
    JButton alignLeftButton;
    JButton alignCenterButton;
    JButton alignRightButton;
    JButton colorButton;
    JButton boldButton;
    JButton italicButton;
    JButton underlineButton;
    JButton indentButton;
    JButton outdentButton;
    private JButton editButton;
    private JButton cancelButton;
    private JButton newButton;
    private JButton clearSearchButton;
    private JButton searchButton;
    private JButton createButton;
    private JButton saveButton;
    private JButton deletePageButton;
    private JButton deregisterButton;
    private JButton deleteWordButton;
    private JButton renameButton;
    private JButton exportButton;
    private ButtonGroup filterGroup;
    private JButton contactButton;
    private JButton closeButton;
    private JButton openButton;
    private JButton exportButton2;
    private JButton linkButton;
    private JButton closeAllButton;
    private JButton foundToRdButton;
    private JButton copyButton;
    JButton extraButton;
    private JButton findWordsButton;
    private JButton findPageButton;
    private JButton confirmButton;
    private JButton insertButton;
    private JButton applyButton2;
    private JButton applyButton;
    private JButton forwardButton;
    private JButton duckButton;
    private JButton stopButton;
    private JCheckBox autoLoginCheck;
    private JCheckBox autoSavePrefCheck;
    private JCheckBox autoSaveCheck;
    private JCheckBox autoScrollBox;
    private JCheckBox catchLinksCheck;
    private JCheckBox dateStampCheck;
    private JCheckBox doNotClearCheck;
    private JCheckBox caseSensitiveBox;
    JCheckBox matchCaseBox;
    private JCheckBox autoSaveBox;
    private JCheckBox italicBox;
    private JCheckBox darkModeBox;
    private JCheckBox enableScriptBox;
    private JCheckBox autoIndentBox;
    private JCheckBox fixHttpCheck;
    private JCheckBox keepCookiesBox;
    JComboBox databaseCombo;
    JScrollPane textScroll;
    private JScrollPane treeScroll;
    private JTextArea bodyArea;
    JTextPane contentPane;
    private JTree navTree;
    private TextArea infoArea;
    JLabel countLabel;
    private JLabel headerLabel;
    private JLabel noteLabel;
    private JLabel imageLabel;
    private JLabel headerLabel2;
    private JLabel footerLabel2;
    private JLabel captionLabel;
    private JLabel levelLabel;
    private JLabel infoLabel2;
    private JLabel encodingLabel;
    private JList historyList;
    private JList recentList;
    private JList sideList;
    private JList bookmarkList;
    private JMenuItem copyItem2;
    private JMenuItem cutItem;
    private JMenuItem closeItem2;
    private JMenuItem printItem;
    private JMenuItem exportItem;
    private JMenuItem importItem;
    private JMenuItem cutItem2;
    private JMenuItem unselectItem;
    private JMenuItem renameItem;
    private JMenuItem reloadItem;
    private JMenuItem stopItem;
    private JMenuItem redoItem;
    private JMenuItem copyItem;
    private JMenuItem zoomOutItem;
    private JMenuItem zoomInItem;
    private JMenuItem findItem;
    private JMenuItem selectAllItem;
    private JMenuItem deleteItem;
    private JMenuItem moveItem;
    private JMenuItem clearAllItem;
    private JMenuItem undoItem;
    private JMenuItem redoItem2;
    private JMenuItem newItem;
    private JMenuItem duplicateItem;
    private JMenuItem helpItem;
    private JMenuItem saveItem;
    private JMenuItem aboutItem2;
    private JMenuItem prefsItem;
    private JMenuItem optionsItem;
    private JMenuItem viewSourceItem;
    private JMenuItem closeItem;
    private JMenuItem bookmarkItem;
    private JMenuItem logItem;
    private JMenuItem historyItem;
    private JMenuItem favoritesItem;
    private JMenuItem pasteItem;
    private JMenu debugMenu;
    private JMenu viewMenu;
    private JMenu formatMenu;
    private JMenu helpMenu;
    private JMenu searchMenu;
    private JMenu navigateMenu;
    private JMenu helpMenu2;
    private JMenu bookmarksMenu;
    private JMenu historyMenu;
    private JMenu filterMenu;
    private JMenu languageMenu;
    private JMenu pageMenu;
    private JMenuItem saveAsItem2;
    private JMenu editMenu3;
    private JMenu filterMenu2;
    private JMenu navMenu;
    private JMenu languageMenu2;
    private JMenu optionsMenu;
    private JMenu exportMenu;
    private JMenu editMenu;
    private JMenu contentMenu;
    private JMenuItem quitItem;
    private JProgressBar progressBar;
    private JProgressBar loadBar;
    private JPasswordField passwordField;
    private JPasswordField confirmField;
    private JPasswordField newPasswordField;
    private JRadioButton allRadio;
    private JRadioButton linksRadio;
    private JRadioButton stretchRadio;
    private JTextField filterField;
    private JTabbedPane tabPane;
    JTextField commentField;
    private JTextField nameField;
    private JTextField pathField;
    JTextField addressField;
    private JTextField emailField;
}
