/*
 * Runs the client's start-up version check, its command line, and the local password and remote
 * Cloud account flows, reaching a remote table through query and post helpers and an FTP store
 * through FtpManager. checkForUpdate refuses a build whose release date has passed and then hands
 * over to checkCloudVersion. checkCloudVersion reads the version row, stores the FTP host and
 * plugin lists in AppSettings, and keeps any offered download in static fields that
 * startOfferedDownload reads later. registerCloudUser may first run changePassword, then uses
 * loadUserRecords to choose between inserting a row, updating the user's row or refusing.
 * deleteCloudAccount removes remote rows and FTP files and resets the local password to the
 * master-key hash, which registerCloudUser then treats as the support login; dialogs share the
 * messageLabel field.
 */
package app.cloud;

import java.awt.Desktop;
import java.awt.Font;
import java.awt.HeadlessException;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import evmelor.MainWindow;
import evmelor.LoginValidator;
import evmelor.editor.AppState;
import evmelor.archive.ArchiveQuery;
import evmelor.archive.ArchiveUpdate;
import evmelor.command.CommandHandler;
import evmelor.command.CommandParser;
import evmelor.net.ActivityFetcher;
import evmelor.search.SearchController;
import evmelor.util.DateUtil;
import evmelor.util.SettingsXml;
import evmelor.util.TextUtils;
import app.codec.ShiftCipher;
import app.activity.DeleteRequest;
import app.activity.FormPoster;
import app.activity.RaznoUpdateRequest;
import app.activity.RemoteQuery;
import app.ftp.FtpManager;

/**
 * Instance members keep per-window flow state (controller, last message, shared dialog label),
 * while the static members hold the offered download and helpers that need no instance.
 */
public class CloudAccount
{
    /**
     * Created by checkForUpdate, or lazily by checkCloudVersion when that was skipped; it is used
     * only to exit the application when the version is refused.
     */
    private SearchController   viewController;
    private DateUtil           stringUtil       = new DateUtil();
    private LoginValidator     passwordHelper   = new LoginValidator();
    private UserIdReader       settings         = new UserIdReader();
    /**
     * Text last shown through the notifier by runCommand, or the text of the dialog shown when the
     * user cancels deleteCloudAccount.
     */
    private String             lastMessage      = "";
    /**
     * Shared label reused by the dialogs; several paths replace it with createMessageLabel, so
     * later setText calls change whichever label was assigned last and keep its font.
     */
    private JLabel             messageLabel     = new JLabel();
    /** The link and size of the newer version that the version check offered; null while none is. */
    private static String      offeredLink, offeredSize;

    

    /**
     * Executed at application start.<br>
     * Checks whether this version may still be used and offers a newer version from Cloud.<br/>.
     */
    public final void checkForUpdate( MainWindow mainWindow )
    {
        mainWindow.setCursorMode( 1 );
        viewController = new SearchController( mainWindow );
        boolean isObsolete = false;
        /** Check is version too old to run. */
        String releaseDate = AppSettings.appVersion;
        String todayDate =  DateUtil.getFormattedDate( 3 );
        // A build is refused here, before any network call, and checkCloudVersion is reached only
        // when this test is false.
        if ( DateUtil.isAfterToday( releaseDate ) ) {// releaseDate is after today
             JOptionPane.showMessageDialog(
                     mainWindow,
                     "This version is outdated!\nVisit " + evmelor.AppSettings.getAppHost() + " and download newer version.");
             isObsolete = true;            
        }
        if ( isObsolete ) {
              viewController.exitApplication();
              return ;
        }            
        // The remote check runs only for a build not yet refused and reuses the controller made
        // above.
        checkCloudVersion( mainWindow );
    }

