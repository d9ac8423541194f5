package com.iflytek.speech;

/**
 * Stand-in for the iFlytek speech SDK: a recognition error (the stand-in never reports one).
 */
public class SpeechError extends Exception {

    public SpeechError(String message) {
        super(message);
    }
}
