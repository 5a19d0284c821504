/*
 * Provides static and instance helpers for strings made of pieces joined by the shared DELIMITER,
 * for turning names and addresses into a filename-friendly form and back, and for cutting text
 * around markers. It also formats numbers and dates, reads files and styled text into bytes, and
 * drives desktop actions: opening a browser or mail client and relaunching a copied executable.
 * Most methods split with String.split, so there DELIMITER acts as a regular expression and
 * trailing empty pieces are dropped, while replace-based methods treat it literally. The shared
 * state is the static moneyFormat, used by addFormatted, and the per-instance lastDate written by
 * getDate.
 */
package evmelor.util;

import static evmelor.AppSettings.DELIMITER;
import static evmelor.AppSettings.SECONDARY_DELIMITER;

import java.awt.Desktop;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.StreamSupport;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;
import javax.swing.text.rtf.RTFEditorKit;
import javax.swing.tree.TreePath;

import org.apache.commons.codec.binary.Base64;

import evmelor.AppSettings;
import evmelor.editor.AppState;

/**
 * Instance methods such as cutLastSegment, textInTag, openUrl and addFormatted need an object,
 * while the rest are static; the only per-instance state is lastDate.
 */
public class TextUtils {

  /**
   * Holds the moment getDate last formatted; each getDate call overwrites it.
   */
  private Date lastDate;

  /**
   * Shared by all calls. The "0" before the decimal point keeps a leading zero: 0.5 formats as
   * "0,50".
   */
  private static DecimalFormat moneyFormat = new DecimalFormat("##,###,##0.00");
  // parseLocaleDouble reads "," as the decimal mark and "." as the thousands mark, so sums are
  // written that way too, whatever the machine's locale.
  static {
    moneyFormat.setDecimalFormatSymbols(java.text.DecimalFormatSymbols.getInstance(java.util.Locale.forLanguageTag("hr")));
  }
  private static DateUtil duService = new DateUtil();

  /**
   * Counts matching pairs, not distinct shared values: a = ["x","x"] and b = ["x","y"] give 2,
   * since every element of a is compared with every element of b. Elements are cast to String, so
   * a non-String element throws ClassCastException, and a null element of a throws
   * NullPointerException.
   */
  public static int countCommon(ArrayList a, ArrayList b) {
    int count = 0;
    for (String a1 : (ArrayList<String>) a) {
      for (String b1 : (ArrayList<String>) b) {
        if (a1.equals(b1)) {
          count++;
        }
      }
    }
    return count;
  }

  /**
   * Escapes the name through DateUtil.encodeSpecialChars, then handles each DELIMITER-separated
   * piece alone: a piece DateUtil.isValidEmail accepts goes through DateUtil.encodeEmailKey, and
   * any other piece gets "@" turned into "$" and "." into "_". Each piece is written back followed
   * by DELIMITER, e.g. the single piece "notes.txt" (if encodeSpecialChars leaves it as is)
   * becomes "notes_txt" plus DELIMITER. decodeEmailParts applies the reverse mapping.
   */
  public static String toSafeName(String nm) {

    String nmEnc = DateUtil.encodeSpecialChars(nm);
    String safe = "";
    String[] nmArr = nmEnc.split(DELIMITER);
    for (int i = 0; i < nmArr.length; i++) {
      if (DateUtil.isValidEmail(nmArr[i])) {
        nmArr[i] = DateUtil.encodeEmailKey(nmArr[i]);
      } else {
        // The replacement is written "\\$" because a bare "$" in a replaceAll replacement starts a
        // group reference.
        nmArr[i] = nmArr[i].replaceAll("@", "\\$");
        // The dot is escaped because replaceAll reads its first argument as a regex, where "."
        // matches any character.
        nmArr[i] = nmArr[i].replaceAll("\\.", "_");
      }
      if (safe.equals("")) {
        safe = nmArr[i] + DELIMITER;
      } else {
        safe += nmArr[i] + DELIMITER;
      }
    }
    return safe;

  }

  /**
   * Undoes the special-character escaping with DateUtil.decodeSpecialChars and passes the result
   * to DateUtil.decodeFileList; normalizePath and cleanPath return the same value.
   */
  public static String normalizeEmail(String nm) {

    String nmEnc = DateUtil.decodeSpecialChars(nm);
    return DateUtil.decodeFileList(nmEnc);
  }

  public static String normalizePath(String nm) {
    return normalizeEmail(nm);
  }

  public static String cleanPath(String nm) {
    return normalizeEmail(nm);
  }

  /**
   * Walks back from the end while characters are whitespace, so "ab  " gives "ab", leading
   * whitespace stays, and an empty or all-whitespace string gives "".
   */
  public static String trimTrailingWhitespace(String source) {

    int i = source.length();
    while (--i >= 0 && Character.isWhitespace(source.charAt(i))) {
    }
    return source.substring(0, i + 1);
  }

  /**
   * Keeps every piece but the last, each followed by DELIMITER. Because split drops trailing empty
   * pieces, a trailing delimiter does not count as a piece: "a"+D+"b"+D gives "a"+D, the same as
   * "a"+D+"b". A single piece gives "". removeLastSegment returns the same result.
   */
  public static String dropLastSegment(String recode) {
    String str_out;
    str_out = "";
    String[] arr_pts = recode.split(DELIMITER);

    for (int i = 0; i < arr_pts.length - 1; i++) {
      str_out += arr_pts[i] + DELIMITER;
    }
    return str_out;
  }

  public static String decodeSafeName(String recnm) {
    return recnm.replace("$_", "-").replace("_", ".").replace("$", "@").replace(DELIMITER, "");
  }

