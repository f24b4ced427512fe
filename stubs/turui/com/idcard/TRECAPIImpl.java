// Stand-in for the Turui (TR) OCR SDK's recognition engine (com.idcard.TRECAPIImpl), a native
// engine that cannot be had. Its start-up checks the engine's time licence, which this stand-in
// does not hold: TR_StartUP always answers TR_TIME_OUT (run out) and the engine stays stopped, so it
// recognises nothing and every field reads empty. It travels to the capture screen in the "engine"
// extra, hence Serializable. Only the members the app and the capture screen call.
package com.idcard;

import android.content.Context;

import java.io.Serializable;

public class TRECAPIImpl implements Serializable {

    /**
     * Called by the app on a new engine before start-up (the SDK's own name for it is not known
     * here); the stand-in has nothing to set up.
     */
    public void e() {
    }

    /** The time licence the engine carries: none. */
    public String TR_GetEngineTimeKey() {
        return "";
    }

    /** Starts the engine under the time licence: with none in force it answers TR_TIME_OUT. */
    public TStatus TR_StartUP(Context context, String timeKey) {
        return TStatus.TR_TIME_OUT;
    }

    /** Reads a picture (JPEG bytes): the engine is not started, so nothing is read. */
    public TStatus recognize(byte[] jpeg) {
        return TStatus.TR_TIME_OUT;
    }

    /** What the last picture gave for the field: nothing was read. */
    public String TR_GetOCRFieldStringBuf(TFieldID field) {
        return "";
    }

    /** Stops the engine. */
    public TStatus TR_ClearUP() {
        return TStatus.TR_OK;
    }
}
