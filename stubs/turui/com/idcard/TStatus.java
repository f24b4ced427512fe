// Stand-in for the Turui (TR) OCR SDK (see TRECAPIImpl): the status an engine call answers.
package com.idcard;

public enum TStatus {
    TR_OK,
    TR_FAIL,
    /** The engine's time licence has run out. */
    TR_TIME_OUT
}
