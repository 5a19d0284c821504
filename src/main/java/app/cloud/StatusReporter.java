package app.cloud;

import evmelor.editor.AppState;

public final class StatusReporter {

    public static void showMessage(String word, boolean isDisplay) {

        //if activated display text directly in status line
        if (isDisplay && word != null) {
            AppState.getMainWindow().setInfoText(word);
        } //show text after existing text 
        else {
            AppState.getMainWindow().setInfoText(AppState.getMainWindow().getInfoText() + " " + word);
        }
        AppState.getMainWindow().setCursorMode(0);
    }
}
