/*
 * Reads a whole file into memory as UTF-8 text and gives it to the org.json parser as an array or
 * an object. A missing file raises IOException, and text of the other shape raises JSONException.
 */
package org.garlenix.supporting_modules.utils.io;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads the installed JSON files.
 */
public class JSONReader {

    public static JSONArray readJsonFileToArray(String path) throws IOException, JSONException {
        return new JSONArray(readFile(path));
    }

    public static JSONObject readJsonFileToObject(String path) throws IOException, JSONException {
        return new JSONObject(readFile(path));
    }

    private static String readFile(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }
}
