/*
 * Helpers that delete, test, create, read and write files by path. Failures are reported through
 * return values rather than exceptions: a Boolean, "0" or "1", 0 or 1, or empty content. writeText
 * instead shows an error dialog over the main view. The static methods need no instance;
 * createDirectory is an instance method that uses the writability probe.
 */
package evmelor.fileutil;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import javax.swing.JOptionPane;

import app.cloud.CloudAccount;
import evmelor.editor.AppState;

public final class FileUtil 
{
    /**
     * True only when File.delete succeeds, so a missing file also gives false.
     */
    public static Boolean delete2(String fullFilePath)
    {
        File file;
        boolean deleted = false;

        file = new File(fullFilePath);

        if (file.delete())
        {
            deleted = true;
        }

        return deleted;
    }

    public static Boolean exists2(String fullFilePath)
    {
        boolean exists = false;
        File file;

        file = new File(fullFilePath);

        if (file.exists())
        {
            exists = true;
        }

        return exists;
    }

    /**
     * A blank path is ignored, and mkdirs runs only when the probe fails, for example when the
     * directory does not exist yet.
     */
    public final void createDirectory(String path)
    {
        File dir;
        String s;

        if (path.trim().equals(""))
        {
            return;
        }

        s = isDirectoryWritable(path);

        if (s.equals("0"))
        {
            dir = new File(path);

            dir.mkdirs();
        }
    }

    /**
     * Returns "1" if a temporary file could be created in the given directory,
     * otherwise "0".
     */
    private static String isDirectoryWritable(String filePath)
    {
        File file;
        boolean exists;

        try
        {
            // Fails with an IOException when the file cannot be created there, for example when
            // the directory is missing, and that returns "0".
            file = File.createTempFile("dummy", ".txt", new File(filePath));
        }
        catch (IOException ex)
        {
            return "0";
        }

        exists = file.exists();

        // The probe file is removed only when the JVM exits, not right away.
        file.deleteOnExit();

        if (exists == true)
        {
            return "1";
        }

        return "0";
    }

    /**
     * Creates or overwrites the file; try-with-resources closes the writer even when writing
     * fails.
     */
    public static void writeText(String fullFilePath, String text)
    {
        File file;

        try
        {
            file = new File(fullFilePath);

            try (BufferedWriter writer = new BufferedWriter(new FileWriter(file)))
            {
                writer.write(text);
            }
        }
        catch (FileNotFoundException ex)
        {
            // FileNotFoundException is a subclass of IOException, so it has to be caught first to
            // get its own message.
            JOptionPane.showMessageDialog(AppState.getMainView(), new CloudAccount().createMessageLabel("Error -2405021".concat(ex.getLocalizedMessage())));
        }
        catch (IOException ex)
        {
            JOptionPane.showMessageDialog(AppState.getMainView(), new CloudAccount().createMessageLabel("Error - 240502".concat(ex.getLocalizedMessage())));
        }
    }

    /**
     * Returns the file's bytes, or an empty array when the file cannot be opened, since the loop
     * is skipped when the stream is null; on a read error the bytes read so far are returned.
     */
    public static byte[] readBytes(String filePath)
    {
        byte[] buffer;
        ByteArrayOutputStream out = null;
        InputStream in = null;

        try
        {
            buffer = new byte[4096];

            out = new ByteArrayOutputStream();

            try
            {
                in = new FileInputStream(filePath);
            }
            catch (FileNotFoundException ex)
            {
            }

            int read;

            try
            {
                while (in != null && (read = in.read(buffer)) != -1)
                {
                    out.write(buffer, 0, read);
                }
            }
            catch (IOException ex)
            {
            }
        }
        finally
        {
            try
            {
                if (out != null)
                {
                    out.close();
                }
            }
            catch (IOException ex)
            {
            }

            try
            {
                if (in != null)
                {
                    in.close();
                }
            }
            catch (IOException ex)
            {
            }
        }

        // Closing a ByteArrayOutputStream has no effect, so its bytes can still be read here.
        return out.toByteArray();
    }

    /**
     * Decodes the file as UTF-8; a missing file gives an empty string, and a read error gives the
     * text read up to that point.
     */
    public static String readText(String filePath)
    {
        Reader reader;
        StringBuilder sb = new StringBuilder();
        char[] buffer = new char[4096];
        int read;

        try
        {
            reader = new InputStreamReader(new FileInputStream(filePath), "UTF-8");
        }
        catch (UnsupportedEncodingException | FileNotFoundException ex)
        {
            return "";
        }

        try
        {
            while ((read = reader.read(buffer)) >= 0)
            {
                sb.append(buffer, 0, read);
            }
        }
        catch (IOException ex)
        {
        }

        try
        {
            reader.close();
        }
        catch (IOException ex)
        {
        }

        return sb.toString();
    }

    /**
     * Returns 1 on success, 0 on failure.
     */
    public static int writeBytes(String fullFilePath, byte[] bytes)
    {
        FileOutputStream fof;

        try
        {
            // Creates or overwrites the file; a missing parent directory makes this throw
            // FileNotFoundException, which returns 0.
            fof = new FileOutputStream(fullFilePath);

            try
            {
                fof.write(bytes);
                fof.flush();
                fof.close();

                return 1;
            }
            catch (IOException ex)
            {
                return 0;
            }
        }
        catch (FileNotFoundException ex)
        {
            return 0;
        }
    }
}
