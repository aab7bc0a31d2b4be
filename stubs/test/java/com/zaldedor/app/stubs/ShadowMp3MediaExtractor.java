// Stand-in for the phone's MP3 decoder under Robolectric, whose own MediaExtractor knows no
// tracks: the file is decoded with JLayer and handed on as one track of 16-bit PCM with no
// pcm-encoding key, which means 16-bit, as a phone's decoder reports its output; Robolectric's
// MediaCodec passes that through. Bytes that JLayer can't read give no track.
package com.zaldedor.app.stubs;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.decoder.SampleBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

@Implements(MediaExtractor.class)
public class ShadowMp3MediaExtractor extends ShadowMediaExtractor {

    @Implementation
    @Override
    protected void setDataSource(String path) {
        try (InputStream in = new FileInputStream(path)) {
            Bitstream bitstream = new Bitstream(in);
            Decoder decoder = new Decoder();
            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            int rate = 0;
            int channels = 0;
            Header header;
            while ((header = bitstream.readFrame()) != null) {
                SampleBuffer frame = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                rate = frame.getSampleFrequency();
                channels = frame.getChannelCount();
                short[] samples = frame.getBuffer();
                for (int i = 0; i < frame.getBufferLength(); i++) {
                    pcm.write(samples[i] & 0xff);
                    pcm.write((samples[i] >> 8) & 0xff);
                }
                bitstream.closeFrame();
            }
            if (pcm.size() > 0) {
                MediaFormat format = MediaFormat.createAudioFormat("audio/raw", rate, channels);
                addTrack(DataSource.toDataSource(path), format, pcm.toByteArray());
            }
        } catch (JavaLayerException | IOException | RuntimeException e) {
            // not MP3: no track, as on a phone
        }
        super.setDataSource(path);
    }
}
