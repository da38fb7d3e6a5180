package com.dalrivan.aldes.net;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.MimeUtil;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * A {@link Converter} which uses GSON to serialize instances of class T to JSON.
 * Also it encrypt JSON data
 */
public class EncryptionConverter implements Converter {
    private final Gson mGson;
    private String mCharset;

    /**
     * Create an instance using a default {@link Gson} instance for conversion. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public EncryptionConverter() {
        this(new Gson());
    }

    /**
     * Create an instance using the supplied {@link Gson} instance for conversion.
     * Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    private EncryptionConverter(Gson gson) {
        this(gson, "UTF-8");
    }

    /**
     * Create an instance using the supplied {@link Gson} instance for conversion. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use the specified charset.
     */
    private EncryptionConverter(Gson gson, String charset) {
        mGson = gson;
        mCharset = charset;
    }

    private static String fromStream(InputStreamReader reader) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuilder lines = new StringBuilder();
        String mLine;
        while ((mLine = bufferedReader.readLine()) != null) {
            lines.append(mLine);
        }
        return lines.toString();
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        InputStreamReader isr = null;
        try {
            String charset = mCharset;
            if (body.mimeType() != null) {
                charset = MimeUtil.parseCharset(body.mimeType(), mCharset);
            }

            isr = new InputStreamReader(body.in(), charset);

            String message = fromStream(isr);
            String decryptedMessage = EncryptData.decryptData(message);
            return mGson.fromJson(decryptedMessage, type);
        } catch (IOException | JsonParseException e) {
            throw new ConversionException(e);
        } finally {
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        String json = mGson.toJson(object);

        return new JsonTypedOutput(EncryptData.encryptData(json));
    }

    private static class JsonTypedOutput implements TypedOutput {
        private final byte[] jsonBytes;

        JsonTypedOutput(byte[] jsonBytes) {
            this.jsonBytes = jsonBytes;
        }

        @Override
        public String fileName() {
            return null;
        }

        @Override
        public String mimeType() {
            return "text/plain";
        }

        @Override
        public long length() {
            return jsonBytes.length;
        }

        @Override
        public void writeTo(OutputStream out) throws IOException {
            out.write(jsonBytes);
        }
    }
}
