/*
 * Gson type adapter for java.util.Date that accepts three input forms and writes one. The read
 * method checks for a JSON null, then a JSON number, then a string of an optional minus sign and
 * digits. Any other string goes to Gson's ISO-8601 parser.
 */
package com.raldaren.orcania.perets.Models.User.GsonHelper;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;

/**
 * Reads a Date from epoch millis (a number or a numeric string) or an ISO-8601 string; writes it
 * as epoch millis.
 */
public class DateTypeAdapterPlus extends TypeAdapter<Date> {

    @Override
    public void write(JsonWriter out, Date date) throws IOException {
        if (date == null) {
            out.nullValue();
        } else {
            out.value(date.getTime());
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (in.peek() == JsonToken.NUMBER) {
            return new Date(in.nextLong());
        }
        String text = in.nextString();
        // A digits-only string counts as millis: "1500" becomes a Date 1.5 seconds after the
        // epoch. A value too large for a long throws NumberFormatException.
        if (text.matches("-?\\d+")) {
            return new Date(Long.parseLong(text));
        }
        try {
            return ISO8601Utils.parse(text, new ParsePosition(0));
        } catch (ParseException e) {
            // Parse errors are rethrown as JsonSyntaxException carrying the offending text.
            throw new JsonSyntaxException(text, e);
        }
    }
}
