/*
 * Turns an in-memory MP3 into float PCM samples in [-1, 1], along with a sample rate and a channel
 * count. decode writes the bytes to a temp file, because MediaExtractor is given a file path here.
 * decodeFromFile then feeds compressed samples from the first audio track into a MediaCodec
 * decoder and drains its output. Each output buffer becomes a float chunk through decodePcmChunk,
 * read by the encoding the codec last reported, and the chunks are joined into one array at the
 * end.
 */
package io.dcloud.uniplugin;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 使用系统 MediaCodec 解码mp3。
 */
final class Mp3Decoder {

  /**
   * Holds the samples in the order the codec emitted them. Rate and channel count come from the
   * latest format that carried them; either stays 0 if no format reported it.
   */
  static final class Result {
    final float[] pcm;
    final int sampleRate;
    final int channels;

    Result(float[] pcm, int sampleRate, int channels) {
      this.pcm = pcm;
      this.sampleRate = sampleRate;
      this.channels = channels;
    }
  }

  private Mp3Decoder() {}

  /**
   * The temp file is deleted in finally, whether decoding returns or throws.
   */
  static Result decode(byte[] mp3) throws IOException {
    File tmp = File.createTempFile("uni_mp3_", ".mp3");
    try (FileOutputStream fos = new FileOutputStream(tmp)) {
      fos.write(mp3);
    }
    try {
      return decodeFromFile(tmp);
    } finally {
      //noinspection ResultOfMethodCallIgnored
      tmp.delete();
    }
  }