    /**
     * The rest of the start-up check, once the release date has passed: reads the version row of
     * the Cloud, stores the FTP host and the plugin lists, and offers a newer version.
     */
    public final void checkCloudVersion( MainWindow mainWindow )
    {
        mainWindow.setCursorMode( 1 );
        // Lets checkCloudVersion be called on its own, without checkForUpdate having created the
        // controller first.
        if ( viewController == null ) viewController = new SearchController( mainWindow );
        /** Fetch version data from cloud. */
        ActivityFetcher activityFetcher = new ActivityFetcher();
        // The fetch with two empty arguments runs before the version query; its result is not read
        // here.
        activityFetcher.fetchActivities( "","" );

        String[] columnNames = new String[]{ "verzija", "poruka", "zadownload", "zadownloadsize", "zadnjidan", "ftpserver", "aboutlan", "appname" };
        String columnHeader = "verzija";
        String indentificator = "appname";
        String searchString = AppSettings.ftpDirectory;
        RemoteQuery prepareQuery = new RemoteQuery();
        // Asks the remote table for the listed columns of the rows whose appname equals
        // AppSettings.ftpDirectory, with ";" as separator; only the first returned record is used,
        // so the list must hold at least one entry.
        ArrayList foundRecords = prepareQuery.selectWhereEq(columnHeader,columnNames,indentificator,searchString,";",true);
        HashMap record = (HashMap)foundRecords.get( 0 );
        // An error reply is a record that ShiftCipher.isErrorResponse recognises; its text, if
        // any, sits under the key "-1", and the method stops without touching AppSettings.
        boolean jsonT = ShiftCipher.isErrorResponse( record );//error
        if ( jsonT ) {
            String msg = (String) record.get( "-1" );
            if ( msg == null) {
                msg = "Unknown error from Cloud";
                mainWindow.setCursorMode( 0 );
            }
            JOptionPane.showMessageDialog(mainWindow, "Error reading Cloud." + "\n" + msg );
            mainWindow.setCursorMode( 0 );
            return ;
        }
        
        String versionNumber = (String) record.get( "verzija" );
        String zadnjidan = (String) record.get( "zadnjidan" );
        String downloadlink = (String) record.get( "zadownload" );
        String downloadsize = (String) record.get( "zadownloadsize" );
        String appname = (String) record.get( "appname" );

        // A missing download size is taken as an unreadable version row: the reply's "Error" entry
        // is shown and nothing is stored.
        if (downloadsize == null ) {
             JOptionPane.showMessageDialog(mainWindow, "Can not read Cloud in step one." + "\n" + (String) record.get( "Error" ));
             mainWindow.setCursorMode( 0 );
             return;
        } else {
            // The ftpserver column is stored through AppSettings.setCurrentUser, the value
            // resolveDisplayMode later reads through getCurrentUser.
            AppSettings.setCurrentUser( (String) record.get( "ftpserver") );
            String tempStr = (String) record.get( "aboutlan" );
            // The aboutlan column is a list of entries separated by ENTRY_SEPARATOR, each holding
            // fields separated by FIELD_SEPARATOR. An entry with at least two fields adds its
            // first field to the items list; an entry without the field separator is left out of
            // items but is still copied whole into the entries list below.
            String items[] = tempStr.split( evmelor.AppSettings.ENTRY_SEPARATOR );
            ArrayList<String>itemsList = new ArrayList<>();
           
            for ( String part : items ) {
                String newTemp[] = part.split( evmelor.AppSettings.FIELD_SEPARATOR );
                if ( newTemp.length > 1 ) {
                    itemsList.add( newTemp[0] );
                }
            }      
            
            // setItems receives only the names, while setEntries receives every raw entry,
            // including those skipped above.
            AppSettings.setItems( itemsList);            
            ArrayList<String> downloadAllList = new ArrayList<>(); 
            downloadAllList.addAll( Arrays.asList(items) );            
            AppSettings.setEntries( downloadAllList );
        }
        
      mainWindow.setCursorMode( 0 );

        // A row without a version number ends the check silently once the lists above are stored.
        if (versionNumber == null) {
            return ;
        } else {
            if ( ! versionNumber.equals( "37" ) ) { // cloud version differs from this version
                // zadnjidan minus 2 is compared as an integer with the number from
                // formatDateByMode(3, ""). For example zadnjidan "20" gives 18, and a current
                // value of 19 makes 18 < 19 true, so the user is sent to the website and the app
                // exits. A non-numeric zadnjidan makes Integer.valueOf throw NumberFormatException
                // out of this method.
                int ldan = Integer.valueOf( zadnjidan )-2;
                if( ldan < Integer.valueOf( AppState.getTextHelper().formatDateByMode( 3, "" ) ) ) {
                    //application is too old, direct to update by http
                    JOptionPane.showMessageDialog(mainWindow, "This version is outdated. Go to \nhttps://www.brightdesk.example/\nto get updated version.");
                    viewController.exitApplication();                       
                    return ;                                    
                }
            }
            // The up-to-date message is shown only when the Cloud version is "37" and the main
            // view's body text lacks the "Volimit1" marker; with the marker present, the download
            // offer below appears even for the same version.
            if ( versionNumber.equals( "37" ) && ! (AppState.getMainView().getBodyText()).contains( "Volimit1" ) ) {
                mainWindow.setBodyText( "Your version is up to date. Version - " + versionNumber );
                return ;
            }
            // Link and size are stored before the dialog, so startOfferedDownload can still start
            // this download after the user answers No.
            mainWindow.showTab( 2 );
            offeredLink = downloadlink;
            offeredSize = downloadsize;
            //If new version is available, ask to download it
            JLabel label1 = new JLabel( "MESSAGE" );
            label1.setFont( new Font( "Tahoma", 0, evmelor.AppSettings.getFontSize() ) );
            label1.setText( "New version is available - v. " + versionNumber +". Download?" );
            String[] options = {"Yes", "No"};
            // Option index 0 is "Yes"; closing the dialog returns -1 and takes the "No" branch.
            int res = JOptionPane.showOptionDialog(
                    mainWindow,
                    label1,
                    "New version is there",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.WARNING_MESSAGE,
                    null,     //do not use a custom Icon
                    options,  //the titles of buttons
                    0);

            if (res == 0) { //OK                        
                        mainWindow.setBodyText( "New version download is in progress. Version - " + versionNumber + ". Enable Firewall and Antivirus setting for Brightdesk download!" );                        
                        mainWindow.setCursorMode( 1 );
                        // Updater receives the link and size straight from the version row; cursor
                        // mode is left at 1 on this path.
                        Updater download = new Updater( mainWindow );
                        download.startDownload( downloadlink, downloadsize );
                        mainWindow.setCursorMode( 1 );
                       
                        return ;                                          
            } else {
                        mainWindow.setBodyText( "New version is ready for download: version - " + versionNumber + "." );
                        // Both versions are parsed as integers, and a failed parse leaves 0. For
                        // example Cloud version "40" gives 40 - 37 = 3 > 2 and forces exit, "39"
                        // gives 2 and only shows the ready message, and a non-numeric version
                        // gives 0 - 37 and never forces exit.
                        int oldVer = 0;
                        int newVer = 0;
                        try {newVer = Integer.valueOf( versionNumber );} catch ( NumberFormatException nuff ) {/** Nothing happens here! */ }
                        try {oldVer = Integer.valueOf( "37" );} catch ( NumberFormatException nuff ) {/** Nothing happens here! */ }
                        if ( (newVer-oldVer)>2 ) {
                            JOptionPane.showMessageDialog(mainWindow,
                         "This version is outdated. Update is mandatory. Go\nhttps://www.brightdesk.example/\nto get updated version.");
                            viewController.exitApplication();
                        }
            }
        
        }
    }
        
