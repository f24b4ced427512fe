// Stand-in for the Turui (TR) OCR SDK (see TRECAPIImpl): the kind of card an engine reads.
package com.idcard;

public enum TengineID {
    /** Bank cards. */
    TIDBANK
}
