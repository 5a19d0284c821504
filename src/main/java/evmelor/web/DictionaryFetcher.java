/*
 * Fetches web pages over HTTP. Two lookups build a query URL from comma-separated input, send a
 * GET with Commons HttpClient and return the whole body as one string. downloadPage instead
 * streams a page into a local file. The lookups return a String array: slot 0 holds
 * AppSettings.SUCCESS or ERROR, and slot 1 holds the body or a "Method failed:" message. Every
 * failure point returns at once, and each call creates its own client.
 */
package evmelor.web;

import java.io.BufferedReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;

import evmelor.AppSettings;
import evmelor.util.TextUtils;

public final class DictionaryFetcher {

    /**
     * The TextUtils instance is not kept; the lookups and the download are static and need no
     * instance of this class.
     */
    public DictionaryFetcher() {

        new TextUtils();
    }

    public static String[] lookupDictionary(String dictInput) {

        // Slot 0 starts at "-1", but every return path overwrites it with ERROR or SUCCESS. Slot 2
        // is set to the URL before the request, so callers get the URL on failure too.
        String result[] = {"-1", "Page can not be read.", ""};

        String[] dictData = dictInput.split(",");
        // Only the text before the first comma is looked up. URLEncoder turns a space into "+",
        // which is rewritten as "%20" for the path: "ice cream,n" gives /browse/ice%20cream?s=t. A
        // literal "+" is encoded as %2B, so it is not affected.
        String url = app.cloud.AppSettings.dictionaryHost + "/browse/" + URLEncoder.encode(dictData[0], StandardCharsets.UTF_8).replace("+", "%20") + "?s=t";
        
        result[2] = url;

        HttpClient client = new HttpClient();

        GetMethod method = new GetMethod(url);
        
        try {
            
            int statusCode = client.executeMethod(method);
            // Any status other than 200 OK is an error, with the status line in slot 1.
            if (statusCode != HttpStatus.SC_OK) {
  
                result[0] = AppSettings.ERROR;
                result[1] = "Method failed: " + method.getStatusLine();
                return result;
            } 
        } catch (HttpException e) {
            
            result[0] = AppSettings.ERROR;
            result[1] = "Method failed: " + e.getLocalizedMessage(); 
            return result;
        } catch (IOException e) {
            
            result[0] = AppSettings.ERROR;
            result[1] = "Method failed: " + e.getLocalizedMessage(); 
            return result;
        }

        InputStream in;
        try {
            
            in = method.getResponseBodyAsStream();
        } catch (IOException e) {
            
            result[0] = AppSettings.ERROR;
            result[1] = "Method failed: " + e.getLocalizedMessage(); 
            return result;
        }
        // No charset is given, so the body is decoded with the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));

        String line = "";
        // Clearing slot 1 lets the body replace the default message; an empty body ends as "" with
        // SUCCESS.
        result[1] = "";

        try {
            while ((line = reader.readLine()) != null) {

                // readLine strips line terminators, so lines are joined with nothing between them:
                // a body "a\nb" becomes "ab".
                result[1] = result[1] + line;
            }
        } catch (IOException e) {

            result[0] = AppSettings.ERROR;
            result[1] = "Method failed: " + e.getLocalizedMessage(); 
            return result;
        }

        try {

            reader.close();
        } catch (IOException ex) {
            
            result[0] = AppSettings.ERROR;
            result[1] = "Method failed: " + ex.getLocalizedMessage(); 
            return result;
        }
        
        // Reached only when the status was 200 and reading and closing both succeeded.
        result[0] = AppSettings.SUCCESS;
        return result;
    }