    /**
     * Start on the "Status from web" pane: begins the download that the version check offered, as
     * its dialog's Yes does. Nothing happens while no newer version was offered.
     */
    public static void startOfferedDownload( MainWindow mainWindow )
    {
        // offeredLink is set only by checkCloudVersion when it offers a download, so before that,
        // or after an up-to-date result, this does nothing.
        if ( offeredLink != null ) {
            new Updater( mainWindow ).startDownload( offeredLink, offeredSize );
        }
    }

    /**
     * Computes labels for buttons in search part of application.
     */
    public static void setButtonLabels(JButton[] buttons) {
        // iter indexes both items and buttons, so item n labels button n; items past the last
        // button are skipped.
        int iter = 0;
        String items[] = AppSettings.getSelectedItems();
        // label lives outside the loop, so an item with fewer than three path segments keeps the
        // label of the previous item, or "" for the first.
        String label = "";
        
        for ( String item: items ) {
            if (iter < buttons.length) { 
                JButton button = buttons[iter];
                String itemA[];
                // The item path is split at the platform separator, quoted so a backslash is
                // matched literally. With "/" as separator, "a/b/c/d" gives a, b, c, d: the button
                // shows "b" above "c", with the full path as tooltip.
                itemA = item.split( java.util.regex.Pattern.quote( java.io.File.separator ) );
                if ( itemA.length - 3 >= 0 ) {
                    label = itemA[ itemA.length - 3 ];
                }
                button.setText( label );
                button.setVisible( true );
                // Fewer than two segments, for example an empty item path that splits into one
                // element, marks this button "Error" and stops, leaving later buttons as they
                // were.
                if ( itemA.length - 2 < 0 ) {
                    button.setText( "Error" );
                    return ;
                }
                button.setText( "<html>" + label + "<br>" + itemA[ itemA.length - 2 ] + "</html>" );
                button.setToolTipText( item );
                button.setVisible( true );    
            }
            iter++;
        }                    
    }

    /**
     * Runs commands entered in command line.<br>
     * Used for command line with shortcuts for some operations.<br/>..
     *
     */
    public final void runCommand(MainWindow mainWindow) {
        
        // Clears the notifier before the new command is parsed.
        AppState.getNotifier().showMessage( "", true ); // notifications
        String inputCommand = mainWindow.getInputField().trim();

        CommandParser commandParser = new CommandParser();
        String parsedCommand[] = commandParser.parse( inputCommand );
        mainWindow.setCursorMode( 1 );
        // A parse error carries its message in parsedCommand[1]: text before the first dot becomes
        // the notification and the part between the first and second dot goes to the body pane.
        // For example "Unknown command. Try help" gives "Unknown command" and "Try help"; a
        // message without a dot is replaced by "Execution failed."
        if ( parsedCommand[0].equals( evmelor.AppSettings.STATUS_ERROR ) ) {
            lastMessage = "Execution failed.";
            if ( parsedCommand[1].indexOf( '.' ) >= 0 ) {
                String sArray[] = parsedCommand[1].split( "\\." );
                lastMessage = sArray[0].trim();
                if ( sArray.length > 1 ) {
                    mainWindow.setBodyPaneText( sArray[1].trim() );
                }
            }
            AppState.getNotifier().showMessage( lastMessage, true );
            mainWindow.setCursorMode( 0 );
            return;
        }
        // Result of the executed command: [0] status, [1] message
        String commandResult[] = new String[]{ evmelor.AppSettings.STATUS_ERROR, ""};
        CommandHandler cmdhan = new CommandHandler(); 
        cmdhan = new CommandHandler(); 
        // The branches test getLastCommand one after another, and each sets commandResult only for
        // its own code.
        if ( commandParser. getLastCommand().equals( "01" ) ) {
            commandResult = cmdhan.addCommand( parsedCommand[1] );
        }

        // Code "11" reads the pokrecem and lokacija columns of the pokretacka table and reports
        // that result when its first element is non-null; otherwise the "Failed on second word"
        // error stays.
        if ( commandParser. getLastCommand().equals( "11" ) ) {
            commandResult = new String[]{ evmelor.AppSettings.STATUS_ERROR, "Failed on second word"};
            ArchiveQuery archiveQuery = new ArchiveQuery();
            String[] result = archiveQuery.selectColumns( "pokrecem,lokacija", "pokretacka" );
            if ( result[0] != null ) {
                commandResult = result;                
            }
        }

        //delete command
        if ( commandParser. getLastCommand().equals( "21" ) ) {
            commandResult = cmdhan.deleteCommand( parsedCommand[1] );
        }         
        if ( commandParser. getLastCommand().equals( "31" ) ) {
            String data = parsedCommand[1];
            String err = "Failed to rename command. Syntax is: rename, space, now name, space, new name.";
            commandResult = new String[]{ evmelor.AppSettings.STATUS_ERROR, err};
            // The argument is split at commas, and the trimmed second and first parts are passed
            // to updateColumnWhere on pokrecem; without a comma cmd[1] does not exist. Any
            // positive row count turns the preset error into the info "Command renamed".
            String cmd[] = data.split( "," );                       
                    int uspjesno = ArchiveUpdate.updateColumnWhere( "pokretacka", "pokrecem",
                            cmd[1].trim(), cmd[0].trim() );
                    if ( uspjesno > 0 ) {
                        commandResult[0] = evmelor.AppSettings.STATUS_INFO;
                        commandResult[1] = "Command renamed";
                    }
        }
        if ( commandParser. getLastCommand().equals( "41" ) || commandParser.getLastCommand().equals( "41b" ) ) {
            commandResult = cmdhan.translate( parsedCommand[1] );
            // translate reports a found translation with its command code; it shows as info.
            if ( commandResult[0].equals( "41" ) ) commandResult[0] = evmelor.AppSettings.STATUS_INFO;
        }
        if ( commandParser.getLastCommand().equals( "51" ) ) {
            // For code "51" only the status comes from findNode, which searches with the main
            // view's input field; the message stays "".
            commandResult[0] = AppState.getRenameDialog().findNode( mainWindow, AppState.getMainView().getInputField() );
        }      
        // ready to write new messages  
        if (commandResult[0].equals( evmelor.AppSettings.STATUS_ERROR ) || commandResult[0].equals( evmelor.AppSettings.STATUS_INFO )) {
            mainWindow.setBodyPaneText("");
            lastMessage = commandResult[1];
            if (!lastMessage.equals("")) {
                AppState.getNotifier().showMessage( lastMessage, true );
            }
            
        }
        mainWindow.setCursorMode( 0 );
        return;
    } // runCommand end
    
