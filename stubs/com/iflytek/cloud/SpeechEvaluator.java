// Stand-in for the iFlytek MSC speech evaluator (vendor SDK and cloud scoring service, not to be had
// here). It records the microphone to the "ise_audio_path" WAV file like the real evaluator; it can't
// judge pronunciation, so when a recording ends its result's total_score is only the share (0-100) of
// the recording's 100 ms frames that carry voice.
package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;

public class SpeechEvaluator {
    private static final int SAMPLE_RATE = 16000;

    private final HashMap<String, String> params = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean evaluating = false;
    private volatile boolean cancelled = false;
    private Thread recordThread;

    private SpeechEvaluator() {
    }

    public static SpeechEvaluator createEvaluator(Context context, Object initListener) {
        return new SpeechEvaluator();
    }

    /**
     * Every key is stored but only ise_audio_path is ever read, so settings such as language,
     * category or sample rate have no effect: recording is always 16 kHz mono 16-bit PCM.
     */
    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public boolean isEvaluating() {
        return evaluating;
    }

    /**
     * The text and params arguments are ignored, while the real evaluator scores the speech
     * against the given text.
     */
    public int startEvaluating(String text, String params, final EvaluatorListener listener) {
        if (evaluating) return SpeechError.BUSY;
        final String path = this.params.get("ise_audio_path");
        evaluating = true;
        cancelled = false;
        recordThread = new Thread(() -> record(path, listener), "SpeechEvaluator");
        recordThread.start();
        return 0;
    }

    public void stopEvaluating() {
        evaluating = false;
    }

    // stops a running evaluation without a result
    public void cancel() {
        cancelled = true;
        evaluating = false;
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    private void record(String path, EvaluatorListener listener) {
        int minBuf = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord recorder = null;
        RandomAccessFile out = null;
        SpeechError error = null;
        int frames = 0, voiced = 0;
        try {
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuf, 3200));
            if (path != null) {
                File file = new File(path);
                if (file.getParentFile() != null) file.getParentFile().mkdirs();
                out = new RandomAccessFile(file, "rw");
                out.setLength(0);
                out.write(new byte[44]);
            }
            recorder.startRecording();
            mainHandler.post(listener::onBeginOfSpeech);
            byte[] buf = new byte[3200];
            long dataLen = 0;
            while (evaluating) {
                int n = recorder.read(buf, 0, buf.length);
                if (n <= 0) break;
                if (out != null) out.write(buf, 0, n);
                dataLen += n;
                final int volume = volumeOf(buf, n);
                frames++;
                if (volume > 0) voiced++;
                final byte[] data = java.util.Arrays.copyOf(buf, n);
                mainHandler.post(() -> listener.onVolumeChanged(volume, data));
            }
            if (out != null) writeWavHeader(out, dataLen);
            mainHandler.post(listener::onEndOfSpeech);
        } catch (IOException | RuntimeException e) {
            error = new SpeechError(SpeechError.AUDIO_RECORD, String.valueOf(e.getMessage()));
        } finally {
            evaluating = false;
            if (recorder != null) {
                try { recorder.stop(); } catch (RuntimeException ignored) { }
                recorder.release();
            }
            if (out != null) {
                try { out.close(); } catch (IOException ignored) { }
            }
        }
        final SpeechError failure = error;
        final EvaluatorResult result = new EvaluatorResult(
                String.format(java.util.Locale.US, "<read_sentence total_score=\"%.1f\"/>", frames == 0 ? 0f : voiced * 100f / frames));
        mainHandler.post(() -> {
            if (cancelled) return;
            if (failure != null) listener.onError(failure);
            else listener.onResult(result, true);
        });
    }

    // 0..30 from the mean absolute amplitude
    private static int volumeOf(byte[] buf, int n) {
        long sum = 0;
        for (int i = 0; i + 1 < n; i += 2) sum += Math.abs((short) ((buf[i] & 0xff) | (buf[i + 1] << 8)));
        int samples = Math.max(1, n / 2);
        return (int) Math.min(30, sum / samples / 1000);
    }

    private static void writeWavHeader(RandomAccessFile out, long dataLen) throws IOException {
        out.seek(0);
        out.writeBytes("RIFF");
        out.writeInt(Integer.reverseBytes((int) (dataLen + 36)));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(SAMPLE_RATE));
        out.writeInt(Integer.reverseBytes(SAMPLE_RATE * 2));
        out.writeShort(Short.reverseBytes((short) 2));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes((int) dataLen));
    }
}
