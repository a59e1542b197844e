package com.dordanix.testing;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * The device's microphone (a device: Robolectric's recorder stands in, and writes no file): on stop
 * the recorder's output file holds what the microphone heard. Given as a shadow in @Config by the
 * start and the tests that record.
 */
@Implements(MediaRecorder.class)
public class HeardRecorder extends ShadowMediaRecorder {
    public static final byte[] HEARD = "AAC-voice-of-Lin".getBytes(StandardCharsets.US_ASCII);

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        try {
            Files.write(new File(getOutputPath()).toPath(), HEARD);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
