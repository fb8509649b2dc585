/*
 * Request body that streams a file from disk while it is sent, instead of loading it into memory
 * first.
 */
package com.quaralia.core.net;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Request body that streams a file from disk while it is sent.
 */
public class FileRequestBody extends RequestBody {
    private final MediaType contentType;
    private final File file;

    private FileRequestBody(MediaType contentType, File file) {
        this.contentType = contentType;
        this.file = file;
    }

    public static RequestBody create(MediaType contentType, File file) {
        return new FileRequestBody(contentType, file);
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        // The length is read from disk each time it is asked for, so it matches the file's size at
        // that moment.
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Each write reopens the file, so a retried request sends it again from the start.
        // try-with-resources closes the source even when the write fails.
        try (Source source = Okio.source(file)) {
            sink.writeAll(source);
        }
    }
}
