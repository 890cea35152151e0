/*
 * Reads a whole text file into a String and returns null when opening or reading fails. A url
 * containing "sdcard" is read as a file path, and any other url is read as an asset path.
 */
package com.meldavio.brainboosterfoods;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class TextLoader extends AppCompatActivity {

    public String readText(String url, Context context) {
        BufferedReader bufferedReader = null;
        try {
            String filePath;
            InputStream is;
            if (url.contains("sdcard")) {
                filePath = url.substring(7, url.length());
                File file = new File(filePath);
                is = new FileInputStream(file);
            } else {
                filePath = url.replace("file:///android_asset/", "");
                is = context.getAssets().open(filePath);
            }

            try {
                bufferedReader = new BufferedReader(new InputStreamReader(is, "UTF8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            char[] inputBuffer = new char[1024];
            int charRead;

            StringBuilder stringBuilder = new StringBuilder();
            do {
                // Reads chunks of up to 1024 characters; a read of 0 appends nothing, and the loop
                // ends when read returns -1 at end of input.
                charRead = bufferedReader.read(inputBuffer, 0, inputBuffer.length);
                if (charRead > 0) {
                    stringBuilder.append(inputBuffer, 0, charRead);
                }
            } while (charRead >= 0);

            return stringBuilder.toString();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the reader closes the stream under it.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an I/O exception was caught and logged.
        return null;
    }
}