    /**
     * Changes password
     */
    public final void changePassword(MainWindow mainWindow) {
        mainWindow.setCursorMode( 1 );
        String usernName = AppState.getNodeStore().getSetting( "razno", "sr" );
        // The stored username, setting sr of razno, must be an email address before any password
        // is checked.
        if ( ! DateUtil.isValidEmail( usernName ) ) {
            JOptionPane.showMessageDialog( mainWindow, "Enter username in email form and hit Save." );
            return ;
        }
        boolean isEnlishedMemoryCorrect;
        // With an empty first password field, LoginValidator.isValidLogin decides; otherwise the
        // entered text is matched against the stored password.
        if ( mainWindow.getFirstPassword().trim().equals("") ) {
            isEnlishedMemoryCorrect = passwordHelper.isValidLogin( mainWindow, AppState.getNodeStore() );
        } else {
            isEnlishedMemoryCorrect = passwordHelper.matchesPassword( mainWindow.getFirstPassword(), AppState.getNodeStore() );
        }
        if ( ! isEnlishedMemoryCorrect ) {
            messageLabel = createMessageLabel( "Old Password does not match!" );
            String newPassword = LoginValidator.hashPassword( mainWindow.getFirstPassword() );
            JOptionPane.showMessageDialog( mainWindow, messageLabel, newPassword, JOptionPane.INFORMATION_MESSAGE );
            mainWindow.setCursorMode( 0 );
            return ;
        }
        // The second and third fields are the new password and its repetition, checked together by
        // isPasswordValid.
        boolean isNewMemoryCorrect = passwordHelper.isPasswordValid( mainWindow.getSecondPassword(), mainWindow.getThirdPassword());
        if ( ! isNewMemoryCorrect ) {
            messageLabel = createMessageLabel( "New Passwords do not match!" );
            messageLabel.setText( "New Passwords do not match!" );
            JOptionPane.showMessageDialog( mainWindow, messageLabel );
            mainWindow.setCursorMode( 0 );
            return ;
        }
        String goodPassword = mainWindow.getSecondPassword();
        // Only the hash is stored, in column xp of the admin table; exactly one updated row counts
        // as success, and zero or several rows are reported as failure.
        goodPassword = LoginValidator.hashPassword( goodPassword );
        AppState.getPathStore();
        int updated = ArchiveUpdate.updateColumnById( "admin", "xp", goodPassword );         
        if ( updated != 1 ){
            messageLabel = createMessageLabel( "Local password update failed!" );
            JOptionPane.showMessageDialog( mainWindow, messageLabel );
            mainWindow.setCursorMode( 0 );
            return ;
        }       
        // The success text goes onto whatever label messageLabel holds at this point, for example
        // one made by an earlier createMessageLabel call.
        messageLabel.setText( "Local password has been set!" );
        JOptionPane.showMessageDialog( mainWindow, messageLabel );
        
        // The popup menu's login state is refreshed only after the new hash is stored.
        AppState.getPopupMenu().updateLoginState();
        mainWindow.setCursorMode( 0 );
        return ;        
    }

        /**
         * Builds a fresh Tahoma label at the configured font size; callers that assign it to
         * messageLabel replace the shared label.
         */
        public static JLabel createMessageLabel(String text) {
        JLabel label = new JLabel(text);
        label.setFont(new Font( "Tahoma", Font.PLAIN, evmelor.AppSettings.getFontSize() )); // NOI18N
        return label;
    }
        
