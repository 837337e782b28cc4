// Stand-in for the iFlytek MSC error type (see SpeechEvaluator): an error code and its description.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    static final int AUDIO_RECORD = 2;
    static final int BUSY = 3;

    final int errorCode;

    SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }
}