  /**
   * True only for one or more ASCII digits; the empty string gives false, and a sign or decimal
   * point makes it fail.
   */
  public static boolean isAllDigits(String s) {

    return s.matches("[0-9]+");
  }

  /**
   * Reverses toSafeName piece by piece after DateUtil.decodeSpecialChars. The pattern in the loop
   * is isEmailAddress's pattern with "." written as "_" and "@" as "$", so pieces shaped like an
   * encoded address go to DateUtil.decodeEmailKey, while other pieces get "$" back to "@" and "_"
   * back to ".". Each piece is followed by DELIMITER in the result.
   */
  public static String decodeEmailParts(String rcd) {
    String rcDecoded;
    String rcOut = "";
    String[] rc_arPieces;
    rcDecoded = DateUtil.decodeSpecialChars(rcd);
    rc_arPieces = rcDecoded.split(DELIMITER);
    DateUtil du = new DateUtil();

    for (int i = 0; i < rc_arPieces.length; i++) {
      if (rc_arPieces[i].matches("^[_A-Za-z0-9-\\+]+(_[_A-Za-z0-9-]+)*\\$[" + "A-Za-z0-9-]+(_[A-Za-z0-9]+)*(_[A-Za-z]{2,})$")) {
        rc_arPieces[i] = DateUtil.decodeEmailKey(rc_arPieces[i]);
      } else {
        // "\\$" is needed because a bare "$" in a regex is the end-of-input anchor.
        rc_arPieces[i] = rc_arPieces[i].replaceAll("\\$", "@");
        rc_arPieces[i] = rc_arPieces[i].replaceAll("_", "\\.");
      }
      if (rcOut.equals("")) {
        rcOut = rc_arPieces[i] + DELIMITER;
      } else {
        rcOut = rcOut + rc_arPieces[i] + DELIMITER;
      }
    }
    return rcOut;
  }