  private static Result decodeFromFile(File file) throws IOException {
    MediaExtractor extractor = new MediaExtractor();
    try {
      extractor.setDataSource(file.getAbsolutePath());
      int trackIndex = -1;
      MediaFormat format = null;
      // Only the first track whose MIME type starts with audio/ is used; later audio tracks are
      // ignored.
      for (int i = 0; i < extractor.getTrackCount(); i++) {
        MediaFormat f = extractor.getTrackFormat(i);
        String mime = f.getString(MediaFormat.KEY_MIME);
        if (mime != null && mime.startsWith("audio/")) {
          trackIndex = i;
          format = f;
          break;
        }
      }
      if (trackIndex < 0 || format == null) {
        throw new IOException("No audio track found");
      }
      // Selecting the track makes readSampleData return samples from this track alone.
      extractor.selectTrack(trackIndex);

      String mime = format.getString(MediaFormat.KEY_MIME);
      if (mime == null) {
        throw new IOException("Missing mime type");
      }
      MediaCodec codec = MediaCodec.createDecoderByType(mime);
      try {
        // The codec is configured straight from the container's track format with no output
        // surface, so output buffers hold raw PCM bytes.
        codec.configure(format, null, null, 0);
        codec.start();

        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean sawInputEOS = false;
        boolean sawOutputEOS = false;
        int sampleRate = 0;
        int channels = 0;

        // UNKNOWN_PCM_ENCODING stays in place until the codec reports its output format, so chunks
        // decoded before then are read as 16-bit PCM, the codec's default.
        int pcmEncoding = UNKNOWN_PCM_ENCODING;
        // These container values are the fallback if the codec never sends
        // INFO_OUTPUT_FORMAT_CHANGED.
        if (format.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
          sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        }
        if (format.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
          channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        }

        List<float[]> chunks = new ArrayList<>();
        int totalSamples = 0;

        // Input is fed and output drained in the same pass. The loop ends only when an output
        // buffer carries the end-of-stream flag, so output still queued after input EOS is
        // collected.
        while (!sawOutputEOS) {
          if (!sawInputEOS) {
            // Both dequeue calls wait up to 10 ms, since their timeouts are in microseconds. A
            // negative index means no buffer was free yet, and the pass moves on.
            int inIndex = codec.dequeueInputBuffer(10_000);
            if (inIndex >= 0) {
              ByteBuffer inputBuffer = getInputBuffer(codec, inIndex);
              if (inputBuffer == null) {
                throw new IOException("Input buffer null");
              }
              int sampleSize = extractor.readSampleData(inputBuffer, 0);
              long sampleTime = extractor.getSampleTime();
              // A negative size means the extractor has run out of samples. An empty buffer
              // flagged end-of-stream is queued once, and no further input is read.
              if (sampleSize < 0) {
                codec.queueInputBuffer(
                    inIndex,
                    0,
                    0,
                    0,
                    MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                sawInputEOS = true;
              } else {
                codec.queueInputBuffer(inIndex, 0, sampleSize, sampleTime, 0);
                // Advancing only after queuing keeps each sample queued exactly once.
                extractor.advance();
              }
            }
          }

          int outIndex = codec.dequeueOutputBuffer(info, 10_000);
          if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            MediaFormat outFormat = codec.getOutputFormat();
            if (outFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
              sampleRate = outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            }
            if (outFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
              channels = outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            }
            // 读取输出 format 中的 pcm-encoding (AudioFormat.ENCODING_PCM_FLOAT 等)。
            pcmEncoding = readPcmEncoding(outFormat);
          } else if (outIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
            // no output available yet
          } else if (outIndex >= 0) {
            ByteBuffer outputBuffer = getOutputBuffer(codec, outIndex);
            if (outputBuffer == null) {
              throw new IOException("Output buffer null");
            }
            // Buffers with no payload, such as a bare end-of-stream buffer, add no chunk but are
            // still released and checked for the flag.
            if (info.size > 0) {
              ((Buffer) outputBuffer).position(info.offset);
              ((Buffer) outputBuffer).limit(info.offset + info.size);
              // Position and limit now bound the valid bytes, and the converters slice from the
              // position, so they read only this buffer's payload.
              float[] chunk = decodePcmChunk(outputBuffer, pcmEncoding);
              chunks.add(chunk);
              totalSamples += chunk.length;
            }
            // The buffer must go back to the codec so a later dequeue can reuse it; false means
            // nothing is rendered.
            codec.releaseOutputBuffer(outIndex, false);
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
              sawOutputEOS = true;
            }
          }
        }

        // Chunks are joined in arrival order. For example, chunks of 1152 and 576 samples land at
        // offsets 0 and 1152 of a 1728-sample array.
        float[] out = new float[totalSamples];
        int offset = 0;
        for (float[] c : chunks) {
          System.arraycopy(c, 0, out, offset, c.length);
          offset += c.length;
        }
        return new Result(out, sampleRate, channels);
      } finally {
        try {
          // stop can throw when configure or start failed, so its exception is swallowed to make
          // sure release still runs.
          codec.stop();
        } catch (Exception ignored) {
        }
        codec.release();
      }
    } finally {
      try {
        // Runs on every exit, including the no-audio-track and missing-MIME errors.
        extractor.release();
      } catch (Exception ignored) {
      }
    }
  }

  private static final int UNKNOWN_PCM_ENCODING = 0; // MediaFormat 里未提供时的兜底值

  /**
   * Returns UNKNOWN_PCM_ENCODING when the key is absent or unreadable, which decodePcmChunk reads
   * as 16-bit PCM, the encoding that an absent key means.
   */
  private static int readPcmEncoding(MediaFormat format) {
    if (format == null) {
      return UNKNOWN_PCM_ENCODING;
    }
    if (!format.containsKey("pcm-encoding")) {
      return UNKNOWN_PCM_ENCODING;
    }
    try {
      return format.getInteger("pcm-encoding");
    } catch (Exception e) {
      return UNKNOWN_PCM_ENCODING;
    }
  }

  /**
   * Float and 16-bit encodings map directly; any other reported encoding is guessed from the byte
   * count below.
   */
  private static float[] decodePcmChunk(ByteBuffer buffer, int pcmEncoding) throws IOException {
    if (pcmEncoding == AudioFormat.ENCODING_PCM_FLOAT) {
      return pcmFloatToFloat(buffer);
    }
    if (pcmEncoding == AudioFormat.ENCODING_PCM_16BIT || pcmEncoding == UNKNOWN_PCM_ENCODING) {
      return pcm16leToFloat(buffer);
    }
    // 兜底策略：输出 format 给出其他 "pcm-encoding" 时，
    // 如果缓冲区长度是 4 的倍数，优先按 float 解析并截断到 [-1,1]；否则再回退 16-bit PCM。
    int remaining = buffer.remaining();
    // An ambiguous length is read as float first: 8 bytes yields 2 float samples, not 4 shorts.
    if (remaining % 4 == 0) {
      try {
        return pcmFloatToFloat(buffer);
      } catch (Exception ignored) {
        // fall through to try 16-bit
      }
    }
    // Reached when the length is not a multiple of 4 or the float read threw. For example, 6 bytes
    // gives 3 shorts, while an odd length such as 7 is rejected.
    if (remaining % 2 == 0) {
      return pcm16leToFloat(buffer);
    }
    throw new IOException("Unsupported PCM buffer size: " + remaining);
  }

  /**
   * slice() starts at the buffer's position, so the caller's offset is kept. An odd trailing byte
   * is dropped by the division.
   */
  private static float[] pcm16leToFloat(ByteBuffer buffer) {
    ByteBuffer bb = buffer.slice();
    bb.order(ByteOrder.LITTLE_ENDIAN);
    int samples = bb.remaining() / 2;
    float[] out = new float[samples];
    for (int i = 0; i < samples; i++) {
      short s = bb.getShort();
      // The positive and negative halves use separate divisors so both ends map exactly: 32767
      // gives 1.0 and -32768 gives -1.0.
      out[i] = s >= 0 ? s / 32767f : s / 32768f;
    }
    return out;
  }

  private static float[] pcmFloatToFloat(ByteBuffer buffer) {
    ByteBuffer bb = buffer.slice();
    bb.order(ByteOrder.LITTLE_ENDIAN);
    // The float view counts only whole 4-byte values, so a 10-byte slice yields 2 samples.
    FloatBuffer fb = bb.asFloatBuffer();
    float[] out = new float[fb.remaining()];
    fb.get(out);
    // clamp into [-1,1]
    for (int i = 0; i < out.length; i++) {
      float v = out[i];
      if (v > 1f) out[i] = 1f;
      else if (v < -1f) out[i] = -1f;
    }
    return out;
  }

  /**
   * These are thin wrappers over the per-index buffer getters; decodeFromFile treats a null return
   * as an error.
   */
  private static ByteBuffer getInputBuffer(MediaCodec codec, int index) {
    return codec.getInputBuffer(index);
  }

  private static ByteBuffer getOutputBuffer(MediaCodec codec, int index) {
    return codec.getOutputBuffer(index);
  }
}