    /** Used to save Cloud account new record, or new password.
     * Complete Cloud check.
     * This is also registration.*/
    public final void registerCloudUser(MainWindow mainWindow) {
        mainWindow.setCursorMode( 1 );        
        String usernName = AppState.getNodeStore().getSetting( "razno", "sr" );  
        String usrName = AppState.getNodeStore().getSetting( "razno", "ss" );
        String urlTxt = mainWindow.getUrlText();        
        
        boolean isSupportLogin = false;
        // A stored admin hash equal to the hash of AppSettings.masterKey marks the support login,
        // the state that deleteCloudAccount leaves behind.
        if ( LoginValidator.loadAdminPassword( AppState.getNodeStore() ).equals( LoginValidator.hashPassword ( evmelor.AppSettings.masterKey ) ))
            isSupportLogin = true;
        boolean isValidCloudUser = true;        
        
        /** Set password for support. support is not valid user, just support for support:)*/
        if ( mainWindow.getFirstPassword().equals( mainWindow.getSecondPassword() ) &&
                mainWindow.getFirstPassword().equals( mainWindow.getThirdPassword() ) &&  TextUtils.isEmailAddress(urlTxt) && isSupportLogin ) {
            mainWindow.clickApply();
            changePassword(mainWindow);   
            isSupportLogin = false;
            if ( LoginValidator.loadAdminPassword( AppState.getNodeStore() ).equals( LoginValidator.hashPassword ( evmelor.AppSettings.masterKey ) ))
                isSupportLogin = true;
             usernName = AppState.getNodeStore().getSetting( "razno", "sr" );  
             usrName = AppState.getNodeStore().getSetting( "razno", "ss" );
        }        
        
        
        
        // From here the username of setting sr must be an email address and the support login must
        // be gone; otherwise registration stops with a message.
        if (! TextUtils.isEmailAddress(usernName) ) {
            messageLabel.setText( "Enter username in Choose username field and Save Pref.");
            JOptionPane.showMessageDialog( mainWindow, messageLabel );
            mainWindow.setCursorMode( 0 );
            return ;
        }
        
        if ( isSupportLogin ) {
            messageLabel.setText( "Set password, first.");
            JOptionPane.showMessageDialog( mainWindow, messageLabel );
            mainWindow.setCursorMode( 0 );
            return ;           
        }
        
        // The first password field has to match the stored password, whose stored hash is what the
        // Cloud receives as postavkec.
        isValidCloudUser = passwordHelper.matchesPassword( mainWindow.getFirstPassword(), AppState.getNodeStore() );
        if (! isValidCloudUser) {
            messageLabel.setText( "Password does not match.");
        JOptionPane.showMessageDialog( mainWindow, messageLabel );
        mainWindow.setCursorMode( 0 );
            return;   
        }
        
        String passwordHash = LoginValidator.loadAdminPassword( AppState.getNodeStore() );
        String cloudUuid = AppState.getNodeStore().getSetting( "razno", "su" );    
        String setDisplayMode = "";
        // The display mode column carries the ss username only when the window's case-sensitive
        // option is on; otherwise it is "".
        if ( mainWindow.isCaseSensitive() )
            setDisplayMode = usrName;
        // With the "Volimit1" marker in the body text, the stored UUID is ignored and a new one is
        // generated below.
        if ( AppState.getMainView().getBodyText().contains( "Volimit1" ) ) {
            cloudUuid = "";
        }
       if (cloudUuid.equals("")) {
            String uuidGenerator = AppState.getTextHelper().uniqueStamp();
            cloudUuid = uuidGenerator;
        }
        // A UUID whose length differs from AppSettings.rowHeight clears the local su setting and
        // aborts, so the value is not kept for the next attempt.
        if ( cloudUuid.length() != evmelor.AppSettings.rowHeight ) {
                AppState.getPathStore();
                ArchiveUpdate.updateColumnById( "razno", "su", "" );
                    messageLabel = createMessageLabel( "User ID creation failed." );
                    JOptionPane.showMessageDialog( mainWindow, messageLabel );
           mainWindow.setCursorMode( 0 );
            return;
        }

            // The lookup matches this UUID or the ss username. A single record with one entry is a
            // status reply keyed "1", "0" or "-1"; a single record with four entries is a matching
            // user row.
            ArrayList queriedTable = loadUserRecords(cloudUuid, usrName);
            if ( queriedTable.size()==1 ) { 
                HashMap record = (HashMap) queriedTable.get( 0 );
                int columns = record.size();
                Map.Entry<String,String>entry = (Map.Entry<String,String>) record.entrySet().iterator().next();
                if ( columns==1 ) {
                    String errorKey = entry.getKey();
                    String errorValue = entry.getValue();
                    switch ( errorKey ) {
                        // Key "1" with value "0 rows" means no row matched, the only case that
                        // inserts a new user; any other value under "1" asks the user to
                        // unregister first.
                        case "1":
                            {
                                if ( cloudUuid.trim().equals( "" ) ) {
                                    messageLabel.setText( "User UID length is incorrect." );
                                    JOptionPane.showMessageDialog(mainWindow, messageLabel );
                                    mainWindow.setCursorMode( 0 );
                                    return;                                
                                }
                                if ( !errorValue.equals( "0 rows" ) ) {
                                    messageLabel.setText( "Unregister first." );
                                    JOptionPane.showMessageDialog(mainWindow, messageLabel );
                                    mainWindow.setCursorMode( 0 );
                                    return;                                
                                }                                
                                FormPoster poster = new FormPoster();
                                String qs = AppState.getNodeStore().getOption( "sq" );
                                // Each value is sent twice: quoted under its column-named key, and
                                // unquoted as p1 to p9 for the placeholders of the INSERT
                                // statement.
                                HashMap<String,String> map = new HashMap<>();
                                map.put( "postavkeu", "'" + qs + "'" );
                                map.put( "ts", "''" );
                                map.put( "postavkea", "'" + cloudUuid + "'" );
                                map.put( "postavkeb", "'" + AppSettings.versionLabel + "'" );
                                map.put( "postavkec", "'" + passwordHash + "'" );
                                map.put( "postavked", "'" + usernName + "'" );
                                map.put( "postavkee", "'" + usrName + "'" );
                                map.put( "primamod", "'" + setDisplayMode + "'" );
                                map.put( "demo", "'" + "ne" + "'" );
                                map.put( "sqlsql", "INSERT INTO razno (postavkeu, ts, postavkea, postavkeb,"
                                    + " postavkec, postavked, postavkee, primamod, demo) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)");
                                // The array must follow the column order of the INSERT: postavkeu,
                                // ts, postavkea, postavkeb, postavkec, postavked, postavkee,
                                // primamod, demo.
                                String[] values = { qs, "", cloudUuid, AppSettings.versionLabel, passwordHash, usernName, usrName, setDisplayMode, "ne" };
                                for ( int i = 0; i < values.length; i++ ) map.put( "p" + ( i + 1 ), values[i] );
                                String answerPost = poster.postQuery( map );
                                // Only a reply equal to AppSettings.RESPONSE_OK counts as created;
                                // any other reply is shown as the reason.
                                if ( answerPost.equals( evmelor.AppSettings.RESPONSE_OK ) ) {
                                    // make directory on cloud FTP named by username
                                        try {
                                            if ( AppSettings.getCurrentUser().equals("") ) {
                                                AppSettings.setCurrentUser(AppSettings.getCurrentUser() );
                                            }
                                            FtpManager ftpManager = new FtpManager();
                                            // The FTP directory is named after the ss username,
                                            // and the UUID is written to the local su setting only
                                            // after the remote insert succeeded; a local update
                                            // count other than 1 is reported in the same dialog.
                                            String path = "/"+usrName;
                                            ftpManager.makeDirectory( path );
                                            AppState.getPathStore();
                                            int uspjesno = ArchiveUpdate.updateColumnById( "razno", "su", cloudUuid );
                                            if ( uspjesno == 1 ) {
                                                messageLabel.setText( "New Cloud user " + usernName + " has been created " );
                                                JOptionPane.showMessageDialog( mainWindow, messageLabel );
                                            } else {
                                                messageLabel.setText( "New Cloud user " + usernName + " has been created " + "\n" + "Local update failed." );
                                                JOptionPane.showMessageDialog( mainWindow, messageLabel );
                                            }   
                                            resolveDisplayMode( mainWindow );
                                        } catch ( HeadlessException he ) {
                                            he.getLocalizedMessage();
                                        }                              
                                } else {
                                    messageLabel = createMessageLabel( "New Cloud user has NOT been created \n" + answerPost ); 
                                    JOptionPane.showMessageDialog( mainWindow, messageLabel );
                                }
                                break;
                            }
                        case "0":
                            messageLabel.setText( "Error " + errorValue +" ."  );
                            JOptionPane.showMessageDialog( mainWindow, messageLabel );
                            break;
                        case "-1":
                            messageLabel.setText( "Unknown Error."  );
                            JOptionPane.showMessageDialog( mainWindow, messageLabel );
                          break;
                        default:
                            break;
                    }
                } else {
                    // A four-column row is compared on username (postavkee) and UUID (postavkea),
                    // missing values read as "". Both matching updates the row with the new
                    // password hash and display mode; only the username matching means another
                    // user holds it; only the UUID matching means this client is registered under
                    // another username; neither matching ends without a message.
                    if ( columns==4 ) {
                        String gotValue = (String) record.get( "postavkea" );
                        String usrVal = (String) record.get( "postavkee" );
                        if ( usrVal == null ) usrVal = "";
                        if ( gotValue == null ) gotValue = "";
                        boolean u[] = new boolean[2];
                            u[0] = false; // same username
                            u[1] = false; // same UUID
                        if ( usrVal.equals( usrName ) ) u[0] = true;
                        if ( gotValue.equals( cloudUuid ) ) u[1] = true;
                        if ( u[0] && u[1] ) {
                            HashMap fieldsAndCriteria;                                    
                            fieldsAndCriteria = RaznoUpdateRequest.buildUpdateMap( passwordHash, setDisplayMode, cloudUuid);
                            RaznoUpdateRequest updater = new RaznoUpdateRequest();
                            // postQueryWithStatus returns an array whose second element is the
                            // reply compared with RESPONSE_OK.
                            String updateResponse[] = updater.postQueryWithStatus( fieldsAndCriteria );

                            if ( updateResponse[1].equals( evmelor.AppSettings.RESPONSE_OK ) ) {
                                resolveDisplayMode( mainWindow );
                                messageLabel.setText( "Cloud user " + usernName + " has been updated " );
                                JOptionPane.showMessageDialog( mainWindow, messageLabel );
                                
                            } else {
                                messageLabel.setText( "<html>Cloud user " + usernName + " has NOT been updated <br>"
                                        + updateResponse[1] + ".</html>" );
                                JOptionPane.showMessageDialog( mainWindow, messageLabel );
                                
                            }

                            mainWindow.setCursorMode( 0 );
                            return;
                        }
                        if ( !u[1] && u[0] ) {
                            messageLabel.setText( "<html>Username is taken. Choose different username.</html>" );
                            JOptionPane.showMessageDialog( mainWindow, messageLabel );
                            mainWindow.setCursorMode( 0 );
                            return;                            
                        }                       
                        if ( u[1] ) {
                            messageLabel.setText( "<html>Enter your correct username.<br>You are already registered.</html>" );
                            JOptionPane.showMessageDialog( mainWindow, messageLabel );
                            mainWindow.setCursorMode( 0 );
                            return;
                        }
                    }                    
                }                
              } else {
                    // Two records get the duplicate-username message; zero or more than two
                    // records end with no message.
                    if ( queriedTable.size()==2 ) {
                         messageLabel.setText( "<html>Two same usernames in Cloud.<br>Contact Brightdesk.</html>" );
                         JOptionPane.showMessageDialog( mainWindow, messageLabel );
                         mainWindow.setCursorMode( 0 );
                    }
              }         
        mainWindow.setCursorMode( 0 );
    }

    

    
    /**
     * Unregister from Cloud: deletes user record from database.<br/>.
     */
    public final void deleteCloudAccount( MainWindow mainWindow) {
        int cancelDelete;
        String usersUuid = AppState.getNodeStore().getSetting( "razno", "su" );            
        String user = AppState.getNodeStore().getSetting( "razno", "sr" );            
        // Deletion is allowed only when the stored admin hash equals the hash of the entered first
        // password, and that stored hash then selects the remote row.
        String password = LoginValidator.loadAdminPassword( AppState.getNodeStore() );
        String passwordEntered = LoginValidator.hashPassword( mainWindow.getFirstPassword() );
        boolean passwordMatch = password.equals( passwordEntered );
        if (! passwordMatch) {
            messageLabel.setText( "Passwords do not match!" );
            JOptionPane.showMessageDialog( mainWindow, messageLabel );
            
            mainWindow.setCursorMode( 0 );
            return ;
        }
        // The stored UUID must have the length AppSettings.rowHeight, the same rule registration
        // enforces.
        if ( ! ( usersUuid.length() == evmelor.AppSettings.rowHeight ) ) {
            messageLabel.setText( "User UID length is incorrect." );
            JOptionPane.showMessageDialog( mainWindow, messageLabel );
            
            mainWindow.setCursorMode( 0 );
            return ;
        }
        messageLabel.setText( "<html>Permanently remove all your data from Cloud?<br>Warning: This action is permanent.</html>" );
        String labels[] = new String[]{ "Yes", "No"};
        // Passing labels[1] makes "No" the initially selected option.
        cancelDelete = JOptionPane.showOptionDialog( mainWindow, messageLabel, "Cloud data removing process", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, labels, labels[1]);
        if (cancelDelete != 0) { // no delete: "No" or the dialog closed
            lastMessage = "Your information stay in Cloud";
            JOptionPane.showMessageDialog( mainWindow, lastMessage );
            
            return ;
        }      
        mainWindow.setCursorMode( 1 );
        DeleteRequest delRequest = new DeleteRequest();
        String encodedUser = DateUtil.encodeEmailKey( user );
        // The remote row is matched on postavkec equal to the stored hash and postavkee equal to
        // the sr username encoded by DateUtil.encodeEmailKey.
        String delResult = delRequest.deleteByEqualMatch( "razno","postavkec", password, "postavkee", encodedUser, true );
        if ( delResult.equals( evmelor.AppSettings.RESPONSE_OK ) ) {
            AppState.getPathStore();
            // The local UUID is cleared as soon as the remote row is gone, before the file cleanup
            // below.
            ArchiveUpdate.updateColumnById( "razno", "su", "" );
            messageLabel.setText( "Cloud user " + user +
                    " has been DELETED.\nYour local password is reseted. " );
            JOptionPane.showMessageDialog( mainWindow, messageLabel );
            
            mainWindow.setShowImages( false );
            
            // Rows in podaci owned by the encoded user, or whose putic contains it, are removed
            // next; the result of this call is not checked.
            delRequest.deleteByLikeMatch("podaci", "vlasnik", encodedUser, "putic", "%" + encodedUser +"%", true);
            FtpManager ftpManager = new FtpManager();
            String path = "/" + DateUtil.encodeEmailKey( user );
            // The encoded username names the FTP directory; each listed file name is encoded with
            // encodeSpecialChars and prefixed with the directory path, the files are deleted
            // together, and the directory is removed in a second call.
            ArrayList files = ftpManager.listFiles( path, "", false);
            if ( files.size() > 0 ) {
                String ftpFilesToDelete[] = new String[ files.size() ];
                int j = -1;
                for ( int i=0;i < files.size() ; i++ ) {
                    j++;
                    ftpFilesToDelete[j] = path + "/" + DateUtil.encodeSpecialChars( (String) files.get( i ) );
                    
                }
                ftpManager.deleteItems( ftpFilesToDelete, true );
            }            
            ftpManager.deleteItems( new String[] {path}, false ) ;
            
            AppState.getPathStore();
            ArchiveUpdate.updateColumnById( "razno", "su", "" );
            AppState.getPathStore();
            // Resetting the admin hash to that of the master key puts the client back into the
            // support-login state that registerCloudUser checks.
            ArchiveUpdate.updateColumnById( "admin", "xp", LoginValidator.hashPassword( evmelor.AppSettings.masterKey ) );
            
            resolveDisplayMode( mainWindow );
            // Date stamping and auto save are switched off once the account is gone.
            AppSettings.setDateStamp( false );                
            AppSettings.setAutoSave( false );
            
            AppState.getPopupMenu().updateLoginState();
        } else {
            messageLabel.setText( "<html>Cloud user has NOT been DELETED <br>" + delResult + "</html>" );
            JOptionPane.showMessageDialog( mainWindow, messageLabel );
            
        }
        mainWindow.setCursorMode( 0 );
    }    

