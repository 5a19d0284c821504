package app.cloud;

import evmelor.editor.AppState;

public final class StatusReporter {

    public static void showMessage(String word, boolean isDisplay) {

        //if activated display text directly in status line
        if (isDisplay && word != null) {
            AppState.getMainView().setInfoText(word);
        } //show text after existing text 
        else {
            AppState.getMainView().setInfoText(AppState.getMainView().getInfoText() + " " + word);
        }
        AppState.getMainView().setCursorMode(0);
    }
}
