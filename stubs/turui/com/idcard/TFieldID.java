// Stand-in for the Turui (TR) OCR SDK (see TRECAPIImpl): a field the engine reads off a card.
package com.idcard;

public enum TFieldID {
    /** A bank card's number. */
    TBANK_NUM
}