  public static boolean isEmailAddress(String nm) {

    return nm.matches(
        "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
  }

  /**
   * Returns the first DELIMITER-separated piece that isEmailAddress accepts, or "" when none does;
   * after the loop i equals the piece count only when no break happened.
   */
  public static String findEmail(String mailList) {
    String[] arrMail = mailList.split(DELIMITER);
    int i;
    for (i = 0; i < arrMail.length; i++) {
      if (isEmailAddress(arrMail[i])) {
        break;
      }
    }
    if (i == arrMail.length) {
      return "";
    } else {
      return arrMail[i];
    }

  }

  /**
   * Casts each element to String in order, so a non-String element throws ClassCastException; an
   * empty list gives an empty array.
   */
  public static String[] toStringArray(ArrayList arr) {

    String[] sOut = new String[arr.size()];
    for (int i = 0; i < arr.size(); i++) {
      sOut[i] = (String) arr.get(i);
    }
    return sOut;
  }

  public static String[] extractUrl(String sInput) {

    String[] arOut = new String[]{"0", ""};
    String sBuff = "";
    int startIndex, endIndex;

    startIndex = sInput.indexOf("http:");
    if (startIndex < 0) {
      startIndex = sInput.indexOf("https:");
      if (startIndex < 0) {
        return arOut;
      }
    }

    endIndex = sInput.trim().indexOf(' ', startIndex);

    if (endIndex < 0) {
      // With no space the end index is the last character, so the substring below still includes
      // it.
      endIndex = sInput.length() - 1;
    }

    sBuff = sInput.substring(startIndex, endIndex + 1);
    sBuff = sBuff.replaceAll("(\r\n|\n\r|\r|\n)", "*");
    sBuff = sBuff.trim();
    sBuff = sBuff.replace(";", "*");
    sBuff = sBuff.replace(",", "*");
    sBuff = sBuff.replace("'", "*");
    sBuff = sBuff.replace(">", "*");
    if (sBuff.lastIndexOf(".") == sBuff.length() - 1) {
      sBuff = sBuff.substring(0, sBuff.length() - 1);
    }

    if (sBuff.lastIndexOf(":") == sBuff.length() - 1) {
      sBuff = sBuff.substring(0, sBuff.length() - 1);
    }
    sBuff = sBuff.replace("\\", "*");

    endIndex = sBuff.indexOf("*");
    if (endIndex > 0) {
      sBuff = sBuff.substring(0, endIndex);
    }

    arOut[0] = "1";
    arOut[1] = sBuff;
    return arOut;
  }

  /**
   * Returns {"1","1"} once the browser call succeeds and {"0", reason} otherwise. The address must
   * contain "http" in any letter case. A syntax error makes URI.create throw
   * IllegalArgumentException, and Desktop.getDesktop throws UnsupportedOperationException where
   * desktop support is absent; neither is caught here.
   */
  public static String[] openInBrowser(String adresa) {
    String[] arOut = new String[]{"0", ""};

    if (!adresa.toLowerCase().contains("http")) {
      arOut[1] = "Missing http or https in address";
      return arOut;
    }

    URI url = URI.create(adresa);

    try {
      Desktop.getDesktop().browse(url);
    } catch (IOException e) {
      arOut[0] = "0";
      arOut[1] = e.getLocalizedMessage();
      return arOut;
    }

    arOut[0] = "1";
    arOut[1] = "1";

    return arOut;
  }

  /**
   * Behaves exactly like openInBrowser, step for step.
   */
  public static String[] openLinkInBrowser(String adresa) {
    String[] arOut = new String[]{"0", ""};

    if (!adresa.toLowerCase().contains("http")) {
      arOut[1] = "Missing http or https in address";
      return arOut;
    }

    URI url = URI.create(adresa);

    try {
      Desktop.getDesktop().browse(url);
    } catch (IOException e) {
      arOut[0] = "0";
      arOut[1] = e.getLocalizedMessage();
      return arOut;
    }

    arOut[0] = "1";
    arOut[1] = "1";

    return arOut;
  }

  /**
   * Same result as dropLastSegment; parentPath delegates here.
   */
  public static String removeLastSegment(String instr) {
    String[] inArr = instr.split(DELIMITER);
    String retstr = "";
    for (int i = 0; i < inArr.length - 1; i++) {
      retstr += inArr[i] + DELIMITER;
    }
    return retstr;
  }

  public static String parentPath(String instr) {
    return removeLastSegment(instr);
  }

  /**
   * Joins the components of listPath[adx] by their toString, each followed by DELIMITER, so a path
   * root > docs gives "root"+D+"docs"+D. A null array gives "", and adx must be a valid index.
   */
  public static String treePathToString(TreePath[] listPath, int adx) {
    String retstr = "";

    if (listPath != null) {
      TreePath pathSet = listPath[adx];
      int iCount = pathSet.getPathCount();
      for (int i = 0; i < iCount; i++) {
        retstr += pathSet.getPathComponent(i) + DELIMITER;
      }
    }

    return retstr;
  }

  /**
   * delim is a regular expression, and trailing empty pieces are dropped: "a,b,," split by ","
   * gives ["a","b"].
   */
  public static String[] splitBy(String strIn, String delim) {

    String[] retval;
    retval = strIn.split(delim);
    return retval;
  }

  /**
   * Parses a byte count and converts it to megabytes rounded to three decimals; text that is not a
   * number counts as 0, so "abc" gives 0.0 and "1572864" gives 1.5. A null argument throws
   * NullPointerException, which the catch does not cover.
   */
  public final double parseMegabytes(String sbytes) {
    double dbytes = 0;
    try {
      dbytes = Double.valueOf(sbytes);
    } catch (NumberFormatException es) {
    }
    return roundToThousandths(bytesToMegabytes(dbytes));
  }

  public final double toMegabytesRounded(double dbytes) {
    return roundToThousandths(bytesToMegabytes(dbytes));
  }

  /**
   * Divides by 1024 × 1024 and rounds to three decimals: 1500000 bytes is 1.430511… MB and gives
   * 1.431.
   */
  private static double bytesToMegabytes(double dbytes) {
    return Math.round(((dbytes / (1024.00 * 1024.00)) * 1000)) / 1000.00;
  }

  /**
   * Math.round rounds halves upward: 3.14159 gives 3141.59, then 3142, then 3.142.
   */
  public static double roundToThousandths(double numbr) {
    return Math.round(numbr * 1000) / 1000.00;
  }

  /**
   * Builds a fresh format on each call with the default locale's symbols, unlike moneyFormat. With
   * no "0" before the point, 0.5 gives ".50" in an English locale and 1234.5 gives "1,234.50".
   */
  public static String formatNumber(double bmoney) {
    String pattern = "###,###.00";
    DecimalFormat decimalFormat = new DecimalFormat(pattern);
    return decimalFormat.format(bmoney);
  }

  /**
   * Every Java platform must support UTF-8, so the catch is not reached in practice; a null
   * argument throws NullPointerException. textToBytes returns the same bytes.
   */
  public static byte[] toUtf8Bytes(String inString) {
    byte[] outBytes = null;
    try {
      outBytes = inString.getBytes("UTF-8");
    } catch (UnsupportedEncodingException e) {
    }

    return outBytes;
  }

  public static byte[] textToBytes(String inString) {
    return toUtf8Bytes(inString);
  }

  /**
   * Appends each char in order; an empty array gives "" and a null array throws
   * NullPointerException.
   */
  public static String charsToString(char[] cArr) {
    String retval = "";

    for (int i = 0; i < cArr.length; i++) {
      retval += cArr[i];
    }

    return retval;
  }

  /**
   * Delegates to Apache Commons Codec's Base64; decodeBase64 below reverses it.
   */
  public static String encodeBase64(byte[] binaryData) {

    return Base64.encodeBase64String(binaryData);
  }

  public static byte[] decodeBase64(String base64String) {

    return Base64.decodeBase64(base64String);
  }

  /**
   * Returns the first three pieces, each followed by DELIMITER, or "" when there are fewer than
   * three: "a"+D+"b"+D+"c"+D+"d" gives "a"+D+"b"+D+"c"+D.
   */
  public static String firstThreeSegments(String strForReduce, int segMax) {
    String[] ptArr = strForReduce.split(DELIMITER);
    String out = "";

    if (ptArr.length < 3) {
      return out;
    }
    for (int i = 0; i < 3; i++) {
      out += ptArr[i] + DELIMITER;
    }
    return out;
  }

  /**
   * Returns piece 0 only when splitting gives more than one piece; otherwise the input comes back
   * whole, so "a"+D, which splits to ["a"], is returned with its delimiter.
   */
  public static String firstSegment(String strForReduce, boolean exact) {
    String[] pathArr = strForReduce.split(DELIMITER);
    String out = strForReduce;
    if (pathArr.length > 1) {
      out = pathArr[0];
    }
    return out;
  }

  /**
   * Returns piece 1, or "" when splitting gives fewer than two pieces; secondPartOf and
   * secondPartFrom return the same value.
   */
  public static String secondSegment(String strForReduce) {
    String[] pathArr = strForReduce.split(DELIMITER);
    String out = "";
    if (pathArr.length > 1) {
      out = pathArr[1];
    }
    return out;
  }

  /**
   * Counts pieces after split: "" gives 1 because split returns [""], a string made only of
   * delimiters gives 0, and a trailing delimiter adds nothing. countLevels returns the same.
   */
  public static int countSegments(String strForReduce) {
    String[] pathArr = strForReduce.split(DELIMITER);
    int out = 0;
    if (pathArr.length > 0) {
      out = pathArr.length;
    }
    return out;
  }

  public static int countLevels(String strForReduce) {
    return countSegments(strForReduce);
  }

  /**
   * Same counting as countSegments, with delim as the regular expression.
   */
  public static int countParts(String strForReduce, String delim) {
    String[] pathArr = strForReduce.split(delim);
    int out = 0;
    if (pathArr.length > 0) {
      out = pathArr.length;
    }
    return out;
  }

  public static String secondPartOf(String strForReduce, int position) {
    String[] pathArr = strForReduce.split(DELIMITER);
    String out = "";
    if (pathArr.length > 1) {
      out = pathArr[1];
    }
    return out;
  }

  public static String secondPartFrom(String strForReduce, int position) {
    String[] pathArr = strForReduce.split(DELIMITER);
    String out = "";
    if (pathArr.length > 1) {
      out = pathArr[1];
    }
    return out;
  }

  /**
   * Drops piece 0 and writes each remaining piece followed by DELIMITER: "a"+D+"b"+D+"c" gives
   * "b"+D+"c"+D, and a single piece gives "".
   */
  public static String dropFirstSegment(String recode) {
    String str_out;
    str_out = "";
    String[] arr_pts = recode.split(DELIMITER);

    for (int i = 1; i < arr_pts.length; i++) {
      str_out += arr_pts[i] + DELIMITER;
    }
    return str_out;
  }

  /**
   * Returns {parent, "1"} or {"", "0"}. The index from lastPieceWithIndex is "0" when there is no
   * piece or the last piece starts the string, and then no parent is given. Otherwise every
   * literal occurrence of the last piece plus DELIMITER is removed, so "a"+D+"b"+D+"c"+D, with
   * last piece "c", gives {"a"+D+"b"+D, "1"}. splitParent returns the same.
   */
  public final String[] cutLastSegment(String recode) {
    String[] str_out = {"", "0"};
    String[] lastSegData;
    lastSegData = TextUtils.lastPieceWithIndex(recode, DELIMITER);
    if (!lastSegData[1].equals("0")) {
      str_out[0] = recode.replace(lastSegData[0] + DELIMITER, "");
      str_out[1] = "1";
    }
    return str_out;
  }

  public final String[] splitParent(String recode) {
    return cutLastSegment(recode);
  }

  /**
   * Cuts the string at the index lastPieceWithIndex gives: with delim "/", "a/b/c" has last piece
   * "c" and index 5 − 1 − 1 = 3, so the result is {"a/b", "1"}, while "abc" gives index 0 and {"",
   * "0"}. delim acts as a regex for the split, but its literal length is used for the index.
   */
  public final String[] cutLastSegmentBy(String recode, String delim) {
    String[] str_out = {"", "0"};
    String[] lastSegData;
    lastSegData = TextUtils.lastPieceWithIndex(recode, delim);
    if (!lastSegData[1].equals("0")) {
      str_out[0] = recode.substring(0, Integer.parseInt(lastSegData[1]));
      str_out[1] = "1";
    }
    return str_out;
  }

  /**
   * Returns {last piece, index}, the index being the input length minus the piece length minus
   * DELIMITER's length. Unlike lastPieceWithIndex it is not clamped, so a single piece with no
   * delimiter gives a negative index; no pieces give {"", "0"}.
   */
  public static String[] lastSegmentWithIndex(String strForReduce) {
    String[] sgmArr = strForReduce.split(DELIMITER);
    String[] sgmRet = {"", "0"};
    if (sgmArr.length > 0) {
      sgmRet[0] = sgmArr[sgmArr.length - 1];
      sgmRet[1] = Integer.toString(strForReduce.length() - sgmRet[0].length() - DELIMITER.length());
    }

    return sgmRet;

  }

  /**
   * Returns the last piece, or "" when splitting gives no piece.
   */
  public static String lastSegment(String strForReduce, boolean exact) {
    String[] sgmArr = strForReduce.split(DELIMITER);
    String sgmRet = "";
    if (sgmArr.length > 0) {
      sgmRet = sgmArr[sgmArr.length - 1];
    }
    return sgmRet;
  }

  /**
   * "a/b/c" with "/" gives {"c", "3"}, 3 being the index of the "/" before "c". A negative value,
   * such as 3 − 3 − 1 for "abc", is clamped to 0, so "0" covers both a last piece with no
   * delimiter before it and no pieces at all.
   */
  public static String[] lastPieceWithIndex(String strForReduce, String dlm) {
    String[] sgmArr = strForReduce.split(dlm);
    String[] sgmRet = {"", "0"};
    if (sgmArr.length > 0) {
      sgmRet[0] = sgmArr[sgmArr.length - 1];
      int index = strForReduce.length() - sgmRet[0].length() - dlm.length();
      if (index < 0) {
        index = 0;
      }
      sgmRet[1] = Integer.toString(index);
    }

    return sgmRet;
  }

  /**
   * Drops the last name element and joins the rest with "//" after the root: on a Unix file system
   * "/home/u/f.txt" gives "/home//u". A path with one name element keeps it, "/home" giving
   * "/home". The path needs a root, since getRoot() returns null for a relative path.
   */
  public static String rebuildPath(String strForReduce) {
    Path listpath = Paths.get(strForReduce);

    String[] segments = StreamSupport.stream(listpath.spliterator(), false).map(Path::toString).
            toArray(String[]::new);
    String retval = "";
    String pathRoot = listpath.getRoot().toString();
    if (segments.length == 1) {
      return pathRoot + segments[0];
    }

    for (int i = 0; i < segments.length - 1; i++) {
      retval += segments[i];
      if (i < segments.length - 2) {
        retval += "//";
      }

    }

    return pathRoot + retval;
  }

  /**
   * Sizes the buffer from file.length(), cast to int, and loops because read may return fewer
   * bytes than asked; if the stream ends early an IOException is thrown. try-with-resources closes
   * the stream on every path.
   */
  public static byte[] readFileBytes(File file) throws IOException {
    try (InputStream in = new FileInputStream(file)) {
      long sizeLong = file.length();

      byte[] buffer = new byte[(int) sizeLong];
      int offset = 0;
      int numRead = 0;
      while (offset < buffer.length
              && (numRead = in.read(buffer, offset, buffer.length - offset))
              >= 0) {
        offset += numRead;
      }
      if (offset < buffer.length) {
        throw new IOException("Could not completely read file "
                + file.getName());
      }
      return buffer;
    } catch (Throwable ex) {
      // rethrow never returns; writing throw in front tells the compiler this path ends, and the
      // caught throwable leaves unchanged, so an IOException is still an IOException.
      throw rethrow(ex);

    }
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to the type parameter is erased, so nothing is checked at run time and the
    // throwable is thrown as is, checked or not.
    throw (T) thrown;
  }

  /**
   * Writes the whole styled document as RTF, copies all but the last 7 bytes and appends the bytes
   * 125 and 10: 100 bytes written give 95 bytes out, bytes 0 to 92 followed by the two added ones.
   * Write errors are ignored, so whatever was written still goes through the trimming.
   */
  public static byte[] paneToRtfBytes(JTextPane pane) {
    RTFEditorKit rtfKit = new RTFEditorKit();
    StyledDocument docs = pane.getStyledDocument();
    ByteArrayOutputStream textBts = new ByteArrayOutputStream();
    try {
      rtfKit.write(textBts, docs, 0, docs.getLength());
    } catch (IOException | BadLocationException ex) {
    }
    byte[] textBuffered = textBts.toByteArray();
    byte[] trimmed = new byte[textBuffered.length - 7 + 2];
    int i;
    for (i = 0; i < textBuffered.length - 7; i++) {
      trimmed[i] = textBuffered[i];
    }

    trimmed[i] = 125;
    i++;
    trimmed[i] = 10;
    return trimmed;
  }

  /**
   * Maps occurrence numbers 0, 1, 2… of delimiter, as Integer keys, to that occurrence's index in
   * source minus a correction: the number of pieces the prefix up to and including the occurrence
   * splits into on SECONDARY_DELIMITER, minus one. Two SECONDARY_DELIMITER matches inside that
   * prefix, not at its end, make the stored index 2 lower. Matches do not overlap, and delimiter
   * must be non-empty, since the loop advances by its length.
   */
  public static HashMap indexMapOf(String source, String delimiter) {
    HashMap dbPos = new HashMap();
    int fromIndex = 0;
    int i = -1;
    int restPos = 0;
    for (int j = 0; j < source.length(); j = fromIndex + delimiter.length()) {
      fromIndex = source.indexOf(delimiter, j);
      if (fromIndex < 0) {
        break;
      }
      String upToNum = source.substring(0, fromIndex + delimiter.length());
      restPos = upToNum.split(SECONDARY_DELIMITER).length - 1;
      i++;
      dbPos.put(i, fromIndex - restPos);
    }
    return dbPos;
  }

  public static HashMap findOccurrences(String source, String find) {
    return indexMapOf(source, find);
  }

  /**
   * Counts non-overlapping matches from left to right: "aaaa" holds "aa" twice and "aaa" holds it
   * once. find must be non-empty, since the search position advances by its length.
   */
  public static int countOccurrences(String s, String find) {
    int lastIndex = 0;
    int count = 0;

    while (lastIndex < s.length()) {
      lastIndex = s.indexOf(find, lastIndex);
      if (lastIndex == -1) {
        break;
      }
      lastIndex += find.length();
      count++;
    }
    return count;
  }

  /**
   * Keeps each char that AppSettings.allowedChars contains and writes replacement for any other,
   * returning {"1", text} if at least one char was replaced and {"0", text} otherwise. With "?"
   * not allowed and replacement '_', "a?b" gives {"1", "a_b"}. Each char is tested alone, so the
   * two halves of a surrogate pair are tested separately.
   */
  public static String[] replaceInvalidChars(String initial, char replacement) {

    String[] retval = new String[]{"0", initial};

    StringBuilder sb = new StringBuilder();
    for (char c : initial.toCharArray()) {
      if (AppSettings.allowedChars.contains(String.valueOf(c))) {
        sb.append(c);
      } else {
        sb.append(replacement);
        retval[0] = "1";
      }
    }
    retval[1] = sb.toString();
    return retval;

  }

  /**
   * Takes the text after the first twoSides up to the first skip, both searched from the start of
   * source: "[x]" with "[" and "]" gives "x". If either marker is missing the result is ""; skip
   * must first occur after the end of twoSides, or substring throws.
   */
  public static String textBetween(String source, String twoSides, String skip) {

    String textBetween = "";
    int firstIndx = source.indexOf(twoSides);
    int endIndx = source.indexOf(skip);
    if (firstIndx != -1 && endIndx != -1) {
      textBetween = source.substring(firstIndx + twoSides.length(), endIndx);
    }
    return textBetween;
  }

  /**
   * Takes everything after the first "<tag>" and then cuts it before the last "</tag>", so it
   * spans the outermost pair: "<b>hi</b> <b>yo</b>" with "b" gives "hi</b> <b>yo". A missing
   * opening or closing tag gives "".
   */
  public final String textInTag(String source, String tagMark) {
    String breakStart = "<" + tagMark + ">";
    String shortStr;
    int pos = source.indexOf(breakStart);
    if (pos < 0) {
      shortStr = "";
    } else {
      int stPoint = breakStart.length();
      int totLen = source.length(), slen;
      if (totLen > pos) {
        slen = totLen;
        shortStr = source.substring(pos + stPoint, slen);
      } else {
        shortStr = "";
      }
    }

    String breakEnd = "</" + tagMark + ">";
    shortStr = textBeforeLast(shortStr, breakEnd);
    return shortStr;
  }

  /**
   * Draws one position per character from a new Random; alphabet must be non-empty, since
   * nextInt(0) throws IllegalArgumentException, and len of 0 or less gives "".
   */
  public final String randomString(int len, String alphabet) {
    final StringBuilder sb = new StringBuilder();
    for (int i = 0; i < len; i++) {
      Random r = new Random();
      int rp = r.nextInt(alphabet.length());
      if (rp - 1 == -1) {
        rp = rp;
      } else {
        rp--;
      }

      sb.append(alphabet.charAt(rp));
    }
    return sb.toString();
  }

  /**
   * Formats the current moment as day, month and two-digit year, six digits in all, and keeps that
   * moment in lastDate.
   */
  public final String getDate() {
    lastDate = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat("ddMMyy");
    return sdf.format(lastDate);
  }

  /**
   * Builds a 17-character stamp: 6 date digits, then HHmmss.SSS with its "." replaced by two
   * random uppercase ASCII letters, so 6 + 6 + 2 + 3 = 17. Any other length turns the result into
   * "0". Two calls in the same millisecond can differ only in the letters.
   */
  public static String uniqueStamp() {

    Date dbd = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat("ddMMyy");
    SimpleDateFormat tmf = new SimpleDateFormat("HHmmss.SSS");

    Random r = new Random();
    int charInt = r.nextInt(26) + 65;
    char rk = (char) charInt;
    String out = sdf.format(dbd) + tmf.format(dbd);
    charInt = r.nextInt(26) + 65;
    char rm = (char) charInt;
    out = out.replace(".", String.valueOf(rk) + String.valueOf(rm));
    if (out.length() != 17) {
      out = "0";
    }
    return out;

  }

  /**
   * Returns "1" as soon as str contains one of the entries and "0" otherwise; an empty array gives
   * "0", and an empty entry matches any str.
   */
  public static String containsAny(String str, String[] arrSet) {
    String ret = "0";
    int i = 0;
    while (i < arrSet.length) {
      if (str.contains(arrSet[i])) {
        ret = "1";
        break;
      }
      i++;
    }
    return ret;
  }

  /**
   * Formats the current moment by mode: 1 dd-MM-yyyy, 2 HH:mm:ss, 3 yyyyMMdd, 4 the tmms pattern,
   * 5 yyyy-MM-dd; any other mode gives "". In modes 2 and 4 a non-empty delim replaces each ":",
   * and replaceAll reads it as a replacement string.
   */
  public static String formatDateByMode(int mode, String delim) {
    String retDate = "";
    Date dbd = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat tmf = new SimpleDateFormat("HH:mm:ss");
    SimpleDateFormat tmms = new SimpleDateFormat("HH:mm:sss");

    if (mode == 1) {
      retDate = sdf.format(dbd);
    }
    if (mode == 2) {
      retDate = tmf.format(dbd);
      if (!delim.equals("")) {
        retDate = retDate.replaceAll(":", delim);
      }

    }
    if (mode == 3) {
      sdf = new SimpleDateFormat("yyyy-MM-dd");
      retDate = sdf.format(dbd);
      retDate = retDate.replace("-", "");
    }
    if (mode == 4) {
      retDate = tmms.format(dbd);
      if (!delim.equals("")) {
        retDate = retDate.replaceAll(":", delim);
      }

    }
    if (mode == 5) {
      sdf = new SimpleDateFormat("yyyy-MM-dd");
      retDate = sdf.format(dbd);
    }
    return retDate;
  }

  /**
   * Replaces each listed letter with an ASCII base letter; the two letters mapped to "dj" and "Dj"
   * become two characters, so the output can be longer than the input. Other characters are left
   * as they are.
   */
  public static String stripDiacritics(String strForReplace) {
    String strOut;
    strOut = strForReplace.replaceAll("\u010d", "c");
    strOut = strOut.replaceAll("\u010c", "C");
    strOut = strOut.replaceAll("\u0106", "C");
    strOut = strOut.replaceAll("\u0107", "c");

    strOut = strOut.replaceAll("\u0111", "dj");
    strOut = strOut.replaceAll("\u0110", "Dj");
    strOut = strOut.replaceAll("\u0160", "S");
    strOut = strOut.replaceAll("\u0161", "s");
    strOut = strOut.replaceAll("\u017d", "Z");
    strOut = strOut.replaceAll("\u017e", "z");
    return strOut;

  }

  public final String openUrl(String adresa) {
    String prefix = "http://";

    String urlOrig = adresa;
    String urlCut;
    String response = "";

    int bpos = urlOrig.indexOf(prefix);
    int end = urlOrig.length();

    if (end > bpos && bpos >= 0) {
      urlCut = urlOrig.substring(bpos, end);
    } else {
      urlCut = urlOrig;
    }
    adresa = urlCut;

    try {

      URL url = new URL(adresa);

      URI uri = url.toURI();
      if (Desktop.isDesktopSupported()) {
        Desktop desktop = Desktop.getDesktop();
        if (desktop != null && desktop.isSupported(java.awt.Desktop.Action.BROWSE)) {
          try {
            desktop.browse(uri);
          } catch (IOException ex) {
          }
        }
      }
    } catch (MalformedURLException e) {
      response = "4001 - " + e.getMessage() + " -- No Internet connection.";
      System.out.print(response);

    } catch (URISyntaxException e) {
      response = "4002 - " + e.getMessage();
      System.out.print(response);
    }
    return response;

  }

  /**
   * Copies newBinary to a name with ".exe" replaced by "2.exe", so "app.exe" gives "app2.exe",
   * starts the copy and then asks the search panel to exit. A leftover copy is deleted first. If
   * copying fails the cursor mode returns to 0 and nothing starts; if starting the copy throws,
   * the error is logged and the file named by AppSettings.getLastSearch() is opened instead.
   */
  public final void launchUpdatedCopy(String newBinary) {
    try {
      String tempPath = newBinary.replace(".exe", "2.exe");

      if ((new File(tempPath)).exists()) {
        (new File(tempPath)).delete();
      }
      String copyResult = "1";
      try {
        copyResult = copyFile(new File(newBinary), new File(tempPath));
      } catch (IOException ex) {
        AppState.getMainView().setCursorMode(0);
        return;
      }
      if (copyResult.equals("0")) {
        AppState.getMainView().setCursorMode(0);
        return;
      }
      // Runs only after copyFile has returned, and copyFile closes both streams in its finally
      // block, so the copy is fully written and closed before it starts.
      Runtime.getRuntime().exec(new String[] {tempPath});

      AppState.getSearchPanel().exitApplication();

    } catch (IOException ex) {
      AppState.getMainView().setCursorMode(0);
      Logger.getLogger(TextUtils.class
              .getName()).log(Level.SEVERE, null, ex);
      try {
        Desktop.getDesktop().open(new File(AppSettings.getLastSearch()));
      } catch (IOException ex2) {
      }
    }

    return;
  }

  /**
   * Returns "0" when either stream cannot be opened, after logging, and "1" once every byte is
   * copied in 1024-byte blocks; a read or write error propagates as IOException. The finally block
   * closes whichever streams were opened, including the input when only the output failed.
   */
  private static String copyFile(File sourceFile, File destFile) throws IOException {
    InputStream in = null;
    OutputStream out = null;
    try {
      try {
        in = new FileInputStream(sourceFile);
        out = new FileOutputStream(destFile);
      } catch (FileNotFoundException ex) {
        Logger.getLogger(TextUtils.class
                .getName()).log(Level.SEVERE, null, ex);
      }

      if (in == null || out == null) {
        return "0";
      }

      byte[] buf = new byte[1024];
      int len;
      while ((len = in.read(buf)) > 0) {
        out.write(buf, 0, len);

      }
    } finally {
      if (in != null) {
        in.close();
      }
      if (out != null) {
        out.close();
      }
    }

    return "1";
  }

  /**
   * Returns the text after the first delim1 up to the first delim2 after it, or to the end when
   * delim2 is empty: "k=v;x" with "=" and ";" gives "v". A missing delim1, a missing delim2, or
   * nothing between them gives "".
   */
  public static String substringBetween(String strIn, String delim1, String delim2) {
    String retStr;
    int fromIndex, fromBack;

    fromIndex = strIn.indexOf(delim1);
    if (fromIndex < 0) {
      return "";
    }

    retStr = strIn;
    fromBack = fromIndex + delim1.length();

    if (delim2.equals("")) {
      fromIndex = strIn.length();
    } else {
      fromIndex = strIn.indexOf(delim2, fromBack);
    }

    if (fromIndex <= fromBack) {
      retStr = "";
    }

    if (fromIndex > fromBack) {
      retStr = strIn.substring(fromBack, fromIndex);
    }

    return retStr;
  }

  public static String extractBetweenMarkers(String strIn, String startMark, String finishMark) {
    String retval = "nepoznat";

    int startPos = strIn.indexOf(startMark);
    if (startPos == -1) {
      startMark = "//";
      startPos = strIn.indexOf(startMark);
    }
    startPos += startMark.length();

    int finishPos = strIn.indexOf(finishMark, startPos);
    if (finishPos < 0 || finishMark.equals("")) {
      finishPos = strIn.length();

    }

    if (finishPos > startPos) {
      retval = strIn.substring(startPos, finishPos);
    }

    return retval;
  }

  /**
   * Searches nTh times, each search restarting one past the previous match, and keeps the input up
   * to the nth match; with a one-character mark the mark is included, so "a/b/c" with "/" and 2
   * gives "a/b/" (matches at 1 and 3, cut at 4). Fewer than nTh matches give "".
   */
  public final String prefixUntilNth(String strIn, String getWhatMark, int nTh) {
    String contentFound = "";

    String inputString = strIn;
    String str2look = getWhatMark;
    int intIndex = 0;

    for (int i = 0; i < nTh; i++) {
      intIndex = inputString.indexOf(str2look, intIndex);
      if (intIndex < 0) {
        break;
      }
      intIndex += 1;
    }
    int lastPos = intIndex;
    if (lastPos >= 0) {
      contentFound = strIn.substring(0, lastPos - getWhatMark.length() + 1);
    }
    return contentFound;

  }

  /**
   * Returns the text after the first findWhat, or the whole input when it is absent: "key:val"
   * with ":" gives "val". textAfterOrSelf returns the same values.
   */
  public static String textAfter(String strIn, String findWhat) {
    int bpos = strIn.indexOf(findWhat);
    int endAft = findWhat.length();
    int end = strIn.length();
    if (end > bpos && bpos >= 0) {
      return strIn.substring(bpos + endAft, end);
    } else {
      return strIn;
    }

  }

  public static String textAfterOrSelf(String strIn, String findWhat) {
    int bpos = strIn.indexOf(findWhat);
    if (bpos < 0) {
      return strIn;
    }
    int endAft = findWhat.length();
    int end = strIn.length();
    if (end > bpos) {
      return strIn.substring(bpos + endAft, end);
    } else {
      return strIn;
    }

  }

  /**
   * Returns 1 when the last piece, split on the delim regex, contains findWhat ignoring case, else
   * 0. strIn needs at least one non-empty piece, since an empty split result has no last element.
   */
  public static int containsInLastPart(String strIn, String findWhat, String delim) {
    String[] grabarr;
    grabarr = strIn.split(delim);

    String holder = grabarr[grabarr.length - 1].toLowerCase();
    if (holder.contains(findWhat.toLowerCase())) {
      return 1;
    }

    return 0;
  }

  /**
   * Returns the text before the last findWhat, "a.b.c" with "." giving "a.b"; an absent findWhat
   * gives "", whereas cutBeforeLast returns the input.
   */
  public static String textBeforeLast(String strIn, String findWhat) {
    int lpos = strIn.lastIndexOf(findWhat);
    if (lpos < 0) {
      return "";
    }
    String contentFound = "";
    int end = strIn.length();
    if (end > lpos) {
      contentFound = strIn.substring(0, lpos);
    }
    return contentFound;
  }

  /**
   * Same cut as textBeforeLast, but an absent findWhat returns the input unchanged.
   */
  public static String cutBeforeLast(String strIn, String findWhat) {
    int lpos = strIn.lastIndexOf(findWhat);
    if (lpos < 0) {
      return strIn;
    }
    int end = strIn.length();
    if (end > lpos) {
      return strIn.substring(0, lpos);
    }
    return strIn;
  }

  /**
   * Returns the text after the last findWhat, "a/b/c" with "/" giving "c", or the input when it is
   * absent.
   */
  public static String textAfterLast(String strIn, String findWhat) {
    int bpos = strIn.lastIndexOf(findWhat);
    if (bpos < 0) {
      return strIn;
    }
    int endAft = findWhat.length();
    int end = strIn.length();
    if (end > bpos) {
      return strIn.substring(bpos + endAft, end);
    } else {
      return strIn;
    }
  }

  /**
   * Returns the text before the first findWhat, "a/b/c" with "/" giving "a", or the input when it
   * is absent.
   */
  public static String textBeforeFirst(String strIn, String findWhat) {
    int bpos = strIn.indexOf(findWhat);
    int end = strIn.length();
    if (end > bpos && bpos >= 0) {
      return strIn.substring(0, bpos);
    } else {
      return strIn;
    }

  }

  /**
   * Reads "." as the thousands mark and "," as the decimal mark: "1.234,5" becomes "1234.5", i.e.
   * 1234.5, while "1.5" becomes 15. Text that still fails to parse gives 0.
   */
  private static double parseLocaleDouble(String s) {
    String str2paint = s;
    str2paint = str2paint.replace(".", "");
    str2paint = str2paint.replace(",", ".");
    double value = 0;
    try {

      value = Double.parseDouble(str2paint);
    } catch (NumberFormatException es) {

    }
    return value;
  }

  /**
   * Adds two amounts written with "," decimals and formats the sum with moneyFormat: "1.000,50"
   * plus "2,25" is 1002.75, written "1.002,75". An unreadable amount counts as 0.
   */
  public final String addFormatted(String strIn, String strAdd) {
    double a = parseLocaleDouble(strIn), b = parseLocaleDouble(strAdd);

    return String.valueOf(moneyFormat.format(a + b));
  }

  public static void printLine(String sMessage) {
    System.out.println(sMessage);
  }

  /**
   * Returns "" for null; otherwise each literal DELIMITER becomes " * " and the text is wrapped in
   * HTML italic tags, so "a"+D+"b" gives the italic text "a * b". displayText returns the same.
   */
  public static String toItalicHtml(String input) {

    String pomocni = "";
    if (input == null) {
      return pomocni;
    }

    pomocni = input.replace(DELIMITER, " * ");
    pomocni = "<i>" + pomocni + "</i>";
    return pomocni;
  }

  public static String displayText(String input) {
    return toItalicHtml(input);
  }

  /**
   * Returns the smallest index at or after fromIndex where any token occurs: "a,b;c" with [";",
   * ","] from 0 gives 1. When no token occurs, or tokens is empty, it returns 19590908 rather than
   * -1, so callers must test for that value.
   */
  public static int firstIndexOfAny(String source, String[] tokens, int fromIndex) {
    int[] indices = new int[tokens.length];
    int index = 0;
    int min = 19590908;

    for (String token : tokens) {
      indices[index++] = source.indexOf(token, fromIndex);
      if (source.indexOf(token, fromIndex) >= 0) {
        if (min > source.indexOf(token, fromIndex)) {
          min = source.indexOf(token, fromIndex);
        }
      }

    }
    return min;
  }

  /**
   * Opens the default mail client with a mailto URI for strTo and a fixed subject and body. strTo
   * is inserted as is, so it must already be valid in a URI, or URI.create throws
   * IllegalArgumentException. Failures show a notifier message: reason 2 when the mail call
   * throws, reason 3 when mail is not supported.
   */
  public static void openMailClient(String strTo) {

    if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.MAIL)) {
      String urlStr = "mailto:".concat(strTo).concat("?subject=%20&body=by%20Ardent");
      URI uriMailTo = URI.create(urlStr);
      try {
        Desktop desktop = Desktop.getDesktop();
        desktop.mail(uriMailTo);

      } catch (IOException e) {
        AppState.getNotifier().showMessage("Mail client can not be opened, reason 2.", true);
        return;
      }
    } else {
      AppState.getNotifier().showMessage("Mail client can not be opened, reason 3.", true);
    }
  }

}