    public static String[] lookupBosiljak(String bosiljakInput) {
        
        String result[] = {"-1", "Page can not be read."};

        // split drops trailing empty strings, so "term," also has length 1 and is refused; fields
        // after the second are ignored.
        String[] bosiljakData = bosiljakInput.split(",");
        // Input without its ",kind" (the whole typed command) has no lookup here.
        if (bosiljakData.length < 2) {
            result[0] = AppSettings.ERROR;
            return result;
        }

        // The term is URL-encoded, the kind inserted as given: input "a b,c" yields the query pojam=a+b&vrsta=c.
        String url = app.cloud.AppSettings.bosiljakHost + "/rjecnik/prijevod.php?pojam=" + URLEncoder.encode(bosiljakData[0], StandardCharsets.UTF_8)
                + "&vrsta=" + bosiljakData[1];
        HttpClient client = new HttpClient();

        GetMethod method = new GetMethod(url);        
        try {
            
            int statusCode = client.executeMethod(method);
            if (statusCode != HttpStatus.SC_OK) {
                
                result[0] = AppSettings.ERROR;
                result[1] = "Method failed: " + method.getStatusLine();
                return result;
            } 
        } catch (HttpException e) {
            
            result[0] = AppSettings.ERROR;
            result[1] = "Method failed: " + e.getLocalizedMessage(); 
            return result;
        } catch (IOException e) {
            
            result[0] = AppSettings.ERROR;
            result[1] = "Method failed: " + e.getLocalizedMessage(); 
            return result;
        }

        InputStream in;
        try {
            
            in = method.getResponseBodyAsStream();
        } catch (IOException e) {
            
            result[0] = AppSettings.ERROR;
            result[1] = "Method failed: " + e.getLocalizedMessage(); 
            return result;
        }
        
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));

        String line;
        result[1] = "";

        try {
            while ((line = reader.readLine()) != null) {

                result[1] = result[1] + line;
            }
        } catch (IOException e) {

            result[0] = AppSettings.ERROR;
            result[1] = "Method failed: " + e.getLocalizedMessage(); 
            return result;
        }

        try {

            reader.close();
        } catch (IOException ex) {

            result[0] = AppSettings.ERROR;
            result[1] = "Method failed: " + ex.getLocalizedMessage(); 
            return result;
        }

        result[0] = AppSettings.SUCCESS;
        return result;
    }

    /**
     * Returns "" on success and a message otherwise. The initial message survives when the writer
     * cannot be opened or the page has no lines, since only a written line clears it. The catches
     * replace it with coded messages.
     */
    public static String downloadPage(String pageUrl, String savePath) {

        String errorMessage = "Trying to download page " + pageUrl;
        try {

            URL url = new URL(pageUrl);
            URLConnection urlCon = url.openConnection();
            urlCon.setConnectTimeout(10000);
            
            urlCon.addRequestProperty("User-Agent", "Mozilla");
            
            InputStreamReader isr;
            // check if page is compressed and extract it as gzip
            if (urlCon.getHeaderField("Content-Encoding") != null && urlCon.getHeaderField("Content-Encoding").equals("gzip")) {

                // Only the exact header value "gzip" is unpacked; any other or absent encoding is
                // read as plain text.
                isr = new InputStreamReader(new GZIPInputStream(urlCon.getInputStream()));
            } else {

                isr = new InputStreamReader(urlCon.getInputStream());
            }
            
            BufferedReader br = new BufferedReader(isr);
            
            FileWriter fstreamWrite;
            try {

                // FileWriter creates or truncates the file at savePath. If that fails, code 1003
                // is printed to standard output and the initial message is returned.
                fstreamWrite = new FileWriter(savePath);
            } catch (IOException e) {

                System.out.print("1003 - " + e.getMessage());
                return errorMessage;
            }

            String line;
            while ((line = br.readLine()) != null) {

                // Each line is written with "\n", so the page's own line endings become "\n" and
                // the last line always ends with one.
                fstreamWrite.write(line + "\n");
                errorMessage = "";
            }
            //Close the input stream
            isr.close();
            fstreamWrite.close();
        } catch (MalformedURLException mue) {

            // The catch order matters: MalformedURLException is an IOException, so putting the
            // IOException catch first would make this one unreachable and stop compilation.
            errorMessage = "1001 - " + mue.getMessage() + " -- No Internet connection. Action: Connect to Internet or switch to Offline search";
        } catch (IOException ioe) {

            errorMessage = "1002 - " + ioe.getMessage() + " is not accessible";
        }

        return errorMessage;
    }
}