    /**
     * Refreshes the search panel.
     *
     */
    public static void refreshAll() {
        AppState.getSearchPanel().refresh();
    }

    /**
     * Shows msg with "Visit" as default; choosing it opens the link in the system browser through
     * Desktop, and an IOException from that launch is logged at SEVERE instead of shown.
     */
    public final void showUpdateLinkDialog(MainWindow mainWindow, String version, String msg, String link) {
        
        messageLabel = createMessageLabel( msg );
        Object[] options = { "Visit", "No, thanks"
                   };
        int option = JOptionPane.showOptionDialog( mainWindow, messageLabel, version,
                JOptionPane.YES_NO_OPTION,
                JOptionPane.INFORMATION_MESSAGE,
                null,     //do not use a custom Icon
                options,  //the titles of buttons
                options[0]); //default button title
        if ( option == 0 ) {
            try {
                Desktop.getDesktop().browse( URI.create( link ) );
            } catch ( IOException ex ) {
                Logger.getLogger( CloudAccount.class.getName() ).log( Level.SEVERE, null, ex );
            }
       }
        return ;        
    }
   
    /**
     * Builds settings XML from the window options and returns 1 when the
     * stored size plus the size reported for the URL text is above 1, else 0.
     */
    public final int resolveDisplayMode( MainWindow mainWindow ) {
        // The local names here differ from the getters they read, so the getter, not the name,
        // tells which window option fills each argument position of buildSettingsXml.
        boolean plainText = mainWindow.isLinksEnabled();
        boolean scriptRemoval = mainWindow.isSkipScripts();
        boolean keepColoring = mainWindow.isMatchCase();
        boolean darkMode = mainWindow.isDarkMode();
        String screenBaseUrl = mainWindow.getUrlText();
        boolean darkTheme = mainWindow.isSaveHistory();
        boolean renameSupport = mainWindow.isFollowLinks();
        boolean enhancedView = mainWindow.isRemoveAds();
        boolean stickySession = mainWindow.isShowSidebar();
        // The fixed string "1280x720" fills the argument position of normalizedDate.
        String normalizedDate = "1280x720";
        boolean autoUpdateMode = mainWindow.isKeepCookies();
        boolean popupWindowsBlocked = mainWindow.isEnableScript();
        boolean accessibilityMode = mainWindow.isAutoSave();
        boolean renameNumberingMode = mainWindow.isCaseSensitive();
        // The ftpserver value stored by checkCloudVersion goes into the settings as viewerWidth.
        String viewerWidth = AppSettings.getCurrentUser();
        boolean showImages = mainWindow.isShowHidden();
        boolean autoPrefix = mainWindow.isAutoScroll();
        SettingsXml settings = new SettingsXml();
        String xmlFile = settings.buildSettingsXml(plainText,
                scriptRemoval,
                keepColoring, darkMode, screenBaseUrl, darkTheme, renameSupport,
                normalizedDate, enhancedView, stickySession,
                autoUpdateMode, popupWindowsBlocked, accessibilityMode,
                renameNumberingMode
                ,viewerWidth, showImages, autoPrefix);
        // The XML is encoded by ShiftCipher.shiftEncodeWithPrefix before storeSettings, and the
        // counts returned by storeSettings and by storeUser for the URL text are added.
        String toStoreServer = ShiftCipher.shiftEncodeWithPrefix( xmlFile );
        int settingsL = SettingsXml.storeSettings( toStoreServer );
        int maxLimit = settings.storeUser( screenBaseUrl ); 
        int fileSizeAllowed = settingsL + maxLimit;
        

        // For example 1 + 1 = 2 gives 1, while 1 + 0 or 0 + 0 gives 0.
        return fileSizeAllowed > 1 ?1 : 0;       

    } 
    
    /**
     * Selects user records from Cloud whose UUID or username matches.<br/>.
     *
     * @return records found
     */
    public static ArrayList loadUserRecords(String UUID, String user) {        
        String queryTable = "razno";
        String columnNames[] = new String[] { "postavkea", "postavked", "postavkec", "postavkee"};
        RemoteQuery checkPresence = new RemoteQuery(); 
        // Rows match when postavkea equals UUID or postavkee equals user, with the four listed
        // columns requested and ";" as separator; a one-entry map in the result is a status reply,
        // not a user row.
        ArrayList recordsTable = checkPresence.selectOr( queryTable, columnNames, "postavkea", UUID, "postavkee", user, ";", true );
        return recordsTable;
    }
    


    
}
